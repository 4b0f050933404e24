/*
 * Shares one string constant, TemplateVersion, through an interface without methods.
 */
package com.garvato.templateeditor.api;

public interface TemplateEditorTagTypes {

	public static final String DOCUMENTPUBLISHER_TEMPLATE_TEMPLATEVERSION = "TemplateVersion";

}
