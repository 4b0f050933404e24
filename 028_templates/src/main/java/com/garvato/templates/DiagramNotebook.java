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
 * Template producing a catalog of all diagrams, sorted by diagram type.
 */
public class DiagramNotebook implements ITemplate {

	/**
	 * Registers every node type used by this template.
	 */
	private void loadAllNodes() {
		// All types are collected first and then registered one NodeInstance per type with the
		// global NodeManager singleton.
		NodeManager nodeManager = NodeManager.getInstance();
		AbstractList<INodeType> types = new ArrayList<INodeType>();
		types.add(new RootType());
		types.add(new ReferenceType());
		types.add(new SmartFinderType());
		types.add(new ListItemType());
		types.add(new ParagraphType());
		types.add(new DiagramType());
		types.add(new DummyNodeType());
		types.add(new ProcedureType());
		types.add(new SmartNavigationType());
		types.add(new CommaSeparatedListType());
		types.add(new SectionType());
		types.add(new NoteNavigationType());
		types.add(new NodeCallType());
		types.add(new ListType());
		types.add(new CharacterType());
		for (INodeType type : types)
			nodeManager.registerNode(new NodeInstance(type));
	}

	/**
	 * Iterates over a copy so that removing from the passed list does not break the loop with a
	 * ConcurrentModificationException. Elements that are not IModelElement are always kept. If an
	 * element appears more than once, each pass removes one occurrence, so every copy of a "nodes"
	 * element is removed.
	 */
	protected void filterNodoc(AbstractList<IElement> elements) {
		// Removes the elements stereotyped "nodoc"
		for (IElement element : new ArrayList<IElement>(elements))
			if (element instanceof IModelElement)
				if (((IModelElement) element).isStereotyped("nodoc"))
					elements.remove(element);
	}

	private	Logger logger;

	private ActivationContext activationContext;

