/*
 * Builds a document about activities by running a fixed tree of template nodes over the model
 * elements the caller selects. The constructor registers the node types with the NodeManager
 * singleton and fills one ActivationContext with default document parameters. activate then stores
 * the output settings in that context and, for each selected element, begins the root node and
 * calls processElement. Each private method configures one NodeInstance: production nodes wrap
 * their child calls between beginProduction and endProduction, while navigation nodes collect
 * model elements, drop those stereotyped nodoc and call their children once per kept element.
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
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IAcceptSignalAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityPartition;
import com.garvato.modelio.api.model.uml.behavior.activity.ICallBehaviorAction;
import com.garvato.modelio.api.model.uml.behavior.activity.ICallOperationAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IObjectNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IOpaqueAction;
import com.garvato.modelio.api.model.uml.behavior.activity.ISendSignalAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IStructuredActivityNode;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Holds one ActivationContext for the whole life of the instance, so parameters changed through
 * getParameter and the output settings stored by the latest activate call both live on that single
 * object. The node methods use nothing else of the instance but the logger and filterNodoc. Every
 * NodeInstance they build is bound to the same context, so all of them share its production count.
 */
public class Process implements ITemplate {
	/**
	 * Created once in the constructor and handed to every NodeInstance through setContext, as well
	 * as to getParameter and getParameters. activate overwrites its format, mode, content and
	 * revisions on each call. Each endProduction that returns true adds one to its production
	 * count.
	 */
	private ActivationContext activationContext;
	/**
	 * Fetched from the shared logger singleton in the constructor. activate logs its start and its
	 * end at info level, and every catch block logs the caught exception at debug level before it
	 * throws a TemplateNodeException in its place.
	 */
	private Logger logger;


/**
 * Registers sixteen node types with the NodeManager singleton, each wrapped in its own new
 * NodeInstance. The list includes every type class that the methods below name through
 * setNodeTypeClass: root, section, paragraph, list, list item, reference, comma-separated list,
 * table, table cell, diagram, and the SmartFinder, SmartNavigation and NoteNavigation navigation
 * types.
 */
private void loadAllNodes(){
NodeManager manager = NodeManager.getInstance();
AbstractList<INodeType> types = new ArrayList<INodeType>();
types.add(new RootType());
types.add(new ReferenceType());
types.add(new TableCellType());
types.add(new SmartFinderType());
types.add(new ListItemType());
types.add(new TableType());
types.add(new DiagramType());
types.add(new ParagraphType());
types.add(new DummyNodeType());
types.add(new ProcedureType());
types.add(new SmartNavigationType());
types.add(new SectionType());
types.add(new CommaSeparatedListType());
types.add(new NoteNavigationType());
types.add(new ListType());
types.add(new NodeCallType());
// One NodeInstance wrapper per type, in the order of the list above; building a second Process
// passes the same sixteen types to registerNode again.
for(INodeType type : types){
	manager.registerNode(new NodeInstance(type));
}
}

