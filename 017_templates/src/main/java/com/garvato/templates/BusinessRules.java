/*
 * Generates a business-rules document from Modelio model elements by walking a fixed tree of
 * document-publisher nodes, with one private evalN method per node. activate binds the activation
 * context and the translation bundle. evalN0 then opens the document and, for each input element,
 * documents the business rule containers reached through a filter and a finder before writing a
 * sorted rule index. Navigation methods fetch model objects, drop those tagged nodoc and call
 * their children once per object; production methods run their children between beginProduction
 * and endProduction. genCtx and resourceBundle are shared per-run state, and the constructor must
 * register the node types before any run.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.INodeType;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.DocumentFormat;
import com.modelio.module.documentpublisher.core.api.rt.IDocumentFormatterFactory;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.SkipNodeException;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.api.styles.Applicability;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType;
import com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType;
import com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMap;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMapEntry;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.BusinessRule;
import org.modelio.metamodel.analyst.BusinessRuleContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose node tree is written out as code rather than read from a stored model. An
 * instance is built once and activate may then be called for each generation. Between calls,
 * genCtx keeps the last activation context because nothing clears it, while resourceBundle returns
 * to null at the end of every activate. The publisher reads the template's name, formats,
 * description, styles, parameters and languages through the ITemplate methods at the end of the
 * class.
 */
