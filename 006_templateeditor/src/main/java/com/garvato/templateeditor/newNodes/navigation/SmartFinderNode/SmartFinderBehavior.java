/*
 * Finds elements under an input element and filters them for a navigation node. navigate checks
 * the input's metaclass and stereotype, asks ElementFinderVisitor for children of the node's
 * output metaclass, and passes each child to filter. filter keeps those matching the output
 * metaclass and stereotype and, when a parent filter metaclass is set, whose composition owner
 * matches it. The result is optionally sorted by name.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartFinderNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.modelio.visitors.CompositionOwnerVisitor;
import com.garvato.templateeditor.utils.modelio.visitors.ElementFinderVisitor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SmartFinderBehavior extends DefaultNavigationBehavior {

	public SmartFinderBehavior() {
		super();
	}

	public SmartFinderBehavior(ActivationContext context) {
		this();
		setContext(context);
	}

	/**
	 * Looks up the child's composition owner and requires it to be an instance of the parent
	 * filter metaclass and to carry the parent filter stereotype; filter calls this only when that
	 * metaclass is non-null.
	 */
	private boolean hasValidParent(NodeInstance instance, IElement child) {
		IElement owner = CompositionOwnerVisitor.getInstance().getCompositionOwner(child);
		boolean isValidMetaclass = SmartFinderParameterDefinition.getParentFilterMetaclass(instance).isInstance(owner);
		boolean isValidStereotype = DefaultNavigationParameterDefinition.isValidStereotype(owner, SmartFinderParameterDefinition.getParentFilterStereotype(instance));
		if(isValidMetaclass && isValidStereotype) {
			return true;
		}
		return false;
	}

	private boolean isValidInputMetaclass(NodeInstance instance, IElement elt) {
		boolean ret;
		// Accepts the element when its runtime class and the input metaclass are related in either
		// direction, e.g. an implementation class of an input metaclass interface passes the
		// second test; a null input metaclass rejects every element.
		if(instance.getInputMetaclass() == null || !(elt.getClass().isAssignableFrom(instance.getInputMetaclass())
				|| instance.getInputMetaclass().isAssignableFrom(elt.getClass()))) {
			ret = false; 
		}
		else {
			ret = DefaultNavigationParameterDefinition.isValidStereotype(elt, SmartFinderParameterDefinition.getInputStereotype(instance));
		}
		return ret;
	}

	private boolean isValidOutputMetaclass(NodeInstance instance, IElement elt) {
		Class<? extends IElement> outputMetaclass = instance.computeOutputMetaclass();
		boolean ret;
		// Unlike the input check, only elements whose class is the output metaclass or a subtype
		// pass; a null output metaclass rejects everything.
		if(outputMetaclass == null || !(outputMetaclass.isAssignableFrom(elt.getClass()))) {
			ret = false; 
		}
		else {
			ret = DefaultNavigationParameterDefinition.isValidStereotype(elt, SmartFinderParameterDefinition.getOutputStereotype(instance));
		}
		return ret;
	}
	
	@Override
	public AbstractList<IElement> navigate(NodeInstance instance, IElement elt, int index, int maxIndex,
			IterationContext ctx) {
        AbstractList<IElement> ret = new ArrayList<IElement>();
        // First, check if input element metaclass and stereotype are valid, in order to filter what we get
        if(isValidInputMetaclass(instance, elt)) {
            ElementFinderVisitor finder = new ElementFinderVisitor();
			Object[] children = finder.getChildren(elt, instance.computeOutputMetaclass());
            for(Object child : children) {
                filter(instance, child, ret);
            }
        }
        // Sorting applies only when the sort option is set and the output metaclass is a model
        // element type, since the comparator casts both entries to IModelElement to read their
        // names.
        if(DefaultNavigationParameterDefinition.isSort(instance) && instance.computeOutputMetaclass() != null
        		&& IModelElement.class.isAssignableFrom(instance.computeOutputMetaclass())) {
			Collections.sort(ret, new Comparator<IElement>() {
				@Override
				public int compare(IElement o1, IElement o2) {
					String name1 = ((IModelElement) o1).getName();
					String name2 = ((IModelElement) o2).getName();
					return name1.compareTo(name2);
				}
			});
        }
        return ret;
    }
	
	/*
	 * Filter children
	 */
	private void filter(NodeInstance instance, Object child, AbstractList<IElement> ret) {
		// Type of child must be the same in order to add it to the output list
        if(child instanceof IElement && instance.computeOutputMetaclass() != null &&
        		isValidOutputMetaclass(instance, (IElement) child)) {
            // Check if we require valid parent metaclass and if the valid parent metaclass check is valid, if yes, we add the element
            if(SmartFinderParameterDefinition.getParentFilterMetaclass(instance) == null ||hasValidParent(instance, (IElement) child) ) {
                // The cast cannot fail because isValidOutputMetaclass already confirmed the
                // child's class is assignable to the output metaclass.
                ret.add(instance.computeOutputMetaclass().cast(child));
            }
        }		
	}

}
