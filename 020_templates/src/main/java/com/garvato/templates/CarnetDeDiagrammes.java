package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType;
import com.modelio.module.documentpublisher.nodes.production.ListNode.ListType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * CarnetDeDiagrammes template class.
 */
public class CarnetDeDiagrammes implements ITemplate {

    private ActivationContext activationContext;
    private DocumentPublisherLogService logger;    

    /**
     * Load the nodes this template is dependent on
     */
    private void loadAllNodes() {
        NodeManager manager = NodeManager.getInstance();

        List<INodeType> nodeList = new ArrayList<INodeType>();

// Every node type this template names by class string, such as RootType and SectionType, must
// appear in this list, or those nodes have no registered type.
nodeList.add(new SectionType());
nodeList.add(new ReferenceType());
nodeList.add(new NoteNavigationType());
nodeList.add(new ProcedureType());
nodeList.add(new ParagraphType());
nodeList.add(new CharacterType());
nodeList.add(new NodeCallType());
nodeList.add(new DiagramType());
nodeList.add(new SmartNavigationType());
nodeList.add(new SmartFinderType());
nodeList.add(new CommaSeparatedListType());
nodeList.add(new DummyNodeType());
nodeList.add(new ListType());
nodeList.add(new RootType());
nodeList.add(new ListItemType());
        // Each type is wrapped in its own NodeInstance. Every construction of this template
        // registers all fifteen types again with the manager from getInstance().
        for (INodeType nodeType : nodeList) {
            NodeInstance instance = new NodeInstance(nodeType);
            manager.registerNode(instance);
        }
    }

