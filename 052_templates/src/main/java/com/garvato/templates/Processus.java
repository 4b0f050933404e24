/*
 * Builds a French-language catalogue document for a set of packages: it shows each activity the
 * packages contain, with its diagrams, partitions, signal events, actions, object nodes and
 * structured nodes. The constructor registers the node types and sets up one ActivationContext
 * that every node built later shares. activate puts the call arguments into that context and opens
 * a root node. For each model element it then walks a fixed tree of private methods. Each method
 * builds one NodeInstance, then either wraps its children in beginProduction/endProduction or runs
 * a navigation whose results drive a loop over child methods.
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
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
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
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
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
 * Holds one ActivationContext for its whole life, so activate can be called more than once on the
 * same instance. Each call overwrites the format, mode, content and revisions. The production
 * count keeps growing from whatever earlier calls left in it.
 */
public class Processus implements ITemplate
{
	/**
	 * Passed by setContext to every NodeInstance this class builds, so all nodes of one run read
	 * the same template parameters, target format, generation mode, document content and
	 * revisions. Each node whose endProduction returns true increments its production count.
	 */
	private ActivationContext activationContext;
	/**
	 * Taken from DocumentPublisherLogger in the constructor. It logs the start and end of activate
	 * at info level, and at debug level any non-template exception before it is wrapped.
	 */
	private Logger	          logger;

	/**
	 * Enregistrement des types de noeuds utilisés par ce template.
	 */
	private void loadAllNodes()
	{
		// NodeManager is reached through a static accessor, so these registrations go to one
		// shared manager and not to this template. Each new Processus therefore registers the same
		// sixteen types again.
		NodeManager oInstance = NodeManager.getInstance();
		// Sixteen node types are listed. Every type class string that the production methods name
		// later is in the list (root, section, paragraph, list, list item, reference, table, table
		// cell, diagram, comma-separated list and the three navigation types). DummyNodeType,
		// ProcedureType and NodeCallType are registered but never named elsewhere in this class.
		AbstractList<INodeType> nodes = new ArrayList<INodeType>();
		nodes.add(new RootType());
		nodes.add(new ReferenceType());
		nodes.add(new TableCellType());
		nodes.add(new SmartFinderType());
		nodes.add(new ListItemType());
		nodes.add(new TableType());
		nodes.add(new ParagraphType());
		nodes.add(new DiagramType());
		nodes.add(new DummyNodeType());
		nodes.add(new ProcedureType());
		nodes.add(new SmartNavigationType());
		nodes.add(new CommaSeparatedListType());
		nodes.add(new SectionType());
		nodes.add(new NoteNavigationType());
		nodes.add(new ListType());
		nodes.add(new NodeCallType());
		// Each type is wrapped in its own NodeInstance before it is registered, so the manager
		// receives instances, not the bare INodeType objects.
		for (INodeType nodeInstance : nodes)
		{
			oInstance.registerNode(new NodeInstance(nodeInstance));
		}
	}

	/**
	 * Removes in place, from the list the navigation returned, every element that is an
	 * IModelElement stereotyped "nodoc". Callers therefore loop over the shortened list, and the
	 * index and size they pass to children describe the filtered list. Elements that are not
	 * IModelElement are always kept. An empty list stays empty.
	 */
	protected void filterNodoc(AbstractList<IElement> p_listElements)
	{
		// The loop walks this snapshot while removing from the caller's list. Removing from a list
		// while its own iterator walks it would, for standard lists such as ArrayList, make that
		// iterator fail on its next step.
		AbstractList<IElement> _elementListCopy = new ArrayList<IElement>(p_listElements);
		// remove elements with stereotype "nodoc"
		for (IElement _element : _elementListCopy)
		{
			// The instanceof test runs first, so the cast only happens for model elements. Plain
			// IElement instances are never checked for the stereotype and are never removed.
			if (_element instanceof IModelElement && ((IModelElement) _element).isStereotyped("nodoc"))
			{
				// remove(Object) drops the first equal entry. If the same stereotyped element
				// appears twice, the snapshot meets it twice and both copies are removed. For
				// example [A, B(nodoc), B(nodoc)] becomes [A].
				p_listElements.remove(_element);
			}
		}
	}

