/*
 * Tracks one running template editor per template artifact. A second open request focuses the
 * existing editor instead of starting another one, closeAllEditors cancels every tracked editor,
 * and getSaveBehavior asks the user how to handle unsaved changes.
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.i18n.Messages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class TemplateEditorManager {
	private static TemplateEditorManager INSTANCE = new TemplateEditorManager();
	
	/**
	 * Entries exist only while run() is in progress for that template, and lookup relies on the
	 * artifact's equals and hashCode.
	 */
	private Map<IArtifact, TemplateEditor> openedEditors = new HashMap<>();
	
	private TemplateEditorManager () {
		
	}
	
	public static TemplateEditorManager getInstance () {
		return TemplateEditorManager.INSTANCE;
	}
	
	public boolean openTemplateEditor (IArtifact template, IPackage documentFolder) {
		TemplateEditor editor = this.openedEditors.get(template);
		if (editor != null) {
			editor.getShell().setFocus();
			// True reports the existing editor as open; that editor's own run result goes to the
			// caller that started it.
			return true;
		}
		
		// Display.getCurrent is null off the UI thread, so the default display supplies the parent
		// shell.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
			}
		editor = new TemplateEditor(display .getActiveShell());
		this.openedEditors.put(template, editor);
		// run() is expected to block until the editor closes. The entry is only removed
		// afterwards, also when run() fails, so it stays tracked and focusable while open.
		try {
			return editor.run(template, documentFolder);
		} finally {
			this.openedEditors.remove(template);
		}
	}
	
	public void closeAllEditors () {
		for (IArtifact template : this.openedEditors.keySet()) {
			TemplateEditor  editor = this.openedEditors.get(template);
			editor.cancel();
		}
	}
	
	/**
	 * Returns the index of the pressed button in the order given: 0 save, 1 save all, 2 discard, 3
	 * discard all. Save is the default button.
	 */
	public int getSaveBehavior (String templateName) {
		MessageDialog dialog = new MessageDialog( Display.getDefault().getActiveShell(), 
				Messages.getString("Ui.Save.DialogTitle"),
				null, Messages.getString("Ui.Save.DialogLabel", templateName),
				MessageDialog.QUESTION, new String[] {
				Messages.getString("Ui.Save.SaveButton"),
				Messages.getString("Ui.Save.SaveAllButton"),
				Messages.getString("Ui.Save.DiscardButton"),
				Messages.getString("Ui.Save.DiscardAllButton")
				}, 0);
		return dialog.open();
	}
}
