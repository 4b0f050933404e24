package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * An instance keeps a single ActivationContext for its whole life, so each call to activate writes
 * its target, mode, content and revisions over those of the previous run on the same object.
 */
public class OrganizationCatalog implements ITemplate {

	/**
	 * Holds the template parameters declared in the constructor together with the per-run settings
	 * from activate; every NodeInstance built below is bound to it through setContext, and each
	 * successful endProduction increments its production count.
	 */
	private ActivationContext activationContext;
	/**
	 * Taken from the DocumentPublisherLogger singleton; start and end times go out at info level
	 * and wrapped exceptions at debug level.
	 */
	private Logger logger;

	/**
	 * Wraps each of the thirteen node types in a NodeInstance and registers it with the
	 * NodeManager singleton; every node type class named in a setNodeTypeClass string below
	 * appears in this list, along with three types this template never instantiates.
	 */
	private void loadAllNodes() {
		// Collect all Node types in an ArrayList
		NodeManager nodeManager = NodeManager.getInstance();
		// The list is filled in insertion order, so registration runs from RootType first to
		// FilterType last.
		AbstractList<INodeType> nodesList = new ArrayList<INodeType>();
		nodesList.add(new RootType());
		nodesList.add(new ListPropertiesType());
		nodesList.add(new SmartFinderType());
		nodesList.add(new ParagraphType());
		nodesList.add(new DiagramType());
		nodesList.add(new DummyNodeType());
		nodesList.add(new ProcedureType());
		nodesList.add(new SmartNavigationType());
		nodesList.add(new SectionType());
		nodesList.add(new NoteNavigationType());
		nodesList.add(new NodeCallType());
		nodesList.add(new ListType());
		nodesList.add(new FilterType());

		// Add all nodes to NodeManager register
		for (INodeType nodeType : nodesList) {
			// These instances are built with their type object, unlike the nodes in the produce
			// methods, which are created empty and given their type by class name.
			NodeInstance newNode = new NodeInstance(nodeType);
			nodeManager.registerNode(newNode);
		}
	}

	/**
	 * Removes, in place, every element that is an IModelElement with the "nodoc" stereotype;
	 * elements that are not IModelElement are always kept, and the list must support remove
	 * because it is changed directly. The loop runs over a copy, because removing from the list
	 * being iterated by a for-each would throw ConcurrentModificationException. Example: [A,
	 * B<<nodoc>>, C] leaves [A, C], so the loops that follow see size 2 and number their children
	 * 0 and 1 with a count of 2. If B appears twice, the copy visits it twice and both occurrences
	 * are removed.
	 */
	protected void filterNodoc(AbstractList<IElement> elementList) {
		// remove <<nodoc>> elements
		for (IElement element : new ArrayList<IElement>(elementList)) {
			if ((element instanceof IModelElement)
					&& (((IModelElement) element).isStereotyped("nodoc")))
				elementList.remove(element);
		}
	}