	/**
	 * Registers the node types first, then takes the logger, then builds the shared context and
	 * fills it with ten template parameters. All of this happens before any caller can reach
	 * getParameter or activate, which both rely on the context existing.
	 */
	public Processus()
	{
		// Registration runs before any NodeInstance is created by type class name in activate and
		// the production methods, so every type they name is already registered with the manager.
		this.loadAllNodes();
		this.logger = DocumentPublisherLogger.getInstance();
		this.activationContext = new ActivationContext();
		// Each call passes a key, a short description and a starting value. For example Title
		// starts as "Document" and Status as "Draft". The set of keys here decides what
		// getParameters returns to callers.
		this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The table-of-contents depth is stored as the string "3", not as an int. Whoever reads it
		// must parse it.
		this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Delegates straight to the shared context. What happens for an unknown key is decided by
	 * ActivationContext, not here.
	 */
	public TemplateParameter getParameter(String p_key)
	{
		return this.activationContext.getParameter(p_key);
	}

	/**
	 * Returns the context's own list of parameters, holding the ten entries added in the
	 * constructor.
	 */
	public AbstractList<TemplateParameter> getParameters()
	{
		return this.activationContext.getParameters();
	}

	/**
	 * Builds four lines joined with a single carriage return. The third line is empty, so the
	 * result reads target, phase, a blank line, then the catalogue summary.
	 */
	public String getTemplateDescription()
	{
		String description = "";
		description += "S'applique sur: Packages" + "\r";
		description += "Quand: étape d'analyse." + "\r";
		description += "" + "\r";
		description += "Catalogue des processus présentant leur contenu détaillé.";
		return description;
	}

	/**
	 * This fixed name is also the second argument of every TemplateNodeException this class
	 * creates, so errors from any node carry it.
	 */
	public String getTemplateName()
	{
		return "Processus";
	}

	/**
	 * Runs one full generation over p_modelElements and returns true whenever it finishes
	 * normally. Any failure leaves as a TemplateNodeException. FormatNotImplementedException is
	 * declared, but the body itself only throws TemplateNodeException. p_titleOffset becomes the
	 * titleLevel of every top-level iteration. p_modelElements must not be null, because size() is
	 * called on it directly.
	 */
	public boolean activate(String p_modelFullName, String p_projectFilesPath, AbstractList<IModelElement> p_modelElements,
			ITemplate.GenerationMode p_generationMode, ITemplate.Target p_targetFormat, int p_titleOffset,
			AbstractList<ITemplate.DocumentContent> p_reportContent, AbstractList<Revision> p_revisions) throws TemplateNodeException,
			FormatNotImplementedException
	{
		// Logs the wall-clock time from Calendar at info level. The matching completion line is
		// logged only when no exception escapes.
		this.logger.info("Processus activated at " + Calendar.getInstance().getTime());
		try
		{
			// These four setters must run before any node is built. Every node receives this same
			// context through setContext and reads these values during its own production.
			this.activationContext.setTargetFormat(p_targetFormat);
			this.activationContext.setMode(p_generationMode);
			this.activationContext.setDocumentContent(p_reportContent);
			this.activationContext.setRevisions(p_revisions);
			// The root node is created with the no-argument constructor, and its type comes only
			// from the class name string on the next line, matching the RootType registered in
			// loadAllNodes.
			NodeInstance dummy_root = new NodeInstance();
			dummy_root.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			dummy_root.setContext(this.activationContext);
			// The root gets fixed metadata strings (release notes, creation date, description,
			// template parameters, modification date, base file, target file, version) before the
			// call-specific values are added below.
			dummy_root.setParameter("releaseNotes", "");
			dummy_root.setParameter("creationDate", "Thu May 15 15:30:22 CEST 2008");
			// This text has the same wording as getTemplateDescription, with carriage-return
			// line-feed pairs between the lines.
			dummy_root.setParameter("description", "S'applique sur: Packages\r\nQuand: étape d'analyse.\r\n\r\nCatalogue des processus présentant leur contenu détaillé.");
			// A fixed literal set on the root. No method of this class reads it back or builds it
			// from the parameters registered in the constructor.
			dummy_root.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			dummy_root.setParameter("modificationDate", "Tue Dec 20 13:42:03 CET 2011");
			dummy_root.setParameter("baseFile", "");
			dummy_root.setParameter("targetFile", "");
			dummy_root.setParameter("version", "");
			// targetFile and baseFile were set to empty strings just above. These two calls set
			// them again from the project files path and the model full name passed to activate.
			dummy_root.setParameter("targetFile", p_projectFilesPath);
			dummy_root.setParameter("baseFile", p_modelFullName);
			// Every top-level element gets the same title level. With p_titleOffset 2 and three
			// elements, all three iterations carry titleLevel 2.
			int p_titleLevel = p_titleOffset;
			// The count is read once, before the loop. It is also the total that beginProduction
			// and produceContent receive for each element.
			int iteratorElementCount = p_modelElements.size();
			// The root behavior is cast to RootBehavior. The section, paragraph and other output
			// nodes below are cast to the IProductionBehavior interface instead.
			RootBehavior rootBehavior = (RootBehavior)dummy_root.getNodeType().getNodeBehavior();
			// Runs once per input element. An empty list skips the loop, yet endProduction below
			// still runs once.
			for (int dummy_undefined_loopindex_ = 0; dummy_undefined_loopindex_ < iteratorElementCount; dummy_undefined_loopindex_++)
			{
				// Top-level elements each get a fresh IterationContext. Nested loops push onto the
				// context they received with addContext instead. The get(...) result is cast to
				// IElement, which IModelElement is assigned to without error.
				IterationContext iterationContext = new IterationContext(p_modelElements.get(dummy_undefined_loopindex_));
				iterationContext.setParameter("titleLevel", p_titleLevel);
				// The root is told about each element before that element's content is produced,
				// in the same order as the input list.
				rootBehavior.beginProduction(dummy_root, ((IElement)p_modelElements.get(dummy_undefined_loopindex_)),dummy_undefined_loopindex_,iteratorElementCount, iterationContext);
				produceContent (((IElement)p_modelElements.get(dummy_undefined_loopindex_)),dummy_undefined_loopindex_,iteratorElementCount, iterationContext);
			}
			// endProduction on the root is called exactly once, after all elements, with a null
			// iteration context. Only when it returns true does the shared production count go up.
			if (rootBehavior.endProduction(dummy_root, null))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			// A TemplateNodeException from any depth passes through unchanged, so the node id it
			// was created with is kept.
			throw e;
		}
		catch (Exception e)
		{
			// Any other exception is logged at debug level and wrapped with id "1", the top of the
			// numbering scheme the nested methods extend, for example "1_1" and "2_1_3".
			this.logger.debug(e);
			throw new TemplateNodeException("1", this.getTemplateName(), e.getLocalizedMessage());
		}
		this.logger.info("Processus completed at" + Calendar.getInstance().getTime());
		// Reached only after normal completion, so the completion time is logged only for
		// successful runs, and the return value is true in every case where a value is returned.
		return true;	}

	/**
	 * Produces the two top-level sections for one input element: first the overview, then the
	 * detailed descriptions. In the document the summary list therefore always comes before the
	 * per-activity sections.
	 */
	private void produceContent(IElement alteredElement,int index_, int iteratorElementCount, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			this.produceOverviewSection(alteredElement ,index_ ,iteratorElementCount ,iterationContext);
			this.produceDescriptionSection(alteredElement ,index_ ,iteratorElementCount ,iterationContext);
		}
		catch (TemplateNodeException e)
		{
			// Re-thrown unchanged so that a child's deeper id is not replaced by this method's id
			// "1".
			throw e;
		}
		catch (Exception e)
		{
			// Only exceptions that are not TemplateNodeException get this method's own id "1".
			// Deeper failures arrive already wrapped.
			logger.debug(e);
			throw new TemplateNodeException("1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the overview section for one input element. It opens a section node, writes a fixed
	 * intro paragraph and a bulleted list of activity names inside it, then closes the section.
	 * Failures that are not template exceptions are reported with id "1_1".
	 */
	private void produceOverviewSection(IElement alteredElement_1,int index_1, int iteratorElementCount_1, IterationContext iterationContext_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1 = new NodeInstance();
			dummy_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_1.setContext(this.activationContext);
			// Only this section and no other in the template asks to start on a new page, so the
			// whole catalogue for an element begins on a fresh page.
			dummy_1.setParameter("startOnNewPage", true);
			dummy_1.setParameter("text", "Vue d'ensemble des activités");
			// With removeEmptySection true, the section node behavior can drop the heading when
			// nothing ends up inside it. What counts as empty is decided by that behavior.
			dummy_1.setParameter("removeEmptySection", true);
			// Uses the relative style "Titre n", the same level as the description section below.
			// The per-activity sections use "Titre n+1", one level deeper.
			dummy_1.setParameter("sectionStyle", "Titre n");
			dummy_1.setParameter("numbering", true);
			dummy_1.setParameter("showIcon", false);
			dummy_1.setParameter("alternativeText", "");
			// The node type is looked up from the class name set above, and its behavior is cast
			// to IProductionBehavior. A type whose behavior does not implement it fails here with
			// a ClassCastException, which the generic catch wraps.
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_1.getNodeType().getNodeBehavior();
			// beginProduction must run before the children are produced, and endProduction after
			// them, so the children's output lands inside this section.
			nodeBehavior.beginProduction(dummy_1, alteredElement_1, index_1, iteratorElementCount_1, iterationContext_1);
			// The paragraph comes before the list, so the fixed sentence introduces the bullets.
			this.produceOverviewParagraph(alteredElement_1,index_1,iteratorElementCount_1, iterationContext_1);

			this.produceOverviewList(alteredElement_1,index_1,iteratorElementCount_1, iterationContext_1);
			// The production count goes up only when endProduction reports true. A section that
			// produced nothing may leave the count unchanged.
			if (nodeBehavior.endProduction(dummy_1, iterationContext_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// Logs the raw exception and wraps it with id "1_1", the overview section's position
			// in the tree: child 1 of node 1.
			logger.debug(e);
			throw new TemplateNodeException("1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one fixed French sentence in style "Texte" under the overview heading. The context
	 * element only serves as the production subject, since the text contains no placeholder.
	 * Wrapped failures get id "1_1_1".
	 */
	private void produceOverviewParagraph(IElement contextAlteredElement_1_1,int index_1_1, int iteratorElementCount_1_1, IterationContext iterationContext_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1_1 = new NodeInstance();
			dummy_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_1_1.setContext(this.activationContext);
			dummy_1_1.setParameter("text", "Cette section résume les activités définies dans le modèle.");
			dummy_1_1.setParameter("paragraphStyle", "Texte");
			dummy_1_1.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is false, so this paragraph is kept even though it takes
			// nothing from the model element.
			dummy_1_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_1_1, contextAlteredElement_1_1, index_1_1, iteratorElementCount_1_1, iterationContext_1_1);
			if (nodeBehavior.endProduction(dummy_1_1, iterationContext_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a bulleted list node and lets produceOverviewListItems fill it with one item per
	 * activity found, then closes it. The list frame is produced even when no activity is found,
	 * because begin and end are called unconditionally. Wrapped failures get id "1_1_2".
	 */
	private void produceOverviewList(IElement contextAlteredElement_1_1_2,int index_1_1_2, int iteratorElementCount_1_1_2, IterationContext iterationContext_1_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1_1_2 = new NodeInstance();
			dummy_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			dummy_1_1_2.setContext(this.activationContext);
			// The start flag is set to true here. How it affects numbering or list continuation is
			// up to the list behavior.
			dummy_1_1_2.setParameter("start", true);
			dummy_1_1_2.setParameter("listStyle", "Bullet");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_1_1_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_1_1_2, contextAlteredElement_1_1_2, index_1_1_2, iteratorElementCount_1_1_2, iterationContext_1_1_2);
			// Items are produced between begin and end, so they nest inside this list node.
			this.produceOverviewListItems(contextAlteredElement_1_1_2,index_1_1_2,iteratorElementCount_1_1_2, iterationContext_1_1_2);
			if (nodeBehavior.endProduction(dummy_1_1_2, iterationContext_1_1_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the activities reachable from the current element with a SmartFinder node going from
	 * IModelTree to IActivity. It drops those stereotyped nodoc and produces one list item per
	 * remaining activity, in the order the navigation returned them, since sort is false. Wrapped
	 * failures get id "1_1_2_1".
	 */
	private void produceOverviewListItems(IElement contextAlteredElement_1_1_2_1,int index_1_1_2_1, int iteratorElementCount_1_1_2_1, IterationContext iterationContext_1_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1_1_2_1 = new NodeInstance();
			dummy_1_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_1_1_2_1.setContext(this.activationContext);
			// The input and output metaclasses tell the finder which model type it starts from and
			// which type it collects. Here it starts from IModelTree and collects IActivity.
			dummy_1_1_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
			dummy_1_1_2_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			// sort false keeps the navigation's own order. The stereotype filters set to "None"
			// are strings passed to the finder, and how it reads them is up to its behavior.
			dummy_1_1_2_1.setParameter("sort", false);
			dummy_1_1_2_1.setParameter("outputStereotype", "None");
			dummy_1_1_2_1.setParameter("sequenceMode", true);
			dummy_1_1_2_1.setParameter("parentFilterStereotype", "None");
			dummy_1_1_2_1.setParameter("inputStereotype", "None");
			// A navigation node does not use begin/end production. Its behavior is cast to
			// INavigationBehavior, and navigate returns the element list the loop below works on.
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_1_1_2_1.getNodeType().getNodeBehavior()).navigate(dummy_1_1_2_1, contextAlteredElement_1_1_2_1, index_1_1_2_1, iteratorElementCount_1_1_2_1, iterationContext_1_1_2_1);
			// Filtering happens before the loop, so items are counted after nodoc removal. If the
			// finder returns five activities and one is nodoc, items get indices 0 to 3 and a
			// count of 4.
			filterNodoc(selectedElements);
			// selectedElements.size() is evaluated on each pass. The list is not modified inside
			// the loop, so it stays equal to the filtered count.
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				// Pushes a context for the current activity onto the shared iteration context
				// before the child runs. The matching removeContext after the child pops it, so
				// the next activity starts from the same stack depth.
				iterationContext_1_1_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceOverviewListItem((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_1_1_2_1);
				iterationContext_1_1_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps one activity in a list item node at list level 0, in style "Texte", and places a
	 * reference to its name inside. The index and count passed in are the activity's position in
	 * the filtered list. Wrapped failures get id "1_1_2_1_1".
	 */
	private void produceOverviewListItem(IElement contextAlteredElement_1_1_2_1_1,int index_1_1_2_1_1, int iteratorElementCount_1_1_2_1_1, IterationContext iterationContext_1_1_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1_1_2_1_1 = new NodeInstance();
			dummy_1_1_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			dummy_1_1_2_1_1.setContext(this.activationContext);
			// The item's own text is empty. The visible content comes from the reference node
			// produced between begin and end.
			dummy_1_1_2_1_1.setParameter("text", "");
			dummy_1_1_2_1_1.setParameter("paragraphStyle", "Texte");
			dummy_1_1_2_1_1.setParameter("characterStyle", "Policepardfaut");
			// Level 0 is the outermost bullet level. Every item in this template is on that one
			// level.
			dummy_1_1_2_1_1.setParameter("listLevel", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_1_1_2_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_1_1_2_1_1, contextAlteredElement_1_1_2_1_1, index_1_1_2_1_1, iteratorElementCount_1_1_2_1_1, iterationContext_1_1_2_1_1);
			// The reference is produced after beginProduction and before endProduction, so it
			// becomes the item's content.
			this.produceOverviewListItemName(contextAlteredElement_1_1_2_1_1,index_1_1_2_1_1,iteratorElementCount_1_1_2_1_1, iterationContext_1_1_2_1_1);
			if (nodeBehavior.endProduction(dummy_1_1_2_1_1, iterationContext_1_1_2_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a reference node whose text is the $Name token, for the activity handed in as
	 * context element. The token is passed as is to the reference behavior, and this class does
	 * nothing to expand it. Wrapped failures get id "1_1_2_1_1_1".
	 */
	private void produceOverviewListItemName(IElement contextAlteredElement_1_1_2_1_1_1,int index_1_1_2_1_1_1, int iteratorElementCount_1_1_2_1_1_1, IterationContext iterationContext_1_1_2_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1_1_2_1_1_1 = new NodeInstance();
			dummy_1_1_2_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			dummy_1_1_2_1_1_1.setContext(this.activationContext);
			dummy_1_1_2_1_1_1.setParameter("text", "$Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_1_1_2_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_1_1_2_1_1_1, contextAlteredElement_1_1_2_1_1_1, index_1_1_2_1_1_1, iteratorElementCount_1_1_2_1_1_1, iterationContext_1_1_2_1_1_1);
			if (nodeBehavior.endProduction(dummy_1_1_2_1_1_1, iterationContext_1_1_2_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Description des activités" section for one input element and fills it with one
	 * detailed subsection per activity. Unlike the overview, it does not start on a new page.
	 * Wrapped failures get id "1_2".
	 */
	private void produceDescriptionSection(IElement alteredElement_1_2,int index_1_2, int iteratorElementCount_1_2, IterationContext iterationContext_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1_2 = new NodeInstance();
			dummy_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_1_2.setContext(this.activationContext);
			dummy_1_2.setParameter("startOnNewPage", false);
			dummy_1_2.setParameter("text", "Description des activités");
			dummy_1_2.setParameter("removeEmptySection", true);
			dummy_1_2.setParameter("sectionStyle", "Titre n");
			dummy_1_2.setParameter("numbering", true);
			dummy_1_2.setParameter("showIcon", false);
			dummy_1_2.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_1_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_1_2, alteredElement_1_2, index_1_2, iteratorElementCount_1_2, iterationContext_1_2);
			// All per-activity subsections are produced inside this section, between its begin and
			// end calls.
			this.produceActivityDescriptions(alteredElement_1_2,index_1_2,iteratorElementCount_1_2, iterationContext_1_2);
			if (nodeBehavior.endProduction(dummy_1_2, iterationContext_1_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds activities with a SmartFinder set up exactly like the one in produceOverviewListItems
	 * (IModelTree to IActivity, no sort, same filters), so the detailed part runs over the same
	 * kind of elements as the bullet list. Each surviving activity goes to
	 * produceActivityDescription. Wrapped failures get id "1_2_1".
	 */
	private void produceActivityDescriptions(IElement contextAlteredElement_1_2_1,int index_1_2_1, int iteratorElementCount_1_2_1, IterationContext iterationContext_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_1_2_1 = new NodeInstance();
			dummy_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_1_2_1.setContext(this.activationContext);
			dummy_1_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
			dummy_1_2_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_1_2_1.setParameter("sort", false);
			dummy_1_2_1.setParameter("outputStereotype", "None");
			dummy_1_2_1.setParameter("sequenceMode", true);
			dummy_1_2_1.setParameter("parentFilterStereotype", "None");
			dummy_1_2_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_1_2_1.getNodeType().getNodeBehavior()).navigate(dummy_1_2_1, contextAlteredElement_1_2_1, index_1_2_1, iteratorElementCount_1_2_1, iterationContext_1_2_1);
			// The nodoc filter is applied again here because this navigation returns its own list,
			// separate from the one the overview section filtered.
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				// The pushed context exists only while this activity's subtree runs and is popped
				// right after produceActivityDescription returns.
				iterationContext_1_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceActivityDescription((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_1_2_1);
				iterationContext_1_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Passes the activity straight to produceActivitySection without building any node of its own.
	 * The only thing it adds is the id "2" used when wrapping a non-template failure, which starts
	 * the numbering for the per-activity subtree.
	 */
	private void produceActivityDescription(IElement contextAlteredElement_2,int index_2, int iteratorElementCount_2, IterationContext iterationContext_2) throws TemplateNodeException
	{
		try
		{
			this.produceActivitySection(contextAlteredElement_2,index_2,iteratorElementCount_2, iterationContext_2);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the bookmarked heading "[Activité]: $Name" in style "Titre n+1" for one activity. It
	 * then produces, in a fixed order, its description note, workflow diagrams, responsibilities,
	 * incoming events, outgoing events, actions, object nodes and structured nodes. Every
	 * subsection is emitted between this section's begin and end. Wrapped failures get id "2_1".
	 */
	private void produceActivitySection(IElement contextAlteredElement_2_1,int index_2_1, int iteratorElementCount_2_1, IterationContext iterationContext_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1 = new NodeInstance();
			dummy_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1.setContext(this.activationContext);
			// Only this section sets setBookmark(true), so the per-activity headings are the only
			// nodes in the template flagged as bookmarks.
			dummy_2_1.setBookmark(true);
			dummy_2_1.setParameter("startOnNewPage", false);
			// The $Name token is in the heading text, and the section behavior resolves it against
			// the activity that was passed in.
			dummy_2_1.setParameter("text", "[Activité]: $Name");
			dummy_2_1.setParameter("removeEmptySection", true);
			// "Titre n+1" puts activity headings one level below the "Titre n" description section
			// that contains them.
			dummy_2_1.setParameter("sectionStyle", "Titre n+1");
			dummy_2_1.setParameter("numbering", true);
			dummy_2_1.setParameter("showIcon", false);
			dummy_2_1.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1, contextAlteredElement_2_1, index_2_1, iteratorElementCount_2_1, iterationContext_2_1);
			// The order of these eight calls is the order of the subsections in the output. Moving
			// a call moves that block for every activity.
			this.produceActivityDescriptionNote(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			this.produceWorkflowSection(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			this.produceResponsibilitiesSection(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			this.produceIncomingEventsSection(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			this.produceOutgoingEventsSection(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			this.produceActionsSection(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			this.produceNodesSection(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			this.produceStructuredNodesSection(contextAlteredElement_2_1,index_2_1,iteratorElementCount_2_1, iterationContext_2_1);
			if (nodeBehavior.endProduction(dummy_2_1, iterationContext_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the notes named "description" attached to the activity through a NoteNavigation
	 * node (IModelElement to INote). It drops nodoc ones and writes each remaining note as a
	 * paragraph. An activity with no such note gets nothing here. Wrapped failures get id "2_1_1".
	 */
	private void produceActivityDescriptionNote(IElement contextAlteredElement_2_1_1,int index_2_1_1, int iteratorElementCount_2_1_1, IterationContext iterationContext_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_1 = new NodeInstance();
			dummy_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_1.setContext(this.activationContext);
			dummy_2_1_1.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// noteName picks which notes are collected. Every note navigation in this template
			// uses "description".
			dummy_2_1_1.setParameter("noteName", "description");
			dummy_2_1_1.setParameter("sort", false);
			dummy_2_1_1.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_1, contextAlteredElement_2_1_1, index_2_1_1, iteratorElementCount_2_1_1, iterationContext_2_1_1);
			// Notes are filtered for nodoc like any other element, though the filter only acts on
			// elements that are IModelElement.
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceActivityDescriptionContent((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_1);
				iterationContext_2_1_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one note's content as a paragraph in style "Texte" through the $Content token,
	 * resolved against the note that is the current context element. Wrapped failures get id
	 * "2_1_1_1".
	 */
	private void produceActivityDescriptionContent(IElement contextAlteredElement_2_1_1_1,int index_2_1_1_1, int iteratorElementCount_2_1_1_1, IterationContext iterationContext_2_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_1_1 = new NodeInstance();
			dummy_2_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_1_1.setContext(this.activationContext);
			dummy_2_1_1_1.setParameter("text", "$Content");
			dummy_2_1_1_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_1_1.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is false, so a note with empty content still yields a
			// paragraph.
			dummy_2_1_1_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_1_1, contextAlteredElement_2_1_1_1, index_2_1_1_1, iteratorElementCount_2_1_1_1, iterationContext_2_1_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_1_1, iterationContext_2_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Workflow de l'activité" subsection in style "Titre n+1" and fills it with the
	 * activity's diagrams. removeEmptySection is true, so the node behavior decides whether an
	 * activity without diagrams keeps the heading. Wrapped failures get id "2_1_2".
	 */
	private void produceWorkflowSection(IElement contextAlteredElement_2_1_2,int index_2_1_2, int iteratorElementCount_2_1_2, IterationContext iterationContext_2_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_2 = new NodeInstance();
			dummy_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1_2.setContext(this.activationContext);
			dummy_2_1_2.setParameter("startOnNewPage", false);
			dummy_2_1_2.setParameter("text", "Workflow de l'activité");
			dummy_2_1_2.setParameter("removeEmptySection", true);
			dummy_2_1_2.setParameter("sectionStyle", "Titre n+1");
			dummy_2_1_2.setParameter("numbering", true);
			dummy_2_1_2.setParameter("showIcon", false);
			dummy_2_1_2.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_2, contextAlteredElement_2_1_2, index_2_1_2, iteratorElementCount_2_1_2, iterationContext_2_1_2);
			this.produceWorkflowDiagrams(contextAlteredElement_2_1_2,index_2_1_2,iteratorElementCount_2_1_2, iterationContext_2_1_2);
			if (nodeBehavior.endProduction(dummy_2_1_2, iterationContext_2_1_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "product" relation from the activity (IActivity) to its activity diagrams with a
	 * SmartNavigation node. For each diagram not stereotyped nodoc it produces the diagram's
	 * description notes and then the diagram with its caption. Wrapped failures get id "2_1_2_1".
	 */
	private void produceWorkflowDiagrams(IElement contextAlteredElement_2_1_2_1,int index_2_1_2_1, int iteratorElementCount_2_1_2_1, IterationContext iterationContext_2_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_2_1 = new NodeInstance();
			dummy_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			dummy_2_1_2_1.setContext(this.activationContext);
			dummy_2_1_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_2_1.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IActivityDiagram.class);
			dummy_2_1_2_1.setParameter("sort", false);
			dummy_2_1_2_1.setParameter("outputStereotype", "None");
			// Unlike the SmartFinder nodes, a SmartNavigation node names the relation to follow.
			// Here the relation is "product", and the parentFilterStereotype parameter is not set.
			dummy_2_1_2_1.setParameter("relation", "product");
			dummy_2_1_2_1.setParameter("sequenceMode", true);
			dummy_2_1_2_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_2_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_2_1, contextAlteredElement_2_1_2_1, index_2_1_2_1, iteratorElementCount_2_1_2_1, iterationContext_2_1_2_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				// The description note comes before the diagram image, so each diagram's
				// explanatory text sits above its picture. Both calls get the same index and
				// filtered count.
				this.produceDiagramDescriptionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_2_1);
				this.produceDiagramCaption((IElement)selectedElements.get(iterator_element_index),iterator_element_index, selectedElements.size(), iterationContext_2_1_2_1);
				iterationContext_2_1_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the "description" notes of one diagram and writes each as a paragraph. It works the
	 * same way as the activity note lookup, but the context element is the diagram. Wrapped
	 * failures get id "2_1_2_1_1".
	 */
	private void produceDiagramDescriptionNote(IElement contextAlteredElement_2_1_2_1_1,int index_2_1_2_1_1, int iteratorElementCount_2_1_2_1_1, IterationContext iterationContext_2_1_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_2_1_1 = new NodeInstance();
			dummy_2_1_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_2_1_1.setContext(this.activationContext);
			dummy_2_1_2_1_1.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_2_1_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_2_1_1.setParameter("noteName", "description");
			dummy_2_1_2_1_1.setParameter("sort", false);
			dummy_2_1_2_1_1.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_2_1_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_2_1_1, contextAlteredElement_2_1_2_1_1, index_2_1_2_1_1, iteratorElementCount_2_1_2_1_1, iterationContext_2_1_2_1_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_2_1_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceDiagramDescriptionContent((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_2_1_1);
				iterationContext_2_1_2_1_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one diagram note's $Content as a paragraph in style "Texte", kept even when empty.
	 * Wrapped failures get id "2_1_2_1_1_1".
	 */
	private void produceDiagramDescriptionContent(IElement contextAlteredElement_2_1_2_1_1_1,int index_2_1_2_1_1_1, int iteratorElementCount_2_1_2_1_1_1, IterationContext iterationContext_2_1_2_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_2_1_1_1 = new NodeInstance();
			dummy_2_1_2_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_2_1_1_1.setContext(this.activationContext);
			dummy_2_1_2_1_1_1.setParameter("text", "$Content");
			dummy_2_1_2_1_1_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_2_1_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_2_1_1_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_2_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_2_1_1_1, contextAlteredElement_2_1_2_1_1_1, index_2_1_2_1_1_1, iteratorElementCount_2_1_2_1_1_1, iterationContext_2_1_2_1_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_2_1_1_1, iterationContext_2_1_2_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the diagram node for the current diagram, in paragraph style "Texte", with the
	 * caption ": $Name". The $Name token is resolved by the diagram behavior against the diagram
	 * that is the context element. Wrapped failures get id "2_1_2_1_2".
	 */
	private void produceDiagramCaption(IElement contextAlteredElement_2_1_2_1_2,int index_2_1_2_1_2, int iteratorElementCount_2_1_2_1_2, IterationContext iterationContext_2_1_2_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_2_1_2 = new NodeInstance();
			dummy_2_1_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			dummy_2_1_2_1_2.setContext(this.activationContext);
			dummy_2_1_2_1_2.setParameter("paragraphStyle", "Texte");
			// The caption text begins with ": " followed by the name token. Any prefix before the
			// colon, such as a figure label, is up to the diagram behavior.
			dummy_2_1_2_1_2.setParameter("caption", ": $Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_2_1_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_2_1_2, contextAlteredElement_2_1_2_1_2, index_2_1_2_1_2, iteratorElementCount_2_1_2_1_2, iterationContext_2_1_2_1_2);
			if (nodeBehavior.endProduction(dummy_2_1_2_1_2, iterationContext_2_1_2_1_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Responsibilities" subsection, then writes an intro paragraph followed by a
	 * two-column table of the activity's partitions. It uses the style "Titre n", while the other
	 * per-activity subsections use "Titre n+1". Wrapped failures get id "2_1_3".
	 */
	private void produceResponsibilitiesSection(IElement contextAlteredElement_2_1_3,int index_2_1_3, int iteratorElementCount_2_1_3, IterationContext iterationContext_2_1_3) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3 = new NodeInstance();
			dummy_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1_3.setContext(this.activationContext);
			dummy_2_1_3.setParameter("startOnNewPage", false);
			dummy_2_1_3.setParameter("text", "Responsibilities");
			dummy_2_1_3.setParameter("removeEmptySection", true);
			dummy_2_1_3.setParameter("sectionStyle", "Titre n");
			dummy_2_1_3.setParameter("numbering", true);
			dummy_2_1_3.setParameter("showIcon", false);
			dummy_2_1_3.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_3.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_3, contextAlteredElement_2_1_3, index_2_1_3, iteratorElementCount_2_1_3, iterationContext_2_1_3);
			// The intro is produced before the table, so the sentence in the intro comes before
			// the rows.
			this.produceResponsibilitiesIntro(contextAlteredElement_2_1_3,index_2_1_3,iteratorElementCount_2_1_3, iterationContext_2_1_3);
			this.produceResponsibilitiesTable(contextAlteredElement_2_1_3,index_2_1_3,iteratorElementCount_2_1_3, iterationContext_2_1_3);
			if (nodeBehavior.endProduction(dummy_2_1_3, iterationContext_2_1_3))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a paragraph with empty text and removeEmptyParagraph true, and lets
	 * produceResponsibilityPartitions fill it. An activity without partitions can therefore end up
	 * with no paragraph at all, as decided by the paragraph behavior. Wrapped failures get id
	 * "2_1_3_1".
	 */
	private void produceResponsibilitiesIntro(IElement contextAlteredElement_2_1_3_1,int index_2_1_3_1, int iteratorElementCount_2_1_3_1, IterationContext iterationContext_2_1_3_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_1 = new NodeInstance();
			dummy_2_1_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_3_1.setContext(this.activationContext);
			dummy_2_1_3_1.setParameter("text", "");
			dummy_2_1_3_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_3_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_3_1.setParameter("removeEmptyParagraph", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_3_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_3_1, contextAlteredElement_2_1_3_1, index_2_1_3_1, iteratorElementCount_2_1_3_1, iterationContext_2_1_3_1);
			this.produceResponsibilityPartitions(contextAlteredElement_2_1_3_1,index_2_1_3_1,iteratorElementCount_2_1_3_1, iterationContext_2_1_3_1);
			if (nodeBehavior.endProduction(dummy_2_1_3_1, iterationContext_2_1_3_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "OwnedGroup" relation from the activity to its IActivityPartition elements and,
	 * for each partition not stereotyped nodoc, produces a comma-separated list node. Wrapped
	 * failures get id "2_1_3_1_1".
	 */
	private void produceResponsibilityPartitions(IElement contextAlteredElement_2_1_3_1_1,int index_2_1_3_1_1, int iteratorElementCount_2_1_3_1_1, IterationContext iterationContext_2_1_3_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_1_1 = new NodeInstance();
			dummy_2_1_3_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			dummy_2_1_3_1_1.setContext(this.activationContext);
			dummy_2_1_3_1_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_3_1_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivityPartition.class);
			dummy_2_1_3_1_1.setParameter("sort", false);
			dummy_2_1_3_1_1.setParameter("outputStereotype", "None");
			dummy_2_1_3_1_1.setParameter("relation", "OwnedGroup");
			dummy_2_1_3_1_1.setParameter("sequenceMode", true);
			dummy_2_1_3_1_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_3_1_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_3_1_1, contextAlteredElement_2_1_3_1_1, index_2_1_3_1_1, iteratorElementCount_2_1_3_1_1, iterationContext_2_1_3_1_1);
			filterNodoc(selectedElements);
			// One list node is produced per partition. With zero partitions after filtering, the
			// loop is skipped and the surrounding paragraph gets no content.
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_3_1_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceResponsibilityPartitionList((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_3_1_1);
				iterationContext_2_1_3_1_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a comma-separated list node for one partition with empty text and an empty
	 * separator. Its startSeparator holds the fixed sentence that introduces the table, so the
	 * sentence comes from the separator parameters, not from the text. Wrapped failures get id
	 * "2_1_3_1_1_1".
	 */
	private void produceResponsibilityPartitionList(IElement contextAlteredElement_2_1_3_1_1_1,int index_2_1_3_1_1_1, int iteratorElementCount_2_1_3_1_1_1, IterationContext iterationContext_2_1_3_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_1_1_1 = new NodeInstance();
			dummy_2_1_3_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			dummy_2_1_3_1_1_1.setContext(this.activationContext);
			dummy_2_1_3_1_1_1.setParameter("text", "");
			// The introductory sentence lives in startSeparator, and separator and endSeparator
			// are empty. How often the start separator is written when several partitions each
			// produce a list node is up to the list behavior.
			dummy_2_1_3_1_1_1.setParameter("startSeparator", "Cette section énumère les responsabilité impliquées dans le processus (voir la table ci-dessous).");
			dummy_2_1_3_1_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_3_1_1_1.setParameter("separator", "");
			dummy_2_1_3_1_1_1.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_3_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_3_1_1_1, contextAlteredElement_2_1_3_1_1_1, index_2_1_3_1_1_1, iteratorElementCount_2_1_3_1_1_1, iterationContext_2_1_3_1_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_3_1_1_1, iterationContext_2_1_3_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a horizontal table with a header row, style "ListeclaireAccent1", centred headers and
	 * alignment "BOTH". Its rows come from produceResponsibilityPartitionRows. Wrapped failures
	 * get id "2_1_3_2".
	 */
	private void produceResponsibilitiesTable(IElement contextAlteredElement_2_1_3_2,int index_2_1_3_2, int iteratorElementCount_2_1_3_2, IterationContext iterationContext_2_1_3_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_2 = new NodeInstance();
			dummy_2_1_3_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			dummy_2_1_3_2.setContext(this.activationContext);
			// The table node takes fifty header slots, headerTitle0 to headerTitle49, set here in
			// no particular order. Only slot 0 ("Responsabilité") and slot 1 ("Description") are
			// non-empty. The other forty-eight must still be given as empty strings.
			dummy_2_1_3_2.setParameter("headerTitle39", "");
			dummy_2_1_3_2.setParameter("headerTitle38", "");
			dummy_2_1_3_2.setParameter("headerTitle36", "");
			dummy_2_1_3_2.setParameter("headerTitle37", "");
			dummy_2_1_3_2.setParameter("headerTitle34", "");
			dummy_2_1_3_2.setParameter("headerTitle35", "");
			dummy_2_1_3_2.setParameter("headerTitle32", "");
			dummy_2_1_3_2.setParameter("tableWithHeader", true);
			dummy_2_1_3_2.setParameter("headerTitle33", "");
			dummy_2_1_3_2.setParameter("headerTitle30", "");
			dummy_2_1_3_2.setParameter("headerTitle31", "");
			dummy_2_1_3_2.setParameter("headerAlignment", "CENTER");
			dummy_2_1_3_2.setParameter("tableStyle", "ListeclaireAccent1");
			dummy_2_1_3_2.setParameter("headerTitle28", "");
			dummy_2_1_3_2.setParameter("headerTitle27", "");
			dummy_2_1_3_2.setParameter("headerTitle29", "");
			dummy_2_1_3_2.setParameter("headerTitle23", "");
			dummy_2_1_3_2.setParameter("headerTitle24", "");
			dummy_2_1_3_2.setParameter("headerTitle25", "");
			dummy_2_1_3_2.setParameter("headerTitle26", "");
			dummy_2_1_3_2.setParameter("headerTitle20", "");
			dummy_2_1_3_2.setParameter("horizontal", true);
			dummy_2_1_3_2.setParameter("headerTitle21", "");
			dummy_2_1_3_2.setParameter("headerTitle22", "");
			dummy_2_1_3_2.setParameter("headerTitle19", "");
			dummy_2_1_3_2.setParameter("headerTitle18", "");
			dummy_2_1_3_2.setParameter("headerTitle17", "");
			dummy_2_1_3_2.setParameter("headerTitle16", "");
			dummy_2_1_3_2.setParameter("headerTitle10", "");
			dummy_2_1_3_2.setParameter("headerTitle11", "");
			dummy_2_1_3_2.setParameter("headerTitle14", "");
			dummy_2_1_3_2.setParameter("headerTitle15", "");
			dummy_2_1_3_2.setParameter("headerTitle0", "Responsabilité");
			dummy_2_1_3_2.setParameter("headerTitle12", "");
			dummy_2_1_3_2.setParameter("headerTitle1", "Description");
			dummy_2_1_3_2.setParameter("headerTitle13", "");
			dummy_2_1_3_2.setParameter("headerTitle2", "");
			dummy_2_1_3_2.setParameter("headerTitle3", "");
			dummy_2_1_3_2.setParameter("headerTitle4", "");
			dummy_2_1_3_2.setParameter("headerTitle5", "");
			dummy_2_1_3_2.setParameter("headerTitle6", "");
			dummy_2_1_3_2.setParameter("headerTitle7", "");
			dummy_2_1_3_2.setParameter("headerTitle8", "");
			dummy_2_1_3_2.setParameter("headerTitle9", "");
			dummy_2_1_3_2.setParameter("headerTitle49", "");
			// nbLines is 2, which matches the two non-empty headers and the cells produced with
			// columnIndex 0 and 1.
			dummy_2_1_3_2.setParameter("nbLines", 2);
			dummy_2_1_3_2.setParameter("caption", "");
			dummy_2_1_3_2.setParameter("headerTitle40", "");
			dummy_2_1_3_2.setParameter("tableAlignment", "BOTH");
			dummy_2_1_3_2.setParameter("headerTitle42", "");
			dummy_2_1_3_2.setParameter("headerTitle41", "");
			dummy_2_1_3_2.setParameter("headerTitle44", "");
			dummy_2_1_3_2.setParameter("headerTitle43", "");
			dummy_2_1_3_2.setParameter("headerTitle46", "");
			dummy_2_1_3_2.setParameter("headerTitle45", "");
			dummy_2_1_3_2.setParameter("headerTitle48", "");
			dummy_2_1_3_2.setParameter("headerTitle47", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_3_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_3_2, contextAlteredElement_2_1_3_2, index_2_1_3_2, iteratorElementCount_2_1_3_2, iterationContext_2_1_3_2);
			// Rows are produced between the table's begin and end, so the cells nest in this
			// table.
			this.produceResponsibilityPartitionRows(contextAlteredElement_2_1_3_2,index_2_1_3_2,iteratorElementCount_2_1_3_2, iterationContext_2_1_3_2);
			if (nodeBehavior.endProduction(dummy_2_1_3_2, iterationContext_2_1_3_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Runs the same OwnedGroup navigation as produceResponsibilityPartitions, from the activity to
	 * its partitions. For each partition not stereotyped nodoc it produces the name cell and then
	 * the description cells. Wrapped failures get id "2_1_3_2_1".
	 */
	private void produceResponsibilityPartitionRows(IElement contextAlteredElement_2_1_3_2_1,int index_2_1_3_2_1, int iteratorElementCount_2_1_3_2_1, IterationContext iterationContext_2_1_3_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_2_1 = new NodeInstance();
			dummy_2_1_3_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			dummy_2_1_3_2_1.setContext(this.activationContext);
			dummy_2_1_3_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_3_2_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivityPartition.class);
			dummy_2_1_3_2_1.setParameter("sort", false);
			dummy_2_1_3_2_1.setParameter("outputStereotype", "None");
			dummy_2_1_3_2_1.setParameter("relation", "OwnedGroup");
			dummy_2_1_3_2_1.setParameter("sequenceMode", true);
			dummy_2_1_3_2_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_3_2_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_3_2_1, contextAlteredElement_2_1_3_2_1, index_2_1_3_2_1, iteratorElementCount_2_1_3_2_1, iterationContext_2_1_3_2_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_3_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				// The name cell is produced before the description lookup, so column 0 is filled
				// before column 1 for each partition.
				this.produceResponsibilityNameCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_3_2_1);
				this.produceResponsibilityDescriptionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_3_2_1);
				iterationContext_2_1_3_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a left-aligned table cell in column 0 whose text is the partition's $Name, in style
	 * "Normal", with insertionEnabled true. Wrapped failures get id "2_1_3_2_1_1".
	 */
	private void produceResponsibilityNameCell(IElement contextAlteredElement_2_1_3_2_1_1,int index_2_1_3_2_1_1, int iteratorElementCount_2_1_3_2_1_1, IterationContext iterationContext_2_1_3_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_2_1_1 = new NodeInstance();
			dummy_2_1_3_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_3_2_1_1.setContext(this.activationContext);
			dummy_2_1_3_2_1_1.setParameter("insertionEnabled", true);
			dummy_2_1_3_2_1_1.setParameter("alignment", "LEFT");
			dummy_2_1_3_2_1_1.setParameter("text", "$Name");
			dummy_2_1_3_2_1_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_3_2_1_1.setParameter("characterStyle", "Policepardfaut");
			// columnIndex 0 places this cell under the "Responsabilité" header.
			dummy_2_1_3_2_1_1.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_3_2_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_3_2_1_1, contextAlteredElement_2_1_3_2_1_1, index_2_1_3_2_1_1, iteratorElementCount_2_1_3_2_1_1, iterationContext_2_1_3_2_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_3_2_1_1, iterationContext_2_1_3_2_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the partition's "description" notes and produces one column-1 cell per note. A
	 * partition with no such note gets no column-1 cell. A partition with two notes gets two.
	 * Wrapped failures get id "2_1_3_2_1_2".
	 */
	private void produceResponsibilityDescriptionNote(IElement contextAlteredElement_2_1_3_2_1_2,int index_2_1_3_2_1_2, int iteratorElementCount_2_1_3_2_1_2, IterationContext iterationContext_2_1_3_2_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_2_1_2 = new NodeInstance();
			dummy_2_1_3_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_3_2_1_2.setContext(this.activationContext);
			dummy_2_1_3_2_1_2.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_3_2_1_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_3_2_1_2.setParameter("noteName", "description");
			dummy_2_1_3_2_1_2.setParameter("sort", false);
			dummy_2_1_3_2_1_2.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_3_2_1_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_3_2_1_2, contextAlteredElement_2_1_3_2_1_2, index_2_1_3_2_1_2, iteratorElementCount_2_1_3_2_1_2, iterationContext_2_1_3_2_1_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_3_2_1_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceResponsibilityDescriptionCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_3_2_1_2);
				iterationContext_2_1_3_2_1_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a left-aligned column-1 cell with the note's $Content, in style "Normal". The
	 * context element is the note, not the partition. Wrapped failures get id "2_1_3_2_1_2_1".
	 */
	private void produceResponsibilityDescriptionCell(IElement contextAlteredElement_2_1_3_2_1_2_1,int index_2_1_3_2_1_2_1, int iteratorElementCount_2_1_3_2_1_2_1, IterationContext iterationContext_2_1_3_2_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_3_2_1_2_1 = new NodeInstance();
			dummy_2_1_3_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_3_2_1_2_1.setContext(this.activationContext);
			dummy_2_1_3_2_1_2_1.setParameter("insertionEnabled", true);
			dummy_2_1_3_2_1_2_1.setParameter("alignment", "LEFT");
			dummy_2_1_3_2_1_2_1.setParameter("text", "$Content");
			dummy_2_1_3_2_1_2_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_3_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
			// columnIndex 1 places the note's content under the "Description" header, next to the
			// name cell.
			dummy_2_1_3_2_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_3_2_1_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_3_2_1_2_1, contextAlteredElement_2_1_3_2_1_2_1, index_2_1_3_2_1_2_1, iteratorElementCount_2_1_3_2_1_2_1, iterationContext_2_1_3_2_1_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_3_2_1_2_1, iterationContext_2_1_3_2_1_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_2_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Evénements entrants" subsection in style "Titre n", then produces its intro and a
	 * table of the accept-signal actions found in the activity. Wrapped failures get id "2_1_4".
	 */
	private void produceIncomingEventsSection(IElement contextAlteredElement_2_1_4,int index_2_1_4, int iteratorElementCount_2_1_4, IterationContext iterationContext_2_1_4) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4 = new NodeInstance();
			dummy_2_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1_4.setContext(this.activationContext);
			dummy_2_1_4.setParameter("startOnNewPage", false);
			dummy_2_1_4.setParameter("text", "Evénements entrants");
			dummy_2_1_4.setParameter("removeEmptySection", true);
			dummy_2_1_4.setParameter("sectionStyle", "Titre n");
			dummy_2_1_4.setParameter("numbering", true);
			dummy_2_1_4.setParameter("showIcon", false);
			dummy_2_1_4.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_4.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_4, contextAlteredElement_2_1_4, index_2_1_4, iteratorElementCount_2_1_4, iterationContext_2_1_4);
			// The intro paragraph is emitted before the table, in the same order as the other
			// subsections that have tables.
			this.produceIncomingEventsIntro(contextAlteredElement_2_1_4,index_2_1_4,iteratorElementCount_2_1_4, iterationContext_2_1_4);
			this.produceIncomingEventsTable(contextAlteredElement_2_1_4,index_2_1_4,iteratorElementCount_2_1_4, iterationContext_2_1_4);
			if (nodeBehavior.endProduction(dummy_2_1_4, iterationContext_2_1_4))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a paragraph with empty text that may be removed when empty. Its only content is the
	 * comma-separated list node produced for each incoming event. Wrapped failures get id
	 * "2_1_4_1".
	 */
	private void produceIncomingEventsIntro(IElement contextAlteredElement_2_1_4_1,int index_2_1_4_1, int iteratorElementCount_2_1_4_1, IterationContext iterationContext_2_1_4_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_1 = new NodeInstance();
			dummy_2_1_4_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_4_1.setContext(this.activationContext);
			dummy_2_1_4_1.setParameter("text", "");
			dummy_2_1_4_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_4_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_4_1.setParameter("removeEmptyParagraph", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_4_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_4_1, contextAlteredElement_2_1_4_1, index_2_1_4_1, iteratorElementCount_2_1_4_1, iterationContext_2_1_4_1);
			this.produceIncomingEventsList(contextAlteredElement_2_1_4_1,index_2_1_4_1,iteratorElementCount_2_1_4_1, iterationContext_2_1_4_1);
			if (nodeBehavior.endProduction(dummy_2_1_4_1, iterationContext_2_1_4_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the IAcceptSignalAction elements under the activity with a SmartFinder, filters out
	 * nodoc ones and produces one comma-separated list node per action, in navigation order.
	 * Wrapped failures get id "2_1_4_1_1".
	 */
	private void produceIncomingEventsList(IElement contextAlteredElement_2_1_4_1_1,int index_2_1_4_1_1, int iteratorElementCount_2_1_4_1_1, IterationContext iterationContext_2_1_4_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_1_1 = new NodeInstance();
			dummy_2_1_4_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_4_1_1.setContext(this.activationContext);
			dummy_2_1_4_1_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			// The output metaclass IAcceptSignalAction is what makes this the incoming-event list.
			// The outgoing-event list below differs only by using ISendSignalAction.
			dummy_2_1_4_1_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IAcceptSignalAction.class);
			dummy_2_1_4_1_1.setParameter("sort", false);
			dummy_2_1_4_1_1.setParameter("outputStereotype", "None");
			dummy_2_1_4_1_1.setParameter("sequenceMode", true);
			dummy_2_1_4_1_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_4_1_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_4_1_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_4_1_1, contextAlteredElement_2_1_4_1_1, index_2_1_4_1_1, iteratorElementCount_2_1_4_1_1, iterationContext_2_1_4_1_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_4_1_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceIncomingEventsListItem((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_4_1_1);
				iterationContext_2_1_4_1_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a comma-separated list node for one accept-signal action, with empty text and
	 * separators. The fixed intro sentence about incoming events is in startSeparator. Wrapped
	 * failures get id "2_1_4_1_1_1".
	 */
	private void produceIncomingEventsListItem(IElement contextAlteredElement_2_1_4_1_1_1,int index_2_1_4_1_1_1, int iteratorElementCount_2_1_4_1_1_1, IterationContext iterationContext_2_1_4_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_1_1_1 = new NodeInstance();
			dummy_2_1_4_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			dummy_2_1_4_1_1_1.setContext(this.activationContext);
			dummy_2_1_4_1_1_1.setParameter("text", "");
			dummy_2_1_4_1_1_1.setParameter("startSeparator", "Cette section décrit les évenements entrants qui sont intervenus au cours du processus.");
			dummy_2_1_4_1_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_4_1_1_1.setParameter("separator", "");
			dummy_2_1_4_1_1_1.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_4_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_4_1_1_1, contextAlteredElement_2_1_4_1_1_1, index_2_1_4_1_1_1, iteratorElementCount_2_1_4_1_1_1, iterationContext_2_1_4_1_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_4_1_1_1, iterationContext_2_1_4_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the incoming-events table: horizontal, with a header row, style "ListeclaireAccent1",
	 * headers "Nom" and "Description" in slots 0 and 1, and the other forty-eight header slots
	 * empty. Wrapped failures get id "2_1_4_2".
	 */
	private void produceIncomingEventsTable(IElement contextAlteredElement_2_1_4_2,int index_2_1_4_2, int iteratorElementCount_2_1_4_2, IterationContext iterationContext_2_1_4_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_2 = new NodeInstance();
			dummy_2_1_4_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			dummy_2_1_4_2.setContext(this.activationContext);
			dummy_2_1_4_2.setParameter("headerTitle39", "");
			dummy_2_1_4_2.setParameter("headerTitle38", "");
			dummy_2_1_4_2.setParameter("headerTitle36", "");
			dummy_2_1_4_2.setParameter("headerTitle37", "");
			dummy_2_1_4_2.setParameter("headerTitle34", "");
			dummy_2_1_4_2.setParameter("headerTitle35", "");
			dummy_2_1_4_2.setParameter("headerTitle32", "");
			dummy_2_1_4_2.setParameter("tableWithHeader", true);
			dummy_2_1_4_2.setParameter("headerTitle33", "");
			dummy_2_1_4_2.setParameter("headerTitle30", "");
			dummy_2_1_4_2.setParameter("headerTitle31", "");
			dummy_2_1_4_2.setParameter("headerAlignment", "CENTER");
			dummy_2_1_4_2.setParameter("tableStyle", "ListeclaireAccent1");
			dummy_2_1_4_2.setParameter("headerTitle28", "");
			dummy_2_1_4_2.setParameter("headerTitle27", "");
			dummy_2_1_4_2.setParameter("headerTitle29", "");
			dummy_2_1_4_2.setParameter("headerTitle23", "");
			dummy_2_1_4_2.setParameter("headerTitle24", "");
			dummy_2_1_4_2.setParameter("headerTitle25", "");
			dummy_2_1_4_2.setParameter("headerTitle26", "");
			dummy_2_1_4_2.setParameter("headerTitle20", "");
			dummy_2_1_4_2.setParameter("horizontal", true);
			dummy_2_1_4_2.setParameter("headerTitle21", "");
			dummy_2_1_4_2.setParameter("headerTitle22", "");
			dummy_2_1_4_2.setParameter("headerTitle19", "");
			dummy_2_1_4_2.setParameter("headerTitle18", "");
			dummy_2_1_4_2.setParameter("headerTitle17", "");
			dummy_2_1_4_2.setParameter("headerTitle16", "");
			dummy_2_1_4_2.setParameter("headerTitle10", "");
			dummy_2_1_4_2.setParameter("headerTitle11", "");
			dummy_2_1_4_2.setParameter("headerTitle14", "");
			dummy_2_1_4_2.setParameter("headerTitle15", "");
			dummy_2_1_4_2.setParameter("headerTitle0", "Nom");
			dummy_2_1_4_2.setParameter("headerTitle12", "");
			dummy_2_1_4_2.setParameter("headerTitle1", "Description");
			dummy_2_1_4_2.setParameter("headerTitle13", "");
			dummy_2_1_4_2.setParameter("headerTitle2", "");
			dummy_2_1_4_2.setParameter("headerTitle3", "");
			dummy_2_1_4_2.setParameter("headerTitle4", "");
			dummy_2_1_4_2.setParameter("headerTitle5", "");
			dummy_2_1_4_2.setParameter("headerTitle6", "");
			dummy_2_1_4_2.setParameter("headerTitle7", "");
			dummy_2_1_4_2.setParameter("headerTitle8", "");
			dummy_2_1_4_2.setParameter("headerTitle9", "");
			dummy_2_1_4_2.setParameter("headerTitle49", "");
			// nbLines is 2, which matches the name cell in column 0 and the description cells in
			// column 1 produced for each event.
			dummy_2_1_4_2.setParameter("nbLines", 2);
			dummy_2_1_4_2.setParameter("caption", "");
			dummy_2_1_4_2.setParameter("headerTitle40", "");
			dummy_2_1_4_2.setParameter("tableAlignment", "BOTH");
			dummy_2_1_4_2.setParameter("headerTitle42", "");
			dummy_2_1_4_2.setParameter("headerTitle41", "");
			dummy_2_1_4_2.setParameter("headerTitle44", "");
			dummy_2_1_4_2.setParameter("headerTitle43", "");
			dummy_2_1_4_2.setParameter("headerTitle46", "");
			dummy_2_1_4_2.setParameter("headerTitle45", "");
			dummy_2_1_4_2.setParameter("headerTitle48", "");
			dummy_2_1_4_2.setParameter("headerTitle47", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_4_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_4_2, contextAlteredElement_2_1_4_2, index_2_1_4_2, iteratorElementCount_2_1_4_2, iterationContext_2_1_4_2);
			this.produceIncomingEventRows(contextAlteredElement_2_1_4_2,index_2_1_4_2,iteratorElementCount_2_1_4_2, iterationContext_2_1_4_2);
			if (nodeBehavior.endProduction(dummy_2_1_4_2, iterationContext_2_1_4_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the IAcceptSignalAction search of produceIncomingEventsList and, for each action not
	 * stereotyped nodoc, produces its name cell and then its description cells. Wrapped failures
	 * get id "2_1_4_2_1".
	 */
	private void produceIncomingEventRows(IElement contextAlteredElement_2_1_4_2_1,int index_2_1_4_2_1, int iteratorElementCount_2_1_4_2_1, IterationContext iterationContext_2_1_4_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_2_1 = new NodeInstance();
			dummy_2_1_4_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_4_2_1.setContext(this.activationContext);
			dummy_2_1_4_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_4_2_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IAcceptSignalAction.class);
			dummy_2_1_4_2_1.setParameter("sort", false);
			dummy_2_1_4_2_1.setParameter("outputStereotype", "None");
			dummy_2_1_4_2_1.setParameter("sequenceMode", true);
			dummy_2_1_4_2_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_4_2_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_4_2_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_4_2_1, contextAlteredElement_2_1_4_2_1, index_2_1_4_2_1, iteratorElementCount_2_1_4_2_1, iterationContext_2_1_4_2_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_4_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				// For each action, the name cell comes first and the note-driven description cells
				// after it. Both receive the action's position in the filtered list.
				this.produceIncomingEventNameCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_4_2_1);
				this.produceIncomingEventDescriptionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_4_2_1);
				iterationContext_2_1_4_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-0 cell with the event's $Name, in style "Normal". Wrapped
	 * failures get id "2_1_4_2_1_1".
	 */
	private void produceIncomingEventNameCell(IElement contextAlteredElement_2_1_4_2_1_1,int index_2_1_4_2_1_1, int iteratorElementCount_2_1_4_2_1_1, IterationContext iterationContext_2_1_4_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_2_1_1 = new NodeInstance();
			dummy_2_1_4_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_4_2_1_1.setContext(this.activationContext);
			dummy_2_1_4_2_1_1.setParameter("insertionEnabled", true);
			dummy_2_1_4_2_1_1.setParameter("alignment", "LEFT");
			dummy_2_1_4_2_1_1.setParameter("text", "$Name");
			dummy_2_1_4_2_1_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_4_2_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_4_2_1_1.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_4_2_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_4_2_1_1, contextAlteredElement_2_1_4_2_1_1, index_2_1_4_2_1_1, iteratorElementCount_2_1_4_2_1_1, iterationContext_2_1_4_2_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_4_2_1_1, iterationContext_2_1_4_2_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the event's "description" notes and produces a column-1 cell for each note. An
	 * event without notes leaves column 1 unfilled for its row. Wrapped failures get id
	 * "2_1_4_2_1_2".
	 */
	private void produceIncomingEventDescriptionNote(IElement contextAlteredElement_2_1_4_2_1_2,int index_2_1_4_2_1_2, int iteratorElementCount_2_1_4_2_1_2, IterationContext iterationContext_2_1_4_2_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_2_1_2 = new NodeInstance();
			dummy_2_1_4_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_4_2_1_2.setContext(this.activationContext);
			dummy_2_1_4_2_1_2.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_4_2_1_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_4_2_1_2.setParameter("noteName", "description");
			dummy_2_1_4_2_1_2.setParameter("sort", false);
			dummy_2_1_4_2_1_2.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_4_2_1_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_4_2_1_2, contextAlteredElement_2_1_4_2_1_2, index_2_1_4_2_1_2, iteratorElementCount_2_1_4_2_1_2, iterationContext_2_1_4_2_1_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_4_2_1_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceIncomingEventDescriptionCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_4_2_1_2);
				iterationContext_2_1_4_2_1_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-1 cell holding the note's $Content, in style "Normal", for
	 * one incoming event. Wrapped failures get id "2_1_4_2_1_2_1".
	 */
	private void produceIncomingEventDescriptionCell(IElement contextAlteredElement_2_1_4_2_1_2_1,int index_2_1_4_2_1_2_1, int iteratorElementCount_2_1_4_2_1_2_1, IterationContext iterationContext_2_1_4_2_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_4_2_1_2_1 = new NodeInstance();
			dummy_2_1_4_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_4_2_1_2_1.setContext(this.activationContext);
			dummy_2_1_4_2_1_2_1.setParameter("insertionEnabled", true);
			dummy_2_1_4_2_1_2_1.setParameter("alignment", "LEFT");
			dummy_2_1_4_2_1_2_1.setParameter("text", "$Content");
			dummy_2_1_4_2_1_2_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_4_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_4_2_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_4_2_1_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_4_2_1_2_1, contextAlteredElement_2_1_4_2_1_2_1, index_2_1_4_2_1_2_1, iteratorElementCount_2_1_4_2_1_2_1, iterationContext_2_1_4_2_1_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_4_2_1_2_1, iterationContext_2_1_4_2_1_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_4_2_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Evénements sortants" subsection in style "Titre n" and produces its intro and
	 * table from the ISendSignalAction elements under the activity. It is built the same way as
	 * the incoming-events subsection. Wrapped failures get id "2_1_5".
	 */
	private void produceOutgoingEventsSection(IElement contextAlteredElement_2_1_5,int index_2_1_5, int iteratorElementCount_2_1_5, IterationContext iterationContext_2_1_5) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5 = new NodeInstance();
			dummy_2_1_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1_5.setContext(this.activationContext);
			dummy_2_1_5.setParameter("startOnNewPage", false);
			dummy_2_1_5.setParameter("text", "Evénements sortants");
			dummy_2_1_5.setParameter("removeEmptySection", true);
			dummy_2_1_5.setParameter("sectionStyle", "Titre n");
			dummy_2_1_5.setParameter("numbering", true);
			dummy_2_1_5.setParameter("showIcon", false);
			dummy_2_1_5.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_5.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_5, contextAlteredElement_2_1_5, index_2_1_5, iteratorElementCount_2_1_5, iterationContext_2_1_5);
			this.produceOutgoingEventsIntro(contextAlteredElement_2_1_5,index_2_1_5,iteratorElementCount_2_1_5, iterationContext_2_1_5);
			this.produceOutgoingEventsTable(contextAlteredElement_2_1_5,index_2_1_5,iteratorElementCount_2_1_5, iterationContext_2_1_5);
			if (nodeBehavior.endProduction(dummy_2_1_5, iterationContext_2_1_5))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens an empty-text paragraph that may be removed when empty, and fills it with one
	 * comma-separated list node per outgoing event. Wrapped failures get id "2_1_5_1".
	 */
	private void produceOutgoingEventsIntro(IElement contextAlteredElement_2_1_5_1,int index_2_1_5_1, int iteratorElementCount_2_1_5_1, IterationContext iterationContext_2_1_5_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_1 = new NodeInstance();
			dummy_2_1_5_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_5_1.setContext(this.activationContext);
			dummy_2_1_5_1.setParameter("text", "");
			dummy_2_1_5_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_5_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_5_1.setParameter("removeEmptyParagraph", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_5_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_5_1, contextAlteredElement_2_1_5_1, index_2_1_5_1, iteratorElementCount_2_1_5_1, iterationContext_2_1_5_1);
			this.produceOutgoingEventsList(contextAlteredElement_2_1_5_1,index_2_1_5_1,iteratorElementCount_2_1_5_1, iterationContext_2_1_5_1);
			if (nodeBehavior.endProduction(dummy_2_1_5_1, iterationContext_2_1_5_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the ISendSignalAction elements under the activity with a SmartFinder, drops nodoc ones
	 * and produces a comma-separated list node for each, without sorting. Wrapped failures get id
	 * "2_1_5_1_1".
	 */
	private void produceOutgoingEventsList(IElement contextAlteredElement_2_1_5_1_1,int index_2_1_5_1_1, int iteratorElementCount_2_1_5_1_1, IterationContext iterationContext_2_1_5_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_1_1 = new NodeInstance();
			dummy_2_1_5_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_5_1_1.setContext(this.activationContext);
			dummy_2_1_5_1_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_5_1_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.ISendSignalAction.class);
			dummy_2_1_5_1_1.setParameter("sort", false);
			dummy_2_1_5_1_1.setParameter("outputStereotype", "None");
			dummy_2_1_5_1_1.setParameter("sequenceMode", true);
			dummy_2_1_5_1_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_5_1_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_5_1_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_5_1_1, contextAlteredElement_2_1_5_1_1, index_2_1_5_1_1, iteratorElementCount_2_1_5_1_1, iterationContext_2_1_5_1_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_5_1_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceOutgoingEventsListItem((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_5_1_1);
				iterationContext_2_1_5_1_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a comma-separated list node for one send-signal action. It carries the fixed intro
	 * sentence about outgoing events in startSeparator, and its text and other separators are
	 * empty. Wrapped failures get id "2_1_5_1_1_1".
	 */
	private void produceOutgoingEventsListItem(IElement contextAlteredElement_2_1_5_1_1_1,int index_2_1_5_1_1_1, int iteratorElementCount_2_1_5_1_1_1, IterationContext iterationContext_2_1_5_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_1_1_1 = new NodeInstance();
			dummy_2_1_5_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			dummy_2_1_5_1_1_1.setContext(this.activationContext);
			dummy_2_1_5_1_1_1.setParameter("text", "");
			dummy_2_1_5_1_1_1.setParameter("startSeparator", "Cette section décrit les évenements sortants qui sont intervenus au cours du processus.");
			dummy_2_1_5_1_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_5_1_1_1.setParameter("separator", "");
			dummy_2_1_5_1_1_1.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_5_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_5_1_1_1, contextAlteredElement_2_1_5_1_1_1, index_2_1_5_1_1_1, iteratorElementCount_2_1_5_1_1_1, iterationContext_2_1_5_1_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_5_1_1_1, iterationContext_2_1_5_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the outgoing-events table with the same layout as the incoming one: headers "Nom" and
	 * "Description", two lines, style "ListeclaireAccent1", centred headers, alignment "BOTH".
	 * Wrapped failures get id "2_1_5_2".
	 */
	private void produceOutgoingEventsTable(IElement contextAlteredElement_2_1_5_2,int index_2_1_5_2, int iteratorElementCount_2_1_5_2, IterationContext iterationContext_2_1_5_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_2 = new NodeInstance();
			dummy_2_1_5_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			dummy_2_1_5_2.setContext(this.activationContext);
			dummy_2_1_5_2.setParameter("headerTitle39", "");
			dummy_2_1_5_2.setParameter("headerTitle38", "");
			dummy_2_1_5_2.setParameter("headerTitle36", "");
			dummy_2_1_5_2.setParameter("headerTitle37", "");
			dummy_2_1_5_2.setParameter("headerTitle34", "");
			dummy_2_1_5_2.setParameter("headerTitle35", "");
			dummy_2_1_5_2.setParameter("headerTitle32", "");
			dummy_2_1_5_2.setParameter("tableWithHeader", true);
			dummy_2_1_5_2.setParameter("headerTitle33", "");
			dummy_2_1_5_2.setParameter("headerTitle30", "");
			dummy_2_1_5_2.setParameter("headerTitle31", "");
			dummy_2_1_5_2.setParameter("headerAlignment", "CENTER");
			dummy_2_1_5_2.setParameter("tableStyle", "ListeclaireAccent1");
			dummy_2_1_5_2.setParameter("headerTitle28", "");
			dummy_2_1_5_2.setParameter("headerTitle27", "");
			dummy_2_1_5_2.setParameter("headerTitle29", "");
			dummy_2_1_5_2.setParameter("headerTitle23", "");
			dummy_2_1_5_2.setParameter("headerTitle24", "");
			dummy_2_1_5_2.setParameter("headerTitle25", "");
			dummy_2_1_5_2.setParameter("headerTitle26", "");
			dummy_2_1_5_2.setParameter("headerTitle20", "");
			dummy_2_1_5_2.setParameter("horizontal", true);
			dummy_2_1_5_2.setParameter("headerTitle21", "");
			dummy_2_1_5_2.setParameter("headerTitle22", "");
			dummy_2_1_5_2.setParameter("headerTitle19", "");
			dummy_2_1_5_2.setParameter("headerTitle18", "");
			dummy_2_1_5_2.setParameter("headerTitle17", "");
			dummy_2_1_5_2.setParameter("headerTitle16", "");
			dummy_2_1_5_2.setParameter("headerTitle10", "");
			dummy_2_1_5_2.setParameter("headerTitle11", "");
			dummy_2_1_5_2.setParameter("headerTitle14", "");
			dummy_2_1_5_2.setParameter("headerTitle15", "");
			dummy_2_1_5_2.setParameter("headerTitle0", "Nom");
			dummy_2_1_5_2.setParameter("headerTitle12", "");
			dummy_2_1_5_2.setParameter("headerTitle1", "Description");
			dummy_2_1_5_2.setParameter("headerTitle13", "");
			dummy_2_1_5_2.setParameter("headerTitle2", "");
			dummy_2_1_5_2.setParameter("headerTitle3", "");
			dummy_2_1_5_2.setParameter("headerTitle4", "");
			dummy_2_1_5_2.setParameter("headerTitle5", "");
			dummy_2_1_5_2.setParameter("headerTitle6", "");
			dummy_2_1_5_2.setParameter("headerTitle7", "");
			dummy_2_1_5_2.setParameter("headerTitle8", "");
			dummy_2_1_5_2.setParameter("headerTitle9", "");
			dummy_2_1_5_2.setParameter("headerTitle49", "");
			// Two lines here match the two header titles and the column indices 0 and 1 used by
			// the row cells.
			dummy_2_1_5_2.setParameter("nbLines", 2);
			dummy_2_1_5_2.setParameter("caption", "");
			dummy_2_1_5_2.setParameter("headerTitle40", "");
			dummy_2_1_5_2.setParameter("tableAlignment", "BOTH");
			dummy_2_1_5_2.setParameter("headerTitle42", "");
			dummy_2_1_5_2.setParameter("headerTitle41", "");
			dummy_2_1_5_2.setParameter("headerTitle44", "");
			dummy_2_1_5_2.setParameter("headerTitle43", "");
			dummy_2_1_5_2.setParameter("headerTitle46", "");
			dummy_2_1_5_2.setParameter("headerTitle45", "");
			dummy_2_1_5_2.setParameter("headerTitle48", "");
			dummy_2_1_5_2.setParameter("headerTitle47", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_5_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_5_2, contextAlteredElement_2_1_5_2, index_2_1_5_2, iteratorElementCount_2_1_5_2, iterationContext_2_1_5_2);
			this.produceOutgoingEventRows(contextAlteredElement_2_1_5_2,index_2_1_5_2,iteratorElementCount_2_1_5_2, iterationContext_2_1_5_2);
			if (nodeBehavior.endProduction(dummy_2_1_5_2, iterationContext_2_1_5_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the ISendSignalAction search and, for each action not stereotyped nodoc, produces
	 * the name cell and then the description cells. Wrapped failures get id "2_1_5_2_1".
	 */
	private void produceOutgoingEventRows(IElement contextAlteredElement_2_1_5_2_1,int index_2_1_5_2_1, int iteratorElementCount_2_1_5_2_1, IterationContext iterationContext_2_1_5_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_2_1 = new NodeInstance();
			dummy_2_1_5_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_5_2_1.setContext(this.activationContext);
			dummy_2_1_5_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_5_2_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.ISendSignalAction.class);
			dummy_2_1_5_2_1.setParameter("sort", false);
			dummy_2_1_5_2_1.setParameter("outputStereotype", "None");
			dummy_2_1_5_2_1.setParameter("sequenceMode", true);
			dummy_2_1_5_2_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_5_2_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_5_2_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_5_2_1, contextAlteredElement_2_1_5_2_1, index_2_1_5_2_1, iteratorElementCount_2_1_5_2_1, iterationContext_2_1_5_2_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_5_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceOutgoingEventNameCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_5_2_1);
				this.produceOutgoingEventDescriptionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_5_2_1);
				iterationContext_2_1_5_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-0 cell with the send-signal action's $Name, in style
	 * "Normal". Wrapped failures get id "2_1_5_2_1_1".
	 */
	private void produceOutgoingEventNameCell(IElement contextAlteredElement_2_1_5_2_1_1,int index_2_1_5_2_1_1, int iteratorElementCount_2_1_5_2_1_1, IterationContext iterationContext_2_1_5_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_2_1_1 = new NodeInstance();
			dummy_2_1_5_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_5_2_1_1.setContext(this.activationContext);
			dummy_2_1_5_2_1_1.setParameter("insertionEnabled", true);
			dummy_2_1_5_2_1_1.setParameter("alignment", "LEFT");
			dummy_2_1_5_2_1_1.setParameter("text", "$Name");
			dummy_2_1_5_2_1_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_5_2_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_5_2_1_1.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_5_2_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_5_2_1_1, contextAlteredElement_2_1_5_2_1_1, index_2_1_5_2_1_1, iteratorElementCount_2_1_5_2_1_1, iterationContext_2_1_5_2_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_5_2_1_1, iterationContext_2_1_5_2_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the action's "description" notes and produces one column-1 cell per remaining note.
	 * With no notes, no description cell is produced. Wrapped failures get id "2_1_5_2_1_2".
	 */
	private void produceOutgoingEventDescriptionNote(IElement contextAlteredElement_2_1_5_2_1_2,int index_2_1_5_2_1_2, int iteratorElementCount_2_1_5_2_1_2, IterationContext iterationContext_2_1_5_2_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_2_1_2 = new NodeInstance();
			dummy_2_1_5_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_5_2_1_2.setContext(this.activationContext);
			dummy_2_1_5_2_1_2.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_5_2_1_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_5_2_1_2.setParameter("noteName", "description");
			dummy_2_1_5_2_1_2.setParameter("sort", false);
			dummy_2_1_5_2_1_2.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_5_2_1_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_5_2_1_2, contextAlteredElement_2_1_5_2_1_2, index_2_1_5_2_1_2, iteratorElementCount_2_1_5_2_1_2, iterationContext_2_1_5_2_1_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_5_2_1_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceOutgoingEventDescriptionCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_5_2_1_2);
				iterationContext_2_1_5_2_1_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-1 cell with the note's $Content for one outgoing event.
	 * Wrapped failures get id "2_1_5_2_1_2_1".
	 */
	private void produceOutgoingEventDescriptionCell(IElement contextAlteredElement_2_1_5_2_1_2_1,int index_2_1_5_2_1_2_1, int iteratorElementCount_2_1_5_2_1_2_1, IterationContext iterationContext_2_1_5_2_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_5_2_1_2_1 = new NodeInstance();
			dummy_2_1_5_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_5_2_1_2_1.setContext(this.activationContext);
			dummy_2_1_5_2_1_2_1.setParameter("insertionEnabled", true);
			dummy_2_1_5_2_1_2_1.setParameter("alignment", "LEFT");
			dummy_2_1_5_2_1_2_1.setParameter("text", "$Content");
			dummy_2_1_5_2_1_2_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_5_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_5_2_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_5_2_1_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_5_2_1_2_1, contextAlteredElement_2_1_5_2_1_2_1, index_2_1_5_2_1_2_1, iteratorElementCount_2_1_5_2_1_2_1, iterationContext_2_1_5_2_1_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_5_2_1_2_1, iterationContext_2_1_5_2_1_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_5_2_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Actions" subsection in style "Titre n" and lists the activity's actions as
	 * subtitled paragraphs, not in a table. The three groups are produced in fixed order: opaque
	 * actions, call-behavior actions, then call-operation actions. Wrapped failures get id
	 * "2_1_6".
	 */
	private void produceActionsSection(IElement contextAlteredElement_2_1_6,int index_2_1_6, int iteratorElementCount_2_1_6, IterationContext iterationContext_2_1_6) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6 = new NodeInstance();
			dummy_2_1_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1_6.setContext(this.activationContext);
			dummy_2_1_6.setParameter("startOnNewPage", false);
			dummy_2_1_6.setParameter("text", "Actions");
			dummy_2_1_6.setParameter("removeEmptySection", true);
			dummy_2_1_6.setParameter("sectionStyle", "Titre n");
			dummy_2_1_6.setParameter("numbering", true);
			dummy_2_1_6.setParameter("showIcon", false);
			dummy_2_1_6.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6, contextAlteredElement_2_1_6, index_2_1_6, iteratorElementCount_2_1_6, iterationContext_2_1_6);
			// Each group runs its own finder, so an action type with no matches adds nothing, and
			// the other groups are unaffected.
			this.produceOpaqueActionRows(contextAlteredElement_2_1_6,index_2_1_6,iteratorElementCount_2_1_6, iterationContext_2_1_6);
			this.produceCallBehaviorActions(contextAlteredElement_2_1_6,index_2_1_6,iteratorElementCount_2_1_6, iterationContext_2_1_6);
			this.produceCallOperationActions(contextAlteredElement_2_1_6,index_2_1_6,iteratorElementCount_2_1_6, iterationContext_2_1_6);
			if (nodeBehavior.endProduction(dummy_2_1_6, iterationContext_2_1_6))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the IOpaqueAction elements under the activity and, for each one not stereotyped nodoc,
	 * writes its name as a subtitle and then its description notes. Wrapped failures get id
	 * "2_1_6_1".
	 */
	private void produceOpaqueActionRows(IElement contextAlteredElement_2_1_6_1,int index_2_1_6_1, int iteratorElementCount_2_1_6_1, IterationContext iterationContext_2_1_6_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_1 = new NodeInstance();
			dummy_2_1_6_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_6_1.setContext(this.activationContext);
			dummy_2_1_6_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_6_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IOpaqueAction.class);
			dummy_2_1_6_1.setParameter("sort", false);
			dummy_2_1_6_1.setParameter("outputStereotype", "None");
			dummy_2_1_6_1.setParameter("sequenceMode", true);
			dummy_2_1_6_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_6_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_6_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_6_1, contextAlteredElement_2_1_6_1, index_2_1_6_1, iteratorElementCount_2_1_6_1, iterationContext_2_1_6_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_6_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				// Name first, notes second, so each action's description appears under its own
				// subtitle.
				this.produceOpaqueActionName((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_1);
				this.produceOpaqueActionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_1);
				iterationContext_2_1_6_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the opaque action's $Name as a paragraph in style "Soustitre", kept even when empty.
	 * Wrapped failures get id "2_1_6_1_1".
	 */
	private void produceOpaqueActionName(IElement contextAlteredElement_2_1_6_1_1,int index_2_1_6_1_1, int iteratorElementCount_2_1_6_1_1, IterationContext iterationContext_2_1_6_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_1_1 = new NodeInstance();
			dummy_2_1_6_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_6_1_1.setContext(this.activationContext);
			dummy_2_1_6_1_1.setParameter("text", "$Name");
			dummy_2_1_6_1_1.setParameter("paragraphStyle", "Soustitre");
			dummy_2_1_6_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_6_1_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6_1_1, contextAlteredElement_2_1_6_1_1, index_2_1_6_1_1, iteratorElementCount_2_1_6_1_1, iterationContext_2_1_6_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_6_1_1, iterationContext_2_1_6_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the opaque action's "description" notes and writes each as a paragraph. Actions
	 * without notes get only their subtitle. Wrapped failures get id "2_1_6_1_2".
	 */
	private void produceOpaqueActionNote(IElement contextAlteredElement_2_1_6_1_2,int index_2_1_6_1_2, int iteratorElementCount_2_1_6_1_2, IterationContext iterationContext_2_1_6_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_1_2 = new NodeInstance();
			dummy_2_1_6_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_6_1_2.setContext(this.activationContext);
			dummy_2_1_6_1_2.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_6_1_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_6_1_2.setParameter("noteName", "description");
			dummy_2_1_6_1_2.setParameter("sort", false);
			dummy_2_1_6_1_2.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_6_1_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_6_1_2, contextAlteredElement_2_1_6_1_2, index_2_1_6_1_2, iteratorElementCount_2_1_6_1_2, iterationContext_2_1_6_1_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_6_1_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceOpaqueActionDescription((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_1_2);
				iterationContext_2_1_6_1_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one opaque-action note's $Content in style "Texte", kept even when empty. Wrapped
	 * failures get id "2_1_6_1_2_1".
	 */
	private void produceOpaqueActionDescription(IElement contextAlteredElement_2_1_6_1_2_1,int index_2_1_6_1_2_1, int iteratorElementCount_2_1_6_1_2_1, IterationContext iterationContext_2_1_6_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_1_2_1 = new NodeInstance();
			dummy_2_1_6_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_6_1_2_1.setContext(this.activationContext);
			dummy_2_1_6_1_2_1.setParameter("text", "$Content");
			dummy_2_1_6_1_2_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_6_1_2_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_6_1_2_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6_1_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6_1_2_1, contextAlteredElement_2_1_6_1_2_1, index_2_1_6_1_2_1, iteratorElementCount_2_1_6_1_2_1, iterationContext_2_1_6_1_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_6_1_2_1, iterationContext_2_1_6_1_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the ICallBehaviorAction elements under the activity. For each one not stereotyped
	 * nodoc it produces three things in order: a subtitle with its name, its description notes,
	 * and one sentence per behavior it calls. Wrapped failures get id "2_1_6_2".
	 */
	private void produceCallBehaviorActions(IElement contextAlteredElement_2_1_6_2,int index_2_1_6_2, int iteratorElementCount_2_1_6_2, IterationContext iterationContext_2_1_6_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_2 = new NodeInstance();
			dummy_2_1_6_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_6_2.setContext(this.activationContext);
			dummy_2_1_6_2.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_6_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.ICallBehaviorAction.class);
			dummy_2_1_6_2.setParameter("sort", false);
			dummy_2_1_6_2.setParameter("outputStereotype", "None");
			dummy_2_1_6_2.setParameter("sequenceMode", true);
			dummy_2_1_6_2.setParameter("parentFilterStereotype", "None");
			dummy_2_1_6_2.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_6_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_6_2, contextAlteredElement_2_1_6_2, index_2_1_6_2, iteratorElementCount_2_1_6_2, iterationContext_2_1_6_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_6_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceCallBehaviorActionName((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_2);
				this.produceCallBehaviorActionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_2);
				// The called-behavior lookup runs last, after the action's own notes, and receives
				// the action as its context element.
				this.produceCalledBehaviors((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_2);
				iterationContext_2_1_6_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the call-behavior action's $Name as a "Soustitre" paragraph, kept even when empty.
	 * Wrapped failures get id "2_1_6_2_1".
	 */
	private void produceCallBehaviorActionName(IElement contextAlteredElement_2_1_6_2_1,int index_2_1_6_2_1, int iteratorElementCount_2_1_6_2_1, IterationContext iterationContext_2_1_6_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_2_1 = new NodeInstance();
			dummy_2_1_6_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_6_2_1.setContext(this.activationContext);
			dummy_2_1_6_2_1.setParameter("text", "$Name");
			dummy_2_1_6_2_1.setParameter("paragraphStyle", "Soustitre");
			dummy_2_1_6_2_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_6_2_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6_2_1, contextAlteredElement_2_1_6_2_1, index_2_1_6_2_1, iteratorElementCount_2_1_6_2_1, iterationContext_2_1_6_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_6_2_1, iterationContext_2_1_6_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the call-behavior action's "description" notes and writes each as a paragraph under
	 * the subtitle. Wrapped failures get id "2_1_6_2_2".
	 */
	private void produceCallBehaviorActionNote(IElement contextAlteredElement_2_1_6_2_2,int index_2_1_6_2_2, int iteratorElementCount_2_1_6_2_2, IterationContext iterationContext_2_1_6_2_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_2_2 = new NodeInstance();
			dummy_2_1_6_2_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_6_2_2.setContext(this.activationContext);
			dummy_2_1_6_2_2.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_6_2_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_6_2_2.setParameter("noteName", "description");
			dummy_2_1_6_2_2.setParameter("sort", false);
			dummy_2_1_6_2_2.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_6_2_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_6_2_2, contextAlteredElement_2_1_6_2_2, index_2_1_6_2_2, iteratorElementCount_2_1_6_2_2, iterationContext_2_1_6_2_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_6_2_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceCallBehaviorActionDescription((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_2_2);
				iterationContext_2_1_6_2_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_2_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one call-behavior-action note's $Content in style "Texte", kept even when empty.
	 * Wrapped failures get id "2_1_6_2_2_1".
	 */
	private void produceCallBehaviorActionDescription(IElement contextAlteredElement_2_1_6_2_2_1,int index_2_1_6_2_2_1, int iteratorElementCount_2_1_6_2_2_1, IterationContext iterationContext_2_1_6_2_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_2_2_1 = new NodeInstance();
			dummy_2_1_6_2_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_6_2_2_1.setContext(this.activationContext);
			dummy_2_1_6_2_2_1.setParameter("text", "$Content");
			dummy_2_1_6_2_2_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_6_2_2_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_6_2_2_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6_2_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6_2_2_1, contextAlteredElement_2_1_6_2_2_1, index_2_1_6_2_2_1, iteratorElementCount_2_1_6_2_2_1, iterationContext_2_1_6_2_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_6_2_2_1, iterationContext_2_1_6_2_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_2_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Called" relation from the call-behavior action (ICallBehaviorAction) to the
	 * behavior it calls (IBehavior). For each result not stereotyped nodoc it writes a pointer
	 * sentence. An action with no called behavior produces no sentence. Wrapped failures get id
	 * "2_1_6_2_3".
	 */
	private void produceCalledBehaviors(IElement contextAlteredElement_2_1_6_2_3,int index_2_1_6_2_3, int iteratorElementCount_2_1_6_2_3, IterationContext iterationContext_2_1_6_2_3) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_2_3 = new NodeInstance();
			dummy_2_1_6_2_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			dummy_2_1_6_2_3.setContext(this.activationContext);
			dummy_2_1_6_2_3.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.ICallBehaviorAction.class);
			dummy_2_1_6_2_3.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.common.IBehavior.class);
			dummy_2_1_6_2_3.setParameter("sort", false);
			dummy_2_1_6_2_3.setParameter("outputStereotype", "None");
			dummy_2_1_6_2_3.setParameter("relation", "Called");
			dummy_2_1_6_2_3.setParameter("sequenceMode", true);
			dummy_2_1_6_2_3.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_6_2_3.getNodeType().getNodeBehavior()).navigate(dummy_2_1_6_2_3, contextAlteredElement_2_1_6_2_3, index_2_1_6_2_3, iteratorElementCount_2_1_6_2_3, iterationContext_2_1_6_2_3);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_6_2_3.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceCalledBehaviorParagraph((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_2_3);
				iterationContext_2_1_6_2_3.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_2_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a fixed French sentence with the $Name token, pointing the reader to the called
	 * activity's own description. The context element here is the called behavior, so the token
	 * refers to it and not to the action. Wrapped failures get id "2_1_6_2_3_1".
	 */
	private void produceCalledBehaviorParagraph(IElement contextAlteredElement_2_1_6_2_3_1,int index_2_1_6_2_3_1, int iteratorElementCount_2_1_6_2_3_1, IterationContext iterationContext_2_1_6_2_3_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_2_3_1 = new NodeInstance();
			dummy_2_1_6_2_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_6_2_3_1.setContext(this.activationContext);
			dummy_2_1_6_2_3_1.setParameter("text", "Cette action appelle l'activité $Name. Voir la description de cette activité pour plus de détails.");
			dummy_2_1_6_2_3_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_6_2_3_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_6_2_3_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6_2_3_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6_2_3_1, contextAlteredElement_2_1_6_2_3_1, index_2_1_6_2_3_1, iteratorElementCount_2_1_6_2_3_1, iterationContext_2_1_6_2_3_1);
			if (nodeBehavior.endProduction(dummy_2_1_6_2_3_1, iterationContext_2_1_6_2_3_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_2_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the ICallOperationAction elements under the activity and, for each one not stereotyped
	 * nodoc, writes its name as a subtitle followed by its description notes. Unlike call-behavior
	 * actions, it does not follow the call target. Wrapped failures get id "2_1_6_3".
	 */
	private void produceCallOperationActions(IElement contextAlteredElement_2_1_6_3,int index_2_1_6_3, int iteratorElementCount_2_1_6_3, IterationContext iterationContext_2_1_6_3) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_3 = new NodeInstance();
			dummy_2_1_6_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_6_3.setContext(this.activationContext);
			dummy_2_1_6_3.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_6_3.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.ICallOperationAction.class);
			dummy_2_1_6_3.setParameter("sort", false);
			dummy_2_1_6_3.setParameter("outputStereotype", "None");
			dummy_2_1_6_3.setParameter("sequenceMode", true);
			dummy_2_1_6_3.setParameter("parentFilterStereotype", "None");
			dummy_2_1_6_3.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_6_3.getNodeType().getNodeBehavior()).navigate(dummy_2_1_6_3, contextAlteredElement_2_1_6_3, index_2_1_6_3, iteratorElementCount_2_1_6_3, iterationContext_2_1_6_3);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_6_3.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceCallOperationActionName((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_3);
				this.produceCallOperationActionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_3);
				iterationContext_2_1_6_3.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the call-operation action's $Name as a "Soustitre" paragraph, kept even when empty.
	 * Wrapped failures get id "2_1_6_3_1".
	 */
	private void produceCallOperationActionName(IElement contextAlteredElement_2_1_6_3_1,int index_2_1_6_3_1, int iteratorElementCount_2_1_6_3_1, IterationContext iterationContext_2_1_6_3_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_3_1 = new NodeInstance();
			dummy_2_1_6_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_6_3_1.setContext(this.activationContext);
			dummy_2_1_6_3_1.setParameter("text", "$Name");
			dummy_2_1_6_3_1.setParameter("paragraphStyle", "Soustitre");
			dummy_2_1_6_3_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_6_3_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6_3_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6_3_1, contextAlteredElement_2_1_6_3_1, index_2_1_6_3_1, iteratorElementCount_2_1_6_3_1, iterationContext_2_1_6_3_1);
			if (nodeBehavior.endProduction(dummy_2_1_6_3_1, iterationContext_2_1_6_3_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the call-operation action's "description" notes and writes each one as a paragraph.
	 * Wrapped failures get id "2_1_6_3_2".
	 */
	private void produceCallOperationActionNote(IElement contextAlteredElement_2_1_6_3_2,int index_2_1_6_3_2, int iteratorElementCount_2_1_6_3_2, IterationContext iterationContext_2_1_6_3_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_3_2 = new NodeInstance();
			dummy_2_1_6_3_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_6_3_2.setContext(this.activationContext);
			dummy_2_1_6_3_2.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_6_3_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_6_3_2.setParameter("noteName", "description");
			dummy_2_1_6_3_2.setParameter("sort", false);
			dummy_2_1_6_3_2.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_6_3_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_6_3_2, contextAlteredElement_2_1_6_3_2, index_2_1_6_3_2, iteratorElementCount_2_1_6_3_2, iterationContext_2_1_6_3_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_6_3_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceCallOperationActionDescription((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_6_3_2);
				iterationContext_2_1_6_3_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_3_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one call-operation-action note's $Content in style "Texte", kept even when empty.
	 * Wrapped failures get id "2_1_6_3_2_1".
	 */
	private void produceCallOperationActionDescription(IElement contextAlteredElement_2_1_6_3_2_1,int index_2_1_6_3_2_1, int iteratorElementCount_2_1_6_3_2_1, IterationContext iterationContext_2_1_6_3_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_6_3_2_1 = new NodeInstance();
			dummy_2_1_6_3_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_6_3_2_1.setContext(this.activationContext);
			dummy_2_1_6_3_2_1.setParameter("text", "$Content");
			dummy_2_1_6_3_2_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_6_3_2_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_6_3_2_1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_6_3_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_6_3_2_1, contextAlteredElement_2_1_6_3_2_1, index_2_1_6_3_2_1, iteratorElementCount_2_1_6_3_2_1, iterationContext_2_1_6_3_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_6_3_2_1, iterationContext_2_1_6_3_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_6_3_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Noeuds" subsection in style "Titre n", then produces an intro and a two-column
	 * table of the IObjectNode elements under the activity. Wrapped failures get id "2_1_7".
	 */
	private void produceNodesSection(IElement contextAlteredElement_2_1_7,int index_2_1_7, int iteratorElementCount_2_1_7, IterationContext iterationContext_2_1_7) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7 = new NodeInstance();
			dummy_2_1_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1_7.setContext(this.activationContext);
			dummy_2_1_7.setParameter("startOnNewPage", false);
			dummy_2_1_7.setParameter("text", "Noeuds");
			dummy_2_1_7.setParameter("removeEmptySection", true);
			dummy_2_1_7.setParameter("sectionStyle", "Titre n");
			dummy_2_1_7.setParameter("numbering", true);
			dummy_2_1_7.setParameter("showIcon", false);
			dummy_2_1_7.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_7.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_7, contextAlteredElement_2_1_7, index_2_1_7, iteratorElementCount_2_1_7, iterationContext_2_1_7);
			this.produceNodesIntro(contextAlteredElement_2_1_7,index_2_1_7,iteratorElementCount_2_1_7, iterationContext_2_1_7);
			this.produceNodesTable(contextAlteredElement_2_1_7,index_2_1_7,iteratorElementCount_2_1_7, iterationContext_2_1_7);
			if (nodeBehavior.endProduction(dummy_2_1_7, iterationContext_2_1_7))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens an empty-text paragraph, removable when empty, whose content is one comma-separated
	 * list node per object node found. Wrapped failures get id "2_1_7_1".
	 */
	private void produceNodesIntro(IElement contextAlteredElement_2_1_7_1,int index_2_1_7_1, int iteratorElementCount_2_1_7_1, IterationContext iterationContext_2_1_7_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_1 = new NodeInstance();
			dummy_2_1_7_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_7_1.setContext(this.activationContext);
			dummy_2_1_7_1.setParameter("text", "");
			dummy_2_1_7_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_7_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_7_1.setParameter("removeEmptyParagraph", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_7_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_7_1, contextAlteredElement_2_1_7_1, index_2_1_7_1, iteratorElementCount_2_1_7_1, iterationContext_2_1_7_1);
			this.produceNodesList(contextAlteredElement_2_1_7_1,index_2_1_7_1,iteratorElementCount_2_1_7_1, iterationContext_2_1_7_1);
			if (nodeBehavior.endProduction(dummy_2_1_7_1, iterationContext_2_1_7_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the IObjectNode elements under the activity with a SmartFinder, filters out nodoc ones
	 * and produces a list node for each. Wrapped failures get id "2_1_7_1_1".
	 */
	private void produceNodesList(IElement contextAlteredElement_2_1_7_1_1,int index_2_1_7_1_1, int iteratorElementCount_2_1_7_1_1, IterationContext iterationContext_2_1_7_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_1_1 = new NodeInstance();
			dummy_2_1_7_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_7_1_1.setContext(this.activationContext);
			dummy_2_1_7_1_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_7_1_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IObjectNode.class);
			dummy_2_1_7_1_1.setParameter("sort", false);
			dummy_2_1_7_1_1.setParameter("outputStereotype", "None");
			dummy_2_1_7_1_1.setParameter("sequenceMode", true);
			dummy_2_1_7_1_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_7_1_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_7_1_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_7_1_1, contextAlteredElement_2_1_7_1_1, index_2_1_7_1_1, iteratorElementCount_2_1_7_1_1, iterationContext_2_1_7_1_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_7_1_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceNodesListItem((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_7_1_1);
				iterationContext_2_1_7_1_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a comma-separated list node for one object node, with the fixed sentence about
	 * workflow nodes in startSeparator and empty text and separators. Wrapped failures get id
	 * "2_1_7_1_1_1".
	 */
	private void produceNodesListItem(IElement contextAlteredElement_2_1_7_1_1_1,int index_2_1_7_1_1_1, int iteratorElementCount_2_1_7_1_1_1, IterationContext iterationContext_2_1_7_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_1_1_1 = new NodeInstance();
			dummy_2_1_7_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			dummy_2_1_7_1_1_1.setContext(this.activationContext);
			dummy_2_1_7_1_1_1.setParameter("text", "");
			dummy_2_1_7_1_1_1.setParameter("startSeparator", "Cette section détaille les noeuds intervenus dans le workflow de l'activité.");
			dummy_2_1_7_1_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_7_1_1_1.setParameter("separator", "");
			dummy_2_1_7_1_1_1.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_7_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_7_1_1_1, contextAlteredElement_2_1_7_1_1_1, index_2_1_7_1_1_1, iteratorElementCount_2_1_7_1_1_1, iterationContext_2_1_7_1_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_7_1_1_1, iterationContext_2_1_7_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the object-node table with headers "Nom" and "Description", two lines, style
	 * "ListeclaireAccent1", horizontal layout and a header row. The other forty-eight header slots
	 * are empty. Wrapped failures get id "2_1_7_2".
	 */
	private void produceNodesTable(IElement contextAlteredElement_2_1_7_2,int index_2_1_7_2, int iteratorElementCount_2_1_7_2, IterationContext iterationContext_2_1_7_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_2 = new NodeInstance();
			dummy_2_1_7_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			dummy_2_1_7_2.setContext(this.activationContext);
			dummy_2_1_7_2.setParameter("headerTitle39", "");
			dummy_2_1_7_2.setParameter("headerTitle38", "");
			dummy_2_1_7_2.setParameter("headerTitle36", "");
			dummy_2_1_7_2.setParameter("headerTitle37", "");
			dummy_2_1_7_2.setParameter("headerTitle34", "");
			dummy_2_1_7_2.setParameter("headerTitle35", "");
			dummy_2_1_7_2.setParameter("headerTitle32", "");
			dummy_2_1_7_2.setParameter("tableWithHeader", true);
			dummy_2_1_7_2.setParameter("headerTitle33", "");
			dummy_2_1_7_2.setParameter("headerTitle30", "");
			dummy_2_1_7_2.setParameter("headerTitle31", "");
			dummy_2_1_7_2.setParameter("headerAlignment", "CENTER");
			dummy_2_1_7_2.setParameter("tableStyle", "ListeclaireAccent1");
			dummy_2_1_7_2.setParameter("headerTitle28", "");
			dummy_2_1_7_2.setParameter("headerTitle27", "");
			dummy_2_1_7_2.setParameter("headerTitle29", "");
			dummy_2_1_7_2.setParameter("headerTitle23", "");
			dummy_2_1_7_2.setParameter("headerTitle24", "");
			dummy_2_1_7_2.setParameter("headerTitle25", "");
			dummy_2_1_7_2.setParameter("headerTitle26", "");
			dummy_2_1_7_2.setParameter("headerTitle20", "");
			dummy_2_1_7_2.setParameter("horizontal", true);
			dummy_2_1_7_2.setParameter("headerTitle21", "");
			dummy_2_1_7_2.setParameter("headerTitle22", "");
			dummy_2_1_7_2.setParameter("headerTitle19", "");
			dummy_2_1_7_2.setParameter("headerTitle18", "");
			dummy_2_1_7_2.setParameter("headerTitle17", "");
			dummy_2_1_7_2.setParameter("headerTitle16", "");
			dummy_2_1_7_2.setParameter("headerTitle10", "");
			dummy_2_1_7_2.setParameter("headerTitle11", "");
			dummy_2_1_7_2.setParameter("headerTitle14", "");
			dummy_2_1_7_2.setParameter("headerTitle15", "");
			dummy_2_1_7_2.setParameter("headerTitle0", "Nom");
			dummy_2_1_7_2.setParameter("headerTitle12", "");
			dummy_2_1_7_2.setParameter("headerTitle1", "Description");
			dummy_2_1_7_2.setParameter("headerTitle13", "");
			dummy_2_1_7_2.setParameter("headerTitle2", "");
			dummy_2_1_7_2.setParameter("headerTitle3", "");
			dummy_2_1_7_2.setParameter("headerTitle4", "");
			dummy_2_1_7_2.setParameter("headerTitle5", "");
			dummy_2_1_7_2.setParameter("headerTitle6", "");
			dummy_2_1_7_2.setParameter("headerTitle7", "");
			dummy_2_1_7_2.setParameter("headerTitle8", "");
			dummy_2_1_7_2.setParameter("headerTitle9", "");
			dummy_2_1_7_2.setParameter("headerTitle49", "");
			dummy_2_1_7_2.setParameter("nbLines", 2);
			dummy_2_1_7_2.setParameter("caption", "");
			dummy_2_1_7_2.setParameter("headerTitle40", "");
			dummy_2_1_7_2.setParameter("tableAlignment", "BOTH");
			dummy_2_1_7_2.setParameter("headerTitle42", "");
			dummy_2_1_7_2.setParameter("headerTitle41", "");
			dummy_2_1_7_2.setParameter("headerTitle44", "");
			dummy_2_1_7_2.setParameter("headerTitle43", "");
			dummy_2_1_7_2.setParameter("headerTitle46", "");
			dummy_2_1_7_2.setParameter("headerTitle45", "");
			dummy_2_1_7_2.setParameter("headerTitle48", "");
			dummy_2_1_7_2.setParameter("headerTitle47", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_7_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_7_2, contextAlteredElement_2_1_7_2, index_2_1_7_2, iteratorElementCount_2_1_7_2, iterationContext_2_1_7_2);
			this.produceNodeRows(contextAlteredElement_2_1_7_2,index_2_1_7_2,iteratorElementCount_2_1_7_2, iterationContext_2_1_7_2);
			if (nodeBehavior.endProduction(dummy_2_1_7_2, iterationContext_2_1_7_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the IObjectNode search and, for each node not stereotyped nodoc, produces its name
	 * cell and then its description cells. Wrapped failures get id "2_1_7_2_1".
	 */
	private void produceNodeRows(IElement contextAlteredElement_2_1_7_2_1,int index_2_1_7_2_1, int iteratorElementCount_2_1_7_2_1, IterationContext iterationContext_2_1_7_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_2_1 = new NodeInstance();
			dummy_2_1_7_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_7_2_1.setContext(this.activationContext);
			dummy_2_1_7_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_7_2_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IObjectNode.class);
			dummy_2_1_7_2_1.setParameter("sort", false);
			dummy_2_1_7_2_1.setParameter("outputStereotype", "None");
			dummy_2_1_7_2_1.setParameter("sequenceMode", true);
			dummy_2_1_7_2_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_7_2_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_7_2_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_7_2_1, contextAlteredElement_2_1_7_2_1, index_2_1_7_2_1, iteratorElementCount_2_1_7_2_1, iterationContext_2_1_7_2_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_7_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceNodeNameCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_7_2_1);
				this.produceNodeDescriptionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_7_2_1);
				iterationContext_2_1_7_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-0 cell with the object node's $Name, in style "Normal".
	 * Wrapped failures get id "2_1_7_2_1_1".
	 */
	private void produceNodeNameCell(IElement contextAlteredElement_2_1_7_2_1_1,int index_2_1_7_2_1_1, int iteratorElementCount_2_1_7_2_1_1, IterationContext iterationContext_2_1_7_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_2_1_1 = new NodeInstance();
			dummy_2_1_7_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_7_2_1_1.setContext(this.activationContext);
			dummy_2_1_7_2_1_1.setParameter("insertionEnabled", true);
			dummy_2_1_7_2_1_1.setParameter("alignment", "LEFT");
			dummy_2_1_7_2_1_1.setParameter("text", "$Name");
			dummy_2_1_7_2_1_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_7_2_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_7_2_1_1.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_7_2_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_7_2_1_1, contextAlteredElement_2_1_7_2_1_1, index_2_1_7_2_1_1, iteratorElementCount_2_1_7_2_1_1, iterationContext_2_1_7_2_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_7_2_1_1, iterationContext_2_1_7_2_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the object node's "description" notes and produces one column-1 cell per remaining
	 * note. Wrapped failures get id "2_1_7_2_1_2".
	 */
	private void produceNodeDescriptionNote(IElement contextAlteredElement_2_1_7_2_1_2,int index_2_1_7_2_1_2, int iteratorElementCount_2_1_7_2_1_2, IterationContext iterationContext_2_1_7_2_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_2_1_2 = new NodeInstance();
			dummy_2_1_7_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_7_2_1_2.setContext(this.activationContext);
			dummy_2_1_7_2_1_2.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_7_2_1_2.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_7_2_1_2.setParameter("noteName", "description");
			dummy_2_1_7_2_1_2.setParameter("sort", false);
			dummy_2_1_7_2_1_2.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_7_2_1_2.getNodeType().getNodeBehavior()).navigate(dummy_2_1_7_2_1_2, contextAlteredElement_2_1_7_2_1_2, index_2_1_7_2_1_2, iteratorElementCount_2_1_7_2_1_2, iterationContext_2_1_7_2_1_2);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_7_2_1_2.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceNodeDescriptionCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_7_2_1_2);
				iterationContext_2_1_7_2_1_2.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-1 cell with the note's $Content, in style "Normal". It
	 * passes characterStyle "None", where the other description cells pass "Policepardfaut".
	 * Wrapped failures get id "2_1_7_2_1_2_1".
	 */
	private void produceNodeDescriptionCell(IElement contextAlteredElement_2_1_7_2_1_2_1,int index_2_1_7_2_1_2_1, int iteratorElementCount_2_1_7_2_1_2_1, IterationContext iterationContext_2_1_7_2_1_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_7_2_1_2_1 = new NodeInstance();
			dummy_2_1_7_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_7_2_1_2_1.setContext(this.activationContext);
			dummy_2_1_7_2_1_2_1.setParameter("insertionEnabled", true);
			dummy_2_1_7_2_1_2_1.setParameter("alignment", "LEFT");
			dummy_2_1_7_2_1_2_1.setParameter("text", "$Content");
			dummy_2_1_7_2_1_2_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_7_2_1_2_1.setParameter("characterStyle", "None");
			dummy_2_1_7_2_1_2_1.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_7_2_1_2_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_7_2_1_2_1, contextAlteredElement_2_1_7_2_1_2_1, index_2_1_7_2_1_2_1, iteratorElementCount_2_1_7_2_1_2_1, iterationContext_2_1_7_2_1_2_1);
			if (nodeBehavior.endProduction(dummy_2_1_7_2_1_2_1, iterationContext_2_1_7_2_1_2_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_7_2_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Noeuds d'activité structurés" subsection in style "Titre n", then produces an
	 * intro and a three-column table of the IStructuredActivityNode elements under the activity.
	 * This is the last block of each activity section. Wrapped failures get id "2_1_8".
	 */
	private void produceStructuredNodesSection(IElement contextAlteredElement_2_1_8,int index_2_1_8, int iteratorElementCount_2_1_8, IterationContext iterationContext_2_1_8) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8 = new NodeInstance();
			dummy_2_1_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			dummy_2_1_8.setContext(this.activationContext);
			dummy_2_1_8.setParameter("startOnNewPage", false);
			dummy_2_1_8.setParameter("text", "Noeuds d'activité structurés");
			dummy_2_1_8.setParameter("removeEmptySection", true);
			dummy_2_1_8.setParameter("sectionStyle", "Titre n");
			dummy_2_1_8.setParameter("numbering", true);
			dummy_2_1_8.setParameter("showIcon", false);
			dummy_2_1_8.setParameter("alternativeText", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_8.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_8, contextAlteredElement_2_1_8, index_2_1_8, iteratorElementCount_2_1_8, iterationContext_2_1_8);
			this.produceStructuredNodesIntro(contextAlteredElement_2_1_8,index_2_1_8,iteratorElementCount_2_1_8, iterationContext_2_1_8);
			this.produceStructuredNodesTable(contextAlteredElement_2_1_8,index_2_1_8,iteratorElementCount_2_1_8, iterationContext_2_1_8);
			if (nodeBehavior.endProduction(dummy_2_1_8, iterationContext_2_1_8))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Opens an empty-text paragraph, removable when empty, and fills it with one comma-separated
	 * list node per structured node. Wrapped failures get id "2_1_8_1".
	 */
	private void produceStructuredNodesIntro(IElement contextAlteredElement_2_1_8_1,int index_2_1_8_1, int iteratorElementCount_2_1_8_1, IterationContext iterationContext_2_1_8_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_1 = new NodeInstance();
			dummy_2_1_8_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			dummy_2_1_8_1.setContext(this.activationContext);
			dummy_2_1_8_1.setParameter("text", "");
			dummy_2_1_8_1.setParameter("paragraphStyle", "Texte");
			dummy_2_1_8_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_8_1.setParameter("removeEmptyParagraph", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_8_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_8_1, contextAlteredElement_2_1_8_1, index_2_1_8_1, iteratorElementCount_2_1_8_1, iterationContext_2_1_8_1);
			this.produceStructuredNodesList(contextAlteredElement_2_1_8_1,index_2_1_8_1,iteratorElementCount_2_1_8_1, iterationContext_2_1_8_1);
			if (nodeBehavior.endProduction(dummy_2_1_8_1, iterationContext_2_1_8_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the IStructuredActivityNode elements under the activity, drops nodoc ones and produces
	 * a comma-separated list node for each, in navigation order. Wrapped failures get id
	 * "2_1_8_1_1".
	 */
	private void produceStructuredNodesList(IElement contextAlteredElement_2_1_8_1_1,int index_2_1_8_1_1, int iteratorElementCount_2_1_8_1_1, IterationContext iterationContext_2_1_8_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_1_1 = new NodeInstance();
			dummy_2_1_8_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_8_1_1.setContext(this.activationContext);
			dummy_2_1_8_1_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_8_1_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IStructuredActivityNode.class);
			dummy_2_1_8_1_1.setParameter("sort", false);
			dummy_2_1_8_1_1.setParameter("outputStereotype", "None");
			dummy_2_1_8_1_1.setParameter("sequenceMode", true);
			dummy_2_1_8_1_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_8_1_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_8_1_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_8_1_1, contextAlteredElement_2_1_8_1_1, index_2_1_8_1_1, iteratorElementCount_2_1_8_1_1, iterationContext_2_1_8_1_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_8_1_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceStructuredNodesListItem((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_8_1_1);
				iterationContext_2_1_8_1_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a comma-separated list node for one structured node, with the fixed sentence about
	 * structured nodes in startSeparator and everything else empty. Wrapped failures get id
	 * "2_1_8_1_1_1".
	 */
	private void produceStructuredNodesListItem(IElement contextAlteredElement_2_1_8_1_1_1,int index_2_1_8_1_1_1, int iteratorElementCount_2_1_8_1_1_1, IterationContext iterationContext_2_1_8_1_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_1_1_1 = new NodeInstance();
			dummy_2_1_8_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			dummy_2_1_8_1_1_1.setContext(this.activationContext);
			dummy_2_1_8_1_1_1.setParameter("text", "");
			dummy_2_1_8_1_1_1.setParameter("startSeparator", "Cette section détaille les noeuds structurés intervenus dans le workflow de l'activité.");
			dummy_2_1_8_1_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_8_1_1_1.setParameter("separator", "");
			dummy_2_1_8_1_1_1.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_8_1_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_8_1_1_1, contextAlteredElement_2_1_8_1_1_1, index_2_1_8_1_1_1, iteratorElementCount_2_1_8_1_1_1, iterationContext_2_1_8_1_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_8_1_1_1, iterationContext_2_1_8_1_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the structured-node table. It is the only table here with three used header slots:
	 * "Nom", "Type" and "Description" in slots 0 to 2, the remaining forty-seven left empty.
	 * Wrapped failures get id "2_1_8_2".
	 */
	private void produceStructuredNodesTable(IElement contextAlteredElement_2_1_8_2,int index_2_1_8_2, int iteratorElementCount_2_1_8_2, IterationContext iterationContext_2_1_8_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_2 = new NodeInstance();
			dummy_2_1_8_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			dummy_2_1_8_2.setContext(this.activationContext);
			dummy_2_1_8_2.setParameter("headerTitle39", "");
			dummy_2_1_8_2.setParameter("headerTitle38", "");
			dummy_2_1_8_2.setParameter("headerTitle36", "");
			dummy_2_1_8_2.setParameter("headerTitle37", "");
			dummy_2_1_8_2.setParameter("headerTitle34", "");
			dummy_2_1_8_2.setParameter("headerTitle35", "");
			dummy_2_1_8_2.setParameter("headerTitle32", "");
			dummy_2_1_8_2.setParameter("tableWithHeader", true);
			dummy_2_1_8_2.setParameter("headerTitle33", "");
			dummy_2_1_8_2.setParameter("headerTitle30", "");
			dummy_2_1_8_2.setParameter("headerTitle31", "");
			dummy_2_1_8_2.setParameter("headerAlignment", "CENTER");
			dummy_2_1_8_2.setParameter("tableStyle", "ListeclaireAccent1");
			dummy_2_1_8_2.setParameter("headerTitle28", "");
			dummy_2_1_8_2.setParameter("headerTitle27", "");
			dummy_2_1_8_2.setParameter("headerTitle29", "");
			dummy_2_1_8_2.setParameter("headerTitle23", "");
			dummy_2_1_8_2.setParameter("headerTitle24", "");
			dummy_2_1_8_2.setParameter("headerTitle25", "");
			dummy_2_1_8_2.setParameter("headerTitle26", "");
			dummy_2_1_8_2.setParameter("headerTitle20", "");
			dummy_2_1_8_2.setParameter("horizontal", true);
			dummy_2_1_8_2.setParameter("headerTitle21", "");
			dummy_2_1_8_2.setParameter("headerTitle22", "");
			dummy_2_1_8_2.setParameter("headerTitle19", "");
			dummy_2_1_8_2.setParameter("headerTitle18", "");
			dummy_2_1_8_2.setParameter("headerTitle17", "");
			dummy_2_1_8_2.setParameter("headerTitle16", "");
			dummy_2_1_8_2.setParameter("headerTitle10", "");
			dummy_2_1_8_2.setParameter("headerTitle11", "");
			dummy_2_1_8_2.setParameter("headerTitle14", "");
			dummy_2_1_8_2.setParameter("headerTitle15", "");
			dummy_2_1_8_2.setParameter("headerTitle0", "Nom");
			dummy_2_1_8_2.setParameter("headerTitle12", "");
			dummy_2_1_8_2.setParameter("headerTitle1", "Type");
			dummy_2_1_8_2.setParameter("headerTitle13", "");
			dummy_2_1_8_2.setParameter("headerTitle2", "Description");
			dummy_2_1_8_2.setParameter("headerTitle3", "");
			dummy_2_1_8_2.setParameter("headerTitle4", "");
			dummy_2_1_8_2.setParameter("headerTitle5", "");
			dummy_2_1_8_2.setParameter("headerTitle6", "");
			dummy_2_1_8_2.setParameter("headerTitle7", "");
			dummy_2_1_8_2.setParameter("headerTitle8", "");
			dummy_2_1_8_2.setParameter("headerTitle9", "");
			dummy_2_1_8_2.setParameter("headerTitle49", "");
			// nbLines is 3 here, against 2 in the other tables, which matches the cells written to
			// columns 0, 1 and 2 for each structured node.
			dummy_2_1_8_2.setParameter("nbLines", 3);
			dummy_2_1_8_2.setParameter("caption", "");
			dummy_2_1_8_2.setParameter("headerTitle40", "");
			dummy_2_1_8_2.setParameter("tableAlignment", "BOTH");
			dummy_2_1_8_2.setParameter("headerTitle42", "");
			dummy_2_1_8_2.setParameter("headerTitle41", "");
			dummy_2_1_8_2.setParameter("headerTitle44", "");
			dummy_2_1_8_2.setParameter("headerTitle43", "");
			dummy_2_1_8_2.setParameter("headerTitle46", "");
			dummy_2_1_8_2.setParameter("headerTitle45", "");
			dummy_2_1_8_2.setParameter("headerTitle48", "");
			dummy_2_1_8_2.setParameter("headerTitle47", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_8_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_8_2, contextAlteredElement_2_1_8_2, index_2_1_8_2, iteratorElementCount_2_1_8_2, iterationContext_2_1_8_2);
			this.produceStructuredNodeRows(contextAlteredElement_2_1_8_2,index_2_1_8_2,iteratorElementCount_2_1_8_2, iterationContext_2_1_8_2);
			if (nodeBehavior.endProduction(dummy_2_1_8_2, iterationContext_2_1_8_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the IStructuredActivityNode search and, for each node not stereotyped nodoc,
	 * produces three things in column order: name, class, then the note-driven description cells.
	 * Wrapped failures get id "2_1_8_2_1".
	 */
	private void produceStructuredNodeRows(IElement contextAlteredElement_2_1_8_2_1,int index_2_1_8_2_1, int iteratorElementCount_2_1_8_2_1, IterationContext iterationContext_2_1_8_2_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_2_1 = new NodeInstance();
			dummy_2_1_8_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			dummy_2_1_8_2_1.setContext(this.activationContext);
			dummy_2_1_8_2_1.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IActivity.class);
			dummy_2_1_8_2_1.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.activity.IStructuredActivityNode.class);
			dummy_2_1_8_2_1.setParameter("sort", false);
			dummy_2_1_8_2_1.setParameter("outputStereotype", "None");
			dummy_2_1_8_2_1.setParameter("sequenceMode", true);
			dummy_2_1_8_2_1.setParameter("parentFilterStereotype", "None");
			dummy_2_1_8_2_1.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_8_2_1.getNodeType().getNodeBehavior()).navigate(dummy_2_1_8_2_1, contextAlteredElement_2_1_8_2_1, index_2_1_8_2_1, iteratorElementCount_2_1_8_2_1, iterationContext_2_1_8_2_1);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_8_2_1.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				// The three calls follow the column order 0, 1, 2. All receive the same context
				// element, index and filtered count.
				this.produceStructuredNodeNameCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_8_2_1);
				this.produceStructuredNodeClassCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_8_2_1);
				this.produceStructuredNodeDescriptionNote((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_8_2_1);
				iterationContext_2_1_8_2_1.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-0 cell with the structured node's $Name, under the "Nom"
	 * header. Wrapped failures get id "2_1_8_2_1_1".
	 */
	private void produceStructuredNodeNameCell(IElement contextAlteredElement_2_1_8_2_1_1,int index_2_1_8_2_1_1, int iteratorElementCount_2_1_8_2_1_1, IterationContext iterationContext_2_1_8_2_1_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_2_1_1 = new NodeInstance();
			dummy_2_1_8_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_8_2_1_1.setContext(this.activationContext);
			dummy_2_1_8_2_1_1.setParameter("insertionEnabled", true);
			dummy_2_1_8_2_1_1.setParameter("alignment", "LEFT");
			dummy_2_1_8_2_1_1.setParameter("text", "$Name");
			dummy_2_1_8_2_1_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_8_2_1_1.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_8_2_1_1.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_8_2_1_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_8_2_1_1, contextAlteredElement_2_1_8_2_1_1, index_2_1_8_2_1_1, iteratorElementCount_2_1_8_2_1_1, iterationContext_2_1_8_2_1_1);
			if (nodeBehavior.endProduction(dummy_2_1_8_2_1_1, iterationContext_2_1_8_2_1_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-1 cell whose text is the $Class token, placed under the
	 * "Type" header, for the structured node in context. Wrapped failures get id "2_1_8_2_1_2".
	 */
	private void produceStructuredNodeClassCell(IElement contextAlteredElement_2_1_8_2_1_2,int index_2_1_8_2_1_2, int iteratorElementCount_2_1_8_2_1_2, IterationContext iterationContext_2_1_8_2_1_2) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_2_1_2 = new NodeInstance();
			dummy_2_1_8_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_8_2_1_2.setContext(this.activationContext);
			dummy_2_1_8_2_1_2.setParameter("insertionEnabled", true);
			dummy_2_1_8_2_1_2.setParameter("alignment", "LEFT");
			dummy_2_1_8_2_1_2.setParameter("text", "$Class");
			dummy_2_1_8_2_1_2.setParameter("paragraphStyle", "Normal");
			dummy_2_1_8_2_1_2.setParameter("characterStyle", "Policepardfaut");
			dummy_2_1_8_2_1_2.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_8_2_1_2.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_8_2_1_2, contextAlteredElement_2_1_8_2_1_2, index_2_1_8_2_1_2, iteratorElementCount_2_1_8_2_1_2, iterationContext_2_1_8_2_1_2);
			if (nodeBehavior.endProduction(dummy_2_1_8_2_1_2, iterationContext_2_1_8_2_1_2))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the structured node's "description" notes and produces one column-2 cell per
	 * remaining note. A node without notes leaves the Description column unfilled. Wrapped
	 * failures get id "2_1_8_2_1_3".
	 */
	private void produceStructuredNodeDescriptionNote(IElement contextAlteredElement_2_1_8_2_1_3,int index_2_1_8_2_1_3, int iteratorElementCount_2_1_8_2_1_3, IterationContext iterationContext_2_1_8_2_1_3) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_2_1_3 = new NodeInstance();
			dummy_2_1_8_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			dummy_2_1_8_2_1_3.setContext(this.activationContext);
			dummy_2_1_8_2_1_3.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			dummy_2_1_8_2_1_3.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			dummy_2_1_8_2_1_3.setParameter("noteName", "description");
			dummy_2_1_8_2_1_3.setParameter("sort", false);
			dummy_2_1_8_2_1_3.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = ((INavigationBehavior)dummy_2_1_8_2_1_3.getNodeType().getNodeBehavior()).navigate(dummy_2_1_8_2_1_3, contextAlteredElement_2_1_8_2_1_3, index_2_1_8_2_1_3, iteratorElementCount_2_1_8_2_1_3, iterationContext_2_1_8_2_1_3);
			filterNodoc(selectedElements);
			for (int iterator_element_index = 0; iterator_element_index < selectedElements.size(); iterator_element_index++)
			{
				iterationContext_2_1_8_2_1_3.addContext(new IterationContext((IElement)selectedElements.get(iterator_element_index)));
				this.produceStructuredNodeDescriptionCell((IElement)selectedElements.get(iterator_element_index), iterator_element_index, selectedElements.size(), iterationContext_2_1_8_2_1_3);
				iterationContext_2_1_8_2_1_3.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_2_1_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned column-2 cell with the note's $Content, in style "Normal" and
	 * characterStyle "None", under the "Description" header. Wrapped failures get id
	 * "2_1_8_2_1_3_1".
	 */
	private void produceStructuredNodeDescriptionCell(IElement contextAlteredElement_2_1_8_2_1_3_1,int index_2_1_8_2_1_3_1, int iteratorElementCount_2_1_8_2_1_3_1, IterationContext iterationContext_2_1_8_2_1_3_1) throws TemplateNodeException
	{
		try
		{
			NodeInstance dummy_2_1_8_2_1_3_1 = new NodeInstance();
			dummy_2_1_8_2_1_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			dummy_2_1_8_2_1_3_1.setContext(this.activationContext);
			dummy_2_1_8_2_1_3_1.setParameter("insertionEnabled", true);
			dummy_2_1_8_2_1_3_1.setParameter("alignment", "LEFT");
			dummy_2_1_8_2_1_3_1.setParameter("text", "$Content");
			dummy_2_1_8_2_1_3_1.setParameter("paragraphStyle", "Normal");
			dummy_2_1_8_2_1_3_1.setParameter("characterStyle", "None");
			dummy_2_1_8_2_1_3_1.setParameter("columnIndex", 2);
			IProductionBehavior nodeBehavior = (IProductionBehavior)dummy_2_1_8_2_1_3_1.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(dummy_2_1_8_2_1_3_1, contextAlteredElement_2_1_8_2_1_3_1, index_2_1_8_2_1_3_1, iteratorElementCount_2_1_8_2_1_3_1, iterationContext_2_1_8_2_1_3_1);
			if (nodeBehavior.endProduction(dummy_2_1_8_2_1_3_1, iterationContext_2_1_8_2_1_3_1))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_8_2_1_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}
}
