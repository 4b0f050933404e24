package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class ClassReference implements ITemplate {
    private ActivationContext activationContext;

    private Logger logger;

    /**
     * This produces the diagram of the current target, captioned with the target's name.
     */
    private void m9_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            // The count is incremented only when endProduction returns true. An empty production
            // leaves the count unchanged.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            // A TemplateNodeException from a deeper node is rethrown unchanged. This keeps the
            // innermost node id instead of replacing it with this one.
            throw e;
        }
        catch (Exception e) {
            // Any other exception is logged at debug level with its stack. It is then wrapped with
            // this node's id, so the thrown exception carries only the localized message.
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    private void m9_1_1_3(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            // filterNodoc runs on the list before its size is read. Indexes and sizes passed to
            // children therefore count only the entries that remain.
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // The note is pushed as the current iteration context so that "$Content" in the
                // child paragraph resolves against it. It is popped once that paragraph is done.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // rg and the filtered size become the child's target_index and target_size, so
                // numbering restarts at 0 for each list.
                m9_1_1_3_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_3", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes one paragraph per description note. removeEmptyParagraph is false, so a note
     * with empty content still yields a paragraph.
     */
    private void m9_1_1_3_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_3_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This is a thin wrapper. It only gives failures in m10_1 that are not TemplateNodeExceptions
     * the node id "10".
     */
    private void m10(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            m10_1(maintarget, target_index, target_size, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * This navigates from the target to its owner through the "Owner" relation. It then writes one
     * "from ..." subtitle for each owner that is kept.
     */
    private void m10_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // The owner becomes the current context for the subtitle and its nested runs. It
                // is removed after them so that later siblings see the outer context again.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m10_1_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * The paragraph is opened before the character runs and closed after them. This places the
     * owner path and name inside the "from $Class " paragraph, and the trailing space in that text
     * separates it from the path.
     */
    private void m10_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "from $Class ");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            // These three calls must stay in this order: owner path, dot, class name. Reordering
            // them changes the printed qualified name.
            m10_1_1_1(maintarget, target_index, target_size, context);
            m10_1_1_2(maintarget, target_index, target_size, context);
            m10_1_1_3(maintarget, target_index, target_size, context);
            // The production count grows only when endProduction reports true, so a node that
            // produced nothing is not counted.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    // Walks up the owner chain recursively, writing each owner followed by a separator.
    private void m10_1_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // Each pushed IterationContext is popped at the end of the same iteration. This
                // keeps the nesting depth equal to the recursion depth on the normal path.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // The recursion must run before the dot and the name so that outer owners are
                // printed first. Moving it after them would reverse the path.
                m10_1_1_1(rgtarget, rg, outputList.size(), context);
                m10_1_1_1_2(rgtarget, rg, outputList.size(), context);
                m10_1_1_1_3(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This emits one "." for each owner that survives filterNodoc. A root element with no owner
     * therefore gets no leading dot.
     */
    private void m10_1_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m10_1_1_1_2_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the single "." separator in the same character style as the names, so the path
     * reads as one run of emphasis.
     */
    private void m10_1_1_1_2_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the name of the owner currently being iterated, after any dot written for its
     * own owner.
     */
    private void m10_1_1_1_3(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This is the same owner lookup as m10_1_1_2_1's caller chain uses, applied to the class
     * itself. It puts the dot between the owner path and the class name only when an owner exists.
     */
    private void m10_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IModelTree.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m10_1_1_2_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the dot placed before the class name in m10_1_1. It runs once per owner entry
     * returned by m10_1_1_2.
     */
    private void m10_1_1_2_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This writes the name of the element passed in, which is the owner element iterated by m10_1.
     */
    private void m10_1_1_3(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_3", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This is a thin wrapper. It only gives failures in m11_1 that are not TemplateNodeExceptions
     * the node id "11".
     */
    private void m11(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            m11_1(maintarget, target_index, target_size, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * This iterates the behaviors owned by a namespace target, in model order because sort is
     * false. The four child nodes run in sequence for each behavior.
     */
    private void m11_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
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
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // These children run in this fixed order for each behavior, and all of them see
                // the same behavior as the current context.
                m11_1_1(rgtarget, rg, outputList.size(), context);
                m11_1_2(rgtarget, rg, outputList.size(), context);
                m11_1_3(rgtarget, rg, outputList.size(), context);
                m11_1_4(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * This keeps only the entries that are activities, without sorting. Each kept activity gets a
     * heading followed by its description notes.
     */
    private void m11_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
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
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                // The heading is written before the notes so that each activity's description
                // follows its own title.
                m11_1_1_1(rgtarget, rg, outputList.size(), context);
                m11_1_1_2(rgtarget, rg, outputList.size(), context);
                m11_1_1_3(rgtarget, rg, outputList.size(), context);
                m11_1_1_4(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * The name is wrapped in literal double quotes in the heading. For example, an activity named
     * Load prints as: Activity "Load".
     */
    private void m11_1_1_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "Activity \"$Name\"");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1_1", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * Only notes named "description" are taken, in model order. Each one becomes a separate Normal
     * paragraph under the activity heading.
     */
    private void m11_1_1_2(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            AbstractList outputList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, maintarget, target_index,
                    target_size, context);
            // filter Nodoc
            filterNodoc(outputList);
            // browse List
            for (int rg = 0; rg < outputList.size(); rg++) {
                // The note is pushed as the current context so that "$Content" in m11_1_1_2_1
                // reads that note. It is popped after each note.
                context.addContext(new IterationContext((IElement) outputList.get(rg)));
                IElement rgtarget = (IElement) outputList.get(rg);

                m11_1_1_2_1(rgtarget, rg, outputList.size(), context);

                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1_2", "ClassReference", e.getLocalizedMessage());
        }

    }

    /**
     * removeEmptyParagraph is false, so an empty note still leaves a blank Normal paragraph.
     */
    private void m11_1_1_2_1(IElement maintarget, int target_index, int target_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, maintarget, target_index, target_size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }

    }
    
}
