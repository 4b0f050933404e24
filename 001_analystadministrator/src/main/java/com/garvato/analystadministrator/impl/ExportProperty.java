/*
 * Contextual command that runs an XML export of properties under a progress dialog, whatever the
 * selection. actionPerformed builds the exporter and hands it to a JFace progress monitor dialog;
 * an exception thrown by the export is printed and shown in an error dialog.
 */
package com.garvato.analystadministrator.impl;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.XML.XMLExportProperties;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;

public class ExportProperty
extends DefaultMdacContextualCommand {

    @Override
    public void actionPerformed(ObList<IElement> elements, IMdac module) {
        ProgressMonitorDialog pm = new ProgressMonitorDialog(
                Display.getDefault().getActiveShell());
        XMLExportProperties exportProperties = new XMLExportProperties();
        try {
            // Because fork is false, the export runs in the calling UI thread; because cancelable
            // is true, the dialog shows a cancel button.
            pm.run(false, true, exportProperties);
    }
        catch (InvocationTargetException e) {
        // A failed export is shown to the user; cancellation is only printed.
        e.printStackTrace();
        // The message shown is the one from the exception raised inside the exporter, which
        // InvocationTargetException wraps.
        MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString("XmlExporter.Text"),
                e.getTargetException().getLocalizedMessage());
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean accept(ObList<IElement> elements, IMdac module) {
        // The command is enabled for every selection, and the selected elements are never passed
        // to the exporter.
        return true;
    }

    @Override
    public boolean isActiveFor(ObList<IElement> elements, IMdac module) {
        return true;
    }
}
