/*
 * Imports property types and property sets from a zip archive, picked in an open dialog, into the
 * session's requirement model. It follows the same steps as ImportWithProgress but does not apply
 * or reload a Model or refresh a dialog. run unzips the archive into a temporary directory and
 * queues every extracted file on an ExmlImporter. It runs the import in one session transaction
 * and attaches orphan property types and sets to the requirement model before committing.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.XML;

import com.garvato.analystadministrator.i18n.Messages;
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

public class XMLImporterProperties implements IRunnableWithProgress {

	public XMLImporterProperties() {
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		IModelingSession session = Modelio.getInstance().getModelingSession();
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
			// Nothing happens when the path is missing or names a directory.
			if (file.exists() && file.isFile()) {
				try {
					File tempDir = File.createTempFile("AnalystAdministrator", "");
					tempDir.delete();
					tempDir.mkdir();
					tempDir.deleteOnExit();
					Unzipper unzipper = new Unzipper();
					unzipper.unzip(file, tempDir, monitor);
					ExmlImporter importer = new ExmlImporter(O.getDefault().getModelingSession().getNativeSession());
					for (File exmlFile : tempDir.listFiles()) {
						importer.addFile(exmlFile);
						exmlFile.deleteOnExit();
					}
					// The transaction is created only after unzipping, so a failing unzip leaves
					// no transaction open.
					ITransaction transaction = session.createTransaction(Messages.getString("XmlImporter.Transaction"));
					try {
						importer.importFiles();
						Collection<IElement> orphans = importer.getImportedOrphans();
						// Of the orphans, only property types and property sets are added to the
						// requirement model.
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
						// clean runs inside the transaction, before the commit.
						importer.clean();
						session.commit(transaction);
						transaction = null;
					} catch (InvalidTransactionException e) {
						// The reference is set to null so the finally block attempts no rollback
						// after this exception.
						transaction = null;
					} catch (Throwable throwable) {
						// Other failures are printed to standard error and not rethrown; the
						// transaction is still set, so the finally block rolls it back.
						System.err.println(throwable.getLocalizedMessage());
					} finally {
						if (transaction != null) {
							session.rollback(transaction);
						}
					}
				} catch (IOException e) {
					// Failures while creating the temporary directory or unzipping are only
					// printed, and the caller sees a normal return.
					e.printStackTrace();
				}
			}
		}
	}
}
