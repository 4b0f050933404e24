/*
 * Runs a simple navigation at generation time by loading the navigator class named in the node's
 * impl parameter and returning whatever that navigator yields for the input element.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior.ISimpleNavigator;

import java.util.AbstractList;
import java.util.ArrayList;

class SimpleNavigationBehavior extends DefaultNavigationBehavior {
    
    public SimpleNavigationBehavior() {

	}

	public SimpleNavigationBehavior(ActivationContext context) {
        this();
        setContext(context);
    }

    /**
     * Loads the class by name, requires it to implement ISimpleNavigator, creates it with its
     * no-argument constructor and returns its list for the input; every failure path ends in an
     * empty list.
     */
    @Override
	public AbstractList<IElement> navigate(NodeInstance nodeInstance, IElement input, int current, int total, IterationContext context) {
    	AbstractList<IElement> list = new ArrayList<IElement>();
    	
    	try {
    		String implClass = SimpleNavigationParameterDefinition.getImpl(nodeInstance);
    		// A missing or empty class name yields an empty list without trying to load anything.
    		if (implClass == null || implClass.isEmpty()) {
    			return list;
    		}
    		try {
				Class<?> c = Class.forName(implClass);
				// asSubclass throws ClassCastException for a class that is not a navigator; the
				// outer catch turns that, like the other failures, into a printed stack trace and
				// an empty list.
				Class<? extends ISimpleNavigator> sc = c.asSubclass(ISimpleNavigator.class);
				ISimpleNavigator navigation = sc.newInstance();
				return navigation.navigate(input);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	return list;
    }


}
