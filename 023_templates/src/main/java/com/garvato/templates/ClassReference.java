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
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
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
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Name : ClassReference Code : ClassReference
 * Description : Reference list of all classes.
 */
public class ClassReference implements ITemplate {

	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Called from the constructor, so every node type is registered with the shared NodeManager
	 * before activate() builds any NodeInstance by type class name. Each new ClassReference
	 * registers the whole set again.
	 */
	private void loadAllNodes() {
		NodeManager nodeManager = NodeManager.getInstance();
		
		// Loads available node types.
		AbstractList<INodeType> types = new ArrayList<INodeType>();

		types.add(new RootType());
		types.add(new ReferenceType());
		types.add(new SmartFinderType());
		types.add(new TableCellType());
		types.add(new DiagramType());
		types.add(new ParagraphType());
		types.add(new TableType());
		types.add(new DummyNodeType());
		types.add(new ProcedureType());
		types.add(new SmartNavigationType());
		types.add(new ExternDocumentNavigationType());
		types.add(new ExternDocumentType());
		types.add(new SectionType());
		types.add(new CommaSeparatedListType());
		types.add(new NoteNavigationType());
		types.add(new NodeCallType());
		types.add(new FilterType());
		types.add(new OppositeAssociationEndNavigationType());
		types.add(new CharacterType());

		for (INodeType type : types) {
			nodeManager.registerNode(new NodeInstance(type));
		}
	}

	/**
	 * Removes all elements which are sterotyped <<nodoc>>
	 * @param elements all elements which must be filtered
	 */
	protected void filterNodoc(AbstractList<IElement> elements){
		
		// This iterates over a copy because removing from the list being iterated would throw
		// ConcurrentModificationException. The caller's list is changed in place.
		ArrayList<IElement> tmpCopy = new ArrayList<IElement>(elements);
		for (IElement element : tmpCopy){
			// Elements that are not IModelElement cannot carry a stereotype here, so they are
			// always kept.
			if (element instanceof IModelElement){
				if (((IModelElement)element).isStereotyped("nodoc")){
					// remove(Object) drops the first equal entry only. A duplicated element
					// appears that many times in the copy, so every occurrence is removed.
					elements.remove(element);
				}
			}
		}
	}

	/** 
	 * Basic template constructor.
	 */
	
