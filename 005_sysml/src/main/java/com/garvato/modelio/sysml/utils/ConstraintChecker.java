package com.garvato.modelio.sysml.utils;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.sysml.i18n.Messages;

/**
 * Checks that an edited element still meets the SysML rules the diagram tools apply when they
 * create it, and reports on the console each rule it breaks.
 */
public class ConstraintChecker {

    /**
     * A flow property belongs to a block or a flow specification that is no constraint block; a
     * distributed property to a block that is no constraint block, or to a value type.
     */
    public static void CheckUpdatedElement(IElement element) {
        if (!(element instanceof IModelElement)) {
            return;
        }
        IModelElement modelElement = (IModelElement) element;
        IElement owner = element.getCompositionOwner();
        // A missing owner, or one that is not a model element, counts as none, so both rules below
        // report the element.
        IModelElement ownerElement = owner instanceof IModelElement ? (IModelElement) owner : null;
        // A ConstraintBlock is excluded only through this flag. An owner that is a
        // FlowSpecification or a ValueType is accepted even if it is also a ConstraintBlock.
        boolean block = ownerElement != null && ownerElement.isStereotyped("Block")
                && !ownerElement.isStereotyped("ConstraintBlock");
        if (modelElement.isStereotyped("FlowProperty")
                && !(block || ownerElement != null && ownerElement.isStereotyped("FlowSpecification"))) {
            Modelio.err.println(Messages.getString("Error.Constraint.FlowProperty", modelElement.getName()));
        }
        // The two checks are independent, so an element carrying both stereotypes can print two
        // messages.
        if (modelElement.isStereotyped("DistributedProperty")
                && !(block || ownerElement != null && ownerElement.isStereotyped("ValueType"))) {
            Modelio.err.println(Messages.getString("Error.Constraint.DistributedProperty", modelElement.getName()));
        }
    }
}
