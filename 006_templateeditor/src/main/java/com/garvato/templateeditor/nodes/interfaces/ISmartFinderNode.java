package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/**
 * Navigation node filtering on input, output and parent stereotypes and parent metaclass.
 */
public interface ISmartFinderNode extends INavigationNode {

	/**
	 * @return the stereotype of the parent element
	 */
	String getInputStereotype();

	/**
	 * @return the stereotype returned by the expression
	 */
	String getOutputStereotype();

	/**
	 * Metaclass the parent element must match.
	 */
	Class<? extends IElement> getParentFilterMetaclass();
	
	/**
	 * Name form of the parent filter metaclass.
	 */
	String getParentFilterMetaclassName();
	
	/**
	 * Stereotype the parent element must carry.
	 */
	String getParentFilterStereotype();

	/**
	 * @param newVal a stereotype name
	 */
	void setInputStereotype(String newVal);

	/**
	 * @param newVal a stereotype name
	 */
	void setOutputStereotype(String newVal);
    /**
     * Sets the metaclass the parent element must match.
     */
    void setParentFilterMetaclass(Class<? extends IElement> newVal);
	/**
	 * Sets the stereotype the parent element must carry.
	 */
	void setParentFilterStereotype(String newVal);
}
