package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each private method builds one template node, runs it against the current model element and
 * hands nested nodes the same element and context, so the call tree of methods mirrors the node
 * tree of the template.
 */
public class AnalyseEtConception
        implements ITemplate
{
    private ActivationContext activationContext;

    private Logger logger;

    private void m8_1_9_1_2_1_1(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <ParagraphNode> */
            NodeInstance paragraphNode3 = new NodeInstance();
            // The node type class must be set before getNodeType is called below, since the
            // behavior is looked up from that type.
            paragraphNode3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphNode3.setContext(this.activationContext);
            // "$Content" is a placeholder that the production behavior replaces with text taken
            // from the element.
            paragraphNode3
                    .setParameter("text", "$Content");
            paragraphNode3
                    .setParameter("paragraphStyle", "Normal");
            paragraphNode3
                    .setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so this node is configured not to drop the paragraph
            // when the placeholder yields no text.
            paragraphNode3
                    .setParameter("removeEmptyParagraph", false);
            // The behavior is cast to IProductionBehavior. A node type class whose behavior does
            // not implement it fails here with a ClassCastException, which the generic catch
            // wraps.
            IProductionBehavior paragraphnodeBehavior1 = (IProductionBehavior) paragraphNode3
                    .getNodeType().getNodeBehavior();
            paragraphnodeBehavior1
                    .beginProduction(paragraphNode3, element, startStep, branchStep, context);
            // The production count rises only when endProduction reports true, so nodes that
            // produced nothing do not add to it.
            if (paragraphnodeBehavior1
                    .endProduction(paragraphNode3, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </ParagraphNode> */
        }
        catch (TemplateNodeException t)
        {
            // Template errors from nested nodes are rethrown unchanged, so the node id reported is
            // that of the innermost failing node, not of each enclosing one.
            throw t;
        }
        catch (Exception e)
        {
            // Any other exception is logged at debug level and wrapped with this node's id and the
            // template name. getLocalizedMessage may return null, in which case the wrapped
            // message is null too.
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_9_1_2_1_1", "AnalyseEtConception",
                    e.getLocalizedMessage());
        }
    }

    private void m8_1_10(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <TableNode> */
            NodeInstance tableNode6 = new NodeInstance();
            tableNode6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            tableNode6.setContext(this.activationContext);
            tableNode6
                    .setParameter("headerTitle39", "");
            tableNode6
                    .setParameter("headerTitle38", "");
            tableNode6
                    .setParameter("headerTitle36", "");
            tableNode6
                    .setParameter("headerTitle37", "");
            tableNode6
                    .setParameter("headerTitle34", "");
            tableNode6
                    .setParameter("headerTitle35", "");
            tableNode6
                    .setParameter("headerTitle32", "");
            tableNode6
                    .setParameter("tableWithHeader", true);
            tableNode6
                    .setParameter("headerTitle33", "");
            tableNode6
                    .setParameter("headerTitle30", "");
            tableNode6
                    .setParameter("headerTitle31", "");
            tableNode6
                    .setParameter("headerAlignment", "CENTER");
            tableNode6
                    .setParameter("tableStyle", "ListeclaireAccent1");
            tableNode6
                    .setParameter("headerTitle28", "");
            tableNode6
                    .setParameter("headerTitle27", "");
            tableNode6
                    .setParameter("headerTitle29", "");
            tableNode6
                    .setParameter("headerTitle23", "");
            tableNode6
                    .setParameter("headerTitle24", "");
            tableNode6
                    .setParameter("headerTitle25", "");
            tableNode6
                    .setParameter("headerTitle26", "");
            tableNode6
                    .setParameter("headerTitle20", "");
            tableNode6
                    .setParameter("horizontal", true);
            tableNode6
                    .setParameter("headerTitle21", "");
            tableNode6
                    .setParameter("headerTitle22", "");
            tableNode6
                    .setParameter("headerTitle19", "");
            tableNode6
                    .setParameter("headerTitle18", "");
            tableNode6
                    .setParameter("headerTitle17", "");
            tableNode6
                    .setParameter("headerTitle16", "");
            tableNode6
                    .setParameter("headerTitle10", "");
            tableNode6
                    .setParameter("headerTitle11", "");
            tableNode6
                    .setParameter("headerTitle14", "");
            tableNode6
                    .setParameter("headerTitle15", "");
            // Only the first two columns carry header titles, "Nom" and "Description". The
            // remaining headerTitle parameters, up to headerTitle49, are set to empty strings.
            tableNode6
                    .setParameter("headerTitle0", "Nom");
            tableNode6
                    .setParameter("headerTitle12", "");
            tableNode6
                    .setParameter("headerTitle1", "Description");
            tableNode6
                    .setParameter("headerTitle13", "");
            tableNode6
                    .setParameter("headerTitle2", "");
            tableNode6
                    .setParameter("headerTitle3", "");
            tableNode6
                    .setParameter("headerTitle4", "");
            tableNode6
                    .setParameter("headerTitle5", "");
            tableNode6
                    .setParameter("headerTitle6", "");
            tableNode6
                    .setParameter("headerTitle7", "");
            tableNode6
                    .setParameter("headerTitle8", "");
            tableNode6
                    .setParameter("headerTitle9", "");
            tableNode6
                    .setParameter("headerTitle49", "");
            // nbLines is 2, matching the two titled header columns and the two cell methods called
            // per row.
            tableNode6
                    .setParameter("nbLines", 2);
            // The caption embeds a quoted "$Name" placeholder, which is filled from the classifier
            // being documented.
            tableNode6
                    .setParameter("caption", "Associations du type \"$Name\"");
            tableNode6
                    .setParameter("headerTitle40", "");
            tableNode6
                    .setParameter("tableAlignment", "BOTH");
            tableNode6
                    .setParameter("headerTitle42", "");
            tableNode6
                    .setParameter("headerTitle41", "");
            tableNode6
                    .setParameter("headerTitle44", "");
            tableNode6
                    .setParameter("headerTitle43", "");
            tableNode6
                    .setParameter("headerTitle46", "");
            tableNode6
                    .setParameter("headerTitle45", "");
            tableNode6
                    .setParameter("headerTitle48", "");
            tableNode6
                    .setParameter("headerTitle47", "");
            IProductionBehavior tablenodeBehavior5 = (IProductionBehavior) tableNode6
                    .getNodeType().getNodeBehavior();
            tablenodeBehavior5
                    .beginProduction(tableNode6, element, startStep, branchStep, context);
            // Rows are produced between beginProduction and endProduction, so they land inside
            // this table rather than after it.
            m8_1_10_1(element, startStep, branchStep, context);
            if (tablenodeBehavior5
                    .endProduction(tableNode6, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </TableNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <SmartNavigation> */
            NodeInstance smartNavigation8 = new NodeInstance();
            smartNavigation8
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigation8.setContext(this.activationContext);
            // The input metaclass is IClassifier, so the element passed in is expected to be a
            // classifier. Elements of any other kind go through the same navigation call.
            smartNavigation8.setInputMetaclass(IClassifier.class);
            smartNavigation8.setOutputMetaclass(IAssociationEnd.class);
            // sort is false, so ends are listed in the order the navigation returns them.
            smartNavigation8
                    .setParameter("sort", false);
            smartNavigation8
                    .setParameter("outputStereotype", "None");
            // "Part" navigates from the classifier to its association ends. The input and output
            // metaclasses above must match this relation.
            smartNavigation8
                    .setParameter("relation", "Part");
            smartNavigation8
                    .setParameter("sequenceMode", true);
            smartNavigation8
                    .setParameter("inputStereotype", "None");
            INavigationBehavior smartnavigationBehavior7 = (INavigationBehavior) smartNavigation8
                    .getNodeType().getNodeBehavior();
            /** Navigation behaviour */
            AbstractList<IElement> navigationResults7 = smartnavigationBehavior7
                    .navigate(smartNavigation8, element, startStep, branchStep, context);
            // The list is filtered in place before its size is read, so the loop bound and the
            // index and count passed below both reflect the filtered list.
            this.filterNodoc(navigationResults7);
            // The size is read on every pass. The loop body must not add to or remove from this
            // list, or the indexes passed down will stop matching.
            for (int i = 0; i < navigationResults7.size(); i++)
            {
                // The element is pushed as the innermost iteration context before its children run
                // and popped after them. Each addContext needs exactly one removeContext, so
                // nested navigations see the right current element and the stack is back to its
                // entry depth when this method returns.
                context
                        .addContext(new IterationContext((IElement) navigationResults7.get(i)));
                IElement e = (IElement) navigationResults7.get(i);
                // For each child, startStep is the position in the filtered list and branchStep is
                // the list size. With three ends, the calls receive (0,3), (1,3) and (2,3).
                m8_1_10_1_1(e, i, navigationResults7.size(), context);
                // This runs after the first cell for the same end, so the two cells are produced
                // in column order within one row.
                m8_1_10_1_2(e, i, navigationResults7.size(), context);
                context
                        .removeContext();
            }
            /* </SmartNavigation> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <TableCell> */
            NodeInstance tableCell10 = new NodeInstance();
            tableCell10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            tableCell10.setContext(this.activationContext);
            tableCell10.setParameter(
                    "insertionEnabled", true);
            tableCell10.setParameter(
                    "alignment", "LEFT");
            // The cell's own text is empty. All visible content comes from the child nodes
            // produced between beginProduction and endProduction.
            tableCell10.setParameter(
                    "text", "");
            tableCell10.setParameter(
                    "paragraphStyle", "Normal");
            tableCell10.setParameter(
                    "characterStyle", "None");
            // columnIndex 0 puts this cell in the first column. The cell produced next for the
            // same row uses a later index.
            tableCell10.setParameter(
                    "columnIndex", 0);
            IProductionBehavior tablecellBehavior9 = (IProductionBehavior) tableCell10
                    .getNodeType().getNodeBehavior();
            tablecellBehavior9.beginProduction(
                    tableCell10, element, startStep, branchStep, context);
            // The order of these calls is the order of the text in the cell. For an association
            // "owns" whose end "items" has multiplicity 0 to * and one qualifier "key" with
            // multiplicity 1 to 1, the cell reads roughly "owns->items : [0..*] (key : [1..1] )".
            m8_1_10_1_1_1(element, startStep, branchStep, context);
            m8_1_10_1_1_2(element, startStep, branchStep, context);
            m8_1_10_1_1_3(element, startStep, branchStep, context);
            m8_1_10_1_1_4(element, startStep, branchStep, context);
            m8_1_10_1_1_5(element, startStep, branchStep, context);
            m8_1_10_1_1_6(element, startStep, branchStep, context);
            m8_1_10_1_1_7(element, startStep, branchStep, context);
            m8_1_10_1_1_8(element, startStep, branchStep, context);
            if (tablecellBehavior9.endProduction(
                    tableCell10, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </TableCell> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_1(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <SmartNavigation> */
            NodeInstance smartNavigation12 = new NodeInstance();
            smartNavigation12
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigation12.setContext(this.activationContext);
            smartNavigation12.setInputMetaclass(IAssociationEnd.class);
            smartNavigation12.setOutputMetaclass(IAssociation.class);
            smartNavigation12
                    .setParameter("sort", false);
            smartNavigation12
                    .setParameter("outputStereotype", "None");
            // "Related" navigates from an association end to its association. The output metaclass
            // is IAssociation to match.
            smartNavigation12
                    .setParameter("relation", "Related");
            smartNavigation12
                    .setParameter("sequenceMode", true);
            smartNavigation12
                    .setParameter("inputStereotype", "None");
            INavigationBehavior smartnavigationBehavior11 = (INavigationBehavior) smartNavigation12
                    .getNodeType().getNodeBehavior();
            /** Navigation behaviour */
            AbstractList<IElement> navigationResults11 = smartnavigationBehavior11
                    .navigate(smartNavigation12, element, startStep, branchStep, context);
            this.filterNodoc(navigationResults11);
            for (int i = 0; i < navigationResults11.size(); i++)
            {
                context
                        .addContext(new IterationContext((IElement) navigationResults11.get(i)));
                // The association reached from the end is passed down with its own index and count
                // in place of the end. Its name is what gets printed before the "->" separator.
                m8_1_10_1_1_1_1((IElement) navigationResults11.get(i), i, navigationResults11
                        .size(), context);
                context
                        .removeContext();
            }
            /* </SmartNavigation> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_1", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_1_1(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode14 = new NodeInstance();
            characterNode14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode14.setContext(this.activationContext);
            // "$Name" is resolved against the element passed in, so the same text shows the
            // association name here and the end or qualifier name in the other methods.
            characterNode14.setParameter(
                    "text", "$Name");
            characterNode14.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior13 = (IProductionBehavior) characterNode14
                    .getNodeType().getNodeBehavior();
            characternodeBehavior13
                    .beginProduction(characterNode14, element, startStep, branchStep, context);
            if (characternodeBehavior13
                    .endProduction(characterNode14, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_1_1", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_2(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode16 = new NodeInstance();
            characterNode16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode16.setContext(this.activationContext);
            // A literal separator with no placeholder. It is placed between the association name
            // and the end name.
            characterNode16.setParameter(
                    "text", "->");
            characterNode16.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior15 = (IProductionBehavior) characterNode16
                    .getNodeType().getNodeBehavior();
            characternodeBehavior15
                    .beginProduction(characterNode16, element, startStep, branchStep, context);
            if (characternodeBehavior15
                    .endProduction(characterNode16, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_2", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_3(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode18 = new NodeInstance();
            characterNode18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode18.setContext(this.activationContext);
            characterNode18.setParameter(
                    "text", "$Name");
            characterNode18.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior17 = (IProductionBehavior) characterNode18
                    .getNodeType().getNodeBehavior();
            characternodeBehavior17
                    .beginProduction(characterNode18, element, startStep, branchStep, context);
            if (characternodeBehavior17
                    .endProduction(characterNode18, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_3", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_4(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode20 = new NodeInstance();
            characterNode20.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode20.setContext(this.activationContext);
            // The spaces around the colon are part of the literal and appear as they are in the
            // output.
            characterNode20.setParameter(
                    "text", " : ");
            characterNode20.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior19 = (IProductionBehavior) characterNode20
                    .getNodeType().getNodeBehavior();
            characternodeBehavior19
                    .beginProduction(characterNode20, element, startStep, branchStep, context);
            if (characternodeBehavior19
                    .endProduction(characterNode20, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_4", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_5(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode22 = new NodeInstance();
            characterNode22.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode22.setContext(this.activationContext);
            // Both bounds are placeholders. An end with bounds 1 and * renders as "[1..*]".
            characterNode22.setParameter(
                    "text", "[$MultiplicityMin..$MultiplicityMax]");
            characterNode22.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior21 = (IProductionBehavior) characterNode22
                    .getNodeType().getNodeBehavior();
            characternodeBehavior21
                    .beginProduction(characterNode22, element, startStep, branchStep, context);
            if (characternodeBehavior21
                    .endProduction(characterNode22, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_5", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_6(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode24 = new NodeInstance();
            characterNode24.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode24.setContext(this.activationContext);
            // A single literal space separates the multiplicity from the qualifier list that
            // follows.
            characterNode24.setParameter(
                    "text", " ");
            characterNode24.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior23 = (IProductionBehavior) characterNode24
                    .getNodeType().getNodeBehavior();
            characternodeBehavior23
                    .beginProduction(characterNode24, element, startStep, branchStep, context);
            if (characternodeBehavior23
                    .endProduction(characterNode24, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_6", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <SmartNavigation> */
            NodeInstance smartNavigation26 = new NodeInstance();
            smartNavigation26
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigation26.setContext(this.activationContext);
            smartNavigation26.setInputMetaclass(IAssociationEnd.class);
            smartNavigation26.setOutputMetaclass(IAttribute.class);
            smartNavigation26
                    .setParameter("sort", false);
            smartNavigation26
                    .setParameter("outputStereotype", "None");
            // "Qualifier" navigates from an association end to its qualifier attributes.
            smartNavigation26
                    .setParameter("relation", "Qualifier");
            smartNavigation26
                    .setParameter("sequenceMode", true);
            smartNavigation26
                    .setParameter("inputStereotype", "None");
            INavigationBehavior smartnavigationBehavior25 = (INavigationBehavior) smartNavigation26
                    .getNodeType().getNodeBehavior();
            /** Navigation behaviour */
            AbstractList<IElement> navigationResults25 = smartnavigationBehavior25
                    .navigate(smartNavigation26, element, startStep, branchStep, context);
            this.filterNodoc(navigationResults25);
            for (int i = 0; i < navigationResults25.size(); i++)
            {
                context
                        .addContext(new IterationContext((IElement) navigationResults25.get(i)));
                // One list node is produced per qualifier attribute. With no qualifiers, the loop
                // does not run and nothing is written for this part.
                m8_1_10_1_1_7_1((IElement) navigationResults25.get(i), i, navigationResults25
                        .size(), context);
                context
                        .removeContext();
            }
            /* </SmartNavigation> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_7", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CommaSeperatedListNode> */
            NodeInstance commaseperatedlistNode28 = new NodeInstance();
            commaseperatedlistNode28
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            commaseperatedlistNode28.setContext(this.activationContext);
            // The list node has no text of its own. Its entries come only from the child nodes
            // called below.
            commaseperatedlistNode28.setParameter(
                    "text", "");
            // With qualifiers "a" and "b", the list renders as "(a … ,b … )": "(" opens it, ","
            // separates entries and ")" closes it.
            commaseperatedlistNode28.setParameter(
                    "startSeparator", "(");
            commaseperatedlistNode28.setParameter(
                    "characterStyle", "None");
            commaseperatedlistNode28.setParameter(
                    "separator", ",");
            commaseperatedlistNode28.setParameter(
                    "endSeparator", ")");
            IProductionBehavior commaseperatedlistnodeBehavior27 = (IProductionBehavior) commaseperatedlistNode28
                    .getNodeType().getNodeBehavior();
            commaseperatedlistnodeBehavior27
                    .beginProduction(
                            commaseperatedlistNode28, element, startStep, branchStep, context);
            // Each qualifier's parts are produced between beginProduction and endProduction, so
            // they land inside the "(", ",", ")" wrapper of this list node rather than after it.
            m8_1_10_1_1_7_1_1(element, startStep, branchStep, context);
            m8_1_10_1_1_7_1_2(element, startStep, branchStep, context);
            m8_1_10_1_1_7_1_3(element, startStep, branchStep, context);
            m8_1_10_1_1_7_1_4(element, startStep, branchStep, context);
            m8_1_10_1_1_7_1_5(element, startStep, branchStep, context);
            if (commaseperatedlistnodeBehavior27
                    .endProduction(commaseperatedlistNode28, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CommaSeperatedListNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1", "AnalyseEtConception", e
                    .getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_1(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode30 = new NodeInstance();
            characterNode30.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode30.setContext(this.activationContext);
            // Here "$Name" is the qualifier attribute's name, because the attribute is the element
            // passed down by the qualifier navigation.
            characterNode30.setParameter(
                    "text", "$Name");
            characterNode30.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior29 = (IProductionBehavior) characterNode30
                    .getNodeType().getNodeBehavior();
            characternodeBehavior29
                    .beginProduction(characterNode30, element, startStep, branchStep, context);
            if (characternodeBehavior29
                    .endProduction(characterNode30, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_1", "AnalyseEtConception",
                    e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_2(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode32 = new NodeInstance();
            characterNode32.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode32.setContext(this.activationContext);
            characterNode32.setParameter(
                    "text", " : ");
            characterNode32.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior31 = (IProductionBehavior) characterNode32
                    .getNodeType().getNodeBehavior();
            characternodeBehavior31
                    .beginProduction(characterNode32, element, startStep, branchStep, context);
            if (characternodeBehavior31
                    .endProduction(characterNode32, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_2", "AnalyseEtConception",
                    e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_3(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode34 = new NodeInstance();
            characterNode34.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode34.setContext(this.activationContext);
            // The same multiplicity placeholders as for the end, here resolved against the
            // qualifier attribute.
            characterNode34.setParameter(
                    "text", "[$MultiplicityMin..$MultiplicityMax]");
            characterNode34.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior33 = (IProductionBehavior) characterNode34
                    .getNodeType().getNodeBehavior();
            characternodeBehavior33
                    .beginProduction(characterNode34, element, startStep, branchStep, context);
            if (characternodeBehavior33
                    .endProduction(characterNode34, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_3", "AnalyseEtConception",
                    e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_4(IElement element, int startStep, int branchStep, IterationContext context)
            throws TemplateNodeException
    {
        try
        {
            /* <CharacterNode> */
            NodeInstance characterNode36 = new NodeInstance();
            characterNode36.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            characterNode36.setContext(this.activationContext);
            // A trailing space after the qualifier's multiplicity, written before the next
            // separator or the closing ")".
            characterNode36.setParameter(
                    "text", " ");
            characterNode36.setParameter(
                    "characterStyle", "None");
            IProductionBehavior characternodeBehavior35 = (IProductionBehavior) characterNode36
                    .getNodeType().getNodeBehavior();
            characternodeBehavior35
                    .beginProduction(characterNode36, element, startStep, branchStep, context);
            if (characternodeBehavior35
                    .endProduction(characterNode36, context))
            {
                this.activationContext.incrementProductionCount();
            }
            /* </CharacterNode> */
        }
        catch (TemplateNodeException t)
        {
            throw t;
        }
        catch (Exception e)
        {
            this.logger
                    .debug(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_4", "AnalyseEtConception",
                    e.getLocalizedMessage());
        }
    }

}
