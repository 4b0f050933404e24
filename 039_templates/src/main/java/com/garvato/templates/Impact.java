/*
 * Builds an impact-analysis document for the Modelio document publisher by assembling a fixed tree
 * of template nodes in code and driving their production and navigation behaviours. activate
 * stores the activation context, evaluates optional Jython macros and loads the localized message
 * bundle, then walks the tree from evalDocument down: one section per input element, holding an
 * intro paragraph and two two-column tables. Smart navigations fill the tables, from impact links
 * to their causes and impacted namespaces, and from analyst items to dependencies and their
 * targets. Each cause, impacted namespace, dependency and dependent element gets its stereotypes
 * rendered through evalElement. Shared state is genCtx and resourceBundle, which getI18nString
 * reads, so the eval methods must run inside activate.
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
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType;
import com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType;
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
import org.modelio.metamodel.analyst.AnalystItem;
import org.modelio.metamodel.impact.ImpactLink;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements the publisher's ITemplate contract; one instance holds the parameter map and, during
 * activate, the generation context and bundle that its private eval methods read.
 */
public class Impact implements ITemplate {
  /** The module logger. */
  private final ILogService logger;

  /**
   * Set at the start of activate and read by every eval method, by macro loading, by the Jython
   * guard and by the bundle lookup; it is null until the first activate, so none of those may run
   * earlier. Nothing here clears it afterwards, so it keeps the last activation's context.
   */
  private IActivationContext genCtx;

  /**
   * Keyed by parameter name; the LinkedHashMap keeps the insertion order of initParameters, which
   * is the order getParameters returns. Keys are exact and case-sensitive, including the space in
   * "TOC Depth".
   */
  private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

  /**
   * The resource bundle.
   * <p>
   * The bundle is found according to the generation locale.
   */
  private ResourceBundle resourceBundle;

  /** Constructs the template. */
  public Impact() {
    // Node prototypes are registered first so the NodeManager can resolve the type names that
    // activate later asks for; the parameter map is filled next, and the logger is fetched last
    // from the module singleton, so construction needs DocumentPublisherModule to be initialised.
    this.initProtoypes();
    this.initParameters();
    this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
  }

  /**
   * Fills the ten user-visible template parameters. Each map key equals the first argument of its
   * TemplateParameter, so getParameter("Author") finds the entry whose third argument is
   * "DocumentPublisher". Putting an existing key again would replace the entry while keeping its
   * original position in the LinkedHashMap.
   */
  private void initParameters() {
    this.parameters.put("Title", new TemplateParameter("Title", "Document title", "Document"));
    this.parameters.put("Subject", new TemplateParameter("Subject", "Document subject", "Subject"));
    this.parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
    this.parameters.put("Status", new TemplateParameter("Status", "Document status", "Draft"));
    this.parameters.put("Author", new TemplateParameter("Author", "Document author", "DocumentPublisher"));
    this.parameters.put("Version", new TemplateParameter("Version", "Document version", "1.0"));
    this.parameters.put("Company", new TemplateParameter("Company", "Document company", "ExampleCompany"));
    this.parameters.put("Address", new TemplateParameter("Address", "Document address", ""));
    this.parameters.put("Copyright", new TemplateParameter("Copyright", "Document copyright", ""));
    // The third argument here is the string "3", not an int.
    this.parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
  }

  /**
   * Registers one TemplateNode prototype per node type on the shared NodeManager singleton,
   * repeated at each construction. The eleven types built here include every type name that the
   * eval methods look up with getType: root, document, section, paragraph, table, table cell,
   * character, comma-separated list and smart navigation.
   */
  private void initProtoypes() {
    NodeManager manager = NodeManager.getInstance();
    List<INodeType> prototypes = new ArrayList<>();
    prototypes.add(new TableType());
    prototypes.add(new NodeCallType());
    prototypes.add(new ProcedureType());
    prototypes.add(new TableCellType());
    prototypes.add(new ParagraphType());
    prototypes.add(new CommaSeparatedListType());
    prototypes.add(new SmartNavigationType());
    prototypes.add(new DocumentType());
    prototypes.add(new SectionType());
    prototypes.add(new RootType());
    prototypes.add(new CharacterType());
    for (INodeType prototype : prototypes) {
      manager.registerPrototype(new TemplateNode(prototype));
    }
  }

