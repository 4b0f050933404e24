/*
 * Produces the starting elements of a template walk, chosen by kind rather than by the input
 * element: the model root, the requirement or dictionary root, or all property sets or property
 * types. setKind keeps the output metaclass matched to the kind, for example PROPERTY_SET gives
 * IPropertySet, and the constructor starts at MODEL with IPackage. Every kind but MODEL reads the
 * requirement model and yields nothing when it is absent.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.nodes.interfaces.IRootNavigationNode;

import java.util.AbstractList;
import java.util.ArrayList;

public class RootNavigationNode extends NavigationNode implements IRootNavigationNode {

	/**
	 * Must not be null: navigate and setKind switch on it, and switching on null throws
	 * NullPointerException.
	 */
	private RootKind kind;
	

	
	
	public RootNavigationNode() {
		this(null);
	}
	
	public RootNavigationNode(ActivationContext activationContext) {
		super();
		this.activationContext = activationContext;
		this.setInputMetaclass(IModelElement.class);
		this.sequenceMode = true;
		this.kind = RootKind.MODEL;
		this.setOutputMetaclass(IPackage.class);
	}

	
	
	@Override
	public RootKind getKind() {
		return kind;
	}

	
	@Override
	public AbstractList<IElement> navigate(IElement elt, int index,
			int maxIndex, IterationContext ctx)   {
		AbstractList<IElement> ret = new ArrayList<IElement>();
		// The requirement model is fetched once for every kind. Every branch that uses it tests it
		// for null.
		IAnalystModel reqModel = Modelio.getInstance().getModelingSession().getRequirementModel();
		switch (kind) {
		case MODEL:
			// MODEL always yields exactly one element, the root of the modeling session's model,
			// whatever elt is.
			ret.add(Modelio.getInstance().getModelingSession().getModel().getRoot());
			break;
		case REQUIREMENT:
			if (reqModel == null) {
				break;
			}
			IRequirementContainer reqRoot = reqModel.getRootRequirementContainer();
			// A root container with zero owned elements is left out, so an empty requirement tree
			// yields an empty list.
			if (reqRoot.cardOwned() > 0) {
				ret.add(reqRoot);
			}
			break;
		case DICTIONARY:
			if (reqModel == null) {
				break;
			}
			IDictionary dictionaryRoot = reqModel.getRootDictionary();
			if (dictionaryRoot.cardOwned() > 0) {
				ret.add(dictionaryRoot);
			}
			break;
		case PROPERTY_SET:
			// Each property set is added in the order the requirement model returns them.
			if ((reqModel != null) && (reqModel.getPropertySets() != null)) {
				for (IPropertySet ps : reqModel.getPropertySets()) {
				   ret.add(ps);
				}
			}
			break;
		case PROPERTY_TYPE:
			if ((reqModel != null) && (reqModel.getPropertyTypes() != null)) {
				for (IPropertyType pt : reqModel.getPropertyTypes()) {
					ret.add(pt);
				}
			}
			break;
		}
		
		return ret;
	}
	
	public void setKind(RootKind kind) {
		this.kind = kind;
		// Change the kind only through this method, so that getOutputMetaclass stays matched to
		// what navigate returns.
		switch (this.kind) {
		case MODEL:
			this.setOutputMetaclass(IPackage.class);
			break;
		case REQUIREMENT:
			this.setOutputMetaclass(IRequirementContainer.class);
			break;
		case DICTIONARY:
			this.setOutputMetaclass(IDictionary.class);
			break;
		case PROPERTY_SET:
			this.setOutputMetaclass(IPropertySet.class);
			break;
		case PROPERTY_TYPE:
			this.setOutputMetaclass(IPropertyType.class);
			break;
		}
	}

	

}
