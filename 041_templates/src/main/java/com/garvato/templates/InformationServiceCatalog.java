/*
 * Builds a catalog document from model elements by driving generic template nodes directly from
 * code. For each element passed to activate, a root node opens and one numbered section is
 * written. Every interface found from that element with the configured output stereotype then gets
 * its own section, holding a bulleted attribute list and description paragraphs. Each private
 * produce method configures one fresh NodeInstance and does one of two things: it brackets its
 * children between beginProduction and endProduction, or it navigates to a list of model elements,
 * drops those stereotyped "nodoc", and calls the next method once per remaining element. All nodes
 * share the single ActivationContext built in the constructor, which counts every endProduction
 * that returns true. Non-template failures are wrapped in a TemplateNodeException whose
 * underscore-separated code marks the method where they were first caught.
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
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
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
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Implements ITemplate so the host can read its name and parameters and call activate. One
 * instance owns one activation context, and every activate call reconfigures that same context.
 */
public  class InformationServiceCatalog implements ITemplate {

	/**
	 * Shared by every node instance this class configures. It holds the ten parameters registered
	 * in the constructor plus the target, mode, content plan and revisions set by activate. It
	 * also counts the productions whose endProduction returned true.
	 */
	private ActivationContext activationContext;
	/**
	 * Fetched from DocumentPublisherLogger in the constructor. It records the start and end of
	 * activate and, at debug level, every non-template exception before it is wrapped.
	 */
	private Logger logger;
	
	
	
	
	/**
	 * Registers a NodeInstance for each node type with the process-wide NodeManager singleton. The
	 * constructor calls it before anything else. It runs on every construction, so a second
	 * instance registers the same types again, and how repeats are treated is left to NodeManager.
	 */
	private void loadAllNodes(){
		// The manager is a singleton, so registrations made here are visible beyond this template
		// instance.
		NodeManager manager = NodeManager.getInstance();
		
		// Fourteen types are collected, and the loop below registers them in exactly this
		// insertion order.
		AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();
		nodeTypes.add(new RootType());
		nodeTypes.add(new SmartFinderType());
		nodeTypes.add(new ListItemType());
		nodeTypes.add(new ParagraphType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new ProcedureType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new TaggedValueNavigationType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new CommaSeparatedListType());
		nodeTypes.add(new NoteNavigationType());
		nodeTypes.add(new NodeCallType());
		nodeTypes.add(new ListType());
		nodeTypes.add(new CharacterType());
	
		// Each type is wrapped in its own NodeInstance built from the type object. The produce
		// methods differ: they create empty instances and name the type by a class-name string.
		for (INodeType nodeType : nodeTypes) {
			manager.registerNode(new NodeInstance(nodeType));
		}
	}
	
	/**
	 * Remove from the elements list given in parameters elements stereotyped "nodoc".
	 * @param elements
	 */
	protected void filterNodoc(AbstractList<IElement> elements)
	{
		// Must do a copy to be able to modify the list (ConcurrentModificationException)
		ArrayList<IElement> copyElements = new ArrayList<IElement>(elements);
		// The loop walks a snapshot while removing from the original list, which keeps the
		// for-each iterator valid. Duplicates are handled one entry at a time: an element listed
		// twice with the stereotype appears twice in the copy, each pass removes one occurrence,
		// and both disappear.
		for (IElement elem : copyElements)
		{
			// Elements that are not IModelElement cannot be checked and always stay. Removal goes
			// by equals, first match first, and kept elements keep their relative order. Example:
			// [A, B(nodoc), C] becomes [A, C], and an empty list stays empty.
			if ( (elem instanceof IModelElement) && ((IModelElement)elem).isStereotyped("nodoc") )
				elements.remove(elem);
		}
	}
	
	/**
	 * Prepares everything activate relies on: node types registered, the logger fetched, and a
	 * fresh ActivationContext filled with the template's parameter set.
	 */
	public InformationServiceCatalog() {
		
		// Comes first, so the node types are registered before the logger, the context or any node
		// is touched.
		loadAllNodes();
		
		// Kept in a field because activate and every produce method log through it.
		logger = DocumentPublisherLogger.getInstance();
		// Created once and never replaced; every later activate call sets its target, mode,
		// content and revisions on this same object.
		activationContext = new ActivationContext();
		// Ten parameters follow, each built from three strings. getParameter and getParameters
		// later read them back through this context.
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Corp"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The table-of-contents depth is held as the text "3", like every other parameter value
		// here, not as a number.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents","3"));
		
	}

	/**
	 * Delegates to the activation context; the result for a name that was never registered is
	 * whatever the context returns.
	 */
	public TemplateParameter getParameter(String s) {
		return activationContext.getParameter(s);
	}

	/**
	 * Hands back the context's own list, which holds the ten parameters registered in the
	 * constructor plus anything the context itself adds.
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Concatenates two empty literals, so the description is always the empty string.
	 */
	public String getTemplateDescription() {
		return "" + "";
	}

	/**
	 * A fixed name. The same literal is passed as the source of every TemplateNodeException thrown
	 * in this class.
	 */
	public String getTemplateName() {
		return "InformationServiceCatalog";
	}

