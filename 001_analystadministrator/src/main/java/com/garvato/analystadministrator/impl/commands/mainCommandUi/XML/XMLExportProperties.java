/*
 * Exports the session's requirement model to a zip archive chosen in a save dialog. It follows the
 * same steps as ExportWithProgress but takes no Model and does not call
 * Controller.applyModelToProject first. run writes each property type, then each property set, to
 * an .exml file named after its identifier inside a temporary directory. It then hands the
 * collected paths to a Zipper, which reports progress on the monitor. Because run opens an SWT
 * dialog it must be run on the UI thread.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.XML;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.core.app.O;
import com.garvato.modelio.core.app.exml.ExmlExporter;
import com.garvato.modelio.core.jni.ITransaction;
import com.garvato.modelio.core.zip.Zipper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class XMLExportProperties implements IRunnableWithProgress {

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		IModelingSession session = Modelio.getInstance().getModelingSession();
		Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		FileDialog dialog = new FileDialog(parentShell, SWT.SAVE);
		dialog.setText(Messages.getString("XmlExporter.Text"));
		String[] ext = new String[1];
		ext[0] = "*.zip";
		String[] extNames = new String[1];
		extNames[0] = Messages.getString("XmlExporter.fileTypes");
		dialog.setFilterNames(extNames);
		dialog.setFilterExtensions(ext);
		// A null result means the dialog was cancelled, and nothing is written.
		String fileName = dialog.open();
		if (fileName != null && !fileName.isEmpty()) {
			// The check is a substring match: notes gains the extension, while notes.zip.bak stays
			// as typed.
			if (!fileName.contains(".zip"))
				fileName += ".zip";
			File file = new File(fileName);
			// Creates the archive's folder, if needed, before Zipper writes to it.
			file.getParentFile().mkdirs();
			try {
				// The unique temporary file name is turned into a directory by deleting the file
				// and creating a directory in its place.
				File tempDir = File.createTempFile("AnalystAdministrator", "");
				tempDir.delete();
				tempDir.mkdir();
				tempDir.deleteOnExit();
				IAnalystModel requirementAdminModel = session.getRequirementModel();
				ExmlExporter exporter = new ExmlExporter();
				// Create an array to store all properties files' paths
				String[] filePaths = new String[requirementAdminModel.getPropertyTypes().size()
						+ requirementAdminModel.getPropertySets().size()];
				// This write index runs across both loops: with 2 types and 4 sets, the types land
				// in slots 0 and 1 and the sets in slots 2 to 5.
				int i = 0;
				// Export property types
				for (IPropertyType type : requirementAdminModel.getPropertyTypes()) {
					File filePath = new File(tempDir, type.getIdentifier() + ".exml");
					// Because this file is registered after tempDir, deleteOnExit removes it
					// before the directory.
					filePath.deleteOnExit();
					filePaths[i] = filePath.getAbsolutePath();
					i++;
					// Mark the element as CMS-added during the export, inside a
					// transaction that is rolled back afterwards
					ITransaction t = O.getDefault().getModelingSession().getTransactionManager().createTransaction("hack");
					try {
						O.getDefault().getModelingSession().getAccessManager().setCmsAdded(type, true);
						exporter.export(type, filePath, 0);
					} finally {
						O.getDefault().getModelingSession().getAccessManager().setCmsAdded(type, false);
						// The flag is cleared in the finally block before the transaction is
						// rolled back, whether or not export succeeded.
						O.getDefault().getModelingSession().getTransactionManager().rollback(t);
					}
				}
				// Export property sets
				for (IPropertySet set : requirementAdminModel.getPropertySets()) {
					File filePath = new File(tempDir, set.getIdentifier() + ".exml");
					filePath.deleteOnExit();
					filePaths[i] = filePath.getAbsolutePath();
					i++;
					// Mark the element as CMS-added during the export, inside a
					// transaction that is rolled back afterwards
					ITransaction t = O.getDefault().getModelingSession().getTransactionManager().createTransaction("hack");
					try {
						O.getDefault().getModelingSession().getAccessManager().setCmsAdded(set, true);
						exporter.export(set, filePath, 0);
					} finally {
						O.getDefault().getModelingSession().getAccessManager().setCmsAdded(set, false);
						O.getDefault().getModelingSession().getTransactionManager().rollback(t);
					}
				}
				Zipper zipper = new Zipper(fileName);
				zipper.compress(filePaths, monitor, Messages.getString("XmlExporter.progressbarTitle"));
			} catch (IOException e1) {
				e1.printStackTrace();
				// run declares only InvocationTargetException and InterruptedException, so the
				// checked IOException has to be wrapped to leave the method.
				throw new InvocationTargetException(e1);
			}
		}

	}

}
