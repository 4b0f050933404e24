/*
 * Builds a document from a model: for each selected package it writes an activities overview, then
 * a detailed chapter per activity covering notes, workflow diagrams, partitions, accepted and sent
 * signals, actions, object nodes and structured nodes. activate drives the run. It fills the
 * shared ActivationContext, begins a root node for each selected element, and hands that element
 * down a chain of private writer methods. Each writer builds a fresh NodeInstance of one of two
 * kinds: a production node whose beginProduction and endProduction bracket its children, or a
 * navigation node whose filtered results are looped over with an IterationContext added before and
 * removed after each child. All writers share the one ActivationContext and raise its production
 * count when endProduction returns true. Each writer re-wraps unexpected exceptions in a
 * TemplateNodeException whose id string follows its place in the call tree.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType;
import com.modelio.module.documentpublisher.nodes.production.ListNode.ListType;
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

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.ActivityDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.AcceptSignalAction;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.activityModel.ActivityPartition;
import org.modelio.metamodel.uml.behavior.activityModel.CallBehaviorAction;
import org.modelio.metamodel.uml.behavior.activityModel.CallOperationAction;
import org.modelio.metamodel.uml.behavior.activityModel.ObjectNode;
import org.modelio.metamodel.uml.behavior.activityModel.OpaqueAction;
import org.modelio.metamodel.uml.behavior.activityModel.SendSignalAction;
import org.modelio.metamodel.uml.behavior.activityModel.StructuredActivityNode;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Has no fields beyond the two finals set in the constructor; per-run state lives in
 * activationContext and in the IterationContext objects passed down the calls. The public methods
 * form the ITemplate surface. Each private writer stands for one node of the generated document,
 * and the calls between writers follow the document's nesting, so the call graph and the section
 * tree have the same shape.
 */
