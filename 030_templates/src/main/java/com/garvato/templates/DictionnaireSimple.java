package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.ITerm;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Document template that renders a glossary from dictionaries. Each produceXxx helper builds one
 * NodeInstance, calls beginProduction, produces its children, then calls endProduction. The
 * nesting of these calls is the nesting of the sections in the output. The first argument of each
 * TemplateNodeException is a code for the helper's position in that tree (for example "2_1_1_3" is
 * the fourth child of "2_1_1"), so a new helper needs a code that matches where it sits.
 */
public class DictionnaireSimple implements ITemplate {

    /**
     * Load all the node types available for template edition
     */
    private void loadAllNodes() {
        // Every node type referenced later by class name in setNodeTypeClass must be registered
        // here. The constructor runs this first for that reason.
        NodeManager manager = NodeManager.getInstance();

        // Add node type in this list to make it available for template authoring
        AbstractList<INodeType> myNodeTypes = new ArrayList<INodeType>();

        // Add basic nodes
        myNodeTypes.add(new RootType());
        // Basic node types used by the production and navigation helpers below.
        myNodeTypes.add(new ReferenceType());
        myNodeTypes.add(new SmartFinderType());
        myNodeTypes.add(new ParagraphType());
        myNodeTypes.add(new DiagramType());
        myNodeTypes.add(new DummyNodeType());
        myNodeTypes.add(new ProcedureType());

        // Add application specific nodes
        myNodeTypes.add(new SmartNavigationType());
        // Both the navigation type and the production type for extern documents are needed. The
        // navigation node finds the documents and the production node renders each one.
        myNodeTypes.add(new ExternDocumentNavigationType());
        myNodeTypes.add(new ExternDocumentType());
        myNodeTypes.add(new SectionType());
        myNodeTypes.add(new NoteNavigationType());
        myNodeTypes.add(new NodeCallType());

        // Register those nodes
        for (INodeType nodeType : myNodeTypes) {
            // Each type is wrapped in its own NodeInstance before registration.
            manager.registerNode(new NodeInstance(nodeType));
        }
    }

    /**
     * This utility method removes every instance of nodoc stereotyped element.
     * @param elements List of elements
     */
    protected void filterNodoc (AbstractList<IElement> elements) {
        // Grab a new list to iterate on
        ArrayList<IElement> newElements = new ArrayList<IElement>(elements);
        // Look for and remove nodoc stereotyped elements
        for (IElement element : newElements) {
            // Check for the nodoc stereotype and filter it out
            if (element instanceof IModelElement && ((IModelElement) element).isStereotyped("nodoc")) {
                // Removal goes through the original list while the loop walks a copy, so the list
                // being iterated is never modified and no ConcurrentModificationException occurs.
                // remove(Object) drops the first equal entry. Because every occurrence in the copy
                // is visited, a duplicated nodoc element is removed once per occurrence, so all of
                // its copies go. The caller's list must support remove, and it is changed in
                // place.
                elements.remove(element);
            }
        }
    }


    /**
     * Template default constructor
     * Manages the template parameters and nodes registration
     */
    public DictionnaireSimple() {
        // Register all the nodes
        loadAllNodes();

        // Init logger
        logger = DocumentPublisherLogger.getInstance();

        // The context must exist before parameters are added, and every node built later receives
        // this same instance through setContext.
        activationContext = new ActivationContext();

        // Add default template parameters
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        // Default values are plain strings. The constructor registers ten parameters in all.
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The depth is stored as the string "3", not as a number.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }



    /**
     * Activation context handling current information and parameters
     */
    private ActivationContext activationContext;

    /**
     * Logger handling debug info and reporting them to Modelio
     */
    private Logger logger;


    /**
     * @see com.garvato.documentpublisher.api.template.ITemplate#getParameter(java.lang.String)
     */
    public TemplateParameter getParameter(String name) {
        // Looks the name up in the shared activation context.
        return activationContext.getParameter(name);
    }

