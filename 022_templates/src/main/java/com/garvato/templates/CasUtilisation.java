/*
 * Builds a French use-case document from a list of root model elements by assembling a tree of
 * publisher nodes in code. The constructor registers the node types and declares the document
 * parameters. activate then runs each root element through three top sections: an overview of
 * actors, use cases and use-case diagrams; a detailed section per use case; and the interaction
 * scenarios. Each produce method creates one NodeInstance, chooses its type by class-name string
 * and sets its parameters, then either navigates to child elements or calls beginProduction, its
 * children and endProduction. All nodes share the single ActivationContext field.
 */
package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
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

/*******************************************************************************
 * CasUtilisation public class
 ******************************************************************************/
public class CasUtilisation implements ITemplate {

	// -- Attributes --
	private ActivationContext activationContext;
	/**
	 * The activationContext field above is the one context every node created in this class is
	 * attached to. It also holds the template parameters and the running production count. The
	 * logger comes from DocumentPublisherLogger in the constructor. activate writes its start and
	 * end times at info level, and every produce method writes wrapped exceptions at debug level
	 * before rethrowing them.
	 */
	private Logger logger;
	
	/**
	 * Registers all node types used by this template with the node manager.
	 */
	private void loadAllNodes() {
		// Seventeen node types are built in a fixed order, and each is registered with the
		// NodeManager singleton as its own NodeInstance. Every class-name string that a method
		// below passes to setNodeTypeClass names one of these types. The constructor therefore
		// runs this before any node is built. A new kind of node added to the tree below needs its
		// type added to this list as well.
		NodeManager nodeManager = NodeManager.getInstance();
		AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();
		nodeTypes.add(new RootType());
		nodeTypes.add(new ReferenceType());
		nodeTypes.add(new SmartFinderType());
		nodeTypes.add(new TableCellType());
		nodeTypes.add(new SimpleNavigationType());
		nodeTypes.add(new ParagraphType());
		nodeTypes.add(new TableType());
		nodeTypes.add(new DiagramType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new ProcedureType());
		nodeTypes.add(new ExternDocumentNavigationType());
		nodeTypes.add(new ExternDocumentType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new CommaSeparatedListType());
		nodeTypes.add(new NoteNavigationType());
		nodeTypes.add(new NodeCallType());
		
		// Registration follows list order, and each type gets a fresh NodeInstance wrapper.
		for (INodeType type : nodeTypes) {
			nodeManager.registerNode(new NodeInstance(type));
		}
	}
	
	/**
	 * Removes elements that have stereotype nodoc from a list.
	 * @param elements - A list of IElement.
	 */
	protected void filterNodoc(AbstractList<IElement> elements) {
		// The loop reads a copy, so removing entries from elements never touches the list being
		// iterated. Only IModelElement entries can be dropped; other IElement values always stay.
		// remove(Object) deletes the first equal entry, but the copy keeps duplicates, so each
		// duplicate triggers its own removal: [A(nodoc), B, A(nodoc)] becomes [B]. The caller's
		// list has to accept removal. An exception raised here reaches the caller's catch block
		// and is wrapped there.
		AbstractList<IElement> arrayList = new ArrayList<IElement>(elements);
		for (IElement element : arrayList) {
			// The stereotype is matched by the literal name nodoc. An element without that
			// stereotype is left in place.
			if (element instanceof IModelElement && ((IModelElement)element).isStereotyped("nodoc"))
	        {
	            elements.remove(element);
	        }
		}
	}
	
