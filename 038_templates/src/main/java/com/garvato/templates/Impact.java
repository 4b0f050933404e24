/*
 * Builds an impact-analysis document for a list of model elements by driving document-publisher
 * nodes in a fixed tree of nested method calls. activate wraps the whole run in one root node. For
 * each element it produces a section holding an intro paragraph, a table of namespace uses and a
 * table of impacted dependencies. Table rows come from navigation nodes whose results are stripped
 * of nodoc-tagged elements and then walked one by one under a pushed iteration context. Every node
 * shares the one ActivationContext built in the constructor, and each node whose endProduction
 * returns true adds one to that context's production count. The constructor also registers the
 * node types that activate later names by class string.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.analyst.AnalystItem;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.NamespaceUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template object driven through ITemplate: the constructor prepares node types and parameters,
 * and activate produces the document. Each private produce method builds one node or one
 * navigation step and calls the next level down, so the call tree mirrors the document layout.
 */
public class Impact implements ITemplate {

	/**
	 * Single context handed to every NodeInstance created during activate; target format, mode,
	 * content, revisions and the production count all live here, so state from one activate call
	 * stays in it for the next.
	 */
	private final ActivationContext activationContext;

	/**
	 * Taken from the module's static log service at construction; used for start and end messages
	 * and for logging any non-template exception before it is wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Registers one NodeInstance per node type with the NodeManager singleton; called from the
	 * constructor, so every new Impact registers the set again.
	 */
	private void loadAllNodes() {
		NodeManager nodeManager = NodeManager.getInstance();
		// Create all Node types
		List<INodeType> nodeList = new ArrayList<INodeType>();
		// The class strings passed to setNodeTypeClass further down name types in this list:
		// table, section, smart navigation, paragraph, comma-separated list, character, table cell
		// and root.
		nodeList.add(new TableType());
		nodeList.add(new SectionType());
		nodeList.add(new SmartNavigationType());
		nodeList.add(new ProcedureType());
		nodeList.add(new ParagraphType());
		nodeList.add(new CommaSeparatedListType());
		nodeList.add(new CharacterType());
		nodeList.add(new NodeCallType());
		nodeList.add(new DummyNodeType());
		nodeList.add(new TableCellType());
		nodeList.add(new RootType());

		// Each type is wrapped in a fresh NodeInstance and that instance, not the bare type, is
		// what gets registered.
		for (INodeType nodeType : nodeList) {
			// Create a first instance for the Node
			NodeInstance node = new NodeInstance(nodeType);

			// Register Node to the NodeManager
			nodeManager.registerNode(node);
		}
	}

	/**
	 * Removes from the given list, in place, every ModelElement tagged "nodoc" under the
	 * "ModelerModule" key; entries that are not ModelElement are kept. Iteration runs over a copy
	 * so that removing from the original does not disturb the loop. Example: [A tagged, B, A
	 * tagged] gives a copy of three entries, the two visits to A each remove one occurrence,
	 * leaving [B]. The caller's list must accept remove.
	 */
	protected void filterNodoc(List<? extends MObject> elements) {
		List<MObject> elementsCopy = new ArrayList<MObject>(elements);
		for (MObject e : elementsCopy) {
			if (e instanceof ModelElement
					&& ((ModelElement) e).isTagged("ModelerModule", "nodoc")) {
				elements.remove(e);
			}
		}
	}

	/**
	 * Registers node types first, then builds the document parameters that getParameter and
	 * getParameters expose; activate relies on both being done.
	 */
	public Impact() {
		// Node types are registered by calling loadAllNodes method.
		loadAllNodes();

		// Assigned after loadAllNodes, so that call runs before the logger field is set and does
		// not use it.
		logger = DocumentPublisherModule.logService;
		this.activationContext = new ActivationContext();
		// create valued list for Document parameters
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
		// The depth is kept as the string "3", like the other parameter values, not as a number.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));

	}

