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
			// getReturn() is added only when present, so the list has at most one entry
			// for an operation source.
			IElement returnParameter = inputElement.getReturn();
			if (returnParameter != null) {
				ret.add(returnParameter);
			}
		}
		return ret;
	}

	protected boolean isValidInput(IElement source) {
		return source instanceof IOperation;
	}


}
