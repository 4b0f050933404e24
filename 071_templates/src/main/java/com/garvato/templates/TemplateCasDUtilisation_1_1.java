/*
 * Produces a use-case document by running a fixed tree of publisher nodes over each selected model
 * element. The constructor registers the node types, creates the shared ActivationContext and
 * declares ten template parameters. activate then loads optional Jython macros, fills the context
 * with format, mode, sources and revisions, opens a root node, and calls m1 for each element.
 * Below m1, each method shown builds one NodeInstance bound to the shared context, sets fixed
 * parameters, and calls beginProduction, then its children in order, then endProduction, so call
 * order is document order and nesting follows the call tree. Failures surface as
 * TemplateNodeException.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The publisher uses this class through ITemplate: it reads parameters and descriptive text
 * through the getters and starts generation with activate.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {

        /**
         * Created once in the constructor and passed to every NodeInstance through setContext, so
         * parameters, the Jython engine, output settings and the production count are shared by
         * the whole node tree.
         */
        private final ActivationContext activationContext;

        /**
         * Taken from the module's static log service when the instance is built; activate and the
         * node methods write start, end and error messages to it.
         */
        private final DocumentPublisherLogService logger;

    /**
     * Load all nodes
     */
    private void loadAllNodes() {
        // NodeManager is obtained as a shared instance, so the registrations below are visible
        // beyond this template object.
        NodeManager nodeManager = NodeManager.getInstance();
        List<INodeType> types = new ArrayList<>();
		types.add(new ExternDocumentType());
		types.add(new SectionType());
		types.add(new NoteNavigationType());
		types.add(new ParagraphType());
		types.add(new ProcedureType());
		types.add(new CharacterType());
		types.add(new NodeCallType());
		types.add(new TableCellType());
		types.add(new DiagramType());
		types.add(new TableType());
		types.add(new ExternDocumentNavigationType());
		types.add(new SmartFinderType());
		types.add(new SmartNavigationType());
		types.add(new CommaSeparatedListType());
		types.add(new DummyNodeType());
		types.add(new RootType());
        // Each node type is wrapped in its own NodeInstance and registered. The node instances
        // built later name their type by class name, and every such name used in this class
        // appears in this list.
        for(INodeType n:types ){
            INodeType type = n;
            NodeInstance instance = new NodeInstance(type);
            nodeManager.registerNode(instance);
        }
    }

    /**
     * Remove elements which are stereotyped nodoc
     * @param listToFilter
     */
    protected void filterNodoc(List<? extends MObject> listToFilter) {
        // Iterates over a copy because removing from the list being iterated would break an
        // ArrayList iterator; removal goes to the caller's list, so the caller sees the filtered
        // result.
        for(MObject e : new ArrayList<> (listToFilter)) {
            if (e instanceof ModelElement) {
                ModelElement me = (ModelElement) e;
                // Only ModelElement instances can carry the tag; other MObjects are always kept. A
                // tagged element listed twice is removed twice, because each copy entry triggers
                // its own remove.
                if (me.isTagged("ModelerModule", "nodoc"))
                    listToFilter.remove(e);
            }
        }
    }

    /**
     * Load and init JYTHON engine with the macros.py file provided by the template, if any
     */
    private void initJythonMacros() {
        // Any failure while reading or evaluating the macros is dropped, so generation goes on
        // with an engine that lacks the macros rather than stopping.
        String macros = null;
        try {
            macros = loadMacroFile();
            if ((macros != null) && (!macros.isEmpty())) {
                // Evaluation happens only for a non-empty script; a missing resource (null) or an
                // empty file leaves the engine untouched.
                activationContext.getJythonEngine().eval(macros);
            }
        } catch (Exception ex) {
            // swallow and go on
        }
    }

    /**
     * @return the macro file content. If no macro file, null.
     * @throws IOException
     */
    private String loadMacroFile() throws IOException {
        String macros;
        InputStream is;
        is = this.getClass().getResourceAsStream("/macros.py");
        if (is != null) {
            final StringBuilder out = new StringBuilder();
            // Try-with-resources closes the reader and with it the resource stream, even if a read
            // fails. The reader uses the platform default charset, because none is given.
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is))) {
                String newLine;
                while ((newLine = reader.readLine()) != null) {
                    // readLine drops each line's terminator and a newline is added back, so mixed
                    // endings become newline only; for example the content a CR LF b becomes a,
                    // newline, b, newline, with a trailing newline.
                    out.append(newLine);
                    out.append("\n");
                }
            }
            macros = out.toString();
        } else {
            macros = null;
        }
        return macros;
    }

    /**
     * Constructor
     */
    public TemplateCasDUtilisation_1_1() {
        super();
        
        // Node types are registered before anything else so that later NodeInstance lookups by
        // class name can find them.
        loadAllNodes();
        logger = DocumentPublisherModule.logService;
        
        // The context must exist before the parameters below are added, since they are stored on
        // it.
        this.activationContext = new ActivationContext();
        
        // Create template parameters
        activationContext.addParameter(new TemplateParameter("Title","Document title","Document"));
        activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
        activationContext.addParameter(new TemplateParameter("Category","Document category","Category"));
        activationContext.addParameter(new TemplateParameter("Status","Document status","Draft"));
        activationContext.addParameter(new TemplateParameter("Author","Document author","DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version","Document version","1.0"));
        activationContext.addParameter(new TemplateParameter("Company","Document company","Garvato"));
        activationContext.addParameter(new TemplateParameter("Address","Document address",""));
        activationContext.addParameter(new TemplateParameter("Copyright","Document copyright",""));
        // The three arguments read as name, description and value; each value is a string, so the
        // table of contents depth is passed as "3" rather than a number.
        activationContext.addParameter(new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));
    }

	/**
     * Get ActivationContext
     */
    @Override
    public ActivationContext getActivationContext() {
        // Returns the live shared context, not a copy, so changes by the caller affect later
        // generation.
        return activationContext;
    }

    /**
     * Get Parameter on rootNode
     */
    @Override
    public TemplateParameter getParameter(String name) {
        return activationContext.getParameter(name);
    }

    /**
     * Get Parameters on rootNode
     */
    @Override
    public List<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    @Override
    public java.lang.String getTemplateDescription() {

    	// Lines are joined with a lone carriage return and the last line has no separator; the
    	// root node's description parameter in activate holds the same text with CR LF separators
    	// instead.
    	String currentDesc  = "";
    	currentDesc += "Basé à l'origine sur le template cas d'utilisation de modélio."+"\r";
    	currentDesc += "Ce template a été modifié pour les besoins des \"ProjetsIMAG\"."+"\r";
    	currentDesc += ""+"\r";
    	currentDesc += "------------------------"+"\r";
    	currentDesc += "Objectif: Documenter les cas d'utilisation du système."+"\r";
    	currentDesc += "S'applique sur: Packages"+"\r";
    	currentDesc += "Quand: Analyse, analyse des exigences."+"\r";
    	currentDesc += ""+"\r";
    	currentDesc += "Vue d'ensemble des acteurs et des cas d'utilisation. Pour chaque cas d'utilisation, une description détaillée de son contenu est ajoutée (notes et scénarios). N.B.: Les interactions contenues dans le cas d'utilisation sont décrites en tant que scénarios."+"\r";
    	currentDesc += "Particulièrement intéressant combiné avec le plan-type \"Analyse des besoins\".";
    	
    	return currentDesc;

    }

    @Override
    public java.lang.String getTemplateName() {
        // The returned name matches the template id that activate puts in the
        // TemplateNodeException it builds.
        return "TemplateCasDUtilisation_1_1";
    }



    @Override
    public boolean activate(String tempDocBaseFilename,String outputDocFilename, List<ModelElement> currentElements,ITemplate.GenerationMode docGenerationMOde,ITemplate.Target docTargetFormat, int headingLevel, List<ITemplate.DocumentContent> docSources, List<Revision> docReleaseNotes)
    throws TemplateNodeException,FormatNotImplementedException {

        // Macros are loaded again on every activation, so a second call evaluates the script again
        // in the same engine.
        logger.info("TemplateCasDUtilisation_1_1 activated at " + Calendar.getInstance().getTime());
		initJythonMacros();

        try{

            // These settings go into the shared context before any node is created, so every node
            // produced below sees the same format, mode, sources and revisions.
            activationContext.setTargetFormat(docTargetFormat);
            activationContext.setMode(docGenerationMOde);
            activationContext.setDocumentContent(docSources);
            activationContext.setRevisions(docReleaseNotes);

            // Create node instance
            NodeInstance classInstance = new NodeInstance();
            // The root node type is chosen by fully qualified class name; the behaviour cast below
            // expects a RootBehavior, and any other type fails with a ClassCastException that is
            // wrapped.
            classInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            classInstance.setContext(activationContext);
            // Parameter : releaseNotes
            classInstance.setParameter("releaseNotes", "" );

            // Parameter : creationDate
            classInstance.setParameter("creationDate", "Thu Mar 20 10:21:59 CET 2008" );

            // Parameter : description
            classInstance.setParameter("description", "Basé à l'origine sur le template cas d'utilisation de modélio.\r\nCe template a été modifié pour les besoins des \"ProjetsIMAG\".\r\n\r\n------------------------\r\nObjectif: Documenter les cas d'utilisation du système.\r\nS'applique sur: Packages\r\nQuand: Analyse, analyse des exigences.\r\n\r\nVue d'ensemble des acteurs et des cas d'utilisation. Pour chaque cas d'utilisation, une description détaillée de son contenu est ajoutée (notes et scénarios). N.B.: Les interactions contenues dans le cas d'utilisation sont décrites en tant que scénarios.\r\nParticulièrement intéressant combiné avec le plan-type \"Analyse des besoins\".");

            // Parameter : templateparameters
            classInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");

            // Parameter : modificationDate
            classInstance.setParameter("modificationDate", "Tue Apr 01 20:32:12 CEST 2014" );

            // Parameter : baseFile
            classInstance.setParameter("baseFile", "" );

            // Parameter : targetFile
            classInstance.setParameter("targetFile", "" );

            // Parameter : version
            classInstance.setParameter("version", "1.1" );
            
            // Parameter : targetFile
            classInstance.setParameter("targetFile", outputDocFilename );
            
            // Parameter : baseFile
            classInstance.setParameter("baseFile", tempDocBaseFilename );

            // Create context & browse elements
            int currentElementsSize = currentElements.size();
            // One root behaviour serves all elements: beginProduction runs once per element, but
            // endProduction runs only once after the loop.
            RootBehavior behavior = (RootBehavior) classInstance.getNodeType().getNodeBehavior();
            // With an empty element list the loop is skipped and the root still ends once. A null
            // list fails at size() inside the try and is reported as a TemplateNodeException with
            // id 1.
            for(int i=0; i<currentElementsSize; i++) {
                // Create object context
                IterationContext objectContext = new IterationContext((MObject)currentElements.get(i));
                MObject currentElement = (MObject)currentElements.get(i);
                // Each element gets a fresh IterationContext that holds that element and the
                // caller's heading level. The child nodes for that element receive this context.
                objectContext.setParameter("titleLevel", headingLevel);
                // The index and total are passed so node behaviours can tell the first and last
                // element; for three elements the calls get indexes 0, 1 and 2, each with size 3.
                behavior.beginProduction(classInstance, currentElement, i, currentElementsSize,objectContext);
            
            // Start processing branch 
            
            m1(currentElement,i, currentElementsSize, objectContext);


        }
        // The root ends with a null iteration context because no single element applies after the
        // loop; the production count rises only when the behaviour reports it produced something.
        if (behavior.endProduction(classInstance,null))
            activationContext.incrementProductionCount();
        } 
        catch (TemplateNodeException e) {    		
            // Node exceptions pass through unchanged, keeping the id of the node that failed; the
            // next catch only wraps other exceptions.
            throw e;
        } 
        catch (Exception e) {
            logger.error(e);
            // Other exceptions are logged and wrapped with node id 1 and the template name,
            // keeping only the localized message of the cause.
            throw new TemplateNodeException("1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }

        // This message is logged only after a run without exceptions; failures leave the method
        // through the throws above.
        logger.info("TemplateCasDUtilisation_1_1 completed at" + Calendar.getInstance().getTime());
        
        return true;
    }
    
    
/**
 * Builds no node of its own; it only runs its two child branches in order for the current element,
 * so everything m1_1 writes comes before m1_2's output.
 */
private void m1(MObject currentElement, int currentElementIndex, int currentElementsSize, IterationContext objectContext)
throws TemplateNodeException {
    try {
            m1_1(currentElement, currentElementIndex, currentElementsSize, objectContext);
            m1_2(currentElement, currentElementIndex, currentElementsSize, objectContext);       
    } 
    catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        // The id 1 matches this method's place in the tree, so a wrapped error points to the
        // branch where it came from.
        throw new TemplateNodeException("1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
    }
}
/**
 * Opens the top-level section for one element and runs its six child branches inside it; the
 * section ends only after the last child returns.
 */
private void m1_1(MObject currentElement, int currentElementIndex, int currentElementsSize, IterationContext objectContext)
throws TemplateNodeException {
    try {
        // Create node instance
        NodeInstance classInstance = new NodeInstance();
        // startOnNewPage is true here, so each element's overview section begins on a new page,
        // and removeEmptySection lets the behaviour drop the section when nothing was written in
        // it.
        classInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
        classInstance.setContext(activationContext);
        // Parameter : startOnNewPage
        classInstance.setParameter("startOnNewPage", true );

        // Parameter : text
        classInstance.setParameter("text", "Modèle de cas d'utilisation - Vue d'ensemble" );

        // Parameter : removeEmptySection
        classInstance.setParameter("removeEmptySection", true );

        // Parameter : sectionStyle
        classInstance.setParameter("sectionStyle", "Titre n" );

        // Parameter : numbering
        classInstance.setParameter("numbering", true );

        // Parameter : showIcon
        classInstance.setParameter("showIcon", false );

        // Parameter : alternativeText
        classInstance.setParameter("alternativeText", "" );

        // Compute behavior
        IProductionBehavior behavior = (IProductionBehavior) classInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(classInstance, currentElement, currentElementIndex, currentElementsSize,objectContext);
        
     // Start processing branch 
        
        m1_1_1(currentElement, currentElementIndex, currentElementsSize, objectContext);
        // The children run in this fixed order and each gets the same element and context, so
        // their output appears in the document in the order of these calls.
        m1_1_2(currentElement, currentElementIndex, currentElementsSize, objectContext);
        m1_1_3(currentElement, currentElementIndex, currentElementsSize, objectContext);
        m1_1_4(currentElement, currentElementIndex, currentElementsSize, objectContext);
        m1_1_5(currentElement, currentElementIndex, currentElementsSize, objectContext);
        m1_1_6(currentElement, currentElementIndex, currentElementsSize, objectContext);   


    // endProduction gets the element's iteration context, unlike the root, which passes null; a
    // true result is counted as one produced node.
    if (behavior.endProduction(classInstance,objectContext))
        activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
    }
}
/**
 * A leaf node: it writes a fixed introductory paragraph and calls beginProduction then
 * endProduction right away, with no child branches.
 */
private void m1_1_1(MObject currentElement, int currentElementIndex, int currentElementsSize, IterationContext objectContext)
throws TemplateNodeException {
    try {
        // Create node instance
        NodeInstance classInstance = new NodeInstance();
        classInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
        classInstance.setContext(activationContext);
        // Parameter : text
        classInstance.setParameter("text", "Cette section présente une vue d'ensemble sur le modèle de cas d'utilisation ainsi que la décomposition du système en sous-systèmes. Les différents cas d'utilisation et les scénarii associés sont présentés en détail dans les sections suivantes, sous-système par sous-système." );

        // Parameter : paragraphStyle
        classInstance.setParameter("paragraphStyle", "Normal" );

        // Parameter : characterStyle
        classInstance.setParameter("characterStyle", "None" );

        // Parameter : removeEmptyParagraph
        classInstance.setParameter("removeEmptyParagraph", false );

        // Compute behavior
        IProductionBehavior behavior = (IProductionBehavior) classInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(classInstance, currentElement, currentElementIndex, currentElementsSize,objectContext);
        
    // removeEmptyParagraph is false, so the fixed text is kept whatever the element holds, and the
    // count goes up whenever the behaviour reports a production.
    if (behavior.endProduction(classInstance,objectContext))
        activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("1_1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
    }
}
/**
 * Opens the actors subsection inside the overview section; its intro paragraph runs first,
 * followed by m2, before the subsection ends.
 */
private void m1_1_2(MObject currentElement, int currentElementIndex, int currentElementsSize, IterationContext objectContext)
throws TemplateNodeException {
    try {
        // Create node instance
        NodeInstance classInstance = new NodeInstance();
        // Uses the "Titre n+1" style while its parent uses "Titre n"; startOnNewPage is false, so
        // it follows the intro paragraph on the same page.
        classInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
        classInstance.setContext(activationContext);
        // Parameter : startOnNewPage
        classInstance.setParameter("startOnNewPage", false );

        // Parameter : text
        classInstance.setParameter("text", "Acteurs" );

        // Parameter : removeEmptySection
        classInstance.setParameter("removeEmptySection", true );

        // Parameter : sectionStyle
        classInstance.setParameter("sectionStyle", "Titre n+1" );

        // Parameter : numbering
        classInstance.setParameter("numbering", true );

        // Parameter : showIcon
        classInstance.setParameter("showIcon", false );

        // Parameter : alternativeText
        classInstance.setParameter("alternativeText", "" );

        // Compute behavior
        IProductionBehavior behavior = (IProductionBehavior) classInstance.getNodeType().getNodeBehavior();
        // Begins the subsection before its children run; the children's output is placed between
        // this begin call and the endProduction call below.
        behavior.beginProduction(classInstance, currentElement, currentElementIndex, currentElementsSize,objectContext);
        
     // Start processing branch 
        
        m1_1_2_1(currentElement, currentElementIndex, currentElementsSize, objectContext);
        m2(currentElement, currentElementIndex, currentElementsSize, objectContext);   


    if (behavior.endProduction(classInstance,objectContext))
        activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("1_1_2", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
    }
}
/**
 * A leaf paragraph with fixed text that introduces the actors list; it has no children and ends
 * right after it begins.
 */
private void m1_1_2_1(MObject currentElement, int currentElementIndex, int currentElementsSize, IterationContext objectContext)
throws TemplateNodeException {
    try {
        // Create node instance
        NodeInstance classInstance = new NodeInstance();
        classInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
        classInstance.setContext(activationContext);
        // Parameter : text
        classInstance.setParameter("text", "Cette section décrit la liste de tous les acteurs interagissant avec le système, que ce soit des 'acteurs humains ou bien d'autres systèmes. Chaque acteur est brièvement décrit." );

        // Parameter : paragraphStyle
        classInstance.setParameter("paragraphStyle", "Normal" );

        // Parameter : characterStyle
        classInstance.setParameter("characterStyle", "None" );

        // Parameter : removeEmptyParagraph
        classInstance.setParameter("removeEmptyParagraph", false );

        // Compute behavior
        IProductionBehavior behavior = (IProductionBehavior) classInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(classInstance, currentElement, currentElementIndex, currentElementsSize,objectContext);
        
    // Failures in this leaf are wrapped with id 1_1_1_2... no: with id 1_1_2_1, matching its path
    // under the actors subsection.
    if (behavior.endProduction(classInstance,objectContext))
        activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("1_1_2_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
    }
}
/**
 * Opens the section titled by actors use cases inside the overview section; its intro paragraph
 * runs first, followed by m6, before the section ends.
 */
private void m1_1_3(MObject currentElement, int currentElementIndex, int currentElementsSize, IterationContext objectContext)
throws TemplateNodeException {
    try {
        // Create node instance
        NodeInstance classInstance = new NodeInstance();
        // This section uses "Titre n" and does not force a new page, and it may be dropped when
        // empty because removeEmptySection is true.
        classInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
        classInstance.setContext(activationContext);
        // Parameter : startOnNewPage
        classInstance.setParameter("startOnNewPage", false );

        // Parameter : text
        classInstance.setParameter("text", "Cas d'utilisation par acteurs" );

        // Parameter : removeEmptySection
        classInstance.setParameter("removeEmptySection", true );

        // Parameter : sectionStyle
        classInstance.setParameter("sectionStyle", "Titre n" );

        // Parameter : numbering
        classInstance.setParameter("numbering", true );

        // Parameter : showIcon
        classInstance.setParameter("showIcon", false );

        // Parameter : alternativeText
        classInstance.setParameter("alternativeText", "" );

        // Compute behavior
        IProductionBehavior behavior = (IProductionBehavior) classInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(classInstance, currentElement, currentElementIndex, currentElementsSize,objectContext);
        
     // Start processing branch 
        
        m1_1_3_1(currentElement, currentElementIndex, currentElementsSize, objectContext);
        m6(currentElement, currentElementIndex, currentElementsSize, objectContext);   


    // Ends the section with the same iteration context used to begin it; a true result adds one to
    // the shared production count.
    if (behavior.endProduction(classInstance,objectContext))
        activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        // The id 1_1_3 names this section's place in the tree, so a wrapped failure in it or in a
        // child that throws a non-node exception is reported against this branch.
        throw new TemplateNodeException("1_1_3", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
    }
}
}
