package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Document template that walks the selected model elements and produces one section per
 * application architecture package, each with a description and a list of its components. Nodes
 * are nested by method name: m2_1 calls m2_1_1 and m2_1_2, and so on.
 */
public class ComponentCatalog implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Registers every node type used below with the shared NodeManager. The later setNodeTypeClass
	 * calls name these types by class name, so registration must happen before activate runs. Each
	 * new ComponentCatalog registers the same types again.
	 */
	private void loadAllNodes() {	
		NodeManager manager = NodeManager.getInstance();
		AbstractList<INodeType> nodes = new ArrayList<INodeType>();
		nodes.add(new ListPropertiesType());
		nodes.add(new RootType());
		nodes.add(new SmartFinderType());
		nodes.add(new ListItemType());
		nodes.add(new ParagraphType());
		nodes.add(new DiagramType());
		nodes.add(new DummyNodeType());
		nodes.add(new ProcedureType());
		nodes.add(new SmartNavigationType());
		nodes.add(new TaggedValueNavigationType());
		nodes.add(new CommaSeparatedListType());
		nodes.add(new SectionType());
		nodes.add(new NoteNavigationType());
		nodes.add(new NodeCallType());
		nodes.add(new ListType());
		nodes.add(new FilterType());
		nodes.add(new CharacterType());
		for (INodeType nodeType: nodes) {
			manager.registerNode(new NodeInstance(nodeType));
		}
	}
	
	// Filter over an array of elements to remove any stereotyped by "nodoc" 
	protected void filterNodoc(AbstractList<IElement> elements) {
		// Iterates over a copy because removing from the list being iterated would throw
		// ConcurrentModificationException. remove(Object) drops one matching entry per call, so an
		// element listed twice is removed twice, once per visit in the copy. Elements that are not
		// IModelElement are always kept. The caller's list is changed in place.
		AbstractList<IElement> elementsCopy = new ArrayList<IElement>(elements);
		for (IElement element: elementsCopy)
			if (element instanceof IModelElement)
				if (((IModelElement) element).isStereotyped("nodoc"))
					elements.remove(element);
	}
	
	/**
	 * loadAllNodes runs first so the node types exist before any generation. The parameters added
	 * here are the defaults offered to the user: name, description and default value.
	 */
	public ComponentCatalog() {
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// Depth is passed as the string "3", as are all parameter values.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}
	
	public TemplateParameter getParameter(String paramName) {
		return activationContext.getParameter(paramName);
	}
	
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * The template has no description text, so this always returns an empty string.
	 */
	public String getTemplateDescription() {
		return "" + "";
	}
	
	public String getTemplateName() {
		return "ComponentCatalog";
	}
	
	/**
	 * Returns true only on success. Any failure is thrown as a TemplateNodeException instead of
	 * returning false. The context setters run first because every node instance below reads the
	 * format, mode, contents and revisions from activationContext.
	 */
	public boolean activate(String baseFileName, java.lang.String targetFileName, AbstractList<IModelElement> selectedElements, GenerationMode mode, Target targetFormat, int initialTitleLevel, AbstractList<DocumentContent> contents, AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		logger.info("ComponentCatalog activated at " + Calendar.getInstance().getTime());
			try {
		activationContext.setTargetFormat(targetFormat);
		activationContext.setMode(mode);
		activationContext.setDocumentContent(contents);
		activationContext.setRevisions(revisions);
	
    	NodeInstance nodeInstance30 = new NodeInstance();
        nodeInstance30.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
		nodeInstance30.setContext(activationContext);
		// The root node carries the template's stored metadata as parameters.
		nodeInstance30.setParameter("releaseNotes", "");
		nodeInstance30.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
		nodeInstance30.setParameter("description", "");
		// Stored serialized template parameters, kept verbatim.
		nodeInstance30.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
		nodeInstance30.setParameter("modificationDate", "Wed Jun 29 13:33:31 CEST 2011");
		// baseFile and targetFile are set empty here and set again below with the caller's file
		// names.
		nodeInstance30.setParameter("baseFile", "");
		nodeInstance30.setParameter("targetFile", "");
		nodeInstance30.setParameter("version", "1.0.0");
		// Set after the stored empty values, so the caller's target and base file names are the
		// ones passed last.
		nodeInstance30.setParameter("targetFile", targetFileName);
		nodeInstance30.setParameter("baseFile", baseFileName);
		// With an empty selection the loop body never runs. beginProduction is then never called,
		// but endProduction still is.
		int total30 = selectedElements.size();
		RootBehavior nodeBehavior30 = (RootBehavior) nodeInstance30.getNodeType().getNodeBehavior();
		for (int i = 0; i < total30; i++) {
			// Each selected element gets its own iteration context, starting at the caller's
			// initial title level. Section styles such as "Titre n" and "Titre n+1" are relative
			// to this level.
			IterationContext iterationContext30 = new IterationContext(selectedElements.get(i)); 	
			IElement currentElement30 = selectedElements.get(i);
			iterationContext30.setParameter("titleLevel", initialTitleLevel);

			nodeBehavior30.beginProduction(nodeInstance30, currentElement30, i, total30, iterationContext30);
			 
			m1 (currentElement30, i, total30, iterationContext30);
			
		}// end for
		// The root ends with a null iteration context, because it finishes after the loop has
		// released the per-element contexts. The production count grows only when endProduction
		// reports that something was produced.
		if (nodeBehavior30.endProduction(nodeInstance30, null)) activationContext.incrementProductionCount();
	}
	catch (TemplateNodeException e) {
	throw e;
	}
	catch (Exception e) {
	logger.debug(e);
	throw new TemplateNodeException("1", "ComponentCatalog", e.getLocalizedMessage());
	}
		
		
		logger.info("ComponentCatalog completed at"+Calendar.getInstance().getTime());
		return true;
	} // end activate
	
	/**
	 * Runs both package lookups for one selected element. Packages matched directly by m1_1 are
	 * documented before those found by m1_2.
	 */
	private void m1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			m1_1(currentElement, i, total, iterationContext);
			m1_2(currentElement, i, total, iterationContext);
		}
		catch (TemplateNodeException e) {
		throw e;
		}
		catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	private void m1_1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance1 = new NodeInstance();
	        nodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance1.setContext(activationContext);
			// Keeps the current element only if it is a package stereotyped
			// ApplicationArchitecture, so a selected architecture package documents itself.
			nodeInstance1.setInputMetaclass(IPackage.class);
			nodeInstance1.setOutputMetaclass(IPackage.class);
			nodeInstance1.setParameter("sort", false);
			nodeInstance1.setParameter("nameFilter", "");
			nodeInstance1.setParameter("sequenceMode", true);
			nodeInstance1.setParameter("parentFilterStereotype", "None");
			nodeInstance1.setParameter("inputStereotype", "ApplicationArchitecture");

			// The navigation result is filtered for nodoc before use, so j1 and the total passed
			// to m2 count only the remaining elements. For example, 3 packages with 1 nodoc give
			// indexes 0 and 1 of total 2.
			AbstractList<IElement> relatedElements1 = ((INavigationBehavior) nodeInstance1.getNodeType().getNodeBehavior()).navigate(nodeInstance1, currentElement, i, total, iterationContext);
			//filter out any element stereotyped by nodoc
			filterNodoc(relatedElements1);
			for (int j1 = 0; j1 < relatedElements1.size(); j1++) {
				IterationContext iterationContext1 = new IterationContext(relatedElements1.get(j1)); 
				// The child context is pushed before the nested call and popped after it returns.
				// Nested nodes therefore see the current package on top of the context stack. If
				// the call throws, the pop is skipped, but the exception ends the whole
				// generation.
				iterationContext.addContext(iterationContext1);
				IElement element1 = relatedElements1.get(j1);
				m2(element1, j1, relatedElements1.size(), iterationContext);
				iterationContext.removeContext();
			} // end for
		}
		catch (TemplateNodeException e) {
		throw e;
		}
		catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1", "ComponentCatalog", e.getLocalizedMessage());
		}

	} // end m1_1
	
	private void m1_2(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance3 = new NodeInstance();
	        nodeInstance3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance3.setContext(activationContext);
			nodeInstance3.setInputMetaclass(IPackage.class);
			nodeInstance3.setOutputMetaclass(IPackage.class);
			nodeInstance3.setParameter("sort", false);
			// Searches from the current element for packages stereotyped ApplicationArchitecture,
			// whatever the input's own stereotype.
			nodeInstance3.setParameter("outputStereotype", "ApplicationArchitecture");
			nodeInstance3.setParameter("sequenceMode", true);
			nodeInstance3.setParameter("parentFilterStereotype", "None");
			nodeInstance3.setParameter("inputStereotype", "None");

			AbstractList<IElement> relatedElements3 = ((INavigationBehavior) nodeInstance3.getNodeType().getNodeBehavior()).navigate(nodeInstance3, currentElement, i, total, iterationContext);
			//filter out any element stereotyped by nodoc
			filterNodoc(relatedElements3);
			for (int j3 = 0; j3 < relatedElements3.size(); j3++) {
				IterationContext iterationContext3 = new IterationContext(relatedElements3.get(j3)); 
				iterationContext.addContext(iterationContext3);
				IElement element3 = relatedElements3.get(j3);
				m2(element3, j3, relatedElements3.size(), iterationContext);
				iterationContext.removeContext();
			} // end for
		}
		catch (TemplateNodeException e) {
		throw e;
		}
		catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_2", "ComponentCatalog", e.getLocalizedMessage());
		}

	} // end m1_2

	/**
	 * One package produces one top-level section.
	 */
	private void m2(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			m2_1(currentElement, i, total, iterationContext);
		}
		catch (TemplateNodeException e) {
		throw e;
		}
		catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
		
	/**********************/
	/**** SectionNode *****/
	/**********************/
