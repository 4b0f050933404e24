/*
 * Navigates from an attribute to its type: navigate returns a one-entry list holding getType's
 * result, or an empty list when the source is not an attribute or the type is null.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;

import java.util.AbstractList;
import java.util.ArrayList;

public class Type implements ISimpleNavigator {

	@Override
	public AbstractList<IElement> navigate(IElement source) {
		AbstractList<IElement> ret = new ArrayList<>();
		if(isValidInput(source)){
			IAttribute inputElement = (IAttribute) source;
			IGeneralClass type = inputElement.getType();
			if(type!=null){
				ret.add(type);
			}
		}
		return ret;
	}

	protected boolean isValidInput(IElement source) {
		return source instanceof IAttribute;
	}



}
