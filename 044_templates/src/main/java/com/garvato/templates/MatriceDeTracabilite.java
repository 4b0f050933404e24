/*
 * Builds a traceability-matrix document for the Modelio Document Publisher from a tree of
 * publisher nodes that is assembled in code. activate fills one shared ActivationContext with the
 * target format, mode, document content and revisions. It then begins the root node once per
 * selected element and calls generateDocument, which emits four sections in turn: package,
 * requirement, goal and business rule. Each section wraps a three-column table. A finder node
 * supplies the table's rows, and navigation nodes follow dependency links to fill the cells and
 * list stereotypes. At every level, an IterationContext for the current child is pushed before
 * recursing and popped afterwards, and each production node that reports output raises the shared
 * production count.
 */
package com.garvato.templates;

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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.BusinessRule;
import org.modelio.metamodel.analyst.BusinessRuleContainer;
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.analyst.GoalContainer;
import org.modelio.metamodel.analyst.Requirement;
import org.modelio.metamodel.analyst.RequirementContainer;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements the publisher's template contract. The ActivationContext is created once in the
 * constructor and reused by every activate call and by every node built here through setContext,
 * so anything it accumulates between runs is not reset by this class.
 */
public class MatriceDeTracabilite implements ITemplate {
	// Attributes
	private final ActivationContext activationContext;
	/**
	 * The Document Publisher module's log service, fetched once in the constructor. activate uses
	 * it to log its start and end, and every generate method uses it to log an unexpected
	 * exception before wrapping that exception in a TemplateNodeException.
	 */
	private final ILogService logger;

