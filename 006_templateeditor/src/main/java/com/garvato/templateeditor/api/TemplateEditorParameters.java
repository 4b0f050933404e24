/*
 * Shares one string constant, JDK, through an interface without methods.
 */
package com.garvato.templateeditor.api;

public interface TemplateEditorParameters {

    public  final String JDK = "JDK";

}
