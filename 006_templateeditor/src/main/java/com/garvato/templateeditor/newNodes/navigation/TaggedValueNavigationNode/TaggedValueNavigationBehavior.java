package com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Behaviour associated with TaggedValueNavigationType. Navigates from a model
 * element to its tagged values of the selected name.
 * 
 */
public class TaggedValueNavigationBehavior extends DefaultNavigationBehavior {

    public TaggedValueNavigationBehavior() {
        super();
    }

    /**
     * Process the generation for a modelElement.
     */
    @Override
    public AbstractList<IElement> navigate(NodeInstance nodeInstance, IElement inputElement, int index, int size,
            IterationContext parentContext) {

        AbstractList<IElement> ret = new ArrayList<IElement>();

        // Elements that are not model elements have no tags, so they yield an empty list rather
        // than an error.
        if (inputElement instanceof IModelElement) {
            for (ITaggedValue taggedValue : ((IModelElement) inputElement).getTag()) {
                // Exact, case-sensitive match on the tag type name; an empty configured name
                // matches only tag types whose name is empty. A tagged value with no definition
                // would fail here.
                if(taggedValue.getDefinition().getName().equals(TaggedValueNavigationParameterDefinition.getTaggedValueName(nodeInstance))){
                    ret.add(taggedValue);
                }
            }
            // Order follows the element's tag list; with no match the result is empty, never null.
            return ret;
        } else {
            return ret;
        }
    }

    /**
     * Constructor used to set activation context.
     * 
     * @param context
     *            the activation context to be set
     */
    public TaggedValueNavigationBehavior(ActivationContext context) {
        // Delegates to the no-argument constructor first so base initialisation runs before the
        // context is set.
        this();
        setContext(context);
    }

}
