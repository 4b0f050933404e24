package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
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

public class AnalyseEtConception  implements ITemplate{

private ActivationContext activationContext;
private Logger logger;

    /**
     * Lists the constraints reached from an interface through ConstraintDefinition and writes one
     * table row per constraint, with three cells in column order 0, 1, 2.
     */
    private void m6_1_17_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node0.setContext(this.activationContext);
            node0.setInputMetaclass(IInterface.class);
            node0.setOutputMetaclass(IConstraint.class);
            node0.setParameter("sort", (boolean) false);
            node0.setParameter("outputStereotype", "None");
            node0.setParameter("relation", "ConstraintDefinition");
            node0.setParameter("sequenceMode", (boolean) true);
            node0.setParameter("inputStereotype", "None");
            INavigationBehavior berinstche0 = (INavigationBehavior) node0.getNodeType().getNodeBehavior();
            // With sequenceMode on, the whole result list is returned at once, so the loop below
            // can pass each item its position and the list size.
            AbstractList interfacesAnalysees  = berinstche0.navigate(node0, element, seqIndex, seqTotal, context);
            // The list is read only after filterNodoc has run, so the indices and total passed on
            // describe the list as that call leaves it.
            filterNodoc (interfacesAnalysees );
            for (int i = 0; i < interfacesAnalysees .size(); i++) {
                // The current constraint is pushed as the innermost context so the nested cells
                // resolve against it. Every addContext here is matched by removeContext before the
                // next item, which keeps the context stack depth the same across iterations.
                context.addContext( new IterationContext((IElement)interfacesAnalysees .get(i)));
                IElement itmpinterfacesAnalysees=(IElement)interfacesAnalysees .get(i);
                // i and size() become seqIndex and seqTotal for the child. For three constraints
                // the children see (0,3), (1,3) and (2,3).
                m6_1_17_1_1(itmpinterfacesAnalysees, i, interfacesAnalysees .size(), context);
                m6_1_17_1_2(itmpinterfacesAnalysees, i, interfacesAnalysees .size(), context);
                m6_1_17_1_3(itmpinterfacesAnalysees, i, interfacesAnalysees .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the first cell (column 0) of a constraint row, left aligned, holding the element's
     * $Name.
     */
    private void m6_1_17_1_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node0.setContext(this.activationContext);
            node0.setParameter("insertionEnabled", (boolean) true);
            node0.setParameter("alignment", "LEFT");
            node0.setParameter("text", "$Name");
            node0.setParameter("paragraphStyle", "Normal");
            node0.setParameter("characterStyle", "None");
            node0.setParameter("columnIndex",  0);
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            // The production count grows only when endProduction reports that something was
            // produced, so empty cells are not counted.
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the second cell (column 1) with the element's $Body, aligned to both margins.
     */
    private void m6_1_17_1_2( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node0.setContext(this.activationContext);
            node0.setParameter("insertionEnabled", (boolean) true);
            node0.setParameter("alignment", "BOTH");
            node0.setParameter("text", "$Body");
            node0.setParameter("paragraphStyle", "Normal");
            node0.setParameter("characterStyle", "None");
            node0.setParameter("columnIndex",  1);
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the third cell (column 2). Its own text is empty, so everything in this cell comes
     * from the note navigation nested between begin and end.
     */
    private void m6_1_17_1_3( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node0.setContext(this.activationContext);
            node0.setParameter("insertionEnabled", (boolean) true);
            node0.setParameter("alignment", "LEFT");
            node0.setParameter("text", "");
            node0.setParameter("paragraphStyle", "Normal");
            node0.setParameter("characterStyle", "None");
            node0.setParameter("columnIndex",  2);
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            // This call runs after beginProduction and before endProduction so that the note text
            // lands inside this cell rather than after it.
            m6_1_17_1_3_1(element, seqIndex, seqTotal, context);
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the notes named "description" on the element and writes the content of each one. If
     * there are no such notes, nothing is added and the enclosing cell stays empty.
     */
    private void m6_1_17_1_3_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node0.setContext(this.activationContext);
            node0.setInputMetaclass(IModelElement.class);
            node0.setOutputMetaclass(INote.class);
            node0.setParameter("noteName", "description");
            node0.setParameter("sort", (boolean) false);
            node0.setParameter("sequenceMode", (boolean) true);
            INavigationBehavior berinstche0 = (INavigationBehavior) node0.getNodeType().getNodeBehavior();
            AbstractList brochures  = berinstche0.navigate(node0, element, seqIndex, seqTotal, context);
            filterNodoc (brochures );
            for (int i = 0; i < brochures .size(); i++) {
                // Each note becomes the innermost context while its content is written, and it is
                // popped again before the next note.
                context.addContext( new IterationContext((IElement)brochures .get(i)));
                m6_1_17_1_3_1_1((IElement)brochures .get(i), i, brochures .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's $Content as a run of characters in the current paragraph or cell; it opens
     * no paragraph of its own.
     */
    private void m6_1_17_1_3_1_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node0.setContext(this.activationContext);
            node0.setParameter("text", "$Content");
            node0.setParameter("characterStyle", "None");
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_17_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the collaborations owned by an interface (relation OwnedElement) and hands each one,
     * with its position and the total count, to m9.
     */
    private void m6_1_21( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node0.setContext(this.activationContext);
            node0.setInputMetaclass(IInterface.class);
            node0.setOutputMetaclass(ICollaboration.class);
            node0.setParameter("sort", (boolean) false);
            node0.setParameter("outputStereotype", "None");
            node0.setParameter("relation", "OwnedElement");
            node0.setParameter("sequenceMode", (boolean) true);
            node0.setParameter("inputStereotype", "None");
            INavigationBehavior berinstche0 = (INavigationBehavior) node0.getNodeType().getNodeBehavior();
            AbstractList chapitres  = berinstche0.navigate(node0, element, seqIndex, seqTotal, context);
            filterNodoc (chapitres );
            for (int i = 0; i < chapitres .size(); i++) {
                context.addContext( new IterationContext((IElement)chapitres .get(i)));
                m9((IElement)chapitres .get(i), i, chapitres .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_21", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }



    /**
     * Has no node of its own. It delegates to m7_1 and rewraps any unexpected exception under id
     * "7".
     */
    private void m7( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            m7_1(element, seqIndex, seqTotal, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered, bookmarked section titled with the class name and fills it with every
     * subsection below.
     */
    private void m7_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node0.setContext(this.activationContext);
            // The bookmark lets reference nodes elsewhere in the document point to this section.
            node0.setBookmark(true);
            node0.setParameter("startOnNewPage", (boolean) false);
            node0.setParameter("text", "Classe \"$Name\"");
            // With removeEmptySection set, a class whose subsections all produce nothing leaves no
            // heading behind.
            node0.setParameter("removeEmptySection", (boolean) true);
            node0.setParameter("sectionStyle", "Titre n+1");
            node0.setParameter("numbering", (boolean) true);
            node0.setParameter("showIcon", (boolean) false);
            node0.setParameter("alternativeText", "");
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            // The order of these calls is the order of the subsections in the output, so
            // reordering them reorders the document. All of them sit between beginProduction and
            // endProduction so their content stays inside this section.
            m11(element, seqIndex, seqTotal, context);
            m7_1_2(element, seqIndex, seqTotal, context);
            m7_1_3(element, seqIndex, seqTotal, context);
            m7_1_4(element, seqIndex, seqTotal, context);
            m19(element, seqIndex, seqTotal, context);
            m7_1_6(element, seqIndex, seqTotal, context);
            m20(element, seqIndex, seqTotal, context);
            m7_1_8(element, seqIndex, seqTotal, context);
            m18(element, seqIndex, seqTotal, context);
            m7_1_10(element, seqIndex, seqTotal, context);
            m7_1_11(element, seqIndex, seqTotal, context);
            m7_1_12(element, seqIndex, seqTotal, context);
            m7_1_13(element, seqIndex, seqTotal, context);
            m7_1_14(element, seqIndex, seqTotal, context);
            m7_1_15(element, seqIndex, seqTotal, context);
            m7_1_16(element, seqIndex, seqTotal, context);
            m7_1_17(element, seqIndex, seqTotal, context);
            m7_1_18(element, seqIndex, seqTotal, context);
            m17(element, seqIndex, seqTotal, context);
            m15(element, seqIndex, seqTotal, context);
            m16(element, seqIndex, seqTotal, context);
            m7_1_22(element, seqIndex, seqTotal, context);
            // The section is counted only once it is closed, after all of its subsections have
            // run.
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * A paragraph holding the "Implémente:" list. Its own text is empty and removeEmptyParagraph
     * is set, so a class that realizes no interface produces no paragraph at all.
     */
    private void m7_1_2( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node0.setContext(this.activationContext);
            node0.setParameter("text", "");
            node0.setParameter("paragraphStyle", "Texte");
            node0.setParameter("characterStyle", "Policepardfaut");
            node0.setParameter("removeEmptyParagraph", (boolean) true);
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            m7_1_2_1(element, seqIndex, seqTotal, context);
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Goes from the class to its interface realizations (relation Realized). The interfaces
     * themselves are reached one level further down, in m7_1_2_1_1.
     */
    private void m7_1_2_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node0.setContext(this.activationContext);
            node0.setInputMetaclass(IClass.class);
            node0.setOutputMetaclass(IInterfaceRealization.class);
            node0.setParameter("sort", (boolean) false);
            node0.setParameter("outputStereotype", "None");
            node0.setParameter("relation", "Realized");
            node0.setParameter("sequenceMode", (boolean) true);
            node0.setParameter("inputStereotype", "None");
            INavigationBehavior berinstche0 = (INavigationBehavior) node0.getNodeType().getNodeBehavior();
            AbstractList classesAssociees  = berinstche0.navigate(node0, element, seqIndex, seqTotal, context);
            filterNodoc (classesAssociees );
            for (int i = 0; i < classesAssociees .size(); i++) {
                context.addContext( new IterationContext((IElement)classesAssociees .get(i)));
                m7_1_2_1_1((IElement)classesAssociees .get(i), i, classesAssociees .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Goes from one realization to the interface it implements (relation Implemented).
     */
    private void m7_1_2_1_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node0.setContext(this.activationContext);
            node0.setInputMetaclass(IInterfaceRealization.class);
            node0.setOutputMetaclass(IInterface.class);
            node0.setParameter("sort", (boolean) false);
            node0.setParameter("outputStereotype", "None");
            node0.setParameter("relation", "Implemented");
            node0.setParameter("sequenceMode", (boolean) true);
            node0.setParameter("inputStereotype", "None");
            INavigationBehavior berinstche0 = (INavigationBehavior) node0.getNodeType().getNodeBehavior();
            AbstractList interfacesAssociees  = berinstche0.navigate(node0, element, seqIndex, seqTotal, context);
            filterNodoc (interfacesAssociees );
            for (int i = 0; i < interfacesAssociees .size(); i++) {
                context.addContext( new IterationContext((IElement)interfacesAssociees .get(i)));
                m7_1_2_1_1_1((IElement)interfacesAssociees .get(i), i, interfacesAssociees .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the implemented interfaces as a list separated by ",", starting with "Implémente: "
     * and ending with nothing. For interfaces A and B the output reads "Implémente: A,B". The list
     * is opened for each interface reached, and the seqIndex and seqTotal passed down let the list
     * node tell the first and last items apart.
     */
    private void m7_1_2_1_1_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node0.setContext(this.activationContext);
            node0.setParameter("text", "");
            node0.setParameter("startSeparator", "Implémente: ");
            node0.setParameter("characterStyle", "Policepardfaut");
            node0.setParameter("separator", ",");
            node0.setParameter("endSeparator", "");
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            // The reference is produced inside the list node so that it takes its place among the
            // separators.
            m7_1_2_1_1_1_1(element, seqIndex, seqTotal, context);
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the interface's $Name as a reference, which can point to that interface's bookmarked
     * section.
     */
    private void m7_1_2_1_1_1_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node0.setContext(this.activationContext);
            node0.setParameter("text", "$Name");
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * A paragraph for the parent classes, built the same way as the one for realized interfaces.
     * It is removed when the class has no generalization.
     */
    private void m7_1_3( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node0.setContext(this.activationContext);
            node0.setParameter("text", "");
            node0.setParameter("paragraphStyle", "Texte");
            node0.setParameter("characterStyle", "Policepardfaut");
            node0.setParameter("removeEmptyParagraph", (boolean) true);
            IProductionBehavior bepronprodbeeg0 = (IProductionBehavior) node0.getNodeType().getNodeBehavior();
            bepronprodbeeg0.beginProduction(node0, element, seqIndex, seqTotal, context);
            m7_1_3_1(element, seqIndex, seqTotal, context);
            if (bepronprodbeeg0.endProduction(node0, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Goes from the class to its generalizations (relation Parent). The superclass is reached one
     * level further down.
     */
    private void m7_1_3_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node0.setContext(this.activationContext);
            node0.setInputMetaclass(IClass.class);
            node0.setOutputMetaclass(IGeneralization.class);
            node0.setParameter("sort", (boolean) false);
            node0.setParameter("outputStereotype", "None");
            node0.setParameter("relation", "Parent");
            node0.setParameter("sequenceMode", (boolean) true);
            node0.setParameter("inputStereotype", "None");
            INavigationBehavior berinstche0 = (INavigationBehavior) node0.getNodeType().getNodeBehavior();
            AbstractList classesAssociees  = berinstche0.navigate(node0, element, seqIndex, seqTotal, context);
            filterNodoc (classesAssociees );
            for (int i = 0; i < classesAssociees .size(); i++) {
                context.addContext( new IterationContext((IElement)classesAssociees .get(i)));
                m7_1_3_1_1((IElement)classesAssociees .get(i), i, classesAssociees .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Goes from one generalization to its supertype class. Each class found becomes the context
     * for m7_1_3_1_1_1.
     */
    private void m7_1_3_1_1( IElement element, int seqIndex, int seqTotal, IterationContext context) throws TemplateNodeException{
        try {
            NodeInstance node0 = new NodeInstance();
            node0.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node0.setContext(this.activationContext);
            node0.setInputMetaclass(IGeneralization.class);
            node0.setOutputMetaclass(IClass.class);
            node0.setParameter("sort", (boolean) false);
            node0.setParameter("outputStereotype", "None");
            node0.setParameter("relation", "SuperType");
            node0.setParameter("sequenceMode", (boolean) true);
            node0.setParameter("inputStereotype", "None");
            INavigationBehavior berinstche0 = (INavigationBehavior) node0.getNodeType().getNodeBehavior();
            AbstractList classesAssociees  = berinstche0.navigate(node0, element, seqIndex, seqTotal, context);
            filterNodoc (classesAssociees );
            // Every parent is pushed as the innermost context and popped again before the next
            // one, so the context stack has the same depth when this method returns as when it was
            // entered.
            for (int i = 0; i < classesAssociees .size(); i++) {
                context.addContext( new IterationContext((IElement)classesAssociees .get(i)));
                m7_1_3_1_1_1((IElement)classesAssociees .get(i), i, classesAssociees .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
