/*
 * Builds a traceability-matrix document from the selected model elements by driving
 * document-publisher nodes directly in Java. activate sets up a root node and, for each selected
 * element, runs four section producers in turn: packages, requirement containers, goal containers
 * and business-rule containers. Each section opens a three-column table, a finder node lists the
 * row sources, navigation nodes follow dependency links, and table-cell nodes write the source,
 * the link kind and the target. Every producer runs the same begin, children, end sequence on a
 * freshly configured NodeInstance, and pushes and pops an IterationContext around each navigated
 * element. All nodes share the template's single ActivationContext, which also counts productions,
 * and non-template exceptions are logged and rethrown as TemplateNodeException tagged with the
 * failing node's id.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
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

import java.util.List;

import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Instances keep state between calls. The constructor registers node types and fills the parameter
 * list, and each activate call writes format, mode, contents and revisions into the same context
 * object before producing anything.
 */
public class TraceabilityMatrix implements ITemplate {
	/**
	 * Shared by the root node and by every NodeInstance created here through setContext. It holds
	 * the ten template parameters, the per-run settings written by activate and the production
	 * counter that each successful endProduction increments; nothing in this class resets that
	 * counter.
	 */
	private final ActivationContext activationContext;
	/**
	 * Read from the module's static log service once, at construction. It records the start and
	 * completion messages of activate and every exception that gets wrapped into a
	 * TemplateNodeException.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Registers one NodeInstance with the NodeManager singleton for each of the ten node types
	 * this template uses. The constructor calls it before any producer can run, because the
	 * producers later refer to these types only by their fully qualified class names through
	 * setNodeTypeClass.
	 */
	private void loadAllNodes() {
		NodeManager manager = NodeManager.getInstance();

		java.util.List<INodeType> types = new java.util.ArrayList<INodeType>();
		types.add(new TableType());
		types.add(new SectionType());
		types.add(new SmartNavigationType());
		types.add(new SmartFinderType());
		types.add(new ProcedureType());
		types.add(new CommaSeparatedListType());
		types.add(new NodeCallType());
		types.add(new DummyNodeType());
		types.add(new TableCellType());
		types.add(new RootType());
		for (INodeType t : types) {
			manager.registerNode(new NodeInstance(t));
		}
	}

	/**
	 * Filter out model elements tagged with "nodoc"
	 */
	protected void filterNodoc(java.util.List<? extends org.modelio.vcore.smkernel.mapi.MObject> elements) {
		// Loops over a snapshot copy, so removing entries from the original list inside the loop
		// does not disturb the iteration; iterating the list being modified would hit the
		// fail-fast check of a java.util list iterator.
		for (org.modelio.vcore.smkernel.mapi.MObject part : new java.util.ArrayList<org.modelio.vcore.smkernel.mapi.MObject>(
				elements)) {
			// Only ModelElement instances are checked for the tag, so any other MObject always
			// stays in the list. The tag is looked up under the ModelerModule module name with the
			// nodoc tag type.
			if (part instanceof org.modelio.metamodel.uml.infrastructure.ModelElement
					&& ((org.modelio.metamodel.uml.infrastructure.ModelElement)part).isTagged("ModelerModule", "nodoc")) {
				// remove(Object) drops the first equal entry, and the snapshot visits every
				// occurrence, so a tagged element listed twice is removed twice and disappears
				// entirely. The caller's list is changed in place and must therefore support
				// removal. For example, five navigated elements with two tagged leave three in the
				// list.
				elements.remove(part);
			}
		}
	}

	/**
	 * Registers node types first, then captures the logger, then creates the shared context and
	 * declares ten parameters on it. Each parameter is given as name, description and default
	 * value, and getParameter and getParameters read them back from this same context.
	 */
	public TraceabilityMatrix() {
		this.loadAllNodes();
		this.logger = DocumentPublisherModule.logService;
		this.activationContext = new ActivationContext();
		// Each TemplateParameter is added to the context that every node later receives, so a
		// value changed through getParameter before activate is seen during production.
		this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		this.activationContext.addParameter(new TemplateParameter("Author",
				"Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "ExampleCorp"));
		this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The table-of-contents depth is stored as the string "3" like every other default here,
		// not as a number, so any reader of this parameter has to parse it.
		this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents",
				"3"));
	}

