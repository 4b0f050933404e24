/*
 * Lists the values of an enumeration by copying everything getValue returns into a new list; a
 * source that is not an enumeration yields an empty list.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;

import java.util.AbstractList;
import java.util.ArrayList;

public class Values implements ISimpleNavigator {

	@Override
	public AbstractList<IElement> navigate(IElement source) {
		AbstractList<IElement> ret = new ArrayList<>();
		if(isValidInput(source)){
			IEnumeration inputElement = (IEnumeration) source;
			ret.addAll(inputElement.getValue());
		}
		return ret;
	}

	protected boolean isValidInput(IElement source) {
		return source instanceof IEnumeration;
	}


}
