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
}
