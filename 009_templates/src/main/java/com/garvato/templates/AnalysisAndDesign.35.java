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

  public class AnalysisAndDesign implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Entry point for node 13. A TemplateNodeException from any nested node passes through
     * unchanged, so the id it carries names the innermost node that failed, not this one.
     */
    private void m13(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m13_1(element, index, fullCount, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Any other exception is logged at debug level and wrapped with this node's id "13",
            // so only failures raised directly in this method are reported as node 13.
            throw new TemplateNodeException("13", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Walks from a namespace to the behaviors it owns ("OwnedBehavior") and writes one section per
     * behavior. The four child nodes run in a fixed order for every behavior, and that order is
     * the order their output appears in the document.
     */
    private void m13_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // A new NodeInstance is built on every call. Parameters set on one never carry over to
            // a later call or a sibling node.
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(INameSpace.class);
            nodeInstance.setOutputMetaclass(IBehavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // The behavior is cast to INavigationBehavior because this node type navigates rather
            // than produces. A navigation node type here that returned another kind of behavior
            // would fail with a ClassCastException, which is reported under this node's id.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            // The list is filtered in place before its size is read. Every index and fullCount
            // passed down therefore refers to the filtered list. For example, if 5 behaviors are
            // found and 2 are filtered out, the children see fullCount 3 and indices 0 to 2.
            filterNodoc(output);
            // An empty result skips the loop, so nothing is written for this namespace and no
            // context is pushed.
            for (int i = 0; i < output.size(); i++) {
                // The current element is pushed onto the iteration context before the children
                // run, so they resolve placeholders against it. The matching removeContext below
                // pops it, so each loop pass starts at the same depth.
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    IElement current = (IElement) output.get(i);
                    // All four children receive the same element, index and count. Each one
                    // applies its own filter, so a behavior that is not an activity gives no
                    // output from the activity branch.
                    m13_1_1(current, i, output.size(), iterationContext);
                    m13_1_2(current, i, output.size(), iterationContext);
                    m13_1_3(current, i, output.size(), iterationContext);
                    m13_1_4(current, i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * The input and output metaclasses are both IActivity, so this node only narrows the incoming
     * behavior to activities and does not move to other elements. The empty nameFilter passes
     * every name through.
     */
    private void m13_1_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IActivity.class);
            nodeInstance.setOutputMetaclass(IActivity.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            filterNodoc(output);
            // A behavior that is not an activity leaves the list empty, so none of the activity
            // child nodes run for it.
            for (int i = 0; i < output.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    IElement current = (IElement) output.get(i);
                    // The heading, the description notes, the blank paragraph and the diagrams are
                    // written in this order, and that order is the layout of each activity
                    // section.
                    m13_1_1_1(current, i, output.size(), iterationContext);
                    m13_1_1_2(current, i, output.size(), iterationContext);
                    m13_1_1_3(current, i, output.size(), iterationContext);
                    m13_1_1_4(current, i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the activity heading in the "Soustitre" paragraph style. "$Name" in the text is
     * filled from the element passed to beginProduction.
     */
    private void m13_1_1_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "Activity \"$Name\"");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // beginProduction and endProduction must be called as a pair on the same NodeInstance.
            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            // The production count goes up only when endProduction returns true. Output that ends
            // up empty is not counted.
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Follows notes named "description" from the current element. With sort false they keep the
     * order the navigation returns.
     */
    private void m13_1_1_2(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            filterNodoc(output);
            // Each note gets its own context entry, so "$Content" in the child paragraph refers to
            // that note and not to the activity.
            for (int i = 0; i < output.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    // Each note's index and count are relative to the note list, not to the
                    // enclosing activity list.
                    m13_1_1_2_1((IElement) output.get(i), i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one "Normal" paragraph holding a note's "$Content". removeEmptyParagraph is false, so
     * the paragraph is written even when the content is empty.
     */
    private void m13_1_1_2_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph with no text. removeEmptyParagraph is false, so it is kept and separates
     * the descriptions from the diagrams that follow.
     */
    private void m13_1_1_3(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Goes from the activity to the diagrams it produces (the "product" relation). Each diagram
     * found is rendered by the child nodes.
     */
    private void m13_1_1_4(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IActivity.class);
            nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // The diagram list is resolved from the current activity, so each activity only lists
            // its own diagrams.
            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            filterNodoc(output);
            for (int i = 0; i < output.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    IElement current = (IElement) output.get(i);
                    // The diagram image is written first and its description notes after it.
                    // Swapping these two calls would put the text above the picture.
                    m13_1_1_4_1(current, i, output.size(), iterationContext);
                    m13_1_1_4_2(current, i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Inserts the diagram with its name as the caption.
     */
    private void m13_1_1_4_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // The element passed in must be the diagram from the enclosing loop. "$Name" in the
            // caption is resolved against it.
            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same as the activity description lookup, but run on the diagram, so each diagram's own
     * "description" notes appear under it.
     */
    private void m13_1_1_4_2(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            filterNodoc(output);
            for (int i = 0; i < output.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    m13_1_1_4_2_1((IElement) output.get(i), i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one "Normal" paragraph per diagram note. Empty content still produces a paragraph.
     */
    private void m13_1_1_4_2_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_4_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * The communication-interaction counterpart of the activity filter. It keeps only
     * ICommunicationInteraction behaviors and leaves both the element kind and the name
     * unfiltered.
     */
    private void m13_1_2(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ICommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(ICommunicationInteraction.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            filterNodoc(output);
            for (int i = 0; i < output.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    IElement current = (IElement) output.get(i);
                    // The same four-step layout as for activities: heading, description notes,
                    // blank paragraph, then diagrams.
                    m13_1_2_1(current, i, output.size(), iterationContext);
                    m13_1_2_2(current, i, output.size(), iterationContext);
                    m13_1_2_3(current, i, output.size(), iterationContext);
                    m13_1_2_4(current, i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * The heading text differs from the activity one only in its label. Both use the "Soustitre"
     * style, so the two kinds of section look the same.
     */
    private void m13_1_2_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "Communication Interaction \"$Name\"");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Collects "description" notes on the interaction in their navigation order.
     */
    private void m13_1_2_2(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            filterNodoc(output);
            for (int i = 0; i < output.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    m13_1_2_2_1((IElement) output.get(i), i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph per interaction note. Empty content is kept because
     * removeEmptyParagraph is false.
     */
    private void m13_1_2_2_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Adds a blank spacer paragraph before the interaction's diagrams. It is kept even though it
     * has no text.
     */
    private void m13_1_2_3(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_2_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Goes from the interaction to the diagrams it produces, using the same "product" relation as
     * the activity branch.
     */
    private void m13_1_2_4(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ICommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList output = navigationBehavior.navigate(nodeInstance, element, index, fullCount, iterationContext);
            filterNodoc(output);
            for (int i = 0; i < output.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) output.get(i)));
                {
                    IElement current = (IElement) output.get(i);
                    // Each diagram is inserted first, and then the following node writes its
                    // notes.
                    m13_1_2_4_1(current, i, output.size(), iterationContext);
                    m13_1_2_4_2(current, i, output.size(), iterationContext);
                }
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_2_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Inserts the interaction diagram with its name as the caption, in the "Normal" paragraph
     * style.
     */
    private void m13_1_2_4_1(IElement element, int index, int fullCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, element, index, fullCount, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_2_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
