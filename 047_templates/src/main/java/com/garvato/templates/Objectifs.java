/*
 * Generates a document about goals from a model selection by building configured template nodes
 * and driving their behaviors one at a time. Navigation nodes turn one element into a list of
 * related elements, and production nodes emit sections, paragraphs, tables and text between a
 * beginProduction and an endProduction call. activate walks the caller's elements and keeps the
 * requirement containers stereotyped goal_container. For each container it writes the goal
 * section, the goal sections of containers found beneath it, and a sorted goal index. All nodes
 * share the single activationContext, whose production count rises whenever an endProduction
 * returns true, while the IterationContext passed down acts as a stack that each loop pushes
 * before recursing and pops afterwards.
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
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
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
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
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
 * Implements ITemplate. The constructor readies the node types and the default parameters, and
 * activate performs one generation run. Every run on one instance reuses the same
 * activationContext, so the parameters and the production count live there rather than in locals.
 */
public class Objectifs implements ITemplate {

	/**
	 * Holds the ten user-facing parameters and the per-run settings that activate writes into it.
	 * Every node created below receives it through setContext, which makes it the one piece of
	 * state shared across the whole node tree.
	 */
	private ActivationContext activationContext;
	/**
	 * Obtained from DocumentPublisherLogger in the constructor. It records the start and end of
	 * activate at info level, and at debug level it records each exception that is about to be
	 * wrapped in a TemplateNodeException.
	 */
	private Logger logger;

