package com.garvato.templateeditor.nodes.interfaces;

/**
 * Navigation node that follows a named relation between stereotyped input and output elements.
 */
public interface ISmartNavigationNode extends INavigationNode{
	/**
	 * @return the stereotype of the parent element
	 */
	public String getInputStereotype();
	/**
	 * @return the stereotype returned by the expression
	 */
	public String getOutputStereotype();
	/**
	 * Name of the relation followed from the input element.
	 */
	public String getRelation();
	
	public void setInputStereotype(String newVal);
		
	public void setOutputStereotype(String newVal);
	
	/**
	 * Sets the name of the relation to follow.
	 */
	public void setRelation(String newVal);
}
