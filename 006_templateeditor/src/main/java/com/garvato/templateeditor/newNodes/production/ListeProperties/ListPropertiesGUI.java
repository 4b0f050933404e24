/*
 * Extends the list item form with two text fields and two check boxes for the dependency list
 * settings. Its createContent and loadDataFromModel run from the ListItemGUI constructor, after
 * the inherited widgets. Its handleEvent stores its own values first, then hands every event to
 * the inherited handler, which stores the list item values and refreshes the node once.
 */
package com.garvato.templateeditor.newNodes.production.ListeProperties;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemGUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The list item editor plus the dependency stereotype, the target stereotype and the two
 * directions.
 */
public class ListPropertiesGUI extends ListItemGUI {

	/**
	 * Left without initializers: createContent assigns them during the superclass constructor, and
	 * an initializer would reset them to null afterwards.
	 */
	private Text valueText;
	private Text targetStereotypeText;
	private Button dependsButton;
	private Button impactedButton;

	public ListPropertiesGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
		super(instance, manager, parent, style);
	}

	@Override
	protected void createContent() {
		super.createContent();
		// Added after the inherited widgets, so they appear below the meta-attribute field in the
		// one-column grid.
		valueText = createText("node.ListProperties.value");
		targetStereotypeText = createText("node.ListProperties.targetstereotype");
		dependsButton = new Button(this, SWT.CHECK);
		dependsButton.setText(Messages.getString("node.ListProperties.depends"));
		dependsButton.addListener(SWT.Selection, this);
		impactedButton = new Button(this, SWT.CHECK);
		impactedButton.setText(Messages.getString("node.ListProperties.impacted"));
		impactedButton.addListener(SWT.Selection, this);
	}

	private Text createText(String labelKey) {
		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.getString(labelKey));
		Text text = new Text(this, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.addListener(SWT.Modify, this);
		return text;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.widget == valueText) {
			ListPropertiesParameterDefinition.setValue(instance, valueText.getText());
		} else if (event.widget == targetStereotypeText) {
			ListPropertiesParameterDefinition.setTargetStereotype(instance, targetStereotypeText.getText());
		} else if (event.widget == dependsButton) {
			ListPropertiesParameterDefinition.setDepends(instance, dependsButton.getSelection());
		} else if (event.widget == impactedButton) {
			ListPropertiesParameterDefinition.setImpacted(instance, impactedButton.getSelection());
		}
		// Passed on for every event so inherited widgets are still handled and the refresh
		// happens; widgets of this class match none of its branches.
		super.handleEvent(event);
	}

	@Override
	protected void loadDataFromModel() {
		super.loadDataFromModel();
		// Setting the texts raises Modify events that write the same values back.
		valueText.setText(ListPropertiesParameterDefinition.getValue(instance));
		targetStereotypeText.setText(ListPropertiesParameterDefinition.getTargetStereotype(instance));
		dependsButton.setSelection(ListPropertiesParameterDefinition.isDepends(instance));
		impactedButton.setSelection(ListPropertiesParameterDefinition.isImpacted(instance));
	}
}
