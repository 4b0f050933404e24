package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose private methods each build one template node and run it against the
 * model element passed as root. The number after "m" is the node's path in the template tree, and
 * that same path is the id reported in any TemplateNodeException the method throws.
 */
public class AnalysisAndDesign implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Lists the Interfaces directly owned by the package root and produces the interface section
     * (m6) once for each Interface left after filterNodoc.
     */
    private void m5_1_17(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IPackage.class);
            ni.setOutputMetaclass(IInterface.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "OwnedElement");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            // With sort false and sequenceMode true, the elements are handled in the order
            // navigate returns them. Nothing is reordered here.
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            // filterNodoc changes the list in place before the loop. Every index and count passed
            // below therefore refers to the filtered list, not the raw navigation result.
            filterNodoc(list);
            // The size is read on every pass, so the loop runs once per filtered element and does
            // nothing on an empty list.
            for (int i = 0; i < list.size(); i++) {
                // Pushes the current element as the iteration context so the nested nodes resolve
                // against it. Every push must be matched by the removeContext below, or the
                // following sibling would see a stale context.
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                // Passes a zero-based position and the filtered count. For example, if 5 elements
                // are navigated and 2 are filtered out, the child calls get positions 0, 1 and 2
                // with a count of 3.
                m6((IElement) list.get(i), i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("5_1_17", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Does the same as m5_1_17 for the Classes directly owned by the package, producing m7 for
     * each one.
     */
    private void m5_1_18(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IPackage.class);
            ni.setOutputMetaclass(IClass.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "OwnedElement");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                m7((IElement) list.get(i), i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("5_1_18", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Does the same as m5_1_17 for the DataTypes directly owned by the package, producing m8 for
     * each one.
     */
    private void m5_1_19(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IPackage.class);
            ni.setOutputMetaclass(IDataType.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "OwnedElement");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                m8((IElement) list.get(i), i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("5_1_19", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Does the same as m5_1_17 for the Collaborations directly owned by the package, producing m9
     * for each one.
     */
    private void m5_1_20(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IPackage.class);
            ni.setOutputMetaclass(ICollaboration.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "OwnedElement");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                m9((IElement) list.get(i), i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("5_1_20", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Entry node for one Interface. It only delegates to the section node and converts unexpected
     * exceptions into a TemplateNodeException with id "6".
     */
    private void m6(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            m6_1(root, position, cpt, itCtx);
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces the numbered, bookmarked section for one Interface. The heading text "Interface
     * \"$Name\"" uses the $Name placeholder in the same way as the other nodes in this template.
     */
    private void m6_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            ni.setContext(activationContext);
            ni.setBookmark(true);
            ni.setParameter("startOnNewPage", false);
            ni.setParameter("text", "Interface \"$Name\"");
            // With removeEmptySection set, a section whose nested nodes produce nothing can be
            // dropped from the output.
            ni.setParameter("removeEmptySection", true);
            ni.setParameter("sectionStyle", "Titre n+1");
            ni.setParameter("numbering", true);
            ni.setParameter("showIcon", false);
            ni.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            // The section is opened before any nested node runs and closed after all of them.
            // Output from the nested calls therefore ends up inside this section.
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            // The calls run in a fixed sequence, and that sequence is the order of the blocks in
            // the produced document. Moving a call moves its block in the output.
            m11(root, position, cpt, itCtx);
            m6_1_2(root, position, cpt, itCtx);
            m6_1_3(root, position, cpt, itCtx);
            m19(root, position, cpt, itCtx);
            m6_1_5(root, position, cpt, itCtx);
            m20(root, position, cpt, itCtx);
            m6_1_7(root, position, cpt, itCtx);
            m13(root, position, cpt, itCtx);
            m6_1_9(root, position, cpt, itCtx);
            m6_1_10(root, position, cpt, itCtx);
            m6_1_11(root, position, cpt, itCtx);
            m6_1_12(root, position, cpt, itCtx);
            m6_1_13(root, position, cpt, itCtx);
            m6_1_14(root, position, cpt, itCtx);
            m6_1_15(root, position, cpt, itCtx);
            m6_1_16(root, position, cpt, itCtx);
            m6_1_17(root, position, cpt, itCtx);
            m18(root, position, cpt, itCtx);
            m16(root, position, cpt, itCtx);
            m17(root, position, cpt, itCtx);
            m6_1_21(root, position, cpt, itCtx);
            // The production count goes up only when endProduction returns true, not once for
            // every node that is visited.
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Paragraph that wraps the inheritance list. Because removeEmptyParagraph is true, an
     * Interface with no listed generalization produces no blank paragraph here.
     */
    private void m6_1_2(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            ni.setParameter("text", "");
            ni.setParameter("paragraphStyle", "Texte");
            ni.setParameter("characterStyle", "Policepardfaut");
            ni.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            m6_1_2_1(root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * First step of a two-step navigation: from the Interface, through its Parent relation, to its
     * Generalizations. m6_1_2_1_1 then follows each Generalization to the super Interface.
     */
    private void m6_1_2_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IInterface.class);
            ni.setOutputMetaclass(IGeneralization.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "Parent");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            // The root here is the Interface pushed into the context by the enclosing loop, which
            // matches the input metaclass declared above.
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                m6_1_2_1_1((IElement) list.get(i), i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_2_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Second step of the inheritance navigation: from one Generalization, through SuperType, to
     * the parent Interface. Each super Interface found is rendered through the comma list in
     * m6_1_2_1_1_1.
     */
    private void m6_1_2_1_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IGeneralization.class);
            ni.setOutputMetaclass(IInterface.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "SuperType");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                m6_1_2_1_1_1((IElement) list.get(i), i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_2_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list node that prefixes its items with "Inherits from: " and separates them
     * with ",". The end separator is empty, so nothing is appended after the last item.
     */
    private void m6_1_2_1_1_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            ni.setContext(activationContext);
            ni.setParameter("text", "");
            ni.setParameter("startSeparator", "Inherits from: ");
            ni.setParameter("characterStyle", "Policepardfaut");
            ni.setParameter("separator", ",");
            ni.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            // The reference node is produced between beginProduction and endProduction so that it
            // becomes an item of this list.
            m6_1_2_1_1_1_1(root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_2_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the super Interface's name as a reference, using the same $Name placeholder as the
     * other nodes here.
     */
    private void m6_1_2_1_1_1_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            ni.setContext(activationContext);
            ni.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_2_1_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Paragraph that wraps the stereotype list. It is removed when empty, in the same way as the
     * inheritance paragraph in m6_1_2.
     */
    private void m6_1_3(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            ni.setParameter("text", "");
            ni.setParameter("paragraphStyle", "Texte");
            ni.setParameter("characterStyle", "Policepardfaut");
            ni.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            m6_1_3_1(root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_3", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the Interface, through its Extension relation, to the Stereotypes applied to
     * it.
     */
    private void m6_1_3_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IInterface.class);
            ni.setOutputMetaclass(IStereotype.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "Extension");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                m6_1_3_1_1((IElement) list.get(i), i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_3_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list node that prefixes the stereotype names with "Stereotypes: ".
     */
    private void m6_1_3_1_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            ni.setContext(activationContext);
            ni.setParameter("text", "");
            ni.setParameter("startSeparator", "Stereotypes: ");
            ni.setParameter("characterStyle", "Policepardfaut");
            ni.setParameter("separator", ",");
            ni.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            m6_1_3_1_1_1(root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_3_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one stereotype's name as plain character text with no character style, whereas
     * inheritance entries in m6_1_2_1_1_1_1 are written as references.
     */
    private void m6_1_3_1_1_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            ni.setContext(activationContext);
            ni.setParameter("text", "$Name");
            ni.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_3_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * This paragraph has an empty text and removeEmptyParagraph set to false, so it always emits
     * one blank "Normal" paragraph at this point of the section, even when there is nothing to
     * list.
     */
    private void m6_1_5(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            ni.setParameter("text", "");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_5", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the Interface to the diagrams reached through its "product" relation. Every
     * diagram left after filtering is handled in the loop.
     */
    private void m6_1_7(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(IInterface.class);
            ni.setOutputMetaclass(IAbstractDiagram.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "product");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(ni, root, position, cpt, itCtx);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                itCtx.addContext(new IterationContext((IElement) list.get(i)));
                // Both nested nodes receive the same diagram element, position and count. m6_1_7_1
                // runs before m6_1_7_2, and that is their order in the output.
                IElement currentElement = (IElement) list.get(i);
                m6_1_7_1(currentElement, i, list.size(), itCtx);
                m6_1_7_2(currentElement, i, list.size(), itCtx);
                itCtx.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_7", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Inserts one diagram with its name as the caption, in the "Normal" paragraph style.
     */
    private void m6_1_7_1(IElement root, int position, int cpt, IterationContext itCtx)
            throws TemplateNodeException {
        try {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            ni.setContext(activationContext);
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, root, position, cpt, itCtx);
            if (behavior.endProduction(ni, itCtx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_7_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }
}
