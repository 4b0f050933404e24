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
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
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
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;
import com.garvato.modelio.api.model.diagrams.IClassDiagram;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.diagrams.IStateMachineDiagram;
import com.garvato.modelio.api.model.diagrams.ICommunicationDiagram;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.diagrams.IDeploymentDiagram;
import com.garvato.modelio.api.model.diagrams.ICompositeStructureDiagram;
import com.garvato.modelio.api.model.diagrams.IObjectDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnProcessCollaborationDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnSubProcessDiagram;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;

/**
 * This is a document template that registers its node types, declares its parameters and walks the
 * given elements through a root node, then a fixed sequence of section nodes.
 */
public class CarnetDeDiagrammes implements ITemplate {
	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Load implemented nodes in NodeManager
	 */
	private void loadAllNodes() {
		NodeManager manager = NodeManager.getInstance();

		AbstractList<INodeType> nodes = new ArrayList<INodeType>();
		nodes.add(new RootType());
		nodes.add(new ReferenceType());
		nodes.add(new SmartFinderType());
		nodes.add(new ListItemType());
		nodes.add(new ParagraphType());
		nodes.add(new DiagramType());
		nodes.add(new DummyNodeType());
		nodes.add(new ProcedureType());
		nodes.add(new SmartNavigationType());
		nodes.add(new CommaSeparatedListType());
		nodes.add(new SectionType());
		nodes.add(new NoteNavigationType());
		nodes.add(new NodeCallType());
		nodes.add(new ListType());
		nodes.add(new CharacterType());

		// Each node type is wrapped in a NodeInstance before it is registered with the shared
		// NodeManager. Every constructed template does this again.
		for (INodeType nodeInstance : nodes) {
			manager.registerNode(new NodeInstance(nodeInstance));
		}
	}

	/**
	 * Checks if elements contains an element stereotyped nodoc to remove it
	 * 
	 * @param array
	 *            the list that is filtered
	 */
	protected void filterNodoc(AbstractList<IElement> array) {
		// The list is iterated over an array snapshot so that removing from the list inside the
		// loop cannot throw ConcurrentModificationException or skip the next element.
		IElement[] tmpArray = new ArrayList<IElement>(array).toArray(new IElement[0]);
		for (IElement el : tmpArray) {
			if (el instanceof IModelElement) {
				if (((IModelElement) el).isStereotyped("nodoc")) {
					// This removes the first element equal to el, so each duplicate entry is
					// removed on its own pass over the snapshot.
					array.remove(el);
				}
			}

		}
	}

