/*
 * Builds part of a Document Publisher template for Modelio models as nested methods, each of which
 * configures one NodeInstance and then either navigates the model or produces document content.
 * Navigation methods follow one relation from the current element and pass the result through
 * filterNodoc. They then call a child method once per item, with an IterationContext for that item
 * pushed onto the shared context. Production methods open their node with beginProduction, run
 * their child methods on the same element, and close it with endProduction. Every node shares one
 * ActivationContext, which also counts successful productions.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.InterfaceRealization;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate. Every method here takes the same four arguments: the current model
 * element, its position, the size of the list it came from, and the iteration context. Every
 * method reports failure as a TemplateNodeException tagged with a node path string such as
 * "7_1_3".
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Passed to every NodeInstance through setContext and used as the production counter, so all
     * nodes built by this object share one instance.
     */
    private final ActivationContext activationContext;
    /**
     * Receives each exception that is not already a TemplateNodeException before it is wrapped;
     * the rethrown exception keeps only the localized message, so the full trace survives only
     * here.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Navigates from an Interface to the Collaborations reached through its OwnedElement relation
     * and hands each one to m9. The index and size passed to m9 come from the list as it stands
     * after filterNodoc. If two collaborations remain, m9 receives (first, 0, 2) and (second, 1,
     * 2), whatever navigate returned.
     */
    private void m6_1_21(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            List<Collaboration> outputList = null;
            nodeInstance = new NodeInstance();
            // The node type is chosen by a name string rather than a class reference, so the
            // compiler does not check it.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Interface.class);
            nodeInstance.setOutputMetaclass(Collaboration.class);
            // With sort set to false, the items keep the order in which navigate returns them.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // The behaviour is cast to INavigationBehavior because the type named above is a
            // navigation type. Any other type would fail this cast, and the failure would be
            // wrapped below under "6_1_21".
            outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,element, index, size, context);
            // Runs before the loop, so the items visited and the size passed down both reflect the
            // list after this call.
            filterNodoc(outputList);
            for (int i=0; i<outputList.size(); ++i) {
                // Each push is paired with the removeContext below, so on a normal pass the
                // context depth after the loop equals the depth before it. Inside the call, the
                // current collaboration is the top context.
                context.addContext(new IterationContext(outputList.get(i)));
                m9(outputList.get(i), i, outputList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            // Rethrown unchanged so the path of the innermost failing node is kept instead of
            // being replaced by "6_1_21".
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            // Other exceptions are reduced to their localized message under this node's path and
            // class name.
            throw new TemplateNodeException("6_1_21", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Delegates entirely to m7_1 and uses the same rethrow-or-wrap scheme with path "7". Because
     * m7_1 converts exceptions itself, failures normally arrive here already tagged "7_1" or
     * deeper.
     */
    private void m7(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            m7_1(element, index, size, context);
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces one numbered, bookmarked section for the class element, titled from "Classe
     * \"$Name\"" in style "Titre n+1". Between beginProduction and endProduction it runs
     * twenty-two child steps in a fixed order on the same element, index and size.
     */
    private void m7_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "Classe \"$Name\"");
            // removeEmptySection is true here, whereas startOnNewPage and showIcon are false.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Must come before the child calls so that their production happens while this section
            // is open.
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            // The call order below is the order in which the children produce inside the section,
            // so moving a call moves its content. All children receive the class itself, not a
            // navigated element.
            m11(element, index, size, context);
            m7_1_2(element, index, size, context);
            m7_1_3(element, index, size, context);
            m7_1_4(element, index, size, context);
            m19(element, index, size, context);
            m7_1_6(element, index, size, context);
            m20(element, index, size, context);
            m7_1_8(element, index, size, context);
            m18(element, index, size, context);
            m7_1_10(element, index, size, context);
            m7_1_11(element, index, size, context);
            m7_1_12(element, index, size, context);
            m7_1_13(element, index, size, context);
            m7_1_14(element, index, size, context);
            m7_1_15(element, index, size, context);
            m7_1_16(element, index, size, context);
            m7_1_17(element, index, size, context);
            m7_1_18(element, index, size, context);
            m17(element, index, size, context);
            m15(element, index, size, context);
            m16(element, index, size, context);
            m7_1_22(element, index, size, context);
            // The shared counter grows by one only when endProduction returns true; a false result
            // leaves it unchanged and is not otherwise reported.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Wraps the realized-interface list in a paragraph with style "Texte" and empty text of its
     * own. removeEmptyParagraph is true here, the opposite of the paragraph in m7_1_6.
     */
    private void m7_1_2(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            // Called between begin and end so that the list it builds lands inside this paragraph.
            m7_1_2_1(element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_2", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class through its Realized relation to InterfaceRealization links, not
     * yet to the interfaces. The second hop, from each link to its interface, is made in
     * m7_1_2_1_1.
     */
    private void m7_1_2_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            List<InterfaceRealization> outputList = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Written fully qualified because the simple name Class means java.lang.Class, which
            // the expressions such as Interface.class elsewhere rely on.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setOutputMetaclass(InterfaceRealization.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Realized");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,element, index, size, context);
            filterNodoc(outputList);
            // For a class whose filtered list holds two realizations, this loop runs with i = 0
            // and 1 and size 2. Each pass pushes that link as the current context element.
            for (int i=0; i<outputList.size(); ++i) {
                context.addContext(new IterationContext(outputList.get(i)));
                m7_1_2_1_1(outputList.get(i), i, outputList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_2_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Follows the Implemented relation from one InterfaceRealization to its Interface. The index
     * and size passed down describe this inner list. For a link reaching a single interface they
     * are 0 and 1, not that link's position among all realizations.
     */
    private void m7_1_2_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            List<Interface> outputList = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(InterfaceRealization.class);
            nodeInstance.setOutputMetaclass(Interface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Implemented");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,element, index, size, context);
            filterNodoc(outputList);
            for (int i=0; i<outputList.size(); ++i) {
                context.addContext(new IterationContext(outputList.get(i)));
                // A new comma-separated list node is built on every pass, so a class with two
                // realizations begins and ends that list node twice, once per interface.
                m7_1_2_1_1_1(outputList.get(i), i, outputList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_2_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces a comma-separated list with start text "Implémente: " and separator ",", in
     * character style "Policepardfaut". Its only child is the reference for the same interface,
     * produced in m7_1_2_1_1_1_1.
     */
    private void m7_1_2_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Implémente: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // The child reference is produced between this begin and the end below, so it becomes
            // the content of this list node.
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            m7_1_2_1_1_1_1(element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_2_1_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits a ReferenceNode for the interface with text "$Name". It has no children, so
     * endProduction follows beginProduction directly.
     */
    private void m7_1_2_1_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_2_1_1_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Uses the same paragraph settings as m7_1_2 and holds the parent-class list built by m7_1_3_1
     * on the same class.
     */
    private void m7_1_3(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            m7_1_3_1(element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_3", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class through its Parent relation to its Generalization links. Each link
     * is resolved to its superclass in m7_1_3_1_1, mirroring the two-hop route used for realized
     * interfaces.
     */
    private void m7_1_3_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            List<Generalization> outputList = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setOutputMetaclass(Generalization.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Parent");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,element, index, size, context);
            filterNodoc(outputList);
            for (int i=0; i<outputList.size(); ++i) {
                context.addContext(new IterationContext(outputList.get(i)));
                m7_1_3_1_1(outputList.get(i), i, outputList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_3_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Follows SuperType from one Generalization to the superclass. The list node below is built
     * once per superclass found, with index and size taken from this inner list.
     */
    private void m7_1_3_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            List<org.modelio.metamodel.uml.statik.Class> outputList = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Generalization.class);
            // The output metaclass is the model Class, so the elements pushed into the context
            // below are superclasses, not Generalization links.
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "SuperType");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,element, index, size, context);
            filterNodoc(outputList);
            for (int i=0; i<outputList.size(); ++i) {
                context.addContext(new IterationContext(outputList.get(i)));
                m7_1_3_1_1_1(outputList.get(i), i, outputList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_3_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces a comma-separated list with start text "Hérite de: " and the same separator and
     * character style as the interface list. It holds one reference, built by m7_1_3_1_1_1_1.
     */
    private void m7_1_3_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Hérite de: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            m7_1_3_1_1_1_1(element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_3_1_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits a ReferenceNode named by "$Name" for the superclass. Its settings match those used for
     * interface names.
     */
    private void m7_1_3_1_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_3_1_1_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Uses the same paragraph settings as m7_1_2 and m7_1_3 and holds the stereotype list built by
     * m7_1_4_1.
     */
    private void m7_1_4(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            m7_1_4_1(element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_4", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Goes from the class to its Stereotypes through the Extension relation in a single hop,
     * unlike interfaces and parents. The list node is therefore begun directly once per
     * stereotype.
     */
    private void m7_1_4_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            List<Stereotype> outputList = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setOutputMetaclass(Stereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,element, index, size, context);
            filterNodoc(outputList);
            // With three stereotypes left after filtering, m7_1_4_1_1 runs with indexes 0, 1 and 2
            // and size 3. Each stereotype is on top of the context during its call.
            for (int i=0; i<outputList.size(); ++i) {
                context.addContext(new IterationContext(outputList.get(i)));
                m7_1_4_1_1(outputList.get(i), i, outputList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_4_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces a comma-separated list with start text "Stéréotypes: ", separator "," and character
     * style "Policepardfaut". The stereotype name inside it comes from m7_1_4_1_1_1.
     */
    private void m7_1_4_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Stéréotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            m7_1_4_1_1_1(element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_4_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Uses a CharacterNode with characterStyle "None" for the stereotype name, where interface and
     * superclass names use a ReferenceNode.
     */
    private void m7_1_4_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_4_1_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces a paragraph with empty text, style "Normal", character style "None" and no
     * children. Unlike the "Texte" paragraphs above, removeEmptyParagraph is false. It sits
     * between m19 and m20 in the section's order.
     */
    private void m7_1_6(MObject element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior productionBehavior = null;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, size, context);
            // Nothing runs between begin and end here, so what the node produces depends only on
            // the parameters set above.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_1_6", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

}
