/*
 * Empty interface in the Excel API package; it declares no constants or methods.
 */
package com.garvato.modelio.excel.api;

public interface ExcelNoteTypes {

}
