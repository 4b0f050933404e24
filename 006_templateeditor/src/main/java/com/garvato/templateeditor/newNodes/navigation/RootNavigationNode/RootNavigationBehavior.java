/*
 * Root navigation behavior. It ignores the input element and returns top-level elements of the
 * current modeling session, chosen by the node's kind parameter. The kind is read from
 * RootNavigationParameterDefinition on each call. The result is always a new list of zero or more
 * elements. Every kind, MODEL included, yields an empty list when the session has no requirement
 * model.
 */
package com.garvato.templateeditor.newNodes.navigation.RootNavigationNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;
import java.util.ArrayList;

public class RootNavigationBehavior extends DefaultNavigationBehavior {
    public RootNavigationBehavior() {
        super();
    }

    @Override
    public AbstractList<IElement> navigate(NodeInstance instance, IElement elt, int index, int maxIndex,
            IterationContext ctx) {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        // The requirement model is fetched once and shared by every case below.
        IAnalystModel reqModel = Modelio.getInstance().getModelingSession().getRequirementModel();

        if (reqModel != null) {
            switch (RootNavigationParameterDefinition.getKind(instance)) {
            case MODEL:
                // MODEL adds the UML model root without any emptiness check, unlike the container
                // kinds.
                ret.add(Modelio.getInstance().getModelingSession().getModel().getRoot());
                break;
            case REQUIREMENT:
                IRequirementContainer reqRoot = reqModel.getRootRequirementContainer();

                // Container roots are returned only when they own at least one element. For
                // example, a requirement container with zero owned elements gives an empty list
                // rather than a one-element list holding the bare container. The goal, business
                // rule and dictionary cases follow the same rule.
                if (reqRoot.cardOwned() > 0)
                    ret.add(reqRoot);
                break;
            case GOAL:
                IRequirementContainer goalRoot = reqModel.getRootGoalContainer();

                if (goalRoot.cardOwned() > 0)
                    ret.add(goalRoot);
                break;
            case BUSINESS_RULE:
                IRequirementContainer brRoot = reqModel.getRootBusinessRuleContainer();
                if (brRoot.cardOwned() > 0)
                    ret.add(brRoot);
                break;
            case DICTIONARY:
                IDictionary dictionaryRoot = reqModel.getRootDictionary();
                if (dictionaryRoot.cardOwned() > 0)
                    ret.add(dictionaryRoot);
                break;
            case PROPERTY_SET:
                // Property sets and property types add one element per entry, in collection order.
                // A null collection gives an empty result.
                if (reqModel.getPropertySets() != null) {
                    for (IPropertySet ps : reqModel.getPropertySets())
                        ret.add(ps);
                }
                break;
            case PROPERTY_TYPE:
                if (reqModel.getPropertyTypes() != null) {
                    for (IPropertyType pt : reqModel.getPropertyTypes())
                        ret.add(pt);
                }
                break;
            }
        }
        return ret;
    }

    /**
     * Chains to the default constructor, then binds the activation context passed in by the node
     * type.
     */
    public RootNavigationBehavior(ActivationContext context) {
        this();
        setContext(context);
    }
}
