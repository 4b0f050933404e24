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
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.diagrams.IClassDiagram;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.modelio.api.model.diagrams.IBehaviorDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;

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


	
	/**
	 * Writes the opening text " ($Class" after an element's name; m1_1_1_1_1_1_3 adds its
	 * stereotypes and m1_1_1_1_1_1_4 closes the parenthesis, so the three must be run in that
	 * order.
	 */
	private void m1_1_1_1_1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text"," ($Class");
			nodeInstance.setParameter("characterStyle","None");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			// The production count only goes up when endProduction reports that something was
			// produced, so a node that writes nothing leaves the count unchanged.
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			// The id string repeats the method name without its leading "m"; keep the two the same
			// when renaming, because the id is the only pointer back to the failing template node.
			throw new TemplateNodeException("1_1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Navigates the Extension relation from a model element to its stereotypes in sequence mode
	 * and writes each one through m1_1_1_1_1_1_3_1.
	 */
	private void m1_1_1_1_1_1_3(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Extension");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			// filterNodoc works on the list returned by navigate and must run before the loop,
			// since the loop bound reads list.size() each time and the items removed here must not
			// reach the produced document.
			filterNodoc(list);

			// Each item gets its own IterationContext pushed before its child nodes run and popped
			// after, so children resolve $Name and similar against that item; the push and pop
			// must stay paired around the call, because an exception leaves the pushed context in
			// place.
			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				// For a child node the element's index goes into parentCount and the list size
				// into iteration, which is the reverse of the parameter names; every loop in this
				// class passes them this way, so keep the order when adding calls.
				m1_1_1_1_1_1_3_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Writes one stereotype name as an item of a comma-separated list: " - " comes before the
	 * first item, "," between items and nothing after the last; with no stereotypes nothing is
	 * written.
	 */
	private void m1_1_1_1_1_1_3_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","$Name");
			nodeInstance.setParameter("startSeparator"," - ");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("separator",",");
			nodeInstance.setParameter("endSeparator","");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Closes the parenthesis opened by m1_1_1_1_1_1_2.
	 */
	private void m1_1_1_1_1_1_4(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",")");
			nodeInstance.setParameter("characterStyle","None");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_4", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Table cell at column index 1, bookmarked, whose content is the element's summary note
	 * written by m1_1_1_1_1_2_1 between beginProduction and endProduction.
	 */
	private void m1_1_1_1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment","LEFT");
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("columnIndex",1);
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			// This must sit between beginProduction and endProduction so the note text goes inside
			// the cell.
			m1_1_1_1_1_2_1(element, parentCount, iteration,iterationContext);
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Finds the notes named "summary" on the element, unsorted; when there are none the cell stays
	 * empty, since the cell's own text is "".
	 */
	private void m1_1_1_1_1_2_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName","summary");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_1_1_1_2_1_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Writes the $Content of a single summary note.
	 */
	private void m1_1_1_1_1_2_1_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("characterStyle","None");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps only the IDataType elements of the input; for each one it produces m1_1_1_1_1_1 and
	 * then the summary cell m1_1_1_1_1_2, so every data type adds one entry.
	 */
	private void m1_1_1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IDataType.class);
			nodeInstance.setOutputMetaclass(IDataType.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				// result1 is the same element for both calls, so the two parts of an entry always
				// describe one item.
				IElement result1 = list.get(i);
				m1_1_1_1_1_1(result1,i,list.size(),iterationContext);
				m1_1_1_1_1_2(result1,i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Same as m1_1_1_1_2 but for IInterface elements.
	 */
	private void m1_1_1_1_3(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				IElement result1 = list.get(i);
				m1_1_1_1_1_1(result1,i,list.size(),iterationContext);
				m1_1_1_1_1_2(result1,i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_3", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Same as m1_1_1_1_2 but for IClass elements.
	 */
	private void m1_1_1_1_4(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				IElement result1 = list.get(i);
				m1_1_1_1_1_1(result1,i,list.size(),iterationContext);
				m1_1_1_1_1_2(result1,i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_4", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Finds every IGeneralClass under a model tree with sort enabled, so the output order follows
	 * the finder's sorting rather than the model order; for each one it runs enumerations, data
	 * types, interfaces and then m1_1_2_4, in that order.
	 */
	private void m1_1_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
			nodeInstance.setParameter("sort",true);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				IElement result1 = list.get(i);
				m1_1_2_1(result1,i,list.size(),iterationContext);
				m1_1_2_2(result1,i,list.size(),iterationContext);
				m1_1_2_3(result1,i,list.size(),iterationContext);
				m1_1_2_4(result1,i,list.size(),iterationContext);
				// Popped only after all four child groups have run, so each of them sees the same
				// current element.
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps the IEnumeration elements and gives each one its own section through m1_1_2_1_1.
	 */
	private void m1_1_2_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IEnumeration.class);
			nodeInstance.setOutputMetaclass(IEnumeration.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_2_1_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Numbered section titled with the element's metaclass and quoted name in style "Titre n+1",
	 * starting on a new page; with removeEmptySection set, a section that ends up without content
	 * is removed.
	 */
	private void m1_1_2_1_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage",true);
			nodeInstance.setParameter("text","$Class \"$Name\"");
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			// The body must be produced between beginProduction and endProduction so it lands
			// inside this section.
			m5(element, parentCount, iteration,iterationContext);
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps the IDataType elements and gives each one its own section through m1_1_2_2_1.
	 */
	private void m1_1_2_2(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IDataType.class);
			nodeInstance.setOutputMetaclass(IDataType.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_2_2_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_2", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Same section layout as m1_1_2_1_1, but with m4 producing the body.
	 */
	private void m1_1_2_2_1(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage",true);
			nodeInstance.setParameter("text","$Class \"$Name\"");
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");
			
			IProductionBehavior instance = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			instance.beginProduction(nodeInstance, element, parentCount, iteration,iterationContext);
			
			m4(element, parentCount, iteration,iterationContext);
			
			if (instance.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_2_1", "ClassReference", e.getLocalizedMessage());
		}
	}


	
	/**
	 * Keeps the IInterface elements and gives each one a section through m1_1_2_3_1.
	 */
	private void m1_1_2_3(IElement element, int parentCount,int iteration,IterationContext iterationContext) 
				throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterface.class);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			
			INavigationBehavior instance = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = instance.navigate(nodeInstance, element, parentCount, iteration,iterationContext);
			filterNodoc(list);

			for(int i=0;i<list.size();i++) {
				iterationContext.addContext(
						new IterationContext(list.get(i))
								);
				m1_1_2_3_1(list.get(i),i,list.size(),iterationContext);
				iterationContext.removeContext();
			}
			
		} catch(TemplateNodeException e) {
			    throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_3", "ClassReference", e.getLocalizedMessage());
		}
	}

    /**
     * This section node wraps everything m2 produces for the element. beginProduction must run
     * before m2 and endProduction after it, so the child output lands inside this section.
     */
    private void m1_1_2_3_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            // The bookmark lets other parts of the document point to this section. The numbered,
            // level "Titre n+1" style puts it one level below the "Titre n" section that m1_2
            // builds.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "$Class \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            // Children run between beginProduction and endProduction. Calling them after
            // endProduction would put their output outside this section.
            this.m2(element, iterationIndex, iterationCount, iterationContext);

            // The production count only goes up when endProduction reports a change, so an emptied
            // section removed by removeEmptySection adds nothing to it.
            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            // Only the localized message goes into the new exception, so the full stack trace
            // survives only in this debug log entry.
            logger.debug(ex);
            // "1_1_2_3_1" matches this method's name, so a failure can be traced to the template
            // node that raised it.
            throw new TemplateNodeException("1_1_2_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This filter keeps only IClass input and output. Each element that passes gets its own
     * section through m1_1_2_4_1.
     */
    private void m1_1_2_4(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IClass.class);
            nodeInstance.setOutputMetaclass(IClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The navigation result is filtered in place before the loop, so the loop and the
            // children only ever see the filtered list.
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            // filterNodoc runs before the loop starts, so iterationCount is the size after
            // filtering. For example, if navigate returns 5 elements and 2 are filtered out, the
            // children get indices 0 to 2 and a count of 3.
            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                // The element being iterated is pushed as the current context for the duration of
                // its child call. It is popped right after, so the next sibling starts from the
                // same context stack depth.
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                // The loop index and list size are passed as the child's iterationIndex and
                // iterationCount, replacing the values this method received.
                this.m1_1_2_4_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_1_2_4", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This has the same section settings as m1_1_2_3_1 but fills the section with m3 instead of
     * m2. Keep the two in step if the heading format changes.
     */
    private void m1_1_2_4_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "$Class \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m3(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_1_2_4_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is a top-level annex section at level "Titre n". Unlike the class sections it sets no
     * bookmark.
     */
    private void m1_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Annex - Operation behaviors");
            // With removeEmptySection set, the annex heading is dropped when m1_2_1 produces
            // nothing inside it.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m1_2_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This collects IOperation elements under the model tree, sorted, and hands each one to m9.
     */
    private void m1_2_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IOperation.class);
            // Sorting is enabled here only, so the annex lists operations in a stable order while
            // the other navigations keep model order.
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m9((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * The order of these calls is the order of the content in the document. Reordering them moves
     * the blocks within the class section.
     */
    private void m2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            this.m10(element, iterationIndex, iterationCount, iterationContext);
            this.m2_2(element, iterationIndex, iterationCount, iterationContext);
            this.m2_3(element, iterationIndex, iterationCount, iterationContext);
            this.m12(element, iterationIndex, iterationCount, iterationContext);
            this.m2_5(element, iterationIndex, iterationCount, iterationContext);
            this.m6(element, iterationIndex, iterationCount, iterationContext);
            this.m7(element, iterationIndex, iterationCount, iterationContext);
            this.m8(element, iterationIndex, iterationCount, iterationContext);


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This paragraph holds the "Inherits from:" list. removeEmptyParagraph drops it when the
     * element has no supertypes.
     */
    private void m2_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            // "Policepardfaut" is a style name resolved by the output document. It must match a
            // style that exists there.
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_2_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the first of a two-step navigation: from the interface to its generalizations,
     * through the "Parent" relation. m2_2_1_1 then goes from each generalization to its supertype.
     */
    private void m2_2_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IInterface.class);
            // The output metaclass IGeneralization must match the input metaclass of m2_2_1_1,
            // which receives these elements.
            nodeInstance.setOutputMetaclass(IGeneralization.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Parent");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_2_1_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the second step: from a generalization to its supertype interface, through the
     * "SuperType" relation.
     */
    private void m2_2_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IGeneralization.class);
            nodeInstance.setOutputMetaclass(IInterface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "SuperType");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_2_1_1_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the comma-separated list that gives the supertype names their "Inherits from: "
     * prefix and the "," separator between them.
     */
    private void m2_2_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            // The trailing space in the start separator is part of the output text.
            nodeInstance.setParameter("startSeparator", "Inherits from: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_2_1_1_1_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This emits a reference to the element rather than plain text, named with "$Name". It has no
     * children, so endProduction follows beginProduction directly.
     */
    private void m2_2_1_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This paragraph holds the "Stereotypes:" list. Like m2_2, it is removed when it ends up
     * empty.
     */
    private void m2_3(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_3_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This follows the "Extension" relation from the interface to its IStereotype elements.
     */
    private void m2_3_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IInterface.class);
            nodeInstance.setOutputMetaclass(IStereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_3_1_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the same list layout as m2_2_1_1_1, with a "Stereotypes: " prefix.
     */
    private void m2_3_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_3_1_1_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Stereotype names are written as plain styled text, not as references as in m2_2_1_1_1_1.
     */
    private void m2_3_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This follows the "product" relation to the class diagrams of the element. Each diagram is
     * rendered and then followed by its description notes.
     */
    private void m2_5(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IInterface.class);
            nodeInstance.setOutputMetaclass(IClassDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                // Both children get the same index and count and run under the same pushed
                // context. m2_5_1 runs first, so the diagram comes before its notes.
                this.m2_5_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                this.m2_5_2((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_5", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This inserts the diagram picture with its name as the caption, in paragraph style "Normal".
     */
    private void m2_5_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_5_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This collects the notes named "description" on the given element. It declares IModelElement
     * as its input, so it accepts the diagrams that m2_5 passes in.
     */
    private void m2_5_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            // Only notes of this exact name are collected. Notes of other names attached to the
            // element are not shown here.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_5_2_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_5_2", "ClassReference", ex.getLocalizedMessage());
        }
    }
	
	/**
	 * Content paragraph.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m2_5_2_1(
			IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 2_5_2_1:Content
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "$Content");
			paragraphInstance.setParameter("paragraphStyle", "Normal");
			paragraphInstance.setParameter("characterStyle", "None");
			paragraphInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			// The production count is bumped only when endProduction returns true, so a paragraph
			// that the behavior declines to emit leaves the count unchanged.
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			// TemplateNodeException is rethrown untouched so the node id of the deepest failing
			// node reaches the caller instead of being rewrapped with this node's id.
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			// Any other exception is logged at debug level and wrapped with this node's id
			// "2_5_2_1" and the template name, keeping only its localized message.
			throw new TemplateNodeException("2_5_2_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Produces the sections of the class reference, in order.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			// The calls below run in a fixed order, and that order is the order of the sections in
			// the produced document. Moving a call moves its section.
			m10(element, index, count, context);
			//3_2
			m3_2(element, index, count, context);
			//3_3
			m3_3(element, index, count, context);
			//3_4
			m3_4(element, index, count, context);
			m12(element, index, count, context);
			//3_6
			m3_6(element, index, count, context);
			m11(element, index, count, context);
			m6(element, index, count, context);
			m7(element, index, count, context);
			// The first TemplateNodeException from any section stops the remaining sections, so
			// everything after a failing section is not produced.
			m8(element, index, count, context);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_2:Realization.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 3_2:Realization
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "");
			paragraphInstance.setParameter("paragraphStyle", "Texte");
			paragraphInstance.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is true here, unlike the content paragraph, so a class with no
			// realizations adds no blank "Texte" paragraph.
			paragraphInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			// The paragraph is opened before the nested realization list runs, so the list text
			// lands inside this paragraph. Calling m3_2_1 after endProduction would put it
			// outside.
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			m3_2_1(element, index, count, context);
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Realizations
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_2_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_2_1:Realizations
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IInterfaceRealization.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // Starting from an IClass, the "Realized" relation yields IInterfaceRealization links.
		    // m3_2_1_1 then follows each link to its interface.
		    navigationNode.setParameter("relation", "Realized");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        // The cast assumes navigate returns an AbstractList of IElement; any other list type
	        // fails here with a ClassCastException, which is wrapped as node "3_2_1".
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			// Filtering happens before the loop, so the index and count passed down describe the
			// filtered list. With three realizations of which one is filtered out, the children
			// see count 2 and indexes 0 and 1.
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				// Each child runs with its own element pushed on the context stack, and the pop
				// after it keeps the stack balanced for the next item and for the caller.
				context.addContext(new IterationContext(outputList.get(i)));
				// The loop index and size go to the child, not this method's own index and count,
				// so the child sees its position among the realizations.
				m3_2_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Realized Interfaces
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_2_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_2_1_1:Realized Interfaces
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IInterfaceRealization.class);
		    navigationNode.setOutputMetaclass(IInterface.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "Implemented" relation goes from one IInterfaceRealization to IInterface
		    // elements, so each realization link is handled separately.
		    navigationNode.setParameter("relation", "Implemented");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_2_1_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Implements list
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_2_1_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_2_1_1_1:Implements list
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "");
		    // The list opens with "Implements: " and separates names with "," and no space. For
		    // interfaces A and B the text is "Implements: A,B".
		    productionNode.setParameter("startSeparator", "Implements: ");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    productionNode.setParameter("separator", ",");
		    productionNode.setParameter("endSeparator", "");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        // Production begins before the name node runs, so the name is written inside this
	        // comma separated list.
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			{
				m3_2_1_1_1_1(element, index, count, context);
			}
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Interface Name
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_2_1_1_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_2_1_1_1_1:Interface Name
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		    productionNode.setContext(activationContext);
		    // "$Name" is written as a reference to the current element, here the interface pushed
		    // on the context by m3_2_1_1.
		    productionNode.setParameter("text", "$Name");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_2_1_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_3:Generalization.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 3_3:Generalization
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "");
			paragraphInstance.setParameter("paragraphStyle", "Texte");
			paragraphInstance.setParameter("characterStyle", "Policepardfaut");
			// With removeEmptyParagraph true, a class without generalizations leaves no empty
			// paragraph.
			paragraphInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			// The parent list runs between begin and end of the paragraph, so "Inherits from" text
			// stays inside this paragraph.
			m3_3_1(element, index, count, context);
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Parents
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_3_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_3_1:Parents
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IGeneralization.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "Parent" relation gives the IGeneralization links of the class. m3_3_1_1 turns
		    // each link into its super type.
		    navigationNode.setParameter("relation", "Parent");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_3_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Super Types
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_3_1_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_3_1_1:Super Types
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IGeneralization.class);
		    navigationNode.setOutputMetaclass(IClass.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // "SuperType" goes from an IGeneralization to the IClass it points at. Each link is
		    // listed on its own.
		    navigationNode.setParameter("relation", "SuperType");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_3_1_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Inherits list
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_3_1_1_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_3_1_1_1:Inherits list
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "");
		    // The prefix is "Inherits from: " and the separator is "," with no trailing text. For
		    // a super type Base the text is "Inherits from: Base".
		    productionNode.setParameter("startSeparator", "Inherits from: ");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    productionNode.setParameter("separator", ",");
		    productionNode.setParameter("endSeparator", "");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			{
				m3_3_1_1_1_1(element, index, count, context);
			}
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Super Type Name
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_3_1_1_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_3_1_1_1_1:Super Type Name
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		    productionNode.setContext(activationContext);
		    // The super type name is written as a reference to the IClass currently on the
		    // context.
		    productionNode.setParameter("text", "$Name");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_3_1_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_4:Extension.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance paragraphInstance;
			// 3_4:Extension
			paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(activationContext);
			paragraphInstance.setParameter("text", "");
			paragraphInstance.setParameter("paragraphStyle", "Texte");
			paragraphInstance.setParameter("characterStyle", "Policepardfaut");
			paragraphInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
	
	
			paragraphBehavior.beginProduction(paragraphInstance, element, index, count, context);
			// The stereotype list runs while the paragraph is open, so its text is placed inside
			// the paragraph.
			m3_4_1(element, index, count, context);
			if (paragraphBehavior.endProduction(paragraphInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Extensions
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_4_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_4_1:Extensions
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IStereotype.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "Extension" relation gives IStereotype elements directly, so there is no link
		    // step as in the realization and generalization sections.
		    navigationNode.setParameter("relation", "Extension");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m3_4_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Stereotypes List
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_4_1_1(IElement element, int index,	int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_4_1_1:Stereotypes List
			productionNode = new NodeInstance();
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "");
		    // The prefix is "Stereotypes: " and names are joined by "," with no space.
		    productionNode.setParameter("startSeparator", "Stereotypes: ");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    productionNode.setParameter("separator", ",");
		    productionNode.setParameter("endSeparator", "");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			{
				m3_4_1_1_1(element, index, count, context);
			}
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Stereotype Name
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_4_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance productionNode;
			// 3_4_1_1_1:Stereotype Name
			productionNode = new NodeInstance();
		    // Stereotype names use a character node with style "Policepardfaut", while interface
		    // and super type names use reference nodes.
		    productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		    productionNode.setContext(activationContext);
		    productionNode.setParameter("text", "$Name");
		    productionNode.setParameter("characterStyle", "Policepardfaut");
		    IProductionBehavior productionBehavior = (IProductionBehavior)(productionNode.getNodeType().getNodeBehavior());
	        productionBehavior.beginProduction(productionNode, element, index, count, context);
			if (productionBehavior.endProduction(productionNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_4_1_1_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Contains all node commands pertaining to the production of 3_6:UML Diagram.
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_6(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_6:UML Diagram
			navigationNode = new NodeInstance();
		    navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    navigationNode.setContext(activationContext);
		    navigationNode.setInputMetaclass(IClass.class);
		    navigationNode.setOutputMetaclass(IStaticDiagram.class);
		    navigationNode.setParameter("sort", false);
		    navigationNode.setParameter("outputStereotype", "None");
		    // The "product" relation, taken from an IClass, gives IStaticDiagram elements. Each of
		    // them gets a diagram and then its notes.
		    navigationNode.setParameter("relation", "product");
		    navigationNode.setParameter("sequenceMode", true);
		    navigationNode.setParameter("inputStereotype", "None");
	        INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				// The same diagram element feeds both calls below, so the title and the notes for
				// one diagram are produced together before the next diagram.
				IElement diagramElement = outputList.get(i);
				// Both calls receive the loop index and size, so they see the diagram's position
				// among the filtered diagrams.
				m3_6_1(diagramElement, i, outputList.size(), context);
				// The notes come after the diagram, so in the document each diagram is followed by
				// its own description notes.
				m3_6_2(diagramElement, i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_6", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Diagram Title
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	private void m3_6_1(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance diagramNode;
			// 3_6_1:Diagram Title
			diagramNode = new NodeInstance();
	        diagramNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
	        diagramNode.setContext(activationContext);
	        diagramNode.setParameter("paragraphStyle", "Normal");
	        // The caption "$Name" takes the name of the diagram element pushed on the context by
	        // m3_6.
	        diagramNode.setParameter("caption", "$Name");
		    IProductionBehavior diagramBehavior = (IProductionBehavior)(diagramNode.getNodeType().getNodeBehavior());
	        diagramBehavior.beginProduction(diagramNode, element, index, count, context);
			if (diagramBehavior.endProduction(diagramNode, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			throw new TemplateNodeException("3_6_1", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	/**
	 * Note
	 * 
	 * @param element
	 * Current element
	 * @param index
	 * Current index
	 * @param count
	 * Count
	 * @param context
	 * Current context model
	 */
	@SuppressWarnings("unchecked")
	private void m3_6_2(IElement element, int index, int count,	IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigationNode;
			// 3_6_2:Note
			navigationNode = new NodeInstance();
	        // A note navigation node is used here instead of the smart navigation node. It selects
	        // notes by name rather than by relation.
	        navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
	        navigationNode.setContext(activationContext);
	        // The input metaclass is IModelElement, not IStaticDiagram, so this node accepts the
	        // diagram passed from m3_6.
	        navigationNode.setInputMetaclass(IModelElement.class);
	        navigationNode.setOutputMetaclass(INote.class);
	        // Only notes named "description" are returned.
	        navigationNode.setParameter("noteName", "description");
	        navigationNode.setParameter("sort", false);
	        navigationNode.setParameter("sequenceMode", true);
	        INavigationBehavior navigationBehavior = (INavigationBehavior)(navigationNode.getNodeType().getNodeBehavior());
	        AbstractList<IElement> outputList = (AbstractList<IElement>)navigationBehavior.navigate(navigationNode, element, index, count, context);
			// Filtering comes before the loop, so the index and count given to the note paragraphs
			// cover only the notes that remain.
			filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				// Each note is pushed on the context before its paragraph is produced and popped
				// afterwards, keeping the stack the same depth as on entry.
				m3_6_2_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);			
			// Failures from note navigation or note production that are not TemplateNodeExceptions
			// are reported under node id "3_6_2".
			throw new TemplateNodeException("3_6_2", "ClassReference", e.getLocalizedMessage());
		}	
	}
	
	
	/**
	 * Paragraph
	 *
	 */
	private void m3_6_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Content");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("removeEmptyParagraph", false);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 3_6_2_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			// TemplateNodeException is rethrown unchanged so the innermost failing node keeps its
			// own id; only other exceptions are wrapped here with this node's id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// The wrapped exception carries only the localized message; the original stack trace
			// reaches only the debug log.
			throw new TemplateNodeException("3_6_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	/**
	 * Runs its child sections in a fixed order, each on the same element with the same index and
	 * total; the order of calls is the order of output in the document.
	 */
	private void m4(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{			
			
			m10(element,index, total,context);

			m4_2(element,index, total,context);

			
			m12(element,index, total,context);

			m4_4(element,index, total,context);

			
			m6(element,index, total,context);
			m7(element,index, total,context);
			m8(element,index, total,context);
					

		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Id "4" is reported for any non-template exception raised by the sequence of calls
			// above.
			throw new TemplateNodeException("4","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Paragraph wrapping the stereotype list. With removeEmptyParagraph true and empty text, the
	 * paragraph is dropped when the element has no stereotypes to list.
	 */
	private void m4_2(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
		    node.setParameter("text", "");
		    node.setParameter("paragraphStyle", "Texte");
		    node.setParameter("characterStyle", "Policepardfaut");
		    node.setParameter("removeEmptyParagraph", true);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				// Children must run between beginProduction and endProduction so their output
				// lands inside this paragraph.
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m4_2_1
			m4_2_1 (element,index,total,context);
				
			//End of 4_2
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Navigates from a data type to its stereotypes along the Extension relation, unsorted, and
	 * emits one list entry for each.
	 */
	private void m4_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IDataType.class);
		    node.setOutputMetaclass(IStereotype.class);
		    node.setParameter("sort", false);
		    node.setParameter("outputStereotype","None");
		    node.setParameter("relation", "Extension");
		    node.setParameter("sequenceMode", true);
		    node.setParameter("inputStereotype","None");			
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			// Navigation results are filtered before iteration, so index and total passed to the
			// child describe the filtered list; an element dropped here never sees its own
			// position. An empty result skips the loop and produces nothing for this node.
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					// Every addContext is paired with a removeContext after the child call. If the
					// child throws, the removeContext is skipped and the pushed context stays on
					// the stack while the exception propagates.
					context.addContext(new IterationContext ((IElement)res.get(i)));				
					m4_2_1_1(((IElement)res.get(i)),i,res.size(),context);
					context.removeContext();
			}
				
			//End of 4_2_1
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Comma-separated list node: the start separator "Stereotypes: " precedes the first item and
	 * "," joins the items; index and total from the enclosing loop tell the node which item this
	 * is.
	 */
	private void m4_2_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
		    node.setParameter("text", "");
		    node.setParameter("startSeparator", "Stereotypes: ");
		    node.setParameter("characterStyle", "Policepardfaut");
		    node.setParameter("separator", ",");
		    node.setParameter("endSeparator", "");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m4_2_1_1_1
			m4_2_1_1_1 (element,index,total,context);
				
			//End of 4_2_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Writes the name of the current stereotype as one item of the enclosing list.
	 */
	private void m4_2_1_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Name");
		    node.setParameter("characterStyle", "None");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 4_2_1_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_2_1_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	/**
	 * Navigates from a data type to its diagrams via the product relation, unsorted, and emits
	 * each diagram followed by its description notes.
	 */
	private void m4_4(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IDataType.class);
		    node.setOutputMetaclass(IAbstractDiagram.class);
		    node.setParameter("sort", false);
		    node.setParameter("outputStereotype","None");
		    node.setParameter("relation", "product");
		    node.setParameter("sequenceMode", true);
		    node.setParameter("inputStereotype","None");			
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					// Both children run inside the same pushed context and receive the same i and
					// res.size(), so the diagram and its description notes are produced as a pair
					// for each navigated diagram, diagram first.
					context.addContext(new IterationContext ((IElement)res.get(i)));
					IElement child = ((IElement)res.get(i));
					m4_4_1(child,i,res.size(),context);
				m4_4_2(child,i,res.size(),context);
					context.removeContext();
			}
				
			//End of 4_4
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Inserts the current diagram with its name as caption.
	 */
	private void m4_4_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("caption", "$Name");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 4_4_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Navigates to notes of type description on the current element; each matching note becomes
	 * its own paragraph.
	 */
	private void m4_4_2(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IModelElement.class);
		    node.setOutputMetaclass(INote.class);
		    node.setParameter("noteName", "description");
		    node.setParameter("sort", false);
		    node.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					context.addContext(new IterationContext ((IElement)res.get(i)));				
					m4_4_2_1(((IElement)res.get(i)),i,res.size(),context);
					context.removeContext();
			}
				
			//End of 4_4_2
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_2","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Paragraph with the note content. removeEmptyParagraph is false, so an empty note still
	 * yields an empty paragraph.
	 */
	private void m4_4_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Content");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("removeEmptyParagraph", false);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 4_4_2_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_4_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
 	
	/**
	 * Section for enumerations: m7 and m12 are called before the literals table, in that order.
	 */
	private void m5(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{			
			
			
			m7(element,index, total,context);

			
			m12(element,index, total,context);

			
			m5_3(element,index, total,context);
					

		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Table of enumeration literals with two columns, Name and Description. Only headerTitle0 and
	 * headerTitle1 have text; nbLines 2 sets the row count for the header node. The caption embeds
	 * $Name, so for an enumeration named Color it reads Literals of Enumeration "Color".
	 */
	private void m5_3(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
		    node.setParameter("headerTitle39", "");
		    node.setParameter("headerTitle38", "");
		    node.setParameter("headerTitle36", "");
		    node.setParameter("headerTitle37", "");
		    node.setParameter("headerTitle34", "");
		    node.setParameter("headerTitle35", "");
		    node.setParameter("headerTitle32", "");
		    node.setParameter("tableWithHeader", true);
		    node.setParameter("headerTitle33", "");
		    node.setParameter("headerTitle30", "");
		    node.setParameter("headerTitle31", "");
		    node.setParameter("headerAlignment", "CENTER");
		    node.setParameter("tableStyle", "ListeclaireAccent1");
		    node.setParameter("headerTitle28", "");
		    node.setParameter("headerTitle27", "");
		    node.setParameter("headerTitle29", "");
		    node.setParameter("headerTitle23", "");
		    node.setParameter("headerTitle24", "");
		    node.setParameter("headerTitle25", "");
		    node.setParameter("headerTitle26", "");
		    node.setParameter("headerTitle20", "");
		    node.setParameter("horizontal", true);
		    node.setParameter("headerTitle21", "");
		    node.setParameter("headerTitle22", "");
		    node.setParameter("headerTitle19", "");
		    node.setParameter("headerTitle18", "");
		    node.setParameter("headerTitle17", "");
		    node.setParameter("headerTitle16", "");
		    node.setParameter("headerTitle10", "");
		    node.setParameter("headerTitle11", "");
		    node.setParameter("headerTitle14", "");
		    node.setParameter("headerTitle15", "");
		    node.setParameter("headerTitle0", "Name");
		    node.setParameter("headerTitle12", "");
		    node.setParameter("headerTitle1", "Description");
		    node.setParameter("headerTitle13", "");
		    node.setParameter("headerTitle2", "");
		    node.setParameter("headerTitle3", "");
		    node.setParameter("headerTitle4", "");
		    node.setParameter("headerTitle5", "");
		    node.setParameter("headerTitle6", "");
		    node.setParameter("headerTitle7", "");
		    node.setParameter("headerTitle8", "");
		    node.setParameter("headerTitle9", "");
		    node.setParameter("headerTitle49", "");
		    node.setParameter("nbLines", 2);
		    node.setParameter("caption", "Literals of Enumeration \"$Name\"");
		    node.setParameter("headerTitle40", "");
		    node.setParameter("tableAlignment", "BOTH");
		    node.setParameter("headerTitle42", "");
		    node.setParameter("headerTitle41", "");
		    node.setParameter("headerTitle44", "");
		    node.setParameter("headerTitle43", "");
		    node.setParameter("headerTitle46", "");
		    node.setParameter("headerTitle45", "");
		    node.setParameter("headerTitle48", "");
		    node.setParameter("headerTitle47", "");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				// Rows are produced by the child navigation while the table is open; calling them
				// after endProduction would place the cells outside the table.
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m5_3_1
			m5_3_1 (element,index,total,context);
				
			//End of 5_3
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Navigates from an enumeration to its literals via the Value relation, unsorted; each literal
	 * becomes one table row. An enumeration with no literals leaves only the header.
	 */
	private void m5_3_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IEnumeration.class);
		    node.setOutputMetaclass(IEnumerationLiteral.class);
		    node.setParameter("sort", false);
		    node.setParameter("outputStereotype","None");
		    node.setParameter("relation", "Value");
		    node.setParameter("sequenceMode", true);
		    node.setParameter("inputStereotype","None");			
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					// The two cells of a row share one pushed context and the same index; the name
					// cell must run before the description cell because columnIndex 0 and 1 are
					// filled in call order within the row.
					context.addContext(new IterationContext ((IElement)res.get(i)));
					IElement child = ((IElement)res.get(i));
					m5_3_1_1(child,i,res.size(),context);
				m5_3_1_2(child,i,res.size(),context);
					context.removeContext();
			}
				
			//End of 5_3_1
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * First cell of a literal row, in column 0, holding the literal name.
	 */
	private void m5_3_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
		    node.setParameter("insertionEnabled", true);
		    node.setParameter("alignment", "LEFT");
		    node.setParameter("text", "$Name");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("columnIndex", 0);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 5_3_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * [literalDesc] 
	 *
	 */
	private void m5_3_1_2(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
		    node.setParameter("insertionEnabled", true);
		    node.setParameter("alignment", "BOTH");
		    node.setParameter("text", "");
		    node.setParameter("paragraphStyle", "Normal");
		    node.setParameter("characterStyle", "None");
		    node.setParameter("columnIndex", 1);			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			//m5_3_1_2_1
			m5_3_1_2_1 (element,index,total,context);
				
			//End of 5_3_1_2
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_2","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Looks up description notes on the literal; several matching notes all write into the same
	 * cell, one after another.
	 */
	private void m5_3_1_2_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
		    node.setInputMetaclass(IModelElement.class);
		    node.setOutputMetaclass(INote.class);
		    node.setParameter("noteName", "description");
		    node.setParameter("sort", false);
		    node.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();			
			AbstractList res = nodeBehavior.navigate(node,element, index, total, context);
			filterNodoc(res);
			for (int i =0; i<res.size(); i++){
					context.addContext(new IterationContext ((IElement)res.get(i)));				
					m5_3_1_2_1_1(((IElement)res.get(i)),i,res.size(),context);
					context.removeContext();
			}
				
			//End of 5_3_1_2_1
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_2_1","ClassReference",e.getLocalizedMessage());
		}		
	}
	/**
	 * Writes the note content as character text inside the enclosing cell, with no paragraph of
	 * its own.
	 */
	private void m5_3_1_2_1_1(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{						
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
		    node.setParameter("text", "$Content");
		    node.setParameter("characterStyle", "None");			
		    IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(node,element,index,total,context);
			
			    //no children				
				
				//End of 5_3_1_2_1_1
			if(nodeBehavior.endProduction(node,context))
					activationContext.incrementProductionCount();			
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_2_1_1","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	/**
	 * Delegates to m6_1 with the unchanged element, index and total.
	 */
	private void m6(IElement element,int index, int total , IterationContext context) throws TemplateNodeException {		
		try{			
			
			
				//m6_1
				m6_1(element,index,total,context);
				
			//End of 6
		}catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6","ClassReference",e.getLocalizedMessage());
		}		
	}
 	
	

	/**
	 * Template node producing the attributes table.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		// Every node method follows the same shape: build a NodeInstance, set its parameters,
		// fetch the behavior from its node type, then run it. The node type class string decides
		// which behavior is returned, so the cast further down must match that type.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			// The TableType node is followed by the production behavior cast further down.
			// Changing this type string to a navigation type would make that cast throw, and the
			// failure would be reported under node "6_1".
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);

			// Only headerTitle0 and headerTitle1 carry text. They match nbLines = 2 and the two
			// cells written per row at column indexes 0 and 1. The other header titles up to
			// headerTitle49 are set to empty strings.
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle0", "Name");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Description");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// This must agree with the number of cells each row produces. m6_1_1_1 and m6_1_1_2
			// fill columns 0 and 1.
			node.setParameter("nbLines", 2);
			// $Class and $Name are placeholders resolved by the engine against the element in the
			// current context. The escaped quotes put the class name in quotes inside the caption.
			node.setParameter("caption", "Attributes of $Class \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Create the attribute rows

			this.m6_1_1(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so the node id it
			// carries still points at the innermost node that failed.
			throw te;
		} catch (Exception e) {
			// The original exception is logged only at debug level. The wrapped exception keeps
			// only its localized message, not the cause.
			this.logger.debug(e);
			// Any other exception is wrapped with this node's id "6_1". The ids follow the method
			// names, so a reported id leads straight to the method that threw.
			throw new TemplateNodeException("6_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the attributes of the class.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		// Rows are written between the table's beginProduction and endProduction, because this
		// method is called from m6_1 in that window.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// The input metaclass is IGeneralClass and the output metaclass is IAttribute, with
			// relation "Part". This lists the attributes owned by the class.
			node.setInputMetaclass(IGeneralClass.class);
			node.setOutputMetaclass(IAttribute.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Part");
			// sequenceMode is set to true here, as on every navigation node in this class.
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// Create the name cell

				this.m6_1_1_1(list.get(outputCountTemp), outputCountTemp,
						list.size(), it);

				// Create the description cell

				this.m6_1_1_2(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			// This rethrow keeps the inner node's id, as in m6_1.
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node producing the name cell of an attribute row.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		// This cell's content is the five character nodes below. They are written in order: name,
		// " : ", multiplicity, a space, then the type names. Reordering the calls reorders the
		// text in the cell.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);

			// insertionEnabled is true for the name cell but false for the description cell in
			// m6_1_1_2.
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// columnIndex 0 puts this cell under the "Name" header.
			node.setParameter("columnIndex", 0);

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Name text

			this.m6_1_1_1_1(in, outputCount, inputCount, it);

			// Separator text

			this.m6_1_1_1_2(in, outputCount, inputCount, it);

			// Multiplicity text

			this.m6_1_1_1_3(in, outputCount, inputCount, it);

			// Space text

			this.m6_1_1_1_4(in, outputCount, inputCount, it);

			// Type names

			this.m6_1_1_1_5(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the element name.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// $Name resolves against the attribute, because m6_1_1 pushed the attribute's context
			// before calling this node.
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the " : " separator.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_2(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// The separator is a literal with surrounding spaces. With the other nodes a cell
			// reads, for example, "size : [0..1] Integer".
			node.setParameter("text", " : ");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_2", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the multiplicity.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_3(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// Both bounds are placeholders inside fixed brackets and "..". A minimum of 1 and a
			// maximum of * produce "[1..*]".
			node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_3", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing a space.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_4(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// This single space separates the multiplicity from the type names written by
			// m6_1_1_1_5.
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_4", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the types of the attribute.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_5(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		// The navigation runs from IAttribute to IGeneralClass through relation "Type", which is
		// the reverse of m6_1_1. When the list is empty after filtering, nothing follows the
		// trailing space in the cell.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IAttribute.class);
			node.setOutputMetaclass(IGeneralClass.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// Type name text

				this.m6_1_1_1_5_1(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_5", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the type name.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_5_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// The text placeholder is the same as in m6_1_1_1_1, but here it resolves to the
			// type's name, because m6_1_1_1_5 pushed the type's context.
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_5_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node producing the description cell of an attribute row.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_2(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);

			// insertionEnabled is false here, unlike the name cell in m6_1_1_1.
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// columnIndex 1 puts this cell under the "Description" header.
			node.setParameter("columnIndex", 1);

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Description notes

			this.m6_1_1_2_1(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_2", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the "description" notes.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_2_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			// NoteNavigationType selects notes by the name given in noteName. Only notes named
			// "description" on the attribute are used.
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			// The input metaclass is IModelElement, which is broader than the IAttribute elements
			// this node receives from m6_1_1.
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// Note content paragraph

				this.m6_1_1_2_1_1(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the note content as a paragraph.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_2_1_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		// Each description note becomes its own paragraph inside the description cell.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// $Content resolves against the note pushed by m6_1_1_2_1.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// removeEmptyParagraph is false, so an empty note still produces a paragraph.
			node.setParameter("removeEmptyParagraph", false);

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node for the associations section.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m7(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		// This section holds a single table, built by m7_1.
		try {
			// Create the associations table

			this.m7_1(in, outputCount, inputCount, it);

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			// Failures not already wrapped are reported as node "7".
			throw new TemplateNodeException("7", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node producing the associations table.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m7_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			// The table setup matches m6_1 except for the caption: two columns titled "Name" and
			// "Description", with nbLines 2.
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);

			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle0", "Name");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Description");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// This keeps the table at two columns, matching the two cells written per row by
			// m7_1_1.
			node.setParameter("nbLines", 2);
			node.setParameter("caption", "Associations of $Class \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Create the association rows

			this.m7_1_1(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the association ends of the class.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m7_1_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// This uses the same "Part" relation as m6_1_1, but the output metaclass is
			// IAssociationEnd. The output metaclass is what separates association ends from
			// attributes.
			node.setInputMetaclass(IGeneralClass.class);
			node.setOutputMetaclass(IAssociationEnd.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Part");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// First cell of the association row

				this.m7_1_1_1(list.get(outputCountTemp), outputCountTemp,
						list.size(), it);

				// Second cell of the association row

				this.m7_1_1_2(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			// This rethrow keeps the inner node's id, as in the other nodes.
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

    

    /**

     * NODE

     * node: Current template node (table cell)

     */

    private void m7_1_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Fills one left-aligned table cell, column 0, for the current association end. All child
        // content is written between beginProduction and endProduction, so every child call must
        // stay inside this pair.
        try{

            NodeInstance table_cell_1 = new NodeInstance();

            table_cell_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            table_cell_1.setContext(activationContext);

            table_cell_1.setParameter("insertionEnabled",Boolean.valueOf(true));

            table_cell_1.setParameter("alignment","LEFT");

            table_cell_1.setParameter("text","");

            table_cell_1.setParameter("paragraphStyle","Normal");

            table_cell_1.setParameter("characterStyle","None");

            table_cell_1.setParameter("columnIndex",Integer.valueOf(0));

            /* Node behavior construction*/

            IProductionBehavior table_cell_1_NodeBehavior = (IProductionBehavior) table_cell_1.getNodeType().getNodeBehavior();

            /* Node execution */

            table_cell_1_NodeBehavior.beginProduction(table_cell_1, source, currentIndex, mainActivationElementCount, iterationContext);



                // The eight children run in a fixed order inside one cell, between beginProduction
                // and endProduction. For an association end the cell reads as: related association
                // name, "->", end name, " : ", multiplicity, a space, the qualifier list, then the
                // opposite ends. Reordering these calls reorders the text in the cell.
                m7_1_1_1_1(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_2(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_3(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_4(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_5(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_6(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_8(source, currentIndex,mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(table_cell_1_NodeBehavior.endProduction(table_cell_1, iterationContext))

            {

                // The production count rises only when endProduction returns true, so a cell the
                // behavior reports as not produced is not counted.
                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            // A TemplateNodeException from a child is rethrown unchanged, so the id it carries
            // names the deepest failing node, not this cell.
            throw tne;

        }

        catch(Exception e)

        {

            // Any other failure is logged at debug level only and then wrapped with this node's id
            // "7_1_1_1". Keep the id equal to the method suffix so failures can be traced back to
            // this node.
            logger.debug(e);

            // Only the localized message of the cause is passed on. Its stack trace is kept only
            // in the debug log.
            throw new TemplateNodeException("7_1_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the related association)

     */

    private void m7_1_1_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from the association end (input metaclass IAssociationEnd) to its owning
        // association (IAssociation) through the "Related" relation. The results are unsorted, and
        // every result is handled in turn.
        try{

            NodeInstance fixed_navigation_2 = new NodeInstance();

            fixed_navigation_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_2.setContext(activationContext);

            // The input metaclass must match the element type that reaches this node. The source
            // here is the same association end that the cell received.
            fixed_navigation_2.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_2.setOutputMetaclass(IAssociation.class);

            fixed_navigation_2.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_2.setParameter("outputStereotype","None");

            fixed_navigation_2.setParameter("relation","Related");

            // sequenceMode is set to true here and on every other navigation in this class.
            fixed_navigation_2.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_2.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_2_NodeBehavior = (INavigationBehavior) fixed_navigation_2.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_2_targetElements = fixed_navigation_2_NodeBehavior.navigate(fixed_navigation_2, source, currentIndex,mainActivationElementCount, iterationContext);

            // The navigated list is passed through filterNodoc before the loop, so the loop bound,
            // each element's index and the count given to the child are all taken from the
            // filtered list. If nothing is left, the loop body never runs and this node writes
            // nothing.
            filterNodoc(fixed_navigation_2_targetElements);

            /* Main activations */

            for(int fixed_navigation_2_mainActivationIndex = 0; fixed_navigation_2_mainActivationIndex < fixed_navigation_2_targetElements.size() ; fixed_navigation_2_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_2_targetElements.get(fixed_navigation_2_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_1_1((IElement)fixed_navigation_2_targetElements.get(fixed_navigation_2_mainActivationIndex), fixed_navigation_2_mainActivationIndex,fixed_navigation_2_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Writes the current element's name. Here the source is the element produced by the
        // enclosing navigation, so "$Name" is the association's name, not the end's name.
        try{

            NodeInstance fixed_column_6 = new NodeInstance();

            fixed_column_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_6.setContext(activationContext);

            fixed_column_6.setParameter("text","$Name");

            fixed_column_6.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_6_NodeBehavior = (IProductionBehavior) fixed_column_6.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_6_NodeBehavior.beginProduction(fixed_column_6, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_6_NodeBehavior.endProduction(fixed_column_6, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_2(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_7 = new NodeInstance();

            fixed_column_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_7.setContext(activationContext);

            // Plain text between the association name and the end name. Because it sits outside
            // the navigation loop, it is written even when no association was found.
            fixed_column_7.setParameter("text","->");

            fixed_column_7.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_7_NodeBehavior = (IProductionBehavior) fixed_column_7.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_7_NodeBehavior.beginProduction(fixed_column_7, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_7_NodeBehavior.endProduction(fixed_column_7, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_2", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_3(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_8 = new NodeInstance();

            fixed_column_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_8.setContext(activationContext);

            // This node runs on the cell's own source, so "$Name" here is the association end's
            // name.
            fixed_column_8.setParameter("text","$Name");

            fixed_column_8.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_8_NodeBehavior = (IProductionBehavior) fixed_column_8.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_8_NodeBehavior.beginProduction(fixed_column_8, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_8_NodeBehavior.endProduction(fixed_column_8, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_3", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_4(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_9 = new NodeInstance();

            fixed_column_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_9.setContext(activationContext);

            // Separator before the multiplicity. It is written even if the end has no name.
            fixed_column_9.setParameter("text"," : ");

            fixed_column_9.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_9_NodeBehavior = (IProductionBehavior) fixed_column_9.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_9_NodeBehavior.beginProduction(fixed_column_9, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_9_NodeBehavior.endProduction(fixed_column_9, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_4", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_5(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_10 = new NodeInstance();

            fixed_column_10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_10.setContext(activationContext);

            // Prints the multiplicity as lower and upper bound in brackets, for example [0..*]
            // when the minimum is 0 and the maximum is *.
            fixed_column_10.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");

            fixed_column_10.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_10_NodeBehavior = (IProductionBehavior) fixed_column_10.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_10_NodeBehavior.beginProduction(fixed_column_10, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_10_NodeBehavior.endProduction(fixed_column_10, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_5", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_6(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_11 = new NodeInstance();

            fixed_column_11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_11.setContext(activationContext);

            // A single space that separates the multiplicity from the qualifier list that follows.
            fixed_column_11.setParameter("text"," ");

            fixed_column_11.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_11_NodeBehavior = (IProductionBehavior) fixed_column_11.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_11_NodeBehavior.beginProduction(fixed_column_11, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_11_NodeBehavior.endProduction(fixed_column_11, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_6", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the qualifiers)

     */

    private void m7_1_1_1_7(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from the association end to its qualifier attributes (IAttribute). Each
        // qualifier gets its own activation of the comma-separated list, with its index and the
        // total count.
        try{

            NodeInstance fixed_navigation_3 = new NodeInstance();

            fixed_navigation_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_3.setContext(activationContext);

            fixed_navigation_3.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_3.setOutputMetaclass(IAttribute.class);

            fixed_navigation_3.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_3.setParameter("outputStereotype","None");

            fixed_navigation_3.setParameter("relation","Qualifier");

            fixed_navigation_3.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_3.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_3_NodeBehavior = (INavigationBehavior) fixed_navigation_3.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_3_targetElements = fixed_navigation_3_NodeBehavior.navigate(fixed_navigation_3, source, currentIndex,mainActivationElementCount, iterationContext);

            filterNodoc(fixed_navigation_3_targetElements);

            /* Main activations */

            for(int fixed_navigation_3_mainActivationIndex = 0; fixed_navigation_3_mainActivationIndex < fixed_navigation_3_targetElements.size() ; fixed_navigation_3_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_3_targetElements.get(fixed_navigation_3_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_7_1((IElement)fixed_navigation_3_targetElements.get(fixed_navigation_3_mainActivationIndex), fixed_navigation_3_mainActivationIndex,fixed_navigation_3_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (separated list)

     */

    private void m7_1_1_1_7_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // One list item per qualifier, built from "(", "," and ")". Index and count come from the
        // qualifier loop, so the list node can place the start, inner and end separators. For
        // example, with two qualifiers this gives a shape like (a : [1..1] T,b : [1..1] U).
        try{

            NodeInstance list_12 = new NodeInstance();

            list_12.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            list_12.setContext(activationContext);

            list_12.setParameter("text","");

            list_12.setParameter("startSeparator","(");

            list_12.setParameter("characterStyle","None");

            list_12.setParameter("separator",",");

            list_12.setParameter("endSeparator",")");

            /* Node behavior construction*/

            IProductionBehavior list_12_NodeBehavior = (IProductionBehavior) list_12.getNodeType().getNodeBehavior();

            /* Node execution */

            list_12_NodeBehavior.beginProduction(list_12, source, currentIndex, mainActivationElementCount, iterationContext);



                // The five item parts run in a fixed order: name, " : ", multiplicity, a space,
                // then the type. Reordering the calls reorders the text.
                m7_1_1_1_7_1_1(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_2(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_3(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_4(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_5(source, currentIndex,mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(list_12_NodeBehavior.endProduction(list_12, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // The source is the qualifier attribute, so "$Name" is the qualifier's name.
        try{

            NodeInstance fixed_column_13 = new NodeInstance();

            fixed_column_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_13.setContext(activationContext);

            fixed_column_13.setParameter("text","$Name");

            fixed_column_13.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_13_NodeBehavior = (IProductionBehavior) fixed_column_13.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_13_NodeBehavior.beginProduction(fixed_column_13, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_13_NodeBehavior.endProduction(fixed_column_13, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_2(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_14 = new NodeInstance();

            fixed_column_14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_14.setContext(activationContext);

            fixed_column_14.setParameter("text"," : ");

            fixed_column_14.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_14_NodeBehavior = (IProductionBehavior) fixed_column_14.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_14_NodeBehavior.beginProduction(fixed_column_14, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_14_NodeBehavior.endProduction(fixed_column_14, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_2", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_3(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_15 = new NodeInstance();

            fixed_column_15.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_15.setContext(activationContext);

            // The multiplicity of the qualifier attribute, not of the association end.
            fixed_column_15.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");

            fixed_column_15.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_15_NodeBehavior = (IProductionBehavior) fixed_column_15.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_15_NodeBehavior.beginProduction(fixed_column_15, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_15_NodeBehavior.endProduction(fixed_column_15, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_3", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_4(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_16 = new NodeInstance();

            fixed_column_16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_16.setContext(activationContext);

            fixed_column_16.setParameter("text"," ");

            fixed_column_16.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_16_NodeBehavior = (IProductionBehavior) fixed_column_16.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_16_NodeBehavior.beginProduction(fixed_column_16, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_16_NodeBehavior.endProduction(fixed_column_16, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_4", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the qualifier type)

     */

    private void m7_1_1_1_7_1_5(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from the qualifier attribute to its type through the "Type" relation, with
        // output IGeneralClass. A qualifier whose type is not reached this way has its type part
        // left empty.
        try{

            NodeInstance fixed_navigation_17 = new NodeInstance();

            fixed_navigation_17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_17.setContext(activationContext);

            fixed_navigation_17.setInputMetaclass(IAttribute.class);

            fixed_navigation_17.setOutputMetaclass(IGeneralClass.class);

            fixed_navigation_17.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_17.setParameter("outputStereotype","None");

            fixed_navigation_17.setParameter("relation","Type");

            fixed_navigation_17.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_17.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_17_NodeBehavior = (INavigationBehavior) fixed_navigation_17.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_17_targetElements = fixed_navigation_17_NodeBehavior.navigate(fixed_navigation_17, source, currentIndex,mainActivationElementCount, iterationContext);

            filterNodoc(fixed_navigation_17_targetElements);

            /* Main activations */

            for(int fixed_navigation_17_mainActivationIndex = 0; fixed_navigation_17_mainActivationIndex < fixed_navigation_17_targetElements.size() ; fixed_navigation_17_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_17_targetElements.get(fixed_navigation_17_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_7_1_5_1((IElement)fixed_navigation_17_targetElements.get(fixed_navigation_17_mainActivationIndex), fixed_navigation_17_mainActivationIndex,fixed_navigation_17_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_5", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_5_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // The source is the qualifier's type, so "$Name" prints the type's name.
        try{

            NodeInstance fixed_column_18 = new NodeInstance();

            fixed_column_18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_18.setContext(activationContext);

            fixed_column_18.setParameter("text","$Name");

            fixed_column_18.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_18_NodeBehavior = (IProductionBehavior) fixed_column_18.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_18_NodeBehavior.beginProduction(fixed_column_18, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_18_NodeBehavior.endProduction(fixed_column_18, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_5_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the opposite association ends)

     */

    private void m7_1_1_1_8(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Lists the association ends opposite the current end. With isNavigable set to false this
        // is a different navigation node type from the others and takes no relation or stereotype
        // parameters.
        try{

            NodeInstance fixed_navigation_19 = new NodeInstance();

            fixed_navigation_19.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");

            fixed_navigation_19.setContext(activationContext);

            fixed_navigation_19.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_19.setOutputMetaclass(IAssociationEnd.class);

            fixed_navigation_19.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_19.setParameter("isNavigable",Boolean.valueOf(false));

            fixed_navigation_19.setParameter("sequenceMode",Boolean.valueOf(true));

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_19_NodeBehavior = (INavigationBehavior) fixed_navigation_19.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_19_targetElements = fixed_navigation_19_NodeBehavior.navigate(fixed_navigation_19, source, currentIndex,mainActivationElementCount, iterationContext);

            filterNodoc(fixed_navigation_19_targetElements);

            /* Main activations */

            for(int fixed_navigation_19_mainActivationIndex = 0; fixed_navigation_19_mainActivationIndex < fixed_navigation_19_targetElements.size() ; fixed_navigation_19_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_19_targetElements.get(fixed_navigation_19_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_8_1((IElement)fixed_navigation_19_targetElements.get(fixed_navigation_19_mainActivationIndex), fixed_navigation_19_mainActivationIndex,fixed_navigation_19_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_8", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (separated list)

     */

    private void m7_1_1_1_8_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // The opposite ends are joined by " ; " with no opening or closing text. With a single
        // opposite end, no separator appears.
        try{

            NodeInstance list_20 = new NodeInstance();

            list_20.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            list_20.setContext(activationContext);

            list_20.setParameter("text","");

            list_20.setParameter("startSeparator","");

            list_20.setParameter("characterStyle","None");

            list_20.setParameter("separator"," ; ");

            list_20.setParameter("endSeparator","");

            /* Node behavior construction*/

            IProductionBehavior list_20_NodeBehavior = (IProductionBehavior) list_20.getNodeType().getNodeBehavior();

            /* Node execution */

            list_20_NodeBehavior.beginProduction(list_20, source, currentIndex, mainActivationElementCount, iterationContext);



                // This is the only child. It prints the owner classifier of each opposite end.
                m7_1_1_1_8_1_1(source, currentIndex,mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(list_20_NodeBehavior.endProduction(list_20, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_8_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the owner classifier)

     */

    private void m7_1_1_1_8_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from an opposite association end to its owner (IClassifier) through the
        // "Owner" relation. The loop runs once for each owner that remains after filterNodoc.
        try{

            NodeInstance fixed_navigation_21 = new NodeInstance();

            fixed_navigation_21.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_21.setContext(activationContext);

            fixed_navigation_21.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_21.setOutputMetaclass(IClassifier.class);

            fixed_navigation_21.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_21.setParameter("outputStereotype","None");

            fixed_navigation_21.setParameter("relation","Owner");

            fixed_navigation_21.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_21.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_21_NodeBehavior = (INavigationBehavior) fixed_navigation_21.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_21_targetElements = fixed_navigation_21_NodeBehavior.navigate(fixed_navigation_21, source, currentIndex,mainActivationElementCount, iterationContext);

            // Owners removed by filterNodoc produce no output, and the index and count passed on
            // count only the owners that remain.
            filterNodoc(fixed_navigation_21_targetElements);

            /* Main activations */

            for(int fixed_navigation_21_mainActivationIndex = 0; fixed_navigation_21_mainActivationIndex < fixed_navigation_21_targetElements.size() ; fixed_navigation_21_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_21_targetElements.get(fixed_navigation_21_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_8_1_1_1((IElement)fixed_navigation_21_targetElements.get(fixed_navigation_21_mainActivationIndex), fixed_navigation_21_mainActivationIndex,fixed_navigation_21_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_8_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /*begin_user_modifications_secure_area*/

    

    // Produces a reference to the current element. The "$Name" text is passed as is and this class
    // does no substitution on it.
    private void m7_1_1_1_8_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            // The production count grows only when endProduction returns true, so a node that ends
            // without output is not counted.
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_1_8_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Produces one table cell at columnIndex 1, counting from zero as the cell in m8_1_1_1 uses 0.
    // The three children run between beginProduction and endProduction so their output lands
    // inside this cell.
    private void m7_1_1_2(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "BOTH");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            // The order of these calls is the order of the cell content. Related associations come
            // first, then qualifiers, then the element's own description notes. Reordering the
            // calls reorders the document.
            m7_1_1_2_1(element, index, count, context);
            m7_1_1_2_2(element, index, count, context);
            m7_1_1_2_3(element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Navigates from an association end to its related associations and produces each one's
    // description notes.
    private void m7_1_1_2_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Related");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Filtering happens before the loop, so index and count seen by children refer to the
            // filtered list. For example, if 3 elements are navigated and 1 is filtered out,
            // children get count 2 and indexes 0 and 1.
            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            // collection.size() is read on every pass. The list must therefore not change size
            // inside the loop, or items are skipped or the index runs past the end.
            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                // Each item is pushed as the current iteration context before its child runs, and
                // popped after. This keeps the context stack at the same depth for the next item.
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_1_1(collection.get(counter1), counter1, collection.size(), context);

                // This pop is reached only when the child returns normally. On an exception the
                // pushed context is not removed here.
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Navigates from a model element to its notes named "description" and emits one paragraph per
    // note.
    private void m7_1_1_2_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_1_1_1(collection.get(counter1), counter1, collection.
                        size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Emits one paragraph from the current note's "$Content". Because removeEmptyParagraph is
    // false, an empty note is not asked to be dropped.
    private void m7_1_1_2_1_1_1(IElement element, int index, int count,
            IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Same pattern as m7_1_1_2_1, but follows the "Qualifier" relation from the association end to
    // attributes, then produces their description notes.
    private void m7_1_1_2_2(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAttribute.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Qualifier");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_2_1(collection.get(counter1), counter1, collection.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Description notes of one qualifier attribute, one paragraph each via m7_1_1_2_2_1_1.
    private void m7_1_1_2_2_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_2_1_1(collection.get(counter1), counter1, collection.size(),
                        context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    private void m7_1_1_2_2_1_1(IElement element, int index, int count,
            IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_2_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Description notes of the cell's own element, read directly rather than through a relation.
    private void m7_1_1_2_3(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_3_1(collection.get(counter1), counter1, collection.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_3", "ClassReference", ex.getLocalizedMessage());
        }
    }

    private void m7_1_1_2_3_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Entry for the operations table. It only adds the node id "8" to errors not already reported
    // as TemplateNodeException.
    private void m8(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            m8_1(element, index, count, context);
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("8", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Builds the operations table. Only headerTitle0 and headerTitle1 are non-empty ("Name",
    // "Description"), so two header titles are set. All others, up to headerTitle49, are blank.
    private void m8_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle33", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            // The caption is passed with its placeholders unexpanded. The escaped quotes put the
            // element name in quotes in the text.
            nodeInstance.setParameter("caption", "Operations of $Class \"$Name\"");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("tableAlignment", "BOTH");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            // The rows are produced between beginProduction and endProduction of the table so they
            // nest inside it.
            m8_1_1(element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Navigates the "Part" relation from a class to its operations, after the nodoc filter. Each
    // remaining operation produces one row's content.
    private void m8_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IGeneralClass.class);
            nodeInstance.setOutputMetaclass(IOperation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Part");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                {
                    // The same element, index and count go to both calls, so the cells of one row
                    // describe the same operation under a single pushed context.
                    IElement elem = collection.get(counter1);
                    // The column 0 cell comes first, then m8_1_1_2. Swapping the calls changes the
                    // production order within the row.
                    m8_1_1_1(elem, counter1, collection.size(), context);
                    m8_1_1_2(elem, counter1, collection.size(), context);
                }
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Column 0 cell for one operation, left-aligned, with insertionEnabled true unlike the cell in
    // m7_1_1_2. Its six children run in order between beginProduction and endProduction and fill
    // this cell in that order.
    private void m8_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            m8_1_1_1_1(element, index, count, context);
            m8_1_1_1_2(element, index, count, context);
            m8_1_1_1_3(element, index, count, context);
            m8_1_1_1_4(element, index, count, context);
            m8_1_1_1_5(element, index, count, context);
            m8_1_1_1_6(element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Follows the "Return" relation from an operation to its parameter entries. Each one left
    // after filtering is produced under its own iteration context.
    private void m8_1_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Return");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m8_1_1_1_1_1(collection.get(counter1), counter1, collection.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }



    /**
     * Navigates from a parameter to its type, through the "Type" relation, and writes each
     * resulting class as its name followed by a space. If the navigation returns nothing, nothing
     * is written.
     */
    private void m8_1_1_1_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IParameter.class);
            navigationNode101.setOutputMetaclass(IGeneralClass.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            navigationNode101.setParameter("relation", "Type");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            // The list is filtered in place before the loop. The loop bound and the total passed
            // to children are read afterwards, so they count only the elements that remain.
            this.filterNodoc(sourceModelElements101);
            
            // The loop re-reads size() on every pass. Children therefore receive a zero-based
            // index i and a total equal to the filtered count, for example 0, 1, 2 with a total of
            // 3.
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                // Pushes one iteration context per element, and removeContext below pops it after
                // the children. Children see the current element as their context, so every push
                // must be matched by exactly one pop in the same pass.
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                            
                IElement source101 = sourceModelElements101.get(i);
            
            
                // The name must be written before the separating space. Swapping these two calls
                // would put the space in front of each type name.
                m8_1_1_1_1_1_1(source101, i, sourceModelElements101.size(), context);
                m8_1_1_1_1_1_2(source101, i, sourceModelElements101.size(), context);
            
            // Pops the context pushed at the top of this pass. This only runs if both children
            // returned normally.
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // The original exception goes only to the debug log. The rethrown
            // TemplateNodeException carries just its localized message, which may be null.
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the "$Name" text for the current type element in the "Policepardfaut" character
     * style.
     */
    private void m8_1_1_1_1_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Name");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            // beginProduction and endProduction bracket this node's output. Nested nodes must be
            // called between the two, as in the list, paragraph and cell methods.
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            // The production count grows only when endProduction reports that something was
            // produced. A node that yields nothing leaves the count unchanged.
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes a single space after each type name, with no character style.
     */
    private void m8_1_1_1_1_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", " ");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes "$Name" for the father element and marks this node as a bookmark. It is the only node
     * here with setBookmark(true).
     */
    private void m8_1_1_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            productionNode101.setBookmark(true);
            
            // Parameters
            productionNode101.setParameter("text", "$Name");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes a single space with no style.
     */
    private void m8_1_1_1_3(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", " ");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the opening parenthesis of the parameter list. The closing one comes from m8_1_1_1_6.
     */
    private void m8_1_1_1_4(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "(");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates from an operation to its parameters through the "IO" relation, unsorted, and
     * writes one list entry per parameter. With no parameters, nothing appears between the
     * parentheses.
     */
    private void m8_1_1_1_5(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IOperation.class);
            navigationNode101.setOutputMetaclass(IParameter.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            // The relation name is passed as a plain string and must match a relation the
            // navigation node type recognises.
            navigationNode101.setParameter("relation", "IO");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                
            
                // The index and total passed here are what the comma-separated list node receives
                // for each parameter.
                m8_1_1_1_5_1(sourceModelElements101.get(i), i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * One comma-separated list item per parameter. The separator is ",", and the start and end
     * separators are empty. The three children below write passing mode, name and type, all inside
     * this item.
     */
    private void m8_1_1_1_5_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("startSeparator", "");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            productionNode101.setParameter("separator", ",");
            productionNode101.setParameter("endSeparator", "");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            // The children get this method's own father, iteration and total, not a newly
            // navigated element, so all three refer to the same parameter.
            this.m8_1_1_1_5_1_1(father, iteration, total, context);
            
            this.m8_1_1_1_5_1_2(father, iteration, total, context);
            
            // Navigating to the type must come last, so that the type follows the passing mode and
            // the name within the item.
            this.m8_1_1_1_5_1_3(father, iteration, total, context);
            
                
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the parameter's passing mode in the "Emphaseple" style. The trailing space inside the
     * text separates it from the name.
     */
    private void m8_1_1_1_5_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$ParameterPassing ");
            productionNode101.setParameter("characterStyle", "Emphaseple");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the parameter name. The trailing space inside the text separates it from the type
     * that follows.
     */
    private void m8_1_1_1_5_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Name ");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates from a parameter to its type, like m8_1_1_1_1_1, but writes only the type name
     * with no trailing space.
     */
    private void m8_1_1_1_5_1_3(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IParameter.class);
            navigationNode101.setOutputMetaclass(IGeneralClass.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            navigationNode101.setParameter("relation", "Type");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                            
            
                m8_1_1_1_5_1_3_1(sourceModelElements101.get(i), i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the type name inside the parameter list item.
     */
    private void m8_1_1_1_5_1_3_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Name");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Closes the parameter list opened by m8_1_1_1_4.
     */
    private void m8_1_1_1_6(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", ")");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_6", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Produces the table cell at column index 1, left-aligned, in the "Normal" paragraph style. It
     * holds the description notes and the related diagrams, both nested between begin and end.
     */
    private void m8_1_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("insertionEnabled", true);
            productionNode101.setParameter("alignment", "LEFT");
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("paragraphStyle", "Normal");
            productionNode101.setParameter("characterStyle", "None");
            // The column index is passed as an int and selects the second column if the index is
            // zero-based.
            productionNode101.setParameter("columnIndex", 1);
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            // The description notes are written before the diagram entries, so the text comes
            // first in the cell.
            this.m8_1_1_2_1(father, iteration, total, context);
            
            this.m8_1_1_2_2(father, iteration, total, context);
            
                
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates to the notes named "description" on the element and writes the content of each. An
     * element with no such note adds nothing to the cell.
     */
    private void m8_1_1_2_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IModelElement.class);
            navigationNode101.setOutputMetaclass(INote.class);
            // The note name is matched as given, so a note with any other name is not followed.
            navigationNode101.setParameter("noteName", "description");
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("sequenceMode", true);
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                
            
                m8_1_1_2_1_1(sourceModelElements101.get(i), i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the "$Content" text of each description note with no character style.
     */
    private void m8_1_1_2_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Content");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Uses a finder node to collect the behavior diagrams reachable from an operation, unsorted,
     * and handles each one with two children in turn.
     */
    private void m8_1_1_2_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IOperation.class);
            navigationNode101.setOutputMetaclass(IBehaviorDiagram.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("parentFilterStereotype", "None");
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                            
                // The same element is passed to both children, so each diagram's paragraph and its
                // following output refer to one diagram.
                IElement source101 = sourceModelElements101.get(i);
            
            
                m8_1_1_2_2_1(source101, i, sourceModelElements101.size(), context);
                this.m8_1_1_2_2_2(source101, i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Paragraph in the "Texte" style. removeEmptyParagraph is set, which allows the paragraph to
     * be dropped when nothing ends up inside it.
     */
    private void m8_1_1_2_2_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("paragraphStyle", "Texte");
            productionNode101.setParameter("characterStyle", "None");
            productionNode101.setParameter("removeEmptyParagraph", true);
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            // The "See Also:" list is nested in this paragraph, between begin and end, so its text
            // lands inside it.
            this.m8_1_1_2_2_1_1(father, iteration, total, context);
            
                
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_2_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Comma-separated list node whose start separator is "See Also:" in the "Emphaseple" style.
     * The separator and end separator are empty, so entries are joined with nothing between them.
     */
    private void m8_1_1_2_2_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("startSeparator", "See Also:");
            productionNode101.setParameter("characterStyle", "Emphaseple");
            productionNode101.setParameter("separator", "");
            productionNode101.setParameter("endSeparator", "");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

	// NavigateTo[( Node:8_1_1_2_2_2 , 1 , Target:8_1_1_2_2_2_1 , 1 )]
	private void m8_1_1_2_2_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nInst.setContext(activationContext);
			// An empty text means the paragraph itself adds no words; all its content comes from
			// the nested reference.
			nInst.setParameter("text", "");
			nInst.setParameter("paragraphStyle", "Texte");
			nInst.setParameter("characterStyle", "None");
			// removeEmptyParagraph is off, so this paragraph is written even when its text is
			// empty and the reference adds nothing.
			nInst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// The reference is produced between begin and end so that it lands inside this
			// paragraph.
			m8_1_1_2_2_2_1(currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			// TemplateNodeException is rethrown as is, so the id of the node that first failed is
			// kept and not replaced by this one.
			throw ex;
		}
		catch (Exception ex) {
			// Any other exception is logged at debug level and then wrapped with this node's id
			// and the template name, so callers see only TemplateNodeException.
			logger.debug(ex);
			// The id passed matches this method's name, which is how a failure is traced back to
			// its node.
			throw new TemplateNodeException("8_1_1_2_2_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m8_1_1_2_2_2_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			// "$Name" is a placeholder filled from the current element when produced, so each
			// reference shows the name of the element it was called with.
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// As with the other nodes, the count rises only when endProduction reports true.
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_1_2_2_2_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	// NavigateTo[( Node:9 , 1 , Target:9_1 , 1 )]
	private void m9(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// This node produces nothing itself; it only wraps the finder below so that a failure
			// in it is reported under node id "9".
			m9_1(currentElement, index, total, iterationContext);
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartFinder
	private void m9_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IBehaviorDiagram.class);
			// Sorting is off, so targets are visited in the order navigate returns them.
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("parentFilterStereotype", "None");
			nInst.setParameter("inputStereotype", "None");
			// The finder walks from an operation to behavior diagrams; each result gets its own
			// section below.
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			// The filter runs before the loop reads size(), so the loop bound and every index use
			// the same list; moving it into or after the loop would give children indices and
			// totals that disagree with what is produced.
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				// Every addContext is paired with a removeContext in the same pass, so the
				// iteration stack has the same depth after each target; if a child throws, the
				// removeContext is skipped and the exception leaves the method.
				iterationContext.addContext(new IterationContext(targets.get(i)));
				// The index and total passed down come from the list as it stands after
				// filterNodoc, so numbering in the children counts only the targets left in the
				// list, not what navigate first returned.
				m9_1_1(targets.get(i), i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	// NavigateTo[( Node:9_1_1 , 1 , Target:9_1_1_1 , 1 ), ( Node:9_1_1 , 2 , Target:9_1_1_2 , 1 ), ( Node:9_1_1 , 3 , Target:9_1_1_3 , 1 )]
	private void m9_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nInst.setContext(activationContext);
			// The section is bookmarked so that references elsewhere can point at it.
			nInst.setBookmark(true);
			nInst.setParameter("startOnNewPage", false);
			// The section title is the "$Name" placeholder, so each behavior diagram's section is
			// titled with its own name.
			nInst.setParameter("text", "$Name");
			// With removeEmptySection set, a section whose children produce nothing can be
			// dropped, and then endProduction decides whether it counts.
			nInst.setParameter("removeEmptySection", true);
			nInst.setParameter("sectionStyle", "Titre n+1");
			nInst.setParameter("numbering", true);
			nInst.setParameter("showIcon", false);
			nInst.setParameter("alternativeText", "");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// The children are called between beginProduction and endProduction so that whatever
			// they produce is nested inside this section.
			m9_1_1_1(currentElement, index, total, iterationContext);
			m9_1_1_2(currentElement, index, total, iterationContext);
			m9_1_1_3(currentElement, index, total, iterationContext);
			// The production count goes up only when endProduction returns true, so a section that
			// ends with nothing written is not counted.
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.diagrams.IBehaviorDiagram.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.common.IBehavior.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			// From each behavior diagram, "Origin" leads to the behaviors the loop below goes
			// through.
			nInst.setParameter("relation", "Origin");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				m9_1_1_1_1(targets.get(i), i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.common.IBehavior.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			// From each behavior, "OwnerOperation" leads to the operations that each get a "from"
			// paragraph.
			nInst.setParameter("relation", "OwnerOperation");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				m9_1_1_1_1_1(targets.get(i), i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	// NavigateTo[( Node:9_1_1_1_1_1 , 1 , Target:9_1_1_1_1_1_1 , 1 ), ( Node:9_1_1_1_1_1 , 2 , Target:9_1_1_1_1_1_2 , 1 ), ( Node:9_1_1_1_1_1 , 3 , Target:9_1_1_1_1_1_3 , 1 ), ( Node:9_1_1_1_1_1 , 4 , Target:9_1_1_1_1_1_4 , 1 ), ( Node:9_1_1_1_1_1 , 5 , Target:9_1_1_1_1_1_5 , 1 )]
	private void m9_1_1_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "from ");
			nInst.setParameter("paragraphStyle", "Texte");
			nInst.setParameter("characterStyle", "Emphaseple");
			// Kept false like the other paragraphs, so the "from " line is always emitted once
			// begun, even if no owner is found.
			nInst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// The five children run in a fixed order inside one paragraph that opens with "from ":
			// the behavior's name, " in ", then the owner's label and name as a class, an
			// interface or a data type. Reordering these calls changes the sentence.
			m9_1_1_1_1_1_1(currentElement, index, total, iterationContext);
			m9_1_1_1_1_1_2(currentElement, index, total, iterationContext);
			// Each of the three owner lookups below asks for a different output metaclass, so an
			// operation whose owner matches none of them adds no owner text after " in ".
			m9_1_1_1_1_1_3(currentElement, index, total, iterationContext);
			m9_1_1_1_1_1_4(currentElement, index, total, iterationContext);
			m9_1_1_1_1_1_5(currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			// The spaces around "in" separate the behavior's name from the owner label; they are
			// part of the text.
			nInst.setParameter("text", " in ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1_1_3(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IClass.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			// "Owner" of the operation, limited to classes; the interface and data-type branches
			// use the same relation with another output metaclass.
			nInst.setParameter("relation", "Owner");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				// The element is read once and kept in a local so both child calls get the same
				// target.
				IElement currentElement3 = targets.get(i);
				// The same target, index and total go to both children, so the "Class " text and
				// the reference name describe the same owner and appear in that order.
				m9_1_1_1_1_1_3_1(currentElement3, i, targets.size(), iterationContext);
				m9_1_1_1_1_1_3_2(currentElement3, i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_3", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_3_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "Class ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_3_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_3_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_3_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1_1_4(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			nInst.setParameter("relation", "Owner");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				IElement currentElement4 = targets.get(i);
				// Same pairing as the class branch: the "Interface " text comes first, then the
				// reference for the same owning interface.
				m9_1_1_1_1_1_4_1(currentElement4, i, targets.size(), iterationContext);
				m9_1_1_1_1_1_4_2(currentElement4, i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_4", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_4_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "Interface ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_4_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_4_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_4_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1_1_5(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IDataType.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			nInst.setParameter("relation", "Owner");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				IElement currentElement5 = targets.get(i);
				// The data-type branch writes "Class " as its label, the same text as the class
				// branch, before the owner's name.
				m9_1_1_1_1_1_5_1(currentElement5, i, targets.size(), iterationContext);
				m9_1_1_1_1_1_5_2(currentElement5, i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_5", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_5_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "Class ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_5_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_5_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_5_2", "ClassReference", ex.getLocalizedMessage());
		}
	}

    /**
     * This produces the diagram of the current target, captioned with the target's name.
     */
    private void m9_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            // The count is incremented only when endProduction returns true. An empty production
            // leaves the count unchanged.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            // A TemplateNodeException from a deeper node is rethrown unchanged. This keeps the
            // innermost node id instead of replacing it with this one.
            throw e;
        }
        catch (Exception e) {
            // Any other exception is logged at debug level with its stack. It is then wrapped with
            // this node's id, so the thrown exception carries only the localized message.
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    private void m9_1_1_3(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            // filterNodoc runs on the list before its size is read. Indexes and sizes passed to
            // children therefore count only the entries that remain.
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // The note is pushed as the current iteration context so that "$Content" in the
                // child paragraph resolves against it. It is popped once that paragraph is done.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // rg and the filtered size become the child's target_index and target_size, so
                // numbering restarts at 0 for each list.
                m9_1_1_3_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_3", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes one paragraph per description note. removeEmptyParagraph is false, so a note
     * with empty content still yields a paragraph.
     */
    private void m9_1_1_3_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_3_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This is a thin wrapper. It only gives failures in m10_1 that are not TemplateNodeExceptions
     * the node id "10".
     */
    private void m10(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            m10_1(maintarget, target_index, target_size, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * This navigates from the target to its owner through the "Owner" relation. It then writes one
     * "from ..." subtitle for each owner that is kept.
     */
    private void m10_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // The owner becomes the current context for the subtitle and its nested runs. It
                // is removed after them so that later siblings see the outer context again.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m10_1_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * The paragraph is opened before the character runs and closed after them. This places the
     * owner path and name inside the "from $Class " paragraph, and the trailing space in that text
     * separates it from the path.
     */
    private void m10_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "from $Class ");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            // These three calls must stay in this order: owner path, dot, class name. Reordering
            // them changes the printed qualified name.
            m10_1_1_1(maintarget, target_index, target_size, context);
            m10_1_1_2(maintarget, target_index, target_size, context);
            m10_1_1_3(maintarget, target_index, target_size, context);
            // The production count grows only when endProduction reports true, so a node that
            // produced nothing is not counted.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    // Walks up the owner chain recursively, writing each owner followed by a separator.
    private void m10_1_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // Each pushed IterationContext is popped at the end of the same iteration. This
                // keeps the nesting depth equal to the recursion depth on the normal path.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // The recursion must run before the dot and the name so that outer owners are
                // printed first. Moving it after them would reverse the path.
                m10_1_1_1(rgtarget, rg, outputList.size(), context);
                m10_1_1_1_2(rgtarget, rg, outputList.size(), context);
                m10_1_1_1_3(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This emits one "." for each owner that survives filterNodoc. A root element with no owner
     * therefore gets no leading dot.
     */
    private void m10_1_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m10_1_1_1_2_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the single "." separator in the same character style as the names, so the path
     * reads as one run of emphasis.
     */
    private void m10_1_1_1_2_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the name of the owner currently being iterated, after any dot written for its
     * own owner.
     */
    private void m10_1_1_1_3(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This is the same owner lookup as m10_1_1_2_1's caller chain uses, applied to the class
     * itself. It puts the dot between the owner path and the class name only when an owner exists.
     */
    private void m10_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m10_1_1_2_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the dot placed before the class name in m10_1_1. It runs once per owner entry
     * returned by m10_1_1_2.
     */
    private void m10_1_1_2_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the name of the element passed in, which is the owner element iterated by m10_1.
     */
    private void m10_1_1_3(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_3", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This is a thin wrapper. It only gives failures in m11_1 that are not TemplateNodeExceptions
     * the node id "11".
     */
    private void m11(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            m11_1(maintarget, target_index, target_size, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * This iterates the behaviors owned by a namespace target, in model order because sort is
     * false. The four child nodes run in sequence for each behavior.
     */
    private void m11_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(INameSpace.class);
            nodeInstance.setOutputMetaclass(IBehavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // These children run in this fixed order for each behavior, and all of them see
                // the same behavior as the current context.
                m11_1_1(rgtarget, rg, outputList.size(), context);
                m11_1_2(rgtarget, rg, outputList.size(), context);
                m11_1_3(rgtarget, rg, outputList.size(), context);
                m11_1_4(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This keeps only the entries that are activities, without sorting. Each kept activity gets a
     * heading followed by its description notes.
     */
    private void m11_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IActivity.class);
            nodeInstance.setOutputMetaclass(IActivity.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // The heading is written before the notes so that each activity's description
                // follows its own title.
                m11_1_1_1(rgtarget, rg, outputList.size(), context);
                m11_1_1_2(rgtarget, rg, outputList.size(), context);
                m11_1_1_3(rgtarget, rg, outputList.size(), context);
                m11_1_1_4(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * The name is wrapped in literal double quotes in the heading. For example, an activity named
     * Load prints as: Activity "Load".
     */
    private void m11_1_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "Activity \"$Name\"");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * Only notes named "description" are taken, in model order. Each one becomes a separate Normal
     * paragraph under the activity heading.
     */
    private void m11_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // The note is pushed as the current context so that "$Content" in m11_1_1_2_1
                // reads that note. It is popped after each note.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m11_1_1_2_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * removeEmptyParagraph is false, so an empty note still leaves a blank Normal paragraph.
     */
    private void m11_1_1_2_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }

    }
    

	/**
	 * Production node that writes an empty "Normal" paragraph.
	 */
	private void m11_1_1_3(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			// Kept false so that this paragraph with empty text is still emitted, which gives a
			// blank separator paragraph in the output.
			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			// The production count is increased only when endProduction reports that something was
			// appended, so a paragraph the behaviour drops is not counted.
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from the node itself is rethrown unchanged, so the innermost
			// failing node's id is kept instead of being wrapped again with this method's id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Any other failure is logged at debug level and rewrapped with this node's id and the
			// template name; only the localized message is passed on, not the cause.
			throw new TemplateNodeException("11_1_1_3",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an activity to the diagrams it produces, and for each diagram emits the
	 * picture and then its description notes.
	 */
	private void m11_1_1_4(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// The navigation is declared to take an IActivity and yield IAbstractDiagram elements;
			// the cast in the loop below relies on the outputs being IElement.
			node.setInputMetaclass(IActivity.class);
			node.setOutputMetaclass(IAbstractDiagram.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			node.setParameter("outputStereotype", "None");

			node.setParameter("relation", "product");

			// With sequenceMode on, the outputs are handled one after another in the loop below,
			// each with its own index.
			node.setParameter("sequenceMode", true);

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				// Each output is pushed as the current iteration context before its children run,
				// so any "$Name" or "$Content" they expand resolves against this output, not
				// against the element passed in.
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					// Children receive the loop index and the size of the filtered list, so after
					// filterNodoc removes entries, index and total count only the survivors; for
					// example, 3 outputs with 1 removed give indices 0 and 1 of total 2.
					m11_1_1_4_1(element, i, outputs.size(), context);
					// The diagram is produced before its description notes, so on each pass the
					// picture and its caption come first and the note text follows.
					m11_1_1_4_2(element, i, outputs.size(), context);
				}
				// Popped in step with the addContext above, but only on a normal pass; if a child
				// throws, this pop is skipped and the pushed output stays on the context stack
				// while the exception propagates.
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Production node that inserts the current diagram, captioned with its name.
	 */
	private void m11_1_1_4_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("caption", "$Name");

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the current element to its notes named "description" and writes the content
	 * of each note as a paragraph.
	 */
	private void m11_1_1_4_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_1_4_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the current note as a "Normal" paragraph.
	 */
	private void m11_1_1_4_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Filter node that keeps the communication interactions, and for each one emits a heading, its
	 * description notes, a blank paragraph and then its diagrams with their notes.
	 */
	private void m11_1_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node.setContext(activationContext);

			node.setInputMetaclass(ICommunicationInteraction.class);
			node.setOutputMetaclass(ICommunicationInteraction.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			// An empty name filter is passed here; name matching, if any, is up to the filter
			// node's behaviour.
			node.setParameter("nameFilter", "");

			node.setParameter("sequenceMode", true);

			node.setParameter("parentFilterStereotype", "None");

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_1(element, i, outputs.size(), context);
					m11_1_2_2(element, i, outputs.size(), context);
					// The order of these four calls sets the order of the document: heading,
					// description, blank line, then diagrams.
					m11_1_2_3(element, i, outputs.size(), context);
					m11_1_2_4(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph naming the current communication interaction, in the "Soustitre" style.
	 */
	private void m11_1_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "Communication Interaction \"$Name\"");

			node.setParameter("paragraphStyle", "Soustitre");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Same description-note navigation as the one under activities, here applied to the current
	 * communication interaction.
	 */
	private void m11_1_2_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of each description note of a communication interaction.
	 */
	private void m11_1_2_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Blank separator paragraph placed between an interaction's description and its diagrams.
	 */
	private void m11_1_2_3(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_3",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a communication interaction to the diagrams it produces, and for each one
	 * emits the diagram and then its description notes.
	 */
	private void m11_1_2_4(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(ICommunicationInteraction.class);
			node.setOutputMetaclass(IAbstractDiagram.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			node.setParameter("outputStereotype", "None");

			node.setParameter("relation", "product");

			node.setParameter("sequenceMode", true);

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_4_1(element, i, outputs.size(), context);
					m11_1_2_4_2(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the current diagram of a communication interaction, captioned with its name.
	 */
	private void m11_1_2_4_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("caption", "$Name");

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current diagram under a communication interaction.
	 */
	private void m11_1_2_4_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_4_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of a diagram's description note.
	 */
	private void m11_1_2_4_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Filter node that keeps the interactions; for each one, m11_1_3_1 through m11_1_3_4 run in
	 * that order.
	 */
	private void m11_1_3(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node.setContext(activationContext);

			node.setInputMetaclass(IInteraction.class);
			node.setOutputMetaclass(IInteraction.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			node.setParameter("nameFilter", "");

			node.setParameter("sequenceMode", true);

			node.setParameter("parentFilterStereotype", "None");

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_3_1(element, i, outputs.size(), context);
					m11_1_3_2(element, i, outputs.size(), context);
					m11_1_3_3(element, i, outputs.size(), context);
					// m11_1_3_3 and m11_1_3_4 must be members of this class for this to compile,
					// so keep them when editing this class.
					m11_1_3_4(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph naming the current interaction, in the "Soustitre" style.
	 */
	private void m11_1_3_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "Interaction \"$Name\"");

			node.setParameter("paragraphStyle", "Soustitre");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current interaction.
	 */
	private void m11_1_3_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_3_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of an interaction's description note.
	 */
	private void m11_1_3_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

    /**
     * Emits one paragraph with empty text. Because removeEmptyParagraph is false, the empty
     * paragraph is kept, so this step always adds a blank line unless the production behavior
     * itself declines.
     */
    private void m11_1_3_3(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Keeping this false is what makes the blank paragraph appear at all; setting it to
            // true would let the engine drop it.
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            // The production count only grows when endProduction returns true, so a production
            // that yields nothing leaves the count unchanged.
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * For an interaction target, navigates along the "product" relation to its diagrams, then for
     * each diagram emits the diagram and its description notes.
     */
    private void m11_1_3_4(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "product");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            // Filtering runs before the loop, so the index and the count passed to child steps
            // reflect only the elements that remain. For example, if 3 diagrams are found and 1 is
            // filtered out, the children see iterations 0 and 1 of 2.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each element is pushed as the current iteration context before its child steps
                // run and popped right after, so "$Name" and "$Content" in the children resolve
                // against that element. The push and the pop must stay paired: an exception thrown
                // between them leaves the pushed context in place and propagates.
                iterationContext.addContext(new IterationContext(list.get(i)));
                // The diagram is produced before its notes, which sets the order of the output;
                // swapping these two calls would put the description text above the diagram.
                m11_1_3_4_1(list.get(i), i, list.size(), iterationContext);
                m11_1_3_4_2(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the current diagram with a caption taken from the element's name.
     */
    private void m11_1_3_4_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("paragraphStyle", "Normal");
            // "$Name" is expanded by the production behavior against the target, not as a literal
            // string.
            instance.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the notes named "description" on the current element and emits one paragraph per note.
     */
    private void m11_1_3_4_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            // Only notes of this name are collected; notes with other names produce nothing.
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_3_4_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the content of one description note as a Normal paragraph.
     */
    private void m11_1_3_4_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Selects state machines under the target and, for each one, emits a heading, its description,
     * a blank line and its diagrams, in that order.
     */
    private void m11_1_4(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
            // Input and output metaclass are the same, so this node acts as a filter that keeps
            // only IStateMachine elements instead of following a relation.
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
            instance.setParameter("sort", false);
            // An empty name filter is passed as given. Whether it matches every name is decided by
            // the filter behavior.
            instance.setParameter("nameFilter", "");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("parentFilterStereotype", "None");
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                // These four calls define the layout of each state machine section. Their order is
                // the document order, so reordering them reorders the output.
                m11_1_4_1(list.get(i), i, list.size(), iterationContext);
                m11_1_4_2(list.get(i), i, list.size(), iterationContext);
                m11_1_4_3(list.get(i), i, list.size(), iterationContext);
                m11_1_4_4(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the state machine heading, for example: State Machine "Door".
     */
    private void m11_1_4_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "State Machine \"$Name\"");
            // The paragraph style named here must exist in the output document's styles for the
            // heading to render as intended.
            instance.setParameter("paragraphStyle", "Soustitre");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes of the state machine itself, as opposed to those of its diagrams, which
     * m11_1_4_4_2 handles.
     */
    private void m11_1_4_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_4_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one state machine description note as a Normal paragraph.
     */
    private void m11_1_4_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a kept empty paragraph that separates the description from the diagrams below it.
     */
    private void m11_1_4_3(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "product" relation from the state machine to its diagrams, and emits each
     * diagram followed by its own description notes.
     */
    private void m11_1_4_4(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "product");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_4_4_1(list.get(i), i, list.size(), iterationContext);
                m11_1_4_4_2(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one state machine diagram, captioned with its name.
     */
    private void m11_1_4_4_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes attached to the current diagram. Inside the loop the current context is
     * the diagram, not its state machine.
     */
    private void m11_1_4_4_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_4_4_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one diagram description note as a Normal paragraph.
     */
    private void m11_1_4_4_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the note paragraphs first, then the extern documents. This fixes their order in the
     * output.
     */
    private void m12(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // If the first call throws, the second one never runs, so no extern documents are
            // emitted for this target.
            m12_1(target, iteration, iterationCount, iterationContext);
            m12_2(target, iteration, iterationCount, iterationContext);
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes of the target, rendered with the body text style.
     */
    private void m12_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m12_1_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Unlike the other note paragraphs, this one uses the "Texte" paragraph style and the
     * "Policepardfaut" character style, and both must exist in the output document.
     */
    private void m12_1_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Texte");
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the extern documents named "description" on the target and emits each one.
     */
    private void m12_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IExternDocument.class);
            instance.setParameter("sort", false);
            // Matches by extern document name, in the same way that noteName matches notes.
            instance.setParameter("externDocName", "description");
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m12_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document. It sets no parameters, so the output depends only on the target
     * document and the node type's defaults.
     */
    private void m12_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            instance.setContext(activationContext);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // As with the other productions, the count is incremented only if endProduction
            // reports that something was produced.
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
}
