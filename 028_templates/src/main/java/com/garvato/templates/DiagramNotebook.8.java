package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class DiagramNotebook implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger;

    private void m12_2_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            // Builds the section for one diagram. Everything written between beginProduction and
            // endProduction lands inside the section. So the order of the four calls is the order
            // of the content under the heading: origin and stereotypes, then notes, then a spacer,
            // then the picture.
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("text", "[BPMN]: $Name");
            sectionNode.setParameter("removeEmptySection", false);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("showIcon", false);
            sectionNode.setParameter("alternativeText", "No BPMN diagrams");
            // The cast assumes the section node type has a production behavior. Any other behavior
            // becomes a ClassCastException, which is wrapped below as node "12_2_1".
            IProductionBehavior ourBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            // The section must be opened before the child nodes run, or their output would not
            // nest under its heading.
            ourBehavior.beginProduction(sectionNode, t, currentIndex, maxIndex, context);
            // Written first so the "from ..." origin line and the stereotype list sit directly
            // under the heading.
            m13(t, currentIndex, maxIndex, context);
            m12_2_1_2(t, currentIndex, maxIndex, context);
            m12_2_1_3(t, currentIndex, maxIndex, context);
            m12_2_1_4(t, currentIndex, maxIndex, context);
            // The production count grows only when endProduction reports true. A section that
            // produced nothing is not counted.
            if (ourBehavior.endProduction(sectionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m12_2_1_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionNotesIterator = new NodeInstance();
            sectionNotesIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            sectionNotesIterator.setContext(activationContext);
            sectionNotesIterator.setInputMetaclass(IModelElement.class);
            sectionNotesIterator.setOutputMetaclass(INote.class);
            sectionNotesIterator.setParameter("noteName", "description");
            sectionNotesIterator.setParameter("sort", false);
            sectionNotesIterator.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) sectionNotesIterator.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(sectionNotesIterator, t, currentIndex, 
                    maxIndex, context);
            // The list is filtered in place before iterating, so the loop bound reflects the
            // filtered size.
            filterNodoc(targetElements);
            for(int i = 0; i < targetElements.size(); i++) {
                // Each element gets its own context entry for its child, and it is popped right
                // after. Pushes and pops must stay paired so the next element does not see this
                // one's context.
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                // The child gets its position within this navigated list (i of size), not the
                // caller's index.
                m12_2_1_2_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m12_2_1_2_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionNoteUnwrap = new NodeInstance();
            sectionNoteUnwrap.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            sectionNoteUnwrap.setContext(activationContext);
            sectionNoteUnwrap.setParameter("text", "$Content");
            sectionNoteUnwrap.setParameter("paragraphStyle", "Texte");
            sectionNoteUnwrap.setParameter("characterStyle", "Policepardfaut");
            sectionNoteUnwrap.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) sectionNoteUnwrap.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNoteUnwrap, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(sectionNoteUnwrap, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m12_2_1_3(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionFiller = new NodeInstance();
            sectionFiller.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            sectionFiller.setContext(activationContext);
            sectionFiller.setParameter("text", "");
            sectionFiller.setParameter("paragraphStyle", "Normal");
            sectionFiller.setParameter("characterStyle", "Policepardfaut");
            sectionFiller.setParameter("removeEmptyParagraph", false);
            IProductionBehavior ourBehavior = (IProductionBehavior) sectionFiller.getNodeType().getNodeBehavior();
            ourBehavior.beginProduction(sectionFiller, t, currentIndex, maxIndex, context);
            if (ourBehavior.endProduction(sectionFiller, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m12_2_1_4(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance sectionDiagram = new NodeInstance();
            sectionDiagram.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            sectionDiagram.setContext(activationContext);
            sectionDiagram.setParameter("paragraphStyle", "Normal");
            sectionDiagram.setParameter("caption", "");
            IProductionBehavior behavior = (IProductionBehavior) sectionDiagram.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionDiagram, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(sectionDiagram, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            m13_1(t, currentIndex, maxIndex, context);
            m13_2(t, currentIndex, maxIndex, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {

            NodeInstance traceIterator = new NodeInstance();
            traceIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            traceIterator.setContext(activationContext);
            traceIterator.setInputMetaclass(IAbstractDiagram.class);
            traceIterator.setOutputMetaclass(IModelElement.class);
            traceIterator.setParameter("sort", false);
            traceIterator.setParameter("outputStereotype", "None");
            traceIterator.setParameter("relation", "Origin");
            traceIterator.setParameter("sequenceMode", true);
            traceIterator.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) traceIterator.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(traceIterator, t, currentIndex, 
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i = 0; i < targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                m13_1_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_1_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        // Worked example: take an origin element E, owned by C, which is owned by root package P.
        // The calls below write "from $Class P.C.E".
        try {
            NodeInstance sourceLabel = new NodeInstance();
            sourceLabel.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            sourceLabel.setContext(activationContext);
            sourceLabel.setParameter("text", "from $Class ");
            sourceLabel.setParameter("paragraphStyle", "Soustitre");                
            sourceLabel.setParameter("characterStyle", "Emphaseple");
            sourceLabel.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) sourceLabel.getNodeType().getNodeBehavior();
            behavior.beginProduction(sourceLabel, t, currentIndex, maxIndex, context);
            // Writes the owner path, outermost first. For the example this gives "P.C".
            m13_1_1_1(t, currentIndex, maxIndex, context);
            // Writes the dot between the owner path and the element. It is written only when the
            // element has an owner, so an unowned element gets no leading dot.
            m13_1_1_2(t, currentIndex, maxIndex, context);
            // Finally the element's own name, "E" in the example.
            m13_1_1_3(t, currentIndex, maxIndex, context);
            if (behavior.endProduction(sourceLabel, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ownerWalker = new NodeInstance();
            ownerWalker.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ownerWalker.setContext(activationContext);
            ownerWalker.setInputMetaclass(IModelTree.class);
            ownerWalker.setOutputMetaclass(IModelTree.class);
            ownerWalker.setParameter("sort", false);
            ownerWalker.setParameter("outputStereotype", "None");
            ownerWalker.setParameter("relation", "Owner");
            ownerWalker.setParameter("sequenceMode", true);
            ownerWalker.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) ownerWalker.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(ownerWalker, t, currentIndex, 
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i = 0; i < targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                IElement ownerLevel = (IElement) targetElements.get(i);
                // Recurse first so the outermost owners are written before the inner ones
                m13_1_1_1(ownerLevel, i, targetElements.size(), context);
                // Writes a dot before this owner only if it has an owner of its own. P, being the
                // root, gets none; C gets ".". This is what yields "P.C" with no leading dot.
                m13_1_1_1_2(ownerLevel, i, targetElements.size(), context);
                // This owner's name is written after its dot, so each level reads as ".Name".
                m13_1_1_1_3(ownerLevel, i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    private void m13_1_1_1_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance linkRepeater = new NodeInstance();
            linkRepeater.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            linkRepeater.setContext(activationContext);
            linkRepeater.setInputMetaclass(IModelTree.class);
            linkRepeater.setOutputMetaclass(IModelTree.class);
            linkRepeater.setParameter("sort", false);
            linkRepeater.setParameter("outputStereotype", "None");
            linkRepeater.setParameter("relation", "Owner");
            linkRepeater.setParameter("sequenceMode", true);
            linkRepeater.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) linkRepeater.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(linkRepeater, t, currentIndex,
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i=0; i< targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));                
                m13_1_1_1_2_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_1_2_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance linkSeparator = new NodeInstance();
            linkSeparator.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            linkSeparator.setContext(activationContext);
            linkSeparator.setParameter("text", ".");
            linkSeparator.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) linkSeparator.getNodeType().getNodeBehavior();
            behavior.beginProduction(linkSeparator, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(linkSeparator, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    private void m13_1_1_1_3(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ownerLabel = new NodeInstance();
            ownerLabel.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            ownerLabel.setContext(activationContext);
            ownerLabel.setParameter("text", "$Name");
            ownerLabel.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) ownerLabel.getNodeType().getNodeBehavior();
            behavior.beginProduction(ownerLabel, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(ownerLabel, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ownerDepthWalker = new NodeInstance();
            ownerDepthWalker.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            ownerDepthWalker.setContext(activationContext);
            ownerDepthWalker.setInputMetaclass(IModelTree.class);
            ownerDepthWalker.setOutputMetaclass(IModelTree.class);
            ownerDepthWalker.setParameter("sort", false);
            ownerDepthWalker.setParameter("outputStereotype", "None");
            ownerDepthWalker.setParameter("relation", "Owner");
            ownerDepthWalker.setParameter("sequenceMode", true);
            ownerDepthWalker.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) ownerDepthWalker.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(ownerDepthWalker, t, currentIndex,
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i=0; i< targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                m13_1_1_2_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_2_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance trailingDot = new NodeInstance();
            trailingDot.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            trailingDot.setContext(activationContext);
            trailingDot.setParameter("text", ".");
            trailingDot.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) trailingDot.getNodeType().getNodeBehavior();
            behavior.beginProduction(trailingDot, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(trailingDot, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_3(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance finalNameCharacter = new NodeInstance();
            finalNameCharacter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            finalNameCharacter.setContext(activationContext);
            finalNameCharacter.setParameter("text", "$Name");
            finalNameCharacter.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) finalNameCharacter.getNodeType().getNodeBehavior();
            behavior.beginProduction(finalNameCharacter, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(finalNameCharacter, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_2(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance extensionsSection = new NodeInstance();
            extensionsSection.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            extensionsSection.setContext(activationContext);
            extensionsSection.setParameter("text", "");
            extensionsSection.setParameter("paragraphStyle", "Texte");
            extensionsSection.setParameter("characterStyle", "Policepardfaut");
            extensionsSection.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) extensionsSection.getNodeType().getNodeBehavior();
            behavior.beginProduction(extensionsSection, t, currentIndex, maxIndex, context);
            // The list must be produced inside the paragraph, between begin and end, so the list
            // becomes its content.
            m13_2_1(t, currentIndex, maxIndex, context);
            if (behavior.endProduction(extensionsSection, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_2_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
           NodeInstance extensionWalker = new NodeInstance();
            extensionWalker.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            extensionWalker.setContext(activationContext);
            extensionWalker.setInputMetaclass(IAbstractDiagram.class);
            extensionWalker.setOutputMetaclass(IStereotype.class);
            extensionWalker.setParameter("sort", false);
            extensionWalker.setParameter("outputStereotype", "None");
            extensionWalker.setParameter("relation", "Extension");
            extensionWalker.setParameter("sequenceMode", true);
            extensionWalker.setParameter("inputStereotype", "None");
            
            INavigationBehavior behavior = (INavigationBehavior) extensionWalker.getNodeType().getNodeBehavior();
            AbstractList<IElement> targetElements = behavior.navigate(extensionWalker, t, currentIndex, 
                    maxIndex, context);
            filterNodoc(targetElements);
            for(int i=0; i< targetElements.size(); i++) {
                context.addContext(new IterationContext((IElement)targetElements.get(i)));
                m13_2_1_1((IElement)targetElements.get(i), i, targetElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m13_2_1_1(final IElement t, final int currentIndex,
            final int maxIndex, final IterationContext context) throws TemplateNodeException {
        try {
           NodeInstance stereotypeListNode = new NodeInstance();
           stereotypeListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
           stereotypeListNode.setContext(activationContext);
           stereotypeListNode.setParameter("text", "");
           stereotypeListNode.setParameter("startSeparator", "Stereotypes: ");
           stereotypeListNode.setParameter("characterStyle", "Policepardfaut");
           stereotypeListNode.setParameter("separator", ",");
           stereotypeListNode.setParameter("endSeparator", "");

           IProductionBehavior behavior = (IProductionBehavior) stereotypeListNode.getNodeType().getNodeBehavior();
           behavior.beginProduction(stereotypeListNode, t, currentIndex, 
                   maxIndex, context);
           // The stereotype name is written inside the list node so that it becomes the list
           // entry.
           m13_2_1_1_1(t, currentIndex, maxIndex, context);
           if (behavior.endProduction(stereotypeListNode, context)) {
            activationContext.incrementProductionCount();
           }


        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    private void m13_2_1_1_1(final IElement t,
            final int currentIndex, final int maxIndex,
            final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance stereotypeLabel = new NodeInstance();
            stereotypeLabel.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            stereotypeLabel.setContext(activationContext);
            stereotypeLabel.setParameter("text", "$Name");
            stereotypeLabel.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior behavior = (IProductionBehavior) stereotypeLabel.getNodeType().getNodeBehavior();
            behavior.beginProduction(stereotypeLabel, t, currentIndex, maxIndex, context);
            if (behavior.endProduction(stereotypeLabel, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


}
