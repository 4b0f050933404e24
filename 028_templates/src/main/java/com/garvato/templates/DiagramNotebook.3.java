package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.diagrams.IStateMachineDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class DiagramNotebook
    implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Emits one "Texte" paragraph with the $Content of inputElement. removeEmptyParagraph is
     * false, so an empty content still yields a paragraph.
     */
    private void m3_2_1_2_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        // Each NodeInstance is built fresh per call, so parameters set here never leak between
        // elements or iterations.
        try {
            NodeInstance paragraph = new NodeInstance();
            paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraph.setContext(this.activationContext);
            paragraph.setParameter("text", "$Content");
            paragraph.setParameter("paragraphStyle", "Texte");
            paragraph.setParameter("characterStyle", "Policepardfaut");
            paragraph.setParameter("removeEmptyParagraph", false);

            // getNodeBehavior is cast to IProductionBehavior here. The node type class set above
            // must name a production node, otherwise this cast throws and the error is reported
            // under this method's id.
            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraph.getNodeType().getNodeBehavior();

            paragraphBehavior.beginProduction(paragraph, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (paragraphBehavior.endProduction(paragraph,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Emits an empty "Normal" paragraph. With removeEmptyParagraph false it is always kept, which
     * gives a fixed gap in the output.
     */
    private void m3_2_1_3(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraph = new NodeInstance();
            paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraph.setContext(this.activationContext);
            paragraph.setParameter("text", "");
            paragraph.setParameter("paragraphStyle", "Normal");
            paragraph.setParameter("characterStyle", "Policepardfaut");
            paragraph.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraph.getNodeType().getNodeBehavior();

            paragraphBehavior.beginProduction(paragraph, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (paragraphBehavior.endProduction(paragraph,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Renders inputElement as a diagram with an empty caption.
     */
    private void m3_2_1_4(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagram = new NodeInstance();
            diagram.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            diagram.setContext(this.activationContext);
            diagram.setParameter("paragraphStyle", "Normal");
            diagram.setParameter("caption", "");

            IProductionBehavior diagramBehavior = (IProductionBehavior) diagram.getNodeType().getNodeBehavior();

            diagramBehavior.beginProduction(diagram, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (diagramBehavior.endProduction(diagram, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the activity diagram part in two passes over the same query: first a bullet list of
     * names, then one section per diagram.
     */
    private void m4(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m4_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m4_2(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a bullet list, fills it with one item per activity diagram, then closes it. m4_1_1
     * must run between begin and end so its items nest inside the list.
     */
    private void m4_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance list = new NodeInstance();
            list.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            list.setContext(this.activationContext);
            list.setParameter("start", true);
            list.setParameter("listStyle", "Bullet");

            IProductionBehavior listBehavior = (IProductionBehavior) list.getNodeType().getNodeBehavior();

            listBehavior.beginProduction(list, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m4_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            // The production count goes up only when endProduction reports output, so an empty
            // list may not be counted.
            if (listBehavior.endProduction(list, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m4_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            // The finder starts from an IModelTree and yields IActivityDiagram elements. "None"
            // for every stereotype parameter leaves the stereotype settings unset.
            sortedIterator.setInputMetaclass(IModelTree.class);
            sortedIterator.setOutputMetaclass(IActivityDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            // The cast to INavigationBehavior requires the SmartFinder type set above. A
            // production type here would throw and be wrapped as a "4_1_1" error.
            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            // The loop bound and the count passed to m4_1_1_1 are both read after filterNodoc, so
            // index i and the count describe the list as it stands after that call. An empty list
            // produces no list items.
            for (int i = 0; i < itemList.size(); i++) {
                // Each element gets its own IterationContext pushed before its subtree runs and
                // popped after, so nested nodes resolve $Name against the current diagram. The
                // push and pop must stay paired one to one.
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m4_1_1_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                // This runs only when m4_1_1_1 returns normally. An exception leaves the loop
                // without popping, and the caller sees only the rethrown TemplateNodeException.
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps one diagram reference in a list item at level 0. The item's own text is empty, so its
     * visible content comes from m4_1_1_1_1.
     */
    private void m4_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance listItem = new NodeInstance();
            listItem.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItem.setContext(this.activationContext);
            listItem.setParameter("text", "");
            listItem.setParameter("paragraphStyle", "Paragraphedeliste");
            listItem.setParameter("characterStyle", "Policepardfaut");
            listItem.setParameter("listLevel", 0);

            IProductionBehavior listItemBehavior = (IProductionBehavior) listItem.getNodeType().getNodeBehavior();

            listItemBehavior.beginProduction(listItem, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            // The reference is produced while the list item is still open, so it becomes the
            // item's content.
            m4_1_1_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (listItemBehavior.endProduction(listItem, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m4_1_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance reference = new NodeInstance();
            reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            reference.setContext(this.activationContext);
            // $Name is taken from the diagram currently pushed in the iteration context.
            reference.setParameter("text", "$Name");

            IProductionBehavior referenceBehavior = (IProductionBehavior) reference.getNodeType().getNodeBehavior();

            referenceBehavior.beginProduction(reference, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (referenceBehavior.endProduction(reference, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one section per activity diagram, using the same finder settings as m4_1_1.
     */
    private void m4_2(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            sortedIterator.setInputMetaclass(IModelTree.class);
            sortedIterator.setOutputMetaclass(IActivityDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            // This walks the same sorted IActivityDiagram query as m4_1_1, so the sections come
            // out in the same order as the bullet list above them. Keep both finders' parameters
            // identical or the list and the sections will disagree.
            for (int i = 0; i < itemList.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m4_2_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m4_2_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance section = new NodeInstance();
            section.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            section.setContext(this.activationContext);
            // The section is bookmarked so the $Name references produced by m4_1_1_1_1 in the
            // bullet list can point at it.
            section.setBookmark(true);
            section.setParameter("startOnNewPage", true);
            // $Name is expanded against inputElement, which is the diagram pushed onto
            // iterationContext by m4_2.
            section.setParameter("text", "[Activity]: $Name");
            section.setParameter("removeEmptySection", true);
            section.setParameter("sectionStyle", "Titre n+1");
            section.setParameter("numbering", true);
            section.setParameter("showIcon", false);
            section.setParameter("alternativeText", "");

            IProductionBehavior sectionBehavior = (IProductionBehavior) section.getNodeType().getNodeBehavior();

            sectionBehavior.beginProduction(section, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            // Children run between beginProduction and endProduction, so everything they produce
            // lands inside this section. m13 runs first, then the description notes, then the
            // blank paragraph, then the diagram, and reordering these calls reorders the document.
            m13(inputElement, inputElementIndex, InputElementCount, iterationContext);

            m4_2_1_2(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m4_2_1_3(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m4_2_1_4(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            // endProduction decides whether anything counts. With removeEmptySection set, an empty
            // section may return false and leave the production count unchanged.
            if (sectionBehavior.endProduction(section, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the "description" notes of the current diagram and emits one paragraph per note.
     */
    private void m4_2_1_2(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigator = new NodeInstance();
            noteNavigator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigator.setContext(this.activationContext);
            noteNavigator.setInputMetaclass(IModelElement.class);
            noteNavigator.setOutputMetaclass(INote.class);
            // Only notes named "description" are followed. sort is false, so notes keep the order
            // the navigator returns.
            noteNavigator.setParameter("noteName", "description");
            noteNavigator.setParameter("sort", false);
            noteNavigator.setParameter("sequenceMode", true);

            AbstractList noteList = ((INavigationBehavior) noteNavigator.getNodeType().getNodeBehavior()).navigate(
                    noteNavigator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(noteList);

            // Each note becomes the current element while its paragraph is produced, which makes
            // $Content in m4_2_1_2_1 resolve to that note's text. No notes means no paragraphs.
            for (int i = 0; i < noteList.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) noteList.get(i)));
                m4_2_1_2_1((IElement) noteList.get(i), i, noteList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Same output as m3_2_1_2_1: a "Texte" paragraph holding $Content of the current note, kept
     * even when empty.
     */
    private void m4_2_1_2_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraph = new NodeInstance();
            paragraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraph.setContext(this.activationContext);
            paragraph.setParameter("text", "$Content");
            paragraph.setParameter("paragraphStyle", "Texte");
            paragraph.setParameter("characterStyle", "Policepardfaut");
            paragraph.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraph.getNodeType().getNodeBehavior();

            paragraphBehavior.beginProduction(paragraph, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (paragraphBehavior.endProduction(paragraph,
                    iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Empty "Normal" paragraph between the description and the diagram, always kept since
     * removeEmptyParagraph is false.
     */
    private void m4_2_1_3(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance blankParagraph = new NodeInstance();
            blankParagraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            blankParagraph.setContext(this.activationContext);
            blankParagraph.setParameter("text", "");
            blankParagraph.setParameter("paragraphStyle", "Normal");
            blankParagraph.setParameter("characterStyle", "Policepardfaut");
            blankParagraph.setParameter("removeEmptyParagraph", false);

            IProductionBehavior blankParagraphBehavior = (IProductionBehavior) blankParagraph.getNodeType().getNodeBehavior();

            blankParagraphBehavior.beginProduction(blankParagraph,
                    inputElement, inputElementIndex, InputElementCount, iterationContext);
            if (blankParagraphBehavior.endProduction(blankParagraph,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Renders the current diagram inside its section with an empty caption.
     */
    private void m4_2_1_4(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagramCaption = new NodeInstance();
            diagramCaption.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            diagramCaption.setContext(this.activationContext);
            diagramCaption.setParameter("paragraphStyle", "Normal");
            diagramCaption.setParameter("caption", "");

            IProductionBehavior diagramCaptionBehavior = (IProductionBehavior) diagramCaption.getNodeType().getNodeBehavior();

            diagramCaptionBehavior.beginProduction(diagramCaption,
                    inputElement, inputElementIndex, InputElementCount, iterationContext);
            if (diagramCaptionBehavior.endProduction(diagramCaption,
                    iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Same two-pass layout as m4, but for state machine diagrams.
     */
    private void m5(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m5_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            m5_2(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a bullet list of state machine diagrams. m5_1_1 must stay between beginProduction and
     * endProduction.
     */
    private void m5_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance list = new NodeInstance();
            list.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            list.setContext(this.activationContext);
            list.setParameter("start", true);
            list.setParameter("listStyle", "Bullet");

            IProductionBehavior listBehavior = (IProductionBehavior) list.getNodeType().getNodeBehavior();

            listBehavior.beginProduction(list, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m5_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (listBehavior.endProduction(list, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m5_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            sortedIterator.setInputMetaclass(IModelTree.class);
            // This differs from m4_1_1 only in the output metaclass, IStateMachineDiagram.
            sortedIterator.setOutputMetaclass(IStateMachineDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            // Index and count come from the list after filterNodoc. An empty result leaves the
            // list with no items.
            for (int i = 0; i < itemList.size(); i++) {
                // Push and pop of the element context are paired per iteration, as in m4_1_1.
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m5_1_1_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * One level-0 list item whose content is the reference from m5_1_1_1_1.
     */
    private void m5_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance listItem = new NodeInstance();
            listItem.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItem.setContext(this.activationContext);
            listItem.setParameter("text", "");
            listItem.setParameter("paragraphStyle", "Paragraphedeliste");
            listItem.setParameter("characterStyle", "Policepardfaut");
            listItem.setParameter("listLevel", 0);

            IProductionBehavior listItemBehavior = (IProductionBehavior) listItem.getNodeType().getNodeBehavior();

            listItemBehavior.beginProduction(listItem, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);

            m5_1_1_1_1(inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            if (listItemBehavior.endProduction(listItem, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a reference whose text is $Name of the current state machine diagram.
     */
    private void m5_1_1_1_1(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance reference = new NodeInstance();
            reference.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            reference.setContext(this.activationContext);
            reference.setParameter("text", "$Name");

            IProductionBehavior referenceBehavior = (IProductionBehavior) reference.getNodeType().getNodeBehavior();

            referenceBehavior.beginProduction(reference, inputElement,
                    inputElementIndex, InputElementCount, iterationContext);
            if (referenceBehavior.endProduction(reference, iterationContext))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same sorted state machine query as m5_1_1, so per-diagram output follows the list's
     * order.
     */
    private void m5_2(IElement inputElement, int inputElementIndex,
            int InputElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sortedIterator = new NodeInstance();
            sortedIterator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            sortedIterator.setContext(this.activationContext);
            sortedIterator.setInputMetaclass(IModelTree.class);
            sortedIterator.setOutputMetaclass(IStateMachineDiagram.class);
            sortedIterator.setParameter("sort", true);
            sortedIterator.setParameter("outputStereotype", "None");
            sortedIterator.setParameter("sequenceMode", true);
            sortedIterator.setParameter("parentFilterStereotype", "None");
            sortedIterator.setParameter("inputStereotype", "None");

            AbstractList itemList = ((INavigationBehavior) sortedIterator.getNodeType().getNodeBehavior()).navigate(
                    sortedIterator, inputElement, inputElementIndex, InputElementCount,
                    iterationContext);

            filterNodoc(itemList);

            // Each state machine diagram is pushed as the current element while m5_2_1 runs and
            // popped afterwards.
            for (int i = 0; i < itemList.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) itemList.get(i)));
                m5_2_1((IElement) itemList.get(i), i, itemList.size(),
                        iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }
}
