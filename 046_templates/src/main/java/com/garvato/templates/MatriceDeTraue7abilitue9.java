/*
 * Builds a traceability-matrix document for the document publisher framework from the model
 * elements a user selects. For each selected element, activate starts the root node and calls
 * processElement, which emits four sections: packages, requirement containers, goal containers and
 * business rule containers. Each section holds a three-column table. Its rows come from a finder
 * or navigation chain that runs from the found elements to their dependencies and on to the
 * targets of those dependencies, with stereotype lists nested inside most cells. Every node shares
 * the one ActivationContext, and each loop adds the current item to the IterationContext before
 * visiting its children and removes it afterwards. Each method wraps unexpected exceptions in a
 * TemplateNodeException whose first argument is that node's underscore path in the tree.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * An ITemplate whose state lives in two final fields set once in the constructor. Repeated calls
 * to activate on the same instance therefore reuse the same context object and its production
 * count, and only the values activate sets again are replaced.
 */
public class MatriceDeTraue7abilitue9  implements ITemplate {

	/**
	 * The single context passed to every NodeInstance through setContext. It carries the ten
	 * parameters added in the constructor, the format, mode, content and revisions that activate
	 * sets, and the production count. That count is incremented after each endProduction that
	 * returns true, and nothing in this class resets it.
	 */
	private final ActivationContext activationContext;
	/**
	 * Read once from the module's static log service at construction. Later calls use this
	 * reference even if the static field changes. It records the start and completion of activate
	 * and logs every non-template exception before it is wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Registers ten node types with the NodeManager singleton, each wrapped in its own new
	 * NodeInstance. The list includes every type whose class name is later passed to
	 * setNodeTypeClass in this class (root, section, table, table cell, smart finder, smart
	 * navigation and comma-separated list), plus the procedure, node call and dummy types. The
	 * constructor runs it before anything else, so registration happens once for each template
	 * object built.
	 */
	private void loadAllNodes() {
		NodeManager nodeManager = NodeManager.getInstance();
		List<INodeType> nodeTypes = new ArrayList<INodeType>();
		nodeTypes.add(new TableType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new SmartFinderType());
		nodeTypes.add(new ProcedureType());
		nodeTypes.add(new CommaSeparatedListType());
		nodeTypes.add(new NodeCallType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new TableCellType());
		nodeTypes.add(new RootType());
		// Types are registered in list order, one registerNode call per type, with no check for an
		// earlier registration.
		for (INodeType nodeType : nodeTypes)
			nodeManager.registerNode(new NodeInstance(nodeType));
	}
	
	/**
	 * Removes from the given list, in place, every ModelElement that carries the "nodoc" tag of
	 * the "ModelerModule" module. Objects that are not ModelElements are always kept. Every
	 * navigation in this class passes its result through here before reading the size, so hidden
	 * elements never count toward loop bounds or positions. An empty list is left as it is.
	 */
	protected void filterNodoc(List<? extends MObject> list) {
		// The loop walks a copy, so list.remove can change the original without upsetting the
		// loop's own iterator. The list passed in must accept remove, because the change is made
		// on the caller's list itself.
		for (MObject o : new ArrayList<MObject>(list)) {
			// remove(Object) drops only the first equal entry, but each copy visit removes one
			// more. Example: for [A, B, A] with A tagged, the first visit of A gives [B, A], B is
			// kept, and the second visit of A gives [B]. All duplicates of a tagged element are
			// therefore removed.
			if (o instanceof ModelElement
					&& ((ModelElement) o).isTagged("ModelerModule", "nodoc"))
				list.remove(o);
		}
	}

