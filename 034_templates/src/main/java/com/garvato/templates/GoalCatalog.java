/*
 * Builds a goal catalogue document by assembling a fixed tree of template nodes directly in code.
 * The tree is rooted at activate, which runs it once for each selected model element. The walk
 * goes from goal containers to their goals, then to each goal's description, notes and diagrams,
 * then to owned goals with their relations and property tables, and it ends with an index of goals
 * for each container. Every step creates a NodeInstance bound to the one shared ActivationContext.
 * A step either navigates from the current element to a list of elements, pushing an
 * IterationContext for each while its children run, or produces output between beginProduction and
 * endProduction. After each navigation, elements stereotyped nodoc are dropped from the list, and
 * errors reach the caller as TemplateNodeException carrying the code of the method that wrapped
 * them.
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
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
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
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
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
 * Template entry point whose work is split into one private method per node of the generation
 * tree. Navigation methods loop over the elements they find and call their child methods for each
 * one. Production methods bracket their child calls between beginProduction and endProduction. All
 * of them share the same activationContext and logger fields.
 */
public class GoalCatalog implements ITemplate
{
    /**
     * Single context created in the constructor and shared by every NodeInstance through
     * setContext. It holds the template parameters, the target format, mode, document content and
     * revisions set by activate, and the production count that grows each time a node's
     * endProduction returns true.
     */
    private ActivationContext activationContext;

    /**
     * Logger obtained once in the constructor. activate logs its start and end at info level, and
     * every catch block logs non-template exceptions at debug level before wrapping them.
     */
    private Logger logger;
    
    /**
     * Registers the node types used by the tree with the process-wide NodeManager singleton, so
     * that the NodeInstance objects created later by setNodeTypeClass with a fully qualified class
     * name can be resolved. Sixteen types are registered, including some that no method here
     * instantiates, and each new GoalCatalog registers them again with the same singleton.
     */
    private void loadAllNodes() {
        NodeManager nodeManager = NodeManager.getInstance();
        AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();
        nodeTypes.add(new RootType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new FilterType());
        nodeTypes.add(new CharacterType());
        
        // Each type is wrapped in its own NodeInstance before registration; the list exists only
        // to feed this loop and is discarded afterwards.
        for(INodeType nodeType : nodeTypes) {
            nodeManager.registerNode(new NodeInstance(nodeType));
        }
    }
    
    /**
	 * A filter for all elements stereotyped <<nodoc>>
	 */
	protected void filterNodoc(AbstractList<IElement> elements) {
		// The loop runs over a copy because removing from the list being iterated would, for an
		// ArrayList, fail with ConcurrentModificationException. Removal changes the caller's list
		// in place, and the navigation methods then iterate that same, shortened list. Because the
		// method is protected and every call goes through this.filterNodoc, a subclass override
		// changes filtering at every level of the tree.
		for (IElement elt : new ArrayList<IElement>(elements)) {
			// Only IModelElement instances can carry stereotypes here, so any other IElement
			// always stays in the list.
			if (elt instanceof IModelElement) {
				if (((IModelElement)elt).isStereotyped("nodoc")) {
					// remove deletes the first equal entry, but because the copy is walked in
					// full, duplicates are all removed. For example, with [A, B, A] and A
					// stereotyped nodoc, the list becomes [B, A] and then [B].
					elements.remove(elt);
				}
			}
		}
	}
	
    /**
     * The constructor must run loadAllNodes before any activate call so that type registration
     * precedes the creation of any NodeInstance. It then creates the shared context and fills it
     * with the ten document parameters that getParameter and getParameters expose to the caller.
     */
    public GoalCatalog()
    {
        // Registration comes first; the logger and context below do not depend on it, but the
        // whole node tree built in activate does.
        loadAllNodes();
        logger = DocumentPublisherLogger.getInstance();
        activationContext = new ActivationContext();
        // Each TemplateParameter takes a name, a description shown to the user, and a default
        // value, in that order. All values are strings, including numeric ones such as the version
        // and the table of contents depth.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Corp"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The depth is stored as the string "3", not as a number; whatever reads it has to parse
        // it.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }
    
    /**
     * Plain delegation to the shared context; the lookup by name and the handling of an unknown
     * name are entirely up to ActivationContext.getParameter.
     */
    public TemplateParameter getParameter(String name) {
        return activationContext.getParameter(name);
    }
    
    /**
     * Returns the context's own parameter list, which holds the ten entries added in the
     * constructor in that order, Title first and TOC Depth last.
     */
    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }
    
    /**
     * Builds the user-facing description by concatenation and separates its lines with a bare
     * "\r". The root node's description parameter set in activate carries the same wording but
     * separates lines with "\r\n".
     */
    public String getTemplateDescription() {
        String returntTemplateDescription = "";
        returntTemplateDescription += "Purpose: Goal analysis.\r";
        returntTemplateDescription += "Applies to: Goal containers\r";
        returntTemplateDescription += "When: At the beginning of a project.\r";
        returntTemplateDescription += "\r";
        returntTemplateDescription += "Documents goals.";
        return returntTemplateDescription;
    }
    
    /**
     * Returns a fixed name that matches the template name used in every wrapped exception and in
     * the log messages of activate.
     */
    public String getTemplateName() {
        return "GoalCatalog";
    }
    
