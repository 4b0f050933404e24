/*
 * Generates a glossary document from the selected model elements by driving a fixed tree of
 * generation nodes. The constructor registers the node types and fills the shared activation
 * context with ten document parameters. activate then sets the format, mode, contents and
 * revisions on that context and opens a root node, and for each selected element it runs
 * produceDictionary. Each produce method builds one NodeInstance and takes one of two forms. A
 * navigation method fetches a list, drops "nodoc" elements and loops over it with a pushed
 * iteration context. A production method calls beginProduction, then its child methods, then
 * endProduction. Any failure that is not a TemplateNodeException is logged and rewrapped with a
 * code that gives the failing node's place in the tree.
 */
package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.ITerm;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Template whose methods mirror a node tree one to one: each private produce method is one node,
 * and its calls to other produce methods are that node's children in document order. All nodes
 * share activationContext, while position in the model travels through the IterationContext
 * argument.
 */
@SuppressWarnings("unchecked")
public class SimpleDictionary implements ITemplate {
	
    /**
     * Single context handed to every NodeInstance through setContext. It carries the template
     * parameters, target format, mode, document contents, revisions and the production count that
     * each successful endProduction increments.
     */
    private ActivationContext activationContext;
    
    /**
     * Obtained from DocumentPublisherLogger in the constructor; used for start and end messages at
     * info level and for wrapped exceptions at debug level.
     */
    private Logger logger;
    
		
	/**
	 * Registers one NodeInstance per node type with the NodeManager singleton, thirteen types in
	 * all. It runs on every construction, before any NodeInstance is configured by class name in
	 * activate or the produce methods.
	 */
	private void loadAllNodes() {
	    NodeManager manager = NodeManager.getInstance();
	
	    // The list exists only to be walked once below, so its order is just the registration
	    // order.
	    AbstractList<INodeType> nodeList = new ArrayList<INodeType>();
	    nodeList.add(new RootType());
        nodeList.add(new ReferenceType());
        nodeList.add(new SmartFinderType());
        nodeList.add(new ParagraphType());
        nodeList.add(new DiagramType());
        nodeList.add(new DummyNodeType());
        nodeList.add(new ProcedureType());
        nodeList.add(new SmartNavigationType());
        nodeList.add(new ExternDocumentNavigationType());
        nodeList.add(new ExternDocumentType());
        nodeList.add(new SectionType());
        nodeList.add(new NoteNavigationType());
        nodeList.add(new NodeCallType());
	    
	    // Each type is wrapped in its own new NodeInstance before registration.
	    for (INodeType nodeType : nodeList)
	        manager.registerNode(new NodeInstance(nodeType));
	}
	
