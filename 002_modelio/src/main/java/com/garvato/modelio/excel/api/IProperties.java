package com.garvato.modelio.excel.api;

/**
 * Interface listing all available properties in a Modelio Model element.
 * 
 */
public interface IProperties {
    /**
     * Custom document property key that stores the simple class name of the template used for an
     * export.
     */
    String TEMPLATE_PROPERTY = "Table Template";
    String EXCEL_MODULE_VERSION_PROPERTY = "Excel module version";
    String GARVATO = "Garvato";
    String MODELIO = "Modelio";
}
