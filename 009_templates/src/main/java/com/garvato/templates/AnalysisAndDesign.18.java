package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated template class in which each numbered method builds one template node, runs its
 * behavior against the current element and recurses into its child nodes, so the call nesting
 * mirrors the node tree and the call order is the output order.
 */
public class AnalysisAndDesign implements ITemplate {
    private ActivationContext activationContext;

    private Logger logger;

    /**
    * Production node [6 1 17 1 1]: table cell with the element name.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m6_1_17_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            // $Name places the name of the element in the first column, which matches columnIndex
            // 0.
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            // The production count is incremented only when endProduction reports true, so it
            // counts the nodes that actually produced output, not the nodes that were visited.
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [6 1 17 1 2]: table cell with the element body.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m6_1_17_1_2(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "BOTH");
            // The BOTH alignment justifies the body text in the second column, which matches
            // columnIndex 1.
            node.setParameter("text", "$Body");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [6 1 17 1 3]: table cell holding the description notes.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m6_1_17_1_3(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            // The cell text is empty because the content comes from the nested notes, not from a
            // property of the element.
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 2);

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            // The navigation child runs between beginProduction and endProduction, so the
            // description notes it yields are written inside this cell rather than after it;
            // moving the call outside the pair would put the notes out of the table cell.
            m6_1_17_1_3_1(self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigation node [6 1 17 1 3 1]: "description" notes of the element.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m6_1_17_1_3_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // This navigation accepts any IModelElement, so the notes cell works for every element
            // kind the table iterates over.
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // The NoteNavigation returns only the notes named "description", left unsorted, so
            // they are written in the order the navigation returns them.
            final AbstractList list = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, self, selfPosition, selfCount, iterationContext);
            // filterNodoc modifies the navigated list in place before the loop, so the loop bounds
            // and the positions passed down are computed on the filtered list; filtering after
            // reading the size would leave stale indexes.
            filterNodoc(list);
            // Each child receives its index and the filtered list size as its position and count,
            // so with three notes left after filtering they are called with positions 0, 1 and 2
            // and a count of 3; an empty list produces nothing.
            for(int i = 0; i < list.size(); i++) {
                // The element is pushed onto the iteration context before the child runs and
                // popped right after, so the pushes and pops stay balanced for each element.
                iterationContext.addContext(new IterationContext((IElement) list.get(i)));
                m6_1_17_1_3_1_1((IElement) list.get(i), i, list.size(), iterationContext);
                // This pop is skipped when the child throws, because the exception leaves the loop
                // directly; the context is then left one level deeper, which matters only if the
                // caller goes on using it.
                iterationContext.removeContext();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [6 1 17 1 3 1 1]: note content.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m6_1_17_1_3_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // $Content writes the text of the note, not its name.
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigation node [6 1 21]: collaborations owned by the interface.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m6_1_21(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ICollaboration.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Only the owned elements of the interface whose metaclass is ICollaboration are kept,
            // and the "None" stereotypes apply no stereotype filter on either end; each
            // collaboration is then handed to m9 with its own pushed context.
            final AbstractList list = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, self, selfPosition, selfCount, iterationContext);
            filterNodoc(list);
            for(int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) list.get(i)));
                m9((IElement) list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_21", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Node [7]: produces the class section.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            // Node 7 only delegates to its section node; it adds nothing of its own apart from
            // wrapping errors under the id "7".
            m7_1(self, selfPosition, selfCount, iterationContext);
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [7 1]: section for the class.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            // The bookmark on the section gives the class heading a target in the document.
            node.setBookmark(true);
            node.setParameter("startOnNewPage", false);
            node.setParameter("text", "Class \"$Name\"");
            // With removeEmptySection set, a section whose children produced nothing may be
            // dropped from the output, so a class with no documented content does not leave a bare
            // title.
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            // The children are called in this fixed order inside the section, between begin and
            // end, and that order is the order of the paragraphs and tables in the produced
            // section; reordering these calls reorders the document.
            m11(self, selfPosition, selfCount, iterationContext);
            m7_1_2(self, selfPosition, selfCount, iterationContext);
            m7_1_3(self, selfPosition, selfCount, iterationContext);
            m7_1_4(self, selfPosition, selfCount, iterationContext);
            m19(self, selfPosition, selfCount, iterationContext);
            m7_1_6(self, selfPosition, selfCount, iterationContext);
            m20(self, selfPosition, selfCount, iterationContext);
            m7_1_8(self, selfPosition, selfCount, iterationContext);
            m13(self, selfPosition, selfCount, iterationContext);
            m7_1_10(self, selfPosition, selfCount, iterationContext);
            m7_1_11(self, selfPosition, selfCount, iterationContext);
            m7_1_12(self, selfPosition, selfCount, iterationContext);
            m7_1_13(self, selfPosition, selfCount, iterationContext);
            m7_1_14(self, selfPosition, selfCount, iterationContext);
            m7_1_15(self, selfPosition, selfCount, iterationContext);
            m7_1_16(self, selfPosition, selfCount, iterationContext);
            m7_1_17(self, selfPosition, selfCount, iterationContext);
            m7_1_18(self, selfPosition, selfCount, iterationContext);
            m18(self, selfPosition, selfCount, iterationContext);
            m16(self, selfPosition, selfCount, iterationContext);
            m17(self, selfPosition, selfCount, iterationContext);
            m7_1_22(self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [7 1 2]: paragraph listing the implemented interfaces.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_2(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph lets the paragraph disappear when the class realizes no
            // interface and the nested list adds no text.
            node.setParameter("removeEmptyParagraph", true);

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            // The realization navigation runs inside the paragraph, so the "Implements:" list is
            // written into this paragraph.
            m7_1_2_1(self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigation node [7 1 2 1]: interface realizations of the class.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_2_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IClass.class);
            node.setOutputMetaclass(IInterfaceRealization.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Realized");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // The class is navigated to its interface realizations first and then, one level down,
            // to the implemented interface, because the link runs from the class through the
            // realization element to the interface.
            final AbstractList list = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, self, selfPosition, selfCount, iterationContext);
            filterNodoc(list);
            for(int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_2_1_1((IElement) list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigation node [7 1 2 1 1]: implemented interface of the realization.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_2_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterfaceRealization.class);
            node.setOutputMetaclass(IInterface.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Implemented");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Normally one realization leads to one interface, so each comma list below is built
            // for a single interface at a time.
            final AbstractList list = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, self, selfPosition, selfCount, iterationContext);
            filterNodoc(list);
            for(int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_2_1_1_1((IElement) list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [7 1 2 1 1 1]: Comma Separated List.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_2_1_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            // The start separator is emitted by the list node itself, so the "Implements: " label
            // is output by the list and is not fixed text in the paragraph.
            node.setParameter("startSeparator", "Implements: ");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            // The reference is produced inside the comma list, so the element name is written
            // between the list's separators.
            m7_1_2_1_1_1_1(self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [7 1 2 1 1 1 1]: reference to the element.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_2_1_1_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            // The reference shows the element name; the link target is the element passed in as
            // self.
            node.setParameter("text", "$Name");

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [7 1 3]: paragraph listing the parent classes.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_3(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", true);

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            // This mirrors the interface paragraph: the class is navigated to its generalizations,
            // each generalization to its super type, and each super type is listed inside this
            // paragraph.
            m7_1_3_1(self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigation node [7 1 3 1]: generalizations of the class.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_3_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IClass.class);
            node.setOutputMetaclass(IGeneralization.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Parent");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Parent generalizations of the class are navigated without sorting, so the super
            // types appear in the order the navigation returns them.
            final AbstractList list = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, self, selfPosition, selfCount, iterationContext);
            filterNodoc(list);
            for(int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_3_1_1((IElement) list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigation node [7 1 3 1 1]: super type of the generalization.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_3_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IGeneralization.class);
            node.setOutputMetaclass(IClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "SuperType");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Through SuperType the generalization is followed to its parent class, and each
            // parent is listed under "Inherits from: ".
            final AbstractList list = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, self, selfPosition, selfCount, iterationContext);
            filterNodoc(list);
            for(int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_3_1_1_1((IElement) list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [7 1 3 1 1 1]: Comma Separated List.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_3_1_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            // The label comes from the list's start separator, exactly as in the
            // realized-interface list.
            node.setParameter("startSeparator", "Inherits from: ");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            m7_1_3_1_1_1_1(self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Production node [7 1 3 1 1 1 1]: reference to the element.
    * @param self current model element
    * @param selfPosition current element position
    * @param selfCount selection element count
    * @param iterationContext current iteration context
    * @throws TemplateNodeException node production exception.
    */
    private void m7_1_3_1_1_1_1(final IElement self, final int selfPosition, final int selfCount, final IterationContext iterationContext ) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, self, selfPosition, selfCount, iterationContext);
            if(behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch(final TemplateNodeException e) {
            throw e;
        } catch(final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
}
