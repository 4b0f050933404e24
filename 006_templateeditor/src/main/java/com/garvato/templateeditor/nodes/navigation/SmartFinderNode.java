package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.nodes.interfaces.ISmartFinderNode;
import com.garvato.templateeditor.utils.modelio.visitors.CompositionOwnerVisitor;
import com.garvato.templateeditor.utils.modelio.visitors.ElementFinderVisitor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implementation class of the Attach modeling Related Elements (Smart Finder)
 * feature
 * 
 */
public class SmartFinderNode extends NavigationNode implements ISmartFinderNode
{
	/** The filter stereotype. */
	protected String inputStereotype;

	/** The output stereotype. */
	protected String outputStereotype;

	/** The parent filter stereotype. */
	protected String parentFilterStereotype;

	/** The parent filter metaclass. */
	protected Class<? extends IElement> parentFilterMetaclass;

	/**
	 * Instantiates a new smart finder node.
	 * 
	 * @param activationContext
	 *            the activation context
	 */
	public SmartFinderNode(ActivationContext activationContext)
	{
		// Stereotype filters start empty rather than null, so the stereotype checks get a string;
		// results are produced as a sequence and left unsorted unless sort is set.
		super();
		this.activationContext = activationContext;
		inputStereotype = EMPTY;
		outputStereotype = EMPTY;
		sequenceMode = true;
		sort = false;
	}

	/**
	 * Instantiates a new smart finder node.
	 */
	public SmartFinderNode()
	{
		this(null);
	}

	/**
	 * Filter.
	 * 
	 * @param child
	 *            the child
	 * @param ret
	 *            the ret
	 */
	private void filter(Object child, AbstractList<IElement> ret)
	{
		// An element is kept only when it matches the output metaclass and stereotype and, if a
		// parent filter metaclass is set, its composition owner passes the parent filter too;
		// non-IElement children are dropped silently.
		if (child instanceof IElement && this.outputMetaclass != null && isValidOutputMetaclass((IElement) child)
				&& (this.parentFilterMetaclass == null || this.hasValidParent((IElement) child)))
		{
			// The cast through outputMetaclass cannot fail here, because isValidOutputMetaclass
			// has already checked that the element's class is assignable to it.
			ret.add(this.outputMetaclass.cast(child));
		}
	}

	/**
	 * Gets the filter stereotype.
	 * 
	 * @return the filter stereotype
	 */
	public String getInputStereotype()
	{
		return inputStereotype;
	}

	/**
	 * Gets the output stereotype.
	 * 
	 * @return the output stereotype
	 */
	public String getOutputStereotype()
	{
		return outputStereotype;
	}

	/**
	 * Gets the parent filter metaclass.
	 * 
	 * @return the parent filter metaclass
	 */
	public Class<? extends IElement> getParentFilterMetaclass()
	{
		return this.parentFilterMetaclass;
	}

	/**
	 * Gets the parent filter metaclass name.
	 * 
	 * @return the parent filter metaclass name
	 */
	public String getParentFilterMetaclassName()
	{
		// With no parent filter metaclass set this returns the empty string rather than null, so
		// callers can always use the result as text.
		String ret = EMPTY;
		if (this.parentFilterMetaclass != null) {
			ret = Modelio.getInstance().getMetamodelService().getMetaclassName(this.parentFilterMetaclass);
		}
		return ret;
	}

	/**
	 * Gets the parent filter stereotype.
	 * 
	 * @return the parent filter stereotype
	 */
	public String getParentFilterStereotype()
	{
		return this.parentFilterStereotype;
	}