	/**
	 * update the given list removing all modelelement stereotyped "nodoc"
	 */
	protected void filterNodoc(AbstractList<IElement> list) {
	    // Iterates over a copy so that list.remove never runs while an iterator over list itself
	    // is open. remove(e) drops the first equal entry, and each copy entry triggers its own
	    // removal, so duplicates go too. For example, [A(nodoc), B, A(nodoc)] becomes [B, A] after
	    // the first A and [B] after the second.
	    ArrayList<IElement> listToFilter = new ArrayList<IElement>(list);
	    for (IElement e : listToFilter) {
	        // Elements that are not IModelElement cannot carry a stereotype here and are always
	        // kept.
	        if (e instanceof IModelElement && ((IModelElement)e).isStereotyped("nodoc")) {
	            list.remove(e);
	        }
	    }
	}
		
	
	/**
	 * constructor: creates the document-wide generation activation context 
	 */
	public SimpleDictionary() {
	    // Node types are registered first so they exist before any context or node is set up.
	    this.loadAllNodes();
        
        // Logger is assigned before the context, though nothing is logged during construction.
        logger = DocumentPublisherLogger.getInstance();       
        // Fresh context per template object, so parameters and production counts are not shared
        // between SimpleDictionary instances.
        activationContext = new ActivationContext();
        
        // template paramaters are: name, decription and defaultvalue
        activationContext.addParameter(new TemplateParameter("Title","Document title","Document"));
        // Each TemplateParameter takes a name, a description and a default value; later lookups
        // through getParameter use the name given here.
        activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
        activationContext.addParameter(new TemplateParameter("Category","Document category","Category"));
        activationContext.addParameter(new TemplateParameter("Status","Document status","Draft"));
        activationContext.addParameter(new TemplateParameter("Author","Document author","DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version","Document version","1.0"));
        activationContext.addParameter(new TemplateParameter("Company","Document company","Example Corp"));
        activationContext.addParameter(new TemplateParameter("Address","Document address",""));
        activationContext.addParameter(new TemplateParameter("Copyright","Document copyright",""));
        // The depth default is held as the string "3", not a number, like every other default
        // here.
        activationContext.addParameter(new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));  
	}

	/////////////////////////////////////////////////////////////////////////
	// ITemplate interface implementation
	/////////////////////////////////////////////////////////////////////////

	
    public TemplateParameter getParameter(String name) {
        // Delegates the lookup by name to the shared context; what comes back for a name not added
        // in the constructor depends on ActivationContext.
        return activationContext.getParameter(name);
    }

    /**
     * Exposes the context's parameter list, which after construction holds the ten parameters
     * added in the constructor.
     */
    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }


		
	/**
	 * @return The template documentation
	 */
	public String getTemplateDescription() {
		// Lines are separated by a bare \r; the same wording is also passed to the root node's
		// "description" parameter in activate with \r\n separators, so an edit to one is not
		// reflected in the other.
		String templateDescription="";
		templateDescription += "Purpose: Glossary of a model's domain.\r";
		templateDescription += "Applies to: Dictionaries\r";
		templateDescription += "When: At the beginning of a project.\r";
		templateDescription += "\r";
		templateDescription += "Can be used as an independent glossary or embedded in another document.";
		
		// Returns a new string on each call.
		return templateDescription;
	}
	
	/**
	 * @return The template name
	 */
	public String getTemplateName() {
		// Fixed identifier, the same text used as the component name in every
		// TemplateNodeException this class throws.
		return "SimpleDictionary";
	}



	/**
     * Called when the template is being launched.
     * 
     * @param baseFile 	The full path of the base template file. 
     * @param targetFile	The full path of the file to create.
     * @param selectedElements 	The currently selected elements when the generation was initiated. 
     * @param mode The generation mode. 
     * @param target The target format. 
     * @param titleLevel the level of the title of the document 
     * @param contentManager The document contents to integrate. 
     * @param revisions The revisions to add at document start.
     * @return true 
     * @throws TemplateNodeException an exception occured during the generation 
     */    
    public boolean activate(String baseFile, String targetFile,
            AbstractList<IModelElement> selectedElements, GenerationMode mode,
            Target target, int titleLevel,
            AbstractList<ITemplate.DocumentContent> contentManager,
            AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
        
        // Calendar.getInstance().getTime() gives the current time in the default time zone for the
        // log line.
        logger.info("SimpleDictionary activated at " + Calendar.getInstance().getTime());
        try {
            // Format and mode go onto the shared context before any node is created, because every
            // node below reads this context through setContext.
            activationContext.setTargetFormat(target);
            activationContext.setMode(mode);
        	// set the document contents and revisions
        	activationContext.setDocumentContent(contentManager);
        	activationContext.setRevisions(revisions);        	
        	
            // The root node is bound to its type by fully qualified class name string, so a
            // renamed type class would only fail at run time.
            NodeInstance rootNodeInstance = new NodeInstance();
            rootNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            // Context must be set before the behavior is fetched and production begins, as with
            // every node in this class.
            rootNodeInstance.setContext(activationContext);
            
            
            // set node parameters

            rootNodeInstance.setParameter("releaseNotes", "");
            // Release notes and the two date parameters are fixed strings, not computed when the
            // document is generated.
            rootNodeInstance.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            rootNodeInstance.setParameter("description", "Purpose: Glossary of a model's domain.\r\nApplies to: Dictionaries\r\nWhen: At the beginning of a project.\r\n\r\nCan be used as an independent glossary or embedded in another document.");
            // Opaque fixed string handed to the root node unchanged; this method never builds it
            // from activationContext's parameters.
            rootNodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            rootNodeInstance.setParameter("modificationDate", "Wed May 18 15:21:07 CEST 2011");
            // Empty placeholders for the two paths; the caller's real paths are set just below,
            // after these.
            rootNodeInstance.setParameter("baseFile", "");
            rootNodeInstance.setParameter("targetFile", "");
            rootNodeInstance.setParameter("version", "1.0.0");

            // set the needed member parameter
            rootNodeInstance.setParameter("targetFile", targetFile);
            rootNodeInstance.setParameter("baseFile", baseFile);

            // The main loop for document root content ( each selected element "root" model element is a complete document)
            int rootElementCount = selectedElements.size();  // rootElementCount stores the number of selected elements ( maybe multiple documents are generated)
    		// One RootBehavior is fetched once and used both for each element's beginProduction
    		// and for the single endProduction after the loop.
    		RootBehavior rootBehavior = (RootBehavior)rootNodeInstance.<RootType>getNodeType().getNodeBehavior();
            // Each selected element becomes one full document pass; with three elements,
            // beginProduction sees index 0, 1 and 2, each with count 3.
            for (int i=0;i<rootElementCount;i++) {
                // Each element is a complete document
                IterationContext iterationContext = new IterationContext(selectedElements.get(i));
                IElement rootElement = selectedElements.get(i);
                
                // set the title level of the root node
                iterationContext.setParameter("titleLevel",titleLevel);
                
                // Root production must begin before produceDictionary so that everything that
                // method emits lands inside the root node.
                rootBehavior.beginProduction(rootNodeInstance,rootElement,i,rootElementCount,iterationContext);
                
        	// Receives the same index, count and iteration context as the root node, so top-level
        	// nodes see the root's position.
        	produceDictionary(rootElement,i,rootElementCount,iterationContext);

    		}  // end of for loop on each element ( root) 
            
            // end of root node
            if (rootBehavior.endProduction(rootNodeInstance,null)) {
            	activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            // Rethrown unchanged so the code set by the failing inner node survives to the caller.
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            // Any other failure is logged at debug level and reported with code "1" and the
            // exception's localized message.
            throw new TemplateNodeException("1","SimpleDictionary",e.getLocalizedMessage());
        }
        
        logger.info("SimpleDictionary completed at" + Calendar.getInstance().getTime());
        // Always true on normal completion; every failure leaves the method as an exception
        // instead.
        return true;
    }

	
    
    	
/**
 * Emits one top-level dictionary in three steps, in this order: the selected element's own
 * dictionary section, sections for dictionaries found under it, and the index of terms. An error
 * from these steps that is not a TemplateNodeException is wrapped with code "1".
 */
private void produceDictionary(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// begin production Dictionary 
    	this.produceDictionarySection(rootObjectElement,iterationInstance, iterationCount, iterationContext);
    	// Runs after the root's own section, so nested dictionaries follow it in the document.
    	this.produceNestedDictionaries(rootObjectElement, iterationInstance, iterationCount, iterationContext);
		// The index comes last, after every dictionary section it follows.
		this.produceTermIndex(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    	// end production Dictionary 
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Finds dictionaries below the given one with a SmartFinder whose input and output metaclass are
 * both IDictionary, unsorted and with no stereotype filters. Each dictionary it keeps gets the
 * same section layout as the top-level one through produceDictionarySection. Wrapped failures use
 * code "1_2".
 */
private void produceNestedDictionaries(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Smart_Finder node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
    	navigationNodeInstance.setContext(activationContext);
    	// Input and output metaclasses must be set before navigate, since they tell the finder
    	// what to start from and what to collect.
    	navigationNodeInstance.setInputMetaclass(IDictionary.class);
    	navigationNodeInstance.setOutputMetaclass(IDictionary.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", false);
	navigationNodeInstance.setParameter("outputStereotype", "None");
	navigationNodeInstance.setParameter("sequenceMode", true);
	navigationNodeInstance.setParameter("parentFilterStereotype", "None");
	navigationNodeInstance.setParameter("inputStereotype", "None");
    	// The behavior is fetched from the node's type and cast to INavigationBehavior; navigate
    	// returns the matching elements for rootObjectElement in the current iteration context.
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<SmartFinderType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	// Filtering before the loop means indices and counts cover only kept elements; with four
    	// found and one stereotyped "nodoc", j runs 0 to 2 with count 3.
    	this.filterNodoc(newIterElements);
    	// begin of iterator on dictionarys
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   // A child context for the current element is pushed before its production and popped
    	   // right after, so nodes nested inside see it as the current element.
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		// The size is read again on each pass, but the list no longer changes after filtering.
    		this.produceDictionarySection(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on Dictionarys
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("1_2","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Section titled "Index of terms" that starts on a new page, is numbered, uses the "Titre n" style
 * and is flagged to be dropped when empty. It is opened, filled with an intro paragraph and then
 * the term entries, and closed. Wrapped failures use code "1_3".
 */
private void produceTermIndex(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Section node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    	// Like every production node here, it shares activationContext, so a successful end bumps
    	// the same production count.
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("startOnNewPage", true);
    		productionNodeInstance.setParameter("text", "Index of terms");
    		productionNodeInstance.setParameter("removeEmptySection", true);
    		productionNodeInstance.setParameter("sectionStyle", "Titre n");
    		productionNodeInstance.setParameter("numbering", true);
    		productionNodeInstance.setParameter("showIcon", false);
				productionNodeInstance.setParameter("alternativeText", "");
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<SectionType>getNodeType().getNodeBehavior();             

       	// Begin must come before the children so their output is placed inside this section.
       	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);  

    
    	// The intro paragraph is produced before the entries, so it always heads the index list.
    	this.produceTermIndexIntro(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    	this.produceTermIndexEntries(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    // The count grows only when endProduction returns true; a false result still closes the node
    // but adds nothing to the count.
    if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("1_3","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Fixed introductory paragraph in the "Texte" style with removeEmptyParagraph false. It has no
 * child nodes, so begin and end are called back to back. Wrapped failures use code "1_3_1".
 */
private void produceTermIndexIntro(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "This section provides an alphabetical index of terms found in all dictionaries described in the previous sections of this document. Each term is provided as a direct link to the term definition.");
    		productionNodeInstance.setParameter("paragraphStyle", "Texte");
    		productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	// Begin and end run on one line with nothing between them; the text is fixed in
    	// parameters, so the paragraph needs no children.
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("1_3_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Collects terms for the index with a SmartFinder going from IDictionary input to ITerm output. It
 * is the one navigation in this class with sort set to true, while the per-dictionary term list
 * uses an unsorted navigation. Each term kept after the "nodoc" filter produces one index entry.
 * Wrapped failures use code "1_3_2".
 */
private void produceTermIndexEntries(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Smart_Finder node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IDictionary.class);
    	navigationNodeInstance.setOutputMetaclass(ITerm.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", true);
	navigationNodeInstance.setParameter("outputStereotype", "None");
	navigationNodeInstance.setParameter("sequenceMode", true);
	navigationNodeInstance.setParameter("parentFilterStereotype", "None");
	navigationNodeInstance.setParameter("inputStereotype", "None");
    	// The finder starts from the element passed in here, which is the selected root element
    	// handed down by produceDictionary through produceTermIndex.
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<SmartFinderType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	// Terms stereotyped "nodoc" are dropped before any entry is written, so they never appear
    	// in the index.
    	this.filterNodoc(newIterElements);
    	// begin of iterator on terms
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		// Each term becomes the current element for its own entry, with j and the filtered
    		// size as its position.
    		this.produceTermIndexEntry(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on terms
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("1_3_2","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Paragraph in the "Sansinterligne" style with empty text, opened around a single reference field
 * child and then closed. Wrapped failures use code "1_3_2_1".
 */
private void produceTermIndexEntry(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "");
    		productionNodeInstance.setParameter("paragraphStyle", "Sansinterligne");
    		productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	// The paragraph is opened before the reference node so the reference lands inside it.
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	// The only content of the entry is the reference to the term's name.
    	this.produceTermIndexEntryName(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("1_3_2_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Reference node whose text is the literal "$Name", passed as is to the node type. The term
 * headings written by produceTermName are the only paragraphs in this class marked with
 * setBookmark(true). Wrapped failures use code "1_3_2_1_1".
 */
private void produceTermIndexEntryName(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Reference Field node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    	// Context must be set before the behavior is fetched and production begins.
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Name");
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ReferenceType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("1_3_2_1_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Common entry point for one dictionary's section, used both for the selected root element and for
 * each nested dictionary. It only delegates, adding its own wrap code "2" for failures outside
 * TemplateNodeException.
 */
private void produceDictionarySection(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Deeper nodes set their own error codes, and those are rethrown unchanged by the catch
    	// below.
    	this.produceDictionaryContent(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Numbered section titled with the literal "Dictionary for $Name" in the "Titre n" style, starting
 * on a new page and flagged to be dropped when empty. Inside it the description subsection comes
 * first, then the list of terms. Wrapped failures use code "2_1".
 */
private void produceDictionaryContent(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Section node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("startOnNewPage", true);
    		productionNodeInstance.setParameter("text", "Dictionary for $Name");
    		productionNodeInstance.setParameter("removeEmptySection", true);
    		productionNodeInstance.setParameter("sectionStyle", "Titre n");
    		productionNodeInstance.setParameter("numbering", true);
    		productionNodeInstance.setParameter("showIcon", false);
				productionNodeInstance.setParameter("alternativeText", "");
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<SectionType>getNodeType().getNodeBehavior();             

       	// Opening the section first makes both children its content; reordering begin and the
       	// child calls would place them outside it.
       	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);  

    
    	// Description comes before terms, and this order sets their order in the document.
    	this.produceDescriptionSection(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    	this.produceTermsSection(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Subsection titled "Description" in the "Titre n+1" style, numbered, without a page break and
 * flagged to be dropped when empty. It holds, in this order, the element's text, its description
 * notes, its description external documents and its dictionary diagrams. Wrapped failures use code
 * "2_1_1".
 */
private void produceDescriptionSection(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Section node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("startOnNewPage", false);
    		productionNodeInstance.setParameter("text", "Description");
    		productionNodeInstance.setParameter("removeEmptySection", true);
    		productionNodeInstance.setParameter("sectionStyle", "Titre n+1");
    		productionNodeInstance.setParameter("numbering", true);
    		productionNodeInstance.setParameter("showIcon", false);
				productionNodeInstance.setParameter("alternativeText", "");
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<SectionType>getNodeType().getNodeBehavior();             

       	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);  

    
    	// These four calls run in sequence on the same element and context; their order is the
    	// order of content in the subsection.
    	this.produceDescriptionText(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    	this.produceDescriptionNotes(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    	this.produceDescriptionExternDocs(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    	this.produceDescriptionDiagrams(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Paragraph carrying the element's "$Text" in the "Texte" style with the default character style;
 * removeEmptyParagraph is false. Wrapped failures use code "2_1_1_1".
 */
private void produceDescriptionText(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Text");
    		productionNodeInstance.setParameter("paragraphStyle", "Texte");
    		productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	// No children, so production begins and ends at once; the count grows only on a true
    	// result.
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Finds notes named "description" on the current element with input metaclass IModelElement,
 * unsorted and in sequence mode. Each note kept after the "nodoc" filter becomes one content
 * paragraph. Wrapped failures use code "2_1_1_2".
 */
private void produceDescriptionNotes(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Note_Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IModelElement.class);
    	navigationNodeInstance.setOutputMetaclass(INote.class);
    	// set node parameters
	navigationNodeInstance.setParameter("noteName", "description");
	navigationNodeInstance.setParameter("sort", false);
	navigationNodeInstance.setParameter("sequenceMode", true);
    	// Navigation starts from rootObjectElement, here the dictionary whose section is being
    	// built, not the document root.
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on notes
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   // The note is pushed as current element so its paragraph can resolve "$Content" against
    	   // it.
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		this.produceDescriptionNoteContent(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on notes
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_2","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Paragraph holding the note's "$Content" in the "Texte" style with the default character style.
 * Wrapped failures use code "2_1_1_2_1".
 */
private void produceDescriptionNoteContent(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Content");
    		productionNodeInstance.setParameter("paragraphStyle", "Texte");
    		productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_2_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Finds external documents named "description" on the dictionary, with IDictionary input and
 * IExternDocument output, unsorted and in sequence mode. Each one kept becomes an ExternDocument
 * production node. Wrapped failures use code "2_1_1_3".
 */
private void produceDescriptionExternDocs(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Document_Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IDictionary.class);
    	navigationNodeInstance.setOutputMetaclass(IExternDocument.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", false);
	// Only external documents with this name are selected; the term-level variants below use
	// "description" and "term".
	navigationNodeInstance.setParameter("externDocName", "description");
	navigationNodeInstance.setParameter("sequenceMode", true);
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<ExternDocumentNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on externDocs
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		// One ExternDocument node per document found, placed after the description notes.
    		this.produceDescriptionExternDoc(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on externDocs
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_3","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * ExternDocument production node set with no parameters at all; it relies on the current element
 * pushed by the caller's loop. Wrapped failures use code "2_1_1_3_1".
 */
private void produceDescriptionExternDoc(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Document Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
    	productionNodeInstance.setContext(activationContext);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ExternDocumentType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_3_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Navigates from the dictionary to static diagrams through the "product" relation, keeping only
 * outputs stereotyped "dictionary_diagram", unsorted. For each diagram kept, it writes the diagram
 * with its caption and then the diagram's description notes. Wrapped failures use code "2_1_1_4".
 */
private void produceDescriptionDiagrams(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Smart Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IDictionary.class);
    	navigationNodeInstance.setOutputMetaclass(IStaticDiagram.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", false);
	// Output stereotype filter: only diagrams with this stereotype are collected, while the input
	// side is left unfiltered with "None".
	navigationNodeInstance.setParameter("outputStereotype", "dictionary_diagram");
	navigationNodeInstance.setParameter("relation", "product");
	navigationNodeInstance.setParameter("sequenceMode", true);
	navigationNodeInstance.setParameter("inputStereotype", "None");
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on diagrams
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		// Caption first, then notes, both against the same pushed diagram context; swapping
    		// them would put the notes above the diagram.
    		this.produceDiagramCaption(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		this.produceDiagramNotes(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on diagrams
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_4","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Diagram production node with the literal caption "$Name" and the "Normal" paragraph style.
 * Wrapped failures use code "2_1_1_4_1".
 */
private void produceDiagramCaption(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Diagram node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("paragraphStyle", "Normal");
    		productionNodeInstance.setParameter("caption", "$Name");
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<DiagramType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_4_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Finds notes named "description" on a diagram, with input metaclass IStaticDiagram instead of
 * IModelElement, unsorted. Each note kept becomes one content paragraph. Wrapped failures use code
 * "2_1_1_4_2".
 */
private void produceDiagramNotes(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Note_Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IStaticDiagram.class);
    	navigationNodeInstance.setOutputMetaclass(INote.class);
    	// set node parameters
	navigationNodeInstance.setParameter("noteName", "description");
	navigationNodeInstance.setParameter("sort", false);
	navigationNodeInstance.setParameter("sequenceMode", true);
    	// rootObjectElement here is the diagram pushed by produceDescriptionDiagrams, not the
    	// dictionary.
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on diagramNotes
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		this.produceDiagramNoteContent(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on diagramNotes
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_4_2","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Diagram note paragraph with "$Content" in the "Texte" style. Unlike the other note paragraphs,
 * it sets the character style to "None" rather than "Policepardfaut". Wrapped failures use code
 * "2_1_1_4_2_1".
 */
private void produceDiagramNoteContent(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Content");
    		productionNodeInstance.setParameter("paragraphStyle", "Texte");
    		productionNodeInstance.setParameter("characterStyle", "None");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_1_4_2_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Section titled "List of terms" in the "Titre n" style, the same style as its parent section and
 * not the "Titre n+1" used by Description. It is numbered, has no page break and is dropped when
 * empty. It contains only the term entries. Wrapped failures use code "2_1_2".
 */
private void produceTermsSection(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Section node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("startOnNewPage", false);
    		productionNodeInstance.setParameter("text", "List of terms");
    		productionNodeInstance.setParameter("removeEmptySection", true);
    		productionNodeInstance.setParameter("sectionStyle", "Titre n");
    		productionNodeInstance.setParameter("numbering", true);
    		productionNodeInstance.setParameter("showIcon", false);
				productionNodeInstance.setParameter("alternativeText", "");
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<SectionType>getNodeType().getNodeBehavior();             

       	// Opened before the entries so that every term block becomes part of this section.
       	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);  

    
    	this.produceTermEntries(rootObjectElement, iterationInstance, iterationCount, iterationContext);
    if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Lists terms owned by the dictionary, using a SmartNavigation over the "Owned" relation from
 * IDictionary to ITerm, unsorted, so terms follow the navigation's order. Each term kept runs six
 * producers in a fixed order: name, definition, notes, description documents, term documents and
 * diagrams. Wrapped failures use code "2_1_2_1".
 */
private void produceTermEntries(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Smart Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IDictionary.class);
    	navigationNodeInstance.setOutputMetaclass(ITerm.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", false);
	navigationNodeInstance.setParameter("outputStereotype", "None");
	// "Owned" limits the terms to those owned by the dictionary, whereas the index uses a
	// SmartFinder.
	navigationNodeInstance.setParameter("relation", "Owned");
	navigationNodeInstance.setParameter("sequenceMode", true);
	navigationNodeInstance.setParameter("inputStereotype", "None");
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on terms
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		// The six calls share one pushed term context and run in order; moving one moves that
    		// block within each term's entry.
    		this.produceTermName(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		this.produceTermDefinition(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		this.produceTermNotes(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		this.produceTermDescriptionExternDocs(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		this.produceTermTermExternDocs(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		this.produceTermDiagrams(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		// The pop pairs with the push above, so the next term, or the caller, sees the
    		// previous context again.
    		iterationContext.removeContext();
    	}
    	// end of iterator on terms
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Term heading paragraph with "$Name" in the "Soustitre" style. It is the only node in this class
 * with setBookmark(true), which is set before the parameters. Wrapped failures use code
 * "2_1_2_1_1".
 */
private void produceTermName(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    		// Bookmark flag goes on the instance itself, not as a named parameter.
    		productionNodeInstance.setBookmark(true);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Name");
    		productionNodeInstance.setParameter("paragraphStyle", "Soustitre");
    		productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Paragraph with "$Definition" in the "Paragraphedeliste" style, written right after the term's
 * name. Wrapped failures use code "2_1_2_1_2".
 */
private void produceTermDefinition(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Definition");
    		productionNodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
    		productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	// A paragraph node with no children: begin and end follow each other directly.
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_2","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Finds notes named "description" on the term, with input metaclass IModelElement, unsorted. Each
 * note kept after the "nodoc" filter becomes one content paragraph. Wrapped failures use code
 * "2_1_2_1_3".
 */
private void produceTermNotes(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Note_Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IModelElement.class);
    	navigationNodeInstance.setOutputMetaclass(INote.class);
    	// set node parameters
	navigationNodeInstance.setParameter("noteName", "description");
	navigationNodeInstance.setParameter("sort", false);
	navigationNodeInstance.setParameter("sequenceMode", true);
    	// Starts from the term pushed by produceTermEntries, passed in as rootObjectElement.
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on termNotes
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		this.produceTermNoteContent(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on termNotes
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_3","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Term note paragraph with "$Content" in the "Texte" style and the default character style.
 * Wrapped failures use code "2_1_2_1_3_1".
 */
private void produceTermNoteContent(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Content");
    		productionNodeInstance.setParameter("paragraphStyle", "Texte");
    		productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_3_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Finds external documents named "description" on the term, with ITerm input and IExternDocument
 * output, unsorted. Each one kept becomes an ExternDocument node. Wrapped failures use code
 * "2_1_2_1_4".
 */
private void produceTermDescriptionExternDocs(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Document_Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(ITerm.class);
    	navigationNodeInstance.setOutputMetaclass(IExternDocument.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", false);
	// The document name selects which external documents are collected; the next navigation
	// repeats this with "term".
	navigationNodeInstance.setParameter("externDocName", "description");
	navigationNodeInstance.setParameter("sequenceMode", true);
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<ExternDocumentNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on termExternDocs
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		this.produceTermExternDoc(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on termExternDocs
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_4","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * ExternDocument node with no parameters, produced for one description document of a term. Wrapped
 * failures use code "2_1_2_1_4_1".
 */
private void produceTermExternDoc(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Document Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
    	productionNodeInstance.setContext(activationContext);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ExternDocumentType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_4_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Same navigation as produceTermDescriptionExternDocs, except that external documents named "term"
 * are selected. They come after the "description" ones. Wrapped failures use code "2_1_2_1_5".
 */
private void produceTermTermExternDocs(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Document_Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(ITerm.class);
    	navigationNodeInstance.setOutputMetaclass(IExternDocument.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", false);
	// This name is the only setting that differs from the preceding navigation.
	navigationNodeInstance.setParameter("externDocName", "term");
	navigationNodeInstance.setParameter("sequenceMode", true);
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<ExternDocumentNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on termTermExternDocs
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		this.produceTermTermExternDoc(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on termTermExternDocs
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_5","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * ExternDocument node with no parameters for one "term" document. Wrapped failures use code
 * "2_1_2_1_5_1".
 */
private void produceTermTermExternDoc(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Document Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
    	productionNodeInstance.setContext(activationContext);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ExternDocumentType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_5_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Same diagram navigation as for dictionaries, but starting from a term: "product" relation,
 * output stereotype "dictionary_diagram", unsorted. Each diagram kept gets its caption and then
 * its notes. Wrapped failures use code "2_1_2_1_6".
 */
private void produceTermDiagrams(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Smart Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(ITerm.class);
    	navigationNodeInstance.setOutputMetaclass(IStaticDiagram.class);
    	// set node parameters
	navigationNodeInstance.setParameter("sort", false);
	// Term diagrams are filtered by the same stereotype as dictionary diagrams.
	navigationNodeInstance.setParameter("outputStereotype", "dictionary_diagram");
	navigationNodeInstance.setParameter("relation", "product");
	navigationNodeInstance.setParameter("sequenceMode", true);
	navigationNodeInstance.setParameter("inputStereotype", "None");
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on termDiagrams
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		// As in produceDescriptionDiagrams, the caption comes before the notes for each
    		// diagram.
    		this.produceTermDiagramCaption(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		this.produceTermDiagramNotes(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on termDiagrams
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_6","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Diagram node for a term's diagram, with caption "$Name" and the "Normal" style. Wrapped failures
 * use code "2_1_2_1_6_1".
 */
private void produceTermDiagramCaption(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Diagram node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("paragraphStyle", "Normal");
    		productionNodeInstance.setParameter("caption", "$Name");
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<DiagramType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_6_1","SimpleDictionary",e.getLocalizedMessage());
    }
}
/**
 * Finds notes named "description" on a term's diagram, with input metaclass IStaticDiagram,
 * unsorted. Each note kept becomes one paragraph. Wrapped failures use code "2_1_2_1_6_2".
 */
private void produceTermDiagramNotes(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Note_Navigation node
    	NodeInstance navigationNodeInstance = new NodeInstance();
    	navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    	navigationNodeInstance.setContext(activationContext);
    	navigationNodeInstance.setInputMetaclass(IStaticDiagram.class);
    	navigationNodeInstance.setOutputMetaclass(INote.class);
    	// set node parameters
	navigationNodeInstance.setParameter("noteName", "description");
	navigationNodeInstance.setParameter("sort", false);
	navigationNodeInstance.setParameter("sequenceMode", true);
    	AbstractList<IElement> newIterElements  = ((INavigationBehavior)navigationNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(navigationNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);
    
    	this.filterNodoc(newIterElements);
    	// begin of iterator on termDiagramNotes
    	// the loop on each element the previous navigation node has found
    	for (int j=0;j<newIterElements.size();j++) {
    	   // Each note is pushed on top of the term and diagram contexts already pushed by the
    	   // outer loops.
    	   iterationContext.addContext(new IterationContext(newIterElements.get(j)));
    	
    	    
    		this.produceTermDiagramNoteContent(newIterElements.get(j), j, newIterElements.size(), iterationContext);
    		iterationContext.removeContext();
    	}
    	// end of iterator on termDiagramNotes
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_1_2_1_6_2","SimpleDictionary",e.getLocalizedMessage());
    }

}
/**
 * Deepest node in the tree: a "$Content" paragraph with character style "None". A plain exception
 * raised here is wrapped once as "2_1_2_1_6_2_1", and every outer catch rethrows it unchanged, so
 * activate reports that code.
 */
private void produceTermDiagramNoteContent(IElement rootObjectElement,int iterationInstance, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
    try {
    	// Paragraph Template node
    	NodeInstance productionNodeInstance = new NodeInstance();
    	productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    	productionNodeInstance.setContext(activationContext);
    	// set node parameters
        	productionNodeInstance.setParameter("text", "$Content");
    		productionNodeInstance.setParameter("paragraphStyle", "Texte");
    		productionNodeInstance.setParameter("characterStyle", "None");
    		productionNodeInstance.setParameter("removeEmptyParagraph", false);
    	IProductionBehavior nodeBehavior = (IProductionBehavior)productionNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();             
    	nodeBehavior.beginProduction(productionNodeInstance,rootObjectElement,iterationInstance,iterationCount,iterationContext);if (nodeBehavior.endProduction(productionNodeInstance,iterationContext))
    	activationContext.incrementProductionCount();
    } catch (TemplateNodeException tne) {
        throw tne;
    } catch (Exception e) {
        logger.debug(e);
        // Code path from the top: 2 dictionary section, 2_1 content, 2_1_2 terms section, 2_1_2_1
        // terms, _6 diagrams, _2 notes, _1 paragraph.
        throw new TemplateNodeException("2_1_2_1_6_2_1","SimpleDictionary",e.getLocalizedMessage());
    }
}

}
