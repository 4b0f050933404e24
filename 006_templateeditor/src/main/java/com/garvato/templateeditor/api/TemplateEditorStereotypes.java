/*
 * Shares one string constant, DocumentPublisher.Template, through an interface without methods.
 */
package com.garvato.templateeditor.api;

public interface TemplateEditorStereotypes {

    public final static String DOCUMENTPUBLISHER_TEMPLATE = "DocumentPublisher.Template"; //$NON-NLS-1$

}
