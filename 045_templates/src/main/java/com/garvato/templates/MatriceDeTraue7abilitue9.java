/*
 * Generates a traceability-matrix document. On activation it drives each selected model element
 * through a fixed tree of node instances, each configured by string-keyed parameters and run
 * through its behavior's beginProduction/endProduction or navigate calls. The private produce
 * methods mirror that tree: section nodes wrap table nodes, and table nodes wrap finder
 * navigations. Each element found gets a name cell plus a dependency navigation that fills
 * link-type and target cells, and most cells end with a stereotype list. All methods share the
 * activationContext field and one IterationContext per selected element, onto which loops push and
 * pop one context per visited element. The constructor registers node types and creates parameters
 * before activate can run, and every failure surfaces as a TemplateNodeException tagged with the
 * id of the node where it arose.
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
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Implements ITemplate: the engine reads parameters, name and description through the getters and
 * runs generation through activate. The activationContext field is only assigned in the
 * constructor, so repeated activate calls on one instance use the same context object. That object
 * keeps its parameters and whatever production count it holds between calls, while format, mode,
 * content and revisions are set again on each call.
 */
public class MatriceDeTraue7abilitue9 implements ITemplate {

    /**
     * Handed to every node instance built in this class through setContext. It is the single
     * holder of the template parameters, target format, generation mode, previous document
     * content, revisions and production count, so every node in one activation sees the same
     * values.
     */
    private ActivationContext activationContext;

    /**
     * Log4j logger obtained from the DocumentPublisherLogger singleton. It records the start and
     * completion of activate at info level, and every catch block that wraps a non-template
     * exception logs the cause at debug level through it, so it must be set before activate runs.
     */
    private Logger logger;

    /**
     * Load all the Node types associated to this template.
     */
    private void loadAllNodes() {
    // Each of the eleven node types is wrapped in its own NodeInstance and registered with the
    // NodeManager singleton, which is shared by the whole process. Because the constructor calls
    // this method, every new template instance registers the full list again. The eight types
    // whose class names appear in setNodeTypeClass calls further down are all in this list: Root,
    // Section, Table, TableCell, SmartFinder, SmartNavigation, Filter and CommaSeparatedList.
    NodeManager nodeManager = NodeManager.getInstance();
    // The list is an ArrayList typed as AbstractList, the list type this API uses for parameters,
    // selections and navigation results alike. Types are registered in the order they are added.
    AbstractList<INodeType> nodes = new ArrayList<INodeType>();
    nodes.add(new RootType());
    nodes.add(new TableCellType());
    nodes.add(new SmartFinderType());
    nodes.add(new CommaSeparatedListType());
    nodes.add(new SectionType());
    nodes.add(new TableType());
    nodes.add(new NodeCallType());
    nodes.add(new DummyNodeType());
    nodes.add(new ProcedureType());
    nodes.add(new FilterType());
    nodes.add(new SmartNavigationType());
    // Registration builds each NodeInstance directly from the type object. The produce methods
    // work the other way round: they create empty instances and name their type by a class-name
    // string.
    for (INodeType nodeType : nodes) {
        nodeManager.registerNode(new NodeInstance(nodeType));
    }
    }

    /**
     * Filter elements with nodoc stereotype. 
     * @param elements the list to filter in place
     */
    protected void filterNodoc(AbstractList<IElement> elements) {
        // The loop iterates over a copy, so removing from elements during the loop cannot trigger
        // the ConcurrentModificationException that removing from an ArrayList inside its own
        // for-each would raise. Only IModelElement entries can be dropped; any other IElement
        // always stays. remove(Object) takes out the first equal entry, and a duplicate appears
        // twice in the copy, so both occurrences go: for [A, B, A] with A stereotyped nodoc, the
        // list ends as [B]. The list passed in must support remove, otherwise an
        // UnsupportedOperationException reaches the caller's catch block.
        for (IElement element : new ArrayList<IElement>(elements)) {
        if (element instanceof IModelElement) {
            // The stereotype is matched by the literal name nodoc. Every navigation result in this
            // class passes through this method before its size is taken, so an element carrying
            // that stereotype never gets a row, cell or list entry, and it does not count toward
            // the index and size seen by its siblings.
            if (((IModelElement)element).isStereotyped("nodoc")) {
            elements.remove(element);
            }
        }
        }
    }

    /*
     * Template creation method. The activation context is created along with the associated parameters for the template.
     */
    public MatriceDeTraue7abilitue9() {
        
        // Order in the constructor: node types are registered first, then the logger and a new
        // ActivationContext are created, then ten parameters are added with their defaults.
        // activate relies on both fields being non-null.
        super();
        
        
        // Instantiates the Node types.
        loadAllNodes();

        
        // The logger must exist before activate, because activate logs before doing anything else
        // and every catch block logs through it.
        logger = DocumentPublisherLogger.getInstance();
        // Each template instance gets its own ActivationContext. Every TemplateParameter below is
        // built from a name, a description and a default value, and the name is the key that
        // getParameter later matches.
        activationContext = new ActivationContext();
        TemplateParameter documentTitle = new TemplateParameter("Title", "Document title", "Document");
        activationContext.addParameter(documentTitle);

        TemplateParameter documentSubject = new TemplateParameter("Subject", "Document subject", "Subject");
        activationContext.addParameter(documentSubject);

        TemplateParameter documentCategory = new TemplateParameter("Category", "Document category", "Category");
        activationContext.addParameter(documentCategory);

        // Status, Author, Version and Company start with fixed default texts. Version is the
        // string 1.0 rather than a number, and these defaults apply until a caller changes the
        // parameters through the context.
        TemplateParameter documentStatus = new TemplateParameter("Status", "Document status", "Draft");
        activationContext.addParameter(documentStatus);

        TemplateParameter documentAuthor = new TemplateParameter("Author", "Document author", "DocumentPublisher");
        activationContext.addParameter(documentAuthor);

        TemplateParameter documentVersion = new TemplateParameter("Version", "Document version", "1.0");
        activationContext.addParameter(documentVersion);

        TemplateParameter documentCompany = new TemplateParameter("Company", "Document company", "ExampleCompany");
        activationContext.addParameter(documentCompany);

        TemplateParameter documentAddress = new TemplateParameter("Address", "Document address", "");
        activationContext.addParameter(documentAddress);

        TemplateParameter documentCopyright = new TemplateParameter("Copyright", "Document copyright", "");
        activationContext.addParameter(documentCopyright);

        // The name TOC Depth contains a space, and its default is the text 3. This class never
        // converts it, so any reader of this value must parse it and must use the name exactly as
        // written.
        TemplateParameter tableOfContentsMaxDepth = new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3");
        activationContext.addParameter(tableOfContentsMaxDepth);

        
    }

    /**
     * Returns the template parameter with the given name.
     * 
     * @param parameterName
     *            the name of the requested parameter
     * 
     * @return the parameter held by the activation context
     * 
     */
    public TemplateParameter getParameter(String parameterName) {
        // The lookup is done in the activation context by exact name, so the name must be spelled
        // as in the constructor, for example TOC Depth with its space. What comes back for an
        // unknown name depends on ActivationContext.
        return activationContext.getParameter(parameterName);
    }

    /**
     * Returns the list of this template's parameters.
     * 
     * @return the list of parameters
     * 
     */
    public AbstractList<TemplateParameter> getParameters() {
        // This method makes no copy; the caller receives whatever list the activation context
        // returns, holding the ten parameters added in the constructor.
        return activationContext.getParameters();
    }

