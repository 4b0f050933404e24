/*
 * Accepts constraint blocks: UML classes carrying the ConstraintBlock stereotype. select delegates
 * to the static test.
 */
package com.garvato.modelio.sysml.filters;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.utils.IObListFilter;

public class ConstraintBlockFilter implements IObListFilter {

        public static boolean isAConstraintBlock(IElement e)
        {
                // Unlike BlockFilter, this has no exclusion, so a class stereotyped both Block and
                // ConstraintBlock passes here. A null element fails instanceof and returns false.
                if (e instanceof IClass
                        && ((IModelElement) e).isStereotyped("ConstraintBlock"))
                {
                   return true;
                }
                
            return false;
        }

        @Override
        public boolean select(IElement element) {

        return isAConstraintBlock(element);
    }

    }
