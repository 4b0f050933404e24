package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IOperation;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Lists the return parameter of the source operation.
 */
public class ReturnParameter implements ISimpleNavigator {

	@Override
	public AbstractList<IElement> navigate(IElement source) {
		AbstractList<IElement> ret = new ArrayList<>();
		if(isValidInput(source)){
			IOperation inputElement = (IOperation) source;
			// getReturn() is added without a null check, so the list always has exactly one entry
			// for an operation source.
			ret.add(inputElement.getReturn());
		}
		return ret;
	}

	protected boolean isValidInput(IElement source) {
		return source instanceof IOperation;
	}


}
