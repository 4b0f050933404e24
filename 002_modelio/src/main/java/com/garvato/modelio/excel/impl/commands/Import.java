/*
 * Context command that imports an Excel file into the first selected model element. It chooses the
 * file through an open dialog and hands it to Importer, which shows its own results and errors.
 */
package com.garvato.modelio.excel.impl.commands;

import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.excel.impl.Importer;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class Import extends DefaultMdacContextualCommand {

    /**
     * Nothing happens without a selection, for a non-model element, on cancel, or when the path is
     * missing or names a directory, and none of these cases shows a message.
     */
    @Override
    public void actionPerformed(final ObList<IElement> selectedElements, final IMdac module) {
        if (selectedElements.size() != 0) {
            // Selection
            IElement firstElement = selectedElements.get(0);

            if (firstElement instanceof IModelElement) {
                File file = getFilename();

                if (file != null) {
                    if (file.exists()) {
                        if (file.isFile()) {
                                Importer importer = new Importer((IModelElement) firstElement, file);
                                importer.importFile();
                        }
                    }
                }
            }
        }
    }

    /**
     * Always true; the command checks its selection only when it runs.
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
    private File getFilename() {
        FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.OPEN);

        // Filters
        String[] extensions = { "*.xlsx;*.xls" };
        // The semicolon joins both patterns into one filter, so .xlsx and .xls files are listed
        // together.
        dialog.setFilterExtensions(extensions);

        // Names
        String[] filternames = { Messages.getString("Info.AllExcelExtensions") };
        dialog.setFilterNames(filternames);

        // Open dialog
        String filename = dialog.open();

        // Returns null for a cancelled dialog or an empty path.
        if (filename == null) {
            return null;
        }
        if (filename.isEmpty()) {
            return null;
        }
        return new File(filename);
    }

}
