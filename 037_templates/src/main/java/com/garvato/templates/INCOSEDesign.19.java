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
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * INCOSEDesign template: production and navigation steps for paragraphs, relations,
 * stereotypes and diagrams of a class.
 */
public class INCOSEDesign implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Production for paragraph node 7_1_2.
     */
    private void m7_1_2(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
            // With removeEmptyParagraph set to true, this paragraph is set up to be dropped when
            // the realization chain below writes nothing, for example when the class implements no
            // interface.
            instance.setParameter("removeEmptyParagraph", true);
            // The paragraph is opened before the subbranch runs and closed after it, so everything
            // the nested navigation writes ends up inside this paragraph. Moving the subbranch
            // call outside this pair would put its text outside the paragraph.
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            // Call subbranch
            m7_1_2_1(element, index, count, context);
            // endProduction reports whether this node actually produced output. Only then is the
            // activation-wide production count raised, so a paragraph that produced nothing does
            // not count.
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from a deeper node is rethrown unchanged, so the reported
            // node id stays that of the innermost failing node rather than this one.
            throw e;
        } catch (final Exception e) {
            // Any other failure is logged only at debug level. It is then wrapped with this node's
            // id and the template name, and only its localized message is carried on.
            logger.debug(e);
            throw new TemplateNodeException("7_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node 7_1_2_1: interface realizations of the class.
     */
    private void m7_1_2_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // The input and output metaclasses bound this step: it starts from a class and yields
            // its interface realizations. The next step turns each realization into an interface.
            instance.setInputMetaclass(IClass.class);
            instance.setOutputMetaclass(IInterfaceRealization.class);
            // Standard navigation node parameters
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("relation", "Realized"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            // The navigation receives the caller's index and count, not positions inside this
            // node's own result.
            final AbstractList result = behavior.navigate(instance, element, index, count, context);
            // filterNodoc works on the list in place before the loop starts. The loop then reads
            // result.size() after filtering, so the index and count handed to children match the
            // filtered list.
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                // The current element is pushed onto the iteration context before the child runs
                // and popped right after. Every add must be matched by a remove, or later siblings
                // would see a stale context.
                context.addContext(new IterationContext((IElement) result.get(i)));
                // Call subbranch
                m7_1_2_1_1((IElement) result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node 7_1_2_1_1: interfaces implemented through a realization.
     */
    private void m7_1_2_1_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // This step is only meaningful on an interface realization. It is reached from
            // m7_1_2_1, which yields exactly that metaclass.
            instance.setInputMetaclass(IInterfaceRealization.class);
            instance.setOutputMetaclass(IInterface.class);
            // Standard navigation node parameters
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("relation", "Implemented"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            // With sequenceMode true and sort false, interfaces come out in navigation order, not
            // sorted.
            final AbstractList result = behavior.navigate(instance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext((IElement) result.get(i)));
                // Call subbranch
                m7_1_2_1_1_1((IElement) result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for comma separated list node 7_1_2_1_1_1.
     */
    private void m7_1_2_1_1_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // The start separator is followed by the items joined by "," with no space, so two
            // interfaces A and B give "Implements: A,B".
            instance.setParameter("startSeparator", "Implements: "); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("separator", ","); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("endSeparator", ""); //$NON-NLS-1$ //$NON-NLS-2$
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin and end enclose the reference node, so the "$Name" reference is written inside
            // the list. The list contributes the start separator, the "," separator and the empty
            // end separator around it.
            behavior.beginProduction(instance, element, index, count, context);
            // Call subbranch
            m7_1_2_1_1_1_1(element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for reference node 7_1_2_1_1_1_1.
     */
    private void m7_1_2_1_1_1_1(final IElement element, final int index, final int count,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // "$Name" is taken from the current element, which here is the interface reached by
            // navigation.
            instance.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // A reference node has no subbranch, so begin and end follow each other directly.
            behavior.beginProduction(instance, element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for paragraph node 7_1_3.
     */
    private void m7_1_3(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
            // As in m7_1_2, the paragraph is configured to be removed when the generalization
            // chain below writes nothing, which is the case for a class with no parent.
            instance.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            // Call subbranch
            m7_1_3_1(element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node 7_1_3_1: generalizations of the class.
     */
    private void m7_1_3_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // Starts from the class and yields its generalizations through the "Parent" relation.
            // m7_1_3_1_1 then follows "SuperType" to reach the parent class itself.
            instance.setInputMetaclass(IClass.class);
            instance.setOutputMetaclass(IGeneralization.class);
            // Standard navigation node parameters
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("relation", "Parent"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            final AbstractList result = behavior.navigate(instance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext((IElement) result.get(i)));
                // Call subbranch
                m7_1_3_1_1((IElement) result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node 7_1_3_1_1: super type of a generalization.
     */
    private void m7_1_3_1_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // The input must be a generalization. The result is restricted to IClass, so a super
            // type of any other metaclass is not passed on.
            instance.setInputMetaclass(IGeneralization.class);
            instance.setOutputMetaclass(IClass.class);
            // Standard navigation node parameters
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("relation", "SuperType"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            final AbstractList result = behavior.navigate(instance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext((IElement) result.get(i)));
                // Call subbranch
                m7_1_3_1_1_1((IElement) result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for comma separated list node 7_1_3_1_1_1.
     */
    private void m7_1_3_1_1_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // Uses the same joining rule as the realization list, so parents P and Q give
            // "Inherits from: P,Q".
            instance.setParameter("startSeparator", "Inherits from: "); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("separator", ","); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("endSeparator", ""); //$NON-NLS-1$ //$NON-NLS-2$
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            // Call subbranch
            m7_1_3_1_1_1_1(element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for reference node 7_1_3_1_1_1_1.
     */
    private void m7_1_3_1_1_1_1(final IElement element, final int index, final int count,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // "$Name" resolves on the super class that was pushed into the context by m7_1_3_1_1.
            instance.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_3_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for paragraph node 7_1_4.
     */
    private void m7_1_4(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            // Call subbranch
            m7_1_4_1(element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node 7_1_4_1: stereotypes of the class.
     */
    private void m7_1_4_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // Yields the stereotypes applied to the class through the "Extension" relation.
            instance.setInputMetaclass(IClass.class);
            instance.setOutputMetaclass(IStereotype.class);
            // Standard navigation node parameters
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("relation", "Extension"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            final AbstractList result = behavior.navigate(instance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext((IElement) result.get(i)));
                // Call subbranch
                m7_1_4_1_1((IElement) result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for comma separated list node 7_1_4_1_1.
     */
    private void m7_1_4_1_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // Unlike the other list nodes, this line carries no NON-NLS markers, although the
            // value is a literal of the same kind.
            instance.setParameter("startSeparator", "Stereotypes: ");
            instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("separator", ","); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("endSeparator", ""); //$NON-NLS-1$ //$NON-NLS-2$
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            // Call subbranch
            m7_1_4_1_1_1(element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_4_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for character node 7_1_4_1_1_1.
     */
    private void m7_1_4_1_1_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            // A character node is used instead of a reference node, so stereotype names are
            // written as plain text.
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
            // A character style of "None" applies no style of its own on top of the enclosing
            // list.
            instance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_4_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for paragraph node 7_1_6.
     */
    private void m7_1_6(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            // With removeEmptyParagraph false and empty text, this node always leaves an empty
            // "Normal" paragraph, which works as a spacer.
            instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            // There is no subbranch, so the paragraph is opened and closed at once.
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_6", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node 7_1_8: diagrams of the class.
     */
    private void m7_1_8(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setInputMetaclass(IClass.class);
            // Yields the diagrams reached from the class through the "product" relation.
            instance.setOutputMetaclass(IAbstractDiagram.class);
            // Standard navigation node parameters
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("relation", "product"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            final AbstractList result = behavior.navigate(instance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext((IElement) result.get(i)));
                // Call subbranch
                m7_1_8_1((IElement) result.get(i), i, result.size(), context);
                // Both subbranches receive the same element, index and count, and share the single
                // context pushed for this diagram.
                m7_1_8_2((IElement) result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_8", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Production for diagram node 7_1_8_1.
     */
    private void m7_1_8_1(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            instance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
            // hasProduced starts as false for every diagram, since a new NodeInstance is built on
            // each call.
            instance.setParameter("hasProduced", false);
            // The caption "$Name" resolves on the current diagram.
            instance.setParameter("caption", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, element, index, count, context);
            if (behavior.endProduction(instance, context)) activationContext.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_8_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation node 7_1_8_2: "description" notes of the element.
     */
    private void m7_1_8_2(final IElement element, final int index, final int count, final IterationContext context)
            throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
            instance.setContext(activationContext);
            // The input metaclass is IModelElement rather than IClass, so this note lookup accepts
            // any model element handed in, here the diagram.
            instance.setInputMetaclass(IModelElement.class);
            instance.setOutputMetaclass(INote.class);
            // Only notes whose name is "description" are returned. A diagram without such notes
            // gives an empty list and the loop body never runs.
            instance.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            final AbstractList result = behavior.navigate(instance, element, index, count, context);
            // Notes are filtered the same way as the other navigation results before iterating.
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext((IElement) result.get(i)));
                // Call subbranch
                m7_1_8_2_1((IElement) result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_8_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

}
