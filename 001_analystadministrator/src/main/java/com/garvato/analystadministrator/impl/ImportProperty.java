/*
 * Contextual command that runs an XML import of properties in a JFace progress dialog, whatever
 * the selection; a failure or cancellation is only printed to the error stream.
 */
package com.garvato.analystadministrator.impl;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.XML.XMLImporterProperties;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;

public class ImportProperty
extends DefaultMdacContextualCommand {

    @Override
    public void actionPerformed(ObList<IElement> elements, IMdac module) {
        ProgressMonitorDialog pm = new ProgressMonitorDialog(
                Display.getDefault().getActiveShell());
        XMLImporterProperties importProperties = new XMLImporterProperties();
        try {
            // Runs the importer in the UI thread (fork false) with a cancel button (cancelable
            // true).
            pm.run(false, true, importProperties);
    }
        catch (InvocationTargetException e) {
        // Unlike the export command, an exception raised inside the importer is printed without
        // opening a dialog.
        e.printStackTrace();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean accept(ObList<IElement> elements, IMdac module) {
        // The command is always enabled, and the importer does not use the selection.
        return true;
    }

    @Override
    public boolean isActiveFor(ObList<IElement> elements, IMdac module) {
        return true;
    }
}