public class BusinessRules
  implements ITemplate
{
  /**
   * Log service taken from the document-publisher module singleton. Each evalN method logs here
   * any non-template exception before wrapping it, and activate logs its start time and, on
   * success only, its finish time.
   */
  private final ILogService logger;
  /**
   * Template parameters keyed by name. A LinkedHashMap keeps insertion order, so getParameters
   * lists them in the order initParameters adds them, from Title first to TOC Depth last.
   */
  private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
  /**
   * Translation bundle for the activation in progress. activate sets it before any node is built
   * and resets it to null in its finally block, so getI18nString can only resolve keys while
   * activate is running.
   */
  private ResourceBundle resourceBundle;

  /**
   * Activation context of the current run. activate assigns it before initMacros and before any
   * evalN method runs. Every node behaviour receives it, every production node raises its
   * production count through it, and getI18nBundle reads its generation language.
   */
  private IActivationContext genCtx;


  /**
   * The order matters. Prototypes are registered first because every evalN method fetches its node
   * type from NodeManager by class name. Parameters are filled next, and the final logger field is
   * resolved last from the module singleton.
   */
  public BusinessRules()
  {
    // The method name is spelt this way in the code; callers must use it as written.
    initProtoypes();
    initParameters();
    // Taken from the running module's context, so a BusinessRules instance can only be built once
    // the document-publisher module instance is available.
    logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
  }

  /**
   * Declares ten parameters, each with a name, a description and a default value. The map key
   * repeats the parameter name so that getParameter can find it. Defaults are strings even when
   * they hold numbers. A second put under an existing name would replace that entry's value but
   * keep its original place in the iteration order.
   */
  private void initParameters()
  {
    // Title, Subject, Category and Status describe the document itself. Their defaults are plain
    // words that the user is expected to override when publishing.
    parameters.put("Title", new TemplateParameter("Title", "Document title", "Document"));
    parameters.put("Subject", new TemplateParameter("Subject", "Document subject", "Subject"));
    parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
    parameters.put("Status", new TemplateParameter("Status", "Document status", "Draft"));
    parameters.put("Author", new TemplateParameter("Author", "Document author", "DocumentPublisher"));
    parameters.put("Version", new TemplateParameter("Version", "Document version", "1.0"));
    parameters.put("Company", new TemplateParameter("Company", "Document company", "Acme Software"));
    parameters.put("Address", new TemplateParameter("Address", "Document address", ""));
    parameters.put("Copyright", new TemplateParameter("Copyright", "Document copyright", ""));
    // The table-of-contents depth is kept as the text "3", not as an integer. Whatever reads it
    // must parse it.
    parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
  }

  /**
   * Wraps each of eighteen node types in a prototype TemplateNode and registers it with the
   * NodeManager singleton. Every type that an evalN method later looks up through getType by its
   * fully qualified class name, from RootType and DocumentType down to CharacterType, appears in
   * this list.
   */
  private void initProtoypes()
  {
    // NodeManager is a process-wide singleton, so the prototypes registered here are visible to
    // every getType call made during activation.
    NodeManager nodeMgr = NodeManager.getInstance();
    List<INodeType> types = new ArrayList<>();
    
    types.add(new FilterType());
    types.add(new ReferenceType());
    types.add(new SmartFinderType());
    types.add(new ProcedureType());
    types.add(new ParagraphType());
    types.add(new NoteNavigationType());
    types.add(new CommaSeparatedListType());
    types.add(new ExternDocumentType());
    types.add(new SmartNavigationType());
    types.add(new DocumentType());
    types.add(new AnalystPropertyTableType());
    types.add(new CharacterType());
    types.add(new NodeCallType());
    types.add(new ExternDocumentNavigationType());
    types.add(new DiagramType());
    types.add(new SectionType());
    types.add(new RootType());
    types.add(new NoteProductionType());


    // The order of the list only decides the order of registration. Each type gets its own
    // prototype node built from that type.
    for (INodeType type : types) {
      nodeMgr.registerPrototype(new TemplateNode(type));
    }
  }


  /**
   * Runs one generation over the given elements and returns true once the whole node tree has been
   * produced. It never returns false: every failure leaves through a TemplateNodeException.
   * titleLevel is handed to evalN0, which stores it on the document context.
   */
  public boolean activate(final IActivationContext genCtx, final List<ModelElement> modelElements, int titleLevel)
    throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException
  {
    // The start time is logged before any setup, so even a run that fails during bundle loading
    // leaves a start entry in the log.
    logger.info("BusinessRules activated at " + Calendar.getInstance().getTime());
    // genCtx must be set before initMacros, which evaluates macros in this context's Jython
    // engine, and before getI18nBundle, which reads the context's generation language.
    this.genCtx = genCtx;
    // initMacros catches its own exceptions, so a missing or unreadable macros file never aborts
    // the generation.
    initMacros();
    try
    {
      // The bundle is loaded before any node is built, because node parameters call getI18nString
      // and getI18nString reads this field.
      resourceBundle = getI18nBundle();

      // Build the root node.
      ITemplateNode rootNode = new TemplateNode("38f44c61-b725-43a1-bfdf-e79c1fc9e01f", "BusinessRules", 
              NodeManager.getInstance().getType( "com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType" ), "");
      // The root node is built with RootType and carries the template's metadata. Its id also
      // labels the TemplateNodeException thrown below when a non-template exception escapes the
      // run.
      Parameters p = rootNode.getParameters();
      
      // The template parameter list is stored on the root node as one encoded string value,
      // separate from the parameters map that initParameters fills.
      p.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
      p.setStringValue("baseFile", "");
      p.setStringValue("creationDate", "Fri Feb 29 11:03:18 CET 2008");
      // description and releaseNotes are translated through the bundle under keys made of the root
      // node id plus a suffix. A key missing from the bundle comes back unchanged.
      p.setStringValue("description", getI18nString("38f44c61-b725-43a1-bfdf-e79c1fc9e01f.description"));
      p.setStringValue("modificationDate", "Tue Oct 02 14:00:34 CEST 2018");
      p.setStringValue("releaseNotes", getI18nString("38f44c61-b725-43a1-bfdf-e79c1fc9e01f.releaseNotes"));
      p.setStringValue("version", "1.0.0");
      // Both the input and the output metaclass are ModelElement, matching the List<ModelElement>
      // that this method receives.
      p.setMetaclassValue("outputType", ModelElement.class);
      p.setStringValue("targetFile", "");
      p.setMetaclassValue("inputType", ModelElement.class);

      // All the output is produced here: evalN0 processes the whole input list in one call and
      // builds every other node beneath it.
      evalN0(modelElements, titleLevel);
    }
    catch (TemplateNodeException ex)
    {
      // Template failures pass through unchanged, so the exception keeps the id of the innermost
      // node that failed rather than the root id.
      throw ex;
    }
    catch (Exception ex)
    {
      // Any other exception, for example a MissingResourceException from getI18nBundle or a
      // runtime error, is logged and then wrapped under the root node id.
      logger.error(ex);
      throw new TemplateNodeException("38f44c61-b725-43a1-bfdf-e79c1fc9e01f", "BusinessRules", ex);
    }
    finally
    {
      // This block runs on success and on failure alike. Clearing the ResourceBundle cache makes
      // the next activation reload the messages files, and nulling the field ties the bundle to
      // this run only.
      ResourceBundle.clearCache();
      resourceBundle = null;
    }
    // Reached only when no exception escaped, so a failed run logs its error but no finish time.
    logger.info("BusinessRules finished at " + Calendar.getInstance().getTime());
    return true;
  }


  /**
   * Produces the document node that encloses all other output. Its iteration context covers the
   * first element, with index 0 and a count equal to the list size. A CallerContext for each
   * element then drives three children in a fixed order: containers passed in directly, containers
   * found from the element, then the index section. With two input elements the calls run N1, N2,
   * N3 for element 0 and again for element 1, all inside one document node.
   */
  private void evalN0(final List<ModelElement> modelElements, int titleLevel)
    throws TemplateNodeException
  {
    try
    {
    
      ITemplateNode currentNode  = new TemplateNode("2ce65c59-7ac4-4da5-9b2e-c96c68584490", "Document definition", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");

      Parameters p = currentNode.getParameters();
        
      // The document node declares itself usable for DOCX, ODT and HTML output, the same three
      // formats that getCompatibleFormats reports.
      p.setBooleanValue("DocxCompatible", true);
      p.setBooleanValue("OdtCompatible", true);
      p.setBooleanValue("HtmlCompatible", true);


      // get(0) requires a non-empty list. An empty list throws IndexOutOfBoundsException, which
      // the catch below logs and wraps under this node's id, so activate fails instead of
      // producing an empty document.
      IterationContext currentContext = new IterationContextImpl(genCtx, currentNode, modelElements.get(0), 0, modelElements.size()); 
      // The caller's title level is stored on the document context under the key titleLevel, so it
      // travels with the context that every child derives its own context from.
      currentContext.putIterationVariable("titleLevel", titleLevel);
      // A production node opens its output with beginProduction and closes it with endProduction.
      // Children run between the two calls so that their content lands inside this node.
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      // A SkipNodeException thrown directly by beginProduction or endProduction abandons the
      // document node quietly: the element loop and the production count are skipped, and evalN0
      // returns normally.
      try
      {
        productionBehavior.beginProduction(genCtx, currentContext);
    
        for (int i = 0; i < modelElements.size(); i++)
        {
          // Each element gets its own CallerContext with its position; the second of three
          // elements, for example, gets index 1 and count 3. Children call getParentCtx on it to
          // reach the document context and derive their own sub context from there.
          CallerContext callerContext = new CallerContext(genCtx, currentContext, modelElements.get(i), i, modelElements.size()); 
    
  
          // The order of these three calls fixes the document layout: directly given containers
          // first, then containers found from the element, then the rule index section for that
          // element.
          evalN1(callerContext );
          evalN2(callerContext );
          evalN3(callerContext );
        }
        // endProduction decides whether this node counts as produced. Only a true result raises
        // the activation's production count; a false result leaves it unchanged. Every production
        // node below follows the same rule.
        if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();

      }
      catch (SkipNodeException e) { /* pass */ }



      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("2ce65c59-7ac4-4da5-9b2e-c96c68584490", "BusinessRules", ex);
    }
  }


  /**
   * Keeps the current element only when it passes a filter whose input and output metaclass are
   * both BusinessRuleContainer, with an empty name pattern and no stereotype set. Survivors that
   * are not tagged nodoc are documented through evalN4. Together with evalN2, this lets a
   * container given directly as input receive its own section.
   */
  private void evalN1(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("69506794-f2c6-4571-90f2-fbc9cf455419", "Filter", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      // Input and output are the same metaclass, so the filter passes elements through or drops
      // them and never navigates to other elements.
      p.setMetaclassValue("inputType", BusinessRuleContainer.class);
      p.setMetaclassValue("outputType", BusinessRuleContainer.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("nameFilter", "");
      // The parent filter is set to Element with stereotype None and an empty name pattern, which
      // leaves parents of every kind eligible.
      p.setMetaclassValue("parentFilterMetaclass", Element.class);
      p.setStringValue("parentFilterStereotype", "None");
      p.setStringValue("parentNamePattern", "");

          // The sub context is derived from the caller's parent context and tied to this node, so
          // navigation starts from the element and position that the caller selected.
          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          // The node type's behaviour is cast to INavigationBehavior. Navigation nodes do not
          // produce output themselves; they only return the objects that their children are run
          // on.
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          // The returned list is used directly and modified in place by filterNoDoc on the next
          // step.
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          // Elements tagged nodoc are removed before the loop, so the loop size and the indexes
          // handed to the children count only kept elements. With three results of which one is
          // tagged, the children see indexes 0 and 1 with a count of 2.
          filterNoDoc(outputList);
        
          // An empty result simply produces nothing; no placeholder text is written for a missing
          // container.
          for (int i=0; i < outputList.size(); i++)
          {
            // Each kept element gets a CallerContext with its index and the filtered count, and
            // this node's context becomes the parent that the child derives from.
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN4(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("69506794-f2c6-4571-90f2-fbc9cf455419", "BusinessRules", ex);
    }
  }


  /**
   * Passes the same context on to evalN5. No node of its own is built here, and there is no catch
   * block, so failures carry the ids used inside evalN5 and evalN11.
   */
  private void evalN4(CallerContext callerContext)
    throws TemplateNodeException
  {
    evalN5(callerContext);
  }


  /**
   * Searches from the current model element for every BusinessRuleContainer, with sorting off so
   * that containers keep the order the finder returns. Each one not tagged nodoc is documented
   * through evalN6. Whereas evalN1 only keeps the element itself, this finder starts from the
   * element and returns containers reached from it.
   */
  private void evalN2(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("14875598-f35d-40f3-8c96-d46a2f0e0ffc", "Find All BusinessRule Containers", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      // The input metaclass is ModelElement, so any kind of element given to activate can start
      // the search. The output is narrowed to BusinessRuleContainer.
      p.setMetaclassValue("inputType", ModelElement.class);
      p.setMetaclassValue("outputType", BusinessRuleContainer.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("outputStereotype", "None");
      p.setStringValue("parentFilterStereotype", "None");
      p.setMetaclassValue("parentFilterMetaclass", Element.class);

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          // Each container found gets its own section through evalN6 and evalN11, in the finder's
          // order, with indexes counted after nodoc removal.
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN6(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("14875598-f35d-40f3-8c96-d46a2f0e0ffc", "BusinessRules", ex);
    }
  }


  /**
   * Same delegation as evalN4. Both container paths end in evalN5, so a container is laid out
   * identically whichever route found it.
   */
  private void evalN6(CallerContext callerContext)
    throws TemplateNodeException
  {
    evalN5(callerContext);
  }


  /**
   * Writes the index section for the current input element after its containers. The section
   * starts on a new page, is numbered and bookmarked, and contains an introduction paragraph
   * (evalN7) followed by one line for each business rule found from the element (evalN8). Its
   * title and missing_replacement come from the bundle, and ignore_missing is true.
   */
  private void evalN3(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("59782cbe-c0d5-441a-b2ac-5c7295e0e118", "SectionIndexOfTerms", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");

      Parameters p = currentNode.getParameters();
        
      p.setStringValue("sectionStyle", "Titre n");
      p.setStringValue("text", getI18nString("59782cbe-c0d5-441a-b2ac-5c7295e0e118.text"));
      p.setStringValue("missing_replacement", getI18nString("59782cbe-c0d5-441a-b2ac-5c7295e0e118.missing_replacement"));
      // startOnNewPage is true for the two top-level sections, this one and evalN11. The
      // subsections in evalN12 and evalN13 set it to false and so continue on the current page.
      p.setBooleanValue("startOnNewPage", true);
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("numbering", true);
      p.setStringValue("iconMode", "NOICON");
      p.setStringValue("iconModule", "");
      p.setBooleanValue("bookmark", true);

      // The section's context is derived from the document context through the caller, so it sees
      // the same input element that evalN0 passed in.
      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          // Both children share one CallerContext that repeats this section's input, index and
          // count, so they see the element the section was entered with.
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      // The introduction paragraph is produced first so that it precedes the rule list inside the
      // section.
      evalN7(context );
          evalN8(context );

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("59782cbe-c0d5-441a-b2ac-5c7295e0e118", "BusinessRules", ex);
    }
  }


  /**
   * Produces one paragraph of translated text in the Texte paragraph style with Policepardfaut as
   * character style. It has no children and no bookmark. missing_replacement comes from
   * getI18nString with an empty key, which returns an empty string without touching the bundle.
   */
  private void evalN7(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("1c5a5e29-08ea-4a96-aba5-31154c393cd4", "Description", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      // Policepardfaut keeps its name for OPENXML, HTML, PPT and ODP and becomes Standard for ODT,
      // according to getStyleMap.
      p.setStringValue("characterStyle", "Policepardfaut");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("1c5a5e29-08ea-4a96-aba5-31154c393cd4.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      // The empty key short-circuits in getI18nString, so no bundle entry is needed for this
      // parameter.
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("1c5a5e29-08ea-4a96-aba5-31154c393cd4", "BusinessRules", ex);
    }
  }


  /**
   * Finds every BusinessRule from the current element and writes one index line for each rule that
   * is not tagged nodoc. This is the only navigation node with sort set to true, so the index is a
   * single sorted list of rules from all containers found, rather than one list per container.
   */
  private void evalN8(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("c5478b6d-ff1d-4632-a45b-9338959ec3b9", "Find All BusinessRules", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");

      Parameters p = currentNode.getParameters();
      
      // Sorting applies to the finder's results before nodoc filtering; removing entries
      // afterwards keeps the relative order of the remaining rules.
      p.setBooleanValue("sort", true);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", ModelElement.class);
      p.setMetaclassValue("outputType", BusinessRule.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("outputStereotype", "None");
      p.setStringValue("parentFilterStereotype", "None");
      p.setMetaclassValue("parentFilterMetaclass", Element.class);

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          // Rules tagged nodoc disappear from the index, just as evalN23 and evalN25 drop them
          // from the container sections, so the index does not list rules that have no section
          // entry.
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN9(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("c5478b6d-ff1d-4632-a45b-9338959ec3b9", "BusinessRules", ex);
    }
  }


  /**
   * Writes one paragraph per rule in the Sansinterligne style, with no bookmark. Its only content
   * child is the reference built by evalN10, which runs between beginProduction and endProduction
   * so that the link falls inside the paragraph.
   */
  private void evalN9(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("e25ca0c8-5f97-40b8-81bb-34122a54e2e3", "BusinessRuleReference", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Policepardfaut");
      // Sansinterligne keeps its name in every format except ODT, where getStyleMap maps it to
      // SansInterligne.
      p.setStringValue("paragraphStyle", "Sansinterligne");
      p.setStringValue("text", getI18nString("e25ca0c8-5f97-40b8-81bb-34122a54e2e3.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          // The reference child receives the rule as its input through this context, because the
          // context repeats the paragraph's own input, index and count.
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      evalN10(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("e25ca0c8-5f97-40b8-81bb-34122a54e2e3", "BusinessRules", ex);
    }
  }


  /**
   * Emits a reference with translated text. The reference parameter holds the id of the
   * NameOfBusinessRule node built in evalN29, which is the only paragraph in the tree with
   * bookmark set. Each index entry therefore points at the name paragraph written for the rule
   * inside its container section.
   */
  private void evalN10(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("3d23058a-9790-4ba9-9bea-8d221480c79b", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("text", getI18nString("3d23058a-9790-4ba9-9bea-8d221480c79b.text"));
      // This value must stay equal to the id passed to TemplateNode in evalN29; otherwise the
      // index entries and their target no longer share a node id.
      p.setStringValue("reference", "af56f34d-ca41-4b7f-bf46-3cee304f925a");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("3d23058a-9790-4ba9-9bea-8d221480c79b", "BusinessRules", ex);
    }
  }


  /**
   * Group node with no TemplateNode of its own. It only calls evalN11, and any exception other
   * than TemplateNodeException that escapes that call is logged and wrapped under this group's id.
   */
  private void evalN5(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      // The same CallerContext is passed on unchanged, so the container section sees the container
      // and the index chosen by evalN1 or evalN2.
      evalN11(callerContext);
      return;
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      // The group's id appears only in the exception, since no node instance is created for it.
      throw new TemplateNodeException("9fcbd8bc-18e8-4e03-8c3f-f2a3baf8c4ab", "BusinessRules", ex);
    }
  }


  /**
   * Opens one section per business rule container. The section starts on a new page, is numbered
   * and bookmarked, and its title comes from the bundle; ignore_missing is true and
   * missing_replacement is translated. Inside it come the container's description subsection
   * (evalN12) and then the subsection that lists its rules (evalN13), both using the Titre n+1
   * section style.
   */
  private void evalN11(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("d95fa87a-8718-455e-8eff-2533679a5905", "SectionNameOfContainer", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");

      Parameters p = currentNode.getParameters();
        
      p.setStringValue("sectionStyle", "Titre n");
      p.setStringValue("text", getI18nString("d95fa87a-8718-455e-8eff-2533679a5905.text"));
      p.setStringValue("missing_replacement", getI18nString("d95fa87a-8718-455e-8eff-2533679a5905.missing_replacement"));
      // Every container therefore starts on a page of its own, after the index or after the
      // previous container.
      p.setBooleanValue("startOnNewPage", true);
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("numbering", true);
      p.setStringValue("iconMode", "NOICON");
      p.setStringValue("iconModule", "");
      p.setBooleanValue("bookmark", true);

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          // Both subsections share one CallerContext carrying the container as input, with the
          // container's index and count among its siblings.
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      // The description comes before the rules, so the container's notes and diagrams precede its
      // rule list.
      evalN12(context );
          evalN13(context );

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("d95fa87a-8718-455e-8eff-2533679a5905", "BusinessRules", ex);
    }
  }


  /**
   * Subsection describing the container. It does not start on a new page. Its four children run in
   * order: a translated introduction paragraph, the container's description note, any external
   * documents named other, and the container's business-rule diagrams with their notes.
   */
  private void evalN12(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("50c3f114-5cc1-4719-8621-96108397dd2b", "SectionContainerDescription", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");

      Parameters p = currentNode.getParameters();
        
      p.setStringValue("sectionStyle", "Titre n+1");
      p.setStringValue("text", getI18nString("50c3f114-5cc1-4719-8621-96108397dd2b.text"));
      p.setStringValue("missing_replacement", getI18nString("50c3f114-5cc1-4719-8621-96108397dd2b.missing_replacement"));
      // The subsection continues on the page that evalN11 opened, directly under the container
      // title.
      p.setBooleanValue("startOnNewPage", false);
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("numbering", true);
      p.setStringValue("iconMode", "NOICON");
      p.setStringValue("iconModule", "");
      p.setBooleanValue("bookmark", true);

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          // All four children share this one CallerContext, so each of them reads the container as
          // input.
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      // Changing the order of these four calls changes the order of the output inside the
      // subsection: text, note, external documents, then diagrams.
      evalN14(context );
          evalN15(context );
          evalN16(context );
          evalN17(context );

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("50c3f114-5cc1-4719-8621-96108397dd2b", "BusinessRules", ex);
    }
  }


  /**
   * Writes the translated ContainerDescription text in the Texte style with Policepardfaut
   * characters. It has no children and no bookmark; missing_replacement is empty and
   * ignore_missing is false.
   */
  private void evalN14(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("4b55a86e-db5f-43ec-9f6f-f16c6bf37e8b", "ContainerDescription", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Policepardfaut");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("4b55a86e-db5f-43ec-9f6f-f16c6bf37e8b.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("4b55a86e-db5f-43ec-9f6f-f16c6bf37e8b", "BusinessRules", ex);
    }
  }


  /**
   * Prints the container's description note from ModelerModule in the Normal paragraph style with
   * no character style. ignore_missing is true, and alineaMode WhenNamed uses the lev character
   * style with the Normal paragraph style for that alinea. evalN32 repeats the same settings for
   * business rules.
   */
  private void evalN15(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("1470f34b-6acd-4cb5-a77c-1c070e896f46", "Description", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");

      Parameters p = currentNode.getParameters();
      
      // The note type is identified by module name and note type name together; both must match
      // for a note to be printed.
      p.setStringValue("noteTypeModule", "ModelerModule");
      p.setStringValue("noteTypeName", "description");
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Normal");
      p.setStringValue("missing_replacement", getI18nString(""));
      p.setBooleanValue("ignore_missing", true);
      // alineaMode controls the alinea text that accompanies the note; the WhenNamed setting is
      // left to the note production type to interpret.
      p.setStringValue("alineaMode", "WhenNamed");
      // lev keeps its name for OPENXML, HTML, PPT and ODP and maps to Strong_20_Emphasis for ODT.
      p.setStringValue("alineaCharacterStyle", "lev");
      p.setStringValue("alineParagraphStyle", "Normal");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("1470f34b-6acd-4cb5-a77c-1c070e896f46", "BusinessRules", ex);
    }
  }


  /**
   * Navigates from the container to its external documents named other, typed as Element.
   * Documents tagged nodoc are dropped, and each remaining one is produced through evalN18. A
   * container without such documents adds nothing here.
   */
  private void evalN16(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("dd382cf8-cd80-483b-b7c8-ec36df8bf732", "Get Rich Description Note", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRuleContainer.class);
      p.setMetaclassValue("outputType", Element.class);
      // Only external documents named other are followed here; the rule path in evalN33 asks for
      // business_rule instead.
      p.setStringValue("externDocName", "other");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN18(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("dd382cf8-cd80-483b-b7c8-ec36df8bf732", "BusinessRules", ex);
    }
  }


  /**
   * Inserts the external document received as input. No parameters are set on the node, so
   * ExternDocumentType's defaults apply throughout.
   */
  private void evalN18(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("fcf55c4d-a127-48ec-b7ef-ce3e707c7fb5", "Rich Note", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), "");


      // The sub context carries the document reached by evalN16, which is what this production
      // node inserts.
      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("fcf55c4d-a127-48ec-b7ef-ce3e707c7fb5", "BusinessRules", ex);
    }
  }


  /**
   * Follows the Product relation from the container to StaticDiagram elements stereotyped
   * business_rule_diagram. For each diagram kept after the nodoc filter it runs three steps in
   * order: the diagram image (evalN19), its description notes (evalN20) and a closing CR paragraph
   * (evalN21). With two diagrams the output runs image, notes, CR, image, notes, CR.
   */
  private void evalN17(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("7851fba1-d26e-437e-a2b0-d5206368ca63", "Get business rules diagrams", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRuleContainer.class);
      p.setMetaclassValue("outputType", StaticDiagram.class);
      p.setStringValue("inputStereotype", "None");
      // Product is the relation from the container to its diagrams. Diagrams that lack the
      // business_rule_diagram stereotype are left out.
      p.setStringValue("relation", "Product");
      p.setStringValue("outputStereotype", "business_rule_diagram");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          // Indexes count diagrams after nodoc removal, so the first kept diagram always has index
          // 0.
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN19(context );
            // The second and third steps each get a freshly built CallerContext with the same
            // diagram, index and count as the first step's context.
            evalN20(new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()));
            evalN21(new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()));
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("7851fba1-d26e-437e-a2b0-d5206368ca63", "BusinessRules", ex);
    }
  }


  /**
   * Renders the diagram in the Texte paragraph style with a translated caption, resized under the
   * DOCUMENT policy. The mapping parameter holds a Python-syntax getMapping function that returns
   * each element unchanged, and isMapSpecified is false. hasProduced starts as false.
   */
  private void evalN19(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("adde39dd-b6bf-40db-8d93-02db005543e5", "Business Rule diagram", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");

      Parameters p = currentNode.getParameters();
        
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("caption", getI18nString("adde39dd-b6bf-40db-8d93-02db005543e5.caption"));
      p.setBooleanValue("hasProduced", false);
      p.setBooleanValue("isMapSpecified", false);
      // The script's getMapping returns elt itself, so a hyperlink computed through this mapping
      // targets the element shown in the diagram.
      p.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
      // DOCUMENT is the resizing policy; the same value is used for rule diagrams in evalN38.
      p.setStringValue("resizingPolicy", "DOCUMENT");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("adde39dd-b6bf-40db-8d93-02db005543e5", "BusinessRules", ex);
    }
  }


  /**
   * Finds notes named description on the diagram (input ModelElement, output Note) and writes each
   * one not tagged nodoc through evalN22. A diagram with no such note yields nothing, and the
   * following CR paragraph still follows the image.
   */
  private void evalN20(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("246b023d-5c1d-4bf8-b789-a6f824912459", "Get Description Note", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", ModelElement.class);
      p.setMetaclassValue("outputType", Note.class);
      // The note is selected by its name, description, the same note that evalN15 prints for
      // containers.
      p.setStringValue("noteName", "description");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN22(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("246b023d-5c1d-4bf8-b789-a6f824912459", "BusinessRules", ex);
    }
  }


  /**
   * Writes one paragraph per diagram note in the Texte style. Its text comes from the bundle under
   * this node's id followed by .text, and it has no children.
   */
  private void evalN22(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("46173202-aa60-4df9-943d-ed4e5fc85e9f", "Diagram Note Description", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Policepardfaut");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("46173202-aa60-4df9-943d-ed4e5fc85e9f.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("46173202-aa60-4df9-943d-ed4e5fc85e9f", "BusinessRules", ex);
    }
  }


  /**
   * Paragraph named CR in the Normal style with no character style, written after each diagram and
   * its notes. Its text is translated, so the content it produces can differ between en and fr.
   */
  private void evalN21(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("824843ea-7a95-499f-a1d7-9cc268681399", "CR", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      // None is registered as a character style in every format; ODT maps it to Standard.
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Normal");
      p.setStringValue("text", getI18nString("824843ea-7a95-499f-a1d7-9cc268681399.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("824843ea-7a95-499f-a1d7-9cc268681399", "BusinessRules", ex);
    }
  }


  /**
   * Subsection that holds the container's rules. It does not start on a new page, is numbered and
   * bookmarked, and takes its title from the bundle. Its only child, evalN23, walks the
   * container's owned rules and their sub rules.
   */
  private void evalN13(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("acd2d15a-a015-4608-a5f0-d6d9fa46a1d5", "SectionBusinessRules", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");

      Parameters p = currentNode.getParameters();
        
      p.setStringValue("sectionStyle", "Titre n+1");
      p.setStringValue("text", getI18nString("acd2d15a-a015-4608-a5f0-d6d9fa46a1d5.text"));
      p.setStringValue("missing_replacement", getI18nString("acd2d15a-a015-4608-a5f0-d6d9fa46a1d5.missing_replacement"));
      p.setBooleanValue("startOnNewPage", false);
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("numbering", true);
      p.setStringValue("iconMode", "NOICON");
      p.setStringValue("iconModule", "");
      p.setBooleanValue("bookmark", true);

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      // The rule walk receives the container as input through this shared context.
      evalN23(context );

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("acd2d15a-a015-4608-a5f0-d6d9fa46a1d5", "BusinessRules", ex);
    }
  }


  /**
   * Navigates OwnedRule from the container to its BusinessRule elements. Each kept rule is
   * documented first by evalN24, and its sub rules then by evalN25, so a rule's sub rules always
   * follow it directly. With owned rules A and B, where A has sub rules A1 and A2, the output
   * order is A, A1, A2, B.
   */
  private void evalN23(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("bba16bb0-d6af-49eb-9369-9378381bc6bc", "Foreach BusinessRule", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRuleContainer.class);
      p.setMetaclassValue("outputType", BusinessRule.class);
      p.setStringValue("inputStereotype", "None");
      // OwnedRule reaches only the rules owned directly by the container; nested rules are reached
      // through SubRule in evalN25.
      p.setStringValue("relation", "OwnedRule");
      p.setStringValue("outputStereotype", "None");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          // Rules keep the navigation order because sort is false here, unlike the sorted index in
          // evalN8.
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN24(context );
            // Sub rules are processed right after their parent rule, and before the next owned
            // rule.
            evalN25(new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()));
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("bba16bb0-d6af-49eb-9369-9378381bc6bc", "BusinessRules", ex);
    }
  }


  /**
   * Delegates to evalN26, the block of content shared by owned rules and sub rules.
   */
  private void evalN24(CallerContext callerContext)
    throws TemplateNodeException
  {
    evalN26(callerContext);
  }


  /**
   * Follows SubRule from a rule to its sub rules. For each one kept after the nodoc filter, it
   * documents the sub rule (evalN27) and then recurses through evalN28 into that sub rule's own
   * sub rules. The recursion stops at a rule whose navigation returns no sub rules, since the loop
   * body then never runs. For a rule R with sub rules S and T, where S has sub rule U, the output
   * after R is S, U, T.
   */
  private void evalN25(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("4992107c-5b37-4423-a57a-f4cde1aaf4e7", "Foreach Sub BusinessRule", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRule.class);
      p.setMetaclassValue("outputType", BusinessRule.class);
      p.setStringValue("inputStereotype", "None");
      // SubRule is the relation from a rule to its sub rules. Indexes restart at 0 in each
      // sub-rule list.
      p.setStringValue("relation", "SubRule");
      p.setStringValue("outputStereotype", "None");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            // The sub rule is documented in full before its own children are visited, which gives
            // a depth-first order with parents first.
            evalN27(context );
            // The recursive step gets a fresh CallerContext for the same sub rule, so evalN25
            // navigates from the sub rule rather than from its parent.
            evalN28(new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()));
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("4992107c-5b37-4423-a57a-f4cde1aaf4e7", "BusinessRules", ex);
    }
  }


  /**
   * Documents a sub rule exactly as an owned rule is documented, through evalN26.
   */
  private void evalN27(CallerContext callerContext)
    throws TemplateNodeException
  {
    evalN26(callerContext);
  }


  /**
   * Recursion point: runs evalN25 again with the sub rule as input, so the depth of nesting
   * follows the depth of sub rules in the model.
   */
  private void evalN28(CallerContext callerContext)
    throws TemplateNodeException
  {
    evalN25(callerContext);
  }


  /**
   * Group node that lays out one rule's content in a fixed order: name paragraph, relation
   * paragraphs, definition, description note, external documents, diagrams and property table. All
   * seven steps receive the same CallerContext and so read the same rule. A failure in any step
   * stops the remaining steps and propagates up to activate.
   */
  private void evalN26(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      // The name paragraph comes first because it carries the bookmark that the index references
      // land on.
      evalN29(callerContext);
      evalN30(callerContext);
      evalN31(callerContext);
      evalN32(callerContext);
      evalN33(callerContext);
      evalN34(callerContext);
      evalN35(callerContext);
      return;
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("aa6cd847-53b4-4bd5-8995-a22351166a0e", "BusinessRules", ex);
    }
  }


  /**
   * Writes the rule's name paragraph in the Soustitre style with bookmark set to true. Its node id
   * is the value that evalN10's reference parameter holds, so this paragraph is where the index
   * entries point.
   */
  private void evalN29(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("af56f34d-ca41-4b7f-bf46-3cee304f925a", "NameOfBusinessRule", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Policepardfaut");
      // Soustitre becomes Sous-titre for OPENXML and SousTitre for ODT, and keeps its name in the
      // other formats.
      p.setStringValue("paragraphStyle", "Soustitre");
      p.setStringValue("text", getI18nString("af56f34d-ca41-4b7f-bf46-3cee304f925a.text"));
      p.setBooleanValue("ignore_missing", false);
      // The only paragraph in the tree with a bookmark. Turning it off would leave the references
      // from the index with no bookmark to land on.
      p.setBooleanValue("bookmark", true);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("af56f34d-ca41-4b7f-bf46-3cee304f925a", "BusinessRules", ex);
    }
  }


  /**
   * Delegates to evalN36, the group of four relation paragraphs.
   */
  private void evalN30(CallerContext callerContext)
    throws TemplateNodeException
  {
    evalN36(callerContext);
  }


  /**
   * Definition paragraph in the Paragraphedeliste style with Policepardfaut characters. Its text
   * is translated, and it has no children and no bookmark.
   */
  private void evalN31(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("fdd8406e-7b02-4df6-8986-eb07c60f8393", "DefinitionOfBusinessRule", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Policepardfaut");
      // Paragraphedeliste maps to ParagrapheDeListe for ODT and keeps its name in the other
      // formats.
      p.setStringValue("paragraphStyle", "Paragraphedeliste");
      p.setStringValue("text", getI18nString("fdd8406e-7b02-4df6-8986-eb07c60f8393.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("fdd8406e-7b02-4df6-8986-eb07c60f8393", "BusinessRules", ex);
    }
  }


  /**
   * The same note production as evalN15, applied here to the rule: the description note from
   * ModelerModule in the Normal style, with ignore_missing true and the alinea in lev.
   */
  private void evalN32(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("15873492-490c-4f48-8aad-b19500f3f829", "Description", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("noteTypeModule", "ModelerModule");
      p.setStringValue("noteTypeName", "description");
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Normal");
      p.setStringValue("missing_replacement", getI18nString(""));
      p.setBooleanValue("ignore_missing", true);
      p.setStringValue("alineaMode", "WhenNamed");
      p.setStringValue("alineaCharacterStyle", "lev");
      p.setStringValue("alineParagraphStyle", "Normal");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("15873492-490c-4f48-8aad-b19500f3f829", "BusinessRules", ex);
    }
  }


  /**
   * Follows the rule's external documents named business_rule, drops those tagged nodoc and
   * produces each one through evalN37. The container path in evalN16 asks for documents named
   * other instead.
   */
  private void evalN33(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("ad59739e-5f6f-404d-a135-3f516dc0ea1f", "Get Rich business_rule Note", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRule.class);
      p.setMetaclassValue("outputType", Element.class);
      // The name selects which of the rule's external documents are included; documents under any
      // other name are not followed.
      p.setStringValue("externDocName", "business_rule");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN37(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("ad59739e-5f6f-404d-a135-3f516dc0ea1f", "BusinessRules", ex);
    }
  }


  /**
   * Inserts one external document with the default ExternDocumentType settings, exactly as evalN18
   * does for containers.
   */
  private void evalN37(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("f848204e-28b3-4c83-ac6d-a01eb156076d", "Rich Note", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), "");


      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("f848204e-28b3-4c83-ac6d-a01eb156076d", "BusinessRules", ex);
    }
  }


  /**
   * The same diagram walk as evalN17 but starting from a BusinessRule: the Product relation to
   * StaticDiagram elements stereotyped business_rule_diagram, then image, notes and CR for each
   * diagram through evalN38, evalN39 and evalN40.
   */
  private void evalN34(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("d5abe53b-7d7f-4a8a-a1aa-bbd06740cac3", "Get business rules diagrams", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRule.class);
      p.setMetaclassValue("outputType", StaticDiagram.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("relation", "Product");
      p.setStringValue("outputStereotype", "business_rule_diagram");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN38(context );
            evalN39(new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()));
            evalN40(new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()));
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("d5abe53b-7d7f-4a8a-a1aa-bbd06740cac3", "BusinessRules", ex);
    }
  }


  /**
   * Diagram image for one of the rule's diagrams. Its parameters are identical to evalN19,
   * including the identity getMapping script and DOCUMENT resizing; only the node id and the
   * caption key differ.
   */
  private void evalN38(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("d73276e5-49c0-4c63-88a5-baed4fffc26e", "Business Rule diagram", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");

      Parameters p = currentNode.getParameters();
        
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("caption", getI18nString("d73276e5-49c0-4c63-88a5-baed4fffc26e.caption"));
      p.setBooleanValue("hasProduced", false);
      p.setBooleanValue("isMapSpecified", false);
      p.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
      p.setStringValue("resizingPolicy", "DOCUMENT");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("d73276e5-49c0-4c63-88a5-baed4fffc26e", "BusinessRules", ex);
    }
  }


  /**
   * Writes the description notes of a rule diagram, each through evalN41. It mirrors evalN20 with
   * its own node id.
   */
  private void evalN39(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("33fac198-3b94-4606-a5b4-af6479216184", "Get Description Note", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", ModelElement.class);
      p.setMetaclassValue("outputType", Note.class);
      p.setStringValue("noteName", "description");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN41(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("33fac198-3b94-4606-a5b4-af6479216184", "BusinessRules", ex);
    }
  }


  /**
   * One paragraph per diagram note in the Texte style, mirroring evalN22 but with its own
   * translation key.
   */
  private void evalN41(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("15669360-3b31-473a-a346-ee944daf0204", "Diagram Note Description", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Policepardfaut");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("15669360-3b31-473a-a346-ee944daf0204.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("15669360-3b31-473a-a346-ee944daf0204", "BusinessRules", ex);
    }
  }


  /**
   * CR paragraph written after each rule diagram block, mirroring evalN21 with its own translation
   * key.
   */
  private void evalN40(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("227edf80-83a9-46a8-9ed6-9fb015460ec0", "CR", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Normal");
      p.setStringValue("text", getI18nString("227edf80-83a9-46a8-9ed6-9fb015460ec0.text"));
      p.setBooleanValue("ignore_missing", false);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("227edf80-83a9-46a8-9ed6-9fb015460ec0", "BusinessRules", ex);
    }
  }


  /**
   * Delegates to evalN42, which wraps the property table.
   */
  private void evalN35(CallerContext callerContext)
    throws TemplateNodeException
  {
    evalN42(callerContext);
  }


  /**
   * Group node around the single property table call. Wrapped failures are labelled with the
   * group's own id.
   */
  private void evalN42(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      evalN43(callerContext);
      return;
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("1dbc4a6b-c791-493e-8d15-a1733456efe6", "BusinessRules", ex);
    }
  }


  /**
   * Analyst property table for the rule, with its table and header both centered and its caption
   * translated. Content is set to CURRENT. The TrameclaireAccent1 table style becomes
   * Trameclaire-Accent1 for OPENXML and keeps its name for HTML and ODT.
   */
  private void evalN43(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("c8a4ca3b-2102-46d4-ac5a-c13483c0aa94", "Analyst Property Table", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType"), "");

      Parameters p = currentNode.getParameters();
        
      p.setStringValue("caption", getI18nString("c8a4ca3b-2102-46d4-ac5a-c13483c0aa94.caption"));
      p.setStringValue("headerAlignment", "CENTER");
      p.setStringValue("tableAlignment", "CENTER");
      // This name must exist in getStyleMap for each format; all five cases register it with TABLE
      // applicability.
      p.setStringValue("tableStyle", "TrameclaireAccent1");
      // CURRENT is passed as written; the property table type decides what it shows for that
      // value.
      p.setStringValue("content", "CURRENT");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("c8a4ca3b-2102-46d4-ac5a-c13483c0aa94", "BusinessRules", ex);
    }
  }


  /**
   * Group node that produces four relation paragraphs in order: implemented by, refines, related
   * to and refers to. Each one follows one kind of dependency from the rule and lists the model
   * elements found at the other end of those dependencies.
   */
  private void evalN36(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      // All four share the rule's CallerContext, so each of them starts its navigation from the
      // same rule.
      evalN44(callerContext);
      evalN45(callerContext);
      evalN46(callerContext);
      evalN47(callerContext);
      return;
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("4970441e-e745-4c9a-9a14-85e963a4bd23", "BusinessRules", ex);
    }
  }


  /**
   * Paragraph that introduces the elements implementing the rule, in the Texte style with no
   * character style. ignore_missing is true here, as in the three sibling relation paragraphs. The
   * list of elements is generated inside the paragraph by evalN48.
   */
  private void evalN44(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("727272de-7ca2-487f-9b49-8db71b221650", "implemented by", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("727272de-7ca2-487f-9b49-8db71b221650.text"));
      // The four relation paragraphs set ignore_missing to true; the other paragraphs in the tree
      // set it to false.
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      // The dependency navigation runs inside the open paragraph, so any list it produces is part
      // of that paragraph.
      evalN48(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("727272de-7ca2-487f-9b49-8db71b221650", "BusinessRules", ex);
    }
  }


  /**
   * Follows ImpactedDependency from the rule to Dependency links stereotyped implement, and feeds
   * each kept dependency to evalN49. This is the only relation paragraph that uses
   * ImpactedDependency; the other three use DependsOnDependency.
   */
  private void evalN48(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("a64162f3-8b47-4d19-afbf-36ef26fac439", "ImpactedDependency - implement", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRule.class);
      p.setMetaclassValue("outputType", Dependency.class);
      p.setStringValue("inputStereotype", "None");
      // The relation and stereotype together select the dependencies; a dependency with a
      // different stereotype is not returned.
      p.setStringValue("relation", "ImpactedDependency");
      // Only implement passes here; the siblings filter on refine, related and refers.
      p.setStringValue("outputStereotype", "implement");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN49(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("a64162f3-8b47-4d19-afbf-36ef26fac439", "BusinessRules", ex);
    }
  }


  /**
   * Comma-separated list whose text and start, end and inner separators are all translated, so the
   * punctuation can differ between en and fr. A new list node is built for each dependency, so two
   * implement dependencies produce two separate lists. The items come from evalN50, which runs
   * between beginProduction and endProduction of the list.
   */
  private void evalN49(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("04a0097f-a10e-4916-bf6a-809197a863c1", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("text", getI18nString("04a0097f-a10e-4916-bf6a-809197a863c1.text"));
      p.setStringValue("startSeparator", getI18nString("04a0097f-a10e-4916-bf6a-809197a863c1.startSeparator"));
      p.setStringValue("endSeparator", getI18nString("04a0097f-a10e-4916-bf6a-809197a863c1.endSeparator"));
      p.setStringValue("separator", getI18nString("04a0097f-a10e-4916-bf6a-809197a863c1.separator"));
      // Emphaseple maps to EmphasePale for ODT and keeps its name in the other formats.
      p.setStringValue("characterStyle", "Emphaseple");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      // The dependency is the input here; the elements listed are found from it by evalN50.
      evalN50(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("04a0097f-a10e-4916-bf6a-809197a863c1", "BusinessRules", ex);
    }
  }


  /**
   * Follows Impacted from the dependency to the ModelElement on that side, and writes each kept
   * element through evalN51. The index and count given to each item are what the list can use to
   * place its separators.
   */
  private void evalN50(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("3b52e594-caa5-48c1-949b-49626efa0c88", "Impacted - ModelElement", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", Dependency.class);
      p.setMetaclassValue("outputType", ModelElement.class);
      p.setStringValue("inputStereotype", "None");
      // Impacted is the end of the dependency that is reached from here; the DependsOn navigations
      // of the other three relations use the other end.
      p.setStringValue("relation", "Impacted");
      p.setStringValue("outputStereotype", "None");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN51(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("3b52e594-caa5-48c1-949b-49626efa0c88", "BusinessRules", ex);
    }
  }


  /**
   * Character run styled Accentuation with translated text, one for each element in the list.
   */
  private void evalN51(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("b69bf44b-245d-41a8-a974-79f476d79836", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

      Parameters p = currentNode.getParameters();
      
      // Accentuation becomes Emphasis for ODT and keeps its name elsewhere.
      p.setStringValue("characterStyle", "Accentuation");
      p.setStringValue("text", getI18nString("b69bf44b-245d-41a8-a974-79f476d79836.text"));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("b69bf44b-245d-41a8-a974-79f476d79836", "BusinessRules", ex);
    }
  }


  /**
   * Refines paragraph, with the same shape and settings as evalN44; its list comes from refine
   * dependencies through evalN52.
   */
  private void evalN45(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("1871ee6e-a9c4-41a7-8585-72249dde6eff", "refines", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("1871ee6e-a9c4-41a7-8585-72249dde6eff.text"));
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      evalN52(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("1871ee6e-a9c4-41a7-8585-72249dde6eff", "BusinessRules", ex);
    }
  }


  /**
   * Follows DependsOnDependency from the rule to Dependency links stereotyped refine, and passes
   * each kept link to evalN53.
   */
  private void evalN52(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("85c9fe00-7761-4b46-83a3-7b64a3c31a83", "DependsOnDependency - refine", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRule.class);
      p.setMetaclassValue("outputType", Dependency.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("relation", "DependsOnDependency");
      // Only dependencies stereotyped refine pass this navigation.
      p.setStringValue("outputStereotype", "refine");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN53(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("85c9fe00-7761-4b46-83a3-7b64a3c31a83", "BusinessRules", ex);
    }
  }


  /**
   * Translated comma-separated list built for each refine dependency, styled Emphaseple, with its
   * items coming from evalN54.
   */
  private void evalN53(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("de051884-a6a8-4dcc-9929-d42a89df85df", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("text", getI18nString("de051884-a6a8-4dcc-9929-d42a89df85df.text"));
      p.setStringValue("startSeparator", getI18nString("de051884-a6a8-4dcc-9929-d42a89df85df.startSeparator"));
      p.setStringValue("endSeparator", getI18nString("de051884-a6a8-4dcc-9929-d42a89df85df.endSeparator"));
      p.setStringValue("separator", getI18nString("de051884-a6a8-4dcc-9929-d42a89df85df.separator"));
      p.setStringValue("characterStyle", "Emphaseple");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      evalN54(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("de051884-a6a8-4dcc-9929-d42a89df85df", "BusinessRules", ex);
    }
  }


  /**
   * Follows DependsOn from the dependency to its ModelElement and writes each kept element through
   * evalN55.
   */
  private void evalN54(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("e9f7d631-efcc-46b6-8e0f-ead604adbe81", "DependsOn - ModelElement", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", Dependency.class);
      p.setMetaclassValue("outputType", ModelElement.class);
      p.setStringValue("inputStereotype", "None");
      // DependsOn selects the element that the dependency points to, as opposed to Impacted in
      // evalN50.
      p.setStringValue("relation", "DependsOn");
      p.setStringValue("outputStereotype", "None");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN55(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("e9f7d631-efcc-46b6-8e0f-ead604adbe81", "BusinessRules", ex);
    }
  }


  /**
   * Character run in the Accentuation style with translated text, one for each element that a
   * refine dependency depends on.
   */
  private void evalN55(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("26f093fe-d302-4bd0-90bb-692e44278539", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Accentuation");
      p.setStringValue("text", getI18nString("26f093fe-d302-4bd0-90bb-692e44278539.text"));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("26f093fe-d302-4bd0-90bb-692e44278539", "BusinessRules", ex);
    }
  }


  /**
   * Related-to paragraph, with the same settings as evalN44; its list comes from dependencies
   * stereotyped related, through evalN56.
   */
  private void evalN46(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("b9d93a61-a908-4723-9c4c-f9268dbe7e95", "related to ", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("b9d93a61-a908-4723-9c4c-f9268dbe7e95.text"));
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      evalN56(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("b9d93a61-a908-4723-9c4c-f9268dbe7e95", "BusinessRules", ex);
    }
  }


  /**
   * Follows DependsOnDependency from the rule to links stereotyped related and passes each kept
   * link to evalN57.
   */
  private void evalN56(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("be89eedf-5b0b-43a7-b227-7d98d7e34f9d", "DependsOnDependency - related", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRule.class);
      p.setMetaclassValue("outputType", Dependency.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("relation", "DependsOnDependency");
      // Only the related stereotype passes; the navigation is otherwise identical to evalN52 and
      // evalN60.
      p.setStringValue("outputStereotype", "related");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN57(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("be89eedf-5b0b-43a7-b227-7d98d7e34f9d", "BusinessRules", ex);
    }
  }


  /**
   * Translated comma-separated list built for each related dependency, styled Emphaseple, with its
   * items coming from evalN58.
   */
  private void evalN57(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("880719d9-40d6-4100-9107-f46b336caf25", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("text", getI18nString("880719d9-40d6-4100-9107-f46b336caf25.text"));
      p.setStringValue("startSeparator", getI18nString("880719d9-40d6-4100-9107-f46b336caf25.startSeparator"));
      p.setStringValue("endSeparator", getI18nString("880719d9-40d6-4100-9107-f46b336caf25.endSeparator"));
      p.setStringValue("separator", getI18nString("880719d9-40d6-4100-9107-f46b336caf25.separator"));
      p.setStringValue("characterStyle", "Emphaseple");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      evalN58(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("880719d9-40d6-4100-9107-f46b336caf25", "BusinessRules", ex);
    }
  }


  /**
   * Follows DependsOn from a related dependency to its ModelElement and writes each kept element
   * through evalN59.
   */
  private void evalN58(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("e73d1f63-b109-495c-b2d4-eac6d46ca115", "DependsOn - ModelElement", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", Dependency.class);
      p.setMetaclassValue("outputType", ModelElement.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("relation", "DependsOn");
      p.setStringValue("outputStereotype", "None");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN59(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("e73d1f63-b109-495c-b2d4-eac6d46ca115", "BusinessRules", ex);
    }
  }


  /**
   * Character run in the Accentuation style with translated text, one for each element reached
   * from a related dependency.
   */
  private void evalN59(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("4a6b03e6-c2ac-429b-b527-7829ac1a3916", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Accentuation");
      p.setStringValue("text", getI18nString("4a6b03e6-c2ac-429b-b527-7829ac1a3916.text"));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("4a6b03e6-c2ac-429b-b527-7829ac1a3916", "BusinessRules", ex);
    }
  }


  /**
   * Refers-to paragraph, with the same settings as evalN44; its list comes from dependencies
   * stereotyped refers, through evalN60.
   */
  private void evalN47(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("4a8c86e5-e7b2-474a-927c-67d970cc72c7", "refers to ", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "None");
      p.setStringValue("paragraphStyle", "Texte");
      p.setStringValue("text", getI18nString("4a8c86e5-e7b2-474a-927c-67d970cc72c7.text"));
      p.setBooleanValue("ignore_missing", true);
      p.setBooleanValue("bookmark", false);
      p.setStringValue("missing_replacement", getI18nString(""));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      evalN60(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("4a8c86e5-e7b2-474a-927c-67d970cc72c7", "BusinessRules", ex);
    }
  }


  /**
   * Follows DependsOnDependency from the rule to links stereotyped refers and passes each kept
   * link to evalN61.
   */
  private void evalN60(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("4d26bd1c-bbbe-4caa-a582-2864b7ec9a20", "DependsOnDependency - refers", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", BusinessRule.class);
      p.setMetaclassValue("outputType", Dependency.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("relation", "DependsOnDependency");
      // Only the refers stereotype passes this navigation.
      p.setStringValue("outputStereotype", "refers");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN61(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("4d26bd1c-bbbe-4caa-a582-2864b7ec9a20", "BusinessRules", ex);
    }
  }


  /**
   * Translated comma-separated list built for each refers dependency, styled Emphaseple, with its
   * items coming from evalN62.
   */
  private void evalN61(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("48f6b6f5-330d-482f-9283-e3a66555051f", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("text", getI18nString("48f6b6f5-330d-482f-9283-e3a66555051f.text"));
      p.setStringValue("startSeparator", getI18nString("48f6b6f5-330d-482f-9283-e3a66555051f.startSeparator"));
      p.setStringValue("endSeparator", getI18nString("48f6b6f5-330d-482f-9283-e3a66555051f.endSeparator"));
      p.setStringValue("separator", getI18nString("48f6b6f5-330d-482f-9283-e3a66555051f.separator"));
      p.setStringValue("characterStyle", "Emphaseple");

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
        
          CallerContext context = new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex()); 
    
      evalN62(context );
    
    if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("48f6b6f5-330d-482f-9283-e3a66555051f", "BusinessRules", ex);
    }
  }


  /**
   * Follows DependsOn from a refers dependency to its ModelElement and writes each kept element
   * through evalN63.
   */
  private void evalN62(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("157a09d3-9bee-431a-8962-1012522798ec", "DependsOn - ModelElement", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setBooleanValue("sort", false);
      p.setBooleanValue("sequenceMode", true);
      p.setMetaclassValue("inputType", Dependency.class);
      p.setMetaclassValue("outputType", ModelElement.class);
      p.setStringValue("inputStereotype", "None");
      p.setStringValue("relation", "DependsOn");
      p.setStringValue("outputStereotype", "None");

          IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
        
          INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
          List<? extends MObject> outputList = navigationBehavior.navigate(genCtx, currentContext);
          filterNoDoc(outputList);
        
          for (int i=0; i < outputList.size(); i++)
          {
            CallerContext context = new CallerContext(genCtx, currentContext, outputList.get(i), i, outputList.size()); 
    
            evalN63(context );
          }
        
      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("157a09d3-9bee-431a-8962-1012522798ec", "BusinessRules", ex);
    }
  }


  /**
   * Character run in the Accentuation style with translated text, one for each element reached
   * from a refers dependency. It is the last leaf of the rule's relation paragraphs.
   */
  private void evalN63(CallerContext callerContext)
    throws TemplateNodeException
  {
    try
    {
      ITemplateNode currentNode  = new TemplateNode("b9dd160e-7bff-40e8-b797-516a1047abf2", "", 
              NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

      Parameters p = currentNode.getParameters();
      
      p.setStringValue("characterStyle", "Accentuation");
      p.setStringValue("text", getI18nString("b9dd160e-7bff-40e8-b797-516a1047abf2.text"));

      IterationContext currentContext = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext, currentNode);
      IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
      productionBehavior.beginProduction(genCtx, currentContext);
      new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

      if (productionBehavior.endProduction(genCtx, currentContext))
          genCtx.incrementProductionCount();


      return;
      
    }
    catch (TemplateNodeException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      logger.error(ex);
      throw new TemplateNodeException("b9dd160e-7bff-40e8-b797-516a1047abf2", "BusinessRules", ex);
    }
  }
  /**
   * The same name is passed as the template label in every TemplateNodeException this class
   * throws.
   */
  public String getTemplateName()
  {
    return "BusinessRules";
  }

  /**
   * Matches the DocxCompatible, OdtCompatible and HtmlCompatible flags set on the document node in
   * evalN0.
   */
  public DocumentFormat[] getCompatibleFormats()
  {
    return new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT };
  }

  /**
   * Joins five lines with carriage returns. The fourth line is empty, so a blank line separates
   * the purpose, scope and timing lines from the closing summary. The last line has no separator
   * after it.
   */
  public String getTemplateDescription()
  {
    String description = "";
    description = description + "Purpose: Business rule analysis." + "\r";
    description = description + "Applies to: Business rule containers, Analyst project" + "\r";
    description = description + "When: At the beginning of a project." + "\r";
    description = description + "" + "\r";
    description = description + "Documents business rules.";
    return description;
  }

  /**
   * Builds a StyleMap for one format by registering every template style name with its
   * applicability and the name it takes in that format. OPENXML, HTML, PPT and ODP mostly keep
   * names as they are, while ODT renames many of them; Titre1, for example, becomes Heading_20_1
   * and Accentuation becomes Emphasis.
   */
  public StyleMap getStyleMap(DocumentFormat format)
  {
    StyleMap map = new StyleMap(format);

    // The switch matches on format.toString(), so a format whose text differs from every case
    // label gets no entries registered here.
    switch (format.toString())
    {
      // Names are kept except for three table styles and Soustitre, which gain a hyphen:
      // ListeclaireAccent1 becomes Listeclaire-Accent1, Tramemoyenne1Accent1 becomes
      // Tramemoyenne1-Accent1, TrameclaireAccent1 becomes Trameclaire-Accent1 and Soustitre
      // becomes Sous-titre.
      case "OPENXML":
      {
        StyleMapEntry entry_Textedebulles = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry_Textedebulles.putMapping(format, "Textedebulles");
        map.register(entry_Textedebulles);
        StyleMapEntry entry_Policepardfaut = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry_Policepardfaut.putMapping(format, "Policepardfaut");
        map.register(entry_Policepardfaut);
        StyleMapEntry entry_Check = new StyleMapEntry("Check", Applicability.LIST, true);
        entry_Check.putMapping(format, "Check");
        map.register(entry_Check);
        StyleMapEntry entry_Section7 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry_Section7.putMapping(format, "Section7");
        map.register(entry_Section7);
        StyleMapEntry entry_Section8 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry_Section8.putMapping(format, "Section8");
        map.register(entry_Section8);
        StyleMapEntry entry_Section5 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry_Section5.putMapping(format, "Section5");
        map.register(entry_Section5);
        StyleMapEntry entry_Section6 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry_Section6.putMapping(format, "Section6");
        map.register(entry_Section6);
        StyleMapEntry entry_Lgende = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry_Lgende.putMapping(format, "Lgende");
        map.register(entry_Lgende);
        StyleMapEntry entry_Section9 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry_Section9.putMapping(format, "Section9");
        map.register(entry_Section9);
        StyleMapEntry entry_Titre7 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry_Titre7.putMapping(format, "Titre7");
        map.register(entry_Titre7);
        StyleMapEntry entry_Titre6 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry_Titre6.putMapping(format, "Titre6");
        map.register(entry_Titre6);
        StyleMapEntry entry_Emphaseple = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry_Emphaseple.putMapping(format, "Emphaseple");
        map.register(entry_Emphaseple);
        StyleMapEntry entry_Grilledutableau = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry_Grilledutableau.putMapping(format, "Grilledutableau");
        map.register(entry_Grilledutableau);
        StyleMapEntry entry_Titre9 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry_Titre9.putMapping(format, "Titre9");
        map.register(entry_Titre9);
        StyleMapEntry entry_IMAGE = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry_IMAGE.putMapping(format, "IMAGE");
        map.register(entry_IMAGE);
        StyleMapEntry entry_Titre8 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry_Titre8.putMapping(format, "Titre8");
        map.register(entry_Titre8);
        StyleMapEntry entry_Number = new StyleMapEntry("Number", Applicability.LIST, true);
        entry_Number.putMapping(format, "Number");
        map.register(entry_Number);
        StyleMapEntry entry_Section3 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry_Section3.putMapping(format, "Section3");
        map.register(entry_Section3);
        StyleMapEntry entry_Titre3 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry_Titre3.putMapping(format, "Titre3");
        map.register(entry_Titre3);
        StyleMapEntry entry_Section4 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry_Section4.putMapping(format, "Section4");
        map.register(entry_Section4);
        StyleMapEntry entry_Titre2 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry_Titre2.putMapping(format, "Titre2");
        map.register(entry_Titre2);
        StyleMapEntry entry_ListeclaireAccent1 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry_ListeclaireAccent1.putMapping(format, "Listeclaire-Accent1");
        map.register(entry_ListeclaireAccent1);
        StyleMapEntry entry_Section1 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry_Section1.putMapping(format, "Section1");
        map.register(entry_Section1);
        StyleMapEntry entry_Titre5 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry_Titre5.putMapping(format, "Titre5");
        map.register(entry_Titre5);
        StyleMapEntry entry_Section2 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry_Section2.putMapping(format, "Section2");
        map.register(entry_Section2);
        StyleMapEntry entry_Titre4 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry_Titre4.putMapping(format, "Titre4");
        map.register(entry_Titre4);
        StyleMapEntry entry_lev = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry_lev.putMapping(format, "lev");
        map.register(entry_lev);
        StyleMapEntry entry_Tramemoyenne1Accent1 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry_Tramemoyenne1Accent1.putMapping(format, "Tramemoyenne1-Accent1");
        map.register(entry_Tramemoyenne1Accent1);
        StyleMapEntry entry_Bullet = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry_Bullet.putMapping(format, "Bullet");
        map.register(entry_Bullet);
        StyleMapEntry entry_Soustitre = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry_Soustitre.putMapping(format, "Sous-titre");
        map.register(entry_Soustitre);
        StyleMapEntry entry_TableauNormal = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry_TableauNormal.putMapping(format, "TableauNormal");
        map.register(entry_TableauNormal);
        StyleMapEntry entry_Paragraphedeliste = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry_Paragraphedeliste.putMapping(format, "Paragraphedeliste");
        map.register(entry_Paragraphedeliste);
        StyleMapEntry entry_Titre1 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry_Titre1.putMapping(format, "Titre1");
        map.register(entry_Titre1);
        StyleMapEntry entry_Normal = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry_Normal.putMapping(format, "Normal");
        map.register(entry_Normal);
        StyleMapEntry entry_Accentuation = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry_Accentuation.putMapping(format, "Accentuation");
        map.register(entry_Accentuation);
        StyleMapEntry entry_Sansinterligne = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry_Sansinterligne.putMapping(format, "Sansinterligne");
        map.register(entry_Sansinterligne);
        StyleMapEntry entry_Texte = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry_Texte.putMapping(format, "Texte");
        map.register(entry_Texte);
        StyleMapEntry entry_TrameclaireAccent1 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry_TrameclaireAccent1.putMapping(format, "Trameclaire-Accent1");
        map.register(entry_TrameclaireAccent1);
        StyleMapEntry entry_None = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry_None.putMapping(format, "None");
        map.register(entry_None);
        break;
      }

      // Every style keeps its own name, including the table style names that the OPENXML case
      // rewrites with hyphens.
      case "HTML":
      {
        StyleMapEntry entry_Textedebulles = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry_Textedebulles.putMapping(format, "Textedebulles");
        map.register(entry_Textedebulles);
        StyleMapEntry entry_Policepardfaut = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry_Policepardfaut.putMapping(format, "Policepardfaut");
        map.register(entry_Policepardfaut);
        StyleMapEntry entry_Check = new StyleMapEntry("Check", Applicability.LIST, true);
        entry_Check.putMapping(format, "Check");
        map.register(entry_Check);
        StyleMapEntry entry_Section7 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry_Section7.putMapping(format, "Section7");
        map.register(entry_Section7);
        StyleMapEntry entry_Section8 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry_Section8.putMapping(format, "Section8");
        map.register(entry_Section8);
        StyleMapEntry entry_Section5 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry_Section5.putMapping(format, "Section5");
        map.register(entry_Section5);
        StyleMapEntry entry_Section6 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry_Section6.putMapping(format, "Section6");
        map.register(entry_Section6);
        StyleMapEntry entry_Lgende = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry_Lgende.putMapping(format, "Lgende");
        map.register(entry_Lgende);
        StyleMapEntry entry_Section9 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry_Section9.putMapping(format, "Section9");
        map.register(entry_Section9);
        StyleMapEntry entry_Titre7 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry_Titre7.putMapping(format, "Titre7");
        map.register(entry_Titre7);
        StyleMapEntry entry_Titre6 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry_Titre6.putMapping(format, "Titre6");
        map.register(entry_Titre6);
        StyleMapEntry entry_Emphaseple = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry_Emphaseple.putMapping(format, "Emphaseple");
        map.register(entry_Emphaseple);
        StyleMapEntry entry_Grilledutableau = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry_Grilledutableau.putMapping(format, "Grilledutableau");
        map.register(entry_Grilledutableau);
        StyleMapEntry entry_Titre9 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry_Titre9.putMapping(format, "Titre9");
        map.register(entry_Titre9);
        StyleMapEntry entry_IMAGE = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry_IMAGE.putMapping(format, "IMAGE");
        map.register(entry_IMAGE);
        StyleMapEntry entry_Titre8 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry_Titre8.putMapping(format, "Titre8");
        map.register(entry_Titre8);
        StyleMapEntry entry_Number = new StyleMapEntry("Number", Applicability.LIST, true);
        entry_Number.putMapping(format, "Number");
        map.register(entry_Number);
        StyleMapEntry entry_Section3 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry_Section3.putMapping(format, "Section3");
        map.register(entry_Section3);
        StyleMapEntry entry_Titre3 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry_Titre3.putMapping(format, "Titre3");
        map.register(entry_Titre3);
        StyleMapEntry entry_Section4 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry_Section4.putMapping(format, "Section4");
        map.register(entry_Section4);
        StyleMapEntry entry_Titre2 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry_Titre2.putMapping(format, "Titre2");
        map.register(entry_Titre2);
        StyleMapEntry entry_ListeclaireAccent1 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry_ListeclaireAccent1.putMapping(format, "ListeclaireAccent1");
        map.register(entry_ListeclaireAccent1);
        StyleMapEntry entry_Section1 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry_Section1.putMapping(format, "Section1");
        map.register(entry_Section1);
        StyleMapEntry entry_Titre5 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry_Titre5.putMapping(format, "Titre5");
        map.register(entry_Titre5);
        StyleMapEntry entry_Section2 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry_Section2.putMapping(format, "Section2");
        map.register(entry_Section2);
        StyleMapEntry entry_Titre4 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry_Titre4.putMapping(format, "Titre4");
        map.register(entry_Titre4);
        StyleMapEntry entry_lev = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry_lev.putMapping(format, "lev");
        map.register(entry_lev);
        StyleMapEntry entry_Tramemoyenne1Accent1 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry_Tramemoyenne1Accent1.putMapping(format, "Tramemoyenne1Accent1");
        map.register(entry_Tramemoyenne1Accent1);
        StyleMapEntry entry_Bullet = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry_Bullet.putMapping(format, "Bullet");
        map.register(entry_Bullet);
        StyleMapEntry entry_Soustitre = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry_Soustitre.putMapping(format, "Soustitre");
        map.register(entry_Soustitre);
        StyleMapEntry entry_TableauNormal = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry_TableauNormal.putMapping(format, "TableauNormal");
        map.register(entry_TableauNormal);
        StyleMapEntry entry_Paragraphedeliste = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry_Paragraphedeliste.putMapping(format, "Paragraphedeliste");
        map.register(entry_Paragraphedeliste);
        StyleMapEntry entry_Titre1 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry_Titre1.putMapping(format, "Titre1");
        map.register(entry_Titre1);
        StyleMapEntry entry_Normal = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry_Normal.putMapping(format, "Normal");
        map.register(entry_Normal);
        StyleMapEntry entry_Accentuation = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry_Accentuation.putMapping(format, "Accentuation");
        map.register(entry_Accentuation);
        StyleMapEntry entry_Sansinterligne = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry_Sansinterligne.putMapping(format, "Sansinterligne");
        map.register(entry_Sansinterligne);
        StyleMapEntry entry_Texte = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry_Texte.putMapping(format, "Texte");
        map.register(entry_Texte);
        StyleMapEntry entry_TrameclaireAccent1 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry_TrameclaireAccent1.putMapping(format, "TrameclaireAccent1");
        map.register(entry_TrameclaireAccent1);
        StyleMapEntry entry_None = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry_None.putMapping(format, "None");
        map.register(entry_None);
        break;
      }

      // Titre1 to Titre9 become Heading_20_1 to Heading_20_9; Policepardfaut and None both map to
      // Standard; Textedebulles maps to Normal, lev to Strong_20_Emphasis, Accentuation to
      // Emphasis and Emphaseple to EmphasePale. Soustitre, Paragraphedeliste and Sansinterligne
      // only change case. Section, list, caption, image and table styles keep their names.
      case "ODT":
      {
        StyleMapEntry entry_Textedebulles = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry_Textedebulles.putMapping(format, "Normal");
        map.register(entry_Textedebulles);
        StyleMapEntry entry_Policepardfaut = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry_Policepardfaut.putMapping(format, "Standard");
        map.register(entry_Policepardfaut);
        StyleMapEntry entry_Check = new StyleMapEntry("Check", Applicability.LIST, true);
        entry_Check.putMapping(format, "Check");
        map.register(entry_Check);
        StyleMapEntry entry_Section7 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry_Section7.putMapping(format, "Section7");
        map.register(entry_Section7);
        StyleMapEntry entry_Section8 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry_Section8.putMapping(format, "Section8");
        map.register(entry_Section8);
        StyleMapEntry entry_Section5 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry_Section5.putMapping(format, "Section5");
        map.register(entry_Section5);
        StyleMapEntry entry_Section6 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry_Section6.putMapping(format, "Section6");
        map.register(entry_Section6);
        StyleMapEntry entry_Lgende = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry_Lgende.putMapping(format, "Lgende");
        map.register(entry_Lgende);
        StyleMapEntry entry_Section9 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry_Section9.putMapping(format, "Section9");
        map.register(entry_Section9);
        StyleMapEntry entry_Titre7 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry_Titre7.putMapping(format, "Heading_20_7");
        map.register(entry_Titre7);
        StyleMapEntry entry_Titre6 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry_Titre6.putMapping(format, "Heading_20_6");
        map.register(entry_Titre6);
        StyleMapEntry entry_Emphaseple = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry_Emphaseple.putMapping(format, "EmphasePale");
        map.register(entry_Emphaseple);
        StyleMapEntry entry_Grilledutableau = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry_Grilledutableau.putMapping(format, "Grilledutableau");
        map.register(entry_Grilledutableau);
        StyleMapEntry entry_Titre9 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry_Titre9.putMapping(format, "Heading_20_9");
        map.register(entry_Titre9);
        StyleMapEntry entry_IMAGE = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry_IMAGE.putMapping(format, "IMAGE");
        map.register(entry_IMAGE);
        StyleMapEntry entry_Titre8 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry_Titre8.putMapping(format, "Heading_20_8");
        map.register(entry_Titre8);
        StyleMapEntry entry_Number = new StyleMapEntry("Number", Applicability.LIST, true);
        entry_Number.putMapping(format, "Number");
        map.register(entry_Number);
        StyleMapEntry entry_Section3 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry_Section3.putMapping(format, "Section3");
        map.register(entry_Section3);
        StyleMapEntry entry_Titre3 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry_Titre3.putMapping(format, "Heading_20_3");
        map.register(entry_Titre3);
        StyleMapEntry entry_Section4 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry_Section4.putMapping(format, "Section4");
        map.register(entry_Section4);
        StyleMapEntry entry_Titre2 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry_Titre2.putMapping(format, "Heading_20_2");
        map.register(entry_Titre2);
        StyleMapEntry entry_ListeclaireAccent1 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry_ListeclaireAccent1.putMapping(format, "ListeclaireAccent1");
        map.register(entry_ListeclaireAccent1);
        StyleMapEntry entry_Section1 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry_Section1.putMapping(format, "Section1");
        map.register(entry_Section1);
        StyleMapEntry entry_Titre5 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry_Titre5.putMapping(format, "Heading_20_5");
        map.register(entry_Titre5);
        StyleMapEntry entry_Section2 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry_Section2.putMapping(format, "Section2");
        map.register(entry_Section2);
        StyleMapEntry entry_Titre4 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry_Titre4.putMapping(format, "Heading_20_4");
        map.register(entry_Titre4);
        StyleMapEntry entry_lev = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry_lev.putMapping(format, "Strong_20_Emphasis");
        map.register(entry_lev);
        StyleMapEntry entry_Tramemoyenne1Accent1 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry_Tramemoyenne1Accent1.putMapping(format, "Tramemoyenne1Accent1");
        map.register(entry_Tramemoyenne1Accent1);
        StyleMapEntry entry_Bullet = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry_Bullet.putMapping(format, "Bullet");
        map.register(entry_Bullet);
        StyleMapEntry entry_Soustitre = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry_Soustitre.putMapping(format, "SousTitre");
        map.register(entry_Soustitre);
        StyleMapEntry entry_TableauNormal = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry_TableauNormal.putMapping(format, "TableauNormal");
        map.register(entry_TableauNormal);
        StyleMapEntry entry_Paragraphedeliste = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry_Paragraphedeliste.putMapping(format, "ParagrapheDeListe");
        map.register(entry_Paragraphedeliste);
        StyleMapEntry entry_Titre1 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry_Titre1.putMapping(format, "Heading_20_1");
        map.register(entry_Titre1);
        StyleMapEntry entry_Normal = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry_Normal.putMapping(format, "Normal");
        map.register(entry_Normal);
        StyleMapEntry entry_Accentuation = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry_Accentuation.putMapping(format, "Emphasis");
        map.register(entry_Accentuation);
        StyleMapEntry entry_Sansinterligne = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry_Sansinterligne.putMapping(format, "SansInterligne");
        map.register(entry_Sansinterligne);
        StyleMapEntry entry_Texte = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry_Texte.putMapping(format, "Texte");
        map.register(entry_Texte);
        StyleMapEntry entry_TrameclaireAccent1 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry_TrameclaireAccent1.putMapping(format, "TrameclaireAccent1");
        map.register(entry_TrameclaireAccent1);
        StyleMapEntry entry_None = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry_None.putMapping(format, "Standard");
        map.register(entry_None);
        break;
      }

      // Every style maps to its own name, the same as in the HTML case.
      case "PPT":
      {
        StyleMapEntry entry_Textedebulles = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry_Textedebulles.putMapping(format, "Textedebulles");
        map.register(entry_Textedebulles);
        StyleMapEntry entry_Policepardfaut = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry_Policepardfaut.putMapping(format, "Policepardfaut");
        map.register(entry_Policepardfaut);
        StyleMapEntry entry_Check = new StyleMapEntry("Check", Applicability.LIST, true);
        entry_Check.putMapping(format, "Check");
        map.register(entry_Check);
        StyleMapEntry entry_Section7 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry_Section7.putMapping(format, "Section7");
        map.register(entry_Section7);
        StyleMapEntry entry_Section8 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry_Section8.putMapping(format, "Section8");
        map.register(entry_Section8);
        StyleMapEntry entry_Section5 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry_Section5.putMapping(format, "Section5");
        map.register(entry_Section5);
        StyleMapEntry entry_Section6 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry_Section6.putMapping(format, "Section6");
        map.register(entry_Section6);
        StyleMapEntry entry_Lgende = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry_Lgende.putMapping(format, "Lgende");
        map.register(entry_Lgende);
        StyleMapEntry entry_Section9 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry_Section9.putMapping(format, "Section9");
        map.register(entry_Section9);
        StyleMapEntry entry_Titre7 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry_Titre7.putMapping(format, "Titre7");
        map.register(entry_Titre7);
        StyleMapEntry entry_Titre6 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry_Titre6.putMapping(format, "Titre6");
        map.register(entry_Titre6);
        StyleMapEntry entry_Emphaseple = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry_Emphaseple.putMapping(format, "Emphaseple");
        map.register(entry_Emphaseple);
        StyleMapEntry entry_Grilledutableau = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry_Grilledutableau.putMapping(format, "Grilledutableau");
        map.register(entry_Grilledutableau);
        StyleMapEntry entry_Titre9 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry_Titre9.putMapping(format, "Titre9");
        map.register(entry_Titre9);
        StyleMapEntry entry_IMAGE = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry_IMAGE.putMapping(format, "IMAGE");
        map.register(entry_IMAGE);
        StyleMapEntry entry_Titre8 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry_Titre8.putMapping(format, "Titre8");
        map.register(entry_Titre8);
        StyleMapEntry entry_Number = new StyleMapEntry("Number", Applicability.LIST, true);
        entry_Number.putMapping(format, "Number");
        map.register(entry_Number);
        StyleMapEntry entry_Section3 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry_Section3.putMapping(format, "Section3");
        map.register(entry_Section3);
        StyleMapEntry entry_Titre3 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry_Titre3.putMapping(format, "Titre3");
        map.register(entry_Titre3);
        StyleMapEntry entry_Section4 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry_Section4.putMapping(format, "Section4");
        map.register(entry_Section4);
        StyleMapEntry entry_Titre2 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry_Titre2.putMapping(format, "Titre2");
        map.register(entry_Titre2);
        StyleMapEntry entry_ListeclaireAccent1 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry_ListeclaireAccent1.putMapping(format, "ListeclaireAccent1");
        map.register(entry_ListeclaireAccent1);
        StyleMapEntry entry_Section1 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry_Section1.putMapping(format, "Section1");
        map.register(entry_Section1);
        StyleMapEntry entry_Titre5 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry_Titre5.putMapping(format, "Titre5");
        map.register(entry_Titre5);
        StyleMapEntry entry_Section2 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry_Section2.putMapping(format, "Section2");
        map.register(entry_Section2);
        StyleMapEntry entry_Titre4 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry_Titre4.putMapping(format, "Titre4");
        map.register(entry_Titre4);
        StyleMapEntry entry_lev = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry_lev.putMapping(format, "lev");
        map.register(entry_lev);
        StyleMapEntry entry_Tramemoyenne1Accent1 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry_Tramemoyenne1Accent1.putMapping(format, "Tramemoyenne1Accent1");
        map.register(entry_Tramemoyenne1Accent1);
        StyleMapEntry entry_Bullet = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry_Bullet.putMapping(format, "Bullet");
        map.register(entry_Bullet);
        StyleMapEntry entry_Soustitre = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry_Soustitre.putMapping(format, "Soustitre");
        map.register(entry_Soustitre);
        StyleMapEntry entry_TableauNormal = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry_TableauNormal.putMapping(format, "TableauNormal");
        map.register(entry_TableauNormal);
        StyleMapEntry entry_Paragraphedeliste = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry_Paragraphedeliste.putMapping(format, "Paragraphedeliste");
        map.register(entry_Paragraphedeliste);
        StyleMapEntry entry_Titre1 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry_Titre1.putMapping(format, "Titre1");
        map.register(entry_Titre1);
        StyleMapEntry entry_Normal = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry_Normal.putMapping(format, "Normal");
        map.register(entry_Normal);
        StyleMapEntry entry_Accentuation = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry_Accentuation.putMapping(format, "Accentuation");
        map.register(entry_Accentuation);
        StyleMapEntry entry_Sansinterligne = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry_Sansinterligne.putMapping(format, "Sansinterligne");
        map.register(entry_Sansinterligne);
        StyleMapEntry entry_Texte = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry_Texte.putMapping(format, "Texte");
        map.register(entry_Texte);
        StyleMapEntry entry_TrameclaireAccent1 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry_TrameclaireAccent1.putMapping(format, "TrameclaireAccent1");
        map.register(entry_TrameclaireAccent1);
        StyleMapEntry entry_None = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry_None.putMapping(format, "None");
        map.register(entry_None);
        break;
      }

      // Every style maps to its own name here as well, so the ODP and PPT cases register identical
      // mappings.
      case "ODP":
      {
        StyleMapEntry entry_Textedebulles = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry_Textedebulles.putMapping(format, "Textedebulles");
        map.register(entry_Textedebulles);
        StyleMapEntry entry_Policepardfaut = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry_Policepardfaut.putMapping(format, "Policepardfaut");
        map.register(entry_Policepardfaut);
        StyleMapEntry entry_Check = new StyleMapEntry("Check", Applicability.LIST, true);
        entry_Check.putMapping(format, "Check");
        map.register(entry_Check);
        StyleMapEntry entry_Section7 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry_Section7.putMapping(format, "Section7");
        map.register(entry_Section7);
        StyleMapEntry entry_Section8 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry_Section8.putMapping(format, "Section8");
        map.register(entry_Section8);
        StyleMapEntry entry_Section5 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry_Section5.putMapping(format, "Section5");
        map.register(entry_Section5);
        StyleMapEntry entry_Section6 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry_Section6.putMapping(format, "Section6");
        map.register(entry_Section6);
        StyleMapEntry entry_Lgende = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry_Lgende.putMapping(format, "Lgende");
        map.register(entry_Lgende);
        StyleMapEntry entry_Section9 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry_Section9.putMapping(format, "Section9");
        map.register(entry_Section9);
        StyleMapEntry entry_Titre7 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry_Titre7.putMapping(format, "Titre7");
        map.register(entry_Titre7);
        StyleMapEntry entry_Titre6 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry_Titre6.putMapping(format, "Titre6");
        map.register(entry_Titre6);
        StyleMapEntry entry_Emphaseple = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry_Emphaseple.putMapping(format, "Emphaseple");
        map.register(entry_Emphaseple);
        StyleMapEntry entry_Grilledutableau = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry_Grilledutableau.putMapping(format, "Grilledutableau");
        map.register(entry_Grilledutableau);
        StyleMapEntry entry_Titre9 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry_Titre9.putMapping(format, "Titre9");
        map.register(entry_Titre9);
        StyleMapEntry entry_IMAGE = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry_IMAGE.putMapping(format, "IMAGE");
        map.register(entry_IMAGE);
        StyleMapEntry entry_Titre8 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry_Titre8.putMapping(format, "Titre8");
        map.register(entry_Titre8);
        StyleMapEntry entry_Number = new StyleMapEntry("Number", Applicability.LIST, true);
        entry_Number.putMapping(format, "Number");
        map.register(entry_Number);
        StyleMapEntry entry_Section3 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry_Section3.putMapping(format, "Section3");
        map.register(entry_Section3);
        StyleMapEntry entry_Titre3 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry_Titre3.putMapping(format, "Titre3");
        map.register(entry_Titre3);
        StyleMapEntry entry_Section4 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry_Section4.putMapping(format, "Section4");
        map.register(entry_Section4);
        StyleMapEntry entry_Titre2 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry_Titre2.putMapping(format, "Titre2");
        map.register(entry_Titre2);
        StyleMapEntry entry_ListeclaireAccent1 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry_ListeclaireAccent1.putMapping(format, "ListeclaireAccent1");
        map.register(entry_ListeclaireAccent1);
        StyleMapEntry entry_Section1 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry_Section1.putMapping(format, "Section1");
        map.register(entry_Section1);
        StyleMapEntry entry_Titre5 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry_Titre5.putMapping(format, "Titre5");
        map.register(entry_Titre5);
        StyleMapEntry entry_Section2 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry_Section2.putMapping(format, "Section2");
        map.register(entry_Section2);
        StyleMapEntry entry_Titre4 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry_Titre4.putMapping(format, "Titre4");
        map.register(entry_Titre4);
        StyleMapEntry entry_lev = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry_lev.putMapping(format, "lev");
        map.register(entry_lev);
        StyleMapEntry entry_Tramemoyenne1Accent1 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry_Tramemoyenne1Accent1.putMapping(format, "Tramemoyenne1Accent1");
        map.register(entry_Tramemoyenne1Accent1);
        StyleMapEntry entry_Bullet = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry_Bullet.putMapping(format, "Bullet");
        map.register(entry_Bullet);
        StyleMapEntry entry_Soustitre = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry_Soustitre.putMapping(format, "Soustitre");
        map.register(entry_Soustitre);
        StyleMapEntry entry_TableauNormal = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry_TableauNormal.putMapping(format, "TableauNormal");
        map.register(entry_TableauNormal);
        StyleMapEntry entry_Paragraphedeliste = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry_Paragraphedeliste.putMapping(format, "Paragraphedeliste");
        map.register(entry_Paragraphedeliste);
        StyleMapEntry entry_Titre1 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry_Titre1.putMapping(format, "Titre1");
        map.register(entry_Titre1);
        StyleMapEntry entry_Normal = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry_Normal.putMapping(format, "Normal");
        map.register(entry_Normal);
        StyleMapEntry entry_Accentuation = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry_Accentuation.putMapping(format, "Accentuation");
        map.register(entry_Accentuation);
        StyleMapEntry entry_Sansinterligne = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry_Sansinterligne.putMapping(format, "Sansinterligne");
        map.register(entry_Sansinterligne);
        StyleMapEntry entry_Texte = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry_Texte.putMapping(format, "Texte");
        map.register(entry_Texte);
        StyleMapEntry entry_TrameclaireAccent1 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry_TrameclaireAccent1.putMapping(format, "TrameclaireAccent1");
        map.register(entry_TrameclaireAccent1);
        StyleMapEntry entry_None = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry_None.putMapping(format, "None");
        map.register(entry_None);
        break;
      }
    }
    // Returned even when no case matched, in which case the map holds only what the StyleMap
    // constructor set up.
    return map;
  }

  /**
   * Looks a parameter up by its exact name, spaces included, as with TOC Depth. An unknown name
   * returns null, as Map.get does.
   */
  public TemplateParameter getParameter(String parameterName)
  {
    return parameters.get(parameterName);
  }

  /**
   * Returns a new list in declaration order, so changing the list leaves the map untouched. The
   * TemplateParameter objects in it are the same instances the map holds.
   */
  public List<TemplateParameter> getParameters()
  {
    return new ArrayList<>(parameters.values());
  }

  /**
   * The first entry, en, is the fallback locale that getI18nBundle uses when no bundle matches the
   * generation language. Arrays.asList gives a fixed-size list.
   */
  public List<String> getSupportedLanguages()
  {
    return Arrays.asList(new String[] { "en", "fr" });
  }

  /**
   * Initializes Jython macros. This should be called after variable definition. The function
   * loads macros defined in the <b>macros.py</b> file from the resources.
   */
  private void initMacros()
  {
    // Every exception is caught and dropped, including an IOException from reading and a
    // ScriptException from evaluation, so generation continues without macros.
    try
    {
      String macros = loadMacros();
      // null means macros.py is not on the classpath and an empty string means the file is empty;
      // neither case reaches the engine.
      if ((macros != null) && !macros.isEmpty())
      {
        // The macros are evaluated in the activation's Jython engine, so the functions they define
        // remain in that engine for the rest of the run.
        genCtx.getJythonEngine().eval(macros);
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Loads Jython macros from the <b>macros.py</b> file.
   * 
   * @return the Jython macros to be used in the current activation or <b>null</b>.
   */
  private String loadMacros()
    throws IOException
  {
    // Resolved from the classpath root because the name starts with a slash, not relative to this
    // class's package.
    InputStream is = getClass().getResourceAsStream("/macros.py"); //$NON-NLS-1$
    if (is != null)
    {
      StringBuilder builder = new StringBuilder();
      // Decoded as UTF-8. try-with-resources closes the reader, and with it the stream, even when
      // reading fails.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8)))
      {
        String line;
        while ((line = reader.readLine()) != null)
        {
          // readLine strips line endings, so each line is rejoined with a single newline. A file
          // with carriage-return-plus-newline endings comes out with plain newlines, and a file
          // with at least one line ends in a newline.
          builder.append(line).append("\n");
        }
      }
      return builder.toString();
    }
    // The method returns null, not an empty string, when the resource is absent.
    return null;
  }

  /**
   * Checks whether the current generation can be executed in the current context. This is an
   * implementation of a Jython guard.
   * 
   * @param expression the Jython guard's expression to be evaluated.
   * @param ctx the iteration context
   * @return <b>true</b> if the guard's test is passed and the current generation can continue;
   *         otherwise returns <b>false</b>.
   */
  private boolean checkJythonGuard(String expression, IterationContext ctx)
  {
    // Uses the activation's shared engine, so the variables bound below and the isActive function
    // remain in it after the call.
    ScriptEngine jythonEngine = genCtx.getJythonEngine();
    try
    {
      jythonEngine.put("genCtx", ctx.getActivationContext()); //$NON-NLS-1$
      jythonEngine.put("ctx", ctx); //$NON-NLS-1$
      // result is reset to null before evaluation so that a value left by an earlier guard cannot
      // make this one pass.
      jythonEngine.put("result", null); //$NON-NLS-1$

      // The expression becomes the body of isActive, so it must consist of indented Python
      // statements ending in a return. For an expression of two spaces followed by return
      // ctx.getIndex() == 0, the generated script defines isActive, calls it, and stores True in
      // result for the first element only.
      StringBuilder builder = new StringBuilder("def isActive(genCtx, ctx):\n")
          .append(expression)
          .append("\nresult = isActive(genCtx, ctx)");
      jythonEngine.eval(builder.toString());
      // Only a result equal to Boolean.TRUE passes the guard; any other value, including null,
      // gives false.
      return Boolean.TRUE.equals(jythonEngine.get("result")); //$NON-NLS-1$
    }
    catch (ScriptException e)
    {
      logger.error(e);
    }
    // A script error is logged and the guard then passes, so a broken expression lets the node run
    // instead of suppressing it.
    return true;
  }

  /**
   * Filters the given list to remove elements with 'noDoc' tag.
   * 
   * @param elements the list to be filtered
   */
  private void filterNoDoc(List<? extends MObject> elements)
  {
    // Iterates over an array snapshot, so removing entries from the list inside the loop cannot
    // disturb the iteration. The list passed in is modified in place.
    for (Object element : elements.toArray())
    {
      // Objects that are not ModelElement instances are always kept, because the tag check needs a
      // ModelElement.
      if (element instanceof ModelElement)
      {
        // The tag checked is nodoc from ModelerModule, declared on Infrastructure.ModelElement.
        if (((ModelElement) element).isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) //$NON-NLS-1$
        {
          // remove(Object) drops the first matching entry. A duplicate of a tagged element is
          // removed when the snapshot reaches its copy, so every occurrence ends up removed.
          elements.remove(element);
        }
      }
    }
  }

  /**
   * Gets the translation of the given text.
   * 
   * @param key the i18n key
   * @return the translated text
   */
  private String getI18nString(String key)
  {
    // Null and empty keys short-circuit to an empty string before the bundle is touched, so nodes
    // that pass an empty key for missing_replacement get an empty string even without a bundle
    // entry.
    if ((key == null) || key.isEmpty()) return "";

    try
    {
      // Needs resourceBundle, which is set only while activate is running.
      return resourceBundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      // A key absent from the bundle is returned as it is, so an untranslated entry appears in the
      // output as its node id followed by a suffix such as .text.
      return key;
    }
  }

  /**
   * Gets the translation bundle needed for the current activation context.
   * 
   * @return the resource bundle.
   */
  private ResourceBundle getI18nBundle()
  {
    try
    {
      // Uses the activation's generation language. ResourceBundle.getBundle tries that locale's
      // candidate bundles, then the default locale, then the base bundle before it throws.
      return ResourceBundle.getBundle("com.garvato.templates.messages", genCtx.getGenerationLanguage()); //$NON-NLS-1$
    }
    catch (MissingResourceException e)
    {
      // Retries with the first supported language, en. If that also finds no bundle, the
      // MissingResourceException propagates to activate, which logs it and wraps it under the root
      // node id.
      return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0))); //$NON-NLS-1$
    }
  }
}
