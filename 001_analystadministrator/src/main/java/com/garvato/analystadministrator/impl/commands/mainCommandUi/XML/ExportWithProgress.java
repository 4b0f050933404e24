/*
 * Exports the session's requirement model to a zip archive that the user picks in a save dialog.
 * The run method first calls Controller.applyModelToProject with the stored Model. It then writes
 * every property type, followed by every property set, to its own .exml file in a new temporary
 * directory. Finally it zips those files into the chosen archive and reports progress on the given
 * monitor. Because run opens an SWT dialog it has to run on the UI thread, and XmlExporter starts
 * it that way.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.XML;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Controller;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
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

class ExportWithProgress implements IRunnableWithProgress {
	/**
	 * The Model handed over by XmlExporter; it is only passed to Controller.applyModelToProject.
	 */
	private Model mainModel;

	/**
	 * Constructor stores the main model of this addin.
	 * @param model the main model
	 */
	public ExportWithProgress(Model model) {
		mainModel = model;
	}

	@Override
	public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		IModelingSession session = Modelio.getInstance().getModelingSession();
		// This runs before the dialog opens, so it happens even when the user cancels.
		Controller.applyModelToProject(session, mainModel);
		Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		FileDialog dialog = new FileDialog(parentShell, SWT.SAVE);
		dialog.setText(Messages.getString("XmlExporter.Text"));
		String[] ext = new String[1];
		ext[0] = "*.zip";
		String[] extNames = new String[1];
		extNames[0] = Messages.getString("XmlExporter.fileTypes");
		dialog.setFilterNames(extNames);
		dialog.setFilterExtensions(ext);
		// SWT returns null when the dialog is cancelled, and the check below then skips the whole
		// export.
		String fileName = dialog.open();

		if (fileName != null && !fileName.isEmpty()) {
			// The extension is appended only when ".zip" appears nowhere in the name, so report
			// becomes report.zip while report.zip.old is kept unchanged.
			if (!fileName.contains(".zip"))
				fileName += ".zip";
			File file = new File(fileName);
			file.getParentFile().mkdirs();
			try {
				// createTempFile reserves a unique name as an empty file, and deleting it then
				// calling mkdir reuses that name for a directory. deleteOnExit removes paths in
				// reverse order of registration, so the .exml files registered later are deleted
				// first and the directory is empty when its turn comes.
				File tempDir = File.createTempFile("AnalystAdministrator", "");
				tempDir.delete();
				tempDir.mkdir();
				tempDir.deleteOnExit();
				IAnalystModel requirementAdminModel = session.getRequirementModel();
				ExmlExporter exporter = new ExmlExporter();
				// Create an array to store all properties files' paths
				String[] filePaths = new String[requirementAdminModel.getPropertyTypes().size()
						+ requirementAdminModel.getPropertySets().size()];
				// The index is shared by both loops, so with 3 types and 2 sets the types fill
				// slots 0 to 2 and the sets fill slots 3 and 4.
				int i = 0;
				// Export property types
				for (IPropertyType type : requirementAdminModel.getPropertyTypes()) {
					File filePath = new File(tempDir, type.getIdentifier() + ".exml");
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
						// The flag is reset in the finally block before the rollback, so it is
						// cleared even when export throws.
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
				// Only the compression step reports to the monitor; the per-element exports above
				// report nothing.
				zipper.compress(filePaths, monitor, Messages.getString("XmlExporter.progressbarTitle"));
			} catch (IOException e1) {
				e1.printStackTrace();
				// run may only throw InvocationTargetException or InterruptedException, so the
				// IOException is wrapped here, and XmlExporter then shows its message in an error
				// dialog.
				throw new InvocationTargetException(e1);
			}
		}
	}
}
