/*
 * Generates a class reference document for model elements by building, at activation time, a fixed
 * tree of document-publisher nodes written as nested methods named by their path, such as m1, m1_1
 * and m1_1_1. Each production method creates a NodeInstance whose type is given as a class name,
 * binds it to the shared activation context, sets its parameters, begins production, calls its
 * child methods in order and ends production, counting a production whenever endProduction returns
 * true. Navigation methods instead ask their node for a list of elements, drop nodoc-tagged ones,
 * and run their children once per element with an iteration context pushed and then removed. The
 * constructor runs first, registering the node types and the template parameters; activate then
 * evaluates macros, configures the context and walks the tree for each input element. Errors
 * become TemplateNodeException carrying the id of the method that failed.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * ITemplate implementation whose only state is the activation context and the logger, both set in
 * the constructor and used by every node method; the same context object is reused by every
 * activate call on an instance.
 */
public class ReferenceClasses implements ITemplate {
	/**
	 * Activation context
	 */
	private final ActivationContext activationContext;

	/**
	 * Log service
	 */
	private final ILogService logger;

	/** 
	 * Load instances from all existing nodes and registers them to the NodeManager
	 */
	private void loadAllNodes() {
		// The manager is obtained through getInstance rather than created here, so the
		// registrations go to a shared manager.
		NodeManager nodeManager = NodeManager.getInstance();
		// Eighteen node types are listed; each is wrapped in its own NodeInstance and registered
		// in list order.
		List<INodeType> nodesTypes = new ArrayList<>();
		nodesTypes.add(new ReferenceType());
		nodesTypes.add(new CharacterType());
		nodesTypes.add(new FilterType());
		nodesTypes.add(new TableCellType());
		nodesTypes.add(new ProcedureType());
		nodesTypes.add(new SectionType());
		nodesTypes.add(new CommaSeparatedListType());
		nodesTypes.add(new NodeCallType());
		nodesTypes.add(new DiagramType());
		nodesTypes.add(new SmartFinderType());
		nodesTypes.add(new ExternDocumentNavigationType());
		nodesTypes.add(new DummyNodeType());
		nodesTypes.add(new ExternDocumentType());
		nodesTypes.add(new TableType());
		nodesTypes.add(new NoteNavigationType());
		nodesTypes.add(new SmartNavigationType());
		nodesTypes.add(new ParagraphType());
		nodesTypes.add(new RootType());
		for(INodeType nodeType : nodesTypes){
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}

	/**
	 * Build-in filter to remove all elements tagged with nodoc from a list 
	 * @param elements List of elements to filter
	 */
	protected void filterNodoc(List<? extends MObject> elements) {
		// Iterating a copy lets the loop remove from the caller's list without disturbing its own
		// iterator; the caller's list must support removal, since it is changed in place and
		// nothing is returned.
		ArrayList<MObject> tmp = new ArrayList<>(elements);
		for (MObject elem : tmp) {
			// Only ModelElement instances are checked for the nodoc tag owned by ModelerModule;
			// any other MObject is kept.
			if (elem instanceof ModelElement && ((ModelElement)elem).isTagged("ModelerModule", "nodoc")) {
				// remove(Object) deletes the first equal entry, and the copy holds every
				// occurrence, so a tagged element listed twice is removed twice, e.g. [A, B, A]
				// with A tagged becomes [B].
				elements.remove(elem);
			}
		}
	}

	/**
	 * Pre-process the template by loading and running a Jython script
	 */
	private void initJythonMacros() {
		// The catch covers both reading the file and evaluating the script, so any failure in
		// either leaves activation running without macros.
		try {
			// A null result means no macros.py resource was found and an empty string means an
			// empty file; both skip evaluation.
			String macros = loadMacroFile();
			if (macros != null && !macros.isEmpty()) {
				// The whole file is evaluated as a single script in the engine held by the
				// activation context.
				activationContext.getJythonEngine().eval(macros);
			}
		}catch(Exception e){
			// Ignore macro loading errors
		}
	}

	/**
	 * Load the macros.py file
	 * @return string containing macros code
	 * @throws IOException
	 */
	private String loadMacroFile() throws IOException {
		// The leading slash makes the name absolute, so the resource is looked up at the classpath
		// root seen by this class's loader rather than beside the package.
		InputStream is = this.getClass().getResourceAsStream("/macros.py");
		if (is != null) {

			StringBuilder sb = new StringBuilder();
			// No charset is given, so bytes are decoded with the platform default;
			// try-with-resources closes the reader and, with it, the stream.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))){
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine drops line terminators and each line gets "\n" back, so "a\r\nb"
					// reads as "a\nb\n": endings become LF and the last line always ends with one.
					sb.append(line).append("\n");
				}
			}

			return sb.toString();
		}
		// Marks a missing resource, distinct from an empty file, which yields "".
		return null;
	}


	/**
	 * Constructor
	 */
	public ReferenceClasses(){
		// Node types are registered before the logger and context are built; the nodes created
		// later in activate name their type by a class string.
		loadAllNodes();
		// The logger comes from the module singleton, so the document publisher module must
		// already be available when this template is constructed.
		logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
		activationContext = new ActivationContext();
		// Ten parameters are registered, each with a name, a description and a string value; the
		// name, e.g. "TOC Depth" with value "3", is what callers pass to getParameter.
		activationContext.addParameter(new TemplateParameter("Title","Document title","Document"));
		activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
		activationContext.addParameter(new TemplateParameter("Category","Document category","Category"));
		activationContext.addParameter(new TemplateParameter("Status","Document status","Draft"));
		activationContext.addParameter(new TemplateParameter("Author","Document author","DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version","Document version","1.0"));
		activationContext.addParameter(new TemplateParameter("Company","Document company","Garvato"));
		activationContext.addParameter(new TemplateParameter("Address","Document address",""));
		activationContext.addParameter(new TemplateParameter("Copyright","Document copyright",""));
		activationContext.addParameter(new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));
	}

	//-------------------------------------------------------------------------
	// Accessors
	//-------------------------------------------------------------------------

	@Override
	public ActivationContext getActivationContext(){
		// Returns the field itself, so changes a caller makes to it are seen by later activations.
		return activationContext;
	}

	@Override
	public TemplateParameter getParameter(String name){
		// Delegates to the context, so results reflect the parameters added in the constructor
		// plus any later changes made through that context.
		return activationContext.getParameter(name);
	}

	@Override
	public List<TemplateParameter> getParameters(){
		return activationContext.getParameters();
	}

	@Override
	public String getTemplateDescription(){
		// Lines are joined with a bare "\r", while the root node's description parameter in
		// activate carries the same French text joined with "\r\n".
		String text = "";
		text = text + "Objectif: Guide de référence des classes, interfaces, énumérations et types.\r"; 
		text = text + "Applicable sur: Packages\r";
		text = text + "Quand: Développement, maintenance, implémentation et conception.\r"; 
		text = text + "\r"; 
		text = text + "Fournit un catalogue des classes, interfaces, énumérations, types ainsi que leurs descriptions. Trié alphabétiquement.";
		return text; 
	}

	@Override
	public String getTemplateName(){
		// This name matches the component id passed to every TemplateNodeException thrown in this
		// class.
		return "ReferenceClasses"; 
	}

	@Override
	public boolean activate(String baseFile, String targetFile, List<ModelElement> elements, GenerationMode mode, Target target, int titleLevel, List<DocumentContent> documentContents, List<Revision> revisions) 
			throws TemplateNodeException, FormatNotImplementedException {
		// Start and completion are logged with the current time; the completion message is reached
		// only when no exception escapes.
		logger.info("ReferenceClasses activated at " + Calendar.getInstance().getTime());

		// Macros are evaluated before the context is configured, and a failure there never stops
		// activation.
		initJythonMacros();

		// Initialize and activate the template root node
		try{
			// Format, mode, content and revisions go on the shared context before any node is
			// built, since every node created below is bound to this same context.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContents);
			activationContext.setRevisions(revisions);

			// A new root node is built on each call; its type is named by a class string.
			NodeInstance rootNode = new NodeInstance();
			rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			rootNode.setParameter("baseFile",""); 
			rootNode.setParameter("version",""); 
			rootNode.setParameter("modificationDate","Mon Apr 11 12:57:00 CEST 2016"); 
			rootNode.setParameter("description","Objectif: Guide de référence des classes, interfaces, énumérations et types.\r\nApplicable sur: Packages\r\nQuand: Développement, maintenance, implémentation et conception.\r\n\r\nFournit un catalogue des classes, interfaces, énumérations, types ainsi que leurs descriptions. Trié alphabétiquement.");
			rootNode.setParameter("creationDate","Fri May 30 13:03:49 CEST 2008"); 
			rootNode.setParameter("releaseNotes",""); 
			rootNode.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootNode.setParameter("targetFile",""); 


			// The empty baseFile and targetFile set above are set again here, after the fixed
			// values, with the caller's arguments.
			rootNode.setParameter("targetFile",targetFile);
			rootNode.setParameter("baseFile",baseFile);

			// size is read once; with an empty list the loop does nothing but endProduction still
			// runs, and a null list fails here and comes out as TemplateNodeException "1".
			int size = elements.size();

			// The cast expects the root type's behaviour to be RootBehavior; any other behaviour
			// would throw ClassCastException, wrapped like other failures.
			RootBehavior rootBehavior = (RootBehavior)rootNode.getNodeType().getNodeBehavior();
			for(int i=0; i < size; i++){
				// Each root element gets a fresh iteration context carrying titleLevel, so
				// contexts pushed inside one element's subtree start from a new base for the next.
				IterationContext productionContext = new IterationContext(elements.get(i));
				MObject cur = elements.get(i);
				productionContext.setParameter("titleLevel",titleLevel);
				// The root begins production for every element, and m1 then builds that element's
				// whole subtree, e.g. three packages give three begin calls and three m1 passes.
				rootBehavior.beginProduction(rootNode, cur, i, size, productionContext);
				m1(cur,i,size,productionContext);
			}
			// endProduction is called once for the root after all elements, with a null context,
			// and the count goes up only when it returns true.
			if(rootBehavior.endProduction(rootNode,null)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException e){
			// Exceptions already of the template type pass through unchanged, keeping the id of
			// the node method that raised them.
			throw e;
		}catch(Exception e){
			logger.error(e);
			// Any other failure is logged and rethrown with id "1" and the failure's localized
			// message.
			throw new TemplateNodeException("1","ReferenceClasses",e.getLocalizedMessage());
		}

		logger.info("ReferenceClasses completed at" + Calendar.getInstance().getTime());
		// true is returned on every completed run; failures are reported only by exception.
		return true;
	}

	/**
	 * Entry of the node tree for one root element: the section branch runs first, then m1_2, both
	 * with the root's element, index and count.
	 */
	private void m1(MObject cur, int i, int size,IterationContext productionContext) throws TemplateNodeException{
		try{
			m1_1(cur,i,size,productionContext);
			m1_2(cur,i,size,productionContext);
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the section node whose text parameter contains "$Name"; its begin and end production
	 * calls bracket its two child branches.
	 */
	private void m1_1(MObject cur, int i, int size,IterationContext productionContext) throws TemplateNodeException{
		try{
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("sectionStyle","Titre n"); 
			currentNode.setParameter("numbering",true); 
			currentNode.setParameter("text","Catalogue \"$Name\""); 
			currentNode.setParameter("alternativeText",""); 
			currentNode.setParameter("startOnNewPage",true); 
			currentNode.setParameter("removeEmptySection",true); 
			currentNode.setParameter("showIcon",false); 


			IProductionBehavior behavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();

			behavior.beginProduction(currentNode,cur,i,size,productionContext);

			m1_1_1(cur,i,size,productionContext);

			m1_1_2(cur,i,size,productionContext);


			// The count goes up only when endProduction returns true, the same rule used by every
			// production node here.
			if(behavior.endProduction(currentNode,productionContext)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			// The id "1_1" mirrors the method suffix, so a failure can be traced to the node
			// method that built it.
			throw new TemplateNodeException("1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Table node for the catalogue: of headerTitle0 to headerTitle49, only headerTitle0 "Name" and
	 * headerTitle1 "Summary" are non-empty.
	 */
	private void m1_1_1(MObject cur, int i, int size,IterationContext productionContext) throws TemplateNodeException{
		try{
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("headerTitle39",""); 
			currentNode.setParameter("headerTitle38",""); 
			currentNode.setParameter("headerTitle33",""); 
			currentNode.setParameter("headerTitle32",""); 
			currentNode.setParameter("headerTitle31",""); 
			currentNode.setParameter("headerTitle30",""); 
			currentNode.setParameter("headerTitle37",""); 
			currentNode.setParameter("headerTitle36",""); 
			currentNode.setParameter("headerTitle35",""); 
			currentNode.setParameter("headerTitle34",""); 
			currentNode.setParameter("headerTitle49",""); 
			currentNode.setParameter("headerTitle48",""); 
			currentNode.setParameter("headerTitle41",""); 
			currentNode.setParameter("headerTitle40",""); 
			currentNode.setParameter("headerTitle43",""); 
			currentNode.setParameter("headerTitle42",""); 
			currentNode.setParameter("headerTitle45",""); 
			currentNode.setParameter("headerTitle44",""); 
			currentNode.setParameter("headerTitle47",""); 
			currentNode.setParameter("headerTitle46",""); 
			currentNode.setParameter("nbLines",2); 
			currentNode.setParameter("headerTitle10",""); 
			currentNode.setParameter("headerTitle12",""); 
			currentNode.setParameter("headerTitle11",""); 
			currentNode.setParameter("headerTitle14",""); 
			currentNode.setParameter("headerTitle13",""); 
			currentNode.setParameter("headerTitle16",""); 
			currentNode.setParameter("headerTitle15",""); 
			currentNode.setParameter("headerTitle18",""); 
			currentNode.setParameter("headerTitle17",""); 
			currentNode.setParameter("headerTitle19",""); 
			currentNode.setParameter("headerTitle20","");
			currentNode.setParameter("headerTitle21","");
			currentNode.setParameter("headerTitle22","");
			currentNode.setParameter("tableWithHeader",false); 
			currentNode.setParameter("headerTitle23","");
			currentNode.setParameter("headerTitle24","");
			currentNode.setParameter("headerTitle25","");
			currentNode.setParameter("headerTitle26","");
			currentNode.setParameter("horizontal",true); 
			currentNode.setParameter("headerTitle27",""); 
			currentNode.setParameter("tableStyle","TableauNormal"); 
			currentNode.setParameter("headerTitle28",""); 
			currentNode.setParameter("headerTitle29",""); 
			currentNode.setParameter("headerAlignment","CENTER"); 
			currentNode.setParameter("tableAlignment","BOTH"); 
			currentNode.setParameter("caption",""); 
			currentNode.setParameter("headerTitle9",""); 
			currentNode.setParameter("headerTitle8",""); 
			currentNode.setParameter("headerTitle7",""); 
			currentNode.setParameter("headerTitle6",""); 
			currentNode.setParameter("headerTitle5",""); 
			currentNode.setParameter("headerTitle4",""); 
			currentNode.setParameter("headerTitle3",""); 
			currentNode.setParameter("headerTitle2","");
			currentNode.setParameter("headerTitle1","Summary");
			currentNode.setParameter("headerTitle0","Name");


			IProductionBehavior behavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();

			behavior.beginProduction(currentNode,cur,i,size,productionContext);

			// The single child, the smart finder, runs between this table's begin and end calls,
			// so everything it leads to is produced inside the table.
			m1_1_1_1(cur,i,size,productionContext);


			if(behavior.endProduction(currentNode,productionContext)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node: it has no begin or end production of its own and only yields the element
	 * list its children iterate over.
	 */
	private void m1_1_1_1(MObject cur, int i, int size,IterationContext productionContext) throws TemplateNodeException{
		try{
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("sequenceMode",true); 
			currentNode.setParameter("inputStereotype","None"); 
			currentNode.setParameter("outputStereotype","None"); 
			currentNode.setParameter("parentFilterStereotype","None"); 
			currentNode.setParameter("sort",true); 


			List<? extends MObject> elementList;
			INavigationBehavior behavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			// Input metaclass ModelTree and output GeneralClass are set after the behaviour is
			// fetched but before navigate, which receives this node.
			currentNode.setInputMetaclass(ModelTree.class);
			currentNode.setOutputMetaclass(GeneralClass.class);
			// navigate gets the current element with this call's own index and count; the list it
			// returns is then stripped of nodoc-tagged entries in place.
			elementList = behavior.navigate(currentNode,cur,i,size,productionContext);
			filterNodoc(elementList);
			// Children get the index and size of the filtered list, e.g. four classes found with
			// one tagged nodoc give calls with (0,3), (1,3) and (2,3).
			for(int j=0;j<elementList.size();j++){
				// Each element's context is pushed before its four children run and removed after
				// them, so the stack is back at its entry depth before the next element.
				productionContext.addContext(new IterationContext(elementList.get(j)));
				MObject cur2 = elementList.get(j);
				m1_1_1_1_1(cur2,j,elementList.size(),productionContext);
				m1_1_1_1_2(cur2,j,elementList.size(),productionContext);
				m1_1_1_1_3(cur2,j,elementList.size(),productionContext);
				m1_1_1_1_4(cur2,j,elementList.size(),productionContext);
				productionContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Filter node with Enumeration as both input and output metaclass, unsorted and with an empty
	 * name filter; each element it returns runs the two child branches in order.
	 */
	private void m1_1_1_1_1(MObject cur, int i, int size,IterationContext productionContext) throws TemplateNodeException{
		try{
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("sequenceMode",true); 
			currentNode.setParameter("parentFilterStereotype","None"); 
			currentNode.setParameter("inputStereotype","None"); 
			currentNode.setParameter("sort",false); 
			currentNode.setParameter("nameFilter",""); 


			List<? extends MObject> elementList;
			INavigationBehavior behavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			currentNode.setInputMetaclass(Enumeration.class);
			currentNode.setOutputMetaclass(Enumeration.class);
			elementList = behavior.navigate(currentNode,cur,i,size,productionContext);
			filterNodoc(elementList);
			// Same push, run and pop pattern as the finder loop, with index and size taken from
			// the filtered list.
			for(int j=0;j<elementList.size();j++){
				productionContext.addContext(new IterationContext(elementList.get(j)));
				MObject cur2 = elementList.get(j);
				m1_1_1_1_1_1(cur2,j,elementList.size(),productionContext);
				m1_1_1_1_1_2(cur2,j,elementList.size(),productionContext);
				productionContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * Bookmarked table cell with column index 0 and left alignment; its four child branches run in
	 * order between its begin and end production calls.
	 */
	private void m1_1_1_1_1_1(MObject cur, int i, int size,IterationContext productionContext) throws TemplateNodeException{
		try{
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			currentNode.setContext(activationContext);
			currentNode.setBookmark(true);
			currentNode.setParameter("paragraphStyle","Normal"); 
			currentNode.setParameter("insertionEnabled",true); 
			currentNode.setParameter("characterStyle","None"); 
			currentNode.setParameter("columnIndex",0); 
			currentNode.setParameter("text",""); 
			currentNode.setParameter("alignment","LEFT"); 


			IProductionBehavior behavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();

			behavior.beginProduction(currentNode,cur,i,size,productionContext);

			m1_1_1_1_1_1_1(cur,i,size,productionContext);

			m1_1_1_1_1_1_2(cur,i,size,productionContext);

			m1_1_1_1_1_1_3(cur,i,size,productionContext);

			m1_1_1_1_1_1_4(cur,i,size,productionContext);


			if(behavior.endProduction(currentNode,productionContext)){
				activationContext.incrementProductionCount();
			}


		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			// The id "1_1_1_1_1_1" follows the same path naming, pointing to this cell method when
			// an unexpected failure is wrapped.
			throw new TemplateNodeException("1_1_1_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

}
