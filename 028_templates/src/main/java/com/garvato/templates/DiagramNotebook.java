/*
 * Builds a document that catalogs the diagrams found under the model elements passed to activate,
 * with one top-level section per diagram kind. activate sets up the shared ActivationContext and a
 * root node, then for each input element calls m1, which runs ten section builders in a fixed
 * order. Each section holds a bullet list of matching diagram names and then one subsection per
 * diagram; both are fed by the same finder settings and pruned by filterNodoc. Every production
 * node follows one protocol: set its type and parameters, call beginProduction, produce its
 * children, call endProduction, and raise the shared production count only when endProduction
 * returns true. A failure surfaces as a TemplateNodeException that carries the id of the innermost
 * block that failed.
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
import com.garvato.templateeditor.newNodes.NodeManager;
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
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.diagrams.IStateMachineDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.diagrams.ICommunicationDiagram;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.diagrams.IDeploymentDiagram;
import com.garvato.modelio.api.model.diagrams.ICompositeStructureDiagram;
import com.garvato.modelio.api.model.diagrams.IObjectDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnProcessCollaborationDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnSubProcessDiagram;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;

/**
 * Template producing a catalog of all diagrams, sorted by diagram type.
 */
public class DiagramNotebook implements ITemplate {

	/**
	 * Registers every node type used by this template.
	 */
	private void loadAllNodes() {
		// The types are registered on the NodeManager singleton, which is shared by the whole
		// process, not held by this object, so every construction of this template calls
		// registerNode again for the same types. Every node built later in this class names its
		// type only by a fully qualified class-name string and then asks that node for its type
		// and behavior. That is why the constructor does this before it creates anything else.
		NodeManager nodeManager = NodeManager.getInstance();
		AbstractList<INodeType> types = new ArrayList<INodeType>();
		types.add(new RootType());
		types.add(new ReferenceType());
		types.add(new SmartFinderType());
		types.add(new ListItemType());
		types.add(new ParagraphType());
		types.add(new DiagramType());
		types.add(new DummyNodeType());
		types.add(new ProcedureType());
		types.add(new SmartNavigationType());
		types.add(new CommaSeparatedListType());
		types.add(new SectionType());
		types.add(new NoteNavigationType());
		types.add(new NodeCallType());
		types.add(new ListType());
		types.add(new CharacterType());
		// Each of the fifteen types in the list is wrapped in its own new NodeInstance and
		// registered in list order. A node type that is built elsewhere in this class by its
		// class-name string needs a matching entry here so that it is registered.
		for (INodeType type : types)
			nodeManager.registerNode(new NodeInstance(type));
	}

	/**
	 * Removes, in place, every entry that is an IModelElement stereotyped "nodoc"; entries of any
	 * other IElement kind stay. It iterates over a copy, so the removals never disturb the loop.
	 * remove(Object) drops only the first equal entry each time, so duplicates go one per visit:
	 * [A, B, A] with A stereotyped nodoc becomes [B]. The list passed in must support remove.
	 * Callers read size() only after this call, so their indexes and totals describe the filtered
	 * list.
	 */
	protected void filterNodoc(AbstractList<IElement> elements) {
		// Removes the elements stereotyped "nodoc"
		for (IElement element : new ArrayList<IElement>(elements))
			if (element instanceof IModelElement)
				if (((IModelElement) element).isStereotyped("nodoc"))
					elements.remove(element);
	}

	/**
	 * Set in the constructor from DocumentPublisherLogger. Each block writes a non-template
	 * exception here at debug level before wrapping it, and activate writes its start and finish
	 * times at info level.
	 */
	private	Logger logger;

	/**
	 * A single context used by the root node and by every node this class creates. The constructor
	 * fills its parameter list; activate sets the format, mode, content and revisions; and every
	 * production block adds to its production count. No code shown here resets that count between
	 * activations. Two activations running at the same time on one instance would share this
	 * object.
	 */
	private ActivationContext activationContext;

	/**
	 * Default Constructor
	 */
	public DiagramNotebook() {
		// Registration comes first, so the node types exist before the context and the parameters
		// are set up.
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();

		// A new context for each template object. The ten parameters added next are the ones that
		// getParameter and getParameters report, even before any activation.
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
		// The TOC Depth value is the string "3", not an int. Any code that compares it as a number
		// has to convert it first.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));

	}

	/**
	 * A pure lookup in the context filled by the constructor. For a name that was never added, the
	 * result is whatever ActivationContext.getParameter returns.
	 */
	@Override
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	/**
	 * Returns whatever the shared context gives back, which covers the ten parameters added in the
	 * constructor. Whether that list can be changed, or is a copy, is up to ActivationContext.
	 */
	@Override
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Concatenates a fixed five-line text; the fourth line is empty. Lines end with a bare
	 * carriage return, and the last line has none. The root node in activate gets the same wording
	 * with carriage return plus line feed, so changing one copy does not change the other.
	 */
	@Override
	public String getTemplateDescription() {
		String templateDescription = "";

		templateDescription += "Purpose: Reference list of all diagrams.\r";
		templateDescription += "Applies to: Packages\r";
		templateDescription += "When: Always.\r";
		templateDescription += "\r";
		templateDescription += "Catalog of all diagrams by type, sorted alphabetically.";

		return templateDescription;
	}

	/**
	 * The same literal appears as the second argument of every TemplateNodeException thrown in
	 * this class. Renaming the template means changing those too if they should keep matching.
	 */
	@Override
	public String getTemplateName() {
		return "DiagramNotebook";
	}

	/**
	 * Runs one generation pass. It stores the caller's format, mode, document content and
	 * revisions on the shared context, configures a root node, then for each input element builds
	 * an IterationContext holding titleLevel and produces all ten sections under the root. The
	 * root is ended once after the loop. The method returns true whenever it finishes; every
	 * failure leaves as a TemplateNodeException instead. With an empty element list the loop never
	 * runs, but endProduction on the root still runs once.
	 */
	@Override
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> elements,
			GenerationMode mode, Target target, int titleLevel, AbstractList<DocumentContent> documentContent,
			AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		// The start and finish log lines bracket the whole pass, including the root's
		// endProduction. The finish line is skipped when an exception leaves the try block.
		logger.info("DiagramNotebook activated at " + Calendar.getInstance().getTime());

		try {
			// These four setters run on the context held by this object on every call, so each
			// activation replaces whatever the previous one stored there.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			// A new root node for each activation. Its type is resolved from the RootType class
			// string, which loadAllNodes registered.
			NodeInstance n0 = new NodeInstance();
			n0.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			n0.setContext(activationContext);
			// The parameters from here down to version are fixed literals set on the root. Only
			// baseFile and targetFile are assigned again later, with the caller's values.
			n0.setParameter("releaseNotes", "");
			n0.setParameter("creationDate", "Wed Apr 16 14:40:25 CEST 2008");
			// The same wording as getTemplateDescription, but its lines are separated by carriage
			// return plus line feed.
			n0.setParameter("description", "Purpose: Reference list of all diagrams.\r\n"
					+ "Applies to: Packages\r\n" + "When: Always.\r\n"
					+ "\r\n" + "Catalog of all diagrams by type, sorted alphabetically.");
			// A fixed encoded string, not built from the parameters registered in the constructor.
			// Changing those parameters leaves this value as it is.
			n0.setParameter("templateparameters",
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			n0.setParameter("modificationDate", "Wed Jan 11 15:59:52 CET 2012");
			// Empty placeholders for the two paths. The assignments after them overwrite them with
			// the arguments of activate.
			n0.setParameter("baseFile", "");
			n0.setParameter("targetFile", "");
			n0.setParameter("version", "0.1.0");

			/*
			 * initialize common variable and parameters
			 */
			n0.setParameter("targetFile", targetFile);
			// Assigned after the empty placeholders, so the baseFile and targetFile given to
			// activate are the last values set on the root.
			n0.setParameter("baseFile", baseFile);

			// Read once before the loop. nbr is passed as the total to the root and to m1, so
			// three input elements give (index, total) pairs (0,3), (1,3) and (2,3).
			int nbr = elements.size();

			// The behavior comes from the node type registered for the class string. If that type
			// returned a different behavior, the cast would throw a ClassCastException, which the
			// catch below reports as block 1.
			RootBehavior rootBehavior0 = (RootBehavior) n0.getNodeType().getNodeBehavior();

			for (int i = 0; i < nbr; i++) {
				// A new IterationContext object for each input element, not shared with the
				// previous one. The add and remove pairs further down the call tree all act on
				// this object.
				IterationContext iterationContext = new IterationContext(elements.get(i));

				IElement element = elements.get(i);
				// titleLevel is stored only on this element's context, so the nodes produced for
				// this element receive it through the context they are given.
				iterationContext.setParameter("titleLevel", titleLevel);

				// The root's beginProduction runs once per element, with that element's index and
				// the total, before the element's sections. Its matching endProduction is not
				// inside the loop; it runs once after all elements.
				rootBehavior0.beginProduction(n0, element, i, nbr, iterationContext);
				{
					// Produces the ten top-level sections for this element inside the root.
					m1(element, i, nbr, iterationContext);
				}
			}

			// Called once after all elements, with a null iteration context because no element is
			// current any more. The production count rises by one only if it returns true.
			if (rootBehavior0.endProduction(n0, null))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from any block passes through unchanged, so it keeps the id
			// of the block where it arose rather than being reported as block 1.
			throw e;
		} catch (Exception e) {
			// Any other exception, such as a ClassCastException from the behavior cast, is logged
			// at debug level and reported as block 1 with its localized message. That message may
			// be null.
			logger.debug(e);
			throw new TemplateNodeException("1", "DiagramNotebook", e.getLocalizedMessage());
		}

		logger.info("DiagramNotebook completed at" + Calendar.getInstance().getTime());
		// Reaching this line means the pass finished; no path in this method returns false.
		return true;
	}

