/*
 * Generates a component catalog document from the selected model elements by driving a fixed tree
 * of template nodes. Navigation nodes find related model elements, and production nodes write
 * sections, paragraphs, lists, diagrams and text for them. activate sets up the shared
 * ActivationContext, opens the root node and calls m1 for each selected element; from there every
 * mN method builds one NodeInstance, sets its parameters, then either navigates and loops over the
 * results or produces (begin, children, end). Each navigation result list passes through
 * filterNodoc before it is iterated, and each iterated element is pushed onto the IterationContext
 * only while its children run. Exceptions other than TemplateNodeException are logged and rethrown
 * as TemplateNodeException tagged with a node id string.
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
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.statik.IInterface;

/**
 * Implements ITemplate so the publishing engine can read its parameters and call activate. It
 * holds one ActivationContext, created in the constructor and never replaced, so every activation
 * of an instance and every NodeInstance built during it share that object.
 */
public class ComponentCatalog implements ITemplate {
	/**
	 * Built once in the constructor with ten document parameters. Each call to activate overwrites
	 * its target format, mode, contents and revisions. Every node instance is bound to it through
	 * setContext, so all nodes of one run read the same settings and raise the same production
	 * count.
	 */
	private ActivationContext activationContext;
	/**
	 * Comes from DocumentPublisherLogger in the constructor. It writes the start and completion
	 * messages in activate, and logs unexpected exceptions at debug level before each catch block
	 * wraps them.
	 */
	private Logger logger;

	/**
	 * Registers one NodeInstance per node type with the NodeManager singleton, 17 types in all,
	 * among them every navigation and production type that the methods below name by class string.
	 * The constructor calls it first, so registration is done before activate builds any
	 * NodeInstance. Each new ComponentCatalog registers the whole set again, and NodeManager
	 * decides what a repeated registration does.
	 */
	private void loadAllNodes() {	
		NodeManager manager = NodeManager.getInstance();
		// The list only gathers the types so that one loop can wrap and register them; its
		// insertion order is the registration order.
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
		// Each type is wrapped in its own new NodeInstance, so the manager receives instances,
		// never bare node types.
		for (INodeType nodeType: nodes) {
			manager.registerNode(new NodeInstance(nodeType));
		}
	}
	
	// Filter over an array of elements to remove any stereotyped by "nodoc" 
	protected void filterNodoc(AbstractList<IElement> elements) {
		// Iterates over a snapshot so that entries can be removed from the caller's list in place;
		// removing from the list being walked by the for-each loop would break that loop. The
		// caller's list is changed, and callers read size() only after this returns. Entries that
		// are not IModelElement are always kept. remove(Object) drops one matching entry per call,
		// but a duplicated nodoc element also appears twice in the snapshot, so both copies go:
		// [A(nodoc), B, A] becomes [B]. An empty list stays empty.
		AbstractList<IElement> elementsCopy = new ArrayList<IElement>(elements);
		for (IElement element: elementsCopy)
			if (element instanceof IModelElement)
				if (((IModelElement) element).isStereotyped("nodoc"))
					elements.remove(element);
	}
	
