/*
 * Returns the interfaces a classifier realizes. navigate accepts a source that is both a namespace
 * and a classifier, and adds each realization's implemented element; any other source yields an
 * empty list.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.modelio.api.model.uml.statik.INameSpace;

import java.util.AbstractList;
import java.util.ArrayList;

public class RealizedInterfaces implements ISimpleNavigator {

	@Override
	public AbstractList<IElement> navigate(IElement source) {
		AbstractList<IElement> ret = new ArrayList<>();
		if(isValidInput(source) && source instanceof IClassifier){
			IClassifier inputElement = (IClassifier) source;
			// Adds one entry per realization, in getRealized order, so a classifier with no
			// realizations gives an empty list.
			for(IInterfaceRealization realization:inputElement.getRealized()){
				ret.add(realization.getImplemented());
			}
			return ret;
		}
		return ret;
	}

	protected boolean isValidOutput(IElement target) {
		return target instanceof IInterface;
	}

	protected boolean isValidInput(IElement source) {
		return source instanceof INameSpace;
	}

}
