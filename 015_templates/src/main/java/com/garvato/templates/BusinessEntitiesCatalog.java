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
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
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
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.modelio.api.model.diagrams.IBehaviorDiagram;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;

/**
 * One instance holds one ActivationContext, created in the constructor and never replaced.
 * Consecutive activate calls on the same object therefore share it, along with anything it
 * accumulates, such as the production count that every node method raises.
 */
public class BusinessEntitiesCatalog implements
		ITemplate {

	/**
	 * Every NodeInstance built in this class receives this context through setContext. It holds
	 * the parameters declared in the constructor, plus the format, mode, document content and
	 * revisions that activate stores before building any node.
	 */
	private ActivationContext activationContext;
	/**
	 * Set in the constructor. activate logs its start and end at info level, and each node method
	 * logs any exception that is not a TemplateNodeException at debug level before rethrowing it
	 * wrapped.
	 */
	private Logger logger;

	/**
	 * Registers with the NodeManager singleton every node type the tree below can name, one fresh
	 * NodeInstance per type. Each node method later selects its type only by a fully qualified
	 * class string, and every string used below matches a type added here. The constructor runs
	 * this before it declares any parameter, and activate builds nodes only after construction.
	 */
	private void loadAllNodes() {
		NodeManager ndm = NodeManager.getInstance();
		// The ArrayList keeps insertion order, so the loop below registers the types in exactly
		// the order they are added.
		AbstractList<INodeType> list = new ArrayList<INodeType>();
		list.add(new RootType());
		list.add(new ReferenceType());
		list.add(new SmartFinderType());
		list.add(new TableCellType());
		list.add(new DiagramType());
		list.add(new TableType());
		list.add(new ParagraphType());
		list.add(new DummyNodeType());
		list.add(new ProcedureType());
		list.add(new SmartNavigationType());
		list.add(new SectionType());
		list.add(new CommaSeparatedListType());
		list.add(new NoteNavigationType());
		list.add(new NodeCallType());
		list.add(new FilterType());

		list.add(new OppositeAssociationEndNavigationType());
		list.add(new CharacterType());
		// Each type is wrapped in a new NodeInstance just for registration. The instances that the
		// node methods create later are separate objects that only name their type through
		// setNodeTypeClass.
		for (INodeType currNodeType : list) {
			ndm.registerNode(new NodeInstance(currNodeType));
		}
	}

	/**
	 * Removes from l, in place, every IModelElement stereotyped "nodoc"; all other entries keep
	 * their relative order. Every navigation method calls this on the result of navigate before it
	 * loops, so nodoc elements never reach child nodes, and the index and count handed to children
	 * describe the filtered list. Example: [A, B(nodoc), C] becomes [A, C], and C is then passed
	 * index 1 of 2 instead of 2 of 3. An empty list is left unchanged.
	 */
	protected void filterNodoc(AbstractList<IElement> l) {
		// The loop walks a snapshot copy because it removes entries from l, and removing from a
		// list while iterating over that same list would break the iteration. If l were null, this
		// copy constructor would throw NullPointerException; every caller catches it and rewraps
		// it as a TemplateNodeException.
		List<IElement> cl = new ArrayList<IElement>(l);
		for (IElement i : cl) {
			// Only IModelElement offers isStereotyped, so an entry of any other IElement kind
			// always stays in the list.
			if (i instanceof IModelElement) {
				if (((IModelElement) i).isStereotyped("nodoc")) {
					// remove(Object) drops the first equal entry. The snapshot holds every
					// duplicate, and each one triggers its own removal, so all copies of a nodoc
					// element disappear.
					l.remove(i);
				}
			}
		}
	}

	/**
	 * Creates the shared context and declares the ten document parameters, each with a name, a
	 * description and a default value; getParameter and getParameters expose these. The
	 * templateparameters value that activate stores on the root node is a separate literal and is
	 * not computed from them.
	 */
	public BusinessEntitiesCatalog() {
		loadAllNodes();
		// Obtained from a shared accessor instead of being created here. The same logger serves
		// activate and every node method.
		logger = DocumentPublisherLogger.getInstance();
		// The only place the context is created. activate later changes its settings but never
		// builds a new one.
		activationContext = new ActivationContext();
		// global parameters initialization
		activationContext.addParameter(new TemplateParameter("Title",
				"Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject",
				"Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category",
				"Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status",
				"Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author",
				"Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version",
				"Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company",
				"Document company", "ExampleCorp"));
		activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));

		// TOC Depth takes its default as the string "3", like every TemplateParameter here, so any
		// reader must convert it to a number itself.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	/**
	 * Looks the name up in the shared context. The names available are the ten declared in the
	 * constructor.
	 */
	public TemplateParameter getParameter(String parameterName) {
		return activationContext.getParameter(parameterName);
	}

	/**
	 * Delegates to the shared context, so the result reflects the parameters the constructor
	 * declared on it.
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Builds the same four-part text that activate stores as the root node's description. Here the
	 * parts are joined with bare carriage returns, while activate's copy uses carriage return plus
	 * line feed.
	 */
	public String getTemplateDescription() {
		String description = "";
		description += "Purpose: Reference list of all classes, interfaces, enumerations and data types." + "\r";
		description += "Applies to: Packages" + "\r";
		description += "When: Development, maintenance, implementation and design stages." + "\r";
		// This lone "\r" puts an empty line between the three header lines and the closing summary
		// sentence.
		description += "\r";
		description += "Provides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.";
		return description;
	}

	/**
	 * The same literal is the second argument of every TemplateNodeException the node methods
	 * throw, and it opens the two log messages in activate.
	 */
	public String getTemplateName() {
		return "BusinessEntitiesCatalog";
	}

	/**
	 * Runs one generation pass. It stores the caller's settings on the shared context, builds a
	 * root node, and for each selected element begins the root and writes the three top-level
	 * sections through m1. The root is begun once per element but ended only once, after the loop.
	 * On success it returns true; any failure leaves as a TemplateNodeException, either thrown by
	 * a node or wrapped here with node path "1".
	 */
	public boolean activate(String baseFile, String targetFile,
			AbstractList<IModelElement> selectedElements,
			GenerationMode mode, Target format, int firstTitleLevel,
			AbstractList<DocumentContent> documentContents,
			AbstractList<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {
		// i and listSize drive the loop over the selection. listSize is read once, so the loop
		// assumes selectedElements does not change while generation runs.
		int i;
		int listSize;

		// Logs the start time from Calendar's current time at info level; the matching completion
		// message comes after the try block.
		logger.info("BusinessEntitiesCatalog activated at "
				+ Calendar.getInstance().getTime());
		try {
			// These four settings go on the shared context before any NodeInstance is bound to it,
			// so every node built during this run sees this run's format, mode, content and
			// revisions.
			activationContext.setTargetFormat(format);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContents);
			activationContext.setRevisions(revisions);
			// The root node is configured only with literal metadata plus the caller's file paths.
			// Its behavior is the RootBehavior obtained below.
			final NodeInstance root23 = new NodeInstance();
			root23
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			root23.setContext(activationContext);
			// releaseNotes and version are stored as empty strings.
			root23.setParameter("releaseNotes", "");
			// creationDate and modificationDate are fixed literals stored as given, not computed
			// from the clock.
			root23.setParameter("creationDate", "Fri May 30 13:03:49 CEST 2008");
			// The same description text as getTemplateDescription, here with a carriage return
			// followed by a line feed between parts.
			root23
					.setParameter(
							"description",
							"Purpose: Reference list of all classes, interfaces, enumerations and data types.\r"
									+ "\n"
									+ "Applies to: Packages\r"
									+ "\n"
									+ "When: Development, maintenance, implementation and design stages.\r"
									+ "\n" + "\r" + "\n"
									+ "Provides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.");
			// An encoded value stored on the root node exactly as written. This class never reads
			// it back or rebuilds it from the parameters declared in the constructor.
			root23
					.setParameter(
							"templateparameters",
							"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK"
									+ "\r"
									+ "\n"
									+ "c3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh"
									+ "\r"
									+ "\n"
									+ "dGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph"
									+ "\r"
									+ "\n"
									+ "dmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM"
									+ "\r"
									+ "\n"
									+ "AARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+"
									+ "\r"
									+ "\n"
									+ "AAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn"
									+ "\r"
									+ "\n"
									+ "b3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l"
									+ "\r"
									+ "\n"
									+ "bnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1"
									+ "\r"
									+ "\n"
									+ "bWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u"
									+ "\r"
									+ "\n"
									+ "cQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA"
									+ "\r"
									+ "\n"
									+ "fgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl"
									+ "\r"
									+ "\n"
									+ "c3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A"
									+ "\r"
									+ "\n"
									+ "AgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP"
									+ "\r" + "\n" + "QyBEZXB0aHg=");
			root23.setParameter("modificationDate", "Wed Jun 29 13:21:34 CEST 2011");
			root23.setParameter("baseFile", "");
			root23.setParameter("targetFile", "");
			root23.setParameter("version", "");
			// Empty placeholders for baseFile and targetFile are set first; these two calls then
			// set the same names again with the paths passed to activate.
			root23.setParameter("targetFile", targetFile);
			root23.setParameter("baseFile", baseFile);
			// With an empty selection the loop never runs, so the root is never begun, yet
			// endProduction below still runs once.
			listSize = selectedElements.size();
			// The root's behavior is fetched and cast once. The same RootBehavior object then
			// handles the begin step for every selected element and the single end step.
			RootBehavior rootBehavior = (RootBehavior) root23.getNodeType()
					.getNodeBehavior();
			for (i = 0; i < listSize; i++) {
				// Each selected element gets a fresh IterationContext, and every node under that
				// element shares it. Child navigations push and pop further contexts on this
				// object through addContext and removeContext.
				IterationContext context = new IterationContext(
						selectedElements.get(i));
				final IElement root = selectedElements.get(i);
				// titleLevel is seeded from firstTitleLevel for each element, so every element
				// starts at the same heading level.
				context.setParameter("titleLevel", firstTitleLevel);
				// The root learns each element's position. With three selected packages the second
				// is begun with index 1 and total 3.
				rootBehavior.beginProduction(root23, root, i, listSize, context);
				// m1 receives the same element, index and total that were passed to the root, so
				// the three sections are written once per selected element.
				m1(root, i, listSize, context);
			}
			// endProduction gets null instead of an iteration context, because it closes the whole
			// run rather than one element. The count rises only when it returns true.
			if (rootBehavior.endProduction(root23, null))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// A TemplateNodeException raised below is rethrown unchanged, so it keeps the node
			// path of the method that raised it.
			throw e;
		} catch (Exception e) {
			// Any other exception, including unchecked ones from the node behaviors, is logged and
			// wrapped with node path "1" and its localized message.
			logger.debug(e);
			throw new TemplateNodeException("1", "BusinessEntitiesCatalog", e
					.getLocalizedMessage());
		}

		// Reached only when no exception escaped the try block.
		logger.info("BusinessEntitiesCatalog completed at"
				+ Calendar.getInstance().getTime());
		// The only return statement. Failures never yield false; they throw.
		return true;
	}

	/**
	 * Writes the three top-level sections for one selected element, in fixed order: the
	 * BusinessEntity catalog (m1_1), the catalog of all general classes with Entity details
	 * (m1_2), and the annex of operation behavior diagrams (m1_3). All three receive the same
	 * element, index, total and iteration context.
	 */
	private void m1(final IElement root, final int index_1,
			final int total_1, final IterationContext context)
			throws TemplateNodeException {

		try {
			// The order of these three calls is the order of the sections in the document.
			m1_1(root, index_1, total_1, context);
			m1_2(root, index_1, total_1, context);
			m1_3(root, index_1, total_1, context);
		} catch (TemplateNodeException e) {
			// activate's wrapper also uses node path "1", so a wrapped error tagged "1" may come
			// from either level.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1", "BusinessEntitiesCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Section titled "Catalog : Business Entity". Its body is a summary table (m1_1_1) followed by
	 * one detail subsection per BusinessEntity class (m1_1_2). Swapping the two child calls would
	 * put the details before the table.
	 */
	private void m1_1(final IElement root, final int index_1_1,
			final int total_1_1, final IterationContext context)
			throws TemplateNodeException {

		try {
			final NodeInstance section1_1 = new NodeInstance();
			section1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			section1_1.setContext(activationContext);
			// startOnNewPage is true for the three top-level sections and for the per-class
			// subsections. Only the annex diagram subsections in m5_1_1 set it to false.
			section1_1.setParameter("startOnNewPage", true);
			section1_1.setParameter("text",
					"Catalog : Business Entity");
			section1_1.setParameter("removeEmptySection", true);
			// All three top-level sections use 'Titre n'; the per-class and per-diagram
			// subsections use 'Titre n+1'.
			section1_1.setParameter("sectionStyle", "Titre n");
			section1_1.setParameter("numbering", true);
			section1_1.setParameter("showIcon", false);
			section1_1.setParameter("alternativeText", "");
			IProductionBehavior sectionBehavior = (IProductionBehavior) section1_1
					.getNodeType().getNodeBehavior();
			// beginProduction must come before the child calls and endProduction after them, so
			// that everything m1_1_1 and m1_1_2 produce lands inside this section.
			sectionBehavior.beginProduction(section1_1, root, index_1_1,
					total_1_1, context);
			m1_1_1(root, index_1_1, total_1_1, context);
			m1_1_2(root, index_1_1, total_1_1, context);
			// In this file the production count is raised only when an endProduction call returns
			// true; no other code changes it.
			if (sectionBehavior.endProduction(section1_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Tagged "1_1", the node path of this method, so the error shows which node failed.
			throw new TemplateNodeException("1_1", "BusinessEntitiesCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Summary table of BusinessEntity classes. Its rows come from m1_1_1_1, two cells per class.
	 * The table is begun and ended around that call, so every row falls inside it.
	 */
	private void m1_1_1(final IElement root, final int index_1_1_1,
			final int total_1_1_1, final IterationContext context)
			throws TemplateNodeException {

		try {
			final NodeInstance genericTable7 = new NodeInstance();
			genericTable7
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			genericTable7.setContext(activationContext);
			genericTable7.setParameter("headerTitle39", "");
			genericTable7.setParameter("headerTitle38", "");
			genericTable7.setParameter("headerTitle36", "");
			genericTable7.setParameter("headerTitle37", "");
			genericTable7.setParameter("headerTitle34", "");
			genericTable7.setParameter("headerTitle35", "");
			genericTable7.setParameter("headerTitle32", "");
			// tableWithHeader and horizontal are both true. The headerTitle slots below supply the
			// header row's text.
			genericTable7.setParameter("tableWithHeader", true);
			genericTable7.setParameter("headerTitle33", "");
			genericTable7.setParameter("headerTitle30", "");
			genericTable7.setParameter("headerTitle31", "");
			genericTable7.setParameter("headerAlignment", "CENTER");
			// Table style 'TrameclaireAccent1' is passed through unchanged. The association and
			// operation tables use 'ListeclaireAccent1', and the Entity summary table uses
			// 'TableauNormal'.
			genericTable7.setParameter("tableStyle", "TrameclaireAccent1");
			genericTable7.setParameter("headerTitle28", "");
			genericTable7.setParameter("headerTitle27", "");
			genericTable7.setParameter("headerTitle29", "");
			genericTable7.setParameter("headerTitle23", "");
			genericTable7.setParameter("headerTitle24", "");
			genericTable7.setParameter("headerTitle25", "");
			genericTable7.setParameter("headerTitle26", "");
			genericTable7.setParameter("headerTitle20", "");
			genericTable7.setParameter("horizontal", true);
			genericTable7.setParameter("headerTitle21", "");
			genericTable7.setParameter("headerTitle22", "");
			genericTable7.setParameter("headerTitle19", "");
			genericTable7.setParameter("headerTitle18", "");
			genericTable7.setParameter("headerTitle17", "");
			genericTable7.setParameter("headerTitle16", "");
			genericTable7.setParameter("headerTitle10", "");
			genericTable7.setParameter("headerTitle11", "");
			genericTable7.setParameter("headerTitle14", "");
			genericTable7.setParameter("headerTitle15", "");
			// Of the 50 header slots, headerTitle0 to headerTitle49, only 0 and 1 carry text. The
			// row cells fill columnIndex 0 and 1, which line up with these two headers.
			genericTable7.setParameter("headerTitle0", "Nom");
			genericTable7.setParameter("headerTitle12", "");
			genericTable7.setParameter("headerTitle1", "Description");
			genericTable7.setParameter("headerTitle13", "");
			genericTable7.setParameter("headerTitle2", "");
			genericTable7.setParameter("headerTitle3", "");
			genericTable7.setParameter("headerTitle4", "");
			genericTable7.setParameter("headerTitle5", "");
			genericTable7.setParameter("headerTitle6", "");
			genericTable7.setParameter("headerTitle7", "");
			genericTable7.setParameter("headerTitle8", "");
			genericTable7.setParameter("headerTitle9", "");
			genericTable7.setParameter("headerTitle49", "");
			// nbLines is 2, the same number as the columns that the cells of m1_1_1_1_1 and
			// m1_1_1_1_2 fill.
			genericTable7.setParameter("nbLines", 2);
			genericTable7.setParameter("caption", "");
			genericTable7.setParameter("headerTitle40", "");
			genericTable7.setParameter("tableAlignment", "BOTH");
			genericTable7.setParameter("headerTitle42", "");
			genericTable7.setParameter("headerTitle41", "");
			genericTable7.setParameter("headerTitle44", "");
			genericTable7.setParameter("headerTitle43", "");
			genericTable7.setParameter("headerTitle46", "");
			genericTable7.setParameter("headerTitle45", "");
			genericTable7.setParameter("headerTitle48", "");
			genericTable7.setParameter("headerTitle47", "");
			IProductionBehavior ITableNodeBehavior = (IProductionBehavior) genericTable7
					.getNodeType().getNodeBehavior();
			// The table is begun with the section's own element, index and total. The finder in
			// m1_1_1_1 starts from that same element.
			ITableNodeBehavior.beginProduction(genericTable7, root,
					index_1_1_1, total_1_1_1, context);
			m1_1_1_1(root, index_1_1_1, total_1_1_1, context);
			if (ITableNodeBehavior.endProduction(genericTable7, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1", "BusinessEntitiesCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds every IClass stereotyped BusinessEntity, starting from the element, sorted. It drops
	 * nodoc classes and then writes a name cell and a description cell for each remaining class.
	 * Example: if the finder returns Customer, Invoice and a nodoc Draft, the table gets two rows:
	 * Customer with index 0 of 2 and Invoice with index 1 of 2.
	 */
	private void m1_1_1_1(final IElement root,
			final int index_1_1_1_1, final int total_1_1_1_1,
			final IterationContext context) throws TemplateNodeException {

		int i;

		try {
			final NodeInstance genericTableRows = new NodeInstance();
			genericTableRows
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			genericTableRows.setContext(activationContext);
			// Input metaclass IModelTree and output metaclass IClass are the node's type filters.
			// m1_1_2 uses the same pair, so both walks consider the same kinds of element.
			genericTableRows.setInputMetaclass(IModelTree.class);
			genericTableRows.setOutputMetaclass(IClass.class);
			// sort is true, so rows follow the finder's sorted order. m1_1_2 repeats the identical
			// settings, which keeps the table rows and the detail subsections in the same order.
			genericTableRows.setParameter("sort", true);
			// outputStereotype "BusinessEntity" is the only setting that separates this finder
			// from the all-classes finder in m1_2_1_1, which passes "None" and asks for
			// IGeneralClass.
			genericTableRows.setParameter("outputStereotype",
					"BusinessEntity");
			genericTableRows.setParameter("sequenceMode", true);
			genericTableRows.setParameter("parentFilterStereotype", "None");
			genericTableRows.setParameter("inputStereotype", "None");
			INavigationBehavior iNavigationBehavior = (INavigationBehavior) genericTableRows
					.getNodeType().getNodeBehavior();
			// The returned list is edited in place by filterNodoc, so it must support remove
			// whenever it holds a nodoc element.
			AbstractList<IElement> genericTableRowsOutput = iNavigationBehavior
					.navigate(genericTableRows, root, index_1_1_1_1,
							total_1_1_1_1, context);

			// Filtering happens before the loop, so i and the total passed to each cell count only
			// the documented classes.
			filterNodoc(genericTableRowsOutput);

			// size() is read on every pass, but nothing changes the list inside the loop, so the
			// bound stays the filtered count.
			for (i = 0; i < genericTableRowsOutput.size(); i++) {
				// The class is pushed onto the shared iteration context before its two cells are
				// produced and popped after both, so each cell and its nested nodes see it as the
				// current element.
				context.addContext(new IterationContext(genericTableRowsOutput
						.get(i)));
				final IElement current = genericTableRowsOutput.get(i);
				// Both cells receive the class with its filtered position and total; the third of
				// five rows, for example, gets (2, 5).
				m1_1_1_1_1(current, i,
						genericTableRowsOutput.size(), context);
				m1_1_1_1_2(current, i,
						genericTableRowsOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1", "BusinessEntitiesCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * First cell of a catalog row. Its only content is the reference to the class produced by
	 * m1_1_1_1_1_1, placed between the cell's begin and end steps.
	 */
	private void m1_1_1_1_1(final IElement current,
			final int index_26, final int total_26,
			final IterationContext context) throws TemplateNodeException {

		try {
			final NodeInstance nameCell = new NodeInstance();
			nameCell
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nameCell.setContext(activationContext);
			nameCell.setParameter("insertionEnabled", true);
			nameCell.setParameter("alignment", "LEFT");
			nameCell.setParameter("text", "");
			nameCell.setParameter("paragraphStyle", "Normal");
			nameCell.setParameter("characterStyle", "None");
			// columnIndex 0 puts this cell in the first column; the matching description cell uses
			// 1.
			nameCell.setParameter("columnIndex", 0);
			IProductionBehavior tableRowIterateBehavior = (IProductionBehavior) nameCell
					.getNodeType().getNodeBehavior();
			// The cell is bound to the class with the row index and total from m1_1_1_1's loop.
			tableRowIterateBehavior.beginProduction(nameCell, current,
					index_26, total_26, context);
			m1_1_1_1_1_1(current, index_26, total_26, context);
			if (tableRowIterateBehavior.endProduction(nameCell, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Leaf reference node for the class in the name column. It has no child nodes, so its output
	 * depends only on its parameters and the element it receives.
	 */
	private void m1_1_1_1_1_1(final IElement current,
			final int index_27, final int total_27,
			final IterationContext context) throws TemplateNodeException {

		try {
			final NodeInstance nameReference = new NodeInstance();
			nameReference
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nameReference.setContext(activationContext);
			// The text is empty, so the reference's visible label is left to the reference
			// behavior working on the class it is given.
			nameReference.setParameter("text", "");
			IProductionBehavior reference1Behavior = (IProductionBehavior) nameReference
					.getNodeType().getNodeBehavior();
			// Nothing is produced between begin and end; the reference is a leaf.
			reference1Behavior.beginProduction(nameReference, current,
					index_27, total_27, context);

			if (reference1Behavior.endProduction(nameReference, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Second cell of a catalog row. It holds the class's "description" notes, written by
	 * m1_1_1_1_2_1, so a class without such notes gets an empty cell.
	 */
	private void m1_1_1_1_2(final IElement current,
			final int index_28, final int total_28,
			final IterationContext context) throws TemplateNodeException {

		try {
			final NodeInstance descriptionCell = new NodeInstance();
			descriptionCell
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			descriptionCell.setContext(activationContext);
			descriptionCell.setParameter("insertionEnabled", true);
			descriptionCell.setParameter("alignment", "LEFT");
			descriptionCell.setParameter("text", "");
			descriptionCell.setParameter("paragraphStyle", "Normal");
			descriptionCell.setParameter("characterStyle", "None");
			// columnIndex 1 places this cell beside the name cell, under the second header.
			descriptionCell.setParameter("columnIndex", 1);
			IProductionBehavior tableRowIterateBehavior_1 = (IProductionBehavior) descriptionCell
					.getNodeType().getNodeBehavior();
			// The cell is begun before the notes navigation so that the note paragraphs land
			// inside it.
			tableRowIterateBehavior_1.beginProduction(descriptionCell, current,
					index_28, total_28, context);
			m1_1_1_1_2_1(current, index_28, total_28,
					context);
			if (tableRowIterateBehavior_1
					.endProduction(descriptionCell, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the notes named "description" attached to the class, in model order (sort is
	 * false), drops nodoc notes, and writes one paragraph per note. A class with two such notes
	 * gets two paragraphs in the same cell; a class with none gets none.
	 */
	private void m1_1_1_1_2_1(
			final IElement current, final int index_29,
			final int total_29, final IterationContext context)
			throws TemplateNodeException {

		int i;

		try {
			final NodeInstance notesNavigation = new NodeInstance();
			notesNavigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			notesNavigation.setContext(activationContext);
			// Input metaclass IModelElement lets the same note lookup serve every element kind
			// documented in this file: classes, diagrams, associations, association ends,
			// qualifiers, operations and behaviors.
			notesNavigation.setInputMetaclass(IModelElement.class);
			notesNavigation.setOutputMetaclass(INote.class);
			// Every note navigation in this file asks for notes named "description"; notes under
			// any other name are never written.
			notesNavigation.setParameter("noteName", "description");
			// sort is false, so notes keep the order the navigation returns them in.
			notesNavigation.setParameter("sort", false);
			notesNavigation.setParameter("sequenceMode", true);
			INavigationBehavior iNavigationBehavior_1 = (INavigationBehavior) notesNavigation
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> notesNavigationOutput = iNavigationBehavior_1
					.navigate(notesNavigation, current, index_29,
							total_29, context);

			filterNodoc(notesNavigationOutput);

			// Each note is pushed as the current element only while its paragraph is produced.
			for (i = 0; i < notesNavigationOutput.size(); i++) {
				context.addContext(new IterationContext(notesNavigationOutput
						.get(i)));
				final IElement current_1 = notesNavigationOutput.get(i);
				// The paragraph gets the note's position among the filtered notes, not the class's
				// row position.
				m1_1_1_1_2_1_1(current_1, i,
						notesNavigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2_1",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}


    /**
     * Writes one note as a paragraph. The node is bound to the note, so the $Content placeholder
     * in its text concerns that note.
     */
    private void m1_1_1_1_2_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphInstance = new NodeInstance();
            paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance.setContext(activationContext);
            // $Content is the whole text; no literal words surround the placeholder.
            paragraphInstance.setParameter("text", "$Content");
            paragraphInstance.setParameter("paragraphStyle", "Texte");
            paragraphInstance.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false here, unlike the wrapper paragraphs in m2_2 and m2_3,
            // which set it true.
            paragraphInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior production = (IProductionBehavior)paragraphInstance.getNodeType().getNodeBehavior();
            production.beginProduction(paragraphInstance, element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(paragraphInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_1_1_2_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Runs the same BusinessEntity finder as m1_1_1_1 a second time, with identical settings. The
     * table and the detail subsections come from two separate navigate calls and line up only
     * because those settings match.
     */
    private void m1_1_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            navigationInstance.setOutputMetaclass(IClass.class);
            navigationInstance.setParameter("sort", true);
            // This outputStereotype must stay equal to the one in m1_1_1_1; otherwise the summary
            // table would list different classes from the subsections.
            navigationInstance.setParameter("outputStereotype", "BusinessEntity");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            // The result is held as a raw AbstractList, so each entry is cast to IElement before
            // use.
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            // Same nodoc filtering as the table, so a class hidden from the table also gets no
            // subsection.
            filterNodoc(results);
            for (int index = 0; index < results.size(); ++index) {
                // The class becomes the current context for its whole subsection, including
                // everything m2 writes, and is popped once the subsection is done.
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                m1_1_2_1((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Bookmarked subsection for one class. It starts on a new page, is titled with the $Name
     * placeholder and uses 'Titre n+1'; its body is the shared class detail m2.
     */
    private void m1_1_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            // setBookmark(true) appears only on these per-class sections, on the annex diagram
            // sections in m5_1_1 and on the operation name in m4_1_1_1_2.
            sectionInstance.setBookmark(true);
            sectionInstance.setParameter("startOnNewPage", true);
            // The title is the $Name placeholder alone, and the element given to beginProduction
            // is the class.
            sectionInstance.setParameter("text", "$Name");
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n+1");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            // m2 runs between begin and end, so its paragraphs, diagrams and tables form this
            // section's body.
            m2(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Second top-level section, also on a new page. It holds a summary table of all general
     * classes (m1_2_1) followed by detail subsections for the classes stereotyped Entity (m1_2_2).
     */
    private void m1_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            sectionInstance.setParameter("startOnNewPage", true);
            // The title text is used exactly as written.
            sectionInstance.setParameter("text", "Catalog : Entitys");
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            // The table comes before the Entity subsections because of the order of these two
            // calls.
            m1_2_1(element, containerIndex, containerCount, iterationContext);
            m1_2_2(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Same table layout as m1_1_1, with three differences: the headers read 'Name' and 'Summary',
     * tableWithHeader is false, and the style is 'TableauNormal'.
     */
    private void m1_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableInstance = new NodeInstance();
            tableInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            tableInstance.setContext(activationContext);
            tableInstance.setParameter("headerTitle39", "");
            tableInstance.setParameter("headerTitle38", "");
            tableInstance.setParameter("headerTitle36", "");
            tableInstance.setParameter("headerTitle37", "");
            tableInstance.setParameter("headerTitle34", "");
            tableInstance.setParameter("headerTitle35", "");
            tableInstance.setParameter("headerTitle32", "");
            // tableWithHeader is false here even though headerTitle0 and headerTitle1 are given
            // text further down.
            tableInstance.setParameter("tableWithHeader", false);
            tableInstance.setParameter("headerTitle33", "");
            tableInstance.setParameter("headerTitle30", "");
            tableInstance.setParameter("headerTitle31", "");
            tableInstance.setParameter("headerAlignment", "CENTER");
            // 'TableauNormal' is passed to the table node unchanged.
            tableInstance.setParameter("tableStyle", "TableauNormal");
            tableInstance.setParameter("headerTitle28", "");
            tableInstance.setParameter("headerTitle27", "");
            tableInstance.setParameter("headerTitle29", "");
            tableInstance.setParameter("headerTitle23", "");
            tableInstance.setParameter("headerTitle24", "");
            tableInstance.setParameter("headerTitle25", "");
            tableInstance.setParameter("headerTitle26", "");
            tableInstance.setParameter("headerTitle20", "");
            tableInstance.setParameter("horizontal", true);
            tableInstance.setParameter("headerTitle21", "");
            tableInstance.setParameter("headerTitle22", "");
            tableInstance.setParameter("headerTitle19", "");
            tableInstance.setParameter("headerTitle18", "");
            tableInstance.setParameter("headerTitle17", "");
            tableInstance.setParameter("headerTitle16", "");
            tableInstance.setParameter("headerTitle10", "");
            tableInstance.setParameter("headerTitle11", "");
            tableInstance.setParameter("headerTitle14", "");
            tableInstance.setParameter("headerTitle15", "");
            tableInstance.setParameter("headerTitle0", "Name");
            tableInstance.setParameter("headerTitle12", "");
            tableInstance.setParameter("headerTitle1", "Summary");
            tableInstance.setParameter("headerTitle13", "");
            tableInstance.setParameter("headerTitle2", "");
            tableInstance.setParameter("headerTitle3", "");
            tableInstance.setParameter("headerTitle4", "");
            tableInstance.setParameter("headerTitle5", "");
            tableInstance.setParameter("headerTitle6", "");
            tableInstance.setParameter("headerTitle7", "");
            tableInstance.setParameter("headerTitle8", "");
            tableInstance.setParameter("headerTitle9", "");
            tableInstance.setParameter("headerTitle49", "");
            tableInstance.setParameter("nbLines", 2);
            tableInstance.setParameter("caption", "");
            tableInstance.setParameter("headerTitle40", "");
            tableInstance.setParameter("tableAlignment", "BOTH");
            tableInstance.setParameter("headerTitle42", "");
            tableInstance.setParameter("headerTitle41", "");
            tableInstance.setParameter("headerTitle44", "");
            tableInstance.setParameter("headerTitle43", "");
            tableInstance.setParameter("headerTitle46", "");
            tableInstance.setParameter("headerTitle45", "");
            tableInstance.setParameter("headerTitle48", "");
            tableInstance.setParameter("headerTitle47", "");
            IProductionBehavior production = (IProductionBehavior)tableInstance.getNodeType().getNodeBehavior();
            production.beginProduction(tableInstance, element, containerIndex, containerCount, iterationContext);
            m1_2_1_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(tableInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Row source for the summary table. Unlike m1_1_1_1, it asks for IGeneralClass and gives
     * "None" as outputStereotype, so rows are not limited to one named stereotype. Results are
     * sorted, nodoc classes are dropped, and each class yields a name cell and a summary cell.
     */
    private void m1_2_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            // IGeneralClass rather than IClass as output, so the finder may return any general
            // class the model tree holds.
            navigationInstance.setOutputMetaclass(IGeneralClass.class);
            navigationInstance.setParameter("sort", true);
            // "None" is passed where m1_1_1_1 passes "BusinessEntity".
            navigationInstance.setParameter("outputStereotype", "None");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                IElement current = (IElement)results.get(index);
                // Both cells receive the class with its filtered index and total, in the order of
                // these two calls, which is the column order.
                m1_2_1_1_1(current, index, results.size(), iterationContext);
                m1_2_1_1_2(current, index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Name cell of the summary table, column 0, holding one reference to the class.
     */
    private void m1_2_1_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance cellInstance = new NodeInstance();
            cellInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            cellInstance.setContext(activationContext);
            cellInstance.setParameter("insertionEnabled", true);
            cellInstance.setParameter("alignment", "LEFT");
            cellInstance.setParameter("text", "");
            cellInstance.setParameter("paragraphStyle", "Normal");
            cellInstance.setParameter("characterStyle", "None");
            // Column 0, matching the first header slot.
            cellInstance.setParameter("columnIndex", 0);
            IProductionBehavior production = (IProductionBehavior)cellInstance.getNodeType().getNodeBehavior();
            production.beginProduction(cellInstance, element, containerIndex, containerCount, iterationContext);
            m1_2_1_1_1_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(cellInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Leaf reference with empty text for the class. It has no children, so begin is followed
     * directly by end.
     */
    private void m1_2_1_1_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance referenceInstance = new NodeInstance();
            referenceInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            referenceInstance.setContext(activationContext);
            referenceInstance.setParameter("text", "");
            IProductionBehavior production = (IProductionBehavior)referenceInstance.getNodeType().getNodeBehavior();
            production.beginProduction(referenceInstance, element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(referenceInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Summary cell, column 1, holding the class's "description" notes from m1_2_1_1_2_1.
     */
    private void m1_2_1_1_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance cellInstance = new NodeInstance();
            cellInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            cellInstance.setContext(activationContext);
            cellInstance.setParameter("insertionEnabled", true);
            cellInstance.setParameter("alignment", "LEFT");
            cellInstance.setParameter("text", "");
            cellInstance.setParameter("paragraphStyle", "Normal");
            cellInstance.setParameter("characterStyle", "None");
            // Column 1, beside the name cell.
            cellInstance.setParameter("columnIndex", 1);
            IProductionBehavior production = (IProductionBehavior)cellInstance.getNodeType().getNodeBehavior();
            production.beginProduction(cellInstance, element, containerIndex, containerCount, iterationContext);
            m1_2_1_1_2_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(cellInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Collects the class's "description" notes in model order, drops nodoc notes, and writes each
     * as a paragraph inside the summary cell.
     */
    private void m1_2_1_1_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteInstance = new NodeInstance();
            noteInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteInstance.setContext(activationContext);
            noteInstance.setInputMetaclass(IModelElement.class);
            noteInstance.setOutputMetaclass(INote.class);
            // Same note name as every other note navigation in this file.
            noteInstance.setParameter("noteName", "description");
            noteInstance.setParameter("sort", false);
            noteInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigation = (INavigationBehavior)noteInstance.getNodeType().getNodeBehavior();
            AbstractList results = navigation.navigate(noteInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                m1_2_1_1_2_1_1((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Paragraph for one description note, with the $Content placeholder, 'Texte' style and
     * 'Policepardfaut' character style.
     */
    private void m1_2_1_1_2_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphInstance = new NodeInstance();
            paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance.setContext(activationContext);
            // The text is the $Content placeholder alone, bound to the note.
            paragraphInstance.setParameter("text", "$Content");
            paragraphInstance.setParameter("paragraphStyle", "Texte");
            paragraphInstance.setParameter("characterStyle", "Policepardfaut");
            paragraphInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior production = (IProductionBehavior)paragraphInstance.getNodeType().getNodeBehavior();
            production.beginProduction(paragraphInstance, element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(paragraphInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_2_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Finds the IClass elements stereotyped Entity, sorted, drops nodoc ones, and gives each its
     * own subsection through m1_2_2_1. Classes shown in the summary table without this stereotype
     * get no subsection here.
     */
    private void m1_2_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            navigationInstance.setOutputMetaclass(IClass.class);
            navigationInstance.setParameter("sort", true);
            // "Entity" is what distinguishes this finder from the BusinessEntity finders in m1_1.
            navigationInstance.setParameter("outputStereotype", "Entity");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            // The results are held as a raw AbstractList and cast entry by entry.
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                m1_2_2_1((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Bookmarked subsection for one Entity class, built exactly like m1_1_2_1. It starts on a new
     * page, is titled with $Name, uses 'Titre n+1' and has m2 as its body.
     */
    private void m1_2_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            // Bookmarked like the BusinessEntity subsections.
            sectionInstance.setBookmark(true);
            sectionInstance.setParameter("startOnNewPage", true);
            sectionInstance.setParameter("text", "$Name");
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n+1");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            // Shares the class detail m2 with m1_1_2_1, so both catalogs describe their classes
            // the same way.
            m2(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Third top-level section, the annex. Its body comes from m1_3_1, which writes one subsection
     * per behavior diagram of each operation found.
     */
    private void m1_3(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            sectionInstance.setParameter("startOnNewPage", true);
            // The title text is used exactly as written.
            sectionInstance.setParameter("text", "Annex - Operation behaviors");
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            // The only child; whatever the annex contains comes from operations found through
            // m1_3_1.
            m1_3_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_3", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Finds every IOperation starting from the element, sorted, drops nodoc ones, and passes each
     * to m5. An operation whose diagram search in m5_1 returns nothing adds nothing to the annex.
     */
    private void m1_3_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            // IOperation as output metaclass, so this finder yields operations instead of classes.
            navigationInstance.setOutputMetaclass(IOperation.class);
            navigationInstance.setParameter("sort", true);
            // "None" is passed as outputStereotype, as for the all-classes finder.
            navigationInstance.setParameter("outputStereotype", "None");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                // The operation is pushed as the current context while m5 writes its diagram
                // subsections.
                m5((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_3_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

  /**
   * Class detail body shared by the BusinessEntity and Entity subsections. It writes, in this
   * order: the owner path line (m6), the inheritance line (m2_2), the stereotype line (m2_3),
   * description notes (m2_4), static diagrams with their notes (m2_5), owned behaviors (m7), the
   * associations table (m3) and the operations table (m4). Every call receives the class with the
   * caller's index and count.
   */
  private void m2(IElement element, int index, int count, IterationContext iterationContext)
      throws TemplateNodeException {
     try {
      // m6 runs first, so the owner path line sits directly under the subsection title.
      m6(element, index, count, iterationContext);
      m2_2(element, index, count, iterationContext);
      m2_3(element, index, count, iterationContext);
      m2_4(element, index, count, iterationContext);
      m2_5(element, index, count, iterationContext);
      // Behaviors come before the associations and operations tables because of the order of these
      // three calls.
      m7(element, index, count, iterationContext);
      m3(element, index, count, iterationContext);
      m4(element, index, count, iterationContext);
    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      // Tagged "2" so errors raised outside the nested node methods show they came from this
      // dispatcher.
      throw new TemplateNodeException("2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    } 
  }
  
  /**
   * Wrapper paragraph whose text is empty. Its only content is the 'Inherits from:' list produced
   * through m2_2_1.
   */
  private void m2_2(IElement element, int index, int count, IterationContext iterationContext)
      throws TemplateNodeException {
      try {
  	  NodeInstance ni9 = new NodeInstance();
  	  ni9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni9.setContext(this.activationContext);
  	  ni9.setParameter("text", "");
  	  ni9.setParameter("paragraphStyle", "Texte");
  	  ni9.setParameter("characterStyle", "Policepardfaut");
  	  // removeEmptyParagraph is true here and in m2_3, the two wrappers whose content is only a
  	  // generated list.
  	  ni9.setParameter("removeEmptyParagraph", Boolean.valueOf(true));
  	  IProductionBehavior productionBehavior9 = (IProductionBehavior)ni9.getNodeType().getNodeBehavior();
  	  productionBehavior9.beginProduction(ni9, element, index, count, iterationContext);
  	  // The inheritance walk runs inside this paragraph, so every list it creates is written into
  	  // it.
  	  m2_2_1(element, index, count, iterationContext);

  	  if (productionBehavior9.endProduction(ni9, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * First hop of a two-step walk: from the class to its IGeneralization elements through
     * relation "Parent". m2_2_1_1 then goes from each generalization to IClass. Each
     * generalization found is pushed as the current context for that second hop.
     */
    private void m2_2_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni13 = new NodeInstance();
  	  ni13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni13.setContext(this.activationContext);
  	  ni13.setInputMetaclass(IClass.class);
  	  ni13.setOutputMetaclass(IGeneralization.class);
  	  ni13.setParameter("sort", Boolean.valueOf(false));
  	  ni13.setParameter("outputStereotype", "None");
  	  // The relation string "Parent" is what the navigation behavior receives; the input and
  	  // output metaclasses restrict it to classes and generalizations.
  	  ni13.setParameter("relation", "Parent");
  	  ni13.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni13.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior13 = (INavigationBehavior)ni13.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems13 = navigationBehavior13.navigate(ni13, element, index, count, iterationContext);
  	 
  	  // A nodoc generalization is dropped here, so the superclass it leads to is not listed.
  	  filterNodoc(selectedElems13);
  	  for (int selectIndex13 = 0; selectIndex13 < selectedElems13.size(); selectIndex13++) {
  	   IterationContext cond13 = new IterationContext(selectedElems13.get(selectIndex13));
  	   iterationContext.addContext(cond13);
  	   // The generalization's index and count cover only the generalizations that survived
  	   // filtering.
  	   m2_2_1_1(selectedElems13.get(selectIndex13), selectIndex13, selectedElems13.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Second hop, from a generalization to IClass through relation "SuperType". Each class found
     * gets its own comma-separated list node.
     */
    private void m2_2_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni17 = new NodeInstance();
  	  ni17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni17.setContext(this.activationContext);
  	  ni17.setInputMetaclass(IGeneralization.class);
  	  ni17.setOutputMetaclass(IClass.class);
  	  ni17.setParameter("sort", Boolean.valueOf(false));
  	  ni17.setParameter("outputStereotype", "None");
  	  // "SuperType" pairs with the "Parent" hop in m2_2_1 to go from a class to its superclasses.
  	  ni17.setParameter("relation", "SuperType");
  	  ni17.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni17.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior17 = (INavigationBehavior)ni17.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems17 = navigationBehavior17.navigate(ni17, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems17);
  	  for (int selectIndex17 = 0; selectIndex17 < selectedElems17.size(); selectIndex17++) {
  	   IterationContext cond17 = new IterationContext(selectedElems17.get(selectIndex17));
  	   iterationContext.addContext(cond17);
  	   // The superclass index and count come from this inner loop, which covers the results of one
  	   // generalization, not all generalizations of the class.
  	   m2_2_1_1_1(selectedElems17.get(selectIndex17), selectIndex17, selectedElems17.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Comma-separated list that opens with 'Inherits from: ' and uses "," as its separator. A new
     * list node is built for each superclass, with the index and count of m2_2_1_1's loop. With
     * two generalizations that each lead to one class, both list nodes receive (0, 1).
     */
    private void m2_2_1_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni21 = new NodeInstance();
  	  ni21.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  	  ni21.setContext(this.activationContext);
  	  ni21.setParameter("text", "");
  	  // The trailing space keeps the opening words apart from the first name.
  	  ni21.setParameter("startSeparator", "Inherits from: ");
  	  ni21.setParameter("characterStyle", "Policepardfaut");
  	  // The separator is a bare comma; endSeparator is empty.
  	  ni21.setParameter("separator", ",");
  	  ni21.setParameter("endSeparator", "");
  	  IProductionBehavior productionBehavior21 = (IProductionBehavior)ni21.getNodeType().getNodeBehavior();
  	  productionBehavior21.beginProduction(ni21, element, index, count, iterationContext);
  	  // The two references are produced inside the list in this order, both bound to the
  	  // superclass.
  	  m2_2_1_1_1_1(element, index, count, iterationContext);
  	  m2_2_1_1_1_2(element, index, count, iterationContext);

  	  if (productionBehavior21.endProduction(ni21, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Reference with the $Name placeholder, bound to the superclass.
     */
    private void m2_2_1_1_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni25 = new NodeInstance();
  	  ni25.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
  	  ni25.setContext(this.activationContext);
  	  // The $Name placeholder alone makes the reference text.
  	  ni25.setParameter("text", "$Name");
  	  IProductionBehavior productionBehavior25 = (IProductionBehavior)ni25.getNodeType().getNodeBehavior();
  	  productionBehavior25.beginProduction(ni25, element, index, count, iterationContext);

  	  if (productionBehavior25.endProduction(ni25, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Reference with the same $Name text and the same superclass element, produced right after
     * m2_2_1_1_1_1 inside the same list.
     */
    private void m2_2_1_1_1_2(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni28 = new NodeInstance();
  	  ni28.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
  	  ni28.setContext(this.activationContext);
  	  ni28.setParameter("text", "$Name");
  	  IProductionBehavior productionBehavior28 = (IProductionBehavior)ni28.getNodeType().getNodeBehavior();
  	  productionBehavior28.beginProduction(ni28, element, index, count, iterationContext);

  	  if (productionBehavior28.endProduction(ni28, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Wrapper paragraph with empty text for the 'Stereotypes:' list built through m2_3_1. It sets
     * removeEmptyParagraph true, like m2_2.
     */
    private void m2_3(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni31 = new NodeInstance();
  	  ni31.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni31.setContext(this.activationContext);
  	  ni31.setParameter("text", "");
  	  ni31.setParameter("paragraphStyle", "Texte");
  	  ni31.setParameter("characterStyle", "Policepardfaut");
  	  ni31.setParameter("removeEmptyParagraph", Boolean.valueOf(true));
  	  IProductionBehavior productionBehavior31 = (IProductionBehavior)ni31.getNodeType().getNodeBehavior();
  	  productionBehavior31.beginProduction(ni31, element, index, count, iterationContext);
  	  // The stereotype walk runs inside this paragraph.
  	  m2_3_1(element, index, count, iterationContext);

  	  if (productionBehavior31.endProduction(ni31, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * From the class to IStereotype through relation "Extension", in model order. Nodoc results
     * are dropped, and each remaining stereotype gets a list node.
     */
    private void m2_3_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni35 = new NodeInstance();
  	  ni35.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni35.setContext(this.activationContext);
  	  ni35.setInputMetaclass(IClass.class);
  	  ni35.setOutputMetaclass(IStereotype.class);
  	  ni35.setParameter("sort", Boolean.valueOf(false));
  	  ni35.setParameter("outputStereotype", "None");
  	  // "Extension" is the relation string passed for the class-to-stereotype hop.
  	  ni35.setParameter("relation", "Extension");
  	  ni35.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni35.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior35 = (INavigationBehavior)ni35.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems35 = navigationBehavior35.navigate(ni35, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems35);
  	  for (int selectIndex35 = 0; selectIndex35 < selectedElems35.size(); selectIndex35++) {
  	   IterationContext cond35 = new IterationContext(selectedElems35.get(selectIndex35));
  	   iterationContext.addContext(cond35);
  	   // Each stereotype is pushed as the current context while its list node is produced.
  	   m2_3_1_1(selectedElems35.get(selectIndex35), selectIndex35, selectedElems35.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Comma-separated list opening with 'Stereotypes: ' and separated by ",". Its single child
     * writes the stereotype's name.
     */
    private void m2_3_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni39 = new NodeInstance();
  	  ni39.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  	  ni39.setContext(this.activationContext);
  	  ni39.setParameter("text", "");
  	  // The trailing space separates the opening words from the name.
  	  ni39.setParameter("startSeparator", "Stereotypes: ");
  	  ni39.setParameter("characterStyle", "Policepardfaut");
  	  ni39.setParameter("separator", ",");
  	  ni39.setParameter("endSeparator", "");
  	  IProductionBehavior productionBehavior39 = (IProductionBehavior)ni39.getNodeType().getNodeBehavior();
  	  productionBehavior39.beginProduction(ni39, element, index, count, iterationContext);
  	  // The only child of the list.
  	  m2_3_1_1_1(element, index, count, iterationContext);

  	  if (productionBehavior39.endProduction(ni39, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Character run with the $Name placeholder in 'Policepardfaut', bound to the stereotype.
     */
    private void m2_3_1_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni43 = new NodeInstance();
  	  ni43.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  	  ni43.setContext(this.activationContext);
  	  // The $Name placeholder alone.
  	  ni43.setParameter("text", "$Name");
  	  ni43.setParameter("characterStyle", "Policepardfaut");
  	  IProductionBehavior productionBehavior43 = (IProductionBehavior)ni43.getNodeType().getNodeBehavior();
  	  productionBehavior43.beginProduction(ni43, element, index, count, iterationContext);

  	  if (productionBehavior43.endProduction(ni43, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * The class's "description" notes, in model order and without nodoc notes, each written as a
     * 'Texte' paragraph by m2_4_1.
     */
    private void m2_4(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni47 = new NodeInstance();
  	  ni47.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  	  ni47.setContext(this.activationContext);
  	  ni47.setInputMetaclass(IModelElement.class);
  	  ni47.setOutputMetaclass(INote.class);
  	  // Same note name as every other note navigation in this file.
  	  ni47.setParameter("noteName", "description");
  	  ni47.setParameter("sort", Boolean.valueOf(false));
  	  ni47.setParameter("sequenceMode", Boolean.valueOf(true));
  	  INavigationBehavior navigationBehavior47 = (INavigationBehavior)ni47.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems47 = navigationBehavior47.navigate(ni47, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems47);
  	  for (int selectIndex47 = 0; selectIndex47 < selectedElems47.size(); selectIndex47++) {
  	   IterationContext cond47 = new IterationContext(selectedElems47.get(selectIndex47));
  	   iterationContext.addContext(cond47);
  	   // The note is pushed as the current context while its paragraph is produced.
  	   m2_4_1(selectedElems47.get(selectIndex47), selectIndex47, selectedElems47.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Paragraph for one class note, holding the $Content placeholder. removeEmptyParagraph is
     * false.
     */
    private void m2_4_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni51 = new NodeInstance();
  	  ni51.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni51.setContext(this.activationContext);
  	  // The $Content placeholder alone, bound to the note.
  	  ni51.setParameter("text", "$Content");
  	  ni51.setParameter("paragraphStyle", "Texte");
  	  ni51.setParameter("characterStyle", "Policepardfaut");
  	  ni51.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
  	  IProductionBehavior productionBehavior51 = (IProductionBehavior)ni51.getNodeType().getNodeBehavior();
  	  productionBehavior51.beginProduction(ni51, element, index, count, iterationContext);

  	  if (productionBehavior51.endProduction(ni51, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * From the class to IStaticDiagram through relation "product", in model order. Each diagram
     * yields an image with its name as caption (m2_5_1), then its own description notes (m2_5_2).
     */
    private void m2_5(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni55 = new NodeInstance();
  	  ni55.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni55.setContext(this.activationContext);
  	  ni55.setInputMetaclass(IClass.class);
  	  // IStaticDiagram as output, so only static diagrams are shown here. Behavior diagrams are
  	  // handled by m7 and the annex.
  	  ni55.setOutputMetaclass(IStaticDiagram.class);
  	  ni55.setParameter("sort", Boolean.valueOf(false));
  	  ni55.setParameter("outputStereotype", "None");
  	  // The lower-case "product" is passed as written; m7's diagram navigations pass the same
  	  // string.
  	  ni55.setParameter("relation", "product");
  	  ni55.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni55.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior55 = (INavigationBehavior)ni55.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems55 = navigationBehavior55.navigate(ni55, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems55);
  	  for (int selectIndex55 = 0; selectIndex55 < selectedElems55.size(); selectIndex55++) {
  	   IterationContext cond55 = new IterationContext(selectedElems55.get(selectIndex55));
  	   iterationContext.addContext(cond55);
  	   // The diagram is read once into a local and passed to both children with the same index and
  	   // count.
  	   IElement diagram = selectedElems55.get(selectIndex55);
  	   // The image comes before the notes because of the order of these two calls.
  	   m2_5_1(diagram, selectIndex55, selectedElems55.size(), iterationContext);
  	   m2_5_2(diagram, selectIndex55, selectedElems55.size(), iterationContext);

  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Diagram node bound to the static diagram, with paragraph style 'Normal' and the $Name
     * placeholder as caption.
     */
    private void m2_5_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni59 = new NodeInstance();
  	  ni59.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  	  ni59.setContext(this.activationContext);
  	  ni59.setParameter("paragraphStyle", "Normal");
  	  // The caption is the $Name placeholder alone, bound to the diagram.
  	  ni59.setParameter("caption", "$Name");
  	  IProductionBehavior productionBehavior59 = (IProductionBehavior)ni59.getNodeType().getNodeBehavior();
  	  productionBehavior59.beginProduction(ni59, element, index, count, iterationContext);

  	  if (productionBehavior59.endProduction(ni59, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * The diagram's own "description" notes, in model order, each written by m2_5_2_1. Notes
     * attached to the class are handled separately in m2_4.
     */
    private void m2_5_2(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni63 = new NodeInstance();
  	  ni63.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  	  ni63.setContext(this.activationContext);
  	  ni63.setInputMetaclass(IModelElement.class);
  	  ni63.setOutputMetaclass(INote.class);
  	  // Same note name as every other note navigation in this file.
  	  ni63.setParameter("noteName", "description");
  	  ni63.setParameter("sort", Boolean.valueOf(false));
  	  ni63.setParameter("sequenceMode", Boolean.valueOf(true));
  	  INavigationBehavior navigationBehavior63 = (INavigationBehavior)ni63.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems63 = navigationBehavior63.navigate(ni63, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems63);
  	  for (int selectIndex63 = 0; selectIndex63 < selectedElems63.size(); selectIndex63++) {
  	   IterationContext cond63 = new IterationContext(selectedElems63.get(selectIndex63));
  	   iterationContext.addContext(cond63);
  	   m2_5_2_1(selectedElems63.get(selectIndex63), selectIndex63, selectedElems63.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Paragraph for one diagram note. It uses 'Normal' style and character style "None", unlike
     * the 'Texte' and 'Policepardfaut' styles of the class notes.
     */
    private void m2_5_2_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni67 = new NodeInstance();
  	  ni67.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni67.setContext(this.activationContext);
  	  ni67.setParameter("text", "$Content");
  	  // 'Normal' here, against 'Texte' for class notes in m2_4_1.
  	  ni67.setParameter("paragraphStyle", "Normal");
  	  ni67.setParameter("characterStyle", "None");
  	  ni67.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
  	  IProductionBehavior productionBehavior67 = (IProductionBehavior)ni67.getNodeType().getNodeBehavior();
  	  productionBehavior67.beginProduction(ni67, element, index, count, iterationContext);

  	  if (productionBehavior67.endProduction(ni67, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Entry point for the associations table. Its only job is to call m3_1 and wrap other
     * exceptions with node path "3".
     */
    private void m3(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  // The only child.
  	  m3_1(element, index, count, iterationContext);
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }
     
    /** 
     * Associations table.
     */
    private void m3_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// The table has a header row of 'Name' and 'Description', style 'ListeclaireAccent1', and
		// a caption built from the $Class and $Name placeholders, bound to the class. m3_1_1
		// supplies one row per association end the class owns.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			// tableWithHeader is true, unlike the Entity summary table.
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			// The same style as the operations table in m4_1.
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Description");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("nbLines", 2);
			// The caption's inner quotes are escaped Java quotes, so the caption shows the class
			// name between literal double quotes.
			nodeInstance.setParameter("caption", "Associations of $Class \"$Name\"");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle47", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			// The rows are produced between the table's begin and end.
			m3_1_1(element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
     }

    /** 
     * Navigation to the association ends of the class.
     */
    private void m3_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// From the class to IAssociationEnd through relation "Part", in model order. Each end
		// surviving the nodoc filter fills one row: column 0 through m3_1_1_1, column 1 through
		// m3_1_1_2. j and nodeSize count the filtered ends.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IGeneralClass.class);
			// IAssociationEnd as output. The same end is then the element for both cells and for
			// every hop inside them.
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Part" is also the relation the operations table uses in m4_1_1, from class to
			// IOperation.
			nodeInstance.setParameter("relation", "Part");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList children = nodeBehavior.navigate(nodeInstance, element, index, size, context);
			// A nodoc end is dropped, so its whole row disappears.
			filterNodoc(children);
			int nodeSize = children.size();
			for (int j=0; j<nodeSize; j++)
			{
				// The end is the current context for both cells and all their nested nodes.
				context.addContext(new IterationContext((IElement)children.get(j)));
				// The column 0 cell must come before the column 1 cell; the order of these calls
				// is the cell order.
				m3_1_1_1((IElement)children.get(j), j, nodeSize, context);
				m3_1_1_2((IElement)children.get(j), j, nodeSize, context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Association catalog cell.
     */
    private void m3_1_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Column 0 of an association row, one line built from eight children in order: association
		// name, "->", end name, " : ", bounds in brackets, a space, the qualifier lists, then the
		// owners of the opposite ends separated by " ; ". Example: if the names and bounds resolve
		// to OrderLines, items, 0 and *, the cell begins OrderLines->items : [0..*].
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// insertionEnabled is true here and false in the description cell m3_1_1_2.
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 0, under the 'Name' header.
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The cell is begun before the eight children so all of them land inside it.
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			// The order of the eight calls below is the left-to-right order of the text in the
			// cell.
			m3_1_1_1_1(element, index, size, context);
			m3_1_1_1_2(element, index, size, context);
			m3_1_1_1_3(element, index, size, context);
			m3_1_1_1_4(element, index, size, context);
			m3_1_1_1_5(element, index, size, context);
			m3_1_1_1_6(element, index, size, context);
			m3_1_1_1_7(element, index, size, context);
			m3_1_1_1_8(element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Association of the end.
     */
    private void m3_1_1_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// From the association end to its IAssociation through relation "Related". Each
		// association found has its name written by m3_1_1_1_1_1. m3_1_1_2_1 repeats this hop for
		// the description column.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			// IAssociation as output, so the name written next is the association's, not the
			// end's.
			nodeInstance.setOutputMetaclass(IAssociation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Related" is the relation string for the end-to-association hop, here and in
			// m3_1_1_2_1.
			nodeInstance.setParameter("relation", "Related");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList children = nodeBehavior.navigate(nodeInstance, element, index, size, context);
			filterNodoc(children);
			int nodeSize = children.size();
			for (int j=0; j<nodeSize; j++)
			{
				context.addContext(new IterationContext((IElement)children.get(j)));
				// The association is the current element while its name is written.
				m3_1_1_1_1_1((IElement)children.get(j), j, nodeSize, context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Character run with the $Name placeholder, bound to the association.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The $Name placeholder alone, no surrounding text.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Literal arrow between the association name and the end name. The node is bound to the
		// end, but its text holds no placeholder.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The text is the two characters "->" with no spaces around them.
			nodeInstance.setParameter("text", "->");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_2", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_3(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Character run with the $Name placeholder, bound to the association end itself, since
		// m3_1_1_1 passes the end through.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The same $Name text as m3_1_1_1_1_1, but bound to the end rather than to the
			// association.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_3", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_4(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Literal " : " between the end name and its bounds.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Spaces on both sides of the colon.
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_4", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_5(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// The end's bounds between brackets, using the $MultiplicityMin and $MultiplicityMax
		// placeholders.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The two placeholders sit inside literal brackets with ".." between them; the
			// qualifier lists in m3_1_1_1_7_1_3 use the same pattern.
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_5", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_6(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// A single space separating the bounds from the qualifier lists that follow.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The text is one space character.
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_6", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Navigation to the qualifiers of the association end.
     */
    private void m3_1_1_1_7(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// From the association end to IAttribute through relation "Qualifier", in model order.
		// Each qualifier surviving the nodoc filter gets its own list node from m3_1_1_1_7_1.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			// IAttribute as output, so the list receives attributes.
			nodeInstance.setOutputMetaclass(IAttribute.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Qualifier" is also used in m3_1_1_2_2 for the qualifier notes in the description
			// column.
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList children = nodeBehavior.navigate(nodeInstance, element, index, size, context);
			filterNodoc(children);
			int nodeSize = children.size();
			for (int j=0; j<nodeSize; j++)
			{
				context.addContext(new IterationContext((IElement)children.get(j)));
				// The list node gets the qualifier's index and count among the filtered
				// qualifiers.
				m3_1_1_1_7_1((IElement)children.get(j), j, nodeSize, context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Comma-separated list of qualifiers.
     */
    private void m3_1_1_1_7_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// List node per qualifier, opening with "(" and closing with ")", with "," as separator.
		// Its five children write name, " : ", bounds, a space and the type name, in that order.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The start and end separators are parentheses, so each qualifier's text is enclosed
			// in them.
			nodeInstance.setParameter("startSeparator", "(");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", ")");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			// The order of the five calls below is the order of the text inside the parentheses.
			m3_1_1_1_7_1_1(element, index, size, context);
			m3_1_1_1_7_1_2(element, index, size, context);
			m3_1_1_1_7_1_3(element, index, size, context);
			m3_1_1_1_7_1_4(element, index, size, context);
			m3_1_1_1_7_1_5(element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Character run with the $Name placeholder, bound to the qualifier attribute.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Literal " : " between the qualifier name and its bounds.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_2", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_3(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// The qualifier's bounds in brackets, with the same placeholder pattern as m3_1_1_1_5.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_3", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_4(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		// Space between the qualifier's bounds and its type name.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_4", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

	private void m3_1_1_1_7_1_5(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// From the qualifier attribute to IGeneralClass through relation "Type". Each type
		// surviving the nodoc filter has its name written by m3_1_1_1_7_1_5_1.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAttribute.class);
			// IGeneralClass as output, so the name written next is the type's, not the
			// attribute's.
			templateNodeInstance.setOutputMetaclass(IGeneralClass.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			// "Type" is also used in m4 for parameter types.
			templateNodeInstance.setParameter("relation", "Type");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				// The type is the current element while its name is written.
				m3_1_1_1_7_1_5_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_7_1_5",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_1_7_1_5_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Character run with the $Name placeholder, bound to the qualifier's type.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			templateNodeInstance.setContext(activationContext);
			// The $Name placeholder alone.
			templateNodeInstance.setParameter("text", "$Name");
			templateNodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_7_1_5_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_1_8(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Navigates from the association end to the opposite IAssociationEnd through the dedicated
		// node type, in model order. Each opposite end that survives the nodoc filter gets a list
		// of owner names from m3_1_1_1_8_1.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			// This is the only node here using the opposite-end navigation type, which
			// loadAllNodes registers.
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setOutputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setParameter("sort", false);
			// isNavigable is passed as false; this node takes that parameter instead of the
			// relation and stereotype strings the smart navigation nodes use.
			templateNodeInstance.setParameter("isNavigable", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				// The list node receives the opposite end's index and count.
				m3_1_1_1_8_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_1_8_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// List node per opposite end, with no opening or closing text and " ; " as separator. Its
		// child adds the names of the end's owners.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "");
			templateNodeInstance.setParameter("startSeparator", "");
			templateNodeInstance.setParameter("characterStyle", "None");
			// A spaced semicolon, unlike the bare commas of the inheritance and stereotype lists.
			templateNodeInstance.setParameter("separator", " ; ");
			templateNodeInstance.setParameter("endSeparator", "");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			// The only child: the owner walk for this opposite end.
			m3_1_1_1_8_1_1(element, index, count,
					parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_1_8_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// From the opposite end to IClassifier through relation "Owner". Each owner that survives
		// the nodoc filter yields two references, m3_1_1_1_8_1_1_1 then m3_1_1_1_8_1_1_2.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			// IClassifier as output, a broader metaclass than the IGeneralClass used for types.
			templateNodeInstance.setOutputMetaclass(IClassifier.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			// "Owner" is also used by m5 and m6, with other metaclasses.
			templateNodeInstance.setParameter("relation", "Owner");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				IElement property1 = (IElement) nodes.get(i);
				// Both references are bound to the same owner, with the same index and count.
				m3_1_1_1_8_1_1_1(property1, i, nodes.size(),
						parentIterationContext);
				m3_1_1_1_8_1_1_2(property1, i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_1_8_1_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Reference with the $Name placeholder, bound to the owning classifier.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_1_8_1_1_2(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Reference with the same $Name text and element, produced directly after
		// m3_1_1_1_8_1_1_1.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1_1_2",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Column 1 of an association row. It writes, in order, the association's description
		// notes, the qualifiers' description notes and the end's own description notes.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			templateNodeInstance.setContext(activationContext);
			// insertionEnabled is false in this cell only; every other table cell in this file
			// sets it true.
			templateNodeInstance.setParameter("insertionEnabled", false);
			// Alignment BOTH here; every other table cell in this file uses LEFT.
			templateNodeInstance.setParameter("alignment", "BOTH");
			templateNodeInstance.setParameter("text", "");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			// The three note sources are written in the order of these calls.
			m3_1_1_2_1(element, index, count,
					parentIterationContext);
			m3_1_1_2_2(element, index, count,
					parentIterationContext);
			m3_1_1_2_3(element, index, count,
					parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Repeats the end-to-IAssociation hop of m3_1_1_1_1, this time to reach the association's
		// notes for the description column.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setOutputMetaclass(IAssociation.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			// Same "Related" relation as in m3_1_1_1_1.
			templateNodeInstance.setParameter("relation", "Related");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				// The association is the current context while its notes are gathered.
				m3_1_1_2_1_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// The association's "description" notes, in model order without nodoc notes, each written
		// by m3_1_1_2_1_1_1.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IModelElement.class);
			templateNodeInstance.setOutputMetaclass(INote.class);
			templateNodeInstance.setParameter("noteName", "description");
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				// The note's index and count are local to the notes of this association.
				m3_1_1_2_1_1_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_1_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Paragraph for one association note, holding the $Content placeholder, in 'Normal' style
		// and character style "None".
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			templateNodeInstance.setContext(activationContext);
			// The $Content placeholder alone.
			templateNodeInstance.setParameter("text", "$Content");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_1_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_2(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Repeats the end-to-qualifier hop of m3_1_1_1_7 to reach each qualifier's notes.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setOutputMetaclass(IAttribute.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			// Same "Qualifier" relation as in m3_1_1_1_7.
			templateNodeInstance.setParameter("relation", "Qualifier");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_2_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_2",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_2_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Each qualifier's "description" notes, in model order, each written as a paragraph by
		// m3_1_1_2_2_1_1.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IModelElement.class);
			templateNodeInstance.setOutputMetaclass(INote.class);
			templateNodeInstance.setParameter("noteName", "description");
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_2_1_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_2_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_2_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Paragraph for one qualifier note, holding the $Content placeholder.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Content");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_2_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_3(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		// The association end's own "description" notes. Input is the end itself, so no hop is
		// needed.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IModelElement.class);
			templateNodeInstance.setOutputMetaclass(INote.class);
			// Same note name as every other note navigation in this file.
			templateNodeInstance.setParameter("noteName", "description");
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_3_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_3",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	private void m3_1_1_2_3_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		// Paragraph for one end note, holding the $Content placeholder, in 'Normal' style.
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Content");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_3_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Entry point for the operations table. Its only job is to call m4_1 and wrap other exceptions
	 * with node path "4".
	 */
	private void m4(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			// The only child.
			m4_1(element, index, count, parentIterationContext);
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("4", "BusinessEntitiesCatalog",
					exception.getLocalizedMessage());
		}
	}

    /**
     * Operations table with a header row of 'Name' and 'Description', style 'ListeclaireAccent1',
     * and a caption built from $Class and $Name, bound to the class. m4_1_1 supplies one row per
     * operation. Apart from the caption, the settings match the associations table in m3_1.
     */
    @SuppressWarnings("unused")
    private void m4_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :TableType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle33", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            // The caption follows the same pattern as the associations caption, with escaped
            // quotes around the name.
            nodeInstance.setParameter("caption", "Operations of $Class \"$Name\"");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("tableAlignment", "BOTH");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            // Rows are produced inside the table between begin and end.
            m4_1_1(container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * From the class to IOperation through relation "Part", in model order. Each operation
     * surviving the nodoc filter fills a row: the signature in column 0 (m4_1_1_1) and notes and
     * diagram links in column 1 (m4_1_1_2).
     */
    @SuppressWarnings("unused")
    private void m4_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IGeneralClass.class);
            // IOperation as output; the same relation string as the association-end navigation in
            // m3_1_1.
            nodeInstance.setOutputMetaclass(IOperation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Part");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The cast is unchecked; navigate is declared here to return a list of IElement.
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext rowContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(rowContext);
                IElement operationElement = nodeTargets.get(nodeTargetsIndex);
                // The operation is read into a local once and passed to both cells with the same
                // index and count.
                m4_1_1_1(operationElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                m4_1_1_2(operationElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Column 0 holds the signature, built from six children in order: return type name plus a
     * space, the bookmarked operation name, a space, "(", one list per parameter, then ")".
     * Example: if the names resolve to Money, total, qty and Integer and $ParameterPassing gives
     * in, the cell reads Money total (in qty Integer). An operation with no return parameter
     * starts at its name.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :TableCellType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The cell is begun before the six signature parts so that all of them land in it.
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            // The order of these six calls is the left-to-right order of the signature.
            m4_1_1_1_1(container, position, totalElements, iterationContext);
            m4_1_1_1_2(container, position, totalElements, iterationContext);
            m4_1_1_1_3(container, position, totalElements, iterationContext);
            m4_1_1_1_4(container, position, totalElements, iterationContext);
            m4_1_1_1_5(container, position, totalElements, iterationContext);
            m4_1_1_1_6(container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * From the operation to its return IParameter through relation "Return", in model order. Each
     * result's type name is written through m4_1_1_1_1_1. With no return parameter nothing is
     * written, not even the trailing space.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // "Return" selects the return parameter, while m4_1_1_1_5 uses "IO" for the other
            // parameters.
            nodeInstance.setParameter("relation", "Return");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext paramContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(paramContext);
                // The parameter is the current context while its type is looked up.
                m4_1_1_1_1_1(nodeTargets.get(nodeTargetsIndex), nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }

    }

    /**
     * From the return parameter to IGeneralClass through relation "Type". Each type writes its
     * name and then a space.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IParameter.class);
            // IGeneralClass as output, as in the qualifier type hop.
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext paramTypeContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(paramTypeContext);
                IElement returnTypeElement = nodeTargets.get(nodeTargetsIndex);
                // The name is written before the space; the space exists only when a type is
                // found, so an untyped return adds nothing.
                m4_1_1_1_1_1_1(returnTypeElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                m4_1_1_1_1_1_2(returnTypeElement, nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }

    }

    /**
     * Character run with the $Name placeholder in 'Policepardfaut', bound to the return type.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_1_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The $Name placeholder alone.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * A single space after the return type name, with character style "None".
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_1_1_2(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // One space character.
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_1_1_2", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * The operation's name, as a bookmarked character run bound to the operation itself.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_2(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The bookmark is on this name, the only character run in the file with one; the other
            // bookmarks are on sections.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_2", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Space between the operation name and the opening parenthesis.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_3(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_3", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Opening parenthesis of the parameter list. It is written even when the operation has no
     * parameters, so such an operation shows ( followed by ).
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_4(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // A bare "(" with no surrounding spaces.
            nodeInstance.setParameter("text", "(");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_4", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * From the operation to IParameter through relation "IO", in model order. Each parameter
     * surviving the nodoc filter gets its own list node with its index and count.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_5(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // "IO" is the relation string for the parameters other than the return one.
            nodeInstance.setParameter("relation", "IO");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext paramContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(paramContext);
                // The parameter is the current element for its list node and the three parts
                // inside it.
                m4_1_1_1_5_1(nodeTargets.get(nodeTargetsIndex), nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * List node per parameter, with no opening or closing text and "," as separator. Its three
     * children write the passing mode, the name and the type.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CommaSeparatedListType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            // Empty opening and closing text: the parentheses come from m4_1_1_1_4 and m4_1_1_1_6
            // instead.
            nodeInstance.setParameter("startSeparator", "");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // A bare comma, as in the inheritance and stereotype lists.
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            // Passing mode, name and type are written in the order of these three calls.
            m4_1_1_1_5_1_1(container, position, totalElements, iterationContext);
            m4_1_1_1_5_1_2(container, position, totalElements, iterationContext);
            m4_1_1_1_5_1_3(container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * The parameter's passing mode, the $ParameterPassing placeholder followed by a space, in the
     * 'Emphaseple' character style.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The trailing space separates the mode from the name that follows.
            nodeInstance.setParameter("text", "$ParameterPassing ");
            // 'Emphaseple' sets the mode apart from the name and type, which use 'Policepardfaut'.
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * The parameter name, the $Name placeholder with a trailing space.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_2(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The trailing space separates the name from the type written next.
            nodeInstance.setParameter("text", "$Name ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_2", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * From the parameter to IGeneralClass through relation "Type". Each type's name is written by
     * m4_1_1_1_5_1_3_1, with no trailing space.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_3(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IParameter.class);
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // The same "Type" relation as the return-type hop in m4_1_1_1_1_1.
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nodeTargets = (AbstractList<IElement>) behavior.navigate(nodeInstance, container, position, totalElements, iterationContext);
            filterNodoc(nodeTargets);
            for (int nodeTargetsIndex = 0; nodeTargetsIndex < nodeTargets.size(); nodeTargetsIndex++) {
                IterationContext typeContext = new IterationContext(nodeTargets.get(nodeTargetsIndex));
                iterationContext.addContext(typeContext);
                // The type is the current element while its name is written.
                m4_1_1_1_5_1_3_1(nodeTargets.get(nodeTargetsIndex), nodeTargetsIndex, nodeTargets.size(), iterationContext);
                iterationContext.removeContext();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_3", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Character run with the $Name placeholder in 'Policepardfaut', bound to the parameter's type.
     */
    @SuppressWarnings("unused")
    private void m4_1_1_1_5_1_3_1(IElement container, int position, int totalElements, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Node Type :CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The $Name placeholder alone.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, container, position, totalElements, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }

        catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_1_1_5_1_3_1", "BusinessEntitiesCatalog", ex.getLocalizedMessage());
        }
    }


	/**
	 * Closing parenthesis of the signature. The third argument, named SEQUENCE_PERSONNAL here,
	 * carries the element count the caller passes, like totalElements in the neighboring methods.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_1_6(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / CharacterNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// A bare ")" with no surrounding spaces.
			nodeInstance.setParameter("text", ")");
			nodeInstance.setParameter("characterStyle", "None");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1_6",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 of an operation row. It writes the operation's description notes (m4_1_1_2_1) and
	 * then links for its behavior diagrams (m4_1_1_2_2).
	 */
	private void m4_1_1_2(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / TableCellNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// insertionEnabled true and alignment LEFT, like the other catalog cells.
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 1, under the 'Description' header.
			nodeInstance.setParameter("columnIndex", 1);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			// #Internal_Node switch
			m4_1_1_2_1(documented, position, SEQUENCE_PERSONNAL, context);
			// The diagram links come after the notes because of the order of the two calls.
			m4_1_1_2_2(documented, position, SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * The operation's "description" notes, in model order, each written through m4_1_1_2_1_1.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_2_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / NoteNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			// INote output, with the same note name as everywhere else.
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, SEQUENCE_PERSONNAL, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				// Each note is pushed as the current element while its text is written.
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				m4_1_1_2_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a note as a character run, not a paragraph. It places the $Content placeholder
	 * directly in the cell's text flow.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_2_1_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / CharacterNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The $Content placeholder alone, with character style "None".
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds the IBehaviorDiagram elements reachable from the operation, in model order. For each
	 * diagram surviving the nodoc filter it writes a 'See Also:' paragraph (m4_1_1_2_2_1) and then
	 * a paragraph with a reference to the diagram (m4_1_1_2_2_2). Two diagrams therefore produce
	 * the 'See Also:' paragraph twice.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_2_2(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / SmartFinderNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IOperation.class);
			// IBehaviorDiagram as output; the annex finder in m5_1 uses the same settings.
			nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
			// sort is false here, while the class and operation finders at the top level sort
			// their results.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, SEQUENCE_PERSONNAL, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				// The diagram is read into a local once and passed to both paragraphs.
				IElement current = (IElement) navigationResult.get(i);
				m4_1_1_2_2_1(current, i,
						navigationResult.size(), context);
				m4_1_1_2_2_2(current, i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph with empty text and removeEmptyParagraph true that wraps the 'See Also:' list.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_2_2_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / ParagraphNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "None");
			// true here, while the reference paragraph in m4_1_1_2_2_2 sets false.
			nodeInstance.setParameter("removeEmptyParagraph", true);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			// #Internal_Node switch
			m4_1_1_2_2_1_1(documented, position, SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * List node that opens with 'See Also:' and has an empty separator and end. It has no child
	 * nodes.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_2_2_1_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / CommaSeparatedListNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// No trailing space after the colon, unlike 'Inherits from: ' and 'Stereotypes: '.
			nodeInstance.setParameter("startSeparator", "See Also:");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			// The separator is empty as well.
			nodeInstance.setParameter("separator", "");
			nodeInstance.setParameter("endSeparator", "");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph with empty text and removeEmptyParagraph false. Its content is the reference to
	 * the diagram written by m4_1_1_2_2_2_1.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_2_2_2(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / ParagraphNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "None");
			// false here, against true for the 'See Also:' wrapper in m4_1_1_2_2_1.
			nodeInstance.setParameter("removeEmptyParagraph", false);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			// #Internal_Node switch
			m4_1_1_2_2_2_1(documented, position, SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Reference with the $Name placeholder, bound to the behavior diagram.
	 */
	@SuppressWarnings("unused")
	private void m4_1_1_2_2_2_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / ReferenceNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			// The $Name placeholder alone.
			nodeInstance.setParameter("text", "$Name");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_2_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Annex entry for one operation. Its only job is to run m5_1 and wrap other exceptions with
	 * node path "5". The third argument, named EMPTY here, carries the operation count from
	 * m1_3_1.
	 */
	@SuppressWarnings("unused")
	private void m5(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / 5 :
			// #Internal_Node switch
			m5_1(documented, position, EMPTY, context);

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5", "BusinessEntitiesCatalog",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds the IBehaviorDiagram elements reachable from the operation, with the same settings as
	 * m4_1_1_2_2, and gives each diagram that survives the nodoc filter its own annex subsection
	 * through m5_1_1.
	 */
	@SuppressWarnings("unused")
	private void m5_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartFinderNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IOperation.class);
			// The same input and output metaclasses as the diagram links in the operations table,
			// so the annex covers the same diagrams that table links to.
			nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The operation's index and count from m1_3_1 are passed on to the finder.
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				m5_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Bookmarked subsection for one behavior diagram, titled with the $Name placeholder in 'Titre
	 * n+1'. It holds, in order, a 'from ... in Class ...' line (m5_1_1_1), the diagram image
	 * (m5_1_1_2) and the diagram's description notes (m5_1_1_3).
	 */
	@SuppressWarnings("unused")
	private void m5_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SectionNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// Bookmarked like the per-class sections.
			nodeInstance.setBookmark(true);
			// This is the only section in the file that does not start on a new page.
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position, EMPTY,
					context);

			// #Internal_Node switch
			m5_1_1_1(documented, position, EMPTY, context);
			// The image follows the origin line and precedes the notes, in the order of these
			// calls.
			m5_1_1_2(documented, position, EMPTY, context);
			m5_1_1_3(documented, position, EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * From the diagram to its IBehavior through relation "Origin". Each behavior leads to its
	 * owning operation in m5_1_1_1_1.
	 */
	@SuppressWarnings("unused")
	private void m5_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IBehaviorDiagram.class);
			nodeInstance.setOutputMetaclass(IBehavior.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Origin" is the relation string for the diagram-to-behavior hop.
			nodeInstance.setParameter("relation", "Origin");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				m5_1_1_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * From the behavior to IOperation through relation "OwnerOperation". Each operation found gets
	 * the 'from ... in ...' paragraph built in m5_1_1_1_1_1.
	 */
	@SuppressWarnings("unused")
	private void m5_1_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IBehavior.class);
			nodeInstance.setOutputMetaclass(IOperation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "OwnerOperation" is the relation string for the behavior-to-operation hop.
			nodeInstance.setParameter("relation", "OwnerOperation");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				m5_1_1_1_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph starting with the literal 'from ' in 'Emphaseple', followed by a reference to the
	 * operation, ' in ', and then 'Class ' with references to the owning class. Example: if the
	 * names resolve to total and Order, it reads from total in Class Order followed by the second
	 * reference.
	 */
	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / ParagraphNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The literal word and its trailing space open the paragraph; the children are written
			// after it.
			nodeInstance.setParameter("text", "from ");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position, EMPTY,
					context);

			// #Internal_Node switch
			m5_1_1_1_1_1_1(documented, position, EMPTY, context);
			// ' in ' is written between the operation reference and the owner part, in the order
			// of these calls.
			m5_1_1_1_1_1_2(documented, position, EMPTY, context);
			m5_1_1_1_1_1_3(documented, position, EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Reference with the $Name placeholder, bound to the operation that owns the behavior.
	 */
	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / ReferenceNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * Literal ' in ' in 'Emphaseple', with spaces on both sides.
	 */
	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1_2(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / CharacterNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Spaces on both sides of the word.
			nodeInstance.setParameter("text", " in ");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	/**
	 * From the operation to IClass through relation "Owner". For each class found it writes 'Class
	 * ' and then two references to that class.
	 */
	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1_3(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IOperation.class);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Owner" from IOperation to IClass; m6 uses "Owner" between IModelTree elements.
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				IElement current = (IElement) navigationResult.get(i);
				m5_1_1_1_1_1_3_1(current, i,
						navigationResult.size(), context);
				// The two references are written after the 'Class ' label and receive the same
				// class, index and count.
				m5_1_1_1_1_1_3_2(current, i,
						navigationResult.size(), context);
				m5_1_1_1_1_1_3_3(current, i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1_3",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

    /**
     * Literal 'Class ' in 'Emphaseple'. The node is bound to the owning class, but its text holds
     * no placeholder.
     */
    private void m5_1_1_1_1_1_3_1(IElement element, int anIterationIndex,
            int anIterationMax, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
                NodeInstance character = new NodeInstance();
                character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                character.setContext(this.activationContext);
                // The trailing space separates the label from the reference written next.
                character.setParameter("text", "Class ");
                character.setParameter("characterStyle", "Emphaseple");
                IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
                    characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
                    if (characterBehavior.endProduction(character, iterationContext)) {
                        this.activationContext.incrementProductionCount();
                    }
        	} catch (TemplateNodeException e) {
    		throw e;
    		} catch (Exception e) {
    		    logger.debug(e);
    			throw new TemplateNodeException("5_1_1_1_1_1_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    		}
    }
    /**
     * Reference with the $Name placeholder, bound to the owning class.
     */
    private void m5_1_1_1_1_1_3_2(IElement element, int anIterationIndex,
            int anIterationMax, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
                NodeInstance reference = new NodeInstance();
                reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                reference.setContext(this.activationContext);
                reference.setParameter("text", "$Name");
                IProductionBehavior referenceBehavior = ((IProductionBehavior) reference.getNodeType().getNodeBehavior());
                    referenceBehavior.beginProduction(reference, element, anIterationIndex, anIterationMax, iterationContext);
                    if (referenceBehavior.endProduction(reference, iterationContext)) {
                        this.activationContext.incrementProductionCount();
                    }
        	} catch (TemplateNodeException e) {
    		throw e;
    		} catch (Exception e) {
    		    logger.debug(e);
    			throw new TemplateNodeException("5_1_1_1_1_1_3_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    		}
    }
    /**
     * Reference with the same $Name text and the same class, produced directly after
     * m5_1_1_1_1_1_3_2.
     */
    private void m5_1_1_1_1_1_3_3(IElement element, int anIterationIndex,
            int anIterationMax, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
                NodeInstance reference = new NodeInstance();
                reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                reference.setContext(this.activationContext);
                reference.setParameter("text", "$Name");
                IProductionBehavior referenceBehavior = ((IProductionBehavior) reference.getNodeType().getNodeBehavior());
                    referenceBehavior.beginProduction(reference, element, anIterationIndex, anIterationMax, iterationContext);
                    if (referenceBehavior.endProduction(reference, iterationContext)) {
                        this.activationContext.incrementProductionCount();
                    }
        	} catch (TemplateNodeException e) {
    		throw e;
    		} catch (Exception e) {
    		    logger.debug(e);
    			throw new TemplateNodeException("5_1_1_1_1_1_3_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    		}
    }
	/**
	 * Diagram node for the behavior diagram, with paragraph style 'Normal' and the $Name
	 * placeholder as caption.
	 */
	private void m5_1_1_2(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance diagram = new NodeInstance();
				diagram.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
				diagram.setContext(this.activationContext);
				diagram.setParameter("paragraphStyle", "Normal");
				// The caption is the $Name placeholder alone.
				diagram.setParameter("caption", "$Name");
				IProductionBehavior diagramBehavior = ((IProductionBehavior) diagram.getNodeType().getNodeBehavior());
					diagramBehavior.beginProduction(diagram, element, anIterationIndex, anIterationMax, iterationContext);
					if (diagramBehavior.endProduction(diagram, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("5_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * The behavior diagram's "description" notes, in model order, each written by m5_1_1_3_1 after
	 * the image.
	 */
	private void m5_1_1_3(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance noteNavigation = new NodeInstance();
				noteNavigation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				noteNavigation.setContext(this.activationContext);
				noteNavigation.setInputMetaclass(IModelElement.class);
				noteNavigation.setOutputMetaclass(INote.class);
				noteNavigation.setParameter("noteName", "description");
				noteNavigation.setParameter("sort", false);
				noteNavigation.setParameter("sequenceMode", true);
				
				INavigationBehavior noteNavigationBehavior = (INavigationBehavior) noteNavigation.getNodeType().getNodeBehavior();
				AbstractList<IElement> noteNavigationResult = noteNavigationBehavior.navigate(noteNavigation, element, anIterationIndex, anIterationMax, iterationContext);
				// Same in-place nodoc filtering as everywhere else.
				this.filterNodoc(noteNavigationResult);
				for (int i = 0; i < noteNavigationResult.size(); i++) {
					IterationContext iterationContextNoteNavigation = new IterationContext((IElement)noteNavigationResult.get(i));
					iterationContext.addContext(iterationContextNoteNavigation);
					this.m5_1_1_3_1((IElement)noteNavigationResult.get(i), i, noteNavigationResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("5_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Paragraph for one diagram note, holding the $Content placeholder, with 'Texte' style and
	 * 'Policepardfaut' character style.
	 */
	private void m5_1_1_3_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance paragraph = new NodeInstance();
				paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				paragraph.setContext(this.activationContext);
				paragraph.setParameter("text", "$Content");
				paragraph.setParameter("paragraphStyle", "Texte");
				paragraph.setParameter("characterStyle", "Policepardfaut");
				paragraph.setParameter("removeEmptyParagraph", false);
				IProductionBehavior paragraphBehavior = ((IProductionBehavior) paragraph.getNodeType().getNodeBehavior());
					paragraphBehavior.beginProduction(paragraph, element, anIterationIndex, anIterationMax, iterationContext);
					if (paragraphBehavior.endProduction(paragraph, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("5_1_1_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Entry point for the owner path line. Its only job is to run m6_1 and wrap other exceptions
	 * with node path "6".
	 */
	private void m6(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				
				// The only child.
				this.m6_1(element, anIterationIndex, anIterationMax, iterationContext);
					
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * From the class to its owner through relation "Owner", with IModelTree as both input and
	 * output. Each owner that survives the nodoc filter gets one subtitle paragraph from m6_1_1; a
	 * class with no owner gets no line.
	 */
	private void m6_1(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				NodeInstance smartNavigation = new NodeInstance();
				smartNavigation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation.setContext(this.activationContext);
				smartNavigation.setInputMetaclass(IModelTree.class);
				// IModelTree on both sides, so the same hop can be repeated up the ownership chain
				// in m6_1_1_1.
				smartNavigation.setOutputMetaclass(IModelTree.class);
				smartNavigation.setParameter("sort", false);
				smartNavigation.setParameter("outputStereotype", "None");
				// "Owner" is used for every step of the path.
				smartNavigation.setParameter("relation", "Owner");
				smartNavigation.setParameter("sequenceMode", true);
				smartNavigation.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigationBehavior = (INavigationBehavior) smartNavigation.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigationResult = smartNavigationBehavior.navigate(smartNavigation, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigationResult);
				for (int i = 0; i < smartNavigationResult.size(); i++) {
					IterationContext iterationContextSmartNavigation = new IterationContext((IElement)smartNavigationResult.get(i));
					iterationContext.addContext(iterationContextSmartNavigation);
					// The owner is pushed as the current context for its paragraph and the whole
					// path built inside it.
					this.m6_1_1((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Subtitle paragraph with the literal template "from $Class " in 'Soustitre' style, followed
	 * by the dotted path to the direct owner: its ancestors (m6_1_1_1), a dot if it has an owner
	 * itself (m6_1_1_2), and its name (m6_1_1_3). Example: a class in P3, inside P2, inside P1,
	 * inside root R, gets the path R.P1.P2.P3.
	 */
	private void m6_1_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance paragraph = new NodeInstance();
				paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				paragraph.setContext(this.activationContext);
				// The trailing space separates the template text from the path written after it.
				paragraph.setParameter("text", "from $Class ");
				// 'Soustitre' is also the style of the behavior titles in m7.
				paragraph.setParameter("paragraphStyle", "Soustitre");
				paragraph.setParameter("characterStyle", "Emphaseple");
				paragraph.setParameter("removeEmptyParagraph", false);
				IProductionBehavior paragraphBehavior = ((IProductionBehavior) paragraph.getNodeType().getNodeBehavior());
					paragraphBehavior.beginProduction(paragraph, element, anIterationIndex, anIterationMax, iterationContext);
					
					// Writes every ancestor above the direct owner, outermost first, each preceded
					// by a dot unless it is the top of the chain.
					this.m6_1_1_1(element, anIterationIndex, anIterationMax, iterationContext);
					
					// Writes the dot between the ancestors and the owner's name, only if the owner
					// itself has an owner.
					this.m6_1_1_2(element, anIterationIndex, anIterationMax, iterationContext);
					
					// Writes the direct owner's own name last.
					this.m6_1_1_3(element, anIterationIndex, anIterationMax, iterationContext);
					
					if (paragraphBehavior.endProduction(paragraph, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Writes the dotted path of every ancestor above element, outermost first. The recursion stops
	 * at an element whose Owner navigation returns nothing after filtering, so a nodoc ancestor
	 * ends the path at that point. Trace for owner P3 in P2 in P1 in R: the deepest call, on R,
	 * writes nothing; back on the level handling R it writes R without a dot; then .P1; then .P2.
	 * The caller m6_1_1 adds .P3.
	 */
	private void m6_1_1_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance smartNavigation4 = new NodeInstance();
				smartNavigation4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation4.setContext(this.activationContext);
				smartNavigation4.setInputMetaclass(IModelTree.class);
				smartNavigation4.setOutputMetaclass(IModelTree.class);
				smartNavigation4.setParameter("sort", false);
				smartNavigation4.setParameter("outputStereotype", "None");
				smartNavigation4.setParameter("relation", "Owner");
				smartNavigation4.setParameter("sequenceMode", true);
				smartNavigation4.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigation4Behavior = (INavigationBehavior) smartNavigation4.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigation4Result = smartNavigation4Behavior.navigate(smartNavigation4, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigation4Result);
				for (int i = 0; i < smartNavigation4Result.size(); i++) {
					IterationContext iterationContextSmartNavigation4 = new IterationContext((IElement)smartNavigation4Result.get(i));
					iterationContext.addContext(iterationContextSmartNavigation4);
					// The owner is read once and reused for the recursive call and for the two
					// parts written after it.
					IElement owner = (IElement)smartNavigation4Result.get(i);
					
					// Recurses up the owner chain first, so the outermost owner is written first
					this.m6_1_1_1(owner, i, smartNavigation4Result.size(), iterationContext);
					
					// Called after the recursion, so the dot lands between the ancestors already
					// written and this owner's name. The dot appears only if this owner has an
					// owner of its own.
					this.m6_1_1_1_2(owner, i, smartNavigation4Result.size(), iterationContext);
					
					// The owner's name comes last on each level.
					this.m6_1_1_1_3(owner, i, smartNavigation4Result.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Writes one '.' per owner of element, found through the same "Owner" hop. The top of the
	 * chain has no owner and gets no dot, which is why the path does not start with one.
	 */
	private void m6_1_1_1_2(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance smartNavigation6 = new NodeInstance();
				smartNavigation6.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation6.setContext(this.activationContext);
				smartNavigation6.setInputMetaclass(IModelTree.class);
				smartNavigation6.setOutputMetaclass(IModelTree.class);
				smartNavigation6.setParameter("sort", false);
				smartNavigation6.setParameter("outputStereotype", "None");
				smartNavigation6.setParameter("relation", "Owner");
				smartNavigation6.setParameter("sequenceMode", true);
				smartNavigation6.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigation6Behavior = (INavigationBehavior) smartNavigation6.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigation6Result = smartNavigation6Behavior.navigate(smartNavigation6, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigation6Result);
				// The owner pushed here is used only to produce the dot; its name is written
				// elsewhere.
				for (int i = 0; i < smartNavigation6Result.size(); i++) {
					IterationContext iterationContextSmartNavigation6 = new IterationContext((IElement)smartNavigation6Result.get(i));
					iterationContext.addContext(iterationContextSmartNavigation6);
					this.m6_1_1_1_2_1((IElement)smartNavigation6Result.get(i), i, smartNavigation6Result.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	/**
	 * A single literal '.' in 'Emphaseple'. Its element is the owner found, but the text holds no
	 * placeholder.
	 */
	private void m6_1_1_1_2_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				// A bare dot with no spaces.
				character.setParameter("text", ".");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	/**
	 * Character run with the $Name placeholder in 'Emphaseple', bound to one element of the
	 * ownership chain.
	 */
	private void m6_1_1_1_3(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				character.setParameter("text", "$Name");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	/**
	 * Same dot logic as m6_1_1_1_2, applied to the class's direct owner: a '.' is written only if
	 * that owner has an owner itself.
	 */
	private void m6_1_1_2(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance smartNavigation9 = new NodeInstance();
				smartNavigation9.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation9.setContext(this.activationContext);
				smartNavigation9.setInputMetaclass(IModelTree.class);
				smartNavigation9.setOutputMetaclass(IModelTree.class);
				smartNavigation9.setParameter("sort", false);
				smartNavigation9.setParameter("outputStereotype", "None");
				smartNavigation9.setParameter("relation", "Owner");
				smartNavigation9.setParameter("sequenceMode", true);
				smartNavigation9.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigation9Behavior = (INavigationBehavior) smartNavigation9.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigation9Result = smartNavigation9Behavior.navigate(smartNavigation9, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigation9Result);
				for (int i = 0; i < smartNavigation9Result.size(); i++) {
					IterationContext iterationContextSmartNavigation9 = new IterationContext((IElement)smartNavigation9Result.get(i));
					iterationContext.addContext(iterationContextSmartNavigation9);
					// The owner found is the current element only while its dot is written.
					this.m6_1_1_2_1((IElement)smartNavigation9Result.get(i), i, smartNavigation9Result.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	/**
	 * A single literal '.' in 'Emphaseple', the same node as m6_1_1_1_2_1.
	 */
	private void m6_1_1_2_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				character.setParameter("text", ".");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }
	/**
	 * The direct owner's name, the $Name placeholder in 'Emphaseple', written last in the path.
	 */
	private void m6_1_1_3(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
				NodeInstance character = new NodeInstance();
				character.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				character.setContext(this.activationContext);
				character.setParameter("text", "$Name");
				character.setParameter("characterStyle", "Emphaseple");
				IProductionBehavior characterBehavior = ((IProductionBehavior) character.getNodeType().getNodeBehavior());
					characterBehavior.beginProduction(character, element, anIterationIndex, anIterationMax, iterationContext);
					if (characterBehavior.endProduction(character, iterationContext)) {
						this.activationContext.incrementProductionCount();
					}
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("6_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * Entry point for the class's owned behaviors. Its only job is to run m7_1 and wrap other
	 * exceptions with node path "7".
	 */
	private void m7(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				
				// The only child.
				this.m7_1(element, anIterationIndex, anIterationMax, iterationContext);
					
    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("7", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	/**
	 * From the class, as an INameSpace, to IBehavior through relation "OwnedBehavior", in model
	 * order. Each behavior surviving the nodoc filter goes through four filters in turn, keyed to
	 * activities, communication interactions, interactions and state machines.
	 */
	private void m7_1(IElement element, int anIterationIndex, int anIterationMax,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
				NodeInstance smartNavigation = new NodeInstance();
				smartNavigation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigation.setContext(this.activationContext);
				smartNavigation.setInputMetaclass(INameSpace.class);
				// IBehavior as output; the four filters below then select kinds of behavior by
				// metaclass.
				smartNavigation.setOutputMetaclass(IBehavior.class);
				smartNavigation.setParameter("sort", false);
				smartNavigation.setParameter("outputStereotype", "None");
				// "OwnedBehavior" is the relation string for the namespace-to-behavior hop.
				smartNavigation.setParameter("relation", "OwnedBehavior");
				smartNavigation.setParameter("sequenceMode", true);
				smartNavigation.setParameter("inputStereotype", "None");
				
				INavigationBehavior smartNavigationBehavior = (INavigationBehavior) smartNavigation.getNodeType().getNodeBehavior();
				AbstractList<IElement> smartNavigationResult = smartNavigationBehavior.navigate(smartNavigation, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(smartNavigationResult);
				for (int i = 0; i < smartNavigationResult.size(); i++) {
					IterationContext iterationContextSmartNavigation = new IterationContext((IElement)smartNavigationResult.get(i));
					iterationContext.addContext(iterationContextSmartNavigation);
					
					// The four filters run in this order, and each one handles the behavior only
					// if it matches that filter's metaclass.
					this.m7_1_1((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					
					this.m7_1_2((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					
					this.m7_1_3((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					
					this.m7_1_4((IElement)smartNavigationResult.get(i), i, smartNavigationResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("7_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

	private void m7_1_1(IElement element, int anIterationIndex,
			int anIterationMax, IterationContext iterationContext)
			throws TemplateNodeException {
		// Filter node with IActivity as both input and output metaclass and an empty name filter.
		// Each activity it yields gets a title, its notes, an empty paragraph and its diagrams
		// with their notes, in that order.
		try {
				NodeInstance activity = new NodeInstance();
				activity.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
				activity.setContext(this.activationContext);
				// The same metaclass on both sides, so this node passes activities through instead
				// of moving to another kind of element.
				activity.setInputMetaclass(IActivity.class);
				activity.setOutputMetaclass(IActivity.class);
				activity.setParameter("sort", false);
				// nameFilter is an empty string.
				activity.setParameter("nameFilter", "");
				activity.setParameter("sequenceMode", true);
				activity.setParameter("parentFilterStereotype", "None");
				activity.setParameter("inputStereotype", "None");
				
				INavigationBehavior activityBehavior = (INavigationBehavior) activity.getNodeType().getNodeBehavior();
				AbstractList<IElement> activityResult = activityBehavior.navigate(activity, element, anIterationIndex, anIterationMax, iterationContext);
				this.filterNodoc(activityResult);
				for (int i = 0; i < activityResult.size(); i++) {
					IterationContext iterationContextActivity = new IterationContext((IElement)activityResult.get(i));
					iterationContext.addContext(iterationContextActivity);
					
					// The four parts of the activity's block are written in the order of these
					// calls.
					this.m7_1_1_1((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					
					this.m7_1_1_2((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					
					this.m7_1_1_3((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					
					this.m7_1_1_4((IElement)activityResult.get(i), i, activityResult.size(), iterationContext);
					iterationContext.removeContext();
				}

    	} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
    }

    // This method reproduces the M7.1.1.1 - Sub title node
    private void m7_1_1_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Title paragraph 'Activity "$Name"' in 'Soustitre' style, bound to the activity.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // The escaped quotes put the activity's name between literal double quotes.
        nodeInst.setParameter("text", "Activity \"$Name\"");
        nodeInst.setParameter("paragraphStyle", "Soustitre");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.2 - Navigation Notes node
    private void m7_1_1_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // The activity's "description" notes, in model order, each written by m7_1_1_2_1.
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            // Each note is the current element while its paragraph is produced.
            m7_1_1_2_1((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.1.2.1 - Paragraph node
    private void m7_1_1_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Paragraph for one activity note, holding the $Content placeholder, in 'Normal' style.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.3 - Void Paragraph
    private void m7_1_1_3 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Paragraph with empty text and removeEmptyParagraph false, placed between the activity's
        // notes and its diagrams.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("text", "");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        // false, unlike the empty wrappers in m2_2 and m2_3.
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.4 - Navigation
    private void m7_1_1_4 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // From the activity to IAbstractDiagram through relation "product", in model order. Each
        // diagram gets an image (m7_1_1_4_1) and its notes (m7_1_1_4_2).
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IActivity.class);
        // IAbstractDiagram as output; m2_5 asks for IStaticDiagram with the same relation string.
        nodeInst.setOutputMetaclass(IAbstractDiagram.class);
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("outputStereotype", "None");
        // The same lower-case "product" as in m2_5.
        nodeInst.setParameter("relation", "product");
        nodeInst.setParameter("sequenceMode", true);
        nodeInst.setParameter("inputStereotype", "None");

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_1_4_1((IElement) result.get(i), i, result.size(), ctx);
            m7_1_1_4_2((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.1.4.1 - Diagram node
    private void m7_1_1_4_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Diagram node for an activity diagram, with 'Normal' paragraph style and the $Name
        // placeholder as caption.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("caption", "$Name");

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.4.2 - Navigation Notes node
    private void m7_1_1_4_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // The diagram's "description" notes, in model order, each written by m7_1_1_4_2_1.
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_1_4_2_1((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.1.4.2.1 - Paragraph node
    private void m7_1_1_4_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Paragraph for one diagram note, holding the $Content placeholder.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2 - Filter node
    private void m7_1_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Filter node with ICommunicationInteraction as both input and output metaclass. Each
        // result gets a title, notes, an empty paragraph and diagrams with their notes, the same
        // four-part block as activities.
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
        nodeInst.setContext(activationContext);
        // The same metaclass on both sides, as in the activity filter.
        nodeInst.setInputMetaclass(ICommunicationInteraction.class);
        nodeInst.setOutputMetaclass(ICommunicationInteraction.class);
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("nameFilter", "");
        nodeInst.setParameter("sequenceMode", true);
        nodeInst.setParameter("parentFilterStereotype", "None");
        nodeInst.setParameter("inputStereotype", "None");

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            // The four parts are written in the order of these calls, as in m7_1_1.
            m7_1_2_1((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_2((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_3((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_4((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.1 - Sub title node
    private void m7_1_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Title paragraph 'Communication Interaction "$Name"' in 'Soustitre' style.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // The escaped quotes surround the name with literal double quotes.
        nodeInst.setParameter("text", "Communication Interaction \"$Name\"");
        nodeInst.setParameter("paragraphStyle", "Soustitre");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.2 - Navigation Notes node
    private void m7_1_2_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // The communication interaction's "description" notes, each written by m7_1_2_2_1.
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_2_2_1((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.2.1 - Paragraph node
    private void m7_1_2_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Paragraph for one note, holding the $Content placeholder, in 'Normal' style.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.3 - Void Paragraph
    private void m7_1_2_3 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Empty paragraph with removeEmptyParagraph false, between the notes and the diagrams, as
        // in m7_1_1_3.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("text", "");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.4 - Navigation
    private void m7_1_2_4 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // From the communication interaction to IAbstractDiagram through relation "product". Each
        // diagram gets an image and its notes.
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(ICommunicationInteraction.class);
        // The same output metaclass and relation as the activity diagrams in m7_1_1_4.
        nodeInst.setOutputMetaclass(IAbstractDiagram.class);
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("outputStereotype", "None");
        nodeInst.setParameter("relation", "product");
        nodeInst.setParameter("sequenceMode", true);
        nodeInst.setParameter("inputStereotype", "None");

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_2_4_1((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_4_2((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.4.1 - Diagram node
    private void m7_1_2_4_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Diagram node with 'Normal' paragraph style and the $Name placeholder as caption.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("caption", "$Name");

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.4.2 - Navigation Notes node
    private void m7_1_2_4_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // The diagram's "description" notes, each written by m7_1_2_4_2_1.
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_2_4_2_1((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.4.2.1 - Paragraph node
    private void m7_1_2_4_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        // Paragraph for one diagram note, holding the $Content placeholder.
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

	/***
	 * as navigation : ${7.1.3} Filter on interactions
	 * 
	 */
	private void m7_1_3(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Filter node with IInteraction as both input and output metaclass. Each result gets a
		// title, notes, an empty paragraph and diagrams with their notes.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			inst.setContext(activationContext);
			// The same metaclass on both sides, so interactions pass through unchanged.
			inst.setInputMetaclass(IInteraction.class);
			inst.setOutputMetaclass(IInteraction.class);
			inst.setParameter("sort", false);
			inst.setParameter("nameFilter", "");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("parentFilterStereotype", "None");
			inst.setParameter("inputStereotype", "None");
			// The behavior's index and count from m7_1 are passed into the filter.
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				// The interaction is pushed as the current element for all four parts of its
				// block.
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_3_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_3_2(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_3_3(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_3_4(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.1} Title
	 * 
	 */
	private void m7_1_3_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Title paragraph 'Interaction "$Name"' in 'Soustitre' style.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			// The escaped quotes surround the name with literal double quotes.
			inst.setParameter("text", "Interaction \"$Name\"");
			inst.setParameter("paragraphStyle", "Soustitre");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.3.2} NoteNavigation
	 * 
	 */
	private void m7_1_3_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// The interaction's "description" notes, each written by m7_1_3_2_1.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_3_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.2.1} PlainText
	 * 
	 */
	private void m7_1_3_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Paragraph for one note, holding the $Content placeholder, in 'Normal' style.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.3} Paragraph
	 * 
	 */
	private void m7_1_3_3(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Empty paragraph with removeEmptyParagraph false, between notes and diagrams.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.3.4} SmartNavigation
	 * 
	 */
	private void m7_1_3_4(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// From the interaction to IAbstractDiagram through relation "product". Each diagram gets
		// an image and its notes.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IInteraction.class);
			// The same output metaclass as the other behavior diagram navigations.
			inst.setOutputMetaclass(IAbstractDiagram.class);
			inst.setParameter("sort", false);
			inst.setParameter("outputStereotype", "None");
			inst.setParameter("relation", "product");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("inputStereotype", "None");
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_3_4_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_3_4_2(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.4.1} Diagram
	 * 
	 */
	private void m7_1_3_4_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Diagram node with 'Normal' paragraph style and the $Name placeholder as caption.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			inst.setContext(activationContext);
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("caption", "$Name");
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.3.4.2} NoteNavigation
	 * 
	 */
	private void m7_1_3_4_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// The diagram's "description" notes, each written by m7_1_3_4_2_1.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_3_4_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.4.2.1} PlainText
	 * 
	 */
	private void m7_1_3_4_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Paragraph for one diagram note, holding the $Content placeholder.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4} Filter on state machines
	 * 
	 */
	private void m7_1_4(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Filter node with IStateMachine as both input and output metaclass. Each result gets a
		// title, notes, an empty paragraph and diagrams with their notes, the last of the four
		// behavior blocks.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			inst.setContext(activationContext);
			// The same metaclass on both sides, as in the other three filters.
			inst.setInputMetaclass(IStateMachine.class);
			inst.setOutputMetaclass(IStateMachine.class);
			inst.setParameter("sort", false);
			inst.setParameter("nameFilter", "");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("parentFilterStereotype", "None");
			inst.setParameter("inputStereotype", "None");
			// The behavior's index and count from m7_1 are passed into the filter.
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				// The four parts are written in the order of these calls, as for the other
				// behavior kinds.
				m7_1_4_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_4_2(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_4_3(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_4_4(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.1} Title
	 * 
	 */
	private void m7_1_4_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Title paragraph 'State Machine "$Name"' in 'Soustitre' style.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			// The escaped quotes surround the name with literal double quotes.
			inst.setParameter("text", "State Machine \"$Name\"");
			inst.setParameter("paragraphStyle", "Soustitre");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4.2} NoteNavigation
	 * 
	 */
	private void m7_1_4_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// The state machine's "description" notes, each written by m7_1_4_2_1.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_4_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.2.1} PlainText
	 * 
	 */
	private void m7_1_4_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Paragraph for one note, holding the $Content placeholder, in 'Normal' style.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.3} Paragraph
	 * 
	 */
	private void m7_1_4_3(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Empty paragraph with removeEmptyParagraph false, between the notes and the diagrams.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4.4} SmartNavigation
	 * 
	 */
	private void m7_1_4_4(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// From the state machine to IAbstractDiagram through relation "product". Each diagram gets
		// an image and its notes.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IStateMachine.class);
			// The same output metaclass and relation string as the other behavior diagram hops.
			inst.setOutputMetaclass(IAbstractDiagram.class);
			inst.setParameter("sort", false);
			inst.setParameter("outputStereotype", "None");
			inst.setParameter("relation", "product");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("inputStereotype", "None");
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_4_4_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_4_4_2(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.4.1} Diagram
	 * 
	 */
	private void m7_1_4_4_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Diagram node with 'Normal' paragraph style and the $Name placeholder as caption.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			inst.setContext(activationContext);
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("caption", "$Name");
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4.4.2} NoteNavigation
	 * 
	 */
	private void m7_1_4_4_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// The diagram's "description" notes, each written by m7_1_4_4_2_1.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_4_4_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.4.2.1} PlainText
	 * 
	 */
	private void m7_1_4_4_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		// Paragraph for one diagram note, holding the $Content placeholder. It is the deepest node
		// of the behavior subtree.
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}
}
