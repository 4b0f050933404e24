/*
 * Builds an analysis-and-design document from model packages by assembling a tree of publisher
 * nodes in code and running each node's behavior directly. activate fills in the root node's
 * parameters, then evalN0 opens a document node and, for every input element, runs the section
 * evaluators in a fixed order. Each section begins production, runs its child evaluators against
 * the same element, then ends production. Note navigators fetch named notes of the current element
 * and emit one paragraph per note. The evaluators share genCtx and resourceBundle, which only
 * activate sets, so they must run inside an activate call.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.INodeType;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.IDocumentFormatterFactory;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.SkipNodeException;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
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
import com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType;
import com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType;
import com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose document structure is fixed by its evaluator methods, with the user-facing
 * parameters kept in a map.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * LinkedHashMap keeps insertion order, so parameters are listed in the order initParameters
     * adds them; a repeated key would replace the earlier entry in place.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter> ();
    private final ILogService logger;
    /**
     * Set at the start of each activate call and read by every evaluator for behavior calls and
     * the production count; it stays null until the first activation.
     */
    private IActivationContext genCtx;
    /**
     * Loaded in activate and reset to null in its finally block, so it holds a bundle only while
     * an activation is running.
     */
    private ResourceBundle resourceBundle;

    /**
     * Node prototypes are registered before parameters are built; the logger is fetched from the
     * module singleton last, and neither init method uses it.
     */
    public AnalysisAndDesign() {
        this.initProtoypes();
        this.initParameters();
        this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    /**
     * Each entry holds a name, a description and a default value, and the key repeats the name.
     * Every default is a string, including the numeric TOC depth "3".
     */
    private void initParameters() {
        this.parameters.put("Title", new TemplateParameter("Title", "Document title", "Document"));
        this.parameters.put("Subject", new TemplateParameter("Subject", "Document subject", "Subject"));
        this.parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
        this.parameters.put("Status", new TemplateParameter("Status", "Document status", "Draft"));
        this.parameters.put("Author", new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        this.parameters.put("Version", new TemplateParameter("Version", "Document version", "1.0"));
        this.parameters.put("Company", new TemplateParameter("Company", "Document company", "Garvato"));
        this.parameters.put("Address", new TemplateParameter("Address", "Document address", ""));
        this.parameters.put("Copyright", new TemplateParameter("Copyright", "Document copyright", ""));
        this.parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Wraps each standard node type in a TemplateNode prototype and registers it with the
     * NodeManager singleton. The evaluators later look these types up through the same manager by
     * fully qualified class name, so those lookups depend on the matching types being registered
     * here.
     */
    private void initProtoypes() {
        NodeManager manager = NodeManager.getInstance();
        List<INodeType> result = new ArrayList<INodeType> ();
        result.add(new FilterType());
        result.add(new TableType());
        result.add(new ReferenceType());
        result.add(new SmartFinderType());
        result.add(new ProcedureType());
        result.add(new TableCellType());
        result.add(new NoteNavigationType());
        result.add(new ParagraphType());
        result.add(new CommaSeparatedListType());
        result.add(new SmartNavigationType());
        result.add(new ExternDocumentType());
        result.add(new DocumentType());
        result.add(new CharacterType());
        result.add(new NodeCallType());
        result.add(new ExternDocumentNavigationType());
        result.add(new DiagramType());
        result.add(new SectionType());
        result.add(new RootType());
        result.add(new NoteProductionType());
        // Registration follows list order, one prototype per type.
        for (INodeType type : result) {
            manager.registerPrototype(new TemplateNode(type));
        }
    }

    /**
     * Returns true only when the whole tree has been evaluated; every failure leaves by an
     * exception instead.
     */
    @Override
    public boolean activate(IActivationContext genContext, List<ModelElement> inputList, int outlineLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
        logger.info("AnalysisAndDesign activated at " + java.util.Calendar.getInstance().getTime());
        // Stored before any evaluator runs, because they read the field rather than take the
        // context as an argument.
        genCtx = genContext;
        this.initMacros();
        try {
            // Loaded before any node parameter is built, since the descriptions and section texts
            // below come from getI18nString.
            this.resourceBundle = getI18nBundle();
            // This root node is built only to obtain a Parameters object to fill; the node itself
            // is not kept or evaluated.
            Parameters parameters = new TemplateNode("b81f665d-c992-40d9-886b-61bc0542b1eb", "AnalysisAndDesign", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "").getParameters();
            // The template parameter list is stored as one opaque encoded string value, separate
            // from the parameters map filled by the constructor.
            parameters.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            parameters.setStringValue("baseFile", "");
            parameters.setStringValue("creationDate", "Wed Jul 09 17:26:49 CEST 2008");
            parameters.setStringValue("description", getI18nString("b81f665d-c992-40d9-886b-61bc0542b1eb.description"));
            parameters.setStringValue("modificationDate", "Tue Jul 16 16:29:39 CEST 2019");
            parameters.setStringValue("releaseNotes", getI18nString("b81f665d-c992-40d9-886b-61bc0542b1eb.releaseNotes"));
            parameters.setStringValue("version", "1.0");
            // Input and output metaclasses are both Package, so the template accepts packages and
            // reports packages as its output type.
            parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Package.class);
            parameters.setStringValue("targetFile", "");
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            // The full input list and the caller's outline level are passed on; the outline level
            // becomes the document's titleLevel variable.
            evalN0(inputList, outlineLevel);
        } catch (TemplateNodeException e) {
            // A TemplateNodeException is rethrown unchanged so it keeps the id of the node where
            // it arose. Any other exception is logged and wrapped with the root node id instead.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b81f665d-c992-40d9-886b-61bc0542b1eb", "AnalysisAndDesign", e);
        } finally {
            // Runs on success and on failure, clearing the bundle cache and the field so no bundle
            // is held between activations.
            ResourceBundle.clearCache();
            resourceBundle = null;
        }
        // Reached only when evaluation finished without an exception.
        logger.info("AnalysisAndDesign finished at " + java.util.Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Document node that is marked compatible with DOCX, ODT and HTML output. An empty inputList
     * makes get(0) throw, which the generic catch logs and wraps with this node's id.
     */
    private void evalN0(List<ModelElement> inputList, int outlineLevel) throws TemplateNodeException {
        try {
            ITemplateNode instance = new TemplateNode("33aa21b6-4c51-49cc-acf2-39d3aeb06325", "Document definition", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
            Parameters parameters = instance.getParameters();
            parameters.setBooleanValue("DocxCompatible", true);
            parameters.setBooleanValue("OdtCompatible", true);
            parameters.setBooleanValue("HtmlCompatible", true);
            // The document's iteration context is built on the first element, with index 0 and the
            // list size as the maximum index.
            IterationContext iterCtx = new IterationContextImpl(genCtx, instance, inputList.get(0), 0, inputList.size());
            // Exposed as an iteration variable, so the document node's children can read the
            // caller's outline level through the context.
            iterCtx.putIterationVariable("titleLevel", outlineLevel);
            IProductionBehavior nodeBehavior = ((IProductionBehavior)instance.getType().getNodeBehavior(instance));
            try {
                // beginProduction runs once before the loop and endProduction once after it. For
                // two packages this gives one begin, then evalN1 through evalN6 for element 0,
                // then the same six for element 1, then one end.
                nodeBehavior.beginProduction(genCtx, iterCtx);
                for (int i = 0; i < inputList.size(); i++) {
                    // Each element gets its own caller context carrying its index i and the list
                    // size, and that context is shared by all six sections for the element.
                    CallerContext callerCtx = new CallerContext(genCtx, iterCtx, inputList.get(i), i, inputList.size());
                    this.evalN1(callerCtx);
                    this.evalN2(callerCtx);
                    this.evalN3(callerCtx);
                    this.evalN4(callerCtx);
                    this.evalN5(callerCtx);
                    this.evalN6(callerCtx);
                }
                // The production count grows only when endProduction reports true, for the
                // document as for every node below.
                if (nodeBehavior.endProduction(genCtx, iterCtx)) {
                    genCtx.incrementProductionCount();
                }
            } catch (SkipNodeException ex) {
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("33aa21b6-4c51-49cc-acf2-39d3aeb06325", "AnalysisAndDesign", e);
        }
    }

    /**
     * Introduction section for the current element: it opens a section, emits the summary notes
     * and then the description notes, and closes the section. The cast assumes the parent context
     * is an IterationContextImpl, since createSubContext is called on that class.
     */
    private void evalN1(CallerContext callerCtx) throws TemplateNodeException {
        try{ITemplateNode instance = new TemplateNode("0ea00982-bede-4d96-a64b-e8587dfd26dc", "Introduction", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = instance.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n");
            parameters.setStringValue("text", getI18nString("0ea00982-bede-4d96-a64b-e8587dfd26dc.text"));
            parameters.setStringValue("missing_replacement", getI18nString("0ea00982-bede-4d96-a64b-e8587dfd26dc.missing_replacement"));
            // The section starts on a new page and is numbered and bookmarked, with no icon; if
            // its text is missing, the missing_replacement text is used and the error is ignored.
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);
            // The sub-context ties this section node to the element carried by the caller context.
            IterationContext iterCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, instance);
            IProductionBehavior nodeBehavior = ((IProductionBehavior)instance.getType().getNodeBehavior(instance));
            nodeBehavior.beginProduction(genCtx, iterCtx);
            // The child caller context repeats the section's input, index and maximum, so both
            // note navigators see the same element as the section.
            CallerContext callerCtx7 = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            this.evalN7(callerCtx7);
            this.evalN8(callerCtx7);
            if (nodeBehavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0ea00982-bede-4d96-a64b-e8587dfd26dc", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the current model element to its notes named "summary". The input type is
     * ModelElement and the output type is Note, and sorting is off, so notes keep the order the
     * navigation returns.
     */
    private void evalN7(CallerContext callerCtx) throws TemplateNodeException {
        try{ITemplateNode instance = new TemplateNode("334d9142-77fc-4580-9b6c-8cc1af4092e1", "Note summary", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters = instance.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
            parameters.setStringValue("noteName", "summary");
            IterationContext iterCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, instance);
            INavigationBehavior nodeBehavior = ((INavigationBehavior)instance.getType().getNodeBehavior(instance));
            List<? extends MObject> outputList = nodeBehavior.navigate(genCtx, iterCtx);
            // The list is handed to filterNoDoc before its size is read, so the loop runs over
            // whatever that call leaves in the list.
            filterNoDoc(outputList);
            // One paragraph per remaining note; for three notes the contexts get indices 0, 1 and
            // 2 with maximum 3, and an empty list produces nothing.
            for (int i = 0; i < outputList.size(); i++) {
                CallerContext callerCtx3 = new CallerContext(genCtx, iterCtx, outputList.get(i), i, outputList.size());
                this.evalN9(callerCtx3);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("334d9142-77fc-4580-9b6c-8cc1af4092e1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph in Normal style with no character style and no bookmark, holding the text of one
     * summary note. ignore_missing is false here, unlike in the sections.
     */
    private void evalN9(CallerContext callerCtx) throws TemplateNodeException {
        try{ITemplateNode instance = new TemplateNode("9a0ca278-2eb9-413a-b355-d01d6a9371c1", "Note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = instance.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("9a0ca278-2eb9-413a-b355-d01d6a9371c1.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext iterCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, instance);
            IProductionBehavior nodeBehavior = ((IProductionBehavior)instance.getType().getNodeBehavior(instance));
            // A paragraph has no children, so production begins and ends back to back, and the
            // count grows once per paragraph whose endProduction reports true.
            nodeBehavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            if (nodeBehavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9a0ca278-2eb9-413a-b355-d01d6a9371c1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same navigation as the summary navigator in evalN7, but for notes named "description"; it
     * runs after it, so description paragraphs follow summary paragraphs within the Introduction.
     */
    private void evalN8(CallerContext callerCtx) throws TemplateNodeException {
        try{ITemplateNode instance = new TemplateNode("1ab2d8e9-6698-44a2-aabb-ef92a8a8c8b9", "Note description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters = instance.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
            parameters.setStringValue("noteName", "description");
            IterationContext iterCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, instance);
            INavigationBehavior nodeBehavior = ((INavigationBehavior)instance.getType().getNodeBehavior(instance));
            List<? extends MObject> outputList = nodeBehavior.navigate(genCtx, iterCtx);
            // As with the summary notes, the loop covers only what filterNoDoc leaves in the list.
            filterNoDoc(outputList);
            for (int i = 0; i < outputList.size(); i++) {
                CallerContext callerCtx9 = new CallerContext(genCtx, iterCtx, outputList.get(i), i, outputList.size());
                this.evalN10(callerCtx9);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1ab2d8e9-6698-44a2-aabb-ef92a8a8c8b9", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for one description note, configured exactly like the summary note paragraph in
     * evalN9 apart from its node id and text key.
     */
    private void evalN10(CallerContext callerCtx) throws TemplateNodeException {
        try{ITemplateNode instance = new TemplateNode("03600b19-44e1-4905-97b5-d0a895cab6aa", "Note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = instance.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("03600b19-44e1-4905-97b5-d0a895cab6aa.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext iterCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, instance);
            IProductionBehavior nodeBehavior = ((IProductionBehavior)instance.getType().getNodeBehavior(instance));
            // Begin and end run back to back, as for the summary paragraphs.
            nodeBehavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            if (nodeBehavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("03600b19-44e1-4905-97b5-d0a895cab6aa", "AnalysisAndDesign", e);
        }
    }

    /**
     * Use Cases section, with the same page, numbering, bookmark and icon settings as the
     * Introduction. It runs as the second section for each input element.
     */
    private void evalN2(CallerContext callerCtx) throws TemplateNodeException {
        try{ITemplateNode instance = new TemplateNode("60da5bf5-8283-4012-867f-c261ca16946f", "Use Cases", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = instance.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n");
            parameters.setStringValue("text", getI18nString("60da5bf5-8283-4012-867f-c261ca16946f.text"));
            parameters.setStringValue("missing_replacement", getI18nString("60da5bf5-8283-4012-867f-c261ca16946f.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);
            IterationContext iterCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, instance);
            IProductionBehavior nodeBehavior = ((IProductionBehavior)instance.getType().getNodeBehavior(instance));
            nodeBehavior.beginProduction(genCtx, iterCtx);
            // The child caller context again carries the section's own element, index and maximum.
            CallerContext callerCtx11 = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            // The three child evaluators run in order between beginProduction and endProduction,
            // so all their output falls inside this section.
            this.evalN11(callerCtx11);
            this.evalN12(callerCtx11);
            this.evalN13(callerCtx11);
            if (nodeBehavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("60da5bf5-8283-4012-867f-c261ca16946f", "AnalysisAndDesign", e);
        }
    }

}
