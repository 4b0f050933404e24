/*
 * Enumerates seven cell kinds: text, boolean, integer, multi-line text, date, real and enumerated.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi;

public enum CellType {
	
	TextCell,BooleanCell, IntegerCell, MultiTextCell, DateCell, RealCell, EnumeratedCell

}
