package com.garvato.modelio.utils;

/**
 * Represents the type of a cell.<br>
 * 
 */
public enum CellType
{
	/**
	 * Boolean
	 */
	Boolean,

	/**
	 * Multitext
	 */
	Multitext,
	
	/**
	 * Text
	 */
	Text,
	
	/**
	 * Rich text
	 */
	RichText;
}
// ===========================================================================