private void m2_1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
try {
	NodeInstance nodeInstance21 = new NodeInstance();
    nodeInstance21.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
	nodeInstance21.setContext(activationContext);
	nodeInstance21.setParameter("startOnNewPage", true);
	nodeInstance21.setParameter("text", "$Name");
	nodeInstance21.setParameter("removeEmptySection", true);
	nodeInstance21.setParameter("sectionStyle", "Titre n");
	nodeInstance21.setParameter("numbering", true);
	nodeInstance21.setParameter("showIcon", false);
	nodeInstance21.setParameter("alternativeText", "");
	IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance21.getNodeType().getNodeBehavior();
		// beginProduction opens the section before its children run, so the "Description" and
		// "List of Components" sections are nested inside it. endProduction closes it afterwards.
		productionBehavior.beginProduction(nodeInstance21, currentElement,i, total, iterationContext);
	
	 
	m2_1_1(currentElement,i, total, iterationContext);
	
	 
	m2_1_2(currentElement,i, total, iterationContext);
	
	 
	 
	if (productionBehavior.endProduction(nodeInstance21, iterationContext)) activationContext.incrementProductionCount();
}
catch (TemplateNodeException e) {
throw e;
}
catch (Exception e) {
logger.debug(e);
throw new TemplateNodeException("2_1", "ComponentCatalog", e.getLocalizedMessage());
}
} //end of m2_1

	/**********************/
	/**** SectionNode *****/
	/**********************/
