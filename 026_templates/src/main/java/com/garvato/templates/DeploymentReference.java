/*
 * Generates a document that lists the Artifacts found under each selected model element. The
 * output is a catalog table followed by one detailed section per Artifact, built as a tree of
 * document-publisher nodes assembled in code. Each produce method creates one NodeInstance and
 * sets its parameters. Production nodes then bracket their children between beginProduction and
 * endProduction. Navigation nodes instead call navigate, drop nodoc-tagged results and loop over
 * them, pushing each element onto the IterationContext while that element's children run. All
 * nodes share the activationContext field, and the nesting of method calls mirrors the node tree
 * and the ids given to wrapped exceptions.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Artifact;
import org.modelio.metamodel.uml.statik.Manifestation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * An ITemplate whose state is fixed at construction except for activationContext. Each activate
 * call stores its target, mode, includes and revisions on that same context object, replacing what
 * an earlier call on this instance stored there.
 */
public class DeploymentReference implements ITemplate {
	
	/**
	 * Passed to every NodeInstance this template builds through setContext. It holds the ten
	 * parameters declared in the constructor, the per-run settings written by activate, and the
	 * production count that each producing node increments.
	 */
	private final ActivationContext activationContext;
	/**
	 * Taken from the module's static log service when the template is constructed. It records the
	 * start and end of activate and logs every non-template exception before that exception is
	 * wrapped.
	 */
	private final DocumentPublisherLogService logger ;
	