  /**
   * Entry point of a generation run. It stores genCtx, runs the macros, loads the bundle,
   * configures the root node and produces the document through evalDocument; the bundle is dropped
   * in finally whatever the outcome. It returns true only after a run without exceptions; a
   * failure leaves as a TemplateNodeException and the "finished" log line is not written.
   */
  @Override
  public boolean activate(IActivationContext genCtx, List<ModelElement> objects, int titleLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
    // The start and finish lines bracket the run in the module log; the finish line is skipped
    // when an exception escapes.
    this.logger.info("Impact activated at " + Calendar.getInstance().getTime());
    this.genCtx = genCtx;
    // Macros run before the bundle is loaded and outside the try below; initMacros swallows its
    // own exceptions, so a macro failure cannot abort the run.
    this.initMacros();
    try {
      // Must be assigned before the first getI18nString call below, since that method reads this
      // field without a null check.
      this.resourceBundle = this.getI18nBundle();
      // The root node carries the same id that the catch below uses when wrapping failures, so
      // errors at this level name the root. Its type key is the full name of the RootType class
      // registered in initProtoypes.
      ITemplateNode rootNode0 = new TemplateNode("ae12cc63-72c3-4c9a-9cfc-d4df5c026824", "Impact", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
      Parameters roottemplateParam0 = rootNode0.getParameters();
      // The templateparameters value is set verbatim as an opaque encoded string; nothing in this
      // class builds or parses it.
      roottemplateParam0.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
      roottemplateParam0.setStringValue("baseFile", "");
      roottemplateParam0.setStringValue("creationDate", "Wed Sep 24 13:41:12 CEST 2008");
      // Localized texts use keys formed from the node id plus a parameter suffix; a key absent
      // from the bundle comes back unchanged from getI18nString, so the raw key would be stored as
      // the description.
      roottemplateParam0.setStringValue("description", this.getI18nString("ae12cc63-72c3-4c9a-9cfc-d4df5c026824.description"));
      roottemplateParam0.setStringValue("modificationDate", "Thu Feb 01 16:46:10 CET 2018");
      roottemplateParam0.setStringValue("releaseNotes", this.getI18nString("ae12cc63-72c3-4c9a-9cfc-d4df5c026824.releaseNotes"));
      roottemplateParam0.setStringValue("version", "");
      // The root declares Element as output and ModelElement as input, matching the
      // List<ModelElement> that activate receives.
      roottemplateParam0.setMetaclassValue("outputType", Element.class);
      roottemplateParam0.setStringValue("targetFile", "");
      roottemplateParam0.setMetaclassValue("inputType", ModelElement.class);
      // Produces the whole document; titleLevel is forwarded so evalDocument can expose it as an
      // iteration variable.
      evalDocument(objects, titleLevel);
    } catch (TemplateNodeException exc) {
      // TemplateNodeException passes through untouched so the id of the node that failed deepest
      // is kept rather than replaced by the root id.
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      // Any other exception is logged and wrapped with the root node id and the template name.
      throw new TemplateNodeException("ae12cc63-72c3-4c9a-9cfc-d4df5c026824", "Impact", e);
    } finally {
      // clear resources
      ResourceBundle.clearCache();
      // Nulling the field closes the window in which getI18nString may be called.
      this.resourceBundle = null;
    }
    // Reached only when the try finished normally, since both catch blocks rethrow.
    this.logger.info("Impact finished at " + Calendar.getInstance().getTime());
    return true;
  }

  /**
   * Produces the document node and, inside it, one section per input element. The document's
   * iteration context is built on the first object with index 0 and a maximum of objects.size(),
   * so an empty list makes objects.get(0) throw; that IndexOutOfBoundsException is logged and
   * wrapped with the document node id. With three objects, evalSection is called with indices 0, 1
   * and 2 and size 3.
   */
  private void evalDocument(List<ModelElement> objects, int titleLevel) throws TemplateNodeException {
    try {
      ITemplateNode documentDefinitionNode1 = new TemplateNode("898cc9c9-cb3d-4dec-831c-b0b7efb0a66a", "Document definition", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
      Parameters documenttemplateParam1 = documentDefinitionNode1.getParameters();
      // These three flags match the three formats getCompatibleFormats reports: OPENXML for docx,
      // ODT and HTML.
      documenttemplateParam1.setBooleanValue("DocxCompatible", true);
      documenttemplateParam1.setBooleanValue("OdtCompatible", true);
      documenttemplateParam1.setBooleanValue("HtmlCompatible", true);
      IterationContext iterationContext1 = new IterationContextImpl(this.genCtx, documentDefinitionNode1, objects.get(0), 0, objects.size());
      // The caller's heading level is stored on the document's iteration context under the name
      // "titleLevel".
      iterationContext1.putIterationVariable("titleLevel", titleLevel);
      // The behaviour is cast to IProductionBehavior because this node is produced; the navigation
      // nodes further down cast to INavigationBehavior instead.
      IProductionBehavior behaviour1 = (IProductionBehavior) documentDefinitionNode1.getType().getNodeBehavior(documentDefinitionNode1);
      // beginProduction must precede the section loop and endProduction follow it, so the sections
      // are emitted inside the document. A SkipNodeException reaching this block's handler is
      // ignored: the remaining sections and endProduction are skipped, no production is counted,
      // and activate still returns true.
      try {
        behaviour1.beginProduction(this.genCtx, iterationContext1);
        // Each CallerContext carries one input object, its index i0 and the total count, all
        // relative to the document's iteration context.
        for (int i0 = 0; i0 < objects.size(); i0++) {
          evalSection(new CallerContext(this.genCtx, iterationContext1, objects.get(i0), i0, objects.size()));
        }
        // The production count rises only when endProduction reports true; every production node
        // below repeats this rule.
        if (behaviour1.endProduction(this.genCtx, iterationContext1)) {
          this.genCtx.incrementProductionCount();
        }
      } catch (SkipNodeException e) {
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("898cc9c9-cb3d-4dec-831c-b0b7efb0a66a", "Impact", e);
    }
  }

  /**
   * Emits one section for a single input element: its heading, then the intro paragraph, the
   * impact table and the links table, in that order. The section's iteration context is derived
   * from the parent context carried by callerContext, and the children receive a CallerContext
   * wrapping that new context with its input, index and maximum index, so they work on the same
   * element as the section.
   */
  private void evalSection(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode sectionNode2 = new TemplateNode("b76d9b15-176d-4820-b7dd-92a7bfeefc62", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
      Parameters sectiontemplateParam2 = sectionNode2.getParameters();
      // "Titre1" is a logical style name resolved through getStyleMap; for ODT it becomes
      // "Heading_20_1", for the other four formats with a case it stays "Titre1".
      sectiontemplateParam2.setStringValue("sectionStyle", "Titre1");
      // The heading text comes from the bundle under "<section id>.text"; if that key is missing
      // the key string itself becomes the heading.
      sectiontemplateParam2.setStringValue("text", this.getI18nString("b76d9b15-176d-4820-b7dd-92a7bfeefc62.text"));
      sectiontemplateParam2.setStringValue("missing_replacement", this.getI18nString("b76d9b15-176d-4820-b7dd-92a7bfeefc62.missing_replacement"));
      // Each section starts on a new page, is numbered and gets a bookmark; iconMode is "NOICON"
      // and iconModule is left empty.
      sectiontemplateParam2.setBooleanValue("startOnNewPage", true);
      sectiontemplateParam2.setBooleanValue("ignore_missing", true);
      sectiontemplateParam2.setBooleanValue("numbering", true);
      sectiontemplateParam2.setStringValue("iconMode", "NOICON");
      sectiontemplateParam2.setStringValue("iconModule", "");
      sectiontemplateParam2.setBooleanValue("bookmark", true);
      // createSubContext is called through the implementation type, so the parent context must be
      // an IterationContextImpl; here it is the one built in evalDocument.
      IterationContext iterationContext2 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, sectionNode2);
      IProductionBehavior behaviour2 = (IProductionBehavior) sectionNode2.getType().getNodeBehavior(sectionNode2);
      behaviour2.beginProduction(this.genCtx, iterationContext2);
      // This single wrapper is passed to all three children, so they share the index and maximum
      // index taken from the section's context.
      CallerContext callerContext2 = new CallerContext(this.genCtx, iterationContext2, iterationContext2.getInput(), iterationContext2.getIndex(), iterationContext2.getMaxIndex());
      // Call order fixes document order: intro text, impact table, links table; reordering these
      // calls reorders the output within the section.
      evalIntroParagraph(callerContext2);
      evalImpactTable(callerContext2);
      evalLinksTable(callerContext2);
      // Ending production after the three children closes the section around them.
      if (behaviour2.endProduction(this.genCtx, iterationContext2)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("b76d9b15-176d-4820-b7dd-92a7bfeefc62", "Impact", e);
    }
  }

  /**
   * Emits a fixed localized paragraph in "Normal" style at the top of each section; it has no
   * child nodes, so beginProduction and endProduction run back to back.
   */
  private void evalIntroParagraph(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode paragraphNode3 = new TemplateNode("66395f21-7ee9-4ce2-864d-fe73c70faea0", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
      Parameters paragraphtemplateParam3 = paragraphNode3.getParameters();
      paragraphtemplateParam3.setStringValue("characterStyle", "None");
      paragraphtemplateParam3.setStringValue("paragraphStyle", "Normal");
      paragraphtemplateParam3.setStringValue("text", this.getI18nString("66395f21-7ee9-4ce2-864d-fe73c70faea0.text"));
      // ignore_missing is false here, and missing_replacement is fetched with an empty key, which
      // getI18nString turns into "" without touching the bundle.
      paragraphtemplateParam3.setBooleanValue("ignore_missing", false);
      paragraphtemplateParam3.setBooleanValue("bookmark", false);
      paragraphtemplateParam3.setStringValue("missing_replacement", this.getI18nString(""));
      IterationContext iterationContext3 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, paragraphNode3);
      IProductionBehavior behaviour3 = (IProductionBehavior) paragraphNode3.getType().getNodeBehavior(paragraphNode3);
      behaviour3.beginProduction(this.genCtx, iterationContext3);
      new CallerContext(this.genCtx, iterationContext3, iterationContext3.getInput(), iterationContext3.getIndex(), iterationContext3.getMaxIndex());
      if (behaviour3.endProduction(this.genCtx, iterationContext3)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("66395f21-7ee9-4ce2-864d-fe73c70faea0", "Impact", e);
    }
  }

  /**
   * Emits the first table of a section, whose body rows come from evalImpactedNamespaces. The
   * table has a header, a localized caption and "Tramemoyenne1Accent1" as style, which OPENXML
   * maps to "Tramemoyenne1-Accent1". The rows are produced while the table is open, since
   * endProduction runs only after the navigation returns.
   */
  private void evalImpactTable(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode tableNode4 = new TemplateNode("fc1c49a7-131a-4a1c-aba6-c27eb75d26b2", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
      Parameters tabletemplateParam4 = tableNode4.getParameters();
      tabletemplateParam4.setIntegerValue("nbLines", 2);
      tabletemplateParam4.setBooleanValue("horizontal", true);
      // Caption and header texts are keyed by this table's node id plus "caption", "headerTitle0"
      // and "headerTitle1".
      tabletemplateParam4.setStringValue("caption", this.getI18nString("fc1c49a7-131a-4a1c-aba6-c27eb75d26b2.caption"));
      tabletemplateParam4.setBooleanValue("tableWithHeader", true);
      tabletemplateParam4.setStringValue("headerAlignment", "CENTER");
      tabletemplateParam4.setStringValue("tableAlignment", "BOTH");
      tabletemplateParam4.setStringValue("tableStyle", "Tramemoyenne1Accent1");
      tabletemplateParam4.setStringValue("headerTitle0", this.getI18nString("fc1c49a7-131a-4a1c-aba6-c27eb75d26b2.headerTitle0"));
      tabletemplateParam4.setStringValue("headerTitle1", this.getI18nString("fc1c49a7-131a-4a1c-aba6-c27eb75d26b2.headerTitle1"));
      // Only headerTitle0 and headerTitle1 come from the bundle; headerTitle2 through
      // headerTitle49, 48 entries, are set to empty strings, in line with the two cell columns, 0
      // and 1, that the rows use.
      tabletemplateParam4.setStringValue("headerTitle2", "");
      tabletemplateParam4.setStringValue("headerTitle3", "");
      tabletemplateParam4.setStringValue("headerTitle4", "");
      tabletemplateParam4.setStringValue("headerTitle5", "");
      tabletemplateParam4.setStringValue("headerTitle6", "");
      tabletemplateParam4.setStringValue("headerTitle7", "");
      tabletemplateParam4.setStringValue("headerTitle8", "");
      tabletemplateParam4.setStringValue("headerTitle9", "");
      tabletemplateParam4.setStringValue("headerTitle10", "");
      tabletemplateParam4.setStringValue("headerTitle11", "");
      tabletemplateParam4.setStringValue("headerTitle12", "");
      tabletemplateParam4.setStringValue("headerTitle13", "");
      tabletemplateParam4.setStringValue("headerTitle14", "");
      tabletemplateParam4.setStringValue("headerTitle15", "");
      tabletemplateParam4.setStringValue("headerTitle16", "");
      tabletemplateParam4.setStringValue("headerTitle17", "");
      tabletemplateParam4.setStringValue("headerTitle18", "");
      tabletemplateParam4.setStringValue("headerTitle19", "");
      tabletemplateParam4.setStringValue("headerTitle20", "");
      tabletemplateParam4.setStringValue("headerTitle21", "");
      tabletemplateParam4.setStringValue("headerTitle22", "");
      tabletemplateParam4.setStringValue("headerTitle23", "");
      tabletemplateParam4.setStringValue("headerTitle24", "");
      tabletemplateParam4.setStringValue("headerTitle25", "");
      tabletemplateParam4.setStringValue("headerTitle26", "");
      tabletemplateParam4.setStringValue("headerTitle27", "");
      tabletemplateParam4.setStringValue("headerTitle28", "");
      tabletemplateParam4.setStringValue("headerTitle29", "");
      tabletemplateParam4.setStringValue("headerTitle30", "");
      tabletemplateParam4.setStringValue("headerTitle31", "");
      tabletemplateParam4.setStringValue("headerTitle32", "");
      tabletemplateParam4.setStringValue("headerTitle33", "");
      tabletemplateParam4.setStringValue("headerTitle34", "");
      tabletemplateParam4.setStringValue("headerTitle35", "");
      tabletemplateParam4.setStringValue("headerTitle36", "");
      tabletemplateParam4.setStringValue("headerTitle37", "");
      tabletemplateParam4.setStringValue("headerTitle38", "");
      tabletemplateParam4.setStringValue("headerTitle39", "");
      tabletemplateParam4.setStringValue("headerTitle40", "");
      tabletemplateParam4.setStringValue("headerTitle41", "");
      tabletemplateParam4.setStringValue("headerTitle42", "");
      tabletemplateParam4.setStringValue("headerTitle43", "");
      tabletemplateParam4.setStringValue("headerTitle44", "");
      tabletemplateParam4.setStringValue("headerTitle45", "");
      tabletemplateParam4.setStringValue("headerTitle46", "");
      tabletemplateParam4.setStringValue("headerTitle47", "");
      tabletemplateParam4.setStringValue("headerTitle48", "");
      tabletemplateParam4.setStringValue("headerTitle49", "");
      // The table's context is derived from the section-level caller context, the same way the
      // section derived its own.
      IterationContext iterationContext4 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, tableNode4);
      IProductionBehavior behaviour4 = (IProductionBehavior) tableNode4.getType().getNodeBehavior(tableNode4);
      behaviour4.beginProduction(this.genCtx, iterationContext4);
      CallerContext callerContext4 = new CallerContext(this.genCtx, iterationContext4, iterationContext4.getInput(), iterationContext4.getIndex(), iterationContext4.getMaxIndex());
      // The rows are produced between begin and end so they land inside this table.
      evalImpactedNamespaces(callerContext4);
      if (behaviour4.endProduction(this.genCtx, iterationContext4)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("fc1c49a7-131a-4a1c-aba6-c27eb75d26b2", "Impact", e);
    }
  }

  /**
   * Finds the impact links of the section's element and emits one row per link. Smart navigation
   * from a NameSpace over the "impactImpacted" relation yields ImpactLink targets; links tagged
   * nodoc are dropped, then each remaining link gets two cells, column 0 then column 1. This node
   * is only navigated, so there is no begin or end production and no production count here.
   */
  private void evalImpactedNamespaces(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode smartNavigationNode5 = new TemplateNode("7f061584-bfe6-4492-a5f5-b4801b1a9c24", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters smartNavigationTemplateParam5 = smartNavigationNode5.getParameters();
      smartNavigationTemplateParam5.setBooleanValue("sort", false);
      smartNavigationTemplateParam5.setBooleanValue("sequenceMode", true);
      // The input and output metaclasses fix what the navigation starts from and what it yields;
      // the cells below receive the ImpactLink targets as their input.
      smartNavigationTemplateParam5.setMetaclassValue("inputType", NameSpace.class);
      smartNavigationTemplateParam5.setMetaclassValue("outputType", ImpactLink.class);
      smartNavigationTemplateParam5.setStringValue("inputStereotype", "None");
      // The relation is named by a string, so a typo is not caught by the compiler.
      smartNavigationTemplateParam5.setStringValue("relation", "impactImpacted");
      smartNavigationTemplateParam5.setStringValue("outputStereotype", "None");
      IterationContext iterationContext5 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, smartNavigationNode5);
      INavigationBehavior behaviour5 = (INavigationBehavior) smartNavigationNode5.getType().getNodeBehavior(smartNavigationNode5);
      List<MObject> targets5 = behaviour5.navigate(this.genCtx, iterationContext5);
      // Filtering happens before the loop, so the index and size handed to the cells count only
      // the kept links.
      filterNoDoc(targets5);
      // Both cells of a row get their own CallerContext on the same link, index and size. With
      // links L0 and L1 left after filtering, the calls run with (L0, 0, 2) for column 0, (L0, 0,
      // 2) for column 1, then (L1, 1, 2) twice, giving two rows of two cells.
      for (int i5 = 0; i5 < targets5.size(); i5++) {
        evalNamespaceRow(new CallerContext(this.genCtx, iterationContext5, targets5.get(i5), i5, targets5.size()));
        evalNamespaceRowValue(new CallerContext(this.genCtx, iterationContext5, targets5.get(i5), i5, targets5.size()));
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("7f061584-bfe6-4492-a5f5-b4801b1a9c24", "Impact", e);
    }
  }

  /**
   * Emits the column 0 cell of an impact row, left aligned in "Normal" paragraph style, and fills
   * it with the link's causes through evalImpactedNamespaceCell. Its own text is empty and
   * insertionEnabled is false; the content comes from the child calls made between begin and end.
   */
  private void evalNamespaceRow(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode tableCellNode6 = new TemplateNode("7fe30d6b-b7ea-47c9-9cd6-fcd68e15cd57", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
      Parameters tableCelltemplateParam6 = tableCellNode6.getParameters();
      tableCelltemplateParam6.setStringValue("alignment", "LEFT");
      tableCelltemplateParam6.setStringValue("characterStyle", "None");
      tableCelltemplateParam6.setStringValue("paragraphStyle", "Normal");
      tableCelltemplateParam6.setStringValue("text", "");
      tableCelltemplateParam6.setBooleanValue("insertionEnabled", false);
      tableCelltemplateParam6.setIntegerValue("columnIndex", 0);
      tableCelltemplateParam6.setBooleanValue("bookmark", false);
      IterationContext iterationContext6 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, tableCellNode6);
      IProductionBehavior behaviour6 = (IProductionBehavior) tableCellNode6.getType().getNodeBehavior(tableCellNode6);
      behaviour6.beginProduction(this.genCtx, iterationContext6);
      CallerContext callerContext6 = new CallerContext(this.genCtx, iterationContext6, iterationContext6.getInput(), iterationContext6.getIndex(), iterationContext6.getMaxIndex());
      evalImpactedNamespaceCell(callerContext6);
      if (behaviour6.endProduction(this.genCtx, iterationContext6)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("7fe30d6b-b7ea-47c9-9cd6-fcd68e15cd57", "Impact", e);
    }
  }

  /**
   * Navigates from the row's ImpactLink over the "causes" relation to Element targets, drops nodoc
   * ones, and emits one paragraph per remaining cause. An empty result leaves the column 0 cell
   * without paragraphs.
   */
  private void evalImpactedNamespaceCell(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode smartNavigationNode7 = new TemplateNode("64e7d6f1-72ea-4494-b021-d261d773e49c", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters smartNavigationTemplateParam7 = smartNavigationNode7.getParameters();
      smartNavigationTemplateParam7.setBooleanValue("sort", false);
      smartNavigationTemplateParam7.setBooleanValue("sequenceMode", true);
      smartNavigationTemplateParam7.setMetaclassValue("inputType", ImpactLink.class);
      // The output type here is Element, broader than the NameSpace output of the "impacted"
      // navigation that fills column 1.
      smartNavigationTemplateParam7.setMetaclassValue("outputType", Element.class);
      smartNavigationTemplateParam7.setStringValue("inputStereotype", "None");
      smartNavigationTemplateParam7.setStringValue("relation", "causes");
      smartNavigationTemplateParam7.setStringValue("outputStereotype", "None");
      IterationContext iterationContext7 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, smartNavigationNode7);
      INavigationBehavior behaviour7 = (INavigationBehavior) smartNavigationNode7.getType().getNodeBehavior(smartNavigationNode7);
      List<MObject> targets7 = behaviour7.navigate(this.genCtx, iterationContext7);
      filterNoDoc(targets7);
      // The index and size passed on count the filtered causes, not the raw navigation result.
      for (int i7 = 0; i7 < targets7.size(); i7++) {
        evalCauseParagraph(new CallerContext(this.genCtx, iterationContext7, targets7.get(i7), i7, targets7.size()));
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("64e7d6f1-72ea-4494-b021-d261d773e49c", "Impact", e);
    }
  }

  /**
   * Emits one paragraph for a single cause: the localized text under "<id>.text", with the cause's
   * stereotypes rendered inside it as a comma-separated list through evalCauseContent.
   */
  private void evalCauseParagraph(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode paragraphNode8 = new TemplateNode("cadf7642-d416-467e-8b34-2d532b4b56c9", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
      Parameters paragraphtemplateParam8 = paragraphNode8.getParameters();
      paragraphtemplateParam8.setStringValue("characterStyle", "None");
      paragraphtemplateParam8.setStringValue("paragraphStyle", "Normal");
      paragraphtemplateParam8.setStringValue("text", this.getI18nString("cadf7642-d416-467e-8b34-2d532b4b56c9.text"));
      paragraphtemplateParam8.setBooleanValue("ignore_missing", false);
      paragraphtemplateParam8.setBooleanValue("bookmark", false);
      // As in evalIntroParagraph, the empty key yields an empty missing_replacement.
      paragraphtemplateParam8.setStringValue("missing_replacement", this.getI18nString(""));
      IterationContext iterationContext8 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, paragraphNode8);
      IProductionBehavior behaviour8 = (IProductionBehavior) paragraphNode8.getType().getNodeBehavior(paragraphNode8);
      behaviour8.beginProduction(this.genCtx, iterationContext8);
      CallerContext callerContext8 = new CallerContext(this.genCtx, iterationContext8, iterationContext8.getInput(), iterationContext8.getIndex(), iterationContext8.getMaxIndex());
      // The stereotype list is produced between begin and end, so it belongs to this paragraph.
      evalCauseContent(callerContext8);
      if (behaviour8.endProduction(this.genCtx, iterationContext8)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("cadf7642-d416-467e-8b34-2d532b4b56c9", "Impact", e);
    }
  }

  /**
   * Delegates to evalElement with the paragraph's caller context, so the stereotype list is built
   * for the cause inside its paragraph.
   */
  private void evalCauseContent(CallerContext callerContext) throws TemplateNodeException {
    evalElement(callerContext);
  }

  /**
   * Emits the column 1 cell of an impact row and fills it with the namespaces the link reaches
   * over "impacted", via evalNamespaceValueCell; apart from columnIndex its settings equal those
   * of the column 0 cell.
   */
  private void evalNamespaceRowValue(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode tableCellNode9 = new TemplateNode("d461f176-b555-4e63-b940-62804b1c6714", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
      Parameters tableCelltemplateParam9 = tableCellNode9.getParameters();
      tableCelltemplateParam9.setStringValue("alignment", "LEFT");
      tableCelltemplateParam9.setStringValue("characterStyle", "None");
      tableCelltemplateParam9.setStringValue("paragraphStyle", "Normal");
      tableCelltemplateParam9.setStringValue("text", "");
      tableCelltemplateParam9.setBooleanValue("insertionEnabled", false);
      // columnIndex 1 places this cell in the second column; the row's column 0 cell is emitted
      // just before it in the same loop iteration.
      tableCelltemplateParam9.setIntegerValue("columnIndex", 1);
      tableCelltemplateParam9.setBooleanValue("bookmark", false);
      IterationContext iterationContext9 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, tableCellNode9);
      IProductionBehavior behaviour9 = (IProductionBehavior) tableCellNode9.getType().getNodeBehavior(tableCellNode9);
      behaviour9.beginProduction(this.genCtx, iterationContext9);
      CallerContext callerContext9 = new CallerContext(this.genCtx, iterationContext9, iterationContext9.getInput(), iterationContext9.getIndex(), iterationContext9.getMaxIndex());
      evalNamespaceValueCell(callerContext9);
      if (behaviour9.endProduction(this.genCtx, iterationContext9)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("d461f176-b555-4e63-b940-62804b1c6714", "Impact", e);
    }
  }

  /**
   * Navigates from the ImpactLink over "impacted" to NameSpace targets, drops nodoc ones, and
   * emits one paragraph per remaining namespace; an empty result leaves column 1 without
   * paragraphs.
   */
  private void evalNamespaceValueCell(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode smartNavigationNode10 = new TemplateNode("752be03d-1275-4047-8736-8976e084f44e", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters smartNavigationTemplateParam10 = smartNavigationNode10.getParameters();
      smartNavigationTemplateParam10.setBooleanValue("sort", false);
      smartNavigationTemplateParam10.setBooleanValue("sequenceMode", true);
      smartNavigationTemplateParam10.setMetaclassValue("inputType", ImpactLink.class);
      smartNavigationTemplateParam10.setMetaclassValue("outputType", NameSpace.class);
      smartNavigationTemplateParam10.setStringValue("inputStereotype", "None");
      smartNavigationTemplateParam10.setStringValue("relation", "impacted");
      smartNavigationTemplateParam10.setStringValue("outputStereotype", "None");
      IterationContext iterationContext10 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, smartNavigationNode10);
      INavigationBehavior behaviour10 = (INavigationBehavior) smartNavigationNode10.getType().getNodeBehavior(smartNavigationNode10);
      List<MObject> targets10 = behaviour10.navigate(this.genCtx, iterationContext10);
      filterNoDoc(targets10);
      for (int i10 = 0; i10 < targets10.size(); i10++) {
        evalImpactedNamespaceParagraph(new CallerContext(this.genCtx, iterationContext10, targets10.get(i10), i10, targets10.size()));
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("752be03d-1275-4047-8736-8976e084f44e", "Impact", e);
    }
  }

  /**
   * Emits one paragraph per impacted namespace: the localized paragraph text, then the namespace's
   * stereotypes through evalImpactedContent, then a localized trailing character run from
   * evalImpactedCharacter.
   */
  private void evalImpactedNamespaceParagraph(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode paragraphNode11 = new TemplateNode("842d5786-bc1d-48c5-91fb-2dfd0c9a530b", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
      Parameters paragraphtemplateParam11 = paragraphNode11.getParameters();
      paragraphtemplateParam11.setStringValue("characterStyle", "None");
      paragraphtemplateParam11.setStringValue("paragraphStyle", "Normal");
      paragraphtemplateParam11.setStringValue("text", this.getI18nString("842d5786-bc1d-48c5-91fb-2dfd0c9a530b.text"));
      paragraphtemplateParam11.setBooleanValue("ignore_missing", false);
      paragraphtemplateParam11.setBooleanValue("bookmark", false);
      paragraphtemplateParam11.setStringValue("missing_replacement", this.getI18nString(""));
      IterationContext iterationContext11 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, paragraphNode11);
      IProductionBehavior behaviour11 = (IProductionBehavior) paragraphNode11.getType().getNodeBehavior(paragraphNode11);
      behaviour11.beginProduction(this.genCtx, iterationContext11);
      CallerContext callerContext11 = new CallerContext(this.genCtx, iterationContext11, iterationContext11.getInput(), iterationContext11.getIndex(), iterationContext11.getMaxIndex());
      // Content before character: swapping these calls would put the character run ahead of the
      // stereotype list inside the paragraph.
      evalImpactedContent(callerContext11);
      evalImpactedCharacter(callerContext11);
      if (behaviour11.endProduction(this.genCtx, iterationContext11)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("842d5786-bc1d-48c5-91fb-2dfd0c9a530b", "Impact", e);
    }
  }

  /**
   * Same delegation as evalCauseContent, applied to an impacted namespace.
   */
  private void evalImpactedContent(CallerContext callerContext) throws TemplateNodeException {
    evalElement(callerContext);
  }

  /**
   * Emits a short run of localized text keyed by "<id>.text" with character style "None", which
   * maps to "Standard" for ODT and to "None" for the other formats with a case.
   */
  private void evalImpactedCharacter(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode characterNode12 = new TemplateNode("86ddd8f0-db73-4351-bfe0-fc3a56a853a4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
      Parameters charactertemplateParam12 = characterNode12.getParameters();
      charactertemplateParam12.setStringValue("characterStyle", "None");
      charactertemplateParam12.setStringValue("text", this.getI18nString("86ddd8f0-db73-4351-bfe0-fc3a56a853a4.text"));
      IterationContext iterationContext12 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, characterNode12);
      IProductionBehavior behaviour12 = (IProductionBehavior) characterNode12.getType().getNodeBehavior(characterNode12);
      behaviour12.beginProduction(this.genCtx, iterationContext12);
      new CallerContext(this.genCtx, iterationContext12, iterationContext12.getInput(), iterationContext12.getIndex(), iterationContext12.getMaxIndex());
      if (behaviour12.endProduction(this.genCtx, iterationContext12)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("86ddd8f0-db73-4351-bfe0-fc3a56a853a4", "Impact", e);
    }
  }

  /**
   * Emits the second table of a section, listing dependencies. Layout, header alignment, style and
   * the two localized header titles follow the impact table, with this node's own id as bundle-key
   * prefix; its rows come from evalDependencyTable.
   */
  private void evalLinksTable(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode tableNode13 = new TemplateNode("ba579245-4360-4e93-a66d-717ecaa16cb4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
      Parameters tabletemplateParam13 = tableNode13.getParameters();
      tabletemplateParam13.setIntegerValue("nbLines", 2);
      tabletemplateParam13.setBooleanValue("horizontal", true);
      tabletemplateParam13.setStringValue("caption", this.getI18nString("ba579245-4360-4e93-a66d-717ecaa16cb4.caption"));
      tabletemplateParam13.setBooleanValue("tableWithHeader", true);
      tabletemplateParam13.setStringValue("headerAlignment", "CENTER");
      tabletemplateParam13.setStringValue("tableAlignment", "BOTH");
      tabletemplateParam13.setStringValue("tableStyle", "Tramemoyenne1Accent1");
      tabletemplateParam13.setStringValue("headerTitle0", this.getI18nString("ba579245-4360-4e93-a66d-717ecaa16cb4.headerTitle0"));
      tabletemplateParam13.setStringValue("headerTitle1", this.getI18nString("ba579245-4360-4e93-a66d-717ecaa16cb4.headerTitle1"));
      tabletemplateParam13.setStringValue("headerTitle2", "");
      tabletemplateParam13.setStringValue("headerTitle3", "");
      tabletemplateParam13.setStringValue("headerTitle4", "");
      tabletemplateParam13.setStringValue("headerTitle5", "");
      tabletemplateParam13.setStringValue("headerTitle6", "");
      tabletemplateParam13.setStringValue("headerTitle7", "");
      tabletemplateParam13.setStringValue("headerTitle8", "");
      tabletemplateParam13.setStringValue("headerTitle9", "");
      tabletemplateParam13.setStringValue("headerTitle10", "");
      tabletemplateParam13.setStringValue("headerTitle11", "");
      tabletemplateParam13.setStringValue("headerTitle12", "");
      tabletemplateParam13.setStringValue("headerTitle13", "");
      tabletemplateParam13.setStringValue("headerTitle14", "");
      tabletemplateParam13.setStringValue("headerTitle15", "");
      tabletemplateParam13.setStringValue("headerTitle16", "");
      tabletemplateParam13.setStringValue("headerTitle17", "");
      tabletemplateParam13.setStringValue("headerTitle18", "");
      tabletemplateParam13.setStringValue("headerTitle19", "");
      tabletemplateParam13.setStringValue("headerTitle20", "");
      tabletemplateParam13.setStringValue("headerTitle21", "");
      tabletemplateParam13.setStringValue("headerTitle22", "");
      tabletemplateParam13.setStringValue("headerTitle23", "");
      tabletemplateParam13.setStringValue("headerTitle24", "");
      tabletemplateParam13.setStringValue("headerTitle25", "");
      tabletemplateParam13.setStringValue("headerTitle26", "");
      tabletemplateParam13.setStringValue("headerTitle27", "");
      tabletemplateParam13.setStringValue("headerTitle28", "");
      tabletemplateParam13.setStringValue("headerTitle29", "");
      tabletemplateParam13.setStringValue("headerTitle30", "");
      tabletemplateParam13.setStringValue("headerTitle31", "");
      tabletemplateParam13.setStringValue("headerTitle32", "");
      tabletemplateParam13.setStringValue("headerTitle33", "");
      tabletemplateParam13.setStringValue("headerTitle34", "");
      tabletemplateParam13.setStringValue("headerTitle35", "");
      tabletemplateParam13.setStringValue("headerTitle36", "");
      tabletemplateParam13.setStringValue("headerTitle37", "");
      tabletemplateParam13.setStringValue("headerTitle38", "");
      tabletemplateParam13.setStringValue("headerTitle39", "");
      tabletemplateParam13.setStringValue("headerTitle40", "");
      tabletemplateParam13.setStringValue("headerTitle41", "");
      tabletemplateParam13.setStringValue("headerTitle42", "");
      tabletemplateParam13.setStringValue("headerTitle43", "");
      tabletemplateParam13.setStringValue("headerTitle44", "");
      tabletemplateParam13.setStringValue("headerTitle45", "");
      tabletemplateParam13.setStringValue("headerTitle46", "");
      tabletemplateParam13.setStringValue("headerTitle47", "");
      tabletemplateParam13.setStringValue("headerTitle48", "");
      tabletemplateParam13.setStringValue("headerTitle49", "");
      IterationContext iterationContext13 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, tableNode13);
      IProductionBehavior behaviour13 = (IProductionBehavior) tableNode13.getType().getNodeBehavior(tableNode13);
      behaviour13.beginProduction(this.genCtx, iterationContext13);
      CallerContext callerContext13 = new CallerContext(this.genCtx, iterationContext13, iterationContext13.getInput(), iterationContext13.getIndex(), iterationContext13.getMaxIndex());
      // The dependency rows are produced inside this table's begin and end calls.
      evalDependencyTable(callerContext13);
      if (behaviour13.endProduction(this.genCtx, iterationContext13)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("ba579245-4360-4e93-a66d-717ecaa16cb4", "Impact", e);
    }
  }

  /**
   * Navigates from an AnalystItem over "ImpactedDependency" to Dependency targets, drops nodoc
   * ones, and emits one row per dependency: column 0 through evalDependencyCell, then column 1
   * through evalDependencyValueCell, each with its own CallerContext on the same dependency, index
   * and size.
   */
  private void evalDependencyTable(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode smartNavigationNode14 = new TemplateNode("5cf68ada-7417-4c1a-910e-aaea4c2c9b05", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters smartNavigationTemplateParam14 = smartNavigationNode14.getParameters();
      smartNavigationTemplateParam14.setBooleanValue("sort", false);
      smartNavigationTemplateParam14.setBooleanValue("sequenceMode", true);
      // The input metaclass here is AnalystItem, while the impact table's navigation starts from
      // NameSpace; both navigations run for the same section element.
      smartNavigationTemplateParam14.setMetaclassValue("inputType", AnalystItem.class);
      smartNavigationTemplateParam14.setMetaclassValue("outputType", Dependency.class);
      smartNavigationTemplateParam14.setStringValue("inputStereotype", "None");
      smartNavigationTemplateParam14.setStringValue("relation", "ImpactedDependency");
      smartNavigationTemplateParam14.setStringValue("outputStereotype", "None");
      IterationContext iterationContext14 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, smartNavigationNode14);
      INavigationBehavior behaviour14 = (INavigationBehavior) smartNavigationNode14.getType().getNodeBehavior(smartNavigationNode14);
      List<MObject> targets14 = behaviour14.navigate(this.genCtx, iterationContext14);
      filterNoDoc(targets14);
      // With dependencies D0, D1 and D2 kept, the loop emits six cells in row order, column 0 then
      // column 1, with indices 0, 1 and 2 and size 3.
      for (int i14 = 0; i14 < targets14.size(); i14++) {
        evalDependencyCell(new CallerContext(this.genCtx, iterationContext14, targets14.get(i14), i14, targets14.size()));
        evalDependencyValueCell(new CallerContext(this.genCtx, iterationContext14, targets14.get(i14), i14, targets14.size()));
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("5cf68ada-7417-4c1a-910e-aaea4c2c9b05", "Impact", e);
    }
  }

  /**
   * Emits the column 0 cell of a dependency row and adds the dependency's stereotypes through
   * evalDependencyCellContent.
   */
  private void evalDependencyCell(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode tableCellNode15 = new TemplateNode("3e8be811-387a-4c3b-b305-f1b03f393c51", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
      Parameters tableCelltemplateParam15 = tableCellNode15.getParameters();
      tableCelltemplateParam15.setStringValue("alignment", "LEFT");
      tableCelltemplateParam15.setStringValue("characterStyle", "None");
      tableCelltemplateParam15.setStringValue("paragraphStyle", "Normal");
      tableCelltemplateParam15.setStringValue("text", this.getI18nString("3e8be811-387a-4c3b-b305-f1b03f393c51.text"));
      // Among the four kinds of table cell in this class, this one alone has insertionEnabled
      // true, and it alone takes a localized text, keyed by "<id>.text".
      tableCelltemplateParam15.setBooleanValue("insertionEnabled", true);
      tableCelltemplateParam15.setIntegerValue("columnIndex", 0);
      tableCelltemplateParam15.setBooleanValue("bookmark", false);
      IterationContext iterationContext15 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, tableCellNode15);
      IProductionBehavior behaviour15 = (IProductionBehavior) tableCellNode15.getType().getNodeBehavior(tableCellNode15);
      behaviour15.beginProduction(this.genCtx, iterationContext15);
      CallerContext callerContext15 = new CallerContext(this.genCtx, iterationContext15, iterationContext15.getInput(), iterationContext15.getIndex(), iterationContext15.getMaxIndex());
      evalDependencyCellContent(callerContext15);
      if (behaviour15.endProduction(this.genCtx, iterationContext15)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("3e8be811-387a-4c3b-b305-f1b03f393c51", "Impact", e);
    }
  }

  /**
   * Delegates to evalElement with the cell's caller context, so the dependency's stereotype list
   * lands in column 0.
   */
  private void evalDependencyCellContent(CallerContext callerContext) throws TemplateNodeException {
    evalElement(callerContext);
  }

  /**
   * Emits the column 1 cell of a dependency row, with empty text and insertion disabled, filled
   * with the dependency's targets by evalDependentElements.
   */
  private void evalDependencyValueCell(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode tableCellNode16 = new TemplateNode("dc84a42f-943f-4284-9f1a-83f8d84444fe", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
      Parameters tableCelltemplateParam16 = tableCellNode16.getParameters();
      tableCelltemplateParam16.setStringValue("alignment", "LEFT");
      tableCelltemplateParam16.setStringValue("characterStyle", "None");
      tableCelltemplateParam16.setStringValue("paragraphStyle", "Normal");
      tableCelltemplateParam16.setStringValue("text", "");
      tableCelltemplateParam16.setBooleanValue("insertionEnabled", false);
      tableCelltemplateParam16.setIntegerValue("columnIndex", 1);
      tableCelltemplateParam16.setBooleanValue("bookmark", false);
      IterationContext iterationContext16 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, tableCellNode16);
      IProductionBehavior behaviour16 = (IProductionBehavior) tableCellNode16.getType().getNodeBehavior(tableCellNode16);
      behaviour16.beginProduction(this.genCtx, iterationContext16);
      CallerContext callerContext16 = new CallerContext(this.genCtx, iterationContext16, iterationContext16.getInput(), iterationContext16.getIndex(), iterationContext16.getMaxIndex());
      evalDependentElements(callerContext16);
      if (behaviour16.endProduction(this.genCtx, iterationContext16)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("dc84a42f-943f-4284-9f1a-83f8d84444fe", "Impact", e);
    }
  }

  /**
   * Navigates from the Dependency over "Impacted" to ModelElement targets, drops nodoc ones, and
   * emits one paragraph per remaining element.
   */
  private void evalDependentElements(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode smartNavigationNode17 = new TemplateNode("28a18de2-aa64-4c31-88aa-5c7ebb8d5dea", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters smartNavigationTemplateParam17 = smartNavigationNode17.getParameters();
      smartNavigationTemplateParam17.setBooleanValue("sort", false);
      smartNavigationTemplateParam17.setBooleanValue("sequenceMode", true);
      smartNavigationTemplateParam17.setMetaclassValue("inputType", Dependency.class);
      smartNavigationTemplateParam17.setMetaclassValue("outputType", ModelElement.class);
      smartNavigationTemplateParam17.setStringValue("inputStereotype", "None");
      // This relation string starts with a capital letter, unlike the "impacted" relation used
      // from ImpactLink; the two are separate strings.
      smartNavigationTemplateParam17.setStringValue("relation", "Impacted");
      smartNavigationTemplateParam17.setStringValue("outputStereotype", "None");
      IterationContext iterationContext17 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, smartNavigationNode17);
      INavigationBehavior behaviour17 = (INavigationBehavior) smartNavigationNode17.getType().getNodeBehavior(smartNavigationNode17);
      List<MObject> targets17 = behaviour17.navigate(this.genCtx, iterationContext17);
      filterNoDoc(targets17);
      for (int i17 = 0; i17 < targets17.size(); i17++) {
        evalDependentElement(new CallerContext(this.genCtx, iterationContext17, targets17.get(i17), i17, targets17.size()));
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("28a18de2-aa64-4c31-88aa-5c7ebb8d5dea", "Impact", e);
    }
  }

  /**
   * Emits one paragraph per dependent element, built like evalImpactedNamespaceParagraph:
   * localized text, the stereotype list through evalDependentContent, then a localized character
   * run through evalDependentCharacter.
   */
  private void evalDependentElement(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode paragraphNode18 = new TemplateNode("c38663c6-58e9-4a5b-991c-4d8e412e33cb", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
      Parameters paragraphtemplateParam18 = paragraphNode18.getParameters();
      paragraphtemplateParam18.setStringValue("characterStyle", "None");
      paragraphtemplateParam18.setStringValue("paragraphStyle", "Normal");
      paragraphtemplateParam18.setStringValue("text", this.getI18nString("c38663c6-58e9-4a5b-991c-4d8e412e33cb.text"));
      paragraphtemplateParam18.setBooleanValue("ignore_missing", false);
      paragraphtemplateParam18.setBooleanValue("bookmark", false);
      paragraphtemplateParam18.setStringValue("missing_replacement", this.getI18nString(""));
      IterationContext iterationContext18 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, paragraphNode18);
      IProductionBehavior behaviour18 = (IProductionBehavior) paragraphNode18.getType().getNodeBehavior(paragraphNode18);
      behaviour18.beginProduction(this.genCtx, iterationContext18);
      CallerContext callerContext18 = new CallerContext(this.genCtx, iterationContext18, iterationContext18.getInput(), iterationContext18.getIndex(), iterationContext18.getMaxIndex());
      // The stereotype list precedes the trailing character run; swapping the two calls swaps
      // their order in the paragraph.
      evalDependentContent(callerContext18);
      evalDependentCharacter(callerContext18);
      if (behaviour18.endProduction(this.genCtx, iterationContext18)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("c38663c6-58e9-4a5b-991c-4d8e412e33cb", "Impact", e);
    }
  }

  /**
   * Delegates to evalElement for the dependent element inside its paragraph.
   */
  private void evalDependentContent(CallerContext callerContext) throws TemplateNodeException {
    evalElement(callerContext);
  }

  /**
   * Emits the trailing localized text run of a dependent-element paragraph, keyed by its own node
   * id, with character style "None".
   */
  private void evalDependentCharacter(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode characterNode19 = new TemplateNode("2c5b2b9e-3fce-4c3c-8233-e4ff67c3ccd9", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
      Parameters charactertemplateParam19 = characterNode19.getParameters();
      charactertemplateParam19.setStringValue("characterStyle", "None");
      charactertemplateParam19.setStringValue("text", this.getI18nString("2c5b2b9e-3fce-4c3c-8233-e4ff67c3ccd9.text"));
      IterationContext iterationContext19 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, characterNode19);
      IProductionBehavior behaviour19 = (IProductionBehavior) characterNode19.getType().getNodeBehavior(characterNode19);
      behaviour19.beginProduction(this.genCtx, iterationContext19);
      new CallerContext(this.genCtx, iterationContext19, iterationContext19.getInput(), iterationContext19.getIndex(), iterationContext19.getMaxIndex());
      if (behaviour19.endProduction(this.genCtx, iterationContext19)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("2c5b2b9e-3fce-4c3c-8233-e4ff67c3ccd9", "Impact", e);
    }
  }

  /**
   * Shared renderer for the causes, impacted namespaces, dependencies and dependent elements. It
   * produces nothing itself and only calls evalExtensions, wrapping exceptions other than
   * TemplateNodeException with its own id.
   */
  private void evalElement(CallerContext callerContext) throws TemplateNodeException {
    try {
      evalExtensions(callerContext);
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("90692904-ab65-4bb1-87e9-58f37e3b4aff", "Impact", e);
    }
  }

  /**
   * Navigates from the current ModelElement over "Extension" to Stereotype targets, drops nodoc
   * ones, and emits one comma-separated-list item per stereotype. The index and size given to each
   * item count the filtered list: stereotypes S0 and S1 give (S0, 0, 2) and (S1, 1, 2).
   */
  private void evalExtensions(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode smartNavigationNode20 = new TemplateNode("9ca8ca8b-898f-413a-9d25-24b383bcea3a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters smartNavigationTemplateParam20 = smartNavigationNode20.getParameters();
      smartNavigationTemplateParam20.setBooleanValue("sort", false);
      smartNavigationTemplateParam20.setBooleanValue("sequenceMode", true);
      smartNavigationTemplateParam20.setMetaclassValue("inputType", ModelElement.class);
      smartNavigationTemplateParam20.setMetaclassValue("outputType", Stereotype.class);
      smartNavigationTemplateParam20.setStringValue("inputStereotype", "None");
      smartNavigationTemplateParam20.setStringValue("relation", "Extension");
      smartNavigationTemplateParam20.setStringValue("outputStereotype", "None");
      IterationContext iterationContext20 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, smartNavigationNode20);
      INavigationBehavior behaviour20 = (INavigationBehavior) smartNavigationNode20.getType().getNodeBehavior(smartNavigationNode20);
      List<MObject> targets20 = behaviour20.navigate(this.genCtx, iterationContext20);
      filterNoDoc(targets20);
      // An element without stereotypes yields an empty list, and no list item is produced.
      for (int i20 = 0; i20 < targets20.size(); i20++) {
        evalExtension(new CallerContext(this.genCtx, iterationContext20, targets20.get(i20), i20, targets20.size()));
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("9ca8ca8b-898f-413a-9d25-24b383bcea3a", "Impact", e);
    }
  }

  /**
   * Emits one item of the comma-separated stereotype list. Its text and its start, end and item
   * separators are localized under the node id plus ".text", ".startSeparator", ".endSeparator"
   * and ".separator", so the punctuation is set in the message bundle; a missing key would put the
   * key string itself into the output.
   */
  private void evalExtension(CallerContext callerContext) throws TemplateNodeException {
    try {
      ITemplateNode commaSeparatedListNode21 = new TemplateNode("8129e448-f860-457c-b364-85da0a596e1c", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
      Parameters commaSeparatedListtemplateParam21 = commaSeparatedListNode21.getParameters();
      commaSeparatedListtemplateParam21.setStringValue("text", this.getI18nString("8129e448-f860-457c-b364-85da0a596e1c.text"));
      commaSeparatedListtemplateParam21.setStringValue("startSeparator", this.getI18nString("8129e448-f860-457c-b364-85da0a596e1c.startSeparator"));
      commaSeparatedListtemplateParam21.setStringValue("endSeparator", this.getI18nString("8129e448-f860-457c-b364-85da0a596e1c.endSeparator"));
      commaSeparatedListtemplateParam21.setStringValue("separator", this.getI18nString("8129e448-f860-457c-b364-85da0a596e1c.separator"));
      commaSeparatedListtemplateParam21.setStringValue("characterStyle", "None");
      IterationContext iterationContext21 = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, commaSeparatedListNode21);
      IProductionBehavior behaviour21 = (IProductionBehavior) commaSeparatedListNode21.getType().getNodeBehavior(commaSeparatedListNode21);
      behaviour21.beginProduction(this.genCtx, iterationContext21);
      new CallerContext(this.genCtx, iterationContext21, iterationContext21.getInput(), iterationContext21.getIndex(), iterationContext21.getMaxIndex());
      if (behaviour21.endProduction(this.genCtx, iterationContext21)) {
        this.genCtx.incrementProductionCount();
      }
    } catch (TemplateNodeException exc) {
      throw exc;
    } catch (Exception e) {
      this.logger.error(e);
      throw new TemplateNodeException("8129e448-f860-457c-b364-85da0a596e1c", "Impact", e);
    }
  }

  /**
   * The same name is passed to every TemplateNodeException thrown in this class.
   */
  @Override
  public String getTemplateName() {
    return "Impact";
  }

  /**
   * These three formats match the DocxCompatible, OdtCompatible and HtmlCompatible flags set on
   * the document node.
   */
  @Override
  public DocumentFormat[] getCompatibleFormats() {
    return new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT };
  }

  /**
   * Three lines separated by carriage returns: purpose, applicable element kinds and usage phases.
   */
  @Override
  public String getTemplateDescription() {
    String description = ""+ "Purpose: Impact analysis report.\r";
description+= "Applies to: Namespaces, Analyst Items.\r";
description+= "When: Development, maintenance, design.";
    return description;
  }

  /**
   * Builds the mapping from the logical style names this template uses to the style names of the
   * requested output format. Five format names have a case, and each registers the same 39 logical
   * names with the same Applicability; only the target names differ. For example
   * "Tramemoyenne1Accent1" becomes "Tramemoyenne1-Accent1" for OPENXML and stays
   * "Tramemoyenne1Accent1" for HTML, ODT, PPT and ODP.
   */
  @Override
  public StyleMap getStyleMap(DocumentFormat format) {
    StyleMap styleMap = new StyleMap(format);
    // The switch compares format.toString(), so matching depends on the enum's string form; a
    // format whose string matches no case gets a StyleMap with nothing registered here.
    switch (format.toString()) {
      case "OPENXML": {
        // Each entry pairs a logical name and its Applicability with a target name through
        // putMapping for this format; the logical names include those the nodes above request:
        // "Titre1", "Normal", "Tramemoyenne1Accent1" and "None".
        StyleMapEntry entry1 = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry1.putMapping(format, "Textedebulles");
        styleMap.register(entry1);
        StyleMapEntry entry2 = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry2.putMapping(format, "Policepardfaut");
        styleMap.register(entry2);
        StyleMapEntry entry3 = new StyleMapEntry("Check", Applicability.LIST, true);
        entry3.putMapping(format, "Check");
        styleMap.register(entry3);
        StyleMapEntry entry4 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry4.putMapping(format, "Section7");
        styleMap.register(entry4);
        StyleMapEntry entry5 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry5.putMapping(format, "Section8");
        styleMap.register(entry5);
        StyleMapEntry entry6 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry6.putMapping(format, "Section5");
        styleMap.register(entry6);
        StyleMapEntry entry7 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry7.putMapping(format, "Section6");
        styleMap.register(entry7);
        StyleMapEntry entry8 = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry8.putMapping(format, "Lgende");
        styleMap.register(entry8);
        StyleMapEntry entry9 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry9.putMapping(format, "Section9");
        styleMap.register(entry9);
        StyleMapEntry entry10 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry10.putMapping(format, "Titre7");
        styleMap.register(entry10);
        StyleMapEntry entry11 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry11.putMapping(format, "Titre6");
        styleMap.register(entry11);
        StyleMapEntry entry12 = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry12.putMapping(format, "Emphaseple");
        styleMap.register(entry12);
        StyleMapEntry entry13 = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry13.putMapping(format, "Grilledutableau");
        styleMap.register(entry13);
        StyleMapEntry entry14 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry14.putMapping(format, "Titre9");
        styleMap.register(entry14);
        StyleMapEntry entry15 = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry15.putMapping(format, "IMAGE");
        styleMap.register(entry15);
        StyleMapEntry entry16 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry16.putMapping(format, "Titre8");
        styleMap.register(entry16);
        StyleMapEntry entry17 = new StyleMapEntry("Number", Applicability.LIST, true);
        entry17.putMapping(format, "Number");
        styleMap.register(entry17);
        StyleMapEntry entry18 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry18.putMapping(format, "Section3");
        styleMap.register(entry18);
        StyleMapEntry entry19 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry19.putMapping(format, "Titre3");
        styleMap.register(entry19);
        StyleMapEntry entry20 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry20.putMapping(format, "Section4");
        styleMap.register(entry20);
        StyleMapEntry entry21 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry21.putMapping(format, "Titre2");
        styleMap.register(entry21);
        StyleMapEntry entry22 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        // OPENXML departs from the logical names in four targets, each written with a hyphen: this
        // one, "Tramemoyenne1-Accent1", "Sous-titre" and "Trameclaire-Accent1"; the other 35 map
        // to themselves.
        entry22.putMapping(format, "Listeclaire-Accent1");
        styleMap.register(entry22);
        StyleMapEntry entry23 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry23.putMapping(format, "Section1");
        styleMap.register(entry23);
        StyleMapEntry entry24 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry24.putMapping(format, "Titre5");
        styleMap.register(entry24);
        StyleMapEntry entry25 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry25.putMapping(format, "Section2");
        styleMap.register(entry25);
        StyleMapEntry entry26 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry26.putMapping(format, "Titre4");
        styleMap.register(entry26);
        StyleMapEntry entry27 = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry27.putMapping(format, "lev");
        styleMap.register(entry27);
        StyleMapEntry entry28 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        // This is the table style both section tables request, so OPENXML output uses
        // "Tramemoyenne1-Accent1" for them.
        entry28.putMapping(format, "Tramemoyenne1-Accent1");
        styleMap.register(entry28);
        StyleMapEntry entry29 = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry29.putMapping(format, "Bullet");
        styleMap.register(entry29);
        StyleMapEntry entry30 = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry30.putMapping(format, "Sous-titre");
        styleMap.register(entry30);
        StyleMapEntry entry31 = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry31.putMapping(format, "TableauNormal");
        styleMap.register(entry31);
        StyleMapEntry entry32 = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry32.putMapping(format, "Paragraphedeliste");
        styleMap.register(entry32);
        StyleMapEntry entry33 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry33.putMapping(format, "Titre1");
        styleMap.register(entry33);
        StyleMapEntry entry34 = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry34.putMapping(format, "Normal");
        styleMap.register(entry34);
        StyleMapEntry entry35 = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry35.putMapping(format, "Accentuation");
        styleMap.register(entry35);
        StyleMapEntry entry36 = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry36.putMapping(format, "Sansinterligne");
        styleMap.register(entry36);
        StyleMapEntry entry37 = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry37.putMapping(format, "Texte");
        styleMap.register(entry37);
        StyleMapEntry entry38 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry38.putMapping(format, "Trameclaire-Accent1");
        styleMap.register(entry38);
        StyleMapEntry entry39 = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry39.putMapping(format, "None");
        styleMap.register(entry39);
        // The break keeps the OPENXML case from falling through into HTML.
        break;
      }

      // HTML maps each of the 39 logical names to itself, so the names set on the nodes pass
      // through unchanged.
      case "HTML": {
        StyleMapEntry entry40 = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry40.putMapping(format, "Textedebulles");
        styleMap.register(entry40);
        StyleMapEntry entry41 = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry41.putMapping(format, "Policepardfaut");
        styleMap.register(entry41);
        StyleMapEntry entry42 = new StyleMapEntry("Check", Applicability.LIST, true);
        entry42.putMapping(format, "Check");
        styleMap.register(entry42);
        StyleMapEntry entry43 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry43.putMapping(format, "Section7");
        styleMap.register(entry43);
        StyleMapEntry entry44 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry44.putMapping(format, "Section8");
        styleMap.register(entry44);
        StyleMapEntry entry45 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry45.putMapping(format, "Section5");
        styleMap.register(entry45);
        StyleMapEntry entry46 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry46.putMapping(format, "Section6");
        styleMap.register(entry46);
        StyleMapEntry entry47 = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry47.putMapping(format, "Lgende");
        styleMap.register(entry47);
        StyleMapEntry entry48 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry48.putMapping(format, "Section9");
        styleMap.register(entry48);
        StyleMapEntry entry49 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry49.putMapping(format, "Titre7");
        styleMap.register(entry49);
        StyleMapEntry entry50 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry50.putMapping(format, "Titre6");
        styleMap.register(entry50);
        StyleMapEntry entry51 = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry51.putMapping(format, "Emphaseple");
        styleMap.register(entry51);
        StyleMapEntry entry52 = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry52.putMapping(format, "Grilledutableau");
        styleMap.register(entry52);
        StyleMapEntry entry53 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry53.putMapping(format, "Titre9");
        styleMap.register(entry53);
        StyleMapEntry entry54 = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry54.putMapping(format, "IMAGE");
        styleMap.register(entry54);
        StyleMapEntry entry55 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry55.putMapping(format, "Titre8");
        styleMap.register(entry55);
        StyleMapEntry entry56 = new StyleMapEntry("Number", Applicability.LIST, true);
        entry56.putMapping(format, "Number");
        styleMap.register(entry56);
        StyleMapEntry entry57 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry57.putMapping(format, "Section3");
        styleMap.register(entry57);
        StyleMapEntry entry58 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry58.putMapping(format, "Titre3");
        styleMap.register(entry58);
        StyleMapEntry entry59 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry59.putMapping(format, "Section4");
        styleMap.register(entry59);
        StyleMapEntry entry60 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry60.putMapping(format, "Titre2");
        styleMap.register(entry60);
        StyleMapEntry entry61 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry61.putMapping(format, "ListeclaireAccent1");
        styleMap.register(entry61);
        StyleMapEntry entry62 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry62.putMapping(format, "Section1");
        styleMap.register(entry62);
        StyleMapEntry entry63 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry63.putMapping(format, "Titre5");
        styleMap.register(entry63);
        StyleMapEntry entry64 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry64.putMapping(format, "Section2");
        styleMap.register(entry64);
        StyleMapEntry entry65 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry65.putMapping(format, "Titre4");
        styleMap.register(entry65);
        StyleMapEntry entry66 = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry66.putMapping(format, "lev");
        styleMap.register(entry66);
        StyleMapEntry entry67 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry67.putMapping(format, "Tramemoyenne1Accent1");
        styleMap.register(entry67);
        StyleMapEntry entry68 = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry68.putMapping(format, "Bullet");
        styleMap.register(entry68);
        StyleMapEntry entry69 = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry69.putMapping(format, "Soustitre");
        styleMap.register(entry69);
        StyleMapEntry entry70 = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry70.putMapping(format, "TableauNormal");
        styleMap.register(entry70);
        StyleMapEntry entry71 = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry71.putMapping(format, "Paragraphedeliste");
        styleMap.register(entry71);
        StyleMapEntry entry72 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry72.putMapping(format, "Titre1");
        styleMap.register(entry72);
        StyleMapEntry entry73 = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry73.putMapping(format, "Normal");
        styleMap.register(entry73);
        StyleMapEntry entry74 = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry74.putMapping(format, "Accentuation");
        styleMap.register(entry74);
        StyleMapEntry entry75 = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry75.putMapping(format, "Sansinterligne");
        styleMap.register(entry75);
        StyleMapEntry entry76 = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry76.putMapping(format, "Texte");
        styleMap.register(entry76);
        StyleMapEntry entry77 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry77.putMapping(format, "TrameclaireAccent1");
        styleMap.register(entry77);
        StyleMapEntry entry78 = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry78.putMapping(format, "None");
        styleMap.register(entry78);
        break;
      }

      // ODT renames many styles: headings "Titre1" to "Titre9" become "Heading_20_1" to
      // "Heading_20_9", and several character and paragraph styles get other names, while the
      // Section1 to Section9 entries, the list, table, caption and image entries keep theirs.
      case "ODT": {
        StyleMapEntry entry79 = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        // Two pairs of logical names collapse onto one ODT style each: "Textedebulles" and
        // "Normal" both become "Normal", and "Policepardfaut" and "None" both become "Standard".
        entry79.putMapping(format, "Normal");
        styleMap.register(entry79);
        StyleMapEntry entry80 = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry80.putMapping(format, "Standard");
        styleMap.register(entry80);
        StyleMapEntry entry81 = new StyleMapEntry("Check", Applicability.LIST, true);
        entry81.putMapping(format, "Check");
        styleMap.register(entry81);
        StyleMapEntry entry82 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry82.putMapping(format, "Section7");
        styleMap.register(entry82);
        StyleMapEntry entry83 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry83.putMapping(format, "Section8");
        styleMap.register(entry83);
        StyleMapEntry entry84 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry84.putMapping(format, "Section5");
        styleMap.register(entry84);
        StyleMapEntry entry85 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry85.putMapping(format, "Section6");
        styleMap.register(entry85);
        StyleMapEntry entry86 = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry86.putMapping(format, "Lgende");
        styleMap.register(entry86);
        StyleMapEntry entry87 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry87.putMapping(format, "Section9");
        styleMap.register(entry87);
        StyleMapEntry entry88 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry88.putMapping(format, "Heading_20_7");
        styleMap.register(entry88);
        StyleMapEntry entry89 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry89.putMapping(format, "Heading_20_6");
        styleMap.register(entry89);
        StyleMapEntry entry90 = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        // Besides renames, ODT changes letter case, e.g. "Emphaseple" to "EmphasePale",
        // "Soustitre" to "SousTitre" and "Paragraphedeliste" to "ParagrapheDeListe".
        entry90.putMapping(format, "EmphasePale");
        styleMap.register(entry90);
        StyleMapEntry entry91 = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry91.putMapping(format, "Grilledutableau");
        styleMap.register(entry91);
        StyleMapEntry entry92 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry92.putMapping(format, "Heading_20_9");
        styleMap.register(entry92);
        StyleMapEntry entry93 = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry93.putMapping(format, "IMAGE");
        styleMap.register(entry93);
        StyleMapEntry entry94 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry94.putMapping(format, "Heading_20_8");
        styleMap.register(entry94);
        StyleMapEntry entry95 = new StyleMapEntry("Number", Applicability.LIST, true);
        entry95.putMapping(format, "Number");
        styleMap.register(entry95);
        StyleMapEntry entry96 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry96.putMapping(format, "Section3");
        styleMap.register(entry96);
        StyleMapEntry entry97 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry97.putMapping(format, "Heading_20_3");
        styleMap.register(entry97);
        StyleMapEntry entry98 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry98.putMapping(format, "Section4");
        styleMap.register(entry98);
        StyleMapEntry entry99 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry99.putMapping(format, "Heading_20_2");
        styleMap.register(entry99);
        StyleMapEntry entry100 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry100.putMapping(format, "ListeclaireAccent1");
        styleMap.register(entry100);
        StyleMapEntry entry101 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry101.putMapping(format, "Section1");
        styleMap.register(entry101);
        StyleMapEntry entry102 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry102.putMapping(format, "Heading_20_5");
        styleMap.register(entry102);
        StyleMapEntry entry103 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry103.putMapping(format, "Section2");
        styleMap.register(entry103);
        StyleMapEntry entry104 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry104.putMapping(format, "Heading_20_4");
        styleMap.register(entry104);
        StyleMapEntry entry105 = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        // "lev" maps to "Strong_20_Emphasis" and, further down, "Accentuation" maps to "Emphasis".
        entry105.putMapping(format, "Strong_20_Emphasis");
        styleMap.register(entry105);
        StyleMapEntry entry106 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry106.putMapping(format, "Tramemoyenne1Accent1");
        styleMap.register(entry106);
        StyleMapEntry entry107 = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry107.putMapping(format, "Bullet");
        styleMap.register(entry107);
        StyleMapEntry entry108 = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry108.putMapping(format, "SousTitre");
        styleMap.register(entry108);
        StyleMapEntry entry109 = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry109.putMapping(format, "TableauNormal");
        styleMap.register(entry109);
        StyleMapEntry entry110 = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry110.putMapping(format, "ParagrapheDeListe");
        styleMap.register(entry110);
        StyleMapEntry entry111 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        // The section style set in evalSection, "Titre1", resolves here to "Heading_20_1".
        entry111.putMapping(format, "Heading_20_1");
        styleMap.register(entry111);
        StyleMapEntry entry112 = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry112.putMapping(format, "Normal");
        styleMap.register(entry112);
        StyleMapEntry entry113 = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry113.putMapping(format, "Emphasis");
        styleMap.register(entry113);
        StyleMapEntry entry114 = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry114.putMapping(format, "SansInterligne");
        styleMap.register(entry114);
        StyleMapEntry entry115 = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry115.putMapping(format, "Texte");
        styleMap.register(entry115);
        StyleMapEntry entry116 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry116.putMapping(format, "TrameclaireAccent1");
        styleMap.register(entry116);
        StyleMapEntry entry117 = new StyleMapEntry("None", Applicability.CHARACTER, true);
        // The "None" character style used by the character nodes and cells maps to "Standard" for
        // ODT.
        entry117.putMapping(format, "Standard");
        styleMap.register(entry117);
        break;
      }

      // PPT, like HTML, maps each logical name to itself.
      case "PPT": {
        StyleMapEntry entry118 = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry118.putMapping(format, "Textedebulles");
        styleMap.register(entry118);
        StyleMapEntry entry119 = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry119.putMapping(format, "Policepardfaut");
        styleMap.register(entry119);
        StyleMapEntry entry120 = new StyleMapEntry("Check", Applicability.LIST, true);
        entry120.putMapping(format, "Check");
        styleMap.register(entry120);
        StyleMapEntry entry121 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry121.putMapping(format, "Section7");
        styleMap.register(entry121);
        StyleMapEntry entry122 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry122.putMapping(format, "Section8");
        styleMap.register(entry122);
        StyleMapEntry entry123 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry123.putMapping(format, "Section5");
        styleMap.register(entry123);
        StyleMapEntry entry124 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry124.putMapping(format, "Section6");
        styleMap.register(entry124);
        StyleMapEntry entry125 = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry125.putMapping(format, "Lgende");
        styleMap.register(entry125);
        StyleMapEntry entry126 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry126.putMapping(format, "Section9");
        styleMap.register(entry126);
        StyleMapEntry entry127 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry127.putMapping(format, "Titre7");
        styleMap.register(entry127);
        StyleMapEntry entry128 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry128.putMapping(format, "Titre6");
        styleMap.register(entry128);
        StyleMapEntry entry129 = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry129.putMapping(format, "Emphaseple");
        styleMap.register(entry129);
        StyleMapEntry entry130 = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry130.putMapping(format, "Grilledutableau");
        styleMap.register(entry130);
        StyleMapEntry entry131 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry131.putMapping(format, "Titre9");
        styleMap.register(entry131);
        StyleMapEntry entry132 = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry132.putMapping(format, "IMAGE");
        styleMap.register(entry132);
        StyleMapEntry entry133 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry133.putMapping(format, "Titre8");
        styleMap.register(entry133);
        StyleMapEntry entry134 = new StyleMapEntry("Number", Applicability.LIST, true);
        entry134.putMapping(format, "Number");
        styleMap.register(entry134);
        StyleMapEntry entry135 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry135.putMapping(format, "Section3");
        styleMap.register(entry135);
        StyleMapEntry entry136 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry136.putMapping(format, "Titre3");
        styleMap.register(entry136);
        StyleMapEntry entry137 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry137.putMapping(format, "Section4");
        styleMap.register(entry137);
        StyleMapEntry entry138 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry138.putMapping(format, "Titre2");
        styleMap.register(entry138);
        StyleMapEntry entry139 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry139.putMapping(format, "ListeclaireAccent1");
        styleMap.register(entry139);
        StyleMapEntry entry140 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry140.putMapping(format, "Section1");
        styleMap.register(entry140);
        StyleMapEntry entry141 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry141.putMapping(format, "Titre5");
        styleMap.register(entry141);
        StyleMapEntry entry142 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry142.putMapping(format, "Section2");
        styleMap.register(entry142);
        StyleMapEntry entry143 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry143.putMapping(format, "Titre4");
        styleMap.register(entry143);
        StyleMapEntry entry144 = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry144.putMapping(format, "lev");
        styleMap.register(entry144);
        StyleMapEntry entry145 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry145.putMapping(format, "Tramemoyenne1Accent1");
        styleMap.register(entry145);
        StyleMapEntry entry146 = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry146.putMapping(format, "Bullet");
        styleMap.register(entry146);
        StyleMapEntry entry147 = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry147.putMapping(format, "Soustitre");
        styleMap.register(entry147);
        StyleMapEntry entry148 = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry148.putMapping(format, "TableauNormal");
        styleMap.register(entry148);
        StyleMapEntry entry149 = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry149.putMapping(format, "Paragraphedeliste");
        styleMap.register(entry149);
        StyleMapEntry entry150 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry150.putMapping(format, "Titre1");
        styleMap.register(entry150);
        StyleMapEntry entry151 = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry151.putMapping(format, "Normal");
        styleMap.register(entry151);
        StyleMapEntry entry152 = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry152.putMapping(format, "Accentuation");
        styleMap.register(entry152);
        StyleMapEntry entry153 = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry153.putMapping(format, "Sansinterligne");
        styleMap.register(entry153);
        StyleMapEntry entry154 = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry154.putMapping(format, "Texte");
        styleMap.register(entry154);
        StyleMapEntry entry155 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry155.putMapping(format, "TrameclaireAccent1");
        styleMap.register(entry155);
        StyleMapEntry entry156 = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry156.putMapping(format, "None");
        styleMap.register(entry156);
        break;
      }

      // ODP repeats the PPT mapping: identity for all 39 names.
      case "ODP": {
        StyleMapEntry entry157 = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
        entry157.putMapping(format, "Textedebulles");
        styleMap.register(entry157);
        StyleMapEntry entry158 = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
        entry158.putMapping(format, "Policepardfaut");
        styleMap.register(entry158);
        StyleMapEntry entry159 = new StyleMapEntry("Check", Applicability.LIST, true);
        entry159.putMapping(format, "Check");
        styleMap.register(entry159);
        StyleMapEntry entry160 = new StyleMapEntry("Section7", Applicability.SECTION, true);
        entry160.putMapping(format, "Section7");
        styleMap.register(entry160);
        StyleMapEntry entry161 = new StyleMapEntry("Section8", Applicability.SECTION, true);
        entry161.putMapping(format, "Section8");
        styleMap.register(entry161);
        StyleMapEntry entry162 = new StyleMapEntry("Section5", Applicability.SECTION, true);
        entry162.putMapping(format, "Section5");
        styleMap.register(entry162);
        StyleMapEntry entry163 = new StyleMapEntry("Section6", Applicability.SECTION, true);
        entry163.putMapping(format, "Section6");
        styleMap.register(entry163);
        StyleMapEntry entry164 = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
        entry164.putMapping(format, "Lgende");
        styleMap.register(entry164);
        StyleMapEntry entry165 = new StyleMapEntry("Section9", Applicability.SECTION, true);
        entry165.putMapping(format, "Section9");
        styleMap.register(entry165);
        StyleMapEntry entry166 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
        entry166.putMapping(format, "Titre7");
        styleMap.register(entry166);
        StyleMapEntry entry167 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
        entry167.putMapping(format, "Titre6");
        styleMap.register(entry167);
        StyleMapEntry entry168 = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
        entry168.putMapping(format, "Emphaseple");
        styleMap.register(entry168);
        StyleMapEntry entry169 = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
        entry169.putMapping(format, "Grilledutableau");
        styleMap.register(entry169);
        StyleMapEntry entry170 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
        entry170.putMapping(format, "Titre9");
        styleMap.register(entry170);
        StyleMapEntry entry171 = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
        entry171.putMapping(format, "IMAGE");
        styleMap.register(entry171);
        StyleMapEntry entry172 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
        entry172.putMapping(format, "Titre8");
        styleMap.register(entry172);
        StyleMapEntry entry173 = new StyleMapEntry("Number", Applicability.LIST, true);
        entry173.putMapping(format, "Number");
        styleMap.register(entry173);
        StyleMapEntry entry174 = new StyleMapEntry("Section3", Applicability.SECTION, true);
        entry174.putMapping(format, "Section3");
        styleMap.register(entry174);
        StyleMapEntry entry175 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
        entry175.putMapping(format, "Titre3");
        styleMap.register(entry175);
        StyleMapEntry entry176 = new StyleMapEntry("Section4", Applicability.SECTION, true);
        entry176.putMapping(format, "Section4");
        styleMap.register(entry176);
        StyleMapEntry entry177 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
        entry177.putMapping(format, "Titre2");
        styleMap.register(entry177);
        StyleMapEntry entry178 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
        entry178.putMapping(format, "ListeclaireAccent1");
        styleMap.register(entry178);
        StyleMapEntry entry179 = new StyleMapEntry("Section1", Applicability.SECTION, true);
        entry179.putMapping(format, "Section1");
        styleMap.register(entry179);
        StyleMapEntry entry180 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
        entry180.putMapping(format, "Titre5");
        styleMap.register(entry180);
        StyleMapEntry entry181 = new StyleMapEntry("Section2", Applicability.SECTION, true);
        entry181.putMapping(format, "Section2");
        styleMap.register(entry181);
        StyleMapEntry entry182 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
        entry182.putMapping(format, "Titre4");
        styleMap.register(entry182);
        StyleMapEntry entry183 = new StyleMapEntry("lev", Applicability.CHARACTER, true);
        entry183.putMapping(format, "lev");
        styleMap.register(entry183);
        StyleMapEntry entry184 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
        entry184.putMapping(format, "Tramemoyenne1Accent1");
        styleMap.register(entry184);
        StyleMapEntry entry185 = new StyleMapEntry("Bullet", Applicability.LIST, true);
        entry185.putMapping(format, "Bullet");
        styleMap.register(entry185);
        StyleMapEntry entry186 = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
        entry186.putMapping(format, "Soustitre");
        styleMap.register(entry186);
        StyleMapEntry entry187 = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
        entry187.putMapping(format, "TableauNormal");
        styleMap.register(entry187);
        StyleMapEntry entry188 = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
        entry188.putMapping(format, "Paragraphedeliste");
        styleMap.register(entry188);
        StyleMapEntry entry189 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
        entry189.putMapping(format, "Titre1");
        styleMap.register(entry189);
        StyleMapEntry entry190 = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
        entry190.putMapping(format, "Normal");
        styleMap.register(entry190);
        StyleMapEntry entry191 = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
        entry191.putMapping(format, "Accentuation");
        styleMap.register(entry191);
        StyleMapEntry entry192 = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
        entry192.putMapping(format, "Sansinterligne");
        styleMap.register(entry192);
        StyleMapEntry entry193 = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
        entry193.putMapping(format, "Texte");
        styleMap.register(entry193);
        StyleMapEntry entry194 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
        entry194.putMapping(format, "TrameclaireAccent1");
        styleMap.register(entry194);
        StyleMapEntry entry195 = new StyleMapEntry("None", Applicability.CHARACTER, true);
        entry195.putMapping(format, "None");
        styleMap.register(entry195);
        break;
      }

      // Any other format string lands here, and the map is returned with nothing registered by
      // this method.
      default: {
        break;
      }
    }
    return styleMap;
  }

  /**
   * Looks up the exact, case-sensitive name in the parameter map; an unknown name returns null.
   */
  @Override
  public TemplateParameter getParameter(String name) {
    return this.parameters.get(name);
  }

  /**
   * Returns a fresh list in initParameters order; adding to or removing from it leaves the
   * template's map unchanged, though the TemplateParameter objects are the same instances.
   */
  @Override
  public List<TemplateParameter> getParameters() {
    return new ArrayList<>(this.parameters.values());
  }

  /**
   * The first entry, "en", is the fallback locale that getI18nBundle uses when the generation
   * language has no bundle.
   */
  @Override
  public List<String> getSupportedLanguages() {
    return Arrays.asList("en", "fr");
  }

  /**
   * Loads /macros.py from the classpath and evaluates it in the activation's Jython engine, so its
   * definitions live in that engine for later scripts. Any exception, from reading or from
   * evaluation, is swallowed, so a missing or broken macro file does not stop generation.
   */
  private void initMacros() {
    try {
      String macros = this.loadMacros();
      // A null result (no resource) or an empty file is skipped without calling the engine.
      if (macros != null && !macros.isEmpty()) {
        this.genCtx.getJythonEngine().eval(macros);
      }
    } catch (Exception e) {
      // macros are optional ...
    }
  }

  /**
   * Reads the /macros.py resource as UTF-8 and returns it with each line ended by "\n", whatever
   * line endings the file used; returns null when the resource is absent. An IOException while
   * reading propagates to initMacros, which swallows it.
   */
  private String loadMacros() throws IOException {
    String path = "/macros.py";
    // The leading slash makes getResourceAsStream resolve the path from the classpath root rather
    // than from this class's package.
    InputStream stream = this.getClass().getResourceAsStream(path);
    if (stream != null) {
      StringBuilder macros = new StringBuilder();
      // try-with-resources closes the reader and, through it, the underlying stream, even if
      // reading fails.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
        String line;
        while ((line = reader.readLine()) != null) {
         macros.append(line).append("\n");
        }
      }
      return macros.toString();
    }
    return null;
  }

  /**
   * The is active guard wrapper.
   *
   * @param body the guard jython body
   * @param context the interation context
   * @return true if active
   */
  private boolean checkJythonGuard(String body, IterationContext context) {
    // Wraps a guard body as a Python function and runs it in the shared Jython engine: genCtx is
    // bound to the context's activation context, ctx to the context itself, and the generated
    // script defines isActive and stores its return value in result. Example: a body of "
    // return True" yields result True and the method returns true; a body that returns False
    // yields false.
    ScriptEngine engine = this.genCtx.getJythonEngine();
    try {
      // build body
      engine.put("genCtx", context.getActivationContext());
      engine.put("ctx", context);
      // result is reset to null first so a value left over from an earlier guard cannot be read as
      // this guard's answer.
      engine.put("result", null);
      StringBuilder iBody = new StringBuilder();
      // create a function named : isActive that will be executed
      iBody.append("def isActive(genCtx, ctx):\n");
      // The body is inserted right after the def line, so each of its lines must already be
      // indented as a Python function body; a body that does not compile takes the ScriptException
      // path.
      iBody.append(body);
      iBody.append("\nresult = isActive(genCtx, ctx)"); // we get the returned value
      engine.eval(iBody.toString());
      // Only a value equal to Boolean.TRUE counts as active; any other value, including null,
      // gives false.
      return Boolean.TRUE.equals(engine.get("result"));
    } catch (ScriptException e) {
     this.logger.error(e);
    }
    // A script error is logged and the guard then reports true.
    return true;
  }

  /**
   * Filter no doc elements from list.
   *
   * @param list the list to filter
   */
  private void filterNoDoc(List<? extends MObject> list) {
    // The list is copied to an array first so removing from the live list does not disturb the
    // iteration. Entries that are not ModelElement instances are kept. Each occurrence in the copy
    // triggers one remove of the first equal element, so a tagged element listed twice is removed
    // twice, leaving none; the list passed in must support removal.
    Object[] ary = list.toArray();
    for (Object o : ary) {
      // clean no doc
      if (o instanceof ModelElement) {
        ModelElement me = (ModelElement) o;
        // Elements carrying this "nodoc" tag are left out of the generated document; every
        // navigation in this class passes its targets through this filter before looping.
        if (me.isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
          list.remove(o);
        }
      }
    }
  }

  /**
   * The I18n getter
   *
   * @param keyString the string
   * @return the translated string
   */
  private String getI18nString(String keyString) {
    // Null or empty keys return "" without touching the bundle; the eval methods use this when
    // they pass "" for missing_replacement.
    if (keyString == null || keyString.isEmpty()) {
      return "";
    }
    try {
      // resourceBundle must have been set by activate; getString throws MissingResourceException
      // for a key the bundle lacks.
      return this.resourceBundle.getString(keyString);
    } catch (MissingResourceException e) {
      // A missing translation returns the key itself, so
      // "66395f21-7ee9-4ce2-864d-fe73c70faea0.text" would appear verbatim as the intro paragraph.
      return keyString;
    }
  }

  /**
   * The i18n bundle getter.
   * <p>
   * This method resolves the resource bundle according to the generation locale.
   *
   * @return the resource bundle
   */
  private ResourceBundle getI18nBundle() {
    try {
      // Looks up the "messages" bundle of this package for the generation language;
      // ResourceBundle.getBundle already falls back through parent locales, the JVM default locale
      // and the base bundle before throwing.
      return ResourceBundle.getBundle("com.garvato.templates.messages", this.genCtx.getGenerationLanguage());
    } catch (MissingResourceException e) {
      // When that fails, the lookup is retried with a Locale built from the first supported
      // language, "en"; if this second lookup fails too, the MissingResourceException escapes to
      // activate, which logs it and wraps it with the root node id.
      return ResourceBundle.getBundle("com.garvato.templates.messages",
              new Locale(this.getSupportedLanguages().get(0)));
    }
  }
}