private void m2_1_1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
try {
	NodeInstance nodeInstance22 = new NodeInstance();
    nodeInstance22.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
	nodeInstance22.setContext(activationContext);
	nodeInstance22.setParameter("startOnNewPage", false);
	nodeInstance22.setParameter("text", "Description");
	nodeInstance22.setParameter("removeEmptySection", true);
	// "Titre n+1" puts this section one level below the enclosing "Titre n" section.
	nodeInstance22.setParameter("sectionStyle", "Titre n+1");
	nodeInstance22.setParameter("numbering", true);
	nodeInstance22.setParameter("showIcon", false);
	nodeInstance22.setParameter("alternativeText", "");
	IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance22.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance22, currentElement,i, total, iterationContext);
	
	 
	// Order matters: the element's own text comes first, then its description notes, then the m4
	// output, all under the same heading.
	m2_1_1_1(currentElement,i, total, iterationContext);
	
	 
	m2_1_1_2(currentElement,i, total, iterationContext);
	
	 
	m4(currentElement,i, total, iterationContext);
	
	 
	 
	if (productionBehavior.endProduction(nodeInstance22, iterationContext)) activationContext.incrementProductionCount();
}
catch (TemplateNodeException e) {
throw e;
}
catch (Exception e) {
logger.debug(e);
throw new TemplateNodeException("2_1_1", "ComponentCatalog", e.getLocalizedMessage());
}
} //end of m2_1_1

	/*******************/
	/**** ParaNode *****/
	/*******************/