	/**
	 * Registers the node types, gets the logger and builds the activation context with ten
	 * template parameters, each given as name, description and default value. getParameter and
	 * getParameters later hand out entries of this same context, and activate passes the same
	 * context to every node.
	 */
	public ComponentCatalog() {
		// Runs before the context is built, so the node types are registered by the time the
		// template is first used.
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		// These names are the keys that callers pass to getParameter; renaming one changes the key
		// callers must use.
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The table-of-contents depth is stored as the string "3", not as a number, so whatever
		// reads it has to parse it.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}
	
	/**
	 * Delegates the lookup to the activation context; how a name is matched, and what an unknown
	 * name returns, is decided by ActivationContext.
	 */
	public TemplateParameter getParameter(String paramName) {
		return activationContext.getParameter(paramName);
	}
	
	/**
	 * Returns whatever list the activation context holds; the ten parameters added in the
	 * constructor are its starting content.
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Returns a fixed value built from two string literals; it is the same for every instance.
	 */
	public String getTemplateDescription() {
		return "" + "";
	}
	
	/**
	 * A fixed literal; the same text is the second argument of every TemplateNodeException raised
	 * in this class, where it names the template that failed.
	 */
	public String getTemplateName() {
		return "ComponentCatalog";
	}
	
	/**
	 * Runs one generation pass. It stores the format, mode, document contents and revisions on the
	 * shared context, builds the root node with the two file names, then for each selected element
	 * begins root production and walks the m1 subtree. The root is ended once, after the loop. It
	 * returns true whenever it returns normally; a failure leaves by exception instead.
	 */
	public boolean activate(String baseFileName, java.lang.String targetFileName, AbstractList<IModelElement> selectedElements, GenerationMode mode, Target targetFormat, int initialTitleLevel, AbstractList<DocumentContent> contents, AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		// Logged before the try block, so the start message is written even when the setup below
		// fails.
		logger.info("ComponentCatalog activated at " + Calendar.getInstance().getTime());
			try {
		// These setters run on every call and replace the values left by the previous activation
		// on the same context object; nothing in this class resets the production count kept on
		// it.
		activationContext.setTargetFormat(targetFormat);
		activationContext.setMode(mode);
		activationContext.setDocumentContent(contents);
		activationContext.setRevisions(revisions);
	
    	// The root node is selected by the class name string instead of a direct RootType
    	// reference; its behavior is cast to RootBehavior below.
    	NodeInstance nodeInstance30 = new NodeInstance();
        nodeInstance30.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
		nodeInstance30.setContext(activationContext);
		// Fixed metadata stored with the template; none of these values depends on the arguments
		// of activate.
		nodeInstance30.setParameter("releaseNotes", "");
		nodeInstance30.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
		nodeInstance30.setParameter("description", "");
		// An encoded literal kept verbatim. It is not rebuilt from the parameters that the
		// constructor registers, so editing the constructor's parameter list does not change it.
		nodeInstance30.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
		nodeInstance30.setParameter("modificationDate", "Wed Jun 29 13:33:31 CEST 2011");
		// Placeholders for the two file keys; both keys are set again below with the caller's file
		// names after the rest of the fixed metadata.
		nodeInstance30.setParameter("baseFile", "");
		nodeInstance30.setParameter("targetFile", "");
		nodeInstance30.setParameter("version", "1.0.0");
		// The caller's names are set last, so these are the values the root holds when production
		// starts.
		nodeInstance30.setParameter("targetFile", targetFileName);
		nodeInstance30.setParameter("baseFile", baseFileName);
		// Read once before the loop. Each element gets its position i and this total, so three
		// selected elements reach the root as (0,3), (1,3) and (2,3).
		int total30 = selectedElements.size();
		// Fetched once and reused for every selected element and for the single endProduction
		// after the loop.
		RootBehavior nodeBehavior30 = (RootBehavior) nodeInstance30.getNodeType().getNodeBehavior();
		for (int i = 0; i < total30; i++) {
			// Each selected element gets its own new IterationContext; every nested method extends
			// it with addContext and shrinks it with removeContext.
			IterationContext iterationContext30 = new IterationContext(selectedElements.get(i)); 	
			IElement currentElement30 = selectedElements.get(i);
			// Only this per-element root context carries titleLevel; deeper contexts are pushed
			// onto it instead of replacing it.
			iterationContext30.setParameter("titleLevel", initialTitleLevel);

			// Selected elements are used as they arrive; unlike navigation results they are not
			// passed through filterNodoc, so a selected nodoc element is still processed.
			nodeBehavior30.beginProduction(nodeInstance30, currentElement30, i, total30, iterationContext30);
			 
			// All body content for this element is produced inside m1, between this element's
			// beginProduction and the next element's.
			m1 (currentElement30, i, total30, iterationContext30);
			
		}// end for
		// Called once for the whole selection, with a null iteration context. With an empty
		// selection the loop does nothing but this call still happens. The count rises only when
		// it returns true.
		if (nodeBehavior30.endProduction(nodeInstance30, null)) activationContext.incrementProductionCount();
	}
	catch (TemplateNodeException e) {
	throw e;
	}
	catch (Exception e) {
	// Any other exception is logged at debug level and replaced by a TemplateNodeException with id
	// "1". Only its localized message is carried over, not the exception object.
	logger.debug(e);
	throw new TemplateNodeException("1", "ComponentCatalog", e.getLocalizedMessage());
	}
		
		
		// Reached only when nothing escaped the try block.
		logger.info("ComponentCatalog completed at"+Calendar.getInstance().getTime());
		// The only return value; a failed run throws instead of returning false.
		return true;
	} // end activate
	
	/**
	 * Runs the two branches that pick the packages to document for one selected element: m1_1
	 * applies a filter node and m1_2 a finder node. Both run for every selected element, and each
	 * calls m2 for its own results independently.
	 */
	private void m1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// m1_1 runs first, so packages from the filter branch come before those from the
			// finder branch in the output.
			m1_1(currentElement, i, total, iterationContext);
			m1_2(currentElement, i, total, iterationContext);
		}
		catch (TemplateNodeException e) {
		throw e;
		}
		catch (Exception e) {
		logger.debug(e);
		// Failures here are tagged "1", the same id activate uses for its own wrapped failures.
		throw new TemplateNodeException("1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Builds a filter node from IPackage to IPackage with input stereotype
	 * "ApplicationArchitecture", sequence mode on and sorting off. It applies the node to the
	 * current element, removes nodoc results and calls m2 for each remaining package.
	 */
	private void m1_1(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance1 = new NodeInstance();
	        nodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance1.setContext(activationContext);
			nodeInstance1.setInputMetaclass(IPackage.class);
			nodeInstance1.setOutputMetaclass(IPackage.class);
			nodeInstance1.setParameter("sort", false);
			nodeInstance1.setParameter("nameFilter", "");
			nodeInstance1.setParameter("sequenceMode", true);
			nodeInstance1.setParameter("parentFilterStereotype", "None");
			// The stereotype is set as the input stereotype here; m1_2 sets the same name as its
			// output stereotype.
			nodeInstance1.setParameter("inputStereotype", "ApplicationArchitecture");

			// The caller's iteration context is passed unchanged; the push for each result happens
			// only inside the loop below.
			AbstractList<IElement> relatedElements1 = ((INavigationBehavior) nodeInstance1.getNodeType().getNodeBehavior()).navigate(nodeInstance1, currentElement, i, total, iterationContext);
			//filter out any element stereotyped by nodoc
			filterNodoc(relatedElements1);
			// The bound is read after filtering, so indices and totals count only the kept
			// packages: five results with one nodoc element give j1 from 0 to 3 and a total of 4.
			for (int j1 = 0; j1 < relatedElements1.size(); j1++) {
				// A new context per package is pushed before m2 and popped right after. m2 and
				// everything below it see this package on top of the stack, and the next package
				// starts from the same stack this one did.
				IterationContext iterationContext1 = new IterationContext(relatedElements1.get(j1)); 
				iterationContext.addContext(iterationContext1);
				IElement element1 = relatedElements1.get(j1);
				m2(element1, j1, relatedElements1.size(), iterationContext);
				// Must pair with the addContext above; without it the next package, and everything
				// after, would run with this package still on the stack.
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
	
	/**
	 * Uses a smart finder from IPackage to IPackage to look for packages carrying the output
	 * stereotype "ApplicationArchitecture", with no input or parent stereotype restriction
	 * ("None"). It filters nodoc elements and pushes each result around its call to m2, as m1_1
	 * does.
	 */
	private void m1_2(IElement currentElement, int i, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance3 = new NodeInstance();
	        nodeInstance3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance3.setContext(activationContext);
			nodeInstance3.setInputMetaclass(IPackage.class);
			nodeInstance3.setOutputMetaclass(IPackage.class);
			nodeInstance3.setParameter("sort", false);
			nodeInstance3.setParameter("outputStereotype", "ApplicationArchitecture");
			nodeInstance3.setParameter("sequenceMode", true);
			nodeInstance3.setParameter("parentFilterStereotype", "None");
			nodeInstance3.setParameter("inputStereotype", "None");

			// The finder returns a list, and filterNodoc then shrinks that list in place before
			// the loop reads its size.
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
		// The "1_2" id lets a message tell a failure in the finder branch apart from one in the
		// filter branch ("1_1").
		throw new TemplateNodeException("1_2", "ComponentCatalog", e.getLocalizedMessage());
		}

	} // end m1_2

	/**
	 * Entry point for one package; it only delegates to the section built in m2_1. Its catch tags
	 * errors from that call with "2", while a TemplateNodeException from deeper down keeps its own
	 * id.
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
// Opens the top-level section for a package, titled "$Name", and starts it on a new page. It
// produces the Description subsection (m2_1_1), then the List of Components subsection (m2_1_2),
// and ends the section. It is the only section in this class with startOnNewPage set to true.
try {
	NodeInstance nodeInstance21 = new NodeInstance();
    nodeInstance21.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
	nodeInstance21.setContext(activationContext);
	nodeInstance21.setParameter("startOnNewPage", true);
	nodeInstance21.setParameter("text", "$Name");
	nodeInstance21.setParameter("removeEmptySection", true);
	// m2_1_2 uses the same "Titre n" style string, while the nested sections m2_1_1 and m2_1_2_1_1
	// use "Titre n+1".
	nodeInstance21.setParameter("sectionStyle", "Titre n");
	nodeInstance21.setParameter("numbering", true);
	nodeInstance21.setParameter("showIcon", false);
	nodeInstance21.setParameter("alternativeText", "");
	IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance21.getNodeType().getNodeBehavior();
		// beginProduction runs before the children, so their output falls inside this section;
		// endProduction follows the last child.
		productionBehavior.beginProduction(nodeInstance21, currentElement,i, total, iterationContext);
	
	 
	m2_1_1(currentElement,i, total, iterationContext);
	
	 
	m2_1_2(currentElement,i, total, iterationContext);
	
	 
	 
	// The production count rises only if the section node reports true from endProduction.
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
// Produces the "Description" subsection at "Titre n+1" for the package: its "$Text" paragraph, its
// description notes, then the three kinds of diagrams from m4. Numbering is on and there is no
// page break.
try {
	NodeInstance nodeInstance22 = new NodeInstance();
    nodeInstance22.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
	nodeInstance22.setContext(activationContext);
	nodeInstance22.setParameter("startOnNewPage", false);
	nodeInstance22.setParameter("text", "Description");
	nodeInstance22.setParameter("removeEmptySection", true);
	nodeInstance22.setParameter("sectionStyle", "Titre n+1");
	nodeInstance22.setParameter("numbering", true);
	nodeInstance22.setParameter("showIcon", false);
	nodeInstance22.setParameter("alternativeText", "");
	IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance22.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance22, currentElement,i, total, iterationContext);
	
	 
	// The $Text paragraph comes before the notes, so the element's own text leads the subsection.
	m2_1_1_1(currentElement,i, total, iterationContext);
	
	 
	m2_1_1_2(currentElement,i, total, iterationContext);
	
	 
	// m4 is shared with the component section m2_1_2_1_1. Its navigations take IModelElement
	// input, so the same diagram lookup serves packages and components.
	m4(currentElement,i, total, iterationContext);
	
	 
	 
	// The subsection ends only after all three children have returned, so the diagrams from m4
	// stay inside it.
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
// A single paragraph with text "$Text" in style "Normal" for the current package. It has no
// children, so beginProduction is followed directly by endProduction. removeEmptyParagraph is
// false, as for every paragraph in this class.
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
// Navigates from the package to its notes named "description" and produces one paragraph per note
// through m2_1_1_2_1. The notes go through filterNodoc like any other result.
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
	// A package without such a note gives an empty list, so nothing is added to the subsection
	// from here.
	for (int j23 = 0; j23 < relatedElements23.size(); j23++) {
		IterationContext iterationContext23 = new IterationContext(relatedElements23.get(j23)); 
		iterationContext.addContext(iterationContext23);
		IElement note23 = relatedElements23.get(j23);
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
// Paragraph with text "$Content" in style "Normal", produced with the note itself as current
// element. m2_1_2_1_1_1_1 builds the same paragraph for component notes.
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
// Produces the "List of Components" section for the package. Its only child is m2_1_2_1, which
// finds and documents each component; the section is begun and ended even when no component is
// found.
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
	
	 
	// The whole component traversal runs inside this section, between its begin and end.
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
// Follows the "OwnedElement" relation from the package to IComponent elements with stereotype
// "TogafApplicationComponent" and hands each to m2_1_2_1_1. It is the only navigation in this
// class with sort set to true, so components are the one result list requested sorted.
try {
	NodeInstance nodeInstance26 = new NodeInstance();
    nodeInstance26.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance26.setContext(activationContext);
	nodeInstance26.setInputMetaclass(IPackage.class);
	nodeInstance26.setOutputMetaclass(IComponent.class);
	nodeInstance26.setParameter("sort", true);
	nodeInstance26.setParameter("outputStereotype", "TogafApplicationComponent");
	nodeInstance26.setParameter("relation", "OwnedElement");
	nodeInstance26.setParameter("sequenceMode", true);
	nodeInstance26.setParameter("inputStereotype", "None");
	INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance26.getNodeType().getNodeBehavior();

	AbstractList<IElement> relatedElements26 = nodeBehavior.navigate(nodeInstance26, currentElement, i, total, iterationContext);
	//filter out any element stereotyped by nodoc
	filterNodoc(relatedElements26);
	// With three components where the second is nodoc, m2_1_2_1_1 is called twice, with (0,2) and
	// (1,2).
	for (int j26 = 0; j26 < relatedElements26.size(); j26++) {
		IterationContext iterationContext26 = new IterationContext(relatedElements26.get(j26)); 
		// From here on, the context stack holds the selected element, the package and the
		// component, in that order.
		iterationContext.addContext(iterationContext26);
		IElement component26 = relatedElements26.get(j26);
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

	
	/**
	 * Produces the section "Component  $Name" at "Titre n+1" for one component. Inside it, in call
	 * order: description notes, the bullet list of properties (m3), the component's diagrams (m4),
	 * the provided-services subtitle and one service block per provided port base, the
	 * data-service subtitle, the service data diagrams with their notes, and one block per service
	 * data class (m6). The order of the eight calls is the order of the content.
	 */
	private void m2_1_2_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("startOnNewPage", false);
		    // The title literal has two spaces between "Component" and the placeholder.
		    nodeInstance.setParameter("text", "Component  $Name");
		    nodeInstance.setParameter("removeEmptySection", true);
		    nodeInstance.setParameter("sectionStyle", "Titre n+1");
		    nodeInstance.setParameter("numbering", true);
		    nodeInstance.setParameter("showIcon", false);
		    nodeInstance.setParameter("alternativeText", "");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
		
		 	m2_1_2_1_1_1(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3(target, iterationNumber, iterationMaxCount, itCtx);
		 	// The same m4 that the package Description subsection uses, here applied to the
		 	// component.
		 	m4(target, iterationNumber, iterationMaxCount, itCtx);
		 	// The subtitle is produced unconditionally; the services it introduces come from
		 	// m2_1_2_1_1_5 and may be absent.
		 	m2_1_2_1_1_4(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_5(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_6(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_7(target, iterationNumber, iterationMaxCount, itCtx);
		 	m2_1_2_1_1_8(target, iterationNumber, iterationMaxCount, itCtx);

	 	    // Ended only after all eight children, so all their output stays inside the component
	 	    // section.
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the component's description notes, one paragraph each, through m2_1_2_1_1_1_1. The
	 * result is a raw AbstractList, so every entry is cast to IElement when read. A
	 * ClassCastException there would be caught and wrapped with this method's id.
	 */
	private void m2_1_2_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IModelElement.class);
		    nodeInstance.setOutputMetaclass(INote.class);
		    nodeInstance.setParameter("noteName", "description");
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("sequenceMode", true);
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				// Pushed before the paragraph call and popped after it, so the paragraph sees the
				// note on top of the stack.
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
					m2_1_2_1_1_1_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph "$Content" in "Normal" for one note; the index it receives is the note's position
	 * among the component's kept description notes.
	 */
	private void m2_1_2_1_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "$Content");
		    nodeInstance.setParameter("paragraphStyle", "Normal");
		    nodeInstance.setParameter("characterStyle", "Policepardfaut");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Fixed subtitle "Services defined by the component" in paragraph style "Soustitre" with
	 * character style "lev". It has no placeholder but still receives the component, so
	 * beginProduction and endProduction are called the same way as for other productions.
	 */
	private void m2_1_2_1_1_4(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "Services defined by the component");
		    nodeInstance.setParameter("paragraphStyle", "Soustitre");
		    nodeInstance.setParameter("characterStyle", "lev");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_4","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	// gestion de la navigation entre le composant et les service port
	private void m2_1_2_1_1_5(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		// Follows "InternalStructure" from the component to ports stereotyped
		// "ProvidedServiceAccess", then for each port asks m2_1_2_1_1_5_1 for the namespaces it is
		// based on. The ports themselves produce no output; only the namespaces reached through
		// them are documented.
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(IPort.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "ProvidedServiceAccess");
		    nodeInstance.setParameter("relation", "InternalStructure");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			// A component with no provided ports leaves this loop empty, and only the subtitle
			// from m2_1_2_1_1_4 appears.
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m2_1_2_1_1_5_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_5","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	// gestion de la navigation entre les service port et le namespace qui porte le service
	private void m2_1_2_1_1_5_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		// Follows the port's "Base" relation to INameSpace elements and calls m5 for each, so
		// every base reached this way gets a full service block. No output or input stereotype
		// restriction is set ("None").
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IPort.class);
		    nodeInstance.setOutputMetaclass(INameSpace.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "None");
		    nodeInstance.setParameter("relation", "Base");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				// Each namespace is pushed on top of its port, so while m5 runs the stack holds
				// the selected element, package, component, port and namespace.
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m5((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_5_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Second fixed subtitle, "Data service defined by the component", with the same styles as
	 * m2_1_2_1_1_4. The diagrams and classes after it come from m2_1_2_1_1_7 and m2_1_2_1_1_8.
	 */
	private void m2_1_2_1_1_6(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "Data service defined by the component");
		    nodeInstance.setParameter("paragraphStyle", "Soustitre");
		    nodeInstance.setParameter("characterStyle", "lev");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_6","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the component's static diagrams with stereotype "ServiceDataDiagram" through the
	 * "product" relation. For each diagram it first produces the diagram (m2_1_2_1_1_7_1) and then
	 * its description notes (m2_1_2_1_1_7_2), both under one pushed context.
	 */
	private void m2_1_2_1_1_7(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IModelElement.class);
		    nodeInstance.setOutputMetaclass(IStaticDiagram.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "ServiceDataDiagram");
		    nodeInstance.setParameter("relation", "product");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				// The diagram is read once into a local and passed to both children with the same
				// index and total, so its notes follow that diagram directly.
				IElement diagram = (IElement) en.get(i);
				m2_1_2_1_1_7_1(diagram, i, en.size(), itCtx);
				m2_1_2_1_1_7_2(diagram, i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Diagram production with caption "$Name" in paragraph style "Texte" for the current diagram;
	 * it has no children.
	 */
	private void m2_1_2_1_1_7_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("paragraphStyle", "Texte");
		    nodeInstance.setParameter("caption", "$Name");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes attached to the diagram, one "Texte" paragraph each through
	 * m2_1_2_1_1_7_2_1. A diagram without such notes adds nothing after its picture.
	 */
	private void m2_1_2_1_1_7_2(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IModelElement.class);
		    nodeInstance.setOutputMetaclass(INote.class);
		    nodeInstance.setParameter("noteName", "description");
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("sequenceMode", true);
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
					m2_1_2_1_1_7_2_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7_2","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Note paragraph with text "$Content". It uses "Texte", like the note paragraphs under
	 * diagrams in m4, while the component's own note paragraphs use "Normal".
	 */
	private void m2_1_2_1_1_7_2_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "$Content");
		    nodeInstance.setParameter("paragraphStyle", "Texte");
		    nodeInstance.setParameter("characterStyle", "Policepardfaut");
		    nodeInstance.setParameter("removeEmptyParagraph", false);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_7_2_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Smart finder from the component to IClass elements with stereotype "ServiceData", with no
	 * parent or input stereotype restriction. Each kept class is pushed and documented by m6.
	 */
	private void m2_1_2_1_1_8(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(IClass.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "ServiceData");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("parentFilterStereotype", "None");
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m6((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("2_1_2_1_1_8","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the component's property list; its catch labels failures "3", and the list itself is
	 * built in m3_1.
	 */
	private void m3(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    m3_1(target, iterationNumber, iterationMaxCount, itCtx);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Bulleted list (start true, style "Bullet") around eight entries: nature, level, size,
	 * benefits, complexity, supported services and processes, required services and provided
	 * services. m3_1_1 to m3_1_8 run in that order between the list's begin and end, all with the
	 * component as current element and the component's own index and total.
	 */
	private void m3_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("start", true);
		    nodeInstance.setParameter("listStyle", "Bullet");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
		
		 	m3_1_1(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_2(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_3(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_4(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_5(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_6(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_7(target, iterationNumber, iterationMaxCount, itCtx);
		 	m3_1_8(target, iterationNumber, iterationMaxCount, itCtx);

	 	    // The list is ended after all eight entries, so every item from the children falls
	 	    // inside one list.
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * List item "Nature : " at level 1, filled by m3_1_1_1 with the component's stereotype names.
	 * The item is begun and ended even for a component without stereotypes.
	 */
	private void m3_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "Nature : ");
		    nodeInstance.setParameter("paragraphStyle", "Normal");
		    nodeInstance.setParameter("characterStyle", "lev");
		    nodeInstance.setParameter("listLevel", 1);
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    m3_1_1_1(target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Extension" relation from the component to IStereotype elements and calls
	 * m3_1_1_1_1 for each. filterNodoc removes only entries that are IModelElement and carry
	 * nodoc, and keeps all others.
	 */
	private void m3_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(IStereotype.class);
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("outputStereotype", "None");
		    nodeInstance.setParameter("relation", "Extension");
		    nodeInstance.setParameter("sequenceMode", true);
		    nodeInstance.setParameter("inputStereotype", "None");
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m3_1_1_1_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * One comma-separated-list node per stereotype, with text "$Name" in "Accentuation" and all
	 * three separators set to empty strings. Unlike m3_1_7_1_1 and m3_1_8_1_1, the list node
	 * itself carries the text and has no child navigation.
	 */
	private void m3_1_1_1_1(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setParameter("text", "$Name");
		    nodeInstance.setParameter("startSeparator", "");
		    nodeInstance.setParameter("characterStyle", "Accentuation");
		    nodeInstance.setParameter("separator", "");
		    nodeInstance.setParameter("endSeparator", "");
		    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    behavior.beginProduction(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
	 	    if (behavior.endProduction(nodeInstance, itCtx)) {
	 	        this.activationContext.incrementProductionCount();
	 	    }

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_1_1_1","ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Tagged value "TogafApplicationComponent_level" of the component; for each one found,
	 * m3_1_2_1 reads its actual parameters. A component without the tag gives an empty list, so no
	 * "Level : " item appears at all.
	 */
	private void m3_1_2(IElement target, int iterationNumber, int iterationMaxCount, IterationContext itCtx) throws TemplateNodeException {
		try {
		    NodeInstance nodeInstance = new NodeInstance();
		    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
		    nodeInstance.setContext(this.activationContext);
		    nodeInstance.setInputMetaclass(IComponent.class);
		    nodeInstance.setOutputMetaclass(ITaggedValue.class);
		    nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_level");
		    nodeInstance.setParameter("sort", false);
		    nodeInstance.setParameter("sequenceMode", true);
		    INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
	   	    AbstractList en = behavior.navigate(nodeInstance, target, iterationNumber, iterationMaxCount, itCtx);
			filterNodoc(en);
			for (int i = 0; i < en.size(); ++i) {
				// While the level chain runs, the stack holds the selected element, package,
				// component and tagged value; m3_1_2_1 then pushes the tag parameter on top.
				itCtx.addContext(new IterationContext((IElement) en.get(i)));
				m3_1_2_1((IElement) en.get(i), i, en.size(), itCtx);
				itCtx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
		    throw new TemplateNodeException("3_1_2","ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Follows "Actual" from the tagged value to its ITagParameter elements and emits one "Level :
	 * " item per parameter. A tagged value with two actual parameters therefore gives two separate
	 * Level items, each showing one value.
	 */
	private void m3_1_2_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_2_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_2_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * List item "Level : " at level 1. It receives the tag parameter as current element, with its
	 * index within the kept parameters, and wraps the value run from m3_1_2_1_1_1.
	 */
	private void m3_1_2_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Level : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_2_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_2_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Character run "$Value" in "Accentuation" inside the level item, evaluated with the tag
	 * parameter as current element; it is a leaf.
	 */
	private void m3_1_2_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_2_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Same chain as m3_1_2, for the tag "TogafApplicationComponent_size": tagged value, then its
	 * actual parameters, then one "Size : " item per parameter.
	 */
	private void m3_1_3(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(ITaggedValue.class);
			nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_size");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_3_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Actual parameters of the size tagged value, filtered and iterated as in m3_1_2_1, calling
	 * m3_1_3_1_1 with each.
	 */
	private void m3_1_3_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_3_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * List item "Size : "; its value is produced by m3_1_3_1_1_1 between begin and end, so the run
	 * lands inside this item.
	 */
	private void m3_1_3_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Size : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_3_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * $Value run for the size item; as a leaf, beginProduction is followed directly by
	 * endProduction.
	 */
	private void m3_1_3_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Benefits entry: tagged value "TogafApplicationComponent_benefits" of the component, passed
	 * on to m3_1_4_1. Without the tag, no entry appears.
	 */
	private void m3_1_4(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(ITaggedValue.class);
			nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_benefits");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_4_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Reads the "Actual" tag parameters of the benefits tagged value; each kept parameter becomes
	 * one "Benefits : " item through m3_1_4_1_1.
	 */
	private void m3_1_4_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_4_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * "Benefits : " item in "Normal" with character style "lev"; the index it receives is the
	 * parameter's position after nodoc filtering.
	 */
	private void m3_1_4_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Benefits : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_4_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Accentuated $Value of one benefits parameter, written inside the item opened by m3_1_4_1_1.
	 */
	private void m3_1_4_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Complexity entry from the tag "TogafApplicationComponent_complexity", built with the same
	 * three-step chain as level, size and benefits.
	 */
	private void m3_1_5(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(ITaggedValue.class);
			nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_complexity");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_5_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Tag parameters of the complexity value through "Actual"; each kept parameter is pushed
	 * before m3_1_5_1_1 and popped after it.
	 */
	private void m3_1_5_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_5_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * "Complexity : " list item wrapping the value run of m3_1_5_1_1_1.
	 */
	private void m3_1_5_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Complexity : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_5_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * $Value of the complexity parameter in "Accentuation".
	 */
	private void m3_1_5_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * List-properties node labelled "Services and processes supported : " with value
	 * "ServiceProcessSupport", depends and impacted both true, and no target stereotype. It has no
	 * child methods, so whatever it shows beyond its label comes from the node's own behavior.
	 */
	private void m3_1_6(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Services and processes supported : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "ServiceProcessSupport");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_6", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * "Required Services : " list item, produced once per component whether or not any required
	 * port exists; m3_1_7_1 fills it.
	 */
	private void m3_1_7(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Required Services : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_7_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_7", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Follows "InternalStructure" from the component to ports stereotyped "RequiredServiceAccess";
	 * for each port, m3_1_7_1_1 opens a comma-separated list of the namespaces that port is based
	 * on. m3_1_8_1 does the same with "ProvidedServiceAccess".
	 */
	private void m3_1_7_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(IPort.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "RequiredServiceAccess");
			nodeInstance.setParameter("relation", "InternalStructure");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_7_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_7_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	

	/**
	 * One comma-separated list per required port, with separator ", " and character style "None".
	 * The names inside it come from m3_1_7_1_1_1, which runs between begin and end.
	 */
	private void m3_1_7_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_60 = new NodeInstance ();
  			nodeInstance_60.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  			nodeInstance_60.setContext (activationContext);
  			nodeInstance_60.setParameter ("text","");
  			nodeInstance_60.setParameter ("startSeparator","");
  			nodeInstance_60.setParameter ("characterStyle","None");
  			nodeInstance_60.setParameter ("separator",", ");
  			nodeInstance_60.setParameter ("endSeparator","");
  			IProductionBehavior productionBehavior_60 = (IProductionBehavior) nodeInstance_60.getNodeType ().getNodeBehavior ();
  			productionBehavior_60.beginProduction (nodeInstance_60,_element, i, total, _context);
  			m3_1_7_1_1_1(_element, i, total, _context);
			if (productionBehavior_60.endProduction (nodeInstance_60, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_7_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Follows "Base" from the port to INameSpace elements and writes each name with
	 * m3_1_7_1_1_1_1. The metaclasses are spelled out with full package names but are the same
	 * IPort and INameSpace imported at the top.
	 */
	private void m3_1_7_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_67 = new NodeInstance ();
  			nodeInstance_67.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_67.setContext (activationContext);
			nodeInstance_67.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPort.class);
			nodeInstance_67.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.INameSpace.class);
  			nodeInstance_67.setParameter ("sort",false);
  			nodeInstance_67.setParameter ("outputStereotype","None");
  			nodeInstance_67.setParameter ("relation","Base");
  			nodeInstance_67.setParameter ("sequenceMode",true);
  			nodeInstance_67.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_67.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_67, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m3_1_7_1_1_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_7_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Character run "$Name" for one namespace, written inside its port's comma-separated list, so
	 * two bases A and B of one port appear as parts of a single list.
	 */
	private void m3_1_7_1_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_65 = new NodeInstance ();
  			nodeInstance_65.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  			nodeInstance_65.setContext (activationContext);
  			nodeInstance_65.setParameter ("text","$Name");
  			nodeInstance_65.setParameter ("characterStyle","Accentuation");
  			IProductionBehavior productionBehavior_65 = (IProductionBehavior) nodeInstance_65.getNodeType ().getNodeBehavior ();
  			productionBehavior_65.beginProduction (nodeInstance_65,_element, i, total, _context);
			if (productionBehavior_65.endProduction (nodeInstance_65, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_7_1_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * "Provide Services : " list item, produced for every component, with the provided ports' base
	 * names supplied by m3_1_8_1.
	 */
	private void m3_1_8(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_61 = new NodeInstance ();
  			nodeInstance_61.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
  			nodeInstance_61.setContext (activationContext);
  			nodeInstance_61.setParameter ("text","Provide Services : ");
  			nodeInstance_61.setParameter ("paragraphStyle","Normal");
  			nodeInstance_61.setParameter ("characterStyle","lev");
  			nodeInstance_61.setParameter ("listLevel",1);
  			IProductionBehavior productionBehavior_61 = (IProductionBehavior) nodeInstance_61.getNodeType ().getNodeBehavior ();
  			productionBehavior_61.beginProduction (nodeInstance_61,_element, i, total, _context);
  			m3_1_8_1(_element, i, total, _context);
			if (productionBehavior_61.endProduction (nodeInstance_61, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Provided ports: "InternalStructure" from the component, restricted to
	 * "ProvidedServiceAccess". m2_1_2_1_1_5 configures the same navigation, but here the results
	 * only feed names into a list, whereas there each base gets a full m5 block.
	 */
	private void m3_1_8_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_68 = new NodeInstance ();
  			nodeInstance_68.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_68.setContext (activationContext);
			nodeInstance_68.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IComponent.class);
			nodeInstance_68.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPort.class);
  			nodeInstance_68.setParameter ("sort",false);
  			nodeInstance_68.setParameter ("outputStereotype","ProvidedServiceAccess");
  			nodeInstance_68.setParameter ("relation","InternalStructure");
  			nodeInstance_68.setParameter ("sequenceMode",true);
  			nodeInstance_68.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_68.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_68, _element, i, total, _context);
  			filterNodoc(navigationResults);

  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m3_1_8_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list per provided port, with the same settings as m3_1_7_1_1 (separator ",
	 * ", style "None").
	 */
	private void m3_1_8_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_63 = new NodeInstance ();
  			nodeInstance_63.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  			nodeInstance_63.setContext (activationContext);
  			nodeInstance_63.setParameter ("text","");
  			nodeInstance_63.setParameter ("startSeparator","");
  			nodeInstance_63.setParameter ("characterStyle","None");
  			nodeInstance_63.setParameter ("separator",", ");
  			nodeInstance_63.setParameter ("endSeparator","");
  			IProductionBehavior productionBehavior_63 = (IProductionBehavior) nodeInstance_63.getNodeType ().getNodeBehavior ();
  			productionBehavior_63.beginProduction (nodeInstance_63,_element, i, total, _context);
  			m3_1_8_1_1_1(_element, i, total, _context);
			if (productionBehavior_63.endProduction (nodeInstance_63, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * "Base" navigation from a provided port to its namespaces; m3_1_8_1_1_1_1 writes each name.
	 */
	private void m3_1_8_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_66 = new NodeInstance ();
  			nodeInstance_66.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_66.setContext (activationContext);
			nodeInstance_66.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPort.class);
			nodeInstance_66.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.INameSpace.class);
  			nodeInstance_66.setParameter ("sort",false);
  			nodeInstance_66.setParameter ("outputStereotype","None");
  			nodeInstance_66.setParameter ("relation","Base");
  			nodeInstance_66.setParameter ("sequenceMode",true);
  			nodeInstance_66.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_66.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_66, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m3_1_8_1_1_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Accentuated $Name of one base namespace inside the provided-port list.
	 */
	private void m3_1_8_1_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_64 = new NodeInstance ();
  			nodeInstance_64.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  			nodeInstance_64.setContext (activationContext);
  			nodeInstance_64.setParameter ("text","$Name");
  			nodeInstance_64.setParameter ("characterStyle","Accentuation");
  			IProductionBehavior productionBehavior_64 = (IProductionBehavior) nodeInstance_64.getNodeType ().getNodeBehavior ();
  			productionBehavior_64.beginProduction (nodeInstance_64,_element, i, total, _context);
			if (productionBehavior_64.endProduction (nodeInstance_64, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Diagram block shared by the package Description subsection (m2_1_1) and the component
	 * section (m2_1_2_1_1). It writes application communication diagrams, then solution concept
	 * diagrams, then business footprint diagrams, each diagram followed by its description notes.
	 * The three calls run in that fixed order.
	 */
	private void m4(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			m4_1(_element, i, total, _context);
  			m4_2(_element, i, total, _context);
  			m4_3(_element, i, total, _context);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Static diagrams with stereotype "TogafApplicationCommunicationDiagram", reached through
	 * "product" from any IModelElement. For each, m4_1_1 produces the diagram and m4_1_2 its
	 * notes, under one pushed context.
	 */
	private void m4_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_17 = new NodeInstance ();
  			nodeInstance_17.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_17.setContext (activationContext);
			nodeInstance_17.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_17.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
  			nodeInstance_17.setParameter ("sort",false);
  			nodeInstance_17.setParameter ("outputStereotype","TogafApplicationCommunicationDiagram");
  			nodeInstance_17.setParameter ("relation","product");
  			nodeInstance_17.setParameter ("sequenceMode",true);
  			nodeInstance_17.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_17.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_17, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			// Both children get the same element, index and total, so each diagram's notes
	  			// come right after that diagram, not after all diagrams.
	  			m4_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
	  			m4_1_2(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Diagram production with caption "$Name" and paragraph style "Texte"; no children.
	 */
	private void m4_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_31 = new NodeInstance ();
  			nodeInstance_31.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  			nodeInstance_31.setContext (activationContext);
  			nodeInstance_31.setParameter ("paragraphStyle","Texte");
  			nodeInstance_31.setParameter ("caption","$Name");
  			IProductionBehavior productionBehavior_31 = (IProductionBehavior) nodeInstance_31.getNodeType ().getNodeBehavior ();
  			productionBehavior_31.beginProduction (nodeInstance_31,_element, i, total, _context);
			if (productionBehavior_31.endProduction (nodeInstance_31, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "description" on the diagram; each kept note becomes a "Texte" paragraph through
	 * m4_1_2_1.
	 */
	private void m4_1_2(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_18 = new NodeInstance ();
  			nodeInstance_18.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  			nodeInstance_18.setContext (activationContext);
			nodeInstance_18.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_18.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
  			nodeInstance_18.setParameter ("noteName","description");
  			nodeInstance_18.setParameter ("sort",false);
  			nodeInstance_18.setParameter ("sequenceMode",true);
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_18.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_18, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m4_1_2_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_2","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * $Content paragraph for one communication diagram note, in "Texte" with character style
	 * "Policepardfaut".
	 */
	private void m4_1_2_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_32 = new NodeInstance ();
  			nodeInstance_32.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  			nodeInstance_32.setContext (activationContext);
  			nodeInstance_32.setParameter ("text","$Content");
  			nodeInstance_32.setParameter ("paragraphStyle","Texte");
  			nodeInstance_32.setParameter ("characterStyle","Policepardfaut");
  			nodeInstance_32.setParameter ("removeEmptyParagraph",false);
  			IProductionBehavior productionBehavior_32 = (IProductionBehavior) nodeInstance_32.getNodeType ().getNodeBehavior ();
  			productionBehavior_32.beginProduction (nodeInstance_32,_element, i, total, _context);
			if (productionBehavior_32.endProduction (nodeInstance_32, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_2_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Same structure as m4_1 for the stereotype "TogafSolutionConceptDiagram"; these diagrams and
	 * their notes come after all communication diagrams.
	 */
	private void m4_2(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_21 = new NodeInstance ();
  			nodeInstance_21.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_21.setContext (activationContext);
			nodeInstance_21.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_21.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
  			nodeInstance_21.setParameter ("sort",false);
  			nodeInstance_21.setParameter ("outputStereotype","TogafSolutionConceptDiagram");
  			nodeInstance_21.setParameter ("relation","product");
  			nodeInstance_21.setParameter ("sequenceMode",true);
  			nodeInstance_21.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_21.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_21, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			// As in m4_1, the diagram is produced before its notes, with both calls inside one
	  			// push and pop.
	  			m4_2_1(navigationResults.get(k), k, navigationResults.size(), _context);
	  			m4_2_2(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Produces one solution concept diagram, with its name as caption.
	 */
	private void m4_2_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_34 = new NodeInstance ();
  			nodeInstance_34.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  			nodeInstance_34.setContext (activationContext);
  			nodeInstance_34.setParameter ("paragraphStyle","Texte");
  			nodeInstance_34.setParameter ("caption","$Name");
  			IProductionBehavior productionBehavior_34 = (IProductionBehavior) nodeInstance_34.getNodeType ().getNodeBehavior ();
  			productionBehavior_34.beginProduction (nodeInstance_34,_element, i, total, _context);
			if (productionBehavior_34.endProduction (nodeInstance_34, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of a solution concept diagram, each passed to m4_2_2_1.
	 */
	private void m4_2_2(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_22 = new NodeInstance ();
  			nodeInstance_22.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  			nodeInstance_22.setContext (activationContext);
			nodeInstance_22.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_22.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
  			nodeInstance_22.setParameter ("noteName","description");
  			nodeInstance_22.setParameter ("sort",false);
  			nodeInstance_22.setParameter ("sequenceMode",true);
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_22.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_22, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m4_2_2_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2_2","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Note paragraph in "Texte" with character style "Policepardfaut"; a leaf.
	 */
	private void m4_2_2_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_35 = new NodeInstance ();
  			nodeInstance_35.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  			nodeInstance_35.setContext (activationContext);
  			nodeInstance_35.setParameter ("text","$Content");
  			nodeInstance_35.setParameter ("paragraphStyle","Texte");
  			nodeInstance_35.setParameter ("characterStyle","Policepardfaut");
  			nodeInstance_35.setParameter ("removeEmptyParagraph",false);
  			IProductionBehavior productionBehavior_35 = (IProductionBehavior) nodeInstance_35.getNodeType ().getNodeBehavior ();
  			productionBehavior_35.beginProduction (nodeInstance_35,_element, i, total, _context);
			if (productionBehavior_35.endProduction (nodeInstance_35, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2_2_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Business footprint diagrams ("TogafBusinessFootPrintDiagram" through "product"), the last of
	 * the three diagram kinds. Each diagram is followed by its notes.
	 */
	private void m4_3(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_19 = new NodeInstance ();
  			nodeInstance_19.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_19.setContext (activationContext);
			nodeInstance_19.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_19.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
  			nodeInstance_19.setParameter ("sort",false);
  			nodeInstance_19.setParameter ("outputStereotype","TogafBusinessFootPrintDiagram");
  			nodeInstance_19.setParameter ("relation","product");
  			nodeInstance_19.setParameter ("sequenceMode",true);
  			nodeInstance_19.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_19.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_19, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m4_3_1(navigationResults.get(k), k, navigationResults.size(), _context);
	  			m4_3_2(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_3","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Diagram production for one business footprint diagram, with caption "$Name".
	 */
	private void m4_3_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_37 = new NodeInstance ();
  			nodeInstance_37.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  			nodeInstance_37.setContext (activationContext);
  			nodeInstance_37.setParameter ("paragraphStyle","Texte");
  			nodeInstance_37.setParameter ("caption","$Name");
  			IProductionBehavior productionBehavior_37 = (IProductionBehavior) nodeInstance_37.getNodeType ().getNodeBehavior ();
  			productionBehavior_37.beginProduction (nodeInstance_37,_element, i, total, _context);
			if (productionBehavior_37.endProduction (nodeInstance_37, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_3_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

    /**
     * For each "description" note of the element.
     */
    private void m4_3_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Receives the diagram pushed by m4_3; the loop pushes each kept note in turn and
         // m4_3_2_1 writes it.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IModelElement.class);
            navigationNodeInstance.setOutputMetaclass(INote.class);
	   		navigationNodeInstance.setParameter("noteName", "description");
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current4_3_2 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Content
	   		    iterationContext.addContext(current4_3_2);
	   		    
		   		m4_3_2_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("4_3_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Content
     */
    private void m4_3_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Leaf paragraph in "Texte" for a footprint diagram note; the production count rises only
         // if endProduction returns true.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Content");
	   		nodeInstance.setParameter("paragraphStyle", "Texte");
	   		nodeInstance.setParameter("characterStyle", "Policepardfaut");
	   		nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("4_3_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Service liste
     */
    private void m5(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Service block for one namespace reached through a provided port: subtitle, first bullet
         // list (m5_2), second bullet list (m5_3) and description notes (m5_4), in that order. All
         // four receive the same element, index and total.
         try{
		   m5_1(current, index, count, iterationContext);
		   m5_2(current, index, count, iterationContext);
	   		m5_3(current, index, count, iterationContext);
	   		m5_4(current, index, count, iterationContext);
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * "Service $Name" subtitle paragraph.
     */
    private void m5_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // The literal ends with a carriage return and line feed after the placeholder; the
         // paragraph node decides how those characters appear in the output.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "Service $Name\r\n");
	   		nodeInstance.setParameter("paragraphStyle", "Soustitre");
	   		nodeInstance.setParameter("characterStyle", "Policepardfaut");
	   		nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Bulleted list of the service properties.
     */
    private void m5_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Opens one list and calls its fourteen entries, m5_2_1 to m5_2_14, in order. Every entry
         // is a list item that is begun and ended before any data is looked up inside it, so each
         // label is produced even when the data behind it is missing. m5_3 builds its tagged-value
         // entries the other way round.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("start", true);
	   		nodeInstance.setParameter("listStyle", "Bullet");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		m5_2_1(current,index, count, iterationContext);
	   		m5_2_2(current,index, count, iterationContext);
	   		m5_2_3(current,index, count, iterationContext);
	   		m5_2_4(current,index, count, iterationContext);
	   		m5_2_5(current,index, count, iterationContext);
	   		m5_2_6(current,index, count, iterationContext);
	   		m5_2_7(current,index, count, iterationContext);
	   		m5_2_8(current,index, count, iterationContext);
	   		m5_2_9(current,index, count, iterationContext);
	   		m5_2_10(current,index, count, iterationContext);
	   		m5_2_11(current,index, count, iterationContext);
	   		m5_2_12(current,index, count, iterationContext);
	   		m5_2_13(current,index, count, iterationContext);
	   		m5_2_14(current,index, count, iterationContext);
            	// Ended only after all fourteen entries, so every item stays in this one list.
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * "Type : " list item
     */
    private void m5_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // The item is begun before m5_2_1_1 looks for the type tag, so the "Type : " label is
         // produced even for a service without that tag.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "Type : ");
	   		nodeInstance.setParameter("paragraphStyle", "Normal");
	   		nodeInstance.setParameter("characterStyle", "lev");
	   		nodeInstance.setParameter("listLevel", 1);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		m5_2_1_1(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each TogafService_type tagged value of the interface.
     */
    private void m5_2_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Each tagged value named "TogafService_type" on the current element is pushed, so that
         // m5_2_1_1_1 navigates from the tagged value and not from the service.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(ITaggedValue.class);
	   		navigationNodeInstance.setParameter("taggedValueName", "TogafService_type");
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Value
	   		    iterationContext.addContext(current5_2_1_1);
	   		    
		   		m5_2_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each actual parameter of the tagged value.
     */
    private void m5_2_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Each parameter is written by m5_2_1_1_1_1 inside the same "Type : " item, so two
         // parameters give two value runs in one item, unlike m5_3_1, where each parameter gets
         // its own item.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(ITaggedValue.class);
            navigationNodeInstance.setOutputMetaclass(ITagParameter.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "None");
	   		navigationNodeInstance.setParameter("relation", "Actual");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_1_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Value
	   		    iterationContext.addContext(current5_2_1_1_1);
	   		    
		   		m5_2_1_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Value
     */
    private void m5_2_1_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Leaf run in "Accentuation"; the index it receives is the parameter's position among the
         // kept actual parameters.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Value");
	   		nodeInstance.setParameter("characterStyle", "Accentuation");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * "Contrat : " list item
     */
    private void m5_2_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Collects three kinds of contract information in one item: outgoing ContractOf
         // dependencies (m5_2_2_1), incoming ContractOf dependencies (m5_2_2_2), and the
         // "TogafService_contract" note (m5_2_2_3), in that order.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "Contrat : ");
	   		nodeInstance.setParameter("paragraphStyle", "Normal");
	   		nodeInstance.setParameter("characterStyle", "lev");
	   		nodeInstance.setParameter("listLevel", 1);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		m5_2_2_1(current,index, count, iterationContext);
	   		m5_2_2_2(current,index, count, iterationContext);
	   		m5_2_2_3(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each outgoing ContractOf dependency of the interface.
     */
    private void m5_2_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // The dependency elements themselves are iterated here (relation "DependsOnDependency",
         // output IDependency); the elements at their other end are reached one level deeper.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IDependency.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "ContractOf");
	   		navigationNodeInstance.setParameter("relation", "DependsOnDependency");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_1 = new IterationContext(navigationNodeResult.get(i2));

	   		    iterationContext.addContext(current5_2_2_1);
	   		    
		   		m5_2_2_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Comma separated list of the elements the dependency depends on.
     */
    private void m5_2_2_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // One comma-separated list per dependency, style "Emphaseple", separator ", "; its
         // content is the names written by the loop in m5_2_2_1_1_1.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "");
	   		nodeInstance.setParameter("startSeparator", "");
	   		nodeInstance.setParameter("characterStyle", "Emphaseple");
	   		nodeInstance.setParameter("separator", ", ");
	   		nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		m5_2_2_1_1_1(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each element the dependency depends on.
     */
    private void m5_2_2_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Relation "DependsOn" from the IDependency to IModelElement targets; a dependency with
         // one target gives a list holding a single name.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IDependency.class);
            navigationNodeInstance.setOutputMetaclass(IModelElement.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "None");
	   		navigationNodeInstance.setParameter("relation", "DependsOn");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_1_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Name
	   		    iterationContext.addContext(current5_2_2_1_1_1);
	   		    
		   		m5_2_2_1_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Name
     */
    private void m5_2_2_1_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Accentuated name of one depended-on element, written inside the list opened by
         // m5_2_2_1_1.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Name");
	   		nodeInstance.setParameter("characterStyle", "Accentuation");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each ContractOf dependency impacting the interface.
     */
    private void m5_2_2_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Counterpart of m5_2_2_1 using "ImpactedDependency" with the same output stereotype
         // "ContractOf", so both directions end up in one "Contrat : " item.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IDependency.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "ContractOf");
	   		navigationNodeInstance.setParameter("relation", "ImpactedDependency");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_2 = new IterationContext(navigationNodeResult.get(i2));

	   		    iterationContext.addContext(current5_2_2_2);
	   		    
		   		m5_2_2_2_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Comma separated list of the elements impacted by the dependency.
     */
    private void m5_2_2_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Same list settings as m5_2_2_1_1; its child m5_2_2_2_1_1 follows "Impacted" instead of
         // "DependsOn".
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "");
	   		nodeInstance.setParameter("startSeparator", "");
	   		nodeInstance.setParameter("characterStyle", "Emphaseple");
	   		nodeInstance.setParameter("separator", ", ");
	   		nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		m5_2_2_2_1_1(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each element impacted by the dependency.
     */
    private void m5_2_2_2_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Follows "Impacted" from the dependency to IModelElement targets and hands each to
         // m5_2_2_2_1_1_1.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IDependency.class);
            navigationNodeInstance.setOutputMetaclass(IModelElement.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "None");
	   		navigationNodeInstance.setParameter("relation", "Impacted");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_2_1_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Name
	   		    iterationContext.addContext(current5_2_2_2_1_1_1);
	   		    
		   		m5_2_2_2_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Name
     */
    private void m5_2_2_2_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Leaf character run; with two impacted elements it is called with (0,2) and (1,2) inside
         // the same list.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Name");
	   		nodeInstance.setParameter("characterStyle", "Accentuation");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    

	/**
	 * Notes named "TogafService_contract" on the service, written by m5_2_2_3_1 as the last part
	 * of the "Contrat : " item. The input metaclass is IInterface, where most note navigations in
	 * this class use IModelElement.
	 */
	private void m5_2_2_3(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance noteNavigationNode2;
			noteNavigationNode2 = new NodeInstance();
			noteNavigationNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode2.setContext(activationContext);
			noteNavigationNode2.setInputMetaclass(IInterface.class);
			noteNavigationNode2
					.setOutputMetaclass(INote.class);

			noteNavigationNode2.setParameter("noteName", "TogafService_contract");
			noteNavigationNode2.setParameter("sort", false);
			noteNavigationNode2.setParameter("sequenceMode", true);
			AbstractList<IElement> nodeResult = ((INavigationBehavior) noteNavigationNode2
					.getNodeType().getNodeBehavior()).navigate(
					noteNavigationNode2, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_2_3_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_2_3", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Character run " $Content" in "Accentuation"; the leading space in the literal is part of the
	 * text written before the note content.
	 */
	private void m5_2_2_3_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode;
			characterNode = new NodeInstance();
			characterNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);
			characterNode.setParameter("text", " $Content");
			characterNode.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterNodeTmp = ((IProductionBehavior) characterNode
					.getNodeType().getNodeBehavior());
			characterNodeTmp.beginProduction(characterNode, selectedElement,
					index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNodeTmp.endProduction(characterNode,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_2_3_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * "Product Input / Output  : " item (two spaces before the colon) holding IOFlow dependencies:
	 * those reached through "ImpactedDependency" first (m5_2_3_1), then those reached through
	 * "DependsOnDependency" (m5_2_3_2). The "Contrat : " item lists the DependsOn side first
	 * instead.
	 */
	private void m5_2_3(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance listItemNode;
			listItemNode = new NodeInstance();
			listItemNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			listItemNode.setContext(activationContext);
			listItemNode.setParameter("text", "Product Input / Output  : ");
			listItemNode.setParameter("paragraphStyle", "Normal");
			listItemNode.setParameter("characterStyle", "lev");
			listItemNode.setParameter("listLevel", 1);
			IProductionBehavior listItemNodeTmp = ((IProductionBehavior) listItemNode
					.getNodeType().getNodeBehavior());
			listItemNodeTmp.beginProduction(listItemNode, selectedElement,
					index, size, parentIterationContext);

			m5_2_3_1(selectedElement, index, size, parentIterationContext);
			m5_2_3_2(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (listItemNodeTmp.endProduction(listItemNode,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * "IOFlow" dependencies reached through "ImpactedDependency"; each gets its own
	 * comma-separated list through m5_2_3_1_1.
	 */
	private void m5_2_3_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode2;
			smartNavigationNode2 = new NodeInstance();
			smartNavigationNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode2.setContext(activationContext);
			smartNavigationNode2
					.setInputMetaclass(IInterface.class);
			smartNavigationNode2
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode2.setParameter("sort", false);
			smartNavigationNode2
					.setParameter("outputStereotype", "IOFlow");
			smartNavigationNode2.setParameter("relation",
					"ImpactedDependency");
			smartNavigationNode2.setParameter("sequenceMode", true);
			smartNavigationNode2.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode2
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode2, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * List per IOFlow dependency in "Emphaseple", with an end separator of five spaces; it is the
	 * only list in this class whose end separator is not empty, which sets it apart from the
	 * DependsOn list in m5_2_3_2_1.
	 */
	private void m5_2_3_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance commaSeparatedListNode2;
			commaSeparatedListNode2 = new NodeInstance();
			commaSeparatedListNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode2.setContext(activationContext);
			commaSeparatedListNode2.setParameter("text", "");
			commaSeparatedListNode2.setParameter("startSeparator",
					"");
			commaSeparatedListNode2.setParameter("characterStyle",
					"Emphaseple");
			commaSeparatedListNode2.setParameter("separator", ", ");
			commaSeparatedListNode2.setParameter("endSeparator",
					"     ");
			IProductionBehavior commaSeparatedListNode2Tmp = ((IProductionBehavior) commaSeparatedListNode2
					.getNodeType().getNodeBehavior());
			commaSeparatedListNode2Tmp.beginProduction(
					commaSeparatedListNode2, selectedElement, index, size,
					parentIterationContext);

			m5_2_3_1_1_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (commaSeparatedListNode2Tmp.endProduction(
					commaSeparatedListNode2, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * "Impacted" targets of the IOFlow dependency, each written by m5_2_3_1_1_1_1.
	 */
	private void m5_2_3_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode3;
			smartNavigationNode3 = new NodeInstance();
			smartNavigationNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode3.setContext(activationContext);
			smartNavigationNode3
					.setInputMetaclass(IDependency.class);
			smartNavigationNode3
					.setOutputMetaclass(IModelElement.class);

			smartNavigationNode3.setParameter("sort", false);
			smartNavigationNode3.setParameter("outputStereotype",
					"None");
			smartNavigationNode3.setParameter("relation", "Impacted");
			smartNavigationNode3.setParameter("sequenceMode", true);
			smartNavigationNode3.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode3
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode3, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_1_1_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Accentuated name of one impacted element, written inside the list.
	 */
	private void m5_2_3_1_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode2;
			characterNode2 = new NodeInstance();
			characterNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode2.setContext(activationContext);
			characterNode2.setParameter("text", "$Name");
			characterNode2.setParameter("characterStyle",
					"Accentuation");
			IProductionBehavior characterNode2Tmp = ((IProductionBehavior) characterNode2
					.getNodeType().getNodeBehavior());
			characterNode2Tmp.beginProduction(characterNode2,
					selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNode2Tmp.endProduction(characterNode2,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1_1_1_1",
					"ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * IOFlow dependencies in the other direction ("DependsOnDependency"); they are listed after
	 * the impacted ones in the same item.
	 */
	private void m5_2_3_2(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode4;
			smartNavigationNode4 = new NodeInstance();
			smartNavigationNode4
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode4.setContext(activationContext);
			smartNavigationNode4
					.setInputMetaclass(IInterface.class);
			smartNavigationNode4
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode4.setParameter("sort", false);
			smartNavigationNode4
					.setParameter("outputStereotype", "IOFlow");
			smartNavigationNode4.setParameter("relation",
					"DependsOnDependency");
			smartNavigationNode4.setParameter("sequenceMode", true);
			smartNavigationNode4.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode4
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode4, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_2_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * List per depended-on IOFlow dependency, with separator ", " and an empty end separator.
	 */
	private void m5_2_3_2_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance commaSeparatedListNode3;
			commaSeparatedListNode3 = new NodeInstance();
			commaSeparatedListNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode3.setContext(activationContext);
			commaSeparatedListNode3.setParameter("text", "");
			commaSeparatedListNode3.setParameter("startSeparator",
					"");
			commaSeparatedListNode3.setParameter("characterStyle",
					"Emphaseple");
			commaSeparatedListNode3.setParameter("separator", ", ");
			commaSeparatedListNode3
					.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListNode3Tmp = ((IProductionBehavior) commaSeparatedListNode3
					.getNodeType().getNodeBehavior());
			commaSeparatedListNode3Tmp.beginProduction(
					commaSeparatedListNode3, selectedElement, index, size,
					parentIterationContext);

			m5_2_3_2_1_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (commaSeparatedListNode3Tmp.endProduction(
					commaSeparatedListNode3, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * "DependsOn" targets of one IOFlow dependency; each kept target is pushed and its name
	 * written.
	 */
	private void m5_2_3_2_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode5;
			smartNavigationNode5 = new NodeInstance();
			smartNavigationNode5
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode5.setContext(activationContext);
			smartNavigationNode5
					.setInputMetaclass(IDependency.class);
			smartNavigationNode5
					.setOutputMetaclass(IModelElement.class);

			smartNavigationNode5.setParameter("sort", false);
			smartNavigationNode5.setParameter("outputStereotype",
					"None");
			smartNavigationNode5.setParameter("relation", "DependsOn");
			smartNavigationNode5.setParameter("sequenceMode", true);
			smartNavigationNode5.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode5
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode5, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_2_1_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Accentuated $Name of one depended-on element.
	 */
	private void m5_2_3_2_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode3;
			characterNode3 = new NodeInstance();
			characterNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode3.setContext(activationContext);
			characterNode3.setParameter("text", "$Name");
			characterNode3.setParameter("characterStyle",
					"Accentuation");
			IProductionBehavior characterNode3Tmp = ((IProductionBehavior) characterNode3
					.getNodeType().getNodeBehavior());
			characterNode3Tmp.beginProduction(characterNode3,
					selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNode3Tmp.endProduction(characterNode3,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2_1_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * "Is supported by the Services / Process : " item, filled by m5_2_4_1 with the
	 * "ServiceProcessSupport" dependencies it finds through "ImpactedDependency".
	 */
	private void m5_2_4(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance listItemNode2;
			listItemNode2 = new NodeInstance();
			listItemNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			listItemNode2.setContext(activationContext);
			listItemNode2.setParameter("text",
					"Is supported by the Services / Process : ");
			listItemNode2.setParameter("paragraphStyle", "Normal");
			listItemNode2.setParameter("characterStyle", "lev");
			listItemNode2.setParameter("listLevel", 1);
			IProductionBehavior listItemNode2Tmp = ((IProductionBehavior) listItemNode2
					.getNodeType().getNodeBehavior());
			listItemNode2Tmp.beginProduction(listItemNode2, selectedElement,
					index, size, parentIterationContext);

			m5_2_4_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (listItemNode2Tmp.endProduction(listItemNode2,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Input metaclass IElement, the broadest input type used in this class; the navigation looks
	 * for "ServiceProcessSupport" dependencies through "ImpactedDependency".
	 */
	private void m5_2_4_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode6;
			smartNavigationNode6 = new NodeInstance();
			smartNavigationNode6
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode6.setContext(activationContext);
			smartNavigationNode6
					.setInputMetaclass(IElement.class);
			smartNavigationNode6
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode6.setParameter("sort", false);
			smartNavigationNode6.setParameter("outputStereotype",
					"ServiceProcessSupport");
			smartNavigationNode6.setParameter("relation",
					"ImpactedDependency");
			smartNavigationNode6.setParameter("sequenceMode", true);
			smartNavigationNode6.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode6
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode6, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_4_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list per support dependency, style "Emphaseple", separator ", ".
	 */
	private void m5_2_4_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance commaSeparatedListNode4;
			commaSeparatedListNode4 = new NodeInstance();
			commaSeparatedListNode4
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode4.setContext(activationContext);
			commaSeparatedListNode4.setParameter("text", "");
			commaSeparatedListNode4.setParameter("startSeparator",
					"");
			commaSeparatedListNode4.setParameter("characterStyle",
					"Emphaseple");
			commaSeparatedListNode4.setParameter("separator", ", ");
			commaSeparatedListNode4
					.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListNode4Tmp = ((IProductionBehavior) commaSeparatedListNode4
					.getNodeType().getNodeBehavior());
			commaSeparatedListNode4Tmp.beginProduction(
					commaSeparatedListNode4, selectedElement, index, size,
					parentIterationContext);

			m5_2_4_1_1_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (commaSeparatedListNode4Tmp.endProduction(
					commaSeparatedListNode4, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Follows "Impacted" from each support dependency, the same relation that m5_2_3_1_1_1 and
	 * m5_2_2_2_1_1 use for their dependencies.
	 */
	private void m5_2_4_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode7;
			smartNavigationNode7 = new NodeInstance();
			smartNavigationNode7
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode7.setContext(activationContext);
			smartNavigationNode7
					.setInputMetaclass(IDependency.class);
			smartNavigationNode7
					.setOutputMetaclass(IModelElement.class);

			smartNavigationNode7.setParameter("sort", false);
			smartNavigationNode7.setParameter("outputStereotype",
					"None");
			smartNavigationNode7.setParameter("relation", "Impacted");
			smartNavigationNode7.setParameter("sequenceMode", true);
			smartNavigationNode7.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode7
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode7, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_4_1_1_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Name of one supporting element in "Accentuation".
	 */
	private void m5_2_4_1_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode4;
			characterNode4 = new NodeInstance();
			characterNode4
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode4.setContext(activationContext);
			characterNode4.setParameter("text", "$Name");
			characterNode4.setParameter("characterStyle",
					"Accentuation");
			IProductionBehavior characterNode4Tmp = ((IProductionBehavior) characterNode4
					.getNodeType().getNodeBehavior());
			characterNode4Tmp.beginProduction(characterNode4,
					selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNode4Tmp.endProduction(characterNode4,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1_1_1_1",
					"ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * "Services / Process  supported : " item (two spaces in the label) for the direction m5_2_4
	 * does not cover: support dependencies found through "DependsOnDependency".
	 */
	private void m5_2_5(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance listItemNode3;
			listItemNode3 = new NodeInstance();
			listItemNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			listItemNode3.setContext(activationContext);
			listItemNode3.setParameter("text",
					"Services / Process  supported : ");
			listItemNode3.setParameter("paragraphStyle", "Normal");
			listItemNode3.setParameter("characterStyle", "lev");
			listItemNode3.setParameter("listLevel", 1);
			IProductionBehavior listItemNode3Tmp = ((IProductionBehavior) listItemNode3
					.getNodeType().getNodeBehavior());
			listItemNode3Tmp.beginProduction(listItemNode3, selectedElement,
					index, size, parentIterationContext);

			m5_2_5_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (listItemNode3Tmp.endProduction(listItemNode3,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_5", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Same settings as m5_2_4_1 except the relation; the IElement input accepts any current
	 * element.
	 */
	private void m5_2_5_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode8;
			smartNavigationNode8 = new NodeInstance();
			smartNavigationNode8
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode8.setContext(activationContext);
			smartNavigationNode8
					.setInputMetaclass(IElement.class);
			smartNavigationNode8
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode8.setParameter("sort", false);
			smartNavigationNode8.setParameter("outputStereotype",
					"ServiceProcessSupport");
			smartNavigationNode8.setParameter("relation",
					"DependsOnDependency");
			smartNavigationNode8.setParameter("sequenceMode", true);
			smartNavigationNode8.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode8
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode8, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_5_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_5_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * The parameters are named x, count and iteration; the caller passes the position as count and
	 * the list size as iteration, and both are forwarded in that order to the node and to
	 * m5_2_5_1_1_1. The list uses "Emphaseple" with separator ", ".
	 */
	private void m5_2_5_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_5_1_1 = new NodeInstance();
	nodeInstance_m5_2_5_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
	nodeInstance_m5_2_5_1_1.setContext(activationContext);
	nodeInstance_m5_2_5_1_1.setParameter("text", "");
	nodeInstance_m5_2_5_1_1.setParameter("startSeparator", "");
	nodeInstance_m5_2_5_1_1.setParameter("characterStyle", "Emphaseple");
	nodeInstance_m5_2_5_1_1.setParameter("separator", ", ");
	nodeInstance_m5_2_5_1_1.setParameter("endSeparator", "");
	IProductionBehavior productionBehavior_m5_2_5_1_1 = (IProductionBehavior) nodeInstance_m5_2_5_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_5_1_1.beginProduction(nodeInstance_m5_2_5_1_1, x, count, iteration, iterationContext);
	m5_2_5_1_1_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_5_1_1.endProduction(nodeInstance_m5_2_5_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_5_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * "DependsOn" from the support dependency. The results are held in a raw AbstractList, so each
	 * entry is cast to IElement twice, once for the context and once for the call.
	 */
	private void m5_2_5_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_5_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_5_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_5_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_5_1_1_1.setInputMetaclass(IDependency.class);
	nodeInstance_m5_2_5_1_1_1.setOutputMetaclass(IModelElement.class);
	nodeInstance_m5_2_5_1_1_1.setParameter("sort", false);
	nodeInstance_m5_2_5_1_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_5_1_1_1.setParameter("relation", "DependsOn");
	nodeInstance_m5_2_5_1_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_5_1_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_5_1_1_1 = ((INavigationBehavior)nodeInstance_m5_2_5_1_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_5_1_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_5_1_1_1);
	for (int m5_2_5_1_1_1_index=0;m5_2_5_1_1_1_index<result_m5_2_5_1_1_1.size();m5_2_5_1_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_5_1_1_1.get(m5_2_5_1_1_1_index)));
		m5_2_5_1_1_1_1((IElement)result_m5_2_5_1_1_1.get(m5_2_5_1_1_1_index),m5_2_5_1_1_1_index,result_m5_2_5_1_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_5_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Accentuated name of one supported element; count holds its position and iteration the number
	 * of kept results.
	 */
	private void m5_2_5_1_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_5_1_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_5_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_5_1_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_5_1_1_1_1.setParameter("text", "$Name");
	nodeInstance_m5_2_5_1_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_5_1_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_5_1_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_5_1_1_1_1.beginProduction(nodeInstance_m5_2_5_1_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_5_1_1_1_1.endProduction(nodeInstance_m5_2_5_1_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_5_1_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * "Business Criticity: " item (no space before the colon, unlike the other labels), filled
	 * with the "TogafService_businessImportance" values.
	 */
	private void m5_2_6(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6 = new NodeInstance();
	nodeInstance_m5_2_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_6.setContext(activationContext);
	nodeInstance_m5_2_6.setParameter("text", "Business Criticity: ");
	nodeInstance_m5_2_6.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_6.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_6.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_6 = (IProductionBehavior) nodeInstance_m5_2_6.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_6.beginProduction(nodeInstance_m5_2_6, x, count, iteration, iterationContext);
	m5_2_6_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_6.endProduction(nodeInstance_m5_2_6,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Tagged value "TogafService_businessImportance" of the service; each one found is pushed and
	 * its actual parameters are read.
	 */
	private void m5_2_6_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6_1 = new NodeInstance();
	nodeInstance_m5_2_6_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_6_1.setContext(activationContext);
	nodeInstance_m5_2_6_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_6_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_6_1.setParameter("taggedValueName", "TogafService_businessImportance");
	nodeInstance_m5_2_6_1.setParameter("sort", false);
	nodeInstance_m5_2_6_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_6_1 = ((INavigationBehavior)nodeInstance_m5_2_6_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_6_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_6_1);
	for (int m5_2_6_1_index=0;m5_2_6_1_index<result_m5_2_6_1.size();m5_2_6_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_6_1.get(m5_2_6_1_index)));
		m5_2_6_1_1((IElement)result_m5_2_6_1.get(m5_2_6_1_index),m5_2_6_1_index,result_m5_2_6_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * "Actual" parameters of the business importance value; m5_2_6_1_1_1 writes each one inside
	 * the item that is already open.
	 */
	private void m5_2_6_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6_1_1 = new NodeInstance();
	nodeInstance_m5_2_6_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_6_1_1.setContext(activationContext);
	nodeInstance_m5_2_6_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_6_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_6_1_1.setParameter("sort", false);
	nodeInstance_m5_2_6_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_6_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_6_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_6_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_6_1_1 = ((INavigationBehavior)nodeInstance_m5_2_6_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_6_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_6_1_1);
	for (int m5_2_6_1_1_index=0;m5_2_6_1_1_index<result_m5_2_6_1_1.size();m5_2_6_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_6_1_1.get(m5_2_6_1_1_index)));
		m5_2_6_1_1_1((IElement)result_m5_2_6_1_1.get(m5_2_6_1_1_index),m5_2_6_1_1_index,result_m5_2_6_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * $Value run for one business importance parameter.
	 */
	private void m5_2_6_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_6_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_6_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_6_1_1_1.setParameter("text", "$Value");
	nodeInstance_m5_2_6_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_6_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_6_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_6_1_1_1.beginProduction(nodeInstance_m5_2_6_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_6_1_1_1.endProduction(nodeInstance_m5_2_6_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * "Quality of service : " item whose values come from "TogafService_QOS" through m5_2_7_1.
	 */
	private void m5_2_7(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7 = new NodeInstance();
	nodeInstance_m5_2_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_7.setContext(activationContext);
	nodeInstance_m5_2_7.setParameter("text", "Quality of service : ");
	nodeInstance_m5_2_7.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_7.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_7.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_7 = (IProductionBehavior) nodeInstance_m5_2_7.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_7.beginProduction(nodeInstance_m5_2_7, x, count, iteration, iterationContext);
	m5_2_7_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_7.endProduction(nodeInstance_m5_2_7,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Tag lookup by the name "TogafService_QOS"; a service without this tag leaves the item with
	 * only its label.
	 */
	private void m5_2_7_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7_1 = new NodeInstance();
	nodeInstance_m5_2_7_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_7_1.setContext(activationContext);
	nodeInstance_m5_2_7_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_7_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_7_1.setParameter("taggedValueName", "TogafService_QOS");
	nodeInstance_m5_2_7_1.setParameter("sort", false);
	nodeInstance_m5_2_7_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_7_1 = ((INavigationBehavior)nodeInstance_m5_2_7_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_7_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_7_1);
	for (int m5_2_7_1_index=0;m5_2_7_1_index<result_m5_2_7_1.size();m5_2_7_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_7_1.get(m5_2_7_1_index)));
		m5_2_7_1_1((IElement)result_m5_2_7_1.get(m5_2_7_1_index),m5_2_7_1_index,result_m5_2_7_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Reads the actual parameters of the QOS tagged value and writes each one with m5_2_7_1_1_1.
	 */
	private void m5_2_7_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7_1_1 = new NodeInstance();
	nodeInstance_m5_2_7_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_7_1_1.setContext(activationContext);
	nodeInstance_m5_2_7_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_7_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_7_1_1.setParameter("sort", false);
	nodeInstance_m5_2_7_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_7_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_7_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_7_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_7_1_1 = ((INavigationBehavior)nodeInstance_m5_2_7_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_7_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_7_1_1);
	for (int m5_2_7_1_1_index=0;m5_2_7_1_1_index<result_m5_2_7_1_1.size();m5_2_7_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_7_1_1.get(m5_2_7_1_1_index)));
		m5_2_7_1_1_1((IElement)result_m5_2_7_1_1.get(m5_2_7_1_1_index),m5_2_7_1_1_index,result_m5_2_7_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * $Value of one QOS parameter, accentuated.
	 */
	private void m5_2_7_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_7_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_7_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_7_1_1_1.setParameter("text", "$Value");
	nodeInstance_m5_2_7_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_7_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_7_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_7_1_1_1.beginProduction(nodeInstance_m5_2_7_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_7_1_1_1.endProduction(nodeInstance_m5_2_7_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * "Throughput : " item; its values come from the tag named "TogafService_troughput" in
	 * m5_2_8_1, and that literal has to match the model's tag name exactly.
	 */
	private void m5_2_8(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8 = new NodeInstance();
	nodeInstance_m5_2_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_8.setContext(activationContext);
	nodeInstance_m5_2_8.setParameter("text", "Throughput : ");
	nodeInstance_m5_2_8.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_8.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_8.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_8 = (IProductionBehavior) nodeInstance_m5_2_8.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_8.beginProduction(nodeInstance_m5_2_8, x, count, iteration, iterationContext);
	m5_2_8_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_8.endProduction(nodeInstance_m5_2_8,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Looks the tag up by the literal "TogafService_troughput"; m5_3_8 uses the identical literal,
	 * so both lists read the same tag.
	 */
	private void m5_2_8_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8_1 = new NodeInstance();
	nodeInstance_m5_2_8_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_8_1.setContext(activationContext);
	nodeInstance_m5_2_8_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_8_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_8_1.setParameter("taggedValueName", "TogafService_troughput");
	nodeInstance_m5_2_8_1.setParameter("sort", false);
	nodeInstance_m5_2_8_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_8_1 = ((INavigationBehavior)nodeInstance_m5_2_8_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_8_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_8_1);
	for (int m5_2_8_1_index=0;m5_2_8_1_index<result_m5_2_8_1.size();m5_2_8_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_8_1.get(m5_2_8_1_index)));
		m5_2_8_1_1((IElement)result_m5_2_8_1.get(m5_2_8_1_index),m5_2_8_1_index,result_m5_2_8_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Actual parameters of the throughput tagged value, each written by m5_2_8_1_1_1.
	 */
	private void m5_2_8_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8_1_1 = new NodeInstance();
	nodeInstance_m5_2_8_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_8_1_1.setContext(activationContext);
	nodeInstance_m5_2_8_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_8_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_8_1_1.setParameter("sort", false);
	nodeInstance_m5_2_8_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_8_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_8_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_8_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_8_1_1 = ((INavigationBehavior)nodeInstance_m5_2_8_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_8_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_8_1_1);
	for (int m5_2_8_1_1_index=0;m5_2_8_1_1_index<result_m5_2_8_1_1.size();m5_2_8_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_8_1_1.get(m5_2_8_1_1_index)));
		m5_2_8_1_1_1((IElement)result_m5_2_8_1_1.get(m5_2_8_1_1_index),m5_2_8_1_1_index,result_m5_2_8_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * $Value run for one throughput parameter.
	 */
	private void m5_2_8_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_8_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_8_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_8_1_1_1.setParameter("text", "$Value");
	nodeInstance_m5_2_8_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_8_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_8_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_8_1_1_1.beginProduction(nodeInstance_m5_2_8_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_8_1_1_1.endProduction(nodeInstance_m5_2_8_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * "Throughput period : " item filled from "TogafService_troughputPeriod".
	 */
	private void m5_2_9(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_9 = new NodeInstance();
	nodeInstance_m5_2_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_9.setContext(activationContext);
	nodeInstance_m5_2_9.setParameter("text", "Throughput period : ");
	nodeInstance_m5_2_9.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_9.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_9.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_9 = (IProductionBehavior) nodeInstance_m5_2_9.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_9.beginProduction(nodeInstance_m5_2_9, x, count, iteration, iterationContext);
	m5_2_9_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_9.endProduction(nodeInstance_m5_2_9,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_9","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Tag name "TogafService_troughputPeriod", the same literal m5_3_9 uses.
	 */
	private void m5_2_9_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_9_1 = new NodeInstance();
	nodeInstance_m5_2_9_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_9_1.setContext(activationContext);
	nodeInstance_m5_2_9_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_9_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_9_1.setParameter("taggedValueName", "TogafService_troughputPeriod");
	nodeInstance_m5_2_9_1.setParameter("sort", false);
	nodeInstance_m5_2_9_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_9_1 = ((INavigationBehavior)nodeInstance_m5_2_9_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_9_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_9_1);
	for (int m5_2_9_1_index=0;m5_2_9_1_index<result_m5_2_9_1.size();m5_2_9_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_9_1.get(m5_2_9_1_index)));
		m5_2_9_1_1((IElement)result_m5_2_9_1.get(m5_2_9_1_index),m5_2_9_1_index,result_m5_2_9_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_9_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Parameters of the throughput period value, each written by m5_2_9_1_1_1.
	 */
	private void m5_2_9_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_9_1_1 = new NodeInstance();
	nodeInstance_m5_2_9_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_9_1_1.setContext(activationContext);
	nodeInstance_m5_2_9_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_9_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_9_1_1.setParameter("sort", false);
	nodeInstance_m5_2_9_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_9_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_9_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_9_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_9_1_1 = ((INavigationBehavior)nodeInstance_m5_2_9_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_9_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_9_1_1);
	for (int m5_2_9_1_1_index=0;m5_2_9_1_1_index<result_m5_2_9_1_1.size();m5_2_9_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_9_1_1.get(m5_2_9_1_1_index)));
		m5_2_9_1_1_1((IElement)result_m5_2_9_1_1.get(m5_2_9_1_1_index),m5_2_9_1_1_index,result_m5_2_9_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_9_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

    /**
     * Leaf run for one throughput period value; like every leaf in this class, it calls
     * endProduction right after beginProduction.
     */
    private void m5_2_9_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_9_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_9_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * "Growth : " item backed by the tag "TogafService_growth".
     */
    private void m5_2_10(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_10"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Growth : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_10_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Sort and sequence mode are passed as Boolean.FALSE and Boolean.TRUE here, where most methods
     * pass boolean literals; the values are the same false and true.
     */
    private void m5_2_10_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_10_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_growth");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_10_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Actual parameters of the growth tagged value, read through "Actual".
     */
    private void m5_2_10_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_10_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_10_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * $Value run for one growth parameter.
     */
    private void m5_2_10_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_10_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * "Groth Period : " item; the label literal is written as it stands, and the values come from
     * "TogafService_growthPeriod".
     */
    private void m5_2_11(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_11"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Groth Period : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_11_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Tag lookup "TogafService_growthPeriod" with IInterface as input metaclass.
     */
    private void m5_2_11_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_11_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_growthPeriod");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_11_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Actual parameters of the growth period value, each pushed before m5_2_11_1_1_1.
     */
    private void m5_2_11_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_11_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_11_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * $Value run for one growth period parameter.
     */
    private void m5_2_11_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_11_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * "Service Time : " item; its values come from "TogafService_serviceTimes".
     */
    private void m5_2_12(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_12"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Service Time : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_12_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Tag lookup by the literal "TogafService_serviceTimes", the same one m5_3_12 uses.
     */
    private void m5_2_12_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_12_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_serviceTimes");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_12_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * "Actual" parameters of the service times value, each written inside the open item.
     */
    private void m5_2_12_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_12_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_12_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * $Value run for one service time parameter.
     */
    private void m5_2_12_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_12_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * "Peak Profile Short Term : " item backed by "TogafService_peakProfileShortTerm".
     */
    private void m5_2_13(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_13"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Peak Profile Short Term : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_13_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Short-term peak profile tag; each kept tagged value is pushed and its parameters read.
     */
    private void m5_2_13_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_13_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_peakProfileShortTerm");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_13_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Actual parameters of the short-term peak profile value.
     */
    private void m5_2_13_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_13_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_13_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * $Value run for one short-term peak parameter.
     */
    private void m5_2_13_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_13_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * "Peak Profile Long Term  : " item (two spaces before the colon), the last entry of the first
     * list, backed by "TogafService_peakProfileLongTerm".
     */
    private void m5_2_14(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_14"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Peak Profile Long Term  : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_14_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_14", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Long-term peak profile tag lookup on the current service element.
     */
    private void m5_2_14_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_14_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_peakProfileLongTerm");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_14_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_14_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

	/**
	 * The node class name is joined from literal pieces, including one empty piece; the result is
	 * the same SmartNavigationType class string other methods write in one literal.
	 */
	private void m5_2_14_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_30 = new NodeInstance();
			navigate_30.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".SmartNavigationNode" + "" + ".SmartNavigationType");
			navigate_30.setContext(this.activationContext);
			navigate_30.setInputMetaclass(ITaggedValue.class);
			navigate_30.setOutputMetaclass(ITagParameter.class);
			navigate_30.setParameter("sort", false);
			navigate_30.setParameter("outputStereotype", "None");
			navigate_30.setParameter("relation", "Actual");
			navigate_30.setParameter("sequenceMode", true);
			navigate_30.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior_30 = (INavigationBehavior) navigate_30.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_30.navigate(navigate_30, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_2_14_1_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_14_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * $Value run for one long-term peak parameter; the class name is again assembled from literal
	 * pieces.
	 */
	private void m5_2_14_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_32 = new NodeInstance();
			chr_32.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_32.setContext(this.activationContext);
			chr_32.setParameter("text", "$Value");
			chr_32.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_32 = (IProductionBehavior) chr_32.getNodeType().getNodeBehavior();
			productionBehavior_32.beginProduction(chr_32, child, index, size, context);

			if (productionBehavior_32.endProduction(chr_32, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_14_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Second bullet list for the same service, with fourteen entries m5_3_1 to m5_3_14. Its
	 * tagged-value entries navigate first and create one list item per actual parameter, so a
	 * missing tag means no item; the four relationship entries (m5_3_2 to m5_3_5) use
	 * list-properties nodes instead of nested navigations.
	 */
	private void m5_3(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_39 = new NodeInstance();
			lst_39.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListNode" + "" + ".ListType");
			lst_39.setContext(this.activationContext);
			lst_39.setParameter("start", true);
			lst_39.setParameter("listStyle", "Bullet");
			IProductionBehavior productionBehavior_39 = (IProductionBehavior) lst_39.getNodeType().getNodeBehavior();
			productionBehavior_39.beginProduction(lst_39, child, index, size, context);
			m5_3_1(child, index, size, context);
			m5_3_2(child, index, size, context);
			m5_3_3(child, index, size, context);
			m5_3_4(child, index, size, context);
			m5_3_5(child, index, size, context);
			m5_3_6(child, index, size, context);
			m5_3_7(child, index, size, context);
			m5_3_8(child, index, size, context);
			m5_3_9(child, index, size, context);
			m5_3_10(child, index, size, context);
			m5_3_11(child, index, size, context);
			m5_3_12(child, index, size, context);
			m5_3_13(child, index, size, context);
			m5_3_14(child, index, size, context);

			// Ended after all fourteen entries, so the items of this list stay separate from the
			// list built by m5_2.
			if (productionBehavior_39.endProduction(lst_39, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Tag "TogafService_type" again, as in m5_2_1_1; here each result leads to one item per
	 * parameter.
	 */
	private void m5_3_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_41 = new NodeInstance();
			navigate_41.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".TaggedValueNavigationNode" + "" + ".TaggedValueNavigationType");
			navigate_41.setContext(this.activationContext);
			navigate_41.setInputMetaclass(IInterface.class);
			navigate_41.setOutputMetaclass(ITaggedValue.class);
			navigate_41.setParameter("taggedValueName", "TogafService_type");
			navigate_41.setParameter("sort", false);
			navigate_41.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_41 = (INavigationBehavior) navigate_41.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_41.navigate(navigate_41, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Actual parameters of the type value; for each one, m5_3_1_1_1 opens a "Type : " item, so a
	 * tag with parameters P and Q gives two items.
	 */
	private void m5_3_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_42 = new NodeInstance();
			navigate_42.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".SmartNavigationNode" + "" + ".SmartNavigationType");
			navigate_42.setContext(this.activationContext);
			navigate_42.setInputMetaclass(ITaggedValue.class);
			navigate_42.setOutputMetaclass(ITagParameter.class);
			navigate_42.setParameter("sort", false);
			navigate_42.setParameter("outputStereotype", "None");
			navigate_42.setParameter("relation", "Actual");
			navigate_42.setParameter("sequenceMode", true);
			navigate_42.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior_42 = (INavigationBehavior) navigate_42.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_42.navigate(navigate_42, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_1_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * "Type : " list item for one parameter, wrapping its value run.
	 */
	private void m5_3_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lis_49 = new NodeInstance();
			lis_49.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListItemNode" + "" + ".ListItemType");
			lis_49.setContext(this.activationContext);
			lis_49.setParameter("text", "Type : ");
			lis_49.setParameter("paragraphStyle", "Normal");
			lis_49.setParameter("characterStyle", "lev");
			lis_49.setParameter("listLevel", 1);
			IProductionBehavior productionBehavior_49 = (IProductionBehavior) lis_49.getNodeType().getNodeBehavior();
			productionBehavior_49.beginProduction(lis_49, child, index, size, context);
			m5_3_1_1_1_1(child, index, size, context);

			if (productionBehavior_49.endProduction(lis_49, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * $Value of the type parameter in "Accentuation".
	 */
	private void m5_3_1_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_50 = new NodeInstance();
			chr_50.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_50.setContext(this.activationContext);
			chr_50.setParameter("text", "$Value");
			chr_50.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_50 = (IProductionBehavior) chr_50.getNodeType().getNodeBehavior();
			productionBehavior_50.beginProduction(chr_50, child, index, size, context);

			if (productionBehavior_50.endProduction(chr_50, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * List-properties node "Contrat : " over "ContractOf" links with depends and impacted both
	 * true, followed by the contract note text from m5_3_2_1 inside the same node.
	 */
	private void m5_3_2(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_54 = new NodeInstance();
			lst_54.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_54.setContext(this.activationContext);
			lst_54.setParameter("text", "Contrat : ");
			lst_54.setParameter("paragraphStyle", "Normal");
			lst_54.setParameter("targetstereotype", "");
			lst_54.setParameter("value", "ContractOf");
			lst_54.setParameter("characterStyle", "None");
			lst_54.setParameter("listLevel", 1);
			lst_54.setParameter("depends", true);
			lst_54.setParameter("impacted", true);
			IProductionBehavior productionBehavior_54 = (IProductionBehavior) lst_54.getNodeType().getNodeBehavior();
			productionBehavior_54.beginProduction(lst_54, child, index, size, context);
			m5_3_2_1(child, index, size, context);

			if (productionBehavior_54.endProduction(lst_54, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "TogafService_contract" on the service; each becomes a " $Content" run inside
	 * the Contrat node.
	 */
	private void m5_3_2_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_56 = new NodeInstance();
			navigate_56.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".NoteNavigationNode" + "" + ".NoteNavigationType");
			navigate_56.setContext(this.activationContext);
			navigate_56.setInputMetaclass(IInterface.class);
			navigate_56.setOutputMetaclass(INote.class);
			navigate_56.setParameter("noteName", "TogafService_contract");
			navigate_56.setParameter("sort", false);
			navigate_56.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_56 = (INavigationBehavior) navigate_56.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_56.navigate(navigate_56, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_2_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Contract note text with the same leading space as in m5_2_2_3_1.
	 */
	private void m5_3_2_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_57 = new NodeInstance();
			chr_57.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_57.setContext(this.activationContext);
			chr_57.setParameter("text", " $Content");
			chr_57.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_57 = (IProductionBehavior) chr_57.getNodeType().getNodeBehavior();
			productionBehavior_57.beginProduction(chr_57, child, index, size, context);

			if (productionBehavior_57.endProduction(chr_57, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * List-properties node for "IOFlow" with both flags true, labelled "Product Input / Output  :
	 * "; it has no child methods.
	 */
	private void m5_3_3(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_59 = new NodeInstance();
			lst_59.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_59.setContext(this.activationContext);
			lst_59.setParameter("text", "Product Input / Output  : ");
			lst_59.setParameter("paragraphStyle", "Normal");
			lst_59.setParameter("targetstereotype", "");
			lst_59.setParameter("value", "IOFlow");
			lst_59.setParameter("characterStyle", "None");
			lst_59.setParameter("listLevel", 1);
			lst_59.setParameter("depends", true);
			lst_59.setParameter("impacted", true);
			IProductionBehavior productionBehavior_59 = (IProductionBehavior) lst_59.getNodeType().getNodeBehavior();
			productionBehavior_59.beginProduction(lst_59, child, index, size, context);

			if (productionBehavior_59.endProduction(lst_59, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_3", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * List-properties node for "ServiceProcessSupport" with depends false and impacted true, the
	 * impacted side that m5_2_4 reaches through "ImpactedDependency".
	 */
	private void m5_3_4(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_60 = new NodeInstance();
			lst_60.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_60.setContext(this.activationContext);
			lst_60.setParameter("text", "Is supported by the Services / Process : ");
			lst_60.setParameter("paragraphStyle", "Normal");
			lst_60.setParameter("targetstereotype", "");
			lst_60.setParameter("value", "ServiceProcessSupport");
			lst_60.setParameter("characterStyle", "None");
			lst_60.setParameter("listLevel", 1);
			lst_60.setParameter("depends", false);
			lst_60.setParameter("impacted", true);
			IProductionBehavior productionBehavior_60 = (IProductionBehavior) lst_60.getNodeType().getNodeBehavior();
			productionBehavior_60.beginProduction(lst_60, child, index, size, context);

			if (productionBehavior_60.endProduction(lst_60, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_4", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Companion of m5_3_4 with the flags reversed (depends true, impacted false), matching the
	 * "DependsOnDependency" side that m5_2_5 follows.
	 */
	private void m5_3_5(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_63 = new NodeInstance();
			lst_63.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_63.setContext(this.activationContext);
			lst_63.setParameter("text", "Services / Process  supported : ");
			lst_63.setParameter("paragraphStyle", "Normal");
			lst_63.setParameter("targetstereotype", "");
			lst_63.setParameter("value", "ServiceProcessSupport");
			lst_63.setParameter("characterStyle", "None");
			lst_63.setParameter("listLevel", 1);
			lst_63.setParameter("depends", true);
			lst_63.setParameter("impacted", false);
			IProductionBehavior productionBehavior_63 = (IProductionBehavior) lst_63.getNodeType().getNodeBehavior();
			productionBehavior_63.beginProduction(lst_63, child, index, size, context);

			if (productionBehavior_63.endProduction(lst_63, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_5", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Business importance tag; the chain m5_3_6_1 and m5_3_6_1_1 turns each of its parameters into
	 * an item.
	 */
	private void m5_3_6(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_66 = new NodeInstance();
			navigate_66.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".TaggedValueNavigationNode" + "" + ".TaggedValueNavigationType");
			navigate_66.setContext(this.activationContext);
			navigate_66.setInputMetaclass(IInterface.class);
			navigate_66.setOutputMetaclass(ITaggedValue.class);
			navigate_66.setParameter("taggedValueName", "TogafService_businessImportance");
			navigate_66.setParameter("sort", false);
			navigate_66.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_66 = (INavigationBehavior) navigate_66.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_66.navigate(navigate_66, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_6_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Actual parameters of the business importance value; each kept parameter is pushed before
	 * m5_3_6_1_1 creates its item.
	 */
	private void m5_3_6_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_196 = new NodeInstance();
			navigate_196.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".SmartNavigationNode" + "" + ".SmartNavigationType");
			navigate_196.setContext(this.activationContext);
			navigate_196.setInputMetaclass(ITaggedValue.class);
			navigate_196.setOutputMetaclass(ITagParameter.class);
			navigate_196.setParameter("sort", false);
			navigate_196.setParameter("outputStereotype", "None");
			navigate_196.setParameter("relation", "Actual");
			navigate_196.setParameter("sequenceMode", true);
			navigate_196.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior_196 = (INavigationBehavior) navigate_196.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_196.navigate(navigate_196, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_6_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * "Business Criticity: " item for one parameter, wrapping its value run.
	 */
	private void m5_3_6_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lis_197 = new NodeInstance();
			lis_197.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListItemNode" + "" + ".ListItemType");
			lis_197.setContext(this.activationContext);
			lis_197.setParameter("text", "Business Criticity: ");
			lis_197.setParameter("paragraphStyle", "Normal");
			lis_197.setParameter("characterStyle", "lev");
			lis_197.setParameter("listLevel", 1);
			IProductionBehavior productionBehavior_197 = (IProductionBehavior) lis_197.getNodeType().getNodeBehavior();
			productionBehavior_197.beginProduction(lis_197, child, index, size, context);
			m5_3_6_1_1_1(child, index, size, context);

			if (productionBehavior_197.endProduction(lis_197, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Value run for the criticity item, accentuated.
	 */
	private void m5_3_6_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_198 = new NodeInstance();
			chr_198.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_198.setContext(this.activationContext);
			chr_198.setParameter("text", "$Value");
			chr_198.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_198 = (IProductionBehavior) chr_198.getNodeType().getNodeBehavior();
			productionBehavior_198.beginProduction(chr_198, child, index, size, context);

			if (productionBehavior_198.endProduction(chr_198, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * QOS tag lookup that starts the per-parameter chain m5_3_7_1, m5_3_7_1_1 and m5_3_7_1_1_1.
	 */
	private void m5_3_7(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_200 = new NodeInstance();
			navigate_200.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".TaggedValueNavigationNode" + "" + ".TaggedValueNavigationType");
			navigate_200.setContext(this.activationContext);
			navigate_200.setInputMetaclass(IInterface.class);
			navigate_200.setOutputMetaclass(ITaggedValue.class);
			navigate_200.setParameter("taggedValueName", "TogafService_QOS");
			navigate_200.setParameter("sort", false);
			navigate_200.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_200 = (INavigationBehavior) navigate_200.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_200.navigate(navigate_200, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_7_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_7", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

    /**
     * Template Id is : [5.3.7.1]
     */
    private void m5_3_7_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Reads the QOS value's actual parameters; unlike m5_2_7_1_1, the next level opens a
		// separate list item for each parameter.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_7_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_7_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.7.1.1]
     */
    private void m5_3_7_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// "Quality of service : " item for one QOS parameter, with its value run nested between
		// begin and end.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Quality of service : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_7_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_7_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.7.1.1.1]
     */
    private void m5_3_7_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// QOS value run; a leaf.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_7_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8]
     */
    private void m5_3_8(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Throughput tag lookup with the literal "TogafService_troughput", shared with m5_2_8_1;
		// each result is pushed before m5_3_8_1.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                instance.setParameter("taggedValueName", "TogafService_troughput");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_8_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8.1]
     */
    private void m5_3_8_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Actual parameters of the throughput value; each kept one leads to its own "Throughput :
		// " item.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_8_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8.1.1]
     */
    private void m5_3_8_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// "Throughput : " item for one parameter, level 1, label style "lev".
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Throughput : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_8_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8.1.1.1]
     */
    private void m5_3_8_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Throughput value run in "Accentuation".
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9]
     */
    private void m5_3_9(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Throughput period tag lookup ("TogafService_troughputPeriod"); no tag means no item in
		// this list.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                instance.setParameter("taggedValueName", "TogafService_troughputPeriod");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_9_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9.1]
     */
    private void m5_3_9_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Actual parameters of the throughput period value; each one is pushed before its item is
		// built.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_9_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9.1.1]
     */
    private void m5_3_9_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// "Throughput period : " item for one parameter.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Throughput period : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_9_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9.1.1.1]
     */
    private void m5_3_9_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Throughput period value run; a leaf.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10]
     */
    private void m5_3_10(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Growth tag lookup ("TogafService_growth") feeding m5_3_10_1.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                instance.setParameter("taggedValueName", "TogafService_growth");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_10_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10.1]
     */
    private void m5_3_10_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Actual parameters of the growth value, each turned into its own item by m5_3_10_1_1.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_10_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10.1.1]
     */
    private void m5_3_10_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// "Growth : " item for one parameter.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Growth : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_10_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10.1.1.1]
     */
    private void m5_3_10_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Growth value run in "Accentuation".
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.11]
     */
    private void m5_3_11(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Growth period tag lookup ("TogafService_growthPeriod") feeding m5_3_11_1.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                instance.setParameter("taggedValueName", "TogafService_growthPeriod");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_11_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_11","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.11.1]
     */
    private void m5_3_11_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// Actual parameters of the growth period value; each is pushed before m5_3_11_1_1.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_11_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_11_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.11.1.1]
     */
    private void m5_3_11_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		// "Groth Period : " item for one parameter, with the same label literal as m5_2_11.
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Groth Period : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_11_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_11_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Growth period value run; the index is the parameter's position within the kept parameters.
     */
    private void m5_3_11_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_11_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Service times tag lookup; each kept tagged value is read into a local before it is pushed
     * and passed on.
     */
    private void m5_3_12(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_serviceTimes");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_12_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_12", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Actual parameters of the service times value, each passed to m5_3_12_1_1 with its position
     * and the kept count.
     */
    private void m5_3_12_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_12_1_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_12_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * "Service Time : " item for one parameter, wrapping the value run of m5_3_12_1_1_1.
     */
    private void m5_3_12_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Service Time : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            m5_3_12_1_1_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_12_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Service time value run, accentuated.
     */
    private void m5_3_12_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_12_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Short-term peak profile tag lookup feeding m5_3_13_1.
     */
    private void m5_3_13(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_peakProfileShortTerm");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_13_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Actual parameters of the short-term peak profile value; each kept one gets its own item.
     */
    private void m5_3_13_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_13_1_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * "Peak Profile Short Term : " item for one parameter.
     */
    private void m5_3_13_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Peak Profile Short Term : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            m5_3_13_1_1_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Short-term peak value run; a leaf.
     */
    private void m5_3_13_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Long-term peak profile tag lookup, the last tag-based entry of the second list.
     */
    private void m5_3_14(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_peakProfileLongTerm");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_14_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Actual parameters of the long-term peak profile value, each pushed before m5_3_14_1_1.
     */
    private void m5_3_14_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_14_1_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * "Peak Profile Long Term  : " item for one parameter, with the same two-space label as
     * m5_2_14.
     */
    private void m5_3_14_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Peak Profile Long Term  : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            m5_3_14_1_1_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Long-term peak value run in "Accentuation".
     */
    private void m5_3_14_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes of the service, each written as a "Texte" paragraph by m5_4_1; this is the
     * last part of the m5 block, after both lists.
     */
    private void m5_4(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_4_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_4", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * $Content paragraph for one service note, in "Texte" with character style "Policepardfaut".
     */
    private void m5_4_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);

            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_4_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Block for one service data class found by m2_1_2_1_1_8: the subtitle from m6_1, then
     * description notes from m6_2, both with the class as current element.
     */
    private void m6(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            
            m6_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            m6_2(iterationElement, iterationIndex, iterationCount, iterationContext);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6", "ComponentCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * The subtitle literal joins fixed text with "$Name" and ends with a carriage return and line
     * feed, like the service subtitle in m5_1; it uses style "Soustitre".
     */
    private void m6_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);

            node.setParameter("text", "Donnée de Service $Name\r\n");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * Notes named "description" on the service data class; each kept note is pushed and written by
     * m6_2_1.
     */
    private void m6_2(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m6_2_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6_2", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * $Content paragraph for one service data note, in "Texte"; a leaf, so it is begun and ended
     * with nothing in between.
     */
    private void m6_2_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);

            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6_2_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }
}
