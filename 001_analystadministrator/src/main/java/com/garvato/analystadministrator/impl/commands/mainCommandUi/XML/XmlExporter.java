/*
 * Selection listener that runs ExportWithProgress through the workbench progress service when its
 * widget is selected, and shows an error dialog when the export fails.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.XML;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

public class XmlExporter implements SelectionListener {

	private Model mainModel = null;

	public XmlExporter(Model model) {
		mainModel = model;
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	@Override
	public void widgetSelected(SelectionEvent arg0) {
		IProgressService service = PlatformUI.getWorkbench().getProgressService();
		try {
			// The first false (fork) keeps the runnable on the UI thread, which its FileDialog
			// requires; the second false makes the operation non-cancelable.
			service.run(false, false, new ExportWithProgress(mainModel));
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			// The message comes from the exception that ExportWithProgress wrapped.
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					Messages.getString("XmlExporter.Text"), e.getTargetException().getLocalizedMessage());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