	// Produces every diagram section of the root element.
	private void m1(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// The ten calls pass on the element, index, total and iteration context unchanged, in the
		// order the sections appear in the document: use case, static, activity, state, sequence,
		// communication, deployment, object, collaboration, BPMN. No call is guarded on its own,
		// so the first section that throws stops every later one for this element and for the
		// elements after it.
		try {
			m1_1(target, i, nbr, iterationContext);
			m1_2(target, i, nbr, iterationContext);
			m1_3(target, i, nbr, iterationContext);
			m1_4(target, i, nbr, iterationContext);
			m1_5(target, i, nbr, iterationContext);
			m1_6(target, i, nbr, iterationContext);
			m1_7(target, i, nbr, iterationContext);
			m1_8(target, i, nbr, iterationContext);
			m1_9(target, i, nbr, iterationContext);
			m1_10(target, i, nbr, iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "UseCase Diagrams" section.
	private void m1_1(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// The section node encloses m2, which writes a bullet list of use case diagram names and
		// then one subsection per diagram. It uses startOnNewPage, numbering and
		// removeEmptySection, all true, and an empty alternative text. What counts as empty is
		// decided by the section type. This is the one top-level section styled 'Titre n'; the
		// other nine use 'Titre1'.
		try {
			NodeInstance n1_1 = new NodeInstance();
			n1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_1.setContext(activationContext);
			n1_1.setParameter("startOnNewPage", true);
			n1_1.setParameter("text", "UseCase Diagrams");
			n1_1.setParameter("removeEmptySection", true);
			n1_1.setParameter("sectionStyle", "Titre n");
			n1_1.setParameter("numbering", true);
			n1_1.setParameter("showIcon", false);
			n1_1.setParameter("alternativeText", "");

			// The cast assumes SectionType supplies a production behavior. beginProduction runs
			// before m2 and endProduction after it, so m2's output falls inside this section.
			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_1.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_1, target, i, nbr, iterationContext);
			{
				m2(target, i, nbr, iterationContext);
			}

			// One more production is counted for the section only when endProduction returns true.
			// The children count their own productions as they finish.
			if (sectionBehavior.endProduction(n1_1, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Wrapping with id 1_1 points the error at this section. A TemplateNodeException from
			// m2 or deeper keeps its own id instead.
			throw new TemplateNodeException("1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Static Diagrams" section.
	private void m1_2(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// Static Diagrams section, filled by m3 with class diagram names and their subsections. It
		// takes the same parameters as m1_1 except its text and its 'Titre1' style, and it
		// receives the element's index and total exactly as m1 got them from activate.
		try {
			NodeInstance n1_2 = new NodeInstance();
			n1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_2.setContext(activationContext);
			n1_2.setParameter("startOnNewPage", true);
			n1_2.setParameter("text", "Static Diagrams");
			n1_2.setParameter("removeEmptySection", true);
			n1_2.setParameter("sectionStyle", "Titre1");
			n1_2.setParameter("numbering", true);
			n1_2.setParameter("showIcon", false);
			n1_2.setParameter("alternativeText", "");

			// The behavior is looked up again for each section; no node or behavior is reused
			// between the ten section methods.
			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_2.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_2, target, i, nbr, iterationContext);
			{
				m3(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_2, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Activity Diagrams" section.
	private void m1_3(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// Activity Diagrams section, filled by m4. Its begin and end enclose both the activity
		// diagram list and the per-diagram subsections. A failure below that is not already a
		// TemplateNodeException is reported as block 1_3.
		try {
			NodeInstance n1_3 = new NodeInstance();
			n1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_3.setContext(activationContext);
			n1_3.setParameter("startOnNewPage", true);
			n1_3.setParameter("text", "Activity Diagrams");
			n1_3.setParameter("removeEmptySection", true);
			n1_3.setParameter("sectionStyle", "Titre1");
			n1_3.setParameter("numbering", true);
			n1_3.setParameter("showIcon", false);
			n1_3.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_3.getNodeType().getNodeBehavior();

			// Because beginProduction runs before the finder query in m4, the section is opened
			// even when no activity diagram exists. Dealing with an empty section is left to
			// removeEmptySection.
			sectionBehavior.beginProduction(n1_3, target, i, nbr, iterationContext);
			{
				m4(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_3, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_3", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "State Diagrams" section.
	private void m1_4(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// State Diagrams section, filled by m5 from the state machine diagrams found under the
		// element. Apart from its text and block id, the settings match m1_2 through m1_9.
		try {
			NodeInstance n1_4 = new NodeInstance();
			n1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_4.setContext(activationContext);
			n1_4.setParameter("startOnNewPage", true);
			n1_4.setParameter("text", "State Diagrams");
			n1_4.setParameter("removeEmptySection", true);
			n1_4.setParameter("sectionStyle", "Titre1");
			n1_4.setParameter("numbering", true);
			n1_4.setParameter("showIcon", false);
			n1_4.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_4.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_4, target, i, nbr, iterationContext);
			{
				m5(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_4, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_4", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Sequence Diagrams" section.
	private void m1_5(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// Sequence Diagrams section, filled by m6. Each sequence diagram under the element appears
		// once in the bullet list and once as its own subsection. A failure below is reported as
		// 1_5 unless it already carries a deeper id.
		try {
			NodeInstance n1_5 = new NodeInstance();
			n1_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_5.setContext(activationContext);
			n1_5.setParameter("startOnNewPage", true);
			n1_5.setParameter("text", "Sequence Diagrams");
			n1_5.setParameter("removeEmptySection", true);
			n1_5.setParameter("sectionStyle", "Titre1");
			n1_5.setParameter("numbering", true);
			n1_5.setParameter("showIcon", false);
			n1_5.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_5.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_5, target, i, nbr, iterationContext);
			{
				m6(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_5, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_5", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Communication Diagrams" section.
	private void m1_6(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// Communication Diagrams section, filled by m7 with communication diagram names and
		// subsections. It runs after the sequence section and before the deployment section
		// because m1 calls them in that order.
		try {
			NodeInstance n1_6 = new NodeInstance();
			n1_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_6.setContext(activationContext);
			n1_6.setParameter("startOnNewPage", true);
			n1_6.setParameter("text", "Communication Diagrams");
			n1_6.setParameter("removeEmptySection", true);
			n1_6.setParameter("sectionStyle", "Titre1");
			n1_6.setParameter("numbering", true);
			n1_6.setParameter("showIcon", false);
			n1_6.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_6.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_6, target, i, nbr, iterationContext);
			{
				m7(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_6, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_6", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Deployment Diagrams" section.
	private void m1_7(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// Deployment Diagrams section, filled by m8. startOnNewPage is true, like the other
		// top-level sections, so the section type is asked to begin it on a new page.
		try {
			NodeInstance n1_7 = new NodeInstance();
			n1_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_7.setContext(activationContext);
			n1_7.setParameter("startOnNewPage", true);
			n1_7.setParameter("text", "Deployment Diagrams");
			n1_7.setParameter("removeEmptySection", true);
			n1_7.setParameter("sectionStyle", "Titre1");
			n1_7.setParameter("numbering", true);
			n1_7.setParameter("showIcon", false);
			n1_7.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_7.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_7, target, i, nbr, iterationContext);
			{
				m8(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_7, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_7", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Object Diagrams" section.
	private void m1_8(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// Object Diagrams section, filled by m9 from the object diagrams found under the element.
		// The node is set up, begun and ended exactly as in the sections before it; only its text
		// and block id differ.
		try {
			NodeInstance n1_8 = new NodeInstance();
			n1_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_8.setContext(activationContext);
			n1_8.setParameter("startOnNewPage", true);
			n1_8.setParameter("text", "Object Diagrams");
			n1_8.setParameter("removeEmptySection", true);
			n1_8.setParameter("sectionStyle", "Titre1");
			n1_8.setParameter("numbering", true);
			n1_8.setParameter("showIcon", false);
			n1_8.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_8.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_8, target, i, nbr, iterationContext);
			{
				m9(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_8, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_8", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Collaboration Diagrams" section.
	private void m1_9(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		// Collaboration Diagrams section. Its content comes from m10, which gathers two kinds of
		// diagram: composite structure diagrams, and static diagrams found with the output
		// stereotype 'collaboration'. Both kinds share one bullet list and the '[Collaboration]'
		// subsection layout.
		try {
			NodeInstance n1_9 = new NodeInstance();
			n1_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_9.setContext(activationContext);
			n1_9.setParameter("startOnNewPage", true);
			n1_9.setParameter("text", "Collaboration Diagrams");
			n1_9.setParameter("removeEmptySection", true);
			n1_9.setParameter("sectionStyle", "Titre1");
			n1_9.setParameter("numbering", true);
			n1_9.setParameter("showIcon", false);
			n1_9.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_9.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_9, target, i, nbr, iterationContext);
			{
				m10(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_9, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_9", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * BPMN section, built like the other top-level sections but filled directly by two blocks: m11
	 * for process collaboration diagrams, then m12 for sub-process diagrams. The section therefore
	 * holds two bullet lists, each followed by its own subsections. The parameter names differ
	 * from m1_9's but carry the same element, index, total and context.
	 */
	private void m1_10(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance0;
				nodeInstance0 = new NodeInstance();
				nodeInstance0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
				nodeInstance0.setContext(activationContext);
				nodeInstance0.setParameter("startOnNewPage",true);
				nodeInstance0.setParameter("text","BPMN Diagrams");
				nodeInstance0.setParameter("removeEmptySection",true);
				nodeInstance0.setParameter("sectionStyle","Titre1");
				nodeInstance0.setParameter("numbering",true);
				nodeInstance0.setParameter("showIcon",false);
				nodeInstance0.setParameter("alternativeText","");
				IProductionBehavior behavior0;
				behavior0 = (IProductionBehavior) nodeInstance0.getNodeType().getNodeBehavior();
				behavior0.beginProduction(nodeInstance0,element,i,i1,context);
				// Process collaboration diagrams come before sub-process diagrams. Swapping these
				// two calls swaps the order of the two groups inside the one section.
				m11(element,i,i1,context);
				m12(element,i,i1,context);
				if(behavior0.endProduction(nodeInstance0,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("1_10","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Fills the use case section in two passes over the same query. m2_1 writes a bullet list of
	 * diagram names; then m2_2 searches again and writes one subsection per diagram. Both passes
	 * use identical finder settings and the same filter, so the list and the subsections come out
	 * in the same order. The model is searched twice for the same result.
	 */
	private void m2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				m2_1(element,i,i1,context);
				m2_2(element,i,i1,context);
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * A bullet list node ('start' true, style 'Bullet') around m2_1_1, which adds one item per
	 * diagram. The list is ended only after every item is produced, so the items fall inside it.
	 * The list is begun and ended even when the finder finds nothing.
	 */
	private void m2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance2;
				nodeInstance2 = new NodeInstance();
				nodeInstance2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
				nodeInstance2.setContext(activationContext);
				nodeInstance2.setParameter("start",true);
				nodeInstance2.setParameter("listStyle","Bullet");
				IProductionBehavior behavior2;
				behavior2 = (IProductionBehavior) nodeInstance2.getNodeType().getNodeBehavior();
				behavior2.beginProduction(nodeInstance2,element,i,i1,context);
				m2_1_1(element,i,i1,context);
				if(behavior2.endProduction(nodeInstance2,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Asks a SmartFinder node for IUseCaseDiagram elements, taking the current element as an
	 * IModelTree. Sorting is on, and inputStereotype, outputStereotype and parentFilterStereotype
	 * are all 'None'. The result is pruned by filterNodoc before it is counted. For each kept
	 * diagram a child IterationContext is pushed onto the shared context, the item is written, and
	 * the context is popped, so each item has its own diagram on top.
	 */
	private void m2_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance3;
				nodeInstance3 = new NodeInstance();
				nodeInstance3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance3.setContext(activationContext);
				nodeInstance3.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance3.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IUseCaseDiagram.class);
				nodeInstance3.setParameter("sort",true);
				nodeInstance3.setParameter("outputStereotype","None");
				nodeInstance3.setParameter("sequenceMode",true);
				nodeInstance3.setParameter("parentFilterStereotype","None");
				nodeInstance3.setParameter("inputStereotype","None");
				AbstractList navigationListResult3;
				navigationListResult3 = ((INavigationBehavior)nodeInstance3.getNodeType().getNodeBehavior()).navigate(nodeInstance3, element, i, i1,context);
				filterNodoc(navigationListResult3); 
				// The index and size passed down belong to the filtered list. If three diagrams
				// are found and the middle one is stereotyped nodoc, the two items receive (0,2)
				// and (1,2).
				for(int i3=0; i3<navigationListResult3.size();i3++) {
					context.addContext(new IterationContext((IElement) navigationListResult3.get(i3))); 
					m2_1_1_1((IElement) navigationListResult3.get(i3),i3,navigationListResult3.size(),context); 
					// removeContext runs only after the child returns normally. If the child
					// throws, the exception leaves through the catch blocks with the pushed level
					// still in place.
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * One bullet item per diagram: a ListItem node with empty text, paragraph style
	 * 'Paragraphedeliste', character style 'Policepardfaut' and listLevel 0. Its only content is
	 * the reference that m2_1_1_1_1 produces between the item's begin and end.
	 */
	private void m2_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance4;
				nodeInstance4 = new NodeInstance();
				nodeInstance4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
				nodeInstance4.setContext(activationContext);
				nodeInstance4.setParameter("text","");
				nodeInstance4.setParameter("paragraphStyle","Paragraphedeliste");
				nodeInstance4.setParameter("characterStyle","Policepardfaut");
				nodeInstance4.setParameter("listLevel",0);
				IProductionBehavior behavior4;
				behavior4 = (IProductionBehavior) nodeInstance4.getNodeType().getNodeBehavior();
				behavior4.beginProduction(nodeInstance4,element,i,i1,context);
				m2_1_1_1_1(element,i,i1,context);
				if(behavior4.endProduction(nodeInstance4,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Writes the diagram's name as a reference node. Its text is the literal '$Name', given
	 * together with the diagram element, its index and the total. How the placeholder and any link
	 * are rendered is left to the reference node type.
	 */
	private void m2_1_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance5;
				nodeInstance5 = new NodeInstance();
				nodeInstance5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
				nodeInstance5.setContext(activationContext);
				nodeInstance5.setParameter("text","$Name");
				IProductionBehavior behavior5;
				behavior5 = (IProductionBehavior) nodeInstance5.getNodeType().getNodeBehavior();
				behavior5.beginProduction(nodeInstance5,element,i,i1,context);
				if(behavior5.endProduction(nodeInstance5,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_1_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * The same use case finder as m2_1_1, run a second time. Here each kept diagram becomes a
	 * subsection through m2_2_1 instead of a list item, with the same push, produce and pop around
	 * each call.
	 */
	private void m2_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance6;
				nodeInstance6 = new NodeInstance();
				nodeInstance6.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance6.setContext(activationContext);
				nodeInstance6.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance6.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IUseCaseDiagram.class);
				nodeInstance6.setParameter("sort",true);
				nodeInstance6.setParameter("outputStereotype","None");
				nodeInstance6.setParameter("sequenceMode",true);
				nodeInstance6.setParameter("parentFilterStereotype","None");
				nodeInstance6.setParameter("inputStereotype","None");
				AbstractList navigationListResult6;
				navigationListResult6 = ((INavigationBehavior)nodeInstance6.getNodeType().getNodeBehavior()).navigate(nodeInstance6, element, i, i1,context);
				filterNodoc(navigationListResult6); 
				for(int i6=0; i6<navigationListResult6.size();i6++) {
					context.addContext(new IterationContext((IElement) navigationListResult6.get(i6))); 
					m2_2_1((IElement) navigationListResult6.get(i6),i6,navigationListResult6.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * The subsection for one use case diagram: bookmark on, title '[Use Case]: $Name', style
	 * 'Titre n+1'. Between begin and end it writes, in order, m13's origin and stereotype lines,
	 * the description notes, an empty spacer paragraph and the diagram picture. Reordering these
	 * four calls reorders the subsection.
	 */
	private void m2_2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance7;
				nodeInstance7 = new NodeInstance();
				nodeInstance7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
				nodeInstance7.setContext(activationContext);
				nodeInstance7.setBookmark(true);
				nodeInstance7.setParameter("startOnNewPage",true);
				nodeInstance7.setParameter("text","[Use Case]: $Name");
				nodeInstance7.setParameter("removeEmptySection",true);
				nodeInstance7.setParameter("sectionStyle","Titre n+1");
				nodeInstance7.setParameter("numbering",true);
				nodeInstance7.setParameter("showIcon",false);
				nodeInstance7.setParameter("alternativeText","");
				IProductionBehavior behavior7;
				behavior7 = (IProductionBehavior) nodeInstance7.getNodeType().getNodeBehavior();
				behavior7.beginProduction(nodeInstance7,element,i,i1,context);
				m13(element,i,i1,context);
				m2_2_1_2(element,i,i1,context);
				m2_2_1_3(element,i,i1,context);
				m2_2_1_4(element,i,i1,context);
				if(behavior7.endProduction(nodeInstance7,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Navigates from the diagram, typed as an IModelElement, to INote elements selected with the
	 * note name 'description', without sorting. After filterNodoc, each note becomes the current
	 * context in turn and is handed to m2_2_1_2_1. A diagram without such a note produces nothing
	 * here, not even an empty paragraph.
	 */
	private void m2_2_1_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance8;
				nodeInstance8 = new NodeInstance();
				nodeInstance8.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				nodeInstance8.setContext(activationContext);
				nodeInstance8.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
				nodeInstance8.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
				nodeInstance8.setParameter("noteName","description");
				nodeInstance8.setParameter("sort",false);
				nodeInstance8.setParameter("sequenceMode",true);
				AbstractList navigationListResult8;
				navigationListResult8 = ((INavigationBehavior)nodeInstance8.getNodeType().getNodeBehavior()).navigate(nodeInstance8, element, i, i1,context);
				filterNodoc(navigationListResult8); 
				for(int i8=0; i8<navigationListResult8.size();i8++) {
					context.addContext(new IterationContext((IElement) navigationListResult8.get(i8))); 
					m2_2_1_2_1((IElement) navigationListResult8.get(i8),i8,navigationListResult8.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * One paragraph per description note, in style 'Texte', with text '$Content' produced against
	 * the note passed in. removeEmptyParagraph is false, so the paragraph node is told to keep the
	 * paragraph even when the note is empty.
	 */
	private void m2_2_1_2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance9;
				nodeInstance9 = new NodeInstance();
				nodeInstance9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				nodeInstance9.setContext(activationContext);
				nodeInstance9.setParameter("text","$Content");
				nodeInstance9.setParameter("paragraphStyle","Texte");
				nodeInstance9.setParameter("characterStyle","Policepardfaut");
				nodeInstance9.setParameter("removeEmptyParagraph",false);
				IProductionBehavior behavior9;
				behavior9 = (IProductionBehavior) nodeInstance9.getNodeType().getNodeBehavior();
				behavior9.beginProduction(nodeInstance9,element,i,i1,context);
				if(behavior9.endProduction(nodeInstance9,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * A paragraph with empty text in style 'Normal' and removeEmptyParagraph false, placed between
	 * the notes and the picture. It is configured to stay even though its text is always empty, so
	 * it works as a spacer.
	 */
	private void m2_2_1_3(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance10;
				nodeInstance10 = new NodeInstance();
				nodeInstance10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				nodeInstance10.setContext(activationContext);
				nodeInstance10.setParameter("text","");
				nodeInstance10.setParameter("paragraphStyle","Normal");
				nodeInstance10.setParameter("characterStyle","Policepardfaut");
				nodeInstance10.setParameter("removeEmptyParagraph",false);
				IProductionBehavior behavior10;
				behavior10 = (IProductionBehavior) nodeInstance10.getNodeType().getNodeBehavior();
				behavior10.beginProduction(nodeInstance10,element,i,i1,context);
				if(behavior10.endProduction(nodeInstance10,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_3","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Produces the picture of the current diagram with paragraph style 'Normal' and an empty
	 * caption. It runs last in the subsection, after the header lines, notes and spacer.
	 */
	private void m2_2_1_4(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance11;
				nodeInstance11 = new NodeInstance();
				nodeInstance11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
				nodeInstance11.setContext(activationContext);
				nodeInstance11.setParameter("paragraphStyle","Normal");
				nodeInstance11.setParameter("caption","");
				IProductionBehavior behavior11;
				behavior11 = (IProductionBehavior) nodeInstance11.getNodeType().getNodeBehavior();
				behavior11.beginProduction(nodeInstance11,element,i,i1,context);
				if(behavior11.endProduction(nodeInstance11,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("2_2_1_4","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Static diagrams use the same two-step shape as the use case block: m3_1 lists the class
	 * diagrams found under the element, then m3_2 repeats the search to build their subsections.
	 * With no class diagrams, m3_1 still begins and ends its list node and m3_2 produces nothing.
	 */
	private void m3(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				m3_1(element,i,i1,context);
				m3_2(element,i,i1,context);
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * The list node wraps the item producer: it is begun before m3_1_1 and ended after it, with
	 * 'start' true and style 'Bullet'. Every diagram list in this class uses these same two
	 * settings.
	 */
	private void m3_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance13;
				nodeInstance13 = new NodeInstance();
				nodeInstance13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
				nodeInstance13.setContext(activationContext);
				nodeInstance13.setParameter("start",true);
				nodeInstance13.setParameter("listStyle","Bullet");
				IProductionBehavior behavior13;
				behavior13 = (IProductionBehavior) nodeInstance13.getNodeType().getNodeBehavior();
				behavior13.beginProduction(nodeInstance13,element,i,i1,context);
				m3_1_1(element,i,i1,context);
				if(behavior13.endProduction(nodeInstance13,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * The finder asks for IClassDiagram elements with IModelTree input, sorted. All three
	 * stereotype parameters are 'None', whereas the collaboration finders in m10_1_2 and m10_3 ask
	 * for the output stereotype 'collaboration'. Each kept diagram is pushed as a new context
	 * level while m3_1_1_1 writes its item.
	 */
	private void m3_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance14;
				nodeInstance14 = new NodeInstance();
				nodeInstance14.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance14.setContext(activationContext);
				nodeInstance14.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance14.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IClassDiagram.class);
				nodeInstance14.setParameter("sort",true);
				nodeInstance14.setParameter("outputStereotype","None");
				nodeInstance14.setParameter("sequenceMode",true);
				nodeInstance14.setParameter("parentFilterStereotype","None");
				nodeInstance14.setParameter("inputStereotype","None");
				AbstractList navigationListResult14;
				navigationListResult14 = ((INavigationBehavior)nodeInstance14.getNodeType().getNodeBehavior()).navigate(nodeInstance14, element, i, i1,context);
				filterNodoc(navigationListResult14); 
				// The loop bound is read from the list after filterNodoc, so removed diagrams take
				// no slot. The size passed to each item equals the number of items the list
				// actually gets.
				for(int i14=0; i14<navigationListResult14.size();i14++) {
					context.addContext(new IterationContext((IElement) navigationListResult14.get(i14))); 
					m3_1_1_1((IElement) navigationListResult14.get(i14),i14,navigationListResult14.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * One bullet item per class diagram, with the same paragraph style, character style and level
	 * 0 as the use case items. Its content, the name reference, is produced between the item's
	 * begin and end so that it sits inside the item.
	 */
	private void m3_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance15;
				nodeInstance15 = new NodeInstance();
				nodeInstance15.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
				nodeInstance15.setContext(activationContext);
				nodeInstance15.setParameter("text","");
				nodeInstance15.setParameter("paragraphStyle","Paragraphedeliste");
				nodeInstance15.setParameter("characterStyle","Policepardfaut");
				nodeInstance15.setParameter("listLevel",0);
				IProductionBehavior behavior15;
				behavior15 = (IProductionBehavior) nodeInstance15.getNodeType().getNodeBehavior();
				behavior15.beginProduction(nodeInstance15,element,i,i1,context);
				m3_1_1_1_1(element,i,i1,context);
				if(behavior15.endProduction(nodeInstance15,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * The name reference for a class diagram. The '$Name' text is set as a literal; the reference
	 * node receives the diagram and its position, e.g. (1,4) for the second of four.
	 */
	private void m3_1_1_1_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance16;
				nodeInstance16 = new NodeInstance();
				nodeInstance16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
				nodeInstance16.setContext(activationContext);
				nodeInstance16.setParameter("text","$Name");
				IProductionBehavior behavior16;
				behavior16 = (IProductionBehavior) nodeInstance16.getNodeType().getNodeBehavior();
				behavior16.beginProduction(nodeInstance16,element,i,i1,context);
				if(behavior16.endProduction(nodeInstance16,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_1_1_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Second run of the class diagram query from m3_1_1. Each result becomes a subsection through
	 * m3_2_1; if the filter removes every diagram, no subsection is built.
	 */
	private void m3_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance17;
				nodeInstance17 = new NodeInstance();
				nodeInstance17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance17.setContext(activationContext);
				nodeInstance17.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
				nodeInstance17.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IClassDiagram.class);
				nodeInstance17.setParameter("sort",true);
				nodeInstance17.setParameter("outputStereotype","None");
				nodeInstance17.setParameter("sequenceMode",true);
				nodeInstance17.setParameter("parentFilterStereotype","None");
				nodeInstance17.setParameter("inputStereotype","None");
				AbstractList navigationListResult17;
				navigationListResult17 = ((INavigationBehavior)nodeInstance17.getNodeType().getNodeBehavior()).navigate(nodeInstance17, element, i, i1,context);
				filterNodoc(navigationListResult17); 
				for(int i17=0; i17<navigationListResult17.size();i17++) {
					context.addContext(new IterationContext((IElement) navigationListResult17.get(i17))); 
					m3_2_1((IElement) navigationListResult17.get(i17),i17,navigationListResult17.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Subsection for one class diagram, titled '[Static]: $Name', bookmarked and styled 'Titre
	 * n+1'. It produces, in order, m13's origin and stereotype lines, the description notes, a
	 * spacer paragraph and the picture. Any exception in those four that is not already a
	 * TemplateNodeException is reported as 3_2_1.
	 */
	private void m3_2_1(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance18;
				nodeInstance18 = new NodeInstance();
				nodeInstance18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
				nodeInstance18.setContext(activationContext);
				nodeInstance18.setBookmark(true);
				nodeInstance18.setParameter("startOnNewPage",true);
				nodeInstance18.setParameter("text","[Static]: $Name");
				nodeInstance18.setParameter("removeEmptySection",true);
				nodeInstance18.setParameter("sectionStyle","Titre n+1");
				nodeInstance18.setParameter("numbering",true);
				nodeInstance18.setParameter("showIcon",false);
				nodeInstance18.setParameter("alternativeText","");
				IProductionBehavior behavior18;
				behavior18 = (IProductionBehavior) nodeInstance18.getNodeType().getNodeBehavior();
				behavior18.beginProduction(nodeInstance18,element,i,i1,context);
				m13(element,i,i1,context);
				m3_2_1_2(element,i,i1,context);
				m3_2_1_3(element,i,i1,context);
				m3_2_1_4(element,i,i1,context);
				if(behavior18.endProduction(nodeInstance18,context)) activationContext.incrementProductionCount();
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_2_1","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	
	/**
	 * Finds the class diagram's notes named 'description', unsorted. Notes stereotyped nodoc are
	 * dropped, and every remaining note becomes its own paragraph in the order the navigation
	 * returned them.
	 */
	private void m3_2_1_2(IElement element, int i, int i1 ,IterationContext context) throws TemplateNodeException{		 
			try {
				NodeInstance nodeInstance19;
				nodeInstance19 = new NodeInstance();
				nodeInstance19.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				nodeInstance19.setContext(activationContext);
				nodeInstance19.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
				nodeInstance19.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
				nodeInstance19.setParameter("noteName","description");
				nodeInstance19.setParameter("sort",false);
				nodeInstance19.setParameter("sequenceMode",true);
				AbstractList navigationListResult19;
				navigationListResult19 = ((INavigationBehavior)nodeInstance19.getNodeType().getNodeBehavior()).navigate(nodeInstance19, element, i, i1,context);
				filterNodoc(navigationListResult19); 
				for(int i19=0; i19<navigationListResult19.size();i19++) {
					context.addContext(new IterationContext((IElement) navigationListResult19.get(i19))); 
					m3_2_1_2_1((IElement) navigationListResult19.get(i19),i19,navigationListResult19.size(),context); 
					context.removeContext(); 
				} 
			} catch(TemplateNodeException e){
				throw e;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_2_1_2","DiagramNotebook",e.getLocalizedMessage()); 
			}		
		
	}	

    /**
     * Writes one 'description' note as a 'Texte' paragraph with text '$Content'. The note, not the
     * diagram, is the element given to the node, because m3_2_1_2 passes each note it found.
     */
    private void m3_2_1_2_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraph = new NodeInstance();
            paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraph.setContext(this.activationContext);
            paragraph.setParameter("text", "$Content");
            paragraph.setParameter("paragraphStyle", "Texte");
            paragraph.setParameter("characterStyle", "Policepardfaut");
            paragraph.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraph.getNodeType().getNodeBehavior();

            paragraphBehavior.beginProduction(paragraph, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (paragraphBehavior.endProduction(paragraph,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * The spacer between the class diagram's notes and its picture: empty text, style 'Normal',
     * removal of empty paragraphs off. It is produced whether or not any note was written.
     */
    private void m3_2_1_3(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraph = new NodeInstance();
            paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraph.setContext(this.activationContext);
            paragraph.setParameter("text", "");
            paragraph.setParameter("paragraphStyle", "Normal");
            paragraph.setParameter("characterStyle", "Policepardfaut");
            paragraph.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraph.getNodeType().getNodeBehavior();

            paragraphBehavior.beginProduction(paragraph, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (paragraphBehavior.endProduction(paragraph,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * The class diagram's picture, with paragraph style 'Normal' and no caption text. It receives
     * the diagram element and the diagram's position in the filtered list.
     */
    private void m3_2_1_4(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagram = new NodeInstance();
            diagram.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            diagram.setContext(this.activationContext);
            diagram.setParameter("paragraphStyle", "Normal");
            diagram.setParameter("caption", "");

            IProductionBehavior diagramBehavior = (IProductionBehavior) diagram.getNodeType().getNodeBehavior();

            diagramBehavior.beginProduction(diagram, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (diagramBehavior.endProduction(diagram, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Activity diagrams: m4_1 writes the bullet list, then m4_2 writes one subsection per diagram.
     * Both steps receive the same element, index, total and context that m1_3 was given.
     */
    private void m4(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m4_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m4_2(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Opens the bullet list for activity diagram names, produces the items through m4_1_1, then
     * closes the list. One production is counted for the list itself only when endProduction
     * returns true.
     */
    private void m4_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance list = new NodeInstance();
            list.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            list.setContext(this.activationContext);
            list.setParameter("start", true);
            list.setParameter("listStyle", "Bullet");

            IProductionBehavior listBehavior = (IProductionBehavior) list.getNodeType().getNodeBehavior();

            listBehavior.beginProduction(list, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m4_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (listBehavior.endProduction(list, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Finder for IActivityDiagram under the current element, sorted, with no stereotype filters
     * ('None'). After filterNodoc, the list's size at each check bounds the loop; each diagram is
     * pushed onto the iteration context for the duration of its item.
     */
    private void m4_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            sortedIterator.setInputMetaclass(IModelTree.class);
            sortedIterator.setOutputMetaclass(IActivityDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            for (int i = 0; i < itemList.size(); i++) {
                // The pushed context is built around the same element that is then passed as
                // inputElement. The child gets the diagram both as a direct argument and as the
                // top of the context stack.
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m4_1_1_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * The bullet item for one activity diagram. Empty item text means all visible content comes
     * from the reference produced inside it.
     */
    private void m4_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance listItem = new NodeInstance();
            listItem.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItem.setContext(this.activationContext);
            listItem.setParameter("text", "");
            listItem.setParameter("paragraphStyle", "Paragraphedeliste");
            listItem.setParameter("characterStyle", "Policepardfaut");
            listItem.setParameter("listLevel", 0);

            IProductionBehavior listItemBehavior = (IProductionBehavior) listItem.getNodeType().getNodeBehavior();

            listItemBehavior.beginProduction(listItem, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m4_1_1_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (listItemBehavior.endProduction(listItem, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the activity diagram's name reference from the '$Name' text. A failure here that is
     * not a TemplateNodeException is reported as 4_1_1_1_1 and then passes unchanged through every
     * enclosing block.
     */
    private void m4_1_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance reference = new NodeInstance();
            reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            reference.setContext(this.activationContext);
            reference.setParameter("text", "$Name");

            IProductionBehavior referenceBehavior = (IProductionBehavior) reference.getNodeType().getNodeBehavior();

            referenceBehavior.beginProduction(reference, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (referenceBehavior.endProduction(reference, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Repeats the activity diagram query from m4_1_1, this time to build subsections. Because the
     * settings are identical, the n-th subsection belongs to the same diagram as the n-th list
     * item.
     */
    private void m4_2(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            sortedIterator.setInputMetaclass(IModelTree.class);
            sortedIterator.setOutputMetaclass(IActivityDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            for (int i = 0; i < itemList.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m4_2_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Subsection for one activity diagram: '[Activity]: $Name', bookmarked, 'Titre n+1', numbered,
     * no icon. Inside it come the m13 header lines, the description notes, a spacer and the
     * picture, in that order.
     */
    private void m4_2_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance section = new NodeInstance();
            section.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            section.setContext(this.activationContext);
            section.setBookmark(true);
            section.setParameter("startOnNewPage", true);
            section.setParameter("text", "[Activity]: $Name");
            section.setParameter("removeEmptySection", true);
            section.setParameter("sectionStyle", "Titre n+1");
            section.setParameter("numbering", true);
            section.setParameter("showIcon", false);
            section.setParameter("alternativeText", "");

            IProductionBehavior sectionBehavior = (IProductionBehavior) section.getNodeType().getNodeBehavior();

            sectionBehavior.beginProduction(section, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m13(inputElement, inputElementIndex, InputElementCount, iterationContext);

            m4_2_1_2(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m4_2_1_3(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m4_2_1_4(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (sectionBehavior.endProduction(section, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the activity diagram to its INote elements named 'description'. Sorting is
     * off, so the notes keep the order the navigation returns. Each note is pushed as the current
     * context while its paragraph is produced.
     */
    private void m4_2_1_2(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigator = new NodeInstance();
            noteNavigator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigator.setContext(this.activationContext);
            noteNavigator.setInputMetaclass(IModelElement.class);
            noteNavigator.setOutputMetaclass(INote.class);
            noteNavigator.setParameter("noteName", "description");
            noteNavigator.setParameter("sort", false);
            noteNavigator.setParameter("sequenceMode", true);

            AbstractList noteList = ((INavigationBehavior) noteNavigator.getNodeType().getNodeBehavior()).navigate(
                    noteNavigator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(noteList);

            for (int i = 0; i < noteList.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) noteList.get(i)));
                m4_2_1_2_1((IElement) noteList.get(i), i, noteList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * One 'Texte' paragraph for a single description note, with '$Content' as text.
     * removeEmptyParagraph false asks the node to keep the paragraph even when the note has no
     * content.
     */
    private void m4_2_1_2_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraph = new NodeInstance();
            paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraph.setContext(this.activationContext);
            paragraph.setParameter("text", "$Content");
            paragraph.setParameter("paragraphStyle", "Texte");
            paragraph.setParameter("characterStyle", "Policepardfaut");
            paragraph.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraph.getNodeType().getNodeBehavior();

            paragraphBehavior.beginProduction(paragraph, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (paragraphBehavior.endProduction(paragraph,
                    iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Empty 'Normal' paragraph between the activity diagram's notes and its picture. With removal
     * off it is configured to stay, so exactly one spacer appears per diagram.
     */
    private void m4_2_1_3(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance blankParagraph = new NodeInstance();
            blankParagraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            blankParagraph.setContext(this.activationContext);
            blankParagraph.setParameter("text", "");
            blankParagraph.setParameter("paragraphStyle", "Normal");
            blankParagraph.setParameter("characterStyle", "Policepardfaut");
            blankParagraph.setParameter("removeEmptyParagraph", false);

            IProductionBehavior blankParagraphBehavior = (IProductionBehavior) blankParagraph.getNodeType().getNodeBehavior();

            blankParagraphBehavior.beginProduction(blankParagraph,
                    inputElement, inputElementIndex, InputElementCount, iterationContext);
            if (blankParagraphBehavior.endProduction(blankParagraph,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Inserts the activity diagram's picture, with 'Normal' paragraph style and an empty caption,
     * as the last part of its subsection.
     */
    private void m4_2_1_4(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagramCaption = new NodeInstance();
            diagramCaption.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            diagramCaption.setContext(this.activationContext);
            diagramCaption.setParameter("paragraphStyle", "Normal");
            diagramCaption.setParameter("caption", "");

            IProductionBehavior diagramCaptionBehavior = (IProductionBehavior) diagramCaption.getNodeType().getNodeBehavior();

            diagramCaptionBehavior.beginProduction(diagramCaption,
                    inputElement, inputElementIndex, InputElementCount, iterationContext);
            if (diagramCaptionBehavior.endProduction(diagramCaption,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * State machine diagrams: m5_1 lists them, then m5_2 builds a subsection for each. If m5_1
     * fails, m5_2 never runs, because the exception leaves this method.
     */
    private void m5(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m5_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m5_2(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * The list node for state machine diagram names. It is begun before the items and ended after
     * them; ending it unconditionally, before checking the result, keeps the list closed whether
     * or not it counts as a production.
     */
    private void m5_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance list = new NodeInstance();
            list.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            list.setContext(this.activationContext);
            list.setParameter("start", true);
            list.setParameter("listStyle", "Bullet");

            IProductionBehavior listBehavior = (IProductionBehavior) list.getNodeType().getNodeBehavior();

            listBehavior.beginProduction(list, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m5_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (listBehavior.endProduction(list, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Finder for IStateMachineDiagram, with IModelTree input, sorted, and 'None' for all three
     * stereotype settings. Nodoc diagrams are removed before the loop, so a state machine diagram
     * stereotyped nodoc is neither listed nor given a subsection.
     */
    private void m5_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            sortedIterator.setInputMetaclass(IModelTree.class);
            sortedIterator.setOutputMetaclass(IStateMachineDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            for (int i = 0; i < itemList.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m5_1_1_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Bullet item for one state machine diagram, at listLevel 0 with the same styles as the other
     * diagram lists. It encloses the name reference from m5_1_1_1_1.
     */
    private void m5_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance listItem = new NodeInstance();
            listItem.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItem.setContext(this.activationContext);
            listItem.setParameter("text", "");
            listItem.setParameter("paragraphStyle", "Paragraphedeliste");
            listItem.setParameter("characterStyle", "Policepardfaut");
            listItem.setParameter("listLevel", 0);

            IProductionBehavior listItemBehavior = (IProductionBehavior) listItem.getNodeType().getNodeBehavior();

            listItemBehavior.beginProduction(listItem, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m5_1_1_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (listItemBehavior.endProduction(listItem, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * The state machine diagram's name reference, built from the literal '$Name'. It counts one
     * production when endProduction returns true.
     */
    private void m5_1_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance reference = new NodeInstance();
            reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            reference.setContext(this.activationContext);
            reference.setParameter("text", "$Name");

            IProductionBehavior referenceBehavior = (IProductionBehavior) reference.getNodeType().getNodeBehavior();

            referenceBehavior.beginProduction(reference, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (referenceBehavior.endProduction(reference, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the state machine diagram query a second time and hands each kept diagram, with its
     * filtered index and total, to m5_2_1 for its subsection.
     */
    private void m5_2(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            sortedIterator.setInputMetaclass(IModelTree.class);
            sortedIterator.setOutputMetaclass(IStateMachineDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            for (int i = 0; i < itemList.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m5_2_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }
    
    /**
     * Generation Block 5_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Builds a bookmarked '[State]: $Name' subsection in style 'Titre n+1', with
        // removeEmptySection true. Between begin and end it produces m13's lines, the description
        // notes, a spacer and the picture, all receiving the same diagram, index, total and parent
        // context.
        try
        {
            // Initialisation of Node 5_2_1 : Section
            NodeInstance node5_2_1 = new NodeInstance();
            node5_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node5_2_1.setContext(activationContext);
            node5_2_1.setBookmark(true);
            node5_2_1.setParameter("startOnNewPage", true);
            node5_2_1.setParameter("text", "[State]: $Name");
            node5_2_1.setParameter("removeEmptySection", true);
            node5_2_1.setParameter("sectionStyle", "Titre n+1");
            node5_2_1.setParameter("numbering", true);
            node5_2_1.setParameter("showIcon", false);
            node5_2_1.setParameter("alternativeText", "");
    
            IProductionBehavior node5_2_1Behavior = (IProductionBehavior)node5_2_1.getNodeType().getNodeBehavior();
            node5_2_1Behavior.beginProduction(node5_2_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 13
                this.m13(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 5_2_1_2
                this.m5_2_1_2(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 5_2_1_3
                this.m5_2_1_3(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 5_2_1_4
                this.m5_2_1_4(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node5_2_1Behavior.endProduction(node5_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_2.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_2(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Looks up the state machine diagram's 'description' notes (IModelElement in, INote out,
        // no sorting). Each kept note is pushed as a new context level, passed to m5_2_1_2_1 with
        // its position, then popped.
        try
        {
            // Initialisation of Node 5_2_1_2 : Note navigation
            NodeInstance node5_2_1_2 = new NodeInstance();
            node5_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node5_2_1_2.setContext(activationContext);
            node5_2_1_2.setInputMetaclass(IModelElement.class);
            node5_2_1_2.setOutputMetaclass(INote.class);
            node5_2_1_2.setParameter("noteName", "description");
            node5_2_1_2.setParameter("sort", false);
            node5_2_1_2.setParameter("sequenceMode", true);

            // Navigate and generate child blocks
            INavigationBehavior behavior5_2_1_2 = (INavigationBehavior) node5_2_1_2.getNodeType().getNodeBehavior();
            // The unchecked cast to AbstractList<IElement> lets the loop read elements without
            // casting each one. filterNodoc then removes the nodoc entries from this same list
            // object.
            AbstractList <IElement> navigatedObjects5_2_1_2 = (AbstractList <IElement>)behavior5_2_1_2.navigate(node5_2_1_2, currentObject, currentIndex, currentSize, parentContext);
            filterNodoc(navigatedObjects5_2_1_2);
            for (int indexObject5_2_1_2 = 0; indexObject5_2_1_2 < navigatedObjects5_2_1_2.size();indexObject5_2_1_2++){
                    IterationContext context5_2_1_2=new IterationContext(navigatedObjects5_2_1_2.get(indexObject5_2_1_2));
                    parentContext.addContext(context5_2_1_2);
                        this.m5_2_1_2_1(navigatedObjects5_2_1_2.get(indexObject5_2_1_2),indexObject5_2_1_2, navigatedObjects5_2_1_2.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_2","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // A 'Texte' paragraph with '$Content' for one state machine description note. Removal of
        // empty paragraphs is off, so an empty note still asks for a paragraph.
        try
        {
            // Initialisation of Node 5_2_1_2_1 : Paragraph
            NodeInstance node5_2_1_2_1 = new NodeInstance();
            node5_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node5_2_1_2_1.setContext(activationContext);
            node5_2_1_2_1.setParameter("text", "$Content");
            node5_2_1_2_1.setParameter("paragraphStyle", "Texte");
            node5_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            node5_2_1_2_1.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node5_2_1_2_1Behavior = (IProductionBehavior)node5_2_1_2_1.getNodeType().getNodeBehavior();
            node5_2_1_2_1Behavior.beginProduction(node5_2_1_2_1, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node5_2_1_2_1Behavior.endProduction(node5_2_1_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_3.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_3(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Spacer paragraph: empty text in 'Normal'. It separates the notes from the state machine
        // picture and is produced for every state machine subsection.
        try
        {
            // Initialisation of Node 5_2_1_3 : Paragraph
            NodeInstance node5_2_1_3 = new NodeInstance();
            node5_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node5_2_1_3.setContext(activationContext);
            node5_2_1_3.setParameter("text", "");
            node5_2_1_3.setParameter("paragraphStyle", "Normal");
            node5_2_1_3.setParameter("characterStyle", "Policepardfaut");
            node5_2_1_3.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node5_2_1_3Behavior = (IProductionBehavior)node5_2_1_3.getNodeType().getNodeBehavior();
            node5_2_1_3Behavior.beginProduction(node5_2_1_3, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node5_2_1_3Behavior.endProduction(node5_2_1_3, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_3","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_4.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_4(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // The state machine diagram's picture, with no caption and paragraph style 'Normal'. The
        // diagram's index and total are passed along, as for every other node in the subsection.
        try
        {
            // Initialisation of Node 5_2_1_4 : Diagram
        	NodeInstance node5_2_1_4 = new NodeInstance();
            node5_2_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node5_2_1_4.setContext(activationContext);
            node5_2_1_4.setParameter("paragraphStyle", "Normal");
            node5_2_1_4.setParameter("caption", "");


            IProductionBehavior node5_2_1_4Behavior = (IProductionBehavior)node5_2_1_4.getNodeType().getNodeBehavior();
            node5_2_1_4Behavior.beginProduction(node5_2_1_4, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node5_2_1_4Behavior.endProduction(node5_2_1_4, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_4","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Sequence diagrams in two steps: m6_1 writes the bullet list of names, then m6_2 repeats
        // the search and writes one subsection per diagram. A failure that is not already a
        // TemplateNodeException is reported as block 6.
        try
        {

                // Generate Block 6_1
                this.m6_1(currentObject, currentIndex, currentSize, parentContext);

                // Generate Block 6_2
                this.m6_2(currentObject, currentIndex, currentSize, parentContext);
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Bullet list node around the sequence diagram items from m6_1_1, with 'start' true and
        // style 'Bullet'. The node is ended after the items, so their output sits inside the list.
        try
        {
            // Initialisation of Node 6_1 : List
            NodeInstance node6_1 = new NodeInstance();
            node6_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node6_1.setContext(activationContext);
            node6_1.setParameter("start", true);
            node6_1.setParameter("listStyle", "Bullet");

            IProductionBehavior node6_1Behavior = (IProductionBehavior)node6_1.getNodeType().getNodeBehavior();
            node6_1Behavior.beginProduction(node6_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_1_1
                this.m6_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node6_1Behavior.endProduction(node6_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Finder for ISequenceDiagram under the current element, sorted, with no stereotype
        // filters. For example, if it returns four diagrams and one is stereotyped nodoc, three
        // items are written with (0,3), (1,3) and (2,3).
        try
        {
            // Initialisation of Node 6_1_1 : Smart Finder
            NodeInstance node6_1_1 = new NodeInstance();
            node6_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node6_1_1.setContext(activationContext);
            node6_1_1.setInputMetaclass(IModelTree.class);
            node6_1_1.setOutputMetaclass(ISequenceDiagram.class);
            node6_1_1.setParameter("sort", true);
            node6_1_1.setParameter("outputStereotype", "None");
            node6_1_1.setParameter("sequenceMode", true);
            node6_1_1.setParameter("parentFilterStereotype", "None");
            node6_1_1.setParameter("inputStereotype", "None");

            // Navigate and generate child blocks
            INavigationBehavior behavior6_1_1 = (INavigationBehavior) node6_1_1.getNodeType().getNodeBehavior();
            AbstractList <IElement> navigatedObjects6_1_1 = (AbstractList <IElement>)behavior6_1_1.navigate(node6_1_1, currentObject, currentIndex, currentSize, parentContext);
            filterNodoc(navigatedObjects6_1_1);
            for (int indexObject6_1_1 = 0; indexObject6_1_1 < navigatedObjects6_1_1.size();indexObject6_1_1++){
                    IterationContext context6_1_1=new IterationContext(navigatedObjects6_1_1.get(indexObject6_1_1));
                    parentContext.addContext(context6_1_1);
                        this.m6_1_1_1(navigatedObjects6_1_1.get(indexObject6_1_1),indexObject6_1_1, navigatedObjects6_1_1.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // List item for one sequence diagram, with empty item text. The name reference produced
        // inside it is the item's only content.
        try
        {
            // Initialisation of Node 6_1_1_1 : List Item
            NodeInstance node6_1_1_1 = new NodeInstance();
            node6_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node6_1_1_1.setContext(activationContext);
            node6_1_1_1.setParameter("text", "");
            node6_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            node6_1_1_1.setParameter("characterStyle", "Policepardfaut");
            node6_1_1_1.setParameter("listLevel", 0);

            IProductionBehavior node6_1_1_1Behavior = (IProductionBehavior)node6_1_1_1.getNodeType().getNodeBehavior();
            node6_1_1_1Behavior.beginProduction(node6_1_1_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_1_1_1_1
                this.m6_1_1_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node6_1_1_1Behavior.endProduction(node6_1_1_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1_1_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1_1_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Produces the '$Name' reference for the sequence diagram that is current in this item. It
        // receives the diagram as its element and counts a production only when endProduction
        // returns true.
        try
        {
            // Initialisation of Node 6_1_1_1_1 : Reference
            NodeInstance node6_1_1_1_1 = new NodeInstance();
            node6_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node6_1_1_1_1.setContext(activationContext);
            node6_1_1_1_1.setParameter("text", "$Name");

            IProductionBehavior node6_1_1_1_1Behavior = (IProductionBehavior)node6_1_1_1_1.getNodeType().getNodeBehavior();
            node6_1_1_1_1Behavior.beginProduction(node6_1_1_1_1, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_1_1_1_1Behavior.endProduction(node6_1_1_1_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1_1_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Same sequence diagram query as m6_1_1, repeated for the subsections. Each kept diagram
        // is pushed, passed to m6_2_1, and popped once its subsection is done.
        try
        {
            // Initialisation of Node 6_2 : Smart Finder
            NodeInstance node6_2 = new NodeInstance();
            node6_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node6_2.setContext(activationContext);
            node6_2.setInputMetaclass(IModelTree.class);
            node6_2.setOutputMetaclass(ISequenceDiagram.class);
            node6_2.setParameter("sort", true);
            node6_2.setParameter("outputStereotype", "None");
            node6_2.setParameter("sequenceMode", true);
            node6_2.setParameter("parentFilterStereotype", "None");
            node6_2.setParameter("inputStereotype", "None");

            // Navigate and generate child blocks
            INavigationBehavior behavior6_2 = (INavigationBehavior) node6_2.getNodeType().getNodeBehavior();
            AbstractList <IElement> navigatedObjects6_2 = (AbstractList <IElement>)behavior6_2.navigate(node6_2, currentObject, currentIndex, currentSize, parentContext);
            filterNodoc(navigatedObjects6_2);
            for (int indexObject6_2 = 0; indexObject6_2 < navigatedObjects6_2.size();indexObject6_2++){
                    IterationContext context6_2=new IterationContext(navigatedObjects6_2.get(indexObject6_2));
                    parentContext.addContext(context6_2);
                        this.m6_2_1(navigatedObjects6_2.get(indexObject6_2),indexObject6_2, navigatedObjects6_2.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Subsection for one sequence diagram, '[Sequence]: $Name' in 'Titre n+1', with a
        // bookmark. The four calls inside it fix the order: m13 header lines, description notes,
        // spacer paragraph, picture.
        try
        {
            // Initialisation of Node 6_2_1 : Section
            NodeInstance node6_2_1 = new NodeInstance();
            node6_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node6_2_1.setContext(activationContext);
            node6_2_1.setBookmark(true);
            node6_2_1.setParameter("startOnNewPage", true);
            node6_2_1.setParameter("text", "[Sequence]: $Name");
            node6_2_1.setParameter("removeEmptySection", true);
            node6_2_1.setParameter("sectionStyle", "Titre n+1");
            node6_2_1.setParameter("numbering", true);
            node6_2_1.setParameter("showIcon", false);
            node6_2_1.setParameter("alternativeText", "");

            IProductionBehavior node6_2_1Behavior = (IProductionBehavior)node6_2_1.getNodeType().getNodeBehavior();
            node6_2_1Behavior.beginProduction(node6_2_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 13
                this.m13(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_2_1_2
                this.m6_2_1_2(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_2_1_3
                this.m6_2_1_3(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_2_1_4
                this.m6_2_1_4(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node6_2_1Behavior.endProduction(node6_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_2.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_2(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Fetches the sequence diagram's notes named 'description', in navigation order since
        // sorting is off. An empty result after filtering produces nothing and leaves the context
        // unchanged.
        try
        {
            // Initialisation of Node 6_2_1_2 : Note navigation
            NodeInstance node6_2_1_2 = new NodeInstance();
            node6_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node6_2_1_2.setContext(activationContext);
            node6_2_1_2.setInputMetaclass(IModelElement.class);
            node6_2_1_2.setOutputMetaclass(INote.class);
            node6_2_1_2.setParameter("noteName", "description");
            node6_2_1_2.setParameter("sort", false);
            node6_2_1_2.setParameter("sequenceMode", true);

            // Navigate and generate child blocks
            INavigationBehavior behavior6_2_1_2 = (INavigationBehavior) node6_2_1_2.getNodeType().getNodeBehavior();
            AbstractList <IElement> navigatedObjects6_2_1_2 = (AbstractList <IElement>)behavior6_2_1_2.navigate(node6_2_1_2, currentObject, currentIndex, currentSize, parentContext);
            filterNodoc(navigatedObjects6_2_1_2);
            for (int indexObject6_2_1_2 = 0; indexObject6_2_1_2 < navigatedObjects6_2_1_2.size();indexObject6_2_1_2++){
                    IterationContext context6_2_1_2=new IterationContext(navigatedObjects6_2_1_2.get(indexObject6_2_1_2));
                    parentContext.addContext(context6_2_1_2);
                        this.m6_2_1_2_1(navigatedObjects6_2_1_2.get(indexObject6_2_1_2),indexObject6_2_1_2, navigatedObjects6_2_1_2.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_2","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Writes one description note of a sequence diagram as a 'Texte' paragraph from
        // '$Content', with empty-paragraph removal off.
        try
        {
            // Initialisation of Node 6_2_1_2_1 : Paragraph
            NodeInstance node6_2_1_2_1 = new NodeInstance();
            node6_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node6_2_1_2_1.setContext(activationContext);
            node6_2_1_2_1.setParameter("text", "$Content");
            node6_2_1_2_1.setParameter("paragraphStyle", "Texte");
            node6_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            node6_2_1_2_1.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node6_2_1_2_1Behavior = (IProductionBehavior)node6_2_1_2_1.getNodeType().getNodeBehavior();
            node6_2_1_2_1Behavior.beginProduction(node6_2_1_2_1, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_2_1_2_1Behavior.endProduction(node6_2_1_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_3.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_3(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // The fixed empty 'Normal' paragraph that precedes every sequence diagram picture. It sits
        // outside the notes loop, so it appears once per diagram whatever the number of notes.
        try
        {
            // Initialisation of Node 6_2_1_3 : Paragraph
            NodeInstance node6_2_1_3 = new NodeInstance();
            node6_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node6_2_1_3.setContext(activationContext);
            node6_2_1_3.setParameter("text", "");
            node6_2_1_3.setParameter("paragraphStyle", "Normal");
            node6_2_1_3.setParameter("characterStyle", "Policepardfaut");
            node6_2_1_3.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node6_2_1_3Behavior = (IProductionBehavior)node6_2_1_3.getNodeType().getNodeBehavior();
            node6_2_1_3Behavior.beginProduction(node6_2_1_3, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_2_1_3Behavior.endProduction(node6_2_1_3, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_3","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_4.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_4(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Sequence diagram picture with an empty caption, produced last so it ends the subsection
        // just before the section node's endProduction.
        try
        {
            // Initialisation of Node 6_2_1_4 : Diagram
            NodeInstance node6_2_1_4 = new NodeInstance();
            node6_2_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node6_2_1_4.setContext(activationContext);
            node6_2_1_4.setParameter("paragraphStyle", "Normal");
            node6_2_1_4.setParameter("caption", "");


            IProductionBehavior node6_2_1_4Behavior = (IProductionBehavior)node6_2_1_4.getNodeType().getNodeBehavior();
            node6_2_1_4Behavior.beginProduction(node6_2_1_4, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_2_1_4Behavior.endProduction(node6_2_1_4, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_4","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Communication diagrams, listed by m7_1 and then given subsections by m7_2. The two calls
        // run in this order, and a failure in the first skips the second.
        try
        {

                // Generate Block 7_1
                this.m7_1(currentObject, currentIndex, currentSize, parentContext);

                // Generate Block 7_2
                this.m7_2(currentObject, currentIndex, currentSize, parentContext);
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Bullet list of communication diagram names. The list is begun, filled by m7_1_1 and
        // ended in that order; ending it before the items would put them outside the list.
        try
        {
            // Initialisation of Node 7_1 : List
            NodeInstance node7_1 = new NodeInstance();
            node7_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node7_1.setContext(activationContext);
            node7_1.setParameter("start", true);
            node7_1.setParameter("listStyle", "Bullet");

            IProductionBehavior node7_1Behavior = (IProductionBehavior)node7_1.getNodeType().getNodeBehavior();
            node7_1Behavior.beginProduction(node7_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 7_1_1
                this.m7_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node7_1Behavior.endProduction(node7_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Finder for ICommunicationDiagram, with IModelTree input and sorted results, and 'None'
        // for every stereotype setting. After filterNodoc, each diagram gets a pushed context
        // level and a list item from m7_1_1_1.
        try
        {
            // Initialisation of Node 7_1_1 : Smart Finder
            NodeInstance node7_1_1 = new NodeInstance();
            node7_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node7_1_1.setContext(activationContext);
            node7_1_1.setInputMetaclass(IModelTree.class);
            node7_1_1.setOutputMetaclass(ICommunicationDiagram.class);
            node7_1_1.setParameter("sort", true);
            node7_1_1.setParameter("outputStereotype", "None");
            node7_1_1.setParameter("sequenceMode", true);
            node7_1_1.setParameter("parentFilterStereotype", "None");
            node7_1_1.setParameter("inputStereotype", "None");

            // Navigate and generate child blocks
            INavigationBehavior behavior7_1_1 = (INavigationBehavior) node7_1_1.getNodeType().getNodeBehavior();
            AbstractList <IElement> navigatedObjects7_1_1 = (AbstractList <IElement>)behavior7_1_1.navigate(node7_1_1, currentObject, currentIndex, currentSize, parentContext);
            filterNodoc(navigatedObjects7_1_1);
            for (int indexObject7_1_1 = 0; indexObject7_1_1 < navigatedObjects7_1_1.size();indexObject7_1_1++){
                    IterationContext context7_1_1=new IterationContext(navigatedObjects7_1_1.get(indexObject7_1_1));
                    parentContext.addContext(context7_1_1);
                        this.m7_1_1_1(navigatedObjects7_1_1.get(indexObject7_1_1),indexObject7_1_1, navigatedObjects7_1_1.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7_1_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7_1_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Bullet item for one communication diagram, styled 'Paragraphedeliste' at level 0. Its
        // content, the name reference, is produced between its begin and end calls.
        try
        {
            // Initialisation of Node 7_1_1_1 : List Item
            NodeInstance node7_1_1_1 = new NodeInstance();
            node7_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node7_1_1_1.setContext(activationContext);
            node7_1_1_1.setParameter("text", "");
            node7_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            node7_1_1_1.setParameter("characterStyle", "Policepardfaut");
            node7_1_1_1.setParameter("listLevel", 0);

            IProductionBehavior node7_1_1_1Behavior = (IProductionBehavior)node7_1_1_1.getNodeType().getNodeBehavior();
            node7_1_1_1Behavior.beginProduction(node7_1_1_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 7_1_1_1_1
                this.m7_1_1_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node7_1_1_1Behavior.endProduction(node7_1_1_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


   

	/**
	 * Write the element's name reference.
	 * 
	 * @param element
	 *            the element to write the name for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_1_1_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Uses the same protocol as the other reference blocks. needContinue holds endProduction's
		// result, and only a true value adds a production to the shared count.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}

	}
	
	/**
	 * Write the Communication Diagrams sections
	 * 
	 * @param element
	 *            the element to write the name for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m7_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Second communication diagram search, with the same five parameters as m7_1_1, so list
		// items and subsections line up one to one. Each result is pushed as a context level while
		// m7_2_1 writes its subsection.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(IModelTree.class);
			node.setOutputMetaclass(ICommunicationDiagram.class);

			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// navigate receives the node, the current element and the caller's index, total and
			// context. The returned list is pruned in place by filterNodoc right after.
			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m7_2_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2", "DiagramNotebook",e.getLocalizedMessage());

		}

	}
	
	/**
	 * Write the communication diagram's section.
	 * 
	 * @param element
	 *            the diagram to write the section for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Section node titled '[Communication]: $Name', bookmarked, style 'Titre n+1'. Inside it,
		// m13 writes the origin and stereotype lines first, then the notes, spacer and picture
		// follow.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setBookmark(true);
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "[Communication]: $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			this.m13(element, elemNum, elemCount, context);
			this.m7_2_1_2(element, elemNum, elemCount, context);
			this.m7_2_1_3(element, elemNum, elemCount, context);
			this.m7_2_1_4(element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the "description" notes
	 * 
	 * @param element
	 *            the element to describe.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m7_2_1_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// The notes are found through a NoteNavigation node named 'description' that takes the
		// diagram as an IModelElement and yields INote elements, unsorted. Each kept note is
		// pushed as the current context while its paragraph is produced.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m7_2_1_2_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_2", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Note content
	 * 
	 * @param element
	 *            the note to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Paragraph style 'Texte' with the '$Content' text, given the note as its element. One
		// call to this method produces one paragraph for one note.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");

			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes an empty paragraph
	 * 
	 * @param element
	 *            the current element.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1_3(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// The spacer paragraph for the communication diagram, with empty text and style 'Normal'.
		// removeEmptyParagraph is false even though the text is always empty.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");

			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the diagram of the Diagram model element
	 * 
	 * @param element
	 *            the diagram to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1_4(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Produces the communication diagram's picture with an empty caption, last in its
		// subsection.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("caption", "");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Deployment sections
	 * 
	 * @param element
	 *            the element to document.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if a node fails.
	 */
	private void m8(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Deployment diagrams: m8_1 lists them, then m8_2 builds a subsection for each. A
		// TemplateNodeException from either passes through unchanged; anything else is reported as
		// block 8.
		try {
			this.m8_1(element, elemNum, elemCount, context);
			this.m8_2(element, elemNum, elemCount, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes a list of all the deployment diagrams.
	 * 
	 * @param element
	 *            the element to search the diagrams in.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Opens a 'Bullet' list with 'start' true, lets m8_1_1 fill it with deployment diagram
		// items, then ends it. needContinue decides whether the list adds a production.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			node.setContext(this.activationContext);

			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);

			this.m8_1_1(element, elemNum, elemCount, context);

			boolean needContinue = behavior.endProduction(node, context);

			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write the list items
	 * 
	 * @param element
	 *            the element to write the list for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m8_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Finder for IDeploymentDiagram, with IModelTree input, sorted, and 'None' for the output,
		// parent filter and input stereotypes. Each kept diagram is pushed onto the context while
		// its item is written, then popped.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(IModelTree.class);
			node.setOutputMetaclass(IDeploymentDiagram.class);

			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m8_1_1_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write a list item.
	 * 
	 * @param element
	 *            the diagram to write the item for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_1_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Bullet item for one deployment diagram. Unlike the item in m10_1_1_1, it sets no
		// bookmark, and all its content comes from the reference inside it.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			node.setContext(this.activationContext);

			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");

			node.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);

			this.m8_1_1_1_1(element, elemNum, elemCount, context);

			boolean needContinue = behavior.endProduction(node, context);

			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Name reference
	 * 
	 * @param element
	 *            the element to write the name for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_1_1_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// The deployment diagram's name reference, from the literal '$Name'. Any non-template
		// exception is logged and reported as 8_1_1_1_1.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write the Deployment Diagrams sections
	 * 
	 * @param element
	 *            the element to search the diagrams in.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m8_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Runs the deployment diagram finder again, with the same settings as m8_1_1, so the
		// subsections follow the list order. Each diagram is passed to m8_2_1 with its filtered
		// index and total.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(IModelTree.class);
			node.setOutputMetaclass(IDeploymentDiagram.class);

			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m8_2_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write the deployment diagram's section.
	 * 
	 * @param element
	 *            the diagram to write the section for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// '[Deployment]: $Name' subsection, bookmarked and numbered, style 'Titre n+1'. Its
		// content order is fixed by the four calls: m13 lines, description notes, spacer, picture.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setBookmark(true);

			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "[Deployment]: $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			this.m13(element, elemNum, elemCount, context);
			this.m8_2_1_2(element, elemNum, elemCount, context);
			this.m8_2_1_3(element, elemNum, elemCount, context);
			this.m8_2_1_4(element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the "description" notes
	 * 
	 * @param element
	 *            the element to describe.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m8_2_1_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Selects the deployment diagram's 'description' notes, unsorted, drops nodoc ones and
		// writes each through m8_2_1_2_1 with its own pushed context.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m8_2_1_2_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_2", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Note content
	 * 
	 * @param element
	 *            the note to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// One 'Texte' paragraph per deployment diagram note, with text '$Content'. Empty-paragraph
		// removal is off for it.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");

			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes an empty paragraph
	 * 
	 * @param element
	 *            the current element.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1_3(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Empty 'Normal' spacer paragraph between the deployment diagram's notes and its picture,
		// produced once per diagram.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");

			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the diagram of the Diagram model element
	 * 
	 * @param element
	 *            the diagram to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1_4(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Deployment diagram picture with an empty caption, produced against the diagram passed in
		// and counted when endProduction returns true.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes a bullet list, then the sections that follow it.
	 * 
	 * @param element
	 *            the element to document.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if a node fails.
	 */
	private void m9(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Object diagrams in the usual two steps: m9_1 for the bullet list, m9_2 for the
		// per-diagram subsections. Both get the element that m1_8 received.
		try {
			this.m9_1(element, elemNum, elemCount, context);
			this.m9_2(element, elemNum, elemCount, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("9", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes a bullet list.
	 * 
	 * @param element
	 *            the element to write the list for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m9_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// List node around the object diagram items. It is begun before m9_1_1 and ended after it,
		// so every item produced by m9_1_1 falls inside this list.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			node.setContext(this.activationContext);

			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);

			this.m9_1_1(element, elemNum, elemCount, context);

			boolean needContinue = behavior.endProduction(node, context);

			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("9_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Finder for IObjectDiagram under the current element, sorted, with no stereotype filters. The
	 * result is typed AbstractList<?>, so it is cast unchecked for filterNodoc, and each entry is
	 * cast to IElement in the loop. An entry of another type would raise a ClassCastException,
	 * reported as block 9_1_1.
	 */
	private void m9_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(IObjectDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				// The new context wraps the same object diagram that is then passed as inElement,
				// so the item can reach it either way.
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m9_1_1_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Bullet item for one object diagram, 'Paragraphedeliste' at level 0, with empty text. The '==
	 * true' test is the same check as in the other blocks: one production only when endProduction
	 * returns true.
	 */
	private void m9_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ListItemObject = new NodeInstance();
			ListItemObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			ListItemObject.setContext(activationContext);
			ListItemObject.setParameter("text", "");
			ListItemObject.setParameter("paragraphStyle", "Paragraphedeliste");
			ListItemObject.setParameter("characterStyle", "Policepardfaut");
			ListItemObject.setParameter("listLevel", 0);					
			
			IProductionBehavior ListItemBehavior = (IProductionBehavior) ListItemObject.getNodeType().getNodeBehavior();
			ListItemBehavior.beginProduction(ListItemObject, inElement, inContextIndex, inContextCount, inContext);
			m9_1_1_1_1(inElement, inContextIndex, inContextCount, inContext);
			if (ListItemBehavior.endProduction(ListItemObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the object diagram's name reference from '$Name', given the diagram and its position
	 * in the filtered list.
	 */
	private void m9_1_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ReferenceObject = new NodeInstance();
			ReferenceObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ReferenceObject.setContext(activationContext);
			ReferenceObject.setParameter("text", "$Name");				
			
			IProductionBehavior ReferenceBehavior = (IProductionBehavior) ReferenceObject.getNodeType().getNodeBehavior();
			ReferenceBehavior.beginProduction(ReferenceObject, inElement, inContextIndex, inContextCount, inContext);
			if (ReferenceBehavior.endProduction(ReferenceObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Repeats the object diagram query with the same settings as m9_1_1. Each kept diagram is
	 * pushed as a context level while m9_2_1 builds its subsection, then popped.
	 */
	private void m9_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(IObjectDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m9_2_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}	

	/**
	 * '[Object]: $Name' subsection with a bookmark, style 'Titre n+1' and removeEmptySection true.
	 * It calls m13, the notes block, the spacer and the picture in that order before ending the
	 * section.
	 */
	private void m9_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance SectionNode = new NodeInstance();
			SectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			SectionNode.setContext(activationContext);
			SectionNode.setBookmark(true);
			SectionNode.setParameter("startOnNewPage", true);
			SectionNode.setParameter("text", "[Object]: $Name");
			SectionNode.setParameter("removeEmptySection", true);
			SectionNode.setParameter("sectionStyle", "Titre n+1");
			SectionNode.setParameter("numbering", true);
			SectionNode.setParameter("showIcon", false);
			SectionNode.setParameter("alternativeText", "");
			
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior) SectionNode.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(SectionNode, inElement, inContextIndex, inContextCount, inContext);
			m13(inElement, inContextIndex, inContextCount, inContext);
			m9_2_1_2(inElement, inContextIndex, inContextCount, inContext);
			m9_2_1_3(inElement, inContextIndex, inContextCount, inContext);
			m9_2_1_4(inElement, inContextIndex, inContextCount, inContext);
			if (SectionNodeBehavior.endProduction(SectionNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the object diagram to its 'description' notes, unsorted. The unchecked cast
	 * lets filterNodoc prune the wildcard-typed list, and each kept note is cast to IElement for
	 * its paragraph.
	 */
	private void m9_2_1_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NoteNavigationObject = new NodeInstance();
			NoteNavigationObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			NoteNavigationObject.setContext(activationContext);
			NoteNavigationObject.setInputMetaclass(IModelElement.class);
			NoteNavigationObject.setOutputMetaclass(INote.class);
			NoteNavigationObject.setParameter("noteName", "description");
			NoteNavigationObject.setParameter("sort", false);
			NoteNavigationObject.setParameter("sequenceMode", true);
			
			INavigationBehavior NavigationBehaviorNoteNavigationObject = (INavigationBehavior) NoteNavigationObject.getNodeType().getNodeBehavior();
			AbstractList<?> NoteNavigationSet = NavigationBehaviorNoteNavigationObject.navigate(NoteNavigationObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NoteNavigationSet);
			int i;
			for (i = 0; i < NoteNavigationSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NoteNavigationSet.get(i));
				inContext.addContext(context);
				m9_2_1_2_1((IElement) NoteNavigationSet.get(i), i, NoteNavigationSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Turns one object diagram note into a 'Texte' paragraph with '$Content', keeping it even if
	 * empty since removal is off.
	 */
	private void m9_2_1_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ParagraphNode = new NodeInstance();
			ParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ParagraphNode.setContext(activationContext);
			ParagraphNode.setParameter("text", "$Content");
			ParagraphNode.setParameter("paragraphStyle", "Texte");
			ParagraphNode.setParameter("characterStyle", "Policepardfaut");
			ParagraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior ParagraphBehavior = (IProductionBehavior) ParagraphNode.getNodeType().getNodeBehavior();
			ParagraphBehavior.beginProduction(ParagraphNode, inElement, inContextIndex, inContextCount, inContext);
			if (ParagraphBehavior.endProduction(ParagraphNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Spacer paragraph for the object diagram: empty text, 'Normal' style, removal off. It comes
	 * after the notes and before the picture.
	 */
	private void m9_2_1_3(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ParagraphNode = new NodeInstance();
			ParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ParagraphNode.setContext(activationContext);
			ParagraphNode.setParameter("text", "");
			ParagraphNode.setParameter("paragraphStyle", "Normal");
			ParagraphNode.setParameter("characterStyle", "Policepardfaut");
			ParagraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior ParagraphBehavior = (IProductionBehavior) ParagraphNode.getNodeType().getNodeBehavior();
			ParagraphBehavior.beginProduction(ParagraphNode, inElement, inContextIndex, inContextCount, inContext);
			if (ParagraphBehavior.endProduction(ParagraphNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Object diagram picture, 'Normal' paragraph style, empty caption, produced last in the
	 * subsection.
	 */
	private void m9_2_1_4(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance DiagramNode = new NodeInstance();
			DiagramNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			DiagramNode.setContext(activationContext);
			DiagramNode.setParameter("paragraphStyle", "Normal");
			DiagramNode.setParameter("caption", "");
			
			IProductionBehavior DiagramBehavior = (IProductionBehavior) DiagramNode.getNodeType().getNodeBehavior();
			DiagramBehavior.beginProduction(DiagramNode, inElement, inContextIndex, inContextCount, inContext);
			if (DiagramBehavior.endProduction(DiagramNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * The collaboration block in three steps: m10_1 writes one bullet list covering two kinds of
	 * diagram, m10_2 writes subsections for composite structure diagrams, and m10_3 writes
	 * subsections for static diagrams found with the 'collaboration' stereotype. Composite
	 * structure subsections therefore come before the collaboration static ones.
	 */
	private void m10(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			m10_1(inElement, inContextIndex, inContextCount, inContext);	
			m10_2(inElement, inContextIndex, inContextCount, inContext);	
			m10_3(inElement, inContextIndex, inContextCount, inContext);	
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * A single list node encloses two finder runs, so composite structure diagrams and
	 * collaboration static diagrams share one bullet list. The composite ones come first because
	 * m10_1_1 runs before m10_1_2.
	 */
	private void m10_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ListNode = new NodeInstance();
			ListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			ListNode.setContext(activationContext);
			ListNode.setParameter("start", true);
			ListNode.setParameter("listStyle", "Bullet");
			
			IProductionBehavior ListBehavior = (IProductionBehavior) ListNode.getNodeType().getNodeBehavior();
			ListBehavior.beginProduction(ListNode, inElement, inContextIndex, inContextCount, inContext);
			m10_1_1(inElement, inContextIndex, inContextCount, inContext);
			m10_1_2(inElement, inContextIndex, inContextCount, inContext);
			if (ListBehavior.endProduction(ListNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Finder for ICompositeStructureDiagram, sorted, with no stereotype filters. Each kept diagram
	 * becomes an item through m10_1_1_1, the same item builder that m10_1_2 uses.
	 */
	private void m10_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(ICompositeStructureDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m10_1_1_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Bullet item shared by both collaboration finders. It is the only list item in this class
	 * with a bookmark set. Its content is the name reference from m10_1_1_1_1.
	 */
	private void m10_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ListItemObject = new NodeInstance();
			ListItemObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			ListItemObject.setContext(activationContext);
			ListItemObject.setBookmark(true);
			ListItemObject.setParameter("text", "");
			ListItemObject.setParameter("paragraphStyle", "Paragraphedeliste");
			ListItemObject.setParameter("characterStyle", "Policepardfaut");
			ListItemObject.setParameter("listLevel", 0);					
			
			IProductionBehavior ListItemBehavior = (IProductionBehavior) ListItemObject.getNodeType().getNodeBehavior();
			ListItemBehavior.beginProduction(ListItemObject, inElement, inContextIndex, inContextCount, inContext);
			m10_1_1_1_1(inElement, inContextIndex, inContextCount, inContext);
			if (ListItemBehavior.endProduction(ListItemObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Name reference for a composite structure or collaboration static diagram, from '$Name'. The
	 * caller decides which kind is current.
	 */
	private void m10_1_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ReferenceObject = new NodeInstance();
			ReferenceObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ReferenceObject.setContext(activationContext);
			ReferenceObject.setParameter("text", "$Name");
			
			IProductionBehavior ReferenceBehavior = (IProductionBehavior) ReferenceObject.getNodeType().getNodeBehavior();
			ReferenceBehavior.beginProduction(ReferenceObject, inElement, inContextIndex, inContextCount, inContext);
			if (ReferenceBehavior.endProduction(ReferenceObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Finder for IStaticDiagram with outputStereotype 'collaboration'. Its index restarts at 0 for
	 * this run: with two composite structure diagrams and one collaboration static diagram, the
	 * items receive (0,2), (1,2) and then (0,1).
	 */
	private void m10_1_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(IStaticDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "collaboration");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m10_1_1_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Composite structure diagram search for the subsections, with the same settings as m10_1_1.
	 * Each kept diagram is pushed and passed to m10_2_1.
	 */
	private void m10_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(ICompositeStructureDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m10_2_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}	

	/**
	 * '[Collaboration]: $Name' subsection, bookmarked, style 'Titre n+1'. m10_3 uses it too, so
	 * composite structure diagrams and collaboration static diagrams get the same title prefix and
	 * layout.
	 */
	private void m10_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance SectionNode = new NodeInstance();
			SectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			SectionNode.setContext(activationContext);
			SectionNode.setBookmark(true);
			SectionNode.setParameter("startOnNewPage", true);
			SectionNode.setParameter("text", "[Collaboration]: $Name");
			SectionNode.setParameter("removeEmptySection", true);
			SectionNode.setParameter("sectionStyle", "Titre n+1");
			SectionNode.setParameter("numbering", true);
			SectionNode.setParameter("showIcon", false);
			SectionNode.setParameter("alternativeText", "");
			
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior) SectionNode.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(SectionNode, inElement, inContextIndex, inContextCount, inContext);
			m13(inElement, inContextIndex, inContextCount, inContext);
			m10_2_1_2(inElement, inContextIndex, inContextCount, inContext);
			m10_2_1_3(inElement, inContextIndex, inContextCount, inContext);
			m10_2_1_4(inElement, inContextIndex, inContextCount, inContext);
			if (SectionNodeBehavior.endProduction(SectionNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the 'description' notes of the diagram in the current collaboration subsection,
	 * unsorted, prunes nodoc notes, and writes each through m10_2_1_2_1 with its own pushed
	 * context.
	 */
	private void m10_2_1_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NoteNavigationObject = new NodeInstance();
			NoteNavigationObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			NoteNavigationObject.setContext(activationContext);
			NoteNavigationObject.setInputMetaclass(IModelElement.class);
			NoteNavigationObject.setOutputMetaclass(INote.class);
			NoteNavigationObject.setParameter("noteName", "description");
			NoteNavigationObject.setParameter("sort", false);
			NoteNavigationObject.setParameter("sequenceMode", true);
			
			INavigationBehavior NavigationBehaviorNoteNavigationObject = (INavigationBehavior) NoteNavigationObject.getNodeType().getNodeBehavior();
			AbstractList<?> NoteNavigationSet = NavigationBehaviorNoteNavigationObject.navigate(NoteNavigationObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NoteNavigationSet);
			int i;
			for (i = 0; i < NoteNavigationSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NoteNavigationSet.get(i));
				inContext.addContext(context);
				m10_2_1_2_1((IElement) NoteNavigationSet.get(i), i, NoteNavigationSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * One 'Texte' paragraph per collaboration subsection note, with text '$Content' and removal of
	 * empty paragraphs off.
	 */
	private void m10_2_1_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ParagraphNode = new NodeInstance();
			ParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ParagraphNode.setContext(activationContext);
			ParagraphNode.setParameter("text", "$Content");
			ParagraphNode.setParameter("paragraphStyle", "Texte");
			ParagraphNode.setParameter("characterStyle", "Policepardfaut");
			ParagraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior ParagraphBehavior = (IProductionBehavior) ParagraphNode.getNodeType().getNodeBehavior();
			ParagraphBehavior.beginProduction(ParagraphNode, inElement, inContextIndex, inContextCount, inContext);
			if (ParagraphBehavior.endProduction(ParagraphNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	

    /**
     * Spacer paragraph for collaboration subsections, with empty text in 'Normal'. A failure that
     * is not already a TemplateNodeException is wrapped as 10_2_1_3 after debug logging.
     */
    private void m10_2_1_3(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("removeEmptyParagraph", false);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("10_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Picture of the diagram in the current collaboration subsection, with an empty caption and
     * 'Normal' style.
     */
    private void m10_2_1_4(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            currNI.setContext(activationContext);
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("caption", "");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("10_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Same query as m10_1_2 (IStaticDiagram with outputStereotype 'collaboration'), now producing
     * subsections through m10_2_1. With one such diagram, it is passed as (0,1) regardless of how
     * many composite structure diagrams preceded it.
     */
    private void m10_3(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IStaticDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "collaboration");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m10_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("10_3", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Process collaboration diagrams for the BPMN section: m11_1 lists them, m11_2 writes a
     * subsection for each. m1_10 calls this before m12.
     */
    private void m11(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            m11_1(meElt, seIterIndex, seIterMax, currentContext);
            m11_2(meElt, seIterIndex, seIterMax, currentContext);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Bullet list for process collaboration diagram names, wrapping m11_1_1. It is begun and ended
     * even when no such diagram exists.
     */
    private void m11_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            currNI.setContext(activationContext);
            currNI.setParameter("start", true);
            currNI.setParameter("listStyle", "Bullet");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m11_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Finder for IBpmnProcessCollaborationDiagram, with IModelTree input, sorted, stereotype
     * settings 'None'. Each kept diagram is pushed onto the context while its list item is
     * written.
     */
    private void m11_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m11_1_1_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Bullet item for one process collaboration diagram, with the same list styles as the UML
     * diagram lists. It encloses the name reference.
     */
    private void m11_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Paragraphedeliste");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("listLevel", 0);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m11_1_1_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Name reference for the process collaboration diagram, from the literal '$Name', counted when
     * endProduction returns true.
     */
    private void m11_1_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "$Name");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Second process collaboration query, with the same settings as m11_1_1, feeding m11_2_1 with
     * each kept diagram and its filtered index and total.
     */
    private void m11_2(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m11_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * '[BPMN]: $Name' subsection with a bookmark. Unlike the UML subsections, removeEmptySection
     * is false and alternativeText is 'No BPMN diagrams'; how the section type uses that text is
     * up to it. The content order is m13 lines, notes, spacer, picture.
     */
    private void m11_2_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            currNI.setContext(activationContext);
            currNI.setBookmark(true);
            currNI.setParameter("startOnNewPage", true);
            currNI.setParameter("text", "[BPMN]: $Name");
            currNI.setParameter("removeEmptySection", false);
            currNI.setParameter("sectionStyle", "Titre n+1");
            currNI.setParameter("numbering", true);
            currNI.setParameter("showIcon", false);
            currNI.setParameter("alternativeText", "No BPMN diagrams");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m13(meElt, seIterIndex, seIterMax, currentContext);
            m11_2_1_2(meElt, seIterIndex, seIterMax, currentContext);
            m11_2_1_3(meElt, seIterIndex, seIterMax, currentContext);
            m11_2_1_4(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * 'description' note lookup for a process collaboration diagram, unsorted. Each kept note gets
     * its own context level and paragraph.
     */
    private void m11_2_1_2(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelElement.class);
            currNI.setOutputMetaclass(INote.class);
            currNI.setParameter("noteName", "description");
            currNI.setParameter("sort", false);
            currNI.setParameter("sequenceMode", true);
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m11_2_1_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * One 'Texte' paragraph per process collaboration note, with text '$Content'. Removal of empty
     * paragraphs is off.
     */
    private void m11_2_1_2_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "$Content");
            currNI.setParameter("paragraphStyle", "Texte");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("removeEmptyParagraph", false);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Empty 'Normal' spacer paragraph before the process collaboration picture, produced once per
     * diagram.
     */
    private void m11_2_1_3(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("removeEmptyParagraph", false);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * The process collaboration diagram's picture, with empty caption, last in its subsection.
     */
    private void m11_2_1_4(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            currNI.setContext(activationContext);
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("caption", "");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Sub-process diagrams, the second group in the BPMN section: m12_1 lists them and m12_2
     * writes their subsections. A non-template failure is reported as block 12.
     */
    private void m12(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            m12_1(meElt, seIterIndex, seIterMax, currentContext);
            m12_2(meElt, seIterIndex, seIterMax, currentContext);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Bullet list node for sub-process diagram names. It is separate from the list in m11_1, so
     * the BPMN section can hold two bullet lists.
     */
    private void m12_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            currNI.setContext(activationContext);
            currNI.setParameter("start", true);
            currNI.setParameter("listStyle", "Bullet");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m12_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Finder for IBpmnSubProcessDiagram under the current element, sorted, with 'None' for every
     * stereotype setting. Each kept diagram gets a pushed context and a list item.
     */
    private void m12_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnSubProcessDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m12_1_1_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Bullet item for one sub-process diagram, wrapping its name reference between begin and end.
     */
    private void m12_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Paragraphedeliste");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("listLevel", 0);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m12_1_1_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Sub-process diagram name reference from '$Name'. It receives the diagram and its position in
     * the filtered list.
     */
    private void m12_1_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "$Name");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Repeats the sub-process query, with the same settings as m12_1_1, so subsections match the
     * list order. Each kept diagram goes to m12_2_1.
     */
    private void m12_2(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnSubProcessDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m12_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_2", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * '[BPMN]: $Name' subsection for a sub-process diagram. It has the same text, style and
     * alternativeText 'No BPMN diagrams' as m11_2_1, with removeEmptySection false, but this node
     * sets no bookmark. The content order is m13 lines, notes, spacer, picture.
     */
    private void m12_2_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("text", "[BPMN]: $Name");
            sectionNode.setParameter("removeEmptySection", false);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("showIcon", false);
            sectionNode.setParameter("alternativeText", "No BPMN diagrams");
            IProductionBehavior ourBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            ourBehavior.beginProduction(sectionNode, t, currentIndex, maxIndex, context);
            m13(t, currentIndex, maxIndex, context);
            m12_2_1_2(t, currentIndex, maxIndex, context);
            m12_2_1_3(t, currentIndex, maxIndex, context);
            m12_2_1_4(t, currentIndex, maxIndex, context);
            if (ourBehavior.endProduction(sectionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the sub-process diagram's 'description' notes, unsorted. After filterNodoc, each note
     * is pushed, written by m12_2_1_2_1 and popped.
     */
    private void m12_2_1_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionNotesIterator = new NodeInstance();
            sectionNotesIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            sectionNotesIterator.setContext(activationContext);
            sectionNotesIterator.setInputMetaclass(IModelElement.class);
            sectionNotesIterator.setOutputMetaclass(INote.class);
            sectionNotesIterator.setParameter("noteName", "description");
            sectionNotesIterator.setParameter("sort", false);
            sectionNotesIterator.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) sectionNotesIterator.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(sectionNotesIterator, t, currentIndex, 
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i = 0; i < targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                m12_2_1_2_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one sub-process diagram note as a 'Texte' paragraph with '$Content', keeping it even
     * if empty.
     */
    private void m12_2_1_2_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionNoteUnwrap = new NodeInstance();
            sectionNoteUnwrap.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            sectionNoteUnwrap.setContext(activationContext);
            sectionNoteUnwrap.setParameter("text", "$Content");
            sectionNoteUnwrap.setParameter("paragraphStyle", "Texte");
            sectionNoteUnwrap.setParameter("characterStyle", "Policepardfaut");
            sectionNoteUnwrap.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) sectionNoteUnwrap.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNoteUnwrap, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(sectionNoteUnwrap, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Empty 'Normal' spacer paragraph placed after the sub-process diagram's notes.
     */
    private void m12_2_1_3(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionFiller = new NodeInstance();
            sectionFiller.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            sectionFiller.setContext(activationContext);
            sectionFiller.setParameter("text", "");
            sectionFiller.setParameter("paragraphStyle", "Normal");
            sectionFiller.setParameter("characterStyle", "Policepardfaut");
            sectionFiller.setParameter("removeEmptyParagraph", false);
            IProductionBehavior ourBehavior = (IProductionBehavior) sectionFiller.getNodeType().getNodeBehavior();
            ourBehavior.beginProduction(sectionFiller, t, currentIndex, maxIndex, context);
            if (ourBehavior.endProduction(sectionFiller, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Sub-process diagram picture with an empty caption, closing the subsection's content before
     * the section node ends.
     */
    private void m12_2_1_4(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionDiagram = new NodeInstance();
            sectionDiagram.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            sectionDiagram.setContext(activationContext);
            sectionDiagram.setParameter("paragraphStyle", "Normal");
            sectionDiagram.setParameter("caption", "");
            IProductionBehavior behavior = (IProductionBehavior) sectionDiagram.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionDiagram, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(sectionDiagram, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the header lines at the top of every diagram subsection: first one origin line per
     * origin element (m13_1), then the stereotype paragraph (m13_2). All eleven subsection
     * builders call it right after their section begins, passing the diagram as t.
     */
    private void m13(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            m13_1(t, currentIndex, maxIndex, context);
            m13_2(t, currentIndex, maxIndex, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * From the diagram, typed as an IAbstractDiagram, follows the relation named 'Origin' to
     * IModelElement, unsorted. Each origin element kept by filterNodoc is pushed as a context
     * level and gets one line from m13_1_1. A diagram with two origins gets two lines; with none,
     * it gets no line.
     */
    private void m13_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {

            NodeInstance traceIterator = new NodeInstance();
            traceIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            traceIterator.setContext(activationContext);
            traceIterator.setInputMetaclass(IAbstractDiagram.class);
            traceIterator.setOutputMetaclass(IModelElement.class);
            traceIterator.setParameter("sort", false);
            traceIterator.setParameter("outputStereotype", "None");
            traceIterator.setParameter("relation", "Origin");
            traceIterator.setParameter("sequenceMode", true);
            traceIterator.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) traceIterator.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(traceIterator, t, currentIndex, 
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i = 0; i < targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                m13_1_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * One 'Soustitre' paragraph per origin element. It opens with the text 'from $Class '
     * (trailing space) and is then filled by the owner path (m13_1_1_1), a dot (m13_1_1_2) and the
     * element's own name (m13_1_1_3). If Owner yields the direct owner, and nothing at the top, a
     * chain Root, P, E gives the path 'Root.P.E'.
     */
    private void m13_1_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sourceLabel = new NodeInstance();
            sourceLabel.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            sourceLabel.setContext(activationContext);
            sourceLabel.setParameter("text", "from $Class ");
            sourceLabel.setParameter("paragraphStyle", "Soustitre");                
            sourceLabel.setParameter("characterStyle", "Emphaseple");
            sourceLabel.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) sourceLabel.getNodeType().getNodeBehavior();
            behavior.beginProduction(sourceLabel, t, currentIndex, maxIndex, context);
            m13_1_1_1(t, currentIndex, maxIndex, context);
            m13_1_1_2(t, currentIndex, maxIndex, context);
            m13_1_1_3(t, currentIndex, maxIndex, context);
            if (behavior.endProduction(sourceLabel, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the owner path, outermost first. For each kept owner of t, it recurses into that
     * owner, then writes a dot if the owner itself has an owner, then the owner's name. The
     * recursion ends at a level with no kept owner, so a nodoc owner cuts the path: with Root, P
     * (nodoc), Q, E the line shows 'Q.E'. Every level pushes its own context before recursing and
     * pops after.
     */
    private void m13_1_1_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ownerWalker = new NodeInstance();
            ownerWalker.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ownerWalker.setContext(activationContext);
            ownerWalker.setInputMetaclass(IModelTree.class);
            ownerWalker.setOutputMetaclass(IModelTree.class);
            ownerWalker.setParameter("sort", false);
            ownerWalker.setParameter("outputStereotype", "None");
            ownerWalker.setParameter("relation", "Owner");
            ownerWalker.setParameter("sequenceMode", true);
            ownerWalker.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) ownerWalker.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(ownerWalker, t, currentIndex, 
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i = 0; i < targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                IElement ownerLevel = (IElement) targetElements.get(i);
                // Recurse first so the outermost owners are written before the inner ones
                m13_1_1_1(ownerLevel, i, targetElements.size(), context);
                m13_1_1_1_2(ownerLevel, i, targetElements.size(), context);
                m13_1_1_1_3(ownerLevel, i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Writes one '.' for each kept owner of t. In a single-owner chain that is one dot when t has
     * an owner and none at the top, which puts dots between names but not before the first.
     */
    private void m13_1_1_1_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance linkRepeater = new NodeInstance();
            linkRepeater.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            linkRepeater.setContext(activationContext);
            linkRepeater.setInputMetaclass(IModelTree.class);
            linkRepeater.setOutputMetaclass(IModelTree.class);
            linkRepeater.setParameter("sort", false);
            linkRepeater.setParameter("outputStereotype", "None");
            linkRepeater.setParameter("relation", "Owner");
            linkRepeater.setParameter("sequenceMode", true);
            linkRepeater.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) linkRepeater.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(linkRepeater, t, currentIndex,
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i=0; i< targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));                
                m13_1_1_1_2_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * A character run containing '.' in style 'Emphaseple', written once for each owner that
     * m13_1_1_1_2 found.
     */
    private void m13_1_1_1_2_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance linkSeparator = new NodeInstance();
            linkSeparator.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            linkSeparator.setContext(activationContext);
            linkSeparator.setParameter("text", ".");
            linkSeparator.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) linkSeparator.getNodeType().getNodeBehavior();
            behavior.beginProduction(linkSeparator, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(linkSeparator, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Writes the current owner level's name as an 'Emphaseple' character run inside the origin
     * paragraph, after the dot that m13_1_1_1_2 may have written.
     */
    private void m13_1_1_1_3(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ownerLabel = new NodeInstance();
            ownerLabel.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            ownerLabel.setContext(activationContext);
            ownerLabel.setParameter("text", "$Name");
            ownerLabel.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) ownerLabel.getNodeType().getNodeBehavior();
            behavior.beginProduction(ownerLabel, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(ownerLabel, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Same Owner query as m13_1_1_1_2, but applied to the origin element itself, so it supplies
     * the dot between the last owner's name and the element's name. An origin element with no kept
     * owner gets no dot, and its line is just 'from $Class ' and its name.
     */
    private void m13_1_1_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ownerDepthWalker = new NodeInstance();
            ownerDepthWalker.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ownerDepthWalker.setContext(activationContext);
            ownerDepthWalker.setInputMetaclass(IModelTree.class);
            ownerDepthWalker.setOutputMetaclass(IModelTree.class);
            ownerDepthWalker.setParameter("sort", false);
            ownerDepthWalker.setParameter("outputStereotype", "None");
            ownerDepthWalker.setParameter("relation", "Owner");
            ownerDepthWalker.setParameter("sequenceMode", true);
            ownerDepthWalker.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) ownerDepthWalker.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(ownerDepthWalker, t, currentIndex,
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i=0; i< targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                m13_1_1_2_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * The dot run before the origin element's name, in 'Emphaseple'. One is written for each owner
     * that m13_1_1_2 found.
     */
    private void m13_1_1_2_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance trailingDot = new NodeInstance();
            trailingDot.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            trailingDot.setContext(activationContext);
            trailingDot.setParameter("text", ".");
            trailingDot.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) trailingDot.getNodeType().getNodeBehavior();
            behavior.beginProduction(trailingDot, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(trailingDot, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the origin element's own name last on the line. t here is the origin element, since
     * m13_1_1 passes on its own argument, not an owner.
     */
    private void m13_1_1_3(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance finalNameCharacter = new NodeInstance();
            finalNameCharacter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            finalNameCharacter.setContext(activationContext);
            finalNameCharacter.setParameter("text", "$Name");
            finalNameCharacter.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) finalNameCharacter.getNodeType().getNodeBehavior();
            behavior.beginProduction(finalNameCharacter, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(finalNameCharacter, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * A 'Texte' paragraph with empty text that holds the stereotype list. It is the only paragraph
     * in this class with removeEmptyParagraph true, so a diagram without stereotypes asks the node
     * to drop it.
     */
    private void m13_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance extensionsSection = new NodeInstance();
            extensionsSection.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            extensionsSection.setContext(activationContext);
            extensionsSection.setParameter("text", "");
            extensionsSection.setParameter("paragraphStyle", "Texte");
            extensionsSection.setParameter("characterStyle", "Policepardfaut");
            extensionsSection.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) extensionsSection.getNodeType().getNodeBehavior();
            behavior.beginProduction(extensionsSection, t, currentIndex, maxIndex, context);
            m13_2_1(t, currentIndex, maxIndex, context);
            if (behavior.endProduction(extensionsSection, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * From the diagram, follows the relation named 'Extension' to IStereotype, unsorted.
     * filterNodoc removes only entries that are IModelElements stereotyped nodoc. Each stereotype
     * is pushed as a context level and passed to m13_2_1_1 with its index and total.
     */
    private void m13_2_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
           NodeInstance extensionWalker = new NodeInstance();
            extensionWalker.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            extensionWalker.setContext(activationContext);
            extensionWalker.setInputMetaclass(IAbstractDiagram.class);
            extensionWalker.setOutputMetaclass(IStereotype.class);
            extensionWalker.setParameter("sort", false);
            extensionWalker.setParameter("outputStereotype", "None");
            extensionWalker.setParameter("relation", "Extension");
            extensionWalker.setParameter("sequenceMode", true);
            extensionWalker.setParameter("inputStereotype", "None");
            
            INavigationBehavior behavior = (INavigationBehavior) extensionWalker.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(extensionWalker, t, currentIndex, 
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i=0; i< targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                m13_2_1_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Each stereotype gets its own CommaSeparatedList node with startSeparator 'Stereotypes: ',
     * separator ',' and endSeparator '', and with that stereotype's index and total. Two
     * stereotypes give two nodes with (0,2) and (1,2). How those positions choose the separators
     * is decided by the node type.
     */
    private void m13_2_1_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
           NodeInstance stereotypeListNode = new NodeInstance();
           stereotypeListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
           stereotypeListNode.setContext(activationContext);
           stereotypeListNode.setParameter("text", "");
           stereotypeListNode.setParameter("startSeparator", "Stereotypes: ");
           stereotypeListNode.setParameter("characterStyle", "Policepardfaut");
           stereotypeListNode.setParameter("separator", ",");
           stereotypeListNode.setParameter("endSeparator", "");

           IProductionBehavior behavior = (IProductionBehavior) stereotypeListNode.getNodeType().getNodeBehavior();
           behavior.beginProduction(stereotypeListNode, t, currentIndex, 
                   maxIndex, context);
           m13_2_1_1_1(t, currentIndex, maxIndex, context);
           if (behavior.endProduction(stereotypeListNode, context)) {
            activationContext.incrementProductionCount();
           }


        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * The stereotype's name as a 'Policepardfaut' character run, produced inside the
     * comma-separated list node that encloses it.
     */
    private void m13_2_1_1_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance stereotypeLabel = new NodeInstance();
            stereotypeLabel.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            stereotypeLabel.setContext(activationContext);
            stereotypeLabel.setParameter("text", "$Name");
            stereotypeLabel.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior behavior = (IProductionBehavior) stereotypeLabel.getNodeType().getNodeBehavior();
            behavior.beginProduction(stereotypeLabel, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(stereotypeLabel, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }
}