	/************************************************************************
	 * 									NODES
	 ************************************************************************/
	
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> elemList, GenerationMode mode, Target target, int titleLevel, AbstractList<DocumentContent> contentPlan, AbstractList<Revision> documentRevisions) 
	throws TemplateNodeException, FormatNotImplementedException {
		
		// Logged before any work starts, so the start time appears even when generation later
		// fails.
		logger.info("InformationServiceCatalog activated at " + Calendar.getInstance().getTime());
		
		// TemplateNodeException from below passes up unchanged, keeping the deeper code. Any other
		// Exception is logged at debug level and rethrown as a TemplateNodeException with code 1,
		// carrying only the localized message. No other Exception type leaves this block.
		try {
		
		// -----< Context and activation >-----
		activationContext.setTargetFormat(target);
		// These setters overwrite whatever a previous activate call left in the shared context.
		// The target format is set on the line just before.
		activationContext.setMode(mode);
		activationContext.setDocumentContent(contentPlan);
		activationContext.setRevisions(documentRevisions);
		
		// Root node
		NodeInstance rootNode = new NodeInstance();
		// The root is the only node configured outside the per-element loop, and its behavior is
		// the only one cast to RootBehavior.
		rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
		rootNode.setContext(activationContext);
		// Fixed root metadata values follow. baseFile and targetFile first get empty placeholders
		// and are set again from the arguments a few lines down.
		rootNode.setParameter("releaseNotes", "");
		rootNode.setParameter("creationDate", "Thu Feb 02 17:46:35 CET 2012");
		rootNode.setParameter("description", "");
		// An opaque serialized string handed to the root node as is. This class never reads it
		// back; the parameters offered to callers come from the constructor instead.
		rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
		rootNode.setParameter("modificationDate", "Wed Jun 29 13:22:39 CEST 2011");
		rootNode.setParameter("baseFile", "");
		rootNode.setParameter("targetFile", "");
		rootNode.setParameter("version", "");
		
		// These calls come after the empty placeholders, so the activate arguments are the last
		// values given for these two keys.
		rootNode.setParameter("targetFile", targetFile);
		rootNode.setParameter("baseFile", baseFile);
			
			
		// Execute production for each selected element
		int nElement = elemList.size();
		// If the root type's behavior is not a RootBehavior, the cast throws ClassCastException.
		// That exception reaches the generic catch and comes out as code 1.
		RootBehavior nb = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
		// One pass per selected element. With an empty elemList, no element is produced and only
		// the closing endProduction call after the loop runs.
		for (int i = 0; i < nElement; i++) {
			// Each top-level element gets a fresh iteration context, so the titleLevel set on it
			// and any frames added below do not carry over to the next element.
			IterationContext context = new IterationContext(elemList.get(i));
			IElement currentElement = elemList.get(i);
			// titleLevel travels on the iteration context, which every nested produce call
			// receives.
			context.setParameter("titleLevel",titleLevel);

			// Root production begins for each element with its index and the total before that
			// element's catalog is written. For three selected elements the calls are 0 of 3, 1 of
			// 3 and 2 of 3.
			nb.beginProduction(rootNode, currentElement, i, nElement, context);
			// The element's catalog content is produced inside the root, after its
			// beginProduction.
			produceCatalog(currentElement, i, nElement, context);
		}
		
		// Called once, after the loop, with a null iteration context, so the root closes a single
		// time however many elements were begun. A true result increments the shared production
		// count, like every other node.
		if (nb.endProduction(rootNode, null)) {
			activationContext.incrementProductionCount();
		}
		
			
		} catch (TemplateNodeException e) { throw e; }
		  catch (Exception e) { logger.debug(e); throw new TemplateNodeException("1", "InformationServiceCatalog", e.getLocalizedMessage()); }
		
		// Reached only when nothing escaped the try block, so a missing completion message means
		// the run ended by exception.
		logger.info("InformationServiceCatalog completed at" + Calendar.getInstance().getTime());
		// The only return statement returns true; every failure is reported by exception instead.
		return true;
	}
	
	
/**
 * Produces one top-level element's content, which is the single service-list section. Its wrapper
 * reuses code 1, the same code activate's own catch uses.
 */
private void produceCatalog(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
		
		try {
// Element, index and total are passed through unchanged from the root loop.
produceServiceListSection(element, elementIndex, nElement, context);		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) { 
			logger.debug(e); 
			throw new TemplateNodeException("1", "InformationServiceCatalog", e.getLocalizedMessage()); 
		}
	}

/**
 * Writes the numbered heading that frames the service list for one top-level element. It fills the
 * section with the services found from that element, then closes it.
 */
