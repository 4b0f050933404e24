/*
 * Returns the operations listed by an operation's getRedefinition, skipping null entries; a source
 * that is not an operation yields an empty list.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IOperation;

import java.util.AbstractList;
import java.util.ArrayList;

public class RedefinedOperation implements ISimpleNavigator {

	@Override
	public AbstractList<IElement> navigate(IElement source) {
		AbstractList<IElement> ret = new ArrayList<>();
		if(isValidInput(source)){
			IOperation inputElement = (IOperation) source;
			for(IOperation childOp:inputElement.getRedefinition()){
				// Null entries are dropped so the returned list never holds a null element.
				if(childOp!=null){
					ret.add(childOp);
				}
			}
			return ret;
		}
		return ret;
	}

	protected boolean isValidInput(IElement source) {
		return source instanceof IOperation;
	}

}
