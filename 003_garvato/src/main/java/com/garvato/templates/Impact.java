/*
 * Builds an impact-analysis report for each selected model element by constructing
 * DocumentPublisher node instances in code and driving their behaviors directly. The constructor
 * registers the node types and fills one shared ActivationContext with default document
 * parameters. activate then opens a root node and, for each input element, emits a numbered
 * section holding an introduction paragraph, a table of namespace uses and a table of impacting
 * dependencies. Every produce method follows the same cycle: configure a NodeInstance, call
 * beginProduction, run its child methods, then count the node when endProduction returns true.
 * Navigation methods fetch related elements, drop those tagged nodoc, and push one
 * IterationContext per item onto the caller's context while that item's children run.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType;
import com.modelio.module.documentpublisher.nodes.production.TableNode.TableType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.AnalystItem;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.NamespaceUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Exposes a template name, a description, editable parameters and a single activate entry point
 * through ITemplate; all document output comes from the private produce methods, which call each
 * other as a fixed tree rooted at activate.
 */
public class Impact
  implements ITemplate
{
  /**
   * Shared by every NodeInstance this class creates, through setContext. It carries the ten
   * parameters added by the constructor, plus the target format, mode, document contents and
   * revisions set in activate. It also holds the production count and the Jython engine that the
   * macro script is evaluated in. It is created once per Impact object, so every activate call on
   * the same object works with this same context.
   */
  private final ActivationContext activationContext;
  /**
   * Taken from the DocumentPublisher module's context in the constructor. It logs the start and
   * end of each activation and every unexpected exception before that exception is wrapped.
   */
  private final ILogService logger;
  
  /**
   * Registers one NodeInstance per node type with the NodeManager singleton. The constructor calls
   * this before anything else, so the types exist before any produce method builds a node and asks
   * it for getNodeType(). The list covers each node type class that the produce methods name in
   * setNodeTypeClass: root, section, paragraph, table, table cell, character, comma-separated list
   * and smart navigation.
   */
  private void loadAllNodes()
  {
    NodeManager nm = NodeManager.getInstance();
    

    List<INodeType> ns = new ArrayList();
    ns.add(new CharacterType());
    ns.add(new TableCellType());
    ns.add(new DummyNodeType());
    ns.add(new TableType());
    ns.add(new ProcedureType());
    ns.add(new SectionType());
    ns.add(new CommaSeparatedListType());
    ns.add(new NodeCallType());
    ns.add(new ParagraphType());
    ns.add(new SmartNavigationType());
    ns.add(new RootType());
    // Each type is wrapped in a new NodeInstance before registration. Constructing a second Impact
    // therefore registers the same types again, and any handling of repeated registrations happens
    // inside NodeManager.
    for (INodeType n : ns) {
      nm.registerNode(new NodeInstance(n));
    }
  }
  
  // Removes the model elements tagged "nodoc" from the list
  protected void filterNodoc(List<? extends MObject> elts) {
    // Iterates over a copy because elements are removed from elts inside the loop. Removing from
    // the same list while iterating it with for-each would throw ConcurrentModificationException.
    // The caller's list is changed in place, so it must support remove.
    for (MObject elt : new ArrayList<>(elts)) {
      // Entries that are not ModelElement instances are always kept, because only ModelElement
      // offers isTagged. The check looks for the nodoc tag defined under the ModelerModule
      // namespace.
      if (((elt instanceof ModelElement)) && (((ModelElement)elt).isTagged("ModelerModule", "nodoc"))) {
        // remove(Object) drops the first equal occurrence. Because the copy visits every position,
        // a tagged element that appears more than once is removed once per occurrence. Example:
        // [a, b, a] with a tagged gives [a, b] after the first a and [b] after the second.
        elts.remove(elt);
      }
    }
  }
  
  /**
   * Evaluates the optional macros.py script in the context's Jython engine, so whatever the script
   * defines exists in that engine before any node is produced. activate calls this at the start of
   * every activation, so the script is evaluated again each time. A missing or empty script leads
   * to no evaluation.
   */
  private void initJythonMacros() {
    try {
      String scr = loadMacroFile();
      if ((scr != null) && (!scr.isEmpty())) {
        this.activationContext.getJythonEngine().eval(scr);
      }
    } catch (Exception e) {}
  }
  






  /**
   * Returns the classpath resource macros.py as one string, or null when the resource does not
   * exist. An existing but empty resource gives an empty string, and initJythonMacros skips both
   * of these cases.
   */
  private String loadMacroFile()
    throws IOException
  {
    // The leading slash makes the lookup absolute from the classpath root, not relative to this
    // class's package.
    InputStream in = getClass().getResourceAsStream("/macros.py");
    if (in != null) {
      StringBuilder b1 = new StringBuilder();
      // try-with-resources closes the reader, and through it the input stream, on both normal exit
      // and IOException. InputStreamReader is built without a charset, so bytes are decoded with
      // the platform default charset.
      try (BufferedReader b2 = 
          new BufferedReader(new InputStreamReader(in))) {
        String line;
        // readLine strips any line terminator, and each line is then re-terminated with a single
        // \n. Line endings are normalised and the last line always ends with \n. Example: the
        // bytes "x=1\r\ny=2" become "x=1\ny=2\n".
        while ((line = b2.readLine()) != null) {
          b1.append(line);
          b1.append("\n");
        }
        b2.close();
      }
      return b1.toString();
    }
    return null;
  }
  
  /**
   * Sets up everything an activation needs, and the order matters. Node types are registered
   * first, then the logger is fetched from the module, then the context is created and given its
   * parameters. Each TemplateParameter is built from a name, a description and a default value.
   */
  public Impact() {
    loadAllNodes();
    this.logger = DocumentPublisherModule.getInstance().getModuleContext()
      .getLogService();
    this.activationContext = new ActivationContext();
    this.activationContext.addParameter(new TemplateParameter("Title", 
      "Document title", "Document"));
    this.activationContext.addParameter(new TemplateParameter("Subject", 
      "Document subject", "Subject"));
    this.activationContext.addParameter(new TemplateParameter("Category", 
      "Document category", "Category"));
    this.activationContext.addParameter(new TemplateParameter("Status", 
      "Document status", "Draft"));
    this.activationContext.addParameter(new TemplateParameter("Author", 
      "Document author", "DocumentPublisher"));
    this.activationContext.addParameter(new TemplateParameter("Version", 
      "Document version", "1.0"));
    this.activationContext.addParameter(new TemplateParameter("Company", 
      "Document company", "Example Software"));
    this.activationContext.addParameter(new TemplateParameter("Address", 
      "Document address", ""));
    this.activationContext.addParameter(new TemplateParameter("Copyright", 
      "Document copyright", ""));
    this.activationContext.addParameter(new TemplateParameter("TOC Depth", 
      "Maximum depth of the table of contents", "3"));
  }
  
  /**
   * Returns the live context object, not a copy. Changes a caller makes to it affect the next
   * activate on this Impact.
   */
  public ActivationContext getActivationContext() {
    return this.activationContext;
  }
  
  /**
   * Delegates the lookup by parameter name to the context. What an unknown name returns is decided
   * by ActivationContext.
   */
  public TemplateParameter getParameter(String name) {
    return this.activationContext.getParameter(name);
  }
  
  public List<TemplateParameter> getParameters() {
    return this.activationContext.getParameters();
  }
  
  /**
   * Returns three French lines joined with bare \r. They state the purpose (a report of the impact
   * analysis), the elements it applies to (packages and analyst items) and when to use it
   * (development, maintenance, design). The root node's description parameter in activate holds
   * the same three lines joined with \r\n.
   */
  public String getTemplateDescription()
  {
    String desc = "";
    desc = desc + "Objectif: Rapport de l\u2019analyse d\u2019impact.\r";
    desc = desc + "Applicable sur: Packages, Analyst Items\r";
    desc = desc + "Quand: Développement, maintenance, conception.";
    return desc;
  }
  
  /**
   * The same name is passed as the second argument of every TemplateNodeException thrown in this
   * class.
   */
  public String getTemplateName() {
    return "Impact";
  }
  

  /**
   * Produces the whole document and returns true when it finishes. Every failure leaves by
   * throwing TemplateNodeException. level becomes the titleLevel parameter of each element's
   * iteration context. model supplies one section per element, in list order. The remaining
   * arguments are copied into the shared context before any node is built.
   */
  public boolean activate(String baseFile, String targetFile, List<ModelElement> model, ITemplate.GenerationMode mode, ITemplate.Target targetFormat, int level, List<ITemplate.DocumentContent> contents, List<Revision> revisions)
    throws TemplateNodeException, FormatNotImplementedException
  {
    // The start time in the log line comes from Calendar.getInstance().getTime(), the current time
    // at the moment of the call.
    this.logger.info("Impact activated at " + Calendar.getInstance().getTime());
    
    // Runs before any node is produced, so the script's definitions are already in the context's
    // Jython engine when nodes render. It sits outside the try block, but it catches its own
    // exceptions and cannot interrupt activation.
    initJythonMacros();
    
    try
    {
      // These four setters must run before the root NodeInstance is created. Every node built
      // below shares this context and reads the format, mode, contents and revisions from it.
      this.activationContext.setTargetFormat(targetFormat);
      this.activationContext.setMode(mode);
      this.activationContext.setDocumentContent(contents);
      this.activationContext.setRevisions(revisions);
      
      // The root node is configured by class name, and the matching RootType was registered in
      // loadAllNodes. Its parameters hold stored template metadata. The templateparameters value
      // is an encoded string passed on exactly as written.
      NodeInstance RootNodeType = new NodeInstance();
      RootNodeType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
      RootNodeType.setContext(this.activationContext);
      // baseFile and targetFile start out empty here, and those placeholders are replaced further
      // down by the arguments passed to activate.
      RootNodeType.setParameter("baseFile", "");
      RootNodeType.setParameter("modificationDate", "Mon Apr 11 12:51:09 CEST 2016");
      RootNodeType.setParameter("releaseNotes", "");
      RootNodeType.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
      RootNodeType.setParameter("targetFile", "");
      RootNodeType.setParameter("description", "Objectif: Rapport de l\u2019analyse d\u2019impact.\r\nApplicable sur: Packages, Analyst Items\r\nQuand: Développement, maintenance, conception.");
      RootNodeType.setParameter("creationDate", "Wed Sep 24 13:41:12 CEST 2008");
      RootNodeType.setParameter("version", "");
      

      // These calls overwrite the empty targetFile and baseFile placeholders set above with the
      // file paths passed to activate. Moving them above those placeholders would reset both
      // values to "".
      RootNodeType.setParameter("targetFile", targetFile);
      RootNodeType.setParameter("baseFile", baseFile);
      // The size is read once, and model must not be null. With an empty list the loop body never
      // runs, yet endProduction is still called once on the root.
      int concernedElementSize = model.size();
      // The cast holds because the node type class set on this instance is RootType. Naming any
      // other class there would raise ClassCastException, which the generic catch wraps with code
      // "1".
      RootBehavior root = (RootBehavior) RootNodeType.getNodeType().getNodeBehavior();
      for (int iconcernedElement = 0; iconcernedElement < concernedElementSize; 
          iconcernedElement++) {
        // Each element gets its own IterationContext. Child methods push and pop nested contexts
        // on this object while the element is being produced.
        IterationContext itconcernedElement = new IterationContext((MObject)model.get(iconcernedElement));
        MObject concernedElement = (MObject)model.get(iconcernedElement);
        
        // Passes the caller's level on to the nodes produced for this element. Example: level 2
        // puts the value 2 under titleLevel for every element in model.
        itconcernedElement.setParameter("titleLevel", level);
        // The root's beginProduction runs once per element, each time with that element's index
        // and the total count, before the element's subtree is produced.
        root.beginProduction(RootNodeType, concernedElement, iconcernedElement, 
          concernedElementSize, itconcernedElement);
        produceElement(concernedElement, iconcernedElement, 
          concernedElementSize, itconcernedElement);
      }
      
      // endProduction runs once, after all elements, with a null iteration context, since no
      // per-element context applies at that point. The production count goes up only when it
      // returns true.
      if (root.endProduction(RootNodeType, null)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      // Any other exception is logged and then replaced by a TemplateNodeException with code "1",
      // carrying the original localized message.
      this.logger.error(e);
      throw new TemplateNodeException("1", "Impact", e.getLocalizedMessage());
    }
    
    this.logger.info("Impact completed at" + Calendar.getInstance().getTime());
    return true;
  }
  
  /**
   * Produces the subtree for one element by delegating to produceSection. Its catch blocks use
   * code "1", the same code as activate, so a failure wrapped at this level reports the same code
   * as one wrapped by activate.
   */
  private void produceElement(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      produceSection(concernedElement, iconcernedElement, concernedElementSize, itconcernedElement);
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Builds the numbered top-level section for one element and fills it in a fixed order:
   * introduction, namespace-use table, then dependency table. That call order is the order in
   * which these parts appear inside the section.
   */
  private void produceSection(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance sectionSectionType = new NodeInstance();
      sectionSectionType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      sectionSectionType.setContext(this.activationContext);
      // The Titre1 heading style, the numbering and the new page apply to every element's section.
      // The heading text keeps $Class and $Name, which the node resolves against the current
      // element.
      sectionSectionType.setParameter("sectionStyle", "Titre1");
      sectionSectionType.setParameter("numbering", Boolean.valueOf(true));
      sectionSectionType.setParameter("text", "Analyse d'impact pour: $Class \"$Name\"");
      sectionSectionType.setParameter("alternativeText", "");
      sectionSectionType.setParameter("startOnNewPage", Boolean.valueOf(true));
      // removeEmptySection is true here, whereas every paragraph in this class sets
      // removeEmptyParagraph to false.
      sectionSectionType.setParameter("removeEmptySection", Boolean.valueOf(true));
      sectionSectionType.setParameter("showIcon", Boolean.valueOf(false));
      
      IProductionBehavior section = 
        (IProductionBehavior) sectionSectionType.getNodeType().getNodeBehavior();
      // The section is begun before its children run and ended after they return, so the
      // children's output falls inside the section. Their exceptions propagate before
      // endProduction is reached.
      section.beginProduction(sectionSectionType, concernedElement, 
        iconcernedElement, concernedElementSize, itconcernedElement);
      produceIntroduction(concernedElement, iconcernedElement, concernedElementSize, 
        itconcernedElement);
      produceNamespaceUseTable(concernedElement, iconcernedElement, 
        concernedElementSize, itconcernedElement);
      produceDependencyTable(concernedElement, iconcernedElement, 
        concernedElementSize, itconcernedElement);
      if (section.endProduction(sectionSectionType, itconcernedElement)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      // Code "1_1" marks this section node. Deeper methods add one segment per level, for example
      // "1_1_2" for the namespace-use table.
      throw new TemplateNodeException("1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Writes one fixed French paragraph into the section. It says that the following table
   * summarises the elements impacted by $Name, and that these elements depend on it through
   * specific links whose nature the table also shows.
   */
  private void produceIntroduction(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance introductionParagraphType = new NodeInstance();
      introductionParagraphType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      introductionParagraphType.setContext(this.activationContext);
      introductionParagraphType.setParameter("paragraphStyle", "Normal");
      introductionParagraphType.setParameter("characterStyle", "None");
      introductionParagraphType.setParameter("text", 
        "La table suivante résume les éléments impactés par \"$Name\". Les éléments mentionnés dépendent de celui-ci à travers des liens spécifiques, dont la nature est également indiquée dans la table.");
      // With removeEmptyParagraph false the paragraph is kept whatever the text resolves to.
      introductionParagraphType.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
      
      IProductionBehavior introduction = 
        (IProductionBehavior) introductionParagraphType.getNodeType().getNodeBehavior();
      // The paragraph has no child nodes, so beginProduction is followed directly by
      // endProduction.
      introduction.beginProduction(introductionParagraphType, concernedElement, 
        iconcernedElement, concernedElementSize, itconcernedElement);
      if (introduction.endProduction(introductionParagraphType, itconcernedElement)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Produces the first impact table, with two columns. Column 0 is headed "Type de lien" (link
   * type) and filled by produceNamespaceUseTypeCell. Column 1 is headed "Cible" (target) and
   * filled by produceNamespaceUseTargetCell. The caption reuses the $Class and $Name placeholders.
   */
  private void produceNamespaceUseTable(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance namespaceUseTableType = new NodeInstance();
      namespaceUseTableType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
      namespaceUseTableType.setContext(this.activationContext);
      namespaceUseTableType.setParameter("caption", "Analyse d'impact : $Class $Name");
      // headerTitle0 and headerTitle1 are the only non-empty headers. Every other index from 2 to
      // 49 is explicitly set to "". produceDependencyTable repeats this same configuration in its
      // own code, so a layout change has to be made in both methods.
      namespaceUseTableType.setParameter("headerTitle16", "");
      namespaceUseTableType.setParameter("headerTitle17", "");
      namespaceUseTableType.setParameter("headerTitle18", "");
      namespaceUseTableType.setParameter("headerTitle19", "");
      namespaceUseTableType.setParameter("headerTitle12", "");
      namespaceUseTableType.setParameter("horizontal", Boolean.valueOf(true));
      namespaceUseTableType.setParameter("headerTitle13", "");
      namespaceUseTableType.setParameter("headerTitle14", "");
      namespaceUseTableType.setParameter("headerTitle15", "");
      namespaceUseTableType.setParameter("headerTitle10", "");
      namespaceUseTableType.setParameter("headerTitle11", "");
      namespaceUseTableType.setParameter("tableWithHeader", Boolean.valueOf(true));
      namespaceUseTableType.setParameter("nbLines", Integer.valueOf(2));
      namespaceUseTableType.setParameter("tableStyle", "Tramemoyenne1Accent1");
      namespaceUseTableType.setParameter("headerTitle49", "");
      namespaceUseTableType.setParameter("headerTitle45", "");
      namespaceUseTableType.setParameter("headerTitle46", "");
      namespaceUseTableType.setParameter("headerTitle47", "");
      namespaceUseTableType.setParameter("headerTitle48", "");
      namespaceUseTableType.setParameter("headerTitle41", "");
      namespaceUseTableType.setParameter("headerTitle42", "");
      namespaceUseTableType.setParameter("headerTitle43", "");
      namespaceUseTableType.setParameter("headerTitle44", "");
      namespaceUseTableType.setParameter("headerAlignment", "CENTER");
      namespaceUseTableType.setParameter("headerTitle40", "");
      namespaceUseTableType.setParameter("headerTitle38", "");
      namespaceUseTableType.setParameter("headerTitle39", "");
      namespaceUseTableType.setParameter("headerTitle34", "");
      namespaceUseTableType.setParameter("headerTitle35", "");
      namespaceUseTableType.setParameter("headerTitle36", "");
      namespaceUseTableType.setParameter("headerTitle37", "");
      namespaceUseTableType.setParameter("headerTitle30", "");
      namespaceUseTableType.setParameter("headerTitle31", "");
      namespaceUseTableType.setParameter("headerTitle32", "");
      namespaceUseTableType.setParameter("headerTitle33", "");
      namespaceUseTableType.setParameter("tableAlignment", "BOTH");
      namespaceUseTableType.setParameter("headerTitle2", "");
      namespaceUseTableType.setParameter("headerTitle1", "Cible");
      namespaceUseTableType.setParameter("headerTitle0", "Type de lien");
      namespaceUseTableType.setParameter("headerTitle9", "");
      namespaceUseTableType.setParameter("headerTitle8", "");
      namespaceUseTableType.setParameter("headerTitle7", "");
      namespaceUseTableType.setParameter("headerTitle6", "");
      namespaceUseTableType.setParameter("headerTitle27", "");
      namespaceUseTableType.setParameter("headerTitle5", "");
      namespaceUseTableType.setParameter("headerTitle28", "");
      namespaceUseTableType.setParameter("headerTitle4", "");
      namespaceUseTableType.setParameter("headerTitle29", "");
      namespaceUseTableType.setParameter("headerTitle3", "");
      namespaceUseTableType.setParameter("headerTitle23", "");
      namespaceUseTableType.setParameter("headerTitle24", "");
      namespaceUseTableType.setParameter("headerTitle25", "");
      namespaceUseTableType.setParameter("headerTitle26", "");
      namespaceUseTableType.setParameter("headerTitle20", "");
      namespaceUseTableType.setParameter("headerTitle21", "");
      namespaceUseTableType.setParameter("headerTitle22", "");
      
      IProductionBehavior namespaceUseTable = 
        (IProductionBehavior) namespaceUseTableType.getNodeType().getNodeBehavior();
      // The table is begun before produceNamespaceUses adds rows and cells, and ended afterwards,
      // so all cells belong to this table.
      namespaceUseTable.beginProduction(namespaceUseTableType, 
        concernedElement, iconcernedElement, concernedElementSize, itconcernedElement);
      produceNamespaceUses(concernedElement, iconcernedElement, 
        concernedElementSize, itconcernedElement);
      if (namespaceUseTable.endProduction(namespaceUseTableType, itconcernedElement)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Lists the namespace uses reached from the current element through the UserNsu relation. Input
   * is typed as NameSpace and output as NamespaceUse. sort is false, so rows follow the order the
   * navigation returns. Each remaining use produces one type cell and one target cell, in that
   * order.
   */
  private void produceNamespaceUses(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance namespaceUsesSmartNavigationType = new NodeInstance();
      namespaceUsesSmartNavigationType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      namespaceUsesSmartNavigationType.setContext(this.activationContext);
      namespaceUsesSmartNavigationType.setInputMetaclass(NameSpace.class);
      namespaceUsesSmartNavigationType.setOutputMetaclass(NamespaceUse.class);
      namespaceUsesSmartNavigationType.setParameter("sequenceMode", Boolean.valueOf(true));
      namespaceUsesSmartNavigationType.setParameter("inputStereotype", "None");
      namespaceUsesSmartNavigationType.setParameter("outputStereotype", "None");
      namespaceUsesSmartNavigationType.setParameter("sort", Boolean.valueOf(false));
      namespaceUsesSmartNavigationType.setParameter("relation", "UserNsu");
      
      INavigationBehavior namespaceUses = 
        (INavigationBehavior) namespaceUsesSmartNavigationType.getNodeType().getNodeBehavior();
      // The list is used raw and its entries are cast to MObject one by one. filterNodoc accepts
      // it because it only needs the elements to be MObjects.
      List namespaceUsesSmartNavigationTypeList = 
        namespaceUses.navigate(namespaceUsesSmartNavigationType, 
        concernedElement, iconcernedElement, concernedElementSize, itconcernedElement);
      // Filtering happens before the loop, so the indexes and sizes passed down cover only kept
      // items. Example: three uses with one tagged nodoc give children indexes 0 and 1 with size
      // 2.
      filterNodoc(namespaceUsesSmartNavigationTypeList);
      for (int inamespaceUse = 0; inamespaceUse < namespaceUsesSmartNavigationTypeList.size(); 
          inamespaceUse++) {
        // A context for the current use is pushed onto the element's context. Both cell methods
        // receive that same object, which they call itnamespaceUse.
        itconcernedElement.addContext(new IterationContext(
          (MObject)namespaceUsesSmartNavigationTypeList.get(inamespaceUse)));
        MObject namespaceUse = 
          (MObject)namespaceUsesSmartNavigationTypeList.get(inamespaceUse);
        
        produceNamespaceUseTypeCell(namespaceUse, inamespaceUse, 
          namespaceUsesSmartNavigationTypeList.size(), itconcernedElement);
        produceNamespaceUseTargetCell(namespaceUse, inamespaceUse, 
          namespaceUsesSmartNavigationTypeList.size(), itconcernedElement);
        // Pops the context pushed at the top of this iteration, so the next use, and the
        // dependency table later, start from the element's own context again.
        itconcernedElement.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Fills column 0 of a namespace-use row. The cell's own text is empty and insertionEnabled is
   * false, so everything visible in it comes from the cause paragraphs added by
   * produceNamespaceUseCauses.
   */
  private void produceNamespaceUseTypeCell(MObject namespaceUse, int inamespaceUse, int namespaceUsesSmartNavigationTypeListSize, IterationContext itnamespaceUse)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance typeCellTableCellType = new NodeInstance();
      typeCellTableCellType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      typeCellTableCellType.setContext(this.activationContext);
      typeCellTableCellType.setParameter("paragraphStyle", "Normal");
      typeCellTableCellType.setParameter("insertionEnabled", Boolean.valueOf(false));
      typeCellTableCellType.setParameter("characterStyle", "None");
      typeCellTableCellType.setParameter("columnIndex", Integer.valueOf(0));
      typeCellTableCellType.setParameter("text", "");
      typeCellTableCellType.setParameter("alignment", "LEFT");
      
      IProductionBehavior typeCell = 
        (IProductionBehavior) typeCellTableCellType.getNodeType().getNodeBehavior();
      // The cell is begun with the use's index and size among the filtered uses, then its child
      // paragraphs are produced, then it is ended.
      typeCell.beginProduction(typeCellTableCellType, namespaceUse, 
        inamespaceUse, namespaceUsesSmartNavigationTypeListSize, itnamespaceUse);
      produceNamespaceUseCauses(namespaceUse, inamespaceUse, 
        namespaceUsesSmartNavigationTypeListSize, itnamespaceUse);
      if (typeCell.endProduction(typeCellTableCellType, itnamespaceUse)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2_1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Lists the elements reached from one namespace use through the Cause relation, with output
   * typed as Element. After nodoc filtering, each cause yields one paragraph inside the type cell.
   * With no causes left, the cell receives no paragraph.
   */
  private void produceNamespaceUseCauses(MObject namespaceUse, int inamespaceUse, int namespaceUsesSmartNavigationTypeListSize, IterationContext itnamespaceUse)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance namespaceUseCausesSmartNavigationType = 
        new NodeInstance();
      namespaceUseCausesSmartNavigationType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      namespaceUseCausesSmartNavigationType.setContext(this.activationContext);
      namespaceUseCausesSmartNavigationType.setInputMetaclass(NamespaceUse.class);
      namespaceUseCausesSmartNavigationType.setOutputMetaclass(Element.class);
      namespaceUseCausesSmartNavigationType.setParameter("sequenceMode", Boolean.valueOf(true));
      namespaceUseCausesSmartNavigationType.setParameter("inputStereotype", "None");
      namespaceUseCausesSmartNavigationType.setParameter("outputStereotype", "None");
      namespaceUseCausesSmartNavigationType.setParameter("sort", Boolean.valueOf(false));
      namespaceUseCausesSmartNavigationType.setParameter("relation", "Cause");
      
      INavigationBehavior namespaceUseCauses = 
        (INavigationBehavior) namespaceUseCausesSmartNavigationType.getNodeType().getNodeBehavior();
      List namespaceUseCausesSmartNavigationTypeList = 
        namespaceUseCauses.navigate(namespaceUseCausesSmartNavigationType, 
        namespaceUse, inamespaceUse, namespaceUsesSmartNavigationTypeListSize, 
        itnamespaceUse);
      filterNodoc(namespaceUseCausesSmartNavigationTypeList);
      for (int inamespaceUseCause = 0; inamespaceUseCause < namespaceUseCausesSmartNavigationTypeList.size(); 
          inamespaceUseCause++) {
        // Pushes a context for the cause onto the shared stack while its label is produced, then
        // pops it at the end of the iteration.
        itnamespaceUse.addContext(new IterationContext(
          (MObject)namespaceUseCausesSmartNavigationTypeList.get(inamespaceUseCause)));
        MObject namespaceUseCause = 
          (MObject)namespaceUseCausesSmartNavigationTypeList.get(inamespaceUseCause);
        
        produceCauseLabel(namespaceUseCause, inamespaceUseCause, 
          namespaceUseCausesSmartNavigationTypeList.size(), itnamespaceUse);
        itnamespaceUse.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2_1_1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Writes one paragraph per cause. The paragraph starts with the text "$Class " and then receives
   * the cause's stereotype list from produceClassLabel, which runs between this paragraph's begin
   * and end calls.
   */
  private void produceCauseLabel(MObject namespaceUseCause, int inamespaceUseCause, int namespaceUseCausesSmartNavigationTypeListSize, IterationContext itnamespaceUseCause)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance causeLabelParagraphType = new NodeInstance();
      causeLabelParagraphType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      causeLabelParagraphType.setContext(this.activationContext);
      causeLabelParagraphType.setParameter("paragraphStyle", "Normal");
      causeLabelParagraphType.setParameter("characterStyle", "None");
      causeLabelParagraphType.setParameter("text", "$Class ");
      causeLabelParagraphType.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
      
      IProductionBehavior causeLabel = 
        (IProductionBehavior) causeLabelParagraphType.getNodeType().getNodeBehavior();
      causeLabel.beginProduction(causeLabelParagraphType, namespaceUseCause, 
        inamespaceUseCause, namespaceUseCausesSmartNavigationTypeListSize, 
        itnamespaceUseCause);
      // produceClassLabel is called with the cause itself, so the stereotypes listed are those of
      // the cause and not of the namespace use.
      produceClassLabel(namespaceUseCause, inamespaceUseCause, 
        namespaceUseCausesSmartNavigationTypeListSize, itnamespaceUseCause);
      if (causeLabel.endProduction(causeLabelParagraphType, itnamespaceUseCause)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2_1_1_1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Fills column 1 of a namespace-use row. Like the type cell it has empty text and
   * insertionEnabled false, so its content is the paragraphs added by produceNamespaceUseTargets.
   */
  private void produceNamespaceUseTargetCell(MObject namespaceUse, int inamespaceUse, int namespaceUsesSmartNavigationTypeListSize, IterationContext itnamespaceUse)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance targetCellTableCellType = new NodeInstance();
      targetCellTableCellType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      targetCellTableCellType.setContext(this.activationContext);
      targetCellTableCellType.setParameter("paragraphStyle", "Normal");
      targetCellTableCellType.setParameter("insertionEnabled", Boolean.valueOf(false));
      targetCellTableCellType.setParameter("characterStyle", "None");
      targetCellTableCellType.setParameter("columnIndex", Integer.valueOf(1));
      targetCellTableCellType.setParameter("text", "");
      targetCellTableCellType.setParameter("alignment", "LEFT");
      
      IProductionBehavior targetCell = 
        (IProductionBehavior) targetCellTableCellType.getNodeType().getNodeBehavior();
      targetCell.beginProduction(targetCellTableCellType, namespaceUse, 
        inamespaceUse, namespaceUsesSmartNavigationTypeListSize, itnamespaceUse);
      produceNamespaceUseTargets(namespaceUse, inamespaceUse, 
        namespaceUsesSmartNavigationTypeListSize, itnamespaceUse);
      if (targetCell.endProduction(targetCellTableCellType, itnamespaceUse)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2_1_2", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Lists the namespaces reached from one namespace use through the User relation, with output
   * typed as NameSpace. After nodoc filtering, each one becomes a label paragraph in the target
   * cell.
   */
  private void produceNamespaceUseTargets(MObject namespaceUse, int inamespaceUse, int namespaceUsesSmartNavigationTypeListSize, IterationContext itnamespaceUse)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance namespaceUseTargetsSmartNavigationType = 
        new NodeInstance();
      namespaceUseTargetsSmartNavigationType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      namespaceUseTargetsSmartNavigationType.setContext(this.activationContext);
      namespaceUseTargetsSmartNavigationType.setInputMetaclass(NamespaceUse.class);
      namespaceUseTargetsSmartNavigationType.setOutputMetaclass(NameSpace.class);
      namespaceUseTargetsSmartNavigationType.setParameter("sequenceMode", Boolean.valueOf(true));
      namespaceUseTargetsSmartNavigationType.setParameter("inputStereotype", "None");
      namespaceUseTargetsSmartNavigationType.setParameter("outputStereotype", "None");
      namespaceUseTargetsSmartNavigationType.setParameter("sort", Boolean.valueOf(false));
      namespaceUseTargetsSmartNavigationType.setParameter("relation", "User");
      
      INavigationBehavior namespaceUseTargets = 
        (INavigationBehavior) namespaceUseTargetsSmartNavigationType.getNodeType().getNodeBehavior();
      List namespaceUseTargetsSmartNavigationTypeList = 
        namespaceUseTargets.navigate(namespaceUseTargetsSmartNavigationType, 
        namespaceUse, inamespaceUse, namespaceUsesSmartNavigationTypeListSize, 
        itnamespaceUse);
      filterNodoc(namespaceUseTargetsSmartNavigationTypeList);
      for (int inamespaceUseTarget = 0; inamespaceUseTarget < namespaceUseTargetsSmartNavigationTypeList.size(); 
          inamespaceUseTarget++) {
        // The target's context is pushed only while its label is produced and popped immediately
        // afterwards.
        itnamespaceUse.addContext(new IterationContext(
          (MObject)namespaceUseTargetsSmartNavigationTypeList.get(inamespaceUseTarget)));
        MObject namespaceUseTarget = 
          (MObject)namespaceUseTargetsSmartNavigationTypeList.get(inamespaceUseTarget);
        
        produceTargetLabel(namespaceUseTarget, inamespaceUseTarget, 
          namespaceUseTargetsSmartNavigationTypeList.size(), itnamespaceUse);
        itnamespaceUse.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2_1_2_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Writes one paragraph per target, made of three parts in a fixed order. First comes the text
   * "$Class ", then the target's stereotypes from produceClassLabel, then the name from
   * produceTargetName. Calling these two children in the other order would put the name before the
   * stereotypes.
   */
  private void produceTargetLabel(MObject namespaceUseTarget, int inamespaceUseTarget, int namespaceUseTargetsSmartNavigationTypeListSize, IterationContext itnamespaceUseTarget)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance targetLabelParagraphType = new NodeInstance();
      targetLabelParagraphType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      targetLabelParagraphType.setContext(this.activationContext);
      targetLabelParagraphType.setParameter("paragraphStyle", "Normal");
      targetLabelParagraphType.setParameter("characterStyle", "None");
      // The text ends with a space. The stereotype list's start separator and the name's leading
      // space are added by the child nodes.
      targetLabelParagraphType.setParameter("text", "$Class ");
      targetLabelParagraphType.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
      
      IProductionBehavior targetLabel = 
        (IProductionBehavior) targetLabelParagraphType.getNodeType().getNodeBehavior();
      targetLabel.beginProduction(targetLabelParagraphType, namespaceUseTarget, 
        inamespaceUseTarget, namespaceUseTargetsSmartNavigationTypeListSize, 
        itnamespaceUseTarget);
      produceClassLabel(namespaceUseTarget, inamespaceUseTarget, 
        namespaceUseTargetsSmartNavigationTypeListSize, itnamespaceUseTarget);
      produceTargetName(namespaceUseTarget, inamespaceUseTarget, 
        namespaceUseTargetsSmartNavigationTypeListSize, itnamespaceUseTarget);
      if (targetLabel.endProduction(targetLabelParagraphType, itnamespaceUseTarget)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_2_1_2_1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Adds a character run " $Name" to the enclosing label paragraph. The leading space separates it
   * from whatever the paragraph already holds. It is ended directly after being begun, since it
   * has no children.
   */
  private void produceTargetName(MObject namespaceUseTarget, int inamespaceUseTarget, int namespaceUseTargetsSmartNavigationTypeListSize, IterationContext itnamespaceUseTarget)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance targetNameCharacterType = new NodeInstance();
      targetNameCharacterType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
      targetNameCharacterType.setContext(this.activationContext);
      targetNameCharacterType.setParameter("characterStyle", "None");
      targetNameCharacterType.setParameter("text", " $Name");
      
      IProductionBehavior targetName = 
        (IProductionBehavior) targetNameCharacterType.getNodeType().getNodeBehavior();
      targetName.beginProduction(targetNameCharacterType, namespaceUseTarget, 
        inamespaceUseTarget, namespaceUseTargetsSmartNavigationTypeListSize, 
        itnamespaceUseTarget);
      if (targetName.endProduction(targetNameCharacterType, itnamespaceUseTarget)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      // This code skips the segment ending in 1_1_2_1_2_1_1_1. Its last segment is 2 because this
      // is the second child of the target label, after produceClassLabel.
      throw new TemplateNodeException("1_1_2_1_2_1_1_2", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Produces the second impact table, with the same two-column layout and the same caption as the
   * namespace-use table. Here column 0 comes from produceDependencyCell and column 1 from
   * produceDependencyTargetCell.
   */
  private void produceDependencyTable(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance dependencyTableType = new NodeInstance();
      dependencyTableType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
      dependencyTableType.setContext(this.activationContext);
      dependencyTableType.setParameter("caption", "Analyse d'impact : $Class $Name");
      dependencyTableType.setParameter("headerTitle16", "");
      dependencyTableType.setParameter("headerTitle17", "");
      dependencyTableType.setParameter("headerTitle18", "");
      dependencyTableType.setParameter("headerTitle19", "");
      dependencyTableType.setParameter("headerTitle12", "");
      dependencyTableType.setParameter("horizontal", Boolean.valueOf(true));
      dependencyTableType.setParameter("headerTitle13", "");
      dependencyTableType.setParameter("headerTitle14", "");
      dependencyTableType.setParameter("headerTitle15", "");
      dependencyTableType.setParameter("headerTitle10", "");
      dependencyTableType.setParameter("headerTitle11", "");
      dependencyTableType.setParameter("tableWithHeader", Boolean.valueOf(true));
      dependencyTableType.setParameter("nbLines", Integer.valueOf(2));
      dependencyTableType.setParameter("tableStyle", "Tramemoyenne1Accent1");
      dependencyTableType.setParameter("headerTitle49", "");
      dependencyTableType.setParameter("headerTitle45", "");
      dependencyTableType.setParameter("headerTitle46", "");
      dependencyTableType.setParameter("headerTitle47", "");
      dependencyTableType.setParameter("headerTitle48", "");
      dependencyTableType.setParameter("headerTitle41", "");
      dependencyTableType.setParameter("headerTitle42", "");
      dependencyTableType.setParameter("headerTitle43", "");
      dependencyTableType.setParameter("headerTitle44", "");
      dependencyTableType.setParameter("headerAlignment", "CENTER");
      dependencyTableType.setParameter("headerTitle40", "");
      dependencyTableType.setParameter("headerTitle38", "");
      dependencyTableType.setParameter("headerTitle39", "");
      dependencyTableType.setParameter("headerTitle34", "");
      dependencyTableType.setParameter("headerTitle35", "");
      dependencyTableType.setParameter("headerTitle36", "");
      dependencyTableType.setParameter("headerTitle37", "");
      dependencyTableType.setParameter("headerTitle30", "");
      dependencyTableType.setParameter("headerTitle31", "");
      dependencyTableType.setParameter("headerTitle32", "");
      dependencyTableType.setParameter("headerTitle33", "");
      dependencyTableType.setParameter("tableAlignment", "BOTH");
      dependencyTableType.setParameter("headerTitle2", "");
      dependencyTableType.setParameter("headerTitle1", "Cible");
      dependencyTableType.setParameter("headerTitle0", "Type de lien");
      dependencyTableType.setParameter("headerTitle9", "");
      dependencyTableType.setParameter("headerTitle8", "");
      dependencyTableType.setParameter("headerTitle7", "");
      dependencyTableType.setParameter("headerTitle6", "");
      dependencyTableType.setParameter("headerTitle27", "");
      dependencyTableType.setParameter("headerTitle5", "");
      dependencyTableType.setParameter("headerTitle28", "");
      dependencyTableType.setParameter("headerTitle4", "");
      dependencyTableType.setParameter("headerTitle29", "");
      dependencyTableType.setParameter("headerTitle3", "");
      dependencyTableType.setParameter("headerTitle23", "");
      dependencyTableType.setParameter("headerTitle24", "");
      dependencyTableType.setParameter("headerTitle25", "");
      dependencyTableType.setParameter("headerTitle26", "");
      dependencyTableType.setParameter("headerTitle20", "");
      dependencyTableType.setParameter("headerTitle21", "");
      dependencyTableType.setParameter("headerTitle22", "");
      
      IProductionBehavior dependencyTable = 
        (IProductionBehavior) dependencyTableType.getNodeType().getNodeBehavior();
      // Begun after the namespace-use table has ended, so the two tables appear one after the
      // other inside the element's section.
      dependencyTable.beginProduction(dependencyTableType, 
        concernedElement, iconcernedElement, concernedElementSize, itconcernedElement);
      produceDependencies(concernedElement, iconcernedElement, 
        concernedElementSize, itconcernedElement);
      if (dependencyTable.endProduction(dependencyTableType, itconcernedElement)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_3", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Lists the dependencies reached from the current element through the ImpactedDependency
   * relation. Input is typed as AnalystItem and output as Dependency. After nodoc filtering, each
   * dependency produces a cell with its class and stereotypes, then a cell with its targets.
   */
  private void produceDependencies(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance dependenciesSmartNavigationType = new NodeInstance();
      dependenciesSmartNavigationType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      dependenciesSmartNavigationType.setContext(this.activationContext);
      dependenciesSmartNavigationType.setInputMetaclass(AnalystItem.class);
      dependenciesSmartNavigationType.setOutputMetaclass(Dependency.class);
      dependenciesSmartNavigationType.setParameter("sequenceMode", Boolean.valueOf(true));
      dependenciesSmartNavigationType.setParameter("inputStereotype", "None");
      dependenciesSmartNavigationType.setParameter("outputStereotype", "None");
      dependenciesSmartNavigationType.setParameter("sort", Boolean.valueOf(false));
      dependenciesSmartNavigationType.setParameter("relation", "ImpactedDependency");
      
      INavigationBehavior dependencies = 
        (INavigationBehavior) dependenciesSmartNavigationType.getNodeType().getNodeBehavior();
      List dependenciesSmartNavigationTypeList = 
        dependencies.navigate(dependenciesSmartNavigationType, 
        concernedElement, iconcernedElement, concernedElementSize, itconcernedElement);
      // As with namespace uses, filtering happens before the loop, so the row indexes and sizes
      // passed to the cells count only kept dependencies.
      filterNodoc(dependenciesSmartNavigationTypeList);
      for (int idependency = 0; idependency < dependenciesSmartNavigationTypeList.size(); 
          idependency++) {
        // The dependency's context is pushed onto the same element context used for the
        // namespace-use rows. That context was already back at its base level when the previous
        // table finished.
        itconcernedElement.addContext(new IterationContext(
          (MObject)dependenciesSmartNavigationTypeList.get(idependency)));
        MObject dependency = 
          (MObject)dependenciesSmartNavigationTypeList.get(idependency);
        
        produceDependencyCell(dependency, idependency, 
          dependenciesSmartNavigationTypeList.size(), itconcernedElement);
        produceDependencyTargetCell(dependency, idependency, 
          dependenciesSmartNavigationTypeList.size(), itconcernedElement);
        itconcernedElement.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_3_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Fills column 0 of a dependency row, which differs from the namespace-use type cell. This cell
   * carries its own "$Class " text and has insertionEnabled true, and produceClassLabel adds the
   * dependency's stereotypes directly inside it, with no paragraph in between.
   */
  private void produceDependencyCell(MObject dependency, int idependency, int dependenciesSmartNavigationTypeListSize, IterationContext itdependency)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance dependencyCellTableCellType = new NodeInstance();
      dependencyCellTableCellType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      dependencyCellTableCellType.setContext(this.activationContext);
      dependencyCellTableCellType.setParameter("paragraphStyle", "Normal");
      dependencyCellTableCellType.setParameter("insertionEnabled", Boolean.valueOf(true));
      dependencyCellTableCellType.setParameter("characterStyle", "None");
      dependencyCellTableCellType.setParameter("columnIndex", Integer.valueOf(0));
      dependencyCellTableCellType.setParameter("text", "$Class ");
      dependencyCellTableCellType.setParameter("alignment", "LEFT");
      
      IProductionBehavior dependencyCell = 
        (IProductionBehavior) dependencyCellTableCellType.getNodeType().getNodeBehavior();
      dependencyCell.beginProduction(dependencyCellTableCellType, dependency, 
        idependency, dependenciesSmartNavigationTypeListSize, itdependency);
      // produceClassLabel is called with the dependency itself, so the stereotypes listed are
      // those of the dependency.
      produceClassLabel(dependency, idependency, 
        dependenciesSmartNavigationTypeListSize, itdependency);
      if (dependencyCell.endProduction(dependencyCellTableCellType, itdependency)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_3_1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Fills column 1 of a dependency row. Its text is empty and insertionEnabled is false, so its
   * content is the label paragraphs added by produceDependencyTargets.
   */
  private void produceDependencyTargetCell(MObject dependency, int idependency, int dependenciesSmartNavigationTypeListSize, IterationContext itdependency)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance targetCellTableCellType = new NodeInstance();
      targetCellTableCellType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      targetCellTableCellType.setContext(this.activationContext);
      targetCellTableCellType.setParameter("paragraphStyle", "Normal");
      targetCellTableCellType.setParameter("insertionEnabled", Boolean.valueOf(false));
      targetCellTableCellType.setParameter("characterStyle", "None");
      targetCellTableCellType.setParameter("columnIndex", Integer.valueOf(1));
      targetCellTableCellType.setParameter("text", "");
      targetCellTableCellType.setParameter("alignment", "LEFT");
      
      IProductionBehavior targetCell = 
        (IProductionBehavior) targetCellTableCellType.getNodeType().getNodeBehavior();
      targetCell.beginProduction(targetCellTableCellType, dependency, 
        idependency, dependenciesSmartNavigationTypeListSize, itdependency);
      produceDependencyTargets(dependency, idependency, 
        dependenciesSmartNavigationTypeListSize, itdependency);
      if (targetCell.endProduction(targetCellTableCellType, itdependency)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_3_1_2", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Lists the model elements reached from one dependency through the Impacted relation, with
   * output typed as ModelElement. After nodoc filtering, each one becomes a label paragraph in the
   * target cell, in the order the navigation returns.
   */
  private void produceDependencyTargets(MObject dependency, int idependency, int dependenciesSmartNavigationTypeListSize, IterationContext itdependency)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance dependencyTargetsSmartNavigationType = 
        new NodeInstance();
      dependencyTargetsSmartNavigationType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      dependencyTargetsSmartNavigationType.setContext(this.activationContext);
      dependencyTargetsSmartNavigationType.setInputMetaclass(Dependency.class);
      dependencyTargetsSmartNavigationType.setOutputMetaclass(ModelElement.class);
      dependencyTargetsSmartNavigationType.setParameter("sequenceMode", Boolean.valueOf(true));
      dependencyTargetsSmartNavigationType.setParameter("inputStereotype", "None");
      dependencyTargetsSmartNavigationType.setParameter("outputStereotype", "None");
      dependencyTargetsSmartNavigationType.setParameter("sort", Boolean.valueOf(false));
      dependencyTargetsSmartNavigationType.setParameter("relation", "Impacted");
      
      INavigationBehavior dependencyTargets = 
        (INavigationBehavior) dependencyTargetsSmartNavigationType.getNodeType().getNodeBehavior();
      List dependencyTargetsSmartNavigationTypeList = 
        dependencyTargets.navigate(dependencyTargetsSmartNavigationType, 
        dependency, idependency, dependenciesSmartNavigationTypeListSize, 
        itdependency);
      filterNodoc(dependencyTargetsSmartNavigationTypeList);
      for (int idependencyTarget = 0; idependencyTarget < dependencyTargetsSmartNavigationTypeList.size(); 
          idependencyTarget++) {
        // Each target's context exists only while produceDependencyTargetLabel runs for it.
        itdependency.addContext(new IterationContext(
          (MObject)dependencyTargetsSmartNavigationTypeList.get(idependencyTarget)));
        MObject dependencyTarget = 
          (MObject)dependencyTargetsSmartNavigationTypeList.get(idependencyTarget);
        
        produceDependencyTargetLabel(dependencyTarget, idependencyTarget, 
          dependencyTargetsSmartNavigationTypeList.size(), itdependency);
        itdependency.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_3_1_2_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Writes one paragraph per dependency target. It contains "$Class ", then the target's
   * stereotypes, then " $Name", the same composition produceTargetLabel uses for namespace-use
   * targets, but under error codes in the 1_1_3 branch.
   */
  private void produceDependencyTargetLabel(MObject dependencyTarget, int idependencyTarget, int dependencyTargetsSmartNavigationTypeListSize, IterationContext itdependencyTarget)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance targetLabelParagraphType = new NodeInstance();
      targetLabelParagraphType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      targetLabelParagraphType.setContext(this.activationContext);
      targetLabelParagraphType.setParameter("paragraphStyle", "Normal");
      targetLabelParagraphType.setParameter("characterStyle", "None");
      targetLabelParagraphType.setParameter("text", "$Class ");
      targetLabelParagraphType.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
      
      IProductionBehavior targetLabel = 
        (IProductionBehavior) targetLabelParagraphType.getNodeType().getNodeBehavior();
      targetLabel.beginProduction(targetLabelParagraphType, dependencyTarget, 
        idependencyTarget, dependencyTargetsSmartNavigationTypeListSize, 
        itdependencyTarget);
      produceClassLabel(dependencyTarget, idependencyTarget, 
        dependencyTargetsSmartNavigationTypeListSize, itdependencyTarget);
      produceDependencyTargetName(dependencyTarget, idependencyTarget, 
        dependencyTargetsSmartNavigationTypeListSize, itdependencyTarget);
      if (targetLabel.endProduction(targetLabelParagraphType, itdependencyTarget)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_3_1_2_1_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Adds the " $Name" character run to a dependency-target paragraph. It matches produceTargetName
   * except for its error code, which places it under the dependency table.
   */
  private void produceDependencyTargetName(MObject dependencyTarget, int idependencyTarget, int dependencyTargetsSmartNavigationTypeListSize, IterationContext itdependencyTarget)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance targetNameCharacterType = new NodeInstance();
      targetNameCharacterType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
      targetNameCharacterType.setContext(this.activationContext);
      targetNameCharacterType.setParameter("characterStyle", "None");
      targetNameCharacterType.setParameter("text", " $Name");
      
      IProductionBehavior targetName = 
        (IProductionBehavior) targetNameCharacterType.getNodeType().getNodeBehavior();
      targetName.beginProduction(targetNameCharacterType, dependencyTarget, 
        idependencyTarget, dependencyTargetsSmartNavigationTypeListSize, 
        itdependencyTarget);
      if (targetName.endProduction(targetNameCharacterType, itdependencyTarget)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("1_1_3_1_2_1_1_2", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Shared by four callers: the cause label, the namespace-use target label, the dependency cell
   * and the dependency target label. It writes the stereotypes of whichever element it is given
   * into the node that caller has already begun. Its error codes start a separate tree rooted at
   * "2", so a failure here reports 2, 2_1 or 2_1_1 whichever caller reached it.
   */
  private void produceClassLabel(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      produceExtensions(concernedElement, iconcernedElement, 
        concernedElementSize, itconcernedElement);
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("2", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Lists the stereotypes reached from the given element through the Extension relation. Input is
   * typed as ModelElement and output as Stereotype. After nodoc filtering, each stereotype goes to
   * produceStereotypeList with its index and the filtered count. When none remain, nothing is
   * added to the caller's node.
   */
  private void produceExtensions(MObject concernedElement, int iconcernedElement, int concernedElementSize, IterationContext itconcernedElement)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance extensionsSmartNavigationType = new NodeInstance();
      extensionsSmartNavigationType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      extensionsSmartNavigationType.setContext(this.activationContext);
      extensionsSmartNavigationType.setInputMetaclass(ModelElement.class);
      extensionsSmartNavigationType.setOutputMetaclass(Stereotype.class);
      extensionsSmartNavigationType.setParameter("sequenceMode", Boolean.valueOf(true));
      extensionsSmartNavigationType.setParameter("inputStereotype", "None");
      extensionsSmartNavigationType.setParameter("outputStereotype", "None");
      extensionsSmartNavigationType.setParameter("sort", Boolean.valueOf(false));
      extensionsSmartNavigationType.setParameter("relation", "Extension");
      
      INavigationBehavior extensions = 
        (INavigationBehavior) extensionsSmartNavigationType.getNodeType().getNodeBehavior();
      List extensionsSmartNavigationTypeList = 
        extensions.navigate(extensionsSmartNavigationType, 
        concernedElement, iconcernedElement, concernedElementSize, itconcernedElement);
      filterNodoc(extensionsSmartNavigationTypeList);
      for (int iextension = 0; iextension < extensionsSmartNavigationTypeList.size(); 
          iextension++) {
        // Pushes the stereotype's context onto whichever context the caller passed, so that stack
        // gains one level during each stereotype and drops back afterwards.
        itconcernedElement.addContext(new IterationContext(
          (MObject)extensionsSmartNavigationTypeList.get(iextension)));
        MObject extension = (MObject)extensionsSmartNavigationTypeList.get(iextension);
        
        produceStereotypeList(extension, iextension, 
          extensionsSmartNavigationTypeList.size(), itconcernedElement);
        itconcernedElement.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("2_1", "Impact", e.getLocalizedMessage());
    }
  }
  
  /**
   * Emits one comma-separated list node per stereotype. Its text is "<<$Name>>", resolved against
   * the stereotype, with a single space as start separator, a comma as separator and nothing as
   * end separator. Example: one stereotype named S gives <<S>> framed by those separators.
   */
  private void produceStereotypeList(MObject extension, int iextension, int extensionsSmartNavigationTypeListSize, IterationContext itextension)
    throws TemplateNodeException
  {
    try
    {
      NodeInstance stereotypeListCommaSeparatedListType = new NodeInstance();
      stereotypeListCommaSeparatedListType.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      stereotypeListCommaSeparatedListType.setContext(this.activationContext);
      stereotypeListCommaSeparatedListType.setParameter("characterStyle", "None");
      stereotypeListCommaSeparatedListType.setParameter("startSeparator", " ");
      stereotypeListCommaSeparatedListType.setParameter("text", "<<$Name>>");
      stereotypeListCommaSeparatedListType.setParameter("endSeparator", "");
      stereotypeListCommaSeparatedListType.setParameter("separator", ",");
      
      IProductionBehavior stereotypeList = 
        (IProductionBehavior) stereotypeListCommaSeparatedListType.getNodeType().getNodeBehavior();
      // The node receives the stereotype's index and the size of the filtered stereotype list. It
      // has no children, so endProduction follows directly, and the production count goes up
      // whenever that returns true.
      stereotypeList.beginProduction(stereotypeListCommaSeparatedListType, 
        extension, iextension, extensionsSmartNavigationTypeListSize, 
        itextension);
      if (stereotypeList.endProduction(stereotypeListCommaSeparatedListType, itextension)) {
        this.activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("2_1_1", "Impact", e.getLocalizedMessage());
    }
  }
}
