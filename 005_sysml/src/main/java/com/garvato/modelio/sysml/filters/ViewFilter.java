/*
 * Accepts SysML views: packages carrying the View stereotype. select delegates to the static test.
 */
package com.garvato.modelio.sysml.filters;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.utils.IObListFilter;

public class ViewFilter implements IObListFilter {

        public static boolean isAView(IElement e)
        {
                // The element must be a package, not a class. A View-stereotyped element of any
                // other kind, or null, returns false.
                if (e instanceof IPackage
                        && ((IModelElement) e).isStereotyped("View"))
                {
                   return true;
                }
                
            return false;
        }
        
@Override
public boolean select(IElement element) {
    return isAView(element);
}}