	/**
	 * Registers one NodeInstance per node type with the NodeManager singleton, seventeen types in
	 * all. Every type named by class string through setNodeTypeClass in the produce methods is in
	 * this list: root, section, table, table cell, reference, paragraph, character,
	 * comma-separated list, diagram, extern document, and the note, extern document, smart and
	 * smart-finder navigations. The constructor calls this before anything else, so registration
	 * happens before any activation on the instance.
	 */
	private void loadAllNodes(){
		NodeManager nodeManager = NodeManager.getInstance();
		List<INodeType> allNodeTypes = new ArrayList<INodeType>();
		allNodeTypes.add(new ExternDocumentType() );
		allNodeTypes.add(new SectionType() );
		allNodeTypes.add(new ReferenceType() );
		allNodeTypes.add(new NoteNavigationType() );
		allNodeTypes.add(new ProcedureType() );
		allNodeTypes.add(new ParagraphType() );
		allNodeTypes.add(new CharacterType() );
		allNodeTypes.add(new NodeCallType() );
		allNodeTypes.add(new TableCellType());
		allNodeTypes.add(new DiagramType());
		allNodeTypes.add(new TableType());
		allNodeTypes.add(new ExternDocumentNavigationType());
		allNodeTypes.add(new SmartNavigationType());
		allNodeTypes.add(new SmartFinderType());
		allNodeTypes.add(new CommaSeparatedListType());
		allNodeTypes.add(new DummyNodeType());
		allNodeTypes.add(new RootType());

		// Each type object is wrapped in its own fresh NodeInstance and registered in list order.
		// Adding or removing a type only requires editing the list above.
		for (INodeType nodeType : allNodeTypes) {
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}
	/**
	 * Removes, in place, every element that is a ModelElement carrying the nodoc tag of
	 * ModelerModule. Elements that are not ModelElements are always kept. For a navigation result
	 * [A tagged nodoc, B, C] the list becomes [B, C]. Every navigation method here calls this
	 * right after navigate and before reading the size, so loop bounds and the counts handed to
	 * children reflect the filtered list.
	 */
	protected void filterNodoc(List<? extends MObject> input)
	{
		// Iterates over a copy because removing from the list being walked by a for-each loop
		// would throw ConcurrentModificationException on the next step.
		for (MObject currentElement : new ArrayList<MObject>(input)) {
			if(currentElement instanceof ModelElement && ((ModelElement) currentElement).isTagged("ModelerModule", "nodoc"))
			{
			    // remove(Object) drops only the first equal occurrence. The copy still visits
			    // every occurrence, so an element listed twice and tagged nodoc is removed once
			    // per visit and disappears completely.
			    input.remove(currentElement);
			}
		}
	}
	public DeploymentReference(){
		loadAllNodes();
		logger = DocumentPublisherModule.logService;
		activationContext = new ActivationContext();
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document")); 
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject")); 
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category")); 
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft")); 
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher")); 
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0")); 
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company")); 
		activationContext.addParameter(new TemplateParameter("Address", "Document address", "")); 
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", "")); 
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3")); 
	}

	/**
	 * Returns the shared context itself, so changes made through it by callers are seen by the
	 * next activate run.
	 */
	public ActivationContext getActivationContext(){
		return activationContext;
	}

	/**
	 * Delegates the lookup by name to the activation context. What comes back for a name not
	 * declared in the constructor is decided by ActivationContext.
	 */
	public TemplateParameter getParameter(String parameterName){
		return activationContext.getParameter(parameterName);
	}
	
	/**
	 * Delegates to the activation context, so the list reflects the parameters declared in the
	 * constructor.
	 */
	public List<TemplateParameter> getParameters(){
		return activationContext.getParameters();
	}

	/**
	 * Builds the user-facing description using a bare carriage return as line break. The same
	 * text, with CR LF breaks instead, is written separately as the root node's description
	 * parameter in activate, so a wording change has to be made in both places to keep them alike.
	 */
	public String getTemplateDescription() {
		String result ="";
		result += "Purpose: Reference list of all productions and external elements.\r";
		result += "Applies to: Packages\r";
		result += "When: Project management, integration and deployment.\r";
		result += "\r";
		result += "A catalog of all Artifacts. Detailed description of each Artifact, including its kind (i.e. stereotypes) and manifested elements.";
		return result;
	}

	/**
	 * The same fixed name is used as the source string of every TemplateNodeException thrown in
	 * this class and in the activation log messages.
	 */
	public String getTemplateName() {
		return "DeploymentReference";
	}

	/**
	 * Runs one generation. It stores the target format, mode, custom includes and revisions on the
	 * shared context, then builds a root node from fixed metadata plus the caller's target and
	 * base file names. For each selected element it opens the root and produces the artifact
	 * catalog for that element, then closes the root once for the whole selection. It returns true
	 * whenever it finishes; every failure leaves as a TemplateNodeException. An empty selection
	 * skips the loop but still closes the root.
	 */
	public boolean activate(String word97Template, 
			String targetFileName, 
			List<ModelElement> selection, 
			GenerationMode mode, 
			Target target,
			int headerLevel,
			List<DocumentContent> customIncludes,
			List<Revision> editionInfo) throws TemplateNodeException, FormatNotImplementedException {

		// Logs the start time. The matching completion message is written only when no exception
		// escapes the try block.
		logger.info("DeploymentReference activated at "+Calendar.getInstance().getTime());
		try{
			// These four settings must be on the context before any node is created below, because
			// every node reads the same context object.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(customIncludes);
			activationContext.setRevisions(editionInfo);
			// The root node is typed by the RootType class name, which loadAllNodes registered,
			// and shares the activation context like every other node.
			NodeInstance rootInstance = new NodeInstance();
			rootInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootInstance.setContext(activationContext);
			// Fixed metadata stored on the root. Every value here is a literal, so it is the same
			// on every run regardless of the selection or arguments.
			rootInstance.setParameter("releaseNotes", "");
			rootInstance.setParameter("creationDate", "Wed Aug 27 16:12:05 CEST 2008");
			rootInstance.setParameter("description", "Purpose: Reference list of all productions and external elements.\r\nApplies to: Packages\r\nWhen: Project management, integration and deployment.\r\n\r\nA catalog of all Artifacts. Detailed description of each Artifact, including its kind (i.e. stereotypes) and manifested elements.");
			// An opaque serialized literal passed through to the root as is. It is not rebuilt
			// from the parameters declared in the constructor, so editing those declarations does
			// not change this value.
			rootInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootInstance.setParameter("modificationDate", "Wed Dec 21 14:44:27 CET 2011");
			rootInstance.setParameter("baseFile", "");
			rootInstance.setParameter("targetFile", "");
			rootInstance.setParameter("version", "");
			// The caller's output path and base template file are set after the empty placeholders
			// for the same keys, so these calls come last.
			rootInstance.setParameter("targetFile", targetFileName);
			rootInstance.setParameter("baseFile", word97Template);

			// The selection size is read once and passed to every begin call as the element count,
			// with the loop index as position. For three selected elements the second is announced
			// as index 1 of 3.
			int nbSelectionElements = selection.size();
			// The cast assumes the registered root type exposes a RootBehavior. Any other behavior
			// class raises ClassCastException, which the generic catch below turns into a
			// TemplateNodeException with id 1.
			RootBehavior rootBehavior = (RootBehavior) rootInstance.getNodeType().getNodeBehavior();
			for(int currentIndex = 0; currentIndex < nbSelectionElements; ++currentIndex){
				// Each selected element gets a fresh IterationContext rooted on it, so elements
				// pushed while producing one selected element never remain for the next.
				// titleLevel carries the caller's header level into that context for the nodes
				// produced under it.
				IterationContext context = new IterationContext(selection.get(currentIndex));
				MObject currentSelectionElement = selection.get( currentIndex );
				context.setParameter("titleLevel", headerLevel);
				// The root must be begun for this element before its catalog section is produced.
				// Ending the root is deferred until after the loop.
				rootBehavior.beginProduction(rootInstance, currentSelectionElement, currentIndex, nbSelectionElements, context);
				produceRootItem(currentSelectionElement, currentIndex, nbSelectionElements, context);
			}
			// The root is closed once for the whole selection, with a null iteration context
			// rather than one of the per-element contexts. A true result adds one to the
			// production count.
			if(rootBehavior.endProduction(rootInstance, null)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			// A TemplateNodeException is rethrown unchanged so the id of the innermost failing
			// node reaches the caller. Any other exception is logged and wrapped with id 1,
			// carrying only its localized message.
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1", "DeploymentReference", tmt.getLocalizedMessage());
		}
		logger.info("DeploymentReference completed at"+Calendar.getInstance().getTime());

		return true;
	}

	/**
	 * First level of the node tree. For one selected element it only delegates to the catalog
	 * section. Its wrap id is 1, the same as activate's, so failures in both places report the
	 * same id.
	 */
	private void produceRootItem(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			// proceed children items 
			//	1) sections
			produceArtifactCatalogSection(inputElement, currentSelectionIndex, nbSelectionElement, context);
		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered section titled Artifact catalog on a new page, fills it, and closes it. The
	 * catalog table must be produced before the per-artifact sections so that it appears first
	 * under this heading. removeEmptySection is set on this section.
	 */
	private void produceArtifactCatalogSection(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_SectionInstance = new NodeInstance();
			i_SectionInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			i_SectionInstance.setContext(activationContext);
			i_SectionInstance.setParameter("startOnNewPage", true);
			i_SectionInstance.setParameter("text", "Artifact catalog");
			i_SectionInstance.setParameter("removeEmptySection", true);
			i_SectionInstance.setParameter("sectionStyle", "Titre n");
			i_SectionInstance.setParameter("numbering", true);
			// showIcon is off and the alternative text is empty, so the heading is just the fixed
			// title text.
			i_SectionInstance.setParameter("showIcon", false);
			i_SectionInstance.setParameter("alternativeText", "");

			// create behavior
			IProductionBehavior i_SectionBehavior = (IProductionBehavior) i_SectionInstance.getNodeType().getNodeBehavior();
			// call producer
			i_SectionBehavior.beginProduction(i_SectionInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) tables
			produceArtifactTable(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 2) sections
			produceArtifactSections(inputElement, currentSelectionIndex, nbSelectionElement, context);

			// endProduction reports whether the node produced output, and only then is the shared
			// production count incremented. Every production node below is closed with this same
			// pattern.
			if(i_SectionBehavior.endProduction(i_SectionInstance, context)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			// Ids follow the node's position in the tree: 1 is the root item, 1_1 this section,
			// 1_1_1 the table inside it, 1_1_2 the per-artifact sections after it.
			throw new TemplateNodeException("1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Builds the catalog table. Only headerTitle0 and headerTitle1 carry text, Name and Summary;
	 * the 48 slots headerTitle2 to headerTitle49 are set empty. Its rows come from
	 * produceArtifactRows, where each artifact fills the cells with columnIndex 0 and 1.
	 */
	private void produceArtifactTable(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TableInstance = new NodeInstance();
			i_TableInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			i_TableInstance.setContext(activationContext);
			i_TableInstance.setParameter("headerTitle19", "");
			i_TableInstance.setParameter("headerTitle18", "");
			i_TableInstance.setParameter("headerTitle17", "");
			i_TableInstance.setParameter("headerTitle16", "");
			i_TableInstance.setParameter("headerTitle39", "");
			i_TableInstance.setParameter("headerTitle38", "");
			i_TableInstance.setParameter("headerTitle36", "");
			i_TableInstance.setParameter("headerTitle10", "");
			i_TableInstance.setParameter("headerTitle37", "");
			i_TableInstance.setParameter("headerTitle11", "");
			i_TableInstance.setParameter("headerTitle34", "");
			i_TableInstance.setParameter("headerTitle35", "");
			i_TableInstance.setParameter("headerTitle32", "");
			i_TableInstance.setParameter("headerTitle14", "");
			i_TableInstance.setParameter("headerTitle33", "");
			i_TableInstance.setParameter("headerTitle0", "Name");
			// The header flag is false here, whereas the manifestation table sets it to true, even
			// though both tables set Name as their first header title.
			i_TableInstance.setParameter("tableWithHeader", false);
			i_TableInstance.setParameter("headerTitle15", "");
			i_TableInstance.setParameter("headerTitle30", "");
			i_TableInstance.setParameter("headerTitle1", "Summary");
			i_TableInstance.setParameter("headerTitle12", "");
			i_TableInstance.setParameter("headerTitle31", "");
			i_TableInstance.setParameter("headerTitle2", "");
			i_TableInstance.setParameter("headerTitle13", "");
			i_TableInstance.setParameter("headerTitle3", "");
			i_TableInstance.setParameter("headerTitle4", "");
			i_TableInstance.setParameter("headerAlignment", "CENTER");
			i_TableInstance.setParameter("headerTitle5", "");
			i_TableInstance.setParameter("headerTitle6", "");
			i_TableInstance.setParameter("headerTitle7", "");
			i_TableInstance.setParameter("headerTitle8", "");
			i_TableInstance.setParameter("headerTitle9", "");
			i_TableInstance.setParameter("headerTitle49", "");
			// The line count and the horizontal flag are passed through unchanged to the table
			// behavior.
			i_TableInstance.setParameter("nbLines", 2);
			i_TableInstance.setParameter("tableStyle", "TableauNormal");
			i_TableInstance.setParameter("caption", "");
			i_TableInstance.setParameter("headerTitle28", "");
			i_TableInstance.setParameter("headerTitle27", "");
			i_TableInstance.setParameter("headerTitle29", "");
			i_TableInstance.setParameter("headerTitle23", "");
			i_TableInstance.setParameter("headerTitle24", "");
			i_TableInstance.setParameter("headerTitle25", "");
			i_TableInstance.setParameter("headerTitle26", "");
			i_TableInstance.setParameter("headerTitle20", "");
			i_TableInstance.setParameter("headerTitle40", "");
			i_TableInstance.setParameter("headerTitle21", "");
			i_TableInstance.setParameter("horizontal", true);
			i_TableInstance.setParameter("headerTitle22", "");
			i_TableInstance.setParameter("tableAlignment", "BOTH");
			i_TableInstance.setParameter("headerTitle42", "");
			i_TableInstance.setParameter("headerTitle41", "");
			i_TableInstance.setParameter("headerTitle44", "");
			i_TableInstance.setParameter("headerTitle43", "");
			i_TableInstance.setParameter("headerTitle46", "");
			i_TableInstance.setParameter("headerTitle45", "");
			i_TableInstance.setParameter("headerTitle48", "");
			i_TableInstance.setParameter("headerTitle47", "");

			// create behavior
			IProductionBehavior i_TableBehavior = (IProductionBehavior) i_TableInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TableBehavior.beginProduction(i_TableInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) rows
			produceArtifactRows(inputElement, currentSelectionIndex, nbSelectionElement, context);

			// The table is closed only after every row has been produced between its begin and end
			// calls.
			if(i_TableBehavior.endProduction(i_TableInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			// Wrapped with id 1_1_1, the first child of the catalog section.
			throw new TemplateNodeException("1_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}
	
	/**
	 * Finds every Artifact under the input element with the sorted smart finder, drops
	 * nodoc-tagged ones, and writes a name cell and a summary cell for each. Its finder parameters
	 * are identical to those in produceArtifactSections, so the table rows and the detailed
	 * sections list the same artifacts in the same order. Changing one set of parameters without
	 * the other would make the rows and sections disagree.
	 */
	private void produceArtifactRows(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_RowInstance = new NodeInstance();
			i_RowInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			i_RowInstance.setContext(activationContext);
			// Input metaclass ModelTree with output Artifact, and stereotype filters set to None
			// at input, output and parent, so no stereotype restricts the search.
			i_RowInstance.setInputMetaclass(ModelTree.class);
			i_RowInstance.setOutputMetaclass(Artifact.class);
			i_RowInstance.setParameter("sort", true);
			i_RowInstance.setParameter("outputStereotype", "None");
			i_RowInstance.setParameter("sequenceMode", true);
			i_RowInstance.setParameter("parentFilterStereotype", "None");
			i_RowInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_RowBehavior = (INavigationBehavior) i_RowInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_RowBehavior.navigate(i_RowInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// Filtering happens before the count is read, so excluded artifacts get no row and do
			// not take up a position.
			filterNodoc(outputElementList);

			// With five artifacts found and one tagged nodoc, four rows are produced and the cells
			// receive positions 0 to 3 out of 4.
			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				// set current element as the context default element to avoid reselection in children productions
				IterationContext itContext = new IterationContext(outputElementList.get(currentElementIndex) );
				// The artifact is pushed as the current element for both cells and popped after
				// them. This add and remove must stay paired, or a later row would resolve
				// placeholders against a stale element.
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) cells
				produceNameCell(currentOutputElement, currentElementIndex, outputElementList.size(), context);
				// The summary cell follows the name cell, matching their column indices 1 and 0.
				produceSummaryCell(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1_1_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Cell for column 0 of one artifact row. Its own text is empty, and the artifact's name comes
	 * from the reference node produced inside it.
	 */
	private void produceNameCell(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_CellInstance = new NodeInstance();
			i_CellInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			i_CellInstance.setContext(activationContext);
			i_CellInstance.setParameter("insertionEnabled", true);
			i_CellInstance.setParameter("alignment", "LEFT");
			i_CellInstance.setParameter("text", "");
			i_CellInstance.setParameter("paragraphStyle", "Normal");
			i_CellInstance.setParameter("characterStyle", "None");
			// columnIndex 0 places this cell under the Name header slot, headerTitle0.
			i_CellInstance.setParameter("columnIndex", 0);

			// create behavior
			IProductionBehavior i_CellBehavior = (IProductionBehavior) i_CellInstance.getNodeType().getNodeBehavior();
			// call producer
			i_CellBehavior.beginProduction(i_CellInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) items
			produceNameReference(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_CellBehavior.endProduction(i_CellInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1_1_1_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference whose text $Name is resolved against the artifact passed in. The node has
	 * no children, so its begin call is followed directly by its end call.
	 */
	private void produceNameReference(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setParameter("text", "$Name");

			// create behavior
			IProductionBehavior i_ItemBehavior = (IProductionBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ItemBehavior.beginProduction(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_ItemBehavior.endProduction(i_ItemInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			// The deepest id in the name branch of a row, 1_1_1_1_1_1.
			throw new TemplateNodeException("1_1_1_1_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Cell for column 1 of one artifact row. It is filled by the artifact's summary notes; with no
	 * such note, nothing is produced inside it.
	 */
	private void produceSummaryCell(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_CellInstance = new NodeInstance();
			i_CellInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			i_CellInstance.setContext(activationContext);
			i_CellInstance.setParameter("insertionEnabled", true);
			i_CellInstance.setParameter("alignment", "LEFT");
			i_CellInstance.setParameter("text", "");
			i_CellInstance.setParameter("paragraphStyle", "Normal");
			i_CellInstance.setParameter("characterStyle", "None");
			// columnIndex 1 places this cell under the Summary header slot, headerTitle1.
			i_CellInstance.setParameter("columnIndex", 1);

			// create behavior
			IProductionBehavior i_CellBehavior = (IProductionBehavior) i_CellInstance.getNodeType().getNodeBehavior();
			// call producer
			i_CellBehavior.beginProduction(i_CellInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) items
			produceSummaryNotes(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_CellBehavior.endProduction(i_CellInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1_1_1_1_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the artifact to its notes named summary, unsorted, and writes each note's
	 * content as a character run inside the open cell. An artifact with two summary notes gets two
	 * runs in the same cell, in navigation order.
	 */
	private void produceSummaryNotes(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(ModelElement.class);
			i_ItemInstance.setOutputMetaclass(Note.class);
			i_ItemInstance.setParameter("noteName", "summary");
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("sequenceMode", true);


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// Nodoc filtering applies to notes as well, so a tagged summary note is left out of
			// the cell.
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) character
				produceSummaryContent(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1_1_1_1_2_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes a character run whose $Content is resolved against the note that produceSummaryNotes
	 * pushed. It has no paragraph of its own, so it lands inside the enclosing cell.
	 */
	private void produceSummaryContent(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_CharacterInstance = new NodeInstance();
			i_CharacterInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			i_CharacterInstance.setContext(activationContext);
			i_CharacterInstance.setParameter("text", "$Content");
			i_CharacterInstance.setParameter("characterStyle", "None");

			// create behavior
			IProductionBehavior i_CharacterBehavior = (IProductionBehavior) i_CharacterInstance.getNodeType().getNodeBehavior();
			// call producer
			i_CharacterBehavior.beginProduction(i_CharacterInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_CharacterBehavior.endProduction(i_CharacterInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1_1_1_1_2_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Runs the same sorted smart finder as the table rows a second time. For each remaining
	 * artifact it hands off to produceArtifactItem, which builds the artifact's detailed section.
	 */
	private void produceArtifactSections(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_SectionInstance = new NodeInstance();
			i_SectionInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			i_SectionInstance.setContext(activationContext);
			i_SectionInstance.setInputMetaclass(ModelTree.class);
			i_SectionInstance.setOutputMetaclass(Artifact.class);
			i_SectionInstance.setParameter("sort", true);
			i_SectionInstance.setParameter("outputStereotype", "None");
			i_SectionInstance.setParameter("sequenceMode", true);
			i_SectionInstance.setParameter("parentFilterStereotype", "None");
			i_SectionInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_SectionBehavior = (INavigationBehavior) i_SectionInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_SectionBehavior.navigate(i_SectionInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// This filter matches the one applied to the rows, so an artifact has a detailed
			// section exactly when it has a catalog row.
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				// set current element as the context default element to avoid reselection in children productions
				IterationContext itContext = new IterationContext(outputElementList.get(currentElementIndex) );
				// The artifact stays on the context for the whole detailed section and is popped
				// only after every child of that section has run.
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) items
				produceArtifactItem(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("1_1_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Starts id branch 2. Failures inside a per-artifact section report ids beginning with 2_1
	 * rather than continuing the 1_1_2 numbering of the caller.
	 */
	private void produceArtifactItem(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			// proceed children items 
			//	1) sections
			produceArtifactSection(inputElement, currentSelectionIndex, nbSelectionElement, context);
		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Builds the per-artifact section titled with the artifact's $Name, bookmarked, on a new page,
	 * with a heading style one level below the catalog's. Its children run in this fixed order:
	 * owner line, description notes, extern documents, stereotypes, file name, diagrams,
	 * manifestation table. Reordering these calls reorders the generated section.
	 */
	private void produceArtifactSection(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_SectionInstance = new NodeInstance();
			i_SectionInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			i_SectionInstance.setContext(activationContext);
			// Bookmarking is enabled on this section only; the catalog section does not set it.
			i_SectionInstance.setBookmark(true);
			i_SectionInstance.setParameter("startOnNewPage", true);
			// $Name here resolves against the artifact, which produceArtifactSections pushed
			// before calling in.
			i_SectionInstance.setParameter("text", "$Name");
			i_SectionInstance.setParameter("removeEmptySection", true);
			i_SectionInstance.setParameter("sectionStyle", "Titre n+1");
			i_SectionInstance.setParameter("numbering", true);
			i_SectionInstance.setParameter("showIcon", false);
			i_SectionInstance.setParameter("alternativeText", "");

			// create behavior
			IProductionBehavior i_SectionBehavior = (IProductionBehavior) i_SectionInstance.getNodeType().getNodeBehavior();
			// call producer
			i_SectionBehavior.beginProduction(i_SectionInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) owner
			produceOwnerItem(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 2) paragraphs
			produceDescriptionNotes(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 3) externDocuments
			produceExternDocuments(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 4) paragraph
			produceStereotypeParagraph(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 5) paragraph
			produceFileNameParagraph(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 6) diagram
			produceDiagrams(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 7) table
			produceManifestationTable(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_SectionBehavior.endProduction(i_SectionInstance, context)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Each description note on the artifact becomes its own paragraph, unsorted, in the order
	 * navigation returns them. An artifact with no description note gets no paragraph from here.
	 */
	private void produceDescriptionNotes(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			i_ParagraphInstance.setContext(activationContext);
			i_ParagraphInstance.setInputMetaclass(ModelElement.class);
			i_ParagraphInstance.setOutputMetaclass(Note.class);
			i_ParagraphInstance.setParameter("noteName", "description");
			i_ParagraphInstance.setParameter("sort", false);
			i_ParagraphInstance.setParameter("sequenceMode", true);


			// create behavior

			INavigationBehavior i_ParagraphBehavior = (INavigationBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ParagraphBehavior.navigate(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// Nodoc-tagged description notes are dropped before the paragraphs are produced.
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) paragraph
				produceDescriptionContent(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes a paragraph from the note's $Content. removeEmptyParagraph is false here, unlike the
	 * stereotype paragraph, where it is true.
	 */
	private void produceDescriptionContent(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			i_ParagraphInstance.setContext(activationContext);
			i_ParagraphInstance.setParameter("text", "$Content");
			i_ParagraphInstance.setParameter("paragraphStyle", "Texte");
			i_ParagraphInstance.setParameter("characterStyle", "Policepardfaut");
			i_ParagraphInstance.setParameter("removeEmptyParagraph", false);

			// create behavior
			IProductionBehavior i_ParagraphBehavior = (IProductionBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ParagraphBehavior.beginProduction(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_ParagraphBehavior.endProduction(i_ParagraphInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_2_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the artifact to its external documents named description and produces each
	 * one. Unlike the note navigations, its input metaclass is Artifact rather than ModelElement,
	 * so it is set up for the artifact element passed in.
	 */
	private void produceExternDocuments(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ExternDocumentInstance = new NodeInstance();
			i_ExternDocumentInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			i_ExternDocumentInstance.setContext(activationContext);
			i_ExternDocumentInstance.setInputMetaclass(Artifact.class);
			i_ExternDocumentInstance.setOutputMetaclass(ExternDocument.class);
			i_ExternDocumentInstance.setParameter("sort", false);
			i_ExternDocumentInstance.setParameter("externDocName", "description");
			i_ExternDocumentInstance.setParameter("sequenceMode", true);


			// create behavior

			INavigationBehavior i_ExternDocumentBehavior = (INavigationBehavior) i_ExternDocumentInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ExternDocumentBehavior.navigate(i_ExternDocumentInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// Excluded documents are dropped here, so a nodoc-tagged external document produces
			// nothing.
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) externDocument
				produceExternDocument(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_3", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Extern document node with no parameters of its own. What it writes is decided by its
	 * behavior, working from the document element passed in and pushed by the caller.
	 */
	private void produceExternDocument(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ExternDocumentInstance = new NodeInstance();
			i_ExternDocumentInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			i_ExternDocumentInstance.setContext(activationContext);

			// create behavior
			IProductionBehavior i_ExternDocumentBehavior = (IProductionBehavior) i_ExternDocumentInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ExternDocumentBehavior.beginProduction(i_ExternDocumentInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_ExternDocumentBehavior.endProduction(i_ExternDocumentInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_3_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph whose own text is empty; it only holds the stereotype list. removeEmptyParagraph
	 * is true here, unlike the description and file name paragraphs.
	 */
	private void produceStereotypeParagraph(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			i_ParagraphInstance.setContext(activationContext);
			i_ParagraphInstance.setParameter("text", "");
			i_ParagraphInstance.setParameter("paragraphStyle", "Texte");
			i_ParagraphInstance.setParameter("characterStyle", "lev");
			i_ParagraphInstance.setParameter("removeEmptyParagraph", true);

			// create behavior
			IProductionBehavior i_ParagraphBehavior = (IProductionBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ParagraphBehavior.beginProduction(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) commaSeparatedList
			produceExtensionStereotypes(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_ParagraphBehavior.endProduction(i_ParagraphInstance, context)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_4", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Extension relation from the artifact to its stereotypes, unsorted. Each
	 * stereotype then gets its own comma-separated list node, built by produceStereotypeList.
	 */
	private void produceExtensionStereotypes(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(Artifact.class);
			i_ItemInstance.setOutputMetaclass(Stereotype.class);
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("outputStereotype", "None");
			i_ItemInstance.setParameter("relation", "Extension");
			i_ItemInstance.setParameter("sequenceMode", true);
			i_ItemInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// Nodoc-tagged stereotypes are dropped before any list node is created for them.
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) commaSeparatedList
				produceStereotypeList(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_4_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * A new list node is created for every stereotype, and each holds exactly one child, that
	 * stereotype's name. The start separator is the literal Stereotypes:, items are separated by a
	 * comma, and the end separator is empty.
	 */
	private void produceStereotypeList(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_CommaSeparatedListInstance = new NodeInstance();
			i_CommaSeparatedListInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			i_CommaSeparatedListInstance.setContext(activationContext);
			i_CommaSeparatedListInstance.setParameter("text", "");
			i_CommaSeparatedListInstance.setParameter("startSeparator", "Stereotypes: ");
			i_CommaSeparatedListInstance.setParameter("characterStyle", "lev");
			i_CommaSeparatedListInstance.setParameter("separator", ",");
			i_CommaSeparatedListInstance.setParameter("endSeparator", "");

			// create behavior
			IProductionBehavior i_CommaSeparatedListBehavior = (IProductionBehavior) i_CommaSeparatedListInstance.getNodeType().getNodeBehavior();
			// call producer
			i_CommaSeparatedListBehavior.beginProduction(i_CommaSeparatedListInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) text
			produceStereotypeName(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_CommaSeparatedListBehavior.endProduction(i_CommaSeparatedListInstance, context)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_4_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes the stereotype's $Name, resolved against the stereotype that
	 * produceExtensionStereotypes pushed, inside the open list node.
	 */
	private void produceStereotypeName(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TextInstance = new NodeInstance();
			i_TextInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			i_TextInstance.setContext(activationContext);
			i_TextInstance.setParameter("text", "$Name");
			i_TextInstance.setParameter("characterStyle", "Policepardfaut");

			// create behavior
			IProductionBehavior i_TextBehavior = (IProductionBehavior) i_TextInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TextBehavior.beginProduction(i_TextInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_TextBehavior.endProduction(i_TextInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_4_1_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes the literal label FileName: and then the artifact's file name from
	 * produceFileNameValue inside the same paragraph. removeEmptyParagraph is false here, unlike
	 * the stereotype paragraph.
	 */
	private void produceFileNameParagraph(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			i_ParagraphInstance.setContext(activationContext);
			i_ParagraphInstance.setParameter("text", "FileName: ");
			i_ParagraphInstance.setParameter("paragraphStyle", "Texte");
			i_ParagraphInstance.setParameter("characterStyle", "lev");
			i_ParagraphInstance.setParameter("removeEmptyParagraph", false);

			// create behavior
			IProductionBehavior i_ParagraphBehavior = (IProductionBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ParagraphBehavior.beginProduction(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) text
			produceFileNameValue(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_ParagraphBehavior.endProduction(i_ParagraphInstance, context)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_5", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * $FileName resolves against the artifact passed in. It is placed inline after the label,
	 * inside the paragraph that is still open.
	 */
	private void produceFileNameValue(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TextInstance = new NodeInstance();
			i_TextInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			i_TextInstance.setContext(activationContext);
			i_TextInstance.setParameter("text", "$FileName");
			i_TextInstance.setParameter("characterStyle", "Policepardfaut");

			// create behavior
			IProductionBehavior i_TextBehavior = (IProductionBehavior) i_TextInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TextBehavior.beginProduction(i_TextInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_TextBehavior.endProduction(i_TextInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_5_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Follows the product relation from the artifact to diagrams. Each diagram is produced and
	 * then immediately followed by its own description notes, so each picture and its texts stay
	 * together in order.
	 */
	private void produceDiagrams(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(Artifact.class);
			i_ItemInstance.setOutputMetaclass(AbstractDiagram.class);
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("outputStereotype", "None");
			i_ItemInstance.setParameter("relation", "product");
			i_ItemInstance.setParameter("sequenceMode", true);
			i_ItemInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				// set current element as the context default element to avoid reselection in children productions
				IterationContext itContext = new IterationContext(outputElementList.get(currentElementIndex) );
				// The diagram stays pushed for both the picture and its notes, so the notes are
				// looked up on the diagram rather than on the artifact.
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) diagram
				produceDiagram(currentOutputElement, currentElementIndex, outputElementList.size(), context);
				// 2) paragraphs
				produceDiagramNotes(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_6", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Diagram node whose caption is the diagram's $Name. hasProduced is set to false on each new
	 * instance before production.
	 */
	private void produceDiagram(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_DiagramInstance = new NodeInstance();
			i_DiagramInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			i_DiagramInstance.setContext(activationContext);
			i_DiagramInstance.setParameter("paragraphStyle", "Normal");
			i_DiagramInstance.setParameter("hasProduced", false);
			i_DiagramInstance.setParameter("caption", "$Name");

			// create behavior
			IProductionBehavior i_DiagramBehavior = (IProductionBehavior) i_DiagramInstance.getNodeType().getNodeBehavior();
			// call producer
			i_DiagramBehavior.beginProduction(i_DiagramInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_DiagramBehavior.endProduction(i_DiagramInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_6_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Uses the same note navigation as produceDescriptionNotes, but runs on a diagram and writes
	 * each note through produceDiagramDescription in Normal style.
	 */
	private void produceDiagramNotes(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			i_ParagraphInstance.setContext(activationContext);
			i_ParagraphInstance.setInputMetaclass(ModelElement.class);
			i_ParagraphInstance.setOutputMetaclass(Note.class);
			i_ParagraphInstance.setParameter("noteName", "description");
			i_ParagraphInstance.setParameter("sort", false);
			i_ParagraphInstance.setParameter("sequenceMode", true);


			// create behavior

			INavigationBehavior i_ParagraphBehavior = (INavigationBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ParagraphBehavior.navigate(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) paragraph
				produceDiagramDescription(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_6_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes a paragraph from the diagram note's $Content in Normal style, with
	 * removeEmptyParagraph false like the artifact description paragraphs.
	 */
	private void produceDiagramDescription(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			i_ParagraphInstance.setContext(activationContext);
			i_ParagraphInstance.setParameter("text", "$Content");
			i_ParagraphInstance.setParameter("paragraphStyle", "Normal");
			i_ParagraphInstance.setParameter("characterStyle", "None");
			i_ParagraphInstance.setParameter("removeEmptyParagraph", false);

			// create behavior
			IProductionBehavior i_ParagraphBehavior = (IProductionBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ParagraphBehavior.beginProduction(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_ParagraphBehavior.endProduction(i_ParagraphInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_6_2_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Builds a table with the header flag on, titles Name and Description, and a caption
	 * containing the artifact's $Name; the other 48 header slots are empty. Its content comes from
	 * two nested navigations, artifact to Manifestation and Manifestation to manifested element.
	 */
	private void produceManifestationTable(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TableInstance = new NodeInstance();
			i_TableInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			i_TableInstance.setContext(activationContext);
			i_TableInstance.setParameter("headerTitle19", "");
			i_TableInstance.setParameter("headerTitle18", "");
			i_TableInstance.setParameter("headerTitle17", "");
			i_TableInstance.setParameter("headerTitle16", "");
			i_TableInstance.setParameter("headerTitle39", "");
			i_TableInstance.setParameter("headerTitle38", "");
			i_TableInstance.setParameter("headerTitle36", "");
			i_TableInstance.setParameter("headerTitle10", "");
			i_TableInstance.setParameter("headerTitle37", "");
			i_TableInstance.setParameter("headerTitle11", "");
			i_TableInstance.setParameter("headerTitle34", "");
			i_TableInstance.setParameter("headerTitle35", "");
			i_TableInstance.setParameter("headerTitle32", "");
			i_TableInstance.setParameter("headerTitle14", "");
			i_TableInstance.setParameter("headerTitle33", "");
			i_TableInstance.setParameter("headerTitle0", "Name");
			// This table sets the header flag to true, unlike the catalog table.
			i_TableInstance.setParameter("tableWithHeader", true);
			i_TableInstance.setParameter("headerTitle15", "");
			i_TableInstance.setParameter("headerTitle30", "");
			i_TableInstance.setParameter("headerTitle1", "Description");
			i_TableInstance.setParameter("headerTitle12", "");
			i_TableInstance.setParameter("headerTitle31", "");
			i_TableInstance.setParameter("headerTitle2", "");
			i_TableInstance.setParameter("headerTitle13", "");
			i_TableInstance.setParameter("headerTitle3", "");
			i_TableInstance.setParameter("headerTitle4", "");
			i_TableInstance.setParameter("headerAlignment", "CENTER");
			i_TableInstance.setParameter("headerTitle5", "");
			i_TableInstance.setParameter("headerTitle6", "");
			i_TableInstance.setParameter("headerTitle7", "");
			i_TableInstance.setParameter("headerTitle8", "");
			i_TableInstance.setParameter("headerTitle9", "");
			i_TableInstance.setParameter("headerTitle49", "");
			i_TableInstance.setParameter("nbLines", 2);
			i_TableInstance.setParameter("tableStyle", "TrameclaireAccent1");
			// $Name in the caption resolves against the artifact, because no navigation has pushed
			// another element at this point.
			i_TableInstance.setParameter("caption", "- Manifested Elements for \"$Name\"");
			i_TableInstance.setParameter("headerTitle28", "");
			i_TableInstance.setParameter("headerTitle27", "");
			i_TableInstance.setParameter("headerTitle29", "");
			i_TableInstance.setParameter("headerTitle23", "");
			i_TableInstance.setParameter("headerTitle24", "");
			i_TableInstance.setParameter("headerTitle25", "");
			i_TableInstance.setParameter("headerTitle26", "");
			i_TableInstance.setParameter("headerTitle20", "");
			i_TableInstance.setParameter("headerTitle40", "");
			i_TableInstance.setParameter("headerTitle21", "");
			i_TableInstance.setParameter("horizontal", true);
			i_TableInstance.setParameter("headerTitle22", "");
			i_TableInstance.setParameter("tableAlignment", "BOTH");
			i_TableInstance.setParameter("headerTitle42", "");
			i_TableInstance.setParameter("headerTitle41", "");
			i_TableInstance.setParameter("headerTitle44", "");
			i_TableInstance.setParameter("headerTitle43", "");
			i_TableInstance.setParameter("headerTitle46", "");
			i_TableInstance.setParameter("headerTitle45", "");
			i_TableInstance.setParameter("headerTitle48", "");
			i_TableInstance.setParameter("headerTitle47", "");

			// create behavior
			IProductionBehavior i_TableBehavior = (IProductionBehavior) i_TableInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TableBehavior.beginProduction(i_TableInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) manifested
			produceManifestations(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_TableBehavior.endProduction(i_TableInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_7", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Utilized relation from the artifact to its Manifestation links. Manifestations
	 * produce no cells themselves; each one is only resolved to the elements it manifests.
	 */
	private void produceManifestations(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(Artifact.class);
			i_ItemInstance.setOutputMetaclass(Manifestation.class);
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("outputStereotype", "None");
			i_ItemInstance.setParameter("relation", "Utilized");
			i_ItemInstance.setParameter("sequenceMode", true);
			i_ItemInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				// set current element as the context default element to avoid reselection in children productions
				IterationContext itContext = new IterationContext(outputElementList.get(currentElementIndex) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) elements
				produceManifestedElements(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_7_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Follows UtilizedElement from one Manifestation to the elements it manifests. For each one it
	 * writes a column 0 cell with its class and name, then one column 1 cell per description note.
	 * An element with two description notes yields three cells; one without any yields only the
	 * name cell.
	 */
	private void produceManifestedElements(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(Manifestation.class);
			i_ItemInstance.setOutputMetaclass(ModelElement.class);
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("outputStereotype", "None");
			i_ItemInstance.setParameter("relation", "UtilizedElement");
			i_ItemInstance.setParameter("sequenceMode", true);
			i_ItemInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// Nodoc-tagged manifested elements are dropped, so they get neither a name cell nor
			// description cells.
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				// set current element as the context default element to avoid reselection in children productions
				IterationContext itContext = new IterationContext(outputElementList.get(currentElementIndex) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) cells
				produceElementNameCell(currentOutputElement, currentElementIndex, outputElementList.size(), context);
				// 2) paragraphs
				produceElementNotes(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_7_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 cell whose text combines the $Class and $Name placeholders, resolved against the
	 * manifested element that the caller pushed.
	 */
	private void produceElementNameCell(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_CellInstance = new NodeInstance();
			i_CellInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			i_CellInstance.setContext(activationContext);
			i_CellInstance.setParameter("insertionEnabled", true);
			i_CellInstance.setParameter("alignment", "LEFT");
			i_CellInstance.setParameter("text", "$Class $Name");
			i_CellInstance.setParameter("paragraphStyle", "Normal");
			i_CellInstance.setParameter("characterStyle", "None");
			i_CellInstance.setParameter("columnIndex", 0);

			// create behavior
			IProductionBehavior i_CellBehavior = (IProductionBehavior) i_CellInstance.getNodeType().getNodeBehavior();
			// call producer
			i_CellBehavior.beginProduction(i_CellInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_CellBehavior.endProduction(i_CellInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_7_1_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Looks up the description notes of one manifested element and produces a column 1 cell for
	 * each one.
	 */
	private void produceElementNotes(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(ModelElement.class);
			i_ItemInstance.setOutputMetaclass(Note.class);
			i_ItemInstance.setParameter("noteName", "description");
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("sequenceMode", true);


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) cell
				produceElementDescriptionCell(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_7_1_1_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 cell whose text $Content is resolved against the note that produceElementNotes
	 * pushed. It sits under the Description header slot.
	 */
	private void produceElementDescriptionCell(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_CellInstance = new NodeInstance();
			i_CellInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			i_CellInstance.setContext(activationContext);
			i_CellInstance.setParameter("insertionEnabled", true);
			i_CellInstance.setParameter("alignment", "LEFT");
			i_CellInstance.setParameter("text", "$Content");
			i_CellInstance.setParameter("paragraphStyle", "Normal");
			i_CellInstance.setParameter("characterStyle", "None");
			i_CellInstance.setParameter("columnIndex", 1);

			// create behavior
			IProductionBehavior i_CellBehavior = (IProductionBehavior) i_CellInstance.getNodeType().getNodeBehavior();
			// call producer
			i_CellBehavior.beginProduction(i_CellInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_CellBehavior.endProduction(i_CellInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("2_1_7_1_1_2_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Starts id branch 3 for the owner part of a per-artifact section. Otherwise it only delegates
	 * to produceOwners.
	 */
	private void produceOwnerItem(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			// proceed children items 
			//	1) paragraphs
			produceOwners(inputElement, currentSelectionIndex, nbSelectionElement, context);
		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Follows Owner from the artifact to its owning element. For each owner it writes a subtitle
	 * line beginning with from, its class and its dotted owner path, followed by an empty Normal
	 * paragraph.
	 */
	private void produceOwners(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_OwnerInstance = new NodeInstance();
			i_OwnerInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_OwnerInstance.setContext(activationContext);
			i_OwnerInstance.setInputMetaclass(ModelTree.class);
			i_OwnerInstance.setOutputMetaclass(ModelTree.class);
			i_OwnerInstance.setParameter("sort", false);
			i_OwnerInstance.setParameter("outputStereotype", "None");
			i_OwnerInstance.setParameter("relation", "Owner");
			i_OwnerInstance.setParameter("sequenceMode", true);
			i_OwnerInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_OwnerBehavior = (INavigationBehavior) i_OwnerInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_OwnerBehavior.navigate(i_OwnerInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			// A nodoc-tagged owner is dropped here, and in that case the artifact section gets no
			// owner line at all.
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				// set current element as the context default element to avoid reselection in children productions
				IterationContext itContext = new IterationContext(outputElementList.get(currentElementIndex) );
				context.addContext( itContext );

				// The owner, not the artifact, is the element both paragraphs below receive and
				// resolve against.
				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) paragraph
				produceOwnerLine(currentOutputElement, currentElementIndex, outputElementList.size(), context);
				// 2) paragraph
				produceOwnerParagraph(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes one line describing where the owner O sits. Suppose R owns Q, Q owns O, and R has no
	 * owner. The paragraph opens with from and O's class, produceOwnerPath(O) adds R.Q,
	 * produceOwnerSeparator(O) adds a dot because O has an owner, and produceOwnerName(O) adds O.
	 * The result is from, the class of O, then R.Q.O. If O had no owner, the line would end with
	 * just O.
	 */
	private void produceOwnerLine(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			i_ParagraphInstance.setContext(activationContext);
			// $Class resolves against the owner; the trailing space separates it from the path
			// written after it.
			i_ParagraphInstance.setParameter("text", "from $Class ");
			i_ParagraphInstance.setParameter("paragraphStyle", "Soustitre");
			i_ParagraphInstance.setParameter("characterStyle", "Emphaseple");
			i_ParagraphInstance.setParameter("removeEmptyParagraph", false);

			// create behavior
			IProductionBehavior i_ParagraphBehavior = (IProductionBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ParagraphBehavior.beginProduction(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);

			// proceed children items 
			// 1) path
			produceOwnerPath(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 2) characters
			produceOwnerSeparator(inputElement, currentSelectionIndex, nbSelectionElement, context);
			// 3) text
			produceOwnerName(inputElement, currentSelectionIndex, nbSelectionElement, context);

			if(i_ParagraphBehavior.endProduction(i_ParagraphInstance, context)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Recursively writes the dotted path of the input's ancestors, outermost first. For each owner
	 * it first recurses on that owner, then writes a dot if that owner has its own owner, then
	 * writes the owner's name. Recursion stops when navigation returns nothing after filtering. A
	 * nodoc-tagged ancestor therefore cuts the path there: with Q tagged, the line for O shows
	 * only O.
	 */
	private void produceOwnerPath(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(ModelTree.class);
			i_ItemInstance.setOutputMetaclass(ModelTree.class);
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("outputStereotype", "None");
			i_ItemInstance.setParameter("relation", "Owner");
			i_ItemInstance.setParameter("sequenceMode", true);
			i_ItemInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				// set current element as the context default element to avoid reselection in children productions
				IterationContext itContext = new IterationContext(outputElementList.get(currentElementIndex) );
				// The owner stays pushed while its own ancestors are written, then popped; each
				// level of recursion pushes and pops its own element.
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) owner path (recursive)
				produceOwnerPath(currentOutputElement, currentElementIndex, outputElementList.size(), context);
				// 2) characters
				produceOwnerPathSeparator(currentOutputElement, currentElementIndex, outputElementList.size(), context);
				// 3) item
				produceOwnerPathName(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes one dot for each owner the element has after filtering. A dot therefore goes before a
	 * name only when that element has an owner above it, so the outermost name in the path gets no
	 * leading dot.
	 */
	private void produceOwnerPathSeparator(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(ModelTree.class);
			i_ItemInstance.setOutputMetaclass(ModelTree.class);
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("outputStereotype", "None");
			i_ItemInstance.setParameter("relation", "Owner");
			i_ItemInstance.setParameter("sequenceMode", true);
			i_ItemInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) character
				produceOwnerPathSeparatorText(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1_1_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes the literal dot separator inside the open owner paragraph, resolved against the
	 * ancestor that was pushed but not using any of its data.
	 */
	private void produceOwnerPathSeparatorText(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TextInstance = new NodeInstance();
			i_TextInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			i_TextInstance.setContext(activationContext);
			i_TextInstance.setParameter("text", ".");
			i_TextInstance.setParameter("characterStyle", "Emphaseple");

			// create behavior
			IProductionBehavior i_TextBehavior = (IProductionBehavior) i_TextInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TextBehavior.beginProduction(i_TextInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_TextBehavior.endProduction(i_TextInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1_1_2_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name of one ancestor in the path, after any path and dot already written for its
	 * own ancestors.
	 */
	private void produceOwnerPathName(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TextInstance = new NodeInstance();
			i_TextInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			i_TextInstance.setContext(activationContext);
			i_TextInstance.setParameter("text", "$Name");
			i_TextInstance.setParameter("characterStyle", "Emphaseple");

			// create behavior
			IProductionBehavior i_TextBehavior = (IProductionBehavior) i_TextInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TextBehavior.beginProduction(i_TextInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_TextBehavior.endProduction(i_TextInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1_1_3", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Same owner navigation as produceOwnerPathSeparator, applied to the owner itself. It writes
	 * the single dot between the path and the owner's own name, and writes nothing when the owner
	 * has no owner after filtering.
	 */
	private void produceOwnerSeparator(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ItemInstance = new NodeInstance();
			i_ItemInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			i_ItemInstance.setContext(activationContext);
			i_ItemInstance.setInputMetaclass(ModelTree.class);
			i_ItemInstance.setOutputMetaclass(ModelTree.class);
			i_ItemInstance.setParameter("sort", false);
			i_ItemInstance.setParameter("outputStereotype", "None");
			i_ItemInstance.setParameter("relation", "Owner");
			i_ItemInstance.setParameter("sequenceMode", true);
			i_ItemInstance.setParameter("inputStereotype", "None");


			// create behavior

			INavigationBehavior i_ItemBehavior = (INavigationBehavior) i_ItemInstance.getNodeType().getNodeBehavior();
			// call navigation and producer
			List<? extends MObject> outputElementList = i_ItemBehavior.navigate(i_ItemInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);
			filterNodoc(outputElementList);

			int nbOfOutputElements = outputElementList.size();
			for(int currentElementIndex = 0; currentElementIndex < nbOfOutputElements; ++currentElementIndex){
				IterationContext itContext = new IterationContext(outputElementList.get( currentElementIndex ) );
				context.addContext( itContext );

				MObject currentOutputElement = outputElementList.get(currentElementIndex);

				// proceed children items 
				//	1) text
				produceOwnerSeparatorText(currentOutputElement, currentElementIndex, outputElementList.size(), context);

				context.removeContext();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Literal dot written before the owner's name. It is a separate method from the path dot so
	 * each has its own wrap id, 3_1_1_2_1 here against 3_1_1_1_2_1.
	 */
	private void produceOwnerSeparatorText(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TextInstance = new NodeInstance();
			i_TextInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			i_TextInstance.setContext(activationContext);
			i_TextInstance.setParameter("text", ".");
			i_TextInstance.setParameter("characterStyle", "Emphaseple");

			// create behavior
			IProductionBehavior i_TextBehavior = (IProductionBehavior) i_TextInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TextBehavior.beginProduction(i_TextInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_TextBehavior.endProduction(i_TextInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1_2_1", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Writes the owner's own $Name as the last part of the owner line, after the ancestor path and
	 * separator.
	 */
	private void produceOwnerName(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_TextInstance = new NodeInstance();
			i_TextInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			i_TextInstance.setContext(activationContext);
			i_TextInstance.setParameter("text", "$Name");
			i_TextInstance.setParameter("characterStyle", "Emphaseple");

			// create behavior
			IProductionBehavior i_TextBehavior = (IProductionBehavior) i_TextInstance.getNodeType().getNodeBehavior();
			// call producer
			i_TextBehavior.beginProduction(i_TextInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_TextBehavior.endProduction(i_TextInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_1_3", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}

	/**
	 * Empty Normal paragraph produced after each owner line, with removeEmptyParagraph false; it
	 * has no children and uses no data from the owner.
	 */
	private void produceOwnerParagraph(MObject inputElement, int currentSelectionIndex, int nbSelectionElement, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance i_ParagraphInstance = new NodeInstance();
			i_ParagraphInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			i_ParagraphInstance.setContext(activationContext);
			i_ParagraphInstance.setParameter("text", "");
			i_ParagraphInstance.setParameter("paragraphStyle", "Normal");
			i_ParagraphInstance.setParameter("characterStyle", "None");
			i_ParagraphInstance.setParameter("removeEmptyParagraph", false);

			// create behavior
			IProductionBehavior i_ParagraphBehavior = (IProductionBehavior) i_ParagraphInstance.getNodeType().getNodeBehavior();
			// call producer
			i_ParagraphBehavior.beginProduction(i_ParagraphInstance, inputElement, currentSelectionIndex, nbSelectionElement, context);


			if(i_ParagraphBehavior.endProduction(i_ParagraphInstance, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException tmt){
			throw tmt;
		}catch(Exception tmt){
			logger.error( tmt);
			throw new TemplateNodeException("3_1_2", "DeploymentReference", tmt.getLocalizedMessage());
		}
	}
}