    /**
     * Generates the document in five steps: configure the shared context, build the root node, run
     * beginProduction and processContainer for each input element, call endProduction once, and
     * return true. The method either returns true or throws. For two input elements,
     * beginProduction and the container walk run twice, and endProduction runs once after both.
     * With an empty element list, only endProduction runs.
     */
    public boolean activate(String _baseFileName, String _targetFileName, AbstractList<IModelElement> _modelElements, ITemplate.GenerationMode _mode, ITemplate.Target _target, int _outLineDepth, AbstractList<DocumentContent> _documentContent, AbstractList<Revision> _revisions) throws TemplateNodeException, FormatNotImplementedException {
        // The start time is logged with Calendar's current time; a matching completion line is
        // logged only when no exception escapes.
        logger.info("GoalCatalog activated at " + Calendar.getInstance().getTime());
        try {
            // These four setters change the context already shared with every later NodeInstance,
            // so they must run before any node is built. A second activate on the same instance
            // overwrites these values.
            activationContext.setTargetFormat(_target);
            activationContext.setMode(_mode);
            activationContext.setDocumentContent(_documentContent);
            activationContext.setRevisions(_revisions);
        
            // The root node is built here rather than in a separate method; its behaviour object
            // is fetched once below and reused for every input element.
            NodeInstance nodeInstance = new NodeInstance();
            // The type is named by a fully qualified class string that must match a type
            // registered in loadAllNodes; the other node methods use the same naming scheme.
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("releaseNotes", "");
            nodeInstance.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            nodeInstance.setParameter("description", "Purpose: Goal analysis.\r\nApplies to: Goal containers\r\nWhen: At the beginning of a project.\r\n\r\nDocuments goals.");
            // A fixed encoded string passed to the root node unchanged; nothing in this class
            // reads or decodes it.
            nodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            nodeInstance.setParameter("modificationDate", "Wed Jun 29 13:28:54 CEST 2011");
            nodeInstance.setParameter("baseFile", "");
            nodeInstance.setParameter("targetFile", "");
            nodeInstance.setParameter("version", "1.0.0");
            // The "targetFile" and "baseFile" keys were already given empty values just above;
            // these calls set the same keys again, this time to the caller's file names.
            nodeInstance.setParameter("targetFile", _targetFileName);
            nodeInstance.setParameter("baseFile", _baseFileName);
        
            // The size is read once and passed as nbItems to every root beginProduction and
            // container walk, so elements added to the list during generation are not visited.
            int size = _modelElements.size();
            // The cast assumes the root node's behaviour is a RootBehavior; any other behaviour
            // class makes it throw ClassCastException, which the general catch below wraps with
            // code "1".
            RootBehavior nodeBehavior = (RootBehavior) nodeInstance.getNodeType().getNodeBehavior();
            
            for(int i=0; i<size; i++) {
                // Each input element gets a fresh root IterationContext; it is not pushed onto
                // another context, and later navigation methods push their per-element contexts
                // onto it.
                IterationContext context = new IterationContext(_modelElements.get(i));
                IElement currentElement = _modelElements.get(i);
                // The caller's outline depth is stored under "titleLevel" in every root context,
                // so each input element starts from the same depth.
                context.setParameter("titleLevel", _outLineDepth);
                
                // Begin production
                nodeBehavior.beginProduction(nodeInstance, currentElement, i, size, context);
                // Go to child nodes
                processContainer(currentElement, i, size, context);
            }
            // End production
            if(nodeBehavior.endProduction(nodeInstance, null)) {
                // endProduction runs once after the loop and receives null instead of an
                // IterationContext, because each context was created inside a single loop pass.
                // The production count grows only if it returns true.
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
        	// TemplateNodeException is rethrown unchanged so that the code set by the innermost
        	// wrapping method, for example "2_1_2_1_4", reaches the caller instead of being
        	// replaced by "1".
        	throw e;
        }
        catch (Exception ex) {
            // Any other exception is logged at debug level only and then wrapped; the wrapper
            // keeps only the localized message, not the original exception as a cause.
            logger.debug(ex);
            throw new TemplateNodeException("1", "GoalCatalog", ex.getLocalizedMessage());
        }
        // Reached only when no exception was thrown, so a missing completion line in the log means
        // generation failed.
        logger.info("GoalCatalog completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Wraps the container walk for one input element. The element, index and count are passed
     * through unchanged, and any exception other than TemplateNodeException is wrapped under code
     * "1", the same code activate uses.
     */
    private void processContainer(IElement container, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		processGoalContainers(container, index + 0, nbItems + 0, context);
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Runs a FilterType node over the input element with stereotype goal_container and metaclass
     * IRequirementContainer, then removes nodoc entries. For each remaining container, it produces
     * three things in order: the container's goal section, the goal sections of nested goal
     * containers, and an index section. For example, if the filter yields three containers and one
     * is nodoc, the loop runs for i = 0 and 1 with nbItems 2.
     */
    private void processGoalContainers(IElement container, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
    		nodeInstance.setContext(activationContext);
    		// The input and output metaclasses are the same, so this node narrows the given
    		// element set instead of moving to other elements.
    		nodeInstance.setInputMetaclass(IRequirementContainer.class);
    		nodeInstance.setOutputMetaclass(IRequirementContainer.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("nameFilter", "");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("parentFilterStereotype", "None");
    		// The goal_container stereotype is applied to the input side here, unlike the finder
    		// methods further down, which put their stereotype on the output.
    		nodeInstance.setParameter("inputStereotype", "goal_container");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// The returned list is what filterNodoc shortens in place, and the loop below reads
    		// its size after filtering.
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, container, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		// elements.size() is evaluated on every pass, but nothing in the loop body changes the
    		// list, so the count stays fixed.
    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                // The pushed context is attached to the caller's context, and that same outer
                // object is passed to the children below. removeContext after the children pops it
                // again, so every push must stay paired with its pop.
                context.addContext(new_context);
    
    			// Go to child nodes
    			processGoal(elements.get(i), i, elements.size(), context);
    			// The container's own section comes first, then the sections of the goal
    			// containers found under it. Both calls go through processGoal, so nested
    			// containers are rendered with the same layout as the outer one.
    			processGoalContainerEntries(elements.get(i), i, elements.size(), context);
    			// The index is produced for each container and placed after that container's goal
    			// sections, so two containers yield two separate index sections.
    			processIndexSection(elements.get(i), i, elements.size(), context);
    			
    			// Skipped if a child throws, because the exception leaves the loop before reaching
    			// this call.
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		// Rethrowing keeps the deeper code intact; only exceptions raised in this method's own
    		// steps get the code "1_1".
    		throw e;
    	}
    	catch(Exception ex) {
    		// Logged at debug level and then wrapped with code "1_1", which marks a failure in the
    		// container filter or its loop.
    		logger.debug(ex);
    		throw new TemplateNodeException("1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Uses a SmartFinderType node to look for goal_container elements reachable from a container
     * and renders each one with processGoal. It does not call itself, so only the containers this
     * finder returns for the given container get sections, not containers found from those.
     * Failures are wrapped with code "1_1_2".
     */
    private void processGoalContainerEntries(IElement container, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		// SmartFinderType is also used by the index; here its output is limited to
    		// IRequirementContainer with the goal_container stereotype.
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirementContainer.class);
    		nodeInstance.setOutputMetaclass(IRequirementContainer.class);
    		nodeInstance.setParameter("sort", false);
    		// Here the stereotype is on the output side and the input stereotype is "None", the
    		// reverse of the filter in processGoalContainers.
    		nodeInstance.setParameter("outputStereotype", "goal_container");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("parentFilterStereotype", "None");
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, container, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		// Each found container gets processGoal only; no index is written for it here, only
    		// for the outer containers in processGoalContainers.
    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			processGoal(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("1_1_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Produces the index section for one container: a section with a fixed title, followed by an
     * intro paragraph and one entry per goal. Because removeEmptySection is true, a section whose
     * children produce nothing may be dropped by the section node. Failures are wrapped with code
     * "1_1_3".
     */
    private void processIndexSection(IElement container, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    		nodeInstance.setContext(activationContext);
    		// The index starts on a new page and uses the same "Titre n" style as the goal
    		// sections, so it sits at the same heading level as a container's own section.
    		nodeInstance.setParameter("startOnNewPage", true);
    		nodeInstance.setParameter("text", "Index of goals");
    		nodeInstance.setParameter("removeEmptySection", true);
    		nodeInstance.setParameter("sectionStyle", "Titre n");
    		nodeInstance.setParameter("numbering", true);
    		nodeInstance.setParameter("showIcon", false);
    		nodeInstance.setParameter("alternativeText", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, container, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		writeIndexIntro(container, index + 0, nbItems + 0, context);
    		// The intro comes first, so it always precedes the entries; processIndexGoals then
    		// writes one paragraph per goal found.
    		processIndexGoals(container, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("1_1_3", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes the fixed intro paragraph of the index with paragraph style "Texte".
     * removeEmptyParagraph is false, although the text is never empty here. beginProduction
     * receives the container, and nothing runs between begin and end. Failures are wrapped with
     * code "1_1_3_1".
     */
    private void writeIndexIntro(IElement container, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		// The sentence is literal text with no $ placeholder, so it reads the same for every
    		// container.
    		nodeInstance.setParameter("text", "This section provides an alphabetical index of goals described in the previous sections of this document. Each goal is provided as a direct link to its detailed description.");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, container, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("1_1_3_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the goals reachable from a container with a SmartFinderType node, drops nodoc ones,
     * and writes one index entry for each. For example, with five goals found, writeIndexEntry
     * runs for i = 0 to 4 with nbItems 5. Failures are wrapped with code "1_1_3_2".
     */
    private void processIndexGoals(IElement container, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirementContainer.class);
    		nodeInstance.setOutputMetaclass(IRequirement.class);
    		// This is the only navigation in the class with sort set to true, so only the index
    		// entries follow the finder's sort order; every other list keeps the order navigate
    		// returns.
    		nodeInstance.setParameter("sort", true);
    		// The output is limited to IRequirement elements stereotyped goal, the same stereotype
    		// processOwnedGoals uses for a container's owned goals.
    		nodeInstance.setParameter("outputStereotype", "goal");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("parentFilterStereotype", "None");
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, container, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeIndexEntry(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("1_1_3_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one paragraph per index entry with style "Sansinterligne" and empty text; its only
     * content is the reference written by writeIndexEntryName. The goal element and its loop
     * position are passed to both nodes. Failures are wrapped with code "1_1_3_2_1".
     */
    private void writeIndexEntry(IElement smartfinderelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Sansinterligne");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, smartfinderelement, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		writeIndexEntryName(smartfinderelement, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("1_1_3_2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Emits a ReferenceType node whose text is "$Name" for the current goal, inside the paragraph
     * opened by writeIndexEntry. It runs only between that paragraph's beginProduction and
     * endProduction. The placeholder is passed to the node as is; this method does not expand it.
     * Failures are wrapped with code "1_1_3_2_1_1".
     */
    private void writeIndexEntryName(IElement smartfinderelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, smartfinderelement, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("1_1_3_2_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Wraps writeGoalSection under code "2". It is reached both from processGoalContainers and
     * from processGoalContainerEntries, so a failure code beginning with "2" does not say which of
     * the two callers was running.
     */
    private void processGoal(IElement smartfinderelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		writeGoalSection(smartfinderelement, index + 0, nbItems + 0, context);
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens a numbered section titled with the container's name on a new page, and fills it with a
     * description subsection and a list of goals, in that order. For example, a container is
     * rendered as its name heading, then "Description", then "List of goals". Failures are wrapped
     * with code "2_1".
     */
    private void writeGoalSection(IElement smartfinderelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    		nodeInstance.setContext(activationContext);
    		// Only the top-level goal section and the index start on a new page; the description
    		// and goal list subsections set startOnNewPage to false.
    		nodeInstance.setParameter("startOnNewPage", true);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("removeEmptySection", true);
    		nodeInstance.setParameter("sectionStyle", "Titre n");
    		nodeInstance.setParameter("numbering", true);
    		nodeInstance.setParameter("showIcon", false);
    		nodeInstance.setParameter("alternativeText", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, smartfinderelement, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		writeDescriptionSection(smartfinderelement, index + 0, nbItems + 0, context);
    		// The goal list must follow the description within the same section, because both run
    		// between this section's begin and end calls.
    		writeGoalListSection(smartfinderelement, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens a "Description" subsection styled "Titre n+1" and fills it with the element's text,
     * then its description notes, then its goal diagrams. With removeEmptySection true, the
     * section node may drop the subsection when all three children produce nothing. Failures are
     * wrapped with code "2_1_1".
     */
    private void writeDescriptionSection(IElement smartfinderelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("startOnNewPage", false);
    		nodeInstance.setParameter("text", "Description");
    		nodeInstance.setParameter("removeEmptySection", true);
    		// This is the only section styled "Titre n+1"; the goal list section below uses "Titre
    		// n", the same style as its parent section.
    		nodeInstance.setParameter("sectionStyle", "Titre n+1");
    		nodeInstance.setParameter("numbering", true);
    		nodeInstance.setParameter("showIcon", false);
    		nodeInstance.setParameter("alternativeText", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, smartfinderelement, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		writeDescriptionText(smartfinderelement, index + 0, nbItems + 0, context);
    		// Notes are written after the element's own text and before the diagrams, so all three
    		// appear in that order under the Description heading.
    		processDescriptionNotes(smartfinderelement, index + 0, nbItems + 0, context);
    		processGoalDiagrams(smartfinderelement, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes the element's "$Text" as a paragraph with style "Texte". removeEmptyParagraph is
     * false, as for the other content paragraphs; only the relation paragraphs set it to true.
     * Failures are wrapped with code "2_1_1_1".
     */
    private void writeDescriptionText(IElement modelelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Text");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Navigates from the element to its notes named "description" with a NoteNavigationType node,
     * drops nodoc notes, and writes each note as a paragraph. For example, with two description
     * notes, writeDescriptionNote runs for i = 0 and 1 with nbItems 2. Failures are wrapped with
     * code "2_1_1_2".
     */
    private void processDescriptionNotes(IElement modelelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IModelElement.class);
    		nodeInstance.setOutputMetaclass(INote.class);
    		// The note name selects which notes are returned; the same "description" name is used
    		// by the two other note navigations, for diagrams and for owned goals.
    		nodeInstance.setParameter("noteName", "description");
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("sequenceMode", true);
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeDescriptionNote(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one description note as a paragraph with style "Texte", taking its text from
     * "$Content" instead of "$Text". It is identical in setup to writeDiagramNote and
     * writeOwnedGoalNote; only the wrapping code differs, here "2_1_1_2_1".
     */
    private void writeDescriptionNote(IElement descriptionnotes, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Content");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, descriptionnotes, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows the "product" relation from a container to static diagrams stereotyped goal_diagram.
     * For each diagram it writes the diagram with its caption, then the diagram's description
     * notes, then an empty spacer paragraph. Failures are wrapped with code "2_1_1_3".
     */
    private void processGoalDiagrams(IElement modelelement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		// The input metaclass is IRequirementContainer here; processOwnedGoalDiagrams uses the
    		// same relation and stereotype but takes IRequirement as input.
    		nodeInstance.setInputMetaclass(IRequirementContainer.class);
    		nodeInstance.setOutputMetaclass(IStaticDiagram.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "goal_diagram");
    		// The relation is named "product" in lower case, while the other relations in this
    		// class start with a capital, such as "Owned" and "Properties"; the strings are passed
    		// to the node exactly as written.
    		nodeInstance.setParameter("relation", "product");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeDiagramCaption(elements.get(i), i, elements.size(), context);
    			// The diagram's notes come between its image and the spacer, so each diagram block
    			// ends with the empty paragraph.
    			processDiagramNotes(elements.get(i), i, elements.size(), context);
    			writeDiagramSpacer(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_3", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Emits a DiagramType node for the diagram, with paragraph style "Texte" and caption "$Name".
     * Nothing runs between begin and end, because the diagram node has no children here. Failures
     * are wrapped with code "2_1_1_3_1".
     */
    private void writeDiagramCaption(IElement modeldiagram, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("caption", "$Name");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modeldiagram, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_3_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Reads the diagram's own "description" notes with the same NoteNavigationType settings used
     * for the element notes, and writes each through writeDiagramNote. Because the notes come from
     * the diagram, an empty result simply skips the loop. Failures are wrapped with code
     * "2_1_1_3_2".
     */
    private void processDiagramNotes(IElement modeldiagram, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IModelElement.class);
    		nodeInstance.setOutputMetaclass(INote.class);
    		nodeInstance.setParameter("noteName", "description");
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("sequenceMode", true);
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modeldiagram, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeDiagramNote(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_3_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one diagram note's "$Content" as a paragraph with style "Texte", called once per note
     * with its loop position. Failures are wrapped with code "2_1_1_3_2_1".
     */
    private void writeDiagramNote(IElement descriptionnotes_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Content");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, descriptionnotes_1, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_3_2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes an empty paragraph with style "Normal" and character style "None" after each diagram
     * block. removeEmptyParagraph is false, so the empty paragraph is requested even though its
     * text is empty. Failures are wrapped with code "2_1_1_3_3".
     */
    private void writeDiagramSpacer(IElement modeldiagram_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modeldiagram_1, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_1_3_3", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens a "List of goals" subsection and fills it with the container's owned goals. It shares
     * removeEmptySection true with the other sections, so a container without visible owned goals
     * may produce no such section. Failures are wrapped with code "2_1_2".
     */
    private void writeGoalListSection(IElement smartfinderelement_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("startOnNewPage", false);
    		nodeInstance.setParameter("text", "List of goals");
    		nodeInstance.setParameter("removeEmptySection", true);
    		// This section is styled "Titre n", the same style as the goal section that encloses
    		// it, not "Titre n+1" like the sibling Description section.
    		nodeInstance.setParameter("sectionStyle", "Titre n");
    		nodeInstance.setParameter("numbering", true);
    		nodeInstance.setParameter("showIcon", false);
    		nodeInstance.setParameter("alternativeText", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, smartfinderelement_1, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processOwnedGoals(smartfinderelement_1, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows the "Owned" relation from a container to requirements stereotyped goal, and renders
     * each goal in six steps. It writes the name, then the relation sentences, then the text, the
     * notes, the diagrams and finally the property table. For example, three owned goals mean six
     * child calls per goal and eighteen in total. Failures are wrapped with code "2_1_2_1".
     */
    private void processOwnedGoals(IElement smartfinderelement_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirementContainer.class);
    		nodeInstance.setOutputMetaclass(IRequirement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "goal");
    		// "Owned" is used here with sort false, so goals appear in the order navigate returns
    		// them; only the index is sorted.
    		nodeInstance.setParameter("relation", "Owned");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, smartfinderelement_1, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeOwnedGoalName(elements.get(i), i, elements.size(), context);
    			// Relations are written right after the goal's name and before its text, so the
    			// six calls produce this order: name, relations, text, notes, diagrams,
    			// properties.
    			processGoalRelations(elements.get(i), i, elements.size(), context);
    			writeOwnedGoalText(elements.get(i), i, elements.size(), context);
    			processOwnedGoalNotes(elements.get(i), i, elements.size(), context);
    			processOwnedGoalDiagrams(elements.get(i), i, elements.size(), context);
    			// The property table is the last child, so it follows the goal's diagrams.
    			processGoalProperties(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes the goal name as a bookmarked paragraph with style "Soustitre" and text "$Name". This
     * is the only node in the class with setBookmark(true); the index refers to the same goals
     * with ReferenceType nodes. Failures are wrapped with code "2_1_2_1_1".
     */
    private void writeOwnedGoalName(IElement modelelement_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		// setBookmark is called before the parameters and before the behaviour is fetched, so
    		// the flag is already set when beginProduction runs.
    		nodeInstance.setBookmark(true);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("paragraphStyle", "Soustitre");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_1, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes the goal's "$Text" with paragraph style "Paragraphedeliste", which differs from the
     * "Texte" style used for container text. Its failure code is "2_1_2_1_3"; no method uses
     * "2_1_2_1_2", because processGoalRelations uses code "4".
     */
    private void writeOwnedGoalText(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Text");
    		// The style name is passed exactly as written; the other content paragraphs use
    		// "Texte".
    		nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_3", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Reads each owned goal's "description" notes and writes them as "Texte" paragraphs through
     * writeOwnedGoalNote. The settings match the other two note navigations; only the input
     * element and the codes differ, with "2_1_2_1_4" here.
     */
    private void processOwnedGoalNotes(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IModelElement.class);
    		nodeInstance.setOutputMetaclass(INote.class);
    		nodeInstance.setParameter("noteName", "description");
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("sequenceMode", true);
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeOwnedGoalNote(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_4", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one owned-goal note's "$Content" as a "Texte" paragraph, called once per note that
     * survives the nodoc filter. Failures are wrapped with code "2_1_2_1_4_1".
     */
    private void writeOwnedGoalNote(IElement descriptionnotes_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Content");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, descriptionnotes_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_4_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "product" from an owned goal to its goal_diagram diagrams. For each one, it writes
     * the diagram, the diagram's notes and a spacer, mirroring processGoalDiagrams. Failures are
     * wrapped with code "2_1_2_1_5".
     */
    private void processOwnedGoalDiagrams(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		// IRequirement is the input metaclass here because the element is an owned goal, not a
    		// container as in processGoalDiagrams.
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IStaticDiagram.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "goal_diagram");
    		nodeInstance.setParameter("relation", "product");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeOwnedGoalDiagramCaption(elements.get(i), i, elements.size(), context);
    			processOwnedGoalDiagramNotes(elements.get(i), i, elements.size(), context);
    			writeOwnedGoalDiagramSpacer(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_5", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Emits the owned goal's diagram with caption "$Name" and paragraph style "Texte", set up the
     * same way as writeDiagramCaption. Failures are wrapped with code "2_1_2_1_5_1".
     */
    private void writeOwnedGoalDiagramCaption(IElement modeldiagram_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("caption", "$Name");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modeldiagram_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_5_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Navigates from an owned goal's diagram to its "description" notes and writes each through
     * writeOwnedGoalDiagramNote, popping each pushed context after its note is written. Failures
     * are wrapped with code "2_1_2_1_5_2".
     */
    private void processOwnedGoalDiagramNotes(IElement modeldiagram_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IModelElement.class);
    		nodeInstance.setOutputMetaclass(INote.class);
    		nodeInstance.setParameter("noteName", "description");
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("sequenceMode", true);
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modeldiagram_2, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeOwnedGoalDiagramNote(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_5_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one diagram note's "$Content" as a "Texte" paragraph under an owned goal's diagram.
     * Failures are wrapped with code "2_1_2_1_5_2_1".
     */
    private void writeOwnedGoalDiagramNote(IElement descriptionnotes_3, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Content");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, descriptionnotes_3, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_5_2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Ends each owned-goal diagram block with an empty "Normal" paragraph. removeEmptyParagraph is
     * false, as in writeDiagramSpacer. Failures are wrapped with code "2_1_2_1_5_3".
     */
    private void writeOwnedGoalDiagramSpacer(IElement modeldiagram_3, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", false);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modeldiagram_3, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("2_1_2_1_5_3", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Wraps the property table under code "3". Like processGoal, it only passes its arguments
     * through, so codes starting with "3" cover the whole table subtree.
     */
    private void processGoalProperties(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		writePropertiesTable(modelelement_2, index + 0, nbItems + 0, context);
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Builds a two-column table for one goal and fills it from the goal's property sets, one key
     * cell and one value cell per property value. Only header titles 0 and 1 carry text,
     * "Property" and "Value"; the other 48 of the 50 header slots are empty strings. Failures are
     * wrapped with code "3_1".
     */
    private void writePropertiesTable(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
    		nodeInstance.setContext(activationContext);
    		// The headerTitle parameters are set in no numeric order; each is a separate key, so
    		// the order of these calls does not matter.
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
    		nodeInstance.setParameter("tableStyle", "TrameclaireAccent1");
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
    		// Column 0's title matches the key cell written with columnIndex 0, and column 1's
    		// title below matches the value cell with columnIndex 1.
    		nodeInstance.setParameter("headerTitle0", "Property");
    		nodeInstance.setParameter("headerTitle12", "");
    		nodeInstance.setParameter("headerTitle1", "Value");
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
    		// nbLines is the integer 2, which matches the two header titles that carry text; the
    		// cells themselves pick their column through columnIndex.
    		nodeInstance.setParameter("nbLines", 2);
    		nodeInstance.setParameter("caption", "");
    		nodeInstance.setParameter("headerTitle40", "");
    		nodeInstance.setParameter("tableAlignment", "CENTER");
    		nodeInstance.setParameter("headerTitle42", "");
    		nodeInstance.setParameter("headerTitle41", "");
    		nodeInstance.setParameter("headerTitle44", "");
    		nodeInstance.setParameter("headerTitle43", "");
    		nodeInstance.setParameter("headerTitle46", "");
    		nodeInstance.setParameter("headerTitle45", "");
    		nodeInstance.setParameter("headerTitle48", "");
    		nodeInstance.setParameter("headerTitle47", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processPropertySets(modelelement_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows the "Properties" relation from a goal to its property value sets without filtering
     * by stereotype, and passes each set on to processPropertyValues. A goal with two sets adds
     * the rows of both sets to the same table. Failures are wrapped with code "3_1_1".
     */
    private void processPropertySets(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IPropertyValueSet.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		// "None" on both stereotype parameters means no stereotype restriction here, unlike
    		// the relation navigations, which require goal on input.
    		nodeInstance.setParameter("relation", "Properties");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			processPropertyValues(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "Value" from a property set to its property values, and writes a key cell then a
     * value cell for each one. For example, a set with three values yields six cells, in key,
     * value order. Failures are wrapped with code "3_1_1_1".
     */
    private void processPropertyValues(IElement propertyset, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IPropertyValueSet.class);
    		nodeInstance.setOutputMetaclass(IPropertyValue.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		// The key cell must be written before the value cell for each value, because the two
    		// calls run in that order inside the loop.
    		nodeInstance.setParameter("relation", "Value");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, propertyset, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePropertyKeyCell(elements.get(i), i, elements.size(), context);
    			writePropertyValueCell(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes the left-aligned key cell at column 0, with insertionEnabled true and empty text; its
     * content comes from processPropertyKeys. Failures are wrapped with code "3_1_1_1_1".
     */
    private void writePropertyKeyCell(IElement propertyvalue, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("insertionEnabled", true);
    		nodeInstance.setParameter("alignment", "LEFT");
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		nodeInstance.setParameter("characterStyle", "None");
    		// columnIndex is an int here, not a string, and it pairs with header title 0.
    		nodeInstance.setParameter("columnIndex", 0);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, propertyvalue, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processPropertyKeys(propertyvalue, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "Key" from a property value to its IProperty definitions and writes each name into
     * the open key cell. Because the results are iterated in a loop, several keys would be written
     * one after another into the same cell. Failures are wrapped with code "3_1_1_1_1_1".
     */
    private void processPropertyKeys(IElement propertyvalue, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IPropertyValue.class);
    		nodeInstance.setOutputMetaclass(IProperty.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		// The relation names "Key" and "Value" select the two sides of a property value; the
    		// strings are passed to the navigation node as written.
    		nodeInstance.setParameter("relation", "Key");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, propertyvalue, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePropertyKeyName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes the property name as character text "$Name : " with character style "Emphaseple", so
     * the trailing colon and spaces are literal. It runs inside the key cell, between that cell's
     * begin and end calls. Failures are wrapped with code "3_1_1_1_1_1_1".
     */
    private void writePropertyKeyName(IElement property, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name : ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, property, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1_1_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes the left-aligned value cell at column 1 with empty text. Its only content is the
     * "$Value" characters added by writePropertyValue for the same property value element.
     * Failures are wrapped with code "3_1_1_1_2".
     */
    private void writePropertyValueCell(IElement propertyvalue_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("insertionEnabled", true);
    		nodeInstance.setParameter("alignment", "LEFT");
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		nodeInstance.setParameter("characterStyle", "None");
    		// columnIndex 1 pairs this cell with the "Value" header.
    		nodeInstance.setParameter("columnIndex", 1);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, propertyvalue_1, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		writePropertyValue(propertyvalue_1, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1_1_1_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes "$Value" as character text with style "Accentuation", taken from the same property
     * value element that the key cell used. Failures are wrapped with code "3_1_1_1_2_1".
     */
    private void writePropertyValue(IElement propertyvalue_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Value");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, propertyvalue_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("3_1_1_1_2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one relation paragraph per kind, in a fixed order: part, guarantee, measure,
     * assigned, then positive influence to and from, then negative influence to and from. Each
     * paragraph sets removeEmptyParagraph to true, so a paragraph whose list finds nothing may be
     * dropped. Failures outside those calls are wrapped with code "4".
     */
    private void processGoalRelations(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		// The eight calls are independent, and each opens and closes its own paragraph;
    		// changing their order changes only the order of the sentences in the output.
    		writeDependsOnSection(modelelement_2, index + 0, nbItems + 0, context);
    		writeGuaranteeSection(modelelement_2, index + 0, nbItems + 0, context);
    		writeMeasureSection(modelelement_2, index + 0, nbItems + 0, context);
    		writeAssignedSection(modelelement_2, index + 0, nbItems + 0, context);
    		writePositiveInfluenceToSection(modelelement_2, index + 0, nbItems + 0, context);
    		writePositiveInfluenceFromSection(modelelement_2, index + 0, nbItems + 0, context);
    		writeNegativeInfluenceToSection(modelelement_2, index + 0, nbItems + 0, context);
    		writeNegativeInfluenceFromSection(modelelement_2, index + 0, nbItems + 0, context);
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens an empty "Texte" paragraph for a goal, with character style "None", and fills it
     * through processPartDependencies. With removeEmptyParagraph true, the paragraph may vanish
     * when the goal has no part dependencies. Failures are wrapped with code "4_1".
     */
    private void writeDependsOnSection(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		// true here, unlike the content paragraphs, because this paragraph has no text of its
    		// own and only holds the list produced by its children.
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processPartDependencies(modelelement_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds a goal's outgoing dependencies stereotyped part through "DependsOnDependency", and
     * writes a "Part of" list for each one. For example, two part dependencies give two lists in
     * the same paragraph. Failures are wrapped with code "4_1_1".
     */
    private void processPartDependencies(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		// The output stereotype selects the kind of dependency; the other seven relation
    		// navigations differ mainly in this value and in the relation name.
    		nodeInstance.setParameter("outputStereotype", "part");
    		// "DependsOnDependency" walks the dependencies the goal depends on. Guarantee, measure
    		// and assigned use "ImpactedDependency", which walks the dependencies that impact the
    		// goal.
    		nodeInstance.setParameter("relation", "DependsOnDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		// The input must be stereotyped goal, which matches the goals passed in from
    		// processOwnedGoals.
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePartsList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens a CommaSeparatedListType node for one part dependency, with start text "Part of ",
     * separator ", ", an empty end text and character style "Emphaseple". The names are added by
     * processDependsOnParts. Failures are wrapped with code "4_1_1_1".
     */
    private void writePartsList(IElement dependency, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		// The start text includes its trailing space, so the first name follows it directly.
    		nodeInstance.setParameter("startSeparator", "Part of ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processDependsOnParts(dependency, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Moves from a part dependency to its target elements through "DependsOn", and writes each
     * name into the open list. Index and count reach writePartName, so the list node sees each
     * item's position, for example items 0 and 1 of 2. Failures are wrapped with code "4_1_1_1_1".
     */
    private void processDependsOnParts(IElement dependency, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		// "DependsOn" leads from the dependency to the element it points to; the guarantee,
    		// measure and assigned lists use "Impacted" to reach the other end.
    		nodeInstance.setParameter("relation", "DependsOn");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePartName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one name, "$Name", in style "Accentuation" inside the "Part of" list. All the name
     * writers in the relation lists use this same text and style. Failures are wrapped with code
     * "4_1_1_1_1_1".
     */
    private void writePartName(IElement requirement, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, requirement, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_1_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens an empty, removable "Texte" paragraph for the goal's guarantee relations and fills it
     * through processGuaranteeDependencies. It is set up the same way as the other seven relation
     * paragraphs. Failures are wrapped with code "4_2".
     */
    private void writeGuaranteeSection(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processGuaranteeDependencies(modelelement_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_2", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the guarantee dependencies that impact the goal through "ImpactedDependency", and
     * writes a "Guaranteed by" list for each. Failures are wrapped with code "4_2_1".
     */
    private void processGuaranteeDependencies(IElement modelelement_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "guarantee");
    		// The direction is the reverse of the part relation: these dependencies point at the
    		// goal, and the list then names their sources.
    		nodeInstance.setParameter("relation", "ImpactedDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_2, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeGuaranteedByList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_2_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the "Guaranteed by " list for one guarantee dependency. The separators and style are
     * the same as the part list; the names come from processImpactedByGuarantee. Failures are
     * wrapped with code "4_2_1_1".
     */
    private void writeGuaranteedByList(IElement dependency_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("startSeparator", "Guaranteed by ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency_1, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processImpactedByGuarantee(dependency_1, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_2_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Moves from a guarantee dependency to its elements through "Impacted", and writes each one's
     * name into the open list. Failures are wrapped with code "4_2_1_1_1".
     */
    private void processImpactedByGuarantee(IElement dependency_1, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "Impacted");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency_1, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeGuaranteeName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_2_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one guarantee element's name in style "Accentuation". It is reached only through the
     * "Guaranteed by" list. Failures are wrapped with code "4_2_1_1_1_1".
     */
    private void writeGuaranteeName(IElement modelelement_3, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_3, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_2_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the removable paragraph that holds the goal's "Measured by" lists, set up with the
     * same style and flags as the other relation paragraphs. Failures are wrapped with code "4_3".
     */
    private void writeMeasureSection(IElement modelelement_3, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_3, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processMeasureDependencies(modelelement_3, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_3", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the measure dependencies that impact the goal through "ImpactedDependency", and writes
     * one "Measured by" list for each after the nodoc filter. Failures are wrapped with code
     * "4_3_1".
     */
    private void processMeasureDependencies(IElement modelelement_3, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "measure");
    		nodeInstance.setParameter("relation", "ImpactedDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_3, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeMeasuredByList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_3_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the "Measured by " list for one measure dependency, with ", " between items and an
     * empty end text. Failures are wrapped with code "4_3_1_1".
     */
    private void writeMeasuredByList(IElement dependency_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("startSeparator", "Measured by ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency_2, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processImpactedByMeasure(dependency_2, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_3_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "Impacted" from a measure dependency to its elements and passes each to
     * writeMeasureName with its position. Failures are wrapped with code "4_3_1_1_1".
     */
    private void processImpactedByMeasure(IElement dependency_2, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "Impacted");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency_2, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeMeasureName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_3_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one measure element's "$Name" with style "Accentuation" inside the open list.
     * Failures are wrapped with code "4_3_1_1_1_1".
     */
    private void writeMeasureName(IElement modelelement_4, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_4, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_3_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the removable paragraph for the goal's assigned relations; its content comes from
     * processAssignedDependencies. Failures are wrapped with code "4_4".
     */
    private void writeAssignedSection(IElement modelelement_4, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_4, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processAssignedDependencies(modelelement_4, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_4", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the assigned dependencies that impact the goal through "ImpactedDependency", and
     * writes an "Assigned to" list for each. Failures are wrapped with code "4_4_1".
     */
    private void processAssignedDependencies(IElement modelelement_4, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "assigned");
    		nodeInstance.setParameter("relation", "ImpactedDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_4, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeAssignedToList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_4_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the "Assigned to " list for one assigned dependency, with the same separators and
     * style as the other relation lists. Failures are wrapped with code "4_4_1_1".
     */
    private void writeAssignedToList(IElement dependency_3, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("startSeparator", "Assigned to ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency_3, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processImpactedByAssigned(dependency_3, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_4_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "Impacted" from an assigned dependency to its elements and writes each name into the
     * open list. Failures are wrapped with code "4_4_1_1_1".
     */
    private void processImpactedByAssigned(IElement dependency_3, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "Impacted");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency_3, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeAssignedName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_4_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one assigned element's "$Name" with style "Accentuation". Failures are wrapped with
     * code "4_4_1_1_1_1".
     */
    private void writeAssignedName(IElement modelelement_5, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_5, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_4_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the removable paragraph for positive influences that leave the goal; its content comes
     * from processPositiveInfluenceTo. Failures are wrapped with code "4_5".
     */
    private void writePositiveInfluenceToSection(IElement modelelement_5, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_5, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processPositiveInfluenceTo(modelelement_5, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_5", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the goal's outgoing "+influence" dependencies through "DependsOnDependency", and
     * writes a "Positive influence to" list for each. Failures are wrapped with code "4_5_1".
     */
    private void processPositiveInfluenceTo(IElement modelelement_5, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		// The same "+influence" stereotype is used by processPositiveInfluenceFrom. The two
    		// differ only in the relation, "DependsOnDependency" here and "ImpactedDependency"
    		// there, so one dependency between two goals can appear as "to" on one goal and as
    		// "from" on the other.
    		nodeInstance.setParameter("outputStereotype", "+influence");
    		nodeInstance.setParameter("relation", "DependsOnDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_5, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePositiveInfluenceToList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_5_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the "Positive influence to " list for one outgoing influence dependency. Failures are
     * wrapped with code "4_5_1_1".
     */
    private void writePositiveInfluenceToList(IElement dependency_4, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("startSeparator", "Positive influence to ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency_4, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processDependsOnPositiveInfluence(dependency_4, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_5_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "DependsOn" from an outgoing influence dependency to its target elements and writes
     * each name. Failures are wrapped with code "4_5_1_1_1".
     */
    private void processDependsOnPositiveInfluence(IElement dependency_4, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "DependsOn");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency_4, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePositiveInfluenceToName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_5_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one influenced element's "$Name" with style "Accentuation" inside the "to" list.
     * Failures are wrapped with code "4_5_1_1_1_1".
     */
    private void writePositiveInfluenceToName(IElement modelelement_6, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_6, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_5_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the removable paragraph for positive influences that reach the goal; its content comes
     * from processPositiveInfluenceFrom. Failures are wrapped with code "4_6".
     */
    private void writePositiveInfluenceFromSection(IElement modelelement_6, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_6, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processPositiveInfluenceFrom(modelelement_6, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_6", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the "+influence" dependencies that impact the goal, and writes a "Positive influence
     * from" list for each. Failures are wrapped with code "4_6_1".
     */
    private void processPositiveInfluenceFrom(IElement modelelement_6, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "+influence");
    		// "ImpactedDependency" selects the dependencies pointing at this goal, which is the
    		// reverse of the "to" direction handled by processPositiveInfluenceTo.
    		nodeInstance.setParameter("relation", "ImpactedDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_6, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePositiveInfluenceFromList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_6_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the "Positive influence from " list for one incoming influence dependency. Failures
     * are wrapped with code "4_6_1_1".
     */
    private void writePositiveInfluenceFromList(IElement dependency_5, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("startSeparator", "Positive influence from ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency_5, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processImpactedByPositiveInfluence(dependency_5, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_6_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "Impacted" from an incoming influence dependency to its elements and writes each
     * name into the list. Failures are wrapped with code "4_6_1_1_1".
     */
    private void processImpactedByPositiveInfluence(IElement dependency_5, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "Impacted");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency_5, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writePositiveInfluenceFromName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_6_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one influencing element's "$Name" with style "Accentuation" inside the "from" list.
     * Failures are wrapped with code "4_6_1_1_1_1".
     */
    private void writePositiveInfluenceFromName(IElement modelelement_7, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_7, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_6_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the removable paragraph for negative influences that leave the goal; its content comes
     * from processNegativeInfluenceTo. Failures are wrapped with code "4_7".
     */
    private void writeNegativeInfluenceToSection(IElement modelelement_7, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_7, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processNegativeInfluenceTo(modelelement_7, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_7", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the goal's outgoing "-influence" dependencies through "DependsOnDependency", and
     * writes a "Negative influence to" list for each. Failures are wrapped with code "4_7_1".
     */
    private void processNegativeInfluenceTo(IElement modelelement_7, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		// The negative pair mirrors the positive pair exactly, with "-influence" in place of
    		// "+influence"; the relations and the list layout stay the same.
    		nodeInstance.setParameter("outputStereotype", "-influence");
    		nodeInstance.setParameter("relation", "DependsOnDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_7, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeNegativeInfluenceToList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_7_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the "Negative influence to " list for one outgoing negative influence dependency.
     * Failures are wrapped with code "4_7_1_1".
     */
    private void writeNegativeInfluenceToList(IElement dependency_6, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("startSeparator", "Negative influence to ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency_6, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processDependsOnNegativeInfluence(dependency_6, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_7_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "DependsOn" from an outgoing negative influence dependency to its targets and writes
     * each name. Failures are wrapped with code "4_7_1_1_1".
     */
    private void processDependsOnNegativeInfluence(IElement dependency_6, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "DependsOn");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency_6, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeNegativeInfluenceToName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_7_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one negatively influenced element's "$Name" with style "Accentuation". Failures are
     * wrapped with code "4_7_1_1_1_1".
     */
    private void writeNegativeInfluenceToName(IElement modelelement_8, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_8, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_7_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the last relation paragraph, for negative influences that reach the goal; its content
     * comes from processNegativeInfluenceFrom. Failures are wrapped with code "4_8".
     */
    private void writeNegativeInfluenceFromSection(IElement modelelement_8, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Texte");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", true);
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_8, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processNegativeInfluenceFrom(modelelement_8, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_8", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Finds the "-influence" dependencies that impact the goal through "ImpactedDependency", and
     * writes a "Negative influence from" list for each. Failures are wrapped with code "4_8_1".
     */
    private void processNegativeInfluenceFrom(IElement modelelement_8, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IRequirement.class);
    		nodeInstance.setOutputMetaclass(IDependency.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "-influence");
    		nodeInstance.setParameter("relation", "ImpactedDependency");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "goal");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, modelelement_8, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeNegativeInfluenceFromList(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_8_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Opens the "Negative influence from " list for one incoming negative influence dependency.
     * Failures are wrapped with code "4_8_1_1".
     */
    private void writeNegativeInfluenceFromList(IElement dependency_7, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("startSeparator", "Negative influence from ");
    		nodeInstance.setParameter("characterStyle", "Emphaseple");
    		nodeInstance.setParameter("separator", ", ");
    		nodeInstance.setParameter("endSeparator", "");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, dependency_7, index + 0, nbItems + 0, context);
    		// Go to child nodes
    		processImpactedByNegativeInfluence(dependency_7, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_8_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Follows "Impacted" from an incoming negative influence dependency to its elements and writes
     * each name into the open list. Failures are wrapped with code "4_8_1_1_1".
     */
    private void processImpactedByNegativeInfluence(IElement dependency_7, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IDependency.class);
    		nodeInstance.setOutputMetaclass(IModelElement.class);
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "Impacted");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");
    
    		INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		AbstractList<IElement> elements = nodeBehavior.navigate(nodeInstance, dependency_7, index + 0, nbItems + 0, context);
    		this.filterNodoc(elements);

    		for(int i=0; i<elements.size(); i++) {
    			IterationContext new_context = new IterationContext(elements.get(i));
                context.addContext(new_context);
    
    			// Go to child nodes
    			writeNegativeInfluenceFromName(elements.get(i), i, elements.size(), context);
    			
    			context.removeContext();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_8_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }

    /**
     * Writes one element's "$Name" with style "Accentuation" inside the "Negative influence from"
     * list, the deepest node of the relation subtree. Failures are wrapped with code
     * "4_8_1_1_1_1".
     */
    private void writeNegativeInfluenceFromName(IElement modelelement_9, int index, int nbItems, IterationContext context) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "Accentuation");
    
    		IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    
    		// Begin production
    		nodeBehavior.beginProduction(nodeInstance, modelelement_9, index + 0, nbItems + 0, context);
    		
    		// End production
    		if(nodeBehavior.endProduction(nodeInstance, context)) {
    			activationContext.incrementProductionCount();
    		}
    	}
    	catch(TemplateNodeException e) {
    		throw e;
    	}
    	catch(Exception ex) {
    		logger.debug(ex);
    		throw new TemplateNodeException("4_8_1_1_1_1", "GoalCatalog", ex.getLocalizedMessage());
    	}

        
    }
}
