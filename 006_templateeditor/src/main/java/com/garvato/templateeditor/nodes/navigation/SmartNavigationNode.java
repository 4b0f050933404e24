package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.nodes.interfaces.ISmartNavigationNode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implementation class of the Attach modeling Related Elements (Smart
 * Navigation) feature
 */
public class SmartNavigationNode extends NavigationNode implements ISmartNavigationNode
{
	/** The relation. */
	private String relation;

	/** The filter stereotype. */
	private String inputStereotype;

	/** The output stereotype. */
	private String outputStereotype;

	/**
	 * Instantiates a new smart navigation node.
	 * 
	 * @param activationContext
	 *            the activation context
	 */
	public SmartNavigationNode(ActivationContext activationContext)
	{
		// All text settings start empty rather than null; the relation must be set before the node
		// is valid.
		super();
		this.activationContext = activationContext;
		relation = EMPTY;
		inputStereotype = EMPTY;
		outputStereotype = EMPTY;
		sequenceMode = true;
	}

	/**
	 * Instantiates a new smart navigation node.
	 */
	public SmartNavigationNode()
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
		// Keeps a child only when it is an IElement that matches the output metaclass and output
		// stereotype; the cast is checked by isValidOutputMetaclass.
		if (child instanceof IElement && this.outputMetaclass != null && isValidOutputMetaclass((IElement) child)) {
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
	 * Gets the relation.
	 * 
	 * @return the relation
	 */
	public String getRelation()
	{
		return relation;
	}

	/**
	 * Checks if is valid.
	 * 
	 * @return true if this node is valid
	 */
	@Override
	public boolean isValid()
	{
		// A node with an empty relation is rejected, because navigate builds the getter name from
		// it.
		if (super.isValid() && getRelation() != null && !getRelation().equals(EMPTY)
				&& getParentMetaclass() != null) {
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
	 *         metaclass of the SmartNavigationNode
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
		// check that the metaclass of the element can fit within the output
		// metaclass
		if (this.outputMetaclass != null && this.outputMetaclass.isAssignableFrom(elt.getClass()))
		{
			// if the metaclass of the output fits the metaclass of the element
			// then check stereotypes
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
		Method getter;

		AbstractList<IElement> ret = new ArrayList<IElement>();

		// check there's a matching between the metaclass of the current element
		// and the input metaclass of the node
		if (isValidInputMetaclass(elt)) {
			try {
				// The getter is looked up on the input metaclass, not on the element's class. For
				// example, relation "OwnedAttribute" resolves to getOwnedAttribute().
				getter = inputMetaclass.getMethod("get" + relation);
				// Only two getter shapes are navigated: a list of children or a single element.
				// Any other return type yields no results without an error.
				if (AbstractList.class.isAssignableFrom(getter.getReturnType()))
					for (Object child : ((AbstractList<?>) getter.invoke(elt))) {
						filter(child, ret);
					}
				else if (IElement.class.isAssignableFrom(getter.getReturnType())) {
					IElement child = (IElement) getter.invoke(elt);
					// A null single child is dropped by filter's instanceof test.
					filter(child, ret);
				}
			} catch (SecurityException e) {
				// Reflection failures are reported but not rethrown, so a misnamed relation
				// produces an empty result instead of stopping generation.
				System.out.println("method get" + relation + " is not accessible");
				DocumentPublisherLogger.getInstance().debug(e);
			} catch (NoSuchMethodException e) {
				System.out.println("method get" + relation + " does not exists");
				DocumentPublisherLogger.getInstance().debug(e);
			} catch (IllegalArgumentException e) {
				System.out.println("method get" + relation + " illegal argument");
				DocumentPublisherLogger.getInstance().debug(e);
			} catch (IllegalAccessException e) {
				System.out.println("method get" + relation + " illegal access");
				DocumentPublisherLogger.getInstance().debug(e);
			} catch (InvocationTargetException e) {
				System.out.println("method get" + relation + " invocation problem");
				DocumentPublisherLogger.getInstance().debug(e);
			}
		}

		// Name sort applies only to model element outputs, as in SmartFinderNode.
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
	 * @param filter
	 *            the new filter stereotype
	 */
	public void setInputStereotype(String filter)
	{
		inputStereotype = filter;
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
	 * Sets the relation.
	 * 
	 * @param relation
	 *            the new relation
	 */
	public void setRelation(String relation)
	{
		this.relation = relation;
	}
}
