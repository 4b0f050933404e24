/*
 * Context command that writes the first selected model element to an Excel file. It asks for a
 * target path through a save dialog and picks the table template registered for the element. It
 * then initialises that template without a report, lets Exporter write the file and tries to open
 * the result through the browser launcher.
 */
package com.garvato.modelio.excel.impl.commands;

import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.excel.impl.Exporter;
import com.garvato.modelio.excel.tables.ITableTemplate;
import com.garvato.modelio.excel.tables.TableTemplateManager;
import com.garvato.modelio.utils.BareBonesBrowserLaunch;
import com.garvato.modelio.utils.DialogManager;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class Export extends DefaultMdacContextualCommand {

    /**
     * Only the first selected element is exported. An empty selection, a non-model element, a
     * cancelled dialog or a missing template all end the command without any message.
     */
    @Override
    public void actionPerformed(final ObList<IElement> selectedElements, final IMdac module) {
        if (selectedElements.size() != 0) {
            // Selection
            IElement firstElement = selectedElements.get(0);

            if (firstElement instanceof IModelElement) {
                File file = getFilename(((IModelElement) firstElement).getName());

                if (file != null) {
                    ITableTemplate table = TableTemplateManager.getTable(firstElement);
                    if (table != null) {
                        // A null report is passed here, whereas Importer passes a real one to
                        // collect changes.
                        table.init((IModelElement) firstElement, null);
                        Exporter exporter = new Exporter((IModelElement) firstElement, file, table);
                        exporter.export();

                        // Open the file in the Web Browser
                        try {
                            // If the written file cannot be opened, only a dialog is shown; the
                            // exported file stays on disk.
                            BareBonesBrowserLaunch.openURL(file.toString());
                        } catch (Exception exception) {
                            DialogManager.openError(Messages.getString("Info.Error"), Messages
                                    .getString("Error.ExplorerNotOpened", file.getAbsolutePath()));
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Always true, so the checks on the selection are made in actionPerformed.
     */
    @Override
    public boolean accept(final ObList<IElement> selectedElements, final IMdac module) {
        return true;
    }

    @Override
    public boolean isActiveFor(final ObList<IElement> selectedElements, final IMdac module) {
        return true;
    }

    /**
     * Open a file dialog.
     * 
     * @return The file chosen or null if nothing was selected
     */
    private File getFilename(final String defaultName) {
        FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);

        // Filters
        String[] extensions = { "*.xlsx", "*.xls" };
        // Two separate filters, with .xlsx listed first as the initially chosen one.
        dialog.setFilterExtensions(extensions);

        // Names
        String[] filternames = { Messages.getString("Info.ExcelExtensions"),
                Messages.getString("Info.ExcelExtensions2003") };
        dialog.setFilterNames(filternames);

        // Default file name
        dialog.setFileName(defaultName);

        // Makes the dialog ask for confirmation before replacing an existing file.
        dialog.setOverwrite(true);

        // Open dialog
        String filename = dialog.open();

        if (filename == null) {
            return null;
        }
        // An empty path is treated the same as a cancelled dialog.
        if (filename.isEmpty()) {
            return null;
        }
        return new File(filename);
    }

}