	/**
	 * Node types are registered first, then the logger is fetched, and only then is the context
	 * created and filled. Each addParameter call gives a name, a description and a default value,
	 * and these defaults are what getParameters reports until someone changes them through the
	 * context.
	 */
	public MatriceDeTraue7abilitue9() {
		this.loadAllNodes();
		this.logger = DocumentPublisherModule.logService;
		this.activationContext = new ActivationContext();
		// The first seven parameters hold document properties such as title, subject, category,
		// status, author, version and company. Each gets a non-empty string default, for example
		// "Document" for the title and "Draft" for the status.
		this.activationContext.addParameter(new TemplateParameter("Title",
				"Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter("Subject",
				"Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter("Category",
				"Document category", "Category"));
		this.activationContext.addParameter(new TemplateParameter("Status",
				"Document status", "Draft"));
		this.activationContext.addParameter(new TemplateParameter("Author",
				"Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter("Version",
				"Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter("Company",
				"Document company", "Garvato"));
		this.activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		this.activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));
		// The depth is stored as the string "3", not a number, so any reader has to parse it. This
		// class never reads it back; the heading level it passes during production comes from the
		// titleDepth argument of activate.
		this.activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	/**
	 * Returns the live context object, not a copy, so anything a caller changes through it is seen
	 * by every node this template builds afterwards.
	 */
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}

	/**
	 * Delegates the lookup by exact name to the context. Names must match those registered in the
	 * constructor, including the space in "TOC Depth"; what comes back for an unknown name is up
	 * to ActivationContext.
	 */
	public TemplateParameter getParameter(String name) {
		return this.activationContext.getParameter(name);
	}

	/**
	 * Delegates to the context. Unless other code adds entries through getActivationContext, the
	 * result holds the ten parameters the constructor registered.
	 */
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	/**
	 * Concatenates three French lines. In English they give the aim (analysing trace links between
	 * model elements and analyst elements), what the template applies to (packages and goal,
	 * business rule and requirement containers) and when it is used (design, development,
	 * maintenance and implementation). A lone carriage return separates the lines and none follows
	 * the last. The description parameter that activate gives the root node holds the same three
	 * lines separated by "\r\n".
	 */
	public String getTemplateDescription() {
		String buffer = "";

		buffer += "Objectif: Analyse des liens de traçabilité entre les éléments de modèle et ceux d'analyst.\r";

		buffer += "Applicable sur: Packages, dossiers d'objectifs, dossiers de règles métier, dossiers d'exigences.\r";

		buffer += "Quand: Etapes de conception, développement, maintenance et implémentation.";

		return buffer;
	}

	/**
	 * The same literal, including its ç, is used in the log messages of activate and as the second
	 * argument of every TemplateNodeException in this class, so renaming the template means
	 * changing all of them together.
	 */
	public String getTemplateName() {
		return "MatriceDeTraçabilité";
	}

	/**
	 * Runs one full production. It stores the caller's output settings in the shared context,
	 * builds the root node, and then, for each selected element in list order, begins root
	 * production for that element and emits its four sections. Root production is ended once after
	 * the loop. The method returns true whenever it finishes without throwing, and every failure
	 * reaches the caller as a TemplateNodeException. baseFile and targetFile are never opened
	 * here; they only become root parameters.
	 */
	public boolean activate(String baseFile, String targetFile,
			List<ModelElement> selection,
			ITemplate.GenerationMode templateProductionMode,
			Target targetFormat, int titleDepth,
			List<ITemplate.DocumentContent> documentContent,
			List<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException {
		// This log call comes before the try block, so it runs even when the rest of the run
		// fails.
		this.logger.info("MatriceDeTraçabilité activated at "
				+ Calendar.getInstance().getTime());

		try {
			// These setters run before any node exists, so every node sharing the context sees
			// this run's target format, mode, document content and revisions. On a reused instance
			// they replace the values left by an earlier run.
			this.activationContext.setTargetFormat(targetFormat);
			this.activationContext.setMode(templateProductionMode);
			this.activationContext.setDocumentContent(documentContent);
			this.activationContext.setRevisions(revisions);
			
			// The root is chosen by the type's class-name string rather than by an object, and its
			// behaviour is obtained later through getNodeType. The RootBehavior cast near the end
			// relies on this name naming the root type.
			NodeInstance root = new NodeInstance();
			root.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			root.setContext(this.activationContext);
			// The release notes, creation and modification stamps and description are fixed
			// literals. They do not depend on the arguments or on the current values in the
			// context.
			root.setParameter("releaseNotes", "");
			root.setParameter("creationDate", "Fri Sep 05 16:43:25 CEST 2008");
			root.setParameter("description", "Objectif: Analyse des liens de traçabilité entre les éléments de modèle et ceux d'analyst.\r\nApplicable sur: Packages, dossiers d'objectifs, dossiers de règles métier, dossiers d'exigences.\r\nQuand: Etapes de conception, développement, maintenance et implémentation.");
			// This encoded literal is handed to the root unchanged. Nothing in this class builds
			// it from the context or reads it back, so edits to the constructor's parameters do
			// not change it.
			root.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			root.setParameter("modificationDate", "Fri Sep 13 11:33:38 CEST 2013");
			// All three keys first get empty values, and the two file names are then written again
			// from the arguments. The arguments are therefore the last values set for baseFile and
			// targetFile, while version stays empty.
			root.setParameter("baseFile","");
			root.setParameter("targetFile","");
			root.setParameter("version","");
			root.setParameter("targetFile", targetFile);
			root.setParameter("baseFile", baseFile);
			
			// size is read once and the loop visits indexes 0 to size−1 in order. An empty
			// selection skips the loop but still reaches the root's endProduction. A null
			// selection fails on size() inside the try and surfaces as a TemplateNodeException
			// with id "1".
			int index = 0;
			int size = selection.size();
			// The root behaviour is looked up once and reused for every selected element and for
			// the final endProduction call.
			IProductionBehavior rootNode = (IProductionBehavior) root.getNodeType().getNodeBehavior();

			while (index < size) {
				// Each selected element gets a fresh IterationContext. Entries that inner loops
				// add to it therefore never carry over from one selected element to the next.
				IterationContext context = new  IterationContext((MObject)selection.get (index));
					// Context initialization
				MObject iterationObject = (MObject)selection.get (index);
				// The heading level is stored on each element's own context before beginProduction
				// reads it. Every element gets the same titleDepth value, for example 1 for all of
				// them if the caller passes 1.
				context.setParameter("titleLevel", titleDepth);
				// beginProduction on the root runs once per selected element with that element's
				// position, for example index 1 and size 3 for the second of three. endProduction
				// on the root runs only once, after the loop.
				rootNode.beginProduction(root, iterationObject, index, size, context);

				// Runs after beginProduction for the same element, so all four sections of that
				// element are produced while the root is positioned on it.
				this.processElement (iterationObject, index, size, context);
				
				index++;
			}
			
			// generate the document
			if (((RootBehavior)rootNode).endProduction(root,null)) {
				// Update the number of production in the context
				this.activationContext
						.incrementProductionCount();
			}
						
		} catch (TemplateNodeException e) {
			// Template exceptions from inner nodes pass upward unchanged, so the caller sees the
			// path id of the deepest node that failed rather than "1".
			throw e;
		} catch (Exception e) {
			// Any other exception is logged in full and then replaced by a TemplateNodeException
			// with id "1". The new exception carries only the original's localized message text.
			this.logger.error(e);
			throw new TemplateNodeException("1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}

		// This message is reached only when nothing was thrown. A failed run leaves an error entry
		// instead.
		this.logger.info("MatriceDeTraçabilité completed at"
				+ Calendar.getInstance().getTime());
		// Always true on return. Failure is signalled only by exceptions.
		return true;
	}

	/**
	 * Emits the four sections for one selected element, always in the order packages (1_1),
	 * requirement containers (1_2), goal containers (1_3) and business rule containers (1_4). All
	 * four are attempted whatever kind of element was selected. Each section's finder is set up
	 * with its own input metaclass, and each section sets removeEmptySection, so which sections
	 * appear depends on those nodes. The same element, index, size and context go to all four.
	 */
	private void processElement(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			
			// Runs first, so for a selected element the package matrix always comes before the
			// three analyst matrices.
			processPackageSection(selectionElement, selectionIndex, selectionSize, context);
			
			processRequirementSection(selectionElement, selectionIndex, selectionSize, context);
			
			processGoalSection(selectionElement, selectionIndex, selectionSize, context);
			
			processBusinessRuleSection(selectionElement, selectionIndex, selectionSize, context);
			
		} catch (TemplateNodeException e) {
			// An exception already tagged by a deeper node keeps its own path id when it passes
			// through here.
			throw e;
		} catch (Exception e) {
			// An error raised here, outside the four section calls, is tagged "1", the same id
			// activate uses. The id alone therefore cannot tell it apart from a failure at root
			// level.
			this.logger.error(e);
			throw new TemplateNodeException("1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Section node 1_1 opens a numbered section whose title holds the $Name token for the section
	 * node to fill. It produces the package table inside the section and then closes it. Because
	 * processPackageTable runs between this section's beginProduction and endProduction, the
	 * table's production happens while the section is still open.
	 */
	private void processPackageSection(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1 = new NodeInstance();
			childInstance_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			childInstance_1_1
					.setContext(this.activationContext);
			childInstance_1_1.setParameter("startOnNewPage", false);
			childInstance_1_1.setParameter("text", "Package \"$Name\": Matrice de tracabilité");
			childInstance_1_1.setParameter("removeEmptySection", true);
			// Uses the fixed style "Titre1", while the other three sections use "Titre n". The
			// package heading is therefore styled apart from the analyst headings.
			childInstance_1_1.setParameter("sectionStyle", "Titre1");
			childInstance_1_1.setParameter("numbering", true);
			childInstance_1_1.setParameter("showIcon", false);
			childInstance_1_1.setParameter("alternativeText", "");
			IProductionBehavior rootNode_1_1 = (IProductionBehavior) childInstance_1_1
					.getNodeType().getNodeBehavior();
			rootNode_1_1.beginProduction(childInstance_1_1, selectionElement, selectionIndex, selectionSize, context);
			this.processPackageTable(selectionElement, selectionIndex, selectionSize, context);
			// A false result from endProduction is not an error. It simply leaves the shared
			// production count unchanged.
			if (rootNode_1_1.endProduction(childInstance_1_1, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// Ids read as paths in the node tree: "1_1" is the first child of root "1". For
			// example, a failure four levels further down, in processPackageDependencyTargetCell,
			// reports "1_1_1_1_2_2_1".
			throw new TemplateNodeException("1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Table node 1_1_1 is a headed table with three titled columns: source, link type and
	 * destination. Its rows come from processPackageElements, which runs between the table's
	 * beginProduction and endProduction. The four tables in this class share every parameter
	 * except their first and third header titles.
	 */
	private void processPackageTable(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1_1 = new NodeInstance();
			childInstance_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			childInstance_1_1_1
					.setContext(this.activationContext);
			// headerTitle3 to headerTitle49 are all set to empty strings. Only headerTitle0 to
			// headerTitle2 carry text.
			childInstance_1_1_1.setParameter("headerTitle19", "");
			childInstance_1_1_1.setParameter("headerTitle18", "");
			childInstance_1_1_1.setParameter("headerTitle17", "");
			childInstance_1_1_1.setParameter("headerTitle16", "");
			childInstance_1_1_1.setParameter("headerTitle39", "");
			childInstance_1_1_1.setParameter("headerTitle38", "");
			childInstance_1_1_1.setParameter("headerTitle36", "");
			childInstance_1_1_1.setParameter("headerTitle10", "");
			childInstance_1_1_1.setParameter("headerTitle37", "");
			childInstance_1_1_1.setParameter("headerTitle11", "");
			childInstance_1_1_1.setParameter("headerTitle34", "");
			childInstance_1_1_1.setParameter("headerTitle35", "");
			childInstance_1_1_1.setParameter("headerTitle32", "");
			childInstance_1_1_1.setParameter("headerTitle14", "");
			childInstance_1_1_1.setParameter("headerTitle33", "");
			// The three non-empty titles line up with the columnIndex values 0, 1 and 2 that the
			// cells under this table use.
			childInstance_1_1_1.setParameter("headerTitle0", "Source");
			childInstance_1_1_1.setParameter("tableWithHeader", true);
			childInstance_1_1_1.setParameter("headerTitle15", "");
			childInstance_1_1_1.setParameter("headerTitle30", "");
			childInstance_1_1_1.setParameter("headerTitle1", "Type de lien");
			childInstance_1_1_1.setParameter("headerTitle12", "");
			childInstance_1_1_1.setParameter("headerTitle31", "");
			childInstance_1_1_1.setParameter("headerTitle2", "Destination");
			childInstance_1_1_1.setParameter("headerTitle13", "");
			childInstance_1_1_1.setParameter("headerTitle3", "");
			childInstance_1_1_1.setParameter("headerTitle4", "");
			childInstance_1_1_1.setParameter("headerAlignment", "CENTER");
			childInstance_1_1_1.setParameter("headerTitle5", "");
			childInstance_1_1_1.setParameter("headerTitle6", "");
			childInstance_1_1_1.setParameter("headerTitle7", "");
			childInstance_1_1_1.setParameter("headerTitle8", "");
			childInstance_1_1_1.setParameter("headerTitle9", "");
			childInstance_1_1_1.setParameter("headerTitle49", "");
			childInstance_1_1_1.setParameter("nbLines", 3);
			// The style, header alignment and table alignment are passed by name and repeated in
			// all four tables, so a change in look must be made in each table method.
			childInstance_1_1_1.setParameter("tableStyle","Tramemoyenne1Accent1");
			childInstance_1_1_1.setParameter("caption", "");
			childInstance_1_1_1.setParameter("headerTitle28", "");
			childInstance_1_1_1.setParameter("headerTitle27", "");
			childInstance_1_1_1.setParameter("headerTitle29", "");
			childInstance_1_1_1.setParameter("headerTitle23", "");
			childInstance_1_1_1.setParameter("headerTitle24", "");
			childInstance_1_1_1.setParameter("headerTitle25", "");
			childInstance_1_1_1.setParameter("headerTitle26", "");
			childInstance_1_1_1.setParameter("headerTitle20", "");
			childInstance_1_1_1.setParameter("headerTitle40", "");
			childInstance_1_1_1.setParameter("headerTitle21", "");
			childInstance_1_1_1.setParameter("horizontal", true);
			childInstance_1_1_1.setParameter("headerTitle22", "");
			childInstance_1_1_1.setParameter("tableAlignment", "BOTH");
			childInstance_1_1_1.setParameter("headerTitle42", "");
			childInstance_1_1_1.setParameter("headerTitle41", "");
			childInstance_1_1_1.setParameter("headerTitle44", "");
			childInstance_1_1_1.setParameter("headerTitle43", "");
			childInstance_1_1_1.setParameter("headerTitle46", "");
			childInstance_1_1_1.setParameter("headerTitle45", "");
			childInstance_1_1_1.setParameter("headerTitle48", "");
			childInstance_1_1_1.setParameter("headerTitle47", "");
			IProductionBehavior rootNode_1_1_1 = (IProductionBehavior) childInstance_1_1_1
					.getNodeType().getNodeBehavior();
			rootNode_1_1_1.beginProduction(childInstance_1_1_1, selectionElement, selectionIndex, selectionSize, context);
			this.processPackageElements(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_1_1.endProduction(childInstance_1_1_1, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Finder node 1_1_1_1 searches, sorted, from a Package for NameSpace elements and drops those
	 * tagged nodoc. For each remaining element it adds a context entry, produces the first-column
	 * cell, walks the element's dependencies, and then removes the entry. Children receive
	 * positions within the filtered list: if 5 elements are found and 2 are tagged, they see size
	 * 3 and indexes 0, 1 and 2.
	 */
	private void processPackageElements(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1_1_1 = new NodeInstance();
			childInstance_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			childInstance_1_1_1_1
					.setContext(this.activationContext);
			// The input and output metaclasses are the only things that make this finder look for
			// packages and namespaces instead of analyst containers.
			childInstance_1_1_1_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			childInstance_1_1_1_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.NameSpace.class);
			childInstance_1_1_1_1.setParameter("sort", true);
			childInstance_1_1_1_1.setParameter("outputStereotype","None");
			childInstance_1_1_1_1.setParameter("sequenceMode",true);
			childInstance_1_1_1_1.setParameter("parentFilterStereotype", "None");
			childInstance_1_1_1_1.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_1_1_1 = ((INavigationBehavior) childInstance_1_1_1_1
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_1_1_1, selectionElement, selectionIndex, selectionSize, context);
			// Filtering happens before the size is read, so removed elements never count toward
			// the loop bound or the positions handed down.
			this.filterNodoc(selection_1_1_1_1);
			int selectionSize_1_1_1_1 = selection_1_1_1_1.size();
			int selectionIndex_1_1_1_1 = 0;

			while (selectionIndex_1_1_1_1 < selectionSize_1_1_1_1) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_1_1_1.get(selectionIndex_1_1_1_1));
				// The entry is added before both child calls and removed after both. The cell and
				// the dependency walk therefore see the same namespace as the latest context
				// entry, and when the loop ends the context holds as many entries as it did on
				// entry.
				context.addContext (newContext);
				// The call order gives each namespace its column-0 cell before any of its
				// dependency cells. For an element N with dependency D1 (target T1) and dependency
				// D2 (targets T2 and T3), cells are produced in the order N, D1, T1, D2, T2, T3.
				this.processPackageElementCell(selection_1_1_1_1.get(selectionIndex_1_1_1_1), selectionIndex_1_1_1_1, selectionSize_1_1_1_1, context);
				this.processPackageDependencies(selection_1_1_1_1.get(selectionIndex_1_1_1_1), selectionIndex_1_1_1_1, selectionSize_1_1_1_1, context);

				selectionIndex_1_1_1_1++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_1_1_1_1 writes "$Class $Name" for the namespace in column 0, left-aligned in the
	 * Normal paragraph style. The stereotype list is produced between this cell's beginProduction
	 * and endProduction, so it runs while the cell is open.
	 */
	private void processPackageElementCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1_1_1_1 = new NodeInstance();
			childInstance_1_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_1_1_1_1
					.setContext(this.activationContext);
			childInstance_1_1_1_1_1.setParameter("insertionEnabled", true);
			childInstance_1_1_1_1_1.setParameter("alignment", "LEFT");
			childInstance_1_1_1_1_1.setParameter("text", "$Class $Name");
			childInstance_1_1_1_1_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_1_1_1_1.setParameter("characterStyle","None");
			childInstance_1_1_1_1_1.setParameter("columnIndex", 0);
			IProductionBehavior rootNode_1_1_1_1_1 = (IProductionBehavior) childInstance_1_1_1_1_1
					.getNodeType().getNodeBehavior();
			rootNode_1_1_1_1_1.beginProduction(childInstance_1_1_1_1_1, selectionElement, selectionIndex, selectionSize, context);
			// Unlike the column-0 cells of the three analyst tables, this one also lists the
			// element's stereotypes.
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_1_1_1_1.endProduction(childInstance_1_1_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_1_1_1_2 follows the DependsOnDependency relation from a NameSpace to its
	 * Dependency objects, unsorted, and then filters out nodoc. For each dependency it adds a
	 * context entry, writes the column-1 cell, walks the dependency's targets and removes the
	 * entry.
	 */
	private void processPackageDependencies(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1_1_1_2 = new NodeInstance();
			childInstance_1_1_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_1_1_1_2
					.setContext(this.activationContext);
			childInstance_1_1_1_1_2.setInputMetaclass(org.modelio.metamodel.uml.statik.NameSpace.class);
			childInstance_1_1_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			// Unsorted, unlike the finder above, so dependencies keep whatever order navigate
			// returns them in.
			childInstance_1_1_1_1_2.setParameter("sort",false);
			childInstance_1_1_1_1_2.setParameter("outputStereotype", "None");
			childInstance_1_1_1_1_2.setParameter("relation", "DependsOnDependency");
			childInstance_1_1_1_1_2.setParameter("sequenceMode", true);
			childInstance_1_1_1_1_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_1_1_1_2 = ((INavigationBehavior) childInstance_1_1_1_1_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_1_1_1_2, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_1_1_1_2);
			int selectionSize_1_1_1_1_2 = selection_1_1_1_1_2.size();
			int selectionIndex_1_1_1_1_2 = 0;

			// A namespace with no dependencies left after filtering produces no column-1 or
			// column-2 cells; only its column-0 cell is produced.
			while (selectionIndex_1_1_1_1_2 < selectionSize_1_1_1_1_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_1_1_1_2.get(selectionIndex_1_1_1_1_2));
				context.addContext (newContext);
				this.processPackageDependencyCell(selection_1_1_1_1_2.get(selectionIndex_1_1_1_1_2), selectionIndex_1_1_1_1_2, selectionSize_1_1_1_1_2, context);
				this.processPackageDependencyTargets(selection_1_1_1_1_2.get(selectionIndex_1_1_1_1_2), selectionIndex_1_1_1_1_2, selectionSize_1_1_1_1_2, context);

				selectionIndex_1_1_1_1_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_1_1_1_2_1 in column 1 uses the "$Class" token alone, with no $Name, followed by
	 * the dependency's stereotype list produced while the cell is open.
	 */
	private void processPackageDependencyCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1_1_1_2_1 = new NodeInstance();
			childInstance_1_1_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_1_1_1_2_1
					.setContext(this.activationContext);
			childInstance_1_1_1_1_2_1.setParameter("insertionEnabled", true);
			childInstance_1_1_1_1_2_1.setParameter("alignment", "LEFT");
			childInstance_1_1_1_1_2_1.setParameter("text", "$Class");
			childInstance_1_1_1_1_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_1_1_1_2_1.setParameter("characterStyle","None");
			// Column 1 sits between the source cell (column 0) and the target cells (column 2)
			// that this dependency's loop produces next.
			childInstance_1_1_1_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior rootNode_1_1_1_1_2_1 = (IProductionBehavior) childInstance_1_1_1_1_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_1_1_1_2_1.beginProduction(childInstance_1_1_1_1_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_1_1_1_2_1.endProduction(childInstance_1_1_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_1_1_1_2_2 follows DependsOn from a Dependency to ModelElement, unsorted,
	 * filters out nodoc, and writes one column-2 cell per remaining target, each inside its own
	 * context entry. When no target remains, nothing is written to column 2 for that dependency.
	 */
	private void processPackageDependencyTargets(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1_1_1_2_2 = new NodeInstance();
			childInstance_1_1_1_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_1_1_1_2_2
					.setContext(this.activationContext);
			childInstance_1_1_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			childInstance_1_1_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			childInstance_1_1_1_1_2_2.setParameter("sort",false);
			childInstance_1_1_1_1_2_2.setParameter("outputStereotype", "None");
			// Relations are named by string. This package pair, DependsOnDependency then
			// DependsOn, differs from the pair the analyst tables use, ImpactedDependency then
			// Impacted.
			childInstance_1_1_1_1_2_2.setParameter("relation", "DependsOn");
			childInstance_1_1_1_1_2_2.setParameter("sequenceMode", true);
			childInstance_1_1_1_1_2_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_1_1_1_2_2 = ((INavigationBehavior) childInstance_1_1_1_1_2_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_1_1_1_2_2, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_1_1_1_2_2);
			int selectionSize_1_1_1_1_2_2 = selection_1_1_1_1_2_2.size();
			int selectionIndex_1_1_1_1_2_2 = 0;

			while (selectionIndex_1_1_1_1_2_2 < selectionSize_1_1_1_1_2_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_1_1_1_2_2.get(selectionIndex_1_1_1_1_2_2));
				context.addContext (newContext);
				this.processPackageDependencyTargetCell(selection_1_1_1_1_2_2.get(selectionIndex_1_1_1_1_2_2), selectionIndex_1_1_1_1_2_2, selectionSize_1_1_1_1_2_2, context);

				selectionIndex_1_1_1_1_2_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_1_1_1_2_2_1 in column 2 writes "$Class $Name" of the target element, followed by
	 * its stereotypes. Apart from columnIndex, its parameters match the column-0 cell, so both
	 * ends of a link are labelled the same way.
	 */
	private void processPackageDependencyTargetCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_1_1_1_2_2_1 = new NodeInstance();
			childInstance_1_1_1_1_2_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_1_1_1_2_2_1
					.setContext(this.activationContext);
			childInstance_1_1_1_1_2_2_1.setParameter("insertionEnabled", true);
			childInstance_1_1_1_1_2_2_1.setParameter("alignment", "LEFT");
			childInstance_1_1_1_1_2_2_1.setParameter("text", "$Class $Name");
			childInstance_1_1_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_1_1_1_2_2_1.setParameter("characterStyle","None");
			childInstance_1_1_1_1_2_2_1.setParameter("columnIndex", 2);
			IProductionBehavior rootNode_1_1_1_1_2_2_1 = (IProductionBehavior) childInstance_1_1_1_1_2_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_1_1_1_2_2_1.beginProduction(childInstance_1_1_1_1_2_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_1_1_1_2_2_1.endProduction(childInstance_1_1_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Section node 1_2 has the same shape as the package section: a section holding a table, which
	 * holds a finder loop with two nested navigation levels. It is titled for a requirement
	 * container and styled "Titre n". As in every section here, removeEmptySection is set.
	 */
	private void processRequirementSection(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2 = new NodeInstance();
			childInstance_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			childInstance_1_2
					.setContext(this.activationContext);
			childInstance_1_2.setParameter("startOnNewPage", false);
			// The French title reads roughly "Requirement folder "$Name": traceability matrix",
			// with the $Name token left for the section node to fill.
			childInstance_1_2.setParameter("text", "Dossier d'exigences \"$Name\": Matrice de tracabilité");
			childInstance_1_2.setParameter("removeEmptySection", true);
			childInstance_1_2.setParameter("sectionStyle", "Titre n");
			childInstance_1_2.setParameter("numbering", true);
			childInstance_1_2.setParameter("showIcon", false);
			childInstance_1_2.setParameter("alternativeText", "");
			IProductionBehavior rootNode_1_2 = (IProductionBehavior) childInstance_1_2
					.getNodeType().getNodeBehavior();
			rootNode_1_2.beginProduction(childInstance_1_2, selectionElement, selectionIndex, selectionSize, context);
			this.processRequirementTable(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_2.endProduction(childInstance_1_2, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Table node 1_2_1 uses the same layout parameters as the package table. Only the first header
	 * (requirement) and the third header (impacts) differ.
	 */
	private void processRequirementTable(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2_1 = new NodeInstance();
			childInstance_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			childInstance_1_2_1
					.setContext(this.activationContext);
			childInstance_1_2_1.setParameter("headerTitle19", "");
			childInstance_1_2_1.setParameter("headerTitle18", "");
			childInstance_1_2_1.setParameter("headerTitle17", "");
			childInstance_1_2_1.setParameter("headerTitle16", "");
			childInstance_1_2_1.setParameter("headerTitle39", "");
			childInstance_1_2_1.setParameter("headerTitle38", "");
			childInstance_1_2_1.setParameter("headerTitle36", "");
			childInstance_1_2_1.setParameter("headerTitle10", "");
			childInstance_1_2_1.setParameter("headerTitle37", "");
			childInstance_1_2_1.setParameter("headerTitle11", "");
			childInstance_1_2_1.setParameter("headerTitle34", "");
			childInstance_1_2_1.setParameter("headerTitle35", "");
			childInstance_1_2_1.setParameter("headerTitle32", "");
			childInstance_1_2_1.setParameter("headerTitle14", "");
			childInstance_1_2_1.setParameter("headerTitle33", "");
			childInstance_1_2_1.setParameter("headerTitle0", "Exigence");
			childInstance_1_2_1.setParameter("tableWithHeader", true);
			childInstance_1_2_1.setParameter("headerTitle15", "");
			childInstance_1_2_1.setParameter("headerTitle30", "");
			childInstance_1_2_1.setParameter("headerTitle1", "Type de lien");
			childInstance_1_2_1.setParameter("headerTitle12", "");
			childInstance_1_2_1.setParameter("headerTitle31", "");
			childInstance_1_2_1.setParameter("headerTitle2", "Impacte");
			childInstance_1_2_1.setParameter("headerTitle13", "");
			childInstance_1_2_1.setParameter("headerTitle3", "");
			childInstance_1_2_1.setParameter("headerTitle4", "");
			childInstance_1_2_1.setParameter("headerAlignment", "CENTER");
			childInstance_1_2_1.setParameter("headerTitle5", "");
			childInstance_1_2_1.setParameter("headerTitle6", "");
			childInstance_1_2_1.setParameter("headerTitle7", "");
			childInstance_1_2_1.setParameter("headerTitle8", "");
			childInstance_1_2_1.setParameter("headerTitle9", "");
			childInstance_1_2_1.setParameter("headerTitle49", "");
			childInstance_1_2_1.setParameter("nbLines", 3);
			childInstance_1_2_1.setParameter("tableStyle","Tramemoyenne1Accent1");
			childInstance_1_2_1.setParameter("caption", "");
			childInstance_1_2_1.setParameter("headerTitle28", "");
			childInstance_1_2_1.setParameter("headerTitle27", "");
			childInstance_1_2_1.setParameter("headerTitle29", "");
			childInstance_1_2_1.setParameter("headerTitle23", "");
			childInstance_1_2_1.setParameter("headerTitle24", "");
			childInstance_1_2_1.setParameter("headerTitle25", "");
			childInstance_1_2_1.setParameter("headerTitle26", "");
			childInstance_1_2_1.setParameter("headerTitle20", "");
			childInstance_1_2_1.setParameter("headerTitle40", "");
			childInstance_1_2_1.setParameter("headerTitle21", "");
			childInstance_1_2_1.setParameter("horizontal", true);
			childInstance_1_2_1.setParameter("headerTitle22", "");
			childInstance_1_2_1.setParameter("tableAlignment", "BOTH");
			childInstance_1_2_1.setParameter("headerTitle42", "");
			childInstance_1_2_1.setParameter("headerTitle41", "");
			childInstance_1_2_1.setParameter("headerTitle44", "");
			childInstance_1_2_1.setParameter("headerTitle43", "");
			childInstance_1_2_1.setParameter("headerTitle46", "");
			childInstance_1_2_1.setParameter("headerTitle45", "");
			childInstance_1_2_1.setParameter("headerTitle48", "");
			childInstance_1_2_1.setParameter("headerTitle47", "");
			IProductionBehavior rootNode_1_2_1 = (IProductionBehavior) childInstance_1_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_2_1.beginProduction(childInstance_1_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processRequirements(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_2_1.endProduction(childInstance_1_2_1, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Finder node 1_2_1_1 searches, sorted, from a RequirementContainer for Requirement elements
	 * and filters out nodoc. For each requirement it adds a context entry, writes the column-0
	 * name cell, walks the impacting dependencies and removes the entry.
	 */
	private void processRequirements(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2_1_1 = new NodeInstance();
			childInstance_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			childInstance_1_2_1_1
					.setContext(this.activationContext);
			childInstance_1_2_1_1.setInputMetaclass(org.modelio.metamodel.analyst.RequirementContainer.class);
			childInstance_1_2_1_1.setOutputMetaclass(org.modelio.metamodel.analyst.Requirement.class);
			childInstance_1_2_1_1.setParameter("sort", true);
			childInstance_1_2_1_1.setParameter("outputStereotype","None");
			childInstance_1_2_1_1.setParameter("sequenceMode",true);
			childInstance_1_2_1_1.setParameter("parentFilterStereotype", "None");
			childInstance_1_2_1_1.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_2_1_1 = ((INavigationBehavior) childInstance_1_2_1_1
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_2_1_1, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_2_1_1);
			// If nothing remains after filtering, the loop body never runs, so the table receives
			// no cell production at all.
			int selectionSize_1_2_1_1 = selection_1_2_1_1.size();
			int selectionIndex_1_2_1_1 = 0;

			while (selectionIndex_1_2_1_1 < selectionSize_1_2_1_1) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_2_1_1.get(selectionIndex_1_2_1_1));
				context.addContext (newContext);
				// As in the package table, a requirement's name cell is produced before any cell
				// for its dependencies.
				this.processRequirementCell(selection_1_2_1_1.get(selectionIndex_1_2_1_1), selectionIndex_1_2_1_1, selectionSize_1_2_1_1, context);
				this.processRequirementImpacts(selection_1_2_1_1.get(selectionIndex_1_2_1_1), selectionIndex_1_2_1_1, selectionSize_1_2_1_1, context);

				selectionIndex_1_2_1_1++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_2_1_1_1 writes "$Name" in column 0. It has no stereotype list and nothing
	 * between beginProduction and endProduction, unlike the package table's column-0 cell.
	 */
	private void processRequirementCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2_1_1_1 = new NodeInstance();
			childInstance_1_2_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_2_1_1_1
					.setContext(this.activationContext);
			childInstance_1_2_1_1_1.setParameter("insertionEnabled", true);
			childInstance_1_2_1_1_1.setParameter("alignment", "LEFT");
			childInstance_1_2_1_1_1.setParameter("text", "$Name");
			childInstance_1_2_1_1_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_2_1_1_1.setParameter("characterStyle","None");
			childInstance_1_2_1_1_1.setParameter("columnIndex", 0);
			IProductionBehavior rootNode_1_2_1_1_1 = (IProductionBehavior) childInstance_1_2_1_1_1
					.getNodeType().getNodeBehavior();
			rootNode_1_2_1_1_1.beginProduction(childInstance_1_2_1_1_1, selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_2_1_1_1.endProduction(childInstance_1_2_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_2_1_1_2 follows ImpactedDependency from a Requirement to Dependency
	 * objects, unsorted, filters out nodoc, and gives each dependency a column-1 cell followed by
	 * its targets.
	 */
	private void processRequirementImpacts(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2_1_1_2 = new NodeInstance();
			childInstance_1_2_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_2_1_1_2
					.setContext(this.activationContext);
			childInstance_1_2_1_1_2.setInputMetaclass(org.modelio.metamodel.analyst.Requirement.class);
			childInstance_1_2_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			childInstance_1_2_1_1_2.setParameter("sort",false);
			childInstance_1_2_1_1_2.setParameter("outputStereotype", "None");
			childInstance_1_2_1_1_2.setParameter("relation", "ImpactedDependency");
			childInstance_1_2_1_1_2.setParameter("sequenceMode", true);
			childInstance_1_2_1_1_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_2_1_1_2 = ((INavigationBehavior) childInstance_1_2_1_1_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_2_1_1_2, selectionElement, selectionIndex, selectionSize, context);
			// Dependencies tagged nodoc are dropped here, which also hides their targets, because
			// the target walk starts from each remaining dependency.
			this.filterNodoc(selection_1_2_1_1_2);
			int selectionSize_1_2_1_1_2 = selection_1_2_1_1_2.size();
			int selectionIndex_1_2_1_1_2 = 0;

			while (selectionIndex_1_2_1_1_2 < selectionSize_1_2_1_1_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_2_1_1_2.get(selectionIndex_1_2_1_1_2));
				context.addContext (newContext);
				this.processRequirementImpactCell(selection_1_2_1_1_2.get(selectionIndex_1_2_1_1_2), selectionIndex_1_2_1_1_2, selectionSize_1_2_1_1_2, context);
				this.processRequirementImpactTargets(selection_1_2_1_1_2.get(selectionIndex_1_2_1_1_2), selectionIndex_1_2_1_1_2, selectionSize_1_2_1_1_2, context);

				selectionIndex_1_2_1_1_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_2_1_1_2_1 writes the dependency's "$Class" in column 1 and lists its stereotypes
	 * while the cell is open.
	 */
	private void processRequirementImpactCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2_1_1_2_1 = new NodeInstance();
			childInstance_1_2_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_2_1_1_2_1
					.setContext(this.activationContext);
			childInstance_1_2_1_1_2_1.setParameter("insertionEnabled", true);
			childInstance_1_2_1_1_2_1.setParameter("alignment", "LEFT");
			childInstance_1_2_1_1_2_1.setParameter("text", "$Class");
			childInstance_1_2_1_1_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_2_1_1_2_1.setParameter("characterStyle","None");
			childInstance_1_2_1_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior rootNode_1_2_1_1_2_1 = (IProductionBehavior) childInstance_1_2_1_1_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_2_1_1_2_1.beginProduction(childInstance_1_2_1_1_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_2_1_1_2_1.endProduction(childInstance_1_2_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_2_1_1_2_2 follows Impacted from a Dependency to ModelElement, unsorted and
	 * filtered, producing one column-2 cell per target.
	 */
	private void processRequirementImpactTargets(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2_1_1_2_2 = new NodeInstance();
			childInstance_1_2_1_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_2_1_1_2_2
					.setContext(this.activationContext);
			childInstance_1_2_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			childInstance_1_2_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			childInstance_1_2_1_1_2_2.setParameter("sort",false);
			childInstance_1_2_1_1_2_2.setParameter("outputStereotype", "None");
			childInstance_1_2_1_1_2_2.setParameter("relation", "Impacted");
			childInstance_1_2_1_1_2_2.setParameter("sequenceMode", true);
			childInstance_1_2_1_1_2_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_2_1_1_2_2 = ((INavigationBehavior) childInstance_1_2_1_1_2_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_2_1_1_2_2, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_2_1_1_2_2);
			int selectionSize_1_2_1_1_2_2 = selection_1_2_1_1_2_2.size();
			int selectionIndex_1_2_1_1_2_2 = 0;

			while (selectionIndex_1_2_1_1_2_2 < selectionSize_1_2_1_1_2_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_2_1_1_2_2.get(selectionIndex_1_2_1_1_2_2));
				// During a target cell, three entries added by the requirement, dependency and
				// target loops are outstanding on the selected element's context.
				context.addContext (newContext);
				this.processRequirementImpactTargetCell(selection_1_2_1_1_2_2.get(selectionIndex_1_2_1_1_2_2), selectionIndex_1_2_1_1_2_2, selectionSize_1_2_1_1_2_2, context);

				selectionIndex_1_2_1_1_2_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_2_1_1_2_2_1 writes "$Class $Name" of an impacted element in column 2, with its
	 * stereotypes produced inside the cell.
	 */
	private void processRequirementImpactTargetCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_2_1_1_2_2_1 = new NodeInstance();
			childInstance_1_2_1_1_2_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_2_1_1_2_2_1
					.setContext(this.activationContext);
			childInstance_1_2_1_1_2_2_1.setParameter("insertionEnabled", true);
			childInstance_1_2_1_1_2_2_1.setParameter("alignment", "LEFT");
			childInstance_1_2_1_1_2_2_1.setParameter("text", "$Class $Name");
			childInstance_1_2_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_2_1_1_2_2_1.setParameter("characterStyle","None");
			childInstance_1_2_1_1_2_2_1.setParameter("columnIndex", 2);
			IProductionBehavior rootNode_1_2_1_1_2_2_1 = (IProductionBehavior) childInstance_1_2_1_1_2_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_2_1_1_2_2_1.beginProduction(childInstance_1_2_1_1_2_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_2_1_1_2_2_1.endProduction(childInstance_1_2_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Section node 1_3 handles goal containers, third in processElement's order. Its parameters
	 * match the requirement section except for the title text.
	 */
	private void processGoalSection(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3 = new NodeInstance();
			childInstance_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			childInstance_1_3
					.setContext(this.activationContext);
			childInstance_1_3.setParameter("startOnNewPage", false);
			childInstance_1_3.setParameter("text", "Dossier d'objectifs \"$Name\": Matrice de tracabilité");
			childInstance_1_3.setParameter("removeEmptySection", true);
			childInstance_1_3.setParameter("sectionStyle", "Titre n");
			childInstance_1_3.setParameter("numbering", true);
			childInstance_1_3.setParameter("showIcon", false);
			childInstance_1_3.setParameter("alternativeText", "");
			IProductionBehavior rootNode_1_3 = (IProductionBehavior) childInstance_1_3
					.getNodeType().getNodeBehavior();
			rootNode_1_3.beginProduction(childInstance_1_3, selectionElement, selectionIndex, selectionSize, context);
			this.processGoalTable(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_3.endProduction(childInstance_1_3, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Table node 1_3_1 shares every layout parameter with the other tables. Its first header names
	 * goals and its third names what they impact.
	 */
	private void processGoalTable(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3_1 = new NodeInstance();
			childInstance_1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			childInstance_1_3_1
					.setContext(this.activationContext);
			childInstance_1_3_1.setParameter("headerTitle19", "");
			childInstance_1_3_1.setParameter("headerTitle18", "");
			childInstance_1_3_1.setParameter("headerTitle17", "");
			childInstance_1_3_1.setParameter("headerTitle16", "");
			childInstance_1_3_1.setParameter("headerTitle39", "");
			childInstance_1_3_1.setParameter("headerTitle38", "");
			childInstance_1_3_1.setParameter("headerTitle36", "");
			childInstance_1_3_1.setParameter("headerTitle10", "");
			childInstance_1_3_1.setParameter("headerTitle37", "");
			childInstance_1_3_1.setParameter("headerTitle11", "");
			childInstance_1_3_1.setParameter("headerTitle34", "");
			childInstance_1_3_1.setParameter("headerTitle35", "");
			childInstance_1_3_1.setParameter("headerTitle32", "");
			childInstance_1_3_1.setParameter("headerTitle14", "");
			childInstance_1_3_1.setParameter("headerTitle33", "");
			childInstance_1_3_1.setParameter("headerTitle0", "Objectif");
			childInstance_1_3_1.setParameter("tableWithHeader", true);
			childInstance_1_3_1.setParameter("headerTitle15", "");
			childInstance_1_3_1.setParameter("headerTitle30", "");
			childInstance_1_3_1.setParameter("headerTitle1", "Type de lien");
			childInstance_1_3_1.setParameter("headerTitle12", "");
			childInstance_1_3_1.setParameter("headerTitle31", "");
			childInstance_1_3_1.setParameter("headerTitle2", "Impacte");
			childInstance_1_3_1.setParameter("headerTitle13", "");
			childInstance_1_3_1.setParameter("headerTitle3", "");
			childInstance_1_3_1.setParameter("headerTitle4", "");
			childInstance_1_3_1.setParameter("headerAlignment", "CENTER");
			childInstance_1_3_1.setParameter("headerTitle5", "");
			childInstance_1_3_1.setParameter("headerTitle6", "");
			childInstance_1_3_1.setParameter("headerTitle7", "");
			childInstance_1_3_1.setParameter("headerTitle8", "");
			childInstance_1_3_1.setParameter("headerTitle9", "");
			childInstance_1_3_1.setParameter("headerTitle49", "");
			childInstance_1_3_1.setParameter("nbLines", 3);
			childInstance_1_3_1.setParameter("tableStyle","Tramemoyenne1Accent1");
			childInstance_1_3_1.setParameter("caption", "");
			childInstance_1_3_1.setParameter("headerTitle28", "");
			childInstance_1_3_1.setParameter("headerTitle27", "");
			childInstance_1_3_1.setParameter("headerTitle29", "");
			childInstance_1_3_1.setParameter("headerTitle23", "");
			childInstance_1_3_1.setParameter("headerTitle24", "");
			childInstance_1_3_1.setParameter("headerTitle25", "");
			childInstance_1_3_1.setParameter("headerTitle26", "");
			childInstance_1_3_1.setParameter("headerTitle20", "");
			childInstance_1_3_1.setParameter("headerTitle40", "");
			childInstance_1_3_1.setParameter("headerTitle21", "");
			childInstance_1_3_1.setParameter("horizontal", true);
			childInstance_1_3_1.setParameter("headerTitle22", "");
			childInstance_1_3_1.setParameter("tableAlignment", "BOTH");
			childInstance_1_3_1.setParameter("headerTitle42", "");
			childInstance_1_3_1.setParameter("headerTitle41", "");
			childInstance_1_3_1.setParameter("headerTitle44", "");
			childInstance_1_3_1.setParameter("headerTitle43", "");
			childInstance_1_3_1.setParameter("headerTitle46", "");
			childInstance_1_3_1.setParameter("headerTitle45", "");
			childInstance_1_3_1.setParameter("headerTitle48", "");
			childInstance_1_3_1.setParameter("headerTitle47", "");
			IProductionBehavior rootNode_1_3_1 = (IProductionBehavior) childInstance_1_3_1
					.getNodeType().getNodeBehavior();
			rootNode_1_3_1.beginProduction(childInstance_1_3_1, selectionElement, selectionIndex, selectionSize, context);
			this.processGoals(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_3_1.endProduction(childInstance_1_3_1, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Finder node 1_3_1_1 searches, sorted, from a GoalContainer for Goal elements and filters out
	 * nodoc. Each goal gets a name cell followed by its impact walk, inside its own context entry.
	 */
	private void processGoals(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3_1_1 = new NodeInstance();
			childInstance_1_3_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			childInstance_1_3_1_1
					.setContext(this.activationContext);
			childInstance_1_3_1_1.setInputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);
			childInstance_1_3_1_1.setOutputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			childInstance_1_3_1_1.setParameter("sort", true);
			childInstance_1_3_1_1.setParameter("outputStereotype","None");
			childInstance_1_3_1_1.setParameter("sequenceMode",true);
			childInstance_1_3_1_1.setParameter("parentFilterStereotype", "None");
			childInstance_1_3_1_1.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_3_1_1 = ((INavigationBehavior) childInstance_1_3_1_1
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_3_1_1, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_3_1_1);
			int selectionSize_1_3_1_1 = selection_1_3_1_1.size();
			int selectionIndex_1_3_1_1 = 0;

			while (selectionIndex_1_3_1_1 < selectionSize_1_3_1_1) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_3_1_1.get(selectionIndex_1_3_1_1));
				// The entry is removed only after both the goal cell and the impact walk return,
				// so both run with the goal as the latest entry.
				context.addContext (newContext);
				this.processGoalCell(selection_1_3_1_1.get(selectionIndex_1_3_1_1), selectionIndex_1_3_1_1, selectionSize_1_3_1_1, context);
				this.processGoalImpacts(selection_1_3_1_1.get(selectionIndex_1_3_1_1), selectionIndex_1_3_1_1, selectionSize_1_3_1_1, context);

				selectionIndex_1_3_1_1++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_3_1_1_1 writes the goal's "$Name" in column 0, with no stereotype list.
	 */
	private void processGoalCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3_1_1_1 = new NodeInstance();
			childInstance_1_3_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_3_1_1_1
					.setContext(this.activationContext);
			childInstance_1_3_1_1_1.setParameter("insertionEnabled", true);
			childInstance_1_3_1_1_1.setParameter("alignment", "LEFT");
			childInstance_1_3_1_1_1.setParameter("text", "$Name");
			childInstance_1_3_1_1_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_3_1_1_1.setParameter("characterStyle","None");
			childInstance_1_3_1_1_1.setParameter("columnIndex", 0);
			IProductionBehavior rootNode_1_3_1_1_1 = (IProductionBehavior) childInstance_1_3_1_1_1
					.getNodeType().getNodeBehavior();
			rootNode_1_3_1_1_1.beginProduction(childInstance_1_3_1_1_1, selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_3_1_1_1.endProduction(childInstance_1_3_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_3_1_1_2 uses the same relation as the requirement and business rule
	 * tables, ImpactedDependency, but starts from a Goal.
	 */
	private void processGoalImpacts(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3_1_1_2 = new NodeInstance();
			childInstance_1_3_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_3_1_1_2
					.setContext(this.activationContext);
			childInstance_1_3_1_1_2.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			childInstance_1_3_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			childInstance_1_3_1_1_2.setParameter("sort",false);
			childInstance_1_3_1_1_2.setParameter("outputStereotype", "None");
			childInstance_1_3_1_1_2.setParameter("relation", "ImpactedDependency");
			childInstance_1_3_1_1_2.setParameter("sequenceMode", true);
			childInstance_1_3_1_1_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_3_1_1_2 = ((INavigationBehavior) childInstance_1_3_1_1_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_3_1_1_2, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_3_1_1_2);
			int selectionSize_1_3_1_1_2 = selection_1_3_1_1_2.size();
			int selectionIndex_1_3_1_1_2 = 0;

			while (selectionIndex_1_3_1_1_2 < selectionSize_1_3_1_1_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_3_1_1_2.get(selectionIndex_1_3_1_1_2));
				context.addContext (newContext);
				// Each dependency writes its column-1 cell before any of its targets, so the link
				// type always comes ahead of the impacted elements.
				this.processGoalImpactCell(selection_1_3_1_1_2.get(selectionIndex_1_3_1_1_2), selectionIndex_1_3_1_1_2, selectionSize_1_3_1_1_2, context);
				this.processGoalImpactTargets(selection_1_3_1_1_2.get(selectionIndex_1_3_1_1_2), selectionIndex_1_3_1_1_2, selectionSize_1_3_1_1_2, context);

				selectionIndex_1_3_1_1_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_3_1_1_2_1 writes the dependency's "$Class" in column 1, followed by its
	 * stereotype list.
	 */
	private void processGoalImpactCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3_1_1_2_1 = new NodeInstance();
			childInstance_1_3_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_3_1_1_2_1
					.setContext(this.activationContext);
			childInstance_1_3_1_1_2_1.setParameter("insertionEnabled", true);
			childInstance_1_3_1_1_2_1.setParameter("alignment", "LEFT");
			childInstance_1_3_1_1_2_1.setParameter("text", "$Class");
			childInstance_1_3_1_1_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_3_1_1_2_1.setParameter("characterStyle","None");
			childInstance_1_3_1_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior rootNode_1_3_1_1_2_1 = (IProductionBehavior) childInstance_1_3_1_1_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_3_1_1_2_1.beginProduction(childInstance_1_3_1_1_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_3_1_1_2_1.endProduction(childInstance_1_3_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_3_1_1_2_2 follows Impacted from a Dependency to ModelElement, unsorted and
	 * filtered, producing one column-2 cell per target.
	 */
	private void processGoalImpactTargets(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3_1_1_2_2 = new NodeInstance();
			childInstance_1_3_1_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_3_1_1_2_2
					.setContext(this.activationContext);
			childInstance_1_3_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			childInstance_1_3_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			childInstance_1_3_1_1_2_2.setParameter("sort",false);
			childInstance_1_3_1_1_2_2.setParameter("outputStereotype", "None");
			childInstance_1_3_1_1_2_2.setParameter("relation", "Impacted");
			childInstance_1_3_1_1_2_2.setParameter("sequenceMode", true);
			childInstance_1_3_1_1_2_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_3_1_1_2_2 = ((INavigationBehavior) childInstance_1_3_1_1_2_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_3_1_1_2_2, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_3_1_1_2_2);
			int selectionSize_1_3_1_1_2_2 = selection_1_3_1_1_2_2.size();
			int selectionIndex_1_3_1_1_2_2 = 0;

			while (selectionIndex_1_3_1_1_2_2 < selectionSize_1_3_1_1_2_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_3_1_1_2_2.get(selectionIndex_1_3_1_1_2_2));
				context.addContext (newContext);
				this.processGoalImpactTargetCell(selection_1_3_1_1_2_2.get(selectionIndex_1_3_1_1_2_2), selectionIndex_1_3_1_1_2_2, selectionSize_1_3_1_1_2_2, context);

				selectionIndex_1_3_1_1_2_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_3_1_1_2_2_1 writes "$Class $Name" of an element a goal impacts in column 2, with
	 * its stereotypes inside the cell.
	 */
	private void processGoalImpactTargetCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_3_1_1_2_2_1 = new NodeInstance();
			childInstance_1_3_1_1_2_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_3_1_1_2_2_1
					.setContext(this.activationContext);
			childInstance_1_3_1_1_2_2_1.setParameter("insertionEnabled", true);
			childInstance_1_3_1_1_2_2_1.setParameter("alignment", "LEFT");
			childInstance_1_3_1_1_2_2_1.setParameter("text", "$Class $Name");
			childInstance_1_3_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_3_1_1_2_2_1.setParameter("characterStyle","None");
			childInstance_1_3_1_1_2_2_1.setParameter("columnIndex", 2);
			IProductionBehavior rootNode_1_3_1_1_2_2_1 = (IProductionBehavior) childInstance_1_3_1_1_2_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_3_1_1_2_2_1.beginProduction(childInstance_1_3_1_1_2_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_3_1_1_2_2_1.endProduction(childInstance_1_3_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Section node 1_4 comes last in processElement's order. It covers business rule containers
	 * and matches the goal and requirement sections except for its title.
	 */
	private void processBusinessRuleSection(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4 = new NodeInstance();
			childInstance_1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			childInstance_1_4
					.setContext(this.activationContext);
			childInstance_1_4.setParameter("startOnNewPage", false);
			childInstance_1_4.setParameter("text", "Dossier de règles métier \"$Name\": Matrice de tracabilité");
			childInstance_1_4.setParameter("removeEmptySection", true);
			childInstance_1_4.setParameter("sectionStyle", "Titre n");
			childInstance_1_4.setParameter("numbering", true);
			childInstance_1_4.setParameter("showIcon", false);
			childInstance_1_4.setParameter("alternativeText", "");
			IProductionBehavior rootNode_1_4 = (IProductionBehavior) childInstance_1_4
					.getNodeType().getNodeBehavior();
			rootNode_1_4.beginProduction(childInstance_1_4, selectionElement, selectionIndex, selectionSize, context);
			this.processBusinessRuleTable(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_4.endProduction(childInstance_1_4, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Table node 1_4_1 has the same layout as the other three tables. Its first header names
	 * business rules and its third names what they impact.
	 */
	private void processBusinessRuleTable(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4_1 = new NodeInstance();
			childInstance_1_4_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			childInstance_1_4_1
					.setContext(this.activationContext);
			childInstance_1_4_1.setParameter("headerTitle19", "");
			childInstance_1_4_1.setParameter("headerTitle18", "");
			childInstance_1_4_1.setParameter("headerTitle17", "");
			childInstance_1_4_1.setParameter("headerTitle16", "");
			childInstance_1_4_1.setParameter("headerTitle39", "");
			childInstance_1_4_1.setParameter("headerTitle38", "");
			childInstance_1_4_1.setParameter("headerTitle36", "");
			childInstance_1_4_1.setParameter("headerTitle10", "");
			childInstance_1_4_1.setParameter("headerTitle37", "");
			childInstance_1_4_1.setParameter("headerTitle11", "");
			childInstance_1_4_1.setParameter("headerTitle34", "");
			childInstance_1_4_1.setParameter("headerTitle35", "");
			childInstance_1_4_1.setParameter("headerTitle32", "");
			childInstance_1_4_1.setParameter("headerTitle14", "");
			childInstance_1_4_1.setParameter("headerTitle33", "");
			childInstance_1_4_1.setParameter("headerTitle0", "Règle métier");
			childInstance_1_4_1.setParameter("tableWithHeader", true);
			childInstance_1_4_1.setParameter("headerTitle15", "");
			childInstance_1_4_1.setParameter("headerTitle30", "");
			childInstance_1_4_1.setParameter("headerTitle1", "Type de lien");
			childInstance_1_4_1.setParameter("headerTitle12", "");
			childInstance_1_4_1.setParameter("headerTitle31", "");
			childInstance_1_4_1.setParameter("headerTitle2", "Impacte");
			childInstance_1_4_1.setParameter("headerTitle13", "");
			childInstance_1_4_1.setParameter("headerTitle3", "");
			childInstance_1_4_1.setParameter("headerTitle4", "");
			childInstance_1_4_1.setParameter("headerAlignment", "CENTER");
			childInstance_1_4_1.setParameter("headerTitle5", "");
			childInstance_1_4_1.setParameter("headerTitle6", "");
			childInstance_1_4_1.setParameter("headerTitle7", "");
			childInstance_1_4_1.setParameter("headerTitle8", "");
			childInstance_1_4_1.setParameter("headerTitle9", "");
			childInstance_1_4_1.setParameter("headerTitle49", "");
			childInstance_1_4_1.setParameter("nbLines", 3);
			childInstance_1_4_1.setParameter("tableStyle","Tramemoyenne1Accent1");
			childInstance_1_4_1.setParameter("caption", "");
			childInstance_1_4_1.setParameter("headerTitle28", "");
			childInstance_1_4_1.setParameter("headerTitle27", "");
			childInstance_1_4_1.setParameter("headerTitle29", "");
			childInstance_1_4_1.setParameter("headerTitle23", "");
			childInstance_1_4_1.setParameter("headerTitle24", "");
			childInstance_1_4_1.setParameter("headerTitle25", "");
			childInstance_1_4_1.setParameter("headerTitle26", "");
			childInstance_1_4_1.setParameter("headerTitle20", "");
			childInstance_1_4_1.setParameter("headerTitle40", "");
			childInstance_1_4_1.setParameter("headerTitle21", "");
			childInstance_1_4_1.setParameter("horizontal", true);
			childInstance_1_4_1.setParameter("headerTitle22", "");
			childInstance_1_4_1.setParameter("tableAlignment", "BOTH");
			childInstance_1_4_1.setParameter("headerTitle42", "");
			childInstance_1_4_1.setParameter("headerTitle41", "");
			childInstance_1_4_1.setParameter("headerTitle44", "");
			childInstance_1_4_1.setParameter("headerTitle43", "");
			childInstance_1_4_1.setParameter("headerTitle46", "");
			childInstance_1_4_1.setParameter("headerTitle45", "");
			childInstance_1_4_1.setParameter("headerTitle48", "");
			childInstance_1_4_1.setParameter("headerTitle47", "");
			IProductionBehavior rootNode_1_4_1 = (IProductionBehavior) childInstance_1_4_1
					.getNodeType().getNodeBehavior();
			rootNode_1_4_1.beginProduction(childInstance_1_4_1, selectionElement, selectionIndex, selectionSize, context);
			this.processBusinessRules(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_4_1.endProduction(childInstance_1_4_1, context)) {
				this.activationContext
						.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Finder node 1_4_1_1 searches, sorted, from a BusinessRuleContainer for BusinessRule elements
	 * and filters out nodoc. Each rule gets a name cell followed by its impact walk, inside its
	 * own context entry.
	 */
	private void processBusinessRules(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4_1_1 = new NodeInstance();
			childInstance_1_4_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			childInstance_1_4_1_1
					.setContext(this.activationContext);
			childInstance_1_4_1_1.setInputMetaclass(org.modelio.metamodel.analyst.BusinessRuleContainer.class);
			childInstance_1_4_1_1.setOutputMetaclass(org.modelio.metamodel.analyst.BusinessRule.class);
			childInstance_1_4_1_1.setParameter("sort", true);
			childInstance_1_4_1_1.setParameter("outputStereotype","None");
			childInstance_1_4_1_1.setParameter("sequenceMode",true);
			childInstance_1_4_1_1.setParameter("parentFilterStereotype", "None");
			childInstance_1_4_1_1.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_4_1_1 = ((INavigationBehavior) childInstance_1_4_1_1
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_4_1_1, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_4_1_1);
			int selectionSize_1_4_1_1 = selection_1_4_1_1.size();
			int selectionIndex_1_4_1_1 = 0;

			while (selectionIndex_1_4_1_1 < selectionSize_1_4_1_1) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_4_1_1.get(selectionIndex_1_4_1_1));
				context.addContext (newContext);
				this.processBusinessRuleCell(selection_1_4_1_1.get(selectionIndex_1_4_1_1), selectionIndex_1_4_1_1, selectionSize_1_4_1_1, context);
				this.processBusinessRuleImpacts(selection_1_4_1_1.get(selectionIndex_1_4_1_1), selectionIndex_1_4_1_1, selectionSize_1_4_1_1, context);

				selectionIndex_1_4_1_1++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_4_1_1_1 writes the rule's "$Name" in column 0. Like the requirement and goal
	 * name cells, it lists no stereotypes.
	 */
	private void processBusinessRuleCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4_1_1_1 = new NodeInstance();
			childInstance_1_4_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_4_1_1_1
					.setContext(this.activationContext);
			childInstance_1_4_1_1_1.setParameter("insertionEnabled", true);
			childInstance_1_4_1_1_1.setParameter("alignment", "LEFT");
			childInstance_1_4_1_1_1.setParameter("text", "$Name");
			childInstance_1_4_1_1_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_4_1_1_1.setParameter("characterStyle","None");
			childInstance_1_4_1_1_1.setParameter("columnIndex", 0);
			IProductionBehavior rootNode_1_4_1_1_1 = (IProductionBehavior) childInstance_1_4_1_1_1
					.getNodeType().getNodeBehavior();
			rootNode_1_4_1_1_1.beginProduction(childInstance_1_4_1_1_1, selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_4_1_1_1.endProduction(childInstance_1_4_1_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_4_1_1_2 follows ImpactedDependency from a BusinessRule to its Dependency
	 * objects, unsorted, with nodoc entries removed before the loop.
	 */
	private void processBusinessRuleImpacts(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4_1_1_2 = new NodeInstance();
			childInstance_1_4_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_4_1_1_2
					.setContext(this.activationContext);
			childInstance_1_4_1_1_2.setInputMetaclass(org.modelio.metamodel.analyst.BusinessRule.class);
			childInstance_1_4_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			childInstance_1_4_1_1_2.setParameter("sort",false);
			childInstance_1_4_1_1_2.setParameter("outputStereotype", "None");
			childInstance_1_4_1_1_2.setParameter("relation", "ImpactedDependency");
			childInstance_1_4_1_1_2.setParameter("sequenceMode", true);
			childInstance_1_4_1_1_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_4_1_1_2 = ((INavigationBehavior) childInstance_1_4_1_1_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_4_1_1_2, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_4_1_1_2);
			int selectionSize_1_4_1_1_2 = selection_1_4_1_1_2.size();
			int selectionIndex_1_4_1_1_2 = 0;

			while (selectionIndex_1_4_1_1_2 < selectionSize_1_4_1_1_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_4_1_1_2.get(selectionIndex_1_4_1_1_2));
				context.addContext (newContext);
				this.processBusinessRuleImpactCell(selection_1_4_1_1_2.get(selectionIndex_1_4_1_1_2), selectionIndex_1_4_1_1_2, selectionSize_1_4_1_1_2, context);
				this.processBusinessRuleImpactTargets(selection_1_4_1_1_2.get(selectionIndex_1_4_1_1_2), selectionIndex_1_4_1_1_2, selectionSize_1_4_1_1_2, context);

				selectionIndex_1_4_1_1_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_4_1_1_2_1 writes the dependency's "$Class" in column 1, followed by its
	 * stereotype list.
	 */
	private void processBusinessRuleImpactCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4_1_1_2_1 = new NodeInstance();
			childInstance_1_4_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_4_1_1_2_1
					.setContext(this.activationContext);
			childInstance_1_4_1_1_2_1.setParameter("insertionEnabled", true);
			childInstance_1_4_1_1_2_1.setParameter("alignment", "LEFT");
			childInstance_1_4_1_1_2_1.setParameter("text", "$Class");
			childInstance_1_4_1_1_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_4_1_1_2_1.setParameter("characterStyle","None");
			childInstance_1_4_1_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior rootNode_1_4_1_1_2_1 = (IProductionBehavior) childInstance_1_4_1_1_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_4_1_1_2_1.beginProduction(childInstance_1_4_1_1_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_4_1_1_2_1.endProduction(childInstance_1_4_1_1_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 1_4_1_1_2_2 follows Impacted from a Dependency to ModelElement, unsorted and
	 * filtered, producing one column-2 cell per target.
	 */
	private void processBusinessRuleImpactTargets(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4_1_1_2_2 = new NodeInstance();
			childInstance_1_4_1_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_1_4_1_1_2_2
					.setContext(this.activationContext);
			childInstance_1_4_1_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			childInstance_1_4_1_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			childInstance_1_4_1_1_2_2.setParameter("sort",false);
			childInstance_1_4_1_1_2_2.setParameter("outputStereotype", "None");
			childInstance_1_4_1_1_2_2.setParameter("relation", "Impacted");
			childInstance_1_4_1_1_2_2.setParameter("sequenceMode", true);
			childInstance_1_4_1_1_2_2.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_1_4_1_1_2_2 = ((INavigationBehavior) childInstance_1_4_1_1_2_2
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_1_4_1_1_2_2, selectionElement, selectionIndex, selectionSize, context);
			this.filterNodoc(selection_1_4_1_1_2_2);
			int selectionSize_1_4_1_1_2_2 = selection_1_4_1_1_2_2.size();
			int selectionIndex_1_4_1_1_2_2 = 0;

			while (selectionIndex_1_4_1_1_2_2 < selectionSize_1_4_1_1_2_2) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_1_4_1_1_2_2.get(selectionIndex_1_4_1_1_2_2));
				context.addContext (newContext);
				this.processBusinessRuleImpactTargetCell(selection_1_4_1_1_2_2.get(selectionIndex_1_4_1_1_2_2), selectionIndex_1_4_1_1_2_2, selectionSize_1_4_1_1_2_2, context);

				selectionIndex_1_4_1_1_2_2++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Cell node 1_4_1_1_2_2_1 writes "$Class $Name" of an element a business rule impacts in
	 * column 2. It is the last cell of the last table for the current selected element.
	 */
	private void processBusinessRuleImpactTargetCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_1_4_1_1_2_2_1 = new NodeInstance();
			childInstance_1_4_1_1_2_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			childInstance_1_4_1_1_2_2_1
					.setContext(this.activationContext);
			childInstance_1_4_1_1_2_2_1.setParameter("insertionEnabled", true);
			childInstance_1_4_1_1_2_2_1.setParameter("alignment", "LEFT");
			childInstance_1_4_1_1_2_2_1.setParameter("text", "$Class $Name");
			childInstance_1_4_1_1_2_2_1.setParameter("paragraphStyle", "Normal");
			childInstance_1_4_1_1_2_2_1.setParameter("characterStyle","None");
			childInstance_1_4_1_1_2_2_1.setParameter("columnIndex", 2);
			IProductionBehavior rootNode_1_4_1_1_2_2_1 = (IProductionBehavior) childInstance_1_4_1_1_2_2_1
					.getNodeType().getNodeBehavior();
			rootNode_1_4_1_1_2_2_1.beginProduction(childInstance_1_4_1_1_2_2_1, selectionElement, selectionIndex, selectionSize, context);
			this.processStereotypes(selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_1_4_1_1_2_2_1.endProduction(childInstance_1_4_1_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Entry point of the stereotype subtree, whose ids start with "2". It is shared by every cell
	 * that lists stereotypes: the package column-0 cell and all column-1 and column-2 cells. It
	 * only forwards to the navigation, and it tags with "2" any non-template error raised outside
	 * it. Because callers run it while a cell is open, its output is produced during that cell's
	 * production.
	 */
	private void processStereotypes(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			this.processStereotypeNavigation(selectionElement, selectionIndex, selectionSize, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigation node 2_1 follows Extension from any ModelElement to its Stereotypes, unsorted,
	 * and filters out nodoc. Each stereotype is added to the caller's context for the duration of
	 * its list entry. For a stereotype on a package target cell, four addContext calls are then
	 * outstanding: namespace, dependency, target and stereotype.
	 */
	private void processStereotypeNavigation(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_2_1 = new NodeInstance();
			childInstance_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			childInstance_2_1
					.setContext(this.activationContext);
			childInstance_2_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			childInstance_2_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
			childInstance_2_1.setParameter("sort",false);
			childInstance_2_1.setParameter("outputStereotype", "None");
			childInstance_2_1.setParameter("relation", "Extension");
			childInstance_2_1.setParameter("sequenceMode", true);
			childInstance_2_1.setParameter("inputStereotype", "None");
			List<? extends MObject> selection_2_1 = ((INavigationBehavior) childInstance_2_1
			.getNodeType().getNodeBehavior())
			.navigate(childInstance_2_1, selectionElement, selectionIndex, selectionSize, context);
			// Stereotypes tagged nodoc are dropped like any other ModelElement before the count is
			// taken.
			this.filterNodoc(selection_2_1);
			int selectionSize_2_1 = selection_2_1.size();
			int selectionIndex_2_1 = 0;

			while (selectionIndex_2_1 < selectionSize_2_1) {
				// Iteration Context update
				IterationContext newContext = new IterationContext((MObject)selection_2_1.get(selectionIndex_2_1));
				// The caller's context is reused rather than a new one, so each stereotype entry
				// sits on top of the entries the table loops have already added.
				context.addContext (newContext);
				this.processStereotypeCell(selection_2_1.get(selectionIndex_2_1), selectionIndex_2_1, selectionSize_2_1, context);

				selectionIndex_2_1++;
				// Iteration Context update
				context.removeContext ();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Comma-list node 2_1_1 produces one list entry per stereotype, using the text "<<$Name>>", a
	 * single space as the start separator, a comma between entries and an empty end separator. It
	 * receives its position within the filtered stereotype list, for example index 0 and then 1
	 * with size 2 for an element that has two stereotypes.
	 */
	private void processStereotypeCell(MObject selectionElement, int selectionIndex, int selectionSize, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance childInstance_2_1_1 = new NodeInstance();
			childInstance_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			childInstance_2_1_1
					.setContext(this.activationContext);
			childInstance_2_1_1.setParameter("text", "<<$Name>>");
			childInstance_2_1_1.setParameter("startSeparator", " ");
			childInstance_2_1_1.setParameter("characterStyle","None");
			childInstance_2_1_1.setParameter("separator", ",");
			childInstance_2_1_1.setParameter("endSeparator", "");
			IProductionBehavior rootNode_2_1_1 = (IProductionBehavior) childInstance_2_1_1
					.getNodeType().getNodeBehavior();
			// Nothing is produced between beginProduction and endProduction here, so the subtree
			// ends at this node.
			rootNode_2_1_1.beginProduction(childInstance_2_1_1, selectionElement, selectionIndex, selectionSize, context);
			if (rootNode_2_1_1.endProduction(childInstance_2_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1", "MatriceDeTraçabilité", e
					.getLocalizedMessage());
		}
	}
	
}