	/**
	 * Checks for valid parent.
	 * 
	 * @param child
	 *            the child
	 * @return true if the child has a valid parent.
	 */
	private boolean hasValidParent(IElement child)
	{
		// Only reached when parentFilterMetaclass is non-null, as filter checks that first; the
		// owner is the composition owner, not any other referencing element.
		IElement owner = CompositionOwnerVisitor.getInstance().getCompositionOwner(child);
		// isInstance returns false for a null owner, so an element without a composition owner
		// never passes the parent filter.
		boolean ret = this.parentFilterMetaclass.isInstance(owner);
		boolean validStereotype = isValidStereotype(owner, this.parentFilterStereotype);

		if (ret && validStereotype) {
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 * Checks if is valid.
	 * 
	 * @return true if the node is valid
	 */
	@Override
	public boolean isValid()
	{
		// A smart finder also needs a parent metaclass on top of the base validity rules.
		if (super.isValid() && getParentMetaclass() != null) {
			return true;
		}
		else
			return false;
	}

	/**
	 * Checks if is valid input metaclass.
	 * 
	 * @param elt
	 *            the elt
	 * @return true if the metaclass of the current element matches the input
	 *         metaclass of the SmartFinderNode
	 */
	private boolean isValidInputMetaclass(IElement elt)
	{
		boolean ret;
		// check that the input metaclass matches with the current element
		if (this.inputMetaclass != null
				&& (elt.getClass().isAssignableFrom(getInputMetaclass()) || this.inputMetaclass.isAssignableFrom(elt
						.getClass())))
		{
			// if the input metaclass matches with the current element type
			// then do check stereotypes
			ret = this.isValidStereotype(elt, inputStereotype);
		}
		else
			ret = false;

		return ret;
	}

	/**
	 * Check if the output metaclass of the node matches with the metaclass of
	 * the given element.
	 * 
	 * @param elt
	 *            the elt
	 * @return true if the output metaclass of the node matches with the
	 *         metaclass of the given element
	 */
	private boolean isValidOutputMetaclass(IElement elt)
	{
		boolean ret;
		// check that the output metaclass matches with the current element
		if (this.outputMetaclass != null && this.outputMetaclass.isAssignableFrom(elt.getClass()))
		{
			// if the output metaclass matches with the current element type
			// then do check stereotypes
			ret = this.isValidStereotype(elt, outputStereotype);
		}
		else
			ret = false;
		return ret;
	}

	/**
	 * Navigate.
	 * @see com.garvato.templateeditor.nodes.navigation.NavigationNode#navigate(com.garvato.modelio.api.model.uml.infrastructure.IElement,
	 *      int, int, com.garvato.documentpublisher.engine.generation.IterationContext)
	 * @param elt the elt
	 * @param index the index
	 * @param maxIndex the max index
	 * @param ctx the ctx
	 * @return the abstract list
	 */
	@SuppressWarnings("unchecked")
	@Override
	public AbstractList<IElement> navigate(IElement elt, int index, int maxIndex, IterationContext ctx)
	{

		// An element that fails the input check yields an empty list, never null.
		AbstractList<IElement> ret = new ArrayList<IElement>();

		if (isValidInputMetaclass(elt)) {
			ElementFinderVisitor omcv = new ElementFinderVisitor();
			// The visitor is asked only for children of the output metaclass; filter then applies
			// the stereotype and parent checks on top.
			for (Object child : omcv.getChildren(elt, this.outputMetaclass)) {
				filter(child, ret);
			}
		}

		// Sorting is by name and only when the output metaclass is a model element, since only
		// those have getName; a null name in the list would throw a NullPointerException in
		// compareTo.
		if (this.sort && IModelElement.class.isAssignableFrom(this.outputMetaclass)) {
			Collections.sort(ret, new Comparator<IElement>()
			{
				public int compare(IElement o1, IElement o2)
				{
					String name1 = ((IModelElement) o1).getName();
					String name2 = ((IModelElement) o2).getName();
					return name1.compareTo(name2);
				}
			});
		}

		return ret;
	}

	/**
	 * Sets the filter stereotype.
	 * 
	 * @param input
	 *            the new filter stereotype
	 */
	public void setInputStereotype(String input)
	{
		inputStereotype = input;
	}

	/**
	 * Sets the output stereotype.
	 * 
	 * @param output
	 *            the new output stereotype
	 */
	public void setOutputStereotype(String output)
	{
		this.outputStereotype = output;
	}

	/**
	 * Sets the parent filter metaclass.
	 * 
	 * @param parentFilterMetaclass
	 *            the new parent filter metaclass
	 */
	public void setParentFilterMetaclass(Class<? extends IElement> parentFilterMetaclass)
	{
		this.parentFilterMetaclass = parentFilterMetaclass;
	}

	/**
	 * Sets the parent filter stereotype.
	 * 
	 * @param parentFilterStereotype
	 *            the new parent filter stereotype
	 */
	public void setParentFilterStereotype(String parentFilterStereotype)
	{
		this.parentFilterStereotype = parentFilterStereotype;
	}

}