	/**
	 * Registers one NodeInstance per node type, 18 in all, with the singleton NodeManager. Nodes
	 * built later pick their type by a fully qualified class-name string through setNodeTypeClass,
	 * and every type they name (RootType, FilterType, SectionType and the rest) is in this list.
	 * The constructor calls this first, so it runs again for every new Objectifs instance.
	 */
	private void loadAllNodes() {
		NodeManager nodeManager = NodeManager.getInstance();
		// An ArrayList held as AbstractList, the list type the engine API uses for every selection
		// in this class.
		AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();
		nodeTypes.add(new RootType());
		nodeTypes.add(new ReferenceType());
		nodeTypes.add(new TableCellType());
		nodeTypes.add(new SmartFinderType());
		nodeTypes.add(new TableType());
		nodeTypes.add(new DiagramType());
		nodeTypes.add(new ParagraphType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new ProcedureType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new ExternDocumentNavigationType());
		nodeTypes.add(new ExternDocumentType());
		nodeTypes.add(new CommaSeparatedListType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new NoteNavigationType());
		nodeTypes.add(new NodeCallType());
		nodeTypes.add(new FilterType());
		nodeTypes.add(new CharacterType());
		// Each type is wrapped in a fresh NodeInstance before registration, in the order it was
		// added to the list above.
		for (INodeType nodeType: nodeTypes) {
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}
	
	/**
	 * Removes in place every element of selection that is a model element carrying the nodoc
	 * stereotype, so that such elements never reach the loops that follow each navigation.
	 * selection must be modifiable, because remove is called on the very list that navigate
	 * returned.
	 */
	protected void filterNodoc(AbstractList<IElement> selection) {
		// Iterates over a snapshot, because removing from the list that a for-each loop is walking
		// would throw ConcurrentModificationException. For example, [A, B(nodoc), C] is walked in
		// full in the copy while selection shrinks to [A, C].
		AbstractList<IElement> tmpSelection = new ArrayList<IElement>(selection);
		for (IElement element: tmpSelection) {
			// An element that is not an IModelElement fails the instanceof test and is always
			// kept. remove(Object) drops the first equal entry, so an element listed twice is met
			// twice in the copy and both of its entries go.
			if ((element instanceof IModelElement) && ((IModelElement)element).isStereotyped("nodoc"))
				selection.remove(element);
		}
	}

	/**
	 * Registers the node types, fetches the logger, and creates activationContext with ten
	 * template parameters, each with a name, a description and a default value. getParameter and
	 * getParameters only delegate to activationContext, so these ten entries are what they expose.
	 */
	public Objectifs() {
		// Runs first, so the node types are registered before any later node names one of them by
		// class.
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		// The arguments are name, description and default value. For example, the parameter Title
		// has the description Document title and the default Document.
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "ExampleCorp"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The default is kept as the string 3, not as a number. The name contains a space, so a
		// lookup through getParameter must pass exactly TOC Depth.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Looks the name up in activationContext. What comes back for a name other than the ten added
	 * in the constructor depends on ActivationContext.
	 */
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	/**
	 * Returns the list held by activationContext, which is the same object that every node in a
	 * run is given.
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Builds a five-line French description joined by carriage returns alone. The root node's
	 * description parameter in activate holds the same lines separated by \r\n instead.
	 */
	public String getTemplateDescription() {
		String description = "";
		description += "Objectif: Analyse des objectifs.\r";
		description += "Applicable sur: Dossier d'objectifs.\r";
		description += "Quand: Au début d'un projet.\r";
		description += "\r";
		description += "Documente les objectifs.";
		return description;
	}

	/**
	 * The same name is passed as the template argument of every TemplateNodeException thrown
	 * below.
	 */
	public String getTemplateName() {
		return "Objectifs";
	}

	/**
	 * Runs one generation. It copies the target format, mode, content choices and revisions into
	 * activationContext, builds the root node, and then, for each element, begins root production
	 * and processes that element. endProduction on the root runs once, after the loop. The method
	 * returns true whenever it finishes, so failures surface only as exceptions. An empty elements
	 * list skips the loop, but the root's endProduction still runs.
	 */
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> elements, GenerationMode mode, Target target, int titleLevel, AbstractList<ITemplate.DocumentContent> documentContent, AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		// Calendar.getInstance().getTime() supplies the current time for this log line.
		logger.info("Objectifs activated at "+Calendar.getInstance().getTime());
		try {
			// These four settings are stored before any node is built, because every node below is
			// handed this same context through setContext.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);
			// Declared here and assigned from elements.size() once the root parameters are set.
			int size;
			// Root type: Objectifs
			NodeInstance rootNode = new NodeInstance();
			// The root node's type is chosen by its fully qualified class name, which matches the
			// RootType registered in loadAllNodes.
			rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			// Set parameters
			rootNode.setParameter("releaseNotes", "");
			// A fixed string written into the root node, not a time computed at run time.
			rootNode.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			// The same text as getTemplateDescription, but with \r\n line separators.
			rootNode.setParameter("description", "Objectif: Analyse des objectifs.\r\nApplicable sur: Dossier d'objectifs.\r\nQuand: Au début d'un projet.\r\n\r\nDocumente les objectifs.");
			// An opaque encoded block, split across string literals that contain embedded \r\n. It
			// is handed to the root node as it stands, and nothing in this class reads it back.
			rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK"
					+ "\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh"
					+ "\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph"
					+ "\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM"
					+ "\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+"
					+ "\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn"
					+ "\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l"
					+ "\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1"
					+ "\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u"
					+ "\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA"
					+ "\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl"
					+ "\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A"
					+ "\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP"
					+ "\r\nQyBEZXB0aHg=");
			// A fixed string, like creationDate. The version set below is likewise a constant.
			rootNode.setParameter("modificationDate", "Thu Dec 22 17:07:28 CET 2011");
			// Empty placeholders. The same two keys are set again a few lines below, this time to
			// the caller's targetFile and baseFile.
			rootNode.setParameter("baseFile", "");
			rootNode.setParameter("targetFile", "");
			rootNode.setParameter("version", "1.0.0");
			// The caller's paths are set after the empty values, so these are the last values
			// given for the two keys.
			rootNode.setParameter("targetFile", targetFile);
			rootNode.setParameter("baseFile", baseFile);
			// size is read once. The loop then indexes elements by position, so the list must not
			// change during the run.
			size = elements.size();
			// The behavior is cast to RootBehavior, so the class set above must produce one. A
			// mismatch raises ClassCastException, which the generic catch below turns into code 1.
			RootBehavior rootBehavior = (RootBehavior)rootNode.getNodeType().getNodeBehavior();
			// With three elements, for example, i runs through 0, 1 and 2, and each call receives
			// index i and size 3.
			for (int i = 0; i < size; i++) {
				// A fresh context is made for each element and seeded with it. titleLevel is
				// stored on it for the nodes that receive this context.
				IterationContext rootIterationContext = new IterationContext(elements.get(i));
				IElement element0 = elements.get(i);
				rootIterationContext.setParameter("titleLevel", titleLevel);
				// The root's beginProduction runs once per element, while its endProduction runs
				// only once, after the loop.
				rootBehavior.beginProduction(rootNode, element0, i, size, rootIterationContext);
				// Passes the element, its index and the count on to the goal-container walk, which
				// shares this element's root context.
				processFolder(element0, i, size, rootIterationContext);
			}
			// endProduction receives null instead of an iteration context. Its boolean result
			// decides whether the production count is incremented.
			if (rootBehavior.endProduction(rootNode, null))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			// A TemplateNodeException was already tagged by a deeper method, so it passes through
			// unchanged and keeps the innermost code.
			throw tne;
		}
		catch (Exception e) {
			// Any other exception is logged at debug level and replaced by a TemplateNodeException
			// carrying code 1 and the original localized message.
			logger.debug(e);
			throw new TemplateNodeException("1", "Objectifs", e.getLocalizedMessage());
		}
		// Reached only when no exception escaped. The method then always returns true.
		logger.info("Objectifs completed at"+Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * First level of the walk, which delegates the whole element to processGoalContainers. Its own
	 * code 1 applies only to non-template exceptions raised here, since processGoalContainers
	 * wraps its own exceptions as 1_1. For example, a NullPointerException inside
	 * produceTableValueText leaves that method as code 3_1_1_1_2_1 and then passes every level
	 * unchanged.
	 */
	private void processFolder(IElement element0, int i, int size, IterationContext rootIterationContext) throws TemplateNodeException {
		try {
			processGoalContainers(element0, i, size, rootIterationContext);
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Filters the navigation result of element0 down to requirement containers stereotyped
	 * goal_container, then drops the nodoc ones. For each remaining container it then writes, in
	 * order, the container's goal section through processGoal, the goal sections of containers
	 * found beneath it through produceIndexEntries, and its goal index through
	 * produceIndexSection.
	 */
	private void processGoalContainers(IElement element0, int i, int size, IterationContext rootIterationContext) throws TemplateNodeException {
		try {
			// Filter type: FilterType
			NodeInstance filterNode = new NodeInstance();
			// A FilterType node whose input and output metaclass are both IRequirementContainer.
			// The inputStereotype set below to goal_container is the stereotype condition on what
			// passes.
			filterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filterNode.setContext(activationContext);
			filterNode.setInputMetaclass(IRequirementContainer.class);
			filterNode.setOutputMetaclass(IRequirementContainer.class);
			// Set parameters
			filterNode.setParameter("sort", false);
			filterNode.setParameter("nameFilter", "");
			filterNode.setParameter("sequenceMode", true);
			filterNode.setParameter("parentFilterStereotype", "None");
			filterNode.setParameter("inputStereotype", "goal_container");
			INavigationBehavior filterBehavior = (INavigationBehavior)filterNode.getNodeType().getNodeBehavior();
			// Despite the names, size0 receives the element index i and i0 receives the count
			// size. navigate takes them in index-then-count order, the same order that
			// beginProduction uses.
			int size0 = i;
			int i0 = size;
			// navigate returns a list that filterNodoc then edits in place.
			AbstractList<IElement> selection0 = filterBehavior.navigate(filterNode, element0, size0, i0, rootIterationContext);
			filterNodoc(selection0);
			// An empty selection after filtering skips the loop, so the element yields nothing
			// from this method. For example, two containers with the first tagged nodoc leave one
			// entry, which runs with index 0 and size 1.
			for (int j = 0; j < selection0.size(); j++) {
				IterationContext iterationContext0 = new IterationContext(selection0.get(j));
				// Pushes the container's context onto the root context. Every call below receives
				// rootIterationContext with this entry on top, and removeContext pops it after the
				// three calls.
				rootIterationContext.addContext(iterationContext0);
				IElement element1 = selection0.get(j);
				// The order matters: the container's own goal section is written before the
				// sections of nested containers and before the container's index.
				processGoal(element1, j, selection0.size(), rootIterationContext);
				produceIndexEntries(element1, j, selection0.size(), rootIterationContext);
				produceIndexSection(element1, j, selection0.size(), rootIterationContext);
				// There is no finally block, so if a call above throws, this pop is skipped and
				// the exception goes on out of activate.
				rootIterationContext.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a SmartFinderType node to find further requirement containers stereotyped
	 * goal_container that are reachable from the current container, and drops the nodoc ones. Each
	 * one found gets a full goal section through processGoal. Only processGoal is called for them,
	 * so they get no index section of their own from this method.
	 */
	private void produceIndexEntries(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart finder type: SmartFinderType
			NodeInstance smartFinderNode = new NodeInstance();
			smartFinderNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			smartFinderNode.setContext(activationContext);
			smartFinderNode.setInputMetaclass(IRequirementContainer.class);
			smartFinderNode.setOutputMetaclass(IRequirementContainer.class);
			// Set parameters
			smartFinderNode.setParameter("sort", false);
			// outputStereotype is goal_container while inputStereotype is None, so the stereotype
			// condition applies to what is found, not to the starting container.
			smartFinderNode.setParameter("outputStereotype", "goal_container");
			smartFinderNode.setParameter("sequenceMode", true);
			smartFinderNode.setParameter("parentFilterStereotype", "None");
			smartFinderNode.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderBehavior = (INavigationBehavior)smartFinderNode.getNodeType().getNodeBehavior();
			// size1 holds the outer index and i1 holds the outer count, and they are passed in
			// that order.
			int size1 = i0;
			int i1 = size0;
			AbstractList<IElement> selection1 = smartFinderBehavior.navigate(smartFinderNode, element1, size1, i1, iterationContext0);
			filterNodoc(selection1);
			// Each container found gets its own context, pushed on iterationContext0 while its
			// goal section is written.
			for (int k = 0; k < selection1.size(); k++) {
				IterationContext iterationContext1 = new IterationContext(selection1.get(k));
				iterationContext0.addContext(iterationContext1);
				IElement element2 = selection1.get(k);
				// k and selection1.size() become the index and size seen by the found container's
				// goal section.
				processGoal(element2, k, selection1.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a section titled Index des objectifs, started on a new page, that holds a fixed
	 * introduction paragraph followed by one line per goal. The section is begun before its two
	 * children and ended after them, so their output lands inside it. removeEmptySection is true.
	 */
	private void produceIndexSection(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Section type: SectionType
			NodeInstance sectionNode = new NodeInstance();
			sectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode.setContext(activationContext);
			// Set parameters
			sectionNode.setParameter("startOnNewPage", true);
			sectionNode.setParameter("text", "Index des objectifs");
			sectionNode.setParameter("removeEmptySection", true);
			// Titre n is a style name passed to the section node as it stands. The goal section
			// also uses Titre n, while the Description subsection uses Titre n+1.
			sectionNode.setParameter("sectionStyle", "Titre n");
			sectionNode.setParameter("numbering", true);
			sectionNode.setParameter("showIcon", false);
			sectionNode.setParameter("alternativeText", "");
			IProductionBehavior sectionBehavior = (IProductionBehavior)sectionNode.getNodeType().getNodeBehavior();
			// Begin and end bracket the two children. The result of endProduction alone decides
			// whether the production count is incremented.
			sectionBehavior.beginProduction(sectionNode, element1, i0, size0, iterationContext0);
			// Node: produceIndexIntro
			produceIndexIntro(element1, i0, size0, iterationContext0);
			// Node: produceIndexGoals
			produceIndexGoals(element1, i0, size0, iterationContext0);
			if (sectionBehavior.endProduction(sectionNode, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_3", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits one fixed French paragraph in style Texte that introduces the index. Its text has no $
	 * placeholder, so it is the same for every container.
	 */
	private void produceIndexIntro(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			// Set parameters
			paragraphNode.setParameter("text", "Cette section fourni un index alphabétique des objectifs décrits dans les sections précédentes. Pour chaque objectif, un lien direct vers sa description détaillée est donné.");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is false, as for every fixed or placeholder paragraph here.
			// Only the relation paragraphs under produceGoalRelations set it to true.
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior = (IProductionBehavior)paragraphNode.getNodeType().getNodeBehavior();
			paragraphBehavior.beginProduction(paragraphNode, element1, i0, size0, iterationContext0);
			if (paragraphBehavior.endProduction(paragraphNode, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_3_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the goals, meaning IRequirement elements stereotyped goal, that are reachable from the
	 * container, and writes one index line for each. This is the only navigation in the class with
	 * sort set to true. All the others keep navigation order.
	 */
	private void produceIndexGoals(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart finder type: SmartFinderType
			NodeInstance smartFinderNode0 = new NodeInstance();
			smartFinderNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			smartFinderNode0.setContext(activationContext);
			smartFinderNode0.setInputMetaclass(IRequirementContainer.class);
			smartFinderNode0.setOutputMetaclass(IRequirement.class);
			// Set parameters
			smartFinderNode0.setParameter("sort", true);
			smartFinderNode0.setParameter("outputStereotype", "goal");
			smartFinderNode0.setParameter("sequenceMode", true);
			smartFinderNode0.setParameter("parentFilterStereotype", "None");
			smartFinderNode0.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderBehavior0 = (INavigationBehavior)smartFinderNode0.getNodeType().getNodeBehavior();
			int size1 = i0;
			int i1 = size0;
			AbstractList<IElement> selection2 = smartFinderBehavior0.navigate(smartFinderNode0, element1, size1, i1, iterationContext0);
			filterNodoc(selection2);
			// For example, three goals found with none tagged nodoc give three calls, with k0
			// equal to 0, 1 and 2 and size 3.
			for (int k0 = 0; k0 < selection2.size(); k0++) {
				IterationContext iterationContext2 = new IterationContext(selection2.get(k0));
				iterationContext0.addContext(iterationContext2);
				// The goal comes straight from the list. The callee works in iterationContext0
				// with the goal's context on top, even though it receives that object under the
				// name iterationContext2.
				produceIndexGoal(selection2.get(k0), k0, selection2.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_3_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps one goal reference in its own paragraph, in style Sansinterligne with empty fixed
	 * text. The reference written by produceIndexGoalName, called between begin and end, is the
	 * paragraph's content.
	 */
	private void produceIndexGoal(IElement element2, int k0, int size1, IterationContext iterationContext2) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode0 = new NodeInstance();
			paragraphNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode0.setContext(activationContext);
			// Set parameters
			paragraphNode0.setParameter("text", "");
			paragraphNode0.setParameter("paragraphStyle", "Sansinterligne");
			paragraphNode0.setParameter("characterStyle", "Policepardfaut");
			paragraphNode0.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior0 = (IProductionBehavior)paragraphNode0.getNodeType().getNodeBehavior();
			paragraphBehavior0.beginProduction(paragraphNode0, element2, k0, size1, iterationContext2);
			// Node: produceIndexGoalName
			produceIndexGoalName(element2, k0, size1, iterationContext2);
			if (paragraphBehavior0.endProduction(paragraphNode0, iterationContext2))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_3_2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits a ReferenceType node whose text is the $Name placeholder of the goal.
	 * produceGoalListName is the only place in this class that sets a bookmark, and it does so on
	 * a paragraph that also shows $Name.
	 */
	private void produceIndexGoalName(IElement element2, int k0, int size1, IterationContext iterationContext2) throws TemplateNodeException {
		try {
			// Reference type: ReferenceType
			NodeInstance referenceNode = new NodeInstance();
			referenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			referenceNode.setContext(activationContext);
			// Set parameters
			referenceNode.setParameter("text", "$Name");
			IProductionBehavior referenceBehavior = (IProductionBehavior)referenceNode.getNodeType().getNodeBehavior();
			referenceBehavior.beginProduction(referenceNode, element2, k0, size1, iterationContext2);
			if (referenceBehavior.endProduction(referenceNode, iterationContext2))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_3_2_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Entry point for one goal container's content. It adds nothing beyond error code 2 around
	 * produceGoalSection. Both processGoalContainers and produceIndexEntries call it, so a
	 * container can arrive here by either path.
	 */
	private void processGoal(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Node: produceGoalSection
			produceGoalSection(element1, i0, size0, iterationContext0);
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the container's main section, titled with its $Name and started on a new page. The
	 * section holds a Description subsection followed by a Liste des objectifs section, and both
	 * children are called between begin and end in that order.
	 */
	private void produceGoalSection(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Section type: SectionType
			NodeInstance sectionNode0 = new NodeInstance();
			sectionNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode0.setContext(activationContext);
			// Set parameters
			sectionNode0.setParameter("startOnNewPage", true);
			// $Name is a placeholder here, unlike the fixed titles of the index, description and
			// list sections.
			sectionNode0.setParameter("text", "$Name");
			sectionNode0.setParameter("removeEmptySection", true);
			sectionNode0.setParameter("sectionStyle", "Titre n");
			sectionNode0.setParameter("numbering", true);
			sectionNode0.setParameter("showIcon", false);
			sectionNode0.setParameter("alternativeText", "");
			IProductionBehavior sectionBehavior0 = (IProductionBehavior)sectionNode0.getNodeType().getNodeBehavior();
			sectionBehavior0.beginProduction(sectionNode0, element1, i0, size0, iterationContext0);
			// Node: produceDescriptionSection
			produceDescriptionSection(element1, i0, size0, iterationContext0);
			// Node: produceGoalListSection
			produceGoalListSection(element1, i0, size0, iterationContext0);
			if (sectionBehavior0.endProduction(sectionNode0, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a Description subsection, not started on a new page, in style Titre n+1. In order, it
	 * contains the container's text, its description notes, its external documents named
	 * description, and its goal diagrams.
	 */
	private void produceDescriptionSection(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Section type: SectionType
			NodeInstance sectionNode1 = new NodeInstance();
			sectionNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode1.setContext(activationContext);
			// Set parameters
			sectionNode1.setParameter("startOnNewPage", false);
			sectionNode1.setParameter("text", "Description");
			sectionNode1.setParameter("removeEmptySection", true);
			sectionNode1.setParameter("sectionStyle", "Titre n+1");
			sectionNode1.setParameter("numbering", true);
			sectionNode1.setParameter("showIcon", false);
			sectionNode1.setParameter("alternativeText", "");
			IProductionBehavior sectionBehavior1 = (IProductionBehavior)sectionNode1.getNodeType().getNodeBehavior();
			// The children run in a fixed sequence, so notes always follow the text and diagrams
			// always come last.
			sectionBehavior1.beginProduction(sectionNode1, element1, i0, size0, iterationContext0);
			// Node: produceDescriptionText
			produceDescriptionText(element1, i0, size0, iterationContext0);
			// Node: produceDescriptionNotes
			produceDescriptionNotes(element1, i0, size0, iterationContext0);
			// Node: produceDescriptionExternDocuments
			produceDescriptionExternDocuments(element1, i0, size0, iterationContext0);
			// Node: produceDescriptionDiagrams
			produceDescriptionDiagrams(element1, i0, size0, iterationContext0);
			if (sectionBehavior1.endProduction(sectionNode1, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one paragraph in style Texte whose text is the container's $Text placeholder.
	 * removeEmptyParagraph is false.
	 */
	private void produceDescriptionText(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode1 = new NodeInstance();
			paragraphNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode1.setContext(activationContext);
			// Set parameters
			paragraphNode1.setParameter("text", "$Text");
			paragraphNode1.setParameter("paragraphStyle", "Texte");
			paragraphNode1.setParameter("characterStyle", "Policepardfaut");
			paragraphNode1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior1 = (IProductionBehavior)paragraphNode1.getNodeType().getNodeBehavior();
			paragraphBehavior1.beginProduction(paragraphNode1, element1, i0, size0, iterationContext0);
			if (paragraphBehavior1.endProduction(paragraphNode1, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the container to its notes named description, with output INote, and writes
	 * each note's content as a paragraph. The input metaclass here is IModelElement, broader than
	 * the IRequirementContainer used by the other navigations in this subsection.
	 */
	private void produceDescriptionNotes(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Note navigation type: NoteNavigationType
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);
			noteNavigationNode.setInputMetaclass(IModelElement.class);
			noteNavigationNode.setOutputMetaclass(INote.class);
			// Set parameters
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationBehavior = (INavigationBehavior)noteNavigationNode.getNodeType().getNodeBehavior();
			// size2 receives the index i0 and i2 receives the count size0, in the order navigate
			// expects.
			int size2 = i0;
			int i2 = size0;
			AbstractList<IElement> selection3 = noteNavigationBehavior.navigate(noteNavigationNode, element1, size2, i2, iterationContext0);
			filterNodoc(selection3);
			// Writes one paragraph per note. When no note matches, nothing is written.
			for (int l = 0; l < selection3.size(); l++) {
				IterationContext iterationContext3 = new IterationContext(selection3.get(l));
				iterationContext0.addContext(iterationContext3);
				produceDescriptionNoteContent(selection3.get(l), l, selection3.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a $Content paragraph in style Texte for one note. It receives the note, the note's
	 * index l and the number of notes.
	 */
	private void produceDescriptionNoteContent(IElement element3, int l, int size3, IterationContext iterationContext3) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode2 = new NodeInstance();
			paragraphNode2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode2.setContext(activationContext);
			// Set parameters
			paragraphNode2.setParameter("text", "$Content");
			paragraphNode2.setParameter("paragraphStyle", "Texte");
			paragraphNode2.setParameter("characterStyle", "Policepardfaut");
			paragraphNode2.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior2 = (IProductionBehavior)paragraphNode2.getNodeType().getNodeBehavior();
			paragraphBehavior2.beginProduction(paragraphNode2, element3, l, size3, iterationContext3);
			if (paragraphBehavior2.endProduction(paragraphNode2, iterationContext3))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the container to its external documents named description, with output
	 * IExternDocument, and embeds each one through an ExternDocumentType node.
	 */
	private void produceDescriptionExternDocuments(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Extern document navigation type: ExternDocumentNavigationType
			NodeInstance externDocumentNavigationNode = new NodeInstance();
			externDocumentNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNode.setContext(activationContext);
			externDocumentNavigationNode.setInputMetaclass(IRequirementContainer.class);
			externDocumentNavigationNode.setOutputMetaclass(IExternDocument.class);
			// Set parameters
			externDocumentNavigationNode.setParameter("sort", false);
			externDocumentNavigationNode.setParameter("externDocName", "description");
			externDocumentNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior externDocumentNavigationBehavior = (INavigationBehavior)externDocumentNavigationNode.getNodeType().getNodeBehavior();
			int size4 = i0;
			int i4 = size0;
			// size4 carries the index and i4 the count.
			AbstractList<IElement> selection5 = externDocumentNavigationBehavior.navigate(externDocumentNavigationNode, element1, size4, i4, iterationContext0);
			filterNodoc(selection5);
			for (int n = 0; n < selection5.size(); n++) {
				IterationContext iterationContext5 = new IterationContext(selection5.get(n));
				iterationContext0.addContext(iterationContext5);
				produceDescriptionExternDocument(selection5.get(n), n, selection5.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_3", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Creates a bare ExternDocumentType node. No parameters are set, so every setting comes from
	 * the node type, and begin then end run for one external document.
	 */
	private void produceDescriptionExternDocument(IElement element5, int n, int size5, IterationContext iterationContext5) throws TemplateNodeException {
		try {
			// Extern document type: ExternDocumentType
			NodeInstance externDocumentNode = new NodeInstance();
			externDocumentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNode.setContext(activationContext);
			IProductionBehavior externDocumentBehavior = (IProductionBehavior)externDocumentNode.getNodeType().getNodeBehavior();
			externDocumentBehavior.beginProduction(externDocumentNode, element5, n, size5, iterationContext5);
			if (externDocumentBehavior.endProduction(externDocumentNode, iterationContext5))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_3_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds static diagrams stereotyped goal_diagram that are reached through the relation
	 * product. For each one it writes the diagram, then the diagram's description notes, then a
	 * spacer paragraph, in that order.
	 */
	private void produceDescriptionDiagrams(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);
			smartNavigationNode.setInputMetaclass(IRequirementContainer.class);
			smartNavigationNode.setOutputMetaclass(IStaticDiagram.class);
			// Set parameters
			smartNavigationNode.setParameter("sort", false);
			smartNavigationNode.setParameter("outputStereotype", "goal_diagram");
			smartNavigationNode.setParameter("relation", "product");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior = (INavigationBehavior)smartNavigationNode.getNodeType().getNodeBehavior();
			int size6 = i0;
			int i6 = size0;
			AbstractList<IElement> selection7 = smartNavigationBehavior.navigate(smartNavigationNode, element1, size6, i6, iterationContext0);
			filterNodoc(selection7);
			for (int p = 0; p < selection7.size(); p++) {
				IterationContext iterationContext7 = new IterationContext(selection7.get(p));
				iterationContext0.addContext(iterationContext7);
				IElement element8 = selection7.get(p);
				produceDescriptionDiagram(element8, p, selection7.size(), iterationContext0);
				// The same diagram element and index go to all three calls, so the notes and the
				// spacer follow the diagram just written.
				produceDescriptionDiagramNotes(element8, p, selection7.size(), iterationContext0);
				produceDescriptionDiagramSpacer(element8, p, selection7.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_4", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a DiagramType node with caption $Name and paragraph style Texte.
	 * produceGoalListDiagram uses the same settings for the diagrams of a single goal.
	 */
	private void produceDescriptionDiagram(IElement element8, int p, int size7, IterationContext iterationContext7) throws TemplateNodeException {
		try {
			// Diagram type: DiagramType
			NodeInstance diagramNode = new NodeInstance();
			diagramNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			diagramNode.setContext(activationContext);
			// Set parameters
			diagramNode.setParameter("paragraphStyle", "Texte");
			diagramNode.setParameter("caption", "$Name");
			IProductionBehavior diagramBehavior = (IProductionBehavior)diagramNode.getNodeType().getNodeBehavior();
			diagramBehavior.beginProduction(diagramNode, element8, p, size7, iterationContext7);
			if (diagramBehavior.endProduction(diagramNode, iterationContext7))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_4_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Works like produceDescriptionNotes but starts from the diagram. It finds the notes named
	 * description attached to the diagram, and produceDescriptionDiagramNoteContent writes each
	 * one.
	 */
	private void produceDescriptionDiagramNotes(IElement element8, int p, int size7, IterationContext iterationContext7) throws TemplateNodeException {
		try {
			// Note navigation type: NoteNavigationType
			NodeInstance noteNavigationNode0 = new NodeInstance();
			noteNavigationNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode0.setContext(activationContext);
			noteNavigationNode0.setInputMetaclass(IModelElement.class);
			noteNavigationNode0.setOutputMetaclass(INote.class);
			// Set parameters
			noteNavigationNode0.setParameter("noteName", "description");
			noteNavigationNode0.setParameter("sort", false);
			noteNavigationNode0.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationBehavior0 = (INavigationBehavior)noteNavigationNode0.getNodeType().getNodeBehavior();
			// The index p and the count size7 from the diagram loop are passed on.
			int size9 = p;
			int i9 = size7;
			AbstractList<IElement> selection10 = noteNavigationBehavior0.navigate(noteNavigationNode0, element8, size9, i9, iterationContext7);
			filterNodoc(selection10);
			for (int k1 = 0; k1 < selection10.size(); k1++) {
				IterationContext iterationContext10 = new IterationContext(selection10.get(k1));
				iterationContext7.addContext(iterationContext10);
				produceDescriptionDiagramNoteContent(selection10.get(k1), k1, selection10.size(), iterationContext7);
				iterationContext7.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_4_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a $Content paragraph in style Texte for one note of a diagram.
	 */
	private void produceDescriptionDiagramNoteContent(IElement element10, int k1, int size10, IterationContext iterationContext10) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode3 = new NodeInstance();
			paragraphNode3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode3.setContext(activationContext);
			// Set parameters
			paragraphNode3.setParameter("text", "$Content");
			paragraphNode3.setParameter("paragraphStyle", "Texte");
			paragraphNode3.setParameter("characterStyle", "Policepardfaut");
			paragraphNode3.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior3 = (IProductionBehavior)paragraphNode3.getNodeType().getNodeBehavior();
			paragraphBehavior3.beginProduction(paragraphNode3, element10, k1, size10, iterationContext10);
			if (paragraphBehavior3.endProduction(paragraphNode3, iterationContext10))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_4_2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a paragraph with empty text in style Normal and character style None, with
	 * removeEmptyParagraph false. It is written after each diagram and its notes, so it sits
	 * between consecutive diagram blocks.
	 */
	private void produceDescriptionDiagramSpacer(IElement element8, int p, int size7, IterationContext iterationContext7) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode4 = new NodeInstance();
			paragraphNode4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode4.setContext(activationContext);
			// Set parameters
			paragraphNode4.setParameter("text", "");
			paragraphNode4.setParameter("paragraphStyle", "Normal");
			paragraphNode4.setParameter("characterStyle", "None");
			paragraphNode4.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior4 = (IProductionBehavior)paragraphNode4.getNodeType().getNodeBehavior();
			paragraphBehavior4.beginProduction(paragraphNode4, element8, p, size7, iterationContext7);
			if (paragraphBehavior4.endProduction(paragraphNode4, iterationContext7))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_4_3", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a section titled Liste des objectifs in style Titre n, not started on a new page,
	 * wrapping the per-goal content from produceGoalList.
	 */
	private void produceGoalListSection(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Section type: SectionType
			NodeInstance sectionNode2 = new NodeInstance();
			sectionNode2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode2.setContext(activationContext);
			// Set parameters
			sectionNode2.setParameter("startOnNewPage", false);
			sectionNode2.setParameter("text", "Liste des objectifs");
			sectionNode2.setParameter("removeEmptySection", true);
			sectionNode2.setParameter("sectionStyle", "Titre n");
			sectionNode2.setParameter("numbering", true);
			sectionNode2.setParameter("showIcon", false);
			sectionNode2.setParameter("alternativeText", "");
			IProductionBehavior sectionBehavior2 = (IProductionBehavior)sectionNode2.getNodeType().getNodeBehavior();
			sectionBehavior2.beginProduction(sectionNode2, element1, i0, size0, iterationContext0);
			// Node: produceGoalList
			produceGoalList(element1, i0, size0, iterationContext0);
			if (sectionBehavior2.endProduction(sectionNode2, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the goals owned by the container, using relation Owned, stereotype goal and output
	 * IRequirement. For each goal it writes, in order, the bookmarked name, the relation lines,
	 * the text, the notes, two kinds of external documents, the diagrams and the property table.
	 */
	private void produceGoalList(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode0 = new NodeInstance();
			smartNavigationNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode0.setContext(activationContext);
			smartNavigationNode0.setInputMetaclass(IRequirementContainer.class);
			smartNavigationNode0.setOutputMetaclass(IRequirement.class);
			// Set parameters
			smartNavigationNode0.setParameter("sort", false);
			smartNavigationNode0.setParameter("outputStereotype", "goal");
			smartNavigationNode0.setParameter("relation", "Owned");
			smartNavigationNode0.setParameter("sequenceMode", true);
			smartNavigationNode0.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior0 = (INavigationBehavior)smartNavigationNode0.getNodeType().getNodeBehavior();
			int size11 = i0;
			int i11 = size0;
			AbstractList<IElement> selection13 = smartNavigationBehavior0.navigate(smartNavigationNode0, element1, size11, i11, iterationContext0);
			filterNodoc(selection13);
			// For example, if goals G1 and G2 are found and G2 is tagged nodoc, one goal is
			// handled, with q equal to 0 and size 1.
			for (int q = 0; q < selection13.size(); q++) {
				IterationContext iterationContext13 = new IterationContext(selection13.get(q));
				iterationContext0.addContext(iterationContext13);
				IElement element14 = selection13.get(q);
				// produceGoalRelations is called before produceGoalListText, so the relation lines
				// fall between the goal's name and its text, although their error code 4 is
				// numbered apart from the list's 2_1_2 codes.
				produceGoalListName(element14, q, selection13.size(), iterationContext0);
				produceGoalRelations(element14, q, selection13.size(), iterationContext0);
				produceGoalListText(element14, q, selection13.size(), iterationContext0);
				produceGoalListNotes(element14, q, selection13.size(), iterationContext0);
				produceGoalListExternDocuments(element14, q, selection13.size(), iterationContext0);
				produceGoalListGoalExternDocuments(element14, q, selection13.size(), iterationContext0);
				produceGoalListDiagrams(element14, q, selection13.size(), iterationContext0);
				// produceGoalTable comes last, so the property table closes each goal's block.
				produceGoalTable(element14, q, selection13.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the goal's $Name as a paragraph in style Soustitre. setBookmark(true) is called here,
	 * before the parameters are set, and nowhere else in this class.
	 */
	private void produceGoalListName(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode5 = new NodeInstance();
			paragraphNode5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode5.setContext(activationContext);
			paragraphNode5.setBookmark(true);
			// Set parameters
			paragraphNode5.setParameter("text", "$Name");
			paragraphNode5.setParameter("paragraphStyle", "Soustitre");
			paragraphNode5.setParameter("characterStyle", "Policepardfaut");
			paragraphNode5.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior5 = (IProductionBehavior)paragraphNode5.getNodeType().getNodeBehavior();
			paragraphBehavior5.beginProduction(paragraphNode5, element14, q, size13, iterationContext13);
			if (paragraphBehavior5.endProduction(paragraphNode5, iterationContext13))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the goal's $Text as a paragraph in style Paragraphedeliste, whereas the container
	 * text uses Texte.
	 */
	private void produceGoalListText(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode6 = new NodeInstance();
			paragraphNode6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode6.setContext(activationContext);
			// Set parameters
			paragraphNode6.setParameter("text", "$Text");
			paragraphNode6.setParameter("paragraphStyle", "Paragraphedeliste");
			paragraphNode6.setParameter("characterStyle", "Policepardfaut");
			paragraphNode6.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior6 = (IProductionBehavior)paragraphNode6.getNodeType().getNodeBehavior();
			paragraphBehavior6.beginProduction(paragraphNode6, element14, q, size13, iterationContext13);
			if (paragraphBehavior6.endProduction(paragraphNode6, iterationContext13))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_3", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the goal's notes named description and writes each one as its own paragraph.
	 */
	private void produceGoalListNotes(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Note navigation type: NoteNavigationType
			NodeInstance noteNavigationNode1 = new NodeInstance();
			noteNavigationNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode1.setContext(activationContext);
			noteNavigationNode1.setInputMetaclass(IModelElement.class);
			noteNavigationNode1.setOutputMetaclass(INote.class);
			// Set parameters
			noteNavigationNode1.setParameter("noteName", "description");
			noteNavigationNode1.setParameter("sort", false);
			noteNavigationNode1.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationBehavior1 = (INavigationBehavior)noteNavigationNode1.getNodeType().getNodeBehavior();
			// size15 takes the goal index q and i15 takes the goal count.
			int size15 = q;
			int i15 = size13;
			AbstractList<IElement> selection17 = noteNavigationBehavior1.navigate(noteNavigationNode1, element14, size15, i15, iterationContext13);
			filterNodoc(selection17);
			for (int s = 0; s < selection17.size(); s++) {
				IterationContext iterationContext17 = new IterationContext(selection17.get(s));
				iterationContext13.addContext(iterationContext17);
				produceGoalListNoteContent(selection17.get(s), s, selection17.size(), iterationContext13);
				iterationContext13.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_4", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a $Content paragraph in style Texte for one note of a goal.
	 */
	private void produceGoalListNoteContent(IElement element17, int s, int size17, IterationContext iterationContext17) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode7 = new NodeInstance();
			paragraphNode7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode7.setContext(activationContext);
			// Set parameters
			paragraphNode7.setParameter("text", "$Content");
			paragraphNode7.setParameter("paragraphStyle", "Texte");
			paragraphNode7.setParameter("characterStyle", "Policepardfaut");
			paragraphNode7.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior7 = (IProductionBehavior)paragraphNode7.getNodeType().getNodeBehavior();
			paragraphBehavior7.beginProduction(paragraphNode7, element17, s, size17, iterationContext17);
			if (paragraphBehavior7.endProduction(paragraphNode7, iterationContext17))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_4_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the goal's external documents named description, with input metaclass IRequirement.
	 * produceGoalListGoalExternDocuments does the same for documents named goal.
	 */
	private void produceGoalListExternDocuments(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Extern document navigation type: ExternDocumentNavigationType
			NodeInstance externDocumentNavigationNode0 = new NodeInstance();
			externDocumentNavigationNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNode0.setContext(activationContext);
			externDocumentNavigationNode0.setInputMetaclass(IRequirement.class);
			externDocumentNavigationNode0.setOutputMetaclass(IExternDocument.class);
			// Set parameters
			externDocumentNavigationNode0.setParameter("sort", false);
			externDocumentNavigationNode0.setParameter("externDocName", "description");
			externDocumentNavigationNode0.setParameter("sequenceMode", true);
			INavigationBehavior externDocumentNavigationBehavior0 = (INavigationBehavior)externDocumentNavigationNode0.getNodeType().getNodeBehavior();
			int size18 = q;
			int i18 = size13;
			AbstractList<IElement> selection20 = externDocumentNavigationBehavior0.navigate(externDocumentNavigationNode0, element14, size18, i18, iterationContext13);
			filterNodoc(selection20);
			for (int u = 0; u < selection20.size(); u++) {
				IterationContext iterationContext20 = new IterationContext(selection20.get(u));
				iterationContext13.addContext(iterationContext20);
				produceGoalListExternDocument(selection20.get(u), u, selection20.size(), iterationContext13);
				iterationContext13.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_5", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Creates a bare ExternDocumentType node for one description document of the goal. No
	 * parameters are set.
	 */
	private void produceGoalListExternDocument(IElement element20, int u, int size20, IterationContext iterationContext20) throws TemplateNodeException {
		try {
			// Extern document type: ExternDocumentType
			NodeInstance externDocumentNode0 = new NodeInstance();
			externDocumentNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNode0.setContext(activationContext);
			IProductionBehavior externDocumentBehavior0 = (IProductionBehavior)externDocumentNode0.getNodeType().getNodeBehavior();
			externDocumentBehavior0.beginProduction(externDocumentNode0, element20, u, size20, iterationContext20);
			if (externDocumentBehavior0.endProduction(externDocumentNode0, iterationContext20))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_5_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the goal's external documents named goal rather than description. Because of the call
	 * order in produceGoalList, they are written after the description documents.
	 */
	private void produceGoalListGoalExternDocuments(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Extern document navigation type: ExternDocumentNavigationType
			NodeInstance externDocumentNavigationNode1 = new NodeInstance();
			externDocumentNavigationNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNode1.setContext(activationContext);
			externDocumentNavigationNode1.setInputMetaclass(IRequirement.class);
			externDocumentNavigationNode1.setOutputMetaclass(IExternDocument.class);
			// Set parameters
			externDocumentNavigationNode1.setParameter("sort", false);
			externDocumentNavigationNode1.setParameter("externDocName", "goal");
			externDocumentNavigationNode1.setParameter("sequenceMode", true);
			INavigationBehavior externDocumentNavigationBehavior1 = (INavigationBehavior)externDocumentNavigationNode1.getNodeType().getNodeBehavior();
			int size21 = q;
			int i21 = size13;
			AbstractList<IElement> selection23 = externDocumentNavigationBehavior1.navigate(externDocumentNavigationNode1, element14, size21, i21, iterationContext13);
			filterNodoc(selection23);
			for (int v = 0; v < selection23.size(); v++) {
				IterationContext iterationContext23 = new IterationContext(selection23.get(v));
				iterationContext13.addContext(iterationContext23);
				produceGoalListGoalExternDocument(selection23.get(v), v, selection23.size(), iterationContext13);
				iterationContext13.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_6", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Creates a bare ExternDocumentType node for one document named goal.
	 */
	private void produceGoalListGoalExternDocument(IElement element23, int v, int size23, IterationContext iterationContext23) throws TemplateNodeException {
		try {
			// Extern document type: ExternDocumentType
			NodeInstance externDocumentNode1 = new NodeInstance();
			externDocumentNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNode1.setContext(activationContext);
			IProductionBehavior externDocumentBehavior1 = (IProductionBehavior)externDocumentNode1.getNodeType().getNodeBehavior();
			externDocumentBehavior1.beginProduction(externDocumentNode1, element23, v, size23, iterationContext23);
			if (externDocumentBehavior1.endProduction(externDocumentNode1, iterationContext23))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_6_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Handles the diagrams of one goal, with the same parameters as produceDescriptionDiagrams
	 * (goal_diagram reached through product) except that the input metaclass is IRequirement.
	 */
	private void produceGoalListDiagrams(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode1 = new NodeInstance();
			smartNavigationNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode1.setContext(activationContext);
			smartNavigationNode1.setInputMetaclass(IRequirement.class);
			smartNavigationNode1.setOutputMetaclass(IStaticDiagram.class);
			// Set parameters
			smartNavigationNode1.setParameter("sort", false);
			smartNavigationNode1.setParameter("outputStereotype", "goal_diagram");
			smartNavigationNode1.setParameter("relation", "product");
			smartNavigationNode1.setParameter("sequenceMode", true);
			smartNavigationNode1.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior1 = (INavigationBehavior)smartNavigationNode1.getNodeType().getNodeBehavior();
			int size24 = q;
			int i24 = size13;
			AbstractList<IElement> selection26 = smartNavigationBehavior1.navigate(smartNavigationNode1, element14, size24, i24, iterationContext13);
			filterNodoc(selection26);
			// Writes each diagram, then its notes, then its spacer, one diagram at a time.
			for (int w = 0; w < selection26.size(); w++) {
				IterationContext iterationContext26 = new IterationContext(selection26.get(w));
				iterationContext13.addContext(iterationContext26);
				IElement element27 = selection26.get(w);
				produceGoalListDiagram(element27, w, selection26.size(), iterationContext13);
				produceGoalListDiagramNotes(element27, w, selection26.size(), iterationContext13);
				produceGoalListDiagramSpacer(element27, w, selection26.size(), iterationContext13);
				iterationContext13.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_7", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a diagram node with caption $Name in paragraph style Texte, like
	 * produceDescriptionDiagram.
	 */
	private void produceGoalListDiagram(IElement element27, int w, int size26, IterationContext iterationContext26) throws TemplateNodeException {
		try {
			// Diagram type: DiagramType
			NodeInstance diagramNode0 = new NodeInstance();
			diagramNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			diagramNode0.setContext(activationContext);
			// Set parameters
			diagramNode0.setParameter("paragraphStyle", "Texte");
			diagramNode0.setParameter("caption", "$Name");
			IProductionBehavior diagramBehavior0 = (IProductionBehavior)diagramNode0.getNodeType().getNodeBehavior();
			diagramBehavior0.beginProduction(diagramNode0, element27, w, size26, iterationContext26);
			if (diagramBehavior0.endProduction(diagramNode0, iterationContext26))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_7_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the notes named description attached to a goal diagram.
	 */
	private void produceGoalListDiagramNotes(IElement element27, int w, int size26, IterationContext iterationContext26) throws TemplateNodeException {
		try {
			// Note navigation type: NoteNavigationType
			NodeInstance noteNavigationNode2 = new NodeInstance();
			noteNavigationNode2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode2.setContext(activationContext);
			noteNavigationNode2.setInputMetaclass(IModelElement.class);
			noteNavigationNode2.setOutputMetaclass(INote.class);
			// Set parameters
			noteNavigationNode2.setParameter("noteName", "description");
			noteNavigationNode2.setParameter("sort", false);
			noteNavigationNode2.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationBehavior2 = (INavigationBehavior)noteNavigationNode2.getNodeType().getNodeBehavior();
			// size28 holds the diagram index w and i28 the diagram count.
			int size28 = w;
			int i28 = size26;
			AbstractList<IElement> selection29 = noteNavigationBehavior2.navigate(noteNavigationNode2, element27, size28, i28, iterationContext26);
			filterNodoc(selection29);
			for (int x = 0; x < selection29.size(); x++) {
				IterationContext iterationContext29 = new IterationContext(selection29.get(x));
				iterationContext26.addContext(iterationContext29);
				produceGoalListDiagramNoteContent(selection29.get(x), x, selection29.size(), iterationContext26);
				iterationContext26.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_7_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a $Content paragraph for one note of a goal diagram.
	 */
	private void produceGoalListDiagramNoteContent(IElement element29, int x, int size29, IterationContext iterationContext29) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode8 = new NodeInstance();
			paragraphNode8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode8.setContext(activationContext);
			// Set parameters
			paragraphNode8.setParameter("text", "$Content");
			paragraphNode8.setParameter("paragraphStyle", "Texte");
			paragraphNode8.setParameter("characterStyle", "Policepardfaut");
			paragraphNode8.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior8 = (IProductionBehavior)paragraphNode8.getNodeType().getNodeBehavior();
			paragraphBehavior8.beginProduction(paragraphNode8, element29, x, size29, iterationContext29);
			if (paragraphBehavior8.endProduction(paragraphNode8, iterationContext29))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_7_2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a paragraph with empty text in style Normal and character style None after each goal
	 * diagram block.
	 */
	private void produceGoalListDiagramSpacer(IElement element27, int w, int size26, IterationContext iterationContext26) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode9 = new NodeInstance();
			paragraphNode9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode9.setContext(activationContext);
			// Set parameters
			paragraphNode9.setParameter("text", "");
			paragraphNode9.setParameter("paragraphStyle", "Normal");
			paragraphNode9.setParameter("characterStyle", "None");
			paragraphNode9.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior9 = (IProductionBehavior)paragraphNode9.getNodeType().getNodeBehavior();
			paragraphBehavior9.beginProduction(paragraphNode9, element27, w, size26, iterationContext26);
			if (paragraphBehavior9.endProduction(paragraphNode9, iterationContext26))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_7_3", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps produceTable only so that the table subtree gets error code 3.
	 */
	private void produceGoalTable(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Node: produceTable
			produceTable(element14, q, size13, iterationContext13);
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a horizontal table, centred, in style TrameclaireAccent1, with header titles
	 * Propriété and Valeur. produceTableProperties adds cells between begin and end: per property
	 * value, one key cell at columnIndex 0 and one value cell at columnIndex 1.
	 */
	private void produceTable(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Table type: TableType
			NodeInstance tableNode = new NodeInstance();
			tableNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			tableNode.setContext(activationContext);
			// Set parameters
			tableNode.setParameter("headerTitle39", "");
			tableNode.setParameter("headerTitle38", "");
			tableNode.setParameter("headerTitle36", "");
			tableNode.setParameter("headerTitle37", "");
			tableNode.setParameter("headerTitle34", "");
			tableNode.setParameter("headerTitle35", "");
			tableNode.setParameter("headerTitle32", "");
			tableNode.setParameter("tableWithHeader", true);
			tableNode.setParameter("headerTitle33", "");
			tableNode.setParameter("headerTitle30", "");
			tableNode.setParameter("headerTitle31", "");
			tableNode.setParameter("headerAlignment", "CENTER");
			tableNode.setParameter("tableStyle", "TrameclaireAccent1");
			tableNode.setParameter("headerTitle28", "");
			tableNode.setParameter("headerTitle27", "");
			tableNode.setParameter("headerTitle29", "");
			tableNode.setParameter("headerTitle23", "");
			tableNode.setParameter("headerTitle24", "");
			tableNode.setParameter("headerTitle25", "");
			tableNode.setParameter("headerTitle26", "");
			tableNode.setParameter("headerTitle20", "");
			tableNode.setParameter("horizontal", true);
			tableNode.setParameter("headerTitle21", "");
			tableNode.setParameter("headerTitle22", "");
			tableNode.setParameter("headerTitle19", "");
			tableNode.setParameter("headerTitle18", "");
			tableNode.setParameter("headerTitle17", "");
			tableNode.setParameter("headerTitle16", "");
			tableNode.setParameter("headerTitle10", "");
			tableNode.setParameter("headerTitle11", "");
			tableNode.setParameter("headerTitle14", "");
			tableNode.setParameter("headerTitle15", "");
			tableNode.setParameter("headerTitle0", "Propriété");
			tableNode.setParameter("headerTitle12", "");
			tableNode.setParameter("headerTitle1", "Valeur");
			tableNode.setParameter("headerTitle13", "");
			tableNode.setParameter("headerTitle2", "");
			tableNode.setParameter("headerTitle3", "");
			tableNode.setParameter("headerTitle4", "");
			tableNode.setParameter("headerTitle5", "");
			tableNode.setParameter("headerTitle6", "");
			tableNode.setParameter("headerTitle7", "");
			tableNode.setParameter("headerTitle8", "");
			tableNode.setParameter("headerTitle9", "");
			tableNode.setParameter("headerTitle49", "");
			// nbLines is 2, the same count as the non-empty header titles and the cell columns 0
			// and 1.
			tableNode.setParameter("nbLines", 2);
			tableNode.setParameter("caption", "");
			tableNode.setParameter("headerTitle40", "");
			tableNode.setParameter("tableAlignment", "CENTER");
			tableNode.setParameter("headerTitle42", "");
			tableNode.setParameter("headerTitle41", "");
			tableNode.setParameter("headerTitle44", "");
			tableNode.setParameter("headerTitle43", "");
			tableNode.setParameter("headerTitle46", "");
			tableNode.setParameter("headerTitle45", "");
			tableNode.setParameter("headerTitle48", "");
			tableNode.setParameter("headerTitle47", "");
			IProductionBehavior tableBehavior = (IProductionBehavior)tableNode.getNodeType().getNodeBehavior();
			// Begin runs before the cells and end after them, so the cells from
			// produceTableProperties fall inside this table.
			tableBehavior.beginProduction(tableNode, element14, q, size13, iterationContext13);
			// Node: produceTableProperties
			produceTableProperties(element14, q, size13, iterationContext13);
			if (tableBehavior.endProduction(tableNode, iterationContext13))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the goal to its property value sets, using relation Properties and output
	 * IPropertyValueSet, and hands each set to produceTablePropertyValues. A goal with no sets
	 * leaves the table with no cells.
	 */
	private void produceTableProperties(IElement element14, int q, int size13, IterationContext iterationContext13) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode2 = new NodeInstance();
			smartNavigationNode2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode2.setContext(activationContext);
			smartNavigationNode2.setInputMetaclass(IRequirement.class);
			smartNavigationNode2.setOutputMetaclass(IPropertyValueSet.class);
			// Set parameters
			smartNavigationNode2.setParameter("sort", false);
			smartNavigationNode2.setParameter("outputStereotype", "None");
			smartNavigationNode2.setParameter("relation", "Properties");
			smartNavigationNode2.setParameter("sequenceMode", true);
			smartNavigationNode2.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior2 = (INavigationBehavior)smartNavigationNode2.getNodeType().getNodeBehavior();
			int size30 = q;
			int i30 = size13;
			AbstractList<IElement> selection31 = smartNavigationBehavior2.navigate(smartNavigationNode2, element14, size30, i30, iterationContext13);
			filterNodoc(selection31);
			// For example, one set gives y equal to 0 and size 1.
			for (int y = 0; y < selection31.size(); y++) {
				IterationContext iterationContext31 = new IterationContext(selection31.get(y));
				iterationContext13.addContext(iterationContext31);
				produceTablePropertyValues(selection31.get(y), y, selection31.size(), iterationContext13);
				iterationContext13.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from one property value set to its values through relation Value. For each value
	 * it writes a key cell and then a value cell, so each value contributes one pair of cells.
	 */
	private void produceTablePropertyValues(IElement element31, int y, int size31, IterationContext iterationContext31) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode3 = new NodeInstance();
			smartNavigationNode3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode3.setContext(activationContext);
			smartNavigationNode3.setInputMetaclass(IPropertyValueSet.class);
			smartNavigationNode3.setOutputMetaclass(IPropertyValue.class);
			// Set parameters
			smartNavigationNode3.setParameter("sort", false);
			smartNavigationNode3.setParameter("outputStereotype", "None");
			smartNavigationNode3.setParameter("relation", "Value");
			smartNavigationNode3.setParameter("sequenceMode", true);
			smartNavigationNode3.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior3 = (INavigationBehavior)smartNavigationNode3.getNodeType().getNodeBehavior();
			int size32 = y;
			int i32 = size31;
			AbstractList<IElement> selection33 = smartNavigationBehavior3.navigate(smartNavigationNode3, element31, size32, i32, iterationContext31);
			filterNodoc(selection33);
			for (int z = 0; z < selection33.size(); z++) {
				IterationContext iterationContext33 = new IterationContext(selection33.get(z));
				iterationContext31.addContext(iterationContext33);
				// The key cell is written before the value cell for the same element34, matching
				// columnIndex 0 and then 1.
				IElement element34 = selection33.get(z);
				produceTableKeyCell(element34, z, selection33.size(), iterationContext31);
				produceTableValueCell(element34, z, selection33.size(), iterationContext31);
				iterationContext31.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a cell at columnIndex 0, left-aligned, with insertionEnabled true and empty fixed
	 * text. Its content comes from produceTableKeys, which is called between begin and end.
	 */
	private void produceTableKeyCell(IElement element34, int z, int size33, IterationContext iterationContext33) throws TemplateNodeException {
		try {
			// Table cell type: TableCellType
			NodeInstance tableCellNode = new NodeInstance();
			tableCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNode.setContext(activationContext);
			// Set parameters
			tableCellNode.setParameter("insertionEnabled", true);
			tableCellNode.setParameter("alignment", "LEFT");
			tableCellNode.setParameter("text", "");
			tableCellNode.setParameter("paragraphStyle", "Normal");
			tableCellNode.setParameter("characterStyle", "None");
			tableCellNode.setParameter("columnIndex", 0);
			IProductionBehavior tableCellBehavior = (IProductionBehavior)tableCellNode.getNodeType().getNodeBehavior();
			tableCellBehavior.beginProduction(tableCellNode, element34, z, size33, iterationContext33);
			// Node: produceTableKeys
			produceTableKeys(element34, z, size33, iterationContext33);
			if (tableCellBehavior.endProduction(tableCellNode, iterationContext33))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a property value to its property definition through relation Key, with output
	 * IProperty, and writes the name of each one found.
	 */
	private void produceTableKeys(IElement element34, int z, int size33, IterationContext iterationContext33) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode4 = new NodeInstance();
			smartNavigationNode4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode4.setContext(activationContext);
			smartNavigationNode4.setInputMetaclass(IPropertyValue.class);
			smartNavigationNode4.setOutputMetaclass(IProperty.class);
			// Set parameters
			smartNavigationNode4.setParameter("sort", false);
			smartNavigationNode4.setParameter("outputStereotype", "None");
			smartNavigationNode4.setParameter("relation", "Key");
			smartNavigationNode4.setParameter("sequenceMode", true);
			smartNavigationNode4.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior4 = (INavigationBehavior)smartNavigationNode4.getNodeType().getNodeBehavior();
			// size35 receives the value index z and i35 the value count.
			int size35 = z;
			int i35 = size33;
			AbstractList<IElement> selection36 = smartNavigationBehavior4.navigate(smartNavigationNode4, element34, size35, i35, iterationContext33);
			filterNodoc(selection36);
			for (int a = 0; a < selection36.size(); a++) {
				IterationContext iterationContext36 = new IterationContext(selection36.get(a));
				iterationContext33.addContext(iterationContext36);
				produceTableKeyName(selection36.get(a), a, selection36.size(), iterationContext33);
				iterationContext33.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a character run made of the $Name placeholder followed by a space, a colon and a
	 * space, in style Emphaseple, so the key and its separator form one run.
	 */
	private void produceTableKeyName(IElement element36, int a, int size36, IterationContext iterationContext36) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);
			// Set parameters
			characterNode.setParameter("text", "$Name : ");
			characterNode.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior characterBehavior = (IProductionBehavior)characterNode.getNodeType().getNodeBehavior();
			characterBehavior.beginProduction(characterNode, element36, a, size36, iterationContext36);
			if (characterBehavior.endProduction(characterNode, iterationContext36))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the cell at columnIndex 1, holding the value text from produceTableValueText. Apart
	 * from the column index, its settings are the same as the key cell's.
	 */
	private void produceTableValueCell(IElement element34, int z, int size33, IterationContext iterationContext33) throws TemplateNodeException {
		try {
			// Table cell type: TableCellType
			NodeInstance tableCellNode0 = new NodeInstance();
			tableCellNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNode0.setContext(activationContext);
			// Set parameters
			tableCellNode0.setParameter("insertionEnabled", true);
			tableCellNode0.setParameter("alignment", "LEFT");
			tableCellNode0.setParameter("text", "");
			tableCellNode0.setParameter("paragraphStyle", "Normal");
			tableCellNode0.setParameter("characterStyle", "None");
			tableCellNode0.setParameter("columnIndex", 1);
			IProductionBehavior tableCellBehavior0 = (IProductionBehavior)tableCellNode0.getNodeType().getNodeBehavior();
			tableCellBehavior0.beginProduction(tableCellNode0, element34, z, size33, iterationContext33);
			// Node: produceTableValueText
			produceTableValueText(element34, z, size33, iterationContext33);
			if (tableCellBehavior0.endProduction(tableCellNode0, iterationContext33))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a character run holding the $Value of the property value element, in style
	 * Accentuation rather than the key's Emphaseple.
	 */
	private void produceTableValueText(IElement element34, int z, int size33, IterationContext iterationContext33) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode0 = new NodeInstance();
			characterNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode0.setContext(activationContext);
			// Set parameters
			characterNode0.setParameter("text", "$Value");
			characterNode0.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior0 = (IProductionBehavior)characterNode0.getNodeType().getNodeBehavior();
			characterBehavior0.beginProduction(characterNode0, element34, z, size33, iterationContext33);
			if (characterBehavior0.endProduction(characterNode0, iterationContext33))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Calls eight relation writers in a fixed order: parts, guarantees, measures, assignments,
	 * positive influence on and from, and negative influence on and from. Each writer opens its
	 * own paragraph with removeEmptyParagraph true. A non-template exception thrown directly here
	 * gets code 4.
	 */
	private void produceGoalRelations(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Node: produceRelationParts
			produceRelationParts(element1, i0, size0, iterationContext0);
			// Node: produceRelationGuarantees
			produceRelationGuarantees(element1, i0, size0, iterationContext0);
			// Node: produceRelationMeasures
			produceRelationMeasures(element1, i0, size0, iterationContext0);
			// Node: produceRelationAssignments
			produceRelationAssignments(element1, i0, size0, iterationContext0);
			// Node: produceRelationPositiveInfluences
			produceRelationPositiveInfluences(element1, i0, size0, iterationContext0);
			// Node: produceRelationPositiveInfluencedBy
			produceRelationPositiveInfluencedBy(element1, i0, size0, iterationContext0);
			// Node: produceRelationNegativeInfluences
			produceRelationNegativeInfluences(element1, i0, size0, iterationContext0);
			// Node: produceRelationNegativeInfluencedBy
			produceRelationNegativeInfluencedBy(element1, i0, size0, iterationContext0);
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a paragraph with empty fixed text and removeEmptyParagraph true. Its content is the
	 * comma lists that produceRelationPartsDependencies writes between begin and end.
	 */
	private void produceRelationParts(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode10 = new NodeInstance();
			paragraphNode10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode10.setContext(activationContext);
			// Set parameters
			paragraphNode10.setParameter("text", "");
			paragraphNode10.setParameter("paragraphStyle", "Texte");
			paragraphNode10.setParameter("characterStyle", "None");
			paragraphNode10.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior10 = (IProductionBehavior)paragraphNode10.getNodeType().getNodeBehavior();
			paragraphBehavior10.beginProduction(paragraphNode10, element1, i0, size0, iterationContext0);
			// Node: produceRelationPartsDependencies
			produceRelationPartsDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior10.endProduction(paragraphNode10, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the dependencies stereotyped part, reached through DependsOnDependency from a
	 * requirement stereotyped goal. Each dependency found starts its own comma list.
	 */
	private void produceRelationPartsDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode5 = new NodeInstance();
			smartNavigationNode5.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode5.setContext(activationContext);
			smartNavigationNode5.setInputMetaclass(IRequirement.class);
			smartNavigationNode5.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode5.setParameter("sort", false);
			smartNavigationNode5.setParameter("outputStereotype", "part");
			smartNavigationNode5.setParameter("relation", "DependsOnDependency");
			smartNavigationNode5.setParameter("sequenceMode", true);
			// All eight relation walks that start from a goal set inputStereotype to goal. The
			// other navigations from a goal leave it as None or do not set it.
			smartNavigationNode5.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior5 = (INavigationBehavior)smartNavigationNode5.getNodeType().getNodeBehavior();
			int size37 = i0;
			int i37 = size0;
			AbstractList<IElement> selection38 = smartNavigationBehavior5.navigate(smartNavigationNode5, element1, size37, i37, iterationContext0);
			filterNodoc(selection38);
			// For example, two part dependencies give two separate comma lists in the same
			// paragraph, with b equal to 0 and 1 and size 2.
			for (int b = 0; b < selection38.size(); b++) {
				IterationContext iterationContext38 = new IterationContext(selection38.get(b));
				iterationContext0.addContext(iterationContext38);
				produceRelationPartsList(selection38.get(b), b, selection38.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list that opens with the text Part de and joins its entries with a comma and
	 * a space. Its entries are the names written by produceRelationPartsElements between begin and
	 * end.
	 */
	private void produceRelationPartsList(IElement element38, int b, int size38, IterationContext iterationContext38) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode = new NodeInstance();
			commaSeparatedListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode.setParameter("text", "");
			commaSeparatedListNode.setParameter("startSeparator", "Part de ");
			commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode.setParameter("separator", ", ");
			commaSeparatedListNode.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior = (IProductionBehavior)commaSeparatedListNode.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior.beginProduction(commaSeparatedListNode, element38, b, size38, iterationContext38);
			// Node: produceRelationPartsElements
			produceRelationPartsElements(element38, b, size38, iterationContext38);
			if (commaSeparatedListBehavior.endProduction(commaSeparatedListNode, iterationContext38))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from one part dependency, through DependsOn, to the elements it points at, and
	 * writes each one's name. Names from the same dependency go into the same list.
	 */
	private void produceRelationPartsElements(IElement element38, int b, int size38, IterationContext iterationContext38) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode6 = new NodeInstance();
			smartNavigationNode6.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode6.setContext(activationContext);
			smartNavigationNode6.setInputMetaclass(IDependency.class);
			smartNavigationNode6.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode6.setParameter("sort", false);
			smartNavigationNode6.setParameter("outputStereotype", "None");
			smartNavigationNode6.setParameter("relation", "DependsOn");
			smartNavigationNode6.setParameter("sequenceMode", true);
			smartNavigationNode6.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior6 = (INavigationBehavior)smartNavigationNode6.getNodeType().getNodeBehavior();
			// size39 gets the dependency index b and i39 the dependency count.
			int size39 = b;
			int i39 = size38;
			AbstractList<IElement> selection40 = smartNavigationBehavior6.navigate(smartNavigationNode6, element38, size39, i39, iterationContext38);
			filterNodoc(selection40);
			for (int c = 0; c < selection40.size(); c++) {
				IterationContext iterationContext40 = new IterationContext(selection40.get(c));
				iterationContext38.addContext(iterationContext40);
				produceRelationPartsElementName(selection40.get(c), c, selection40.size(), iterationContext38);
				iterationContext38.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one target element in style Accentuation, while the list's opening text
	 * uses Emphaseple.
	 */
	private void produceRelationPartsElementName(IElement element40, int c, int size40, IterationContext iterationContext40) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode0 = new NodeInstance();
			characterNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode0.setContext(activationContext);
			// Set parameters
			characterNode0.setParameter("text", "$Name");
			characterNode0.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior0 = (IProductionBehavior)characterNode0.getNodeType().getNodeBehavior();
			characterBehavior0.beginProduction(characterNode0, element40, c, size40, iterationContext40);
			if (characterBehavior0.endProduction(characterNode0, iterationContext40))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the paragraph that holds the guarantee lists, set up with empty text and removal
	 * enabled like the other relation paragraphs.
	 */
	private void produceRelationGuarantees(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode11 = new NodeInstance();
			paragraphNode11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode11.setContext(activationContext);
			// Set parameters
			paragraphNode11.setParameter("text", "");
			paragraphNode11.setParameter("paragraphStyle", "Texte");
			paragraphNode11.setParameter("characterStyle", "None");
			paragraphNode11.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior11 = (IProductionBehavior)paragraphNode11.getNodeType().getNodeBehavior();
			paragraphBehavior11.beginProduction(paragraphNode11, element1, i0, size0, iterationContext0);
			// Node: produceRelationGuaranteesDependencies
			produceRelationGuaranteesDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior11.endProduction(paragraphNode11, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the dependencies stereotyped guarantee through ImpactedDependency rather than
	 * DependsOnDependency. The element step below then uses Impacted instead of DependsOn.
	 */
	private void produceRelationGuaranteesDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode7 = new NodeInstance();
			smartNavigationNode7.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode7.setContext(activationContext);
			smartNavigationNode7.setInputMetaclass(IRequirement.class);
			smartNavigationNode7.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode7.setParameter("sort", false);
			smartNavigationNode7.setParameter("outputStereotype", "guarantee");
			smartNavigationNode7.setParameter("relation", "ImpactedDependency");
			smartNavigationNode7.setParameter("sequenceMode", true);
			smartNavigationNode7.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior7 = (INavigationBehavior)smartNavigationNode7.getNodeType().getNodeBehavior();
			int size41 = i0;
			int i41 = size0;
			AbstractList<IElement> selection42 = smartNavigationBehavior7.navigate(smartNavigationNode7, element1, size41, i41, iterationContext0);
			filterNodoc(selection42);
			for (int d = 0; d < selection42.size(); d++) {
				IterationContext iterationContext42 = new IterationContext(selection42.get(d));
				iterationContext0.addContext(iterationContext42);
				produceRelationGuaranteesList(selection42.get(d), d, selection42.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list opening with Garanti par, with a comma and a space between entries.
	 */
	private void produceRelationGuaranteesList(IElement element42, int d, int size42, IterationContext iterationContext42) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode0 = new NodeInstance();
			commaSeparatedListNode0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode0.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode0.setParameter("text", "");
			commaSeparatedListNode0.setParameter("startSeparator", "Garanti par ");
			commaSeparatedListNode0.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode0.setParameter("separator", ", ");
			commaSeparatedListNode0.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior0 = (IProductionBehavior)commaSeparatedListNode0.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior0.beginProduction(commaSeparatedListNode0, element42, d, size42, iterationContext42);
			// Node: produceRelationGuaranteesElements
			produceRelationGuaranteesElements(element42, d, size42, iterationContext42);
			if (commaSeparatedListBehavior0.endProduction(commaSeparatedListNode0, iterationContext42))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the names of the elements reached through Impacted from one guarantee dependency.
	 */
	private void produceRelationGuaranteesElements(IElement element42, int d, int size42, IterationContext iterationContext42) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode8 = new NodeInstance();
			smartNavigationNode8.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode8.setContext(activationContext);
			smartNavigationNode8.setInputMetaclass(IDependency.class);
			smartNavigationNode8.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode8.setParameter("sort", false);
			smartNavigationNode8.setParameter("outputStereotype", "None");
			smartNavigationNode8.setParameter("relation", "Impacted");
			smartNavigationNode8.setParameter("sequenceMode", true);
			smartNavigationNode8.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior8 = (INavigationBehavior)smartNavigationNode8.getNodeType().getNodeBehavior();
			int size43 = d;
			int i43 = size42;
			AbstractList<IElement> selection44 = smartNavigationBehavior8.navigate(smartNavigationNode8, element42, size43, i43, iterationContext42);
			filterNodoc(selection44);
			for (int e = 0; e < selection44.size(); e++) {
				IterationContext iterationContext44 = new IterationContext(selection44.get(e));
				iterationContext42.addContext(iterationContext44);
				produceRelationGuaranteesElementName(selection44.get(e), e, selection44.size(), iterationContext42);
				iterationContext42.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one element in style Accentuation. Its index parameter is named index44,
	 * not a single letter as in the other methods.
	 */
	private void produceRelationGuaranteesElementName(IElement element44, int index44, int size44, IterationContext iterationContext44) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode1 = new NodeInstance();
			characterNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode1.setContext(activationContext);
			// Set parameters
			characterNode1.setParameter("text", "$Name");
			characterNode1.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior1 = (IProductionBehavior)characterNode1.getNodeType().getNodeBehavior();
			characterBehavior1.beginProduction(characterNode1, element44, index44, size44, iterationContext44);
			if (characterBehavior1.endProduction(characterNode1, iterationContext44))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the paragraph that holds the measure lists.
	 */
	private void produceRelationMeasures(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode12 = new NodeInstance();
			paragraphNode12.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode12.setContext(activationContext);
			// Set parameters
			paragraphNode12.setParameter("text", "");
			paragraphNode12.setParameter("paragraphStyle", "Texte");
			paragraphNode12.setParameter("characterStyle", "None");
			paragraphNode12.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior12 = (IProductionBehavior)paragraphNode12.getNodeType().getNodeBehavior();
			paragraphBehavior12.beginProduction(paragraphNode12, element1, i0, size0, iterationContext0);
			// Node: produceRelationMeasuresDependencies
			produceRelationMeasuresDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior12.endProduction(paragraphNode12, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_3", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the dependencies stereotyped measure through ImpactedDependency. This is the same
	 * relation pair as for guarantees, with a different stereotype.
	 */
	private void produceRelationMeasuresDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode9 = new NodeInstance();
			smartNavigationNode9.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode9.setContext(activationContext);
			smartNavigationNode9.setInputMetaclass(IRequirement.class);
			smartNavigationNode9.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode9.setParameter("sort", false);
			smartNavigationNode9.setParameter("outputStereotype", "measure");
			smartNavigationNode9.setParameter("relation", "ImpactedDependency");
			smartNavigationNode9.setParameter("sequenceMode", true);
			smartNavigationNode9.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior9 = (INavigationBehavior)smartNavigationNode9.getNodeType().getNodeBehavior();
			int size45 = i0;
			int i45 = size0;
			AbstractList<IElement> selection46 = smartNavigationBehavior9.navigate(smartNavigationNode9, element1, size45, i45, iterationContext0);
			filterNodoc(selection46);
			for (int f = 0; f < selection46.size(); f++) {
				IterationContext iterationContext46 = new IterationContext(selection46.get(f));
				iterationContext0.addContext(iterationContext46);
				produceRelationMeasuresList(selection46.get(f), f, selection46.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_3_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list opening with Mesuré par.
	 */
	private void produceRelationMeasuresList(IElement element46, int f, int size46, IterationContext iterationContext46) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode1 = new NodeInstance();
			commaSeparatedListNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode1.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode1.setParameter("text", "");
			commaSeparatedListNode1.setParameter("startSeparator", "Mesuré par ");
			commaSeparatedListNode1.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode1.setParameter("separator", ", ");
			commaSeparatedListNode1.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior1 = (IProductionBehavior)commaSeparatedListNode1.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior1.beginProduction(commaSeparatedListNode1, element46, f, size46, iterationContext46);
			// Node: produceRelationMeasuresElements
			produceRelationMeasuresElements(element46, f, size46, iterationContext46);
			if (commaSeparatedListBehavior1.endProduction(commaSeparatedListNode1, iterationContext46))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_3_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the names reached through Impacted from one measure dependency.
	 */
	private void produceRelationMeasuresElements(IElement element46, int f, int size46, IterationContext iterationContext46) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode10 = new NodeInstance();
			smartNavigationNode10.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode10.setContext(activationContext);
			smartNavigationNode10.setInputMetaclass(IDependency.class);
			smartNavigationNode10.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode10.setParameter("sort", false);
			smartNavigationNode10.setParameter("outputStereotype", "None");
			smartNavigationNode10.setParameter("relation", "Impacted");
			smartNavigationNode10.setParameter("sequenceMode", true);
			smartNavigationNode10.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior10 = (INavigationBehavior)smartNavigationNode10.getNodeType().getNodeBehavior();
			int size47 = f;
			int i47 = size46;
			AbstractList<IElement> selection48 = smartNavigationBehavior10.navigate(smartNavigationNode10, element46, size47, i47, iterationContext46);
			filterNodoc(selection48);
			for (int g = 0; g < selection48.size(); g++) {
				IterationContext iterationContext48 = new IterationContext(selection48.get(g));
				iterationContext46.addContext(iterationContext48);
				produceRelationMeasuresElementName(selection48.get(g), g, selection48.size(), iterationContext46);
				iterationContext46.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_3_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one element linked by a measure dependency.
	 */
	private void produceRelationMeasuresElementName(IElement element48, int g, int size48, IterationContext iterationContext48) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode2 = new NodeInstance();
			characterNode2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode2.setContext(activationContext);
			// Set parameters
			characterNode2.setParameter("text", "$Name");
			characterNode2.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior2 = (IProductionBehavior)characterNode2.getNodeType().getNodeBehavior();
			characterBehavior2.beginProduction(characterNode2, element48, g, size48, iterationContext48);
			if (characterBehavior2.endProduction(characterNode2, iterationContext48))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_3_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the paragraph that holds the assignment lists.
	 */
	private void produceRelationAssignments(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode13 = new NodeInstance();
			paragraphNode13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode13.setContext(activationContext);
			// Set parameters
			paragraphNode13.setParameter("text", "");
			paragraphNode13.setParameter("paragraphStyle", "Texte");
			paragraphNode13.setParameter("characterStyle", "None");
			paragraphNode13.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior13 = (IProductionBehavior)paragraphNode13.getNodeType().getNodeBehavior();
			paragraphBehavior13.beginProduction(paragraphNode13, element1, i0, size0, iterationContext0);
			// Node: produceRelationAssignmentsDependencies
			produceRelationAssignmentsDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior13.endProduction(paragraphNode13, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the dependencies stereotyped assigned through ImpactedDependency, the third walk of
	 * this kind after guarantee and measure.
	 */
	private void produceRelationAssignmentsDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode11 = new NodeInstance();
			smartNavigationNode11.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode11.setContext(activationContext);
			smartNavigationNode11.setInputMetaclass(IRequirement.class);
			smartNavigationNode11.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode11.setParameter("sort", false);
			smartNavigationNode11.setParameter("outputStereotype", "assigned");
			smartNavigationNode11.setParameter("relation", "ImpactedDependency");
			smartNavigationNode11.setParameter("sequenceMode", true);
			smartNavigationNode11.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior11 = (INavigationBehavior)smartNavigationNode11.getNodeType().getNodeBehavior();
			int size49 = i0;
			int i49 = size0;
			AbstractList<IElement> selection50 = smartNavigationBehavior11.navigate(smartNavigationNode11, element1, size49, i49, iterationContext0);
			filterNodoc(selection50);
			for (int h = 0; h < selection50.size(); h++) {
				IterationContext iterationContext50 = new IterationContext(selection50.get(h));
				iterationContext0.addContext(iterationContext50);
				produceRelationAssignmentsList(selection50.get(h), h, selection50.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list opening with Assigné à.
	 */
	private void produceRelationAssignmentsList(IElement element50, int h, int size50, IterationContext iterationContext50) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode2 = new NodeInstance();
			commaSeparatedListNode2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode2.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode2.setParameter("text", "");
			commaSeparatedListNode2.setParameter("startSeparator", "Assigné à ");
			commaSeparatedListNode2.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode2.setParameter("separator", ", ");
			commaSeparatedListNode2.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior2 = (IProductionBehavior)commaSeparatedListNode2.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior2.beginProduction(commaSeparatedListNode2, element50, h, size50, iterationContext50);
			// Node: produceRelationAssignmentsElements
			produceRelationAssignmentsElements(element50, h, size50, iterationContext50);
			if (commaSeparatedListBehavior2.endProduction(commaSeparatedListNode2, iterationContext50))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the names reached through Impacted from one assigned dependency.
	 */
	private void produceRelationAssignmentsElements(IElement element50, int h, int size50, IterationContext iterationContext50) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode12 = new NodeInstance();
			smartNavigationNode12.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode12.setContext(activationContext);
			smartNavigationNode12.setInputMetaclass(IDependency.class);
			smartNavigationNode12.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode12.setParameter("sort", false);
			smartNavigationNode12.setParameter("outputStereotype", "None");
			smartNavigationNode12.setParameter("relation", "Impacted");
			smartNavigationNode12.setParameter("sequenceMode", true);
			smartNavigationNode12.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior12 = (INavigationBehavior)smartNavigationNode12.getNodeType().getNodeBehavior();
			// size51 receives the dependency index h and i51 the count.
			int size51 = h;
			int i51 = size50;
			AbstractList<IElement> selection52 = smartNavigationBehavior12.navigate(smartNavigationNode12, element50, size51, i51, iterationContext50);
			filterNodoc(selection52);
			for (int j0 = 0; j0 < selection52.size(); j0++) {
				IterationContext iterationContext52 = new IterationContext(selection52.get(j0));
				iterationContext50.addContext(iterationContext52);
				produceRelationAssignmentsElementName(selection52.get(j0), j0, selection52.size(), iterationContext50);
				iterationContext50.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one element linked by an assigned dependency.
	 */
	private void produceRelationAssignmentsElementName(IElement element52, int j0, int size52, IterationContext iterationContext52) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode3 = new NodeInstance();
			characterNode3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode3.setContext(activationContext);
			// Set parameters
			characterNode3.setParameter("text", "$Name");
			characterNode3.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior3 = (IProductionBehavior)characterNode3.getNodeType().getNodeBehavior();
			characterBehavior3.beginProduction(characterNode3, element52, j0, size52, iterationContext52);
			if (characterBehavior3.endProduction(characterNode3, iterationContext52))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the paragraph that holds the lists of positive influence on other elements.
	 */
	private void produceRelationPositiveInfluences(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode14 = new NodeInstance();
			paragraphNode14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode14.setContext(activationContext);
			// Set parameters
			paragraphNode14.setParameter("text", "");
			paragraphNode14.setParameter("paragraphStyle", "Texte");
			paragraphNode14.setParameter("characterStyle", "None");
			paragraphNode14.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior14 = (IProductionBehavior)paragraphNode14.getNodeType().getNodeBehavior();
			paragraphBehavior14.beginProduction(paragraphNode14, element1, i0, size0, iterationContext0);
			// Node: produceRelationPositiveInfluencesDependencies
			produceRelationPositiveInfluencesDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior14.endProduction(paragraphNode14, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_5", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the dependencies stereotyped +influence through DependsOnDependency, the same relation
	 * pair as for parts. produceRelationPositiveInfluencedByDependencies uses the same stereotype
	 * with ImpactedDependency and Impacted, so one stereotype feeds two different lines.
	 */
	private void produceRelationPositiveInfluencesDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode13 = new NodeInstance();
			smartNavigationNode13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode13.setContext(activationContext);
			smartNavigationNode13.setInputMetaclass(IRequirement.class);
			smartNavigationNode13.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode13.setParameter("sort", false);
			smartNavigationNode13.setParameter("outputStereotype", "+influence");
			smartNavigationNode13.setParameter("relation", "DependsOnDependency");
			smartNavigationNode13.setParameter("sequenceMode", true);
			smartNavigationNode13.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior13 = (INavigationBehavior)smartNavigationNode13.getNodeType().getNodeBehavior();
			int size53 = i0;
			int i53 = size0;
			AbstractList<IElement> selection54 = smartNavigationBehavior13.navigate(smartNavigationNode13, element1, size53, i53, iterationContext0);
			filterNodoc(selection54);
			for (int k0 = 0; k0 < selection54.size(); k0++) {
				IterationContext iterationContext54 = new IterationContext(selection54.get(k0));
				iterationContext0.addContext(iterationContext54);
				produceRelationPositiveInfluencesList(selection54.get(k0), k0, selection54.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_5_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list opening with Influence positive sur.
	 */
	private void produceRelationPositiveInfluencesList(IElement element54, int k0, int size54, IterationContext iterationContext54) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode3 = new NodeInstance();
			commaSeparatedListNode3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode3.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode3.setParameter("text", "");
			commaSeparatedListNode3.setParameter("startSeparator", "Influence positive sur ");
			commaSeparatedListNode3.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode3.setParameter("separator", ", ");
			commaSeparatedListNode3.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior3 = (IProductionBehavior)commaSeparatedListNode3.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior3.beginProduction(commaSeparatedListNode3, element54, k0, size54, iterationContext54);
			// Node: produceRelationPositiveInfluencesElements
			produceRelationPositiveInfluencesElements(element54, k0, size54, iterationContext54);
			if (commaSeparatedListBehavior3.endProduction(commaSeparatedListNode3, iterationContext54))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_5_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the names reached through DependsOn from one +influence dependency.
	 */
	private void produceRelationPositiveInfluencesElements(IElement element54, int k0, int size54, IterationContext iterationContext54) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode14 = new NodeInstance();
			smartNavigationNode14.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode14.setContext(activationContext);
			smartNavigationNode14.setInputMetaclass(IDependency.class);
			smartNavigationNode14.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode14.setParameter("sort", false);
			smartNavigationNode14.setParameter("outputStereotype", "None");
			smartNavigationNode14.setParameter("relation", "DependsOn");
			smartNavigationNode14.setParameter("sequenceMode", true);
			smartNavigationNode14.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior14 = (INavigationBehavior)smartNavigationNode14.getNodeType().getNodeBehavior();
			int size55 = k0;
			int i55 = size54;
			AbstractList<IElement> selection56 = smartNavigationBehavior14.navigate(smartNavigationNode14, element54, size55, i55, iterationContext54);
			filterNodoc(selection56);
			for (int l0 = 0; l0 < selection56.size(); l0++) {
				IterationContext iterationContext56 = new IterationContext(selection56.get(l0));
				iterationContext54.addContext(iterationContext56);
				produceRelationPositiveInfluencesElementName(selection56.get(l0), l0, selection56.size(), iterationContext54);
				iterationContext54.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_5_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one element influenced by the goal.
	 */
	private void produceRelationPositiveInfluencesElementName(IElement element56, int l0, int size56, IterationContext iterationContext56) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode4 = new NodeInstance();
			characterNode4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode4.setContext(activationContext);
			// Set parameters
			characterNode4.setParameter("text", "$Name");
			characterNode4.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior4 = (IProductionBehavior)characterNode4.getNodeType().getNodeBehavior();
			characterBehavior4.beginProduction(characterNode4, element56, l0, size56, iterationContext56);
			if (characterBehavior4.endProduction(characterNode4, iterationContext56))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_5_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the paragraph that holds the lists of positive influence from other elements.
	 */
	private void produceRelationPositiveInfluencedBy(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode15 = new NodeInstance();
			paragraphNode15.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode15.setContext(activationContext);
			// Set parameters
			paragraphNode15.setParameter("text", "");
			paragraphNode15.setParameter("paragraphStyle", "Texte");
			paragraphNode15.setParameter("characterStyle", "None");
			paragraphNode15.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior15 = (IProductionBehavior)paragraphNode15.getNodeType().getNodeBehavior();
			paragraphBehavior15.beginProduction(paragraphNode15, element1, i0, size0, iterationContext0);
			// Node: produceRelationPositiveInfluencedByDependencies
			produceRelationPositiveInfluencedByDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior15.endProduction(paragraphNode15, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_6", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds +influence dependencies through ImpactedDependency, the counterpart of the
	 * DependsOnDependency walk above.
	 */
	private void produceRelationPositiveInfluencedByDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode15 = new NodeInstance();
			smartNavigationNode15.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode15.setContext(activationContext);
			smartNavigationNode15.setInputMetaclass(IRequirement.class);
			smartNavigationNode15.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode15.setParameter("sort", false);
			smartNavigationNode15.setParameter("outputStereotype", "+influence");
			smartNavigationNode15.setParameter("relation", "ImpactedDependency");
			smartNavigationNode15.setParameter("sequenceMode", true);
			smartNavigationNode15.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior15 = (INavigationBehavior)smartNavigationNode15.getNodeType().getNodeBehavior();
			int size57 = i0;
			int i57 = size0;
			AbstractList<IElement> selection58 = smartNavigationBehavior15.navigate(smartNavigationNode15, element1, size57, i57, iterationContext0);
			filterNodoc(selection58);
			for (int m0 = 0; m0 < selection58.size(); m0++) {
				IterationContext iterationContext58 = new IterationContext(selection58.get(m0));
				iterationContext0.addContext(iterationContext58);
				produceRelationPositiveInfluencedByList(selection58.get(m0), m0, selection58.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_6_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list opening with Influence positive de.
	 */
	private void produceRelationPositiveInfluencedByList(IElement element58, int m0, int size58, IterationContext iterationContext58) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode4 = new NodeInstance();
			commaSeparatedListNode4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode4.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode4.setParameter("text", "");
			commaSeparatedListNode4.setParameter("startSeparator", "Influence positive de ");
			commaSeparatedListNode4.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode4.setParameter("separator", ", ");
			commaSeparatedListNode4.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior4 = (IProductionBehavior)commaSeparatedListNode4.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior4.beginProduction(commaSeparatedListNode4, element58, m0, size58, iterationContext58);
			// Node: produceRelationPositiveInfluencedByElements
			produceRelationPositiveInfluencedByElements(element58, m0, size58, iterationContext58);
			if (commaSeparatedListBehavior4.endProduction(commaSeparatedListNode4, iterationContext58))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_6_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the names reached through Impacted from one such dependency.
	 */
	private void produceRelationPositiveInfluencedByElements(IElement element58, int m0, int size58, IterationContext iterationContext58) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode16 = new NodeInstance();
			smartNavigationNode16.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode16.setContext(activationContext);
			smartNavigationNode16.setInputMetaclass(IDependency.class);
			smartNavigationNode16.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode16.setParameter("sort", false);
			smartNavigationNode16.setParameter("outputStereotype", "None");
			smartNavigationNode16.setParameter("relation", "Impacted");
			smartNavigationNode16.setParameter("sequenceMode", true);
			smartNavigationNode16.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior16 = (INavigationBehavior)smartNavigationNode16.getNodeType().getNodeBehavior();
			int size59 = m0;
			int i59 = size58;
			AbstractList<IElement> selection60 = smartNavigationBehavior16.navigate(smartNavigationNode16, element58, size59, i59, iterationContext58);
			filterNodoc(selection60);
			for (int n0 = 0; n0 < selection60.size(); n0++) {
				IterationContext iterationContext60 = new IterationContext(selection60.get(n0));
				iterationContext58.addContext(iterationContext60);
				produceRelationPositiveInfluencedByElementName(selection60.get(n0), n0, selection60.size(), iterationContext58);
				iterationContext58.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_6_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one element that influences the goal.
	 */
	private void produceRelationPositiveInfluencedByElementName(IElement element60, int n0, int size60, IterationContext iterationContext60) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode5 = new NodeInstance();
			characterNode5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode5.setContext(activationContext);
			// Set parameters
			characterNode5.setParameter("text", "$Name");
			characterNode5.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior5 = (IProductionBehavior)characterNode5.getNodeType().getNodeBehavior();
			characterBehavior5.beginProduction(characterNode5, element60, n0, size60, iterationContext60);
			if (characterBehavior5.endProduction(characterNode5, iterationContext60))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_6_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the paragraph that holds the lists of negative influence on other elements.
	 */
	private void produceRelationNegativeInfluences(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode16 = new NodeInstance();
			paragraphNode16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode16.setContext(activationContext);
			// Set parameters
			paragraphNode16.setParameter("text", "");
			paragraphNode16.setParameter("paragraphStyle", "Texte");
			paragraphNode16.setParameter("characterStyle", "None");
			paragraphNode16.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior16 = (IProductionBehavior)paragraphNode16.getNodeType().getNodeBehavior();
			paragraphBehavior16.beginProduction(paragraphNode16, element1, i0, size0, iterationContext0);
			// Node: produceRelationNegativeInfluencesDependencies
			produceRelationNegativeInfluencesDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior16.endProduction(paragraphNode16, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_7", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the dependencies stereotyped -influence through DependsOnDependency, mirroring the
	 * positive case with the other stereotype.
	 */
	private void produceRelationNegativeInfluencesDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode17 = new NodeInstance();
			smartNavigationNode17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode17.setContext(activationContext);
			smartNavigationNode17.setInputMetaclass(IRequirement.class);
			smartNavigationNode17.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode17.setParameter("sort", false);
			smartNavigationNode17.setParameter("outputStereotype", "-influence");
			smartNavigationNode17.setParameter("relation", "DependsOnDependency");
			smartNavigationNode17.setParameter("sequenceMode", true);
			smartNavigationNode17.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior17 = (INavigationBehavior)smartNavigationNode17.getNodeType().getNodeBehavior();
			int size61 = i0;
			int i61 = size0;
			AbstractList<IElement> selection62 = smartNavigationBehavior17.navigate(smartNavigationNode17, element1, size61, i61, iterationContext0);
			filterNodoc(selection62);
			for (int o0 = 0; o0 < selection62.size(); o0++) {
				IterationContext iterationContext62 = new IterationContext(selection62.get(o0));
				iterationContext0.addContext(iterationContext62);
				produceRelationNegativeInfluencesList(selection62.get(o0), o0, selection62.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_7_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list opening with Influence négative sur.
	 */
	private void produceRelationNegativeInfluencesList(IElement element62, int o0, int size62, IterationContext iterationContext62) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode5 = new NodeInstance();
			commaSeparatedListNode5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode5.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode5.setParameter("text", "");
			commaSeparatedListNode5.setParameter("startSeparator", "Influence négative sur ");
			commaSeparatedListNode5.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode5.setParameter("separator", ", ");
			commaSeparatedListNode5.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior5 = (IProductionBehavior)commaSeparatedListNode5.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior5.beginProduction(commaSeparatedListNode5, element62, o0, size62, iterationContext62);
			// Node: produceRelationNegativeInfluencesElements
			produceRelationNegativeInfluencesElements(element62, o0, size62, iterationContext62);
			if (commaSeparatedListBehavior5.endProduction(commaSeparatedListNode5, iterationContext62))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_7_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the names reached through DependsOn from one -influence dependency.
	 */
	private void produceRelationNegativeInfluencesElements(IElement element62, int o0, int size62, IterationContext iterationContext62) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode18 = new NodeInstance();
			smartNavigationNode18.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode18.setContext(activationContext);
			smartNavigationNode18.setInputMetaclass(IDependency.class);
			smartNavigationNode18.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode18.setParameter("sort", false);
			smartNavigationNode18.setParameter("outputStereotype", "None");
			smartNavigationNode18.setParameter("relation", "DependsOn");
			smartNavigationNode18.setParameter("sequenceMode", true);
			smartNavigationNode18.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior18 = (INavigationBehavior)smartNavigationNode18.getNodeType().getNodeBehavior();
			int size63 = o0;
			int i63 = size62;
			AbstractList<IElement> selection64 = smartNavigationBehavior18.navigate(smartNavigationNode18, element62, size63, i63, iterationContext62);
			filterNodoc(selection64);
			for (int p0 = 0; p0 < selection64.size(); p0++) {
				IterationContext iterationContext64 = new IterationContext(selection64.get(p0));
				iterationContext62.addContext(iterationContext64);
				produceRelationNegativeInfluencesElementName(selection64.get(p0), p0, selection64.size(), iterationContext62);
				iterationContext62.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_7_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one element negatively influenced by the goal.
	 */
	private void produceRelationNegativeInfluencesElementName(IElement element64, int p0, int size64, IterationContext iterationContext64) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode6 = new NodeInstance();
			characterNode6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode6.setContext(activationContext);
			// Set parameters
			characterNode6.setParameter("text", "$Name");
			characterNode6.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior6 = (IProductionBehavior)characterNode6.getNodeType().getNodeBehavior();
			characterBehavior6.beginProduction(characterNode6, element64, p0, size64, iterationContext64);
			if (characterBehavior6.endProduction(characterNode6, iterationContext64))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_7_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the last of the eight relation paragraphs.
	 */
	private void produceRelationNegativeInfluencedBy(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Paragraph type: ParagraphType
			NodeInstance paragraphNode17 = new NodeInstance();
			paragraphNode17.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphNode17.setContext(activationContext);
			// Set parameters
			paragraphNode17.setParameter("text", "");
			paragraphNode17.setParameter("paragraphStyle", "Texte");
			paragraphNode17.setParameter("characterStyle", "None");
			paragraphNode17.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior17 = (IProductionBehavior)paragraphNode17.getNodeType().getNodeBehavior();
			paragraphBehavior17.beginProduction(paragraphNode17, element1, i0, size0, iterationContext0);
			// Node: produceRelationNegativeInfluencedByDependencies
			produceRelationNegativeInfluencedByDependencies(element1, i0, size0, iterationContext0);
			if (paragraphBehavior17.endProduction(paragraphNode17, iterationContext0))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_8", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds -influence dependencies through ImpactedDependency, the counterpart of
	 * produceRelationNegativeInfluencesDependencies.
	 */
	private void produceRelationNegativeInfluencedByDependencies(IElement element1, int i0, int size0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode19 = new NodeInstance();
			smartNavigationNode19.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode19.setContext(activationContext);
			smartNavigationNode19.setInputMetaclass(IRequirement.class);
			smartNavigationNode19.setOutputMetaclass(IDependency.class);
			// Set parameters
			smartNavigationNode19.setParameter("sort", false);
			smartNavigationNode19.setParameter("outputStereotype", "-influence");
			smartNavigationNode19.setParameter("relation", "ImpactedDependency");
			smartNavigationNode19.setParameter("sequenceMode", true);
			smartNavigationNode19.setParameter("inputStereotype", "goal");
			INavigationBehavior smartNavigationBehavior19 = (INavigationBehavior)smartNavigationNode19.getNodeType().getNodeBehavior();
			int size65 = i0;
			int i65 = size0;
			AbstractList<IElement> selection66 = smartNavigationBehavior19.navigate(smartNavigationNode19, element1, size65, i65, iterationContext0);
			filterNodoc(selection66);
			for (int q0 = 0; q0 < selection66.size(); q0++) {
				IterationContext iterationContext66 = new IterationContext(selection66.get(q0));
				iterationContext0.addContext(iterationContext66);
				produceRelationNegativeInfluencedByList(selection66.get(q0), q0, selection66.size(), iterationContext0);
				iterationContext0.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_8_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma list opening with Influence négative de.
	 */
	private void produceRelationNegativeInfluencedByList(IElement element66, int q0, int size66, IterationContext iterationContext66) throws TemplateNodeException {
		try {
			// Comma separated list type: CommaSeparatedListType
			NodeInstance commaSeparatedListNode6 = new NodeInstance();
			commaSeparatedListNode6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode6.setContext(activationContext);
			// Set parameters
			commaSeparatedListNode6.setParameter("text", "");
			commaSeparatedListNode6.setParameter("startSeparator", "Influence négative de ");
			commaSeparatedListNode6.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode6.setParameter("separator", ", ");
			commaSeparatedListNode6.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListBehavior6 = (IProductionBehavior)commaSeparatedListNode6.getNodeType().getNodeBehavior();
			commaSeparatedListBehavior6.beginProduction(commaSeparatedListNode6, element66, q0, size66, iterationContext66);
			// Node: produceRelationNegativeInfluencedByElements
			produceRelationNegativeInfluencedByElements(element66, q0, size66, iterationContext66);
			if (commaSeparatedListBehavior6.endProduction(commaSeparatedListNode6, iterationContext66))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_8_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the names reached through Impacted from one such dependency.
	 */
	private void produceRelationNegativeInfluencedByElements(IElement element66, int q0, int size66, IterationContext iterationContext66) throws TemplateNodeException {
		try {
			// Smart navigation type: SmartNavigationType
			NodeInstance smartNavigationNode20 = new NodeInstance();
			smartNavigationNode20.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode20.setContext(activationContext);
			smartNavigationNode20.setInputMetaclass(IDependency.class);
			smartNavigationNode20.setOutputMetaclass(IModelElement.class);
			// Set parameters
			smartNavigationNode20.setParameter("sort", false);
			smartNavigationNode20.setParameter("outputStereotype", "None");
			smartNavigationNode20.setParameter("relation", "Impacted");
			smartNavigationNode20.setParameter("sequenceMode", true);
			smartNavigationNode20.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationBehavior20 = (INavigationBehavior)smartNavigationNode20.getNodeType().getNodeBehavior();
			int size67 = q0;
			int i67 = size66;
			AbstractList<IElement> selection68 = smartNavigationBehavior20.navigate(smartNavigationNode20, element66, size67, i67, iterationContext66);
			filterNodoc(selection68);
			for (int r0 = 0; r0 < selection68.size(); r0++) {
				IterationContext iterationContext68 = new IterationContext(selection68.get(r0));
				iterationContext66.addContext(iterationContext68);
				produceRelationNegativeInfluencedByElementName(selection68.get(r0), r0, selection68.size(), iterationContext66);
				iterationContext66.removeContext();
			}
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_8_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one element with a negative influence on the goal. At code 4_8_1_1_1_1,
	 * this is the deepest node of the relation subtree.
	 */
	private void produceRelationNegativeInfluencedByElementName(IElement element68, int r0, int size68, IterationContext iterationContext68) throws TemplateNodeException {
		try {
			// Character type: CharacterType
			NodeInstance characterNode7 = new NodeInstance();
			characterNode7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode7.setContext(activationContext);
			// Set parameters
			characterNode7.setParameter("text", "$Name");
			characterNode7.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterBehavior7 = (IProductionBehavior)characterNode7.getNodeType().getNodeBehavior();
			characterBehavior7.beginProduction(characterNode7, element68, r0, size68, iterationContext68);
			if (characterBehavior7.endProduction(characterNode7, iterationContext68))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_8_1_1_1_1", "Objectifs", e.getLocalizedMessage());
		}
	}

}
