/*
 * Loads property types and property sets from a zip archive, picked in an open dialog, into the
 * session's requirement model. After applying the stored Model to the project, run unzips the
 * archive into a new temporary directory and feeds every extracted file to an ExmlImporter. It
 * imports them inside one session transaction and attaches the imported orphan property types and
 * sets to the requirement model. It then reloads the stored Model from the session and calls init
 * on the DialogBox so the window shows the result.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.XML;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Controller;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.DialogBox;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.core.app.O;
import com.garvato.modelio.core.app.exml.ExmlImporter;
import com.garvato.modelio.core.transaction.InvalidTransactionException;
import com.garvato.modelio.core.zip.Unzipper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

class ImportWithProgress implements IRunnableWithProgress {
	private Model mainModel;
	/**
	 * The DialogBox is re-initialised after every import that gets past the unzip step.
	 */
	private DialogBox dialogBox;

	/**
	 * Constructor stores the main model of this addin and the dialog box
	 * to refresh after the import.
	 */
	public ImportWithProgress(Model model, DialogBox dialogBox) {
		mainModel = model;
		this.dialogBox = dialogBox;
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		IModelingSession session = Modelio.getInstance().getModelingSession();
		Controller.applyModelToProject(session, mainModel);
		Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		FileDialog dialog = new FileDialog(parentShell, SWT.OPEN);
		dialog.setText(Messages.getString("XmlImporter.Text"));
		String[] ext = new String[1];
		ext[0] = "*.zip";
		String[] extNames = new String[1];
		extNames[0] = Messages.getString("XmlImporter.fileTypes");
		dialog.setFilterNames(extNames);
		dialog.setFilterExtensions(ext);
		String fileName = dialog.open();
		if (fileName != null && !fileName.isEmpty()) {
			File file = new File(fileName);
			// A path that does not exist, or that names a directory, ends the run without any
			// message.
			if (file.exists() && file.isFile()) {
				try {
					File tempDir = File.createTempFile("AnalystAdministrator", "");
					tempDir.delete();
					tempDir.mkdir();
					// The extracted files are registered for deletion later, so on exit they are
					// deleted before this directory.
					tempDir.deleteOnExit();
					Unzipper unzipper = new Unzipper();
					unzipper.unzip(file, tempDir, monitor);
					ExmlImporter importer = new ExmlImporter(O.getDefault().getModelingSession().getNativeSession());
					for (File exmlFile : tempDir.listFiles()) {
						importer.addFile(exmlFile);
						exmlFile.deleteOnExit();
					}
					ITransaction transaction = session.createTransaction(Messages.getString("XmlImporter.Transaction"));
					try {
						importer.importFiles();
						Collection<IElement> orphans = importer.getImportedOrphans();
						// Only property types and property sets are attached; orphans of any other
						// kind stay as the importer left them.
						if (orphans.size() != 0)
							for (IElement orphanElement : orphans) {
								if (orphanElement instanceof IPropertyType) {
									IPropertyType orphanType = (IPropertyType) orphanElement;
									session.getRequirementModel().addPropertyType(orphanType);
								} else if (orphanElement instanceof IPropertySet) {
									IPropertySet orphanSet = (IPropertySet) orphanElement;
									session.getRequirementModel().addPropertySet(orphanSet);
								}
							}
						importer.clean();
						session.commit(transaction);
						// Clearing the reference tells the finally block that the work was
						// committed. An InvalidTransactionException clears it as well, so in that
						// case no rollback is attempted.
						transaction = null;
					} catch (InvalidTransactionException e) {
						transaction = null;
					} catch (Throwable throwable) {
						// Any other failure only prints its message; the transaction is still set,
						// so the finally block rolls it back.
						System.err.println(throwable.getLocalizedMessage());
					} finally {
						if (transaction != null) {
							session.rollback(transaction);
						}
					}
					// This runs whether the transaction was committed or rolled back, so the Model
					// and the dialog reflect whatever the session's requirement model now holds.
					mainModel.reload(session.getRequirementModel());
					dialogBox.init();
				} catch (IOException e) {
					// An IOException from the temporary directory or from the unzip is only
					// printed. Nothing reaches the caller, and the reload and init above are
					// skipped.
					e.printStackTrace();
				}
			}
		}
	}
}
