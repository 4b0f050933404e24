package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that walks the owned behaviors of a namespace and writes, for each activity and each
 * communication interaction, a subtitle, its description notes, a spacer paragraph and its
 * diagrams with their own description notes. Each mN_N method builds one node, and its suffix is
 * also the node id reported in errors.
 */
public class INCOSEDesign implements ITemplate {
    
    private ActivationContext activationContext;
    private Logger logger;
    
    /**
     * Navigates from the namespace to its owned behaviors, then runs the activity branch (14_1_1)
     * and the communication interaction branch (14_1_2) on every behavior. Sub-nodes 14_1_3 and
     * 14_1_4 are also called for each behavior.
     */
    private void m14_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_1 = new NodeInstance();
            navigationNodeType_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeType_1.setContext(activationContext);
            navigationNodeType_1.setInputMetaclass(INameSpace.class);
            navigationNodeType_1.setOutputMetaclass(IBehavior.class);
            navigationNodeType_1.setParameter("sort", false);
            navigationNodeType_1.setParameter("outputStereotype", "None");
            navigationNodeType_1.setParameter("relation", "OwnedBehavior");
            navigationNodeType_1.setParameter("sequenceMode", true);
            navigationNodeType_1.setParameter("inputStereotype", "None");
            // The node type is resolved from the class name string set above, so a typo there only
            // fails here at run time. The cast assumes that type has a navigation behavior.
            INavigationBehavior navigationBehavior1 = (INavigationBehavior) navigationNodeType_1.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements1 = navigationBehavior1.navigate(navigationNodeType_1, currentElem,
                    index, count, contextPivot);
            // Filtering runs before the loop, so the index and count handed to children refer to
            // the filtered list, not to what navigate returned. For example, 5 behaviors with 2
            // removed give children the counts 3 and the indexes 0 to 2.
            filterNodoc(listElements1);
            for (int i = 0; i < listElements1.size(); i++) {
                // Each pushed context must be popped by the removeContext at the end of the same
                // iteration. Otherwise the next element and later siblings would resolve against a
                // stale element.
                contextPivot.addContext(new IterationContext((IElement) listElements1.get(i)));
                IElement currentElem1 = (IElement) listElements1.get(i);
                // The call order fixes the order of the output in the document. Reordering these
                // calls reorders the generated sections.
                m14_1_1(currentElem1, i, listElements1.size(), contextPivot);
                m14_1_2(currentElem1, i, listElements1.size(), contextPivot);
                m14_1_3(currentElem1, i, listElements1.size(), contextPivot);
                m14_1_4(currentElem1, i, listElements1.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception is logged at debug level only and converted to a
            // TemplateNodeException carrying this node's id. Only its localized message travels
            // on, not its cause.
            logger.debug(e);
            throw new TemplateNodeException("14_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Applied to each behavior, this filter is configured with IActivity as both input and output
     * metaclass, so only activities reach the children below. An empty nameFilter and the "None"
     * stereotypes put no further condition on the element.
     */
    private void m14_1_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_11 = new NodeInstance();
            navigationNodeType_11.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            navigationNodeType_11.setContext(activationContext);
            navigationNodeType_11.setInputMetaclass(IActivity.class);
            navigationNodeType_11.setOutputMetaclass(IActivity.class);
            navigationNodeType_11.setParameter("sort", false);
            navigationNodeType_11.setParameter("nameFilter", "");
            navigationNodeType_11.setParameter("sequenceMode", true);
            navigationNodeType_11.setParameter("parentFilterStereotype", "None");
            navigationNodeType_11.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior11 = (INavigationBehavior) navigationNodeType_11.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements11 = navigationBehavior11.navigate(navigationNodeType_11, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements11);
            for (int i = 0; i < listElements11.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements11.get(i)));
                IElement currentElem11 = (IElement) listElements11.get(i);
                // For each activity, in this order: a title, its description notes, a spacer
                // paragraph, then its diagrams.
                m14_1_1_1(currentElem11, i, listElements11.size(), contextPivot);
                m14_1_1_2(currentElem11, i, listElements11.size(), contextPivot);
                m14_1_1_3(currentElem11, i, listElements11.size(), contextPivot);
                m14_1_1_4(currentElem11, i, listElements11.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the activity title in the "Soustitre" paragraph style. "$Name" is a placeholder
     * filled from the current element when the paragraph is produced.
     */
    private void m14_1_1_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_12 = new NodeInstance();
            productionNodeType_12.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeType_12.setContext(activationContext);
            productionNodeType_12.setParameter("text", "Activity \"$Name\"");
            productionNodeType_12.setParameter("paragraphStyle", "Soustitre");
            productionNodeType_12.setParameter("characterStyle", "None");
            productionNodeType_12.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior12 = (IProductionBehavior) productionNodeType_12.getNodeType().getNodeBehavior();
            productionBehavior12.beginProduction(productionNodeType_12, currentElem, index, count, contextPivot);
            // The production count only grows when endProduction reports that something was
            // produced. A paragraph that produced nothing leaves the count unchanged.
            if (productionBehavior12.endProduction(productionNodeType_12, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Looks up the notes named "description" on the activity. Each note found produces one
     * paragraph, and an activity without such a note produces nothing here.
     */
    private void m14_1_1_2(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_13 = new NodeInstance();
            navigationNodeType_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeType_13.setContext(activationContext);
            navigationNodeType_13.setInputMetaclass(IModelElement.class);
            navigationNodeType_13.setOutputMetaclass(INote.class);
            navigationNodeType_13.setParameter("noteName", "description");
            navigationNodeType_13.setParameter("sort", false);
            navigationNodeType_13.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior13 = (INavigationBehavior) navigationNodeType_13.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements13 = navigationBehavior13.navigate(navigationNodeType_13, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements13);
            for (int i = 0; i < listElements13.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements13.get(i)));
                m14_1_1_2_1((IElement) listElements13.get(i), i, listElements13.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the body of one description note. "$Content" is filled from the note that is the
     * current element.
     */
    private void m14_1_1_2_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_14 = new NodeInstance();
            productionNodeType_14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeType_14.setContext(activationContext);
            productionNodeType_14.setParameter("text", "$Content");
            productionNodeType_14.setParameter("paragraphStyle", "Normal");
            productionNodeType_14.setParameter("characterStyle", "None");
            productionNodeType_14.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior14 = (IProductionBehavior) productionNodeType_14.getNodeType().getNodeBehavior();
            productionBehavior14.beginProduction(productionNodeType_14, currentElem, index, count, contextPivot);
            if (productionBehavior14.endProduction(productionNodeType_14, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Empty text with removeEmptyParagraph set to false keeps an empty "Normal" paragraph in the
     * output. This separates the descriptions from the diagrams that follow.
     */
    private void m14_1_1_3(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_15 = new NodeInstance();
            productionNodeType_15.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeType_15.setContext(activationContext);
            productionNodeType_15.setParameter("text", "");
            productionNodeType_15.setParameter("paragraphStyle", "Normal");
            productionNodeType_15.setParameter("characterStyle", "None");
            productionNodeType_15.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior15 = (IProductionBehavior) productionNodeType_15.getNodeType().getNodeBehavior();
            productionBehavior15.beginProduction(productionNodeType_15, currentElem, index, count, contextPivot);
            if (productionBehavior15.endProduction(productionNodeType_15, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Follows the "product" relation from the activity to its diagrams. Each diagram is inserted
     * and then followed by its own description notes.
     */
    private void m14_1_1_4(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_16 = new NodeInstance();
            navigationNodeType_16.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeType_16.setContext(activationContext);
            navigationNodeType_16.setInputMetaclass(IActivity.class);
            navigationNodeType_16.setOutputMetaclass(IAbstractDiagram.class);
            navigationNodeType_16.setParameter("sort", false);
            navigationNodeType_16.setParameter("outputStereotype", "None");
            navigationNodeType_16.setParameter("relation", "product");
            navigationNodeType_16.setParameter("sequenceMode", true);
            navigationNodeType_16.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior16 = (INavigationBehavior) navigationNodeType_16.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements16 = navigationBehavior16.navigate(navigationNodeType_16, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements16);
            for (int i = 0; i < listElements16.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements16.get(i)));
                IElement currentElem16 = (IElement) listElements16.get(i);
                m14_1_1_4_1(currentElem16, i, listElements16.size(), contextPivot);
                m14_1_1_4_2(currentElem16, i, listElements16.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Inserts the diagram that is the current element, captioned with its name. hasProduced starts
     * at false for every new node instance, because the instance is rebuilt on each call.
     */
    private void m14_1_1_4_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_17 = new NodeInstance();
            productionNodeType_17.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            productionNodeType_17.setContext(activationContext);
            productionNodeType_17.setParameter("paragraphStyle", "Normal");
            productionNodeType_17.setParameter("hasProduced", false);
            productionNodeType_17.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior17 = (IProductionBehavior) productionNodeType_17.getNodeType().getNodeBehavior();
            productionBehavior17.beginProduction(productionNodeType_17, currentElem, index, count, contextPivot);
            if (productionBehavior17.endProduction(productionNodeType_17, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Same note lookup as for the activity, but on the diagram. A diagram's "description" notes
     * appear right after its image.
     */
    private void m14_1_1_4_2(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_18 = new NodeInstance();
            navigationNodeType_18.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeType_18.setContext(activationContext);
            navigationNodeType_18.setInputMetaclass(IModelElement.class);
            navigationNodeType_18.setOutputMetaclass(INote.class);
            navigationNodeType_18.setParameter("noteName", "description");
            navigationNodeType_18.setParameter("sort", false);
            navigationNodeType_18.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior18 = (INavigationBehavior) navigationNodeType_18.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements18 = navigationBehavior18.navigate(navigationNodeType_18, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements18);
            for (int i = 0; i < listElements18.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements18.get(i)));
                m14_1_1_4_2_1((IElement) listElements18.get(i), i, listElements18.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_4_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the body of one description note of a diagram.
     */
    private void m14_1_1_4_2_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_19 = new NodeInstance();
            productionNodeType_19.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeType_19.setContext(activationContext);
            productionNodeType_19.setParameter("text", "$Content");
            productionNodeType_19.setParameter("paragraphStyle", "Normal");
            productionNodeType_19.setParameter("characterStyle", "None");
            productionNodeType_19.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior19 = (IProductionBehavior) productionNodeType_19.getNodeType().getNodeBehavior();
            productionBehavior19.beginProduction(productionNodeType_19, currentElem, index, count, contextPivot);
            if (productionBehavior19.endProduction(productionNodeType_19, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_4_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Mirror of the activity branch for communication interactions, applied to the same behavior
     * element. A behavior of another kind yields nothing in either branch.
     */
    private void m14_1_2(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_2 = new NodeInstance();
            navigationNodeType_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            navigationNodeType_2.setContext(activationContext);
            navigationNodeType_2.setInputMetaclass(ICommunicationInteraction.class);
            navigationNodeType_2.setOutputMetaclass(ICommunicationInteraction.class);
            navigationNodeType_2.setParameter("sort", false);
            navigationNodeType_2.setParameter("nameFilter", "");
            navigationNodeType_2.setParameter("sequenceMode", true);
            navigationNodeType_2.setParameter("parentFilterStereotype", "None");
            navigationNodeType_2.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior2 = (INavigationBehavior) navigationNodeType_2.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements2 = navigationBehavior2.navigate(navigationNodeType_2, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements2);
            for (int i = 0; i < listElements2.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements2.get(i)));
                IElement currentElem2 = (IElement) listElements2.get(i);
                m14_1_2_1(currentElem2, i, listElements2.size(), contextPivot);
                m14_1_2_2(currentElem2, i, listElements2.size(), contextPivot);
                m14_1_2_3(currentElem2, i, listElements2.size(), contextPivot);
                // For each interaction, in this order: a title, its description notes, a spacer
                // paragraph, then its diagrams, matching the layout of the activity branch.
                m14_1_2_4(currentElem2, i, listElements2.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the interaction title in the same "Soustitre" style as activity titles, so both kinds
     * of section share one heading level.
     */
    private void m14_1_2_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_3 = new NodeInstance();
            productionNodeType_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeType_3.setContext(activationContext);
            productionNodeType_3.setParameter("text", "Communication Interaction \"$Name\"");
            productionNodeType_3.setParameter("paragraphStyle", "Soustitre");
            productionNodeType_3.setParameter("characterStyle", "None");
            productionNodeType_3.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior3 = (IProductionBehavior) productionNodeType_3.getNodeType().getNodeBehavior();
            productionBehavior3.beginProduction(productionNodeType_3, currentElem, index, count, contextPivot);
            if (productionBehavior3.endProduction(productionNodeType_3, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Looks up the "description" notes of the interaction. Each note found is written as one
     * "Normal" paragraph.
     */
    private void m14_1_2_2(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_4 = new NodeInstance();
            navigationNodeType_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeType_4.setContext(activationContext);
            navigationNodeType_4.setInputMetaclass(IModelElement.class);
            navigationNodeType_4.setOutputMetaclass(INote.class);
            navigationNodeType_4.setParameter("noteName", "description");
            navigationNodeType_4.setParameter("sort", false);
            navigationNodeType_4.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior4 = (INavigationBehavior) navigationNodeType_4.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements4 = navigationBehavior4.navigate(navigationNodeType_4, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements4);
            for (int i = 0; i < listElements4.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements4.get(i)));
                m14_1_2_2_1((IElement) listElements4.get(i), i, listElements4.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the body of one description note of an interaction.
     */
    private void m14_1_2_2_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_5 = new NodeInstance();
            productionNodeType_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeType_5.setContext(activationContext);
            productionNodeType_5.setParameter("text", "$Content");
            productionNodeType_5.setParameter("paragraphStyle", "Normal");
            productionNodeType_5.setParameter("characterStyle", "None");
            productionNodeType_5.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior5 = (IProductionBehavior) productionNodeType_5.getNodeType().getNodeBehavior();
            productionBehavior5.beginProduction(productionNodeType_5, currentElem, index, count, contextPivot);
            if (productionBehavior5.endProduction(productionNodeType_5, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * A blank spacer paragraph, kept because removeEmptyParagraph is false.
     */
    private void m14_1_2_3(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_6 = new NodeInstance();
            productionNodeType_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeType_6.setContext(activationContext);
            productionNodeType_6.setParameter("text", "");
            productionNodeType_6.setParameter("paragraphStyle", "Normal");
            productionNodeType_6.setParameter("characterStyle", "None");
            productionNodeType_6.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior6 = (IProductionBehavior) productionNodeType_6.getNodeType().getNodeBehavior();
            productionBehavior6.beginProduction(productionNodeType_6, currentElem, index, count, contextPivot);
            if (productionBehavior6.endProduction(productionNodeType_6, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Follows the "product" relation from the interaction to its diagrams. Its parameters are the
     * same as for the activity diagrams, except for the input metaclass.
     */
    private void m14_1_2_4(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_7 = new NodeInstance();
            navigationNodeType_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeType_7.setContext(activationContext);
            navigationNodeType_7.setInputMetaclass(ICommunicationInteraction.class);
            navigationNodeType_7.setOutputMetaclass(IAbstractDiagram.class);
            navigationNodeType_7.setParameter("sort", false);
            navigationNodeType_7.setParameter("outputStereotype", "None");
            navigationNodeType_7.setParameter("relation", "product");
            navigationNodeType_7.setParameter("sequenceMode", true);
            navigationNodeType_7.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior7 = (INavigationBehavior) navigationNodeType_7.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements7 = navigationBehavior7.navigate(navigationNodeType_7, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements7);
            for (int i = 0; i < listElements7.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements7.get(i)));
                IElement currentElem7 = (IElement) listElements7.get(i);
                m14_1_2_4_1(currentElem7, i, listElements7.size(), contextPivot);
                m14_1_2_4_2(currentElem7, i, listElements7.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Inserts one interaction diagram captioned with "$Name". The production count only grows if
     * endProduction returns true.
     */
    private void m14_1_2_4_1(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance productionNodeType_8 = new NodeInstance();
            productionNodeType_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            productionNodeType_8.setContext(activationContext);
            productionNodeType_8.setParameter("paragraphStyle", "Normal");
            productionNodeType_8.setParameter("hasProduced", false);
            productionNodeType_8.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior8 = (IProductionBehavior) productionNodeType_8.getNodeType().getNodeBehavior();
            productionBehavior8.beginProduction(productionNodeType_8, currentElem, index, count, contextPivot);
            if (productionBehavior8.endProduction(productionNodeType_8, contextPivot))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Looks up the "description" notes of the diagram. Each note is handed to 14_1_2_4_2_1 with
     * its own pushed context.
     */
    private void m14_1_2_4_2(IElement currentElem, int index, int count, IterationContext contextPivot) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeType_9 = new NodeInstance();
            navigationNodeType_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeType_9.setContext(activationContext);
            navigationNodeType_9.setInputMetaclass(IModelElement.class);
            navigationNodeType_9.setOutputMetaclass(INote.class);
            navigationNodeType_9.setParameter("noteName", "description");
            navigationNodeType_9.setParameter("sort", false);
            navigationNodeType_9.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior9 = (INavigationBehavior) navigationNodeType_9.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> listElements9 = navigationBehavior9.navigate(navigationNodeType_9, currentElem,
                    index, count, contextPivot);
            filterNodoc(listElements9);
            for (int i = 0; i < listElements9.size(); i++) {
                contextPivot.addContext(new IterationContext((IElement) listElements9.get(i)));
                m14_1_2_4_2_1((IElement) listElements9.get(i), i, listElements9.size(), contextPivot);
                contextPivot.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_4_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
    
}
