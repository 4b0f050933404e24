package com.garvato.templateeditor.newNodes.utils.style;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}style" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "style" })
@XmlRootElement(name = "styles")
public class CustomStyles
{

	// Stays null until getStyle() is first called or the unmarshaller fills the field directly, as
	// field access is used.
	@XmlElement(required = true)
	protected List<CustomStyles.Style> style;

	/**
	 * Gets the value of the style property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the style property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getStyle().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CustomStyles.Style }
	 * 
	 * 
	 * @return The value of the style property.
	 */
	public List<CustomStyles.Style> getStyle()
	{
		// Created on demand so callers never get null, even for a document with no style element
		// or an object built by hand.
		if (style == null)
		{
			style = new ArrayList<CustomStyles.Style>();
		}
		// The live list is returned, so adding to it changes this object.
		return this.style;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="kind" use="required" type="{}kind" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Style
	{

		/**
		 * The required flag only describes the schema; callers should still expect null here.
		 */
		@XmlAttribute(required = true)
		protected String name;
		/**
		 * StylesManager skips entries whose kind is null.
		 */
		@XmlAttribute(required = true)
		protected Kind kind;

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName()
		{
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(String value)
		{
			this.name = value;
		}

		/**
		 * Gets the value of the kind property.
		 * 
		 * @return possible object is {@link Kind }
		 * 
		 */
		public Kind getKind()
		{
			return kind;
		}

		/**
		 * Sets the value of the kind property.
		 * 
		 * @param value
		 *            allowed object is {@link Kind }
		 * 
		 */
		public void setKind(Kind value)
		{
			this.kind = value;
		}

	}

}
