/*
 * Navigation behavior that maps one association end to its opposite ends, and can return nothing
 * when the start end is not navigable. It reads the node instance's isNavigable flag through
 * OppositeAssociationEndNavigationParameterDefinition on every call, so a change made in the
 * editor applies to the next navigate.
 */
package com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.security.InvalidParameterException;
import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Implementation class for the behavior of an OppositeAssociationEndNavigation
 * node
 */
public class OppositeAssociationEndNavigationBehavior extends DefaultNavigationBehavior {
    public OppositeAssociationEndNavigationBehavior() {
        super();
    }

    @Override
    public AbstractList<IElement> navigate(NodeInstance instance, IElement elt, int index, int maxIndex,
            IterationContext ctx) throws TemplateNodeException {
        // Any element that is not an association end is rejected with InvalidParameterException,
        // which is unchecked, rather than with the declared TemplateNodeException.
        if (!(elt instanceof IAssociationEnd))
            throw new InvalidParameterException(
                    Messages.getString("node.OppositeAssociationEndNavigation.invalidParameter")); //$NON-NLS-1$
        IAssociationEnd startEnd = (IAssociationEnd) elt;
        boolean checkNavigability = OppositeAssociationEndNavigationParameterDefinition.isNavigable(instance);

        // The flag tests the start end itself, not the opposite ends. With the flag on and a
        // non-navigable start end, the result is an empty list. With the flag off, every opposite
        // end is returned.
        if (checkNavigability && !startEnd.isNavigable())
            return new ArrayList<IElement>();

        // Copies the opposite ends into a new ArrayList, so the caller gets its own list.
        return new ArrayList<IElement>(startEnd.getOppositeEnds());
    }

    /**
     * Chains to the default constructor, then binds the activation context passed in by the node
     * type.
     */
    public OppositeAssociationEndNavigationBehavior(ActivationContext context) {
        this();
        setContext(context);
    }
}
