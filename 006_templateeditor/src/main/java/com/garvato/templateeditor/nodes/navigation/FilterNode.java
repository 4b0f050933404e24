/*
 * Passes an element through unchanged, or drops it, according to up to three tests: its class
 * against the input metaclass and input stereotype, its composition owner against a parent
 * metaclass and stereotype, and its name against a regular expression. navigate returns a list of
 * zero or one element, and the output metaclass is reported as the input metaclass because the
 * element itself is what comes out. Null or empty settings disable the name and parent tests, and
 * stereotype rules come from isValidStereotype in the base class.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.nodes.interfaces.IFilterNode;
import com.garvato.templateeditor.utils.modelio.visitors.CompositionOwnerVisitor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FilterNode extends NavigationNode implements IFilterNode {


	/**
	 * When null, the parent test is skipped entirely, so the parent stereotype only matters once
	 * this is set.
	 */
	protected Class<? extends IElement> parentFilterMetaclass;
	
	protected String inputStereotype;
	protected String nameFilter;
	protected String parentFilterStereotype;
	
	public FilterNode() {
		this(null);
	}
	
	public FilterNode(ActivationContext activationContext) {
		super();
		this.activationContext = activationContext;
		this.inputStereotype = EMPTY;
		this.nameFilter = EMPTY;
		this.sequenceMode = true;
	}

	public String getInputStereotype() {
		return inputStereotype;
	}

	public String getNameFilter() {
		return nameFilter;
	}

	public Class<? extends IElement> getOutputMetaclass() {
		return this.getInputMetaclass();
	}
	
	public String getOutputMetaclassName() {
		return this.getInputMetaclassName();
	}
	
	public Class<? extends IElement> getParentFilterMetaclass() {
		return parentFilterMetaclass;
	}
	
	public String getParentFilterMetaclassName() {
		String ret = EMPTY;
		if (this.parentFilterMetaclass != null) {
			ret = Modelio.getInstance().getMetamodelService().getMetaclassName(parentFilterMetaclass);
		}
		return ret;
	}

	public String getParentFilterStereotype() {
		return parentFilterStereotype;
	}

	/**
	 * nameFilter is a Java regular expression matched against the whole name, so "Cl" rejects
	 * "Class" while "Cl.*" accepts it. Elements that are not model elements always fail.
	 */
	private boolean hasValidName(IElement elt) {
		if (elt instanceof IModelElement) {
			String name = ((IModelElement) elt).getName();
			return name.matches(this.nameFilter);
		}
		return false;
	}
	
	/**
	 * Called only when parentFilterMetaclass is set. A null owner fails, since isInstance(null) is
	 * false.
	 */
	private boolean hasValidParent(IElement child) {
		boolean ret = false;
		IElement owner = CompositionOwnerVisitor.getInstance().getCompositionOwner(child);
		// Both the metaclass and the stereotype are tested on the owner.
		if (this.parentFilterMetaclass.isInstance(owner)) {
			ret = isValidStereotype(owner, this.parentFilterStereotype);
		} 
		return ret;
	}

	// The element's class and the input metaclass must be related in either direction
	private boolean isValidInputMetaclass(IElement elt) {
		boolean ret;
		// The relation may go either way: the input metaclass may be assignable from the element's
		// class or the reverse. A null input metaclass rejects every element before the stereotype
		// is looked at.
		if ((inputMetaclass == null) || (!(elt.getClass().isAssignableFrom(this.getInputMetaclass())) && !(inputMetaclass.isAssignableFrom(elt.getClass())))) {
			ret = false;
		} else {
			ret = isValidStereotype(elt, this.inputStereotype);
		}	
		return ret;		
	}

	@Override
	public AbstractList<IElement> navigate(IElement elt, int index,
			int maxIndex, IterationContext ctx)  throws TemplateNodeException {
		AbstractList<IElement> ret = new ArrayList<IElement>();
		// The three tests short-circuit in order, so the owner lookup and the regex run only for
		// elements whose metaclass and stereotype already match.
		if (isValidInputMetaclass(elt) 
				&& 
				((this.parentFilterMetaclass == null) || hasValidParent(elt))
				&&
				((this.nameFilter == null) || this.nameFilter.equals(EMPTY) || hasValidName(elt))) {
				ret.add(elt);
		}
		// Sorting compares names with String.compareTo, so the order is case-sensitive.
		if (sort && IModelElement.class.isAssignableFrom(this.getOutputMetaclass())) {
			Collections.sort(ret, new Comparator<IElement>() {
				@Override
				public int compare(IElement o1, IElement o2) {
					String s0 = ((IModelElement) o1).getName();
					String s1 = ((IModelElement) o2).getName();
					return s0.compareTo(s1);
				}
			});
		}
		return ret;
	}

	public void setInputStereotype(String inputStereotype) {
		this.inputStereotype = inputStereotype;
	}

	public void setNameFilter(String nameFilter) {
		this.nameFilter = nameFilter;
	}

	public void setParentFilterMetaclass(
			Class<? extends IElement> parentFilterMetaclass) {
		this.parentFilterMetaclass = parentFilterMetaclass;
	}

	public void setParentFilterStereotype(String parentFilterStereotype) {
		this.parentFilterStereotype = parentFilterStereotype;
	}

	
	

}