	/*
	 * Only used to register all nodes types in NodeManager
	 * 
	 */
	private void loadAllNodes() {
		// The constructor calls this before anything else. It builds one object for each of ten
		// node types, wraps each in its own NodeInstance, and registers it with the NodeManager
		// singleton. This puts the types in the manager before any node below is created from a
		// class-name string. A second template instance runs the same registration again; how
		// NodeManager treats a repeat is decided there.
		NodeManager nodeManager = NodeManager.getInstance();
		List<INodeType> nodesType = new ArrayList<>();

		nodesType.add(new SmartFinderType());
		nodesType.add(new TableCellType());
		nodesType.add(new DummyNodeType());
		nodesType.add(new TableType());
		nodesType.add(new ProcedureType());
		nodesType.add(new SectionType());
		nodesType.add(new CommaSeparatedListType());
		nodesType.add(new NodeCallType());
		nodesType.add(new SmartNavigationType());
		nodesType.add(new RootType());

		// Each type is wrapped in a NodeInstance built from the type object itself, whereas every
		// node created later names its type only by a fully qualified class string.
		for(INodeType type : nodesType)
			nodeManager.registerNode(new NodeInstance(type));
	}
	/**
	 * Removes, in place, each ModelElement tagged "nodoc" under "ModelerModule" from a list
	 * returned by a navigation. Because children are only navigated from listed elements, a tagged
	 * element and everything that would have been produced beneath it are left out of the
	 * document. Objects that are not ModelElement instances always stay. The list must be
	 * modifiable, because remove is called on it directly, and every caller then loops over the
	 * same list it passed in.
	 */
	protected void filterNodoc(List < ? extends MObject > list) {
		// Iterating over a copy lets list.remove run while the loop continues. Removing from the
		// list being iterated by the for-each would make the next step fail with a
		// ConcurrentModificationException.
		List < ? extends MObject > copy = new ArrayList<>(list);

		// The copy also handles duplicates. If the same tagged element appears twice, the copy
		// visits it twice and each remove drops one occurrence, so [a, x, x] with x tagged ends as
		// [a], and [a, b] with nothing tagged is left untouched.
		for (MObject element : copy)
			if ((element instanceof ModelElement) && ((ModelElement) element).isTagged("ModelerModule", "nodoc")) list.remove(element);

	}
	// Init Macro package
	private void initJythonMacros() {
		// Loads the bundled macro script and evaluates it in the shared context's Jython engine,
		// so its definitions are present before any node is produced. A missing resource yields
		// null and an empty file yields "", and in both cases nothing is evaluated. Any exception
		// from reading or evaluating is caught and dropped here, so activate continues without the
		// macros. activate calls this on every run, so the script is evaluated again each time.
		try {
			String macrosStr = loadMacroFile();
			if ((macrosStr != null) && (!macrosStr.isEmpty()))
				activationContext.getJythonEngine().eval(macrosStr);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the classpath resource "/macros.py" through this class; the leading slash makes the
	 * path absolute rather than relative to the package. Returns the text, or null when no such
	 * resource exists. Every line is rewritten with a trailing "\n", so a resource holding
	 * "a\r\nb" comes back as "a\nb\n" whatever its line endings. The reader uses the platform
	 * default charset, and read failures propagate as IOException.
	 */
	private String loadMacroFile() throws IOException {
		InputStream inputStream = this.getClass().getResourceAsStream("/macros.py");
		if (inputStream != null) {
			StringBuilder out = new StringBuilder();
			// try-with-resources closes the reader, and the stream under it, even when readLine
			// throws partway through the file.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
				String line;
				while ((line = reader.readLine()) != null) {
					out.append(line).append("\n");
				}
				reader.close();
			}
			return out.toString();
		}
		return null;
	}
	// Constructor
	public MatriceDeTracabilite() {
		// Registration runs first, so the node types exist before the logger lookup, the context
		// and every later activation.
		loadAllNodes();
		// Needs the Document Publisher module singleton and its module context to be available
		// when the template object is constructed.
		logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
		// The single context created here is the one every node and every activate call shares for
		// this template's lifetime.
		this.activationContext = new ActivationContext();
		// Declares ten parameters, each as a key, a description and a value string, in this order
		// from Title to TOC Depth. getParameter and getParameters read them back through the
		// context; for example, the key "TOC Depth" carries "3".
		this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));
		this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}
	// Methods
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}
	/**
	 * Delegates the lookup to the shared context by key. The keys this class declares are the ten
	 * added in the constructor, and the result for any other key is whatever ActivationContext
	 * returns.
	 */
	public TemplateParameter getParameter(String param) {
		return this.activationContext.getParameter(param);
	}
	/**
	 * Delegates to the shared context; this class adds no filtering or copying of its own.
	 */
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}
	/**
	 * Builds the French description from three lines joined by "\r", with no terminator after the
	 * last line. The root node in activate receives the same text with "\r\n" separators, so the
	 * two copies differ only in their line breaks.
	 */
	public String getTemplateDescription() {
		String description = "";
		description = description + "Objectif: Analyse des liens de traçabilité entre les éléments de modèle et ceux d'analyst.\r";
		description = description + "Applicable sur: Packages, dossiers d'objectifs, dossiers de règles métier, dossiers d'exigences.\r";
		description = description + "Quand: Etapes de conception, développement, maintenance et implémentation.";
		return description;
	}
	/**
	 * Returns a fixed name. The same literal appears as the second argument of every
	 * TemplateNodeException thrown in this class.
	 */
	public String getTemplateName() {
		return "MatriceDeTracabilite";
	}
	/**
	 * Runs one generation. It logs the start, evaluates the macros, fills the shared context from
	 * the arguments and configures the root node. It then begins the root and produces all four
	 * sections once per selected element, and ends the root once after the loop. With an empty
	 * selection the loop body never runs, but endProduction is still called. Returns true whenever
	 * no exception escapes. A TemplateNodeException from any depth passes through unchanged, and
	 * any other exception is logged and rethrown under code "1".
	 */
	public boolean activate(String baseFile , String targetFile , List<ModelElement > selectedPackages , GenerationMode mode , Target target , int titleLevel , List<DocumentContent > baseDocumentTab , List<Revision > revisions) throws TemplateNodeException , FormatNotImplementedException {
		logger.info("MatriceDeTracabilite activated at " + Calendar.getInstance().getTime());

		// Macros are evaluated before the context is filled and before the root node exists, so
		// they are already loaded when the first node is produced.
		initJythonMacros();
		try {
			// These four setters must run before any node is produced, because every node created
			// afterwards reads this same context through setContext.
			this.activationContext.setTargetFormat(target);
			this.activationContext.setMode(mode);
			this.activationContext.setDocumentContent(baseDocumentTab);
			this.activationContext.setRevisions(revisions);

			// The root node takes fixed metadata entries written as string literals. Only
			// targetFile and baseFile are taken from the call, and they are applied just below.
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("baseFile",  "");
				nodeInstance.setParameter("modificationDate",  "Mon Apr 11 12:52:15 CEST 2016");
				nodeInstance.setParameter("releaseNotes",  "");
				nodeInstance.setParameter("templateparameters",  "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");	
				nodeInstance.setParameter("targetFile",  "");
				nodeInstance.setParameter("description",  "Objectif: Analyse des liens de traçabilité entre les éléments de modèle et ceux d'analyst.\r\nApplicable sur: Packages, dossiers d'objectifs, dossiers de règles métier, dossiers d'exigences.\r\nQuand: Etapes de conception, développement, maintenance et implémentation.");	
				nodeInstance.setParameter("creationDate",  "Fri Sep 05 16:43:25 CEST 2008");	
				nodeInstance.setParameter("version",  "");	
			// targetFile and baseFile are set again with the caller's paths, after the empty
			// entries above, so the node is left holding the caller's values.
			nodeInstance.setParameter("targetFile", targetFile);
			nodeInstance.setParameter("baseFile", baseFile);

			// nbElement and the loop index go down to every node as its position and total. For
			// three selected packages, the root and each section are begun with 0, 1 and 2 out of
			// 3.
			int nbElement = selectedPackages.size();
			int ecount = 0;
			
			// Main Node
			RootBehavior behaviorNode = (RootBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			
			for(ecount=0; ecount < nbElement; ++ecount) {
				// Each selected element gets a fresh IterationContext rooted at it. titleLevel is
				// stored in that context, which every nested method receives and pushes onto.
				IterationContext iterationContext = new IterationContext(selectedPackages.get(ecount));
				MObject element = selectedPackages.get(ecount);
				iterationContext.setParameter("titleLevel", titleLevel);
			
				// The root is begun once per element but ended only once, after the loop. The end
				// call passes a null iteration context, because the per-element contexts belong to
				// the loop.
				behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				// All four sections for this element are produced before the next element's root
				// production begins.
				generateDocument(element, ecount, nbElement, iterationContext);
			}

			// The shared production count is raised only when endProduction reports output for the
			// root.
			if(behaviorNode.endProduction(nodeInstance, null))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			// A TemplateNodeException raised by a node or a nested method keeps its own code and
			// message, so the innermost failing node's code is the one reported.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Any other failure is logged with its stack, then rethrown under code "1". Only its
			// localized message is passed on, not the exception object.
			throw new TemplateNodeException("1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}

		logger.info("MatriceDeTracabilite completed at" + Calendar.getInstance().getTime());
		return true;
	}
	/**
	 * Emits the four traceability sections for one selected element, always in the order package,
	 * requirement, goal, business rule, and all at the same iteration depth. Each section is
	 * attempted whatever the element's kind. The finder in each table declares the metaclass it
	 * starts from, and every section sets removeEmptySection. The section codes "1_1" to "1_4"
	 * follow this call order.
	 */
	private void generateDocument(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			generatePackageSection(element, ecount, nbElement, iterationContext);
			generateRequirementSection(element, ecount, nbElement, iterationContext);
			generateGoalSection(element, ecount, nbElement, iterationContext);
			generateBusinessRuleSection(element, ecount, nbElement, iterationContext);
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens a numbered section styled "Titre1", writes the package traceability table inside it,
	 * then closes it. The order begin, child, end is what places the table inside the section:
	 * generatePackageTable runs between this node's beginProduction and endProduction. The other
	 * three sections use "Titre n" instead of "Titre1".
	 */
	private void generatePackageSection(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("sectionStyle",  "Titre1");	
				nodeInstance.setParameter("numbering",  true);	
				// The $Name token in the heading text refers to the element this section is
				// produced for, which is the selected element passed down from activate.
				nodeInstance.setParameter("text",  "Package \"$Name\": Matrice de tracabilité");	
				nodeInstance.setParameter("alternativeText",  "");	
				nodeInstance.setParameter("startOnNewPage",  false);	
				// removeEmptySection is true here and in the three other sections. startOnNewPage
				// is false, so sections for consecutive elements follow one another.
				nodeInstance.setParameter("removeEmptySection",  true);	
				nodeInstance.setParameter("showIcon",  false);	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generatePackageTable(element, ecount, nbElement, iterationContext);
			
			// The production count rises only when endProduction returns true, so a node that
			// emits nothing leaves the count unchanged. Every production node in this class ends
			// with the same check.
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Error codes give a node's place in the tree: each child appends its index to its
			// parent's code. This section is "1_1", its table "1_1_1", the row finder "1_1_1_1",
			// and the dependency navigation, which is the second child of the rows, "1_1_1_1_2".
			throw new TemplateNodeException("1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens a horizontal table with a header row, styled "Tramemoyenne1Accent1", fills it through
	 * generatePackageRows, then closes it. Of the fifty header title slots, 0 to 49, only slots 0,
	 * 1 and 2 carry text. Those three titles match the columnIndex values 0, 1 and 2 that the cell
	 * methods below write into.
	 */
	private void generatePackageTable(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("caption",  "");	
				nodeInstance.setParameter("headerTitle16",  "");	
				nodeInstance.setParameter("headerTitle17",  "");	
				nodeInstance.setParameter("headerTitle18",  "");	
				nodeInstance.setParameter("headerTitle19",  "");	
				nodeInstance.setParameter("headerTitle12",  "");	
				nodeInstance.setParameter("horizontal",  true);	
				nodeInstance.setParameter("headerTitle13",  "");	
				nodeInstance.setParameter("headerTitle14",  "");	
				nodeInstance.setParameter("headerTitle15",  "");	
				nodeInstance.setParameter("headerTitle10",  "");	
				nodeInstance.setParameter("headerTitle11",  "");	
				nodeInstance.setParameter("tableWithHeader",  true);	
				// nbLines is 3, the same as the number of non-empty header titles and the number
				// of distinct columnIndex values the cells use.
				nodeInstance.setParameter("nbLines",  3);	
				nodeInstance.setParameter("tableStyle",  "Tramemoyenne1Accent1");	
				nodeInstance.setParameter("headerTitle49",  "");	
				nodeInstance.setParameter("headerTitle45",  "");	
				nodeInstance.setParameter("headerTitle46",  "");	
				nodeInstance.setParameter("headerTitle47",  "");	
				nodeInstance.setParameter("headerTitle48",  "");	
				nodeInstance.setParameter("headerTitle41",  "");	
				nodeInstance.setParameter("headerTitle42",  "");	
				nodeInstance.setParameter("headerTitle43",  "");	
				nodeInstance.setParameter("headerTitle44",  "");	
				nodeInstance.setParameter("headerAlignment",  "CENTER");	
				nodeInstance.setParameter("headerTitle40",  "");	
				nodeInstance.setParameter("headerTitle38",  "");	
				nodeInstance.setParameter("headerTitle39",  "");	
				nodeInstance.setParameter("headerTitle34",  "");	
				nodeInstance.setParameter("headerTitle35",  "");	
				nodeInstance.setParameter("headerTitle36",  "");	
				nodeInstance.setParameter("headerTitle37",  "");	
				nodeInstance.setParameter("headerTitle30",  "");	
				nodeInstance.setParameter("headerTitle31",  "");	
				nodeInstance.setParameter("headerTitle32",  "");	
				nodeInstance.setParameter("headerTitle33",  "");	
				nodeInstance.setParameter("tableAlignment",  "BOTH");	
				// The three column headings read, in column order, Source, Type de lien and
				// Destination. The first comes from the name cell, the second from the
				// dependency's class cell and the third from the target cell.
				nodeInstance.setParameter("headerTitle2",  "Destination");	
				nodeInstance.setParameter("headerTitle1",  "Type de lien");	
				nodeInstance.setParameter("headerTitle0",  "Source");	
				nodeInstance.setParameter("headerTitle9",  "");	
				nodeInstance.setParameter("headerTitle8",  "");	
				nodeInstance.setParameter("headerTitle7",  "");	
				nodeInstance.setParameter("headerTitle6",  "");	
				nodeInstance.setParameter("headerTitle27",  "");	
				nodeInstance.setParameter("headerTitle5",  "");	
				nodeInstance.setParameter("headerTitle28",  "");	
				nodeInstance.setParameter("headerTitle4",  "");	
				nodeInstance.setParameter("headerTitle29",  "");	
				nodeInstance.setParameter("headerTitle3",  "");	
				nodeInstance.setParameter("headerTitle23",  "");	
				nodeInstance.setParameter("headerTitle24",  "");	
				nodeInstance.setParameter("headerTitle25",  "");	
				nodeInstance.setParameter("headerTitle26",  "");	
				nodeInstance.setParameter("headerTitle20",  "");	
				nodeInstance.setParameter("headerTitle21",  "");	
				nodeInstance.setParameter("headerTitle22",  "");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generatePackageRows(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs a finder from the package down to NameSpace elements and sorts the result. It drops
	 * nodoc-tagged entries, then, for each remaining element, writes the element's name cell
	 * followed by all of its dependency rows. Writing column 0 first keeps each row's cells in
	 * column order. When the finder yields nothing, or everything is filtered out, the loop body
	 * never runs.
	 */
	private void generatePackageRows(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance.setContext(this.activationContext);
				// The input and output metaclasses set the finder's path: it starts at a Package
				// and yields NameSpace elements.
				nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
				nodeInstance.setOutputMetaclass(NameSpace.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("parentFilterStereotype",  "None");	
				// sort is true on every finder in this class. The dependency and stereotype
				// navigations set it to false and keep the order that navigate returns.
				nodeInstance.setParameter("sort",  true);	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			// navigate returns the list that filterNodoc then edits in place, so the loop below
			// only sees the elements that were kept.
			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			// elementTab.size() is read after filtering, so the indexes and totals given to
			// children count only kept elements. With five found and one tagged, the children see
			// indexes 0 to 3 out of 4.
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				// addContext pushes the child's context onto the caller's iterationContext, and
				// removeContext below pops it, so the depth on return matches the depth on entry.
				// The children receive the shared iterationContext, not the new context object.
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				generatePackageNameCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generatePackageDependencyRows(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 0 of a package row using "$Class $Name". Between begin and end it calls
	 * generateStereotypes, so the element's stereotype list is produced while this cell is still
	 * open and lands in the same cell. Code "1_1_1_1_1".
	 */
	private void generatePackageNameCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  0);	
				nodeInstance.setParameter("text",  "$Class $Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				// The stereotype list must be produced before endProduction; moved after it, the
				// list would no longer fall inside this cell's production.
				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the element's DependsOnDependency relation to Dependency objects, without sorting,
	 * and removes nodoc-tagged ones. For each dependency it writes the link-type cell and then the
	 * target cells. A namespace with two outgoing dependencies therefore gives two passes, each
	 * producing column 1 before column 2.
	 */
	private void generatePackageDependencyRows(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(NameSpace.class);
				nodeInstance.setOutputMetaclass(Dependency.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				// The relation string selects the link to follow. Here it leads from the namespace
				// to its dependency objects. One level down, "DependsOn" leads from each
				// dependency to the elements it points at.
				nodeInstance.setParameter("relation",  "DependsOnDependency");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				// The element handed to the column 1 cell is the Dependency from this loop, not
				// the namespace that owns it.
				generatePackageDependencySourceCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generatePackageDependencyTargets(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 1 with only the dependency's "$Class", followed by its stereotype list, so the
	 * link-type column shows the kind of dependency together with any stereotype names. Code
	 * "1_1_1_1_2_1".
	 */
	private void generatePackageDependencySourceCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  1);	
				nodeInstance.setParameter("text",  "$Class");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				// The stereotypes listed here are those of the dependency, because element is the
				// Dependency passed in by generatePackageDependencyRows.
				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Navigates from one Dependency along "DependsOn" to ModelElement targets, unsorted, removes
	 * nodoc-tagged ones, and writes one column 2 cell for each target kept. A dependency whose
	 * target is tagged "nodoc" keeps the column 1 cell written before this call but gets no column
	 * 2 cell.
	 */
	private void generatePackageDependencyTargets(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(Dependency.class);
				nodeInstance.setOutputMetaclass(ModelElement.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				nodeInstance.setParameter("relation",  "DependsOn");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				// Each target is passed straight from the list, together with its index and the
				// total after filtering.
				generatePackageDependencyTargetCell(elementTab.get(childElementCount), childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 2 with the target's "$Class $Name" followed by its stereotype list. It is the
	 * deepest cell under a package row, with code "1_1_1_1_2_2_1".
	 */
	private void generatePackageDependencyTargetCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  2);	
				nodeInstance.setParameter("text",  "$Class $Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1_2_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Same structure as the package section, but styled "Titre n", with a heading naming a
	 * requirement container, code "1_2", and a requirement table inside. It is produced after the
	 * package section for the same element, so when both yield content the requirement heading
	 * comes after the package heading.
	 */
	private void generateRequirementSection(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("sectionStyle",  "Titre n");	
				nodeInstance.setParameter("numbering",  true);	
				nodeInstance.setParameter("text",  "Dossier d'exigences \"$Name\": Matrice de tracabilité");	
				nodeInstance.setParameter("alternativeText",  "");	
				nodeInstance.setParameter("startOnNewPage",  false);	
				nodeInstance.setParameter("removeEmptySection",  true);	
				nodeInstance.setParameter("showIcon",  false);	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				// The requirement table is produced between this section's begin and end calls, so
				// it falls under this heading.
				generateRequirementTable(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Builds the requirement table with the same layout as the package table: horizontal, with a
	 * header row, three non-empty titles and the same style. Only the column titles change, to
	 * Exigence, Type de lien and Impacte. Its rows come from generateRequirementRows, and its code
	 * is "1_2_1".
	 */
	private void generateRequirementTable(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("caption",  "");	
				nodeInstance.setParameter("headerTitle16",  "");	
				nodeInstance.setParameter("headerTitle17",  "");	
				nodeInstance.setParameter("headerTitle18",  "");	
				nodeInstance.setParameter("headerTitle19",  "");	
				nodeInstance.setParameter("headerTitle12",  "");	
				nodeInstance.setParameter("horizontal",  true);	
				nodeInstance.setParameter("headerTitle13",  "");	
				nodeInstance.setParameter("headerTitle14",  "");	
				nodeInstance.setParameter("headerTitle15",  "");	
				nodeInstance.setParameter("headerTitle10",  "");	
				nodeInstance.setParameter("headerTitle11",  "");	
				nodeInstance.setParameter("tableWithHeader",  true);	
				nodeInstance.setParameter("nbLines",  3);	
				nodeInstance.setParameter("tableStyle",  "Tramemoyenne1Accent1");	
				nodeInstance.setParameter("headerTitle49",  "");	
				nodeInstance.setParameter("headerTitle45",  "");	
				nodeInstance.setParameter("headerTitle46",  "");	
				nodeInstance.setParameter("headerTitle47",  "");	
				nodeInstance.setParameter("headerTitle48",  "");	
				nodeInstance.setParameter("headerTitle41",  "");	
				nodeInstance.setParameter("headerTitle42",  "");	
				nodeInstance.setParameter("headerTitle43",  "");	
				nodeInstance.setParameter("headerTitle44",  "");	
				nodeInstance.setParameter("headerAlignment",  "CENTER");	
				nodeInstance.setParameter("headerTitle40",  "");	
				nodeInstance.setParameter("headerTitle38",  "");	
				nodeInstance.setParameter("headerTitle39",  "");	
				nodeInstance.setParameter("headerTitle34",  "");	
				nodeInstance.setParameter("headerTitle35",  "");	
				nodeInstance.setParameter("headerTitle36",  "");	
				nodeInstance.setParameter("headerTitle37",  "");	
				nodeInstance.setParameter("headerTitle30",  "");	
				nodeInstance.setParameter("headerTitle31",  "");	
				nodeInstance.setParameter("headerTitle32",  "");	
				nodeInstance.setParameter("headerTitle33",  "");	
				nodeInstance.setParameter("tableAlignment",  "BOTH");	
				// Column 2 is headed Impacte because its cells come from the Impacted relation
				// followed in generateRequirementImpactTargets.
				nodeInstance.setParameter("headerTitle2",  "Impacte");	
				nodeInstance.setParameter("headerTitle1",  "Type de lien");	
				nodeInstance.setParameter("headerTitle0",  "Exigence");	
				nodeInstance.setParameter("headerTitle9",  "");	
				nodeInstance.setParameter("headerTitle8",  "");	
				nodeInstance.setParameter("headerTitle7",  "");	
				nodeInstance.setParameter("headerTitle6",  "");	
				nodeInstance.setParameter("headerTitle27",  "");	
				nodeInstance.setParameter("headerTitle5",  "");	
				nodeInstance.setParameter("headerTitle28",  "");	
				nodeInstance.setParameter("headerTitle4",  "");	
				nodeInstance.setParameter("headerTitle29",  "");	
				nodeInstance.setParameter("headerTitle3",  "");	
				nodeInstance.setParameter("headerTitle23",  "");	
				nodeInstance.setParameter("headerTitle24",  "");	
				nodeInstance.setParameter("headerTitle25",  "");	
				nodeInstance.setParameter("headerTitle26",  "");	
				nodeInstance.setParameter("headerTitle20",  "");	
				nodeInstance.setParameter("headerTitle21",  "");	
				nodeInstance.setParameter("headerTitle22",  "");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateRequirementRows(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs a sorted finder from a RequirementContainer to Requirement elements and removes
	 * nodoc-tagged ones. For each requirement it writes the name cell, then one pass per impact
	 * dependency. Indexes and totals passed to the children are positions among the kept
	 * requirements only.
	 */
	private void generateRequirementRows(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance.setContext(this.activationContext);
				// The finder starts at RequirementContainer and yields Requirement, so rows are
				// requirements, whatever other elements the container holds.
				nodeInstance.setInputMetaclass(RequirementContainer.class);
				nodeInstance.setOutputMetaclass(Requirement.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("parentFilterStereotype",  "None");	
				nodeInstance.setParameter("sort",  true);	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				// The requirement's context stays pushed while both its name cell and all of its
				// impact rows are produced, and is popped only after them.
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				generateRequirementNameCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generateRequirementImpacts(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 0 of a requirement row with "$Name" only. Unlike the package name cell, it has
	 * no class text and no stereotype list, so nothing is produced between begin and end. Code
	 * "1_2_1_1_1".
	 */
	private void generateRequirementNameCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  0);	
				nodeInstance.setParameter("text",  "$Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

			// Begin is followed directly by end, with no child in between, so this cell holds only
			// the expanded name text.
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the requirement's "ImpactedDependency" relation to Dependency objects, unsorted, and
	 * removes nodoc-tagged ones. For each dependency it writes the link-type cell, then the
	 * impacted-element cells. A requirement with no such dependency produces only its column 0
	 * cell.
	 */
	private void generateRequirementImpacts(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(Requirement.class);
				nodeInstance.setOutputMetaclass(Dependency.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				// "ImpactedDependency" is the relation all three analyst sections use to reach
				// their dependency objects. The package section uses "DependsOnDependency"
				// instead.
				nodeInstance.setParameter("relation",  "ImpactedDependency");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				// The dependency is written into column 1 before its impacted targets are written
				// into column 2.
				generateRequirementImpactSourceCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generateRequirementImpactTargets(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 1 of a requirement row with the dependency's "$Class", followed by the
	 * dependency's stereotype list, which is produced while the cell is still open. Code
	 * "1_2_1_1_2_1".
	 */
	private void generateRequirementImpactSourceCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  1);	
				nodeInstance.setParameter("text",  "$Class");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * From one Dependency, follows "Impacted" to ModelElement targets, unsorted, removes
	 * nodoc-tagged targets, and writes one column 2 cell for each one kept. Code "1_2_1_1_2_2".
	 */
	private void generateRequirementImpactTargets(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(Dependency.class);
				nodeInstance.setOutputMetaclass(ModelElement.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				// "Impacted" is the second step after "ImpactedDependency": the first step reaches
				// the dependency objects, and this step reaches the elements they point at.
				nodeInstance.setParameter("relation",  "Impacted");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				// The target cell receives the shared iterationContext with this target pushed on
				// top, and the target is popped again right after its cell.
				generateRequirementImpactTargetCell(elementTab.get(childElementCount), childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 2 with the impacted element's "$Class $Name" and its stereotypes. This is the
	 * deepest node of the requirement section, with code "1_2_1_1_2_2_1".
	 */
	private void generateRequirementImpactTargetCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  2);	
				nodeInstance.setParameter("text",  "$Class $Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				// Stereotypes are those of the impacted element passed in, not of the requirement
				// or the dependency.
				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1_1_2_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Same structure as the requirement section, with a heading naming a goal container and code
	 * "1_3". It is produced third for each selected element, after the package and requirement
	 * sections.
	 */
	private void generateGoalSection(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("sectionStyle",  "Titre n");	
				nodeInstance.setParameter("numbering",  true);	
				nodeInstance.setParameter("text",  "Dossier d'objectifs \"$Name\": Matrice de tracabilité");	
				nodeInstance.setParameter("alternativeText",  "");	
				nodeInstance.setParameter("startOnNewPage",  false);	
				nodeInstance.setParameter("removeEmptySection",  true);	
				nodeInstance.setParameter("showIcon",  false);	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				// The goal table is produced inside this section, between its begin and end calls.
				generateGoalTable(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Builds the goal table with the shared layout: horizontal, with a header row, three titles
	 * and the same style and alignment. The headings become Objectif, Type de lien and Impacte.
	 * Its rows come from generateGoalRows, and its code is "1_3_1".
	 */
	private void generateGoalTable(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("caption",  "");	
				nodeInstance.setParameter("headerTitle16",  "");	
				nodeInstance.setParameter("headerTitle17",  "");	
				nodeInstance.setParameter("headerTitle18",  "");	
				nodeInstance.setParameter("headerTitle19",  "");	
				nodeInstance.setParameter("headerTitle12",  "");	
				nodeInstance.setParameter("horizontal",  true);	
				nodeInstance.setParameter("headerTitle13",  "");	
				nodeInstance.setParameter("headerTitle14",  "");	
				nodeInstance.setParameter("headerTitle15",  "");	
				nodeInstance.setParameter("headerTitle10",  "");	
				nodeInstance.setParameter("headerTitle11",  "");	
				nodeInstance.setParameter("tableWithHeader",  true);	
				nodeInstance.setParameter("nbLines",  3);	
				nodeInstance.setParameter("tableStyle",  "Tramemoyenne1Accent1");	
				nodeInstance.setParameter("headerTitle49",  "");	
				nodeInstance.setParameter("headerTitle45",  "");	
				nodeInstance.setParameter("headerTitle46",  "");	
				nodeInstance.setParameter("headerTitle47",  "");	
				nodeInstance.setParameter("headerTitle48",  "");	
				nodeInstance.setParameter("headerTitle41",  "");	
				nodeInstance.setParameter("headerTitle42",  "");	
				nodeInstance.setParameter("headerTitle43",  "");	
				nodeInstance.setParameter("headerTitle44",  "");	
				nodeInstance.setParameter("headerAlignment",  "CENTER");	
				nodeInstance.setParameter("headerTitle40",  "");	
				nodeInstance.setParameter("headerTitle38",  "");	
				nodeInstance.setParameter("headerTitle39",  "");	
				nodeInstance.setParameter("headerTitle34",  "");	
				nodeInstance.setParameter("headerTitle35",  "");	
				nodeInstance.setParameter("headerTitle36",  "");	
				nodeInstance.setParameter("headerTitle37",  "");	
				nodeInstance.setParameter("headerTitle30",  "");	
				nodeInstance.setParameter("headerTitle31",  "");	
				nodeInstance.setParameter("headerTitle32",  "");	
				nodeInstance.setParameter("headerTitle33",  "");	
				nodeInstance.setParameter("tableAlignment",  "BOTH");	
				// The three non-empty titles again line up with columnIndex 0, 1 and 2 of the goal
				// cells. Any new column would need both a title in the next slot and a cell that
				// writes to that index.
				nodeInstance.setParameter("headerTitle2",  "Impacte");	
				nodeInstance.setParameter("headerTitle1",  "Type de lien");	
				nodeInstance.setParameter("headerTitle0",  "Objectif");	
				nodeInstance.setParameter("headerTitle9",  "");	
				nodeInstance.setParameter("headerTitle8",  "");	
				nodeInstance.setParameter("headerTitle7",  "");	
				nodeInstance.setParameter("headerTitle6",  "");	
				nodeInstance.setParameter("headerTitle27",  "");	
				nodeInstance.setParameter("headerTitle5",  "");	
				nodeInstance.setParameter("headerTitle28",  "");	
				nodeInstance.setParameter("headerTitle4",  "");	
				nodeInstance.setParameter("headerTitle29",  "");	
				nodeInstance.setParameter("headerTitle3",  "");	
				nodeInstance.setParameter("headerTitle23",  "");	
				nodeInstance.setParameter("headerTitle24",  "");	
				nodeInstance.setParameter("headerTitle25",  "");	
				nodeInstance.setParameter("headerTitle26",  "");	
				nodeInstance.setParameter("headerTitle20",  "");	
				nodeInstance.setParameter("headerTitle21",  "");	
				nodeInstance.setParameter("headerTitle22",  "");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateGoalRows(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs a sorted finder from a GoalContainer to Goal elements, removes nodoc-tagged ones, and
	 * for each goal writes its name cell followed by its impact rows. Code "1_3_1_1".
	 */
	private void generateGoalRows(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance.setContext(this.activationContext);
				// GoalContainer as input and Goal as output restrict the rows of this table to
				// goals.
				nodeInstance.setInputMetaclass(GoalContainer.class);
				nodeInstance.setOutputMetaclass(Goal.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("parentFilterStereotype",  "None");	
				nodeInstance.setParameter("sort",  true);	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				// Push and pop bracket both child calls, so the goal's context stays in place for
				// its name and for all of its impacts.
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				generateGoalNameCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generateGoalImpacts(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 0 of a goal row with "$Name" alone and produces nothing between begin and end,
	 * so no stereotypes are listed for the goal. Code "1_3_1_1_1".
	 */
	private void generateGoalNameCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  0);	
				nodeInstance.setParameter("text",  "$Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the goal's "ImpactedDependency" relation to Dependency objects, unsorted, and
	 * removes nodoc-tagged ones. Each dependency then produces a column 1 cell followed by its
	 * impacted targets. Code "1_3_1_1_2".
	 */
	private void generateGoalImpacts(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(Goal.class);
				nodeInstance.setOutputMetaclass(Dependency.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				// Only the input metaclass, Goal, distinguishes this navigation from the
				// requirement and business-rule versions; the relation and the output are the
				// same.
				nodeInstance.setParameter("relation",  "ImpactedDependency");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				// Column 1 for this dependency is written before any of its column 2 cells.
				generateGoalImpactSourceCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generateGoalImpactTargets(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 1 of a goal row with the dependency's "$Class" and that dependency's
	 * stereotype list, produced while the cell is open. Code "1_3_1_1_2_1".
	 */
	private void generateGoalImpactSourceCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  1);	
				nodeInstance.setParameter("text",  "$Class");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * From one Dependency, follows "Impacted" to ModelElement targets, unsorted, removes
	 * nodoc-tagged ones, and writes a column 2 cell for each remaining target. Two impacted
	 * elements give two column 2 cells after the single column 1 cell. Code "1_3_1_1_2_2".
	 */
	private void generateGoalImpactTargets(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(Dependency.class);
				nodeInstance.setOutputMetaclass(ModelElement.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				nodeInstance.setParameter("relation",  "Impacted");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				// The index and total passed to the cell count only targets kept after filtering.
				generateGoalImpactTargetCell(elementTab.get(childElementCount), childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 2 with the impacted element's "$Class $Name" followed by its stereotypes. This
	 * is the deepest goal node, with code "1_3_1_1_2_2_1".
	 */
	private void generateGoalImpactTargetCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  2);	
				nodeInstance.setParameter("text",  "$Class $Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1_1_2_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * The last of the four sections for each selected element. It has the same structure as the
	 * goal and requirement sections, with a heading naming a business rule container and code
	 * "1_4".
	 */
	private void generateBusinessRuleSection(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("sectionStyle",  "Titre n");	
				nodeInstance.setParameter("numbering",  true);	
				nodeInstance.setParameter("text",  "Dossier de règles métier \"$Name\": Matrice de tracabilité");	
				nodeInstance.setParameter("alternativeText",  "");	
				nodeInstance.setParameter("startOnNewPage",  false);	
				nodeInstance.setParameter("removeEmptySection",  true);	
				nodeInstance.setParameter("showIcon",  false);	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				// The business rule table is produced inside this section, between its begin and
				// end calls.
				generateBusinessRuleTable(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Builds the business rule table with the shared layout and style. The headings become Règle
	 * métier, Type de lien and Impacte. Its rows come from generateBusinessRuleRows, and its code
	 * is "1_4_1".
	 */
	private void generateBusinessRuleTable(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("caption",  "");	
				nodeInstance.setParameter("headerTitle16",  "");	
				nodeInstance.setParameter("headerTitle17",  "");	
				nodeInstance.setParameter("headerTitle18",  "");	
				nodeInstance.setParameter("headerTitle19",  "");	
				nodeInstance.setParameter("headerTitle12",  "");	
				nodeInstance.setParameter("horizontal",  true);	
				nodeInstance.setParameter("headerTitle13",  "");	
				nodeInstance.setParameter("headerTitle14",  "");	
				nodeInstance.setParameter("headerTitle15",  "");	
				nodeInstance.setParameter("headerTitle10",  "");	
				nodeInstance.setParameter("headerTitle11",  "");	
				nodeInstance.setParameter("tableWithHeader",  true);	
				nodeInstance.setParameter("nbLines",  3);	
				nodeInstance.setParameter("tableStyle",  "Tramemoyenne1Accent1");	
				nodeInstance.setParameter("headerTitle49",  "");	
				nodeInstance.setParameter("headerTitle45",  "");	
				nodeInstance.setParameter("headerTitle46",  "");	
				nodeInstance.setParameter("headerTitle47",  "");	
				nodeInstance.setParameter("headerTitle48",  "");	
				nodeInstance.setParameter("headerTitle41",  "");	
				nodeInstance.setParameter("headerTitle42",  "");	
				nodeInstance.setParameter("headerTitle43",  "");	
				nodeInstance.setParameter("headerTitle44",  "");	
				nodeInstance.setParameter("headerAlignment",  "CENTER");	
				nodeInstance.setParameter("headerTitle40",  "");	
				nodeInstance.setParameter("headerTitle38",  "");	
				nodeInstance.setParameter("headerTitle39",  "");	
				nodeInstance.setParameter("headerTitle34",  "");	
				nodeInstance.setParameter("headerTitle35",  "");	
				nodeInstance.setParameter("headerTitle36",  "");	
				nodeInstance.setParameter("headerTitle37",  "");	
				nodeInstance.setParameter("headerTitle30",  "");	
				nodeInstance.setParameter("headerTitle31",  "");	
				nodeInstance.setParameter("headerTitle32",  "");	
				nodeInstance.setParameter("headerTitle33",  "");	
				nodeInstance.setParameter("tableAlignment",  "BOTH");	
				nodeInstance.setParameter("headerTitle2",  "Impacte");	
				nodeInstance.setParameter("headerTitle1",  "Type de lien");	
				nodeInstance.setParameter("headerTitle0",  "Règle métier");	
				nodeInstance.setParameter("headerTitle9",  "");	
				nodeInstance.setParameter("headerTitle8",  "");	
				nodeInstance.setParameter("headerTitle7",  "");	
				nodeInstance.setParameter("headerTitle6",  "");	
				nodeInstance.setParameter("headerTitle27",  "");	
				nodeInstance.setParameter("headerTitle5",  "");	
				nodeInstance.setParameter("headerTitle28",  "");	
				nodeInstance.setParameter("headerTitle4",  "");	
				nodeInstance.setParameter("headerTitle29",  "");	
				nodeInstance.setParameter("headerTitle3",  "");	
				nodeInstance.setParameter("headerTitle23",  "");	
				nodeInstance.setParameter("headerTitle24",  "");	
				nodeInstance.setParameter("headerTitle25",  "");	
				nodeInstance.setParameter("headerTitle26",  "");	
				nodeInstance.setParameter("headerTitle20",  "");	
				nodeInstance.setParameter("headerTitle21",  "");	
				nodeInstance.setParameter("headerTitle22",  "");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateBusinessRuleRows(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs a sorted finder from a BusinessRuleContainer to BusinessRule elements and removes
	 * nodoc-tagged ones. For each rule it writes the name cell, then one pass per impact
	 * dependency. Code "1_4_1_1".
	 */
	private void generateBusinessRuleRows(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(BusinessRuleContainer.class);
				nodeInstance.setOutputMetaclass(BusinessRule.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("parentFilterStereotype",  "None");	
				nodeInstance.setParameter("sort",  true);	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				// The rule's context is pushed before and popped after both of its child calls,
				// which keeps the stack balanced for the next rule.
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				generateBusinessRuleNameCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generateBusinessRuleImpacts(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 0 of a business rule row with "$Name" only. Nothing is produced between begin
	 * and end, so the rule's stereotypes are not listed. Code "1_4_1_1_1".
	 */
	private void generateBusinessRuleNameCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  0);	
				nodeInstance.setParameter("text",  "$Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4_1_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the business rule's "ImpactedDependency" relation to Dependency objects, unsorted,
	 * removes nodoc-tagged ones, and writes column 1 and then the column 2 targets for each
	 * dependency. Code "1_4_1_1_2".
	 */
	private void generateBusinessRuleImpacts(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(BusinessRule.class);
				nodeInstance.setOutputMetaclass(Dependency.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				nodeInstance.setParameter("relation",  "ImpactedDependency");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				MObject childElement = elementTab.get(childElementCount);
				// For each dependency, the link-type cell comes before its impacted targets, which
				// keeps the row's cells in column order.
				generateBusinessRuleImpactSourceCell(childElement, childElementCount, elementTab.size(), iterationContext);
				generateBusinessRuleImpactTargets(childElement, childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 1 of a business rule row with the dependency's "$Class" and its stereotype
	 * list, produced while the cell is open. Code "1_4_1_1_2_1".
	 */
	private void generateBusinessRuleImpactSourceCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  1);	
				nodeInstance.setParameter("text",  "$Class");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * From one Dependency, follows "Impacted" to ModelElement targets, unsorted, removes
	 * nodoc-tagged ones, and writes one column 2 cell for each target kept. Code "1_4_1_1_2_2".
	 */
	private void generateBusinessRuleImpactTargets(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(Dependency.class);
				nodeInstance.setOutputMetaclass(ModelElement.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				nodeInstance.setParameter("relation",  "Impacted");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				// Each kept target is written with its position among the kept targets, for
				// example 0 and 1 of 2 when two remain.
				generateBusinessRuleImpactTargetCell(elementTab.get(childElementCount), childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes column 2 with the impacted element's "$Class $Name" followed by its stereotypes. This
	 * is the deepest node of the business rule section, with code "1_4_1_1_2_2_1".
	 */
	private void generateBusinessRuleImpactTargetCell(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("paragraphStyle",  "Normal");	
				nodeInstance.setParameter("insertionEnabled",  true);	
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("columnIndex",  2);	
				nodeInstance.setParameter("text",  "$Class $Name");	
				nodeInstance.setParameter("alignment",  "LEFT");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

				generateStereotypes(element, ecount, nbElement, iterationContext);
			
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4_1_1_2_2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Called from inside the cells that show stereotypes, while those cells are open, so the list
	 * it produces belongs to the calling cell. It only delegates to generateStereotypeRelations
	 * inside its own error scope with code "2". The "2" family of codes identifies the stereotype
	 * subtree, whichever cell started it.
	 */
	private void generateStereotypes(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			generateStereotypeRelations(element, ecount, nbElement, iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the "Extension" relation from a ModelElement to its Stereotype objects, unsorted,
	 * and applies the same nodoc filter. For each stereotype kept, it calls the list node with
	 * that stereotype's index and the total, for example 0 of 2 and then 1 of 2. An element with
	 * no stereotypes produces nothing, and its cell keeps only its own text.
	 */
	private void generateStereotypeRelations(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setInputMetaclass(ModelElement.class);
				nodeInstance.setOutputMetaclass(Stereotype.class);
				nodeInstance.setParameter("sequenceMode",  true);	
				nodeInstance.setParameter("inputStereotype",  "None");	
				nodeInstance.setParameter("outputStereotype",  "None");	
				nodeInstance.setParameter("sort",  false);	
				// "Extension" is the relation name the navigation uses to reach the stereotypes
				// applied to the element.
				nodeInstance.setParameter("relation",  "Extension");	
			
			// Navigation Node
			INavigationBehavior navigationNode = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<MObject> elementTab;

			elementTab = navigationNode.navigate(nodeInstance, element, ecount, nbElement, iterationContext);
			filterNodoc(elementTab);
			for(int childElementCount=0; childElementCount < elementTab.size(); ++childElementCount) {
				IterationContext context = new IterationContext(elementTab.get(childElementCount));
				iterationContext.addContext(context);
				generateStereotypeList(elementTab.get(childElementCount), childElementCount, elementTab.size(), iterationContext);
				iterationContext.removeContext();
			}


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces one entry of a comma-separated list for the current stereotype, with text
	 * "<<$Name>>", start separator " ", separator "," and an empty end separator. The index and
	 * total from generateStereotypeRelations give the entry's place in the list. With these
	 * parameters, stereotypes A and B are intended to follow the cell text as " <<A>>,<<B>>". Code
	 * "2_1_1".
	 */
	private void generateStereotypeList(MObject element , int ecount , int nbElement , IterationContext iterationContext) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
				nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("characterStyle",  "None");	
				nodeInstance.setParameter("startSeparator",  " ");	
				nodeInstance.setParameter("text",  "<<$Name>>");	
				nodeInstance.setParameter("endSeparator",  "");	
				nodeInstance.setParameter("separator",  ",");	
			
			// Main Node
			IProductionBehavior behaviorNode = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Element processing
			behaviorNode.beginProduction(nodeInstance, element, ecount, nbElement, iterationContext);

			// No child is produced between begin and end. Each stereotype is a single list entry,
			// and the production count rises only when the node reports output.
			if(behaviorNode.endProduction(nodeInstance, iterationContext))
				this.activationContext.incrementProductionCount();


		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1", "MatriceDeTracabilite", e.getLocalizedMessage());
		}
	}
}
