/*
 * Returns the operation that an operation's getRedefines points to, as a list of zero or one
 * entries; a non-operation source or a null result yields an empty list.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IOperation;

import java.util.AbstractList;
import java.util.ArrayList;

public class RedefiningOperation implements ISimpleNavigator {

	@Override
	public AbstractList<IElement> navigate(IElement source) {
		AbstractList<IElement> ret = new ArrayList<>();
		if(isValidInput(source)){
			IOperation inputElement = (IOperation) source;
			IOperation parentOp = inputElement.getRedefines();
			if(parentOp!=null){
				ret.add(parentOp);
			}
		}		
		return ret;
	}

	protected boolean isValidInput(IElement source) {
		return source instanceof IOperation;
	}

}
