/*
 * Empty interface of the Excel API; no members are declared in it.
 */
package com.garvato.modelio.excel.api;

public interface ExcelTagTypes {

}
