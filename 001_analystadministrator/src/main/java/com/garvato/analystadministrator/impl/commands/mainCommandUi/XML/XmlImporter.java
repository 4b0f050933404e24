/*
 * Selection listener that runs ImportWithProgress through the workbench progress service when its
 * widget is selected. It passes along the Model and the DialogBox that the import refreshes.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.XML;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.DialogBox;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

public class XmlImporter implements SelectionListener {
	private Model mainModel;
	private DialogBox dialogBox;

	/**
	 * Constructor stores the main model of this addin and the dialog box
	 * to refresh after the import.
	 */
	public XmlImporter(Model model, DialogBox dialogBox) {
		mainModel = model;
		this.dialogBox = dialogBox;
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	@Override
	public void widgetSelected(SelectionEvent arg0) {
		IProgressService service = PlatformUI.getWorkbench().getProgressService();
		try {
			// With fork set to false the runnable runs on the UI thread, which the FileDialog in
			// ImportWithProgress needs, and the second false means it offers no cancel option.
			service.run(false, false, new ImportWithProgress(mainModel, dialogBox));
		} catch (InvocationTargetException e) {
			// Failures are only printed; unlike XmlExporter, no dialog is shown.
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
