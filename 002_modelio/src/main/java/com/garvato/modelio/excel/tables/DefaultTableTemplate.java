/*
 * Shared base for table templates: holds the root element a table is built from and an optional
 * report, and lets subclasses log entries and check whether an element may be edited, writing
 * nothing to the report when none was given.
 */
package com.garvato.modelio.excel.tables;

import com.garvato.modelio.api.model.uml.infrastructure.IElementStatus;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.report.Report;
import com.garvato.modelio.report.ReportEntry;

public class DefaultTableTemplate
{
    protected Report report;
    protected IModelElement root;

    /**
     * Returns false for an element whose status is not modifiable and, when a report exists,
     * records an ERROR entry naming it, so every failed check adds one entry.
     */
    protected boolean isModifiable(IModelElement element)
    {
        IElementStatus elementStatus = element.getElementStatus();
        if (!elementStatus.isModifiable())
        {
            if (this.report != null)
            {
                this.report.addEntry(ReportEntry.ReportMessageType.ERROR, Messages.getString("Error.ElementNotModifiable", element.getName()),
                        Messages.getString("Error.ElementNotModifiable.Description"), element);
            }
            return false;
        }
        return true;
    }

    public void setRoot(IModelElement element)
    {
        this.root = element;
    }

    public void init(IModelElement root, Report report)
    {
        this.report = report;
        this.root = root;
    }

    protected void addReportEntry(ReportEntry.ReportMessageType type, String message, String description, IModelElement element)
    {
        if (this.report != null)
        {
            this.report.addEntry(type, message, description, element);
        }
    }
}