	public CasUtilisation() {

		loadAllNodes();

		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		// Each first argument is the key that getParameter looks up. Renaming a parameter here
		// changes the string that callers must pass to read it.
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
						"Document company", "Example Company"));
		activationContext.addParameter(new TemplateParameter("Address",
						"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
						"Document copyright", ""));
		activationContext.addParameter(new TemplateParameter("TOC Depth",
						"Maximum depth of the table of contents", "3"));

	}

	/**
	 * Delegates to the shared activation context, so it sees the parameters added in the
	 * constructor. What comes back for a name that was never added is decided by
	 * ActivationContext.
	 */
	@Override
	public TemplateParameter getParameter(String paramName) {
		return activationContext.getParameter(paramName);
	}

	/**
	 * Hands back whatever list ActivationContext.getParameters returns. This method makes no copy
	 * of its own.
	 */
	@Override
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * The fixed French description is assembled by string concatenation, with a bare carriage
	 * return after each line and none after the last. activate stores the same text in the root
	 * node's description parameter, but there the lines end with carriage return plus line feed. A
	 * wording change therefore has to be made in both places.
	 */
	@Override
	public String getTemplateDescription() {
		String description = "";
		description = description
						+ "Objectif: Documenter les cas d'utilisation du syst\u00E8me.\r";
		description = description + "S'applique sur: Packages\r";
		description = description + "Quand: Analyse, analyse des exigences.\r";
		description = description + "\r";
		description = description
						+ "Vue d'ensemble des acteurs et des cas d'utilisation. Pour chaque cas d'utilisation, une description d\u00E9taill\u00E9e de son contenu est ajout\u00E9e (notes et sc\u00E9narios). N.B.: Les interactions contenues dans le cas d'utilisation sont d\u00E9crites en tant que sc\u00E9narios.\r";
		description = description
						+ "Particuli\u00E8rement int\u00E9ressant combin\u00E9 avec le plan-type \"Analyse des besoins\".";
		return description;
	}

	/**
	 * The same literal is used in the start and end log lines of activate and as the node source
	 * of every TemplateNodeException this class builds.
	 */
	@Override
	public String getTemplateName() {
		return "CasUtilisation";
	}

	/**
	 * Entry point that renders the document and returns true whenever no exception escapes. It
	 * copies the target format, mode, document content and revisions into the shared context and
	 * builds the root node. For each element of rootList it then creates a fresh IterationContext
	 * carrying titleLevel and calls root beginProduction, followed by the three top sections. Root
	 * endProduction runs once after the loop, even when rootList is empty. documentPath and
	 * templatePath end up as the root's targetFile and baseFile.
	 */
	@Override
	public boolean activate(String templatePath, String documentPath,
			AbstractList<IModelElement> rootList, GenerationMode mode,
			Target targetFormat, int initialTitleLevel,
			AbstractList<DocumentContent> documentContent, AbstractList<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException {

		// The time in this log line is read from Calendar at the moment of the call.
		logger.info(this.getTemplateName() + " activated at " + Calendar.getInstance().getTime());
		
		try {

			// These four setters run on every activation and overwrite whatever an earlier call
			// left on this template instance. The parameters added in the constructor are not
			// touched here.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);
			
			// Create root node.
			NodeInstance rootNode = new NodeInstance();
			// The type is chosen by fully qualified class name. The string must match a type
			// registered in loadAllNodes.
			rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			
			// Set root node properties.
			rootNode.setParameter("releaseNotes", "");
			// The creation and modification stamps, like the version string below, are literals
			// written into the code rather than read from the clock.
			rootNode.setParameter("creationDate", "Thu Mar 20 10:21:59 CET 2008");
			rootNode.setParameter("description", "Objectif: Documenter les cas d'utilisation du syst\u00E8me.\r\nS'applique sur: Packages\r\nQuand: Analyse, analyse des exigences.\r\n\r\nVue d'ensemble des acteurs et des cas d'utilisation. Pour chaque cas d'utilisation, une description d\u00E9taill\u00E9e de son contenu est ajout\u00E9e (notes et sc\u00E9narios). N.B.: Les interactions contenues dans le cas d'utilisation sont d\u00E9crites en tant que sc\u00E9narios.\r\nParticuli\u00E8rement int\u00E9ressant combin\u00E9 avec le plan-type \"Analyse des besoins\".");
			// This value is passed to the root unchanged. Nothing in this class builds or reads
			// it, so editing the parameters in the constructor does not update it.
			rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			rootNode.setParameter("modificationDate", "Wed Jan 11 15:54:52 CET 2012");
			rootNode.setParameter("baseFile", "");
			rootNode.setParameter("targetFile", "");
			rootNode.setParameter("version", "0.1.0");

			// These are the same keys as the empty entries set above. They are set again here with
			// the caller's document and template paths.
			rootNode.setParameter("targetFile", documentPath);
			rootNode.setParameter("baseFile", templatePath);

			// Perform processing.
			int elementNumber = rootList.size();
			IElement element;
			IterationContext iterationContext;
			// The behaviour is fetched once and cast to RootBehavior, because its begin and end
			// calls sit on opposite sides of the loop instead of inside a single helper.
			RootBehavior rootBehavior = (RootBehavior)rootNode.getNodeType().getNodeBehavior();
			// Each root element gets its own IterationContext. The child contexts that nested
			// methods push and pop all go onto that one object, so nothing pushed for one root
			// element carries over to the next.
			for (int i = 0; i < elementNumber; i++) {
				iterationContext = new IterationContext(rootList.get(i));
				element = rootList.get(i);
				
				// titleLevel is stored before any section is produced, so every node below
				// receives the caller's initialTitleLevel through this context.
				iterationContext.setParameter("titleLevel", initialTitleLevel);
				
				// For two root packages the root sees index 0 of 2 and then 1 of 2. The same i and
				// elementNumber are passed on to every top section for that element.
				rootBehavior.beginProduction(rootNode, element, i, elementNumber, iterationContext);
				produceUseCasesBody(element, i, elementNumber, iterationContext);
			}
			
			// This runs after the loop, with a null iteration context. A true result adds one to
			// the production count, the same rule every node below applies to its own
			// endProduction.
			if (rootBehavior.endProduction(rootNode, null)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from any depth passes through unchanged, so the code of the
			// innermost failing node survives up to the caller.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged at debug level and wrapped with code 1, this
			// template's name and the original localized message.
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			// Codes read as underscore-separated paths. 1 is the root, 1_1 its first section and
			// 1_1_2 the second child of that section. The wrapper methods start new first digits:
			// 2 actor table, 3 use-case table, 4 use-case diagrams, 5 use-case details, 6
			// scenarios.
			throw new TemplateNodeException("1",
					nodeSource,
					e.getLocalizedMessage());
		}

		logger.info(this.getTemplateName() + " completed at"
				+ Calendar.getInstance().getTime());
				
		// Failures are reported only through exceptions, so reaching this line always yields true.
		return true;
	}

	/**
	 * Produces the three top sections for one root element in document order: overview, use-case
	 * details, then interactions. All three receive the same root element, index and total, and
	 * they share the root's IterationContext. A non-template error raised directly here is tagged
	 * with code 1, the same code activate uses.
	 */
	private void produceUseCasesBody(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			produceOverviewSection(element, index, totalCount, context);
			produceUseCaseDetailsSection(element, index, totalCount, context);
			produceInteractionsSection(element, index, totalCount, context);
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Opens a section titled Vue d'ensemble that starts on a new page, and produces the actors and
	 * use-cases sections inside it. Child production sits between this node's beginProduction and
	 * endProduction calls, the nesting pattern every container method in this class follows.
	 * Errors not already wrapped get code 1_1.
	 */
	private void produceOverviewSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "Vue d'ensemble");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			// Actors come before use cases, and that call order is the order of the two
			// subsections in the output.
			produceActorsSection(element, index, totalCount, context);
			produceUseCasesSection(element, index, totalCount, context);
					
			// Only the endProduction result decides whether the shared count rises.
			// beginProduction returns nothing that is checked here.
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Subsection Acteurs with style Titre n+1, not on a new page. Its only content is the actor
	 * table. Errors get code 1_1_1.
	 */
	private void produceActorsSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "Acteurs");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			// The table call runs while this section is open, so the actor table belongs to it.
			produceActorsTable(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}

	/**
	 * Second child of the overview. It is titled Cas d'utilisation and uses style Titre n, the
	 * same style as the overview itself. Inside it, the summary table comes first, then one
	 * subsection per use-case diagram found under the root element. Errors get code 1_1_2.
	 */
	private void produceUseCasesSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "Cas d'utilisation");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceUseCasesTable(element, index, totalCount, context);
			produceUseCaseDiagrams(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}	
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Second top section, on a new page with style Titre n-1. It holds an intro paragraph followed
	 * by one subsection per use case. The use cases come from their own finder call with the same
	 * settings as the overview table's, so the two lists are produced by separate navigate calls.
	 * Errors get code 1_2.
	 */
	private void produceUseCaseDetailsSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "D\u00E9tails des cas d'utilisation");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n-1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			// The intro is produced before the per-use-case subsections so that it appears first
			// in this section.
			produceDetailsIntroParagraph(element, index, totalCount, context);
			produceUseCaseDetails(element, index, totalCount, context);
			
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Paragraph with fixed text in style Texte, produced against the root element.
	 * removeEmptyParagraph is false, and the text is a non-empty literal in any case. Errors get
	 * code 1_2_1.
	 */
	private void produceDetailsIntroParagraph(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Cette section d\u00E9crit en d\u00E9tail chaque cas d'utilisation de la mani\u00E8re usuelle: description, pr\u00E9-condition, sc\u00E9nario(s), exception, post-condition, contraintes fonctionnelles, autres contraintes.");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1_2_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Third top section, on a new page. It holds an intro paragraph, then the scenario table, then
	 * one bookmarked section per sequence diagram; the last two are both built through
	 * produceScenariosTable. Errors get code 1_3.
	 */
	private void produceInteractionsSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "Interactions des cas d'utilisation");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceInteractionsIntroParagraph(element, index, totalCount, context);
			produceScenariosTable(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1_3",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
		
	/**
	 * Fixed intro paragraph in style Texte, produced against the root element. It uses the same
	 * styles as the details intro; only the text and the error code 1_3_1 differ.
	 */
	private void produceInteractionsIntroParagraph(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Cette section pr\u00E9sente les diagrammes de s\u00E9quence pr\u00E9sents dans les interaction des cas d'utilisation.");			
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("1_3_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Thin wrapper that only calls produceActorsTableNode. Its catch tags non-template errors with
	 * code 2, the head of the actor-table code subtree. Errors already raised below keep their
	 * deeper 2_1 codes.
	 */
	private void produceActorsTable(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			produceActorsTableNode(element, index, totalCount, context);
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
				
	/**
	 * Horizontal table in style ListeclaireAccent1 with a centered header row reading Acteur and
	 * Description. Rows are produced between begin and end: each actor adds one name cell at
	 * columnIndex 0 and its description cells at columnIndex 1. Errors get code 2_1.
	 */
	private void produceActorsTableNode(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			
			// Set node properties.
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
			node.setParameter("headerTitle0", "Acteur");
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
			node.setParameter("caption", "");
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
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceActorRows(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("2_1",
					nodeSource,
					e.getLocalizedMessage());
		}		
	}
	
	/**
	 * A SmartFinder declared with IPackage input and IActor output finds the actors under the root
	 * element. The results are sorted and no stereotype filter is applied; nodoc actors are then
	 * removed. For each remaining actor, a context is pushed, the name cell and description cells
	 * are produced, and the context is popped. Errors get code 2_1_1.
	 */
	private void produceActorRows(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPackage.class);
			node.setOutputMetaclass(IActor.class);
			
			// Set node properties.
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			IElement currentElement;
			// Filtering runs before the loop reads size(), so the bound and the totals handed to
			// the cells count only the remaining actors. With four actors, one of them nodoc, the
			// cells see indexes 0 to 2 of 3.
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				// Pushing the actor's context before its cells and popping it after means that
				// nested nodes see this actor on top of the context stack. Any new per-actor
				// production belongs between these two calls.
				context.addContext(iterationContext);
				
				currentElement = elements.get(i);
				produceActorNameCell(currentElement, i, elements.size(), context);
				produceActorDescriptionNotes(currentElement, i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("2_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	


	/**
	 * Column 0 cell, left aligned with insertion enabled, for the current actor. The text is the
	 * literal $Name, which is handed to the node as written; this class performs no substitution
	 * itself. Errors get code 2_1_1_1.
	 */
	private void produceActorNameCell(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("columnIndex", 0);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("2_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}		
	}

	/**
	 * Navigates from the actor to its notes named description, unsorted, and produces one column-1
	 * cell per note left after nodoc filtering. An actor with no such note gets no description
	 * cell from this method; an actor with two notes gets two cells. Errors get code 2_1_1_2.
	 */
	private void produceActorDescriptionNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				// Each note's context goes on top of the actor context that produceActorRows
				// already pushed, so the stack is two levels deep while a cell is produced.
				context.addContext(iterationContext);
				
				produceActorDescriptionCell(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("2_1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
		
	/**
	 * Column 1 cell whose text is $Content. The element here is the note, not the actor, so the
	 * token is given to the node alongside the note. Errors get code 2_1_1_2_1.
	 */
	private void produceActorDescriptionCell(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("columnIndex", 1);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("2_1_1_2_1",
					nodeSource,
					e.getLocalizedMessage());
		}		
	}
	
	/**
	 * Wrapper around produceUseCasesTableNode. Its only own role is tagging non-template errors
	 * with code 3, the head of the use-case table subtree.
	 */
	private void produceUseCasesTable(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
			
		try {
			produceUseCasesTableNode(element, index, totalCount, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("3",
					nodeSource,
					e.getLocalizedMessage());
		}
	}

	private void produceUseCasesTableNode(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			
			// Set node properties.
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
			// The two header texts are the only ones that differ from the actor table's header
			// block.
			node.setParameter("headerTitle0", "Cas d'utilisation");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "R\u00E9sum\u00E9");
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
			node.setParameter("caption", "");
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
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceUseCaseRows(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("3_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * Finds the use cases under the root element with a sorted SmartFinder and produces, for each
	 * one, a name cell and then its summary-note cells. Four finders in this class share these
	 * exact settings: here, the detail rows, the scenario rows and the scenario details. Changing
	 * which elements count as use cases means changing all four. Errors get code 3_1_1.
	 */
	private void produceUseCaseRows(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPackage.class);
			node.setOutputMetaclass(IUseCase.class);
			
			// Set node properties.
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			IElement currentElement;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				currentElement = elements.get(i);
				// Name first, then summary, matching column 0 and column 1 of the header.
				produceUseCaseNameCell(currentElement, i, elements.size(), context);
				produceUseCaseSummaryNotes(currentElement, i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("3_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Column 0 cell with $Name, given the use case as element and its position in the filtered,
	 * sorted list. Errors get code 3_1_1_1.
	 */
	private void produceUseCaseNameCell(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("columnIndex", 0);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("3_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}		
	}
	
	/**
	 * Reads notes named summary rather than description, so the overview table and the detail
	 * sections draw their text from different notes. Each summary note left after filtering yields
	 * one column-1 cell. Errors get code 3_1_1_2.
	 */
	private void produceUseCaseSummaryNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "summary");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceUseCaseSummaryCell(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("3_1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Column 1 cell with $Content, produced against the summary note pushed by the caller. Errors
	 * get code 3_1_1_2_1.
	 */
	private void produceUseCaseSummaryCell(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("columnIndex", 1);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("3_1_1_2_1",
					nodeSource,
					e.getLocalizedMessage());
		}		
	}
	
	
	/**
	 * Wrapper around produceUseCaseDiagramRows whose catch uses code 4, the head of the diagram
	 * subtree.
	 */
	private void produceUseCaseDiagrams(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
	
		try {
			produceUseCaseDiagramRows(element, index, totalCount, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("4",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Finds IUseCaseDiagram elements under the root element. The finder is unsorted, unlike the
	 * actor and use-case finders, so diagrams appear in the order navigate returns them. Each
	 * diagram left after nodoc filtering gets its own subsection. Errors get code 4_1.
	 */
	private void produceUseCaseDiagramRows(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPackage.class);
			node.setOutputMetaclass(IUseCaseDiagram.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;

			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceUseCaseDiagramSection(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("4_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Subsection titled $Name with the diagram as element and style Titre n+1. The description
	 * notes are produced first and the diagram image after them, so the text comes before the
	 * picture. Errors get code 4_1_1.
	 */
	private void produceUseCaseDiagramSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "$Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			produceDiagramDescriptionNotes(element, index, totalCount, context);
			produceUseCaseDiagramImage(element, index, totalCount, context);
			
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("4_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * For every description note on the diagram, produces a $Content paragraph followed by an
	 * empty Normal paragraph. The pair repeats per note, so three notes give six paragraphs.
	 * Errors get code 4_1_1_1.
	 */
	private void produceDiagramDescriptionNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			IElement currentElement;

			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				currentElement = elements.get(i);
				produceDiagramDescriptionContent(currentElement, i, elements.size(), context);
				produceDiagramDescriptionEmptyParagraph(currentElement, i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("4_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	
	/**
	 * The note content is produced in paragraph style Sansinterligne, unlike the Texte style used
	 * for use-case notes. Errors get code 4_1_1_1_1.
	 */
	private void produceDiagramDescriptionContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Sansinterligne");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("4_1_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Empty text with removeEmptyParagraph false and characterStyle None, produced right after
	 * each note's content paragraph. Errors get code 4_1_1_1_2.
	 */
	private void produceDiagramDescriptionEmptyParagraph(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("4_1_1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * DiagramType node produced with the use-case diagram as element. The caption is the literal
	 * ': $Name', and hasProduced is false on every new node. Errors get code 4_1_1_2.
	 */
	private void produceUseCaseDiagramImage(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", ": $Name");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("4_1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Wrapper for the use-case detail subtree; non-template errors raised here get code 5.
	 */
	private void produceUseCaseDetails(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
			produceUseCaseDetailRows(element, index, totalCount, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Runs the same sorted use-case finder as the overview table, but produces a full detail
	 * subsection for each use case instead of a table row. Errors get code 5_1.
	 */
	private void produceUseCaseDetailRows(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPackage.class);
			node.setOutputMetaclass(IUseCase.class);
			
			// Set node properties.
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceUseCaseDetailSection(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Per use case, opens a subsection titled Cas d'utilisation: $Name and produces, in order:
	 * actors, description, pre-conditions, post-conditions, exceptions, functional constraints,
	 * non-functional constraints and scenarios. Each label paragraph is produced unconditionally
	 * before its notes, so it appears even when no note follows. Errors get code 5_1_1.
	 */
	private void produceUseCaseDetailSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "Cas d'utilisation: $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			// The error codes 5_1_1_1 to 5_1_1_17 in the called methods follow this call order,
			// but they are literals in each method. Inserting or reordering a step leaves them
			// unchanged unless they are edited by hand.
			produceActorsLabel(element, index, totalCount, context);
			produceActorsParagraph(element, index, totalCount, context);
			
			produceDescriptionLabel(element, index, totalCount, context);
			produceDescriptionNotes(element, index, totalCount, context);
			// The description block takes three sources in order: notes named description, then
			// extern documents named description, then extern documents named usecase.
			produceDescriptionExternDocuments(element, index, totalCount, context);
			produceUsecaseExternDocuments(element, index, totalCount, context);
			
			producePreconditionsLabel(element, index, totalCount, context);
			producePreconditionNotes(element, index, totalCount, context);
			
			producePostconditionsLabel(element, index, totalCount, context);
			producePostconditionNotes(element, index, totalCount, context);
			
			produceExceptionsLabel(element, index, totalCount, context);
			produceExceptionNotes(element, index, totalCount, context);
			
			produceFunctionalConstraintsLabel(element, index, totalCount, context);
			produceFunctionalConstraintNotes(element, index, totalCount, context);
			
			produceNonFunctionalConstraintsLabel(element, index, totalCount, context);
			produceNonFunctionalConstraintNotes(element, index, totalCount, context);
			
			produceScenariosSection(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Label paragraph Qui: in style Soustitre, with removeEmptyParagraph false. Errors get code
	 * 5_1_1_1.
	 */
	private void produceActorsLabel(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Qui:");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Paragraph with empty text that serves as a container. produceAssociatedActors runs between
	 * its begin and end, so the comma-separated actor names are produced while this paragraph is
	 * open. Errors get code 5_1_1_2.
	 */
	private void produceActorsParagraph(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			produceAssociatedActors(element, index, totalCount, context);
			
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * SimpleNavigation with relation AssociatedActors and an explicit impl class name; both the
	 * input and the output metaclass are IUseCase. Each element left after nodoc filtering becomes
	 * one list item carrying its index and the filtered total, so three actors give items 0, 1 and
	 * 2 of 3. Errors get code 5_1_1_2_1.
	 */
	private void produceAssociatedActors(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
				
		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IUseCase.class);
			node.setOutputMetaclass(IUseCase.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("impl", "com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior.AssociatedActors");
			node.setParameter("relation", "AssociatedActors");
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceActorName(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_2_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * CommaSeparatedList node with text $Name, separator ", ", and empty start and end separators.
	 * It receives the item's index and total from the caller's loop. Errors get code 5_1_1_2_1_1.
	 */
	private void produceActorName(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Name");
			node.setParameter("startSeparator", "");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("separator", ", ");
			node.setParameter("endSeparator", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_2_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Label paragraph Description: in style Soustitre. Errors get code 5_1_1_3.
	 */
	private void produceDescriptionLabel(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Description:");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_3",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Notes named description on the use case, unsorted. Each one left after filtering becomes a
	 * Texte paragraph. Errors get code 5_1_1_4.
	 */
	private void produceDescriptionNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceDescriptionContent(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_4",
					nodeSource,
					e.getLocalizedMessage());
		}
	}		
				
	/**
	 * $Content paragraph in style Texte, produced with the note as element. Errors get code
	 * 5_1_1_4_1.
	 */
	private void produceDescriptionContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_4_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * ExternDocumentNavigation from the use case to IExternDocument elements named description.
	 * Each one left after filtering is rendered by an ExternDocumentType node. Errors get code
	 * 5_1_1_5.
	 */
	private void produceDescriptionExternDocuments(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IUseCase.class);
			node.setOutputMetaclass(IExternDocument.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("externDocName", "description");
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceDescriptionExternDocument(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_5",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * ExternDocumentType node created without any parameters. The extern document passed as
	 * element is its only input. Errors get code 5_1_1_5_1.
	 */
	private void produceDescriptionExternDocument(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(activationContext);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_5_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Same navigation as produceDescriptionExternDocuments, but for extern documents named
	 * usecase. These follow the description documents under the same Description: label. Errors
	 * get code 5_1_1_6.
	 */
	private void produceUsecaseExternDocuments(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IUseCase.class);
			node.setOutputMetaclass(IExternDocument.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("externDocName", "usecase");
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceUsecaseExternDocument(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_6",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Parameterless ExternDocumentType node, identical to produceDescriptionExternDocument except
	 * for the error code 5_1_1_6_1.
	 */
	private void produceUsecaseExternDocument(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(activationContext);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_6_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	private void producePreconditionsLabel(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Pr\u00E9-Conditions:");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_7",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Notes named precondition, unsorted; one Texte paragraph per note left after filtering.
	 * Errors get code 5_1_1_8.
	 */
	private void producePreconditionNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "precondition");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				producePreconditionContent(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_8",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * $Content paragraph for one precondition note. Errors get code 5_1_1_8_1.
	 */
	private void producePreconditionContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_8_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	
	/**
	 * Label Post-Conditions: in Soustitre. Errors get code 5_1_1_9.
	 */
	private void producePostconditionsLabel(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Post-Conditions:");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_9",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Notes named postcondition; one paragraph per note. Errors get code 5_1_1_10, which puts a
	 * two-digit step into the path.
	 */
	private void producePostconditionNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "postcondition");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				producePostconditionContent(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_10",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	
	/**
	 * $Content paragraph for one postcondition note. Errors get code 5_1_1_10_1.
	 */
	private void producePostconditionContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_10_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Label Exceptions: in Soustitre. Errors get code 5_1_1_11.
	 */
	private void produceExceptionsLabel(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Exceptions:");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_11",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Notes named exception; one Texte paragraph per note. Errors get code 5_1_1_12.
	 */
	private void produceExceptionNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "exception");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceExceptionContent(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_12",
					nodeSource,
					e.getLocalizedMessage());
		}
	}		
	
	/**
	 * $Content paragraph for one exception note. Errors get code 5_1_1_12_1.
	 */
	private void produceExceptionContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_12_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Label Contraintes fonctionnelles: in Soustitre. Errors get code 5_1_1_13.
	 */
	private void produceFunctionalConstraintsLabel(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Contraintes fonctionnelles:");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_13",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * The functional constraints come from notes named constraint, not from a name containing the
	 * word functional. Errors get code 5_1_1_14.
	 */
	private void produceFunctionalConstraintNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "constraint");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceFunctionalConstraintContent(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_14",
					nodeSource,
					e.getLocalizedMessage());
		}
	}		
	
	/**
	 * $Content paragraph for one constraint note. Errors get code 5_1_1_14_1.
	 */
	private void produceFunctionalConstraintContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_14_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Label Contraintes non fonctionnelles: in Soustitre. Errors get code 5_1_1_15.
	 */
	private void produceNonFunctionalConstraintsLabel(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Contraintes non fonctionnelles:");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_15",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * The note name non-functional constraint, including its space and hyphen, is passed to the
	 * node verbatim. Errors get code 5_1_1_16.
	 */
	private void produceNonFunctionalConstraintNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "non-functional constraint");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceNonFunctionalConstraintContent(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_16",
					nodeSource,
					e.getLocalizedMessage());
		}
	}		
	
	/**
	 * $Content paragraph for one non-functional constraint note. Errors get code 5_1_1_16_1.
	 */
	private void produceNonFunctionalConstraintContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_16_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	private void produceScenariosSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "Sc\u00E9narios");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			produceScenarioNavigation(element, index, totalCount, context);
			
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * SmartNavigation over the OwnedBehavior relation, from the use case to IInteraction elements,
	 * unsorted. For each interaction it produces a name paragraph, its description notes and
	 * references to its sequence diagrams. produceScenarioInteractions and
	 * produceInteractionScenarios repeat this navigation. Errors get code 5_1_1_17_1.
	 */
	private void produceScenarioNavigation(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IUseCase.class);
			node.setOutputMetaclass(IInteraction.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedBehavior");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
					
			IterationContext iterationContext;
			IElement currentElement;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				currentElement = elements.get(i);
				// The three productions for one interaction all run under the interaction's pushed
				// context. Their order fixes the output order: name, description, then references.
				produceScenarioNameParagraph(currentElement, i, elements.size(), context);
				produceScenarioDescriptionNotes(currentElement, i, elements.size(), context);
				produceScenarioDiagramsReferences(currentElement, i, elements.size(), context);
								
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Interaction name as a Soustitre paragraph. Errors get code 5_1_1_17_1_1.
	 */
	private void produceScenarioNameParagraph(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Description notes of the interaction, each produced as a Sansinterligne paragraph. Errors
	 * get code 5_1_1_17_1_2.
	 */
	private void produceScenarioDescriptionNotes(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceScenarioDescriptionContent(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * $Content paragraph for one interaction description note. Errors get code 5_1_1_17_1_2_1.
	 */
	private void produceScenarioDescriptionContent(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Sansinterligne");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17_1_2_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Follows the product relation from the interaction to ISequenceDiagram elements. It produces
	 * one see-also paragraph per diagram, not one per interaction, so an interaction with two
	 * diagrams gets two paragraphs. Errors get code 5_1_1_17_1_3.
	 */
	private void produceScenarioDiagramsReferences(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IInteraction.class);
			node.setOutputMetaclass(ISequenceDiagram.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			IElement currentElement;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				currentElement = elements.get(i);
				produceSeeAlsoParagraph(currentElement, i, elements.size(), context);
								
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17_1_3",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Texte paragraph with fixed leading text in character style Emphaseple. The reference to the
	 * current sequence diagram is produced inside it, between begin and end. Errors get code
	 * 5_1_1_17_1_3_1.
	 */
	private void produceSeeAlsoParagraph(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "Voir \u00E9galement les diagrammes de s\u00E9quence: ");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			produceSeeAlsoReference(element, index, totalCount, context);
			
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17_1_3_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	/**
	 * ReferenceType node with text $Name, given the sequence diagram as element. Errors get code
	 * 5_1_1_17_1_3_1_1.
	 */
	private void produceSeeAlsoReference(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Name");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("5_1_1_17_1_3_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * Produces the scenario table, then the scenario detail sections once the table is closed.
	 * Both are siblings inside the interactions section. Errors raised directly here get code 6.
	 */
	private void produceScenariosTable(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
			
			// The detail sections are produced after the table call returns, so they never fall
			// inside the table node.
			produceScenariosTableNode(element, index, totalCount, context);
			produceScenarioDetails(element, index, totalCount, context);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	private void produceScenariosTableNode(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			
			// Set node properties.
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
			node.setParameter("headerTitle0", "Cas d'utilisation");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Sc\u00E9narios");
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
			node.setParameter("caption", "");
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
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceScenarioRows(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1",
					nodeSource,
					e.getLocalizedMessage());
		}	
		
	}
	
	/**
	 * Sorted use-case finder again. Each use case gets a name cell in column 0 and a column-1 cell
	 * that holds the references to its sequence diagrams. Errors get code 6_1_1.
	 */
	private void produceScenarioRows(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPackage.class);
			node.setOutputMetaclass(IUseCase.class);
			
			// Set node properties.
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			IElement currentElement;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				currentElement = elements.get(i);
				
				produceScenarioUseCaseNameCell(currentElement, i, elements.size(), context);
				produceScenarioEmptyCell(currentElement, i, elements.size(), context);
			
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	

	/**
	 * Column 0 cell with $Name of the use case. Errors get code 6_1_1_1.
	 */
	private void produceScenarioUseCaseNameCell(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("columnIndex", 0);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}		
	}
	
	
	/**
	 * Column 1 cell with empty text, insertionEnabled false and characterStyle None. It is the
	 * only cell in this class with insertion disabled. The interaction navigation runs between its
	 * begin and end, so the sequence-diagram reference paragraphs are produced while this cell is
	 * open. Errors get code 6_1_1_2.
	 */
	private void produceScenarioEmptyCell(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceScenarioInteractions(element, index, totalCount, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}		
	}
	
	
	/**
	 * OwnedBehavior navigation from the use case to its interactions. Each interaction left after
	 * filtering is pushed and its sequence diagrams are listed. Errors get code 6_1_1_2_1.
	 */
	private void produceScenarioInteractions(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IUseCase.class);
			node.setOutputMetaclass(IInteraction.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedBehavior");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;

			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceScenarioSequenceDiagrams(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1_1_2_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
		
	
	/**
	 * Follows the product relation from the interaction to its sequence diagrams and produces one
	 * reference paragraph per diagram. A use case whose two interactions own one diagram each
	 * therefore gets two paragraphs in its cell. Errors get code 6_1_1_2_1_1.
	 */
	private void produceScenarioSequenceDiagrams(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IInteraction.class);
			node.setOutputMetaclass(ISequenceDiagram.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;

			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceScenarioSequenceDiagramEmptyParagraph(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1_1_2_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	
	/**
	 * Empty Normal paragraph used as a container for one reference, with removeEmptyParagraph
	 * false. The reference is produced between its begin and end. Errors get code 6_1_1_2_1_1_1.
	 */
	private void produceScenarioSequenceDiagramEmptyParagraph(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceScenarioSequenceDiagramReference(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1_1_2_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
	
	
	/**
	 * ReferenceType node with $Name, produced with the sequence diagram as element. Errors get
	 * code 6_1_1_2_1_1_1_1.
	 */
	private void produceScenarioSequenceDiagramReference(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Name");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_1_1_2_1_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	
	/**
	 * Runs the sorted use-case finder a fourth time, this time without a section or table of its
	 * own. Each use case only serves as a starting point for reaching its interactions and their
	 * diagrams. Errors get code 6_2.
	 */
	private void produceScenarioDetails(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPackage.class);
			node.setOutputMetaclass(IUseCase.class);
			
			// Set node properties.
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceInteractionScenarios(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * OwnedBehavior navigation from the use case to its interactions, identical in settings to
	 * produceScenarioNavigation and produceScenarioInteractions. Errors get code 6_2_1.
	 */
	private void produceInteractionScenarios(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IUseCase.class);
			node.setOutputMetaclass(IInteraction.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedBehavior");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;

			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceInteractionSequenceDiagrams(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_2_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	
	/**
	 * product navigation from the interaction to its sequence diagrams. Each diagram, not each
	 * interaction, gets its own scenario section, so an interaction with no diagram produces no
	 * section at all. Errors get code 6_2_1_1.
	 */
	private void produceInteractionSequenceDiagrams(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IInteraction.class);
			node.setOutputMetaclass(ISequenceDiagram.class);
			
			// Set node properties.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;

			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceScenarioSection(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
				
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_2_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	
	private void produceScenarioSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			// This is the only node in the class marked as a bookmark, and the mark is set before
			// any parameter.
			node.setBookmark(true);
			
			// Set node properties.
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "Sc\u00E9nario: $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
			
			produceScenarioDescriptionNotesSection(element, index, totalCount, context);
			
			produceScenarioDiagram(element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_2_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * Description notes of the sequence diagram, each rendered as a Texte paragraph. Errors get
	 * code 6_2_1_1_1_1.
	 */
	private void produceScenarioDescriptionNotesSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {

		try {
			
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			
			// Set node properties.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Perform processing.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = nodeBehavior.navigate(node, element, index, totalCount, context);			
			
			IterationContext iterationContext;
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				
				// Update iteration context information.
				iterationContext = new IterationContext(elements.get(i));
				context.addContext(iterationContext);
				
				produceScenarioDescriptionContentSection(elements.get(i), i, elements.size(), context);
				
				context.removeContext();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_2_1_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}			
	
	
	/**
	 * $Content paragraph in style Texte for one diagram note. Errors get code 6_2_1_1_1_1_1.
	 */
	private void produceScenarioDescriptionContentSection(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_2_1_1_1_1_1",
					nodeSource,
					e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * DiagramType node for the sequence diagram, with the same caption ': $Name' and hasProduced
	 * false as the use-case diagram image. Errors get code 6_2_1_1_1_2.
	 */
	private void produceScenarioDiagram(IElement element, int index, int totalCount, IterationContext context) throws TemplateNodeException {
		
		try {
	
			// Create node.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			
			// Set node properties.
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", ": $Name");
			
			// Perform processing.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, totalCount, context);
					
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}		
		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			
			String nodeSource = this.getTemplateName();
			throw new TemplateNodeException("6_2_1_1_1_2",
					nodeSource,
					e.getLocalizedMessage());
		}
	}	
}
