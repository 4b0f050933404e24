/*
 * Builds the SWT property panel for a table node and keeps it in step with the node's parameters.
 * createContent lays out a three-column grid of combos for table style, table alignment and header
 * alignment, row/column radios, a line count, a caption, a header checkbox and an editable preview
 * of header titles. loadDataFromModel then fills these widgets from TableParameterDefinition, so
 * the constructor must call the two in that order. Every edit is written straight into the node
 * through TableParameterDefinition, either in a combo listener or in handleEvent, which ends by
 * refreshing the selection manager and the preview.
 */
package com.garvato.templateeditor.newNodes.production.TableNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.documentpublisher.engine.generation.StylesLabelProvider;
import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;

import java.util.AbstractList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class TableGUI extends DefaultNodeGUI implements Listener {

	private ComboViewer headerAlignmentCombo;
	private Text captionText;
	private Button horizontalButton;
	private Button includeHeaderButton;
	private Label nbLabel;
	private Text nbText;
	/**
	 * Preview of header titles; its input is the node instance and its rows are TitleCell objects.
	 */
	TableViewer previewTable;
	private ComboViewer tableStyleCombo;
	private ComboViewer tableAlignmentCombo;
	private Button verticalButton;

	@SuppressWarnings("unchecked")
    public TableGUI(NodeInstance node, ITemplateNodeSelectionManager manager,
			Composite parent, int style) {
		super(node, manager, parent, style);
		createContent();
		loadDataFromModel();
	}

	@SuppressWarnings("unchecked")
    private void createContent() {
		// Three columns: full-width rows span all three, while labelled rows put the label in the
		// first cell.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		setLayout(gridLayout);
		
		Label styleLabel = new Label(this, SWT.NONE);
		GridData gd_styleLabel = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 3, 1);
		styleLabel.setLayoutData(gd_styleLabel);

		styleLabel.setText(Messages.getString("node.Table.tableStyle"));

		tableStyleCombo = new ComboViewer(this, SWT.READ_ONLY);
		GridData gd_styleCombo = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 3, 1);
		tableStyleCombo.getCombo().setLayoutData(gd_styleCombo);

		tableStyleCombo.setContentProvider(new ArrayListContentProvider());
		tableStyleCombo.setLabelProvider(new StylesLabelProvider());
		tableStyleCombo
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent evt) {
						StructuredSelection selection = (StructuredSelection) evt
								.getSelection();
						// The element's string form is stored; an empty selection leaves the node
						// unchanged.
						Object data = selection.getFirstElement();
						if (data != null) {
							TableParameterDefinition.setTableStyle(instance, data.toString());
						}

					}
				});
		// Table styles come from the shared StylesManager; both alignment combos list every
		// Styles.Alignment value.
		tableStyleCombo.setInput(StylesManager.getInstance().getTableStyles());

		Label tableAlignmentLabel = new Label(this, SWT.NONE);
		GridData gd_tableAlignmentStyleLabel = new GridData(SWT.FILL,
				SWT.CENTER, true, false, 3, 1);
		tableAlignmentLabel.setLayoutData(gd_tableAlignmentStyleLabel);

		tableAlignmentLabel.setText(Messages.getString("node.Table.tableAlignment"));

		tableAlignmentCombo = new ComboViewer(this, SWT.READ_ONLY);
		GridData gd_tableAlignmentCombo = new GridData(SWT.FILL, SWT.CENTER,
				true, false, 3, 1);
		tableAlignmentCombo.getCombo().setLayoutData(gd_tableAlignmentCombo);

		tableAlignmentCombo.setContentProvider(new ArrayListContentProvider());
		tableAlignmentCombo.setLabelProvider(new StylesLabelProvider());
		tableAlignmentCombo
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent evt) {
						StructuredSelection selection = (StructuredSelection) evt
								.getSelection();
						Object data = selection.getFirstElement();
						if (data != null) {
							TableParameterDefinition.setTableAlignment(instance, data.toString());
						}

					}
				});
		tableAlignmentCombo.setInput(Styles.Alignment.values());

		Label iterationLabel = new Label(this, SWT.NONE);
		iterationLabel.setText(Messages.getString("node.Table.iteration"));

		horizontalButton = new Button(this, SWT.RADIO);
		GridData gd_horizontalButton = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		horizontalButton.setLayoutData(gd_horizontalButton);
		horizontalButton.setText(Messages.getString("node.Table.iteration.row"));
		// Both radios report to handleEvent, which reads horizontalButton alone to decide the
		// orientation.
		horizontalButton.addListener(SWT.Selection, this);

		verticalButton = new Button(this, SWT.RADIO);
		GridData gd_verticalButton = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		verticalButton.setLayoutData(gd_verticalButton);
		verticalButton.setText(Messages.getString("node.Table.iteration.column"));
		verticalButton.addListener(SWT.Selection, this);

		nbLabel = new Label(this, SWT.NONE);
		nbLabel.setLayoutData(new GridData());

		nbText = new Text(this, SWT.BORDER);
		GridData gd_nbText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		nbText.setLayoutData(gd_nbText);
		// Modify fires on every keystroke and on programmatic setText, so handleEvent validates
		// the count each time.
		nbText.addListener(SWT.Modify, this);
		// Empty placeholder filling the third grid cell so the caption label starts a new row.
		new Label(this, SWT.NONE);

		Label captionLabel = new Label(this, SWT.NONE);
		captionLabel.setText(Messages.getString("node.Table.caption"));

		captionText = new Text(this, SWT.BORDER);
		GridData gd_captionText = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 2, 1);
		captionText.setLayoutData(gd_captionText);
		captionText.addListener(SWT.Modify, this);

		includeHeaderButton = new Button(this, SWT.CHECK);
		includeHeaderButton.setText(Messages.getString("node.Table.showHeader"));
		// Checked by default; loadDataFromModel replaces this with the node's stored flag.
		includeHeaderButton.setSelection(true);
		includeHeaderButton.addListener(SWT.Selection, this);

		headerAlignmentCombo = new ComboViewer(this, SWT.READ_ONLY);
		GridData gd_alignmentCombo = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 2, 1);
		headerAlignmentCombo.getCombo().setLayoutData(gd_alignmentCombo);

		headerAlignmentCombo.setContentProvider(new ArrayListContentProvider());
		headerAlignmentCombo.setLabelProvider(new StylesLabelProvider());
		headerAlignmentCombo
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent evt) {
						StructuredSelection selection = (StructuredSelection) evt
								.getSelection();
						Object data = selection.getFirstElement();
						if (data != null) {
							TableParameterDefinition.setHeaderAlignment(instance, data.toString());
						}

					}
				});
		headerAlignmentCombo.setInput(Styles.Alignment.values());
		previewTable = new TableViewer(this, SWT.FULL_SELECTION
				| SWT.BORDER);
		previewTable.getTable().setHeaderVisible(true);
		previewTable.getTable().setLinesVisible(true);
		GridData gd_previewTable = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
		previewTable.getTable().setLayoutData(gd_previewTable);
		// Two columns, matched by position with the INDEX and TITLE properties below.
		CellEditor[] editors = new CellEditor[2];
		editors[0] = new TextCellEditor(previewTable.getTable());
		editors[1] = new TextCellEditor(previewTable.getTable());
		previewTable.setCellEditors(editors);
		TableColumn col1 = new TableColumn(previewTable.getTable(), SWT.CENTER);
		col1.setText(Messages.getString("node.Table.column"));
		TableColumn col2 = new TableColumn(previewTable.getTable(), SWT.CENTER);
		col2.setText(Messages.getString("node.Table.title"));
		String[] properties = new String[2];
		properties[0] = "INDEX";
		properties[1] = "TITLE";

		previewTable.setColumnProperties(properties);

		previewTable.setCellModifier(new ICellModifier() {

			@Override
			public boolean canModify(Object data, String property) {
				// Only the title column can be edited; the index column is derived from row
				// position.
				return property.equals("TITLE");
			}

			@Override
			public Object getValue(Object data, String property) {
				// JFace passes the row element here, so it is the TitleCell directly.
				TitleCell cell = (TitleCell) data;
				return cell.name;
			}

			@Override
			public void modify(Object data, String property, Object value) {
				// Here JFace passes the SWT TableItem instead of the element, so the TitleCell is
				// taken from its data.
				TableItem item = (TableItem) data;
				TitleCell cell = (TitleCell) item.getData();
				cell.name = value.toString();
				// Preview rows are numbered from 1 but header titles are stored from 0; editing
				// row 2 writes title index 1.
				TableParameterDefinition.setHeaderTitle(instance, cell.index - 1, cell.name);
				previewTable.refresh();
			}
		});
		previewTable.setContentProvider(new IStructuredContentProvider() {

			@Override
			public void dispose() {
			}

			@Override
			public Object[] getElements(Object elt) {
				// An array input is shown as is; a node input becomes one TitleCell per stored
				// header title, numbered from 1; any other input shows no rows.
				if (elt instanceof Object[])
					return (Object[]) elt;
				if (elt instanceof NodeInstance) {
					AbstractList<String> titles = TableParameterDefinition.getHeaderTitles((NodeInstance) elt);
					Object[] ret = new Object[titles.size()];
					for (int i = 0; i < titles.size(); i++) {
						ret[i] = new TitleCell(TableGUI.this, i + 1, titles.get(i));
					}
					return ret;
				}
				return new Object[0];
			}

			@Override
			public void inputChanged(Viewer viewer, Object arg1, Object arg2) {
			}

		});
		previewTable.setLabelProvider(new ITableLabelProvider() {

			@Override
			public void addListener(ILabelProviderListener listener) {
			}

			@Override
			public void dispose() {
			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void removeListener(ILabelProviderListener listener) {
			}

			@Override
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			@Override
			public String getColumnText(Object element, int columnIndex) {
				// Column 0 shows the one-based index, column 1 the title; other columns get no
				// text.
				TitleCell cell = (TitleCell) element;
				switch (columnIndex) {
				case 0:
					return Integer.toString(cell.index);
				case 1:
					return cell.name;
				default:
					return null;
				}
			}
		});

	}

	@Override
	public void handleEvent(Event event) {
		// Switching orientation relabels the preview's first column and the count label between
		// column and row wording.
		if (event.widget == horizontalButton) {
			previewTable.getTable().getColumn(0).setText(Messages.getString("node.Table.column"));
			nbLabel.setText(Messages.getString("node.Table.columnNumber"));
			TableParameterDefinition.setHorizontal(instance, horizontalButton.getSelection());
		} else if (event.widget == verticalButton) {
			previewTable.getTable().getColumn(0).setText(Messages.getString("node.Table.row"));
			nbLabel.setText(Messages.getString("node.Table.rowNumber"));
			// Both radio branches store horizontalButton's state, so the parameter ends the same
			// whichever radio fires: true when horizontal is chosen, false when vertical is.
			TableParameterDefinition.setHorizontal(instance, horizontalButton.getSelection());
		} else if (event.widget == nbText) {
			// Text that is not an integer or is below 1 becomes 1, so an empty field or 0 is
			// replaced by 1. The setText call fires Modify again, which re-enters here and parses
			// 1.
			int nb = 0;
			try {
				nb = Integer.parseInt(nbText.getText());
				if (nb < 1) {
					throw new Exception();
				}
			} catch (Exception e) {
				nbText.setText("1");
				nb = 1;
			}
			TableParameterDefinition.setNbLines(instance, nb);
		} else if (event.widget == captionText) {
			TableParameterDefinition.setCaption(instance, captionText.getText());
		} else if (event.widget instanceof TableColumn) {

		} else if (event.widget == includeHeaderButton) {
			// Header alignment and the title preview only feed the header row, so they are
			// disabled along with it.
			boolean showHeader = includeHeaderButton.getSelection();
			TableParameterDefinition.setTableWithHeader(instance, showHeader);
			headerAlignmentCombo.getCombo().setEnabled(showHeader);
			previewTable.getTable().setEnabled(showHeader);
		}
		// Lets the selection manager redraw the node, then reloads the preview from the node's
		// titles.
		selectionManager.refresh(instance);
		previewTable.refresh();

	}

	/**
	 * Pushes the stored parameters into the widgets. Setting a combo selection or a text here
	 * fires the same listeners as user edits, so the values, including defaults substituted for
	 * null, are written back into the node.
	 */
	private void loadDataFromModel() {
		StructuredSelection s;
		Styles.table alignment = TableParameterDefinition.getTableStyle(instance);
		if (alignment == null) {
			// A missing style falls back to TableauNormal; both alignments fall back to CENTER
			// below.
			alignment = Styles.table.TableauNormal;
		}
		s = new StructuredSelection(alignment.toString());
		tableStyleCombo.setSelection(s);

		Styles.Alignment headerAlignment = TableParameterDefinition.getHeaderAlignment(instance);
		if (headerAlignment == null) {
			headerAlignment = Styles.Alignment.CENTER;
		}
		s = new StructuredSelection(headerAlignment);
		headerAlignmentCombo.setSelection(s);

		Styles.Alignment tableAlignment = TableParameterDefinition.getTableAlignment(instance);
		if (tableAlignment == null) {
			tableAlignment = Styles.Alignment.CENTER;
		}
		s = new StructuredSelection(tableAlignment);
		tableAlignmentCombo.setSelection(s);

		boolean showHeader = TableParameterDefinition.isTableWithHeader(instance);
		includeHeaderButton.setSelection(showHeader);
		int nb = TableParameterDefinition.getNbLines(instance);

		nbText.setText(Integer.toString(nb));

		// Matches the enabled state handleEvent gives these widgets when the header box is
		// toggled.
		headerAlignmentCombo.getCombo().setEnabled(showHeader);
		previewTable.getTable().setEnabled(showHeader);

		// Button.setSelection sends no Selection event, so the labels that handleEvent would set
		// are set here directly.
		if (TableParameterDefinition.isHorizontal(instance)) {
			horizontalButton.setSelection(true);
			nbLabel.setText(Messages.getString("node.Table.columnNumber"));
			previewTable.getTable().getColumn(0).setText(Messages.getString("node.Table.column"));
		} else {
			verticalButton.setSelection(true);
			nbLabel.setText(Messages.getString("node.Table.rowNumber"));
			previewTable.getTable().getColumn(0).setText(Messages.getString("node.Table.row"));
		}
		captionText.setText(TableParameterDefinition.getCaption(instance));

		// The node itself is the input; the content provider derives the rows from its header
		// titles.
		previewTable.setInput(instance);
		int n = previewTable.getTable().getColumnCount();

		// Columns are sized to their content once, after the rows exist.
		for (int i = 0; i < n; i++) {
			previewTable.getTable().getColumn(i).pack();
		}

	}
}
