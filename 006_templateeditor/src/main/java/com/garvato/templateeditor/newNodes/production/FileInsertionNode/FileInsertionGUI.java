/*
 * SWT panel with a single checkbox that edits the file insertion node's external flag. The
 * constructor builds the widgets and then shows the stored value. Each selection writes the flag
 * back through the parameter definition and asks the selection manager to refresh the node.
 */
package com.garvato.templateeditor.newNodes.production.FileInsertionNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class FileInsertionGUI extends DefaultNodeGUI implements Listener {

	private Button externalButton;

	public FileInsertionGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		super(instance, selectionManager, parent, style);
		// createContent must run first, because loadDataFromModel reads the externalButton it
		// creates.
		createContent();
		loadDataFromModel();
	}

	private void createContent() {
		GridLayout gridLayout = new GridLayout();
		// Two columns put the label and the checkbox on one row.
		gridLayout.numColumns = 2;
		setLayout(gridLayout);

		Label externalLabel = new Label(this, SWT.NONE);
		externalLabel.setText(Messages.getString("node.FileInsertion.external"));

		externalButton = new Button(this, SWT.CHECK);
		GridData gd_styleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		externalButton.setLayoutData(gd_styleCombo);
		externalButton.addListener(SWT.Selection, this);
	}

	@Override
	public void handleEvent(Event event) {

		if (event.widget == externalButton) {
			// The checkbox state is written straight into the node instance, which the behavior
			// reads at production time.
			FileInsertionParameterDefinition.setExternal(instance, externalButton.getSelection());
		}

		// The refresh runs for any event this listener receives, but only the checkbox registers
		// it.
		selectionManager.refresh(instance);
	}

	private void loadDataFromModel() {
		// Shows the current flag, which is true for new nodes because of the type's default.
		externalButton.setSelection(FileInsertionParameterDefinition.isExternal(instance));
	}
}
