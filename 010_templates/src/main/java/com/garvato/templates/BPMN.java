/*
 * Builds a BPMN process catalogue document by assembling a fixed tree of template nodes in code
 * and running it over the model elements the caller selects. activate binds one shared
 * ActivationContext to a root node, then for each selected element walks a chain of private
 * produce methods that mirror the tree. Production nodes follow one cycle: beginProduction, then
 * their children, then endProduction. Navigation nodes return element lists, which filterNodoc
 * trims; each remaining element gets an IterationContext pushed before its child call and popped
 * after it. The body has an overview bullet list of processes, then one detailed section per
 * process with workflow diagrams, participant and lane tables, tasks, events, data objects,
 * messages and sub-processes. Each produce method passes TemplateNodeException up unchanged and
 * wraps any other exception in a new one whose code marks that node's place in the tree.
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
import com.garvato.modelio.api.model.bpmn.IBpmnBehavior;
import com.garvato.modelio.api.model.bpmn.IBpmnEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnItemAwareElement;
import com.garvato.modelio.api.model.bpmn.IBpmnLane;
import com.garvato.modelio.api.model.bpmn.IBpmnMessage;
import com.garvato.modelio.api.model.bpmn.IBpmnParticipant;
import com.garvato.modelio.api.model.bpmn.IBpmnProcess;
import com.garvato.modelio.api.model.bpmn.IBpmnProcessCollaborationDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnSubProcess;
import com.garvato.modelio.api.model.bpmn.IBpmnSubProcessDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnTask;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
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
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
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
 * Implements ITemplate. The constructor has to finish before activate is called, because it
 * registers the node types and fills the parameter list that getParameter and getParameters read
 * back.
 */
public class BPMN implements ITemplate {

    /**
     * Single context shared by every node built here. The constructor stores the template
     * parameters in it, and activate sets the target format, mode, custom content and revisions on
     * it. Each node is bound to it through setContext. Every produce method raises its production
     * count when a node's endProduction returns true.
     */
    private ActivationContext activationContext;

    /**
     * Logger taken from DocumentPublisherLogger in the constructor. Info messages mark the start
     * and end of activate, and debug messages record each exception before it is wrapped into a
     * TemplateNodeException.
     */
    private Logger logger;


    /**
     * Registers a fresh NodeInstance for each of seventeen node types with the NodeManager
     * singleton. Every node type class named by string in the produce methods below is one of
     * these seventeen. The constructor therefore calls this method before it builds the context or
     * any node.
     */
    private void loadAllNodes() {

        NodeManager nodeManager = NodeManager.getInstance();
        // An ArrayList keeps insertion order, so the types are registered in exactly the order
        // they are added below.
        AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();
        nodeTypes.add(new RootType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new ListItemType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new ListType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new CharacterType());
        // Each type is wrapped in its own NodeInstance before it is handed to the manager; the
        // local list is only a carrier and is dropped when the method returns.
        for (INodeType nodeType : nodeTypes) {
            NodeInstance nodeInstance = new NodeInstance(nodeType);
            nodeManager.registerNode(nodeInstance);
        }
    }

    /**
     * Retire de la liste les éléments qui possèdent le stéréotype « nodoc ».
     * <p>
     * <b>Note :</b> cette fonction peut être surchargée afin de filtrer
     * les éléments en utilisant d'autres critères.
     * 
     * @param list
     *            liste d'éléments à filtrer
     */

    protected void filterNodoc(AbstractList<IElement> list) {
        // Iterates over a snapshot so that removing from list inside the loop does not disturb the
        // iteration. A for-each loop over an ArrayList that is changed under it throws
        // ConcurrentModificationException. The caller's list is edited in place, so whatever
        // navigate returns must support remove.
        AbstractList<IElement> copy = new ArrayList<IElement>(list);

        // Elements that are not IModelElement are always kept. Each pass removes the first
        // matching entry, and an element listed twice also appears twice in the copy, so both
        // entries go. Example: [A, B with nodoc, C] becomes [A, C], and the navigation loop that
        // follows then passes indices 0 and 1 with count 2 to its child.
        for (IElement elem : copy)
            if (elem instanceof IModelElement && (((IModelElement) elem).isStereotyped("nodoc")))
                list.remove(elem);
    }