    /**
     * @see com.garvato.documentpublisher.api.template.ITemplate#getParameters()
     */
    public AbstractList<TemplateParameter> getParameters() {
        // Returns the list held by the activation context. Changes made to it by callers affect
        // that context.
        return activationContext.getParameters();
    }

    /**
     *
     * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateDescription()
     */
    public String getTemplateDescription() {
        // Lines are separated by a bare "\r" here, while the root node "description" parameter
        // uses "\r\n" for the same text.
        String desc = "";
		desc += "Objectif: Glossaire d'un domaine de modèle.\r";
		desc += "Applicable sur: Dictionnaires.\r";
		desc += "Quand: Au début d'un projet.\r";
		desc += "\r";
		desc += "Peut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.";

        return desc;
    }

    /**
     *
     * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateName()
     */
    public String getTemplateName() {
        // Same text as the template name used in every TemplateNodeException thrown by this class.
        return "DictionnaireSimple";
    }

    /**
     * Activate the current template
     * Entry point of the template generation
     * @param baseFile the base file with which current generation must be diff'ed in MERGE mode
     * @param targetFile Target file where generation will be outputed
     * @param queryElements Collection of elements matching user selection in UI
     * @param mode Generation mode (CREATE or MERGE)
     * @param target Target format (RTF, ODT, ...)
     * @param baseLevel Depth of title level, top level section will begin from there
     * @param documentContentStyles Model document content Styles  
     * @param documentRevisions Document revision content
     * @return true if activation completed successfully
     * @throws TemplateNodeException 
     */
    public boolean activate(String baseFile,
                            String targetFile,
                            AbstractList<IModelElement> queryElements,
                            GenerationMode mode,
                            Target target,
                            int baseLevel,
                            AbstractList<DocumentContent> documentContentStyles,
                            AbstractList<Revision> documentRevisions) throws TemplateNodeException, FormatNotImplementedException {

        // The start time comes from the default time zone and is logged at info level.
        logger.info("DictionnaireSimple activated at " + Calendar.getInstance().getTime());

        // Any exception thrown while producing nodes is wrapped under code "1" unless it is
        // already a TemplateNodeException.
        try {

            // setup the activation context
            activationContext.setTargetFormat(target);
            // Mode, document content and revisions are stored in the shared context before any
            // node is created, so every node sees them.
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContentStyles);
            activationContext.setRevisions(documentRevisions);

            // Initiate the generation
            // Level 1 : Root element
            // Set up the context for this node
            NodeInstance rootNode = new NodeInstance();
            // This class name must match the RootType registered in loadAllNodes.
            rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            rootNode.setContext(activationContext);
            // Root metadata values are fixed strings set on every activation.
            rootNode.setParameter ("releaseNotes", "");
            rootNode.setParameter ("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            rootNode.setParameter ("description", "Objectif: Glossaire d'un domaine de modèle.\r\nApplicable sur: Dictionnaires.\r\nQuand: Au début d'un projet.\r\n\r\nPeut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.");
            // Opaque serialized value that is passed through unchanged. It is independent of the
            // parameters added in the constructor, so changing one does not update the other.
            rootNode.setParameter ("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            rootNode.setParameter ("modificationDate", "Thu Dec 22 17:04:43 CET 2011");
            rootNode.setParameter ("baseFile", "");
            rootNode.setParameter ("targetFile", "");
            rootNode.setParameter ("version", "1.0.0");
            // adjust file parameters
            rootNode.setParameter("targetFile", targetFile);
            rootNode.setParameter("baseFile", baseFile);

            // Level 2 : iterate over the selected elements
            int queryElementsSize = queryElements.size();
            // The cast to RootBehavior assumes that the type named above resolves to the root node
            // type.
            RootBehavior rootNodeBehavior = (RootBehavior)rootNode.getNodeType().getNodeBehavior();
            for (int i=0; i< queryElementsSize; i++)
            {
                // queryElements holds IModelElement, and each one is cast to IElement so it can
                // seed an iteration context.
                IterationContext topContext = new IterationContext((IElement)queryElements.get(i));
                // The element seeded into topContext and the element passed to produceElement are
                // the same one, so both names refer to it.
                IElement selectedElement = (IElement)queryElements.get(i);
                //pass the base level  
                topContext.setParameter("titleLevel", baseLevel);

                // beginProduction runs once per selected element, while endProduction below runs
                // only once, after the loop, with a null context. When queryElements is empty, the
                // loop body never runs but endProduction is still called.
                rootNodeBehavior.beginProduction(rootNode, selectedElement, i, queryElementsSize, topContext);
                // Produces the full content for one element.
                produceElement (selectedElement, i, queryElementsSize, topContext);
            }

            // The production count grows only when endProduction reports true. Every helper in
            // this class follows the same rule.
            if (rootNodeBehavior.endProduction(rootNode, null))
                activationContext.incrementProductionCount();

        } 
        catch (TemplateNodeException e){
            // A TemplateNodeException is rethrown as is, so the code set by the innermost helper
            // that failed is kept. Only other exceptions are wrapped here under code "1".
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            // The message passed on is getLocalizedMessage(), which can be null for exceptions
            // created without a message. The full exception goes to the log only at debug level.
            throw new TemplateNodeException("1", "DictionnaireSimple", e.getLocalizedMessage());
        }

        // Logged only when no exception escaped. Otherwise the method throws and never returns
        // false.
        logger.info("DictionnaireSimple completed at" + Calendar.getInstance().getTime());
        return true;
    }








    /*---- Generation Helpers ----*/

    /**
     * Produces the document part for one selected element
     * @param  cgElement Current element
     * @param  cgIndex Current element index
     * @param  cgSize Number of elements considered
     * @param  cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceElement (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        // The order is fixed: the dictionary itself, then the dictionaries nested in it, then the
        // term index. Changing this order changes the order of the sections in the document.
        try{

            // Produces [Dictionary Section] x [1]
            produceDictionary (cgElement, cgIndex, cgSize, cgContext);

            // Produces Dictionnaire [Section] x [*]
            produceNestedDictionaries (cgElement, cgIndex, cgSize, cgContext);

            // Produces [Index Section] x [1]
            produceTermIndex (cgElement, cgIndex, cgSize, cgContext);
        }
        catch(TemplateNodeException e){
            // Exceptions raised by child helpers keep their own codes. Only unexpected errors get
            // code "1".
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Search & produce nested dictionnary definitions
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceNestedDictionaries (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        // Nested dictionaries are found, nodoc entries are dropped, and each remaining one is
        // rendered with produceDictionary.
        try{

            // The SmartFinder type class name must match the registered SmartFinderType.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IDictionary.class);
            node.setOutputMetaclass(IDictionary.class);
            // Found dictionaries are not sorted ("sort" is false), which is unlike the term index,
            // where sorting is on.
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // The result list is filtered in place below. The loop reads its size after filtering,
            // so index i and the size given to children count only the kept elements.
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [NestedDictionaries] [Section]
                produceDictionary((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            // Unexpected errors while looking up nested dictionaries are reported under code
            // "1_2".
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Produce term index
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermIndex (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        // The index section starts on a new page and is set to be removed when it ends up empty.
        try{

            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter ("startOnNewPage", true);
            node.setParameter ("text", "Index des termes");
            node.setParameter ("removeEmptySection", true);
            // "Titre n" is a heading one level below the current title level, and the same style
            // is used for the dictionary sections.
            node.setParameter ("sectionStyle", "Titre n");
            node.setParameter ("numbering", true);
            node.setParameter ("showIcon", false);
            node.setParameter ("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // Begin must run before the children and end after them, so that the intro and the
            // entries fall inside this section.
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            // [TermIndexIntro] [Paragraph]
            produceTermIndexIntro(cgElement, cgIndex, cgSize, cgContext);


            // [TermIndexEntries] [Section]
            produceTermIndexEntries(cgElement, cgIndex, cgSize, cgContext);


            // The index section counts as produced only if endProduction returns true.
            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            // Errors raised by the intro or the entries keep their own codes, "1_3_1" and "1_3_2".
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Index introductory paragraph
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermIndexIntro (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        // A fixed introductory paragraph, written before the index entries.
        try{

            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter ("text", "Cette section fourni un index alphabétique des termes de tous les dictionnaires décris dans les sections précédentes de ce document. Chaque terme est présenté par un lien vers sa définition.");
            node.setParameter ("paragraphStyle", "Texte");
            node.setParameter ("characterStyle", "Policepardfaut");
            // This paragraph is kept even if it is empty.
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Index entries navigation
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermIndexEntries (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        // Collects terms under the dictionary context for the index.
        try{

            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IDictionary.class);
            // Input is a dictionary and output is terms, so the index lists terms rather than
            // dictionaries.
            node.setOutputMetaclass(ITerm.class);
            // Sorting is on only for this finder, which is what makes the index ordered, while the
            // term list section keeps the terms in navigation order.
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [Term Index Entry] [Paragraph]
                produceTermIndexEntry((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Index entries production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermIndexEntry (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        // An empty paragraph that holds one reference. The visible text comes from the child
        // reference node.
        try{

            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // The empty text together with removeEmptyParagraph set to false keeps one line per
            // entry, even though the paragraph text itself is empty.
            node.setParameter ("text", "");
            // A different paragraph style from the one used in body text.
            node.setParameter ("paragraphStyle", "Sansinterligne");
            node.setParameter ("characterStyle", "Policepardfaut");
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            // [Term Index Entry Name]
            produceTermIndexEntryName(cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_2_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Produce Index entry name link
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermIndexEntryName (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Reference node whose text is the term's $Name. The term name paragraph in
            // produceTermName is the node that sets a bookmark.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter ("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_2_1_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Dictionary production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDictionary (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        // This wrapper only maps errors that escape the section to code "2". It is used both for
        // the top-level element and for each nested dictionary.
        try{

            /**
             * [Dictionary] [Section]
             */
            produceDictionarySection(cgElement, cgIndex, cgSize, cgContext);


        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Section production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDictionarySection (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // One section per dictionary, starting on a new page, titled with the dictionary's
            // name through $Name.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter ("startOnNewPage", true);
            node.setParameter ("text", "Dictionnaire pour $Name");
            // An empty dictionary section is set to be removed.
            node.setParameter ("removeEmptySection", true);
            node.setParameter ("sectionStyle", "Titre n");
            node.setParameter ("numbering", true);
            node.setParameter ("showIcon", false);
            node.setParameter ("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // Description comes before the term list inside this section, so the order of the two
            // calls below matters.
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            /**
             * [Description Section] [Section]
             */
            produceDescriptionSection(cgElement, cgIndex, cgSize, cgContext);


            /**
             * [TermList Section] [Section]
             */
            produceTermListSection(cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Section production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionSection (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // Subsection that does not force a new page. It uses style "Titre n+1", one level
            // deeper than its parent.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter ("startOnNewPage", false);
            node.setParameter ("text", "Description");
            node.setParameter ("removeEmptySection", true);
            node.setParameter ("sectionStyle", "Titre n+1");
            node.setParameter ("numbering", true);
            node.setParameter ("showIcon", false);
            node.setParameter ("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // Text, notes, diagrams and extern documents are produced in this order.
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            /**
             * [Description Text] [Paragraph]
             */
            produceDescriptionText(cgElement, cgIndex, cgSize, cgContext);


            /**
             * [Description Notes] [NoteNavigationNode]
             */
            produceDescriptionNotes(cgElement, cgIndex, cgSize, cgContext);


            /**
             * [Description Diagrams] [SmartNavigationNode]
             */
            produceDescriptionDiagrams(cgElement, cgIndex, cgSize, cgContext);


            /**
             * [Description Extern Documents] [ExternDocumentNavigationNode]
             */
            produceDescriptionExternDocuments(cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Related text production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionText (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // The dictionary's own text, substituted through $Text.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // removeEmptyParagraph is false, so this paragraph is written even when $Text is
            // empty.
            node.setParameter ("text", "$Text");
            node.setParameter ("paragraphStyle", "Texte");
            node.setParameter ("characterStyle", "Policepardfaut");
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Description Note navigation and paragraph production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionNotes (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Only notes named "description" are taken from the current element.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // Nodoc notes are filtered out after navigation, before any are rendered.
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [Description Note Content] [Paragraph]
                produceDescriptionNoteContent((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Description Note Content production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionNoteContent (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Renders the note body through $Content.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter ("text", "$Content");
            node.setParameter ("paragraphStyle", "Texte");
            node.setParameter ("characterStyle", "Policepardfaut");
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Search & produce for diagrams navigation
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionDiagrams(IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Finds static diagrams linked by the "product" relation that carry the
            // "dictionary_diagram" stereotype.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IDictionary.class);
            node.setOutputMetaclass(IStaticDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "dictionary_diagram");
            node.setParameter("relation", "product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));

                // The same element that was pushed onto the context is given to both children
                // below.
                IElement resultElement = (IElement)queryResult.get(i);

                // [DiagramContent] [DiagramNode]
                produceDescriptionDiagram(resultElement, i, queryResult.size(), cgContext);


                // [Diagram Notes] [NoteNavigationNode]
                produceDescriptionDiagramNotes(resultElement, i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Diagram content production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionDiagram (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // Renders the diagram with its name as the caption.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter ("paragraphStyle", "Normal");
            node.setParameter ("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Search & produce for diagram Notes navigation
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionDiagramNotes(IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Input is the diagram, not the dictionary, so these are the diagram's own
            // "description" notes.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IStaticDiagram.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [Diagram Note Content] [Paragraph]
                produceDescriptionDiagramNoteContent((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3_2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Diagram Note Content production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionDiagramNoteContent (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // Unlike the other notes paragraph, this one sets characterStyle to "None".
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter ("text", "$Content");
            node.setParameter ("paragraphStyle", "Texte");
            node.setParameter ("characterStyle", "None");
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3_2_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Extern Document Navigation & production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionExternDocuments (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Extern documents named "description" that are attached to the dictionary.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IDictionary.class);
            node.setOutputMetaclass(IExternDocument.class);
            node.setParameter("sort", false);
            node.setParameter("externDocName", "description");
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [Description Extern Document] [ExternDocumentNode]
                produceDescriptionExternDocument((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Extern document production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceDescriptionExternDocument (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // Production node with no parameters set. What it renders depends on the element
            // passed in.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(activationContext);        
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Section production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermListSection (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // Term list section, one level below the dictionary section, since it uses "Titre n"
            // inside it and does not start a new page.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter ("startOnNewPage", false);
            node.setParameter ("text", "Liste des termes");
            node.setParameter ("removeEmptySection", true);
            node.setParameter ("sectionStyle", "Titre n");
            node.setParameter ("numbering", true);
            node.setParameter ("showIcon", false);
            node.setParameter ("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            /**
             * Produces Term [Paragraph]
             */
            produceTerms(cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Search & produce term list
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTerms(IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Finds the terms owned by the dictionary, through the "Owned" relation, in navigation
            // order.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IDictionary.class);
            node.setOutputMetaclass(ITerm.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Owned");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));

                // Each term produces, in this order: its name, its definition, the "description"
                // extern documents, the "term" extern documents, and then its diagrams.
                IElement resultElement = (IElement)queryResult.get(i);

                // [TermName] [Paragraph]
                produceTermName(resultElement, i, queryResult.size(), cgContext);


                // [TermDefinition] [Paragraph]
                produceTermDefinition(resultElement, i, queryResult.size(), cgContext);


                // [TermExternDocuments] [ExternDocumentNavigationNode]
                produceTermExternDocuments(resultElement, i, queryResult.size(), cgContext);


                // [TermTermExternDocuments] [ExternDocumentNavigationNode]
                produceTermTermExternDocuments(resultElement, i, queryResult.size(), cgContext);


                // [TermDiagrams] [SmartNavigationNode]
                produceTermDiagrams(resultElement, i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            // A failure in any step for a term stops the whole term list and propagates upward.
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Term Name production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermName (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // The term name paragraph is the only node in this template that sets a bookmark.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setBookmark(true);
            // The name is written in the "Soustitre" style.
            node.setParameter ("text", "$Name");
            node.setParameter ("paragraphStyle", "Soustitre");
            node.setParameter ("characterStyle", "Policepardfaut");
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Term Definition production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermDefinition (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // The definition is written through $Definition, in a list paragraph style.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter ("text", "$Definition");
            node.setParameter ("paragraphStyle", "Paragraphedeliste");
            node.setParameter ("characterStyle", "Policepardfaut");
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Term Extern Document Navigation & production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermExternDocuments (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Same as the dictionary extern document navigation, but the input is the term and the
            // document name is "description".
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITerm.class);
            node.setOutputMetaclass(IExternDocument.class);
            node.setParameter("sort", false);
            node.setParameter("externDocName", "description");
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [Term Extern Document] [ExternDocumentNode]
                produceTermExternDocument((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_3", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Extern document production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermExternDocument (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(activationContext);        
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_3_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Term Term Extern Document Navigation & production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermTermExternDocuments (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Differs from produceTermExternDocuments only in externDocName, which is "term" here.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITerm.class);
            node.setOutputMetaclass(IExternDocument.class);
            node.setParameter("sort", false);
            node.setParameter("externDocName", "term");
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [Term Term Extern Document] [ExternDocumentNode]
                produceTermTermExternDocument((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_4", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Extern document production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermTermExternDocument (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(activationContext);        
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);

            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_4_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }



    /**
     * Search & produce for diagrams navigation
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermDiagrams(IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Term diagrams use the same stereotype and relation as the dictionary diagrams, with
            // the term as input.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITerm.class);
            node.setOutputMetaclass(IStaticDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "dictionary_diagram");
            node.setParameter("relation", "product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));

                IElement resultElement = (IElement)queryResult.get(i);

                // [DiagramContent] [DiagramNode]
                produceTermDiagram(resultElement, i, queryResult.size(), cgContext);


                // [Diagram Notes] [NoteNavigationNode]
                produceTermDiagramNotes(resultElement, i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_5", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }


    /**
     * Diagram content production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermDiagram (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // Identical settings to produceDescriptionDiagram. The two are kept separate only so
            // that each has its own error code.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter ("paragraphStyle", "Normal");
            node.setParameter ("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_5_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Search & produce for diagram Notes navigation
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermDiagramNotes(IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException {

        try{

            // Notes named "description" on each term diagram.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IStaticDiagram.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> queryResult = nodeBehavior.navigate(node, cgElement, cgIndex, cgSize, cgContext);

            // Filter nodoc
            filterNodoc(queryResult);

            // Forall resulting elements
            for (int i = 0; i < queryResult.size();i++)
            {
                // Add current result to context
                cgContext.addContext(new IterationContext((IElement)queryResult.get(i)));


                // [Diagram Note Content] [Paragraph]
                produceTermDiagramNoteContent((IElement)queryResult.get(i), i, queryResult.size(), cgContext);


                // Remove current result
                cgContext.removeContext();
            }

        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_5_2", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }

    /**
     * Diagram Note Content production
     * @param cgElement Current element
     * @param cgIndex Current element index
     * @param cgSize Number of elements considered
     * @param cgContext Generation context
     * @throws TemplateNodeException
     */
    private void produceTermDiagramNoteContent (IElement cgElement, int cgIndex, int cgSize, IterationContext cgContext) throws TemplateNodeException{
        try{

            // Same settings as produceDescriptionDiagramNoteContent, including characterStyle
            // "None".
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter ("text", "$Content");
            node.setParameter ("paragraphStyle", "Texte");
            node.setParameter ("characterStyle", "None");
            node.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction (node, cgElement, cgIndex, cgSize, cgContext);


            if (nodeBehavior.endProduction(node, cgContext))
                activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e){
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_5_2_1", "DictionnaireSimple", e.getLocalizedMessage());
        }
    }




}
