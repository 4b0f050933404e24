package com.garvato.templateeditor.nodes.interfaces;

/**
 * Production node that inserts a file whose location depends on the external flag.
 */
public interface IFileInsertionNode extends IProductionNode{
	/**
	 * indicates whether the file to insert is to be found in the template or the document to be generated 
	 */
	public boolean isExternal ();
	
	/**
	 * Tag the file to insert as external to the template resources (i.e. inside the document to be generated) or 
	 * inside the template resources.
	 */
	public void setExternal (boolean external);
}