	/**
	 * Returns the live shared context, not a copy made here, so a caller that changes it changes
	 * what every later node sees.
	 */
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}

	/**
	 * Looks up by name in the shared context; whatever the context returns for an unknown name is
	 * passed straight back.
	 */
	@Override
	public TemplateParameter getParameter(String name) {
		return this.activationContext.getParameter(name);
	}

	/**
	 * Delegates to the shared context, so the list holds the ten parameters added in the
	 * constructor plus any added to that context since.
	 */
	@Override
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	/**
	 * Lines are joined with "\r" only; the root node's "description" parameter in activate carries
	 * the same three lines joined with "\r\n".
	 */
	@Override
	public String getTemplateDescription() {
		String description = "";
		description += "Purpose: Impact analysis report.\r";
		description += "Applies to: Namespaces, Analyst Items.\r";
		description += "When: Development, maintenance, design.";
		return description;
	}

	/**
	 * Fixed name, also used as the template name in every TemplateNodeException thrown below.
	 */
	@Override
	public String getTemplateName() {
		return "Impact";
	}

	/**
	 * Produces the whole document. It sets the shared context from the arguments, opens a root
	 * node, produces one section per element inside it, then closes the root. Returns true
	 * whenever no exception escapes. A TemplateNodeException from any depth passes through
	 * unchanged, and any other exception is logged and rethrown wrapped with id "1". titleLevel is
	 * only stored on each element's iteration context; baseFile and targetFile go to the root
	 * node.
	 */
	@Override
	public boolean activate(final String baseFile, final String targetFile,
			final List<ModelElement> elements,
			final ITemplate.GenerationMode mode, final ITemplate.Target target,
			int titleLevel, final List<DocumentContent> documentContent,
			final List<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {

		// Logs the wall-clock time of the start; the matching completion message is written only
		// when no exception escapes.
		logger.info("Impact activated at "
				+ Calendar.getInstance().getTime());

		try {
			// Set before any node is created, because every node below reads target, mode, content
			// and revisions from this same context.
			this.activationContext.setTargetFormat(target);
			this.activationContext.setMode(mode);
			this.activationContext.setDocumentContent(documentContent);
			this.activationContext.setRevisions(revisions);

			// The root node's type is resolved from a class-name string rather than a class
			// reference, so the string must match a registered type exactly.
			NodeInstance node = null;
			// Start node RootNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			node.setContext(this.activationContext);
			// The root node receives fixed metadata strings; none of them depends on the elements
			// or files passed to activate.
			node.setParameter(
					"releaseNotes",
					"");
			node.setParameter(
					"creationDate",
					"Wed Sep 24 13:41:12 CEST 2008");
			node.setParameter(
					"description",
					"Purpose: Impact analysis report.\r\nApplies to: Namespaces, Analyst Items.\r\nWhen: Development, maintenance, design.");
			node.setParameter(
					"templateparameters",
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			node.setParameter("modificationDate",
					"Fri Sep 13 10:47:43 CEST 2013");
			// These three start out empty; baseFile and targetFile are set again just below from
			// the method arguments.
			node.setParameter("baseFile", "");
			node.setParameter("targetFile", "");
			node.setParameter("version", "");

			// The caller's file paths are applied after the empty placeholders set above.
			node.setParameter("targetFile", targetFile);
			node.setParameter("baseFile", baseFile);
			// Iterate on every Model Element
			int count = elements.size();

			// Holds the element currently being produced; it is passed both to the root behavior
			// and down to produceElement.
			MObject context = null;
			// The cast assumes the resolved node type is RootType; a ClassCastException would be
			// caught by the generic catch and rethrown as a TemplateNodeException with id "1".
			RootBehavior behavior = (RootBehavior) node.getNodeType()
					.getNodeBehavior();
			// For each element, the root's beginProduction runs and then that element's section is
			// produced, while endProduction runs once after the loop. Example: with three
			// elements, index takes 0, 1 and 2 with count 3. With an empty list no section is
			// produced, but endProduction is still called.
			for (int index = 0; index < count; index++) {
				// A new IterationContext per element, so nested pushes made while producing one
				// element do not carry over to the next.
				IterationContext iterationContext = new IterationContext(
						elements.get(index));

				context = elements.get(index);

				// titleLevel travels on the iteration context rather than on a node parameter.
				iterationContext.setParameter("titleLevel", titleLevel);

				behavior.beginProduction(node, context, index, count,
						iterationContext);
				this.produceElement(context, index, count, iterationContext);
			}

			// Stop node RootNode
			boolean nodeSuccess = behavior.endProduction(node, null);

			// Only a successful root close counts; the count is the shared one that every nested
			// node also adds to.
			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex) {
			// Rethrown untouched so the id set by the innermost failing method reaches the caller.
			throw ex;
		} catch (Exception ex) {
			// Any other failure, for example a cast error, is logged and reported under id "1",
			// the id of this top level.
			logger.error(ex);
			throw new TemplateNodeException("1", "Impact",
					ex.getLocalizedMessage());
		}

		// Reached only when no exception escaped; the method has no path that returns false.
		logger.info("Impact completed at"
				+ Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Thin wrapper that produces the one section for the current element. It uses the same error
	 * id "1" as activate, so both levels report non-template failures alike.
	 */
	private void produceElement(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			this.produceSection(context, index, count, iterationContext);
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Opens one section node for the element and, between its begin and end, produces the intro
	 * paragraph, the usage table and the dependency table in that order. The three are produced
	 * inside the section's begin and end calls, and that call order sets their order in the
	 * output. Index and count are passed down unchanged, so the children see the element's
	 * position in the outer list. Non-template errors are reported under "1_1".
	 */
	private void produceSection(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance node = null;

			// Start node SectionNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			// Each element's section starts on a new page and is numbered; removeEmptySection is
			// set for this section.
			node.setParameter("startOnNewPage", true);
			// The $Class and $Name tokens are left as written; the same placeholder text appears
			// in the paragraphs, cells and captions below.
			node.setParameter("text",
					"Impact analysis of $Class \"$Name\"");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// The intro paragraph is produced first so it precedes both tables inside the section.
			this.produceIntroParagraph(context, index, count, iterationContext);

			this.produceUsageTable(context, index, count, iterationContext);

			this.produceDependencyTable(context, index, count, iterationContext);

			// Stop node SectionNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Produces a single paragraph with no child nodes, so it makes its begin call and its end call
	 * back to back. removeEmptyParagraph is false for it. Errors are reported under "1_1_1".
	 */
	private void produceIntroParagraph(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance node = null;

			// Start node ParagraphNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text",
					"The following table summarizes the elements impacted by the \"$Name\" $Class: The elements mentioned depend on the current \"$Name\" $Class through specific links, whose kind is indicated in the table.");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// Stop node ParagraphNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Opens a two-column table whose rows come from the element's namespace uses. Of the fifty
	 * header slots, headerTitle0 to headerTitle49, only the first two carry text, "Kind of link"
	 * and "Target"; the rest are blank. The rows are produced between the table's begin and end
	 * calls. Errors are reported under "1_1_2".
	 */
	private void produceUsageTable(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance node = null;

			// Start node TableNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node.setContext(this.activationContext);
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle0", "Kind of link");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Target");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// nbLines, the style name and the alignment values are passed through as given; the
			// caption carries the same $Class and $Name placeholders as the section title.
			node.setParameter("nbLines", 2);
			node.setParameter("tableStyle", "Tramemoyenne1Accent1");
			node.setParameter("caption",
					"Impact analysis of $Class $Name");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("headerTitle40", "");
			node.setParameter("headerTitle21", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle22", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// Rows are produced after beginProduction and before endProduction, so they land
			// inside this table.
			this.produceUsageRows(context, index, count, iterationContext);

			// Stop node TableNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Navigates from the element, taken as a NameSpace, through the "UserNsu" relation to
	 * NamespaceUse items. nodoc items are dropped, and then each remaining use produces one source
	 * cell (column 0) and one target cell (column 1). Example: two surviving uses give four cells,
	 * with subIndex 0 and 1 and count 2. An empty result produces no cells. Errors are reported
	 * under "1_1_2_1".
	 */
	private void produceUsageRows(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			NodeInstance node = null;
			List modelElementList = null;

			// Start node SmartNavigationNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			// The input and output metaclasses are passed to the navigation node along with the
			// relation name; the list comes back raw and each item is cast to MObject when read.
			node.setInputMetaclass(NameSpace.class);
			node.setOutputMetaclass(NamespaceUse.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "UserNsu");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();
			modelElementList = behavior.navigate(node, context, index, count,
					iterationContext);

			// Filtering happens before the loop, so the count passed to each cell is the size
			// after nodoc items are removed.
			this.filterNodoc(modelElementList);

			MObject subContext = null;
			for (int subIndex = 0; subIndex < modelElementList.size(); subIndex++) {
				// A context for the current use is pushed before its cells and popped after them,
				// so each iteration starts at the same stack depth.
				iterationContext.addContext(new IterationContext(
						(MObject) modelElementList.get(subIndex)));

				subContext = (MObject) modelElementList.get(subIndex);

				this.produceUsageSourceCell(subContext, subIndex,
						modelElementList.size(), iterationContext);
				this.produceUsageTargetCell(subContext, subIndex,
						modelElementList.size(), iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * First column of a usage row. Its own text is empty and insertionEnabled is false, so its
	 * content comes from the cause paragraphs produced between begin and end. Errors are reported
	 * under "1_1_2_1_1".
	 */
	private void produceUsageSourceCell(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			this.produceCauseRows(context, index, count, iterationContext);

			// Stop node TableCellNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Navigates from the NamespaceUse through the "Cause" relation to Element items, drops nodoc
	 * items, and produces one paragraph per remaining item under a pushed iteration context.
	 * Errors are reported under "1_1_2_1_1_1".
	 */
	private void produceCauseRows(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			NodeInstance node = null;
			List modelElementList = null;

			// Start node SmartNavigationNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(NamespaceUse.class);
			node.setOutputMetaclass(Element.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Cause");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();
			modelElementList = behavior.navigate(node, context, index, count,
					iterationContext);

			this.filterNodoc(modelElementList);

			MObject subContext = null;
			for (int subIndex = 0; subIndex < modelElementList.size(); subIndex++) {
				iterationContext.addContext(new IterationContext(
						(MObject) modelElementList.get(subIndex)));

				subContext = (MObject) modelElementList.get(subIndex);

				this.produceCauseParagraph(subContext, subIndex,
						modelElementList.size(), iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Paragraph whose text is "$Class " and whose children are the element's stereotypes. Unlike
	 * the user and impacted paragraphs, no name characters follow. The trailing space in the text
	 * comes before whatever the stereotype list adds. Errors are reported under "1_1_2_1_1_1_1".
	 */
	private void produceCauseParagraph(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Class ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// The stereotypes are produced between the paragraph's begin and end calls, so they
			// are part of this paragraph.
			this.produceStereotypes(context, index, count, iterationContext);

			// Stop node ParagraphNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1_1_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Second column of a usage row, at columnIndex 1, filled by the user paragraphs produced
	 * between begin and end. Apart from the column index and the child call, its settings match
	 * the source cell. Errors are reported under "1_1_2_1_2".
	 */
	private void produceUsageTargetCell(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			this.produceUserRows(context, index, count, iterationContext);

			// Stop node TableCellNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1_2", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Navigates from the NamespaceUse through the "User" relation to NameSpace items, drops nodoc
	 * items, and produces one paragraph per remaining item. Each paragraph runs under its own
	 * pushed iteration context, which is popped afterwards. Errors are reported under
	 * "1_1_2_1_2_1".
	 */
	private void produceUserRows(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			NodeInstance node = null;
			List modelElementList = null;

			// Start node SmartNavigationNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(NamespaceUse.class);
			node.setOutputMetaclass(NameSpace.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "User");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();
			modelElementList = behavior.navigate(node, context, index, count,
					iterationContext);

			this.filterNodoc(modelElementList);

			MObject subContext = null;
			for (int subIndex = 0; subIndex < modelElementList.size(); subIndex++) {
				iterationContext.addContext(new IterationContext(
						(MObject) modelElementList.get(subIndex)));

				subContext = (MObject) modelElementList.get(subIndex);

				this.produceUserParagraph(subContext, subIndex,
						modelElementList.size(), iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1_2_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Builds one paragraph from three pieces in call order: the "$Class " text, then the
	 * stereotype list, then a character run holding the name. Swapping the two child calls would
	 * put the name before the stereotypes. Errors are reported under "1_1_2_1_2_1_1".
	 */
	private void produceUserParagraph(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Class ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			this.produceStereotypes(context, index, count, iterationContext);

			this.produceUserNameCharacters(context, index, count,
					iterationContext);

			// Stop node ParagraphNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1_2_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Character run with no child nodes. The text " $Name" starts with a space, which keeps the
	 * name apart from the stereotype list produced before it in the same paragraph. Errors are
	 * reported under "1_1_2_1_2_1_1_2".
	 */
	private void produceUserNameCharacters(MObject context, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", " $Name");
			node.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// Stop node CharacterNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_2_1_2_1_1_2", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Second table in the section, produced after the usage table. Its header, style and caption
	 * settings are identical to produceUsageTable, so only the rows differ: they come from
	 * dependencies instead of namespace uses. Errors are reported under "1_1_3".
	 */
	private void produceDependencyTable(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance node = null;

			// Start node TableNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node.setContext(this.activationContext);
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle0", "Kind of link");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Target");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			node.setParameter("nbLines", 2);
			node.setParameter("tableStyle", "Tramemoyenne1Accent1");
			node.setParameter("caption",
					"Impact analysis of $Class $Name");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("headerTitle40", "");
			node.setParameter("headerTitle21", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle22", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// Dependency rows are produced between the table's begin and end calls.
			this.produceDependencyRows(context, index, count, iterationContext);

			// Stop node TableNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_3", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Navigates from the element, taken as an AnalystItem, through "ImpactedDependency" to
	 * Dependency items. nodoc items are dropped, and then each dependency produces a source cell
	 * (column 0) and a target cell (column 1) under its own pushed context. Errors are reported
	 * under "1_1_3_1".
	 */
	private void produceDependencyRows(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			NodeInstance node = null;
			List modelElementList = null;

			// Start node SmartNavigationNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(AnalystItem.class);
			node.setOutputMetaclass(Dependency.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "ImpactedDependency");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();
			modelElementList = behavior.navigate(node, context, index, count,
					iterationContext);

			// The count handed to each cell is the filtered size, as in produceUsageRows.
			this.filterNodoc(modelElementList);

			MObject subContext = null;
			for (int subIndex = 0; subIndex < modelElementList.size(); subIndex++) {
				iterationContext.addContext(new IterationContext(
						(MObject) modelElementList.get(subIndex)));

				subContext = (MObject) modelElementList.get(subIndex);

				this.produceDependencySourceCell(subContext, subIndex,
						modelElementList.size(), iterationContext);
				this.produceDependencyTargetCell(subContext, subIndex,
						modelElementList.size(), iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_3_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * First column of a dependency row. Unlike the usage source cell, it has insertionEnabled true
	 * and text "$Class ", and the dependency's stereotypes are produced inside it, so the cell
	 * describes the dependency itself. Errors are reported under "1_1_3_1_1".
	 */
	private void produceDependencySourceCell(MObject context, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Class ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			this.produceStereotypes(context, index, count, iterationContext);

			// Stop node TableCellNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_3_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Second column of a dependency row, at columnIndex 1, with empty text; its content is the
	 * impacted paragraphs produced between begin and end. Errors are reported under "1_1_3_1_2".
	 */
	private void produceDependencyTargetCell(MObject context, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			this.produceImpactedRows(context, index, count, iterationContext);

			// Stop node TableCellNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_3_1_2", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Navigates from the Dependency through the "Impacted" relation to ModelElement items, drops
	 * nodoc items, and produces one paragraph per remaining item under a pushed context. Errors
	 * are reported under "1_1_3_1_2_1".
	 */
	private void produceImpactedRows(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			NodeInstance node = null;
			List modelElementList = null;

			// Start node SmartNavigationNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Dependency.class);
			node.setOutputMetaclass(ModelElement.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Impacted");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();
			modelElementList = behavior.navigate(node, context, index, count,
					iterationContext);

			this.filterNodoc(modelElementList);

			MObject subContext = null;
			for (int subIndex = 0; subIndex < modelElementList.size(); subIndex++) {
				iterationContext.addContext(new IterationContext(
						(MObject) modelElementList.get(subIndex)));

				subContext = (MObject) modelElementList.get(subIndex);

				this.produceImpactedParagraph(subContext, subIndex,
						modelElementList.size(), iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_3_1_2_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Same three-part layout as produceUserParagraph: "$Class " text, then the stereotype list,
	 * then the name characters, in that call order. Errors are reported under "1_1_3_1_2_1_1".
	 */
	private void produceImpactedParagraph(MObject context, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Class ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			this.produceStereotypes(context, index, count, iterationContext);

			this.produceImpactedNameCharacters(context, index, count,
					iterationContext);

			// Stop node ParagraphNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_3_1_2_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Character run " $Name" with no children, matching produceUserNameCharacters apart from its
	 * error id "1_1_3_1_2_1_1_2".
	 */
	private void produceImpactedNameCharacters(MObject context, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", " $Name");
			node.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// Stop node CharacterNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_1_3_1_2_1_1_2", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Shared by four callers: the cause paragraph, the user paragraph, the dependency source cell
	 * and the impacted paragraph. Its error ids therefore start a separate "2" branch instead of
	 * continuing any caller's id.
	 */
	private void produceStereotypes(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			this.produceStereotypeRows(context, index, count, iterationContext);
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Navigates from the current item, taken as a ModelElement, through the "Extension" relation
	 * to Stereotype items. The same nodoc filter is applied, and then each stereotype is produced
	 * as one list item under a pushed context. An item with no stereotypes adds nothing to the
	 * enclosing paragraph or cell. Errors are reported under "2_1".
	 */
	private void produceStereotypeRows(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			NodeInstance node = null;
			List modelElementList = null;

			// Start node SmartNavigationNode
			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Stereotype.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Extension");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();
			modelElementList = behavior.navigate(node, context, index, count,
					iterationContext);

			this.filterNodoc(modelElementList);

			MObject subContext = null;
			for (int subIndex = 0; subIndex < modelElementList.size(); subIndex++) {
				iterationContext.addContext(new IterationContext(
						(MObject) modelElementList.get(subIndex)));

				subContext = (MObject) modelElementList.get(subIndex);

				// subIndex and the filtered size are passed so each list node receives its
				// position among the stereotypes, for example 0 and 1 of 2.
				this.produceStereotypeNames(subContext, subIndex,
						modelElementList.size(), iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

	/**
	 * One comma-separated-list node per stereotype, with item text "<<$Name>>", start separator "
	 * ", separator "," and an empty end separator. It has no children, so its begin and end calls
	 * follow directly. Errors are reported under "2_1_1".
	 */
	private void produceStereotypeNames(MObject context, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = null;

			node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(this.activationContext);
			node.setParameter("text", "<<$Name>>");
			node.setParameter("startSeparator", " ");
			node.setParameter("characterStyle", "None");
			node.setParameter("separator", ",");
			node.setParameter("endSeparator", "");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, index, count,
					iterationContext);

			// Stop node CommaSeparatedListNode
			boolean nodeSuccess = behavior.endProduction(node,
					iterationContext);

			if (nodeSuccess) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1", "Impact",
					ex.getLocalizedMessage());
		}
		return;
	}

}
