/*
 * Decides, for each element it is given, whether that element passes on unchanged or yields
 * nothing. `navigate` runs up to three tests in a fixed order. The first checks the element's
 * input metaclass and stereotype. The second checks the owner's metaclass and stereotype, and runs
 * only when a parent metaclass is set. The third matches the name against a regex, and runs only
 * when the filter is non-empty. All settings are read from the node instance through the static
 * accessors of `FilterParameterDefinition`, which the editor GUI writes. An optional name sort
 * follows.
 */
package com.garvato.templateeditor.newNodes.navigation.FilterNode;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.modelio.visitors.CompositionOwnerVisitor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class FilterBehavior
        extends DefaultNavigationBehavior
{

    /**
     * `String.matches` needs the whole name to match the filter: `"Cl"` rejects `"Class1"` while
     * `"Cl.*"` accepts it. Elements that are not `IModelElement` have no name and fail.
     */
    private boolean hasValidName(NodeInstance instance, IElement elt)
    {
        if (elt instanceof IModelElement)
        {
            String name = ((IModelElement) elt).getName();
            return (name.matches(FilterParameterDefinition.getNameFilter(instance)));
        }
        return false;
    }

    private boolean hasValidParent(NodeInstance instance, IElement child)
    {
        boolean ret = false;
        // `isInstance` returns false for a null owner, so an element with no composition owner
        // fails this test. Callers must first check that the parent metaclass is non-null, as
        // `navigate` does.
        IElement owner = CompositionOwnerVisitor.getInstance().getCompositionOwner(child);
        Class<? extends IElement> parentFilterMetaclass = FilterParameterDefinition.getParentFilterMetaclass(instance);
        // The stereotype test is applied to the owner, since the stereotype is configured as the
        // parent filter stereotype.
        if (parentFilterMetaclass.isInstance(owner))
            ret = (DefaultNavigationParameterDefinition.isValidStereotype(owner, FilterParameterDefinition.getParentFilterStereotype(instance)));
        return ret;
    }

    /**
     * With no input metaclass configured, every element is rejected. The element's runtime class
     * and the configured metaclass may be related in either direction (subtype or supertype). The
     * input stereotype must then also hold.
     */
    private boolean isValidInputMetaclass(NodeInstance instance, IElement elt)
    {
        boolean ret = false;
        if (instance.getInputMetaclass() != null)
            if (elt.getClass().isAssignableFrom(instance.getInputMetaclass())
                    || instance.getInputMetaclass().isAssignableFrom(elt.getClass()))
                ret = (DefaultNavigationParameterDefinition.isValidStereotype(elt, FilterParameterDefinition.getInputStereotype(instance)));
        return ret;
    }

    @Override
    public AbstractList<IElement> navigate(NodeInstance _instance, IElement elt, int index, int maxIndex,
            IterationContext ctx) throws TemplateNodeException
    {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        // The checks nest, so each runs only if the earlier ones passed. A null parent metaclass
        // or an empty name filter turns that check off. For example, with parent `null` and filter
        // `""`, only the input test decides whether `elt` is returned.
        if (isValidInputMetaclass(_instance, elt))
            if (FilterParameterDefinition.getParentFilterMetaclass(_instance) == null
                    || hasValidParent(_instance, elt))
                if ((FilterParameterDefinition.getNameFilter(_instance) == null
                        || FilterParameterDefinition.getNameFilter(_instance).equals(""))
                        || hasValidName(_instance, elt))
                    ret.add(elt);
        // Sorting applies only when it is enabled and the output metaclass is a model-element
        // type. Names compare with `String.compareTo`, which is case-sensitive: `"Zeta"` sorts
        // before `"alpha"`.
        if (DefaultNavigationParameterDefinition.isSort(_instance))
            if (_instance.computeOutputMetaclass() != null && IModelElement.class.isAssignableFrom(_instance.computeOutputMetaclass()))
            {
                Collections.sort(ret, new Comparator<IElement>()
                {
                    @Override
                    public int compare(IElement o1, IElement o2)
                    {
                        String name1 = ((IModelElement) o1).getName();
                        String name2 = ((IModelElement) o2).getName();
                        return name1.compareTo(name2);
                    }
                });
            }

        return ret;
    }

    /**
     * Binds the activation context after the default construction done through the no-argument
     * constructor.
     */
    public FilterBehavior(ActivationContext context)
    {
        this();
        this.setContext(context);
    }

    public FilterBehavior()
    {
        super();
    }
}
