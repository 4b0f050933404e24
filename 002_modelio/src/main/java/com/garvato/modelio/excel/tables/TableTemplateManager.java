/*
 * Creates table templates, either by the kind of a model element or by a template name, and can
 * let the user pick one from a dialog. Each call returns a new instance with no root or report
 * set, so init must be called before use.
 */
package com.garvato.modelio.excel.tables;

import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.excel.ui.SelectTemplateDialog;
import com.garvato.modelio.excel.ui.SelectTemplateModel;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

public class TableTemplateManager
{
    /**
     * Checks run in this order, so an element that is also a dictionary or package still gets a
     * RequirementTable; any other element gives null.
     */
    public static ITableTemplate getTable(IElement element)
    {
        ITableTemplate table = null;
        if (element instanceof IRequirementContainer)
        {
            table = new RequirementTable();
        }
        else if (element instanceof IDictionary)
        {
            table = new DictionaryTable();
        }
        else if (element instanceof IPackage)
        {
            table = new UseCaseTable();
        }
        return table;
    }

    /**
     * The name must match exactly; an unknown name gives null.
     */
    public static ITableTemplate getTable(String template)
    {
        ITableTemplate table = null;
        if (template.equals("RequirementTable"))
        {
            table = new RequirementTable();
        }
        else if (template.equals("DictionaryTable"))
        {
            table = new DictionaryTable();
        }
        else if (template.equals("UseCaseTable"))
        {
            table = new UseCaseTable();
        }
        return table;
    }

    /**
     * Shows the templates in a dialog over the active workbench window and returns the chosen one
     * when it closes with OK, otherwise null.
     */
    private static ITableTemplate selectTemplate(Set<ITableTemplate> tables)
    {
        SelectTemplateModel model = new SelectTemplateModel(tables);
        SelectTemplateDialog dialog = new SelectTemplateDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), model);
        if (dialog.open() == Window.OK)
        {
            return model.getTemplate();
        }
        return null;
    }

    /**
     * Builds one new instance of each of the three template kinds.
     */
    private static Set<ITableTemplate> getTemplates()
    {
        Set<ITableTemplate> list = new HashSet<ITableTemplate>();
        list.add(new DictionaryTable());
        list.add(new RequirementTable());
        list.add(new UseCaseTable());
        return list;
    }
}