	/**
	 * Returns the field itself rather than a copy, so changes made through the returned context
	 * affect this template's later productions.
	 */
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}

	/**
	 * Looks the parameter up by name in the shared context that the constructor filled.
	 */
	public TemplateParameter getParameter(String parameterName) {
		return this.activationContext.getParameter(parameterName);
	}

	/**
	 * Hands back the context's own parameter list, which is the list the constructor filled with
	 * ten entries.
	 */
	public java.util.List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	/**
	 * Joins its three lines with carriage returns only. The root node's description parameter in
	 * activate carries the same wording, but with CR LF line breaks.
	 */
	public String getTemplateDescription() {
		String description = "";
		description += "Purpose: Analysis of the traceability links between model and analyst containers.\r";
		description += "Applies to: Packages, goal containers, business rules, requirement containers\r";
		description += "When: Design, development, maintenance and implementation stages";
		return description;
	}

	/**
	 * This string also appears in the start and completion log messages and is the template name
	 * given to every TemplateNodeException thrown in this class.
	 */
	public String getTemplateName() {
		return "TraceabilityMatrix";
	}

	/**
	 * Runs one production over selectedElements. It writes the run settings into the shared
	 * context, configures the root node, and then, for each element, begins the root production
	 * and produces that element's four sections. endProduction on the root is called once, after
	 * the loop. The method returns true whenever it finishes without an exception. With an empty
	 * list the loop is skipped but the root is still ended. A null list fails at size(), inside
	 * the try block, and surfaces as a TemplateNodeException with id "1".
	 */
	public boolean activate(String modelFile, String documentFile, java.util.List<ModelElement> selectedElements,
			GenerationMode mode,
			Target format, int startingHeadingLevel, java.util.List<DocumentContent> contents,
			java.util.List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		// Logs the start time from the default Calendar. The matching completion message further
		// down is logged only when the try block finishes normally.
		this.logger.info((this.getTemplateName() + " activated at " + java.util.Calendar.getInstance().getTime()));
		try {
			// These four setters run before any node is created, because every node built below is
			// bound to this same context object and reads the run settings from it.
			this.activationContext.setTargetFormat(format);
			this.activationContext.setMode(mode);
			this.activationContext.setDocumentContent(contents);
			this.activationContext.setRevisions(revisions);

			// The root type is named by class string and matches the RootType registered in
			// loadAllNodes. Its behavior is cast to RootBehavior below, so this name and that cast
			// must stay in step.
			NodeInstance rootNode = new NodeInstance();
			rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNode.setContext(this.activationContext);
			// releaseNotes and version stay empty strings. These root parameters are fixed
			// literals and are not derived from the ActivationContext parameters.
			rootNode.setParameter("releaseNotes", "");
			rootNode.setParameter("creationDate", "Fri Sep 05 16:43:25 CEST 2008");
			rootNode.setParameter("description", "Purpose: Analysis of the traceability links between model and analyst containers.\r\n"
					+"Applies to: Packages, goal containers, business rules, requirement containers\r\n"
					+"When: Design, development, maintenance and implementation stages");
			// This literal is fixed and independent of the TemplateParameter objects added in the
			// constructor, so editing those parameters leaves this root value unchanged.
			rootNode.setParameter(
					"templateparameters",
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootNode.setParameter("modificationDate", "Fri Sep 13 10:53:01 CEST 2013");
			rootNode.setParameter("baseFile", "");
			rootNode.setParameter("targetFile", "");
			rootNode.setParameter("version", "");
			// baseFile and targetFile were first given empty strings a few lines up. These later
			// calls supply the caller's document and model paths.
			rootNode.setParameter("targetFile", documentFile);
			rootNode.setParameter("baseFile", modelFile);

			// Read once and passed as the size for every element, so each beginProduction gets the
			// element's position within the whole selection; three elements give indices 0, 1 and
			// 2 with size 3.
			int nbSelectedElements = selectedElements.size();

			// The behavior comes from the node's resolved type. The cast assumes the class name
			// set above yields the root type, and any ClassCastException is wrapped with id "1".
			RootBehavior rootBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
			for (int i = 0; i < nbSelectedElements; i++) {
				// A fresh IterationContext is built for each selected element. The same object
				// goes to the root's beginProduction and to produceElement, so contexts pushed by
				// nested producers start from this element.
				IterationContext context = new IterationContext(selectedElements.get(i));

				MObject currentElement = selectedElements.get(i);
				// titleLevel carries the caller's startingHeadingLevel into the per-element
				// context used by the section producers below.
				context.setParameter("titleLevel", startingHeadingLevel);
				// The root's beginProduction runs once per element, before that element's
				// sections; the root's endProduction is called only once, after every element has
				// been processed.
				rootBehavior.beginProduction(rootNode, currentElement, i, nbSelectedElements, context);
				produceElement(currentElement, i, nbSelectedElements, context);
			}

			// The root is ended with a null iteration context, unlike the per-element begin calls.
			// A true result adds one to the shared production count.
			if (rootBehavior.endProduction(rootNode, null)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// Only the message is carried into the new exception. The full stack trace survives
			// only through the logger.error call above. Id "1" heads the numbering that the nested
			// producers extend.
			throw new TemplateNodeException("1", this.getTemplateName(), e.getLocalizedMessage());
		}

		// Reached only when no exception escaped the try block, so a logged completion always
		// means the root's endProduction ran.
		this.logger.info((this.getTemplateName() + " completed at" + java.util.Calendar.getInstance()
				.getTime()));
		return true;
	}

	/**
	 * Runs the four section producers for one element in a fixed order: package, requirement
	 * container, goal container, business-rule container. All four are called for every selected
	 * element whatever its metaclass. The section, table and finder nodes each receive the element
	 * together with their own input metaclass and settings. Non-template failures are wrapped with
	 * id "1", as in activate.
	 */
	private void produceElement(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			// Each section call is independent; an exception in one stops the remaining sections
			// for this element and, through activate, for all remaining elements.
			this.producePackageSection(element, index, size, context);
			this.produceRequirementContainerSection(element, index, size, context);
			this.produceGoalContainerSection(element, index, size, context);
			this.produceBusinessRuleContainerSection(element, index, size, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a section node for the element, produces the package table inside it, then closes the
	 * section. The table is produced between beginProduction and endProduction so that its output
	 * falls within this section's production. As in every producer below, a true result from
	 * endProduction increments the shared production count.
	 */
	private void producePackageSection(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1 = new NodeInstance();
			node1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_1.setContext(this.activationContext);
			node1_1.setParameter("startOnNewPage", false);
			// The text keeps the $Name token for the section node to expand; this class does no
			// substitution itself.
			node1_1.setParameter("text", "Package \"$Name\": Traceability Matrix");
			node1_1.setParameter("removeEmptySection", true);
			// Only the package section uses the Titre1 style; the requirement, goal and
			// business-rule sections all use Titre n.
			node1_1.setParameter("sectionStyle", "Titre1");
			node1_1.setParameter("numbering", true);
			node1_1.setParameter("showIcon", false);
			node1_1.setParameter("alternativeText", "");

			// Each producer gets its behavior from the node type and casts it to
			// IProductionBehavior; the class name set above must name a production node for this
			// cast to hold.
			IProductionBehavior behavior = (IProductionBehavior) node1_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_1, element, index, size, context);
			this.producePackageTable(element, index, size, context);
			if (behavior.endProduction(node1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// The failure id 1_1 follows the node variable's suffix. Every producer uses its own
			// node's suffix, so an id in a TemplateNodeException maps straight back to a single
			// method.
			throw new TemplateNodeException("1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Configures a horizontal table with a header row and centered headers, then produces the
	 * package rows between the table's begin and end. Failures are wrapped with id 1_1_1.
	 */
	private void producePackageTable(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1_1 = new NodeInstance();
			node1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node1_1_1.setContext(this.activationContext);
			node1_1_1.setParameter("headerTitle19", "");
			node1_1_1.setParameter("headerTitle18", "");
			node1_1_1.setParameter("headerTitle17", "");
			node1_1_1.setParameter("headerTitle16", "");
			node1_1_1.setParameter("headerTitle39", "");
			node1_1_1.setParameter("headerTitle38", "");
			node1_1_1.setParameter("headerTitle36", "");
			node1_1_1.setParameter("headerTitle10", "");
			node1_1_1.setParameter("headerTitle37", "");
			node1_1_1.setParameter("headerTitle11", "");
			node1_1_1.setParameter("headerTitle34", "");
			node1_1_1.setParameter("headerTitle35", "");
			node1_1_1.setParameter("headerTitle32", "");
			node1_1_1.setParameter("headerTitle14", "");
			node1_1_1.setParameter("headerTitle33", "");
			// Only headerTitle0 to headerTitle2 carry text. They name the columns filled by cells
			// with columnIndex 0, 1 and 2, and every other headerTitle entry up to 49 is an empty
			// string.
			node1_1_1.setParameter("headerTitle0", "Source");
			node1_1_1.setParameter("tableWithHeader", true);
			node1_1_1.setParameter("headerTitle15", "");
			node1_1_1.setParameter("headerTitle30", "");
			node1_1_1.setParameter("headerTitle1", "Kind of link");
			node1_1_1.setParameter("headerTitle12", "");
			node1_1_1.setParameter("headerTitle31", "");
			node1_1_1.setParameter("headerTitle2", "Destination");
			node1_1_1.setParameter("headerTitle13", "");
			node1_1_1.setParameter("headerTitle3", "");
			node1_1_1.setParameter("headerTitle4", "");
			node1_1_1.setParameter("headerAlignment", "CENTER");
			node1_1_1.setParameter("headerTitle5", "");
			node1_1_1.setParameter("headerTitle6", "");
			node1_1_1.setParameter("headerTitle7", "");
			node1_1_1.setParameter("headerTitle8", "");
			node1_1_1.setParameter("headerTitle9", "");
			node1_1_1.setParameter("headerTitle49", "");
			// nbLines is 3, matching the three titled headers and the three column indexes used by
			// the cell producers.
			node1_1_1.setParameter("nbLines", 3);
			node1_1_1.setParameter("tableStyle", "Tramemoyenne1Accent1");
			node1_1_1.setParameter("caption", "");
			node1_1_1.setParameter("headerTitle28", "");
			node1_1_1.setParameter("headerTitle27", "");
			node1_1_1.setParameter("headerTitle29", "");
			node1_1_1.setParameter("headerTitle23", "");
			node1_1_1.setParameter("headerTitle24", "");
			node1_1_1.setParameter("headerTitle25", "");
			node1_1_1.setParameter("headerTitle26", "");
			node1_1_1.setParameter("headerTitle20", "");
			node1_1_1.setParameter("headerTitle40", "");
			node1_1_1.setParameter("headerTitle21", "");
			node1_1_1.setParameter("horizontal", true);
			node1_1_1.setParameter("headerTitle22", "");
			node1_1_1.setParameter("tableAlignment", "BOTH");
			node1_1_1.setParameter("headerTitle42", "");
			node1_1_1.setParameter("headerTitle41", "");
			node1_1_1.setParameter("headerTitle44", "");
			node1_1_1.setParameter("headerTitle43", "");
			node1_1_1.setParameter("headerTitle46", "");
			node1_1_1.setParameter("headerTitle45", "");
			node1_1_1.setParameter("headerTitle48", "");
			node1_1_1.setParameter("headerTitle47", "");

			// Rows are produced only after the table has begun, so every cell produced by
			// producePackageElementRows runs while this table node is open.
			IProductionBehavior behavior = (IProductionBehavior) node1_1_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_1_1, element, index, size, context);
			this.producePackageElementRows(element, index, size, context);
			if (behavior.endProduction(node1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds elements starting from the package with a sorted finder node whose input metaclass is
	 * Package and whose output is NameSpace, then drops nodoc-tagged results. For each remaining
	 * element it writes the name cell in column 0 and then the dependency rows for columns 1 and
	 * 2, with that element pushed as the current iteration context while both run.
	 */
	private void producePackageElementRows(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1_1_1 = new NodeInstance();
			node1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node1_1_1_1.setContext(this.activationContext);
			node1_1_1_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			node1_1_1_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.NameSpace.class);
			node1_1_1_1.setParameter("sort", true);
			node1_1_1_1.setParameter("outputStereotype", "None");
			node1_1_1_1.setParameter("sequenceMode", true);
			node1_1_1_1.setParameter("parentFilterStereotype", "None");
			node1_1_1_1.setParameter("inputStereotype", "None");

			// The unchecked cast treats navigate's result as a List of MObject. filterNodoc then
			// removes from that same list, so the returned list must be mutable.
			List<MObject> packageElements = (List<MObject>) ((INavigationBehavior) node1_1_1_1.getNodeType()
					.getNodeBehavior()).navigate(node1_1_1_1, element, index, size, context);
			filterNodoc(packageElements);
			// Index and size passed down refer to the filtered list. With four elements found and
			// one tagged nodoc, i3 runs from 0 to 2 and size is 3.
			for (int i3 = 0; i3 < packageElements.size(); i3++) {
				// addContext and removeContext are paired within each iteration, so the next
				// element starts without this one's context still pushed.
				context.addContext(new IterationContext(packageElements.get(i3)));
				MObject packageElement = packageElements.get(i3);
				// The name cell comes before the dependency rows; this call order matches columns
				// 0, then 1 and 2.
				this.producePackageElementNameCell(packageElement, i3, packageElements.size(), context);
				this.producePackageDependsOnRows(packageElement, i3, packageElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 0 with the element's metaclass and name as the $Class $Name text, then
	 * produces the element's stereotypes before ending the cell. The requirement, goal and
	 * business-rule name cells show only $Name and produce no stereotypes.
	 */
	private void producePackageElementNameCell(MObject packageElement, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1_1_1_1 = new NodeInstance();
			node1_1_1_1_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_1_1_1_1.setContext(this.activationContext);
			node1_1_1_1_1.setParameter("insertionEnabled", true);
			node1_1_1_1_1.setParameter("alignment", "LEFT");
			node1_1_1_1_1.setParameter("text", "$Class $Name");
			node1_1_1_1_1.setParameter("paragraphStyle", "Normal");
			node1_1_1_1_1.setParameter("characterStyle", "None");
			node1_1_1_1_1.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node1_1_1_1_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_1_1_1_1, packageElement, index, size, context);
			// The stereotype list runs after the cell's beginProduction and before its
			// endProduction, so it is produced as part of this cell's production.
			this.produceStereotypeCell(packageElement, index, size, context);
			if (behavior.endProduction(node1_1_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the NameSpace to its Dependency objects through the DependsOnDependency
	 * relation, without sorting. Each dependency gives its kind in column 1 and its targets in
	 * column 2.
	 */
	private void producePackageDependsOnRows(MObject packageElement, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1_1_1_2 = new NodeInstance();
			node1_1_1_1_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_1_1_1_2.setContext(this.activationContext);
			node1_1_1_1_2.setInputMetaclass(org.modelio.metamodel.uml.statik.NameSpace.class);
			node1_1_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			// Every navigation node in this class has sort set to false and keeps the order
			// navigate returns; only the finder nodes sort.
			node1_1_1_1_2.setParameter("sort", false);
			node1_1_1_1_2.setParameter("outputStereotype", "None");
			// The relation is passed as a plain string; a misspelt name is not caught here and
			// would only show up when navigate runs.
			node1_1_1_1_2.setParameter("relation", "DependsOnDependency");
			node1_1_1_1_2.setParameter("sequenceMode", true);
			node1_1_1_1_2.setParameter("inputStereotype", "None");

			List<MObject> dependsOnElements = (List<MObject>) ((INavigationBehavior) node1_1_1_1_2.getNodeType()
					.getNodeBehavior()).navigate(node1_1_1_1_2, packageElement, index, size, context);
			filterNodoc(dependsOnElements);
			for (int i3 = 0; i3 < dependsOnElements.size(); i3++) {
				context.addContext(new IterationContext(dependsOnElements.get(i3)));
				MObject dependsOnElement = dependsOnElements.get(i3);
				// The kind cell is produced before the targets for the same dependency, matching
				// the column order 1 then 2.
				this.producePackageDependsOnKindCell(dependsOnElement, i3, dependsOnElements.size(), context);
				this.producePackageDependsOnTargets(dependsOnElement, i3, dependsOnElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 1 with the dependency's metaclass ($Class) and then the dependency's own
	 * stereotypes, all within one cell. Failures are wrapped with id 1_1_1_1_2_1.
	 */
	private void producePackageDependsOnKindCell(MObject dependsOnElement, int index, int size,
			IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1_1_1_2_1 = new NodeInstance();
			node1_1_1_1_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_1_1_1_2_1.setContext(this.activationContext);
			node1_1_1_1_2_1.setParameter("insertionEnabled", true);
			node1_1_1_1_2_1.setParameter("alignment", "LEFT");
			node1_1_1_1_2_1.setParameter("text", "$Class");
			node1_1_1_1_2_1.setParameter("paragraphStyle", "Normal");
			node1_1_1_1_2_1.setParameter("characterStyle", "None");
			node1_1_1_1_2_1.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) node1_1_1_1_2_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_1_1_1_2_1, dependsOnElement, index, size, context);
			// The dependency is passed to produceStereotypeCell, so the stereotypes shown are
			// those of the link itself, not of its source or target.
			this.produceStereotypeCell(dependsOnElement, index, size, context);
			if (behavior.endProduction(node1_1_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the Dependency to the model elements it points at through the DependsOn
	 * relation and writes one column-2 cell for each target that survives nodoc filtering. A
	 * dependency whose targets are all filtered out writes nothing in column 2.
	 */
	private void producePackageDependsOnTargets(MObject dependsOnElement, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1_1_1_2_2 = new NodeInstance();
			node1_1_1_1_2_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_1_1_1_2_2.setContext(this.activationContext);
			node1_1_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			node1_1_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			node1_1_1_1_2_2.setParameter("sort", false);
			node1_1_1_1_2_2.setParameter("outputStereotype", "None");
			node1_1_1_1_2_2.setParameter("relation", "DependsOn");
			node1_1_1_1_2_2.setParameter("sequenceMode", true);
			node1_1_1_1_2_2.setParameter("inputStereotype", "None");

			List<MObject> targets = (List<MObject>) ((INavigationBehavior) node1_1_1_1_2_2.getNodeType()
					.getNodeBehavior()).navigate(node1_1_1_1_2_2, dependsOnElement, index, size, context);
			filterNodoc(targets);
			// Each target is pushed as the current iteration context while its cell is produced,
			// nested inside the dependency context pushed by the caller's loop.
			for (int i3 = 0; i3 < targets.size(); i3++) {
				context.addContext(new IterationContext(targets.get(i3)));
				MObject target = targets.get(i3);
				this.producePackageDependsOnTargetCell(target, i3, targets.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 2 with the target's metaclass and name, followed by its stereotypes, using the
	 * same text and layout as the column-0 package cell. Failures are wrapped with id
	 * 1_1_1_1_2_2_1.
	 */
	private void producePackageDependsOnTargetCell(MObject target, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_1_1_1_2_2_1 = new NodeInstance();
			node1_1_1_1_2_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_1_1_1_2_2_1.setContext(this.activationContext);
			node1_1_1_1_2_2_1.setParameter("insertionEnabled", true);
			node1_1_1_1_2_2_1.setParameter("alignment", "LEFT");
			node1_1_1_1_2_2_1.setParameter("text", "$Class $Name");
			node1_1_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			node1_1_1_1_2_2_1.setParameter("characterStyle", "None");
			node1_1_1_1_2_2_1.setParameter("columnIndex", 2);

			IProductionBehavior behavior = (IProductionBehavior) node1_1_1_1_2_2_1.getNodeType()
					.getNodeBehavior();
			behavior.beginProduction(node1_1_1_1_2_2_1, target, index, size, context);
			this.produceStereotypeCell(target, index, size, context);
			if (behavior.endProduction(node1_1_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Same structure as the package section, applied to the element as a requirement container:
	 * the section node is begun, the requirement table is produced, then the section is ended.
	 * Failures are wrapped with id 1_2.
	 */
	private void produceRequirementContainerSection(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2 = new NodeInstance();
			node1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_2.setContext(this.activationContext);
			node1_2.setParameter("startOnNewPage", false);
			// The $Name token stays in the text for the section node; the wording distinguishes
			// this heading from the package, goal and business-rule sections.
			node1_2.setParameter("text", "Requirement Container \"$Name\": Traceability Matrix");
			node1_2.setParameter("removeEmptySection", true);
			node1_2.setParameter("sectionStyle", "Titre n");
			node1_2.setParameter("numbering", true);
			node1_2.setParameter("showIcon", false);
			node1_2.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node1_2.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_2, element, index, size, context);
			this.produceRequirementContainerTable(element, index, size, context);
			if (behavior.endProduction(node1_2, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Table settings match the package table, including nbLines 3, the style and the alignment;
	 * only the header texts differ: Requirement, Kind of link and Impacts.
	 */
	private void produceRequirementContainerTable(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2_1 = new NodeInstance();
			node1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node1_2_1.setContext(this.activationContext);
			node1_2_1.setParameter("headerTitle19", "");
			node1_2_1.setParameter("headerTitle18", "");
			node1_2_1.setParameter("headerTitle17", "");
			node1_2_1.setParameter("headerTitle16", "");
			node1_2_1.setParameter("headerTitle39", "");
			node1_2_1.setParameter("headerTitle38", "");
			node1_2_1.setParameter("headerTitle36", "");
			node1_2_1.setParameter("headerTitle10", "");
			node1_2_1.setParameter("headerTitle37", "");
			node1_2_1.setParameter("headerTitle11", "");
			node1_2_1.setParameter("headerTitle34", "");
			node1_2_1.setParameter("headerTitle35", "");
			node1_2_1.setParameter("headerTitle32", "");
			node1_2_1.setParameter("headerTitle14", "");
			node1_2_1.setParameter("headerTitle33", "");
			// Column 0 lists requirements, column 1 the link metaclass with its stereotypes, and
			// column 2 the impacted elements, matching the columnIndex values of the cell
			// producers.
			node1_2_1.setParameter("headerTitle0", "Requirement");
			node1_2_1.setParameter("tableWithHeader", true);
			node1_2_1.setParameter("headerTitle15", "");
			node1_2_1.setParameter("headerTitle30", "");
			node1_2_1.setParameter("headerTitle1", "Kind of link");
			node1_2_1.setParameter("headerTitle12", "");
			node1_2_1.setParameter("headerTitle31", "");
			node1_2_1.setParameter("headerTitle2", "Impacts");
			node1_2_1.setParameter("headerTitle13", "");
			node1_2_1.setParameter("headerTitle3", "");
			node1_2_1.setParameter("headerTitle4", "");
			node1_2_1.setParameter("headerAlignment", "CENTER");
			node1_2_1.setParameter("headerTitle5", "");
			node1_2_1.setParameter("headerTitle6", "");
			node1_2_1.setParameter("headerTitle7", "");
			node1_2_1.setParameter("headerTitle8", "");
			node1_2_1.setParameter("headerTitle9", "");
			node1_2_1.setParameter("headerTitle49", "");
			node1_2_1.setParameter("nbLines", 3);
			node1_2_1.setParameter("tableStyle", "Tramemoyenne1Accent1");
			node1_2_1.setParameter("caption", "");
			node1_2_1.setParameter("headerTitle28", "");
			node1_2_1.setParameter("headerTitle27", "");
			node1_2_1.setParameter("headerTitle29", "");
			node1_2_1.setParameter("headerTitle23", "");
			node1_2_1.setParameter("headerTitle24", "");
			node1_2_1.setParameter("headerTitle25", "");
			node1_2_1.setParameter("headerTitle26", "");
			node1_2_1.setParameter("headerTitle20", "");
			node1_2_1.setParameter("headerTitle40", "");
			node1_2_1.setParameter("headerTitle21", "");
			node1_2_1.setParameter("horizontal", true);
			node1_2_1.setParameter("headerTitle22", "");
			node1_2_1.setParameter("tableAlignment", "BOTH");
			node1_2_1.setParameter("headerTitle42", "");
			node1_2_1.setParameter("headerTitle41", "");
			node1_2_1.setParameter("headerTitle44", "");
			node1_2_1.setParameter("headerTitle43", "");
			node1_2_1.setParameter("headerTitle46", "");
			node1_2_1.setParameter("headerTitle45", "");
			node1_2_1.setParameter("headerTitle48", "");
			node1_2_1.setParameter("headerTitle47", "");

			IProductionBehavior behavior = (IProductionBehavior) node1_2_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_2_1, element, index, size, context);
			this.produceRequirementRows(element, index, size, context);
			if (behavior.endProduction(node1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a sorted finder with RequirementContainer as input metaclass and Requirement as output,
	 * then removes nodoc-tagged requirements. Each remaining requirement gets a name cell and its
	 * impact rows while it is pushed as the iteration context.
	 */
	private void produceRequirementRows(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2_1_1 = new NodeInstance();
			node1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node1_2_1_1.setContext(this.activationContext);
			node1_2_1_1.setInputMetaclass(org.modelio.metamodel.analyst.RequirementContainer.class);
			node1_2_1_1.setOutputMetaclass(org.modelio.metamodel.analyst.Requirement.class);
			node1_2_1_1.setParameter("sort", true);
			node1_2_1_1.setParameter("outputStereotype", "None");
			node1_2_1_1.setParameter("sequenceMode", true);
			node1_2_1_1.setParameter("parentFilterStereotype", "None");
			node1_2_1_1.setParameter("inputStereotype", "None");
			List<MObject> requirements = (List<MObject>) ((INavigationBehavior) node1_2_1_1.getNodeType()
					.getNodeBehavior()).navigate(node1_2_1_1, element, index, size, context);
			filterNodoc(requirements);
			// Loop bounds use the size after filtering, so a requirement removed by filterNodoc
			// never produces a row, and the indices passed down stay contiguous from 0.
			for (int i3 = 0; i3 < requirements.size(); i3++) {
				context.addContext(new IterationContext(requirements.get(i3)));
				MObject requirement = requirements.get(i3);
				this.produceRequirementNameCell(requirement, i3, requirements.size(), context);
				this.produceRequirementImpactRows(requirement, i3, requirements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 0 with only the requirement's $Name. No stereotype list is produced, so
	 * endProduction follows beginProduction directly. Failures are wrapped with id 1_2_1_1_1.
	 */
	private void produceRequirementNameCell(MObject requirement, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2_1_1_1 = new NodeInstance();
			node1_2_1_1_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_2_1_1_1.setContext(this.activationContext);
			node1_2_1_1_1.setParameter("insertionEnabled", true);
			node1_2_1_1_1.setParameter("alignment", "LEFT");
			node1_2_1_1_1.setParameter("text", "$Name");
			node1_2_1_1_1.setParameter("paragraphStyle", "Normal");
			node1_2_1_1_1.setParameter("characterStyle", "None");
			node1_2_1_1_1.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node1_2_1_1_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_2_1_1_1, requirement, index, size, context);
			if (behavior.endProduction(node1_2_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the Requirement to Dependency objects through the ImpactedDependency
	 * relation, unsorted, then filters out nodoc-tagged dependencies. Each dependency gives its
	 * kind in column 1 and its targets in column 2.
	 */
	private void produceRequirementImpactRows(MObject requirement, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2_1_1_2 = new NodeInstance();
			node1_2_1_1_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_2_1_1_2.setContext(this.activationContext);
			node1_2_1_1_2.setInputMetaclass(org.modelio.metamodel.analyst.Requirement.class);
			node1_2_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			node1_2_1_1_2.setParameter("sort", false);
			node1_2_1_1_2.setParameter("outputStereotype", "None");
			node1_2_1_1_2.setParameter("relation", "ImpactedDependency");
			node1_2_1_1_2.setParameter("sequenceMode", true);
			node1_2_1_1_2.setParameter("inputStereotype", "None");
			List<MObject> impacts = (List<MObject>) ((INavigationBehavior) node1_2_1_1_2.getNodeType()
					.getNodeBehavior()).navigate(node1_2_1_1_2, requirement, index, size, context);
			filterNodoc(impacts);
			// With no impact dependencies left after filtering, the loop does not run and the
			// requirement has only its column-0 cell.
			for (int i3 = 0; i3 < impacts.size(); i3++) {
				context.addContext(new IterationContext(impacts.get(i3)));
				MObject impact = impacts.get(i3);
				this.produceRequirementImpactKindCell(impact, i3, impacts.size(), context);
				this.produceRequirementImpactTargets(impact, i3, impacts.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 1 with the dependency's $Class followed by its stereotypes, in the same layout
	 * as the package kind cell. Failures are wrapped with id 1_2_1_1_2_1.
	 */
	private void produceRequirementImpactKindCell(MObject impact, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2_1_1_2_1 = new NodeInstance();
			node1_2_1_1_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_2_1_1_2_1.setContext(this.activationContext);
			node1_2_1_1_2_1.setParameter("insertionEnabled", true);
			node1_2_1_1_2_1.setParameter("alignment", "LEFT");
			node1_2_1_1_2_1.setParameter("text", "$Class");
			node1_2_1_1_2_1.setParameter("paragraphStyle", "Normal");
			node1_2_1_1_2_1.setParameter("characterStyle", "None");
			node1_2_1_1_2_1.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) node1_2_1_1_2_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_2_1_1_2_1, impact, index, size, context);
			this.produceStereotypeCell(impact, index, size, context);
			if (behavior.endProduction(node1_2_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from each Dependency to ModelElement targets through the Impacted relation, the
	 * counterpart in this branch of DependsOn in the package branch. Each unfiltered target is
	 * written as a column-2 cell.
	 */
	private void produceRequirementImpactTargets(MObject impact, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2_1_1_2_2 = new NodeInstance();
			node1_2_1_1_2_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_2_1_1_2_2.setContext(this.activationContext);
			node1_2_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			node1_2_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			node1_2_1_1_2_2.setParameter("sort", false);
			node1_2_1_1_2_2.setParameter("outputStereotype", "None");
			node1_2_1_1_2_2.setParameter("relation", "Impacted");
			node1_2_1_1_2_2.setParameter("sequenceMode", true);
			node1_2_1_1_2_2.setParameter("inputStereotype", "None");
			List<MObject> targets = (List<MObject>) ((INavigationBehavior) node1_2_1_1_2_2.getNodeType()
					.getNodeBehavior()).navigate(node1_2_1_1_2_2, impact, index, size, context);
			filterNodoc(targets);
			// Each target is pushed as iteration context only for the duration of its own cell.
			for (int i3 = 0; i3 < targets.size(); i3++) {
				context.addContext(new IterationContext(targets.get(i3)));
				MObject target = targets.get(i3);
				this.produceRequirementImpactTargetCell(target, i3, targets.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 2 with $Class $Name for the impacted element and then its stereotypes inside
	 * the same cell. Failures are wrapped with id 1_2_1_1_2_2_1.
	 */
	private void produceRequirementImpactTargetCell(MObject target, int index, int size,
			IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_2_1_1_2_2_1 = new NodeInstance();
			node1_2_1_1_2_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_2_1_1_2_2_1.setContext(this.activationContext);
			node1_2_1_1_2_2_1.setParameter("insertionEnabled", true);
			node1_2_1_1_2_2_1.setParameter("alignment", "LEFT");
			node1_2_1_1_2_2_1.setParameter("text", "$Class $Name");
			node1_2_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			node1_2_1_1_2_2_1.setParameter("characterStyle", "None");
			node1_2_1_1_2_2_1.setParameter("columnIndex", 2);

			IProductionBehavior behavior = (IProductionBehavior) node1_2_1_1_2_2_1.getNodeType()
					.getNodeBehavior();
			behavior.beginProduction(node1_2_1_1_2_2_1, target, index, size, context);
			this.produceStereotypeCell(target, index, size, context);
			if (behavior.endProduction(node1_2_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Goal-container counterpart of the requirement section: a section node using the Titre n
	 * style wraps the goal table, with the same begin, table, end order. Failures are wrapped with
	 * id 1_3.
	 */
	private void produceGoalContainerSection(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3 = new NodeInstance();
			node1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_3.setContext(this.activationContext);
			node1_3.setParameter("startOnNewPage", false);
			node1_3.setParameter("text", "Goal Container \"$Name\": Traceability Matrix");
			node1_3.setParameter("removeEmptySection", true);
			node1_3.setParameter("sectionStyle", "Titre n");
			node1_3.setParameter("numbering", true);
			node1_3.setParameter("showIcon", false);
			node1_3.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node1_3.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_3, element, index, size, context);
			this.produceGoalContainerTable(element, index, size, context);
			if (behavior.endProduction(node1_3, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Table settings are identical to the requirement table except for the first header, Goal;
	 * columns 1 and 2 are again Kind of link and Impacts.
	 */
	private void produceGoalContainerTable(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3_1 = new NodeInstance();
			node1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node1_3_1.setContext(this.activationContext);
			node1_3_1.setParameter("headerTitle19", "");
			node1_3_1.setParameter("headerTitle18", "");
			node1_3_1.setParameter("headerTitle17", "");
			node1_3_1.setParameter("headerTitle16", "");
			node1_3_1.setParameter("headerTitle39", "");
			node1_3_1.setParameter("headerTitle38", "");
			node1_3_1.setParameter("headerTitle36", "");
			node1_3_1.setParameter("headerTitle10", "");
			node1_3_1.setParameter("headerTitle37", "");
			node1_3_1.setParameter("headerTitle11", "");
			node1_3_1.setParameter("headerTitle34", "");
			node1_3_1.setParameter("headerTitle35", "");
			node1_3_1.setParameter("headerTitle32", "");
			node1_3_1.setParameter("headerTitle14", "");
			node1_3_1.setParameter("headerTitle33", "");
			node1_3_1.setParameter("headerTitle0", "Goal");
			node1_3_1.setParameter("tableWithHeader", true);
			node1_3_1.setParameter("headerTitle15", "");
			node1_3_1.setParameter("headerTitle30", "");
			node1_3_1.setParameter("headerTitle1", "Kind of link");
			node1_3_1.setParameter("headerTitle12", "");
			node1_3_1.setParameter("headerTitle31", "");
			node1_3_1.setParameter("headerTitle2", "Impacts");
			node1_3_1.setParameter("headerTitle13", "");
			node1_3_1.setParameter("headerTitle3", "");
			node1_3_1.setParameter("headerTitle4", "");
			node1_3_1.setParameter("headerAlignment", "CENTER");
			node1_3_1.setParameter("headerTitle5", "");
			node1_3_1.setParameter("headerTitle6", "");
			node1_3_1.setParameter("headerTitle7", "");
			node1_3_1.setParameter("headerTitle8", "");
			node1_3_1.setParameter("headerTitle9", "");
			node1_3_1.setParameter("headerTitle49", "");
			node1_3_1.setParameter("nbLines", 3);
			node1_3_1.setParameter("tableStyle", "Tramemoyenne1Accent1");
			node1_3_1.setParameter("caption", "");
			node1_3_1.setParameter("headerTitle28", "");
			node1_3_1.setParameter("headerTitle27", "");
			node1_3_1.setParameter("headerTitle29", "");
			node1_3_1.setParameter("headerTitle23", "");
			node1_3_1.setParameter("headerTitle24", "");
			node1_3_1.setParameter("headerTitle25", "");
			node1_3_1.setParameter("headerTitle26", "");
			node1_3_1.setParameter("headerTitle20", "");
			node1_3_1.setParameter("headerTitle40", "");
			node1_3_1.setParameter("headerTitle21", "");
			node1_3_1.setParameter("horizontal", true);
			node1_3_1.setParameter("headerTitle22", "");
			node1_3_1.setParameter("tableAlignment", "BOTH");
			node1_3_1.setParameter("headerTitle42", "");
			node1_3_1.setParameter("headerTitle41", "");
			node1_3_1.setParameter("headerTitle44", "");
			node1_3_1.setParameter("headerTitle43", "");
			node1_3_1.setParameter("headerTitle46", "");
			node1_3_1.setParameter("headerTitle45", "");
			node1_3_1.setParameter("headerTitle48", "");
			node1_3_1.setParameter("headerTitle47", "");

			IProductionBehavior behavior = (IProductionBehavior) node1_3_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_3_1, element, index, size, context);
			this.produceGoalRows(element, index, size, context);
			if (behavior.endProduction(node1_3_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a sorted finder with GoalContainer as input metaclass and Goal as output, filters
	 * nodoc-tagged goals, and writes a name cell and the impact rows for each remaining goal while
	 * it is the pushed context.
	 */
	private void produceGoalRows(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3_1_1 = new NodeInstance();
			node1_3_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node1_3_1_1.setContext(this.activationContext);
			node1_3_1_1.setInputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);
			node1_3_1_1.setOutputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			node1_3_1_1.setParameter("sort", true);
			node1_3_1_1.setParameter("outputStereotype", "None");
			node1_3_1_1.setParameter("sequenceMode", true);
			node1_3_1_1.setParameter("parentFilterStereotype", "None");
			node1_3_1_1.setParameter("inputStereotype", "None");
			List<MObject> goals = (List<MObject>) ((INavigationBehavior) node1_3_1_1.getNodeType().getNodeBehavior())
					.navigate(node1_3_1_1, element, index, size, context);
			filterNodoc(goals);
			// Index and size passed down come from the filtered goal list; three goals with one
			// tagged give indices 0 and 1 with size 2.
			for (int i3 = 0; i3 < goals.size(); i3++) {
				context.addContext(new IterationContext(goals.get(i3)));
				MObject goal = goals.get(i3);
				this.produceGoalNameCell(goal, i3, goals.size(), context);
				this.produceGoalImpactRows(goal, i3, goals.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 0 with the goal's $Name only and no stereotypes, so endProduction follows
	 * beginProduction directly. Failures are wrapped with id 1_3_1_1_1.
	 */
	private void produceGoalNameCell(MObject goal, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3_1_1_1 = new NodeInstance();
			node1_3_1_1_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_3_1_1_1.setContext(this.activationContext);
			node1_3_1_1_1.setParameter("insertionEnabled", true);
			node1_3_1_1_1.setParameter("alignment", "LEFT");
			node1_3_1_1_1.setParameter("text", "$Name");
			node1_3_1_1_1.setParameter("paragraphStyle", "Normal");
			node1_3_1_1_1.setParameter("characterStyle", "None");
			node1_3_1_1_1.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node1_3_1_1_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_3_1_1_1, goal, index, size, context);
			if (behavior.endProduction(node1_3_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the Goal to Dependency objects through ImpactedDependency, with the same
	 * settings as the requirement branch apart from the Goal input metaclass. Each dependency
	 * yields a kind cell and its target cells.
	 */
	private void produceGoalImpactRows(MObject goal, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3_1_1_2 = new NodeInstance();
			node1_3_1_1_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_3_1_1_2.setContext(this.activationContext);
			node1_3_1_1_2.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			node1_3_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			node1_3_1_1_2.setParameter("sort", false);
			node1_3_1_1_2.setParameter("outputStereotype", "None");
			node1_3_1_1_2.setParameter("relation", "ImpactedDependency");
			node1_3_1_1_2.setParameter("sequenceMode", true);
			node1_3_1_1_2.setParameter("inputStereotype", "None");
			List<MObject> impacts = (List<MObject>) ((INavigationBehavior) node1_3_1_1_2.getNodeType()
					.getNodeBehavior()).navigate(node1_3_1_1_2, goal, index, size, context);
			filterNodoc(impacts);
			for (int i3 = 0; i3 < impacts.size(); i3++) {
				context.addContext(new IterationContext(impacts.get(i3)));
				MObject impact = impacts.get(i3);
				this.produceGoalImpactKindCell(impact, i3, impacts.size(), context);
				this.produceGoalImpactTargets(impact, i3, impacts.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 1 as $Class plus the dependency's stereotypes. Failures are wrapped with id
	 * 1_3_1_1_2_1.
	 */
	private void produceGoalImpactKindCell(MObject impact, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3_1_1_2_1 = new NodeInstance();
			node1_3_1_1_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_3_1_1_2_1.setContext(this.activationContext);
			node1_3_1_1_2_1.setParameter("insertionEnabled", true);
			node1_3_1_1_2_1.setParameter("alignment", "LEFT");
			node1_3_1_1_2_1.setParameter("text", "$Class");
			node1_3_1_1_2_1.setParameter("paragraphStyle", "Normal");
			node1_3_1_1_2_1.setParameter("characterStyle", "None");
			node1_3_1_1_2_1.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) node1_3_1_1_2_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_3_1_1_2_1, impact, index, size, context);
			this.produceStereotypeCell(impact, index, size, context);
			if (behavior.endProduction(node1_3_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from each Dependency through the Impacted relation to ModelElement targets, then
	 * writes one column-2 cell per unfiltered target. Failures are wrapped with id 1_3_1_1_2_2.
	 */
	private void produceGoalImpactTargets(MObject impact, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3_1_1_2_2 = new NodeInstance();
			node1_3_1_1_2_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_3_1_1_2_2.setContext(this.activationContext);
			node1_3_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			node1_3_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			node1_3_1_1_2_2.setParameter("sort", false);
			node1_3_1_1_2_2.setParameter("outputStereotype", "None");
			node1_3_1_1_2_2.setParameter("relation", "Impacted");
			node1_3_1_1_2_2.setParameter("sequenceMode", true);
			node1_3_1_1_2_2.setParameter("inputStereotype", "None");
			List<MObject> targets = (List<MObject>) ((INavigationBehavior) node1_3_1_1_2_2.getNodeType()
					.getNodeBehavior()).navigate(node1_3_1_1_2_2, impact, index, size, context);
			filterNodoc(targets);
			for (int i3 = 0; i3 < targets.size(); i3++) {
				context.addContext(new IterationContext(targets.get(i3)));
				MObject target = targets.get(i3);
				this.produceGoalImpactTargetCell(target, i3, targets.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 2 with $Class $Name for the target and then its stereotypes. Failures are
	 * wrapped with id 1_3_1_1_2_2_1.
	 */
	private void produceGoalImpactTargetCell(MObject target, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_3_1_1_2_2_1 = new NodeInstance();
			node1_3_1_1_2_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_3_1_1_2_2_1.setContext(this.activationContext);
			node1_3_1_1_2_2_1.setParameter("insertionEnabled", true);
			node1_3_1_1_2_2_1.setParameter("alignment", "LEFT");
			node1_3_1_1_2_2_1.setParameter("text", "$Class $Name");
			node1_3_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			node1_3_1_1_2_2_1.setParameter("characterStyle", "None");
			node1_3_1_1_2_2_1.setParameter("columnIndex", 2);

			IProductionBehavior behavior = (IProductionBehavior) node1_3_1_1_2_2_1.getNodeType()
					.getNodeBehavior();
			behavior.beginProduction(node1_3_1_1_2_2_1, target, index, size, context);
			this.produceStereotypeCell(target, index, size, context);
			if (behavior.endProduction(node1_3_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Business-rule-container counterpart of the requirement and goal sections: a section node
	 * using the Titre n style wraps the business-rule table. Failures are wrapped with id 1_4.
	 */
	private void produceBusinessRuleContainerSection(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4 = new NodeInstance();
			node1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_4.setContext(this.activationContext);
			node1_4.setParameter("startOnNewPage", false);
			node1_4.setParameter("text", "Business Rules Container \"$Name\": Traceability Matrix");
			node1_4.setParameter("removeEmptySection", true);
			node1_4.setParameter("sectionStyle", "Titre n");
			node1_4.setParameter("numbering", true);
			node1_4.setParameter("showIcon", false);
			node1_4.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node1_4.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_4, element, index, size, context);
			this.produceBusinessRuleContainerTable(element, index, size, context);
			if (behavior.endProduction(node1_4, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Same table settings as the other three tables; the first header reads Business Rule,
	 * followed by Kind of link and Impacts.
	 */
	private void produceBusinessRuleContainerTable(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4_1 = new NodeInstance();
			node1_4_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node1_4_1.setContext(this.activationContext);
			node1_4_1.setParameter("headerTitle19", "");
			node1_4_1.setParameter("headerTitle18", "");
			node1_4_1.setParameter("headerTitle17", "");
			node1_4_1.setParameter("headerTitle16", "");
			node1_4_1.setParameter("headerTitle39", "");
			node1_4_1.setParameter("headerTitle38", "");
			node1_4_1.setParameter("headerTitle36", "");
			node1_4_1.setParameter("headerTitle10", "");
			node1_4_1.setParameter("headerTitle37", "");
			node1_4_1.setParameter("headerTitle11", "");
			node1_4_1.setParameter("headerTitle34", "");
			node1_4_1.setParameter("headerTitle35", "");
			node1_4_1.setParameter("headerTitle32", "");
			node1_4_1.setParameter("headerTitle14", "");
			node1_4_1.setParameter("headerTitle33", "");
			node1_4_1.setParameter("headerTitle0", "Business Rule");
			node1_4_1.setParameter("tableWithHeader", true);
			node1_4_1.setParameter("headerTitle15", "");
			node1_4_1.setParameter("headerTitle30", "");
			node1_4_1.setParameter("headerTitle1", "Kind of link");
			node1_4_1.setParameter("headerTitle12", "");
			node1_4_1.setParameter("headerTitle31", "");
			node1_4_1.setParameter("headerTitle2", "Impacts");
			node1_4_1.setParameter("headerTitle13", "");
			node1_4_1.setParameter("headerTitle3", "");
			node1_4_1.setParameter("headerTitle4", "");
			node1_4_1.setParameter("headerAlignment", "CENTER");
			node1_4_1.setParameter("headerTitle5", "");
			node1_4_1.setParameter("headerTitle6", "");
			node1_4_1.setParameter("headerTitle7", "");
			node1_4_1.setParameter("headerTitle8", "");
			node1_4_1.setParameter("headerTitle9", "");
			node1_4_1.setParameter("headerTitle49", "");
			node1_4_1.setParameter("nbLines", 3);
			node1_4_1.setParameter("tableStyle", "Tramemoyenne1Accent1");
			node1_4_1.setParameter("caption", "");
			node1_4_1.setParameter("headerTitle28", "");
			node1_4_1.setParameter("headerTitle27", "");
			node1_4_1.setParameter("headerTitle29", "");
			node1_4_1.setParameter("headerTitle23", "");
			node1_4_1.setParameter("headerTitle24", "");
			node1_4_1.setParameter("headerTitle25", "");
			node1_4_1.setParameter("headerTitle26", "");
			node1_4_1.setParameter("headerTitle20", "");
			node1_4_1.setParameter("headerTitle40", "");
			node1_4_1.setParameter("headerTitle21", "");
			node1_4_1.setParameter("horizontal", true);
			node1_4_1.setParameter("headerTitle22", "");
			node1_4_1.setParameter("tableAlignment", "BOTH");
			node1_4_1.setParameter("headerTitle42", "");
			node1_4_1.setParameter("headerTitle41", "");
			node1_4_1.setParameter("headerTitle44", "");
			node1_4_1.setParameter("headerTitle43", "");
			node1_4_1.setParameter("headerTitle46", "");
			node1_4_1.setParameter("headerTitle45", "");
			node1_4_1.setParameter("headerTitle48", "");
			node1_4_1.setParameter("headerTitle47", "");

			IProductionBehavior behavior = (IProductionBehavior) node1_4_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_4_1, element, index, size, context);
			this.produceBusinessRuleRows(element, index, size, context);
			if (behavior.endProduction(node1_4_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a sorted finder with BusinessRuleContainer as input metaclass and BusinessRule as
	 * output, filters nodoc-tagged rules, and writes each remaining rule's name cell and impact
	 * rows with the rule pushed as iteration context.
	 */
	private void produceBusinessRuleRows(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4_1_1 = new NodeInstance();
			node1_4_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node1_4_1_1.setContext(this.activationContext);
			node1_4_1_1.setInputMetaclass(org.modelio.metamodel.analyst.BusinessRuleContainer.class);
			node1_4_1_1.setOutputMetaclass(org.modelio.metamodel.analyst.BusinessRule.class);
			node1_4_1_1.setParameter("sort", true);
			node1_4_1_1.setParameter("outputStereotype", "None");
			node1_4_1_1.setParameter("sequenceMode", true);
			node1_4_1_1.setParameter("parentFilterStereotype", "None");
			node1_4_1_1.setParameter("inputStereotype", "None");

			List<MObject> businessRules = (List<MObject>) ((INavigationBehavior) node1_4_1_1.getNodeType()
					.getNodeBehavior()).navigate(node1_4_1_1, element, index, size, context);
			filterNodoc(businessRules);
			// A container with no untagged business rules leaves this loop empty, so the table
			// gets no data rows from this element.
			for (int i3 = 0; i3 < businessRules.size(); i3++) {
				context.addContext(new IterationContext(businessRules.get(i3)));
				MObject businessRule = businessRules.get(i3);
				this.produceBusinessRuleNameCell(businessRule, i3, businessRules.size(), context);
				this.produceBusinessRuleImpactRows(businessRule, i3, businessRules.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 0 with the business rule's $Name only; no stereotype list is produced.
	 * Failures are wrapped with id 1_4_1_1_1.
	 */
	private void produceBusinessRuleNameCell(MObject businessRule, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4_1_1_1 = new NodeInstance();
			node1_4_1_1_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_4_1_1_1.setContext(this.activationContext);
			node1_4_1_1_1.setParameter("insertionEnabled", true);
			node1_4_1_1_1.setParameter("alignment", "LEFT");
			node1_4_1_1_1.setParameter("text", "$Name");
			node1_4_1_1_1.setParameter("paragraphStyle", "Normal");
			node1_4_1_1_1.setParameter("characterStyle", "None");
			node1_4_1_1_1.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node1_4_1_1_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_4_1_1_1, businessRule, index, size, context);
			if (behavior.endProduction(node1_4_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the BusinessRule to Dependency objects through ImpactedDependency, unsorted,
	 * and produces a kind cell and target cells for each remaining dependency.
	 */
	private void produceBusinessRuleImpactRows(MObject businessRule, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4_1_1_2 = new NodeInstance();
			node1_4_1_1_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_4_1_1_2.setContext(this.activationContext);
			node1_4_1_1_2.setInputMetaclass(org.modelio.metamodel.analyst.BusinessRule.class);
			node1_4_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			node1_4_1_1_2.setParameter("sort", false);
			node1_4_1_1_2.setParameter("outputStereotype", "None");
			node1_4_1_1_2.setParameter("relation", "ImpactedDependency");
			node1_4_1_1_2.setParameter("sequenceMode", true);
			node1_4_1_1_2.setParameter("inputStereotype", "None");

			List<MObject> impacts = (List<MObject>) ((INavigationBehavior) node1_4_1_1_2.getNodeType()
					.getNodeBehavior()).navigate(node1_4_1_1_2, businessRule, index, size, context);
			filterNodoc(impacts);
			for (int i3 = 0; i3 < impacts.size(); i3++) {
				context.addContext(new IterationContext(impacts.get(i3)));
				MObject impact = impacts.get(i3);
				this.produceBusinessRuleImpactKindCell(impact, i3, impacts.size(), context);
				this.produceBusinessRuleImpactTargets(impact, i3, impacts.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 1 as the dependency's $Class followed by its stereotypes. Failures are wrapped
	 * with id 1_4_1_1_2_1.
	 */
	private void produceBusinessRuleImpactKindCell(MObject impact, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4_1_1_2_1 = new NodeInstance();
			node1_4_1_1_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_4_1_1_2_1.setContext(this.activationContext);
			node1_4_1_1_2_1.setParameter("insertionEnabled", true);
			node1_4_1_1_2_1.setParameter("alignment", "LEFT");
			node1_4_1_1_2_1.setParameter("text", "$Class");
			node1_4_1_1_2_1.setParameter("paragraphStyle", "Normal");
			node1_4_1_1_2_1.setParameter("characterStyle", "None");
			node1_4_1_1_2_1.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) node1_4_1_1_2_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node1_4_1_1_2_1, impact, index, size, context);
			this.produceStereotypeCell(impact, index, size, context);
			if (behavior.endProduction(node1_4_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the Dependency through Impacted to ModelElement targets and writes one
	 * column-2 cell per target left after nodoc filtering. Failures are wrapped with id
	 * 1_4_1_1_2_2.
	 */
	private void produceBusinessRuleImpactTargets(MObject impact, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4_1_1_2_2 = new NodeInstance();
			node1_4_1_1_2_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1_4_1_1_2_2.setContext(this.activationContext);
			node1_4_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			node1_4_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			node1_4_1_1_2_2.setParameter("sort", false);
			node1_4_1_1_2_2.setParameter("outputStereotype", "None");
			node1_4_1_1_2_2.setParameter("relation", "Impacted");
			node1_4_1_1_2_2.setParameter("sequenceMode", true);
			node1_4_1_1_2_2.setParameter("inputStereotype", "None");
			List<MObject> targets = (List<MObject>) ((INavigationBehavior) node1_4_1_1_2_2.getNodeType()
					.getNodeBehavior()).navigate(node1_4_1_1_2_2, impact, index, size, context);
			filterNodoc(targets);
			for (int i3 = 0; i3 < targets.size(); i3++) {
				context.addContext(new IterationContext(targets.get(i3)));
				MObject target = targets.get(i3);
				this.produceBusinessRuleImpactTargetCell(target, i3, targets.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes column 2 with the target's $Class $Name followed by its stereotypes, matching the
	 * other three target cells. Failures are wrapped with id 1_4_1_1_2_2_1.
	 */
	private void produceBusinessRuleImpactTargetCell(MObject target, int index, int size,
			IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node1_4_1_1_2_2_1 = new NodeInstance();
			node1_4_1_1_2_2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node1_4_1_1_2_2_1.setContext(this.activationContext);
			node1_4_1_1_2_2_1.setParameter("insertionEnabled", true);
			node1_4_1_1_2_2_1.setParameter("alignment", "LEFT");
			node1_4_1_1_2_2_1.setParameter("text", "$Class $Name");
			node1_4_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			node1_4_1_1_2_2_1.setParameter("characterStyle", "None");
			node1_4_1_1_2_2_1.setParameter("columnIndex", 2);

			IProductionBehavior behavior = (IProductionBehavior) node1_4_1_1_2_2_1.getNodeType()
					.getNodeBehavior();
			behavior.beginProduction(node1_4_1_1_2_2_1, target, index, size, context);
			this.produceStereotypeCell(target, index, size, context);
			if (behavior.endProduction(node1_4_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Called from the package name cell and from every kind and target cell, always between that
	 * cell's begin and end. It only delegates, but its catch labels non-template failures with id
	 * "2", the head of the stereotype subtree, separate from the "1" tree.
	 */
	private void produceStereotypeCell(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			this.produceStereotypeRows(element, index, size, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a ModelElement to its Stereotype objects through the Extension relation,
	 * unsorted, filters out nodoc-tagged stereotypes and writes each one through a
	 * comma-separated-list node. The element passed in may be any ModelElement, including a
	 * Dependency, which matches the input metaclass.
	 */
	private void produceStereotypeRows(MObject element, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node2_1 = new NodeInstance();
			node2_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node2_1.setContext(this.activationContext);
			node2_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			node2_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
			node2_1.setParameter("sort", false);
			node2_1.setParameter("outputStereotype", "None");
			node2_1.setParameter("relation", "Extension");
			node2_1.setParameter("sequenceMode", true);
			node2_1.setParameter("inputStereotype", "None");
			List<MObject> stereotypes = (List<MObject>) ((INavigationBehavior) node2_1.getNodeType()
					.getNodeBehavior()).navigate(node2_1, element, index, size, context);
			// filterNodoc runs on stereotypes too, so a stereotype carrying the nodoc tag is left
			// out of the list.
			filterNodoc(stereotypes);
			for (int i3 = 0; i3 < stereotypes.size(); i3++) {
				// The stereotype is pushed as iteration context during its own production, nested
				// inside the context already pushed by the calling cell's loop.
				context.addContext(new IterationContext(stereotypes.get(i3)));
				this.produceStereotypeName(stereotypes.get(i3), i3, stereotypes.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one stereotype with the <<$Name>> text through a comma-separated-list node, using a
	 * space as start separator, a comma between items and an empty end separator. Index and size
	 * from the loop go to beginProduction, so two stereotypes arrive as index 0 and 1 with size 2.
	 * Failures are wrapped with id 2_1_1.
	 */
	private void produceStereotypeName(MObject stereotype, int index, int size, IterationContext context)
			throws TemplateNodeException {
		try {
			NodeInstance node2_1_1 = new NodeInstance();
			node2_1_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node2_1_1.setContext(this.activationContext);
			node2_1_1.setParameter("text", "<<$Name>>");
			node2_1_1.setParameter("startSeparator", " ");
			node2_1_1.setParameter("characterStyle", "None");
			node2_1_1.setParameter("separator", ",");
			node2_1_1.setParameter("endSeparator", "");

			IProductionBehavior behavior = (IProductionBehavior) node2_1_1.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2_1_1, stereotype, index, size, context);
			// A true result counts one production per stereotype written, on the same shared
			// counter as the cells and sections.
			if (behavior.endProduction(node2_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}
}