private void m2_1_1_1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {	
try {
	NodeInstance nodeInstance20 = new NodeInstance();
	nodeInstance20.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nodeInstance20.setContext(activationContext);
	nodeInstance20.setParameter("text", "$Text");
	nodeInstance20.setParameter("paragraphStyle", "Normal");
	nodeInstance20.setParameter("characterStyle", "Policepardfaut");
	nodeInstance20.setParameter("removeEmptyParagraph", false);
	IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance20.getNodeType().getNodeBehavior();
productionBehavior.beginProduction(nodeInstance20, currentElement, i, total, iterationContext);
	 
	
	if (productionBehavior.endProduction(nodeInstance20, iterationContext)) activationContext.incrementProductionCount();
}
catch (TemplateNodeException e) {
throw e;
}
catch (Exception e) {
logger.debug(e);
throw new TemplateNodeException("2_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
}
} //end of m2_1_1_1
	
	/**********************/
	/**** NoteNode   ******/
	/**********************/
private void m2_1_1_2(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {	
try {
	NodeInstance nodeInstance23 = new NodeInstance();
	nodeInstance23.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
	nodeInstance23.setContext(activationContext);
	nodeInstance23.setInputMetaclass(IModelElement.class);
	nodeInstance23.setOutputMetaclass(INote.class);
	nodeInstance23.setParameter("noteName", "description");
	nodeInstance23.setParameter("sort", false);
	nodeInstance23.setParameter("sequenceMode", true);
	INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance23.getNodeType().getNodeBehavior();

	AbstractList<IElement> relatedElements23 = nodeBehavior.navigate(nodeInstance23, currentElement, i, total, iterationContext);
	//filter out any element stereotyped by nodoc
	filterNodoc(relatedElements23);
	for (int j23 = 0; j23 < relatedElements23.size(); j23++) {
		IterationContext iterationContext23 = new IterationContext(relatedElements23.get(j23)); 
		iterationContext.addContext(iterationContext23);
		IElement note23 = relatedElements23.get(j23);
		// The note itself, not the package, becomes the current element, so "$Content" in
		// m2_1_1_2_1 reads the note's content.
		m2_1_1_2_1(note23, j23, relatedElements23.size(), iterationContext);
		iterationContext.removeContext();
	} //end of for loop
}
catch (TemplateNodeException e) {
throw e;
}
catch (Exception e) {
logger.debug(e);
throw new TemplateNodeException("2_1_1_2", "ComponentCatalog", e.getLocalizedMessage());
}
} //end of m2_1_1_2

	/*******************/
	/**** ParaNode *****/
	/*******************/
private void m2_1_1_2_1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {	
try {
	NodeInstance nodeInstance24 = new NodeInstance();
	nodeInstance24.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nodeInstance24.setContext(activationContext);
	nodeInstance24.setParameter("text", "$Content");
	nodeInstance24.setParameter("paragraphStyle", "Normal");
	nodeInstance24.setParameter("characterStyle", "Policepardfaut");
	nodeInstance24.setParameter("removeEmptyParagraph", false);
	IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance24.getNodeType().getNodeBehavior();
productionBehavior.beginProduction(nodeInstance24, currentElement, i, total, iterationContext);
	 
	
	if (productionBehavior.endProduction(nodeInstance24, iterationContext)) activationContext.incrementProductionCount();
}
catch (TemplateNodeException e) {
throw e;
}
catch (Exception e) {
logger.debug(e);
throw new TemplateNodeException("2_1_1_2_1", "ComponentCatalog", e.getLocalizedMessage());
}
} //end of m2_1_1_2_1

	/**********************/
	/**** SectionNode *****/
	/**********************/
private void m2_1_2(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
try {
	NodeInstance nodeInstance25 = new NodeInstance();
    nodeInstance25.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
	nodeInstance25.setContext(activationContext);
	nodeInstance25.setParameter("startOnNewPage", false);
	nodeInstance25.setParameter("text", "List of Components");
	nodeInstance25.setParameter("removeEmptySection", true);
	nodeInstance25.setParameter("sectionStyle", "Titre n");
	nodeInstance25.setParameter("numbering", true);
	nodeInstance25.setParameter("showIcon", false);
	nodeInstance25.setParameter("alternativeText", "");
	IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance25.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance25, currentElement,i, total, iterationContext);
	
	 
	m2_1_2_1(currentElement,i, total, iterationContext);
	
	 
	 
	if (productionBehavior.endProduction(nodeInstance25, iterationContext)) activationContext.incrementProductionCount();
}
catch (TemplateNodeException e) {
throw e;
}
catch (Exception e) {
logger.debug(e);
throw new TemplateNodeException("2_1_2", "ComponentCatalog", e.getLocalizedMessage());
}
} //end of m2_1_2

	/*******************/
	/**** Navigation ***/
	/*******************/
private void m2_1_2_1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
try {
	NodeInstance nodeInstance26 = new NodeInstance();
    nodeInstance26.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance26.setContext(activationContext);
	nodeInstance26.setInputMetaclass(IPackage.class);
	nodeInstance26.setOutputMetaclass(IComponent.class);
	nodeInstance26.setParameter("sort", true);
	nodeInstance26.setParameter("outputStereotype", "TogafApplicationComponent");
	// Only direct ownership is followed through OwnedElement, so components inside sub-packages
	// are not listed here.
	nodeInstance26.setParameter("relation", "OwnedElement");
	nodeInstance26.setParameter("sequenceMode", true);
	nodeInstance26.setParameter("inputStereotype", "None");
	INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance26.getNodeType().getNodeBehavior();

	AbstractList<IElement> relatedElements26 = nodeBehavior.navigate(nodeInstance26, currentElement, i, total, iterationContext);
	//filter out any element stereotyped by nodoc
	filterNodoc(relatedElements26);
	for (int j26 = 0; j26 < relatedElements26.size(); j26++) {
		IterationContext iterationContext26 = new IterationContext(relatedElements26.get(j26)); 
		iterationContext.addContext(iterationContext26);
		IElement component26 = relatedElements26.get(j26);
		// Indexes and total refer to the sorted, filtered list, so the position of each component
		// among its siblings matches the produced order.
		m2_1_2_1_1(component26, j26, relatedElements26.size(), iterationContext);
		iterationContext.removeContext();
	} //end of for loop
}
catch (TemplateNodeException e) {
throw e;
}
catch (Exception e) {
logger.debug(e);
throw new TemplateNodeException("2_1_2_1", "ComponentCatalog", e.getLocalizedMessage());
}
} //end of m2_1_2_1

}
