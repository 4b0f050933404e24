/*
 * Turns a list of model elements into a document by building a fixed tree of document-publisher
 * nodes by hand and driving each node's production in code. The constructor registers the node
 * types with the shared `NodeManager` and fills one `ActivationContext` with default document
 * parameters. Every node built later points at that context. `activate` stores the run's format,
 * mode, contents and revisions in the context and opens a root node. For each element it then
 * calls `m1`, which emits a fixed sequence of top-level sections. Each builder creates a
 * `NodeInstance` from a type class name and parameters, then begins production, runs its child
 * builders, and ends production, counting the node when the end step returns true. Note
 * navigations push one `IterationContext` per note found and pop it after the paragraph is
 * produced. A `TemplateNodeException` is rethrown as is; any other exception is logged and wrapped
 * with a code that matches the builder's method suffix.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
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
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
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
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template entry point; every node instance it creates shares this object's `activationContext`,
 * so parameters and the production count accumulate across all builders of a run.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Created once in the constructor and reused by every `activate` call; each activation
     * overwrites the format, mode, document content and revisions, while the parameters added in
     * the constructor stay in place.
     */
    private final ActivationContext activationContext;

    
    /**
     * Registers one `NodeInstance` per node type with the `NodeManager` singleton; every type
     * class name passed to `setNodeTypeClass` in this class (root, section, note navigation,
     * paragraph) is among the types registered here.
     */
    private void loadAllNodes() {
    	 NodeManager manager = NodeManager.getInstance();
        List<INodeType> nodeTypes = new ArrayList<INodeType>();

        nodeTypes.add(new ExternDocumentType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new CharacterType());
        nodeTypes.add(new FilterType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new ExternDocumentNavigationType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new RootType());

        // Each registration wraps its type in a fresh `NodeInstance`, so the list order only
        // decides the order in which types reach the manager.
        for (INodeType nodeType : nodeTypes) {
            manager.registerNode(new NodeInstance(nodeType));
        }
    }

    
    /**
     * Remove all elements flagged "nodoc".
     * <p>
     * @param elements list of elements
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // Iterates over a copy so that removing from `elements` does not disturb the loop's
        // iterator; entries that are not a `ModelElement` are kept. `List.remove(Object)` drops
        // only the first equal entry, so an element listed twice is met twice in the copy and
        // removed twice, leaving no occurrence.
        for(MObject element :  new ArrayList<MObject>(elements)) {
        	if (element instanceof ModelElement) {
                // The test is the "nodoc" tag of the "ModelerModule" module; untagged elements
                // stay in the list in their original order.
                if (((ModelElement)element).isTagged("ModelerModule","nodoc")) {
                	elements.remove(element);
                }
            }          
        }
    }
    
    
    /**
     * Evaluates the classpath resource `/macros.py` in the context's Jython engine before any node
     * produces output; a missing or empty file skips evaluation, and any exception from reading or
     * evaluating is caught so generation continues without the macros.
     */
    private void initJythonMacros() {
        try {
            String langMacroText=loadMacroFile(); 
            if (langMacroText != null && ! langMacroText.isEmpty()){
            	this.activationContext.getJythonEngine().eval(langMacroText) ;
            }
        }
        catch (Exception e) {
        }
    }
    
    /**
     * Returns the resource text with a "\n" appended after every line read, so input "a\r\nb"
     * comes back as "a\nb\n"; returns null when the resource is absent. The bytes are decoded with
     * the platform default charset, because the `InputStreamReader` is given none.
     */
    private String loadMacroFile() throws IOException {
    	String res=null;
		InputStream input = this.getClass().getResourceAsStream("/macros.py") ;
		if (input != null) {
            StringBuilder content = new StringBuilder();
			// read it
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
	            String line;
	            while ((line = reader.readLine()) != null) {
	                content.append(line);
	                content.append("\n");
	            }
            }
            res=content.toString();
    	}else{
    		res=null;
    	}
		return res;
    	
    }
    
    /**
     * Read from the module's static log service at construction; used for the start and end
     * messages of `activate` and to record exceptions before they are wrapped.
     */
    private final DocumentPublisherLogService logger;
    
    /**
     * Base template constructor.
     * <p>
     * Set default parameters values, register nodes in the node manager.
     */
    public TemplateAnalyseEtConception() {
    	// Node types are registered before the context exists, so the manager already knows them
    	// when `activate` builds nodes by class name.
    	this.loadAllNodes();
        // initialize get log service
        this.logger = DocumentPublisherModule.logService;
        
        // initialize the activation set context
        this.activationContext = new ActivationContext() ;


        this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject","Subject"));
        this.activationContext.addParameter(new TemplateParameter("Category", "Document category","Category"));
        this.activationContext.addParameter(new TemplateParameter("Status", "Document status","Draft"));
        this.activationContext.addParameter(new TemplateParameter("Author", "Document author","DocumentPublisher"));
        this.activationContext.addParameter(new TemplateParameter("Version", "Document version","1.0"));
        this.activationContext.addParameter(new TemplateParameter("Company", "Document company","Garvato"));
        this.activationContext.addParameter(new TemplateParameter("Address", "Document address",""));
        this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright",""));
        this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents","3"));
    }
    
    
	@Override
	public ActivationContext getActivationContext() {
		// Returns the live shared context, so changes made by the caller affect later node
		// production.
		return this.activationContext ;
		}
    
	@Override
    public TemplateParameter getParameter(String name) {
        // Lookup by name is delegated entirely to the context; the result for an unknown name
        // depends on `ActivationContext`.
        return this.activationContext.getParameter(name);
    }
    
	@Override
    public List<TemplateParameter> getParameters() {
        return this.activationContext.getParameters();
    }
    
	@Override
    public String getTemplateDescription() {
        // Lines are joined with a bare "\r", and two in a row produce an empty line; the same text
        // given to the root node in `activate` uses "\r\n" separators instead.
        String description = "";
	description +="Basé initialement sur le template AnalyseEtConception proposé par garvato. Copie initiale pour adapter le template au besoin de l'UFR.";
	description +="\r";
	description +="\r";
	description +="------------------";
	description +="\r";
	description +="Objectif: Vue d’ensemble du modèle du projet.";
	description +="\r";
	description +="S'applique sur: Packages";
	description +="\r";
	description +="Quand: Etapes d’analyse et de conception.";
	description +="\r";
	description +="\r";
	description +="Exploration en profondeur dans les structures statiques et dynamiques du modèle, organisé par packages.";
return description;
    }
	
	@Override
	public String getTemplateName() {
		// Fixed identifier returned to the publisher; the log messages in `activate` use the same
		// string.
		return "TemplateAnalyseEtConception";
	}
	
	/**
	 * Produces the whole document: startDepth becomes each element's "titleLevel", and the method
	 * returns true on normal completion or throws `TemplateNodeException` on failure.
	 */
	@Override
    public boolean activate(String baseFile, String targetFile, List<ModelElement> elementsToProcess, GenerationMode mode, Target formatID, int startDepth, List<DocumentContent> documentsContent, List<Revision> revisionTable)
            throws TemplateNodeException, FormatNotImplementedException {
        
        // Logged before macros load, so a run with no completion message failed somewhere after
        // this point.
        this.logger.info("TemplateAnalyseEtConception activated at " + Calendar.getInstance().getTime() );
        
        // Runs on every activation, so the macro text is evaluated again each time the template is
        // used.
        initJythonMacros();

        try {
            // fill context
            this.activationContext.setTargetFormat(formatID);
            // These setters replace whatever the previous activation stored in the shared context.
            this.activationContext.setMode(mode);
            this.activationContext.setDocumentContent(documentsContent);
            this.activationContext.setRevisions(revisionTable);
            
            NodeInstance n;
// The root node is created with the context before its parameters are set, mirroring every builder
// below.
n = new NodeInstance();
n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
n.setContext(this.activationContext);
    // Template metadata for the root node; the "templateparameters" value is an opaque encoded
    // string passed through unchanged.
    n.setParameter("releaseNotes","");
    n.setParameter("creationDate","Wed Jul 09 17:26:49 CEST 2008");
    n.setParameter("description","Basé initialement sur le template AnalyseEtConception proposé par garvato. Copie initiale pour adapter le template au besoin de l'UFR.\r\n" + 
    "\r\n" + 
    "------------------\r\n" + 
    "Objectif: Vue d’ensemble du modèle du projet.\r\n" + 
    "S'applique sur: Packages\r\n" + 
    "Quand: Etapes d’analyse et de conception.\r\n" + 
    "\r\n" + 
    "Exploration en profondeur dans les structures statiques et dynamiques du modèle, organisé par packages.");
    n.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\n" + 
    "c3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\n" + 
    "b250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\n" + 
    "bHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\n" + 
    "dmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\n" + 
    "AHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\n" + 
    "AH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\n" + 
    "cmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\n" + 
    "bGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\n" + 
    "dW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\n" + 
    "ZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\n" + 
    "cQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\n" + 
    "b3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\n" + 
    "bnRzcQB+AAd0AAlUT0MgRGVwdGh4");
    n.setParameter("modificationDate","Fri Jan 24 18:01:25 CET 2014");
    n.setParameter("baseFile","");
    n.setParameter("targetFile","");
    n.setParameter("version","1.0");
    // `targetFile` and `baseFile` were set to empty strings just above and are set again here with
    // the caller's arguments.
    n.setParameter("targetFile",targetFile);
    n.setParameter("baseFile",baseFile);


            // Read once and passed as the sibling count to every production call, so element i is
            // reported as position i of size; an empty list skips the loop, but `endProduction`
            // still runs once.
            int size = elementsToProcess.size();
            
            // activation of the node
    		INodeType<RootBehavior> nodeType=(INodeType<RootBehavior>) n.getNodeType();
    		// The cast to `INodeType<RootBehavior>` is unchecked; a `ClassCastException` here is
    		// caught below and wrapped with code "1".
    		RootBehavior behavior = nodeType.getNodeBehavior();
            
            for (int i=0; i < size; i++) {
                // Each element gets its own `IterationContext`, so a "titleLevel" set here does
                // not leak to the next element.
                IterationContext production = new IterationContext(elementsToProcess.get(i));
                MObject element = elementsToProcess.get(i);
                production.setParameter( "titleLevel", startDepth);
                // The root's `beginProduction` runs once per element, and `m1` then writes that
                // element's sections; the root's `endProduction` runs only once, after the last
                // element.
                behavior.beginProduction(n,element, i, size, production);
                
                m1(element,i,size,production);                
            }
            
            // The root ends with a null context because no per-element context is left open after
            // the loop; the production count rises only when this returns true.
            if (behavior.endProduction(n,null)) {
                // finalization steps
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            // Rethrown unchanged so the code from the inner builder that failed is kept, instead
            // of being replaced by "1".
            throw e;
        }
        // something went wrong during generation
        catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException("1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
        this.logger.info("TemplateAnalyseEtConception completed at" + Calendar.getInstance().getTime());
        return true;
    }
    
    /**
     * Emits one element's top-level content in a fixed order, which becomes document order: the
     * introduction section (`m1_1`), the use-case section (`m1_2`), then `m1_3`, `m5`, `m1_5` and
     * `m1_6`.
     */
    private void m1(MObject element, int i, int size,IterationContext context) throws TemplateNodeException{
    	try{
            this.m1_1(element,i,size,context);      
            
            this.m1_2(element,i,size,context);
     
            this.m1_3(element,i,size,context);            
            
            this.m5(element,i,size,context);            
            
            this.m1_5(element,i,size,context);                
            
            this.m1_6(element,i,size,context);      
                        
            
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        // something went wrong during generation
        catch (Exception e) {
            // Reached only by non-template exceptions, which are logged and wrapped with code "1";
            // the same pattern repeats in each builder with its own code.
            this.logger.error(e);
        	throw new TemplateNodeException("1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Introduction section that starts on a new page and is removed when empty; its body is the
     * element's "summary" notes followed by its "description" notes.
     */
    private void m1_1(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			n.setContext(this.activationContext);
			n.setParameter("startOnNewPage",true);
			n.setParameter("text","Introduction");
			n.setParameter("removeEmptySection",true);
			n.setParameter("sectionStyle","Titre n");
			n.setParameter("numbering",true);
			n.setParameter("showIcon",false);
			n.setParameter("alternativeText","");
		
			// Assumes the section type's behavior implements `IProductionBehavior`; a failing cast
			// is wrapped with code "1_1".
			IProductionBehavior behavior = (IProductionBehavior) n.getNodeType().getNodeBehavior();
			behavior.beginProduction(n,element, i, size, context);  
			 
			// Child builders run between `beginProduction` and `endProduction`, so their
			// paragraphs land inside this section; swapping these two calls swaps summary and
			// description in the output.
			m1_1_1(element,i,size,context);
			
			m1_1_2(element,i,size,context);
			
			// Counted only when the behavior reports true; when the node is not counted, no other
			// step here changes.
			if (behavior.endProduction(n,context)) {
                // finalization steps
                this.activationContext.incrementProductionCount();
			}
		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	// The code "1_1" matches this method's suffix, so a reported failure points to the
	    	// builder that raised it.
	    	throw new TemplateNodeException("1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
    /**
     * Finds the element's notes named "summary" in model order (sort off) and writes one paragraph
     * per note. Nodoc-tagged notes are dropped first, so index and size describe the filtered
     * list: with three notes, one of them tagged, the paragraphs get indices 0 and 1 of size 2.
     */
    private void m1_1_1(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			n.setContext(this.activationContext);
			n.setInputMetaclass(ModelElement.class);
			n.setOutputMetaclass(Note.class);
			n.setParameter("noteName","summary");
			n.setParameter("sort",false);
			n.setParameter("sequenceMode",true);
		
			INavigationBehavior navigationNode = (INavigationBehavior) n.getNodeType().getNodeBehavior();
			List<MObject> nodeOutput= navigationNode.navigate(n, element, i, size, context);			
	        
		    this.filterNodoc(nodeOutput);
	        for (int nodeIndex = 0; nodeIndex < nodeOutput.size(); nodeIndex++) { 
	        	IterationContext ctxt = new IterationContext(nodeOutput.get(nodeIndex));
	        	// The pushed context makes the current note available to the paragraph node; it is
	        	// popped right after, so the next note starts from the same context depth.
	        	context.addContext(ctxt);	
	        			
	        	this.m1_1_1_1(nodeOutput.get(nodeIndex),nodeIndex,nodeOutput.size(),context);
	        	
	        	context.removeContext();		        	
	
	        }
		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	throw new TemplateNodeException("1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
    /**
     * Single paragraph in "Normal" style whose text is the "$Content" expression. It has no
     * children, so production begins and ends immediately, and "removeEmptyParagraph" false keeps
     * it even when the content is empty.
     */
    private void m1_1_1_1(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			n.setContext(this.activationContext);
			n.setParameter("text","$Content");
			n.setParameter("paragraphStyle","Normal");
			n.setParameter("characterStyle","None");
			n.setParameter("removeEmptyParagraph",false);
		
			IProductionBehavior behavior = (IProductionBehavior) n.getNodeType().getNodeBehavior();
			behavior.beginProduction(n,element, i, size, context);  
			 			
			if (behavior.endProduction(n,context)) {
                // finalization steps
                this.activationContext.incrementProductionCount();
			}

		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	throw new TemplateNodeException("1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
    /**
     * Same navigation as `m1_1_1`, but for notes named "description"; because `m1_1` calls it
     * second, these paragraphs follow every summary paragraph.
     */
    private void m1_1_2(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			n.setContext(this.activationContext);
			n.setInputMetaclass(ModelElement.class);
			n.setOutputMetaclass(Note.class);
			n.setParameter("noteName","description");
			n.setParameter("sort",false);
			n.setParameter("sequenceMode",true);
		
			INavigationBehavior navigationNode = (INavigationBehavior) n.getNodeType().getNodeBehavior();
			List<MObject> nodeOutput= navigationNode.navigate(n, element, i, size, context);			
	        
		    this.filterNodoc(nodeOutput);
	        for (int nodeIndex = 0; nodeIndex < nodeOutput.size(); nodeIndex++) { 
	        	IterationContext ctxt = new IterationContext(nodeOutput.get(nodeIndex));
	        	context.addContext(ctxt);	
	        			
	        	this.m1_1_2_1(nodeOutput.get(nodeIndex),nodeIndex,nodeOutput.size(),context);
	        	
	        	context.removeContext();		        	
	
	        }
		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	throw new TemplateNodeException("1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
    /**
     * Identical paragraph settings to `m1_1_1_1`, applied to each "description" note; only the
     * error code "1_1_2_1" differs.
     */
    private void m1_1_2_1(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			n.setContext(this.activationContext);
			n.setParameter("text","$Content");
			n.setParameter("paragraphStyle","Normal");
			n.setParameter("characterStyle","None");
			n.setParameter("removeEmptyParagraph",false);
		
			IProductionBehavior behavior = (IProductionBehavior) n.getNodeType().getNodeBehavior();
			behavior.beginProduction(n,element, i, size, context);  
			 			
			if (behavior.endProduction(n,context)) {
                // finalization steps
                this.activationContext.incrementProductionCount();
			}

		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	throw new TemplateNodeException("1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
    /**
     * Use-case section that starts on a new page and is removed when empty. It contains, in order,
     * the actors subsection, the use-case subsection and the output of `m4`, all produced before
     * the section ends.
     */
    private void m1_2(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			n.setContext(this.activationContext);
			n.setParameter("startOnNewPage",true);
			n.setParameter("text","Cas d'utilisation");
			n.setParameter("removeEmptySection",true);
			n.setParameter("sectionStyle","Titre n");
			n.setParameter("numbering",true);
			n.setParameter("showIcon",false);
			n.setParameter("alternativeText","");
		
			IProductionBehavior behavior = (IProductionBehavior) n.getNodeType().getNodeBehavior();
			behavior.beginProduction(n,element, i, size, context);  
			 
			m1_2_1(element,i,size,context);
			
			m1_2_2(element,i,size,context);
			
			this.m4(element,i,size,context);
			
			if (behavior.endProduction(n,context)) {
                // finalization steps
                this.activationContext.incrementProductionCount();
			}
		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	throw new TemplateNodeException("1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
    /**
     * "Acteurs" subsection at style "Titre n+1" that continues on the current page; its content
     * comes from `m2`, and the section is removed when that leaves it empty.
     */
    private void m1_2_1(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			n.setContext(this.activationContext);
			n.setParameter("startOnNewPage",false);
			n.setParameter("text","Acteurs");
			n.setParameter("removeEmptySection",true);
			n.setParameter("sectionStyle","Titre n+1");
			n.setParameter("numbering",true);
			n.setParameter("showIcon",false);
			n.setParameter("alternativeText","");
		
			IProductionBehavior behavior = (IProductionBehavior) n.getNodeType().getNodeBehavior();
			behavior.beginProduction(n,element, i, size, context);  
			 
			this.m2(element,i,size,context);
			
			if (behavior.endProduction(n,context)) {
                // finalization steps
                this.activationContext.incrementProductionCount();
			}
		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	throw new TemplateNodeException("1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
    /**
     * Section titled "Cas d'utilisation" with style "Titre n", nested inside `m1_2`'s section of
     * the same title; it does not start a new page, and its content comes from `m3`.
     */
    private void m1_2_2(MObject element, int i, int size, IterationContext context) throws TemplateNodeException{
    	NodeInstance n;
		try {
			n = new NodeInstance();
			n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			n.setContext(this.activationContext);
			n.setParameter("startOnNewPage",false);
			n.setParameter("text","Cas d'utilisation");
			n.setParameter("removeEmptySection",true);
			n.setParameter("sectionStyle","Titre n");
			n.setParameter("numbering",true);
			n.setParameter("showIcon",false);
			n.setParameter("alternativeText","");
		
			IProductionBehavior behavior = (IProductionBehavior) n.getNodeType().getNodeBehavior();
			behavior.beginProduction(n,element, i, size, context);  
			 
			this.m3(element,i,size,context);
			
			if (behavior.endProduction(n,context)) {
                // finalization steps
                this.activationContext.incrementProductionCount();
			}
		}catch  (TemplateNodeException e) {
	        throw e;
	    }
	    // something went wrong during generation
	    catch (Exception e) {
	        this.logger.error(e);
	    	throw new TemplateNodeException("1_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
	    }

    }
    
    
}