    /**
     * Returns the description of the template
     * 
     * @return the template description
     * 
     */
    public String getTemplateDescription() {
        // The text is built by concatenation, and its lines are separated by a bare carriage
        // return. The root node's description parameter in activate carries the same three
        // sentences joined by carriage return plus line feed, so any change to the wording has to
        // be made in both places to keep them alike.
        String templateDescription = ""; 
        templateDescription += "Objectif: Analyse des liens de traçabilité entre les éléments de modèle et ceux de scope.\r";
templateDescription += "Applicable sur: Packages, dossiers d'objectifs, dossiers de règles métier, dossiers d'exigences.\r";
templateDescription += "Quand: Etapes de conception, développement, maintenance et implémentation.";
        return templateDescription;
    }
    
    /**
     * Returns the name of this template
     * @return the template name.
     */
    public String getTemplateName() {
        // The name contains a non-ASCII ç, as do both log messages and the template name passed to
        // every TemplateNodeException. The source file must be compiled with an encoding that
        // keeps this character intact.
        return "MatriceDeTraçabilité";
    }
    
    /** 
     * Entry point to the template's activation.
     * 
     * @param baseFile: basefile name.
     * @param targetFile: target file name.
     * @param initialSelection: the elements corresponding to the template targets.
     * @param mode: indicates if the template is requested in pure cumulative or incremental production modes, or as a result of a selection.
     * @param format: The target format requested.
     * @param startingTitleLevel: title level given to each selected element.
     * @param documentContent: the previous content of the document.
     * @param documentRevisions: the previous revisions of the document.
     */
    public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> initialSelection, GenerationMode mode, Target format, int startingTitleLevel, AbstractList<DocumentContent> documentContent, AbstractList<Revision> documentRevisions) throws TemplateNodeException, FormatNotImplementedException {
            
    // The start time comes from Calendar.getInstance().getTime(), which gives the current instant,
    // and the Date's text form uses the default time zone. The matching completion message is
    // logged only when no exception leaves the try block.
    logger.info("MatriceDeTraçabilité activated at " + Calendar.getInstance().getTime());
    
    // Any failure while processing this template is reported as a TemplateNodeException.
    try {
    
        // The activation context receives this call's format, mode, previous content and revisions
        // before any node instance is created. Every node that is handed the context afterwards
        // therefore sees the values of the current call, not those of an earlier activation.
        activationContext.setTargetFormat(format);
        activationContext.setMode(mode);
        activationContext.setDocumentContent(documentContent);
        activationContext.setRevisions(documentRevisions);

        /* Go to Document generation. */

        /*
         * Creation of the Node Instances.
         */
            NodeInstance nodeInstance1 = new NodeInstance();
                    
        // The root instance starts empty and gets its type through a fully qualified class-name
        // string. Its behavior is later cast to RootBehavior, so this string and that cast must
        // name matching types; a mismatch raises a ClassCastException, which is wrapped as error
        // 1.
        nodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");

                    
            // The root node shares the same ActivationContext as every section, table, navigation
            // and cell node built further down.
            nodeInstance1.setContext(activationContext);
        
        // This block holds fixed values stored with the template: release notes, creation and
        // modification dates, a description, a long opaque template-parameter text and a version.
        // It also sets empty baseFile and targetFile entries, which the calls after the block set
        // again from the method arguments.
        nodeInstance1.setParameter("releaseNotes","");
        nodeInstance1.setParameter("creationDate","Fri Sep 05 16:43:25 CEST 2008");
        nodeInstance1.setParameter("description","Objectif: Analyse des liens de traçabilité entre les éléments de modèle et ceux de scope.\r\nApplicable sur: Packages, dossiers d'objectifs, dossiers de règles métier, dossiers d'exigences.\r\nQuand: Etapes de conception, développement, maintenance et implémentation.");
        // This value is a literal that is handed to the root node unchanged. It is not built from
        // the TemplateParameter objects created in the constructor, so editing those parameters
        // does not alter this text.
        nodeInstance1.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
        nodeInstance1.setParameter("modificationDate","Tue Mar 27 11:21:21 CEST 2012");
        nodeInstance1.setParameter("baseFile","");
        nodeInstance1.setParameter("targetFile","");
        nodeInstance1.setParameter("version","");
        /*
         * Invocation of node processing.
         */
        
        nodeInstance1.setParameter("targetFile", targetFile);
        // targetFile and baseFile are set a second time, now with the caller's arguments, after
        // the stored empty values. These are the last values the root node receives for both keys
        // before production starts.
        nodeInstance1.setParameter("baseFile", baseFile);
        /*
         *  Production Units.
         */
         int pUListSize = initialSelection.size();
            
            // pUListSize is read once, and every selected element receives it as the total: with
            // three selected elements, the calls see indices 0, 1 and 2 with size 3. The root
            // behavior is fetched once and used for every element and for the final endProduction
            // call, and the cast assumes the RootType named above.
            RootBehavior rootNodeBehavior = (RootBehavior) nodeInstance1.getNodeType().getNodeBehavior();
    
            // Origin context
            for (int i = 0; i < pUListSize; i++) {
                // Each selected element gets its own IterationContext rooted at that element.
                // Nested loops push onto and pop from this object, so nothing carries over from
                // one selected element to the next. The element itself is also passed directly to
                // the root and to produceElement.
                IterationContext iterationContext = new IterationContext(initialSelection.get(i));
                IModelElement selectedElement = initialSelection.get(i);
                // titleLevel is stored as the int startingTitleLevel on each element's context.
                // This class never changes it, so every selected element starts from the same
                // level.
                iterationContext.setParameter("titleLevel", startingTitleLevel);
                /* Get the begin production tag associated with the templatenode. */
                rootNodeBehavior.beginProduction(nodeInstance1,selectedElement, i , pUListSize, iterationContext);
    
                    // For each index, root beginProduction runs first and produceElement second,
                    // so the root has begun for an element before that element's four sections are
                    // produced. There is no per-element root endProduction call.
                    produceElement(selectedElement, i, pUListSize, iterationContext);
            
            }
    
            // This call runs once, after the loop, even when initialSelection is empty and the
            // loop body never ran. It receives a null iteration context, since no element is
            // current at that point, and a true result adds one to the production count.
            if (rootNodeBehavior.endProduction(nodeInstance1, null)){
            activationContext.incrementProductionCount();
            }

    } catch (TemplateNodeException e) {
        // A TemplateNodeException from the produce methods already carries the id of the failing
        // node, so it is rethrown untouched. Only other exceptions raised directly in this method
        // are replaced by one with the root id 1.
        throw e;
    } catch (Exception e) {
        // The cause is logged at debug level and then replaced by a TemplateNodeException built
        // from three strings: id 1, the template name and the cause's localized message. The cause
        // object itself is not passed on, so its stack trace survives only in the debug log.
        logger.debug(e);
        throw new TemplateNodeException("1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    
    logger.info("MatriceDeTraçabilité completed at" + Calendar.getInstance().getTime());
    // activate has no path that returns false. Reaching this line means every step finished
    // without an exception, and any failure leaves the method as a TemplateNodeException instead.
    return true;
    }

    /**
     * Produces the four sections for one element in a fixed order: package, requirement container,
     * goal container, business rule container. All four are attempted for every selected element
     * whatever its kind; which of them yield rows depends on how each section's finder node is
     * configured, and every section sets removeEmptySection. An exception in an earlier section
     * stops the later ones, because it leaves this method at once.
     */
    private void produceElement(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            producePackageSection(contextElement, contextIndex, contextSize, iterationContext);
            produceRequirementSection(contextElement, contextIndex, contextSize, iterationContext);
            produceGoalSection(contextElement, contextIndex, contextSize, iterationContext);
            produceBusinessRuleSection(contextElement, contextIndex, contextSize, iterationContext);
        
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Ids follow positions in the node tree: 1 is the root, 1_1 to 1_4 are the four
            // sections, and each further _n goes one level deeper, as in 1_2_1_1_1_2 for the
            // impacted-dependency navigation under requirements without stereotype. A wrapped
            // exception raised in this method itself also reports 1.
            throw new TemplateNodeException("1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * This is the section pattern shared by all four sections. The method builds the instance,
     * sets its type by name, shares the context and sets the parameters. It then begins production
     * on the context element, produces the nested table, ends production and counts the node only
     * if endProduction returns true. The table is produced between the section's begin and end
     * calls.
     */
    private void producePackageSection(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance2 = new NodeInstance();
                    
        nodeInstance2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");

                    
            nodeInstance2.setContext(activationContext);
        
        nodeInstance2.setParameter("startOnNewPage",false);
        // The text is handed to the section node as written, including the $Name token and the
        // escaped quotes. This class performs no substitution of its own.
        nodeInstance2.setParameter("text","Package \"$Name\": Matrice de tracabilité");
        nodeInstance2.setParameter("removeEmptySection",true);
        // Only the package section uses the style Titre1; the requirement, goal and business rule
        // sections all use Titre n. Style names are plain strings, and nothing in this class
        // checks them.
        nodeInstance2.setParameter("sectionStyle","Titre1");
        nodeInstance2.setParameter("numbering",true);
        nodeInstance2.setParameter("showIcon",false);
        nodeInstance2.setParameter("alternativeText","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance2.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance2,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            producePackageTable(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance2, iterationContext)){
                // The production count grows only for nodes whose endProduction reports true. A
                // section, table or cell node that returns false is produced but not counted.
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Exceptions raised in this section but outside its table report 1_1. Failures inside
            // the table and its rows have already been wrapped with their own, deeper id.
            throw new TemplateNodeException("1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Table nodes of this template come in four copies. They differ only in headerTitle0 and
     * headerTitle2 (here Source and Destination) and in their nested row producer, so a layout
     * change such as style or alignment has to be repeated in all four to keep the tables alike.
     */
    private void producePackageTable(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance3 = new NodeInstance();
                    
        nodeInstance3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

                    
            nodeInstance3.setContext(activationContext);
        
        // The table node takes fifty header title slots, headerTitle0 to headerTitle49, set here
        // in no particular order. Only slots 0, 1 and 2 carry text; every other slot is set to
        // empty.
        nodeInstance3.setParameter("headerTitle39","");
        nodeInstance3.setParameter("headerTitle38","");
        nodeInstance3.setParameter("headerTitle36","");
        nodeInstance3.setParameter("headerTitle37","");
        nodeInstance3.setParameter("headerTitle34","");
        nodeInstance3.setParameter("headerTitle35","");
        nodeInstance3.setParameter("headerTitle32","");
        nodeInstance3.setParameter("tableWithHeader",true);
        nodeInstance3.setParameter("headerTitle33","");
        nodeInstance3.setParameter("headerTitle30","");
        nodeInstance3.setParameter("headerTitle31","");
        nodeInstance3.setParameter("headerAlignment","CENTER");
        nodeInstance3.setParameter("tableStyle","Tramemoyenne1Accent1");
        nodeInstance3.setParameter("headerTitle28","");
        nodeInstance3.setParameter("headerTitle27","");
        nodeInstance3.setParameter("headerTitle29","");
        nodeInstance3.setParameter("headerTitle23","");
        nodeInstance3.setParameter("headerTitle24","");
        nodeInstance3.setParameter("headerTitle25","");
        nodeInstance3.setParameter("headerTitle26","");
        nodeInstance3.setParameter("headerTitle20","");
        nodeInstance3.setParameter("horizontal",true);
        nodeInstance3.setParameter("headerTitle21","");
        nodeInstance3.setParameter("headerTitle22","");
        nodeInstance3.setParameter("headerTitle19","");
        nodeInstance3.setParameter("headerTitle18","");
        nodeInstance3.setParameter("headerTitle17","");
        nodeInstance3.setParameter("headerTitle16","");
        nodeInstance3.setParameter("headerTitle10","");
        nodeInstance3.setParameter("headerTitle11","");
        nodeInstance3.setParameter("headerTitle14","");
        nodeInstance3.setParameter("headerTitle15","");
        // The three filled header titles line up with the cells produced further down: columnIndex
        // 0 holds the source element, 1 the link type and 2 the destination.
        nodeInstance3.setParameter("headerTitle0","Source");
        nodeInstance3.setParameter("headerTitle12","");
        nodeInstance3.setParameter("headerTitle1","Type de lien");
        nodeInstance3.setParameter("headerTitle13","");
        nodeInstance3.setParameter("headerTitle2","Destination");
        nodeInstance3.setParameter("headerTitle3","");
        nodeInstance3.setParameter("headerTitle4","");
        nodeInstance3.setParameter("headerTitle5","");
        nodeInstance3.setParameter("headerTitle6","");
        nodeInstance3.setParameter("headerTitle7","");
        nodeInstance3.setParameter("headerTitle8","");
        nodeInstance3.setParameter("headerTitle9","");
        nodeInstance3.setParameter("headerTitle49","");
        // nbLines is 3, which matches the three filled header titles and the columnIndex values 0,
        // 1 and 2 used by the cells of this table.
        nodeInstance3.setParameter("nbLines",3);
        nodeInstance3.setParameter("caption","");
        nodeInstance3.setParameter("headerTitle40","");
        nodeInstance3.setParameter("tableAlignment","BOTH");
        nodeInstance3.setParameter("headerTitle42","");
        nodeInstance3.setParameter("headerTitle41","");
        nodeInstance3.setParameter("headerTitle44","");
        nodeInstance3.setParameter("headerTitle43","");
        nodeInstance3.setParameter("headerTitle46","");
        nodeInstance3.setParameter("headerTitle45","");
        nodeInstance3.setParameter("headerTitle48","");
        nodeInstance3.setParameter("headerTitle47","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance3.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance3,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            producePackageRows(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance3, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * This is the navigation pattern shared by every loop method. It configures a finder or
     * navigation node, calls navigate on the context element and drops nodoc elements from the
     * result. Then, for each remaining element, it pushes a new IterationContext, runs the child
     * producers with that element, its index and the filtered list size, and pops the context.
     */
    private void producePackageRows(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance4 = new NodeInstance();
                    
        nodeInstance4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

                    
            nodeInstance4.setContext(activationContext);
        
        // A SmartFinder node going from IPackage to INameSpace, with sort true and no stereotype
        // constraint on input, output or parent. The metaclass pair tells the node what kind of
        // element it starts from and what kind it returns.
        nodeInstance4.setInputMetaclass(IPackage.class);
        nodeInstance4.setOutputMetaclass(INameSpace.class);
        nodeInstance4.setParameter("sort",true);
        nodeInstance4.setParameter("outputStereotype","None");
        nodeInstance4.setParameter("sequenceMode",true);
        nodeInstance4.setParameter("parentFilterStereotype","None");
        nodeInstance4.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance4.getNodeType().getNodeBehavior();
        
        // The returned list is filtered in place, so navigate must hand back a modifiable list.
        // This list determines how many rows the package table gets.
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance4,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        // The size is taken after filtering, so the indices and sizes seen by the children
        // describe the filtered list. If navigation returns five namespaces and two carry nodoc,
        // the children receive indices 0, 1 and 2 with size 3.
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                // The new context is pushed before the children run and popped once both have
                // finished, so both producers see this namespace as the current element. Any call
                // added to this loop has to stay between the push and the pop to see the same
                // state.
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                // For each namespace the name cell comes first, then the link cells. With two
                // dependencies that each point to one element, the calls are one column 0 cell,
                // then a column 1 cell and a column 2 cell for the first dependency, then the same
                // pair for the second.
                producePackageRowName(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
                producePackageRowLinks(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 0 cell for a namespace, with text $Class $Name. The element's stereotype
     * list is produced between the cell's begin and end calls.
     */
    private void producePackageRowName(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance5 = new NodeInstance();
                    
        nodeInstance5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance5.setContext(activationContext);
        
        nodeInstance5.setParameter("insertionEnabled",true);
        nodeInstance5.setParameter("alignment","LEFT");
        nodeInstance5.setParameter("text","$Class $Name");
        nodeInstance5.setParameter("paragraphStyle","Normal");
        nodeInstance5.setParameter("characterStyle","None");
        // columnIndex tells the cell node which column it belongs to. Across all four tables,
        // source cells use 0, link-type cells use 1 and target cells use 2.
        nodeInstance5.setParameter("columnIndex",0);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance5.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance5,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance5, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the namespace along the DependsOnDependency relation to its IDependency
     * objects. With sort false, the dependencies are processed in the order navigate returns them,
     * and each one becomes the current element for its type cell and its target navigation.
     */
    private void producePackageRowLinks(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance6 = new NodeInstance();
                    
        nodeInstance6.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance6.setContext(activationContext);
        
        nodeInstance6.setInputMetaclass(INameSpace.class);
        nodeInstance6.setOutputMetaclass(IDependency.class);
        nodeInstance6.setParameter("sort",false);
        nodeInstance6.setParameter("outputStereotype","None");
        nodeInstance6.setParameter("relation","DependsOnDependency");
        nodeInstance6.setParameter("sequenceMode",true);
        nodeInstance6.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance6.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance6,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                // The link-type cell is produced before the target navigation, so for each
                // dependency the column 1 cell comes before its column 2 cells.
                producePackageLinkSource(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                
                producePackageLinkTargets(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1_1_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 1 cell for a dependency. Its text is $Class alone, without the $Name used
     * by the column 0 and column 2 cells, and it is followed by the dependency's stereotype list.
     */
    private void producePackageLinkSource(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance7 = new NodeInstance();
                    
        nodeInstance7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance7.setContext(activationContext);
        
        nodeInstance7.setParameter("insertionEnabled",true);
        nodeInstance7.setParameter("alignment","LEFT");
        nodeInstance7.setParameter("text","$Class");
        nodeInstance7.setParameter("paragraphStyle","Normal");
        nodeInstance7.setParameter("characterStyle","None");
        nodeInstance7.setParameter("columnIndex",1);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance7.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance7,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance7, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1_1_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Follows the DependsOn relation from the dependency to IModelElement results, unsorted. Each
     * result after nodoc removal gets one column 2 cell, so a dependency with two results produces
     * two target cells after its single type cell.
     */
    private void producePackageLinkTargets(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance8 = new NodeInstance();
                    
        nodeInstance8.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance8.setContext(activationContext);
        
        nodeInstance8.setInputMetaclass(IDependency.class);
        nodeInstance8.setOutputMetaclass(IModelElement.class);
        nodeInstance8.setParameter("sort",false);
        nodeInstance8.setParameter("outputStereotype","None");
        nodeInstance8.setParameter("relation","DependsOn");
        nodeInstance8.setParameter("sequenceMode",true);
        nodeInstance8.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance8.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance8,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                producePackageLinkTarget(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1_1_2_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 2 cell for one target, with text $Class $Name, followed by the target's
     * stereotype list. It is the deepest producer in the package branch, under id 1_1_1_1_2_2_1.
     */
    private void producePackageLinkTarget(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance9 = new NodeInstance();
                    
        nodeInstance9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance9.setContext(activationContext);
        
        nodeInstance9.setParameter("insertionEnabled",true);
        nodeInstance9.setParameter("alignment","LEFT");
        nodeInstance9.setParameter("text","$Class $Name");
        nodeInstance9.setParameter("paragraphStyle","Normal");
        nodeInstance9.setParameter("characterStyle","None");
        nodeInstance9.setParameter("columnIndex",2);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance9.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance9,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance9, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1_1_2_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Same shape as the package section, but with style Titre n and its own heading text. The
     * requirement table is produced between this section's begin and end calls.
     */
    private void produceRequirementSection(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance10 = new NodeInstance();
                    
        nodeInstance10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");

                    
            nodeInstance10.setContext(activationContext);
        
        nodeInstance10.setParameter("startOnNewPage",false);
        nodeInstance10.setParameter("text","Dossier d\'exigences \"$Name\": Matrice de tracabilité");
        nodeInstance10.setParameter("removeEmptySection",true);
        nodeInstance10.setParameter("sectionStyle","Titre n");
        nodeInstance10.setParameter("numbering",true);
        nodeInstance10.setParameter("showIcon",false);
        nodeInstance10.setParameter("alternativeText","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance10.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance10,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceRequirementTable(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance10, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Requirement table: it has the same settings as the package table, with Exigence and Impacte
     * as its first and third headers.
     */
    private void produceRequirementTable(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance11 = new NodeInstance();
                    
        nodeInstance11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

                    
            nodeInstance11.setContext(activationContext);
        
        nodeInstance11.setParameter("headerTitle39","");
        nodeInstance11.setParameter("headerTitle38","");
        nodeInstance11.setParameter("headerTitle36","");
        nodeInstance11.setParameter("headerTitle37","");
        nodeInstance11.setParameter("headerTitle34","");
        nodeInstance11.setParameter("headerTitle35","");
        nodeInstance11.setParameter("headerTitle32","");
        nodeInstance11.setParameter("tableWithHeader",true);
        nodeInstance11.setParameter("headerTitle33","");
        nodeInstance11.setParameter("headerTitle30","");
        nodeInstance11.setParameter("headerTitle31","");
        nodeInstance11.setParameter("headerAlignment","CENTER");
        nodeInstance11.setParameter("tableStyle","Tramemoyenne1Accent1");
        nodeInstance11.setParameter("headerTitle28","");
        nodeInstance11.setParameter("headerTitle27","");
        nodeInstance11.setParameter("headerTitle29","");
        nodeInstance11.setParameter("headerTitle23","");
        nodeInstance11.setParameter("headerTitle24","");
        nodeInstance11.setParameter("headerTitle25","");
        nodeInstance11.setParameter("headerTitle26","");
        nodeInstance11.setParameter("headerTitle20","");
        nodeInstance11.setParameter("horizontal",true);
        nodeInstance11.setParameter("headerTitle21","");
        nodeInstance11.setParameter("headerTitle22","");
        nodeInstance11.setParameter("headerTitle19","");
        nodeInstance11.setParameter("headerTitle18","");
        nodeInstance11.setParameter("headerTitle17","");
        nodeInstance11.setParameter("headerTitle16","");
        nodeInstance11.setParameter("headerTitle10","");
        nodeInstance11.setParameter("headerTitle11","");
        nodeInstance11.setParameter("headerTitle14","");
        nodeInstance11.setParameter("headerTitle15","");
        nodeInstance11.setParameter("headerTitle0","Exigence");
        nodeInstance11.setParameter("headerTitle12","");
        nodeInstance11.setParameter("headerTitle1","Type de lien");
        nodeInstance11.setParameter("headerTitle13","");
        nodeInstance11.setParameter("headerTitle2","Impacte");
        nodeInstance11.setParameter("headerTitle3","");
        nodeInstance11.setParameter("headerTitle4","");
        nodeInstance11.setParameter("headerTitle5","");
        nodeInstance11.setParameter("headerTitle6","");
        nodeInstance11.setParameter("headerTitle7","");
        nodeInstance11.setParameter("headerTitle8","");
        nodeInstance11.setParameter("headerTitle9","");
        nodeInstance11.setParameter("headerTitle49","");
        nodeInstance11.setParameter("nbLines",3);
        nodeInstance11.setParameter("caption","");
        nodeInstance11.setParameter("headerTitle40","");
        nodeInstance11.setParameter("tableAlignment","BOTH");
        nodeInstance11.setParameter("headerTitle42","");
        nodeInstance11.setParameter("headerTitle41","");
        nodeInstance11.setParameter("headerTitle44","");
        nodeInstance11.setParameter("headerTitle43","");
        nodeInstance11.setParameter("headerTitle46","");
        nodeInstance11.setParameter("headerTitle45","");
        nodeInstance11.setParameter("headerTitle48","");
        nodeInstance11.setParameter("headerTitle47","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance11.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance11,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceRequirementGroups(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance11, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * A SmartFinder node going from IRequirementContainer to IRequirement, sorted, with no
     * stereotype constraint on input, output or parent. For each requirement found, both filter
     * producers run in turn, each given that requirement as its context element.
     */
    private void produceRequirementGroups(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance12 = new NodeInstance();
                    
        nodeInstance12.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

                    
            nodeInstance12.setContext(activationContext);
        
        nodeInstance12.setInputMetaclass(IRequirementContainer.class);
        nodeInstance12.setOutputMetaclass(IRequirement.class);
        nodeInstance12.setParameter("sort",true);
        nodeInstance12.setParameter("outputStereotype","None");
        nodeInstance12.setParameter("sequenceMode",true);
        nodeInstance12.setParameter("parentFilterStereotype","None");
        nodeInstance12.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance12.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance12,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                // The two filters run one after the other on the same requirement. The first is
                // configured with inputStereotype No Stereotype and the second with requirement,
                // and both feed their results to the same name and link producers. Because the
                // filter loops push their own contexts, a requirement that passes a filter sits
                // twice on the context stack while its cells are produced.
                produceRequirementsWithoutStereotype(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                produceRequirementsWithRequirementStereotype(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * A Filter node from IRequirement to IRequirement, with an empty name filter, sort false and
     * inputStereotype No Stereotype. Its output, after nodoc removal, is looped like any
     * navigation result: a name cell, then the impacted links.
     */
    private void produceRequirementsWithoutStereotype(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance13 = new NodeInstance();
                    
        nodeInstance13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");

                    
            nodeInstance13.setContext(activationContext);
        
        nodeInstance13.setInputMetaclass(IRequirement.class);
        nodeInstance13.setOutputMetaclass(IRequirement.class);
        nodeInstance13.setParameter("sort",false);
        nodeInstance13.setParameter("nameFilter","");
        nodeInstance13.setParameter("sequenceMode",true);
        nodeInstance13.setParameter("parentFilterStereotype","None");
        nodeInstance13.setParameter("inputStereotype","No Stereotype");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance13.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance13,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                // The name cell and the impacted links are produced with the filter's own index
                // and size, not the finder's. A requirement kept by the filter therefore sees
                // index 0 and size 1 when the filter returns only that requirement.
                produceRequirementName(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
                produceImpactedRequirementLinks(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 0 cell for a requirement, with text $Name only. It has no nested
     * stereotype list, so beginProduction and endProduction are called back to back. Both filter
     * producers reach it, and its error id stays 1_2_1_1_1_1 whichever filter called it.
     */
    private void produceRequirementName(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance14 = new NodeInstance();
                    
        nodeInstance14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance14.setContext(activationContext);
        
        // Requirement name cells are the only cells in this class that set a bookmark on their
        // instance; the goal and business rule name cells, which are otherwise configured the
        // same, do not.
        nodeInstance14.setBookmark(true);
        nodeInstance14.setParameter("insertionEnabled",true);
        nodeInstance14.setParameter("alignment","LEFT");
        nodeInstance14.setParameter("text","$Name");
        nodeInstance14.setParameter("paragraphStyle","Normal");
        nodeInstance14.setParameter("characterStyle","None");
        nodeInstance14.setParameter("columnIndex",0);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance14.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance14,contextElement, contextIndex , contextSize, iterationContext);
            
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance14, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1_1_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Reached from both filter producers. It navigates the ImpactedDependency relation from the
     * requirement to its IDependency objects, unsorted, and produces a type cell and target cells
     * for each dependency, in the same layout as the package branch.
     */
    private void produceImpactedRequirementLinks(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance15 = new NodeInstance();
                    
        nodeInstance15.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance15.setContext(activationContext);
        
        nodeInstance15.setInputMetaclass(IRequirement.class);
        nodeInstance15.setOutputMetaclass(IDependency.class);
        nodeInstance15.setParameter("sort",false);
        nodeInstance15.setParameter("outputStereotype","None");
        nodeInstance15.setParameter("relation","ImpactedDependency");
        nodeInstance15.setParameter("sequenceMode",true);
        nodeInstance15.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance15.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance15,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceImpactedLinkSource(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                
                produceImpactedLinkTargets(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Ids are fixed per method, so this method reports 1_2_1_1_1_2 even when the
            // requirement-stereotype filter (1_2_1_1_2) is its caller. The id therefore names the
            // failing node, not the path that led to it.
            throw new TemplateNodeException("1_2_1_1_1_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 1 cell for an impacted dependency, with text $Class and the dependency's
     * stereotype list. Its configuration matches the package, goal and business rule type cells;
     * only the error id differs.
     */
    private void produceImpactedLinkSource(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance16 = new NodeInstance();
                    
        nodeInstance16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance16.setContext(activationContext);
        
        nodeInstance16.setParameter("insertionEnabled",true);
        nodeInstance16.setParameter("alignment","LEFT");
        nodeInstance16.setParameter("text","$Class");
        nodeInstance16.setParameter("paragraphStyle","Normal");
        nodeInstance16.setParameter("characterStyle","None");
        nodeInstance16.setParameter("columnIndex",1);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance16.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance16,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance16, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1_1_1_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Impacted relation from the dependency to IModelElement results, unsorted. Each
     * result after nodoc removal gets one column 2 cell through produceImpactedLinkTarget.
     */
    private void produceImpactedLinkTargets(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance17 = new NodeInstance();
                    
        nodeInstance17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance17.setContext(activationContext);
        
        nodeInstance17.setInputMetaclass(IDependency.class);
        nodeInstance17.setOutputMetaclass(IModelElement.class);
        nodeInstance17.setParameter("sort",false);
        nodeInstance17.setParameter("outputStereotype","None");
        nodeInstance17.setParameter("relation","Impacted");
        nodeInstance17.setParameter("sequenceMode",true);
        nodeInstance17.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance17.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance17,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceImpactedLinkTarget(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1_1_1_2_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 2 cell for an impacted element, with text $Class $Name and the element's
     * stereotype list. It is configured like the other three target cells.
     */
    private void produceImpactedLinkTarget(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance18 = new NodeInstance();
                    
        nodeInstance18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance18.setContext(activationContext);
        
        nodeInstance18.setParameter("insertionEnabled",true);
        nodeInstance18.setParameter("alignment","LEFT");
        nodeInstance18.setParameter("text","$Class $Name");
        nodeInstance18.setParameter("paragraphStyle","Normal");
        nodeInstance18.setParameter("characterStyle","None");
        nodeInstance18.setParameter("columnIndex",2);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance18.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance18,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance18, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1_1_1_2_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * A Filter node configured like the one for requirements without stereotype, except that
     * inputStereotype is requirement. Its children are the same two methods, so rows from both
     * filters land in the same requirement table with identical layout.
     */
    private void produceRequirementsWithRequirementStereotype(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance19 = new NodeInstance();
                    
        nodeInstance19.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");

                    
            nodeInstance19.setContext(activationContext);
        
        nodeInstance19.setInputMetaclass(IRequirement.class);
        nodeInstance19.setOutputMetaclass(IRequirement.class);
        nodeInstance19.setParameter("sort",false);
        nodeInstance19.setParameter("nameFilter","");
        nodeInstance19.setParameter("sequenceMode",true);
        nodeInstance19.setParameter("parentFilterStereotype","None");
        // This is the only parameter that differs from the other filter node. Changing it changes
        // which requirements reach this second pass, while the rows it produces keep the same
        // layout.
        nodeInstance19.setParameter("inputStereotype","requirement");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance19.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance19,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceRequirementName(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
                produceImpactedRequirementLinks(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1_1_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Goal section: same shape as the requirement section, with style Titre n and a heading for
     * goal containers. The goal table is produced between this section's begin and end calls.
     */
    private void produceGoalSection(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance20 = new NodeInstance();
                    
        nodeInstance20.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");

                    
            nodeInstance20.setContext(activationContext);
        
        nodeInstance20.setParameter("startOnNewPage",false);
        nodeInstance20.setParameter("text","Dossier d\'objectifs \"$Name\": Matrice de tracabilité");
        nodeInstance20.setParameter("removeEmptySection",true);
        nodeInstance20.setParameter("sectionStyle","Titre n");
        nodeInstance20.setParameter("numbering",true);
        nodeInstance20.setParameter("showIcon",false);
        nodeInstance20.setParameter("alternativeText","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance20.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance20,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceGoalTable(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance20, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Goal table: it has the same settings as the other tables, with Objectif and Impacte as its
     * first and third headers.
     */
    private void produceGoalTable(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance21 = new NodeInstance();
                    
        nodeInstance21.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

                    
            nodeInstance21.setContext(activationContext);
        
        nodeInstance21.setParameter("headerTitle39","");
        nodeInstance21.setParameter("headerTitle38","");
        nodeInstance21.setParameter("headerTitle36","");
        nodeInstance21.setParameter("headerTitle37","");
        nodeInstance21.setParameter("headerTitle34","");
        nodeInstance21.setParameter("headerTitle35","");
        nodeInstance21.setParameter("headerTitle32","");
        nodeInstance21.setParameter("tableWithHeader",true);
        nodeInstance21.setParameter("headerTitle33","");
        nodeInstance21.setParameter("headerTitle30","");
        nodeInstance21.setParameter("headerTitle31","");
        nodeInstance21.setParameter("headerAlignment","CENTER");
        nodeInstance21.setParameter("tableStyle","Tramemoyenne1Accent1");
        nodeInstance21.setParameter("headerTitle28","");
        nodeInstance21.setParameter("headerTitle27","");
        nodeInstance21.setParameter("headerTitle29","");
        nodeInstance21.setParameter("headerTitle23","");
        nodeInstance21.setParameter("headerTitle24","");
        nodeInstance21.setParameter("headerTitle25","");
        nodeInstance21.setParameter("headerTitle26","");
        nodeInstance21.setParameter("headerTitle20","");
        nodeInstance21.setParameter("horizontal",true);
        nodeInstance21.setParameter("headerTitle21","");
        nodeInstance21.setParameter("headerTitle22","");
        nodeInstance21.setParameter("headerTitle19","");
        nodeInstance21.setParameter("headerTitle18","");
        nodeInstance21.setParameter("headerTitle17","");
        nodeInstance21.setParameter("headerTitle16","");
        nodeInstance21.setParameter("headerTitle10","");
        nodeInstance21.setParameter("headerTitle11","");
        nodeInstance21.setParameter("headerTitle14","");
        nodeInstance21.setParameter("headerTitle15","");
        nodeInstance21.setParameter("headerTitle0","Objectif");
        nodeInstance21.setParameter("headerTitle12","");
        nodeInstance21.setParameter("headerTitle1","Type de lien");
        nodeInstance21.setParameter("headerTitle13","");
        nodeInstance21.setParameter("headerTitle2","Impacte");
        nodeInstance21.setParameter("headerTitle3","");
        nodeInstance21.setParameter("headerTitle4","");
        nodeInstance21.setParameter("headerTitle5","");
        nodeInstance21.setParameter("headerTitle6","");
        nodeInstance21.setParameter("headerTitle7","");
        nodeInstance21.setParameter("headerTitle8","");
        nodeInstance21.setParameter("headerTitle9","");
        nodeInstance21.setParameter("headerTitle49","");
        nodeInstance21.setParameter("nbLines",3);
        nodeInstance21.setParameter("caption","");
        nodeInstance21.setParameter("headerTitle40","");
        nodeInstance21.setParameter("tableAlignment","BOTH");
        nodeInstance21.setParameter("headerTitle42","");
        nodeInstance21.setParameter("headerTitle41","");
        nodeInstance21.setParameter("headerTitle44","");
        nodeInstance21.setParameter("headerTitle43","");
        nodeInstance21.setParameter("headerTitle46","");
        nodeInstance21.setParameter("headerTitle45","");
        nodeInstance21.setParameter("headerTitle48","");
        nodeInstance21.setParameter("headerTitle47","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance21.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance21,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceGoalGroups(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance21, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * A SmartFinder node from IRequirementContainer to IRequirement, sorted, with inputStereotype
     * goal_container and outputStereotype goal. Unlike the requirement branch, there is no filter
     * layer here: each goal found goes straight to its name cell and its impacted links.
     */
    private void produceGoalGroups(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance22 = new NodeInstance();
                    
        nodeInstance22.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

                    
            nodeInstance22.setContext(activationContext);
        
        nodeInstance22.setInputMetaclass(IRequirementContainer.class);
        nodeInstance22.setOutputMetaclass(IRequirement.class);
        nodeInstance22.setParameter("sort",true);
        nodeInstance22.setParameter("outputStereotype","goal");
        nodeInstance22.setParameter("sequenceMode",true);
        nodeInstance22.setParameter("parentFilterStereotype","None");
        nodeInstance22.setParameter("inputStereotype","goal_container");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance22.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance22,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceGoalName(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
                produceGoalImpactedLinks(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 0 cell for a goal, with text $Name, no bookmark and no stereotype list, so
     * begin and end are called back to back.
     */
    private void produceGoalName(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance23 = new NodeInstance();
                    
        nodeInstance23.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance23.setContext(activationContext);
        
        nodeInstance23.setParameter("insertionEnabled",true);
        nodeInstance23.setParameter("alignment","LEFT");
        nodeInstance23.setParameter("text","$Name");
        nodeInstance23.setParameter("paragraphStyle","Normal");
        nodeInstance23.setParameter("characterStyle","None");
        nodeInstance23.setParameter("columnIndex",0);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance23.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance23,contextElement, contextIndex , contextSize, iterationContext);
            
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance23, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates ImpactedDependency from the goal to its dependencies, configured exactly like the
     * requirement version. Each dependency gets a type cell, then its target cells.
     */
    private void produceGoalImpactedLinks(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance24 = new NodeInstance();
                    
        nodeInstance24.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance24.setContext(activationContext);
        
        nodeInstance24.setInputMetaclass(IRequirement.class);
        nodeInstance24.setOutputMetaclass(IDependency.class);
        nodeInstance24.setParameter("sort",false);
        nodeInstance24.setParameter("outputStereotype","None");
        nodeInstance24.setParameter("relation","ImpactedDependency");
        nodeInstance24.setParameter("sequenceMode",true);
        nodeInstance24.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance24.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance24,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceGoalLinkSource(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                
                produceGoalLinkTargets(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_1_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 1 cell for a goal's dependency, with text $Class, followed by the
     * dependency's stereotype list.
     */
    private void produceGoalLinkSource(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance25 = new NodeInstance();
                    
        nodeInstance25.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance25.setContext(activationContext);
        
        nodeInstance25.setParameter("insertionEnabled",true);
        nodeInstance25.setParameter("alignment","LEFT");
        nodeInstance25.setParameter("text","$Class");
        nodeInstance25.setParameter("paragraphStyle","Normal");
        nodeInstance25.setParameter("characterStyle","None");
        nodeInstance25.setParameter("columnIndex",1);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance25.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance25,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance25, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_1_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Follows Impacted from the goal's dependency to IModelElement results, unsorted. Each result
     * after nodoc removal gets one column 2 cell.
     */
    private void produceGoalLinkTargets(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance26 = new NodeInstance();
                    
        nodeInstance26.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance26.setContext(activationContext);
        
        nodeInstance26.setInputMetaclass(IDependency.class);
        nodeInstance26.setOutputMetaclass(IModelElement.class);
        nodeInstance26.setParameter("sort",false);
        nodeInstance26.setParameter("outputStereotype","None");
        nodeInstance26.setParameter("relation","Impacted");
        nodeInstance26.setParameter("sequenceMode",true);
        nodeInstance26.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance26.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance26,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceGoalLinkTarget(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_1_2_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 2 cell for an element impacted by a goal, with text $Class $Name, followed
     * by that element's stereotype list.
     */
    private void produceGoalLinkTarget(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance27 = new NodeInstance();
                    
        nodeInstance27.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance27.setContext(activationContext);
        
        nodeInstance27.setParameter("insertionEnabled",true);
        nodeInstance27.setParameter("alignment","LEFT");
        nodeInstance27.setParameter("text","$Class $Name");
        nodeInstance27.setParameter("paragraphStyle","Normal");
        nodeInstance27.setParameter("characterStyle","None");
        nodeInstance27.setParameter("columnIndex",2);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance27.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance27,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance27, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_1_2_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Business rule section: same shape as the goal section, with style Titre n and a heading for
     * business rule containers. It is the last of the four sections produced for each selected
     * element.
     */
    private void produceBusinessRuleSection(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance28 = new NodeInstance();
                    
        nodeInstance28.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");

                    
            nodeInstance28.setContext(activationContext);
        
        nodeInstance28.setParameter("startOnNewPage",false);
        nodeInstance28.setParameter("text","Dossier de règles métier \"$Name\": Matrice de tracabilité");
        nodeInstance28.setParameter("removeEmptySection",true);
        nodeInstance28.setParameter("sectionStyle","Titre n");
        nodeInstance28.setParameter("numbering",true);
        nodeInstance28.setParameter("showIcon",false);
        nodeInstance28.setParameter("alternativeText","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance28.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance28,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceBusinessRuleTable(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance28, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Business rule table: it has the same settings as the other tables, with Règle métier and
     * Impacte as its first and third headers.
     */
    private void produceBusinessRuleTable(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance29 = new NodeInstance();
                    
        nodeInstance29.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

                    
            nodeInstance29.setContext(activationContext);
        
        nodeInstance29.setParameter("headerTitle39","");
        nodeInstance29.setParameter("headerTitle38","");
        nodeInstance29.setParameter("headerTitle36","");
        nodeInstance29.setParameter("headerTitle37","");
        nodeInstance29.setParameter("headerTitle34","");
        nodeInstance29.setParameter("headerTitle35","");
        nodeInstance29.setParameter("headerTitle32","");
        nodeInstance29.setParameter("tableWithHeader",true);
        nodeInstance29.setParameter("headerTitle33","");
        nodeInstance29.setParameter("headerTitle30","");
        nodeInstance29.setParameter("headerTitle31","");
        nodeInstance29.setParameter("headerAlignment","CENTER");
        nodeInstance29.setParameter("tableStyle","Tramemoyenne1Accent1");
        nodeInstance29.setParameter("headerTitle28","");
        nodeInstance29.setParameter("headerTitle27","");
        nodeInstance29.setParameter("headerTitle29","");
        nodeInstance29.setParameter("headerTitle23","");
        nodeInstance29.setParameter("headerTitle24","");
        nodeInstance29.setParameter("headerTitle25","");
        nodeInstance29.setParameter("headerTitle26","");
        nodeInstance29.setParameter("headerTitle20","");
        nodeInstance29.setParameter("horizontal",true);
        nodeInstance29.setParameter("headerTitle21","");
        nodeInstance29.setParameter("headerTitle22","");
        nodeInstance29.setParameter("headerTitle19","");
        nodeInstance29.setParameter("headerTitle18","");
        nodeInstance29.setParameter("headerTitle17","");
        nodeInstance29.setParameter("headerTitle16","");
        nodeInstance29.setParameter("headerTitle10","");
        nodeInstance29.setParameter("headerTitle11","");
        nodeInstance29.setParameter("headerTitle14","");
        nodeInstance29.setParameter("headerTitle15","");
        nodeInstance29.setParameter("headerTitle0","Règle métier");
        nodeInstance29.setParameter("headerTitle12","");
        nodeInstance29.setParameter("headerTitle1","Type de lien");
        nodeInstance29.setParameter("headerTitle13","");
        nodeInstance29.setParameter("headerTitle2","Impacte");
        nodeInstance29.setParameter("headerTitle3","");
        nodeInstance29.setParameter("headerTitle4","");
        nodeInstance29.setParameter("headerTitle5","");
        nodeInstance29.setParameter("headerTitle6","");
        nodeInstance29.setParameter("headerTitle7","");
        nodeInstance29.setParameter("headerTitle8","");
        nodeInstance29.setParameter("headerTitle9","");
        nodeInstance29.setParameter("headerTitle49","");
        nodeInstance29.setParameter("nbLines",3);
        nodeInstance29.setParameter("caption","");
        nodeInstance29.setParameter("headerTitle40","");
        nodeInstance29.setParameter("tableAlignment","BOTH");
        nodeInstance29.setParameter("headerTitle42","");
        nodeInstance29.setParameter("headerTitle41","");
        nodeInstance29.setParameter("headerTitle44","");
        nodeInstance29.setParameter("headerTitle43","");
        nodeInstance29.setParameter("headerTitle46","");
        nodeInstance29.setParameter("headerTitle45","");
        nodeInstance29.setParameter("headerTitle48","");
        nodeInstance29.setParameter("headerTitle47","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance29.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance29,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceBusinessRuleGroups(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance29, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * A SmartFinder node from IRequirementContainer to IRequirement, sorted, with inputStereotype
     * business_rule_container and outputStereotype business_rule. As in the goal branch, each
     * result goes directly to its name cell and its impacted links.
     */
    private void produceBusinessRuleGroups(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance30 = new NodeInstance();
                    
        nodeInstance30.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

                    
            nodeInstance30.setContext(activationContext);
        
        nodeInstance30.setInputMetaclass(IRequirementContainer.class);
        nodeInstance30.setOutputMetaclass(IRequirement.class);
        nodeInstance30.setParameter("sort",true);
        nodeInstance30.setParameter("outputStereotype","business_rule");
        nodeInstance30.setParameter("sequenceMode",true);
        nodeInstance30.setParameter("parentFilterStereotype","None");
        nodeInstance30.setParameter("inputStereotype","business_rule_container");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance30.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance30,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceBusinessRuleName(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
                produceBusinessRuleImpactedLinks(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 0 cell for a business rule, with text $Name, no bookmark and no stereotype
     * list.
     */
    private void produceBusinessRuleName(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance31 = new NodeInstance();
                    
        nodeInstance31.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance31.setContext(activationContext);
        
        nodeInstance31.setParameter("insertionEnabled",true);
        nodeInstance31.setParameter("alignment","LEFT");
        nodeInstance31.setParameter("text","$Name");
        nodeInstance31.setParameter("paragraphStyle","Normal");
        nodeInstance31.setParameter("characterStyle","None");
        nodeInstance31.setParameter("columnIndex",0);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance31.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance31,contextElement, contextIndex , contextSize, iterationContext);
            
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance31, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4_1_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates ImpactedDependency from the business rule to its dependencies, configured like the
     * requirement and goal versions, under id 1_4_1_1_2.
     */
    private void produceBusinessRuleImpactedLinks(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance32 = new NodeInstance();
                    
        nodeInstance32.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance32.setContext(activationContext);
        
        nodeInstance32.setInputMetaclass(IRequirement.class);
        nodeInstance32.setOutputMetaclass(IDependency.class);
        nodeInstance32.setParameter("sort",false);
        nodeInstance32.setParameter("outputStereotype","None");
        nodeInstance32.setParameter("relation","ImpactedDependency");
        nodeInstance32.setParameter("sequenceMode",true);
        nodeInstance32.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance32.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance32,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceBusinessRuleLinkSource(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                
                produceBusinessRuleLinkTargets(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4_1_1_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 1 cell for a business rule's dependency, with text $Class, followed by the
     * dependency's stereotype list.
     */
    private void produceBusinessRuleLinkSource(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance33 = new NodeInstance();
                    
        nodeInstance33.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance33.setContext(activationContext);
        
        nodeInstance33.setParameter("insertionEnabled",true);
        nodeInstance33.setParameter("alignment","LEFT");
        nodeInstance33.setParameter("text","$Class");
        nodeInstance33.setParameter("paragraphStyle","Normal");
        nodeInstance33.setParameter("characterStyle","None");
        nodeInstance33.setParameter("columnIndex",1);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance33.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance33,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance33, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4_1_1_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Follows Impacted from the dependency to IModelElement results, unsorted. Each result after
     * nodoc removal gets one column 2 cell.
     */
    private void produceBusinessRuleLinkTargets(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance34 = new NodeInstance();
                    
        nodeInstance34.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance34.setContext(activationContext);
        
        nodeInstance34.setInputMetaclass(IDependency.class);
        nodeInstance34.setOutputMetaclass(IModelElement.class);
        nodeInstance34.setParameter("sort",false);
        nodeInstance34.setParameter("outputStereotype","None");
        nodeInstance34.setParameter("relation","Impacted");
        nodeInstance34.setParameter("sequenceMode",true);
        nodeInstance34.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance34.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance34,contextElement, contextIndex , contextSize, iterationContext);
        
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceBusinessRuleLinkTarget(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4_1_1_2_2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Builds the column 2 cell for an element impacted by a business rule, with text $Class $Name,
     * followed by the element's stereotype list.
     */
    private void produceBusinessRuleLinkTarget(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance35 = new NodeInstance();
                    
        nodeInstance35.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

                    
            nodeInstance35.setContext(activationContext);
        
        nodeInstance35.setParameter("insertionEnabled",true);
        nodeInstance35.setParameter("alignment","LEFT");
        nodeInstance35.setParameter("text","$Class $Name");
        nodeInstance35.setParameter("paragraphStyle","Normal");
        nodeInstance35.setParameter("characterStyle","None");
        nodeInstance35.setParameter("columnIndex",2);
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance35.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance35,contextElement, contextIndex , contextSize, iterationContext);
            
        
        /*
         *  Sub-Nodes.
         */
    
            produceStereotypeCell(contextElement, contextIndex, contextSize, iterationContext);
                    
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance35, iterationContext)){
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_4_1_1_2_2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * A pass-through used by the package name cell and by every column 1 and column 2 cell across
     * the four tables. It adds its own id layer, 2, outside the 1 numbering. Ids under 2 therefore
     * say which step of the stereotype list failed, not which cell called it.
     */
    private void produceStereotypeCell(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            
                produceStereotypes(contextElement, contextIndex, contextSize, iterationContext);
                        
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the Extension relation from the current element to its IStereotype objects,
     * unsorted. Each stereotype becomes the current element for one list entry, and the calling
     * cell's begin and end calls surround the whole list.
     */
    private void produceStereotypes(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance36 = new NodeInstance();
                    
        nodeInstance36.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

                    
            nodeInstance36.setContext(activationContext);
        
        nodeInstance36.setInputMetaclass(IModelElement.class);
        nodeInstance36.setOutputMetaclass(IStereotype.class);
        nodeInstance36.setParameter("sort",false);
        nodeInstance36.setParameter("outputStereotype","None");
        nodeInstance36.setParameter("relation","Extension");
        nodeInstance36.setParameter("sequenceMode",true);
        nodeInstance36.setParameter("inputStereotype","None");
        /*
         * Invocation of node processing.
         */
        INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance36.getNodeType().getNodeBehavior();
        
        AbstractList<IElement> contextElementList = navigationBehavior.navigate(nodeInstance36,contextElement, contextIndex , contextSize, iterationContext);
        
        // nodoc filtering applies here as well: any returned stereotype that is itself an
        // IModelElement stereotyped nodoc is dropped before the list size is taken.
        filterNodoc(contextElementList);    
        
        int dynamicListSize = contextElementList.size();
        // The index and size handed to each entry describe the filtered stereotype list. An
        // element with two stereotypes produces two list calls, one with index 0 and one with
        // index 1, both with size 2.
        for (int dynamicListIndex = 0; dynamicListIndex < dynamicListSize; dynamicListIndex++) {
        
                iterationContext.addContext(new IterationContext (contextElementList.get(dynamicListIndex)));
                
                
                produceStereotypeName(contextElementList.get(dynamicListIndex), dynamicListIndex, dynamicListSize, iterationContext);
                        
                
            // removes one context.
            iterationContext.removeContext();
        }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

    /**
     * Runs a CommaSeparatedList node for one stereotype. It receives the stereotype's index and
     * the list size, which are the only per-item values that differ between entries of the same
     * list.
     */
    private void produceStereotypeName(IElement contextElement, int contextIndex, int contextSize,
            IterationContext iterationContext) throws TemplateNodeException {

    try {
            NodeInstance nodeInstance37 = new NodeInstance();
                    
        nodeInstance37.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");

                    
            nodeInstance37.setContext(activationContext);
        
        // The text wraps the $Name token in double angle brackets. The start separator is a single
        // space, the separator a comma and the end separator empty; all four are passed to the
        // list node as given.
        nodeInstance37.setParameter("text","<<$Name>>");
        nodeInstance37.setParameter("startSeparator"," ");
        nodeInstance37.setParameter("characterStyle","None");
        nodeInstance37.setParameter("separator",",");
        nodeInstance37.setParameter("endSeparator","");
        /*
         * Invocation of node processing.
         */
        IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance37.getNodeType().getNodeBehavior();
            
        /* Production trace - begin production */
            productionBehavior.beginProduction(nodeInstance37,contextElement, contextIndex , contextSize, iterationContext);
            
            /* Production trace - end production */
            // Updates the production counter
            if (productionBehavior.endProduction(nodeInstance37, iterationContext)){
                // Each stereotype entry whose endProduction reports true adds one to the shared
                // production count, like any section, table or cell node.
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // 2_1_1 is the deepest id under the stereotype layer. A failure here reports this id
            // whichever cell, table or section the stereotype list belonged to.
            throw new TemplateNodeException("2_1_1","MatriceDeTraçabilité",e.getLocalizedMessage());
        }
    }

}