    /**
     * Filter out elements that are tagged to be ignored by the publisher.
     * 
     * @param elements
     *            List of ModelElements to be filtered.
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // Iterate over a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException. The caller's list must therefore be modifiable.
        // Duplicates are all removed: each copy entry causes one remove(Object), and that call
        // drops the first equal occurrence still present. Elements that are not ModelElement
        // instances are always kept.
        List<MObject> toBeRemoved = new ArrayList<MObject>(elements);
        for (MObject element : toBeRemoved) {
            // The instanceof test guards the cast, so only ModelElement instances are checked for
            // the ModelerModule "nodoc" tag.
            if ((element instanceof ModelElement) && ((ModelElement) element).isTagged("ModelerModule", "nodoc")) {
                elements.remove(element);
            }
        }
    }

    /**
     * Default constructor
     */
    public CarnetDeDiagrammes() {
        // Load the node classes
        loadAllNodes();
        // The logger is read from the module's static field once, at construction. Later changes
        // to that field are not seen by this instance.
        this.logger = DocumentPublisherModule.logService;

        // Instantiate the activation context
        activationContext = new ActivationContext();

        // Add the template parameters to the activation context
        activationContext.addParameter(new TemplateParameter("Title","Document title","Document"));
        // The first argument is the lookup name used by getParameter, so renaming it breaks
        // lookups by the old name.
        activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
        activationContext.addParameter(new TemplateParameter("Category","Document category","Category"));
        activationContext.addParameter(new TemplateParameter("Status","Document status","Draft"));
        activationContext.addParameter(new TemplateParameter("Author","Document author","DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version","Document version","1.0"));
        activationContext.addParameter(new TemplateParameter("Company","Document company","Example Software"));
        activationContext.addParameter(new TemplateParameter("Address","Document address",""));
        activationContext.addParameter(new TemplateParameter("Copyright","Document copyright",""));
        // The depth is held as the string "3", not as a number, like every other parameter value
        // here.
        activationContext.addParameter(new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));
    }

    /**
     * Returns the global context of this template
     * 
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getActivationContext()
     * 
     * @return the activation context of this template
     */
    public ActivationContext getActivationContext() {
        return activationContext;
    }

    /**
     * Returns the named parameter
     * 
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getParameter(java.lang.String)
     * 
     * @return a TemplateParameter or <i>null</i> if parameter is not found.
     */
    public TemplateParameter getParameter(String name) {
        return activationContext.getParameter(name);
    }

    /**
     * Returns the declared parameters for this template
     * 
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getParameters()
     * @return a list of all parameters
     * 
     * @see TemplateParameter
     */
    public List<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Provides a human readable description of the template
     * 
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getTemplateDescription()
     * 
     * @return template description
     */
    public String getTemplateDescription() {
        // Lines are separated by bare \r.
        String result = "";
result += "Objectif: Guide de r\u00e9f\u00e9rence de tous les diagrammes.\r";
result += "Applicable sur: Packages\r";
result += "Quand: Toujours.\r";
result += "\r";
result += "Catalogue des diagrammes, class\u00e9s par type et tri\u00e9s alphab\u00e9tiquement.";
        return result;
    }
    
    /**
     * Returns the name of the template
     * 
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getTemplateName()
     * 
     * @return template name
     */
    public String getTemplateName() {
        // The same literal is used as the template name in every TemplateNodeException and log
        // message in this class. Keep them in step if it changes.
        return "CarnetDeDiagrammes";
    }

    /**
     * Activates the template
     * 
     * @throws TemplateNodeException
     *             if one of the preprocessors or one of the generators has thrown an error
     * 
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#activate(String, String, List, GenerationMode, Target,
     *      int, List of DocumentContent, List of Revision) throws TemplateNodeException
     * 
     * @return <i>true</i> if the document production is successful
     */
    public boolean activate(final String baseFile, final String targetFile, final List<ModelElement> metaclasses, final GenerationMode mode, final Target target, final int titleLevel, final List<DocumentContent> docContents, final List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {

        // Logged before any production step, so a failure still leaves this start entry in the
        // log.
        logger.info("CarnetDeDiagrammes activated at " + Calendar.getInstance().getTime());
        // This value is never changed, so the method returns true or throws. Callers learn of
        // failure only through the exception.
        boolean generationResult = true;
        try {
            // Set the target format in the activation context
            activationContext.setTargetFormat(target);

            // Set the generation mode in the activation context
            activationContext.setMode(mode);

            // Set the document content object list in the activation context
            activationContext.setDocumentContent(docContents);

            // Set the revisions list in the activation context
            activationContext.setRevisions(revisions);

            // Create root node (this node contains the rest of the
            // document)
            NodeInstance rootNode = new NodeInstance();
            // The type is chosen by its fully qualified class name. RootType must be among the
            // types registered in loadAllNodes, which the constructor runs before activate can be
            // called.
            rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            // Attach the context only after target, mode, document content and revisions have been
            // stored in it above.
            rootNode.setContext(activationContext);
            rootNode.setParameter("releaseNotes", "");
            rootNode.setParameter("creationDate", "Wed Apr 16 14:40:25 CEST 2008");
            // Same wording as getTemplateDescription, but with \r\n line separators here where
            // that method uses \r.
            rootNode.setParameter("description", "Objectif: Guide de r\u00e9f\u00e9rence de tous les diagrammes.\r\n"+"Applicable sur: Packages\r\n"+"Quand: Toujours.\r\n"+"\r\n"+"Catalogue des diagrammes, class\u00e9s par type et tri\u00e9s alphab\u00e9tiquement.");
            // An opaque encoded value that is passed through unchanged. The \r\n sequences inside
            // it are part of the value and must not be removed or reflowed.
            rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");

            rootNode.setParameter("modificationDate", "Tue Jun 04 17:28:34 CEST 2013");
            rootNode.setParameter("baseFile", "");

            rootNode.setParameter("targetFile", "");
            rootNode.setParameter("version", "0.1.0");

            // These calls replace the empty baseFile and targetFile values set just above with the
            // caller's arguments. A later setParameter call for the same key is the one that
            // counts, so keep these two after the defaults.
            rootNode.setParameter("targetFile", targetFile);
            rootNode.setParameter("baseFile", baseFile);            
            
            // The size is read once before the loop, and metaclasses must not be null. Each
            // element gets a fresh IterationContext carrying titleLevel. The root node's
            // beginProduction runs for that element, followed by the section chain in m1, with the
            // element's index and this total passed down. With an empty list no section is
            // produced, but endProduction of the root still runs below.
            int metaclassesNumber = metaclasses.size();
            // Cast the behavior of the node
            RootBehavior rootNodeBehavior = (RootBehavior)rootNode.getNodeType().getNodeBehavior();

            // Iterate on the document meta Classes
            for (int i=0;i<metaclassesNumber;i++) {
                // Instantiate an iteration context for each meta Class
                 IterationContext context = new IterationContext(metaclasses.get(i));
    
                 // Cast the current meta-class to its ref type
                 MObject current = (MObject) metaclasses.get(i);
    
                 // Initialize context with template option for title level.
                 context.setParameter("titleLevel", titleLevel);
                 
                 // Begin production of root node and its descendants
                 rootNodeBehavior.beginProduction(rootNode, current, i, metaclassesNumber, context);
                
                // Continue production with the current node
                m1(current, i, metaclassesNumber, context);
            }
    
            // End prodution of the root node
            if (rootNodeBehavior.endProduction(rootNode, null)) {
                // The root ends with a null context because it is closed once, after every
                // element, not within one iteration. The production count rises only when
                // endProduction reports true.
                activationContext.incrementProductionCount();
            } 

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Logged here before wrapping, because the wrapper keeps only the localized message
            // and not the original exception.
            logger.error(e);
            throw new TemplateNodeException("1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }

        logger.info("CarnetDeDiagrammes completed at" + Calendar.getInstance().getTime());
        return generationResult;
    }

        /**
         * Produces one section per diagram category for the current element. The call order here
         * is the order of the sections in the document. Each sub-method opens its section, fills
         * it, and closes it before the next one starts, so sections never nest in one another.
         */
        private void m1(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {
                // Continue production on child node "Diagrammes de cas d'utilisation"
                m1_1(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes statiques"
                m1_2(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes d'activité"
                m1_3(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes d'état"
                m1_4(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes de séquence"
                m1_5(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes de communication"
                m1_6(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes de déploiment"
                m1_7(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes d'objet"
                m1_8(current, index, elementsNumber, context);
                // Continue production on child node "Diagrammes de collaboration"
                m1_9(current, index, elementsNumber, context);

            // This runs after all nine section methods, so its output follows the last section for
            // this element.
            m1_10(current, index, elementsNumber, context);
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
        
		// Continue production on child node "Diagrammes de cas d'utilisation"
        private void m1_1(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            // A new NodeInstance is built on every call, that is, once per model element.
            // Parameters set on it therefore do not carry over from one element to the next.
            try {

             // Create the node "Diagrammes de cas d'utilisation"
             NodeInstance sectionNode1_1 = new NodeInstance();
             sectionNode1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             // This is the shared activation context, so the node sees the target format, mode,
             // document content and revisions that activate stored before production began.
             sectionNode1_1.setContext(activationContext);
             // startOnNewPage is true for every category section, so each category begins on its
             // own page.
             sectionNode1_1.setParameter("startOnNewPage", true);
             sectionNode1_1.setParameter("text", "Diagrammes de cas d'utilisation");
             // removeEmptySection is set to true on every category section.
             sectionNode1_1.setParameter("removeEmptySection", true);
             sectionNode1_1.setParameter("sectionStyle", "Titre n");
             sectionNode1_1.setParameter("numbering", true);
             sectionNode1_1.setParameter("showIcon", false);
             sectionNode1_1.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_1Behavior = (IProductionBehavior)sectionNode1_1.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes de cas d'utilisation"
             sectionNode1_1Behavior.beginProduction(sectionNode1_1, current, index, elementsNumber, context);
            // The child production must run between beginProduction and endProduction so that its
            // output is placed inside this section.
            m2(current, index, elementsNumber, context);

             // End production of node "Diagrammes de cas d'utilisation"
             if (sectionNode1_1Behavior.endProduction(sectionNode1_1, context)) {
                 // The count rises only when endProduction reports true, matching how the root
                 // node is counted.
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                // The id matches the method suffix, so a failure points to the node that raised
                // it. Keep the two in step if methods are renumbered.
                throw new TemplateNodeException("1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes statiques"
        private void m1_2(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes statiques"
             NodeInstance sectionNode1_2 = new NodeInstance();
             sectionNode1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_2.setContext(activationContext);
             sectionNode1_2.setParameter("startOnNewPage", true);
             sectionNode1_2.setParameter("text", "Diagrammes statiques");
             sectionNode1_2.setParameter("removeEmptySection", true);
             // Each section has its own style and numbering parameters. Changing one section's
             // style does not change the others.
             sectionNode1_2.setParameter("sectionStyle", "Titre1");
             sectionNode1_2.setParameter("numbering", true);
             sectionNode1_2.setParameter("showIcon", false);
             sectionNode1_2.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_2Behavior = (IProductionBehavior)sectionNode1_2.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes statiques"
             sectionNode1_2Behavior.beginProduction(sectionNode1_2, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes statiques".
            m3(current, index, elementsNumber, context);

             // End production of node "Diagrammes statiques"
             if (sectionNode1_2Behavior.endProduction(sectionNode1_2, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes d'activité"
        private void m1_3(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes d'activité"
             NodeInstance sectionNode1_3 = new NodeInstance();
             sectionNode1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_3.setContext(activationContext);
             sectionNode1_3.setParameter("startOnNewPage", true);
             sectionNode1_3.setParameter("text", "Diagrammes d'activit\u00e9");
             sectionNode1_3.setParameter("removeEmptySection", true);
             sectionNode1_3.setParameter("sectionStyle", "Titre1");
             sectionNode1_3.setParameter("numbering", true);
             sectionNode1_3.setParameter("showIcon", false);
             sectionNode1_3.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_3Behavior = (IProductionBehavior)sectionNode1_3.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes d'activité"
             sectionNode1_3Behavior.beginProduction(sectionNode1_3, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes d'activité".
            m4(current, index, elementsNumber, context);

             // End production of node "Diagrammes d'activité"
             if (sectionNode1_3Behavior.endProduction(sectionNode1_3, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_3", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes d'état"
        private void m1_4(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes d'état"
             NodeInstance sectionNode1_4 = new NodeInstance();
             sectionNode1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_4.setContext(activationContext);
             sectionNode1_4.setParameter("startOnNewPage", true);
             sectionNode1_4.setParameter("text", "Diagrammes d'\u00e9tat");
             sectionNode1_4.setParameter("removeEmptySection", true);
             sectionNode1_4.setParameter("sectionStyle", "Titre1");
             sectionNode1_4.setParameter("numbering", true);
             sectionNode1_4.setParameter("showIcon", false);
             sectionNode1_4.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_4Behavior = (IProductionBehavior)sectionNode1_4.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes d'état"
             sectionNode1_4Behavior.beginProduction(sectionNode1_4, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes d'état".
            m5(current, index, elementsNumber, context);

             // End production of node "Diagrammes d'état"
             if (sectionNode1_4Behavior.endProduction(sectionNode1_4, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_4", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes de séquence"
        private void m1_5(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes de séquence"
             NodeInstance sectionNode1_5 = new NodeInstance();
             sectionNode1_5.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_5.setContext(activationContext);
             sectionNode1_5.setParameter("startOnNewPage", true);
             sectionNode1_5.setParameter("text", "Diagrammes de s\u00e9quence");
             sectionNode1_5.setParameter("removeEmptySection", true);
             sectionNode1_5.setParameter("sectionStyle", "Titre1");
             sectionNode1_5.setParameter("numbering", true);
             sectionNode1_5.setParameter("showIcon", false);
             sectionNode1_5.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_5Behavior = (IProductionBehavior)sectionNode1_5.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes de séquence"
             sectionNode1_5Behavior.beginProduction(sectionNode1_5, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes de séquence".
            m6(current, index, elementsNumber, context);

             // End production of node "Diagrammes de séquence"
             if (sectionNode1_5Behavior.endProduction(sectionNode1_5, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_5", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes de communication"
        private void m1_6(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes de communication"
             NodeInstance sectionNode1_6 = new NodeInstance();
             sectionNode1_6.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_6.setContext(activationContext);
             sectionNode1_6.setParameter("startOnNewPage", true);
             sectionNode1_6.setParameter("text", "Diagrammes de communication");
             sectionNode1_6.setParameter("removeEmptySection", true);
             sectionNode1_6.setParameter("sectionStyle", "Titre1");
             sectionNode1_6.setParameter("numbering", true);
             sectionNode1_6.setParameter("showIcon", false);
             sectionNode1_6.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_6Behavior = (IProductionBehavior)sectionNode1_6.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes de communication"
             sectionNode1_6Behavior.beginProduction(sectionNode1_6, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes de communication".
            m7(current, index, elementsNumber, context);

             // End production of node "Diagrammes de communication"
             if (sectionNode1_6Behavior.endProduction(sectionNode1_6, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_6", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes de déploiment"
        private void m1_7(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes de déploiment"
             NodeInstance sectionNode1_7 = new NodeInstance();
             sectionNode1_7.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_7.setContext(activationContext);
             sectionNode1_7.setParameter("startOnNewPage", true);
             sectionNode1_7.setParameter("text", "Diagrammes de d\u00e9ploiment");
             sectionNode1_7.setParameter("removeEmptySection", true);
             sectionNode1_7.setParameter("sectionStyle", "Titre1");
             sectionNode1_7.setParameter("numbering", true);
             sectionNode1_7.setParameter("showIcon", false);

             sectionNode1_7.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_7Behavior = (IProductionBehavior)sectionNode1_7.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes de déploiment"
             sectionNode1_7Behavior.beginProduction(sectionNode1_7, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes de déploiment".
            m8(current, index, elementsNumber, context);

             // End production of node "Diagrammes de déploiment"
             if (sectionNode1_7Behavior.endProduction(sectionNode1_7, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_7", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes d'objet"
        private void m1_8(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes d'objet"
             NodeInstance sectionNode1_8 = new NodeInstance();
             sectionNode1_8.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_8.setContext(activationContext);
             sectionNode1_8.setParameter("startOnNewPage", true);
             sectionNode1_8.setParameter("text", "Diagrammes d'objet");
             sectionNode1_8.setParameter("removeEmptySection", true);
             sectionNode1_8.setParameter("sectionStyle", "Titre1");
             sectionNode1_8.setParameter("numbering", true);
             sectionNode1_8.setParameter("showIcon", false);

             sectionNode1_8.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_8Behavior = (IProductionBehavior)sectionNode1_8.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes d'objet"
             sectionNode1_8Behavior.beginProduction(sectionNode1_8, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes d'objet".
            m9(current, index, elementsNumber, context);

             // End production of node "Diagrammes d'objet"
             if (sectionNode1_8Behavior.endProduction(sectionNode1_8, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_8", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
		// Continue production on child node "Diagrammes de collaboration"
        private void m1_9(final MObject current, final int index, final int elementsNumber, final IterationContext context) throws TemplateNodeException {
            try {

             // Create the node "Diagrammes de collaboration"
             NodeInstance sectionNode1_9 = new NodeInstance();
             sectionNode1_9.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
             sectionNode1_9.setContext(activationContext);
             sectionNode1_9.setParameter("startOnNewPage", true);
             sectionNode1_9.setParameter("text", "Diagrammes de collaboration");
             sectionNode1_9.setParameter("removeEmptySection", true);
             sectionNode1_9.setParameter("sectionStyle", "Titre1");
             sectionNode1_9.setParameter("numbering", true);
             sectionNode1_9.setParameter("showIcon", false);

             sectionNode1_9.setParameter("alternativeText", "");

             //Cast the behavior of the node
             IProductionBehavior sectionNode1_9Behavior = (IProductionBehavior)sectionNode1_9.getNodeType().getNodeBehavior();
    
             // Begin production of the node "Diagrammes de collaboration"
             sectionNode1_9Behavior.beginProduction(sectionNode1_9, current, index, elementsNumber, context);
            // Runs between begin and end so its output stays inside "Diagrammes de collaboration".
            m10(current, index, elementsNumber, context);

             // End production of node "Diagrammes de collaboration"
             if (sectionNode1_9Behavior.endProduction(sectionNode1_9, context)) {
                 activationContext.incrementProductionCount();
             }
            }
            catch (TemplateNodeException ex) {
                // rethrow the exception
                throw ex;
            }
            catch (Exception ex) {
                logger.error(ex);
                throw new TemplateNodeException("1_9", "CarnetDeDiagrammes", ex.getLocalizedMessage());
            }
        }
}