	/**
	 * Removes, in place, each element of result that is an IModelElement carrying the nodoc
	 * stereotype; elements that are not IModelElement stay, and the kept ones keep their order.
	 * Every navigation method calls it on the list navigate returns, before reading its size, so
	 * the index and depth handed to children count only kept elements. The list passed in must
	 * support remove, because that is how elements are dropped.
	 */
	protected void filterNodoc(AbstractList<IElement> result) {
		// Looping over a copy lets the body remove from result without the
		// ConcurrentModificationException that removing from the list being iterated would cause.
		// List.remove(Object) drops the first equal entry, and each duplicate in the copy triggers
		// its own remove, so an element listed twice goes twice. Example: [A, B stereotyped nodoc,
		// C] becomes [A, C], and children then see depth 2.
		AbstractList<IElement> tmp = new ArrayList<IElement>(result);
		for (IElement e : tmp)
			if (e instanceof IModelElement)
				if (((IModelElement)e).isStereotyped("nodoc"))
					result.remove(e);
	}
	public Process() {
		super();
		// Runs before anything else in the constructor, so the node types are handed to
		// NodeManager before activate can build any node.
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Corp"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The depth default is the string 3, given as text like every other default here rather
		// than as a number.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Looks a parameter up by name in the shared context, so a caller can read or change a default
	 * such as Title before activate runs; what an unknown name yields is decided by
	 * ActivationContext.
	 */
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	/**
	 * Returns what the shared context hands out; right after construction it holds the ten entries
	 * added in the constructor.
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Builds a four-line description whose lines end with a bare carriage return; the third line
	 * is empty. The root node in activate carries the same wording, but with carriage return plus
	 * line feed endings.
	 */
	public String getTemplateDescription() {
		String description = "";
		description += "Applies to: Packages\r";
		description += "When: Analysis stage.\r";
		description += "\r";
		description += "Catalog of all processes presenting their detailed content.";
		return description;
	}
	/**
	 * The constant name here is the same text passed as the second argument of every
	 * TemplateNodeException thrown in this class.
	 */
	public String getTemplateName() {
		return "Process";
	}
	/**
	 * Generates the document for selectedElements and returns true when every step finishes; any
	 * failure leaves as a TemplateNodeException, so false is never returned. Output settings go
	 * into the shared context first, a root node is configured, each selected element in list
	 * order is begun on the root and passed to processElement, and the root is ended once after
	 * the loop. baseFile, targetFile and titleLevel reach the nodes as parameters; mode, format,
	 * content and revisions travel through the context.
	 */
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> selectedElements, GenerationMode mode, Target targetFormat, int titleLevel,AbstractList<DocumentContent> documentContent,AbstractList<Revision> revisions)
				throws TemplateNodeException, FormatNotImplementedException {
		logger.info("Process activated at " + Calendar.getInstance().getTime());
		try {
			// These setters replace whatever an earlier activate call left in the shared context,
			// so each call runs with its own format, mode, content and revisions.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);
			// The root is set up like every other node here: its type is named by a class-name
			// string, it is bound to the shared context, and its settings are given as named
			// parameters.
			NodeInstance rootNode = new NodeInstance();
			rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			rootNode.setParameter("releaseNotes","");
			// The creation and modification stamps are fixed text written into the template, not
			// read from the clock when activate runs.
			rootNode.setParameter("creationDate","Thu May 15 15:30:22 CEST 2008");
			rootNode.setParameter("description","Applies to: Packages\r\nWhen: Analysis stage.\r\n\r\nCatalog of all processes presenting their detailed content.");
			// A constant encoded string; being fixed, it does not change when callers edit the
			// parameters held in activationContext through getParameter.
			rootNode.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg="
);
			rootNode.setParameter("modificationDate","Wed May 18 10:37:34 CEST 2011");
			rootNode.setParameter("baseFile","");
			rootNode.setParameter("targetFile","");
			rootNode.setParameter("version","");
			// These two calls come after the empty placeholders set just above and give the same
			// two names the caller's file paths.
			rootNode.setParameter("targetFile", targetFile);
			rootNode.setParameter("baseFile", baseFile);
			int index = 0;
			// depth is the number of selected elements and is passed unchanged to every root step
			// and processElement call, with index running from 0 to depth minus 1. Example: three
			// selected packages give calls with (0,3), (1,3) and (2,3). A null list fails here
			// with a NullPointerException, which the generic catch below turns into a
			// TemplateNodeException with code 1.
			int depth = selectedElements.size();
			// The cast needs the root type's behavior to be a RootBehavior; any other behavior
			// fails with a ClassCastException that is wrapped with code 1 like other failures.
			RootBehavior rootBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
			for (index = 0; index < depth; index++) {
				// Each selected element gets its own IterationContext seeded with that element,
				// and titleLevel is stored on it, so the heading level travels with each element
				// rather than on the shared context.
				IterationContext iterationContext = new IterationContext(selectedElements.get(index));
				IElement selectedNode = selectedElements.get(index);
				iterationContext.setParameter("titleLevel", titleLevel);
				// The root is begun for the element before processElement writes that element's
				// sections.
				rootBehavior.beginProduction(rootNode, selectedNode, index, depth, iterationContext);
				processElement(selectedNode, index, depth, iterationContext);
			}
			// endProduction runs once for the whole selection, with a null iteration context, and
			// is reached even when selectedElements is empty; only a true result adds to the
			// production count.
			if (rootBehavior.endProduction(rootNode, null))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			// A TemplateNodeException from any deeper level passes through untouched, so the
			// caller still sees the code of the node that failed.
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			// Any other exception is logged at debug level and replaced by a TemplateNodeException
			// with code 1, the template name and the localized message of the caught exception.
			throw new TemplateNodeException("1","Process",e.getLocalizedMessage());
		}
		// Reached only when nothing was thrown, just before returning true.
		logger.info("Process completed at" + Calendar.getInstance().getTime());
		return true;
	}
	
	 /**
	  * Iterator over Elements
	  */
	private void processElement(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
		// Writes the two top-level parts for one selected element, the overview section first and
		// then the description section, so the activity list comes before any activity
		// description. The element, its index and depth, and the iteration context pass unchanged
		// to both. A TemplateNodeException from either part keeps its own code; any other
		// exception is wrapped with code 1, the same code activate uses for its own failures.
		try {		
		// Section (1.1)
		activitiesOverviewSection(selectedNode,index,depth,iterationContext);
		// Section (1.2)
		activityDescriptionSection(selectedNode,index,depth,iterationContext);
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (1.1)
 */
private void activitiesOverviewSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins a numbered section titled Activities overview in the Titre n style, calls the
	// overview paragraph and the bullet list, then ends the section. Begin comes before the
	// children and end after them, so both children produce while the section is open; only a true
	// endProduction counts it as produced. Failures in its own setup are wrapped as 1_1, while
	// child failures keep the child's longer code.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		// Among all the sections configured in this class, this is the only one that sets
		// startOnNewPage to true.
		node.setParameter("startOnNewPage",true);
		node.setParameter("text","Activities overview");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		// The behavior comes from the node type named by the class string set above and is cast to
		// IProductionBehavior; a behavior of another kind fails here with a ClassCastException,
		// reported as 1_1.
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Paragraph (1.1.1)
		overviewParagraph(selectedNode,index,depth,iterationContext);
		// BulletList (1.1.2)
		overviewBulletList(selectedNode,index,depth,iterationContext);
		// endProduction is called with the same iteration context that beginProduction received,
		// so both ends of the section see the same element.
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		// A child's TemplateNodeException passes up unchanged, so the caller sees the deepest
		// failing node's code, for example 1_1_2_1_1_1 when the reference inside a bullet fails,
		// rather than 1_1.
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		// Only exceptions other than TemplateNodeException reach this point, and they are reported
		// under this section's own code.
		throw new TemplateNodeException("1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (1.1.1)
 */
private void overviewParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins a paragraph in the Texte style with empty text, lets overviewActivityNavigation write
	// inside it, then ends it. removeEmptyParagraph is true here, as on the other container
	// paragraphs whose own text is empty, while the paragraphs that print note content set it
	// false. Failures of its own setup are reported as 1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",true);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (1.1.1.1)
		overviewActivityNavigation(selectedNode,index,depth,iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (1.1.1.1)
 */
private void overviewActivityNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Searches, with a SmartFinder node, for IActivity elements taking the given element as an
	// IModelTree, unsorted and with all three stereotype settings set to the text None, then drops
	// nodoc elements and calls overviewActivityList once per kept activity. Example: the finder
	// returns four activities and one is stereotyped nodoc, so the list method is called three
	// times with index 0, 1 and 2 and depth 3.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelTree.class);
		node.setOutputMetaclass(IActivity.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		// navigate receives the parent's own index and depth, while the children below receive the
		// position and count within this filtered result.
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		// Filtering happens before the loop bound is read, so nodoc activities shift neither the
		// index nor the depth of the others.
		filterNodoc(outputElements);
		// The size is reread on each pass; the list is not changed inside the loop, so it stays
		// the filtered count.
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			// The child is called with the parent iterationContext, not with
			// outputIterationContext; the new context reaches the child only through addContext.
			iterationContext.addContext(outputIterationContext);
			// CommaSeparatedList (1.1.1.1.1)
			overviewActivityList(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// removeContext pairs with the addContext above, so the context added for one activity
			// is taken off before the next activity's is added.
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * CommaSeparatedList (1.1.1.1.1)
 */
private void overviewActivityList(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Produces one comma-separated-list node for the activity passed in, with empty text, an empty
	// separator and an empty end separator, so the start separator sentence is the only fixed
	// wording it carries. index and depth are the activity's position and the count after nodoc
	// filtering, handed to the list behavior through beginProduction. The node has no children;
	// failures are reported as 1_1_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("startSeparator","This section resumes activities defined in the model.");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("separator","");
		node.setParameter("endSeparator","");
		IProductionBehavior commaSeparatedListBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (commaSeparatedListBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * BulletList (1.1.2)
 */
private void overviewBulletList(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins a bullet list with start set to true, fills it through overviewListNavigation, then
	// ends it. It runs after overviewParagraph, so the activities appear first in the introductory
	// paragraph and then as bullets. The list node is begun and ended even when the search finds
	// no activities.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
		node.setContext(activationContext);
		node.setParameter("start",true);
		node.setParameter("listStyle","Bullet");
		IProductionBehavior listBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		listBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (1.1.2.1)
		overviewListNavigation(selectedNode,index,depth,iterationContext);
		if (listBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (1.1.2.1)
 */
private void overviewListNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Runs a SmartFinder search with the same input and output metaclasses and the same settings
	// as overviewActivityNavigation, filters nodoc elements the same way, and produces one list
	// item per kept activity. With no kept activities the loop does not run and no item is
	// produced.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelTree.class);
		node.setOutputMetaclass(IActivity.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// ListItem (1.1.2.1.1)
			overviewListItem(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * ListItem (1.1.2.1.1)
 */
private void overviewListItem(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Produces one bullet item at listLevel 0 in the Texte style with empty text, and writes a
	// reference node inside it between begin and end. The item's index and depth, the activity's
	// position and the kept count, go unchanged to the reference.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("listLevel",0);
		IProductionBehavior listItemBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		listItemBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// ListItemReference (1.1.2.1.1.1)
		overviewListItemReference(selectedNode,index,depth,iterationContext);
		if (listItemBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1_2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * ListItemReference (1.1.2.1.1.1)
 */
private void overviewListItemReference(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Produces a reference whose text is the $Name token, with the activity passed in as
	// selectedNode. It has no children, and its failures are reported with the longest overview
	// code, 1_1_2_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		node.setContext(activationContext);
		node.setParameter("text","$Name");
		IProductionBehavior listItemReferenceBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		listItemReferenceBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (listItemReferenceBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_1_2_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (1.2)
 */
private void activityDescriptionSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins the numbered Activity description section on the current page, unlike the overview
	// section which starts on a new one, and lets activityNavigation write one detailed block per
	// activity inside it before ending the section. Only a true endProduction counts it.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Activity description");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (1.2.1)
		activityNavigation(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (1.2.1)
 */
private void activityNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// A third SmartFinder search from the IModelTree to IActivity with the same settings as the
	// two overview searches; each kept activity goes to activityDetails. Codes restart from 2
	// below this node, so a failure under an activity reports a code starting with 2, not with
	// 1_2.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelTree.class);
		node.setOutputMetaclass(IActivity.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Activity details (2)
			activityDetails(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Activity details (2)
 */
private void activityDetails(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Adds no node of its own: it passes the activity, its index and depth, and the context
	// straight to activitySection, and maps exceptions other than TemplateNodeException to code 2.
	try {
		// Section (2.1)
		activitySection(selectedNode,index,depth,iterationContext);
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1)
 */
private void activitySection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins one bookmarked section per activity, headed by the text [Activity]: $Name in the
	// Titre n+1 style, then writes eight parts in fixed order: description notes, workflow,
	// responsibilities, incoming events, outgoing events, actions, object nodes and structured
	// nodes. Every part receives the same activity, index, depth and iteration context, and
	// reordering the calls reorders the parts in the output.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		// This is the only node in the class that calls setBookmark(true); no other section sets a
		// bookmark.
		node.setBookmark(true);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","[Activity]: $Name");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n+1");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.1)
		activityDescriptionNavigation(selectedNode,index,depth,iterationContext);
		// Section (2.1.2)
		activityWorkflowSection(selectedNode,index,depth,iterationContext);
		// Section (2.1.3)
		responsibilitiesSection(selectedNode,index,depth,iterationContext);
		// Section (2.1.4)
		incomingEventsSection(selectedNode,index,depth,iterationContext);
		// Section (2.1.5)
		outgoingEventsSection(selectedNode,index,depth,iterationContext);
		// Section (2.1.6)
		actionsSection(selectedNode,index,depth,iterationContext);
		// Section (2.1.7)
		nodesSection(selectedNode,index,depth,iterationContext);
		// Section (2.1.8)
		structuredNodesSection(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.1)
 */
private void activityDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Finds the INote elements named description by a NoteNavigation node taking the activity as
	// an IModelElement, unsorted, filters out nodoc notes, and writes each kept note as a
	// paragraph. With no such note nothing is written; with two, two paragraphs follow each other
	// with index 0 and 1 and depth 2.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.1.1)
			activityDescriptionParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.1.1)
 */
private void activityDescriptionParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one note as a paragraph in the Texte style whose text is the $Content token, with the
	// note passed in as selectedNode. removeEmptyParagraph is false here, unlike the container
	// paragraphs whose own text is empty. Failures are reported as 2_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1.2)
 */
private void activityWorkflowSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins the Activity workflow subsection in the Titre n+1 style, the same style as the
	// activity heading, around the diagram search, then ends it. The diagram search is its only
	// child.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Activity workflow");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n+1");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.2.1)
		workflowDiagramNavigation(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.2.1)
 */
private void workflowDiagramNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Follows the relation named product from the activity to IActivityDiagram elements with a
	// SmartNavigation node, unsorted and with both stereotype settings set to None. For every kept
	// diagram, its description notes are written first and then the diagram itself, both between
	// the same addContext and removeContext.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IActivityDiagram.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		// The relation is given by name; the other SmartNavigation nodes here use OwnedGroup and
		// Called.
		node.setParameter("relation","product");
		node.setParameter("sequenceMode",true);
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Navigation (2.1.2.1.1)
			workflowDiagramDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Diagram (2.1.2.1.2)
			workflowDiagramCaption(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.2.1.1)
 */
private void workflowDiagramDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// The same description-note search used for the activity, applied to one diagram: each kept
	// note of the diagram becomes a paragraph placed before the diagram picture. index and depth
	// here count the notes, not the diagrams.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.2.1.1.1)
			workflowDiagramDescriptionParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.2.1.1.1)
 */
private void workflowDiagramDescriptionParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one diagram note as a Texte paragraph from the $Content token, removeEmptyParagraph
	// false, with no children; failures are reported as 2_1_2_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_2_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Diagram (2.1.2.1.2)
 */
private void workflowDiagramCaption(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Produces the diagram node for the diagram passed in, in a Texte paragraph, with a caption
	// text made of a colon followed by the $Name token. Only these two parameters are set on it;
	// it has no children and reports failures as 2_1_2_1_2.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
		node.setContext(activationContext);
		node.setParameter("paragraphStyle","Texte");
		// The caption text holds the token; the diagram name is not looked up in this method.
		node.setParameter("caption",": $Name");
		IProductionBehavior diagramBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		diagramBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (diagramBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_2_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1.3)
 */
private void responsibilitiesSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins a numbered Responsibilities section in the Titre n style, writes the introductory
	// paragraph and then the two-column partition table inside it, and ends it. Both children
	// search the same OwnedGroup relation on their own, so each one runs its own navigation.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Responsibilities");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Paragraph (2.1.3.1)
		responsibilitiesParagraph(selectedNode,index,depth,iterationContext);
		// Table (2.1.3.2)
		responsibilitiesTable(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.3.1)
 */
private void responsibilitiesParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// A container paragraph in the Texte style with empty text and removeEmptyParagraph true; its
	// content comes from partitionNavigation, which writes the introductory sentence once per kept
	// partition.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",true);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.3.1.1)
		partitionNavigation(selectedNode,index,depth,iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.3.1.1)
 */
private void partitionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Follows the OwnedGroup relation from the activity to its IActivityPartition elements with a
	// SmartNavigation node and calls partitionList once per kept partition. Example: three
	// partitions, none stereotyped nodoc, give three calls with index 0, 1 and 2 and depth 3.
	// partitionTableNavigation runs the same search again for the table rows.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IActivityPartition.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("relation","OwnedGroup");
		node.setParameter("sequenceMode",true);
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// CommaSeparatedList (2.1.3.1.1.1)
			partitionList(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * CommaSeparatedList (2.1.3.1.1.1)
 */
private void partitionList(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// One comma-separated-list node per partition whose start separator holds the sentence
	// pointing to the table, with empty text and empty separator and end separator. It has no
	// children; failures are reported as 2_1_3_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("startSeparator","This section enumerates the responsibilities involved in the process (see the table below).");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("separator","");
		node.setParameter("endSeparator","");
		IProductionBehavior commaSeparatedListBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (commaSeparatedListBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Table (2.1.3.2)
 */
private void responsibilitiesTable(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Configures a horizontal table with a header row, centred headers, BOTH table alignment and
	// the ListeclaireAccent1 style. All fifty header slots, headerTitle0 to headerTitle49, are
	// set, but only headerTitle0 (Responsibility) and headerTitle1 (Description) hold text. The
	// table is begun, filled by partitionTableNavigation, and ended.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		node.setContext(activationContext);
		node.setParameter("headerTitle39","");
		node.setParameter("headerTitle38","");
		node.setParameter("headerTitle36","");
		node.setParameter("headerTitle37","");
		node.setParameter("headerTitle34","");
		node.setParameter("headerTitle35","");
		node.setParameter("headerTitle32","");
		node.setParameter("tableWithHeader",true);
		node.setParameter("headerTitle33","");
		node.setParameter("headerTitle30","");
		node.setParameter("headerTitle31","");
		node.setParameter("headerAlignment","CENTER");
		node.setParameter("tableStyle","ListeclaireAccent1");
		node.setParameter("headerTitle28","");
		node.setParameter("headerTitle27","");
		node.setParameter("headerTitle29","");
		node.setParameter("headerTitle23","");
		node.setParameter("headerTitle24","");
		node.setParameter("headerTitle25","");
		node.setParameter("headerTitle26","");
		node.setParameter("headerTitle20","");
		node.setParameter("horizontal",true);
		node.setParameter("headerTitle21","");
		node.setParameter("headerTitle22","");
		node.setParameter("headerTitle19","");
		node.setParameter("headerTitle18","");
		node.setParameter("headerTitle17","");
		node.setParameter("headerTitle16","");
		node.setParameter("headerTitle10","");
		node.setParameter("headerTitle11","");
		node.setParameter("headerTitle14","");
		node.setParameter("headerTitle15","");
		node.setParameter("headerTitle0","Responsibility");
		node.setParameter("headerTitle12","");
		node.setParameter("headerTitle1","Description");
		node.setParameter("headerTitle13","");
		node.setParameter("headerTitle2","");
		node.setParameter("headerTitle3","");
		node.setParameter("headerTitle4","");
		node.setParameter("headerTitle5","");
		node.setParameter("headerTitle6","");
		node.setParameter("headerTitle7","");
		node.setParameter("headerTitle8","");
		node.setParameter("headerTitle9","");
		node.setParameter("headerTitle49","");
		// nbLines is 2, the same as the number of non-empty header titles and the number of
		// distinct columnIndex values, 0 and 1, used by the cells below.
		node.setParameter("nbLines",2);
		node.setParameter("caption","");
		node.setParameter("headerTitle40","");
		node.setParameter("tableAlignment","BOTH");
		node.setParameter("headerTitle42","");
		node.setParameter("headerTitle41","");
		node.setParameter("headerTitle44","");
		node.setParameter("headerTitle43","");
		node.setParameter("headerTitle46","");
		node.setParameter("headerTitle45","");
		node.setParameter("headerTitle48","");
		node.setParameter("headerTitle47","");
		IProductionBehavior tableBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.3.2.1)
		partitionTableNavigation(selectedNode,index,depth,iterationContext);
		if (tableBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.3.2.1)
 */
private void partitionTableNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Repeats the OwnedGroup search of partitionNavigation and, for each kept partition, writes
	// the name cell in column 0 and then the description notes in column 1. A partition with no
	// description note gets only its column 0 cell; one with two notes gets two column 1 cells.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IActivityPartition.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("relation","OwnedGroup");
		node.setParameter("sequenceMode",true);
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.3.2.1.1)
			partitionNameCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.3.2.1.2)
			partitionDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.3.2.1.1)
 */
private void partitionNameCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the partition's $Name token into column 0, left aligned, in the Normal paragraph
	// style with insertionEnabled true. It has no children; failures are reported as 2_1_3_2_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",0);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.3.2.1.2)
 */
private void partitionDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the partition's description notes and passes each to the column 1 cell, so the
	// number of column 1 cells for a partition equals the number of its kept notes. The note's
	// index and depth count notes, not partitions.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.3.2.1.2.1)
			partitionDescriptionCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_2_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.3.2.1.2.1)
 */
private void partitionDescriptionCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one partition note's $Content token into column 1, left aligned, Normal style, with
	// the note passed in as selectedNode; failures are reported as 2_1_3_2_1_2_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		// columnIndex 1 pairs with headerTitle1, Description, in responsibilitiesTable.
		node.setParameter("columnIndex",1);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_3_2_1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1.4)
 */
private void incomingEventsSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins a numbered Incoming Events section in the Titre n style around an introductory
	// paragraph and a Name and Description table, then ends it. Both children look for
	// IAcceptSignalAction elements in the same activity, each with its own search.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Incoming Events");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Paragraph (2.1.4.1)
		incomingEventsParagraph(selectedNode,index,depth,iterationContext);
		// Table (2.1.4.2)
		incomingEventsTable(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.4.1)
 */
private void incomingEventsParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// A container paragraph in the Texte style with empty text and removeEmptyParagraph true,
	// filled by acceptSignalNavigation with one introductory list node per accept-signal action
	// found.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",true);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.4.1.1)
		acceptSignalNavigation(selectedNode,index,depth,iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.4.1.1)
 */
private void acceptSignalNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// SmartFinder search from the activity for IAcceptSignalAction elements, unsorted, with the
	// three stereotype settings set to None. Unlike the activity searches, the input metaclass
	// here is IActivity rather than IModelTree. After nodoc filtering, acceptSignalList is called
	// once per kept action.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IAcceptSignalAction.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// CommaSeparatedList (2.1.4.1.1.1)
			acceptSignalList(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * CommaSeparatedList (2.1.4.1.1.1)
 */
private void acceptSignalList(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// One comma-separated-list node per accept-signal action whose start separator holds the
	// sentence introducing incoming events; text, separator and end separator are empty. Failures
	// are reported as 2_1_4_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("startSeparator","This section describes the incoming events occurred in the process.");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("separator","");
		node.setParameter("endSeparator","");
		IProductionBehavior commaSeparatedListBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (commaSeparatedListBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Table (2.1.4.2)
 */
private void incomingEventsTable(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Configures the same table settings as responsibilitiesTable, except that headerTitle0 is
	// Name instead of Responsibility; headerTitle1 is Description and the other forty-eight slots
	// are empty. nbLines is 2, matching the two cell columns, 0 and 1, used by the accept-signal
	// rows.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		node.setContext(activationContext);
		node.setParameter("headerTitle39","");
		node.setParameter("headerTitle38","");
		node.setParameter("headerTitle36","");
		node.setParameter("headerTitle37","");
		node.setParameter("headerTitle34","");
		node.setParameter("headerTitle35","");
		node.setParameter("headerTitle32","");
		node.setParameter("tableWithHeader",true);
		node.setParameter("headerTitle33","");
		node.setParameter("headerTitle30","");
		node.setParameter("headerTitle31","");
		node.setParameter("headerAlignment","CENTER");
		node.setParameter("tableStyle","ListeclaireAccent1");
		node.setParameter("headerTitle28","");
		node.setParameter("headerTitle27","");
		node.setParameter("headerTitle29","");
		node.setParameter("headerTitle23","");
		node.setParameter("headerTitle24","");
		node.setParameter("headerTitle25","");
		node.setParameter("headerTitle26","");
		node.setParameter("headerTitle20","");
		node.setParameter("horizontal",true);
		node.setParameter("headerTitle21","");
		node.setParameter("headerTitle22","");
		node.setParameter("headerTitle19","");
		node.setParameter("headerTitle18","");
		node.setParameter("headerTitle17","");
		node.setParameter("headerTitle16","");
		node.setParameter("headerTitle10","");
		node.setParameter("headerTitle11","");
		node.setParameter("headerTitle14","");
		node.setParameter("headerTitle15","");
		node.setParameter("headerTitle0","Name");
		node.setParameter("headerTitle12","");
		node.setParameter("headerTitle1","Description");
		node.setParameter("headerTitle13","");
		node.setParameter("headerTitle2","");
		node.setParameter("headerTitle3","");
		node.setParameter("headerTitle4","");
		node.setParameter("headerTitle5","");
		node.setParameter("headerTitle6","");
		node.setParameter("headerTitle7","");
		node.setParameter("headerTitle8","");
		node.setParameter("headerTitle9","");
		node.setParameter("headerTitle49","");
		node.setParameter("nbLines",2);
		node.setParameter("caption","");
		node.setParameter("headerTitle40","");
		node.setParameter("tableAlignment","BOTH");
		node.setParameter("headerTitle42","");
		node.setParameter("headerTitle41","");
		node.setParameter("headerTitle44","");
		node.setParameter("headerTitle43","");
		node.setParameter("headerTitle46","");
		node.setParameter("headerTitle45","");
		node.setParameter("headerTitle48","");
		node.setParameter("headerTitle47","");
		IProductionBehavior tableBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.4.2.1)
		acceptSignalTableNavigation(selectedNode,index,depth,iterationContext);
		if (tableBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.4.2.1)
 */
private void acceptSignalTableNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Repeats the accept-signal search for the table: each kept action gets its name cell in
	// column 0 and then one column 1 cell per kept description note. With no accept-signal actions
	// the loop does not run and the table gets no cells.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IAcceptSignalAction.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.4.2.1.1)
			acceptSignalNameCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.4.2.1.2)
			acceptSignalDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.4.2.1.1)
 */
private void acceptSignalNameCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the action's $Name token into column 0, left aligned, Normal style, with
	// insertionEnabled true; failures are reported as 2_1_4_2_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",0);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.4.2.1.2)
 */
private void acceptSignalDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the accept-signal action's description notes and passes each to
	// acceptSignalDescriptionCell; the same action with two notes yields two column 1 cells with
	// index 0 and 1 and depth 2.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.4.2.1.2.1)
			acceptSignalDescriptionCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_2_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.4.2.1.2.1)
 */
private void acceptSignalDescriptionCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one note's $Content token into column 1, left aligned, Normal style, under the
	// Description header; failures are reported as 2_1_4_2_1_2_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",1);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_4_2_1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1.5)
 */
private void outgoingEventsSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins a numbered Outgoing Events section in the Titre n style, writes an introductory
	// paragraph and a Name and Description table for the ISendSignalAction elements of the
	// activity, and ends it. Its layout matches Incoming Events, with send-signal actions taking
	// the place of accept-signal actions.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Outgoing Events");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Paragraph (2.1.5.1)
		outgoingEventsParagraph(selectedNode,index,depth,iterationContext);
		// Table (2.1.5.2)
		outgoingEventsTable(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.5.1)
 */
private void outgoingEventsParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// A container paragraph in the Texte style with empty text and removeEmptyParagraph true,
	// filled by sendSignalNavigation.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",true);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.5.1.1)
		sendSignalNavigation(selectedNode,index,depth,iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.5.1.1)
 */
private void sendSignalNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// SmartFinder search from the activity for ISendSignalAction elements, unsorted, with all
	// stereotype settings None; after nodoc filtering, sendSignalList is called once per kept
	// action with its position and the kept count.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(ISendSignalAction.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// CommaSeparatedList (2.1.5.1.1.1)
			sendSignalList(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * CommaSeparatedList (2.1.5.1.1.1)
 */
private void sendSignalList(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// One comma-separated-list node per send-signal action whose start separator holds the
	// sentence introducing outgoing events, with empty text, separator and end separator. Failures
	// are reported as 2_1_5_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("startSeparator","This section describes the outgoing events occurred in the process.");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("separator","");
		node.setParameter("endSeparator","");
		IProductionBehavior commaSeparatedListBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (commaSeparatedListBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Table (2.1.5.2)
 */
private void outgoingEventsTable(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Configures the same table as incomingEventsTable: horizontal, with a header row, Name in
	// headerTitle0, Description in headerTitle1, the other header slots empty, nbLines 2, centred
	// headers, BOTH alignment and the ListeclaireAccent1 style. It is begun, filled by
	// sendSignalTableNavigation and ended.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		node.setContext(activationContext);
		node.setParameter("headerTitle39","");
		node.setParameter("headerTitle38","");
		node.setParameter("headerTitle36","");
		node.setParameter("headerTitle37","");
		node.setParameter("headerTitle34","");
		node.setParameter("headerTitle35","");
		node.setParameter("headerTitle32","");
		node.setParameter("tableWithHeader",true);
		node.setParameter("headerTitle33","");
		node.setParameter("headerTitle30","");
		node.setParameter("headerTitle31","");
		node.setParameter("headerAlignment","CENTER");
		node.setParameter("tableStyle","ListeclaireAccent1");
		node.setParameter("headerTitle28","");
		node.setParameter("headerTitle27","");
		node.setParameter("headerTitle29","");
		node.setParameter("headerTitle23","");
		node.setParameter("headerTitle24","");
		node.setParameter("headerTitle25","");
		node.setParameter("headerTitle26","");
		node.setParameter("headerTitle20","");
		node.setParameter("horizontal",true);
		node.setParameter("headerTitle21","");
		node.setParameter("headerTitle22","");
		node.setParameter("headerTitle19","");
		node.setParameter("headerTitle18","");
		node.setParameter("headerTitle17","");
		node.setParameter("headerTitle16","");
		node.setParameter("headerTitle10","");
		node.setParameter("headerTitle11","");
		node.setParameter("headerTitle14","");
		node.setParameter("headerTitle15","");
		node.setParameter("headerTitle0","Name");
		node.setParameter("headerTitle12","");
		node.setParameter("headerTitle1","Description");
		node.setParameter("headerTitle13","");
		node.setParameter("headerTitle2","");
		node.setParameter("headerTitle3","");
		node.setParameter("headerTitle4","");
		node.setParameter("headerTitle5","");
		node.setParameter("headerTitle6","");
		node.setParameter("headerTitle7","");
		node.setParameter("headerTitle8","");
		node.setParameter("headerTitle9","");
		node.setParameter("headerTitle49","");
		node.setParameter("nbLines",2);
		node.setParameter("caption","");
		node.setParameter("headerTitle40","");
		node.setParameter("tableAlignment","BOTH");
		node.setParameter("headerTitle42","");
		node.setParameter("headerTitle41","");
		node.setParameter("headerTitle44","");
		node.setParameter("headerTitle43","");
		node.setParameter("headerTitle46","");
		node.setParameter("headerTitle45","");
		node.setParameter("headerTitle48","");
		node.setParameter("headerTitle47","");
		IProductionBehavior tableBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.5.2.1)
		sendSignalTableNavigation(selectedNode,index,depth,iterationContext);
		if (tableBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.5.2.1)
 */
private void sendSignalTableNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Repeats the send-signal search for the table rows: each kept action gets a column 0 name
	// cell followed by one column 1 cell per kept description note. The name cell always comes
	// before the note cells of the same action.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(ISendSignalAction.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.5.2.1.1)
			sendSignalNameCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.5.2.1.2)
			sendSignalDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.5.2.1.1)
 */
private void sendSignalNameCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the send-signal action's $Name token into column 0, left aligned, Normal style;
	// failures are reported as 2_1_5_2_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",0);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.5.2.1.2)
 */
private void sendSignalDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the send-signal action's description notes and passes each kept one to
	// sendSignalDescriptionCell, which places it in column 1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.5.2.1.2.1)
			sendSignalDescriptionCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_2_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.5.2.1.2.1)
 */
private void sendSignalDescriptionCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one note's $Content token into column 1, left aligned, Normal style with the
	// Policepardfaut character style; failures are reported as 2_1_5_2_1_2_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",1);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_5_2_1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1.6)
 */
private void actionsSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins the numbered Actions section in the Titre n style and runs three searches in a fixed
	// order, opaque actions, then call-behavior actions, then call-operation actions, before
	// ending it. All opaque actions therefore come before any call action, whatever their order in
	// the model. The section has no introductory paragraph or table.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Actions");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.6.1)
		opaqueActionNavigation(selectedNode,index,depth,iterationContext);
		// Navigation (2.1.6.2)
		callBehaviorNavigation(selectedNode,index,depth,iterationContext);
		// Navigation (2.1.6.3)
		callOperationNavigation(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.6.1)
 */
private void opaqueActionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// SmartFinder search from the activity for IOpaqueAction elements, unsorted, with the three
	// stereotype settings None. For each kept action, a subtitle paragraph with its name comes
	// first, then its description notes, both between the same addContext and removeContext.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IOpaqueAction.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.6.1.1)
			opaqueActionNameParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.6.1.2)
			opaqueActionDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.6.1.1)
 */
private void opaqueActionNameParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the opaque action's $Name token as a paragraph in the Soustitre style, with
	// removeEmptyParagraph false; it has no children and reports failures as 2_1_6_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Soustitre");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.6.1.2)
 */
private void opaqueActionDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the opaque action's description notes, drops nodoc ones and writes each kept note
	// as a paragraph right after the action's subtitle.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.6.1.2.1)
			opaqueActionDescriptionParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.6.1.2.1)
 */
private void opaqueActionDescriptionParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one opaque-action note's $Content token as a Texte paragraph with
	// removeEmptyParagraph false; failures are reported as 2_1_6_1_2_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.6.2)
 */
private void callBehaviorNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// SmartFinder search from the activity for ICallBehaviorAction elements. Each kept action gets
	// three children in order: its subtitle, its description notes, and a sentence for each
	// behavior it calls. Example: one call action with one note and one called behavior yields a
	// subtitle, a note paragraph and one sentence.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(ICallBehaviorAction.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.6.2.1)
			callBehaviorNameParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.6.2.2)
			callBehaviorDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.6.2.3)
			calledBehaviorNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.6.2.1)
 */
private void callBehaviorNameParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the call-behavior action's $Name token as a Soustitre paragraph with
	// removeEmptyParagraph false; failures are reported as 2_1_6_2_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Soustitre");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.6.2.2)
 */
private void callBehaviorDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the call-behavior action's description notes and writes each kept note as a
	// paragraph between the action's subtitle and its called-behavior sentence.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.6.2.2.1)
			callBehaviorDescriptionParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_2_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.6.2.2.1)
 */
private void callBehaviorDescriptionParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one call-behavior note's $Content token as a Texte paragraph with
	// removeEmptyParagraph false; failures are reported as 2_1_6_2_2_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_2_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.6.2.3)
 */
private void calledBehaviorNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Follows the relation named Called from the call-behavior action to IBehavior elements with a
	// SmartNavigation node, unsorted, with both stereotype settings None. Each kept behavior
	// yields one sentence paragraph; an action whose search returns nothing gets no sentence.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(ICallBehaviorAction.class);
		node.setOutputMetaclass(IBehavior.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		// The input metaclass here is ICallBehaviorAction, the element handed down by
		// callBehaviorNavigation, not the activity.
		node.setParameter("relation","Called");
		node.setParameter("sequenceMode",true);
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.6.2.3.1)
			calledBehaviorParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_2_3","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.6.2.3.1)
 */
private void calledBehaviorParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes a fixed sentence containing the $Name token as a Texte paragraph with
	// removeEmptyParagraph false. selectedNode here is the behavior found by
	// calledBehaviorNavigation, not the action that calls it.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","This action calls the $Name activity. See the description of this activity for more details.");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_2_3_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.6.3)
 */
private void callOperationNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// SmartFinder search from the activity for ICallOperationAction elements, unsorted; each kept
	// action gets a subtitle paragraph and then its description notes. Unlike call-behavior
	// actions, no search follows from the action to what it calls.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(ICallOperationAction.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.6.3.1)
			callOperationNameParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.6.3.2)
			callOperationDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_3","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.6.3.1)
 */
private void callOperationNameParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the call-operation action's $Name token as a Soustitre paragraph with
	// removeEmptyParagraph false; failures are reported as 2_1_6_3_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Soustitre");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_3_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.6.3.2)
 */
private void callOperationDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the call-operation action's description notes, drops nodoc ones and writes each
	// kept note after the action's subtitle.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// Paragraph (2.1.6.3.2.1)
			callOperationDescriptionParagraph(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_3_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.6.3.2.1)
 */
private void callOperationDescriptionParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one call-operation note's $Content token as a Texte paragraph with
	// removeEmptyParagraph false; failures are reported as 2_1_6_3_2_1, the last code under the
	// Actions section.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",false);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_6_3_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1.7)
 */
private void nodesSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins the numbered Nodes section in the Titre n style around an introductory paragraph and
	// a Name and Description table of the activity's IObjectNode elements, then ends it. As with
	// the events sections, the paragraph and the table each run their own search.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Nodes");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Paragraph (2.1.7.1)
		nodesParagraph(selectedNode,index,depth,iterationContext);
		// Table (2.1.7.2)
		nodesTable(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.7.1)
 */
private void nodesParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// A container paragraph in the Texte style with empty text and removeEmptyParagraph true,
	// filled by objectNodeNavigation with one introductory list node per object node found.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",true);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.7.1.1)
		objectNodeNavigation(selectedNode,index,depth,iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.7.1.1)
 */
private void objectNodeNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// SmartFinder search from the activity for IObjectNode elements, unsorted, with the three
	// stereotype settings None; after nodoc filtering, objectNodeList is called once per kept node
	// with its position and the kept count.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IObjectNode.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// CommaSeparatedList (2.1.7.1.1.1)
			objectNodeList(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * CommaSeparatedList (2.1.7.1.1.1)
 */
private void objectNodeList(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// One comma-separated-list node per object node whose start separator holds the sentence
	// introducing the nodes of the workflow; text, separator and end separator are empty. Failures
	// are reported as 2_1_7_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("startSeparator","This section details nodes involved in the activity workflow.");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("separator","");
		node.setParameter("endSeparator","");
		IProductionBehavior commaSeparatedListBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (commaSeparatedListBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Table (2.1.7.2)
 */
private void nodesTable(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Configures the same two-column table as the events tables, Name in headerTitle0 and
	// Description in headerTitle1 with the other forty-eight header slots empty and nbLines 2,
	// then begins it, fills it through objectNodeTableNavigation and ends it.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		node.setContext(activationContext);
		node.setParameter("headerTitle39","");
		node.setParameter("headerTitle38","");
		node.setParameter("headerTitle36","");
		node.setParameter("headerTitle37","");
		node.setParameter("headerTitle34","");
		node.setParameter("headerTitle35","");
		node.setParameter("headerTitle32","");
		node.setParameter("tableWithHeader",true);
		node.setParameter("headerTitle33","");
		node.setParameter("headerTitle30","");
		node.setParameter("headerTitle31","");
		node.setParameter("headerAlignment","CENTER");
		node.setParameter("tableStyle","ListeclaireAccent1");
		node.setParameter("headerTitle28","");
		node.setParameter("headerTitle27","");
		node.setParameter("headerTitle29","");
		node.setParameter("headerTitle23","");
		node.setParameter("headerTitle24","");
		node.setParameter("headerTitle25","");
		node.setParameter("headerTitle26","");
		node.setParameter("headerTitle20","");
		node.setParameter("horizontal",true);
		node.setParameter("headerTitle21","");
		node.setParameter("headerTitle22","");
		node.setParameter("headerTitle19","");
		node.setParameter("headerTitle18","");
		node.setParameter("headerTitle17","");
		node.setParameter("headerTitle16","");
		node.setParameter("headerTitle10","");
		node.setParameter("headerTitle11","");
		node.setParameter("headerTitle14","");
		node.setParameter("headerTitle15","");
		node.setParameter("headerTitle0","Name");
		node.setParameter("headerTitle12","");
		node.setParameter("headerTitle1","Description");
		node.setParameter("headerTitle13","");
		node.setParameter("headerTitle2","");
		node.setParameter("headerTitle3","");
		node.setParameter("headerTitle4","");
		node.setParameter("headerTitle5","");
		node.setParameter("headerTitle6","");
		node.setParameter("headerTitle7","");
		node.setParameter("headerTitle8","");
		node.setParameter("headerTitle9","");
		node.setParameter("headerTitle49","");
		node.setParameter("nbLines",2);
		node.setParameter("caption","");
		node.setParameter("headerTitle40","");
		node.setParameter("tableAlignment","BOTH");
		node.setParameter("headerTitle42","");
		node.setParameter("headerTitle41","");
		node.setParameter("headerTitle44","");
		node.setParameter("headerTitle43","");
		node.setParameter("headerTitle46","");
		node.setParameter("headerTitle45","");
		node.setParameter("headerTitle48","");
		node.setParameter("headerTitle47","");
		IProductionBehavior tableBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.7.2.1)
		objectNodeTableNavigation(selectedNode,index,depth,iterationContext);
		if (tableBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.7.2.1)
 */
private void objectNodeTableNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Repeats the object-node search for the table rows: each kept node gets a column 0 name cell
	// and then one column 1 cell per kept description note. A node with no note gets only its name
	// cell.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IObjectNode.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.7.2.1.1)
			objectNodeNameCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.7.2.1.2)
			objectNodeDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.7.2.1.1)
 */
private void objectNodeNameCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the object node's $Name token into column 0, left aligned, in the Normal style with
	// the Policepardfaut character style; failures are reported as 2_1_7_2_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",0);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.7.2.1.2)
 */
private void objectNodeDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the object node's description notes and passes each kept one to
	// objectNodeDescriptionCell for column 1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.7.2.1.2.1)
			objectNodeDescriptionCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_2_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.7.2.1.2.1)
 */
private void objectNodeDescriptionCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one object-node note's $Content token into column 1, left aligned, Normal style;
	// failures are reported as 2_1_7_2_1_2_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Normal");
		// The character style is the text None here, whereas the partition and signal description
		// cells set Policepardfaut.
		node.setParameter("characterStyle","None");
		node.setParameter("columnIndex",1);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_7_2_1_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Section (2.1.8)
 */
private void structuredNodesSection(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Begins the numbered Structured Activity Nodes section in the Titre n style, writes an
	// introductory paragraph and a three-column table of the activity's IStructuredActivityNode
	// elements, and ends it. It is the last of the eight parts written inside each activity
	// section.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		node.setContext(activationContext);
		node.setParameter("startOnNewPage",false);
		node.setParameter("text","Structured Activity Nodes");
		node.setParameter("removeEmptySection",true);
		node.setParameter("sectionStyle","Titre n");
		node.setParameter("numbering",true);
		node.setParameter("showIcon",false);
		node.setParameter("alternativeText","");
		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Paragraph (2.1.8.1)
		structuredNodesParagraph(selectedNode,index,depth,iterationContext);
		// Table (2.1.8.2)
		structuredNodesTable(selectedNode,index,depth,iterationContext);
		if (sectionBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8","Process",e.getLocalizedMessage());
	}
}
/**
 * Paragraph (2.1.8.1)
 */
private void structuredNodesParagraph(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// A container paragraph in the Texte style with empty text and removeEmptyParagraph true,
	// filled by structuredNodeNavigation.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("paragraphStyle","Texte");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("removeEmptyParagraph",true);
		IProductionBehavior paragraphBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.8.1.1)
		structuredNodeNavigation(selectedNode,index,depth,iterationContext);
		if (paragraphBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.8.1.1)
 */
private void structuredNodeNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// SmartFinder search from the activity for IStructuredActivityNode elements, unsorted, with
	// the stereotype settings None; after nodoc filtering, structuredNodeList is called once per
	// kept node.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IStructuredActivityNode.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// CommaSeparatedList (2.1.8.1.1.1)
			structuredNodeList(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * CommaSeparatedList (2.1.8.1.1.1)
 */
private void structuredNodeList(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// One comma-separated-list node per structured node whose start separator holds the sentence
	// introducing the structured nodes; text, separator and end separator are empty. Failures are
	// reported as 2_1_8_1_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		node.setContext(activationContext);
		node.setParameter("text","");
		node.setParameter("startSeparator","This section details structured activity nodes involved in the activity workflow.");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("separator","");
		node.setParameter("endSeparator","");
		IProductionBehavior commaSeparatedListBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (commaSeparatedListBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_1_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * Table (2.1.8.2)
 */
private void structuredNodesTable(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Configures a three-column variant of the other tables: Name in headerTitle0, Kind in
	// headerTitle1 and Description in headerTitle2, the other forty-seven slots empty, with the
	// same header, alignment and style settings. It is begun, filled by
	// structuredNodeTableNavigation and ended.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		node.setContext(activationContext);
		node.setParameter("headerTitle39","");
		node.setParameter("headerTitle38","");
		node.setParameter("headerTitle36","");
		node.setParameter("headerTitle37","");
		node.setParameter("headerTitle34","");
		node.setParameter("headerTitle35","");
		node.setParameter("headerTitle32","");
		node.setParameter("tableWithHeader",true);
		node.setParameter("headerTitle33","");
		node.setParameter("headerTitle30","");
		node.setParameter("headerTitle31","");
		node.setParameter("headerAlignment","CENTER");
		node.setParameter("tableStyle","ListeclaireAccent1");
		node.setParameter("headerTitle28","");
		node.setParameter("headerTitle27","");
		node.setParameter("headerTitle29","");
		node.setParameter("headerTitle23","");
		node.setParameter("headerTitle24","");
		node.setParameter("headerTitle25","");
		node.setParameter("headerTitle26","");
		node.setParameter("headerTitle20","");
		node.setParameter("horizontal",true);
		node.setParameter("headerTitle21","");
		node.setParameter("headerTitle22","");
		node.setParameter("headerTitle19","");
		node.setParameter("headerTitle18","");
		node.setParameter("headerTitle17","");
		node.setParameter("headerTitle16","");
		node.setParameter("headerTitle10","");
		node.setParameter("headerTitle11","");
		node.setParameter("headerTitle14","");
		node.setParameter("headerTitle15","");
		node.setParameter("headerTitle0","Name");
		node.setParameter("headerTitle12","");
		// Kind sits at index 1 and pushes Description to index 2, which is why the description
		// cell below uses columnIndex 2 instead of 1.
		node.setParameter("headerTitle1","Kind");
		node.setParameter("headerTitle13","");
		node.setParameter("headerTitle2","Description");
		node.setParameter("headerTitle3","");
		node.setParameter("headerTitle4","");
		node.setParameter("headerTitle5","");
		node.setParameter("headerTitle6","");
		node.setParameter("headerTitle7","");
		node.setParameter("headerTitle8","");
		node.setParameter("headerTitle9","");
		node.setParameter("headerTitle49","");
		// nbLines is 3 here, against 2 in the other tables, matching the three header titles and
		// the column indexes 0, 1 and 2 used by the cells.
		node.setParameter("nbLines",3);
		node.setParameter("caption","");
		node.setParameter("headerTitle40","");
		node.setParameter("tableAlignment","BOTH");
		node.setParameter("headerTitle42","");
		node.setParameter("headerTitle41","");
		node.setParameter("headerTitle44","");
		node.setParameter("headerTitle43","");
		node.setParameter("headerTitle46","");
		node.setParameter("headerTitle45","");
		node.setParameter("headerTitle48","");
		node.setParameter("headerTitle47","");
		IProductionBehavior tableBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		// Navigation (2.1.8.2.1)
		structuredNodeTableNavigation(selectedNode,index,depth,iterationContext);
		if (tableBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.8.2.1)
 */
private void structuredNodeTableNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Repeats the structured-node search for the table rows: each kept node gets a name cell in
	// column 0, a kind cell in column 1, and then one column 2 cell per kept description note.
	// Example: a node with no note produces two cells; one with a single note produces three.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		node.setContext(activationContext);
		node.setInputMetaclass(IActivity.class);
		node.setOutputMetaclass(IStructuredActivityNode.class);
		node.setParameter("sort",false);
		node.setParameter("outputStereotype","None");
		node.setParameter("sequenceMode",true);
		node.setParameter("parentFilterStereotype","None");
		node.setParameter("inputStereotype","None");
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.8.2.1.1)
			structuredNodeNameCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// TableCell (2.1.8.2.1.2)
			structuredNodeKindCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			// Navigation (2.1.8.2.1.3)
			structuredNodeDescriptionNavigation(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_2_1","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.8.2.1.1)
 */
private void structuredNodeNameCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the structured node's $Name token into column 0, left aligned, Normal style; failures
	// are reported as 2_1_8_2_1_1.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Name");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",0);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_2_1_1","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.8.2.1.2)
 */
private void structuredNodeKindCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes the $Class token into column 1, under the Kind header, left aligned, Normal style;
	// this is the only cell in the class whose text is $Class. Failures are reported as
	// 2_1_8_2_1_2.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Class");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","Policepardfaut");
		node.setParameter("columnIndex",1);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_2_1_2","Process",e.getLocalizedMessage());
	}
}
/**
 * Navigation (2.1.8.2.1.3)
 */
private void structuredNodeDescriptionNavigation(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Collects the structured node's description notes and passes each kept note to
	// structuredNodeDescriptionCell; the notes' index and depth count notes of this one node.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);
		node.setParameter("noteName","description");
		node.setParameter("sort",false);
		node.setParameter("sequenceMode",true);
		INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList<IElement> outputElements = navigationBehavior.navigate(node, selectedNode, index, depth, iterationContext);
		filterNodoc(outputElements);
		for (int outputIndex = 0; outputIndex < outputElements.size(); outputIndex++) {
			IterationContext outputIterationContext = new IterationContext(outputElements.get(outputIndex));
			iterationContext.addContext(outputIterationContext);
			// TableCell (2.1.8.2.1.3.1)
			structuredNodeDescriptionCell(outputElements.get(outputIndex),outputIndex,outputElements.size(),iterationContext);
			iterationContext.removeContext();
		}
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_2_1_3","Process",e.getLocalizedMessage());
	}
}
/**
 * TableCell (2.1.8.2.1.3.1)
 */
private void structuredNodeDescriptionCell(IElement selectedNode, int index, int depth, IterationContext iterationContext) throws TemplateNodeException{
	// Writes one structured-node note's $Content token left aligned in the Normal style, with the
	// character style set to the text None as in the object-node description cell; failures are
	// reported as 2_1_8_2_1_3_1, the deepest code in the class.
	try {
		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);
		node.setParameter("insertionEnabled",true);
		node.setParameter("alignment","LEFT");
		node.setParameter("text","$Content");
		node.setParameter("paragraphStyle","Normal");
		node.setParameter("characterStyle","None");
		// Column 2 pairs with headerTitle2, Description, in structuredNodesTable.
		node.setParameter("columnIndex",2);
		IProductionBehavior tableCellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(node, selectedNode, index, depth, iterationContext);
		if (tableCellBehavior.endProduction(node,iterationContext))
			activationContext.incrementProductionCount();
	} catch (TemplateNodeException tne) {
		throw tne;
	} catch (Exception e) {
		logger.debug(e);
		throw new TemplateNodeException("2_1_8_2_1_3_1","Process",e.getLocalizedMessage());
	}
}
}
