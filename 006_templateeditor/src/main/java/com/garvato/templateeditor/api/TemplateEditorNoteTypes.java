/*
 * Shares one string constant, TemplateContent, through an interface without methods.
 */
package com.garvato.templateeditor.api;

public interface TemplateEditorNoteTypes {

    
    public  final String DOCUMENTPUBLISHER_TEMPLATE_TEMPLATECONTENT = "TemplateContent";

}
