/*
 * Builds the editing panel for a complex section title and keeps it in step with the node's
 * parameters. The constructor lays out the widgets and then copies the current parameter values
 * into them. From then on, every widget event goes through one listener, which writes the changed
 * value back through ComplexSectionParameterDefinition and asks the selection manager to refresh
 * the node. The style list offers three relative entries, followed by the title styles known to
 * the style manager.
 */
package com.garvato.templateeditor.newNodes.production.ComplexSectionNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.attributefield.MetaAttributeField;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ComplexSectionTitleGUI extends DefaultNodeGUI implements Listener {

	private Text textText;
	private Combo styleCombo;
	private Button startOnNewPageButton;
	private MetaAttributeField metaAttributeField;
	/**
	 * Editable only while the alternative-text option is chosen.
	 */
	private Text alternativeText;
	private Button removeEmptySectionButton;
	private Button alternativeTextButton;
	private Button numberingButton;

	public ComplexSectionTitleGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
		super(instance, manager, parent, style);
		// The widgets must exist before loadDataFromModel fills them, so these two calls must stay
		// in this order.
		createContent();
		loadDataFromModel();
	}

	private void createContent() {
		// Two columns; most rows below span both.
		GridLayout gridLayout = new GridLayout(2, false);
		setLayout(gridLayout);

		Label styleLabel = new Label(this, SWT.NONE);
		styleLabel.setText(Messages.getString("node.Section.paragrapheStyle"));
		// Paragraph Style
		styleCombo = new Combo(this, SWT.READ_ONLY);
		final GridData gd_styleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		styleCombo.setLayoutData(gd_styleCombo);
		styleCombo.addListener(SWT.Selection, this);
		populateCombo(styleCombo);

		// Numbering
		numberingButton = new Button(this, SWT.CHECK);
		numberingButton.setText(Messages.getString("node.Section.numbering"));
		final GridData gd_numberingButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		numberingButton.setLayoutData(gd_numberingButton);
		numberingButton.addListener(SWT.Selection, this);

		// start on new page
		startOnNewPageButton = new Button(this, SWT.CHECK);
		startOnNewPageButton.setText(Messages.getString("node.Section.newPage"));
		final GridData gd_startOnNewButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		startOnNewPageButton.setLayoutData(gd_startOnNewButton);
		startOnNewPageButton.addListener(SWT.Selection, this);

		Label textLabel = new Label(this, SWT.NONE);
		final GridData gd_textLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_textLabel.horizontalSpan = 2;
		textLabel.setLayoutData(gd_textLabel);
		textLabel.setText(Messages.getString("node.Section.text"));

		textText = new Text(this, SWT.WRAP | SWT.BORDER | SWT.MULTI);
		final GridData gd_textText = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_textText.horizontalSpan = 2;
		textText.setLayoutData(gd_textText);
		textText.addListener(SWT.Modify, this);

		//----------------- Alternative text
		alternativeTextButton = new Button(this, SWT.RADIO);
		alternativeTextButton.setText(Messages.getString("node.Section.alternativeText"));
		final GridData gd_alternativeTextButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		alternativeTextButton.setLayoutData(gd_alternativeTextButton);
		alternativeTextButton.addListener(SWT.Selection, this);

		removeEmptySectionButton = new Button(this, SWT.RADIO);
		removeEmptySectionButton.setText(Messages.getString("node.Section.removeEmpty"));
		final GridData gd_keepEmptyButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		removeEmptySectionButton.setLayoutData(gd_keepEmptyButton);
		removeEmptySectionButton.addListener(SWT.Selection, this);

		alternativeText = new Text(this, SWT.WRAP | SWT.BORDER | SWT.MULTI);
		final GridData gd_alternativeText = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd_alternativeText.horizontalSpan = 2;
		alternativeText.setLayoutData(gd_alternativeText);
		alternativeText.addListener(SWT.Modify, this);

		// Attributes combo box
		Label metaAttributesLabel = new Label(this, SWT.NONE);
		final GridData gd_metaAttributesLabel = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd_metaAttributesLabel.horizontalSpan = 2;
		metaAttributesLabel.setLayoutData(gd_metaAttributesLabel);
		metaAttributesLabel.setText(Messages.getString("node.Section.attributes"));


		// Built with textText as its companion text widget; its input, the parent metaclass, is
		// set in loadDataFromModel.
		metaAttributeField = new MetaAttributeField(this, textText);
		final GridData gd_MetaAttributeCombo = new GridData(SWT.FILL,  SWT.CENTER, true, false);
		gd_MetaAttributeCombo.horizontalSpan = 2;
		metaAttributeField.setLayoutData(gd_MetaAttributeCombo);

	}




	@Override
	public void handleEvent(Event event) {
		// Each branch copies one widget's current value into the matching node parameter. The
		// refresh below runs for every event, including events from widgets not listed here.
		if (event.widget == textText) {
			ComplexSectionParameterDefinition.setText(instance,textText.getText());
		} else if (event.widget == styleCombo) {
			ComplexSectionParameterDefinition.setParagraphStyle(instance,styleCombo.getItem(styleCombo.getSelectionIndex()));
		} else if (event.widget == startOnNewPageButton) {
			ComplexSectionParameterDefinition.setStartOnNewPage(instance,startOnNewPageButton.getSelection());
		} else if (event.widget == numberingButton) {
			ComplexSectionParameterDefinition.setNumbering(instance, numberingButton.getSelection());
		} else if (event.widget == removeEmptySectionButton) {
			ComplexSectionParameterDefinition.setRemoveEmptySection(instance,removeEmptySectionButton.getSelection());
		} else if (event.widget == alternativeTextButton) {
			// Choosing alternative text means keeping empty sections, hence the inverted value,
			// and the text box is usable only while this option is on.
			boolean val = alternativeTextButton.getSelection();
			ComplexSectionParameterDefinition.setRemoveEmptySection(instance,!val);
			alternativeText.setEnabled(val);
		} else if (event.widget == alternativeText) {
			ComplexSectionParameterDefinition.setAlternativeText(instance,alternativeText.getText());
		}
		selectionManager.refresh(instance);
	}

	private void loadDataFromModel() {
		// indexOf returns -1 for a style missing from the list, such as one not starting with
		// "Titre", and the combo is then left without a selection.
		int index = styleCombo.indexOf(ComplexSectionParameterDefinition.getParagraphStyle(instance));
		if (index >= 0 && index < styleCombo.getItemCount()) {
			styleCombo.select(index);
		}

		// Setting text on an SWT Text sends a Modify event, so during loading handleEvent writes
		// these same values back and refreshes the node.
		textText.setText(ComplexSectionParameterDefinition.getText(instance));
		metaAttributeField.setInput(instance.getParentMetaclass());
		startOnNewPageButton.setSelection(ComplexSectionParameterDefinition.isStartOnNewPage(instance));
		numberingButton.setSelection(ComplexSectionParameterDefinition.isNumbering(instance));

		// Both radio buttons are set from one flag, so exactly one of them is on.
		boolean removeEmptySection = ComplexSectionParameterDefinition.isRemoveEmptySection(instance);
		removeEmptySectionButton.setSelection(removeEmptySection);
		alternativeTextButton.setSelection(!removeEmptySection);
		alternativeText.setEnabled(!removeEmptySection);
		alternativeText.setText(ComplexSectionParameterDefinition.getAlternativeText(instance));
	}


	/**
	 * The relative entries come first and are always offered. From the style manager, only names
	 * beginning with "Titre" are added, in the manager's order.
	 */
	private void populateCombo(Combo styleCombo) {

		styleCombo.add("Titre n+1");
		styleCombo.add("Titre n");
		styleCombo.add("Titre n-1");
		for (String style : StylesManager.getInstance().getSectionStyles()) {
			if (style.startsWith("Titre")) {
				styleCombo.add(style.toString());
			}
		}


	}

}
