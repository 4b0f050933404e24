/*
 * Accepts SysML blocks: model elements that are UML classes carrying the Block stereotype but not
 * the ConstraintBlock stereotype. The static test can be called directly, and the filter delegates
 * to it.
 */
package com.garvato.modelio.sysml.filters;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.utils.IObListFilter;

public class BlockFilter implements IObListFilter {

    public static boolean isABlock(IElement e)
    {
            // A null or non-class element fails the instanceof check and yields false. A class
            // stereotyped both Block and ConstraintBlock is rejected here and left to
            // ConstraintBlockFilter.
            if (e instanceof IClass
                    && ((IModelElement) e).isStereotyped("Block")
                    && ! ((IModelElement) e).isStereotyped("ConstraintBlock"))
            {
               return true;
            }
            
        return false;
    }

    @Override
    public boolean select(IElement element) {

        return isABlock(element);
    }

}
