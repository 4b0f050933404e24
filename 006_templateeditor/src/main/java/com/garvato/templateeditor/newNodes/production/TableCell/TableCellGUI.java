/*
 * Builds the editing panel for a table cell node and keeps it in step with the node's parameters.
 * The constructor lays out the widgets first and only then loads values from the instance, because
 * loading writes into the fields createContent fills. Combo selections write the chosen style or
 * alignment back through TableCellParameterDefinition, while the text box and both checkboxes
 * route through handleEvent, which updates the instance and then asks the selection manager to
 * refresh the node. The text-insertion checkbox also enables or disables the text box and the
 * bookmark checkbox.
 */
package com.garvato.templateeditor.newNodes.production.TableCell;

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

public class TableCellGUI extends DefaultNodeGUI implements Listener {

	// UI components
	private MetaAttributeField metaAttributeField;
	/**
	 * Each combo is created read-only, so a value can only be picked from its input list.
	 */
	private ComboViewer alignmentCombo;
	private ComboViewer characterStyleCombo;
	private ComboViewer paragraphStyleCombo;
	private Button textInsertionEnabled;
	private Text textText;
	private Button isBookmarButton;
	
	public TableCellGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		super(instance, selectionManager, parent, style);
		createContent();
        loadDataFromModel();
	}

	/**
     * UI creation
     */
	private void createContent() {
		
		GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        setLayout(gridLayout);
        
		
        Label paragraphStyleLabel = new Label(this, SWT.NONE);
        paragraphStyleLabel.setText(Messages.getString("node.TableCell.paragrapheStyle")); //$NON-NLS-1$

        paragraphStyleCombo = new ComboViewer(this, SWT.READ_ONLY);
        GridData gd_paragraphSCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        paragraphStyleCombo.getCombo().setLayoutData(gd_paragraphSCombo);
        paragraphStyleCombo.setContentProvider(new ArrayListContentProvider());
        paragraphStyleCombo.setLabelProvider(new StylesLabelProvider());
        // Stores the selected element's toString as the paragraph style name; an empty selection
        // leaves the stored value unchanged.
        paragraphStyleCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent evt) {
				StructuredSelection selection = (StructuredSelection) evt.getSelection();
				Object data = selection.getFirstElement();
				if (data != null) {
					TableCellParameterDefinition.setParagraphStyle(instance, data.toString());
				}
			}
		});
        // The choices come from the shared StylesManager, so the names offered depend on what it
        // returns.
        paragraphStyleCombo.setInput(StylesManager.getInstance().getParagraphStyles());
        
        Label characterStyleLabel = new Label(this, SWT.NONE);
        characterStyleLabel.setText(Messages.getString("node.TableCell.characterStyle"));  //$NON-NLS-1$

        characterStyleCombo = new ComboViewer(this, SWT.READ_ONLY);
        GridData gd_characterStyleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        characterStyleCombo.getCombo().setLayoutData(gd_characterStyleCombo);
        characterStyleCombo.setContentProvider(new ArrayListContentProvider());
        characterStyleCombo.setLabelProvider(new StylesLabelProvider());
        characterStyleCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent evt) {
				StructuredSelection selection = (StructuredSelection) evt.getSelection();
				Object data = selection.getFirstElement();
				if (data != null) {
					TableCellParameterDefinition.setCharacterStyle(instance, data.toString());
				}
			}
		});
        characterStyleCombo.setInput(StylesManager.getInstance().getCharacterStyles());
        
        Label styleLabel = new Label(this, SWT.NONE);
        styleLabel.setText(Messages.getString("node.TableCell.alignment"));  //$NON-NLS-1$

        alignmentCombo = new ComboViewer(this, SWT.READ_ONLY);
        GridData gd_alignmentCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        alignmentCombo.getCombo().setLayoutData(gd_alignmentCombo);
        alignmentCombo.setContentProvider(new ArrayListContentProvider());
        alignmentCombo.setLabelProvider(new StylesLabelProvider());
        alignmentCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent evt) {
				StructuredSelection selection = (StructuredSelection) evt.getSelection();
				Object data = selection.getFirstElement();
				if (data != null) {
					TableCellParameterDefinition.setAlignment(instance, data.toString());
				}
			}
		});
        // Alignment choices are the enum constants themselves; the listener stores their toString,
        // which getAlignment later parses back with valueOf.
        alignmentCombo.setInput(Styles.Alignment.values());

        textInsertionEnabled = new Button(this, SWT.CHECK);
        textInsertionEnabled.setText(Messages.getString("node.TableCell.text")); //$NON-NLS-1$
        textInsertionEnabled.addListener( SWT.Selection, this);
        
        isBookmarButton = new Button(this, SWT.CHECK);
        isBookmarButton.setText(Messages.getString("node.TableCell.isBookmark")); //$NON-NLS-1$
        isBookmarButton.addListener( SWT.Selection, this);
        
        // Every Modify event, including each keystroke, writes the whole text to the instance
        // through handleEvent.
        textText = new Text(this, SWT.BORDER | SWT.WRAP | SWT.MULTI );
        GridData gd_textText = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        textText.setLayoutData(gd_textText);
        textText.addListener( SWT.Modify, this );
        
        
        Label metaattributesLabel = new Label(this, SWT.NONE);
        metaattributesLabel.setText(Messages.getString("node.TableCell.attributes"));
        
        // The meta-attribute field is tied to the text box and receives the node's parent
        // metaclass when data is loaded.
        metaAttributeField = new MetaAttributeField(this, textText);
        metaAttributeField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	/**
	 * Serves the three widgets registered with this listener; each of them ends in a refresh of
	 * the node.
	 */
	@Override
	public void handleEvent(Event event) {
		//text
		if (event.widget == textText){
            TableCellParameterDefinition.setText(instance, textText.getText());
        // text insertion enable
        } else if (event.widget == textInsertionEnabled){
        	boolean enabled = textInsertionEnabled.getSelection();
            TableCellParameterDefinition.setTextInsertionEnabled(instance, enabled);
            // Turning insertion off keeps the stored text; it only disables the widgets that
            // depend on it.
            textText.setEnabled(enabled);
            isBookmarButton.setEnabled(enabled);
        } else if (event.widget == isBookmarButton) {
        	boolean enabled = isBookmarButton.getSelection();
        	// The bookmark flag is kept on the instance itself rather than under a parameter key.
        	instance.setBookmark(enabled);
        }
		selectionManager.refresh(this.instance);
	}

	/**
     * Data loading
     */
	private void loadDataFromModel() {
		
		Styles.Alignment alignment = TableCellParameterDefinition.getAlignment(instance);
        // A missing value falls back to LEFT, the same fallback
        // TableCellParameterDefinition.getAlignment applies.
        if(alignment == null) {
        	alignment = Styles.Alignment.LEFT;
        }
        StructuredSelection s = new StructuredSelection(alignment);
        alignmentCombo.setSelection(s);

        Styles.paragraph paragraphStyle = TableCellParameterDefinition.getParagraphStyle(instance);
        if(paragraphStyle == null) {
        	paragraphStyle = Styles.paragraph.Normal;
        }
        // Paragraph and character styles are selected by their toString value, whereas alignment
        // is selected as the enum constant itself.
        s = new StructuredSelection(paragraphStyle.toString());
        paragraphStyleCombo.setSelection(s);
        
        Styles.character characterStyle = TableCellParameterDefinition.getCharacterStyle(instance);
        if(characterStyle == null) {
        	characterStyle = Styles.character.None;
        }
        s = new StructuredSelection(characterStyle.toString());
        characterStyleCombo.setSelection(s);

        textText.setText(TableCellParameterDefinition.getText(instance));
        metaAttributeField.setInput(instance.getParentMetaclass());
        
        // The same flag drives the enabled state here as in handleEvent, so a freshly opened panel
        // matches its checkbox.
        boolean enabled = TableCellParameterDefinition.isTextInsertionEnabled(instance);
        textInsertionEnabled.setSelection(enabled);
        textText.setEnabled(enabled);
        
        isBookmarButton.setSelection(instance.isBookmark());
        isBookmarButton.setEnabled(enabled);
	}
	
}