	/**
	 * Default Constructor
	 */
	public DiagramNotebook() {
		// The nodes built in activate name their types only by class-name string, so every one of
		// those types is registered here before any production runs.
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();

		activationContext = new ActivationContext();
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The default is kept as the string "3", like every other template parameter value.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));

	}

	/**
	 * Parameters are looked up in the shared activation context, so a value changed there is seen
	 * by the next activation.
	 */
	@Override
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	@Override
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	@Override
	public String getTemplateDescription() {
		// Lines are separated by a bare carriage return here, while the root node's "description"
		// parameter uses CR LF for the same text.
		String templateDescription = "";

		templateDescription += "Purpose: Reference list of all diagrams.\r";
		templateDescription += "Applies to: Packages\r";
		templateDescription += "When: Always.\r";
		templateDescription += "\r";
		templateDescription += "Catalog of all diagrams by type, sorted alphabetically.";

		return templateDescription;
	}

	@Override
	public String getTemplateName() {
		return "DiagramNotebook";
	}

	@Override
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> elements,
			GenerationMode mode, Target target, int titleLevel, AbstractList<DocumentContent> documentContent,
			AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		// The start time is logged at info level; failures are logged only at debug level before
		// being wrapped.
		logger.info("DiagramNotebook activated at " + Calendar.getInstance().getTime());

		try {
			// The single activation context is shared by every call on this instance. These
			// setters overwrite the values from the previous activation, while the parameters
			// added in the constructor persist between runs.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			NodeInstance n0 = new NodeInstance();
			n0.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			n0.setContext(activationContext);
			n0.setParameter("releaseNotes", "");
			n0.setParameter("creationDate", "Wed Apr 16 14:40:25 CEST 2008");
			n0.setParameter("description", "Purpose: Reference list of all diagrams.\r\n"
					+ "Applies to: Packages\r\n" + "When: Always.\r\n"
					+ "\r\n" + "Catalog of all diagrams by type, sorted alphabetically.");
			n0.setParameter("templateparameters",
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			n0.setParameter("modificationDate", "Wed Jan 11 15:59:52 CET 2012");
			n0.setParameter("baseFile", "");
			n0.setParameter("targetFile", "");
			n0.setParameter("version", "0.1.0");

			/*
			 * initialize common variable and parameters
			 */
			n0.setParameter("targetFile", targetFile);
			n0.setParameter("baseFile", baseFile);

			// With an empty element list the loop is skipped, but the root node still ends
			// production below, so a document is produced without any diagram sections.
			int nbr = elements.size();

			// The cast assumes the RootType behavior is a RootBehavior. If it is not, the
			// ClassCastException is wrapped as TemplateNodeException "1" by the handler below.
			RootBehavior rootBehavior0 = (RootBehavior) n0.getNodeType().getNodeBehavior();

			for (int i = 0; i < nbr; i++) {
				// Each element gets its own iteration context. The index and the total count are
				// also passed to every node, so behaviors can tell the first and last element
				// apart; for three elements they see i = 0, 1, 2 with nbr = 3.
				IterationContext iterationContext = new IterationContext(elements.get(i));

				IElement element = elements.get(i);
				// The heading level given by the caller is stored per element so the nested
				// sections start from it.
				iterationContext.setParameter("titleLevel", titleLevel);

				rootBehavior0.beginProduction(n0, element, i, nbr, iterationContext);
				{
					m1(element, i, nbr, iterationContext);
				}
			}

			// The root closes with a null iteration context, unlike the sections, which close with
			// the element's context. The production count only rises when endProduction reports
			// true.
			if (rootBehavior0.endProduction(n0, null))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1", "DiagramNotebook", e.getLocalizedMessage());
		}

		logger.info("DiagramNotebook completed at" + Calendar.getInstance().getTime());
		return true;
	}

	// Produces every diagram section of the root element.
	private void m1(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Sections are produced in this call order, which is their order in the document. Each
			// one ends before the next begins.
			m1_1(target, i, nbr, iterationContext);
			m1_2(target, i, nbr, iterationContext);
			m1_3(target, i, nbr, iterationContext);
			m1_4(target, i, nbr, iterationContext);
			m1_5(target, i, nbr, iterationContext);
			m1_6(target, i, nbr, iterationContext);
			m1_7(target, i, nbr, iterationContext);
			m1_8(target, i, nbr, iterationContext);
			m1_9(target, i, nbr, iterationContext);
			m1_10(target, i, nbr, iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "UseCase Diagrams" section.
	private void m1_1(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_1 = new NodeInstance();
			n1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_1.setContext(activationContext);
			// Every diagram-type section begins on a new page and is numbered.
			n1_1.setParameter("startOnNewPage", true);
			n1_1.setParameter("text", "UseCase Diagrams");
			// With removeEmptySection set, a diagram type that has no diagrams under the element
			// leaves no heading in the output.
			n1_1.setParameter("removeEmptySection", true);
			n1_1.setParameter("sectionStyle", "Titre n");
			n1_1.setParameter("numbering", true);
			n1_1.setParameter("showIcon", false);
			n1_1.setParameter("alternativeText", "");

			// The section's behavior must implement IProductionBehavior; this is the same
			// begin/produce/end pattern the root uses.
			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_1.getNodeType().getNodeBehavior();

			// The child content is produced between beginProduction and endProduction so that it
			// lands inside this section.
			sectionBehavior.beginProduction(n1_1, target, i, nbr, iterationContext);
			{
				m2(target, i, nbr, iterationContext);
			}

			// A section that its behavior reports as not produced does not raise the production
			// count.
			if (sectionBehavior.endProduction(n1_1, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// The node id "1_1" in the wrapped exception identifies this section as the failing
			// node. The other sections follow the same pattern with their own ids.
			throw new TemplateNodeException("1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Static Diagrams" section.
	private void m1_2(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_2 = new NodeInstance();
			n1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_2.setContext(activationContext);
			n1_2.setParameter("startOnNewPage", true);
			n1_2.setParameter("text", "Static Diagrams");
			n1_2.setParameter("removeEmptySection", true);
			n1_2.setParameter("sectionStyle", "Titre1");
			n1_2.setParameter("numbering", true);
			n1_2.setParameter("showIcon", false);
			n1_2.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_2.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_2, target, i, nbr, iterationContext);
			{
				m3(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_2, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Activity Diagrams" section.
	private void m1_3(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_3 = new NodeInstance();
			n1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_3.setContext(activationContext);
			n1_3.setParameter("startOnNewPage", true);
			n1_3.setParameter("text", "Activity Diagrams");
			n1_3.setParameter("removeEmptySection", true);
			n1_3.setParameter("sectionStyle", "Titre1");
			n1_3.setParameter("numbering", true);
			n1_3.setParameter("showIcon", false);
			n1_3.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_3.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_3, target, i, nbr, iterationContext);
			{
				m4(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_3, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_3", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "State Diagrams" section.
	private void m1_4(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_4 = new NodeInstance();
			n1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_4.setContext(activationContext);
			n1_4.setParameter("startOnNewPage", true);
			n1_4.setParameter("text", "State Diagrams");
			n1_4.setParameter("removeEmptySection", true);
			n1_4.setParameter("sectionStyle", "Titre1");
			n1_4.setParameter("numbering", true);
			n1_4.setParameter("showIcon", false);
			n1_4.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_4.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_4, target, i, nbr, iterationContext);
			{
				m5(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_4, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_4", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Sequence Diagrams" section.
	private void m1_5(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_5 = new NodeInstance();
			n1_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_5.setContext(activationContext);
			n1_5.setParameter("startOnNewPage", true);
			n1_5.setParameter("text", "Sequence Diagrams");
			n1_5.setParameter("removeEmptySection", true);
			n1_5.setParameter("sectionStyle", "Titre1");
			n1_5.setParameter("numbering", true);
			n1_5.setParameter("showIcon", false);
			n1_5.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_5.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_5, target, i, nbr, iterationContext);
			{
				m6(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_5, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_5", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Communication Diagrams" section.
	private void m1_6(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_6 = new NodeInstance();
			n1_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_6.setContext(activationContext);
			n1_6.setParameter("startOnNewPage", true);
			n1_6.setParameter("text", "Communication Diagrams");
			n1_6.setParameter("removeEmptySection", true);
			n1_6.setParameter("sectionStyle", "Titre1");
			n1_6.setParameter("numbering", true);
			n1_6.setParameter("showIcon", false);
			n1_6.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_6.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_6, target, i, nbr, iterationContext);
			{
				m7(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_6, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_6", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Deployment Diagrams" section.
	private void m1_7(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_7 = new NodeInstance();
			n1_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_7.setContext(activationContext);
			n1_7.setParameter("startOnNewPage", true);
			n1_7.setParameter("text", "Deployment Diagrams");
			n1_7.setParameter("removeEmptySection", true);
			n1_7.setParameter("sectionStyle", "Titre1");
			n1_7.setParameter("numbering", true);
			n1_7.setParameter("showIcon", false);
			n1_7.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_7.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_7, target, i, nbr, iterationContext);
			{
				m8(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_7, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_7", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Object Diagrams" section.
	private void m1_8(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_8 = new NodeInstance();
			n1_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_8.setContext(activationContext);
			n1_8.setParameter("startOnNewPage", true);
			n1_8.setParameter("text", "Object Diagrams");
			n1_8.setParameter("removeEmptySection", true);
			n1_8.setParameter("sectionStyle", "Titre1");
			n1_8.setParameter("numbering", true);
			n1_8.setParameter("showIcon", false);
			n1_8.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_8.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_8, target, i, nbr, iterationContext);
			{
				m9(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_8, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_8", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	// "Collaboration Diagrams" section.
	private void m1_9(IElement target, int i, int nbr, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance n1_9 = new NodeInstance();
			n1_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			n1_9.setContext(activationContext);
			n1_9.setParameter("startOnNewPage", true);
			n1_9.setParameter("text", "Collaboration Diagrams");
			n1_9.setParameter("removeEmptySection", true);
			n1_9.setParameter("sectionStyle", "Titre1");
			n1_9.setParameter("numbering", true);
			n1_9.setParameter("showIcon", false);
			n1_9.setParameter("alternativeText", "");

			IProductionBehavior sectionBehavior = (IProductionBehavior) n1_9.getNodeType().getNodeBehavior();

			sectionBehavior.beginProduction(n1_9, target, i, nbr, iterationContext);
			{
				m10(target, i, nbr, iterationContext);
			}

			if (sectionBehavior.endProduction(n1_9, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_9", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
}
