/*
 * Holds the state every navigation step shares: the output metaclass it produces, whether results
 * are taken as a sequence, and whether they are sorted. A node counts as valid only with an output
 * metaclass, and once attached to a parent it takes the parent's metaclass as its input unless one
 * was already set.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.interfaces.INavigationNode;

public abstract class NavigationNode extends TemplateTreeModel implements INavigationNode{

	protected Class<? extends IElement> outputMetaclass;
	protected boolean sequenceMode;
	protected boolean sort = false;
	
	
	public NavigationNode() {
		super();
	}
	
	@Override
	public Class<? extends IElement> getOutputMetaclass() {
		return outputMetaclass;
	}

	public String getOutputMetaclassName() {
		String ret = EMPTY;
		if (outputMetaclass != null) {
			ret = Modelio.getInstance().getMetamodelService().getMetaclassName(outputMetaclass);
		}
		return ret;
	}

	public boolean isSequenceMode() {
		return sequenceMode;
	}

	public boolean isSort() {
		return sort;
	}
	
	public boolean isValid() {
		if (super.isValid() && this.getOutputMetaclass()!=null)
			return true;
		else
			return false;
	}

	// An empty or NONE stereotype filter accepts everything; NO_STEREOTYPE requires no extension
	protected boolean isValidStereotype(IElement elt, String value) {
		boolean ret;
		// Non-model elements pass any stereotype filter, since the check can only be made on model
		// elements.
		if ((value == null) || value.equals(EMPTY) || value.equals(NONE) || !(elt instanceof IModelElement)) {
			ret = true;
		} else if (value.equals(NO_STEREOTYPE)) {
			// NO_STEREOTYPE passes only for an element whose extension list is empty.
			ret = (((IModelElement) elt).getExtension().size() == 0);
		} else {
			ret = ((IModelElement) elt).isStereotyped(value);
		}
		return ret;
	}

	public void setOutputMetaclass(Class<? extends IElement> outputMetaclass) {
		this.outputMetaclass = outputMetaclass;
	}

	public void setParent(TemplateTreeModel parent) {
		super.setParent(parent);
		// Only an unset input metaclass is filled in, so a value set in a subclass constructor
		// survives reparenting.
		if (inputMetaclass == null) {
			this.setInputMetaclass(getParentMetaclass());
		}
	}

	public void setSequenceMode(boolean sequenceMode) {
		this.sequenceMode = sequenceMode;
	}

	public void setSort(boolean sort) {
		this.sort = sort;
	}
	

	
}
