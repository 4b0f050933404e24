/*
 * Builds the editor panel for a section node and keeps it in step with the node's parameters. Each
 * widget reports to handleEvent, which writes the matching value through
 * SectionParameterDefinition and refreshes the node in the editor; loadDataFromModel copies the
 * stored values into the widgets once, after createContent has built them. The style list offers
 * three relative entries, matched by SectionBehavior, ahead of the styles from StylesManager.
 */
package com.garvato.templateeditor.newNodes.production.SectionNode;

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

public class SectionGUI extends DefaultNodeGUI implements Listener
{
	/**
	 * Helper built around textText, fed with the parent node's metaclass.
	 */
	private MetaAttributeField metaAttributeField;
	/**
	 * Fallback text, editable only while the alternative-text option is chosen.
	 */
	private Text alternativeText;
	private Button alternativeTextButton;
	private Button numberingButton;
	/**
	 * Radio partner of alternativeTextButton; both map onto the single remove-empty-section flag.
	 */
	private Button removeEmptySectionButton;
	private Button startOnNewPageButton;
	private Combo styleCombo;
	private Text textText;
	private Button showIconButton;

	/**
	 * Create the composite.
	 */
	public SectionGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style)
	{
		super(instance, manager, parent, style);

		// The widgets must exist before loadDataFromModel fills them.
		createContent();
		loadDataFromModel();
	}

	private void createContent()
	{
		// Three columns: the three check boxes share one row and the full-width widgets span all
		// three.
		GridLayout gridLayout = new GridLayout(3, false);
		this.setLayout(gridLayout);

		Label styleLabel = new Label(this, SWT.NONE);
		styleLabel.setText(Messages.getString("node.Section.paragrapheStyle"));

		styleCombo = new Combo(this, SWT.READ_ONLY);
		GridData gd_styleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		styleCombo.setLayoutData(gd_styleCombo);
		styleCombo.addListener(SWT.Selection, this);
		// Filled at creation, so loadDataFromModel can find the stored style by its text.
		populateCombo(styleCombo);

		numberingButton = new Button(this, SWT.CHECK);
		numberingButton.setText(Messages.getString("node.Section.numbering"));
		GridData gd_numberingButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		numberingButton.setLayoutData(gd_numberingButton);
		numberingButton.addListener(SWT.Selection, this);

		startOnNewPageButton = new Button(this, SWT.CHECK);
		startOnNewPageButton.setText(Messages.getString("node.Section.newPage"));
		GridData gd_startOnNewButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		startOnNewPageButton.setLayoutData(gd_startOnNewButton);
		startOnNewPageButton.addListener(SWT.Selection, this);

		showIconButton = new Button(this, SWT.CHECK);
		showIconButton.setText(Messages.getString("node.Section.showIcon"));
		GridData gd_showIconButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		showIconButton.setLayoutData(gd_showIconButton);
		showIconButton.addListener(SWT.Selection, this);

		Label textLabel = new Label(this, SWT.NONE);
		GridData gd_textLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_textLabel.horizontalSpan = 3;
		textLabel.setLayoutData(gd_textLabel);
		textLabel.setText(Messages.getString("node.Section.text"));

		textText = new Text(this, SWT.BORDER | SWT.MULTI | SWT.WRAP);
		GridData gd_textText = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_textText.horizontalSpan = 3;
		textText.setLayoutData(gd_textText);
		textText.addListener(SWT.Modify, this);

		// The two radio buttons share this composite, so SWT deselects one when the other is
		// chosen and sends a Selection event to both.
		alternativeTextButton = new Button(this, SWT.RADIO);
		alternativeTextButton.setText(Messages.getString("node.Section.alternativeText"));
		GridData gd_alternativeTextButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		alternativeTextButton.setLayoutData(gd_alternativeTextButton);
		alternativeTextButton.addListener(SWT.Selection, this);

		removeEmptySectionButton = new Button(this, SWT.RADIO);
		removeEmptySectionButton.setText(Messages.getString("node.Section.removeEmpty"));
		GridData gd_keepEmptyButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		removeEmptySectionButton.setLayoutData(gd_keepEmptyButton);
		removeEmptySectionButton.addListener(SWT.Selection, this);

		// Empty cell that completes the radio row, so the alternative text starts on a new row.
		Label emptyLabel = new Label(this, SWT.NONE);
		GridData gd_emptyLabel = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		emptyLabel.setLayoutData(gd_emptyLabel);

		alternativeText = new Text(this, SWT.BORDER | SWT.MULTI | SWT.WRAP);
		GridData gd_alternativeText = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd_alternativeText.horizontalSpan = 3;
		alternativeText.setLayoutData(gd_alternativeText);
		alternativeText.addListener(SWT.Modify, this);

		Label metaAttributesLabel = new Label(this, SWT.NONE);
		GridData gd_metaAttributesLabel = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd_metaAttributesLabel.horizontalSpan = 3;
		metaAttributesLabel.setLayoutData(gd_metaAttributesLabel);
		metaAttributesLabel.setText(Messages.getString("node.Section.attributes"));

		metaAttributeField = new MetaAttributeField(this, textText);
		GridData gd_MetaAttributeCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_MetaAttributeCombo.horizontalSpan = 3;
		metaAttributeField.setLayoutData(gd_MetaAttributeCombo);
	}

	public void handleEvent(Event event)
	{
		// The Modify listeners fire on every keystroke, so text parameters are written as the user
		// types.
		if (event.widget == textText)
			SectionParameterDefinition.setText(this.instance, textText.getText());
		else if (event.widget == styleCombo)
			SectionParameterDefinition.setParagraphStyle(this.instance,
					styleCombo.getItem(styleCombo.getSelectionIndex()));
		else if (event.widget == startOnNewPageButton)
			SectionParameterDefinition.setStartOnNewPage(this.instance, startOnNewPageButton.getSelection());
		else if (event.widget == numberingButton)
			SectionParameterDefinition.setNumbering(this.instance, numberingButton.getSelection());
		else if (event.widget == showIconButton)
			SectionParameterDefinition.setShowIcon(this.instance, showIconButton.getSelection());
		else if (event.widget == removeEmptySectionButton)
			SectionParameterDefinition.setRemoveEmptySection(this.instance, removeEmptySectionButton.getSelection());
		else if (event.widget == alternativeTextButton)
		{
			// Choosing alternative text clears the remove flag and the reverse; since both radios
			// send events on a change, the flag ends the same whichever handler runs last.
			boolean insertAlternative = alternativeTextButton.getSelection();
			SectionParameterDefinition.setRemoveEmptySection(this.instance, !insertAlternative);
			alternativeText.setEnabled(insertAlternative);
		}
		else if (event.widget == alternativeText)
			SectionParameterDefinition.setAlternativeText(this.instance, alternativeText.getText());

		// Runs for every event, keystrokes included.
		this.selectionManager.refresh(this.instance);
	}

	private void loadDataFromModel()
	{
		// indexOf returns -1 for a style not in the list, such as a Section style skipped by
		// populateCombo, and the combo is then left unselected.
		int index = styleCombo.indexOf(SectionParameterDefinition.getParagraphStyle(this.instance));
		if (index >= 0 && index < styleCombo.getItemCount())
			styleCombo.select(index);

		// setText raises a Modify event, which writes the same value back through handleEvent.
		textText.setText(SectionParameterDefinition.getText(this.instance));
		metaAttributeField.setInput(this.instance.getParentMetaclass());

		startOnNewPageButton.setSelection(SectionParameterDefinition.isStartOnNewPage(this.instance));
		numberingButton.setSelection(SectionParameterDefinition.isNumbering(this.instance));
        showIconButton.setSelection(SectionParameterDefinition.isShowIcon(this.instance));

		// One flag drives both radio buttons and whether the alternative text can be edited.
		boolean removeEmptySection = SectionParameterDefinition.isRemoveEmptySection(this.instance);
		removeEmptySectionButton.setSelection(removeEmptySection);
		alternativeTextButton.setSelection(!removeEmptySection);
		alternativeText.setEnabled(!removeEmptySection);
		alternativeText.setText(SectionParameterDefinition.getAlternativeText(this.instance));
	}

	private void populateCombo(Combo styleCombo)
	{
		// These three markers are the exact strings SectionBehavior compares against to derive the
		// level from the enclosing section.
		styleCombo.add("Titre n+1");
		styleCombo.add("Titre n");
		styleCombo.add("Titre n-1");

		// Every style from StylesManager is offered except those whose name starts with "Section".
		for (String style : StylesManager.getInstance().getSectionStyles())
			if (style.startsWith("Titre"))
				styleCombo.add(style.toString());
			else if (!style.startsWith("Section"))
				styleCombo.add(style.toString());
	}
}
