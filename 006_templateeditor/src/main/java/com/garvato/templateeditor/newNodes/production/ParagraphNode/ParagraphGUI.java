/*
 * Builds the SWT panel that edits one paragraph node and keeps the node's parameters in step with
 * its widgets. The constructor first lays out the widgets in a two-column grid and then fills them
 * from the node through ParagraphParameterDefinition's getters. After that, each edit is written
 * straight back. The two style combos write through their own selection listeners. The text field,
 * the two radio buttons and the bookmark check box share handleEvent, which stores the value and
 * then asks the selection manager to refresh the node.
 */
package com.garvato.templateeditor.newNodes.production.ParagraphNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.documentpublisher.engine.generation.StylesLabelProvider;
import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.attributefield.MetaAttributeField;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ParagraphGUI extends DefaultNodeGUI implements Listener {

	/**
	 * Built over textText and given the parent metaclass of the node as input when the panel
	 * loads.
	 */
	private MetaAttributeField metaAttributeCombo;
	private ComboViewer characterStyleCombo;
	private Button keepEmptyParagraphButton;
	private ComboViewer paragraphStyleCombo;
	private Button removeEmptyParagraphButton;
	private Text textText;
	/**
	 * Check box that mirrors the node's bookmark flag rather than a ParagraphParameterDefinition
	 * parameter.
	 */
	private Button isBookmarButton;

	public ParagraphGUI(NodeInstance instance, ITemplateNodeSelectionManager manager,
			Composite parent, int style) {

		super(instance, manager, parent, style);
		// Widgets must exist before loadDataFromModel runs, because loading sets their selection
		// and text directly.
		createContent();
		loadDataFromModel();
	}

	private void createContent() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		setLayout(gridLayout);

		isBookmarButton = new Button(this, SWT.CHECK);
		isBookmarButton.setText(Messages.getString("node.Paragraph.isBookmark"));
		GridData gd_isBookmarButton = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd_isBookmarButton.horizontalSpan = 2;
		isBookmarButton.setLayoutData(gd_isBookmarButton);
		// The panel itself is the listener, and handleEvent tells the sources apart by comparing
		// event.widget with each field.
		isBookmarButton.addListener(SWT.Selection, this);

		Label paragraphStyleLabel = new Label(this, SWT.NONE);
		paragraphStyleLabel.setText(Messages.getString("node.Paragraph.paragrapheStyle"));

		paragraphStyleCombo = new ComboViewer(this, SWT.READ_ONLY);
		GridData gd_paragraphSCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_paragraphSCombo.horizontalSpan = 2;
		paragraphStyleCombo.getCombo().setLayoutData(gd_paragraphSCombo);
		// The combo lists whatever collection setInput receives below, and its labels come from
		// StylesLabelProvider.
		paragraphStyleCombo.setContentProvider(new ArrayListContentProvider());
		paragraphStyleCombo.setLabelProvider(new StylesLabelProvider());
		paragraphStyleCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent evt) {
				StructuredSelection selection = (StructuredSelection) evt.getSelection();
				Object data = selection.getFirstElement();
				// An empty selection has no first element, so nothing is stored rather than
				// writing null over the current style.
				if (data != null) {
					// Stores the string form of the chosen element, which getParagraphStyle later
					// turns back into an enum constant.
					ParagraphParameterDefinition.setParagraphStyle(instance, data.toString());
				}
			}
		});
		// Input is set after the listener is attached; the first selection is made later in
		// loadDataFromModel.
		paragraphStyleCombo.setInput(StylesManager.getInstance().getParagraphStyles());

		Label characterStyleLabel = new Label(this, SWT.NONE);
		characterStyleLabel.setText(Messages.getString("node.Paragraph.characterStyle"));

		characterStyleCombo = new ComboViewer(this, SWT.READ_ONLY);
		GridData gd_characterStyleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_characterStyleCombo.horizontalSpan = 2;
		characterStyleCombo.getCombo().setLayoutData(gd_characterStyleCombo);
		characterStyleCombo.setContentProvider(new ArrayListContentProvider());
		characterStyleCombo.setLabelProvider(new StylesLabelProvider());
		characterStyleCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent evt) {
				StructuredSelection selection = (StructuredSelection) evt.getSelection();
				Object data = selection.getFirstElement();
				if (data != null) {
					ParagraphParameterDefinition.setCharacterStyle(instance, data.toString());
				}
			}
		});
		characterStyleCombo.setInput(StylesManager.getInstance().getCharacterStyles());

		Label textLabel = new Label(this, SWT.NONE);
		textLabel.setText(Messages.getString("node.Paragraph.text"));

		textText = new Text(this, SWT.BORDER | SWT.WRAP | SWT.MULTI);
		// Spans both columns and grabs spare space in both directions, so the text box grows with
		// the panel.
		GridData gd_textText = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		textText.setLayoutData(gd_textText);
		// Modify fires on every change, including programmatic setText, so each keystroke stores
		// the text and triggers a refresh.
		textText.addListener(SWT.Modify, this);

		// Both radio buttons share this composite, so SWT makes them exclusive: choosing one
		// clears the other, and both send Selection events.
		keepEmptyParagraphButton = new Button(this, SWT.RADIO);
		keepEmptyParagraphButton.setText(Messages.getString("node.Paragraph.keepEmpty"));
		GridData gd_alternativeTextButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		keepEmptyParagraphButton.setLayoutData(gd_alternativeTextButton);
		keepEmptyParagraphButton.addListener(SWT.Selection, this);

		removeEmptyParagraphButton = new Button(this, SWT.RADIO);
		removeEmptyParagraphButton.setText(Messages.getString("node.Paragraph.removeEmpty"));
		GridData gd_keepEmptyButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		removeEmptyParagraphButton.setLayoutData(gd_keepEmptyButton);
		removeEmptyParagraphButton.addListener(SWT.Selection, this);

		Label metaattributesLabel = new Label(this, SWT.None);
		metaattributesLabel.setText(Messages.getString("node.Paragraph.attributes"));
		// Receives textText so the field can work together with the paragraph text box.
		metaAttributeCombo = new MetaAttributeField(this, this.textText);
		GridData gd_MetaAttributeCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_MetaAttributeCombo.horizontalSpan = 2;
		metaAttributeCombo.setLayoutData(gd_MetaAttributeCombo);
	}

	@Override
	public void handleEvent(Event event) {

		if (event.widget == textText) {
			ParagraphParameterDefinition.setText(instance, this.textText.getText());
		} else if (event.widget == removeEmptyParagraphButton) {
			ParagraphParameterDefinition
			.setRemoveEmptyParagraph(instance,
					ParagraphGUI.this.removeEmptyParagraphButton
					.getSelection());
		} else if (event.widget == keepEmptyParagraphButton) {
			boolean insertAlternative = keepEmptyParagraphButton.getSelection();
			// Keep selected gives !true = false, so empty paragraphs are kept. A deselected keep
			// button stores true, which agrees with the remove branch.
			ParagraphParameterDefinition.setRemoveEmptyParagraph(instance, !insertAlternative);
		} else if (event.widget == isBookmarButton) {
			boolean enabled = isBookmarButton.getSelection();
			instance.setBookmark(enabled);
		}
		// Runs after every handled event, so the tree view reflects the change at once.
		selectionManager.refresh(instance);
	}

	private void loadDataFromModel() {
		Styles.paragraph paragraphStyle = ParagraphParameterDefinition.getParagraphStyle(instance);
		if (paragraphStyle == null) {
			paragraphStyle = Styles.paragraph.Normal;
		}
		// The selection holds the style's string form, so it only shows in the combo if the listed
		// elements equal that string.
		StructuredSelection s = new StructuredSelection(paragraphStyle.toString());
		paragraphStyleCombo.setSelection(s);

		Styles.character characterStyle = ParagraphParameterDefinition.getCharacterStyle(instance);
		if (characterStyle == null) {
			characterStyle = Styles.character.None;
		}
		s = new StructuredSelection(characterStyle.toString());
		characterStyleCombo.setSelection(s);

		// Triggers the Modify listener, so the same text is written back once and a refresh
		// follows.
		textText.setText(ParagraphParameterDefinition.getText(instance));

		metaAttributeCombo.setInput(instance.getParentMetaclass());

		boolean removeEmptySection = ParagraphParameterDefinition.isRemoveEmptyParagraph(instance);
		// Button.setSelection sends no Selection event, and the two values are set as complements
		// so exactly one radio appears chosen.
		removeEmptyParagraphButton.setSelection(removeEmptySection);
		keepEmptyParagraphButton.setSelection(!removeEmptySection);

		isBookmarButton.setSelection(instance.isBookmark());
	}

}