	/**
	 * Default Constructor
	 * 
	 */
	public CarnetDeDiagrammes() {
		// Node types must be registered before any NodeInstance names its type class by string, or
		// that lookup could not resolve a type.
		this.loadAllNodes();
		this.logger = DocumentPublisherLogger.getInstance();
		this.activationContext = new ActivationContext();

		// Template Parameters declaration
		this.activationContext.addParameter(new TemplateParameter(
				"Title", "Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter(
				"Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter(
				"Category", "Document category", "Category"));
		this.activationContext.addParameter(new TemplateParameter(
				"Status", "Document status", "Draft"));
		this.activationContext.addParameter(new TemplateParameter(
				"Author", "Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter(
				"Version", "Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter(
				"Company", "Document company", "Example Company"));
		this.activationContext.addParameter(new TemplateParameter(
				"Address", "Document address", ""));
		this.activationContext.addParameter(new TemplateParameter(
				"Copyright", "Document copyright", ""));
		// The name "TOC Depth" contains a space, so lookups through getParameter must use this
		// exact name.
		this.activationContext.addParameter(new TemplateParameter(
				"TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Parameters are looked up in the shared activation context, which the constructor fills with
	 * the declared defaults.
	 */
	@Override
	public TemplateParameter getParameter(String name) {
		return this.activationContext.getParameter(name);
	}

	@Override
	public AbstractList<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	/**
	 * Lines are separated by a single \r here, while the "description" root parameter in activate
	 * uses \r\n. The two texts are built separately and must be kept in step by hand.
	 */
	@Override
	public String getTemplateDescription() {
		String description;

		description = "";
		description = description + "Objectif: Guide de référence de tous les diagrammes.\r";
		description = description + "Applicable sur: Packages\r";
		description = description + "Quand: Toujours.\r";
		description = description + "\r";
		description = description + "Catalogue des diagrammes, classés par type et triés alphabétiquement.";
		return description;
	}

	@Override
	public String getTemplateName() {
		return "CarnetDeDiagrammes";
	}

	@Override
	public boolean activate(String baseFile, String targetFile,
			AbstractList<IModelElement> elements, GenerationMode mode,
			Target targetFormat, int initialLevel,
			AbstractList<DocumentContent> documentContents,
			AbstractList<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException {

		NodeInstance nodeInstance;
		int i;
		int size;

		this.logger.info(this.getTemplateName() + " activated at " + Calendar.getInstance().getTime());

		try {
			// Initialize activationContext values
			this.activationContext.setTargetFormat(targetFormat);
			this.activationContext.setMode(mode);
			this.activationContext.setDocumentContent(documentContents);
			this.activationContext.setRevisions(revisions);

			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("releaseNotes", "");
			nodeInstance.setParameter("creationDate",
					"Wed Apr 16 14:40:25 CEST 2008");
			nodeInstance.setParameter("description","Objectif: Guide de référence de tous les diagrammes.\r\n"
							+ "Applicable sur: Packages\r\n"
							+ "Quand: Toujours.\r\n"
							+ "\r\n"
							+ "Catalogue des diagrammes, classés par type et triés alphabétiquement.");
			// This serialized blob is passed to the root node as it is. It must stay consistent
			// with the parameters declared in the constructor.
			nodeInstance.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\n"
							+ "c3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\n"
							+ "dGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\n"
							+ "dmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\n"
							+ "AARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\n"
							+ "AAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\n"
							+ "b3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\n"
							+ "bnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\n"
							+ "bWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\n"
							+ "cQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\n"
							+ "fgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\n"
							+ "c3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\n"
							+ "AgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\n"
							+ "QyBEZXB0aHg=");
			nodeInstance
					.setParameter("modificationDate", "Wed Jan 11 16:01:54 CET 2012");
			nodeInstance.setParameter("baseFile", "");
			nodeInstance.setParameter("targetFile", "");
			nodeInstance.setParameter("version", "0.1.0");

			// These calls overwrite the empty baseFile and targetFile values set just above. The
			// empty defaults must stay before these calls, or the empty strings would win.
			nodeInstance.setParameter("targetFile", targetFile);
			nodeInstance.setParameter("baseFile", baseFile);

			size = elements.size();
			// The cast assumes the node type named above supplies a RootBehavior. Changing the
			// type class string without changing this cast fails with ClassCastException, which is
			// rethrown as a TemplateNodeException with code "1".
			RootBehavior rootBehavior = (RootBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Every element gets a fresh IterationContext starting at initialLevel, so no heading
			// level carries over between elements. With an empty list the loop does not run, but
			// endProduction still runs once.
			for (i = 0; i < size; i++) {
				IterationContext iterationContext = new IterationContext(
						elements.get(i));
				// This fetches the same entry as the IterationContext above. Both must refer to
				// one element.
				IElement element = elements.get(i);
				iterationContext.setParameter("titleLevel", initialLevel);
				rootBehavior.beginProduction(nodeInstance, element, i, size,
						iterationContext);
				this.m1(element, i, size, iterationContext);
			}
			// endProduction gets a null iteration context because it runs after the loop, outside
			// any single element. The production count rises only when it reports true.
			if (rootBehavior.endProduction(nodeInstance, null)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1",this.getTemplateName(),e.getLocalizedMessage());
		}
		// This log line is reached only on success. Every failure leaves through an exception, so
		// true is the only value returned.
		this.logger.info(this.getTemplateName() + " completed at" + Calendar.getInstance().getTime());
		return true;
	}

	// Produces every diagram section for the given element
	private void m1(IElement element, int i, int size,IterationContext iterationContext) throws TemplateNodeException {
		try {
			this.m1_1(element, i, size, iterationContext);
			this.m1_2(element, i, size, iterationContext);
			this.m1_3(element, i, size, iterationContext);
			this.m1_4(element, i, size, iterationContext);
			this.m1_5(element, i, size, iterationContext);
			this.m1_6(element, i, size, iterationContext);
			this.m1_7(element, i, size, iterationContext);
			this.m1_8(element, i, size, iterationContext);
			this.m1_9(element, i, size, iterationContext);
			this.m1_10(element, i, size, iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1",this.getTemplateName(),e.getLocalizedMessage());
		}
	}

	/**
	 * Each m1_n method opens one SectionNode, lets the matching mN fill it, then closes it.
	 * beginProduction and endProduction must pair around the child call.
	 */
	private void m1_1(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// removeEmptySection is set, so a section whose child produces nothing can be dropped
			// from the output.
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes de cas d'utilisation");
			nodeInstance.setParameter("removeEmptySection", true);
			// This section uses the style "Titre n" while the later sections use "Titre1". Keep
			// the value as it is, because the style names must match the styles in the base
			// document.
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m2(element, i, size, iterationContext);

			// The production count is incremented only when endProduction returns true, not for
			// every section that is opened.
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			// The first argument is this method's numeric suffix, which identifies the failing
			// section in the exception. Keep it unique whenever sections are added or renumbered.
			throw new TemplateNodeException("1_1",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_2(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes statiques");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m3(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_2",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_3(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes d'activité");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m4(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_3",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_4(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes d'état");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m5(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_4",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_5(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes de séquence");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m6(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_5",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_6(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes de communication");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m7(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_6",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_7(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes de déploiment");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m8(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_7",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_8(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes d'objet");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m9(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_8",this.getTemplateName(),e.getLocalizedMessage());
		}

	}

	private void m1_9(IElement element, int i, int size,
			IterationContext iterationContext) throws TemplateNodeException {
		NodeInstance nodeInstance;
		IProductionBehavior behavior;
		try {
			nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Diagrammes de collaboration");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			behavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();

			behavior.beginProduction(nodeInstance, element, i, size,
					iterationContext);

			this.m10(element, i, size, iterationContext);

			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_9",this.getTemplateName(),e.getLocalizedMessage());
		}

	}
	/**
	 * Produces a level-one section that starts on a new page and is removed when empty. Its body
	 * comes from m11 then m12, in that order, between beginProduction and endProduction so their
	 * output lands inside the section.
	 */
	private void m1_10(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("startOnNewPage", true);
			__box0__.setParameter("text", "Diagrammes BPMN");
			__box0__.setParameter("removeEmptySection", true);
			__box0__.setParameter("sectionStyle", "Titre1");
  __box0__.setParameter("numbering", true);
    __box0__.setParameter("showIcon", false);
    __box0__.setParameter("alternativeText","");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			// beginProduction must run before the child calls and endProduction after them.
			// Swapping or skipping either would place the children's output outside the section.
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m11(__element__,__count__,__countAll__,iterationContext);
			m12(__element__,__count__,__countAll__,iterationContext);
			// The production count is raised only when endProduction returns true. A node whose
			// end reports false, for example an empty section that the removeEmptySection setting
			// drops, adds nothing to the count.
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the
			// identifier of the node where it first failed. Only other exceptions are wrapped with
			// this node's identifier.
			throw tne;
		} catch (Exception e) {
			// The cause is logged at debug level only, and the wrapper keeps only its localized
			// message, which may be null. The original stack trace survives only in that debug
			// log.
			logger.debug(e);
			// The first argument names this template node, matching the suffix of the method name,
			// so a failure report points to the node that raised it.
			throw new TemplateNodeException("1_10","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs the use case diagram part, the bullet list from m2_1 followed by one section per
	 * diagram from m2_2. It opens no node of its own, so it adds nothing to the production count
	 * itself.
	 */
	private void m2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			
			m2_1(__element__,__count__,__countAll__,iterationContext);
			m2_2(__element__,__count__,__countAll__,iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Wraps the list items from m2_1_1 in one bulleted list. The list is started and ended here
	 * even when the finder returns no diagrams.
	 */
	private void m2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("start", true);
			__box0__.setParameter("listStyle", "Bullet");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m2_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the use case diagrams under the current model tree, sorted, with no stereotype filter
	 * on input, output or parent, and emits one list item per diagram. When nothing is found the
	 * loop does not run and the list gets no items.
	 */
	private void m2_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IUseCaseDiagram.class);
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			// The list is passed to filterNodoc before the loop, and the loop reads elems_.size()
			// on every pass, so the index and total given to children describe the list as it
			// stands after that call. With 5 found and 2 removed, children get indexes 0 to 2 and
			// a total of 3.
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				// Each element gets its own context level pushed before its children run and
				// popped right after, so nested nodes see the current element as the innermost
				// context. The push and the pop must stay paired; an extra or missing pop would
				// leave later siblings reading the wrong element.
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				// The child gets the found element, its zero-based position and the list size as
				// its count and total. These replace this method's own count and total, which
				// describe the parent's iteration.
				m2_1_1_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * One list item at list level 0 whose own text is empty. Its visible content is the reference
	 * written by m2_1_1_1_1 inside it.
	 */
	private void m2_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "");
			__box0__.setParameter("paragraphStyle", "Paragraphedeliste");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			__box0__.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m2_1_1_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes a reference whose text is the current element's name. It has no children, so begin
	 * and end production run back to back.
	 */
	private void m2_1_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Uses the same finder settings as m2_1_1, so the sections below appear in the same order as
	 * the entries in the preceding list.
	 */
	private void m2_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IUseCaseDiagram.class);
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m2_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * A bookmarked section per diagram, titled with the diagram name and one heading level below
	 * its parent. Bookmarking lets the list references point to it. The body runs m13, the
	 * description notes, an empty paragraph and then the diagram image, in that order.
	 */
	private void m2_2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			__box0__.setContext(activationContext);
			__box0__.setBookmark(true);
			__box0__.setParameter("startOnNewPage", true);
			__box0__.setParameter("text", "[Cas d'utilisation]: $Name");
			__box0__.setParameter("removeEmptySection", true);
			__box0__.setParameter("sectionStyle", "Titre n+1");
  __box0__.setParameter("numbering", true);
    __box0__.setParameter("showIcon", false);
    __box0__.setParameter("alternativeText","");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m13(__element__,__count__,__countAll__,iterationContext);
			m2_2_1_2(__element__,__count__,__countAll__,iterationContext);
			m2_2_1_3(__element__,__count__,__countAll__,iterationContext);
			m2_2_1_4(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Collects the notes named "description" on the current element, unsorted, and writes one
	 * paragraph per note. An element with no such note produces nothing here.
	 */
	private void m2_2_1_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelElement.class);
			__box0__.setOutputMetaclass(INote.class);

			__box0__.setParameter("noteName", "description");
			__box0__.setParameter("sort", false);
			__box0__.setParameter("sequenceMode", true);
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m2_2_1_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	private void m2_2_1_2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "$Content");
			__box0__.setParameter("paragraphStyle", "Texte");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			// Kept even when the note content is empty, so every note found yields exactly one
			// paragraph.
			__box0__.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * An empty paragraph in the Normal style that is never removed. It always separates the
	 * descriptions from the diagram image.
	 */
	private void m2_2_1_3(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "");
			__box0__.setParameter("paragraphStyle", "Normal");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			__box0__.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_3","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Inserts the current diagram with an empty caption. It has no children, so begin and end
	 * production run back to back.
	 */
	private void m2_2_1_4(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("paragraphStyle", "Normal");
			__box0__.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_4","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs the class diagram part, with the same shape as m2 but built from m3_1 and m3_2.
	 */
	private void m3(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			
			m3_1(__element__,__count__,__countAll__,iterationContext);
			m3_2(__element__,__count__,__countAll__,iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Wraps the list items from m3_1_1 in one bulleted list, started and ended even when there are
	 * no diagrams.
	 */
	private void m3_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("start", true);
			__box0__.setParameter("listStyle", "Bullet");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m3_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the class diagrams under the current model tree, sorted, with no stereotype filters,
	 * and emits one list item per diagram.
	 */
	private void m3_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IClassDiagram.class);
  
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m3_1_1_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * One list item at level 0 with empty text. Its content comes from the name reference in
	 * m3_1_1_1_1.
	 */
	private void m3_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "");
			__box0__.setParameter("paragraphStyle", "Paragraphedeliste");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			__box0__.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m3_1_1_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes a reference to the current element's name. There are no child nodes.
	 */
	private void m3_1_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Uses the same finder settings as m3_1_1, so the section order matches the list order.
	 */
	private void m3_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IClassDiagram.class);
  
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m3_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * A bookmarked class diagram section one level below its parent. Its body runs m13, the
	 * description notes, a spacer and then the diagram, in that order.
	 */
	private void m3_2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			__box0__.setContext(activationContext);
			__box0__.setBookmark(true);
			__box0__.setParameter("startOnNewPage", true);
			__box0__.setParameter("text", "[Statique]: $Name");
			__box0__.setParameter("removeEmptySection", true);
			__box0__.setParameter("sectionStyle", "Titre n+1");
       __box0__.setParameter("numbering", true);
        __box0__.setParameter("showIcon", false);
        __box0__.setParameter("alternativeText","");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m13(__element__,__count__,__countAll__,iterationContext);
			m3_2_1_2(__element__,__count__,__countAll__,iterationContext);
			m3_2_1_3(__element__,__count__,__countAll__,iterationContext);
			m3_2_1_4(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes one paragraph per note named "description" on the current element, in the order the
	 * notes are found. Nothing is written when there are none.
	 */
	private void m3_2_1_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelElement.class);
			__box0__.setOutputMetaclass(INote.class);

			__box0__.setParameter("noteName", "description");
			__box0__.setParameter("sort", false);
			__box0__.setParameter("sequenceMode", true);
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m3_2_1_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}


    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m3_2_1_2_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("3_2_1_2_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m3_2_1_3(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("3_2_1_3", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a diagram to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m3_2_1_4(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("caption", "");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("3_2_1_4", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the activity diagram list and the activity diagram details.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            m4_1(elementToWrite, index, total, context);
            m4_2(elementToWrite, index, total, context);

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node.setContext(activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m4_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the activity diagrams and writes a list item for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IActivityDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m4_1_1_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list item to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m4_1_1_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the activity diagrams and writes a section for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IActivityDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m4_2_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a section to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setBookmark(true);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "[Activité]: $Name");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m13(elementToWrite, index, total, context);
            m4_2_1_2(elementToWrite, index, total, context);
            m4_2_1_3(elementToWrite, index, total, context);
            m4_2_1_4(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the description notes and writes a paragraph for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_2(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m4_2_1_2_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_2", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_2_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_2_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_3(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_3", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a diagram to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_4(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("caption", "");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_4", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the state machine diagram list and the state machine diagram details.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            m5_1(elementToWrite, index, total, context);
            m5_2(elementToWrite, index, total, context);

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node.setContext(activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m5_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the state machine diagrams and writes a list item for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IStateMachineDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m5_1_1_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list item to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m5_1_1_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the state machine diagrams and writes the details of each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_2(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IStateMachineDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m5_2_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_2", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

	/**
	 * Produces one bookmarked, numbered section per element, starting on a new page, with a
	 * heading built from "[Etat]: $Name". Its children are produced between beginProduction and
	 * endProduction so that their output lands inside the section.
	 */
	private void m5_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SectionType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setBookmark(true);
			((NodeInstance) node).setParameter("startOnNewPage", true);
			((NodeInstance) node).setParameter("text", new String(
					"[Etat]: $Name"));
			((NodeInstance) node).setParameter("removeEmptySection", true);
			((NodeInstance) node).setParameter("sectionStyle", new String(
					"Titre n+1"));
			((NodeInstance) node).setParameter("numbering", true);
			((NodeInstance) node).setParameter("showIcon", false);
			((NodeInstance) node).setParameter("alternativeText", new String(
					""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// beginProduction must run before any child method, and endProduction only after all
			// of them; moving a child call outside this pair would place its output after the
			// section instead of inside it.
			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m13(element, index, total, iterationContext);
			// The children run in a fixed order: m13 first, then the description notes, then an
			// empty paragraph, then the diagram image. Reordering these calls reorders the
			// generated document.
			m5_2_1_2(element, index, total, iterationContext);
			m5_2_1_3(element, index, total, iterationContext);
			m5_2_1_4(element, index, total, iterationContext);
			// The production count is raised only when endProduction reports true, so a section
			// that produced nothing and was dropped because of removeEmptySection is not counted.
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a child already names the failing node, so it is
			// rethrown unchanged rather than wrapped again under this node's id.
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Walks to the element's notes named "description", unsorted, and emits one paragraph per note
	 * that remains after filterNodoc.
	 */
	private void m5_2_1_2(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - NoteNavigationType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelElement.class);
			((NodeInstance) navigation).setOutputMetaclass(INote.class);
			// set node properties
			((NodeInstance) navigation).setParameter("noteName",
					new String("description"));
			((NodeInstance) navigation).setParameter("sort", false);
			((NodeInstance) navigation).setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			// The list is filtered in place before the loop, so the index and total handed to each
			// child are positions within the filtered list, not within the raw navigation result.
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				// Each child runs with its own IterationContext pushed for the current note and
				// popped right after it. If a child throws, removeContext is skipped for that
				// iteration; the exception still propagates, so generation stops at that point.
				m5_2_1_2_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_2",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's $Content as a "Texte" paragraph. removeEmptyParagraph is false, so an
	 * empty note still yields an empty paragraph.
	 */
	private void m5_2_1_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text",
					new String("$Content"));
			((NodeInstance) node).setParameter("paragraphStyle",
					new String("Texte"));
			((NodeInstance) node).setParameter("characterStyle",
					new String("Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Emits an empty "Normal" paragraph between the notes and the diagram. It is never removed,
	 * because removeEmptyParagraph is false.
	 */
	private void m5_2_1_3(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle",
					new String("Normal"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_3",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the current element's diagram in a "Normal" paragraph with an empty caption.
	 */
	private void m5_2_1_4(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - DiagramType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Normal"));
			((NodeInstance) node)
					.setParameter("caption", new String(""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_4",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Sequence-diagram part of the template. m6_1 is called before m6_2, so the bullet list of
	 * diagram names comes ahead of the per-diagram sections; both run the same search, so they
	 * list the same diagrams in the same order.
	 */
	private void m6(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create sub-root nodes
			m6_1(element, index, total, iterationContext);
			m6_2(element, index, total, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the list items from m6_1_1 in a bullet list. The items must be produced between
	 * beginProduction and endProduction to belong to this list.
	 */
	private void m6_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create root node - ListType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("start", true);
			((NodeInstance) node).setParameter("listStyle", new String("Bullet"));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m6_1_1(element, index, total, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Finds sequence diagrams under the model tree, sorted, with no stereotype filtering on input,
	 * parent or output, and adds one list item for each diagram kept by filterNodoc.
	 */
	private void m6_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SmartFinderType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelTree.class);
			((NodeInstance) navigation)
					.setOutputMetaclass(ISequenceDiagram.class);
			// set node properties
			((NodeInstance) navigation).setParameter("sort", true);
			((NodeInstance) navigation).setParameter("outputStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("sequenceMode", true);
			((NodeInstance) navigation).setParameter("parentFilterStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("inputStereotype",
					new String("None"));

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				m6_1_1_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * A list item at level 0 with empty text; its visible content comes entirely from the
	 * reference produced inside it by m6_1_1_1_1.
	 */
	private void m6_1_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ListItemType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Paragraphedeliste"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("listLevel", 0);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m6_1_1_1_1(element, index, total, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference labelled with the diagram's $Name. Because the per-diagram sections set
	 * setBookmark(true), this reference can presumably point at the section of the same diagram.
	 */
	private void m6_1_1_1_1(IElement element, int index,
			int total, IterationContext iterationContext)
			throws TemplateNodeException {

		try {
			// create node - ReferenceType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String("$Name"));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1_1_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Runs the same sorted sequence-diagram search as m6_1_1, then builds one full section per
	 * diagram. Keep the two configurations identical, or the summary list and the sections will no
	 * longer match.
	 */
	private void m6_2(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SmartFinderType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelTree.class);
			((NodeInstance) navigation)
					.setOutputMetaclass(ISequenceDiagram.class);
			// set node properties
			((NodeInstance) navigation).setParameter("sort", true);
			((NodeInstance) navigation).setParameter("outputStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("sequenceMode", true);
			((NodeInstance) navigation).setParameter("parentFilterStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("inputStereotype",
					new String("None"));

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				m6_2_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Same layout as m5_2_1, but the heading uses "[Séquence]: $Name". The child order is m13,
	 * then the notes, then a spacer paragraph, then the diagram.
	 */
	private void m6_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SectionType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setBookmark(true);
			((NodeInstance) node).setParameter("startOnNewPage", true);
			((NodeInstance) node).setParameter("text", new String(
					"[Séquence]: $Name"));
			((NodeInstance) node).setParameter("removeEmptySection", true);
			((NodeInstance) node).setParameter("sectionStyle", new String(
					"Titre n+1"));
			((NodeInstance) node).setParameter("numbering", true);
			((NodeInstance) node).setParameter("showIcon", false);
			((NodeInstance) node).setParameter("alternativeText", new String(
					""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// The child calls must stay between beginProduction and endProduction so their output
			// lands inside this section.
			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m13(element, index, total, iterationContext);
			m6_2_1_2(element, index, total, iterationContext);
			m6_2_1_3(element, index, total, iterationContext);
			m6_2_1_4(element, index, total, iterationContext);
			// This section is counted only when endProduction returns true, so an empty section
			// removed by removeEmptySection adds nothing to the count.
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Emits one paragraph for each "description" note on the diagram, in unsorted order, after
	 * filterNodoc has pruned the list in place.
	 */
	private void m6_2_1_2(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - NoteNavigationType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelElement.class);
			((NodeInstance) navigation).setOutputMetaclass(INote.class);
			// set node properties
			((NodeInstance) navigation).setParameter("noteName",
					new String("description"));
			((NodeInstance) navigation).setParameter("sort", false);
			((NodeInstance) navigation).setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				// The sub-context is pushed before and popped after each note, so each child sees
				// that note as the current element. The i and size() values passed in come from
				// the filtered list.
				m6_2_1_2_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_2",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note body ($Content) in the "Texte" style. The paragraph is kept even when the
	 * note is empty.
	 */
	private void m6_2_1_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(
					"$Content"));
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Texte"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * A fixed empty "Normal" paragraph that separates the notes from the diagram image. It is
	 * always kept.
	 */
	private void m6_2_1_3(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle",
					new String("Normal"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_3",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the sequence diagram image with an empty caption.
	 */
	private void m6_2_1_4(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - DiagramType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Normal"));
			((NodeInstance) node)
					.setParameter("caption", new String(""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_4",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Communication-diagram part of the template. Here only the bullet list, m7_1, is produced
	 * before m7_2.
	 */
	private void m7(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create sub-root nodes
			m7_1(element, index, total, iterationContext);
			m7_2(element, index, total, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Opens a bullet list and fills it through m7_1_1. endProduction closes the list once every
	 * item has been produced.
	 */
	private void m7_1(IElement element, int index,
			int total, IterationContext iterationContext)
			throws TemplateNodeException {

		try {
			// create root node - ListType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("start", true);
			((NodeInstance) node).setParameter("listStyle", new String("Bullet"));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m7_1_1(element, index, total, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Identical to m6_1_1 except that the output metaclass is ICommunicationDiagram, so the
	 * results are communication diagrams, sorted and filtered by filterNodoc.
	 */
	private void m7_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SmartFinderType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelTree.class);
			((NodeInstance) navigation)
					.setOutputMetaclass(ICommunicationDiagram.class);
			// set node properties
			((NodeInstance) navigation).setParameter("sort", true);
			((NodeInstance) navigation).setParameter("outputStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("sequenceMode", true);
			((NodeInstance) navigation).setParameter("parentFilterStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("inputStereotype",
					new String("None"));

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				// index and total here are positions within the filtered list; for example, if 5
				// diagrams are found and 2 are filtered out, the calls receive i = 0..2 with total
				// 3.
				m7_1_1_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * A level-0 list item with empty text whose content comes from the m7_1_1_1_1 child that runs
	 * inside it.
	 */
	private void m7_1_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ListItemType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Paragraphedeliste"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("listLevel", 0);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m7_1_1_1_1(element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7_1_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Every node method follows one pattern. It sets up a NodeInstance of a named node type, binds
	 * it to the shared activationContext, sets its parameters, and then runs the type's behavior.
	 * Production behaviors begin, run their children, then end; navigation behaviors return
	 * elements to iterate.
	 */
	private void m7_1_1_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			// This builds a single reference whose text is the current element's name, in the same
			// way as m8_1_1_1_1.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException passes through unchanged so the node id of the deepest
			// failing node is kept. Only other exceptions are wrapped with this node's own id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// The id string matches the method's name suffix and the template name matches the
			// class. Keep them in step when renaming, since they are the only pointer back to the
			// failing node.
			throw new TemplateNodeException("7_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This searches the tree of the given element for communication diagrams. It then emits one
	 * section per diagram kept after filterNodoc.
	 */
	private void m7_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(ICommunicationDiagram.class);
			// Sorting is requested so the diagrams come out in a stable order. sequenceMode asks
			// for the results as one list for the loop below.
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			// This runs before the loop and may change the list in place, so the size read on each
			// pass, and the total passed down, reflect the list after filtering.
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				// The child gets its position within the filtered list, not the caller's index and
				// total. With three diagrams left after filtering, the calls receive (0,3), (1,3)
				// and (2,3).
				this.m7_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				// Each element gets its own IterationContext pushed before the child call and
				// popped right after, so the child sees that element as the innermost context. The
				// push and pop must stay paired; an exception from m7_2_1 skips the pop, but it
				// also ends this whole navigation, since the catch below rethrows.
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This is one section per communication diagram: a bookmarked heading on a new page, followed
	 * by the child nodes.
	 */
	private void m7_2_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// The section is bookmarked. Judging by the method layout, the reference nodes in the
			// bullet lists look like they point at these headings.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "[Communication]: $Name");
			// With removeEmptySection set, a diagram whose children produce nothing may yield no
			// section at all. This is why the count below depends on endProduction's result.
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// Children run between beginProduction and endProduction, so whatever they produce
			// falls inside this section. Their order fixes the order in the output: m13 first,
			// then the notes, an empty paragraph, and the diagram.
			this.m13(element, index, total, parentContext);

			this.m7_2_1_2(element, index, total, parentContext);

			this.m7_2_1_3(element, index, total, parentContext);

			this.m7_2_1_4(element, index, total, parentContext);

			// The production count rises only when endProduction returns true. A section dropped
			// by removeEmptySection is not counted.
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}

	}

	/**
	 * This collects the "description" notes of the current element and emits one paragraph for
	 * each.
	 */
	private void m7_2_1_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// Only notes of the type named "description" are collected. Each one produces one
			// paragraph through m7_2_1_2_1.
			nodeInstance.setParameter("noteName", "description");
			// Notes are kept in model order. Unlike the diagram searches, no sort is requested
			// here.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m7_2_1_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m7_2_1_2_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is false, so a note with empty content still produces a
			// paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m7_2_1_3(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// The text is empty and removeEmptyParagraph is false. This node therefore always
			// emits a blank Normal paragraph between the description and the diagram.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m7_2_1_4(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// With an empty caption, the image is emitted in a Normal paragraph with no caption
			// line. The diagram comes from the element given by the enclosing loop.
			nodeInstance.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This groups the deployment list and the deployment sections under one node id, "8".
	 */
	private void m8(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		// m8_1 runs before m8_2, so the bullet list of names comes ahead of the per-diagram
		// sections. Both search from the same element, and so see the same set of deployment
		// diagrams.
		try {
			this.m8_1(element, index, total, parentContext);
			this.m8_2(element, index, total, parentContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			// start set to true begins a new bullet list rather than continuing an earlier one.
			// The ListItem nodes produced inside m8_1_1 belong to it.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// The search for deployment diagrams runs inside the list's begin/end pair, so each
			// diagram becomes one item of this list.
			this.m8_1_1(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			// This has the same settings as m8_2, so the list and the sections are built from the
			// same diagrams in the same sorted order.
			nodeInstance.setOutputMetaclass(IDeploymentDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m8_1_1_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(this.activationContext);
			// The item's own text is empty. Its visible content comes from the reference produced
			// by m8_1_1_1_1 between begin and end.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Level 0 places each item at the top level of the list opened in m8_1.
			nodeInstance.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			this.m8_1_1_1_1(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1_1_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			// The reference's text is the element's name. The element passed in is the diagram
			// taken from the enclosing iteration.
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This searches for deployment diagrams again and emits one section for each diagram kept
	 * after filtering.
	 */
	private void m8_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IDeploymentDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m8_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This is one section per deployment diagram, with the same layout as m7_2_1 but a different
	 * heading.
	 */
	private void m8_2_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			// The heading text holds a Unicode escape; "$Name" is replaced by the diagram's name
			// at production time.
			nodeInstance.setParameter("text", "[D\u00e9ploiment]: $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// The deployment section runs the same children as the communication section in
			// m7_2_1, in the same order. m13 comes first.
			this.m13(element, index, total, parentContext);

			this.m8_2_1_2(element, index, total, parentContext);

			this.m8_2_1_3(element, index, total, parentContext);

			this.m8_2_1_4(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m8_2_1_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_2_1(IElement element, int index, int total,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_3(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_4(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This groups m9_1 and m9_2 under one node id, "9".
	 */
	private void m9(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// m9_1 runs before m9_2, following the same list-then-sections pattern as m8.
			this.m9_1(element, index, total, parentContext);
			this.m9_2(element, index, total, parentContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m9_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			// This opens a new bullet list. Its items come from m9_1_1, called between begin and
			// end.
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// Items produced here fall inside the list only because this call sits between
			// beginProduction and endProduction.
			this.m9_1_1(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

    private void m9_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to IObjectDiagram
            NodeInstance navInstance9_1_1 = new NodeInstance();
            navInstance9_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance9_1_1.setContext(activationContext);
            navInstance9_1_1.setInputMetaclass(IModelTree.class);
            navInstance9_1_1.setOutputMetaclass(IObjectDiagram.class);
            navInstance9_1_1.setParameter("sort", true);
            navInstance9_1_1.setParameter("outputStereotype", "None");
            navInstance9_1_1.setParameter("sequenceMode", true);
            navInstance9_1_1.setParameter("parentFilterStereotype", "None");
            navInstance9_1_1.setParameter("inputStereotype", "None");
            INavigationBehavior navigator9_1_1 = (INavigationBehavior) navInstance9_1_1.getNodeType().getNodeBehavior();
            // The navigator returns a raw AbstractList; each entry is cast to IElement below, so
            // the list must hold only IElement objects or the loop ends in a ClassCastException,
            // which is wrapped as a TemplateNodeException.
            AbstractList navigated9_1_1 = navigator9_1_1.navigate(navInstance9_1_1, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated9_1_1);

            for (int j = 0; j < navigated9_1_1.size(); j++) {
                // Each element gets its own context, pushed before its child node runs and popped
                // after. A push without a matching pop would leave a stale element on the stack
                // for later siblings.
                iterationContext.addContext(new IterationContext((IElement) navigated9_1_1.get(j)));

                // add m9_1_1_1 node
                this.m9_1_1_1((IElement) navigated9_1_1.get(j), j, navigated9_1_1.size(), iterationContext);

                // This pop is skipped when the child throws. That is harmless only because the
                // exception ends generation through every enclosing method.
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            // A TemplateNodeException is rethrown unchanged so that it keeps the id of the
            // innermost node that failed. Without this clause the generic handler below would
            // rewrap it under each enclosing node's id.
            throw tne;
        } catch (Exception e) {
            // Only the message goes into the new exception, so the stack trace survives only in
            // this debug log entry.
            logger.debug(e);
            // The first argument is this method's node id. The next argument is the template name,
            // and both identify where generation failed.
            throw new TemplateNodeException("9_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps the reference produced by m9_1_1_1_1 in one list item. Unlike m10_1_1_1, this item
     * sets no bookmark.
     */
    private void m9_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce list item
            NodeInstance prodInstance9_1_1_1 = new NodeInstance();
            prodInstance9_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            prodInstance9_1_1_1.setContext(activationContext);
            prodInstance9_1_1_1.setParameter("text", "");
            prodInstance9_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            prodInstance9_1_1_1.setParameter("characterStyle", "Policepardfaut");
            prodInstance9_1_1_1.setParameter("listLevel", 0);
            IProductionBehavior producer9_1_1_1 = (IProductionBehavior) prodInstance9_1_1_1.getNodeType().getNodeBehavior();
            // beginProduction and endProduction bracket the child call, so anything the child
            // produces lands inside this list item. Moving the child call outside the pair would
            // place its output after the item.
            producer9_1_1_1.beginProduction(prodInstance9_1_1_1, super_element, i, total_iterations, iterationContext);

            // add m9_1_1_1_1 node
            this.m9_1_1_1_1(super_element, i, total_iterations, iterationContext);

            // end list item
            if (producer9_1_1_1.endProduction(prodInstance9_1_1_1, iterationContext)) {
                // The production count is raised only when endProduction reports true, so it
                // counts finished productions, not attempts.
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_1_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce reference
            NodeInstance prodInstance9_1_1_1_1 = new NodeInstance();
            prodInstance9_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            prodInstance9_1_1_1_1.setContext(activationContext);
            // "$Name" is resolved against super_element, so the reference shows the name of the
            // diagram passed in.
            prodInstance9_1_1_1_1.setParameter("text", "$Name");
            IProductionBehavior producer9_1_1_1_1 = (IProductionBehavior) prodInstance9_1_1_1_1.getNodeType().getNodeBehavior();
            producer9_1_1_1_1.beginProduction(prodInstance9_1_1_1_1, super_element, i, total_iterations, iterationContext);

            // end reference
            if (producer9_1_1_1_1.endProduction(prodInstance9_1_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the same object diagrams as m9_1_1, with the same navigation settings. Here each
     * diagram gets a full section through m9_2_1 instead of a list item.
     */
    private void m9_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to IObjectDiagram
            NodeInstance navInstance9_2 = new NodeInstance();
            navInstance9_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance9_2.setContext(activationContext);
            navInstance9_2.setInputMetaclass(IModelTree.class);
            navInstance9_2.setOutputMetaclass(IObjectDiagram.class);
            navInstance9_2.setParameter("sort", true);
            navInstance9_2.setParameter("outputStereotype", "None");
            navInstance9_2.setParameter("sequenceMode", true);
            navInstance9_2.setParameter("parentFilterStereotype", "None");
            navInstance9_2.setParameter("inputStereotype", "None");
            INavigationBehavior navigator9_2 = (INavigationBehavior) navInstance9_2.getNodeType().getNodeBehavior();
            AbstractList navigated9_2 = navigator9_2.navigate(navInstance9_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated9_2);

            // With an empty list, the loop body never runs and this node produces nothing.
            for (int j = 0; j < navigated9_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated9_2.get(j)));

                // add m9_2_1 node
                this.m9_2_1((IElement) navigated9_2.get(j), j, navigated9_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce section
            NodeInstance prodInstance9_2_1 = new NodeInstance();
            prodInstance9_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            prodInstance9_2_1.setContext(activationContext);
            // The section is bookmarked, which gives the references produced elsewhere for the
            // same diagram something to point at.
            prodInstance9_2_1.setBookmark(true);
            prodInstance9_2_1.setParameter("startOnNewPage", true);
            prodInstance9_2_1.setParameter("text", "[Objet]: $Name");
            // The section is marked removable when empty, so a diagram that yields no content need
            // not leave a bare heading.
            prodInstance9_2_1.setParameter("removeEmptySection", true);
            prodInstance9_2_1.setParameter("sectionStyle", "Titre n+1");
            prodInstance9_2_1.setParameter("numbering", true);
            prodInstance9_2_1.setParameter("showIcon", false);
            prodInstance9_2_1.setParameter("alternativeText", "");
            IProductionBehavior producer9_2_1 = (IProductionBehavior) prodInstance9_2_1.getNodeType().getNodeBehavior();
            producer9_2_1.beginProduction(prodInstance9_2_1, super_element, i, total_iterations, iterationContext);

            // add m13 node
            this.m13(super_element, i, total_iterations, iterationContext);

            // add m9_2_1_2 node
            this.m9_2_1_2(super_element, i, total_iterations, iterationContext);

            // add m9_2_1_3 node
            this.m9_2_1_3(super_element, i, total_iterations, iterationContext);

            // add m9_2_1_4 node
            this.m9_2_1_4(super_element, i, total_iterations, iterationContext);

            // end section
            if (producer9_2_1.endProduction(prodInstance9_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by noteNavigation to INote
            NodeInstance navInstance9_2_1_2 = new NodeInstance();
            navInstance9_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navInstance9_2_1_2.setContext(activationContext);
            navInstance9_2_1_2.setInputMetaclass(IModelElement.class);
            navInstance9_2_1_2.setOutputMetaclass(INote.class);
            // Only notes whose type is named "description" are followed. With sort false they keep
            // the order the navigator returns them in.
            navInstance9_2_1_2.setParameter("noteName", "description");
            navInstance9_2_1_2.setParameter("sort", false);
            navInstance9_2_1_2.setParameter("sequenceMode", true);
            INavigationBehavior navigator9_2_1_2 = (INavigationBehavior) navInstance9_2_1_2.getNodeType().getNodeBehavior();
            AbstractList navigated9_2_1_2 = navigator9_2_1_2.navigate(navInstance9_2_1_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated9_2_1_2);

            // A diagram can have several description notes. Each one becomes its own paragraph, in
            // list order.
            for (int j = 0; j < navigated9_2_1_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated9_2_1_2.get(j)));

                // add m9_2_1_2_1 node
                this.m9_2_1_2_1((IElement) navigated9_2_1_2.get(j), j, navigated9_2_1_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce note content paragraph
            NodeInstance prodInstance9_2_1_2_1 = new NodeInstance();
            prodInstance9_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            prodInstance9_2_1_2_1.setContext(activationContext);
            prodInstance9_2_1_2_1.setParameter("text", "$Content");
            prodInstance9_2_1_2_1.setParameter("paragraphStyle", "Texte");
            prodInstance9_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph.
            prodInstance9_2_1_2_1.setParameter("removeEmptyParagraph", false);
            IProductionBehavior producer9_2_1_2_1 = (IProductionBehavior) prodInstance9_2_1_2_1.getNodeType().getNodeBehavior();
            producer9_2_1_2_1.beginProduction(prodInstance9_2_1_2_1, super_element, i, total_iterations, iterationContext);

            // end note content paragraph
            if (producer9_2_1_2_1.endProduction(prodInstance9_2_1_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_3(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce empty paragraph
            NodeInstance prodInstance9_2_1_3 = new NodeInstance();
            prodInstance9_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            prodInstance9_2_1_3.setContext(activationContext);
            prodInstance9_2_1_3.setParameter("text", "");
            prodInstance9_2_1_3.setParameter("paragraphStyle", "Normal");
            prodInstance9_2_1_3.setParameter("characterStyle", "Policepardfaut");
            // The empty text is kept on purpose, since removeEmptyParagraph is false. This
            // paragraph is a fixed spacer between the notes and the diagram image.
            prodInstance9_2_1_3.setParameter("removeEmptyParagraph", false);
            IProductionBehavior producer9_2_1_3 = (IProductionBehavior) prodInstance9_2_1_3.getNodeType().getNodeBehavior();
            producer9_2_1_3.beginProduction(prodInstance9_2_1_3, super_element, i, total_iterations, iterationContext);

            // end empty paragraph
            if (producer9_2_1_3.endProduction(prodInstance9_2_1_3, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_4(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce diagram image
            NodeInstance prodInstance9_2_1_4 = new NodeInstance();
            // The diagram node renders super_element, which here is the diagram that m9_2
            // navigated to.
            prodInstance9_2_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            prodInstance9_2_1_4.setContext(activationContext);
            prodInstance9_2_1_4.setParameter("paragraphStyle", "Normal");
            prodInstance9_2_1_4.setParameter("caption", "");
            IProductionBehavior producer9_2_1_4 = (IProductionBehavior) prodInstance9_2_1_4.getNodeType().getNodeBehavior();
            producer9_2_1_4.beginProduction(prodInstance9_2_1_4, super_element, i, total_iterations, iterationContext);

            // end diagram image
            if (producer9_2_1_4.endProduction(prodInstance9_2_1_4, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Runs three sibling nodes in order: the list from m10_1, then the sections from m10_2, then
     * m10_3. It produces nothing itself.
     */
    private void m10(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // add m10_1 node
            this.m10_1(super_element, i, total_iterations, iterationContext);

            // add m10_2 node
            this.m10_2(super_element, i, total_iterations, iterationContext);

            // add m10_3 node
            this.m10_3(super_element, i, total_iterations, iterationContext);
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * One bullet list holds the items from both m10_1_1 and m10_1_2. The begin and end calls
     * bracket both children, so composite structure diagrams come first and collaboration diagrams
     * follow in the same list.
     */
    private void m10_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce list
            NodeInstance prodInstance10_1 = new NodeInstance();
            prodInstance10_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            prodInstance10_1.setContext(activationContext);
            // The "start" parameter is set true on this list.
            prodInstance10_1.setParameter("start", true);
            prodInstance10_1.setParameter("listStyle", "Bullet");
            IProductionBehavior producer10_1 = (IProductionBehavior) prodInstance10_1.getNodeType().getNodeBehavior();
            producer10_1.beginProduction(prodInstance10_1, super_element, i, total_iterations, iterationContext);

            // add m10_1_1 node
            this.m10_1_1(super_element, i, total_iterations, iterationContext);

            // add m10_1_2 node
            this.m10_1_2(super_element, i, total_iterations, iterationContext);

            // end list
            if (producer10_1.endProduction(prodInstance10_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to ICompositeStructureDiagram
            NodeInstance navInstance10_1_1 = new NodeInstance();
            navInstance10_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance10_1_1.setContext(activationContext);
            navInstance10_1_1.setInputMetaclass(IModelTree.class);
            navInstance10_1_1.setOutputMetaclass(ICompositeStructureDiagram.class);
            navInstance10_1_1.setParameter("sort", true);
            navInstance10_1_1.setParameter("outputStereotype", "None");
            navInstance10_1_1.setParameter("sequenceMode", true);
            navInstance10_1_1.setParameter("parentFilterStereotype", "None");
            navInstance10_1_1.setParameter("inputStereotype", "None");
            INavigationBehavior navigator10_1_1 = (INavigationBehavior) navInstance10_1_1.getNodeType().getNodeBehavior();
            AbstractList navigated10_1_1 = navigator10_1_1.navigate(navInstance10_1_1, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_1_1);

            for (int j = 0; j < navigated10_1_1.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_1_1.get(j)));

                // add m10_1_1_1 node
                this.m10_1_1_1((IElement) navigated10_1_1.get(j), j, navigated10_1_1.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Shared by m10_1_1 and m10_1_2. Changing it alters the list items for both composite
     * structure diagrams and collaboration static diagrams.
     */
    private void m10_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce list item
            NodeInstance prodInstance10_1_1_1 = new NodeInstance();
            prodInstance10_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            prodInstance10_1_1_1.setContext(activationContext);
            // The item is bookmarked, unlike the list item in m9_1_1_1.
            prodInstance10_1_1_1.setBookmark(true);
            prodInstance10_1_1_1.setParameter("text", "");
            prodInstance10_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            prodInstance10_1_1_1.setParameter("characterStyle", "Policepardfaut");
            prodInstance10_1_1_1.setParameter("listLevel", 0);
            IProductionBehavior producer10_1_1_1 = (IProductionBehavior) prodInstance10_1_1_1.getNodeType().getNodeBehavior();
            producer10_1_1_1.beginProduction(prodInstance10_1_1_1, super_element, i, total_iterations, iterationContext);

            // add m10_1_1_1_1 node
            this.m10_1_1_1_1(super_element, i, total_iterations, iterationContext);

            // end list item
            if (producer10_1_1_1.endProduction(prodInstance10_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_1_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce reference
            NodeInstance prodInstance10_1_1_1_1 = new NodeInstance();
            prodInstance10_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            prodInstance10_1_1_1_1.setContext(activationContext);
            prodInstance10_1_1_1_1.setParameter("text", "$Name");
            IProductionBehavior producer10_1_1_1_1 = (IProductionBehavior) prodInstance10_1_1_1_1.getNodeType().getNodeBehavior();
            producer10_1_1_1_1.beginProduction(prodInstance10_1_1_1_1, super_element, i, total_iterations, iterationContext);

            // end reference
            if (producer10_1_1_1_1.endProduction(prodInstance10_1_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_1_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to IStaticDiagram
            NodeInstance navInstance10_1_2 = new NodeInstance();
            navInstance10_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance10_1_2.setContext(activationContext);
            navInstance10_1_2.setInputMetaclass(IModelTree.class);
            navInstance10_1_2.setOutputMetaclass(IStaticDiagram.class);
            navInstance10_1_2.setParameter("sort", true);
            // Only static diagrams carrying the "collaboration" stereotype are kept, unlike the
            // other finders, which use "None".
            navInstance10_1_2.setParameter("outputStereotype", "collaboration");
            navInstance10_1_2.setParameter("sequenceMode", true);
            navInstance10_1_2.setParameter("parentFilterStereotype", "None");
            navInstance10_1_2.setParameter("inputStereotype", "None");
            INavigationBehavior navigator10_1_2 = (INavigationBehavior) navInstance10_1_2.getNodeType().getNodeBehavior();
            AbstractList navigated10_1_2 = navigator10_1_2.navigate(navInstance10_1_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_1_2);

            for (int j = 0; j < navigated10_1_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_1_2.get(j)));

                // add m10_1_1_1 node
                this.m10_1_1_1((IElement) navigated10_1_2.get(j), j, navigated10_1_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to composite structure diagrams with the same settings as m10_1_1, so every
     * diagram listed there also gets a section here.
     */
    private void m10_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to ICompositeStructureDiagram
            NodeInstance navInstance10_2 = new NodeInstance();
            navInstance10_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance10_2.setContext(activationContext);
            navInstance10_2.setInputMetaclass(IModelTree.class);
            navInstance10_2.setOutputMetaclass(ICompositeStructureDiagram.class);
            navInstance10_2.setParameter("sort", true);
            navInstance10_2.setParameter("outputStereotype", "None");
            navInstance10_2.setParameter("sequenceMode", true);
            navInstance10_2.setParameter("parentFilterStereotype", "None");
            navInstance10_2.setParameter("inputStereotype", "None");
            INavigationBehavior navigator10_2 = (INavigationBehavior) navInstance10_2.getNodeType().getNodeBehavior();
            AbstractList navigated10_2 = navigator10_2.navigate(navInstance10_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_2);

            for (int j = 0; j < navigated10_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_2.get(j)));

                // add m10_2_1 node
                this.m10_2_1((IElement) navigated10_2.get(j), j, navigated10_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce collaboration section
            NodeInstance prodInstance10_2_1 = new NodeInstance();
            prodInstance10_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            prodInstance10_2_1.setContext(activationContext);
            prodInstance10_2_1.setBookmark(true);
            prodInstance10_2_1.setParameter("startOnNewPage", true);
            // The heading text is a literal prefix followed by the name resolved from the current
            // diagram.
            prodInstance10_2_1.setParameter("text", "[Collaboration]: $Name");
            prodInstance10_2_1.setParameter("removeEmptySection", true);
            prodInstance10_2_1.setParameter("sectionStyle", "Titre n+1");
            prodInstance10_2_1.setParameter("numbering", true);
            prodInstance10_2_1.setParameter("showIcon", false);
            prodInstance10_2_1.setParameter("alternativeText", "");
            IProductionBehavior producer10_2_1 = (IProductionBehavior) prodInstance10_2_1.getNodeType().getNodeBehavior();
            producer10_2_1.beginProduction(prodInstance10_2_1, super_element, i, total_iterations, iterationContext);

            // add m13 node
            this.m13(super_element, i, total_iterations, iterationContext);

            // add m10_2_1_2 node
            this.m10_2_1_2(super_element, i, total_iterations, iterationContext);

            // add m10_2_1_3 node
            this.m10_2_1_3(super_element, i, total_iterations, iterationContext);

            // add m10_2_1_4 node
            this.m10_2_1_4(super_element, i, total_iterations, iterationContext);

            // end collaboration section
            if (producer10_2_1.endProduction(prodInstance10_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_2_1_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by noteNavigation to INote
            NodeInstance navInstance10_2_1_2 = new NodeInstance();
            navInstance10_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navInstance10_2_1_2.setContext(activationContext);
            navInstance10_2_1_2.setInputMetaclass(IModelElement.class);
            navInstance10_2_1_2.setOutputMetaclass(INote.class);
            // This reads the same "description" notes as m9_2_1_2. Each note becomes one
            // paragraph, and the paragraph is kept even when its content is empty.
            navInstance10_2_1_2.setParameter("noteName", "description");
            navInstance10_2_1_2.setParameter("sort", false);
            navInstance10_2_1_2.setParameter("sequenceMode", true);
            INavigationBehavior navigator10_2_1_2 = (INavigationBehavior) navInstance10_2_1_2.getNodeType().getNodeBehavior();
            AbstractList navigated10_2_1_2 = navigator10_2_1_2.navigate(navInstance10_2_1_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_2_1_2);

            for (int j = 0; j < navigated10_2_1_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_2_1_2.get(j)));

                // add m10_2_1_2_1 node
                this.m10_2_1_2_1((IElement) navigated10_2_1_2.get(j), j, navigated10_2_1_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_2_1_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce note content paragraph
            NodeInstance prodInstance10_2_1_2_1 = new NodeInstance();
            prodInstance10_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            prodInstance10_2_1_2_1.setContext(activationContext);
            prodInstance10_2_1_2_1.setParameter("text", "$Content");
            prodInstance10_2_1_2_1.setParameter("paragraphStyle", "Texte");
            prodInstance10_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            prodInstance10_2_1_2_1.setParameter("removeEmptyParagraph", false);
            IProductionBehavior producer10_2_1_2_1 = (IProductionBehavior) prodInstance10_2_1_2_1.getNodeType().getNodeBehavior();
            producer10_2_1_2_1.beginProduction(prodInstance10_2_1_2_1, super_element, i, total_iterations, iterationContext);

            // end note content paragraph
            if (producer10_2_1_2_1.endProduction(prodInstance10_2_1_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Writes an empty paragraph in the Normal style. Because removeEmptyParagraph is false, it is
	 * always kept and acts as a spacer.
	 */
	private void m10_2_1_3(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			// The production count goes up only when endProduction reports true, so a node that
			// writes nothing leaves the count unchanged.
			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException is rethrown as is, so the id of the innermost failing node
			// reaches the caller. Any other exception is wrapped with this node's id, "10_2_1_3".
			throw e;
		} catch (Exception e) {
			// Only the local message survives in the wrapped exception, so the debug log is the
			// only place the full exception is recorded.
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_3",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram of the current target in the Normal paragraph style, with an empty
	 * caption.
	 */
	private void m10_2_1_4(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_4",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the static diagrams under a model tree that carry the "collaboration" stereotype, in
	 * sorted order, and runs m10_2_1 once for each.
	 */
	private void m10_3(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IStaticDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "collaboration");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			// The list comes from the input element, so each call to this method runs a fresh
			// search relative to theCible. An empty result simply produces nothing.
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			// Filtering runs before the loop, so elements dropped here are never counted in the
			// totals handed to child nodes. The list is changed in place, so navigate must return
			// a list that allows removal.
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				// Each result is pushed as its own context before descending and popped right
				// after, so nested nodes see the current element on top. A TemplateNodeException
				// thrown inside leaves its pushed context in place, since the pop is not in a
				// finally block.
				iterationContext.addContext(new IterationContext(
						output.get(i)));
				// The index and size passed down come from the filtered list, so for three
				// remaining diagrams the children see positions 0, 1 and 2 with a total of 3, not
				// counts from the raw navigation result.
				m10_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_3", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the list of BPMN process collaboration diagrams first, then a section for each one.
	 * The two calls run a separate but identical search, so the list and the sections follow the
	 * same sorted order.
	 */
	private void m11(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			m11_1(theCible, position, total, iterationContext);
			m11_2(theCible, position, total, iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Starts a bullet list, fills it with the items from m11_1_1, and then closes it. The items
	 * must be produced between beginProduction and endProduction so that they end up inside the
	 * list.
	 */
	private void m11_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m11_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the BPMN process collaboration diagrams under a model tree, sorted, and adds one list
	 * item for each. Its settings must stay the same as m11_2, or the list will no longer match
	 * the sections.
	 */
	private void m11_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m11_1_1_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds one list item at level 0. Its text comes from the nested reference node, not from its
	 * own empty "text" parameter.
	 */
	private void m11_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("listLevel", 0);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m11_1_1_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a reference to the current element, labelled with its name.
	 */
	private void m11_1_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Runs the same collaboration-diagram search as m11_1_1, but this time produces a full section
	 * for each diagram found.
	 */
	private void m11_2(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m11_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered, bookmarked section for one diagram, starting on a new page and titled with
	 * the "[BPMN]: " prefix followed by its name. The section body is written in this order: m13,
	 * then the description notes, a spacer paragraph and finally the diagram image. Each part must
	 * be produced before endProduction so that it stays inside the section.
	 */
	private void m11_2_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			// Since removeEmptySection is false, the section is written even when its body
			// produces nothing.
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "[BPMN]: $Name");
			nodeInstance.setParameter("removeEmptySection", false);
			nodeInstance.setParameter("sectionStyle",
					"Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText",
					"No BPMN diagrams");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m13(theCible, position, total, iterationContext);
			m11_2_1_2(theCible, position, total, iterationContext);
			m11_2_1_3(theCible, position, total, iterationContext);
			m11_2_1_4(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the notes named "description" on the current element in their stored order (sort is
	 * false), and writes one paragraph for each.
	 */
	private void m11_2_1_2(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m11_2_1_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_2",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of one note in the "Texte" style. The paragraph is kept even when the
	 * note is empty.
	 */
	private void m11_2_1_2_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_2_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a spacer paragraph that is always kept, placed between the notes and the diagram.
	 */
	private void m11_2_1_3(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_3",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram image for the current section's element, in the Normal style with no
	 * caption.
	 */
	private void m11_2_1_4(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_4",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Does the same as m11, but for BPMN sub-process diagrams: first the bullet list, then one
	 * entry per diagram through m12_2.
	 */
	private void m12(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			m12_1(theCible, position, total, iterationContext);
			m12_2(theCible, position, total, iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Starts a bullet list of sub-process diagrams and closes it after the items from m12_1_1 have
	 * been written.
	 */
	private void m12_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m12_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the BPMN sub-process diagrams under a model tree, sorted, and adds one list item for
	 * each. Keep it in step with m12_2 so the list and the later entries line up.
	 */
	private void m12_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnSubProcessDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m12_1_1_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds one list item at level 0, whose text is the reference written by m12_1_1_1_1.
	 */
	private void m12_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("listLevel", 0);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m12_1_1_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a reference labelled with the current element's name.
	 */
	private void m12_1_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the sub-process diagram search from m12_1_1 and passes each result on to m12_2_1.
	 */
	private void m12_2(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnSubProcessDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m12_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

    // Builds one diagram's section. The nested calls run between beginProduction and
    // endProduction, so everything they write falls inside this section. The order is: origin path
    // and stereotypes, description notes, a blank paragraph, then the picture. Reordering the
    // calls reorders the document.
    private void m12_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Section title for the BPMN diagram
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(this.activationContext);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "[BPMN]: $Name");
            node.setParameter("removeEmptySection", false);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "No BPMN diagrams");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            // Writes the "provient de" line and the stereotype list under the section title,
            // before any description note.
            m13(element, index, count, iterationContext);

            m12_2_1_2(element, index, count, iterationContext);

            m12_2_1_3(element, index, count, iterationContext);

            // Diagram picture
            m12_2_1_4(element, index, count, iterationContext);

            // The production count grows only when endProduction reports true, so a node that
            // yields nothing is not counted.
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Emits one paragraph per "description" note of the element, in navigation order because
    // "sort" is false. With no such notes, nothing is written.
    private void m12_2_1_2(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        String noteTagName;
        try {
            // Navigate to the "description" notes
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            noteTagName = "description";
            node.setParameter("noteName", noteTagName);
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);

            // Filters the navigated list in place before the loop, so the index and count given to
            // each child reflect the filtered list.
            filterNodoc(children);

            // Each child runs inside its own iteration context. addContext and removeContext must
            // stay paired around the call so that later siblings see the outer context again.
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                // The child's position and the list size are passed on, not the caller's index and
                // count. For example, the second of three notes gets index 1 and count 3.
                m12_2_1_2_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the note's content as a single "Texte" paragraph. removeEmptyParagraph is false, so
    // an empty note still leaves an empty paragraph.
    private void m12_2_1_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // Note content
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes an empty "Normal" paragraph that is kept even though empty, because
    // removeEmptyParagraph is false. It separates the descriptions from the picture.
    private void m12_2_1_3(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Inserts the diagram picture with an empty caption.
    private void m12_2_1_4(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("caption", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the origin line first, then the stereotype list, for the same diagram element.
    private void m13(IElement element, int index, int count,
                     IterationContext iterationContext) throws TemplateNodeException {
        try {
            m13_1(element, index, count, iterationContext);
            m13_2(element, index, count, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Follows the "Origin" relation from the diagram. Each origin element gets its own "provient
    // de" paragraph. A diagram with no origin gets none.
    private void m13_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            // Navigate from the diagram to its origin element
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IAbstractDiagram.class);
            node.setOutputMetaclass(IModelElement.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Origin";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);

            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                m13_1_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // "provient de $Class " ends in a space so that the owner path written by the nested calls
    // does not run into the class text. The path is written inside this paragraph because the
    // calls sit between begin and end.
    private void m13_1_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "provient de $Class ");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            // Writes the dotted path of the origin's owners, root first.
            m13_1_1_1(element, index, count, iterationContext);

            // Adds the "." between the last owner and the origin's own name. The name follows from
            // m13_1_1_3.
            m13_1_1_2(element, index, count, iterationContext);

            m13_1_1_3(element, index, count, iterationContext);

            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Recursive: for each owner, it first handles that owner's own owner, then writes a dot and
    // the name. Recursion stops at the element whose "Owner" navigation returns an empty list. For
    // the chain R owns A owns B (the origin), m13_1_1_1(B) writes "R.A", and m13_1_1 then appends
    // ".B", giving "R.A.B". A cycle in the owner relation would not end.
    private void m13_1_1_1(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IModelTree.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Owner";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                IElement owner = children.get(i);
                // Walk up the owner chain first, so the path is written from the root down
                m13_1_1_1(owner, i, children.size(), iterationContext);
                // Writes a dot only if this owner itself has an owner. The root therefore gets no
                // leading dot.
                m13_1_1_1_2(owner, i, children.size(), iterationContext);
                m13_1_1_1_3(owner, i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Navigates to the element's owner only to decide whether a separator is needed. One "." is
    // written per owner found, and the owner's name is never written here.
    private void m13_1_1_1_2(IElement element, int index, int count,
                             IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IModelTree.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Owner";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                m13_1_1_1_2_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // A single "." in the same emphasis style as the names, so the path reads as one styled run.
    private void m13_1_1_1_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", ".");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the owner's name. It runs after m13_1_1_1_2, so the separator comes before the name.
    private void m13_1_1_1_3(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Same test as m13_1_1_1_2, applied to the origin element itself. A dot is written only when
    // the origin has an owner.
    private void m13_1_1_2(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IModelTree.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Owner";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                m13_1_1_2_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", ".");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the origin element's own name as the last segment of the path.
    private void m13_1_1_3(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Paragraph for the stereotype list. removeEmptyParagraph is true, so a diagram without
    // stereotypes leaves no empty line. Contrast the paragraphs in m12_2_1_3 and m13_1_1, which
    // are kept.
    private void m13_2(IElement element, int index, int count,
                       IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Paragraph holding the stereotype list
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            m13_2_1(element, index, count, iterationContext);

            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Follows the "Extension" relation from the diagram to its stereotypes, in navigation order.
    // Both stereotype filters are "None", so no restriction is applied on either side.
    private void m13_2_1(IElement element, int index, int count,
                         IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            // Navigate from the diagram to its stereotypes
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IAbstractDiagram.class);
            node.setOutputMetaclass(IStereotype.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Extension";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);

            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                // A list node is produced for each stereotype, with that stereotype's position and
                // the total count, inside the enclosing paragraph.
                m13_2_1_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Comma separated list with the prefix "Stéréotypes : ". The prefix is written with Unicode
    // escapes to keep the source ASCII. The separator is "," with no following space, and there is
    // no closing text.
    private void m13_2_1_1(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Comma separated list
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "St\u00e9r\u00e9otypes : ");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            // Writes the stereotype name between this list node's begin and end, so the name
            // becomes the list item.
            m13_2_1_1_1(element, index, count, iterationContext);

            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the stereotype's name in the default character style, unlike the emphasized origin
    // path.
    private void m13_2_1_1_1(IElement element, int index, int count,
                             IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Stereotype name
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }
}
