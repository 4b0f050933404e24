/*
 * Accepts Conform relations: dependencies carrying the Conform stereotype. select delegates to the
 * static test, so both give the same answer.
 */
package com.garvato.modelio.sysml.filters;

import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.IObListFilter;

public class ConformFilter implements IObListFilter {

    public static boolean isAConform(IElement e)
    {
            // A null element fails instanceof and returns false. A Conform-stereotyped element
            // that is not a dependency is also rejected.
            if (e instanceof IDependency
                    && ((IModelElement) e).isStereotyped("Conform"))
            {
               return true;
            }
            
        return false;
    }
    
@Override
public boolean select(IElement element) {
    return isAConform(element);
}}