public class Process
		implements
			ITemplate {
	/**
	 * Every NodeInstance built in this class is bound to this one object through setContext. It
	 * holds the ten parameters added in the constructor, the Jython engine used for macros, and
	 * the production count that writers raise. activate stores the target format, mode, content
	 * and revisions here on every call, so those values always reflect the latest call.
	 */
	private final ActivationContext activationContext;

	/**
	 * Taken from the DocumentPublisherModule instance when the template is constructed. It is used
	 * for the start and end messages of activate and for every exception that a writer wraps.
	 */
	private final ILogService logger;

	/**
	 * Registers sixteen node types with the NodeManager, each wrapped in its own NodeInstance.
	 * Every class name later passed to setNodeTypeClass in this file names one of these types:
	 * root, section, paragraph, list, list item, reference, comma-separated list, table, table
	 * cell, diagram, smart finder, smart navigation and note navigation. It runs from the
	 * constructor before activationContext is created, and it runs again each time a Process is
	 * constructed.
	 */
	private void loadAllNodes() {
		NodeManager nodeManager = NodeManager.getInstance();
		List<INodeType> additionalNodes = new ArrayList<>();
		additionalNodes.add(new ReferenceType());
		additionalNodes.add(new TableCellType());
		additionalNodes.add(new ProcedureType());
		additionalNodes.add(new SectionType());
		additionalNodes.add(new CommaSeparatedListType());
		additionalNodes.add(new ListType());
		additionalNodes.add(new NodeCallType());
		additionalNodes.add(new DiagramType());
		additionalNodes.add(new SmartFinderType());
		additionalNodes.add(new DummyNodeType());
		additionalNodes.add(new TableType());
		additionalNodes.add(new NoteNavigationType());
		additionalNodes.add(new ListItemType());
		additionalNodes.add(new ParagraphType());
		additionalNodes.add(new SmartNavigationType());
		additionalNodes.add(new RootType());
		// The list exists only to drive this loop. Each type gets a new NodeInstance wrapper, and
		// nothing from the loop is kept on this object.
		for (INodeType node : additionalNodes) {
			nodeManager.registerNode(new NodeInstance(node));
		}
	}

	/**
	 * Filter tagged elements from element list.
	 * 
	 * @param list
	 *            the element list
	 */
	protected void filterNodoc(final List<? extends MObject> list) {
		// Loops over a snapshot copy so that removing from the caller's list inside the loop does
		// not disturb the iteration; removing from the list being iterated would throw
		// ConcurrentModificationException. Only ModelElement entries tagged nodoc under
		// ModelerModule are dropped, and any other MObject stays. The list is changed in place, so
		// callers must pass a list they are allowed to modify. For example, [A, B tagged, C]
		// becomes [A, C]. An element that appears twice and is tagged is removed twice, once per
		// entry in the copy. An empty list is left empty.
		for (MObject mObject : new ArrayList<>(list))
			if (mObject instanceof ModelElement
					&& ((ModelElement) mObject).isTagged(
							"ModelerModule",
							"nodoc"))
				list.remove(mObject);
	}

	/**
	 * Called at the start of every activate, so the macro script is evaluated again on each run. A
	 * null or empty script skips the engine entirely. The catch covers Exception, so a failure
	 * while reading or evaluating never reaches activate and nothing is logged. Generation then
	 * continues with whatever the engine already held.
	 */
	private void initJythonMacros() {
		try {
			String macros = loadMacroFile();
			if (macros != null && !macros.isEmpty()) {
				// The whole macro text goes to the engine in a single eval call, not line by line.
				activationContext.getJythonEngine().eval(macros);
			}
		} catch (final Exception e) {
			// Errors while loading macros are ignored.
		}
	}

	/**
	 * Returns the text of the resource /macros.py, or null when the resource does not exist.
	 * readLine strips each line terminator and the loop appends a newline after every line, so
	 * CRLF endings become LF and a non-empty result always ends with a newline. For example, lines
	 * x=1 and y=2 become "x=1\ny=2\n". An empty resource yields the empty string, which the caller
	 * skips. No charset is passed to InputStreamReader, so the platform default is used for
	 * decoding.
	 */
	private String loadMacroFile() throws IOException {
		// With a leading slash, getResourceAsStream resolves the name from the classpath root
		// instead of from this class's package. It returns null rather than throwing when nothing
		// is found.
		InputStream io = this.getClass().getResourceAsStream("/macros.py");
		if (io != null) {
			StringBuilder sb = new StringBuilder();
			// Closing the BufferedReader through try-with-resources also closes the wrapped
			// InputStreamReader and the resource stream. An IOException while reading still passes
			// out of this method to initJythonMacros.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(
					io))) {
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
					sb.append("\n");
				}
			}
			return sb.toString();
		}
		return null;
	}

	public Process() {
		loadAllNodes();
		// The logger comes through the module singleton's context, so construction depends on that
		// module and its context being reachable at this point. If this chain throws,
		// activationContext is never assigned and no template object is created.
		logger = DocumentPublisherModule.getInstance().getModuleContext()
				.getLogService();
		activationContext = new ActivationContext();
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
				"Document company", "Example Company"));
		activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));
		// TOC Depth is stored as the string 3, not as a number, like every other value here.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	/**
	 * Returns the field itself, not a copy. Changes a caller makes through it are therefore seen
	 * by every writer in the next activate.
	 */
	@Override
	public ActivationContext getActivationContext() {
		return activationContext;
	}

	/**
	 * Delegates the lookup by key to the context. This method adds no handling of its own for a
	 * key that was never added.
	 */
	@Override
	public TemplateParameter getParameter(String key) {
		return activationContext.getParameter(key);
	}

	/**
	 * Returns whatever list the context keeps. Unless more were added through the context, it
	 * holds the ten parameters added in the constructor.
	 */
	@Override
	public List<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Builds four lines joined by a lone carriage return: where the template applies, the stage, a
	 * blank line, then a one-sentence summary. The root node in activate receives the same wording
	 * joined with CRLF instead, under the parameter key description.
	 */
	@Override
	public String getTemplateDescription() {
		String description = "";
		description += "Applies to: Packages" + "\r";
		description += "When: Analysis stage." + "\r";
		description += "" + "\r";
		description += "Catalog of all processes presenting their detailed content.";
		return description;
	}

	/**
	 * Returns the same string used as the second argument of every TemplateNodeException thrown in
	 * this class.
	 */
	@Override
	public String getTemplateName() {
		return "Process";
	}

	/**
	 * Writes the whole document in one pass over selectionList and returns true whenever no
	 * exception escapes; every failure is thrown, never returned as false. baseFile, targetFile
	 * and titleDepth go only to the root node and the iteration contexts. target, mode,
	 * documentContent and revisions go into the shared context before any node is built. Example
	 * with three selected packages: the root begins three times with index 0, 1, 2 and count 3,
	 * writeContent follows each begin, and endProduction runs once after the loop. With an empty
	 * selection the loop is skipped, but endProduction still runs.
	 */
	@Override
	public boolean activate(String baseFile, String targetFile,
			List<ModelElement> selectionList, GenerationMode mode,
			Target target, int titleDepth,
			List<DocumentContent> documentContent, List<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException {
		// The start time comes from Calendar. The matching completion message further down is
		// reached only when nothing was thrown.
		logger.info("Process activated at " + Calendar.getInstance().getTime());

		// Runs outside the try block. initJythonMacros catches everything itself, so this call
		// never throws out of activate.
		initJythonMacros();
		try {
			// The context is filled before any node exists because every node built afterwards,
			// including the root, is bound to this same context through setContext.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);
			// The root is selected by a class-name string that matches the RootType registered in
			// loadAllNodes. Its behavior is cast to RootBehavior below, so the string and the cast
			// must stay in step.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			nodeInstance.setContext(activationContext);
			// baseFile and targetFile first get empty strings here. They are set again further
			// down from the method arguments.
			nodeInstance.setParameter("baseFile", "");
			nodeInstance.setParameter("modificationDate",
					"Tue Jun 09 16:57:35 CEST 2015");
			nodeInstance.setParameter("releaseNotes", "");
			// The templateparameters value is an opaque string literal passed through as it
			// stands. It is not built from the parameters added in the constructor, so editing
			// those does not change this string.
			nodeInstance
					.setParameter(
							"templateparameters",
							"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			nodeInstance.setParameter("targetFile", "");
			nodeInstance
					.setParameter(
							"description",
							"Applies to: Packages\r\nWhen: Analysis stage.\r\n\r\nCatalog of all processes presenting their detailed content.");
			nodeInstance.setParameter("creationDate",
					"Thu May 15 15:30:22 CEST 2008");
			nodeInstance.setParameter("version", "");
			// These two calls reuse keys that were given empty strings earlier, this time with the
			// file paths the caller passed to activate.
			nodeInstance.setParameter("targetFile", targetFile);
			nodeInstance.setParameter("baseFile", baseFile);

			// size is read once before the loop. A null selectionList throws NullPointerException
			// here, which the generic catch below logs and rethrows as a TemplateNodeException
			// with id 1.
			int size = selectionList.size();
			// The root behavior is fetched once and reused for every selected element and for the
			// single final endProduction.
			RootBehavior nodeBehavior = (RootBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			for (int i = 0; i < size; i++) {
				// Each selected element gets a fresh top-level IterationContext built around it.
				// The nested writers do not create new top-level contexts; they add to and remove
				// from this one.
				final IterationContext iterationContext = new IterationContext(
						selectionList.get(i));
				// selectionList.get(i) is read a second time here. Both reads return the element
				// at index i, so the context and mObject refer to the same element.
				MObject mObject = selectionList.get(i);
				// Stores the caller's titleDepth in this element's context under the key
				// titleLevel. Nothing else in this class reads it back.
				iterationContext.setParameter("titleLevel", titleDepth);

				// Each beginProduction on the root is followed at once by the content for that
				// element. The root is not ended between elements, only once after the loop.
				nodeBehavior.beginProduction(nodeInstance, mObject, i, size,
						iterationContext);
				writeContent(mObject, i, size, iterationContext);
			}

			// Ends the root once for the whole selection. It passes a null iteration context
			// because the per-element contexts were local to the loop. The production count rises
			// only when endProduction returns true.
			if (nodeBehavior.endProduction(nodeInstance, null))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			// TemplateNodeExceptions from deeper writers are rethrown untouched, so their specific
			// ids reach the caller. Only other exceptions are logged and wrapped with id 1 and the
			// localized message, which means each failure is logged once, where it first surfaced.
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "Process",
					e.getLocalizedMessage());
		}
		// Reached only on success. A thrown exception skips this message, and the method does not
		// return false on any path.
		logger.info("Process completed at" + Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Writes the two top-level parts for one selected element, the activities overview first and
	 * the activity descriptions second; swapping the calls swaps their order in the document. It
	 * reuses id 1 from activate, so a failure wrapped here has the same id as one wrapped directly
	 * in activate. Failures from inside the two parts arrive already wrapped, with ids starting
	 * 1_1, 1_2 or 2, and pass through unchanged.
	 */
	private void writeContent(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			writeActivitiesOverview(mObject, iteration, iterationCount,
					iterationContext);
			writeActivityDescription(mObject, iteration, iterationCount,
					iterationContext);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Section node for the overview part: numbered, style Titre n, and the only section in this
	 * class with startOnNewPage true, so each selected element's output opens on a new page. Its
	 * two children run between beginProduction and endProduction, the intro paragraph first and
	 * the bullet list second. removeEmptySection is true here, as on every section in this class.
	 * Wrapped failures carry id 1_1.
	 */
	private void writeActivitiesOverview(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Activities overview");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			// The cast assumes the section type's behavior implements IProductionBehavior. Every
			// production writer below makes the same cast for its own node type, and a mismatch
			// would surface as a ClassCastException that gets wrapped under this writer's id.
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeOverviewParagraph(mObject, iteration, iterationCount,
					iterationContext);
			writeOverviewList(mObject, iteration, iterationCount,
					iterationContext);
			// endProduction runs after all children so the section closes around their output. A
			// false result leaves the shared count unchanged and does not fail the run.
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			// Rethrowing untouched keeps inner ids such as 1_1_2_1 visible to activate. Without
			// this clause, the handler for Exception below would re-wrap the error under 1_1 and
			// the inner id would be lost.
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Container paragraph with empty text and removeEmptyParagraph true. Its content comes only
	 * from writeOverviewActivities, which runs between this paragraph's begin and end. Wrapped
	 * failures carry id 1_1_1.
	 */
	private void writeOverviewParagraph(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeOverviewActivities(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds Activity results from the selected element through a SmartFinder node declared with a
	 * ModelTree input. The same finder setup appears again in writeOverviewListActivities and
	 * writeActivityDescriptions, so each of the three runs its own navigation and filters its own
	 * list. sort is false, so results are used in the order navigate returns them. Id 1_1_1_1.
	 */
	private void writeOverviewActivities(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			// navigate receives the caller's mObject, iteration and count. The loop below instead
			// passes each result's own index and the size of the filtered list.
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			// Filtering comes before the loop because both the loop bound and each child's count
			// use the filtered size. For example, five activities with one tagged nodoc give four
			// calls, with indexes 0 to 3 and count 4.
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				// Each result's IterationContext is added just before its child writer runs and
				// removed just after. Every child therefore sees only its own element added on top
				// of the caller's context, and later siblings do not inherit it.
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeOverviewActivity(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Produces one comma-separated-list node per activity. The intro sentence is the
	 * startSeparator, while text, separator and endSeparator are empty. Between calls for one
	 * package, only mObject, the activity's index and the filtered count change. Id 1_1_1_1_1.
	 */
	private void writeOverviewActivity(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance
					.setParameter("startSeparator",
							"This section resumes activities defined in the model.");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("endSeparator", "");
			nodeInstance.setParameter("separator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Bullet list node, with the start parameter set to true. The list begins before
	 * writeOverviewListActivities and ends after it, so every item from that call falls between
	 * the list's begin and end. Id 1_1_2.
	 */
	private void writeOverviewList(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("listStyle", "Bullet");
			nodeInstance.setParameter("start", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeOverviewListActivities(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the activity search of writeOverviewActivities with identical settings, this time to
	 * produce list items. The paragraph and the list each filter their own result list, so they
	 * cover the same activities whenever navigate returns the same results twice. For example, A,
	 * B tagged nodoc and C give items for A at index 0 of 2 and C at index 1 of 2. Id 1_1_2_1.
	 */
	private void writeOverviewListActivities(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeOverviewListItem(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * List item at listLevel 0 with empty text, style Texte. Its visible content is the reference
	 * written by writeOverviewListItemName between this item's begin and end. Id 1_1_2_1_1.
	 */
	private void writeOverviewListItem(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("listLevel", 0);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeOverviewListItemName(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Reference node whose whole text is the $Name token. It has no children, so end follows begin
	 * directly. Id 1_1_2_1_1_1, the deepest id under the overview part.
	 */
	private void writeOverviewListItemName(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_2_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Second top-level section for a selected element: numbered, style Titre n, titled Activity
	 * description. Unlike the overview, it does not start a new page. Everything about individual
	 * activities is written beneath it through writeActivityDescriptions. Id 1_2.
	 */
	private void writeActivityDescription(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Activity description");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeActivityDescriptions(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Third search for activities with the same finder setup. Each filtered activity gets its own
	 * full chapter through writeActivityDetails. For example, the chapter for the second of three
	 * activities runs with iteration 1 and count 3, and everything inside it receives those
	 * values. Id 1_2_1.
	 */
	private void writeActivityDescriptions(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeActivityDetails(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Thin wrapper around writeActivitySection whose only work is the error boundary. Its id 2
	 * starts a second id family: failures inside an activity chapter carry ids starting 2_1, even
	 * though this wrapper is called from under 1_2_1.
	 */
	private void writeActivityDetails(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			writeActivitySection(mObject, iteration, iterationCount,
					iterationContext);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Bookmarked, numbered section titled with the [Activity]: prefix and the $Name token, style
	 * Titre n+1. Its eight children run in a fixed order between begin and end, and each child's
	 * id is 2_1_ followed by its position: description notes 1, workflow 2, responsibilities 3,
	 * incoming events 4, outgoing events 5, actions 6, nodes 7, structured nodes 8. Reordering the
	 * calls changes the chapter's order but not the ids.
	 */
	private void writeActivitySection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// setBookmark(true) is called on no other node in this class.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "[Activity]: $Name");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeDescriptionNotes(mObject, iteration, iterationCount,
					iterationContext);
			writeWorkflowSection(mObject, iteration, iterationCount,
					iterationContext);
			writeResponsibilitiesSection(mObject, iteration, iterationCount,
					iterationContext);
			writeIncomingEventsSection(mObject, iteration, iterationCount,
					iterationContext);
			writeOutgoingEventsSection(mObject, iteration, iterationCount,
					iterationContext);
			writeActionsSection(mObject, iteration, iterationCount,
					iterationContext);
			writeNodesSection(mObject, iteration, iterationCount,
					iterationContext);
			writeStructuredNodesSection(mObject, iteration, iterationCount,
					iterationContext);
			// The chapter ends only after all eight children have written their output, so each of
			// them appears inside this section.
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			// Keeps ids such as 2_1_8_2_1_3_1 intact on their way up through writeActivityDetails
			// and on to activate.
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Note navigation from the activity to its notes named description, with a ModelElement input
	 * and a Note output. Each found note becomes one paragraph, so an activity with two
	 * description notes gets two paragraphs under its heading, before the workflow section.
	 * filterNodoc runs here as well and removes only results that are ModelElements tagged nodoc.
	 * Id 2_1_1.
	 */
	private void writeDescriptionNotes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			// The index and count passed below describe the notes of this one activity. For
			// example, the first note of two gets 0 and 2, whatever the activity's own position
			// was.
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeDescriptionNote(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Body paragraph, style Texte, whose text is the $Content token, with removeEmptyParagraph
	 * false, unlike the container paragraphs. It has no children. Id 2_1_1_1.
	 */
	private void writeDescriptionNote(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Numbered subsection at style Titre n+1, titled Activity workflow. Its only child lists the
	 * activity's diagrams together with their notes. Id 2_1_2.
	 */
	private void writeWorkflowSection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Activity workflow");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeWorkflowDiagrams(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Smart navigation from the Activity along the Product relation to ActivityDiagram results.
	 * For each diagram it writes the diagram's own description notes first and the diagram second,
	 * both under the same added context; swapping the two calls would put the text after the
	 * picture. Both children receive the same index and size. Id 2_1_2_1.
	 */
	private void writeWorkflowDiagrams(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(ActivityDiagram.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("relation", "Product");

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				// The diagram is fetched once and passed to both children, so the notes and the
				// picture always refer to the same diagram.
				MObject navigatedObject = navigatedObjects.get(i);
				writeWorkflowDiagramNotes(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeWorkflowDiagram(navigatedObject, i, navigatedObjects.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the same note lookup as for activities, but its input here is the diagram. It therefore
	 * yields notes attached to the diagram, not to the activity. Id 2_1_2_1_1.
	 */
	private void writeWorkflowDiagramNotes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeWorkflowDiagramNote(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * One body paragraph per diagram note, with the same settings as writeDescriptionNote. Only
	 * the id 2_1_2_1_1_1 tells the two apart in an error.
	 */
	private void writeWorkflowDiagramNote(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Diagram node for one ActivityDiagram. The mapping parameter is a Python function getMapping
	 * that returns the element it is given, unchanged, and isMapSpecified is false. The resizing
	 * policy is DOCUMENT, the caption is ': ' followed by the $Name token, and hasProduced starts
	 * false. There are no children. Id 2_1_2_1_2.
	 */
	private void writeWorkflowDiagram(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance
					.setParameter(
							"mapping",
							"# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
			nodeInstance.setParameter("isMapSpecified", false);
			nodeInstance.setParameter("caption", ": $Name");
			nodeInstance.setParameter("hasProduced", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Numbered Responsibilities subsection using style Titre n, where the activity and workflow
	 * sections use Titre n+1. It writes an intro paragraph and then a two-column table. Both walk
	 * the OwnedGroup partitions, each with its own navigation. Id 2_1_3.
	 */
	private void writeResponsibilitiesSection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Responsibilities");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeResponsibilitiesParagraph(mObject, iteration, iterationCount,
					iterationContext);
			writeResponsibilitiesTable(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Empty container paragraph with removeEmptyParagraph true. Its content comes from one
	 * comma-list node per partition. Id 2_1_3_1.
	 */
	private void writeResponsibilitiesParagraph(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeResponsibilityPartitions(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Smart navigation from the activity along OwnedGroup to ActivityPartition results. After
	 * nodoc filtering, each partition produces one comma-list node with the responsibilities intro
	 * sentence. For example, partitions Sales, Billing and Shipping, none tagged, produce three
	 * list nodes with iteration 0, 1, 2 and count 3. Id 2_1_3_1_1.
	 */
	private void writeResponsibilityPartitions(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(ActivityPartition.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("relation", "OwnedGroup");

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeResponsibilityPartitionList(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-list node whose startSeparator is the responsibilities sentence that points to the
	 * table below. Text and both separators are empty. It receives the partition, its index and
	 * the partition count from the caller. Id 2_1_3_1_1_1.
	 */
	private void writeResponsibilityPartitionList(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance
					.setParameter(
							"startSeparator",
							"This section enumerates the responsibilities involved in the process (see the table below).");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("endSeparator", "");
			nodeInstance.setParameter("separator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Table node whose header titles are Responsibility in headerTitle0 and Description in
	 * headerTitle1. nbLines is 2, the same as the number of non-empty titles. horizontal and
	 * tableWithHeader are true, header alignment is CENTER and table alignment is BOTH. Rows come
	 * from writeResponsibilityPartitionRows, which runs between begin and end. Id 2_1_3_2.
	 */
	private void writeResponsibilitiesTable(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("caption", "");
			// Keys headerTitle0 through headerTitle49 are all assigned below, fifty in total, out
			// of numeric order. Only the two noted above get text; every other key is an empty
			// string.
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle47", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle1", "Description");
			nodeInstance.setParameter("headerTitle0", "Responsibility");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeResponsibilityPartitionRows(mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the OwnedGroup partitions again, this time to fill table rows: for each partition, a
	 * name cell in column 0, then one column-1 cell per description note. For example, Sales with
	 * one note gives a name cell and one description cell, Billing with none gives only its name
	 * cell, and a partition with two notes gives two column-1 cells. Id 2_1_3_2_1.
	 */
	private void writeResponsibilityPartitionRows(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(ActivityPartition.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("relation", "OwnedGroup");

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				// One partition object is fetched and shared by the name cell and the description
				// lookup, both under the context added just above.
				MObject navigatedObject = navigatedObjects.get(i);
				writeResponsibilityNameCell(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeResponsibilityDescriptionRows(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Table cell at columnIndex 0, under the Responsibility title, with the $Name token as text.
	 * It uses LEFT alignment, paragraph style Normal and insertionEnabled true. Id 2_1_3_2_1_1.
	 */
	private void writeResponsibilityNameCell(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Note lookup on one partition, producing a column-1 cell for each description note. The loop
	 * index restarts at 0 for every partition, and the count is that partition's filtered note
	 * count, not the number of partitions. Id 2_1_3_2_1_2.
	 */
	private void writeResponsibilityDescriptionRows(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeResponsibilityDescriptionCell(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_2_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-1 cell, under the Description title, holding the $Content token of one note. Its id
	 * 2_1_3_2_1_2_1 has seven parts, the most of any id in this class, a depth it shares with the
	 * other description cells.
	 */
	private void writeResponsibilityDescriptionCell(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 1);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_2_1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Numbered Incoming Events subsection at style Titre n, built like Responsibilities: first an
	 * intro paragraph, then a Name and Description table, both driven by AcceptSignalAction
	 * results. Id 2_1_4.
	 */
	private void writeIncomingEventsSection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Incoming Events");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeIncomingEventsParagraph(mObject, iteration, iterationCount,
					iterationContext);
			writeIncomingEventsTable(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Empty removable container paragraph around the comma-list nodes for accepted signals. Id
	 * 2_1_4_1.
	 */
	private void writeIncomingEventsParagraph(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeIncomingEventAccepts(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * SmartFinder with an Activity input and an AcceptSignalAction output; only these metaclasses
	 * differ from the activity searches. Each filtered action yields one comma-list node. Id
	 * 2_1_4_1_1.
	 */
	private void writeIncomingEventAccepts(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(AcceptSignalAction.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeIncomingEventList(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-list node with the incoming-events sentence as its startSeparator. For each action it
	 * is given the action, its index and the action count. Id 2_1_4_1_1_1.
	 */
	private void writeIncomingEventList(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance
					.setParameter(
							"startSeparator",
							"This section describes the incoming events occurred in the process.");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("endSeparator", "");
			nodeInstance.setParameter("separator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Two-column table for accepted signal actions with nbLines 2. It has the same settings as the
	 * responsibilities table, except that headerTitle0 is Name. Id 2_1_4_2.
	 */
	private void writeIncomingEventsTable(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("caption", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle47", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle1", "Description");
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeIncomingEventRows(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Second AcceptSignalAction search, this one filling rows. For each action it writes the name
	 * cell first, then the description cells from the action's notes, with the action's context
	 * added across both calls. Id 2_1_4_2_1.
	 */
	private void writeIncomingEventRows(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(AcceptSignalAction.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				MObject navigatedObject = navigatedObjects.get(i);
				writeIncomingEventNameCell(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeIncomingEventDescriptions(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-0 name cell for an accepted signal action, with the same settings as the
	 * responsibility name cell. Id 2_1_4_2_1_1.
	 */
	private void writeIncomingEventNameCell(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of one accepted signal action, each turned into a column-1 cell. An action
	 * without such notes gets no column-1 cell from this call. Id 2_1_4_2_1_2.
	 */
	private void writeIncomingEventDescriptions(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeIncomingEventDescriptionCell(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_2_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-1 cell whose text is the note's $Content token. Id 2_1_4_2_1_2_1.
	 */
	private void writeIncomingEventDescriptionCell(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 1);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_4_2_1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Numbered Outgoing Events subsection at style Titre n. It has the same structure as the
	 * incoming subsection, with SendSignalAction in place of AcceptSignalAction. Id 2_1_5.
	 */
	private void writeOutgoingEventsSection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Outgoing Events");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeOutgoingEventsParagraph(mObject, iteration, iterationCount,
					iterationContext);
			writeOutgoingEventsTable(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Removable container paragraph around the send-signal comma lists. Id 2_1_5_1.
	 */
	private void writeOutgoingEventsParagraph(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeOutgoingEventSends(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds SendSignalAction results from the activity and writes one comma-list node per filtered
	 * action. Id 2_1_5_1_1.
	 */
	private void writeOutgoingEventSends(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(SendSignalAction.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeOutgoingEventList(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-list node with the outgoing-events sentence; text and separators are empty, as in the
	 * other intro lists. Id 2_1_5_1_1_1.
	 */
	private void writeOutgoingEventList(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance
					.setParameter(
							"startSeparator",
							"This section describes the outgoing events occurred in the process.");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("endSeparator", "");
			nodeInstance.setParameter("separator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Name and Description table for sent signals, with nbLines 2 and the same fifty header keys
	 * as the other two-column tables. Id 2_1_5_2.
	 */
	private void writeOutgoingEventsTable(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("caption", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle47", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle1", "Description");
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeOutgoingEventRows(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Row writer for sent signals: for each filtered action, a column-0 name cell followed by its
	 * column-1 description cells. Id 2_1_5_2_1.
	 */
	private void writeOutgoingEventRows(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(SendSignalAction.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				MObject navigatedObject = navigatedObjects.get(i);
				writeOutgoingEventNameCell(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeOutgoingEventDescriptions(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-0 name cell for a send-signal action. Id 2_1_5_2_1_1.
	 */
	private void writeOutgoingEventNameCell(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of one send-signal action, with the index restarting at 0 for each action.
	 * Id 2_1_5_2_1_2.
	 */
	private void writeOutgoingEventDescriptions(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeOutgoingEventDescriptionCell(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_2_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-1 cell holding one note's $Content token. Id 2_1_5_2_1_2_1.
	 */
	private void writeOutgoingEventDescriptionCell(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 1);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_5_2_1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Numbered Actions subsection at style Titre n with three children in a fixed order: opaque
	 * actions, call-behavior actions, call-operation actions. It has no intro paragraph and no
	 * table. Instead, each action is written as a subtitle paragraph followed by its notes. Id
	 * 2_1_6.
	 */
	private void writeActionsSection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Actions");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeActionsOpaque(mObject, iteration, iterationCount,
					iterationContext);
			writeCallBehaviorActions(mObject, iteration, iterationCount,
					iterationContext);
			writeCallOperationActions(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds OpaqueAction results from the activity. For each one it writes the name paragraph and
	 * then the description notes, under a single added context. Id 2_1_6_1.
	 */
	private void writeActionsOpaque(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(OpaqueAction.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				MObject navigatedObject = navigatedObjects.get(i);
				writeActionName(navigatedObject, i, navigatedObjects.size(),
						iterationContext);
				writeActionNotes(navigatedObject, i, navigatedObjects.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Name paragraph in style Soustitre with the $Name token and removeEmptyParagraph false. The
	 * same setup is used for call-behavior and call-operation actions. Id 2_1_6_1_1.
	 */
	private void writeActionName(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of one opaque action, each written as a Texte paragraph after the
	 * subtitle. Id 2_1_6_1_2.
	 */
	private void writeActionNotes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeActionNote(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Body paragraph for one action note. Id 2_1_6_1_2_1.
	 */
	private void writeActionNote(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds CallBehaviorAction results. For each one it writes three things in order: the name,
	 * the notes, and a sentence for each behavior it calls. For example, an action with one note
	 * that calls one behavior yields a subtitle, a note paragraph, then the calls sentence. Id
	 * 2_1_6_2.
	 */
	private void writeCallBehaviorActions(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(CallBehaviorAction.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				MObject navigatedObject = navigatedObjects.get(i);
				writeCallBehaviorActionName(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeCallBehaviorActionNotes(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeCalledActivities(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Subtitle paragraph for a call-behavior action, with the same settings as writeActionName. Id
	 * 2_1_6_2_1.
	 */
	private void writeCallBehaviorActionName(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of one call-behavior action. Id 2_1_6_2_2.
	 */
	private void writeCallBehaviorActionNotes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeCallBehaviorActionNote(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_2_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Body paragraph for one of those notes. Id 2_1_6_2_2_1.
	 */
	private void writeCallBehaviorActionNote(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_2_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Smart navigation from the CallBehaviorAction along the Called relation, with Behavior as the
	 * output metaclass. Each filtered result gets one sentence paragraph, and no result means no
	 * sentence. Id 2_1_6_2_3.
	 */
	private void writeCalledActivities(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(CallBehaviorAction.class);
			nodeInstance.setOutputMetaclass(Behavior.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("relation", "Called");

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeCalledActivity(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_2_3", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph whose fixed sentence embeds the $Name token of the called behavior, with
	 * removeEmptyParagraph false. Id 2_1_6_2_3_1.
	 */
	private void writeCalledActivity(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance
					.setParameter(
							"text",
							"This action calls the $Name activity. See the description of this activity for more details.");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_2_3_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds CallOperationAction results and writes the name and notes for each, the same as for
	 * opaque actions, with no sentence about a called element. Id 2_1_6_3.
	 */
	private void writeCallOperationActions(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(CallOperationAction.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				MObject navigatedObject = navigatedObjects.get(i);
				writeCallOperationActionName(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeCallOperationActionNotes(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_3", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Subtitle paragraph for a call-operation action. Id 2_1_6_3_1.
	 */
	private void writeCallOperationActionName(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_3_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of one call-operation action. Id 2_1_6_3_2.
	 */
	private void writeCallOperationActionNotes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeCallOperationActionNote(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_3_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Body paragraph for one of those notes. Id 2_1_6_3_2_1.
	 */
	private void writeCallOperationActionNote(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_6_3_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Numbered Nodes subsection at style Titre n: first an intro paragraph, then a Name and
	 * Description table, both built from ObjectNode results. Id 2_1_7.
	 */
	private void writeNodesSection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Nodes");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeNodesParagraph(mObject, iteration, iterationCount,
					iterationContext);
			writeNodesTable(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Removable container paragraph for the object-node intro lists. Id 2_1_7_1.
	 */
	private void writeNodesParagraph(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeObjectNodes(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds ObjectNode results from the activity and writes one comma-list node per filtered
	 * result. Id 2_1_7_1_1.
	 */
	private void writeObjectNodes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(ObjectNode.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeObjectNodeList(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-list node with the nodes sentence as its startSeparator. Id 2_1_7_1_1_1.
	 */
	private void writeObjectNodeList(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance
					.setParameter("startSeparator",
							"This section details nodes involved in the activity workflow.");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("endSeparator", "");
			nodeInstance.setParameter("separator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Two-column Name and Description table for object nodes, with nbLines 2. Id 2_1_7_2.
	 */
	private void writeNodesTable(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("caption", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle47", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle1", "Description");
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeObjectNodeRows(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Second ObjectNode search, filling rows: for each node, a name cell, then one description
	 * cell per note. Id 2_1_7_2_1.
	 */
	private void writeObjectNodeRows(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(ObjectNode.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				MObject navigatedObject = navigatedObjects.get(i);
				writeObjectNodeNameCell(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeObjectNodeDescriptions(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-0 name cell for one object node. Id 2_1_7_2_1_1.
	 */
	private void writeObjectNodeNameCell(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of one object node. Id 2_1_7_2_1_2.
	 */
	private void writeObjectNodeDescriptions(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeObjectNodeDescriptionCell(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_2_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-1 cell with the note's $Content token. Its characterStyle is None, whereas most other
	 * cells here use Policepardfaut; the structured-node note cell also uses None. Id
	 * 2_1_7_2_1_2_1.
	 */
	private void writeObjectNodeDescriptionCell(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_7_2_1_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Last child of the activity chapter: a numbered Structured Activity Nodes subsection at style
	 * Titre n, with an intro paragraph followed by a three-column table. Id 2_1_8.
	 */
	private void writeStructuredNodesSection(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("text", "Structured Activity Nodes");
			nodeInstance.setParameter("alternativeText", "");
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("showIcon", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeStructuredNodesParagraph(mObject, iteration, iterationCount,
					iterationContext);
			writeStructuredNodesTable(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Removable container paragraph for the structured-node intro lists. Id 2_1_8_1.
	 */
	private void writeStructuredNodesParagraph(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeStructuredActivityNodes(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds StructuredActivityNode results from the activity for the intro comma lists. Id
	 * 2_1_8_1_1.
	 */
	private void writeStructuredActivityNodes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(StructuredActivityNode.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeStructuredActivityNodeList(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-list node with the structured-nodes sentence as its startSeparator. Id 2_1_8_1_1_1.
	 */
	private void writeStructuredActivityNodeList(MObject mObject,
			int iteration, int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance
					.setParameter(
							"startSeparator",
							"This section details structured activity nodes involved in the activity workflow.");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("endSeparator", "");
			nodeInstance.setParameter("separator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_1_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Three-column table with Name, Kind and Description in headerTitle0 to headerTitle2, and
	 * nbLines 3 instead of the 2 used by the other tables. Id 2_1_8_2.
	 */
	private void writeStructuredNodesTable(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("caption", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("nbLines", 3);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle47", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle2", "Description");
			nodeInstance.setParameter("headerTitle1", "Kind");
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			writeStructuredNodeRows(mObject, iteration, iterationCount,
					iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * For each filtered structured node, writes the column-0 name, the column-1 kind, then one
	 * column-2 cell per description note, in that order and under a single added context. For
	 * example, a node with two notes produces cells in columns 0, 1, 2 and 2. Id 2_1_8_2_1.
	 */
	private void writeStructuredNodeRows(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(StructuredActivityNode.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				MObject navigatedObject = navigatedObjects.get(i);
				writeStructuredNodeNameCell(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeStructuredNodeKindCell(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				writeStructuredNodeNotes(navigatedObject, i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_2_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-0 name cell for one structured node. Id 2_1_8_2_1_1.
	 */
	private void writeStructuredNodeNameCell(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_2_1_1", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Kind cell at columnIndex 1, under the Kind title, whose text is the $Class token. Id
	 * 2_1_8_2_1_2.
	 */
	private void writeStructuredNodeKindCell(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 1);
			nodeInstance.setParameter("text", "$Class");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_2_1_2", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Notes of one structured node, each becoming a column-2 cell. Its id ends in 3 because it is
	 * the third child for each row, after name (1) and kind (2). Id 2_1_8_2_1_3.
	 */
	private void writeStructuredNodeNotes(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);

			INavigationBehavior nodeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			List<MObject> navigatedObjects = nodeBehavior.navigate(
					nodeInstance, mObject, iteration, iterationCount,
					iterationContext);
			filterNodoc(navigatedObjects);
			for (int i = 0; i < navigatedObjects.size(); i++) {
				iterationContext.addContext(new IterationContext(navigatedObjects
						.get(i)));
				writeStructuredNodeNoteCell(navigatedObjects.get(i), i,
						navigatedObjects.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_2_1_3", "Process",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Column-2 cell holding the $Content token, with characterStyle None as in the object-node
	 * description cell. Its id 2_1_8_2_1_3_1 reads as a path: 2 details wrapper, 1 activity
	 * section, 8 structured nodes, 2 table, 1 rows, 3 notes, 1 cell.
	 */
	private void writeStructuredNodeNoteCell(MObject mObject, int iteration,
			int iterationCount, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 2);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("alignment", "LEFT");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, mObject, iteration,
					iterationCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_8_2_1_3_1", "Process",
					e.getLocalizedMessage());
		}
	}
}
