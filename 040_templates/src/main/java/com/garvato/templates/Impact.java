/*
 * Builds an impact-analysis report by running a fixed tree of document-generation nodes over a
 * list of model elements. activate sets up the shared ActivationContext and a root node. For each
 * input element it writes a numbered section holding an intro paragraph and three two-column
 * tables: namespace uses, requirement dependencies and term dependencies. Each write method builds
 * a NodeInstance, calls beginProduction, then its child methods, then endProduction. Navigation
 * methods instead fetch related elements, drop those stereotyped nodoc, and push an
 * IterationContext around each child call. TemplateNodeException is rethrown unchanged; any other
 * exception is wrapped with a code that marks its place in the tree.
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
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.ITerm;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.INamespaceUse;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * One instance owns a single ActivationContext that every node it creates shares, so the
 * parameters, target format and production count all live there; the production count is never
 * reset in this class, so it keeps growing across repeated activate calls on the same instance.
 */
public class Impact implements ITemplate {

	/**
	 * Handed to every NodeInstance through setContext; it receives the ten default parameters in
	 * the constructor and the format, mode, content and revisions in activate.
	 */
	private ActivationContext activationContext;

	/**
	 * Taken from DocumentPublisherLogger in the constructor; used for the start and end info
	 * messages and for debug logging of exceptions before they are wrapped.
	 */
	private Logger logger;
	
	
	// Load needed nodes list
	private void loadAllNodes() {
		// Registers eleven node types with the singleton manager: root, table cell,
		// comma-separated list, section, table, paragraph, character and smart navigation, which
		// the methods below build by class name, plus node call, dummy and procedure types that no
		// method here names.
		NodeManager nodeManager = NodeManager.getInstance();
		AbstractList<INodeType> nodeTypesList = new ArrayList<INodeType>();
		nodeTypesList.add(new RootType());
		nodeTypesList.add(new TableCellType());
		nodeTypesList.add(new CommaSeparatedListType());
		nodeTypesList.add(new SectionType());
		nodeTypesList.add(new TableType());
		nodeTypesList.add(new ParagraphType());
		nodeTypesList.add(new NodeCallType());
		nodeTypesList.add(new DummyNodeType());
		nodeTypesList.add(new ProcedureType());
		nodeTypesList.add(new SmartNavigationType());
		nodeTypesList.add(new CharacterType());
		// Each type is wrapped in a fresh NodeInstance before registration; the constructor calls
		// this, so building a second Impact registers all eleven again with the same manager.
		for (INodeType nodeType : nodeTypesList) {
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}	

	/**
	 * Remove all elements with 'nodoc' stereotype from the list.
	 * 
	 * @param elements the list to filter
	 */
	protected void filterNodoc(
			AbstractList<IElement> elements) {
		// Iterates over a copy so that removing from the original list does not disturb the loop.
		// remove(Object) drops the first equal entry, and since the copy visits every occurrence,
		// duplicates all go: [A(nodoc), B, A(nodoc)] becomes [B]. Null entries and entries that
		// are not IModelElement fail the instanceof test and are kept.
		for (IElement elt : new ArrayList<IElement>(elements)) {
			// The stereotype is matched by the literal name "nodoc"; the caller's list is changed
			// in place, which is how each navigation method below gets its filtered list without a
			// return value.
			if (elt instanceof IModelElement && (((IModelElement)elt).isStereotyped("nodoc"))) {
				elements.remove(elt);
			}
		}
	}

	/**
	 * Node types are registered first, before any NodeInstance in activate resolves a type by its
	 * class name; the context is created once here and reused by every later activate call.
	 */
	public Impact() {
		loadAllNodes();

		this.logger = DocumentPublisherLogger.getInstance();
		
		// Only this constructor assigns the context, so all parameters added below and all values
		// set in activate end up in the same object.
		this.activationContext = new ActivationContext();
		
		// A list of template parameters is created here
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		// Each TemplateParameter takes a name, a description and a default value, in the order the
		// Title entry shows; getParameter looks entries up by that first argument.
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// TOC Depth is stored as the string "3", not as a number; whatever reads it has to parse
		// it.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Delegates to the shared context; what comes back for a name not added in the constructor is
	 * decided by ActivationContext.
	 */
	public TemplateParameter getParameter(String parameterName) {
		return activationContext.getParameter(parameterName);
	}
	
	/**
	 * Delegates to the context, which holds the ten parameters added in the constructor.
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Returns the value of the template description
	 **/
	public String getTemplateDescription() {
		// Builds three French lines joined by a bare carriage return; the root node's description
		// parameter in activate holds the same text but joins the lines with a carriage return and
		// line feed.
		String templateDescription="";
		templateDescription += "Objectif: Rapport de l\u2019analyse d\u2019impact.\r";
		templateDescription += "Applicable sur: Packages\r";
		templateDescription += "Quand: D\u00e9veloppement, maintenance, conception.";
		return templateDescription;
	}

	/**
	 * Returns the value of the template name
	 **/
	public String getTemplateName() {
		// The same string is passed as the template name in every TemplateNodeException this class
		// throws.
		return "Impact";
	}

	/**
	 * Template activation
	 **/
	public boolean activate(String InitialFileName, // MS Word file to load
			String DocumentName, // Name of the document
			AbstractList<IModelElement> ModelElements, // List of elements
			GenerationMode GenerateDocument, // Is document generated
			Target Target, // Target format
			int TitleLevel, // Title level in MS Word
			AbstractList<DocumentContent> DocumentContent, // Document content
			AbstractList<Revision> Revisions) // Document revisions
					throws TemplateNodeException, FormatNotImplementedException {
		// Logs the start time; the matching completion message is written only when no exception
		// escapes the try block.
		this.logger.info("Impact activated at " + Calendar.getInstance().getTime());
		try {
			// Because the context is shared, these four setters overwrite whatever an earlier
			// activate call on this instance left there.
			activationContext.setTargetFormat(Target);
			activationContext.setMode(GenerateDocument);
			activationContext.setDocumentContent(DocumentContent);
			activationContext.setRevisions(Revisions);

			// Root of the node tree; its type is chosen by a class-name string that names the
			// RootType registered in loadAllNodes.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			nodeInstance.setContext(activationContext);
			// releaseNotes, creationDate, description and modificationDate are fixed literals, not
			// values computed at run time.
			nodeInstance.setParameter("releaseNotes", "");
			nodeInstance.setParameter("creationDate", "Wed Sep 24 13:41:12 CEST 2008");
			nodeInstance.setParameter("description", "Objectif: Rapport de l’analyse d’impact.\r\nApplicable sur: Packages\r\nQuand: Développement, maintenance, conception.");
			// templateparameters is a fixed encoded literal passed through as is; it is not
			// rebuilt from the context, so changing the parameters in the constructor leaves it
			// unchanged.
			nodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			nodeInstance.setParameter("modificationDate", "Wed May 18 10:46:13 CEST 2011");
			// baseFile and targetFile are set empty here and written again below with the caller's
			// values.
			nodeInstance.setParameter("baseFile", "");
			nodeInstance.setParameter("targetFile", "");
			nodeInstance.setParameter("version", "");
			// Set after the empty defaults, so the caller's DocumentName and InitialFileName are
			// the last values written for targetFile and baseFile.
			nodeInstance.setParameter("targetFile", DocumentName);
			nodeInstance.setParameter("baseFile", InitialFileName);
			
			RootBehavior behavior = null;
			// iterationCount is read once before the loop and passed to each beginProduction as
			// the total, next to the index i.
			int iterationCount, i;
			iterationCount = ModelElements.size();
			// Cast to RootBehavior; if the named type gave another behavior kind, the
			// ClassCastException would be caught below and rethrown with code "1".
			behavior = (RootBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			for (i=0; i<iterationCount; i++) {
				// Each top-level element gets its own IterationContext rooted on it; the
				// navigation methods deeper down push child contexts onto it and pop them again.
				IterationContext iterationContext = new IterationContext(ModelElements.get(i));
				IElement currentLoopObject = ModelElements.get(i);
				
				// TitleLevel travels only inside the iteration context under "titleLevel"; no
				// method in this class reads it back.
				iterationContext.setParameter("titleLevel", TitleLevel);
				// The root's beginProduction runs once per element, while its endProduction runs
				// once after the loop for the whole list.
				behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
				
				// Call the method corresponding to next node
				this.processElement(currentLoopObject, i, iterationCount, iterationContext);
			}
			// Called with a null iteration context because it closes the whole run rather than one
			// element; with an empty ModelElements list the loop is skipped and only this call
			// runs.
			if (behavior.endProduction(nodeInstance, null)) {
				// Every node whose endProduction returns true adds one to the shared production
				// count; the same check follows every endProduction call in this class.
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// Template node exceptions are rethrown as is
			throw e;
		} catch (Exception e) {
			// Any other exception, such as a ClassCastException from a behavior cast, is logged at
			// debug level and replaced by a TemplateNodeException with code "1"; only its
			// localized message is passed on.
			this.logger.debug(e);
			throw new TemplateNodeException("1", "Impact", e.getLocalizedMessage());
		}
				
		this.logger.info("Impact completed at" + Calendar.getInstance().getTime());
		// Returns true on every run that completes; failures show up only as thrown exceptions,
		// never as false.
		return true;
	}

	/**
	 * Method that implements the iteration on Section node
	 */
	private void processElement(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		// Only delegates to writeSection; TemplateNodeException from deeper levels passes through
		// unchanged, so its code reaches activate intact.
		try {
			this.writeSection(currentLoopObject, i, iterationCount, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			// Uses code "1", the same code activate uses.
			throw new TemplateNodeException("1", "Impact", e.getLocalizedMessage());
		}
	}

	/**
	 * Method to produce Section
	 **/
	private void writeSection(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// A new section instance is built for each top-level element; every node instance in
			// this class is likewise built inside one call and dropped when it returns.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// Each element's section starts on a new page, is numbered, uses the "Titre1" style,
			// and shows no icon.
			nodeInstance.setParameter("startOnNewPage", true);
			// $Class and $Name are tokens in the text; this class does no substitution itself, so
			// their expansion against the current element happens inside the section behavior.
			nodeInstance.setParameter("text", "Analyse d'impact pour: $Class \"$Name\"");
			// removeEmptySection is true, so whether an empty section is dropped is left to the
			// section behavior.
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Section node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// The children run between begin and end so their output nests in the section; the
			// order is intro paragraph, namespace-use table, requirement table, then term table.
			this.writeIntroParagraph(currentLoopObject, i, iterationCount, iterationContext);
			this.writeImpactTable(currentLoopObject, i, iterationCount, iterationContext);
			this.writeRequirementTable(currentLoopObject, i, iterationCount, iterationContext);
			this.writeTermTable(currentLoopObject, i, iterationCount, iterationContext);
			
			// endProduction gets the same iterationContext that beginProduction received, with no
			// extra contexts left on it by the children in a run that completes.
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			// Codes follow the node path: "1" is the root, "1_1" the section, "1_1_2" the impact
			// table, and so on. Each level rethrows TemplateNodeException unchanged, so only the
			// innermost method that caught a plain exception sets the code; a failure in
			// writeNamespaceTargetName surfaces as "1_1_2_1_2_1_1_2".
			throw new TemplateNodeException("1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Paragraph
	 **/
	private void writeIntroParagraph(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// Writes a fixed French introduction naming the element through $Name; it has no child
			// methods, so nothing runs between its begin and end.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "La table suivante résume les éléments impactés par \"$Name\". Les éléments mentionnés dépendent de celui-ci à travers des liens spécifiques, dont la nature est également indiquée dans la table.");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// removeEmptyParagraph is false, so this paragraph is kept even if its text expands to
			// nothing.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Paragraph node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
	
			// Call the behavior for Paragraph node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Table
	 **/
	private void writeImpactTable(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// First of three tables that all use the same header, style, alignment and caption
			// settings; only the rows method called between begin and end differs.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
			// Fifty header slots, headerTitle0 to headerTitle49, are set. Only slot 0 ("Type de
			// lien") and slot 1 ("Cible") carry text, matching the two cells each row writes with
			// columnIndex 0 and 1.
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			// tableWithHeader is true, and with horizontal true and nbLines 2 set below, these are
			// the only layout switches this table gets; the rows come from writeNamespaceRows.
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("tableStyle", "Tramemoyenne1Accent1");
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
			nodeInstance.setParameter("headerTitle0", "Type de lien");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Cible");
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
			// The caption uses the element's $Class and $Name; the requirement and term tables use
			// exactly the same caption text.
			nodeInstance.setParameter("caption", "Analyse d'impact : $Class $Name");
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
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Table node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// Rows are written between the table's begin and end, so the table behavior sees them
			// as its content.
			this.writeNamespaceRows(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeNamespaceRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// A navigation node writes no output itself; it only supplies the list of related
			// elements that the child methods loop over.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Input INameSpace, output INamespaceUse, over the "user" relation: each use found for
			// the section's element is written as a pair of cells.
			nodeInstance.setInputMetaclass(INameSpace.class);
			nodeInstance.setOutputMetaclass(INamespaceUse.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "user");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			// A raw AbstractList, so each entry is cast to IElement below; an entry of another
			// kind would raise a ClassCastException, wrapped with code "1_1_2_1".
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			// Filtering before the loop also removes nodoc entries from the count passed to the
			// children: with five uses of which one is nodoc, the children see indexes 0 to 3 and
			// a count of 4.
			this.filterNodoc(navigationList);
			for (j = 0; j < navigationList.size(); j++) {
				// Pushes a context for the current use so tokens in nested nodes resolve against
				// it; removeContext after the two cells pops it, so each pass leaves the stack as
				// it found it.
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
				
				// The use becomes the loop object, with j as its index and the filtered size as
				// the count; the iterationContext passed on is the parent's, now carrying the
				// pushed child context.
				this.writeNamespaceCell(subLoopObject, j, navigationList.size(), iterationContext);
				// Column 1 is written after column 0 for the same use, before the context is
				// popped.
				this.writeNamespaceTargetCell(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce TableCell
	 **/
	private void writeNamespaceCell(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// Column 0 of a namespace-use row; text is empty and insertionEnabled is false, so
			// what is written inside the cell comes from writeCauseRows.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for TableCell node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// The cause list is written while the cell is open, between its begin and end.
			this.writeCauseRows(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeCauseRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// From the INamespaceUse, follows "cause" to plain IElement results, so any element
			// kind can appear; each is written as one paragraph.
			nodeInstance.setInputMetaclass(INamespaceUse.class);
			nodeInstance.setOutputMetaclass(IElement.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "cause");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			// Causes that are not IModelElement cannot carry the nodoc check and are always kept.
			this.filterNodoc(navigationList);
			for (j = 0; j < navigationList.size(); j++) {
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
	
				// Each cause gets its own pushed context and its own index within the filtered
				// cause list.
				this.writeCauseClassName(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Paragraph
	 **/
	private void writeCauseClassName(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// A paragraph with the text "$Class " and its trailing space; unlike the target
			// paragraphs, no name character node follows, so a cause shows its class and
			// stereotype list only.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Class ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Paragraph node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// Writes the cause's stereotype list inside this paragraph, between its begin and end.
			this.writeClassName(currentLoopObject, i, iterationCount, iterationContext);
	
			// Call the behavior for Paragraph node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce TableCell
	 **/
	private void writeNamespaceTargetCell(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 1 of the same row; like column 0 it has empty text and insertion disabled,
			// and its content comes from writeNamespaceTargetRows.
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for TableCell node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			this.writeNamespaceTargetRows(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeNamespaceTargetRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(INamespaceUse.class);
			// Reuses the "user" relation but with INamespaceUse as input and INameSpace as output,
			// the reverse of the metaclass pair in writeNamespaceRows.
			nodeInstance.setOutputMetaclass(INameSpace.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "user");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			this.filterNodoc(navigationList);
			// Normally one or more namespaces per use; with none left after filtering, the cell
			// stays empty apart from what the cell behavior writes itself.
			for (j = 0; j < navigationList.size(); j++) {
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
	
				this.writeNamespaceTargetClass(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_2_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Paragraph
	 **/
	private void writeNamespaceTargetClass(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// The paragraph text "$Class " starts the line; the stereotypes and the name are added
			// by the two child calls below.
			nodeInstance.setParameter("text", "$Class ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Paragraph node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// Order matters: the stereotype list is written before the name character node, so the
			// paragraph reads class, stereotypes, then name.
			this.writeClassName(currentLoopObject, i, iterationCount, iterationContext);
			this.writeNamespaceTargetName(currentLoopObject, i, iterationCount, iterationContext);
	
			// Call the behavior for Paragraph node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_2_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Character
	 **/
	private void writeNamespaceTargetName(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// A character node with no children; it adds inline text to the paragraph that
			// encloses it.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			// The leading space in " $Name" separates the name from the class text or stereotype
			// list written before it.
			nodeInstance.setParameter("text", " $Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Character node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
	
			// Call the behavior for Character node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			// The code ends in _2 because this is the second child of its paragraph; the first
			// child, writeClassName, uses its own codes starting at "2".
			throw new TemplateNodeException("1_1_2_1_2_1_1_2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Table
	 **/
	private void writeRequirementTable(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// Same settings as writeImpactTable, caption included; only the rows differ, which
			// come from requirement dependencies.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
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
			nodeInstance.setParameter("tableStyle", "Tramemoyenne1Accent1");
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
			nodeInstance.setParameter("headerTitle0", "Type de lien");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Cible");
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
			nodeInstance.setParameter("caption", "Analyse d'impact : $Class $Name");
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
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Table node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// Requirement rows are written inside this table, between its begin and end.
			this.writeRequirementRows(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_3", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeRequirementRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Input IRequirement, output IDependency over "ImpactedDependency"; starting from the
			// section's element, each dependency found becomes a row with a class cell and an
			// impacted-element cell.
			nodeInstance.setInputMetaclass(IRequirement.class);
			nodeInstance.setOutputMetaclass(IDependency.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "ImpactedDependency");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			this.filterNodoc(navigationList);
			for (j = 0; j < navigationList.size(); j++) {
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
				
				// The dependency is the loop object for both cells, with j and the filtered size
				// as index and count.
				this.writeRequirementCell(subLoopObject, j, navigationList.size(), iterationContext);
				this.writeRequirementTargetCell(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_3_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce TableCell
	 **/
	private void writeRequirementCell(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			// insertionEnabled is true and the text is "$Class ", where the namespace cells use
			// false and empty text; writeClassName then writes the dependency's stereotypes inside
			// this cell.
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Class ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for TableCell node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			this.writeClassName(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_3_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce TableCell
	 **/
	private void writeRequirementTargetCell(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 1, with empty text and insertion disabled; its content is the list of
			// impacted elements.
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for TableCell node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			this.writeDependencyRows(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_3_1_2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeDependencyRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Follows "Impacted" from the dependency to IModelElement results; each is written as
			// class, stereotypes and name by writeDependencyTargetClass.
			nodeInstance.setInputMetaclass(IDependency.class);
			nodeInstance.setOutputMetaclass(IModelElement.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Impacted");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			this.filterNodoc(navigationList);
			// One paragraph per impacted element, each wrapped in its own pushed and popped
			// context.
			for (j = 0; j < navigationList.size(); j++) {
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
	
				this.writeDependencyTargetClass(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_3_1_2_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Paragraph
	 **/
	private void writeDependencyTargetClass(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Class ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Paragraph node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// Same order as in the namespace target paragraph: stereotypes first, then the name.
			this.writeClassName(currentLoopObject, i, iterationCount, iterationContext);
			this.writeDependencyTargetName(currentLoopObject, i, iterationCount, iterationContext);
	
			// Call the behavior for Paragraph node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_3_1_2_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Character
	 **/
	private void writeDependencyTargetName(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			// Same inline " $Name" as the other character nodes, with no character style.
			nodeInstance.setParameter("text", " $Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Character node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
	
			// Call the behavior for Character node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_3_1_2_1_1_2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Table
	 **/
	private void writeTermTable(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// Third table; its settings match the other two tables, and its rows come from term
			// dependencies.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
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
			nodeInstance.setParameter("tableStyle", "Tramemoyenne1Accent1");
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
			nodeInstance.setParameter("headerTitle0", "Type de lien");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Cible");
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
			nodeInstance.setParameter("caption", "Analyse d'impact : $Class $Name");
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
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Table node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// Term rows are written inside this table, between its begin and end.
			this.writeTermRows(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_4", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeTermRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Same shape as writeRequirementRows with ITerm as the input metaclass; relation and
			// output metaclass are the same.
			nodeInstance.setInputMetaclass(ITerm.class);
			nodeInstance.setOutputMetaclass(IDependency.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "ImpactedDependency");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			this.filterNodoc(navigationList);
			for (j = 0; j < navigationList.size(); j++) {
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
				
				// As in the requirement table, each dependency yields a class cell in column 0 and
				// an impacted-element cell in column 1.
				this.writeTermCell(subLoopObject, j, navigationList.size(), iterationContext);
				this.writeTermTargetCell(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_4_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce TableCell
	 **/
	private void writeTermCell(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			// Same settings as writeRequirementCell: insertion enabled, text "$Class ", column 0.
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Class ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for TableCell node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			this.writeClassName(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_4_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce TableCell
	 **/
	private void writeTermTargetCell(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 1, with empty text and insertion disabled; its content comes from
			// writeTermDependencyRows.
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for TableCell node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			this.writeTermDependencyRows(currentLoopObject, i, iterationCount, iterationContext);
			
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_4_1_2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeTermDependencyRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Same configuration as writeDependencyRows; only the error codes raised below differ.
			nodeInstance.setInputMetaclass(IDependency.class);
			nodeInstance.setOutputMetaclass(IModelElement.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Impacted");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			this.filterNodoc(navigationList);
			for (j = 0; j < navigationList.size(); j++) {
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
	
				// One paragraph per impacted element of the term dependency.
				this.writeTermDependencyClass(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_4_1_2_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Paragraph
	 **/
	private void writeTermDependencyClass(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Class ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Paragraph node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
			// Stereotypes come before the name, as in the other target paragraphs.
			this.writeClassName(currentLoopObject, i, iterationCount, iterationContext);
			this.writeTermDependencyName(currentLoopObject, i, iterationCount, iterationContext);
	
			// Call the behavior for Paragraph node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_4_1_2_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce Character
	 **/
	private void writeTermDependencyName(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			// The leading space keeps the name apart from the text before it.
			nodeInstance.setParameter("text", " $Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for Character node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
	
			// Call the behavior for Character node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("1_1_4_1_2_1_1_2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce NodeCall
	 **/
	private void writeClassName(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		// Shared subtree with six callers: the cause paragraph, the three target paragraphs and
		// the two first-column cells. It builds no node of its own and only delegates, and its
		// codes start at "2" rather than extending the caller's path, so a code starting with "2"
		// does not show which caller was active.
		try {
			this.writeStereotypeRows(currentLoopObject, i, iterationCount, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("2", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method that implements the iteration on SmartNavigation node
	 */
	private void writeStereotypeRows(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Input IModelElement, output IStereotype, over the "Extension" relation; with no
			// stereotypes left after filtering, the loop is skipped and nothing is written.
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			int j;
			AbstractList navigationList = null;
			navigationList = behavior.navigate(nodeInstance,
				currentLoopObject, i, iterationCount, iterationContext);
	
			// Applied here as in every navigation; it only drops entries that are IModelElement
			// and carry the nodoc stereotype.
			this.filterNodoc(navigationList);
			for (j = 0; j < navigationList.size(); j++) {
				IterationContext subIterationContext = new IterationContext((IElement) navigationList.get(j));
				iterationContext.addContext(subIterationContext);
				IElement subLoopObject = (IElement) navigationList.get(j);
	
				// Passes j and the filtered size, the only list-position data the list node
				// receives: for two stereotypes the calls get (0, 2) and (1, 2).
				this.writeStereotypeName(subLoopObject, j, navigationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("2_1", "Impact", e.getLocalizedMessage());
		}
	}
		
	/**
	 * Method to produce CommaSeparatedList
	 **/
	private void writeStereotypeName(IElement currentLoopObject, 
		int i, int iterationCount, 
		IterationContext iterationContext) 
			throws TemplateNodeException {
		try {
			// One CommaSeparatedList instance per stereotype; the instances share only the
			// context, so the index and count from writeStereotypeRows are what place each item
			// within the list.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			// Each stereotype is written as its $Name between << and >>, with start separator " ",
			// separator "," and an empty end separator set for the list node.
			nodeInstance.setParameter("text", "<<$Name>>");
			nodeInstance.setParameter("startSeparator", " ");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			// Call the behavior for CommaSeparatedList node, to allow "before" action to occur
			behavior.beginProduction(nodeInstance, currentLoopObject, i, iterationCount, iterationContext);
	
	
			// Call the behavior for CommaSeparatedList node, to allow "after" action to occur
			if (behavior.endProduction(nodeInstance, iterationContext)) {
				// Counts one production per stereotype item whose endProduction returns true, like
				// every other node.
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("2_1_1", "Impact", e.getLocalizedMessage());
		}
	}
		
}