    /**
     * Order matters here: node types are registered first, the logger is fetched next, and only
     * then is a new ActivationContext created and given ten parameters. Each parameter is built
     * from three strings: a name, a description and a third value, for example Draft for Status or
     * 3 for TOC Depth.
     */
    public BPMN() {
        loadAllNodes();

        logger = DocumentPublisherLogger.getInstance();

        // A new context per BPMN instance, so parameters and production counts held by one
        // instance are not shared with another instance.
        activationContext = new ActivationContext();

        // The first string of each TemplateParameter is the name callers pass to getParameter.
        // Renaming one here changes the key that outside code has to use to read or set it.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Corp"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // TOC Depth carries its value as the string 3, not as a number, like every other parameter
        // here.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Delegates straight to the shared context, so the result is whatever the constructor, or
     * later callers, left under that name.
     */
    public TemplateParameter getParameter(String paramName) {
        return activationContext.getParameter(paramName);
    }

    /**
     * Returns the context's parameter list, which after construction holds the ten parameters
     * added in the constructor.
     */
    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Builds the user-facing description from four pieces joined by carriage returns: scope
     * (packages), stage (analysis), a blank line, then the catalogue summary. The root node's
     * description parameter in activate carries the same text with carriage return and line feed
     * pairs instead.
     */
    public String getTemplateDescription() {
        String description = "";
        description += "S'applique sur: Packages\r";
        description += "Quand: étape d'analyse.\r";
        description += "\r";
        description += "Catalogue des processus BPMN  présentant leur contenu détaillé.";

        return description;
    }

    /**
     * Fixed template name; the same string is the template name given to every
     * TemplateNodeException raised in this class and appears in the log messages of activate.
     */
    public String getTemplateName() {
        return "BPMN";
    }

    /**
     * Entry point. It configures the shared context, builds the root node, and produces the whole
     * document body once per selected element. It returns true whenever it reaches the end;
     * failures leave through TemplateNodeException, never as a false result.
     */
    public boolean activate(String baseFile, String targetFile,
            AbstractList<IModelElement> selectionRoots, GenerationMode generationMode,
            Target targetFormat, int minimumSectionLevel,
            AbstractList<DocumentContent> customContent, AbstractList<Revision> revisionSheet)
            throws TemplateNodeException, FormatNotImplementedException {

        // Logs the start time from Calendar. The matching completion message is logged only when
        // no exception escapes the try block.
        logger.info("BPMN activated at " + Calendar.getInstance().getTime());

        try {
            // Target format, generation mode, custom content and revision sheet are stored on the
            // shared context before any node is built. Every node bound to that context by
            // setContext is therefore bound to the values of this run.
            activationContext.setTargetFormat(targetFormat);
            activationContext.setMode(generationMode);
            activationContext.setDocumentContent(customContent);
            activationContext.setRevisions(revisionSheet);

            // The root node is built in code, and its node type is given by fully qualified class
            // name. Its behaviour is later cast to RootBehavior, so the class name must name the
            // root node type.
            NodeInstance node1 = new NodeInstance(); //Root node
            node1.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            node1.setContext(activationContext);
            // Root metadata parameters. templateparameters holds an encoded value that is handed
            // to the root node unchanged and is not built or read anywhere else in this class.
            node1.setParameter("releaseNotes", "");
            node1.setParameter("creationDate", "Thu May 15 15:30:22 CEST 2008");
            node1.setParameter("description", "S'applique sur: Packages\r\nQuand: étape d'analyse.\r\n\r\nCatalogue des processus BPMN  présentant leur contenu détaillé.");
            node1.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            node1.setParameter("modificationDate", "Wed Apr 04 15:46:11 CEST 2012");
            // baseFile and targetFile are first set to empty strings here and then set again a few
            // calls later with the paths passed to activate. The later calls are the ones carrying
            // this run's values.
            node1.setParameter("baseFile", "");
            node1.setParameter("targetFile", "");
            node1.setParameter("version", "");

            node1.setParameter("targetFile", targetFile);
            node1.setParameter("baseFile", baseFile);

            // The count is taken once and passed to each root production as the total. For three
            // selected packages, the root sees indices 0, 1 and 2, each with count 3.
            int countSelection = selectionRoots.size();
            
            // The cast assumes the node type yields a RootBehavior. Any other behaviour type would
            // raise ClassCastException, which the generic catch below turns into a
            // TemplateNodeException with code 1.
            RootBehavior behavior = (RootBehavior) node1.getNodeType().getNodeBehavior();

            // One pass per selected element. With an empty selection the loop body never runs, but
            // endProduction is still called once after the loop.
            for (int i = 0; i < countSelection; i++) {
                // Each selected element gets its own IterationContext built on it. The produce
                // methods push and pop nested contexts on this same object, so it carries the
                // navigation stack for the whole pass over this element.
                IterationContext newContext = new IterationContext(selectionRoots.get(i));
                IElement currentElement = selectionRoots.get(i);
                // titleLevel is stored on the per-element context from minimumSectionLevel before
                // the root begins production for that element.
                newContext.setParameter("titleLevel", minimumSectionLevel);
                // beginProduction runs once per selected element, and the whole body is produced
                // right after it. endProduction, by contrast, runs only once, after the last
                // element.
                behavior.beginProduction(node1, currentElement, i, countSelection, newContext);
                // Start of node "BPMN Template"
                produceElement(currentElement, i, countSelection, newContext);
            }
            // Receives a null context, unlike every other endProduction call in this class,
            // because it runs after the loop and no per-element context is in scope. A true result
            // adds one to the shared production count.
            if (behavior.endProduction(node1, null))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            // TemplateNodeExceptions from deeper nodes pass up untouched, so the caller sees the
            // more specific code of the node that failed.
            throw templateException;
        } catch (Exception exception) {
            // Any other exception is logged at debug level and replaced by a TemplateNodeException
            // with code 1. Only the localized message is carried over, not the exception object
            // itself.
            logger.debug(exception);
            throw new TemplateNodeException("1", "BPMN", exception.getLocalizedMessage());
        }
        logger.info("BPMN completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Produces the document body for one selected element. The overview section comes first, then
     * one detailed section per process. Both calls receive the element, index, count and context
     * exactly as activate passed them.
     */
    private void produceElement(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        try {
            produceOverviewSection(currentElement, indexInNavi, countNavi, currentContext);

            produceProcesses(currentElement, indexInNavi, countNavi, currentContext);
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 1 here; the two children carry codes 1_1 for the overview section and 1_2 for
            // the process loop.
            throw new TemplateNodeException("1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Overview Section"
    private void produceOverviewSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Opens a numbered section in style Titre n that starts on a new page; it is the only
        // section in this class with startOnNewPage set to true. It holds the intro paragraph and
        // the bulleted process list. removeEmptySection is true, as on every section node in this
        // class.
        try {
            NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node1.setContext(activationContext);
            node1.setParameter("startOnNewPage", true);
            node1.setParameter("text", "Vue d'ensemble des processus BPMN");
            node1.setParameter("removeEmptySection", true);
            node1.setParameter("sectionStyle", "Titre n");
            node1.setParameter("numbering", true);
            node1.setParameter("showIcon", false);
            node1.setParameter("alternativeText", "");
            // Every production node uses the same cycle. The node type's behaviour is cast to
            // IProductionBehavior, beginProduction runs, the child produce methods are called, and
            // then endProduction runs. Calling the children between begin and end is what places
            // them under this section.
            IProductionBehavior behavior = (IProductionBehavior) node1.getNodeType().getNodeBehavior();
            behavior.beginProduction(node1, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Overview Paragraph"
            produceOverviewParagraph(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Overview List"
            produceOverviewList(currentElement, indexInNavi, countNavi, currentContext);
            // endProduction reports whether the node counts as produced. Only when it returns true
            // is the shared production count raised by one.
            if (behavior.endProduction(node1, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 1_1 marks the overview section, the first child of the body (code 1). Its
            // children use 1_1_1 for the paragraph and 1_1_2 for the list.
            throw new TemplateNodeException("1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Overview Paragraph"
    private void produceOverviewParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Fixed introductory sentence in paragraph style Texte and character style Policepardfaut.
        // It has no child nodes, so beginProduction is followed directly by endProduction.
        try {
            NodeInstance node2 = new NodeInstance();
            node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node2.setContext(activationContext);
            node2.setParameter("text", "Cette section résume les processus BPMN définis dans le modèle.");
            node2.setParameter("paragraphStyle", "Texte");
            node2.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false on this fixed-text paragraph. The empty-text container
            // paragraphs under the later sections set it to true.
            node2.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node2.getNodeType().getNodeBehavior();
            behavior.beginProduction(node2, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node2, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 1_1_1: first child of the overview section 1_1.
            throw new TemplateNodeException("1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Overview List"
    private void produceOverviewList(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Bulleted list node (listStyle Bullet, start true). It is begun before every item the
        // finder below produces and ended after the last one, so all items are produced between
        // its two calls.
        try {
            NodeInstance node3 = new NodeInstance();
            node3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node3.setContext(activationContext);
            node3.setParameter("start", true);
            node3.setParameter("listStyle", "Bullet");
            IProductionBehavior behavior = (IProductionBehavior) node3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node3, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Process List Items"
            produceProcessListItems(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node3, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 1_1_2: second child of the overview section, after the paragraph.
            throw new TemplateNodeException("1_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process List Items"
    private void produceProcessListItems(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartFinder node with input metaclass IModelTree and output IBpmnProcess, so the search
        // starts from the selected element as a model tree. Sorting is off, and the input, output
        // and parent-filter stereotypes are all set to None.
        try {
            NodeInstance node4 = new NodeInstance();
            node4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node4.setContext(activationContext);
            node4.setInputMetaclass(IModelTree.class);
            node4.setOutputMetaclass(IBpmnProcess.class);
            node4.setParameter("sort", false);
            node4.setParameter("outputStereotype", "None");
            node4.setParameter("sequenceMode", true);
            node4.setParameter("parentFilterStereotype", "None");
            node4.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node4.getNodeType().getNodeBehavior();
            // navigate receives the node and the caller's element, index, count and context, and
            // returns the found elements. filterNodoc then removes nodoc entries from that same
            // list in place.
            AbstractList<IElement> naviElements = behavior.navigate(node4, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // Loop shape shared by every navigation method here. Push an IterationContext for the
            // element, call the child with the element, its index and the filtered size, then pop.
            // Popping after each call brings the stack back to its depth before the loop. Example:
            // two processes give calls with (P0, 0, 2) and (P1, 1, 2), each wrapped in one push
            // and one pop.
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceProcessListItem(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 1_1_2_1: the finder under the overview list 1_1_2.
            throw new TemplateNodeException("1_1_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process List Item"
    private void produceProcessListItem(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // One bullet item at listLevel 0 whose own text is empty. Its content comes from the two
        // children: the process name reference first, then the character runs from the process's
        // description notes.
        try {
            NodeInstance node5 = new NodeInstance();
            node5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node5.setContext(activationContext);
            node5.setParameter("text", "");
            node5.setParameter("paragraphStyle", "Texte");
            node5.setParameter("characterStyle", "Policepardfaut");
            node5.setParameter("listLevel", 0);
            IProductionBehavior behavior = (IProductionBehavior) node5.getNodeType().getNodeBehavior();
            behavior.beginProduction(node5, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Process Name"
            produceProcessName(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Process Description Note"
            produceProcessDescriptionNote(currentElement, indexInNavi, countNavi, currentContext);
            // Ends the item only after both children ran, so the name and any description text are
            // produced before the item closes.
            if (behavior.endProduction(node5, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_2_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process Name"
    private void produceProcessName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Reference node whose text is the $Name placeholder, produced for the process element
        // handed down by the finder loop. It has no children.
        try {
            NodeInstance node6 = new NodeInstance();
            node6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node6.setContext(activationContext);
            node6.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node6.getNodeType().getNodeBehavior();
            behavior.beginProduction(node6, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node6, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 1_1_2_1_1_1 traces the path: body 1, overview section _1, list _1, finder _2...
            // read left to right each step adds the position of the child inside its parent.
            throw new TemplateNodeException("1_1_2_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process Description Note"
    private void produceProcessDescriptionNote(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Note navigation from the process, with input metaclass IBpmnProcess and output INote,
        // restricted to notes named description. Sorting is off, so notes keep the order navigate
        // returns.
        try {
            NodeInstance node7 = new NodeInstance();
            node7.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node7.setContext(activationContext);
            node7.setInputMetaclass(IBpmnProcess.class);
            node7.setOutputMetaclass(INote.class);
            node7.setParameter("noteName", "description");
            node7.setParameter("sort", false);
            node7.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node7.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node7, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // A process with no description note gives an empty list here, so no character node is
            // produced for its item and the item holds only the name reference.
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceProcessDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_2_1_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process Description Text"
    private void produceProcessDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // A character node rather than a paragraph, produced inside the list item after the name
        // reference. Its text starts with a space and a colon before the $Content placeholder, and
        // its character style is None.
        try {
            NodeInstance node8 = new NodeInstance();
            node8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node8.setContext(activationContext);
            node8.setParameter("text", " : $Content");
            node8.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node8.getNodeType().getNodeBehavior();
            behavior.beginProduction(node8, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node8, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_2_1_1_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Processes"
    private void produceProcesses(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Runs the same finder configuration as produceProcessListItems: input IModelTree, output
        // IBpmnProcess, no sorting and None for each stereotype. The detailed sections therefore
        // come from the same search as the overview list, again after nodoc filtering.
        try {
            NodeInstance node9 = new NodeInstance();
            node9.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node9.setContext(activationContext);
            node9.setInputMetaclass(IModelTree.class);
            node9.setOutputMetaclass(IBpmnProcess.class);
            node9.setParameter("sort", false);
            node9.setParameter("outputStereotype", "None");
            node9.setParameter("sequenceMode", true);
            node9.setParameter("parentFilterStereotype", "None");
            node9.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node9.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node9, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // The context pushed here belongs to the current process, and every detail node
            // produced for that process runs while it is on the stack.
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceProcess(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 1_2: second child of the body 1, after the overview section 1_1.
            throw new TemplateNodeException("1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process"
    private void produceProcess(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Thin wrapper that only calls the process section. Its own code 2 appears only when
        // something other than a TemplateNodeException escapes the section.
        try {
            // Start of node "Process Section"
            produceProcessSection(currentElement, indexInNavi, countNavi, currentContext);
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2 here; the process section beneath it uses 2_1, and everything deeper extends
            // that prefix.
            throw new TemplateNodeException("2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process Section"
    private void produceProcessSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Numbered section in style Titre n with heading text '[Process] : $Name', not forced onto
        // a new page. It is the only node in this class with setBookmark(true). removeEmptySection
        // is true as on the other sections.
        try {
            NodeInstance node10 = new NodeInstance();
            node10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node10.setContext(activationContext);
            node10.setBookmark(true);
            node10.setParameter("startOnNewPage", false);
            node10.setParameter("text", "[Process] : $Name");
            node10.setParameter("removeEmptySection", true);
            node10.setParameter("sectionStyle", "Titre n");
            node10.setParameter("numbering", true);
            node10.setParameter("showIcon", false);
            node10.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) node10.getNodeType().getNodeBehavior();
            // Seven child groups follow in fixed order: description, workflow, responsibilities,
            // tasks, events, data, and sub-processes. Reordering the calls below changes the order
            // in which they are produced inside this section.
            behavior.beginProduction(node10, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Process Description"
            produceProcessDescription(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Workflow Section"
            produceWorkflowSection(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Responsabilities Section"
            produceResponsibilitiesSection(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Tasks Section"
            produceTasksSection(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Events Section"
            produceEventsSection(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Data Section"
            produceDataSection(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "SubProcess Section"
            produceSubProcessSection(currentElement, indexInNavi, countNavi, currentContext);
            // The section is ended after all seven groups have run, so all their output is
            // produced while this section is open.
            if (behavior.endProduction(node10, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1. Its seven children carry codes 2_1_1 through 2_1_7 in call order.
            throw new TemplateNodeException("2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process Description"
    private void produceProcessDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Note navigation from the process to its notes named description. Here the input
        // metaclass is IModelElement, whereas the overview list used IBpmnProcess for the same
        // lookup.
        try {
            NodeInstance node11 = new NodeInstance();
            node11.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node11.setContext(activationContext);
            node11.setInputMetaclass(IModelElement.class);
            node11.setOutputMetaclass(INote.class);
            node11.setParameter("noteName", "description");
            node11.setParameter("sort", false);
            node11.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node11.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node11, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // Each description note becomes one paragraph directly under the process heading; a
            // process with no such note produces none here.
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceProcessDescriptionParagraph(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Process Description Paragraph"
    private void produceProcessDescriptionParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Paragraph in style Texte whose text is $Content. With two description notes the process
        // gets two paragraphs, in the order navigate returned them, since sorting is off.
        try {
            NodeInstance node12 = new NodeInstance();
            node12.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node12.setContext(activationContext);
            node12.setParameter("text", "$Content");
            node12.setParameter("paragraphStyle", "Texte");
            node12.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false, matching the other note paragraphs in this class.
            node12.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node12.getNodeType().getNodeBehavior();
            behavior.beginProduction(node12, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node12, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_1_1: the paragraph under the description navigation 2_1_1.
            throw new TemplateNodeException("2_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Workflow Section"
    private void produceWorkflowSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Section headed Workflow du processus, holding the process diagrams together with their
        // description notes.
        try {
            NodeInstance node13 = new NodeInstance();
            node13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node13.setContext(activationContext);
            node13.setParameter("startOnNewPage", false);
            node13.setParameter("text", "Workflow du processus");
            node13.setParameter("removeEmptySection", true);
            // Titre n+1 is the only section style here that differs from Titre n, which all other
            // sections in this class use.
            node13.setParameter("sectionStyle", "Titre n+1");
            node13.setParameter("numbering", true);
            node13.setParameter("showIcon", false);
            node13.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) node13.getNodeType().getNodeBehavior();
            behavior.beginProduction(node13, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Workflow Diagrams"
            produceWorkflowDiagrams(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node13, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Workflow Diagrams"
    private void produceWorkflowDiagrams(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartNavigation from the process along the relation named product to
        // IBpmnProcessCollaborationDiagram elements. Sorting is off and the input and output
        // stereotypes are None.
        try {
            NodeInstance node14 = new NodeInstance();
            node14.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node14.setContext(activationContext);
            node14.setInputMetaclass(IBpmnProcess.class);
            node14.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
            node14.setParameter("sort", false);
            node14.setParameter("outputStereotype", "None");
            node14.setParameter("relation", "product");
            node14.setParameter("sequenceMode", true);
            node14.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node14.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node14, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // Both children share one push of the diagram's context, and the notes come before the
            // diagram. Example: diagrams D0 and D1 give description(D0), diagram(D0),
            // description(D1), diagram(D1), with indices 0 and 1 and count 2.
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                produceWorkflowDescription(iterationContext1, i, naviElements.size(), currentContext);
                produceWorkflowDiagram(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_2_1: the navigation under the workflow section 2_1_2.
            throw new TemplateNodeException("2_1_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Workflow Description"
    private void produceWorkflowDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Same description-note lookup as for the process, applied to each collaboration diagram.
        // Its notes become paragraphs produced ahead of that diagram.
        try {
            NodeInstance node15 = new NodeInstance();
            node15.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node15.setContext(activationContext);
            node15.setInputMetaclass(IModelElement.class);
            node15.setOutputMetaclass(INote.class);
            node15.setParameter("noteName", "description");
            node15.setParameter("sort", false);
            node15.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node15.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node15, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceWorkflowDescriptionParagraph(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_2_1_1: first child of the diagram loop; the diagram node itself is
            // 2_1_2_1_2.
            throw new TemplateNodeException("2_1_2_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Workflow Description Paragraph"
    private void produceWorkflowDescriptionParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Paragraph in style Texte with $Content, one per description note of the diagram,
        // produced even when removal of empty paragraphs would apply, since removeEmptyParagraph
        // is false.
        try {
            NodeInstance node16 = new NodeInstance();
            node16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node16.setContext(activationContext);
            node16.setParameter("text", "$Content");
            node16.setParameter("paragraphStyle", "Texte");
            node16.setParameter("characterStyle", "Policepardfaut");
            node16.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node16.getNodeType().getNodeBehavior();
            behavior.beginProduction(node16, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node16, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_2_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Workflow Diagram"
    private void produceWorkflowDiagram(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Diagram node in paragraph style Texte with caption ': $Name'. It has no children, so
        // begin is followed directly by end.
        try {
            NodeInstance node17 = new NodeInstance();
            node17.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node17.setContext(activationContext);
            node17.setParameter("paragraphStyle", "Texte");
            // hasProduced is set to false on each fresh instance; since a new NodeInstance is
            // built per diagram, no value set here carries over from the previous diagram.
            node17.setParameter("hasProduced", false);
            node17.setParameter("caption", ": $Name");
            IProductionBehavior behavior = (IProductionBehavior) node17.getNodeType().getNodeBehavior();
            behavior.beginProduction(node17, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node17, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_2_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Responsabilities Section"
    private void produceResponsibilitiesSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Section headed Responsabilité in style Titre n. Its children run in order: an intro
        // paragraph, a participant table captioned Pool, and a lane table captioned Lane.
        try {
            NodeInstance node18 = new NodeInstance();
            node18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node18.setContext(activationContext);
            node18.setParameter("startOnNewPage", false);
            node18.setParameter("text", "Responsabilité");
            node18.setParameter("removeEmptySection", true);
            node18.setParameter("sectionStyle", "Titre n");
            node18.setParameter("numbering", true);
            node18.setParameter("showIcon", false);
            node18.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) node18.getNodeType().getNodeBehavior();
            behavior.beginProduction(node18, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Responsabilities Paragraph"
            produceResponsibilitiesParagraph(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Participants Table"
            produceParticipantsTable(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Lanes Table"
            produceLanesTable(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node18, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_3, the third child of the process section; its children use 2_1_3_1 to
            // 2_1_3_3.
            throw new TemplateNodeException("2_1_3", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Responsabilities Paragraph"
    private void produceResponsibilitiesParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Container paragraph with empty text and removeEmptyParagraph true. Its only content
        // comes from the participant list node below, which is called once per participant found.
        try {
            NodeInstance node19 = new NodeInstance();
            node19.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node19.setContext(activationContext);
            node19.setParameter("text", "");
            node19.setParameter("paragraphStyle", "Texte");
            node19.setParameter("characterStyle", "Policepardfaut");
            node19.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node19.getNodeType().getNodeBehavior();
            behavior.beginProduction(node19, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Participants"
            produceParticipants(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node19, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Participants"
    private void produceParticipants(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartNavigation from the process along the relation named Participant to
        // IBpmnParticipant. Each participant drives one call of the comma-separated list node.
        // produceParticipantRows runs the same navigation again to fill the table.
        try {
            NodeInstance node20 = new NodeInstance();
            node20.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node20.setContext(activationContext);
            node20.setInputMetaclass(IBpmnProcess.class);
            node20.setOutputMetaclass(IBpmnParticipant.class);
            node20.setParameter("sort", false);
            node20.setParameter("outputStereotype", "None");
            node20.setParameter("relation", "Participant");
            node20.setParameter("sequenceMode", true);
            node20.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node20.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node20, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // The list node receives each participant's index and the filtered count, so with
            // three participants it is called with (0, 3), (1, 3) and (2, 3).
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceParticipantsList(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Participants List"
    private void produceParticipantsList(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Comma-separated list node whose startSeparator holds the intro sentence about the
        // responsibilities in the process. Its text, separator and end separator are all empty
        // strings.
        try {
            NodeInstance node21 = new NodeInstance();
            node21.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node21.setContext(activationContext);
            node21.setParameter("text", "");
            node21.setParameter("startSeparator", "Cette section énumère les responsabilité impliquées dans le processus (voir la table ci-dessous).");
            node21.setParameter("characterStyle", "Policepardfaut");
            node21.setParameter("separator", "");
            node21.setParameter("endSeparator", "");
            // The participant's index and count reach the list behaviour through beginProduction.
            // This node has no children.
            IProductionBehavior behavior = (IProductionBehavior) node21.getNodeType().getNodeBehavior();
            behavior.beginProduction(node21, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node21, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Participants Table"
    private void produceParticipantsTable(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Table captioned Pool with a header row, horizontal layout, centred headers, alignment
        // BOTH and style ListeclaireAccent1. All fifty keys headerTitle0 to headerTitle49 are set,
        // in no numeric order; only 0 (Responsabilité) and 1 (Description) are non-empty.
        try {
            NodeInstance node22 = new NodeInstance();
            node22.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node22.setContext(activationContext);
            node22.setParameter("headerTitle39", "");
            node22.setParameter("headerTitle38", "");
            node22.setParameter("headerTitle36", "");
            node22.setParameter("headerTitle37", "");
            node22.setParameter("headerTitle34", "");
            node22.setParameter("headerTitle35", "");
            node22.setParameter("headerTitle32", "");
            node22.setParameter("tableWithHeader", true);
            node22.setParameter("headerTitle33", "");
            node22.setParameter("headerTitle30", "");
            node22.setParameter("headerTitle31", "");
            node22.setParameter("headerAlignment", "CENTER");
            node22.setParameter("tableStyle", "ListeclaireAccent1");
            node22.setParameter("headerTitle28", "");
            node22.setParameter("headerTitle27", "");
            node22.setParameter("headerTitle29", "");
            node22.setParameter("headerTitle23", "");
            node22.setParameter("headerTitle24", "");
            node22.setParameter("headerTitle25", "");
            node22.setParameter("headerTitle26", "");
            node22.setParameter("headerTitle20", "");
            node22.setParameter("horizontal", true);
            node22.setParameter("headerTitle21", "");
            node22.setParameter("headerTitle22", "");
            node22.setParameter("headerTitle19", "");
            node22.setParameter("headerTitle18", "");
            node22.setParameter("headerTitle17", "");
            node22.setParameter("headerTitle16", "");
            node22.setParameter("headerTitle10", "");
            node22.setParameter("headerTitle11", "");
            node22.setParameter("headerTitle14", "");
            node22.setParameter("headerTitle15", "");
            node22.setParameter("headerTitle0", "Responsabilité");
            node22.setParameter("headerTitle12", "");
            node22.setParameter("headerTitle1", "Description");
            node22.setParameter("headerTitle13", "");
            node22.setParameter("headerTitle2", "");
            node22.setParameter("headerTitle3", "");
            node22.setParameter("headerTitle4", "");
            node22.setParameter("headerTitle5", "");
            node22.setParameter("headerTitle6", "");
            node22.setParameter("headerTitle7", "");
            node22.setParameter("headerTitle8", "");
            node22.setParameter("headerTitle9", "");
            node22.setParameter("headerTitle49", "");
            // nbLines is 2, and the row cells below use columnIndex 0 and 1. A third column would
            // need nbLines 3, a title at headerTitle2 and a cell with columnIndex 2, as the tasks
            // table does.
            node22.setParameter("nbLines", 2);
            node22.setParameter("caption", "Pool");
            node22.setParameter("headerTitle40", "");
            node22.setParameter("tableAlignment", "BOTH");
            node22.setParameter("headerTitle42", "");
            node22.setParameter("headerTitle41", "");
            node22.setParameter("headerTitle44", "");
            node22.setParameter("headerTitle43", "");
            node22.setParameter("headerTitle46", "");
            node22.setParameter("headerTitle45", "");
            node22.setParameter("headerTitle48", "");
            node22.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) node22.getNodeType().getNodeBehavior();
            behavior.beginProduction(node22, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Participant Rows"
            produceParticipantRows(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node22, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Participant Rows"
    private void produceParticipantRows(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Repeats the participant navigation from produceParticipants. For each participant it
        // produces two groups under one pushed context: the name cell, then the description cells.
        try {
            NodeInstance node23 = new NodeInstance();
            node23.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node23.setContext(activationContext);
            node23.setInputMetaclass(IBpmnProcess.class);
            node23.setOutputMetaclass(IBpmnParticipant.class);
            node23.setParameter("sort", false);
            node23.setParameter("outputStereotype", "None");
            node23.setParameter("relation", "Participant");
            node23.setParameter("sequenceMode", true);
            node23.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node23.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node23, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                // A participant with no description note still gets its column 0 name cell, but no
                // column 1 cell, because the description loop runs zero times.
                produceParticipantName(iterationContext1, i, naviElements.size(), currentContext);
                produceParticipantDescription(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Participant Name"
    private void produceParticipantName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Table cell at column 0, left aligned, paragraph style Normal, character style
        // Policepardfaut, with text $Name. insertionEnabled is true, as on every table cell in
        // this class.
        try {
            NodeInstance node24 = new NodeInstance();
            node24.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node24.setContext(activationContext);
            node24.setParameter("insertionEnabled", true);
            node24.setParameter("alignment", "LEFT");
            node24.setParameter("text", "$Name");
            node24.setParameter("paragraphStyle", "Normal");
            node24.setParameter("characterStyle", "Policepardfaut");
            node24.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node24.getNodeType().getNodeBehavior();
            behavior.beginProduction(node24, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node24, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_2_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Participant Description"
    private void produceParticipantDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Note navigation to the participant's notes named description. Each note becomes a cell
        // at column 1, so a participant with two such notes gets two column 1 cells.
        try {
            NodeInstance node25 = new NodeInstance();
            node25.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node25.setContext(activationContext);
            node25.setInputMetaclass(IModelElement.class);
            node25.setOutputMetaclass(INote.class);
            node25.setParameter("noteName", "description");
            node25.setParameter("sort", false);
            node25.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node25.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node25, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceParticipantDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_2_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Participant Description Text"
    private void produceParticipantDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Cell at columnIndex 1 with the $Content placeholder, produced for a note element from
        // the loop above.
        try {
            NodeInstance node26 = new NodeInstance();
            node26.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node26.setContext(activationContext);
            node26.setParameter("insertionEnabled", true);
            node26.setParameter("alignment", "LEFT");
            node26.setParameter("text", "$Content");
            node26.setParameter("paragraphStyle", "Normal");
            node26.setParameter("characterStyle", "Policepardfaut");
            node26.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node26.getNodeType().getNodeBehavior();
            behavior.beginProduction(node26, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node26, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_3_2_1_2_1 follows the path: responsibilities 2_1_3, table _2, rows _1,
            // description _2, text _1.
            throw new TemplateNodeException("2_1_3_2_1_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Lanes Table"
    private void produceLanesTable(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Same layout as the participant table: two columns titled Responsabilité and Description,
        // nbLines 2, the same style and alignments. It differs only in the caption Lane and in the
        // rows beneath it.
        try {
            NodeInstance node27 = new NodeInstance();
            node27.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node27.setContext(activationContext);
            node27.setParameter("headerTitle39", "");
            node27.setParameter("headerTitle38", "");
            node27.setParameter("headerTitle36", "");
            node27.setParameter("headerTitle37", "");
            node27.setParameter("headerTitle34", "");
            node27.setParameter("headerTitle35", "");
            node27.setParameter("headerTitle32", "");
            node27.setParameter("tableWithHeader", true);
            node27.setParameter("headerTitle33", "");
            node27.setParameter("headerTitle30", "");
            node27.setParameter("headerTitle31", "");
            node27.setParameter("headerAlignment", "CENTER");
            node27.setParameter("tableStyle", "ListeclaireAccent1");
            node27.setParameter("headerTitle28", "");
            node27.setParameter("headerTitle27", "");
            node27.setParameter("headerTitle29", "");
            node27.setParameter("headerTitle23", "");
            node27.setParameter("headerTitle24", "");
            node27.setParameter("headerTitle25", "");
            node27.setParameter("headerTitle26", "");
            node27.setParameter("headerTitle20", "");
            node27.setParameter("horizontal", true);
            node27.setParameter("headerTitle21", "");
            node27.setParameter("headerTitle22", "");
            node27.setParameter("headerTitle19", "");
            node27.setParameter("headerTitle18", "");
            node27.setParameter("headerTitle17", "");
            node27.setParameter("headerTitle16", "");
            node27.setParameter("headerTitle10", "");
            node27.setParameter("headerTitle11", "");
            node27.setParameter("headerTitle14", "");
            node27.setParameter("headerTitle15", "");
            node27.setParameter("headerTitle0", "Responsabilité");
            node27.setParameter("headerTitle12", "");
            node27.setParameter("headerTitle1", "Description");
            node27.setParameter("headerTitle13", "");
            node27.setParameter("headerTitle2", "");
            node27.setParameter("headerTitle3", "");
            node27.setParameter("headerTitle4", "");
            node27.setParameter("headerTitle5", "");
            node27.setParameter("headerTitle6", "");
            node27.setParameter("headerTitle7", "");
            node27.setParameter("headerTitle8", "");
            node27.setParameter("headerTitle9", "");
            node27.setParameter("headerTitle49", "");
            // nbLines 2 matches the lane cells below, which use columnIndex 0 for the name and 1
            // for the description.
            node27.setParameter("nbLines", 2);
            node27.setParameter("caption", "Lane");
            node27.setParameter("headerTitle40", "");
            node27.setParameter("tableAlignment", "BOTH");
            node27.setParameter("headerTitle42", "");
            node27.setParameter("headerTitle41", "");
            node27.setParameter("headerTitle44", "");
            node27.setParameter("headerTitle43", "");
            node27.setParameter("headerTitle46", "");
            node27.setParameter("headerTitle45", "");
            node27.setParameter("headerTitle48", "");
            node27.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) node27.getNodeType().getNodeBehavior();
            behavior.beginProduction(node27, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Lane Rows"
            produceLaneRows(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node27, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_3", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Lane Rows"
    private void produceLaneRows(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Lanes are found with a SmartFinder from the process to IBpmnLane, with no relation
        // parameter, unlike the participant navigation above. Sorting is off and every stereotype
        // is None.
        try {
            NodeInstance node28 = new NodeInstance();
            node28.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node28.setContext(activationContext);
            node28.setInputMetaclass(IBpmnProcess.class);
            node28.setOutputMetaclass(IBpmnLane.class);
            node28.setParameter("sort", false);
            node28.setParameter("outputStereotype", "None");
            node28.setParameter("sequenceMode", true);
            node28.setParameter("parentFilterStereotype", "None");
            node28.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node28.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node28, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // Each lane gets a name cell and then its description cells under one pushed context;
            // a lane without a description note produces only its name cell.
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                produceLaneName(iterationContext1, i, naviElements.size(), currentContext);
                produceLaneDescription(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_3_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Lane Name"
    private void produceLaneName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Lane name cell at column 0 with $Name, left aligned, style Normal.
        try {
            NodeInstance node29 = new NodeInstance();
            node29.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node29.setContext(activationContext);
            node29.setParameter("insertionEnabled", true);
            node29.setParameter("alignment", "LEFT");
            node29.setParameter("text", "$Name");
            node29.setParameter("paragraphStyle", "Normal");
            node29.setParameter("characterStyle", "Policepardfaut");
            node29.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node29.getNodeType().getNodeBehavior();
            behavior.beginProduction(node29, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node29, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_3_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Lane Description"
    private void produceLaneDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Description-note lookup for the lane, using input metaclass IModelElement and output
        // INote. Each note found produces one column 1 cell.
        try {
            NodeInstance node30 = new NodeInstance();
            node30.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node30.setContext(activationContext);
            node30.setInputMetaclass(IModelElement.class);
            node30.setOutputMetaclass(INote.class);
            node30.setParameter("noteName", "description");
            node30.setParameter("sort", false);
            node30.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node30.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node30, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceLaneDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_3_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Lane Description Text"
    private void produceLaneDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Cell at columnIndex 1 with $Content for one lane description note.
        try {
            NodeInstance node31 = new NodeInstance();
            node31.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node31.setContext(activationContext);
            node31.setParameter("insertionEnabled", true);
            node31.setParameter("alignment", "LEFT");
            node31.setParameter("text", "$Content");
            node31.setParameter("paragraphStyle", "Normal");
            node31.setParameter("characterStyle", "Policepardfaut");
            node31.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node31.getNodeType().getNodeBehavior();
            behavior.beginProduction(node31, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node31, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_3_3_1_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Tasks Section"
    private void produceTasksSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Section headed Tâches in style Titre n. It holds an intro paragraph, produced once per
        // task found, followed by a three-column task table.
        try {
            NodeInstance node32 = new NodeInstance();
            node32.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node32.setContext(activationContext);
            node32.setParameter("startOnNewPage", false);
            node32.setParameter("text", "Tâches");
            node32.setParameter("removeEmptySection", true);
            node32.setParameter("sectionStyle", "Titre n");
            node32.setParameter("numbering", true);
            node32.setParameter("showIcon", false);
            node32.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) node32.getNodeType().getNodeBehavior();
            behavior.beginProduction(node32, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Tasks Paragraph"
            produceTasksParagraph(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Tasks Table"
            produceTasksTable(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node32, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_4: fourth child of the process section.
            throw new TemplateNodeException("2_1_4", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Tasks Paragraph"
    private void produceTasksParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Empty-text container paragraph with removeEmptyParagraph true. Its content is the task
        // list node, produced once per task.
        try {
            NodeInstance node33 = new NodeInstance();
            node33.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node33.setContext(activationContext);
            node33.setParameter("text", "");
            node33.setParameter("paragraphStyle", "Texte");
            node33.setParameter("characterStyle", "Policepardfaut");
            node33.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node33.getNodeType().getNodeBehavior();
            behavior.beginProduction(node33, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Tasks"
            produceTasks(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node33, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Tasks"
    private void produceTasks(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartFinder from the process to IBpmnTask with sorting off and every stereotype set to
        // None. The same search is repeated by produceTaskRows.
        try {
            NodeInstance node34 = new NodeInstance();
            node34.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node34.setContext(activationContext);
            node34.setInputMetaclass(IBpmnProcess.class);
            node34.setOutputMetaclass(IBpmnTask.class);
            node34.setParameter("sort", false);
            node34.setParameter("outputStereotype", "None");
            node34.setParameter("sequenceMode", true);
            node34.setParameter("parentFilterStereotype", "None");
            node34.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node34.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node34, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            // One call of the list node per task, each with its index and the filtered count.
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceTasksList(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Tasks List"
    private void produceTasksList(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Comma-separated list node whose startSeparator is the intro sentence about the tasks in
        // the process. Its text, separator and end separator are empty.
        try {
            NodeInstance node35 = new NodeInstance();
            node35.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node35.setContext(activationContext);
            node35.setParameter("text", "");
            node35.setParameter("startSeparator", "Cette section énumère les tâches impliquées dans le processus (voir la table ci-dessous).");
            node35.setParameter("characterStyle", "Policepardfaut");
            node35.setParameter("separator", "");
            node35.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) node35.getNodeType().getNodeBehavior();
            behavior.beginProduction(node35, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node35, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Tasks Table"
    private void produceTasksTable(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Table with an empty caption and three column titles: Tâche, Type and Description in
        // headerTitle0 to headerTitle2. The remaining keys up to headerTitle49 are empty.
        try {
            NodeInstance node36 = new NodeInstance();
            node36.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node36.setContext(activationContext);
            node36.setParameter("headerTitle39", "");
            node36.setParameter("headerTitle38", "");
            node36.setParameter("headerTitle36", "");
            node36.setParameter("headerTitle37", "");
            node36.setParameter("headerTitle34", "");
            node36.setParameter("headerTitle35", "");
            node36.setParameter("headerTitle32", "");
            node36.setParameter("tableWithHeader", true);
            node36.setParameter("headerTitle33", "");
            node36.setParameter("headerTitle30", "");
            node36.setParameter("headerTitle31", "");
            node36.setParameter("headerAlignment", "CENTER");
            node36.setParameter("tableStyle", "ListeclaireAccent1");
            node36.setParameter("headerTitle28", "");
            node36.setParameter("headerTitle27", "");
            node36.setParameter("headerTitle29", "");
            node36.setParameter("headerTitle23", "");
            node36.setParameter("headerTitle24", "");
            node36.setParameter("headerTitle25", "");
            node36.setParameter("headerTitle26", "");
            node36.setParameter("headerTitle20", "");
            node36.setParameter("horizontal", true);
            node36.setParameter("headerTitle21", "");
            node36.setParameter("headerTitle22", "");
            node36.setParameter("headerTitle19", "");
            node36.setParameter("headerTitle18", "");
            node36.setParameter("headerTitle17", "");
            node36.setParameter("headerTitle16", "");
            node36.setParameter("headerTitle10", "");
            node36.setParameter("headerTitle11", "");
            node36.setParameter("headerTitle14", "");
            node36.setParameter("headerTitle15", "");
            node36.setParameter("headerTitle0", "Tâche");
            node36.setParameter("headerTitle12", "");
            node36.setParameter("headerTitle1", "Type");
            node36.setParameter("headerTitle13", "");
            node36.setParameter("headerTitle2", "Description");
            node36.setParameter("headerTitle3", "");
            node36.setParameter("headerTitle4", "");
            node36.setParameter("headerTitle5", "");
            node36.setParameter("headerTitle6", "");
            node36.setParameter("headerTitle7", "");
            node36.setParameter("headerTitle8", "");
            node36.setParameter("headerTitle9", "");
            node36.setParameter("headerTitle49", "");
            // nbLines 3 matches the three cells per task row below, at columnIndex 0, 1 and 2.
            node36.setParameter("nbLines", 3);
            node36.setParameter("caption", "");
            node36.setParameter("headerTitle40", "");
            node36.setParameter("tableAlignment", "BOTH");
            node36.setParameter("headerTitle42", "");
            node36.setParameter("headerTitle41", "");
            node36.setParameter("headerTitle44", "");
            node36.setParameter("headerTitle43", "");
            node36.setParameter("headerTitle46", "");
            node36.setParameter("headerTitle45", "");
            node36.setParameter("headerTitle48", "");
            node36.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) node36.getNodeType().getNodeBehavior();
            behavior.beginProduction(node36, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Task Rows"
            produceTaskRows(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node36, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Task Rows"
    private void produceTaskRows(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Same task finder as produceTasks. Per task it produces a name cell at column 0, a
        // metaclass name cell at column 1, and description cells at column 2.
        try {
            NodeInstance node37 = new NodeInstance();
            node37.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node37.setContext(activationContext);
            node37.setInputMetaclass(IBpmnProcess.class);
            node37.setOutputMetaclass(IBpmnTask.class);
            node37.setParameter("sort", false);
            node37.setParameter("outputStereotype", "None");
            node37.setParameter("sequenceMode", true);
            node37.setParameter("parentFilterStereotype", "None");
            node37.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node37.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node37, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                // The three children share one pushed context. Example: a task with one
                // description note yields three cells, while a task with none yields only the name
                // and type cells.
                produceTaskName(iterationContext1, i, naviElements.size(), currentContext);
                produceTaskType(iterationContext1, i, naviElements.size(), currentContext);
                produceTaskDescription(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Task Name"
    private void produceTaskName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Task name cell at column 0 with $Name, left aligned, style Normal.
        try {
            NodeInstance node38 = new NodeInstance();
            node38.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node38.setContext(activationContext);
            node38.setParameter("insertionEnabled", true);
            node38.setParameter("alignment", "LEFT");
            node38.setParameter("text", "$Name");
            node38.setParameter("paragraphStyle", "Normal");
            node38.setParameter("characterStyle", "Policepardfaut");
            node38.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node38.getNodeType().getNodeBehavior();
            behavior.beginProduction(node38, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node38, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_2_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Task Type"
    private void produceTaskType(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Type column filled from the $MetaclassName placeholder of the task. Its character style
        // is None, whereas the name and description cells use Policepardfaut.
        try {
            NodeInstance node39 = new NodeInstance();
            node39.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node39.setContext(activationContext);
            node39.setParameter("insertionEnabled", true);
            node39.setParameter("alignment", "LEFT");
            node39.setParameter("text", "$MetaclassName");
            node39.setParameter("paragraphStyle", "Normal");
            node39.setParameter("characterStyle", "None");
            node39.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node39.getNodeType().getNodeBehavior();
            behavior.beginProduction(node39, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node39, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_2_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Task Description"
    private void produceTaskDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Description-note lookup for the task. Each note found becomes a cell at column 2.
        try {
            NodeInstance node40 = new NodeInstance();
            node40.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node40.setContext(activationContext);
            node40.setInputMetaclass(IModelElement.class);
            node40.setOutputMetaclass(INote.class);
            node40.setParameter("noteName", "description");
            node40.setParameter("sort", false);
            node40.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node40.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node40, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceTaskDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_2_1_3", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Task Description Text"
    private void produceTaskDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Cell at columnIndex 2 with $Content for one task description note.
        try {
            NodeInstance node41 = new NodeInstance();
            node41.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node41.setContext(activationContext);
            node41.setParameter("insertionEnabled", true);
            node41.setParameter("alignment", "LEFT");
            node41.setParameter("text", "$Content");
            node41.setParameter("paragraphStyle", "Normal");
            node41.setParameter("characterStyle", "Policepardfaut");
            node41.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) node41.getNodeType().getNodeBehavior();
            behavior.beginProduction(node41, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node41, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_4_2_1_3_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Events Section"
    private void produceEventsSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Section headed Evénements, with the trailing space kept as written. Its children are an
        // intro paragraph and a three-column event table.
        try {
            NodeInstance node42 = new NodeInstance();
            node42.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node42.setContext(activationContext);
            node42.setParameter("startOnNewPage", false);
            node42.setParameter("text", "Evénements ");
            node42.setParameter("removeEmptySection", true);
            node42.setParameter("sectionStyle", "Titre n");
            node42.setParameter("numbering", true);
            node42.setParameter("showIcon", false);
            node42.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) node42.getNodeType().getNodeBehavior();
            behavior.beginProduction(node42, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Events Paragraph"
            produceEventsParagraph(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Events Table"
            produceEventsTable(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node42, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_5: fifth child of the process section.
            throw new TemplateNodeException("2_1_5", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Events Paragraph"
    private void produceEventsParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Empty-text container paragraph with removeEmptyParagraph true. Its content is the event
        // list node, produced once per event.
        try {
            NodeInstance node43 = new NodeInstance();
            node43.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node43.setContext(activationContext);
            node43.setParameter("text", "");
            node43.setParameter("paragraphStyle", "Texte");
            node43.setParameter("characterStyle", "Policepardfaut");
            node43.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node43.getNodeType().getNodeBehavior();
            behavior.beginProduction(node43, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Events"
            produceEvents(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node43, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Events"
    private void produceEvents(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartFinder from the process to IBpmnEvent with sorting off and every stereotype None.
        // produceEventRows repeats this search for the table.
        try {
            NodeInstance node44 = new NodeInstance();
            node44.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node44.setContext(activationContext);
            node44.setInputMetaclass(IBpmnProcess.class);
            node44.setOutputMetaclass(IBpmnEvent.class);
            node44.setParameter("sort", false);
            node44.setParameter("outputStereotype", "None");
            node44.setParameter("sequenceMode", true);
            node44.setParameter("parentFilterStereotype", "None");
            node44.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node44.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node44, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceEventsList(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Events List"
    private void produceEventsList(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Comma-separated list node carrying the intro sentence about the events in the process as
        // its startSeparator. It is called once per event, with that event's index and count.
        try {
            NodeInstance node45 = new NodeInstance();
            node45.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node45.setContext(activationContext);
            node45.setParameter("text", "");
            node45.setParameter("startSeparator", "Cette section énumère les événements impliqués dans le processus (voir la table ci-dessous).");
            node45.setParameter("characterStyle", "Policepardfaut");
            node45.setParameter("separator", "");
            node45.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) node45.getNodeType().getNodeBehavior();
            behavior.beginProduction(node45, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node45, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Events Table"
    private void produceEventsTable(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Table with an empty caption and columns Evénement, Type and Description in headerTitle0
        // to headerTitle2, with nbLines 3. The other header keys are empty.
        try {
            NodeInstance node46 = new NodeInstance();
            node46.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node46.setContext(activationContext);
            node46.setParameter("headerTitle39", "");
            node46.setParameter("headerTitle38", "");
            node46.setParameter("headerTitle36", "");
            node46.setParameter("headerTitle37", "");
            node46.setParameter("headerTitle34", "");
            node46.setParameter("headerTitle35", "");
            node46.setParameter("headerTitle32", "");
            node46.setParameter("tableWithHeader", true);
            node46.setParameter("headerTitle33", "");
            node46.setParameter("headerTitle30", "");
            node46.setParameter("headerTitle31", "");
            node46.setParameter("headerAlignment", "CENTER");
            node46.setParameter("tableStyle", "ListeclaireAccent1");
            node46.setParameter("headerTitle28", "");
            node46.setParameter("headerTitle27", "");
            node46.setParameter("headerTitle29", "");
            node46.setParameter("headerTitle23", "");
            node46.setParameter("headerTitle24", "");
            node46.setParameter("headerTitle25", "");
            node46.setParameter("headerTitle26", "");
            node46.setParameter("headerTitle20", "");
            node46.setParameter("horizontal", true);
            node46.setParameter("headerTitle21", "");
            node46.setParameter("headerTitle22", "");
            node46.setParameter("headerTitle19", "");
            node46.setParameter("headerTitle18", "");
            node46.setParameter("headerTitle17", "");
            node46.setParameter("headerTitle16", "");
            node46.setParameter("headerTitle10", "");
            node46.setParameter("headerTitle11", "");
            node46.setParameter("headerTitle14", "");
            node46.setParameter("headerTitle15", "");
            node46.setParameter("headerTitle0", "Evénement ");
            node46.setParameter("headerTitle12", "");
            node46.setParameter("headerTitle1", "Type");
            node46.setParameter("headerTitle13", "");
            node46.setParameter("headerTitle2", "Description");
            node46.setParameter("headerTitle3", "");
            node46.setParameter("headerTitle4", "");
            node46.setParameter("headerTitle5", "");
            node46.setParameter("headerTitle6", "");
            node46.setParameter("headerTitle7", "");
            node46.setParameter("headerTitle8", "");
            node46.setParameter("headerTitle9", "");
            node46.setParameter("headerTitle49", "");
            node46.setParameter("nbLines", 3);
            node46.setParameter("caption", "");
            node46.setParameter("headerTitle40", "");
            node46.setParameter("tableAlignment", "BOTH");
            node46.setParameter("headerTitle42", "");
            node46.setParameter("headerTitle41", "");
            node46.setParameter("headerTitle44", "");
            node46.setParameter("headerTitle43", "");
            node46.setParameter("headerTitle46", "");
            node46.setParameter("headerTitle45", "");
            node46.setParameter("headerTitle48", "");
            node46.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) node46.getNodeType().getNodeBehavior();
            behavior.beginProduction(node46, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Event Rows"
            produceEventRows(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node46, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Event Rows"
    private void produceEventRows(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Repeats the event finder. Per event it produces a name cell at column 0, a metaclass
        // cell at column 1, and description cells at column 2, all under one pushed context.
        try {
            NodeInstance node47 = new NodeInstance();
            node47.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node47.setContext(activationContext);
            node47.setInputMetaclass(IBpmnProcess.class);
            node47.setOutputMetaclass(IBpmnEvent.class);
            node47.setParameter("sort", false);
            node47.setParameter("outputStereotype", "None");
            node47.setParameter("sequenceMode", true);
            node47.setParameter("parentFilterStereotype", "None");
            node47.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node47.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node47, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                // Example: events E0 and E1, where only E1 has a description note, give the cells
                // name(E0), type(E0), name(E1), type(E1), description(E1).
                produceEventName(iterationContext1, i, naviElements.size(), currentContext);
                produceEventType(iterationContext1, i, naviElements.size(), currentContext);
                produceEventDescription(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Event Name"
    private void produceEventName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Event name cell at column 0 with $Name.
        try {
            NodeInstance node48 = new NodeInstance();
            node48.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node48.setContext(activationContext);
            node48.setParameter("insertionEnabled", true);
            node48.setParameter("alignment", "LEFT");
            node48.setParameter("text", "$Name");
            node48.setParameter("paragraphStyle", "Normal");
            node48.setParameter("characterStyle", "Policepardfaut");
            node48.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node48.getNodeType().getNodeBehavior();
            behavior.beginProduction(node48, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node48, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_2_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Event Type"
    private void produceEventType(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Type column from $MetaclassName with character style None, as in the task table.
        try {
            NodeInstance node49 = new NodeInstance();
            node49.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node49.setContext(activationContext);
            node49.setParameter("insertionEnabled", true);
            node49.setParameter("alignment", "LEFT");
            node49.setParameter("text", "$MetaclassName");
            node49.setParameter("paragraphStyle", "Normal");
            node49.setParameter("characterStyle", "None");
            node49.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node49.getNodeType().getNodeBehavior();
            behavior.beginProduction(node49, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node49, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_2_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Event Description"
    private void produceEventDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Description-note lookup for the event. Each note found becomes a column 2 cell.
        try {
            NodeInstance node50 = new NodeInstance();
            node50.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node50.setContext(activationContext);
            node50.setInputMetaclass(IModelElement.class);
            node50.setOutputMetaclass(INote.class);
            node50.setParameter("noteName", "description");
            node50.setParameter("sort", false);
            node50.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node50.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node50, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceEventDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_2_1_3", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Event Description Text"
    private void produceEventDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Cell at columnIndex 2 with $Content for one event description note.
        try {
            NodeInstance node51 = new NodeInstance();
            node51.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node51.setContext(activationContext);
            node51.setParameter("insertionEnabled", true);
            node51.setParameter("alignment", "LEFT");
            node51.setParameter("text", "$Content");
            node51.setParameter("paragraphStyle", "Normal");
            node51.setParameter("characterStyle", "Policepardfaut");
            node51.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) node51.getNodeType().getNodeBehavior();
            behavior.beginProduction(node51, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node51, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_5_2_1_3_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Section"
    private void produceDataSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Section covering data objects and messages. Its children run in order: an intro
        // paragraph, a data object table, then a message table.
        try {
            NodeInstance node52 = new NodeInstance();
            node52.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node52.setContext(activationContext);
            node52.setParameter("startOnNewPage", false);
            node52.setParameter("text", "Objets de Données et Messages");
            node52.setParameter("removeEmptySection", true);
            node52.setParameter("sectionStyle", "Titre n");
            node52.setParameter("numbering", true);
            node52.setParameter("showIcon", false);
            node52.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) node52.getNodeType().getNodeBehavior();
            behavior.beginProduction(node52, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Data Paragraph"
            produceDataParagraph(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Data Objects Table"
            produceDataObjectsTable(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Messages Table"
            produceMessagesTable(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node52, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_6, sixth child of the process section; its children use 2_1_6_1 to 2_1_6_3.
            throw new TemplateNodeException("2_1_6", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Paragraph"
    private void produceDataParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Empty-text container paragraph with removeEmptyParagraph true. Its content is the data
        // object list node, produced once per element found.
        try {
            NodeInstance node53 = new NodeInstance();
            node53.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node53.setContext(activationContext);
            node53.setParameter("text", "");
            node53.setParameter("paragraphStyle", "Texte");
            node53.setParameter("characterStyle", "Policepardfaut");
            node53.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node53.getNodeType().getNodeBehavior();
            behavior.beginProduction(node53, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Data Objects"
            produceDataObjects(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node53, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Objects"
    private void produceDataObjects(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartFinder from the process to IBpmnItemAwareElement, the output type used for every
        // row of the data object table. Sorting is off and every stereotype is None.
        try {
            NodeInstance node54 = new NodeInstance();
            node54.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node54.setContext(activationContext);
            node54.setInputMetaclass(IBpmnProcess.class);
            node54.setOutputMetaclass(IBpmnItemAwareElement.class);
            node54.setParameter("sort", false);
            node54.setParameter("outputStereotype", "None");
            node54.setParameter("sequenceMode", true);
            node54.setParameter("parentFilterStereotype", "None");
            node54.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node54.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node54, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceDataObjectsList(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Objects List"
    private void produceDataObjectsList(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Comma-separated list node carrying the intro sentence about the data objects in the
        // process as its startSeparator. Its text, separator and end separator are empty.
        try {
            NodeInstance node55 = new NodeInstance();
            node55.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node55.setContext(activationContext);
            node55.setParameter("text", "");
            node55.setParameter("startSeparator", "Cette section énumère les Data Objects impliqués dans le processus (voir la table ci-dessous).");
            node55.setParameter("characterStyle", "Policepardfaut");
            node55.setParameter("separator", "");
            node55.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) node55.getNodeType().getNodeBehavior();
            behavior.beginProduction(node55, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node55, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Objects Table"
    private void produceDataObjectsTable(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Table captioned Data Objects with columns Objet, Type and Description in headerTitle0 to
        // headerTitle2, with nbLines 3. The layout flags match the other tables in this class.
        try {
            NodeInstance node56 = new NodeInstance();
            node56.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node56.setContext(activationContext);
            node56.setParameter("headerTitle39", "");
            node56.setParameter("headerTitle38", "");
            node56.setParameter("headerTitle36", "");
            node56.setParameter("headerTitle37", "");
            node56.setParameter("headerTitle34", "");
            node56.setParameter("headerTitle35", "");
            node56.setParameter("headerTitle32", "");
            node56.setParameter("tableWithHeader", true);
            node56.setParameter("headerTitle33", "");
            node56.setParameter("headerTitle30", "");
            node56.setParameter("headerTitle31", "");
            node56.setParameter("headerAlignment", "CENTER");
            node56.setParameter("tableStyle", "ListeclaireAccent1");
            node56.setParameter("headerTitle28", "");
            node56.setParameter("headerTitle27", "");
            node56.setParameter("headerTitle29", "");
            node56.setParameter("headerTitle23", "");
            node56.setParameter("headerTitle24", "");
            node56.setParameter("headerTitle25", "");
            node56.setParameter("headerTitle26", "");
            node56.setParameter("headerTitle20", "");
            node56.setParameter("horizontal", true);
            node56.setParameter("headerTitle21", "");
            node56.setParameter("headerTitle22", "");
            node56.setParameter("headerTitle19", "");
            node56.setParameter("headerTitle18", "");
            node56.setParameter("headerTitle17", "");
            node56.setParameter("headerTitle16", "");
            node56.setParameter("headerTitle10", "");
            node56.setParameter("headerTitle11", "");
            node56.setParameter("headerTitle14", "");
            node56.setParameter("headerTitle15", "");
            node56.setParameter("headerTitle0", "Objet");
            node56.setParameter("headerTitle12", "");
            node56.setParameter("headerTitle1", "Type");
            node56.setParameter("headerTitle13", "");
            node56.setParameter("headerTitle2", "Description");
            node56.setParameter("headerTitle3", "");
            node56.setParameter("headerTitle4", "");
            node56.setParameter("headerTitle5", "");
            node56.setParameter("headerTitle6", "");
            node56.setParameter("headerTitle7", "");
            node56.setParameter("headerTitle8", "");
            node56.setParameter("headerTitle9", "");
            node56.setParameter("headerTitle49", "");
            node56.setParameter("nbLines", 3);
            node56.setParameter("caption", "Data Objects");
            node56.setParameter("headerTitle40", "");
            node56.setParameter("tableAlignment", "BOTH");
            node56.setParameter("headerTitle42", "");
            node56.setParameter("headerTitle41", "");
            node56.setParameter("headerTitle44", "");
            node56.setParameter("headerTitle43", "");
            node56.setParameter("headerTitle46", "");
            node56.setParameter("headerTitle45", "");
            node56.setParameter("headerTitle48", "");
            node56.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) node56.getNodeType().getNodeBehavior();
            behavior.beginProduction(node56, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Data Object Rows"
            produceDataObjectRows(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node56, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Object Rows"
    private void produceDataObjectRows(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Repeats the item-aware element finder. Per element it produces a name cell, a metaclass
        // cell and description cells at columns 0, 1 and 2 under one pushed context.
        try {
            NodeInstance node57 = new NodeInstance();
            node57.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node57.setContext(activationContext);
            node57.setInputMetaclass(IBpmnProcess.class);
            node57.setOutputMetaclass(IBpmnItemAwareElement.class);
            node57.setParameter("sort", false);
            node57.setParameter("outputStereotype", "None");
            node57.setParameter("sequenceMode", true);
            node57.setParameter("parentFilterStereotype", "None");
            node57.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node57.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node57, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                produceDataObjectName(iterationContext1, i, naviElements.size(), currentContext);
                produceDataObjectType(iterationContext1, i, naviElements.size(), currentContext);
                produceDataObjectDescription(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Object Name"
    private void produceDataObjectName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Data object name cell at column 0 with $Name.
        try {
            NodeInstance node58 = new NodeInstance();
            node58.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node58.setContext(activationContext);
            node58.setParameter("insertionEnabled", true);
            node58.setParameter("alignment", "LEFT");
            node58.setParameter("text", "$Name");
            node58.setParameter("paragraphStyle", "Normal");
            node58.setParameter("characterStyle", "Policepardfaut");
            node58.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node58.getNodeType().getNodeBehavior();
            behavior.beginProduction(node58, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node58, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_2_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Object Type"
    private void produceDataObjectType(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Type column from $MetaclassName with character style None. Since the finder's output
        // type is IBpmnItemAwareElement, this column shows each element's own metaclass name.
        try {
            NodeInstance node59 = new NodeInstance();
            node59.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node59.setContext(activationContext);
            node59.setParameter("insertionEnabled", true);
            node59.setParameter("alignment", "LEFT");
            node59.setParameter("text", "$MetaclassName");
            node59.setParameter("paragraphStyle", "Normal");
            node59.setParameter("characterStyle", "None");
            node59.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node59.getNodeType().getNodeBehavior();
            behavior.beginProduction(node59, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node59, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_2_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Object Description"
    private void produceDataObjectDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Description-note lookup for the data object. Each note found becomes a column 2 cell.
        try {
            NodeInstance node60 = new NodeInstance();
            node60.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node60.setContext(activationContext);
            node60.setInputMetaclass(IModelElement.class);
            node60.setOutputMetaclass(INote.class);
            node60.setParameter("noteName", "description");
            node60.setParameter("sort", false);
            node60.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node60.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node60, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceDataObjectDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_2_1_3", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Data Object Description Text"
    private void produceDataObjectDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Cell at columnIndex 2 with $Content for one data object description note.
        try {
            NodeInstance node61 = new NodeInstance();
            node61.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node61.setContext(activationContext);
            node61.setParameter("insertionEnabled", true);
            node61.setParameter("alignment", "LEFT");
            node61.setParameter("text", "$Content");
            node61.setParameter("paragraphStyle", "Normal");
            node61.setParameter("characterStyle", "Policepardfaut");
            node61.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) node61.getNodeType().getNodeBehavior();
            behavior.beginProduction(node61, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node61, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_2_1_3_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Messages Table"
    private void produceMessagesTable(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Table captioned Messages with nbLines 2. The rows beneath it use cells at columnIndex 0
        // for the name and 1 for the description.
        try {
            NodeInstance node62 = new NodeInstance();
            node62.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node62.setContext(activationContext);
            node62.setParameter("headerTitle39", "");
            node62.setParameter("headerTitle38", "");
            node62.setParameter("headerTitle36", "");
            node62.setParameter("headerTitle37", "");
            node62.setParameter("headerTitle34", "");
            node62.setParameter("headerTitle35", "");
            node62.setParameter("headerTitle32", "");
            node62.setParameter("tableWithHeader", true);
            node62.setParameter("headerTitle33", "");
            node62.setParameter("headerTitle30", "");
            node62.setParameter("headerTitle31", "");
            node62.setParameter("headerAlignment", "CENTER");
            node62.setParameter("tableStyle", "ListeclaireAccent1");
            node62.setParameter("headerTitle28", "");
            node62.setParameter("headerTitle27", "");
            node62.setParameter("headerTitle29", "");
            node62.setParameter("headerTitle23", "");
            node62.setParameter("headerTitle24", "");
            node62.setParameter("headerTitle25", "");
            node62.setParameter("headerTitle26", "");
            node62.setParameter("headerTitle20", "");
            node62.setParameter("horizontal", true);
            node62.setParameter("headerTitle21", "");
            node62.setParameter("headerTitle22", "");
            node62.setParameter("headerTitle19", "");
            node62.setParameter("headerTitle18", "");
            node62.setParameter("headerTitle17", "");
            node62.setParameter("headerTitle16", "");
            node62.setParameter("headerTitle10", "");
            node62.setParameter("headerTitle11", "");
            node62.setParameter("headerTitle14", "");
            node62.setParameter("headerTitle15", "");
            node62.setParameter("headerTitle0", "Message");
            node62.setParameter("headerTitle12", "");
            node62.setParameter("headerTitle1", "Description");
            node62.setParameter("headerTitle13", "");
            node62.setParameter("headerTitle2", "Description");
            node62.setParameter("headerTitle3", "");
            node62.setParameter("headerTitle4", "");
            node62.setParameter("headerTitle5", "");
            node62.setParameter("headerTitle6", "");
            node62.setParameter("headerTitle7", "");
            node62.setParameter("headerTitle8", "");
            node62.setParameter("headerTitle9", "");
            node62.setParameter("headerTitle49", "");
            node62.setParameter("nbLines", 2);
            node62.setParameter("caption", "Messages");
            node62.setParameter("headerTitle40", "");
            node62.setParameter("tableAlignment", "BOTH");
            node62.setParameter("headerTitle42", "");
            node62.setParameter("headerTitle41", "");
            node62.setParameter("headerTitle44", "");
            node62.setParameter("headerTitle43", "");
            node62.setParameter("headerTitle46", "");
            node62.setParameter("headerTitle45", "");
            node62.setParameter("headerTitle48", "");
            node62.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) node62.getNodeType().getNodeBehavior();
            behavior.beginProduction(node62, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "Message Owners"
            produceMessageOwners(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node62, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_3", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Message Owners"
    private void produceMessageOwners(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartNavigation from the process along the relation named Owner to IBpmnBehavior. No
        // rows are produced at this level: each owner found is pushed and handed to
        // produceMessageRows, which searches that owner for messages. All messages of all owners
        // therefore go into the one table.
        try {
            NodeInstance node63 = new NodeInstance();
            node63.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node63.setContext(activationContext);
            node63.setInputMetaclass(IBpmnProcess.class);
            node63.setOutputMetaclass(IBpmnBehavior.class);
            node63.setParameter("sort", false);
            node63.setParameter("outputStereotype", "None");
            node63.setParameter("relation", "Owner");
            node63.setParameter("sequenceMode", true);
            node63.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node63.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node63, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                // While a message row is produced, the context stack holds the owner's entry and,
                // above it, the message's entry, two pushes deeper than the table.
                produceMessageRows(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_3_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Message Rows"
    private void produceMessageRows(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartFinder from one IBpmnBehavior owner to IBpmnMessage. Per message it produces a name
        // cell at column 0 and description cells at column 1. Example: owner B1 with messages M1
        // and M2, and owner B2 with M3, give rows M1, M2, M3, with indices (0 of 2), (1 of 2),
        // then (0 of 1), since the index restarts for each owner.
        try {
            NodeInstance node64 = new NodeInstance();
            node64.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node64.setContext(activationContext);
            node64.setInputMetaclass(IBpmnBehavior.class);
            node64.setOutputMetaclass(IBpmnMessage.class);
            node64.setParameter("sort", false);
            node64.setParameter("outputStereotype", "None");
            node64.setParameter("sequenceMode", true);
            node64.setParameter("parentFilterStereotype", "None");
            node64.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node64.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node64, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                produceMessageName(iterationContext1, i, naviElements.size(), currentContext);
                produceMessageDescription(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_3_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Message Name"
    private void produceMessageName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Message name cell at column 0 with $Name.
        try {
            NodeInstance node65 = new NodeInstance();
            node65.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node65.setContext(activationContext);
            node65.setParameter("insertionEnabled", true);
            node65.setParameter("alignment", "LEFT");
            node65.setParameter("text", "$Name");
            node65.setParameter("paragraphStyle", "Normal");
            node65.setParameter("characterStyle", "Policepardfaut");
            node65.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node65.getNodeType().getNodeBehavior();
            behavior.beginProduction(node65, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node65, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_3_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Message Description"
    private void produceMessageDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Description-note lookup for the message. Each note found becomes a column 1 cell.
        try {
            NodeInstance node66 = new NodeInstance();
            node66.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node66.setContext(activationContext);
            node66.setInputMetaclass(IModelElement.class);
            node66.setOutputMetaclass(INote.class);
            node66.setParameter("noteName", "description");
            node66.setParameter("sort", false);
            node66.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node66.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node66, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceMessageDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_6_3_1_1_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "Message Description Text"
    private void produceMessageDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Cell at columnIndex 1 with $Content for one message description note.
        try {
            NodeInstance node67 = new NodeInstance();
            node67.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node67.setContext(activationContext);
            node67.setParameter("insertionEnabled", true);
            node67.setParameter("alignment", "LEFT");
            node67.setParameter("text", "$Content");
            node67.setParameter("paragraphStyle", "Normal");
            node67.setParameter("characterStyle", "Policepardfaut");
            node67.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node67.getNodeType().getNodeBehavior();
            behavior.beginProduction(node67, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node67, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_6_3_1_1_2_1 reads: data section 2_1_6, message table _3, owners _1, rows
            // _1, description _2, text _1.
            throw new TemplateNodeException("2_1_6_3_1_1_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Section"
    private void produceSubProcessSection(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Section headed Sub Process in style Titre n, the last child of the process section. It
        // holds an intro paragraph, then one block per sub-process.
        try {
            NodeInstance node68 = new NodeInstance();
            node68.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node68.setContext(activationContext);
            node68.setParameter("startOnNewPage", false);
            node68.setParameter("text", "Sub Process");
            node68.setParameter("removeEmptySection", true);
            node68.setParameter("sectionStyle", "Titre n");
            node68.setParameter("numbering", true);
            node68.setParameter("showIcon", false);
            node68.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) node68.getNodeType().getNodeBehavior();
            behavior.beginProduction(node68, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "SubProcess Paragraph"
            produceSubProcessParagraph(currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "SubProcess"
            produceSubProcess(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node68, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_7: seventh and last child of the process section.
            throw new TemplateNodeException("2_1_7", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Paragraph"
    private void produceSubProcessParagraph(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Empty-text container paragraph with removeEmptyParagraph true. Its content is the
        // sub-process list node, produced once per sub-process found.
        try {
            NodeInstance node69 = new NodeInstance();
            node69.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node69.setContext(activationContext);
            node69.setParameter("text", "");
            node69.setParameter("paragraphStyle", "Texte");
            node69.setParameter("characterStyle", "Policepardfaut");
            node69.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node69.getNodeType().getNodeBehavior();
            behavior.beginProduction(node69, currentElement, indexInNavi, countNavi, currentContext);
            // Start of node "SubProcesses"
            produceSubProcesses(currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node69, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcesses"
    private void produceSubProcesses(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartFinder from the process to IBpmnSubProcess with sorting off and every stereotype
        // None. produceSubProcess repeats this search for the detailed blocks.
        try {
            NodeInstance node70 = new NodeInstance();
            node70.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node70.setContext(activationContext);
            node70.setInputMetaclass(IBpmnProcess.class);
            node70.setOutputMetaclass(IBpmnSubProcess.class);
            node70.setParameter("sort", false);
            node70.setParameter("outputStereotype", "None");
            node70.setParameter("sequenceMode", true);
            node70.setParameter("parentFilterStereotype", "None");
            node70.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node70.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node70, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceSubProcessesList(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcesses List"
    private void produceSubProcessesList(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Comma-separated list node carrying the intro sentence about the structured nodes in the
        // workflow as its startSeparator. It is called once per sub-process with its index and
        // count.
        try {
            NodeInstance node71 = new NodeInstance();
            node71.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node71.setContext(activationContext);
            node71.setParameter("text", "");
            node71.setParameter("startSeparator", "Cette section détaille les noeuds structurés intervenant dans le workflow.");
            node71.setParameter("characterStyle", "Policepardfaut");
            node71.setParameter("separator", "");
            node71.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) node71.getNodeType().getNodeBehavior();
            behavior.beginProduction(node71, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node71, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_1_1_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess"
    private void produceSubProcess(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Runs the sub-process finder again. Per sub-process it produces three children in order:
        // a name paragraph, its description paragraphs, and its diagrams with their notes.
        try {
            NodeInstance node72 = new NodeInstance();
            node72.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node72.setContext(activationContext);
            node72.setInputMetaclass(IBpmnProcess.class);
            node72.setOutputMetaclass(IBpmnSubProcess.class);
            node72.setParameter("sort", false);
            node72.setParameter("outputStereotype", "None");
            node72.setParameter("sequenceMode", true);
            node72.setParameter("parentFilterStereotype", "None");
            node72.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node72.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node72, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                IElement iterationContext1 = naviElements.get(i);
                // The three children share one pushed context for the sub-process. The diagram
                // children push their own contexts on top of it.
                produceSubProcessName(iterationContext1, i, naviElements.size(), currentContext);
                produceSubProcessDescription(iterationContext1, i, naviElements.size(), currentContext);
                produceSubProcessDiagrams(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Name"
    private void produceSubProcessName(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Name paragraph in style Soustitre with $Name. removeEmptyParagraph is false.
        try {
            NodeInstance node73 = new NodeInstance();
            node73.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node73.setContext(activationContext);
            node73.setParameter("text", "$Name");
            node73.setParameter("paragraphStyle", "Soustitre");
            node73.setParameter("characterStyle", "None");
            node73.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node73.getNodeType().getNodeBehavior();
            behavior.beginProduction(node73, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node73, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Description"
    private void produceSubProcessDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Note navigation from the sub-process, with input metaclass IBpmnSubProcess, to its notes
        // named description. Each note becomes a paragraph after the sub-process name.
        try {
            NodeInstance node74 = new NodeInstance();
            node74.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node74.setContext(activationContext);
            node74.setInputMetaclass(IBpmnSubProcess.class);
            node74.setOutputMetaclass(INote.class);
            node74.setParameter("noteName", "description");
            node74.setParameter("sort", false);
            node74.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node74.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node74, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceSubProcessDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_2_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Description Text"
    private void produceSubProcessDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Paragraph with $Content in style Normal and character style None, whereas the process
        // and workflow note paragraphs use style Texte.
        try {
            NodeInstance node75 = new NodeInstance();
            node75.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node75.setContext(activationContext);
            node75.setParameter("text", "$Content");
            node75.setParameter("paragraphStyle", "Normal");
            node75.setParameter("characterStyle", "None");
            node75.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node75.getNodeType().getNodeBehavior();
            behavior.beginProduction(node75, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node75, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_2_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Diagrams"
    private void produceSubProcessDiagrams(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // SmartFinder from the sub-process to IBpmnSubProcessDiagram with sorting off and every
        // stereotype None. Each diagram found is pushed and produced with its notes.
        try {
            NodeInstance node76 = new NodeInstance();
            node76.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node76.setContext(activationContext);
            node76.setInputMetaclass(IBpmnSubProcess.class);
            node76.setOutputMetaclass(IBpmnSubProcessDiagram.class);
            node76.setParameter("sort", false);
            node76.setParameter("outputStereotype", "None");
            node76.setParameter("sequenceMode", true);
            node76.setParameter("parentFilterStereotype", "None");
            node76.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node76.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node76, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                // Here the diagram node comes before its notes, the reverse of the process
                // workflow, where notes precede each diagram. Example: diagrams S0 and S1 give
                // diagram(S0), notes(S0), diagram(S1), notes(S1).
                IElement iterationContext1 = naviElements.get(i);
                produceSubProcessDiagram(iterationContext1, i, naviElements.size(), currentContext);
                produceSubProcessDiagramDescription(iterationContext1, i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_2_3", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Diagram"
    private void produceSubProcessDiagram(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Diagram node in paragraph style Normal with caption $Name, with no leading colon as the
        // workflow diagrams have. hasProduced is set to false on each fresh instance.
        try {
            NodeInstance node77 = new NodeInstance();
            node77.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node77.setContext(activationContext);
            node77.setParameter("paragraphStyle", "Normal");
            node77.setParameter("hasProduced", false);
            node77.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node77.getNodeType().getNodeBehavior();
            behavior.beginProduction(node77, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node77, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_2_3_1", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Diagram Description"
    private void produceSubProcessDiagramDescription(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Note navigation from the sub-process diagram, with input metaclass
        // IBpmnSubProcessDiagram, to its notes named description. Each note becomes a paragraph
        // after that diagram.
        try {
            NodeInstance node78 = new NodeInstance();
            node78.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node78.setContext(activationContext);
            node78.setInputMetaclass(IBpmnSubProcessDiagram.class);
            node78.setOutputMetaclass(INote.class);
            node78.setParameter("noteName", "description");
            node78.setParameter("sort", false);
            node78.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node78.getNodeType().getNodeBehavior();
            AbstractList<IElement> naviElements = behavior.navigate(node78, currentElement, indexInNavi, countNavi, currentContext);
            filterNodoc(naviElements);
            for (int i = 0; i < naviElements.size(); i++) {
                currentContext.addContext(new IterationContext(naviElements.get(i)));
                produceSubProcessDiagramDescriptionText(naviElements.get(i), i, naviElements.size(), currentContext);
                currentContext.removeContext();
            }
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("2_1_7_2_3_2", "BPMN", exception.getLocalizedMessage());
        }
    }

    // Production "SubProcess Diagram Description Text"
    private void produceSubProcessDiagramDescriptionText(IElement currentElement, int indexInNavi, int countNavi, IterationContext currentContext) throws TemplateNodeException {
        // Paragraph in style Normal with $Content, the deepest node under a sub-process. It has no
        // children, so begin is followed directly by end.
        try {
            NodeInstance node79 = new NodeInstance();
            node79.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node79.setContext(activationContext);
            node79.setParameter("text", "$Content");
            node79.setParameter("paragraphStyle", "Normal");
            node79.setParameter("characterStyle", "None");
            node79.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node79.getNodeType().getNodeBehavior();
            behavior.beginProduction(node79, currentElement, indexInNavi, countNavi, currentContext);
            if (behavior.endProduction(node79, currentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateException) {
            throw templateException;
        } catch (Exception exception) {
            logger.debug(exception);
            // Code 2_1_7_2_3_2_1 reads: sub-process section 2_1_7, sub-process loop _2, diagrams
            // _3, diagram notes _2, text _1.
            throw new TemplateNodeException("2_1_7_2_3_2_1", "BPMN", exception.getLocalizedMessage());
        }
    }
}
