package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.templateeditor.nodes.interfaces.ITaggedValueNavigationNode;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Implentation class of the Retrieve TaggedValue feature
 * 
 */
public class TaggedValueNavigationNode extends NavigationNode implements ITaggedValueNavigationNode
{

	/** Name of the tagged values to retrieve */
	private String taggedValueName;

	/**
	 * 
	 * Constructor
	 * @param activationContext context of the node activation
	 */
	public TaggedValueNavigationNode(ActivationContext activationContext)
	{
		super();
		this.activationContext = activationContext;
		// Input and output metaclasses are fixed here: the node always reads from model elements
		// and yields tagged values.
		setInputMetaclass(IModelElement.class);
		setOutputMetaclass(ITaggedValue.class);
		taggedValueName = EMPTY;
		sequenceMode = true;
	}

	/**
	 * Constructor 
	 */
	public TaggedValueNavigationNode()
	{
		this(null);
	}

	/**
	 * Get the name of the tagged values to retrieve
	 * @return the tagged values name
	 */
	public String getTaggedValueName()
	{
		return taggedValueName;
	}

	/**
	 * Check if this navigation node is valid
	 * @return true if the node is valid
	 */
	@Override
	public boolean isValid()
	{
		// An empty tagged value name is rejected, since no definition would be expected to match
		// it.
		if (super.isValid() && getTaggedValueName() != null && !getTaggedValueName().equals(EMPTY)) {
			return true;
		}
		else
			return false;
	}

	/**
	 * navigate the model element to retrieve the associated tagged values
	 * @return the tagged values
	 */
	@Override
	public AbstractList<IElement> navigate(IElement elt, int index, int maxIndex, IterationContext ctx)
	{
		AbstractList<IElement> ret = new ArrayList<IElement>();

		// check if the element is an IModelElement
		if (elt instanceof IModelElement) {
			// check the tagged values
			IModelElement me = (IModelElement) elt;
			for (ITaggedValue note : me.getTag()) {
				// Matching is by exact, case-sensitive definition name; every tagged value with
				// that name is returned, so duplicates all appear.
				if (note.getDefinition().getName().equals(taggedValueName)) {
					ret.add(note);
				}
			}

			// Non-model elements give an empty list rather than null.
			return ret;
		}
		else
			return ret;
	}

	/**
	 * Set the name of the tagged values to retrieve
	 * @param tvName the tagged values name
	 */
	public void setTaggedValueName(String tvName)
	{
		taggedValueName = tvName;
	}
}