	public ClassReference() {
		// This must run before the ActivationContext is built and any node is created, because the
		// node type class names used in activate() must already be registered.
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		activationContext.addParameter(new TemplateParameter("Title","Document title","Document"));
		activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
		activationContext.addParameter(new TemplateParameter("Category","Document category","Category"));
		activationContext.addParameter(new TemplateParameter("Status","Document status","Draft"));
		activationContext.addParameter(new TemplateParameter("Author","Document author","DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version","Document version","1.0"));
		activationContext.addParameter(new TemplateParameter("Company","Document company","Garvato"));
		activationContext.addParameter(new TemplateParameter("Address","Document address",""));
		activationContext.addParameter(new TemplateParameter("Copyright","Document copyright",""));
		// The default is the string "3". The depth actually applied comes from the tocLevels
		// argument of activate(), which is passed on as "titleLevel".
		activationContext.addParameter(new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));
			}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getParameter(java.lang.String)
	 */
	
	public TemplateParameter getParameter(String parameter) {
		// This delegates to the activation context, so only the ten names added in the constructor
		// are known to it.
		return activationContext.getParameter(parameter);
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getParameters()
	 */
	
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	public String getTemplateDescription() {
		String description = "";
		// Lines are separated by a bare "\r", while the root node's "description" parameter uses
		// "\r\n".
		description += "Purpose: Reference list of all classes, interfaces, enumerations and data types.\r";
		description += "Applies to: Packages\r";
		description += "When: Development, maintenance, implementation and design stages.\r";
		description += "\r";
		description += "Provides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.";
		return description;
	}

	public String getTemplateName() {
		return "ClassReference";
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#activate(java.lang.String,
	 *      java.lang.String, java.util.AbstractList,
	 *      com.garvato.documentpublisher.api.template.ITemplate.GenerationMode,
	 *      com.garvato.documentpublisher.api.template.ITemplate.Target, int,
	 *      java.util.AbstractList, java.util.AbstractList)
	 */
	
	public boolean activate(String resourcesDir, String targetDir,
			AbstractList<IModelElement> entries, GenerationMode generationMode,
			Target target, int tocLevels,
			AbstractList<DocumentContent> documentContents,
			AbstractList<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {

		// This logs with the current clock time. The completion message at the end is written only
		// when no exception escaped.
		logger.info("ClassReference activated at "
				+ Calendar.getInstance().getTime());

		try {
			// The context is filled before the root node is created, because every node below
			// receives this same context through setContext().
			activationContext.setTargetFormat(target);
			activationContext.setMode(generationMode);
			activationContext.setDocumentContent(documentContents);
			activationContext.setRevisions(revisions);

			// Begin production
			NodeInstance nodeinstance0 = new NodeInstance();
			nodeinstance0
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			nodeinstance0.setContext(activationContext);
			nodeinstance0.setParameter("releaseNotes", "");
			nodeinstance0.setParameter("creationDate",
					"Fri May 30 13:03:49 CEST 2008");
			nodeinstance0.setParameter("description",
					"Purpose: Reference list of all classes, interfaces, enumerations and data types.\r\nApplies to: Packages\r\nWhen: Development, maintenance, implementation and design stages.\r\n\r\nProvides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.");
			nodeinstance0
					.setParameter(
							"templateparameters",
							"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			nodeinstance0.setParameter("modificationDate",
					"Wed Dec 21 14:49:22 CET 2011");
			nodeinstance0.setParameter("baseFile", "");
			nodeinstance0.setParameter("targetFile", "");
			nodeinstance0.setParameter("version", "");
			// This replaces the empty "targetFile" set a few lines above. Only the last value
			// assigned to a parameter is meant to stay, so keep this after the defaults.
			nodeinstance0.setParameter("targetFile", targetDir);
			// This replaces the empty "baseFile" default in the same way.
			nodeinstance0.setParameter("baseFile", resourcesDir);
			// The count is taken once. Each child receives both its index and this total.
			int matches0 = entries.size();
			// The cast assumes the registered root type's behavior is a RootBehavior. Registering
			// a different root type would make this cast fail.
			RootBehavior rootBehavior0 = (RootBehavior) nodeinstance0
					.getNodeType().getNodeBehavior();
			for (int i0 = 0; i0 < matches0; i0++) {
				// entries holds IModelElement, so the cast to IElement only widens it. One fresh
				// IterationContext is made per entry, and all nested nodes for that entry share
				// it.
				IterationContext iterationContext0 = new IterationContext(
						(IElement) entries.get(i0));
				IElement modelElement0 = (IElement) entries.get(i0);
				// The int tocLevels argument overrides nothing in the "TOC Depth" template
				// parameter. It is only handed to the iteration.
				iterationContext0.setParameter("titleLevel",tocLevels);
				rootBehavior0.beginProduction(nodeinstance0, modelElement0, i0,
						matches0, iterationContext0);
				// Produces children nodes.
				m1(modelElement0, i0, matches0, iterationContext0);
			}

			// End production.
			if (rootBehavior0.endProduction(nodeinstance0, null)) {
				// The root's endProduction receives null instead of an iteration context. It still
				// runs when entries is empty, so no per-entry production took place.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ptne) {
			throw ptne;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("1", "ClassReference", ex
					.getLocalizedMessage());
		}
		logger.info("ClassReference completed at"
				+ Calendar.getInstance().getTime());
		// This is reached only after a full run, so the method either returns true or throws.
		return true;
	}

	/**
	 * This runs the root's child nodes in template order for one entry. The same exception rule
	 * applies: node exceptions pass through, and anything else becomes id "1".
	 */
	private void m1(IElement modelElement0, int i0,
			int matches0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			//Produces children nodes.
			m1_1(modelElement0, i0, matches0, iterationContext0);
			m1_2( modelElement0,  i0, matches0, iterationContext0);
		} catch (TemplateNodeException ptne){
			throw ptne;
		} catch (Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * This is the section node for one entry. Its child productions run between beginProduction
	 * and endProduction, so their output ends up inside the section.
	 */
	private void m1_1(IElement modelElement0, int i0,
			int matches0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Begin production
			NodeInstance nodeinstance1 = new NodeInstance();
			nodeinstance1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeinstance1.setContext(activationContext);
			nodeinstance1.setParameter("startOnNewPage", true);
			nodeinstance1.setParameter("text", "Catalog \"$Name\"");
			nodeinstance1.setParameter("removeEmptySection", true);
			nodeinstance1.setParameter("sectionStyle", "Titre n");
			nodeinstance1.setParameter("numbering", true);
			nodeinstance1.setParameter("showIcon", false);
			nodeinstance1.setParameter("alternativeText", "");
			IProductionBehavior sectionProduction = (IProductionBehavior) nodeinstance1
					.getNodeType().getNodeBehavior();
			sectionProduction.beginProduction(nodeinstance1, modelElement0, i0,
					matches0, iterationContext0);
			
			// Produces children nodes.
			m1_1_1(modelElement0, i0, matches0, iterationContext0);
			m1_1_2(modelElement0, i0, matches0, iterationContext0);
			// End production.
			if (sectionProduction.endProduction(nodeinstance1, iterationContext0)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ptne){
			throw ptne;
		} catch (Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1", "ClassReference", ex.getLocalizedMessage());			
		}
	}

	/**
	 * This is a two-column table whose cells are filled per element found below. Only header
	 * titles 0 and 1 carry text.
	 */
	private void m1_1_1(IElement modelElement0, int i0,
			int matches0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Begin production
			NodeInstance nodeinstance10 = new NodeInstance();
			nodeinstance10
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeinstance10.setContext(activationContext);
			nodeinstance10.setParameter("headerTitle39", "");
			nodeinstance10.setParameter("headerTitle38", "");
			nodeinstance10.setParameter("headerTitle36", "");
			nodeinstance10.setParameter("headerTitle37", "");
			nodeinstance10.setParameter("headerTitle34", "");
			nodeinstance10.setParameter("headerTitle35", "");
			nodeinstance10.setParameter("headerTitle32", "");
			nodeinstance10.setParameter("tableWithHeader", false);
			nodeinstance10.setParameter("headerTitle33", "");
			nodeinstance10.setParameter("headerTitle30", "");
			nodeinstance10.setParameter("headerTitle31", "");
			nodeinstance10.setParameter("headerAlignment", "CENTER");
			nodeinstance10.setParameter("tableStyle", "TableauNormal");
			nodeinstance10.setParameter("headerTitle28", "");
			nodeinstance10.setParameter("headerTitle27", "");
			nodeinstance10.setParameter("headerTitle29", "");
			nodeinstance10.setParameter("headerTitle23", "");
			nodeinstance10.setParameter("headerTitle24", "");
			nodeinstance10.setParameter("headerTitle25", "");
			nodeinstance10.setParameter("headerTitle26", "");
			nodeinstance10.setParameter("headerTitle20", "");
			nodeinstance10.setParameter("horizontal", true);
			nodeinstance10.setParameter("headerTitle21", "");
			nodeinstance10.setParameter("headerTitle22", "");
			nodeinstance10.setParameter("headerTitle19", "");
			nodeinstance10.setParameter("headerTitle18", "");
			nodeinstance10.setParameter("headerTitle17", "");
			nodeinstance10.setParameter("headerTitle16", "");
			nodeinstance10.setParameter("headerTitle10", "");
			nodeinstance10.setParameter("headerTitle11", "");
			nodeinstance10.setParameter("headerTitle14", "");
			nodeinstance10.setParameter("headerTitle15", "");
			nodeinstance10.setParameter("headerTitle0", "Name");
			nodeinstance10.setParameter("headerTitle12", "");
			nodeinstance10.setParameter("headerTitle1", "Summary");
			nodeinstance10.setParameter("headerTitle13", "");
			nodeinstance10.setParameter("headerTitle2", "");
			nodeinstance10.setParameter("headerTitle3", "");
			nodeinstance10.setParameter("headerTitle4", "");
			nodeinstance10.setParameter("headerTitle5", "");
			nodeinstance10.setParameter("headerTitle6", "");
			nodeinstance10.setParameter("headerTitle7", "");
			nodeinstance10.setParameter("headerTitle8", "");
			nodeinstance10.setParameter("headerTitle9", "");
			nodeinstance10.setParameter("headerTitle49", "");
			nodeinstance10.setParameter("nbLines", 2);
			nodeinstance10.setParameter("caption", "");
			nodeinstance10.setParameter("headerTitle40", "");
			nodeinstance10.setParameter("tableAlignment", "BOTH");
			nodeinstance10.setParameter("headerTitle42", "");
			nodeinstance10.setParameter("headerTitle41", "");
			nodeinstance10.setParameter("headerTitle44", "");
			nodeinstance10.setParameter("headerTitle43", "");
			nodeinstance10.setParameter("headerTitle46", "");
			nodeinstance10.setParameter("headerTitle45", "");
			nodeinstance10.setParameter("headerTitle48", "");
			nodeinstance10.setParameter("headerTitle47", "");
			IProductionBehavior tableProduction = (IProductionBehavior) nodeinstance10
					.getNodeType().getNodeBehavior();
			// The table is opened before its rows are produced and closed after them. Reordering
			// these calls would place the rows outside the table.
			tableProduction.beginProduction(nodeinstance10, modelElement0, i0,
					matches0, iterationContext0);			
			// Produces children nodes.
			m1_1_1_1(modelElement0, i0, matches0,	iterationContext0);
			// End production.
			if (tableProduction.endProduction(nodeinstance10, iterationContext0)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ptne){
			throw ptne;
		} catch (Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_1", "ClassReference", ex.getLocalizedMessage());			
		}
	}

	/**
	 * This navigates from the current package-like element (IModelTree input) to its IGeneralClass
	 * elements, sorted. It then drops <<nodoc>> ones before counting.
	 */
	private void m1_1_1_1(IElement modelElement0, int i0,
			int matches0, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Navigates to the classes of the current element.
			NodeInstance nodeinstance11 = new NodeInstance();
			nodeinstance11
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeinstance11.setContext(activationContext);
			nodeinstance11.setInputMetaclass(IModelTree.class);
			nodeinstance11.setOutputMetaclass(IGeneralClass.class);
			nodeinstance11.setParameter("sort", true);
			nodeinstance11.setParameter("outputStereotype", "None");
			nodeinstance11.setParameter("sequenceMode", true);
			nodeinstance11.setParameter("parentFilterStereotype", "None");
			nodeinstance11.setParameter("inputStereotype", "None");
			INavigationBehavior navigateBehavior11 = (INavigationBehavior) nodeinstance11
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> modelElements12_11 = navigateBehavior11
					.navigate(nodeinstance11, modelElement0, i0, matches0,
							iterationContext0);
			// Removes all elements which are stereotyped <<nodoc>>
			this.filterNodoc(modelElements12_11);
			
			// The size is taken after filtering, so indices and totals passed down refer to the
			// filtered list. An empty result produces nothing.
			int matches11 = modelElements12_11.size();
			for (int i11 = 0; i11 < matches11; i11++) {
				// Each pushed context must be popped by removeContext() below, once per iteration.
				// Otherwise later elements would see a stale nested context.
				iterationContext0.addContext(new IterationContext(
						(IElement) modelElements12_11.get(i11)));
				IElement modelElement11 = (IElement) modelElements12_11.get(i11);

				// Produces children nodes.
				m1_1_1_1_1( modelElement11,  i11, matches11, iterationContext0);
				m1_1_1_1_2( modelElement11,  i11, matches11, iterationContext0);
				m1_1_1_1_3( modelElement11,  i11, matches11, iterationContext0);
				m1_1_1_1_4( modelElement11,  i11, matches11, iterationContext0);
				// This pops the context pushed at the start of this iteration. It must stay the
				// last call in the loop body.
				iterationContext0.removeContext();
			}
		} catch (TemplateNodeException ptne){
			throw ptne;
		} catch (Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_1_1", "ClassReference", ex.getLocalizedMessage());			
		}
	}
	
	/**
	 * This runs once per class found above and keeps the element only when it is an IEnumeration.
	 * So for non-enumerations the loop body never runs.
	 */
	private void m1_1_1_1_1(IElement modelElement11, int i11,
			int matches11, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Keeps only enumerations.
			NodeInstance nodeinstance23 = new NodeInstance();
			nodeinstance23
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeinstance23.setContext(activationContext);
			nodeinstance23.setInputMetaclass(IEnumeration.class);
			nodeinstance23.setOutputMetaclass(IEnumeration.class);
			nodeinstance23.setParameter("sort", false);
			nodeinstance23.setParameter("nameFilter", "");
			nodeinstance23.setParameter("sequenceMode", true);
			nodeinstance23.setParameter("parentFilterStereotype", "None");
			nodeinstance23.setParameter("inputStereotype", "None");
			INavigationBehavior navigateBehavior23 = (INavigationBehavior) nodeinstance23
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> modelElements24_23 = navigateBehavior23
					.navigate(nodeinstance23, modelElement11, i11, matches11,
							iterationContext0);
			// Removes all elements which are stereotyped <<nodoc>>
			this.filterNodoc(modelElements24_23);
			
			// For a single input element this is 0 or 1 after filtering, because a <<nodoc>>
			// enumeration is removed too.
			int matches23 = modelElements24_23.size();
			for (int i23 = 0; i23 < matches23; i23++) {
				// The push and pop are paired the same way as in the enclosing loop. This context
				// stacks on top of the class context already pushed.
				iterationContext0.addContext(new IterationContext(
						(IElement) modelElements24_23.get(i23)));
				IElement modelElement23 = (IElement) modelElements24_23.get(i23);

				// Produces children nodes.
				m1_1_1_1_1_1( modelElement23,  i23, matches23, iterationContext0);
				m1_1_1_1_1_2( modelElement23,  i23, matches23, iterationContext0);
				
				iterationContext0.removeContext();
			}
		} catch (TemplateNodeException ptne){
			throw ptne;
		} catch (Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());			
		}
	}
	
	/**
	 * This is the first-column cell (columnIndex 0) for an enumeration row. It is bookmarked so
	 * references can point at it.
	 */
	private void m1_1_1_1_1_1(IElement modelElement23, int i23,
			int matches23, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Begin production
			NodeInstance nodeinstance31 = new NodeInstance();
			nodeinstance31
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeinstance31.setContext(activationContext);
			nodeinstance31.setBookmark(true);
			nodeinstance31.setParameter("insertionEnabled", true);
			nodeinstance31.setParameter("alignment", "LEFT");
			nodeinstance31.setParameter("text", "");
			nodeinstance31.setParameter("paragraphStyle", "Normal");
			nodeinstance31.setParameter("characterStyle", "None");
			nodeinstance31.setParameter("columnIndex", 0);
			IProductionBehavior tablecellProduction = (IProductionBehavior) nodeinstance31
					.getNodeType().getNodeBehavior();
			// The cell is opened before its content nodes run, so the content is written inside
			// this cell.
			tablecellProduction.beginProduction(nodeinstance31,
					modelElement23, i23, matches23, iterationContext0);
			
			// Produces children nodes.
			m1_1_1_1_1_1_1(modelElement23, i23, matches23, iterationContext0);
			m1_1_1_1_1_1_2(modelElement23, i23, matches23, iterationContext0);
			m1_1_1_1_1_1_3(modelElement23, i23, matches23, iterationContext0);
			m1_1_1_1_1_1_4(modelElement23, i23, matches23, iterationContext0);
			// End production.
			if (tablecellProduction.endProduction(nodeinstance31,
					iterationContext0)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ptne){
			throw ptne;
		} catch (Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());			
		}
	}

	/**
	 * This is a reference node whose text "$Name" is passed to the node as it stands. It is
	 * produced against the enumeration element.
	 */
	private void m1_1_1_1_1_1_1(IElement modelElement23, int i23,
			int matches23, IterationContext iterationContext0) throws TemplateNodeException {
		try {
			// Begin production
			NodeInstance nodeinstance49 = new NodeInstance();

			nodeinstance49
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeinstance49.setContext(activationContext);
			nodeinstance49.setParameter("text", "$Name");
			IProductionBehavior referenceProduction = (IProductionBehavior) nodeinstance49.getNodeType()
					.getNodeBehavior();

			// This node has no children, so beginProduction is followed directly by endProduction.
			referenceProduction.beginProduction(nodeinstance49, modelElement23,
					i23, matches23, iterationContext0);

			// End production.
			if (referenceProduction.endProduction(nodeinstance49, iterationContext0)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ptne){
			throw ptne;
		} catch (Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());			
		}
		
	}

}
