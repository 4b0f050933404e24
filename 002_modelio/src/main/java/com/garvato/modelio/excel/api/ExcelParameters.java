package com.garvato.modelio.excel.api;

/**
 * Interface listing all available parameters for the Excel module.
 * 
 */
public interface ExcelParameters {

}
