/*
 * Accepts viewpoints: UML classes carrying the Viewpoint stereotype. select delegates to the
 * static test.
 */
package com.garvato.modelio.sysml.filters;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.utils.IObListFilter;

public class ViewpointFilter implements IObListFilter {

        public static boolean isAViewpoint(IElement e)
        {
                // The element must be a class, unlike ViewFilter's package check. Null or any
                // other kind of element returns false.
                if (e instanceof IClass
                        && ((IModelElement) e).isStereotyped("Viewpoint"))
                {
                   return true;
                }
                
            return false;
        }
        
@Override
public boolean select(IElement element) {
    return isAViewpoint(element);
}}