	/**
	 * Registers the node types first, then gets the logger, then creates the context and declares
	 * ten parameters, each with a name, a description and a default value.
	 */
	public OrganizationCatalog() {
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();

		// A new context per instance; the parameters added next are the ones getParameter and
		// getParameters read back.
		activationContext = new ActivationContext();
		// Register Template Parameters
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
				"Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));
		// The default depth is stored as the string "3", like every other default, so any consumer
		// must parse it.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITemplate#getParameter(java.lang.String)
	 */
	public TemplateParameter getParameter(String name) {
		// A plain name lookup delegated to the shared context; what an unknown name yields is
		// decided by ActivationContext.
		return activationContext.getParameter(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITemplate#getParameters()
	 */
	public AbstractList<TemplateParameter> getParameters() {
		// Delegates to the context and returns the same parameter collection it holds.
		return activationContext.getParameters();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITemplate#getTemplateDescription()
	 */
	public String getTemplateDescription() {

		StringBuilder buffer = new StringBuilder();
		buffer.append("");

		return buffer.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITemplate#getTemplateName()
	 */
	public String getTemplateName() {
		// The same fixed string serves as the source tag of every TemplateNodeException thrown in
		// this class.
		return "OrganizationCatalog";
	}

	/**
	 * Runs one generation: it records the run settings on the shared context, builds the root
	 * node, produces each element of modelTree in order, and ends the root once. It returns true
	 * whenever it returns at all; a TemplateNodeException from any level passes through unchanged,
	 * and any other exception is logged at debug and wrapped with code "1".
	 */
	@SuppressWarnings("unchecked")
	public boolean activate(String documentName, String outputPath,
			AbstractList<IModelElement> modelTree, GenerationMode mGenerationMode,
			Target mTarget, int dcTitleLevel,
			AbstractList<DocumentContent> mDocumentContent,
			AbstractList<Revision> mRevisions) throws TemplateNodeException,
			FormatNotImplementedException {
			// Logged before the try block, so the start message appears even when setup fails; the
			// completion message is reached only when nothing is thrown.
			logger.info("OrganizationCatalog activated at "
					+ Calendar.getInstance().getTime());

		try{ 
			// These four setters run on every activation and overwrite the values stored by any
			// earlier run on the same instance.
			activationContext.setTargetFormat(mTarget);
			activationContext.setMode(mGenerationMode);
			activationContext.setDocumentContent(mDocumentContent);
			activationContext.setRevisions(mRevisions);


			//Unite Organisationelles
			NodeInstance node_01 = new NodeInstance();
			node_01.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			node_01.setContext(activationContext);
			node_01.setParameter("releaseNotes","");
			node_01.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");
			node_01.setParameter("description","");
			// An opaque literal made by concatenation, with the CRLF pieces part of the value; it
			// is passed through unchanged, so edit it only as a whole.
			node_01.setParameter("templateparameters",
				"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK"+
				"\r\n"+"c3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh"+
				"\r\n"+"dGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph"+
				"\r\n"+"dmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM"+
				"\r\n"+"AARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+"+
				"\r\n"+"AAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn"+
				"\r\n"+"b3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l"+
				"\r\n"+"bnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1"+
				"\r\n"+"bWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u"+
				"\r\n"+"cQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA"+
				"\r\n"+"fgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl"+
				"\r\n"+"c3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A"+
				"\r\n"+"AgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP"+
				"\r\n"+"QyBEZXB0aHg=");
			node_01.setParameter("modificationDate","Wed Jun 29 13:28:10 CEST 2011");
			// baseFile and targetFile are first set to empty and then set again below with the
			// run's values, which follow them.
			node_01.setParameter("baseFile","");
			node_01.setParameter("targetFile","");
			node_01.setParameter("version","1.0.0");
			//-------------------------------
			node_01.setParameter("targetFile",outputPath);
			node_01.setParameter("baseFile",documentName);
			//-------------------------------
			int totalCount = modelTree.size();
			int index=0;
			// The cast depends on the class name set on node_01 resolving to the root type; any
			// other behavior throws ClassCastException, which the generic catch wraps with code
			// "1".
			RootBehavior  behavior_01 = (RootBehavior) node_01.getNodeType().getNodeBehavior();
			for (index=0;index < totalCount ; index++){
				// Each input element gets a fresh IterationContext that becomes the parent context
				// for its whole subtree; the caller's dcTitleLevel is stored on it under the key
				// "titleLevel" for the nodes that read the context.
				IterationContext baseContext = new IterationContext(modelTree.get(index));
				IElement baseElement = modelTree.get(index);
				baseContext.setParameter("titleLevel",dcTitleLevel);
				// The root is begun once per element and given its position and the total.
				// Example: three input elements give calls with (0,3), (1,3) and (2,3), and each
				// call is followed by that element's organization units.
				behavior_01.beginProduction(node_01,baseElement,index,totalCount,baseContext);
				//-------------------------------
				produceOrganizationUnits(baseElement, index, totalCount,baseContext);
				//-------------------------------
			}
			// The root is ended only once after all elements and gets a null context, because the
			// per-element contexts are out of scope here; a true result adds one to the production
			// count.
			if (behavior_01.endProduction(node_01,null)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			// Only the localized message goes into the new exception; the original exception
			// reaches only the debug log on the line above.
			throw new TemplateNodeException("1", "OrganizationCatalog", e.getLocalizedMessage());
		}

		logger.info("OrganizationCatalog completed at"
				+ Calendar.getInstance().getTime());
		return true;
	}
	/**
	 * Runs two navigation passes over the same element in a fixed order, so all unit sections from
	 * the filter pass come before those from the finder pass; it adds nothing but the error code
	 * "1" around them.
	 */
	private void produceOrganizationUnits(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//Sequence Nodes
		//RACINE
		produceFilterUnits(currentElement,index,lastIndex,parentContext);
		//Organization Décomposition
		produceSmartFinderUnits(currentElement,index,lastIndex,parentContext);
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Navigates from the current element with a FilterType node limited to IPackage input and
	 * output, using "TogafOrganizationUnit" as the input stereotype, no sorting and an empty name
	 * filter. Each result that survives the nodoc filter becomes a unit section.
	 */
	@SuppressWarnings("unchecked")
	private void produceFilterUnits(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//RACINE
			NodeInstance node_01_01_03 = new NodeInstance();
			node_01_01_03.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node_01_01_03.setContext(activationContext);
			node_01_01_03.setInputMetaclass(IPackage.class);
			node_01_01_03.setOutputMetaclass(IPackage.class);
			node_01_01_03.setParameter("sort",false);
			node_01_01_03.setParameter("nameFilter","");
			node_01_01_03.setParameter("sequenceMode",true);
			node_01_01_03.setParameter("parentFilterStereotype","None");
			node_01_01_03.setParameter("inputStereotype","TogafOrganizationUnit");
			INavigationBehavior  behavior_01_01_03 = (INavigationBehavior) node_01_01_03.getNodeType().getNodeBehavior();
			// navigate returns the list that filterNodoc then changes in place, so the navigation
			// behavior must return a list that can be modified.
			AbstractList<IElement> children_01_01_03 = behavior_01_01_03.navigate(node_01_01_03,currentElement,index,lastIndex,parentContext);
			filterNodoc(children_01_01_03);
			// The index and count passed down refer to the filtered list, not the raw navigation
			// result. Example: four packages with one marked nodoc give calls with (0,3), (1,3)
			// and (2,3).
			for (int index_01_01_03=0 ; index_01_01_03 < children_01_01_03.size(); index_01_01_03++ ){
				IterationContext context_01_01_03=new IterationContext(children_01_01_03.get(index_01_01_03));
				// The child's context is pushed onto parentContext before the child is produced
				// and popped right after, keeping the stack depth equal to the nesting depth; the
				// same parentContext, not context_01_01_03, is passed down.
				parentContext.addContext(context_01_01_03);
				IElement currentElement_01_01_03 = children_01_01_03.get(index_01_01_03);
				//Unité Organisationnelle	
				produceUnitSection(currentElement_01_01_03,index_01_01_03,children_01_01_03.size(),parentContext);
				//-------------------------------
				parentContext.removeContext();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			// Code "1_1" marks a failure in the filter pass, as opposed to "1_2" for the finder
			// pass.
			throw new TemplateNodeException("1_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Does the same as the filter pass but with a SmartFinderType node. Here
	 * "TogafOrganizationUnit" is the output stereotype and the input stereotype is "None", the
	 * reverse of the filter pass, and each result likewise becomes a unit section.
	 */
	@SuppressWarnings("unchecked")
	private void produceSmartFinderUnits(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//Organization Décomposition
			NodeInstance node_01_02_03 = new NodeInstance();
			node_01_02_03.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node_01_02_03.setContext(activationContext);
			node_01_02_03.setInputMetaclass(IPackage.class);
			node_01_02_03.setOutputMetaclass(IPackage.class);
			node_01_02_03.setParameter("sort",false);
			node_01_02_03.setParameter("outputStereotype","TogafOrganizationUnit");
			node_01_02_03.setParameter("sequenceMode",true);
			node_01_02_03.setParameter("parentFilterStereotype","None");
			node_01_02_03.setParameter("inputStereotype","None");
			INavigationBehavior  behavior_01_02_03 = (INavigationBehavior) node_01_02_03.getNodeType().getNodeBehavior();
			// The list is again changed in place by filterNodoc, so it must be modifiable.
			AbstractList<IElement> children_01_02_03 = behavior_01_02_03.navigate(node_01_02_03,currentElement,index,lastIndex,parentContext);
			filterNodoc(children_01_02_03);
			for (int index_01_02_03=0 ; index_01_02_03 < children_01_02_03.size(); index_01_02_03++ ){
				IterationContext context_01_02_03=new IterationContext(children_01_02_03.get(index_01_02_03));
				// The push and pop around each child follow the same pattern as the filter pass; a
				// child that throws leaves its pushed context in place, because the exception
				// skips removeContext.
				parentContext.addContext(context_01_02_03);
				IElement currentElement_01_02_03 = children_01_02_03.get(index_01_02_03);
				//Unité Organisationnelle	
				produceUnitSection(currentElement_01_02_03,index_01_02_03,children_01_02_03.size(),parentContext);
				//-------------------------------
				parentContext.removeContext();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("1_2", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * A pass-through to produceSection that only adds the error-code level "2".
	 */
	private void produceUnitSection(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//Unité Organisationnelle
		produceSection(currentElement,index,lastIndex,parentContext);
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("2", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens a numbered SectionType node whose title is "$Name" in style "Titre n", not starting on
	 * a new page, with removeEmptySection set. The three child groups run between begin and end,
	 * so they nest inside the section, and their call order here is the order they appear in the
	 * output.
	 */
	@SuppressWarnings("unchecked")
	private void produceSection(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Start section
			NodeInstance node_01_01_05 = new NodeInstance();
			node_01_01_05.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node_01_01_05.setContext(activationContext);
			node_01_01_05.setParameter("startOnNewPage",false);
			node_01_01_05.setParameter("text","$Name");
			node_01_01_05.setParameter("removeEmptySection",true);
			node_01_01_05.setParameter("sectionStyle","Titre n");
			node_01_01_05.setParameter("numbering",true);
			node_01_01_05.setParameter("showIcon",false);
			node_01_01_05.setParameter("alternativeText","");
			IProductionBehavior  behavior_01_01_05 = (IProductionBehavior) node_01_01_05.getNodeType().getNodeBehavior();
			// Begin must come before any child is produced and end after the last one; reordering
			// these calls would move the children outside the section.
			behavior_01_01_05.beginProduction(node_01_01_05,currentElement,index,lastIndex,parentContext);
		//	Production Nodes		
			//Description
				produceDescriptionNotes(currentElement,index,lastIndex,parentContext);
		//	Bullet list
				produceListSection(currentElement,index,lastIndex,parentContext);
		// Diagrammes
				produceDiagrams(currentElement,index,lastIndex,parentContext);
			// A true result from endProduction adds one to the production count; sections,
			// paragraphs, lists, items and captions all count the same way.
			if (behavior_01_01_05.endProduction(node_01_01_05,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("2_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Navigates from the unit to its notes named "description" (IModelElement in, INote out,
	 * unsorted) and writes one paragraph per note; a unit with no such notes, or with only nodoc
	 * ones, gets no description paragraph.
	 */
	@SuppressWarnings("unchecked")
	private void produceDescriptionNotes(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//Description
			NodeInstance node_01_01_05_01 = new NodeInstance();
			node_01_01_05_01.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node_01_01_05_01.setContext(activationContext);
			node_01_01_05_01.setInputMetaclass(IModelElement.class);
			node_01_01_05_01.setOutputMetaclass(INote.class);
			node_01_01_05_01.setParameter("noteName","description");
			node_01_01_05_01.setParameter("sort",false);
			node_01_01_05_01.setParameter("sequenceMode",true);
			INavigationBehavior  behavior_01_01_05_01 = (INavigationBehavior) node_01_01_05_01.getNodeType().getNodeBehavior();
			// The navigation result is filtered in place, and each note's context is pushed around
			// its paragraph.
			AbstractList<IElement> children_01_01_05_01 = behavior_01_01_05_01.navigate(node_01_01_05_01,currentElement,index,lastIndex,parentContext);
			filterNodoc(children_01_01_05_01);
			for (int index_01_01_05_01=0 ; index_01_01_05_01 < children_01_01_05_01.size(); index_01_01_05_01++ ){
				IterationContext context_01_01_05_01=new IterationContext(children_01_01_05_01.get(index_01_01_05_01));
				parentContext.addContext(context_01_01_05_01);
				IElement currentElement_01_01_05_01 = children_01_01_05_01.get(index_01_01_05_01);
					//	Paragraph
					produceDescriptionParagraph(currentElement_01_01_05_01,index_01_01_05_01,children_01_01_05_01.size(),parentContext);
				//-------------------------------
				parentContext.removeContext();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("2_1_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the note's "$Content" as a paragraph in style "Normal" with character style
	 * "Policepardfaut"; removeEmptyParagraph is false, so an empty note still yields a paragraph
	 * node.
	 */
	@SuppressWarnings("unchecked")
	private void produceDescriptionParagraph(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Paragraph
			NodeInstance node_01_01_05_11 = new NodeInstance();
			node_01_01_05_11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node_01_01_05_11.setContext(activationContext);
			node_01_01_05_11.setParameter("text","$Content");
			node_01_01_05_11.setParameter("paragraphStyle","Normal");
			node_01_01_05_11.setParameter("characterStyle","Policepardfaut");
			node_01_01_05_11.setParameter("removeEmptyParagraph",false);
			IProductionBehavior  behavior_01_01_05_11 = (IProductionBehavior) node_01_01_05_11.getNodeType().getNodeBehavior();
			behavior_01_01_05_11.beginProduction(node_01_01_05_11,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_11.endProduction(node_01_01_05_11,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * A pass-through to produceBulletList that only adds the error-code level "3".
	 */
	private void produceListSection(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Bullet list
		produceBulletList(currentElement,index,lastIndex,parentContext);
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens a "Bullet" ListType node with start set to true and fills it with seven property items
	 * in a fixed order before ending it. Every item receives the same element, index and count as
	 * the list itself, because no navigation happens at this level.
	 */
	@SuppressWarnings("unchecked")
	private void produceBulletList(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
			NodeInstance node_01_01_05_12 = new NodeInstance();
			node_01_01_05_12.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			node_01_01_05_12.setContext(activationContext);
			node_01_01_05_12.setParameter("start",true);
			node_01_01_05_12.setParameter("listStyle","Bullet");
			IProductionBehavior  behavior_01_01_05_12 = (IProductionBehavior) node_01_01_05_12.getNodeType().getNodeBehavior();
			// Items are produced between the list's begin and end so that they become its entries;
			// calling them after endProduction would place them outside the list.
			behavior_01_01_05_12.beginProduction(node_01_01_05_12,currentElement,index,lastIndex,parentContext);
			//-------------------------------
				produceResponsibleItem(currentElement,index,lastIndex,parentContext);
				produceLocalizationItem(currentElement,index,lastIndex,parentContext);
				produceAllocatedItem(currentElement,index,lastIndex,parentContext);
				produceInitiatorItem(currentElement,index,lastIndex,parentContext);
				produceParticipatesItem(currentElement,index,lastIndex,parentContext);
				produceOwnerItem(currentElement,index,lastIndex,parentContext);
				produceConsumesItem(currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_12.endProduction(node_01_01_05_12,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the "Responsible : " entry with value "Responsible". The seven item methods share
	 * every other parameter (paragraph style "Normal", empty target stereotype, character style
	 * "None", list level 1, depends and impacted both true) and differ only in label, value and
	 * error code.
	 */
	@SuppressWarnings("unchecked")
	private void produceResponsibleItem(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Item
			NodeInstance node_01_01_05_121 = new NodeInstance();
			node_01_01_05_121.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			node_01_01_05_121.setContext(activationContext);
			node_01_01_05_121.setParameter("text","Responsible : ");
			node_01_01_05_121.setParameter("paragraphStyle","Normal");
			node_01_01_05_121.setParameter("targetstereotype","");
			node_01_01_05_121.setParameter("value","Responsible");
			node_01_01_05_121.setParameter("characterStyle","None");
			node_01_01_05_121.setParameter("listLevel",1);
			node_01_01_05_121.setParameter("depends",true);
			node_01_01_05_121.setParameter("impacted",true);
			IProductionBehavior  behavior_01_01_05_121 = (IProductionBehavior) node_01_01_05_121.getNodeType().getNodeBehavior();
			// Each item is begun and ended at once with no children, and a true result from
			// endProduction counts as one production.
			behavior_01_01_05_121.beginProduction(node_01_01_05_121,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_121.endProduction(node_01_01_05_121,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the "Localisation : " entry with value "TogafLocalization"; its error code is
	 * "3_1_2".
	 */
	@SuppressWarnings("unchecked")
	private void produceLocalizationItem(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Item
			NodeInstance node_01_01_05_122 = new NodeInstance();
			node_01_01_05_122.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			node_01_01_05_122.setContext(activationContext);
			node_01_01_05_122.setParameter("text","Localisation : ");
			node_01_01_05_122.setParameter("paragraphStyle","Normal");
			node_01_01_05_122.setParameter("targetstereotype","");
			node_01_01_05_122.setParameter("value","TogafLocalization");
			node_01_01_05_122.setParameter("characterStyle","None");
			node_01_01_05_122.setParameter("listLevel",1);
			node_01_01_05_122.setParameter("depends",true);
			node_01_01_05_122.setParameter("impacted",true);
			IProductionBehavior  behavior_01_01_05_122 = (IProductionBehavior) node_01_01_05_122.getNodeType().getNodeBehavior();
			behavior_01_01_05_122.beginProduction(node_01_01_05_122,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_122.endProduction(node_01_01_05_122,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_2", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the "Targets allocated : " entry with value "assigned"; its error code is "3_1_3".
	 */
	@SuppressWarnings("unchecked")
	private void produceAllocatedItem(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Item
			NodeInstance node_01_01_05_123 = new NodeInstance();
			node_01_01_05_123.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			node_01_01_05_123.setContext(activationContext);
			node_01_01_05_123.setParameter("text","Targets allocated : ");
			node_01_01_05_123.setParameter("paragraphStyle","Normal");
			node_01_01_05_123.setParameter("targetstereotype","");
			node_01_01_05_123.setParameter("value","assigned");
			node_01_01_05_123.setParameter("characterStyle","None");
			node_01_01_05_123.setParameter("listLevel",1);
			node_01_01_05_123.setParameter("depends",true);
			node_01_01_05_123.setParameter("impacted",true);
			IProductionBehavior  behavior_01_01_05_123 = (IProductionBehavior) node_01_01_05_123.getNodeType().getNodeBehavior();
			behavior_01_01_05_123.beginProduction(node_01_01_05_123,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_123.endProduction(node_01_01_05_123,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_3", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the "Process initiated : " entry with value "Initiator"; its error code is "3_1_4".
	 */
	@SuppressWarnings("unchecked")
	private void produceInitiatorItem(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Item
			NodeInstance node_01_01_05_124 = new NodeInstance();
			node_01_01_05_124.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			node_01_01_05_124.setContext(activationContext);
			node_01_01_05_124.setParameter("text","Process initiated : ");
			node_01_01_05_124.setParameter("paragraphStyle","Normal");
			node_01_01_05_124.setParameter("targetstereotype","");
			node_01_01_05_124.setParameter("value","Initiator");
			node_01_01_05_124.setParameter("characterStyle","None");
			node_01_01_05_124.setParameter("listLevel",1);
			node_01_01_05_124.setParameter("depends",true);
			node_01_01_05_124.setParameter("impacted",true);
			IProductionBehavior  behavior_01_01_05_124 = (IProductionBehavior) node_01_01_05_124.getNodeType().getNodeBehavior();
			behavior_01_01_05_124.beginProduction(node_01_01_05_124,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_124.endProduction(node_01_01_05_124,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_4", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the "Process in which the unit participates : " entry with value "Participates"; its
	 * error code is "3_1_5".
	 */
	@SuppressWarnings("unchecked")
	private void produceParticipatesItem(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Item
			NodeInstance node_01_01_05_125 = new NodeInstance();
			node_01_01_05_125.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			node_01_01_05_125.setContext(activationContext);
			node_01_01_05_125.setParameter("text","Process in which the unit participates : ");
			node_01_01_05_125.setParameter("paragraphStyle","Normal");
			node_01_01_05_125.setParameter("targetstereotype","");
			node_01_01_05_125.setParameter("value","Participates");
			node_01_01_05_125.setParameter("characterStyle","None");
			node_01_01_05_125.setParameter("listLevel",1);
			node_01_01_05_125.setParameter("depends",true);
			node_01_01_05_125.setParameter("impacted",true);
			IProductionBehavior  behavior_01_01_05_125 = (IProductionBehavior) node_01_01_05_125.getNodeType().getNodeBehavior();
			behavior_01_01_05_125.beginProduction(node_01_01_05_125,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_125.endProduction(node_01_01_05_125,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_5", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the "Process whose unit is the owner : " entry with value "Owner"; its error code is
	 * "3_1_6".
	 */
	@SuppressWarnings("unchecked")
	private void produceOwnerItem(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Item
			NodeInstance node_01_01_05_126 = new NodeInstance();
			node_01_01_05_126.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			node_01_01_05_126.setContext(activationContext);
			node_01_01_05_126.setParameter("text","Process whose unit is the owner : ");
			node_01_01_05_126.setParameter("paragraphStyle","Normal");
			node_01_01_05_126.setParameter("targetstereotype","");
			node_01_01_05_126.setParameter("value","Owner");
			node_01_01_05_126.setParameter("characterStyle","None");
			node_01_01_05_126.setParameter("listLevel",1);
			node_01_01_05_126.setParameter("depends",true);
			node_01_01_05_126.setParameter("impacted",true);
			IProductionBehavior  behavior_01_01_05_126 = (IProductionBehavior) node_01_01_05_126.getNodeType().getNodeBehavior();
			behavior_01_01_05_126.beginProduction(node_01_01_05_126,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_126.endProduction(node_01_01_05_126,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_6", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the "Computer Elements used : " entry with value "TogafConsumes"; it is the last item
	 * before the list is ended, and its error code is "3_1_7".
	 */
	@SuppressWarnings("unchecked")
	private void produceConsumesItem(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Item
			NodeInstance node_01_01_05_127 = new NodeInstance();
			node_01_01_05_127.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			node_01_01_05_127.setContext(activationContext);
			node_01_01_05_127.setParameter("text","Computer Elements used : ");
			node_01_01_05_127.setParameter("paragraphStyle","Normal");
			node_01_01_05_127.setParameter("targetstereotype","");
			node_01_01_05_127.setParameter("value","TogafConsumes");
			node_01_01_05_127.setParameter("characterStyle","None");
			node_01_01_05_127.setParameter("listLevel",1);
			node_01_01_05_127.setParameter("depends",true);
			node_01_01_05_127.setParameter("impacted",true);
			IProductionBehavior  behavior_01_01_05_127 = (IProductionBehavior) node_01_01_05_127.getNodeType().getNodeBehavior();
			behavior_01_01_05_127.beginProduction(node_01_01_05_127,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_05_127.endProduction(node_01_01_05_127,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_7", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces footprint diagrams before decomposition diagrams, which fixes their order inside
	 * the section; it adds the error-code level "4".
	 */
	private void produceDiagrams(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Footprint 
		produceFootprintDiagrams(currentElement,index,lastIndex,parentContext);
		//	Décomposition
		produceDecompositionDiagrams(currentElement,index,lastIndex,parentContext);
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Navigates from the unit along relation "product" to IStaticDiagram results with the
	 * stereotype "TogafBusinessFootPrintDiagram", unsorted. For each diagram left after the nodoc
	 * filter, it writes a caption and then that diagram's description notes.
	 */
	@SuppressWarnings("unchecked")
	private void produceFootprintDiagrams(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Footprint 
			NodeInstance node_01_01_06_07 = new NodeInstance();
			node_01_01_06_07.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node_01_01_06_07.setContext(activationContext);
			node_01_01_06_07.setInputMetaclass(IModelElement.class);
			node_01_01_06_07.setOutputMetaclass(IStaticDiagram.class);
			node_01_01_06_07.setParameter("sort",false);
			node_01_01_06_07.setParameter("outputStereotype","TogafBusinessFootPrintDiagram");
			node_01_01_06_07.setParameter("relation","product");
			node_01_01_06_07.setParameter("sequenceMode",true);
			node_01_01_06_07.setParameter("inputStereotype","None");
			INavigationBehavior  behavior_01_01_06_07 = (INavigationBehavior) node_01_01_06_07.getNodeType().getNodeBehavior();
			// The filtered list's position and size become the index and count for both the
			// caption and the descriptions of each diagram.
			AbstractList<IElement> children_01_01_06_07 = behavior_01_01_06_07.navigate(node_01_01_06_07,currentElement,index,lastIndex,parentContext);
			filterNodoc(children_01_01_06_07);
			for (int index_01_01_06_07=0 ; index_01_01_06_07 < children_01_01_06_07.size(); index_01_01_06_07++ ){
				IterationContext context_01_01_06_07=new IterationContext(children_01_01_06_07.get(index_01_01_06_07));
				// The diagram's context stays pushed while both the caption and the description
				// are produced, and is popped only after the second call.
				parentContext.addContext(context_01_01_06_07);
				IElement currentElement_01_01_06_07 = children_01_01_06_07.get(index_01_01_06_07);
					//	Caption
					produceDiagramCaption(currentElement_01_01_06_07,index_01_01_06_07,children_01_01_06_07.size(),parentContext);
					//	Description
					produceDiagramDescriptions(currentElement_01_01_06_07,index_01_01_06_07,children_01_01_06_07.size(),parentContext);
				//-------------------------------
				parentContext.removeContext();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Emits the diagram through a DiagramType node with caption "$Name" in paragraph style
	 * "Texte"; the current element here is the diagram, not the unit.
	 */
	@SuppressWarnings("unchecked")
	private void produceDiagramCaption(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Caption
			NodeInstance node_01_01_06_07_11 = new NodeInstance();
			node_01_01_06_07_11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node_01_01_06_07_11.setContext(activationContext);
			node_01_01_06_07_11.setParameter("paragraphStyle","Texte");
			node_01_01_06_07_11.setParameter("caption","$Name");
			IProductionBehavior  behavior_01_01_06_07_11 = (IProductionBehavior) node_01_01_06_07_11.getNodeType().getNodeBehavior();
			behavior_01_01_06_07_11.beginProduction(node_01_01_06_07_11,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_06_07_11.endProduction(node_01_01_06_07_11,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Reads the notes named "description" attached to the diagram itself and writes one paragraph
	 * per note; a diagram without such notes gets only its caption.
	 */
	@SuppressWarnings("unchecked")
	private void produceDiagramDescriptions(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Description
			NodeInstance node_01_01_06_07_12 = new NodeInstance();
			node_01_01_06_07_12.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node_01_01_06_07_12.setContext(activationContext);
			node_01_01_06_07_12.setInputMetaclass(IModelElement.class);
			node_01_01_06_07_12.setOutputMetaclass(INote.class);
			node_01_01_06_07_12.setParameter("noteName","description");
			node_01_01_06_07_12.setParameter("sort",false);
			node_01_01_06_07_12.setParameter("sequenceMode",true);
			INavigationBehavior  behavior_01_01_06_07_12 = (INavigationBehavior) node_01_01_06_07_12.getNodeType().getNodeBehavior();
			AbstractList<IElement> children_01_01_06_07_12 = behavior_01_01_06_07_12.navigate(node_01_01_06_07_12,currentElement,index,lastIndex,parentContext);
			filterNodoc(children_01_01_06_07_12);
			for (int index_01_01_06_07_12=0 ; index_01_01_06_07_12 < children_01_01_06_07_12.size(); index_01_01_06_07_12++ ){
				IterationContext context_01_01_06_07_12=new IterationContext(children_01_01_06_07_12.get(index_01_01_06_07_12));
				parentContext.addContext(context_01_01_06_07_12);
				IElement currentElement_01_01_06_07_12 = children_01_01_06_07_12.get(index_01_01_06_07_12);
					//	Paragraph
					produceDiagramDescriptionParagraph(currentElement_01_01_06_07_12,index_01_01_06_07_12,children_01_01_06_07_12.size(),parentContext);
				//-------------------------------
				parentContext.removeContext();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_2", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * The same content paragraph as for a unit description, but in style "Texte" rather than
	 * "Normal", so diagram text is set apart from unit text.
	 */
	@SuppressWarnings("unchecked")
	private void produceDiagramDescriptionParagraph(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Paragraph
			NodeInstance node_01_01_06_07_12_01 = new NodeInstance();
			node_01_01_06_07_12_01.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node_01_01_06_07_12_01.setContext(activationContext);
			node_01_01_06_07_12_01.setParameter("text","$Content");
			node_01_01_06_07_12_01.setParameter("paragraphStyle","Texte");
			node_01_01_06_07_12_01.setParameter("characterStyle","Policepardfaut");
			node_01_01_06_07_12_01.setParameter("removeEmptyParagraph",false);
			IProductionBehavior  behavior_01_01_06_07_12_01 = (IProductionBehavior) node_01_01_06_07_12_01.getNodeType().getNodeBehavior();
			behavior_01_01_06_07_12_01.beginProduction(node_01_01_06_07_12_01,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_06_07_12_01.endProduction(node_01_01_06_07_12_01,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_2_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Mirrors the footprint pass with the stereotype "TogafOrganizationDecompositionDiagram" and
	 * error codes under "4_2"; its diagrams always follow all footprint diagrams of the same unit.
	 */
	@SuppressWarnings("unchecked")
	private void produceDecompositionDiagrams(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Décomposition
			NodeInstance node_01_01_06_08 = new NodeInstance();
			node_01_01_06_08.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node_01_01_06_08.setContext(activationContext);
			node_01_01_06_08.setInputMetaclass(IModelElement.class);
			node_01_01_06_08.setOutputMetaclass(IStaticDiagram.class);
			node_01_01_06_08.setParameter("sort",false);
			node_01_01_06_08.setParameter("outputStereotype","TogafOrganizationDecompositionDiagram");
			node_01_01_06_08.setParameter("relation","product");
			node_01_01_06_08.setParameter("sequenceMode",true);
			node_01_01_06_08.setParameter("inputStereotype","None");
			INavigationBehavior  behavior_01_01_06_08 = (INavigationBehavior) node_01_01_06_08.getNodeType().getNodeBehavior();
			AbstractList<IElement> children_01_01_06_08 = behavior_01_01_06_08.navigate(node_01_01_06_08,currentElement,index,lastIndex,parentContext);
			filterNodoc(children_01_01_06_08);
			for (int index_01_01_06_08=0 ; index_01_01_06_08 < children_01_01_06_08.size(); index_01_01_06_08++ ){
				IterationContext context_01_01_06_08=new IterationContext(children_01_01_06_08.get(index_01_01_06_08));
				// The context is pushed around the caption and the description of each
				// decomposition diagram, in the same way as in the footprint pass.
				parentContext.addContext(context_01_01_06_08);
				IElement currentElement_01_01_06_08 = children_01_01_06_08.get(index_01_01_06_08);
					//	Caption
					produceDecompositionCaption(currentElement_01_01_06_08,index_01_01_06_08,children_01_01_06_08.size(),parentContext);
					//	Description
					produceDecompositionDescriptions(currentElement_01_01_06_08,index_01_01_06_08,children_01_01_06_08.size(),parentContext);
				//-------------------------------
				parentContext.removeContext();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_2", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * A caption node for a decomposition diagram, configured the same way as the footprint
	 * caption; only the error code "4_2_1" differs.
	 */
	@SuppressWarnings("unchecked")
	private void produceDecompositionCaption(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Caption
			NodeInstance node_01_01_06_08_11 = new NodeInstance();
			node_01_01_06_08_11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node_01_01_06_08_11.setContext(activationContext);
			node_01_01_06_08_11.setParameter("paragraphStyle","Texte");
			node_01_01_06_08_11.setParameter("caption","$Name");
			IProductionBehavior  behavior_01_01_06_08_11 = (IProductionBehavior) node_01_01_06_08_11.getNodeType().getNodeBehavior();
			behavior_01_01_06_08_11.beginProduction(node_01_01_06_08_11,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_06_08_11.endProduction(node_01_01_06_08_11,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_2_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Description notes of a decomposition diagram, navigated like those of footprint diagrams;
	 * failures here carry code "4_2_2".
	 */
	@SuppressWarnings("unchecked")
	private void produceDecompositionDescriptions(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Description
			NodeInstance node_01_01_06_08_12 = new NodeInstance();
			node_01_01_06_08_12.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node_01_01_06_08_12.setContext(activationContext);
			node_01_01_06_08_12.setInputMetaclass(IModelElement.class);
			node_01_01_06_08_12.setOutputMetaclass(INote.class);
			node_01_01_06_08_12.setParameter("noteName","description");
			node_01_01_06_08_12.setParameter("sort",false);
			node_01_01_06_08_12.setParameter("sequenceMode",true);
			INavigationBehavior  behavior_01_01_06_08_12 = (INavigationBehavior) node_01_01_06_08_12.getNodeType().getNodeBehavior();
			AbstractList<IElement> children_01_01_06_08_12 = behavior_01_01_06_08_12.navigate(node_01_01_06_08_12,currentElement,index,lastIndex,parentContext);
			filterNodoc(children_01_01_06_08_12);
			for (int index_01_01_06_08_12=0 ; index_01_01_06_08_12 < children_01_01_06_08_12.size(); index_01_01_06_08_12++ ){
				IterationContext context_01_01_06_08_12=new IterationContext(children_01_01_06_08_12.get(index_01_01_06_08_12));
				parentContext.addContext(context_01_01_06_08_12);
				IElement currentElement_01_01_06_08_12 = children_01_01_06_08_12.get(index_01_01_06_08_12);
					//	Paragraph
					produceDecompositionParagraph(currentElement_01_01_06_08_12,index_01_01_06_08_12,children_01_01_06_08_12.size(),parentContext);
				//-------------------------------
				parentContext.removeContext();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_2_2", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * A "$Content" paragraph in style "Texte" for each decomposition description note;
	 * removeEmptyParagraph is false, and failures carry code "4_2_2_1".
	 */
	@SuppressWarnings("unchecked")
	private void produceDecompositionParagraph(IElement currentElement ,int index,int lastIndex,IterationContext parentContext) throws TemplateNodeException{
		try{
		//	Paragraph
			NodeInstance node_01_01_06_08_12_01 = new NodeInstance();
			node_01_01_06_08_12_01.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node_01_01_06_08_12_01.setContext(activationContext);
			node_01_01_06_08_12_01.setParameter("text","$Content");
			node_01_01_06_08_12_01.setParameter("paragraphStyle","Texte");
			node_01_01_06_08_12_01.setParameter("characterStyle","Policepardfaut");
			node_01_01_06_08_12_01.setParameter("removeEmptyParagraph",false);
			IProductionBehavior  behavior_01_01_06_08_12_01 = (IProductionBehavior) node_01_01_06_08_12_01.getNodeType().getNodeBehavior();
			behavior_01_01_06_08_12_01.beginProduction(node_01_01_06_08_12_01,currentElement,index,lastIndex,parentContext);
			if (behavior_01_01_06_08_12_01.endProduction(node_01_01_06_08_12_01,parentContext)){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException tne){
			throw tne;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_2_2_1", "OrganizationCatalog", e.getLocalizedMessage());
		}
	}
}
