/*
 * Builds the property panel for a root template node. The panel holds a two-column table of fixed
 * rows, a button that opens the template-parameter editor, and a multi-line description field. The
 * panel is the one listener for all three controls, and handleEvent tells them apart by the
 * event's widget. Each change is written straight into the NodeInstance through
 * RootParameterDefinition, and the selection manager is then asked to refresh. Row positions 0 to
 * 4 act as keys shared by createContent, handleEvent and loadDataFromModel.
 */
package com.garvato.templateeditor.newNodes.other.RootNode;

import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.ui.UIColor;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.TableColumnSizeControl;
import com.garvato.templateeditor.newNodes.gui.explorer.MetaclassExplorer;
import com.garvato.templateeditor.newNodes.gui.parameter.TemplateParameterEditor;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class RootGUI extends DefaultNodeGUI implements Listener {

	protected Table table;
	/**
	 * A single TableEditor is reused for the whole table. At most one Text control is attached to
	 * it at a time, because each new selection disposes the previous one.
	 */
	protected TableEditor editor;
	protected Text descriptionText;

	public RootGUI(NodeInstance instance,
			ITemplateNodeSelectionManager selectionManager, Composite parent,
			int style) {
		super(instance, selectionManager, parent, style);

		// createContent must run before loadDataFromModel, which fills the rows and the
		// description field created there.
		createContent();

		this.loadDataFromModel();
	}

	private void createContent() {
		GridLayout gridLayout;
		gridLayout = new GridLayout();
		this.setLayout(gridLayout);
		this.table = new Table(this, SWT.BORDER | SWT.FULL_SELECTION);
		this.table.setLinesVisible(true);
		this.table.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		this.table.setHeaderVisible(true);
		TableColumn newColumnTableColumn = new TableColumn(this.table,  SWT.NONE);
		newColumnTableColumn.setText(Messages.getString("node.Root.property")); //$NON-NLS-1$
		TableColumn newColumnTableColumn_1 = new TableColumn(this.table,  SWT.NONE);
		newColumnTableColumn_1.setText(Messages.getString("node.Root.value")); //$NON-NLS-1$
		
		// The creation order fixes the row indexes: 0 metaclass, 1 version, 2 creation date, 3
		// modification date, 4 release notes. Inserting a row shifts every index used by
		// handleEvent's switch and by loadDataFromModel.
		TableItem row1 = new TableItem(this.table, SWT.BORDER);
		row1.setText(0, Messages.getString("node.Root.metaclass")); //$NON-NLS-1$
		row1.setBackground(UIColor.TABLE_ODDROW_BG);
		TableItem row2 = new TableItem(this.table, SWT.BORDER);
		row2.setText(0, Messages.getString("node.Root.version")); //$NON-NLS-1$
		row2.setBackground(UIColor.TABLE_EVENROW_BG);
		TableItem row3 = new TableItem(this.table, SWT.BORDER);
		row3.setText(0, Messages.getString("node.Root.creationDate")); //$NON-NLS-1$
		row3.setBackground(UIColor.TABLE_ODDROW_BG);
		TableItem row4 = new TableItem(this.table, SWT.BORDER);
		row4.setText(0, Messages.getString("node.Root.modificationDate")); //$NON-NLS-1$
		row4.setBackground(UIColor.TABLE_EVENROW_BG);
		TableItem row5 = new TableItem(this.table, SWT.BORDER);
		row5.setText(0, Messages.getString("node.Root.releaseNotes")); //$NON-NLS-1$
		row5.setBackground(UIColor.TABLE_ODDROW_BG);
		
		this.editor = new TableEditor(this.table);
		this.editor.horizontalAlignment = SWT.LEFT;
		this.editor.grabHorizontal = true;
		// The inline editor fills the whole value cell and is never narrower than 50 pixels.
		this.editor.minimumWidth = 50;
		this.table.addListener(SWT.Selection, this);
		newColumnTableColumn.pack();
		newColumnTableColumn_1.pack();

		// The same shared listener instance is attached to the table and to both columns, so a
		// resize of any of them reaches it.
		this.table.addControlListener(TableColumnSizeControl.getInstance());
		newColumnTableColumn.addControlListener(TableColumnSizeControl.getInstance());
		newColumnTableColumn_1.addControlListener(TableColumnSizeControl.getInstance());

		this.editParametersButton = new Button(this, SWT.PUSH);
		this.editParametersButton.setText("Edit template parameters"); //$NON-NLS-1$
		this.editParametersButton.addListener(SWT.Selection, this);
		this.editParametersButton.setLayoutData(new GridData(SWT.LEFT, SWT.TOP,
				true, true));
		
		Label descriptionLabel = new Label(this, SWT.NONE);
		descriptionLabel.setText(Messages.getString("node.Root.description")); //$NON-NLS-1$
		this.descriptionText = new Text(this, SWT.BORDER | SWT.WRAP | SWT.MULTI);
		final GridData gd_textText = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		this.descriptionText.setLayoutData(gd_textText);
		// Modify fires on each change to the text, so the stored description follows the field as
		// the user types.
		this.descriptionText.addListener(SWT.Modify, this);

	}

	@Override
	public void handleEvent(Event event) {
		if (event.widget == this.editParametersButton) {
			// The list is passed to the dialog and stored back on the instance only when the
			// dialog closes with OK.
			List<TemplateParameter> parameters = RootParameterDefinition.getParameters(instance);
			TemplateParameterEditor diag = new TemplateParameterEditor(this.getShell(), parameters);
			int res = diag.open();
			if (res==Window.OK)
				RootParameterDefinition.setParameters(instance, parameters);
			
		}
		else if (event.widget == this.descriptionText) {
			RootParameterDefinition.setDescription(instance, this.descriptionText.getText());
			
		}else if (event.widget == this.table) {
			// Any editor still open from an earlier selection is disposed first, so selecting a
			// row always replaces it.
			Control oldEditor = this.editor.getEditor();
			if (oldEditor != null) {
				oldEditor.dispose();
			}
			TableItem item = (TableItem) event.item;
			// A selection event with no item returns before the refresh at the end of the method.
			if (item == null) {
				return;
			}
			int id = 0;
			// The loop turns the selected item into its row position, which then chooses between
			// the metaclass chooser and the text editor.
			for (int i = 0; i < this.table.getItemCount(); i++) {
				if (this.table.getItem(i).equals(item)) {
					id = i;
					break;
				}
			}
			final int index = id;
			// Row 0 is not edited as text. A metaclass chooser opens, and unless it returns null,
			// the chosen class becomes both the input and the output metaclass of the instance.
			if (index==0) {
				@SuppressWarnings("unchecked")
				Class<? extends IElement> c = MetaclassExplorer.getMetaclass(getShell(), IElement.class);
				if (c!=null) {
					instance.setInputMetaclass(c);
					instance.setOutputMetaclass(c);
					this.table.getItem(0).setText(1, instance.getInputMetaclassName());
				}
			} else {
				// Rows 1 to 4 get a Text editor over the value column, filled with the cell's
				// current text.
				final Text newEditor = new Text(this.table, SWT.NONE);
				newEditor.setText(item.getText(1));
				// The anonymous listeners need a final local copy of the instance.
				final NodeInstance currentInstance = this.instance;
				newEditor.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent me) {
						// Every change updates both the cell and the model parameter chosen by the
						// row index, so there is no separate commit step. For example, typing in
						// row 3 calls setModificationDate.
						Text text = (Text) RootGUI.this.editor.getEditor();
						RootGUI.this.editor.getItem().setText(1, text.getText());
						switch (index) {
						case 1:
							RootParameterDefinition.setVersion(currentInstance, text.getText());
							break;
						case 2:
							RootParameterDefinition.setCreationDate(currentInstance, text.getText());
							break;
						case 3:
							RootParameterDefinition.setModificationDate(currentInstance, text.getText());
							break;
						case 4:
							RootParameterDefinition.setReleaseNotes(currentInstance, text.getText());
							break;
						}
					}
				});
				newEditor.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent evt) {
						newEditor.dispose();
					}
				});
				newEditor.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent evt) {
						// Enter, keypad Enter and Escape all just dispose the editor. Because each
						// change was already stored, Escape does not undo edits.
						switch (evt.keyCode) {
						case SWT.KEYPAD_CR: // fall through
						case SWT.CR: // fall through
						case SWT.ESC:
							newEditor.dispose();
						}
					}
				});
				newEditor.selectAll();
				newEditor.setFocus();
				this.editor.setEditor(newEditor, item, 1);
			}
		}
		// The refresh runs after every handled event, whether it came from the button, the
		// description field or a table selection.
		this.selectionManager.refresh(this.instance);
	}

	private void loadDataFromModel() {
		// The metaclass cell is filled only when the instance has an input metaclass; otherwise it
		// stays empty.
		if (instance.getInputMetaclass()!=null) 
			this.table.getItem(0).setText(1, instance.getInputMetaclassName());
		this.table.getItem(1).setText(1, RootParameterDefinition.getVersion(instance));
		this.table.getItem(2).setText(1, RootParameterDefinition.getCreationDate(instance));
		this.table.getItem(3).setText(1, RootParameterDefinition.getModificationDate(instance));
		this.table.getItem(4).setText(1, RootParameterDefinition.getReleaseNotes(instance));
		this.descriptionText.setText(RootParameterDefinition.getDescription(instance));		
	}
	/**
	 * Assigned in createContent, and compared in handleEvent to recognise clicks on the button.
	 */
	private Button editParametersButton;
}