private void produceServiceListSection(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance sectionNode = new NodeInstance();
sectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
sectionNode.setContext(activationContext);
// Layout settings: no forced page break, kept even when empty, numbered, no icon, alternative text
// "NA". The per-service sections below differ by removing empty sections and by using an empty
// alternative text.
sectionNode.setParameter("startOnNewPage", false);
sectionNode.setParameter("text", "Liste des Services SI");
sectionNode.setParameter("removeEmptySection", false);
// The heading style name "Titre n+1" is also used by the per-service section.
sectionNode.setParameter("sectionStyle", "Titre n+1");
sectionNode.setParameter("numbering", true);
sectionNode.setParameter("showIcon", false);
sectionNode.setParameter("alternativeText", "NA");

// Begin and end must bracket the child call so that the services are produced inside this section.
IProductionBehavior sb = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
		// Opens the section with the top-level element's own index and total.
		sb.beginProduction(sectionNode, element, elementIndex, nElement, context);
produceServices(element, elementIndex, nElement, context);

// Closes the section with the same iteration context that opened it. A true result increments the
// shared count. A non-template failure in this method surfaces as code 1_1.
if (sb.endProduction(sectionNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Finds the service interfaces reachable from the top-level element. It drops the nodoc ones and
 * produces one section for each interface that remains, in the order the finder returned them.
 */
private void produceServices(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartFinderNode = new NodeInstance();
smartFinderNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
smartFinderNode.setContext(activationContext);
// The finder is configured with IElement as the input metaclass and IInterface as the output
// metaclass.
smartFinderNode.setInputMetaclass(IElement.class);
smartFinderNode.setOutputMetaclass(IInterface.class);
smartFinderNode.setParameter("sort", false);
// The output stereotype is the only stereotype setting that is not the string "None"; the parent
// and input filter stereotypes are both "None".
smartFinderNode.setParameter("outputStereotype", "TogafISService");
// sort false and sequenceMode true are set this way on every navigation node in this class.
smartFinderNode.setParameter("sequenceMode", true);
smartFinderNode.setParameter("parentFilterStereotype", "None");
smartFinderNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior();
			// Navigation receives the top-level element's own index and total, not values from any
			// child.
			AbstractList<IElement> result = nb.navigate(smartFinderNode, element, elementIndex, nElement, context);
			// Filtering mutates the returned list in place, so the loop bounds below count only
			// the kept interfaces.
			filterNodoc(result);
			// Children are numbered within the filtered list. If the finder returns four
			// interfaces and one is nodoc, the remaining three are produced as 0, 1 and 2 of 3.
			for (int i = 0; i < result.size(); i++) {
				// Adds a frame for the current interface before producing it and removes it once
				// that child returns. On a normal return, every add is matched by a remove.
				context.addContext(new IterationContext(result.get(i)));
				produceServiceSection(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Produces one service's section: a numbered heading whose text carries the $Name token, followed
 * by the service body.
 */
private void produceServiceSection(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance sectionNode = new NodeInstance();
sectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
sectionNode.setContext(activationContext);
sectionNode.setParameter("startOnNewPage", false);
// The token is passed to the section behavior as is, inside the heading text.
sectionNode.setParameter("text", "Service SI $Name");
// removeEmptySection is true here, unlike the enclosing list section, so whether an empty service
// section appears is left to the section behavior.
sectionNode.setParameter("removeEmptySection", true);
sectionNode.setParameter("sectionStyle", "Titre n+1");
sectionNode.setParameter("numbering", true);
sectionNode.setParameter("showIcon", false);
sectionNode.setParameter("alternativeText", "");

// Begin and end bracket the body, so the attribute list and the description land inside this
// service's section.
IProductionBehavior pb = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
			pb.beginProduction(sectionNode, element, elementIndex, nElement, context);
produceServiceContent(element, elementIndex, nElement, context);

// A non-template failure in this method surfaces as 1_1_1_1.
if (pb.endProduction(sectionNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("1_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Fixes the order of the service body: the bulleted attribute list first, then the description
 * paragraphs. Swapping the two calls swaps their places in the output. Codes from here down start
 * with 2 and gain one segment per nested call; for example, 2_1_3_1_1 marks the flow-target
 * lookup.
 */
private void produceServiceContent(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
	produceServiceAttributes(element, elementIndex, nElement, context);
	produceDescription(element, elementIndex, nElement, context);		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Opens a single bulleted list for the service and produces fourteen items into it in a fixed
 * order, from type to long-term profile, then closes the list.
 */
private void produceServiceAttributes(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listNode = new NodeInstance();
listNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
listNode.setContext(activationContext);
// The start flag and the Bullet style are the only list settings.
listNode.setParameter("start", true);
listNode.setParameter("listStyle", "Bullet");

IProductionBehavior pb = (IProductionBehavior) listNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listNode, element, elementIndex, nElement, context);
// Items appear in the order of these calls. Each item method begins its list item before looking
// up values, so every label is begun whether or not a value is found.
produceTypeItem(element, elementIndex, nElement, context);
produceContractItem(element, elementIndex, nElement, context);
produceInOutItem(element, elementIndex, nElement, context);
produceSupportedByItem(element, elementIndex, nElement, context);
produceSupportsItem(element, elementIndex, nElement, context);
produceBusinessImportanceItem(element, elementIndex, nElement, context);
produceQualityItem(element, elementIndex, nElement, context);
produceThroughputItem(element, elementIndex, nElement, context);
produceThroughputPeriodItem(element, elementIndex, nElement, context);
produceGrowthItem(element, elementIndex, nElement, context);
produceGrowthPeriodItem(element, elementIndex, nElement, context);
produceServiceTimesItem(element, elementIndex, nElement, context);
produceShortTermProfileItem(element, elementIndex, nElement, context);
produceLongTermProfileItem(element, elementIndex, nElement, context);

// The list closes only after all fourteen items have returned; any exception on the way skips this
// call.
if (pb.endProduction(listNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the level-1 list item that labels the service type, then produces the type values inside
 * it.
 */
private void produceTypeItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Type : ");
// The Normal paragraph style, lev character style and level 1 are shared by all fourteen attribute
// items; only the label text and the value branch differ.
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// Values are produced between begin and end so that they belong to this item.
produceTypeValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up, on the service interface, the tagged value whose name is given below. For each match
 * kept after nodoc filtering, it produces that value's parameters.
 */
private void produceTypeValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
// ITaggedValue output from an IInterface input. The ten tagged-value lookups in this class differ
// only in the name set below.
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_type");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			// A service with no matching tagged value leaves the loop empty, so the Type item
			// holds only its label.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				produceTypeValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows the Actual relation from one tagged value to its tag parameters and writes each
 * parameter as a character run.
 */
private void produceTypeValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
// The input metaclass is ITaggedValue and the output is ITagParameter; both stereotype settings
// are the string "None".
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			// A tagged value with two parameters gives two iterations, 0 of 2 and 1 of 2, each
			// writing its own run. No comma-separated list node wraps them, unlike the dependency
			// branches.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				produceTypeValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes a single character run for the tag parameter passed in, with the $Value token as text and
 * the Accentuation style.
 */
private void produceTypeValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		// The node has no children, so beginProduction is followed directly by endProduction.
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_1_1_1_1, the deepest code in the type branch.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_1_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the Contrat list item and fills it from three sources of contract information.
 */
private void produceContractItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Contrat : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The three sources are used in this order: dependencies via DependsOnDependency, dependencies via
// ImpactedDependency, then notes. All three land in the same list item.
produceContractDependencies(element, elementIndex, nElement, context);
produceContractImpacts(element, elementIndex, nElement, context);
produceContractNotes(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Collects the service's dependencies reached through the DependsOnDependency relation that carry
 * the ContractOf stereotype. For each kept dependency, it produces that dependency's targets.
 */
private void produceContractDependencies(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
// IInterface input and IDependency output. The relation name and the output stereotype are what
// set this lookup apart from the impacts lookup further down.
smartNavigationNode.setInputMetaclass(IInterface.class);
smartNavigationNode.setOutputMetaclass(IDependency.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "ContractOf");
smartNavigationNode.setParameter("relation", "DependsOnDependency");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			// Each dependency becomes its own iteration, with its position counted within the
			// filtered dependency list.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				produceContractDependency(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Wraps the targets of one dependency in a comma-separated list node. The node is created anew for
 * each dependency, so the ", " separator can fall only between names reached through this one
 * dependency.
 */
private void produceContractDependency(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance commaSeparatedListNode = new NodeInstance();
commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
commaSeparatedListNode.setContext(activationContext);
commaSeparatedListNode.setParameter("text", "");
commaSeparatedListNode.setParameter("startSeparator", "");
// The Emphaseple style, ", " separator and empty start and end separators are repeated by every
// comma list here except the in/out flow one.
commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
commaSeparatedListNode.setParameter("separator", ", ");
commaSeparatedListNode.setParameter("endSeparator", "");

IProductionBehavior pb = (IProductionBehavior) commaSeparatedListNode.getNodeType().getNodeBehavior();
		// Children are produced between begin and end so that the list node can place them.
		pb.beginProduction(commaSeparatedListNode, element, elementIndex, nElement, context);
produceContractDependencyTargets(element, elementIndex, nElement, context);

if (pb.endProduction(commaSeparatedListNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * From one dependency, follows DependsOn to the model elements at its other end. It drops nodoc
 * elements and writes each remaining name.
 */
private void produceContractDependencyTargets(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
// IDependency input and IModelElement output; no stereotype filter on either side.
smartNavigationNode.setInputMetaclass(IDependency.class);
smartNavigationNode.setOutputMetaclass(IModelElement.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "DependsOn");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			// If the dependency leads to X and Y, X is produced as 0 of 2 and Y as 1 of 2, inside
			// the same comma list.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				produceContractDependencyTargetName(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the name of one dependency target as a character run. The node has no children, so begin
 * is followed directly by end.
 */
private void produceContractDependencyTargetName(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Name");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_2_1_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_1_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Same shape as the contract dependencies, but follows ImpactedDependency with the ContractOf
 * stereotype.
 */
private void produceContractImpacts(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IInterface.class);
smartNavigationNode.setOutputMetaclass(IDependency.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "ContractOf");
// The relation name is the only setting that differs from the DependsOnDependency contract lookup.
smartNavigationNode.setParameter("relation", "ImpactedDependency");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept dependency is produced with its position in the filtered list.
				produceContractImpact(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_2", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Creates one comma list per impacting dependency, configured exactly like the depends-on contract
 * list.
 */
private void produceContractImpact(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance commaSeparatedListNode = new NodeInstance();
commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
commaSeparatedListNode.setContext(activationContext);
commaSeparatedListNode.setParameter("text", "");
commaSeparatedListNode.setParameter("startSeparator", "");
commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
commaSeparatedListNode.setParameter("separator", ", ");
commaSeparatedListNode.setParameter("endSeparator", "");

IProductionBehavior pb = (IProductionBehavior) commaSeparatedListNode.getNodeType().getNodeBehavior();
		pb.beginProduction(commaSeparatedListNode, element, elementIndex, nElement, context);
// The targets of this one dependency are produced inside the list node.
produceContractImpactTargets(element, elementIndex, nElement, context);

if (pb.endProduction(commaSeparatedListNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_2_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * From an impacting dependency, follows the Impacted relation to model elements. It filters nodoc
 * elements and writes each remaining name.
 */
private void produceContractImpactTargets(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IDependency.class);
smartNavigationNode.setOutputMetaclass(IModelElement.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
// Impacted here pairs with ImpactedDependency in the caller, just as DependsOn pairs with
// DependsOnDependency.
smartNavigationNode.setParameter("relation", "Impacted");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each target gets its own frame and its index among the kept targets.
				produceContractImpactTargetName(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_2_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one impacted-side target's name as a character run.
 */
private void produceContractImpactTargetName(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Name");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_2_2_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_2_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the notes with the configured note name on the service interface and writes the content
 * of each kept note into the Contrat item, after the dependency names.
 */
private void produceContractNotes(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance noteNavigationNode = new NodeInstance();
noteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
noteNavigationNode.setContext(activationContext);
noteNavigationNode.setInputMetaclass(IInterface.class);
// INote output from an IInterface input. Unlike the description lookup, the input here is
// restricted to interfaces.
noteNavigationNode.setOutputMetaclass(INote.class);
noteNavigationNode.setParameter("noteName", "TogafService_contract");
noteNavigationNode.setParameter("sort", false);
noteNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(noteNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			// A service without such a note leaves this loop empty, and the item then holds only
			// the dependency names.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				produceContractNoteContent(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_3", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one note's content as a character run inside the contract item.
 */
private void produceContractNoteContent(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
// The text begins with a space, unlike the other character runs in this class, which start
// directly with their token.
characterNode.setParameter("text", " $Content");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_2_3_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_2_3_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the input/output list item: first the flows reached through ImpactedDependency, then
 * those reached through DependsOnDependency, both filtered on the IOFlow stereotype.
 */
private void produceInOutItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Produits Entrée/Sortie  : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// Flows come before dependencies, so names from the impacted side precede those from the
// depends-on side within the item.
produceInOutFlows(element, elementIndex, nElement, context);
produceInOutDependencies(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Collects the dependencies with the IOFlow stereotype reached through ImpactedDependency, and
 * produces the targets of each kept dependency.
 */
private void produceInOutFlows(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IInterface.class);
smartNavigationNode.setOutputMetaclass(IDependency.class);
smartNavigationNode.setParameter("sort", false);
// IOFlow is the output stereotype shared by both in/out lookups.
smartNavigationNode.setParameter("outputStereotype", "IOFlow");
smartNavigationNode.setParameter("relation", "ImpactedDependency");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each flow dependency becomes its own iteration, counted within the filtered
				// list.
				produceInOutFlow(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Creates one comma list per flow dependency to hold its targets.
 */
private void produceInOutFlow(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance commaSeparatedListNode = new NodeInstance();
commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
commaSeparatedListNode.setContext(activationContext);
commaSeparatedListNode.setParameter("text", "");
commaSeparatedListNode.setParameter("startSeparator", "");
commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
commaSeparatedListNode.setParameter("separator", ", ");
// This is the only comma-list node in this class with a non-empty end separator: five spaces.
commaSeparatedListNode.setParameter("endSeparator", "     ");

IProductionBehavior pb = (IProductionBehavior) commaSeparatedListNode.getNodeType().getNodeBehavior();
		pb.beginProduction(commaSeparatedListNode, element, elementIndex, nElement, context);
// The targets of this one flow are produced inside the list.
produceInOutFlowTargets(element, elementIndex, nElement, context);

if (pb.endProduction(commaSeparatedListNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * From a flow dependency, follows the Impacted relation to model elements, filters nodoc elements
 * and writes each remaining name.
 */
private void produceInOutFlowTargets(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IDependency.class);
smartNavigationNode.setOutputMetaclass(IModelElement.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
// The Impacted relation matches the ImpactedDependency relation the caller used to reach this
// dependency.
smartNavigationNode.setParameter("relation", "Impacted");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each target is produced with its position among the kept targets.
				produceInOutFlowTargetName(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one flow target's name as a character run.
 */
private void produceInOutFlowTargetName(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Name");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_3_1_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_1_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Collects the IOFlow dependencies reached through DependsOnDependency, the second half of the
 * in/out item.
 */
private void produceInOutDependencies(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IInterface.class);
smartNavigationNode.setOutputMetaclass(IDependency.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "IOFlow");
// Same stereotype as the flow lookup above, but the DependsOnDependency relation.
smartNavigationNode.setParameter("relation", "DependsOnDependency");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept dependency is produced in turn, with its filtered index.
				produceInOutDependency(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_2", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Creates one comma list per depends-on flow dependency. Its end separator is empty, unlike that
 * of the impacted-side flows.
 */
private void produceInOutDependency(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance commaSeparatedListNode = new NodeInstance();
commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
commaSeparatedListNode.setContext(activationContext);
commaSeparatedListNode.setParameter("text", "");
commaSeparatedListNode.setParameter("startSeparator", "");
commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
commaSeparatedListNode.setParameter("separator", ", ");
commaSeparatedListNode.setParameter("endSeparator", "");

IProductionBehavior pb = (IProductionBehavior) commaSeparatedListNode.getNodeType().getNodeBehavior();
		pb.beginProduction(commaSeparatedListNode, element, elementIndex, nElement, context);
// The dependency's targets are produced inside this list node.
produceInOutDependencyTargets(element, elementIndex, nElement, context);

if (pb.endProduction(commaSeparatedListNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_2_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * From the dependency, follows DependsOn to model elements, drops nodoc elements and writes each
 * remaining name.
 */
private void produceInOutDependencyTargets(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IDependency.class);
smartNavigationNode.setOutputMetaclass(IModelElement.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
// DependsOn pairs with the DependsOnDependency relation that led here.
smartNavigationNode.setParameter("relation", "DependsOn");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each target is produced with its index within the filtered list.
				produceInOutDependencyTargetName(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_2_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one depends-on target's name as a character run.
 */
private void produceInOutDependencyTargetName(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Name");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_3_2_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_3_2_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the list item naming the services or processes reached from the service through
 * ImpactedDependency with the ServiceProcessSupport stereotype.
 */
private void produceSupportedByItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Est supporté par les Services / Processus : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The single value branch is produced inside the item.
produceSupportingServices(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_4", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Collects the ServiceProcessSupport dependencies reached through ImpactedDependency and produces
 * the targets of each kept dependency.
 */
private void produceSupportingServices(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
// The input metaclass is IElement rather than IInterface, unlike the contract and in/out lookups.
smartNavigationNode.setInputMetaclass(IElement.class);
smartNavigationNode.setOutputMetaclass(IDependency.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "ServiceProcessSupport");
// It uses the same stereotype as the lookup in produceSupportedServices, but the
// ImpactedDependency relation instead of DependsOnDependency.
smartNavigationNode.setParameter("relation", "ImpactedDependency");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept dependency becomes its own iteration.
				produceSupportingService(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_4_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Creates one comma list per support dependency to hold its targets.
 */
private void produceSupportingService(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance commaSeparatedListNode = new NodeInstance();
commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
commaSeparatedListNode.setContext(activationContext);
commaSeparatedListNode.setParameter("text", "");
commaSeparatedListNode.setParameter("startSeparator", "");
commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
commaSeparatedListNode.setParameter("separator", ", ");
commaSeparatedListNode.setParameter("endSeparator", "");

IProductionBehavior pb = (IProductionBehavior) commaSeparatedListNode.getNodeType().getNodeBehavior();
		pb.beginProduction(commaSeparatedListNode, element, elementIndex, nElement, context);
// Targets are produced inside the list, between begin and end.
produceSupportingServiceTargets(element, elementIndex, nElement, context);

if (pb.endProduction(commaSeparatedListNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_4_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * From a support dependency, follows Impacted to model elements, filters nodoc elements and writes
 * each remaining name.
 */
private void produceSupportingServiceTargets(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IDependency.class);
smartNavigationNode.setOutputMetaclass(IModelElement.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Impacted");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// If two of three targets remain after filtering, they are produced as 0 of 2 and
				// 1 of 2.
				produceSupportingServiceTargetName(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_4_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one supporting element's name as a character run.
 */
private void produceSupportingServiceTargetName(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Name");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_4_1_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_4_1_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the list item naming the elements reached through DependsOnDependency with the
 * ServiceProcessSupport stereotype.
 */
private void produceSupportsItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Supporte les Services/Processus : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The item's content comes from a single value branch, produced inside it.
produceSupportedServices(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_5", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Collects the ServiceProcessSupport dependencies reached through DependsOnDependency and produces
 * the targets of each kept dependency.
 */
private void produceSupportedServices(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
// Like the lookup in produceSupportingServices, the input metaclass is IElement.
smartNavigationNode.setInputMetaclass(IElement.class);
smartNavigationNode.setOutputMetaclass(IDependency.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "ServiceProcessSupport");
// DependsOnDependency is the only difference from the navigation configured in
// produceSupportingServices.
smartNavigationNode.setParameter("relation", "DependsOnDependency");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept dependency is produced with its filtered position.
				produceSupportedService(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_5_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Creates one comma list per support dependency reached on the depends-on side.
 */
private void produceSupportedService(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance commaSeparatedListNode = new NodeInstance();
commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
commaSeparatedListNode.setContext(activationContext);
commaSeparatedListNode.setParameter("text", "");
commaSeparatedListNode.setParameter("startSeparator", "");
commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
commaSeparatedListNode.setParameter("separator", ", ");
commaSeparatedListNode.setParameter("endSeparator", "");

IProductionBehavior pb = (IProductionBehavior) commaSeparatedListNode.getNodeType().getNodeBehavior();
		pb.beginProduction(commaSeparatedListNode, element, elementIndex, nElement, context);
// Targets are produced inside the list.
produceSupportedServiceTargets(element, elementIndex, nElement, context);

if (pb.endProduction(commaSeparatedListNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_5_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows DependsOn from a support dependency to model elements, filters nodoc elements and writes
 * each remaining name.
 */
private void produceSupportedServiceTargets(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(IDependency.class);
smartNavigationNode.setOutputMetaclass(IModelElement.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "DependsOn");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each target receives a frame of its own during its production.
				produceSupportedServiceTargetName(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_5_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one supported element's name as a character run.
 */
private void produceSupportedServiceTargetName(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Name");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_5_1_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_5_1_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the business-importance list item and fills it with the values of the matching tagged
 * value.
 */
private void produceBusinessImportanceItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Importance dans le métier : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The tagged-value branch is produced inside this item.
produceBusinessImportanceValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_6", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the tagged value with the name given below on the service interface, and produces the
 * parameters of each kept match.
 */
private void produceBusinessImportanceValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// Only this name differs from the other nine tagged-value lookups.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_businessImportance");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// A service carrying no such tagged value leaves the item with its label alone.
				produceBusinessImportanceValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_6_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual from the tagged value to its parameters and writes each one.
 */
private void produceBusinessImportanceValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
// Actual is the relation used by every tagged-value-to-parameter step in this class.
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Parameters are produced in navigation order, since sort is false.
				produceBusinessImportanceValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_6_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one business-importance parameter as a $Value run in the Accentuation style.
 */
private void produceBusinessImportanceValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_6_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_6_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the quality-of-service list item and fills it from the matching tagged value.
 */
private void produceQualityItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Qualité de service : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The value chain runs inside the item: tagged value, then parameters, then character runs.
produceQualityValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_7", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the quality tagged value by name on the service interface and produces the parameters
 * of each kept match.
 */
private void produceQualityValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// The tagged value name is the only setting specific to this lookup.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_QOS");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced with its filtered index.
				produceQualityValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_7_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual to the parameters of one quality tagged value and writes each one.
 */
private void produceQualityValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// With three parameters, the calls run 0, 1 and 2 of 3, each adding and then
				// removing its own frame.
				produceQualityValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_7_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one quality parameter as a character run.
 */
private void produceQualityValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_7_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_7_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the throughput list item and fills it from the matching tagged value.
 */
private void produceThroughputItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Throughput : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The value branch is produced between the item's begin and end.
produceThroughputValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_8", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the throughput tagged value by the name given below, exactly as spelled, and produces
 * the parameters of each kept match.
 */
private void produceThroughputValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// A model tag spelled differently from this string does not match; the same spelling appears in
// the period lookup.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_troughput");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced in turn.
				produceThroughputValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_8_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual from one throughput tagged value to its parameters and writes each one.
 */
private void produceThroughputValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each parameter is written inside its own frame.
				produceThroughputValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_8_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one throughput parameter as a character run.
 */
private void produceThroughputValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_8_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_8_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the throughput-period list item and fills it from the matching tagged value.
 */
private void produceThroughputPeriodItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Throughput period : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The values are produced inside this item, after its label.
produceThroughputPeriodValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_9", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the throughput-period tagged value by name and produces the parameters of each kept
 * match.
 */
private void produceThroughputPeriodValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// This name shares its spelling with the throughput lookup and adds the Period suffix.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_troughputPeriod");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced with its index among the kept matches.
				produceThroughputPeriodValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_9_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual to the parameters of one throughput-period tagged value and writes each one.
 */
private void produceThroughputPeriodValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Parameters are written in the order navigation returned them.
				produceThroughputPeriodValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_9_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one throughput-period parameter as a character run.
 */
private void produceThroughputPeriodValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_9_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_9_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the growth list item and fills it from the matching tagged value.
 */
private void produceGrowthItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Croissance : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The value branch is produced between begin and end so that it stays within the growth item.
produceGrowthValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_10", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the growth tagged value by name on the service interface and produces the parameters of
 * each kept match.
 */
private void produceGrowthValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// The name is the only setting specific to this lookup.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_growth");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced in turn, with its frame added and then
				// removed.
				produceGrowthValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_10_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual from one growth tagged value to its parameters and writes each one.
 */
private void produceGrowthValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each parameter's position is counted among the kept parameters.
				produceGrowthValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_10_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one growth parameter as a character run.
 */
private void produceGrowthValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_10_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_10_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the growth-period list item and fills it from the matching tagged value.
 */
private void produceGrowthPeriodItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Croissance sur période : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The values are produced inside the item.
produceGrowthPeriodValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_11", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the growth-period tagged value by name and produces the parameters of each kept match.
 */
private void produceGrowthPeriodValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// Only this name sets this lookup apart from the growth lookup above.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_growthPeriod");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced with its filtered index.
				produceGrowthPeriodValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_11_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual to the parameters of one growth-period tagged value and writes each one.
 */
private void produceGrowthPeriodValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Parameters with the nodoc stereotype are gone before this loop runs.
				produceGrowthPeriodValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_11_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one growth-period parameter as a character run.
 */
private void produceGrowthPeriodValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_11_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_11_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the service-hours list item and fills it from the matching tagged value.
 */
private void produceServiceTimesItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Horaires de service : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The value branch runs inside this item.
produceServiceTimesValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_12", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the service-times tagged value by name on the service interface and produces the
 * parameters of each kept match.
 */
private void produceServiceTimesValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// The name is this lookup's only distinct setting.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_serviceTimes");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced in turn.
				produceServiceTimesValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_12_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual from one service-times tagged value to its parameters and writes each one.
 */
private void produceServiceTimesValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each parameter gets its own frame while it is produced.
				produceServiceTimesValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_12_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one service-times parameter as a character run.
 */
private void produceServiceTimesValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_12_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_12_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the short-term peak-profile list item and fills it from the matching tagged value.
 */
private void produceShortTermProfileItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Profile de crète sur court terme : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// The value branch is produced inside the item.
produceShortTermProfileValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_13", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the short-term peak-profile tagged value by name and produces the parameters of each
 * kept match.
 */
private void produceShortTermProfileValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// The long-term lookup differs from this one only in this name.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_peakProfileShortTerm");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced with its filtered index.
				produceShortTermProfileValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_13_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual to the parameters of one short-term profile tagged value and writes each one.
 */
private void produceShortTermProfileValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Parameters are produced in navigation order, each inside its own frame.
				produceShortTermProfileValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_13_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one short-term profile parameter as a character run.
 */
private void produceShortTermProfileValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_13_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_13_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes the last of the fourteen items, the long-term peak profile, and fills it from the
 * matching tagged value.
 */
private void produceLongTermProfileItem(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance listItemNode = new NodeInstance();
listItemNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
listItemNode.setContext(activationContext);
listItemNode.setParameter("text", "Profil de crète sur long terme  : ");
listItemNode.setParameter("paragraphStyle", "Normal");
listItemNode.setParameter("characterStyle", "lev");
listItemNode.setParameter("listLevel", 1);

IProductionBehavior pb = (IProductionBehavior) listItemNode.getNodeType().getNodeBehavior();
		pb.beginProduction(listItemNode, element, elementIndex, nElement, context);
// After this branch returns, the enclosing list is closed by the attribute-list method.
produceLongTermProfileValues(element, elementIndex, nElement, context);

if (pb.endProduction(listItemNode, context)) {activationContext.incrementProductionCount();}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_14", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the long-term peak-profile tagged value by name and produces the parameters of each
 * kept match.
 */
private void produceLongTermProfileValues(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance taggedValueNavigationNode = new NodeInstance();
taggedValueNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
taggedValueNavigationNode.setContext(activationContext);
taggedValueNavigationNode.setInputMetaclass(IInterface.class);
taggedValueNavigationNode.setOutputMetaclass(ITaggedValue.class);
// This is the only setting that differs from the short-term lookup.
taggedValueNavigationNode.setParameter("taggedValueName", "TogafService_peakProfileLongTerm");
taggedValueNavigationNode.setParameter("sort", false);
taggedValueNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) taggedValueNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(taggedValueNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each kept tagged value is produced in turn.
				produceLongTermProfileValue(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_14_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Follows Actual from one long-term profile tagged value to its parameters and writes each one.
 */
private void produceLongTermProfileValue(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance smartNavigationNode = new NodeInstance();
smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
smartNavigationNode.setContext(activationContext);
smartNavigationNode.setInputMetaclass(ITaggedValue.class);
smartNavigationNode.setOutputMetaclass(ITagParameter.class);
smartNavigationNode.setParameter("sort", false);
smartNavigationNode.setParameter("outputStereotype", "None");
smartNavigationNode.setParameter("relation", "Actual");
smartNavigationNode.setParameter("sequenceMode", true);
smartNavigationNode.setParameter("inputStereotype", "None");

INavigationBehavior nb = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(smartNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Each parameter is produced with its index among the kept parameters.
				produceLongTermProfileValueText(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_14_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one long-term profile parameter as a character run.
 */
private void produceLongTermProfileValueText(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance characterNode = new NodeInstance();
characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
characterNode.setContext(activationContext);
characterNode.setParameter("text", "$Value");
characterNode.setParameter("characterStyle", "Accentuation");

IProductionBehavior pb = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
		pb.beginProduction(characterNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_1_14_1_1_1.
if (pb.endProduction(characterNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_1_14_1_1_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Looks up the notes named "description" on the service and writes each kept note as a separate
 * paragraph after the attribute list. No section or list node wraps them.
 */
private void produceDescription(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance noteNavigationNode = new NodeInstance();
noteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
noteNavigationNode.setContext(activationContext);
// The input metaclass is IModelElement rather than IInterface, the only note lookup here with that
// input.
noteNavigationNode.setInputMetaclass(IModelElement.class);
noteNavigationNode.setOutputMetaclass(INote.class);
noteNavigationNode.setParameter("noteName", "description");
noteNavigationNode.setParameter("sort", false);
noteNavigationNode.setParameter("sequenceMode", true);

INavigationBehavior nb = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nb.navigate(noteNavigationNode, element, elementIndex, nElement, context);
			filterNodoc(result);
			// Two description notes give two paragraphs, produced as 0 of 2 and 1 of 2.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				produceDescriptionContent(result.get(i), i, result.size(), context);
				context.removeContext();
			}
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_2", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

/**
 * Writes one description note's content as a paragraph in the Texte style with the Policepardfaut
 * character style.
 */
private void produceDescriptionContent(IElement element, int elementIndex, int nElement, IterationContext context) throws TemplateNodeException {
	
	try {
NodeInstance paragraphNode = new NodeInstance();
paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
paragraphNode.setContext(activationContext);
paragraphNode.setParameter("text", "$Content");
paragraphNode.setParameter("paragraphStyle", "Texte");
paragraphNode.setParameter("characterStyle", "Policepardfaut");
// removeEmptyParagraph is false, so whether a note with empty content still yields a paragraph is
// left to the paragraph behavior with this flag off.
paragraphNode.setParameter("removeEmptyParagraph", false);

IProductionBehavior pb = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
		// A paragraph node with no children: begin is followed directly by end.
		pb.beginProduction(paragraphNode, element, elementIndex, nElement, context);


// A non-template failure here surfaces as 2_2_1, the deepest code in the description branch.
if (pb.endProduction(paragraphNode, context)) {activationContext.incrementProductionCount();}		
	} catch (TemplateNodeException e) { 
		throw e; 
	} catch (Exception e) { 
		logger.debug(e); 
		throw new TemplateNodeException("2_2_1", "InformationServiceCatalog", e.getLocalizedMessage()); 
	}
}

}
