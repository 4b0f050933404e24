package com.garvato.templateeditor.newNodes.utils.style;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXBContext.newInstance finds this registry by package name, so it must stay in the style
 * package.
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.garvato.templateeditor.newNodes.utils.style
	 * 
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Create an instance of {@link CustomStyles }
	 * 
	 */
	public CustomStyles createCustomStyles()
	{
		return new CustomStyles();
	}

	/**
	 * Create an instance of {@link CustomStyles.Style }
	 * 
	 */
	public CustomStyles.Style createCustomStylesStyle()
	{
		return new CustomStyles.Style();
	}

}
