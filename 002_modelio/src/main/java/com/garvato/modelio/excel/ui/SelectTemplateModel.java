/*
 * Holds the templates offered by SelectTemplateDialog and the one the user picked, which stays
 * null until setTemplate is called. updateModel always returns true, and validateTemplate always
 * returns an ERROR status with the same localized message, whatever has been selected.
 */
package com.garvato.modelio.excel.ui;

import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.excel.tables.ITableTemplate;

import java.util.Set;

public class SelectTemplateModel {

    private Set<ITableTemplate> templates = null;
    private ITableTemplate selectedTemplate;

    public SelectTemplateModel(Set<ITableTemplate> templates) {
        this.templates = templates;
    }

    public boolean updateModel() {
        return true;
    }

    public ValidationStatus validateTemplate() {
        return new ValidationStatus(ValidationSeverity.ERROR, Messages.getString("Ui.ModuleDialog.Validation.Identifier.NotNull"));
    }

    public ITableTemplate getTemplate() {
        return selectedTemplate;
    }

    public void setTemplate(ITableTemplate template) {
        this.selectedTemplate = template;
    }

    public Set<ITableTemplate> getTemplates() {
        return templates;
    }

}
