/*
 * Empty interface in the Excel API package with no declared members.
 */
package com.garvato.modelio.excel.api;

public interface ExcelStereotypes {

}
