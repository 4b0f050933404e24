/*
 * Builds the property-set tab: a horizontal sash with a table of property sets on the left and, on
 * the right, a vertical sash holding a properties KTable with its toolbar above a scrollable
 * description field. The selection listeners on the two tables record the last touched area in
 * currentSelectedZone (0 none, 1 sets table, 2 properties table). They store the current and
 * previous selection in the shared Model's property-set model, then call
 * updatePropertySetTabFromModel to refresh group titles, description text and button states. The
 * description's modify listener writes edits back to the set or property that the zone designates.
 * After construction, init must be called to load the sets and paint the initial state.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;
import com.garvato.analystadministrator.impl.utils.ImageManager;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.ui.UIColor;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellSelectionListener;
import de.kupzog.ktable.SWTX;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class PropertySetsTab {
    /**
     * Last selected area: 0 until a table is clicked, 1 after a sets-table selection, 2 after a
     * properties cell selection. updatePropertySetTabFromModel and the description listener branch
     * on it, and any other value matches none of their branches, so a refresh then changes
     * nothing.
     */
    int currentSelectedZone = 0;

    /**
     * Shared state: the property-set list, the selected and previously selected set and property,
     * and one KTable model per set; the nested listeners read and write it through their tab
     * reference.
     */
    Model model;

    private ScrolledComposite scrolledComposite;
    private Text descriptionText;

    TableViewer propertySetsTableViewer;
    private ToolItem createPropertySetButton;
    private ToolItem deleteSetButton;
    private ToolItem createPropertyButton;
    private ToolItem deletePropertyButton;
    private Group descriptionGroup;
    private Group propertyGroup;
    /**
     * Shows the selected set's properties; updatePropertySetTabFromModel swaps its KTable model
     * whenever the selected set changes.
     */
    private KTable propertiesTable;

    /**
     * Listener on the property sets table
     */
    private class PropertySetsTableSelectionListener implements ISelectionChangedListener {
        private PropertySetsTab tab;

        public PropertySetsTableSelectionListener(PropertySetsTab tab) {
            this.tab = tab;
        }

        /**
         * Every structured selection shifts the current set into the previous slot, then selects
         * the one PropertySet chosen, or null when the selection is empty, has several rows or is
         * not a PropertySet. A non-structured selection only sets the zone and refreshes nothing.
         */
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            // Set before the model update so the refresh takes the property-set branch.
            tab.currentSelectedZone = 1;

            ISelection selection = event.getSelection();
            if (selection != null && selection instanceof IStructuredSelection) {
                IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                if (structuredSelection.size() == 1) {
                    Object obj = structuredSelection.getFirstElement();
                    if (obj != null && obj instanceof PropertySet) {
                        PropertySet propertySet = (PropertySet) obj;
                        // The previous set must be saved before the selection is overwritten,
                        // otherwise the refresh could not detach the old set's KTable model from
                        // the table.
                        tab.model.getPropertySetModel().setPreviouslySelectedPropertySet(tab.model.getPropertySetModel().getSelectedPropertySet());
                        tab.model.getPropertySetModel().setSelectedPropertySet(propertySet);
                        tab.updatePropertySetTabFromModel();
                    } else {
                        tab.model.getPropertySetModel().setPreviouslySelectedPropertySet(tab.model.getPropertySetModel().getSelectedPropertySet());
                        tab.model.getPropertySetModel().setSelectedPropertySet(null);
                        tab.updatePropertySetTabFromModel();
                    }
                } else {
                    tab.model.getPropertySetModel().setPreviouslySelectedPropertySet(tab.model.getPropertySetModel().getSelectedPropertySet());
                    tab.model.getPropertySetModel().setSelectedPropertySet(null);
                    tab.updatePropertySetTabFromModel();
                }
            }
        }
    }

    /**
     * Listener on the properties table
     */
    private class PropertiesTableSelectionListener implements KTableCellSelectionListener {
        private PropertySetsTab tab;

        public PropertiesTableSelectionListener(PropertySetsTab tab) {
            this.tab = tab;
        }

        /**
         * Maps the clicked row to a Property through the selected set's KTable model and keeps the
         * old property as previous; col and statemask are ignored.
         */
        @Override
        public void cellSelected(int col, int row, int statemask) {
            tab.currentSelectedZone = 2;

            tab.model.getPropertySetModel().setPreviouslySelectedProperty(tab.model.getPropertySetModel().getSelectedProperty());

            PropertyKTableModel currentPropertyKtableModel = tab.model.getPropertySetModel().getKTableModelForPropertySet(tab.model.getPropertySetModel().getSelectedPropertySet());
            // The KTable model maps the raw KTable row, not a list index, to its Property.
            Property newProperty = currentPropertyKtableModel.getPropertyForRow(row);
            tab.model.getPropertySetModel().setSelectedProperty(newProperty);

            tab.updatePropertySetTabFromModel();
        }

        /**
         * A click on a fixed cell only switches to zone 2 and refreshes; the selected property
         * stays as it was.
         */
        @Override
        public void fixedCellSelected(int col, int row, int statemask) {
            tab.currentSelectedZone = 2;
            tab.updatePropertySetTabFromModel();
        }
    }

    /**
     * Modify Listener on the description text field
     */
    private class DescriptionTextFieldModifyListener implements ModifyListener {
        private PropertySetsTab tab;

        public DescriptionTextFieldModifyListener(PropertySetsTab tab) {
            this.tab = tab;
        }

        /**
         * SWT fires this on every change, including the setText calls in
         * updatePropertySetTabFromModel, so the shown text is written back to the set (zone 1) or
         * property (zone 2) on each keystroke; zone 0 or a null selection writes nothing.
         */
        @Override
        public void modifyText(ModifyEvent event) {
            if (tab.currentSelectedZone == 1) {
                PropertySet propertySet = tab.model.getPropertySetModel().getSelectedPropertySet();
                if (propertySet != null) {
                    propertySet.setDescription(tab.getDescriptionText().getText());
                }
            } else if (tab.currentSelectedZone == 2) {
                Property property = tab.model.getPropertySetModel().getSelectedProperty();
                if (property != null) {
                    property.setDescription(tab.getDescriptionText().getText());
                }
            }
        }
    }

    /**
     * The model is stored before the widgets are built because the toolbar handlers are created
     * with it; the tables stay empty until init runs.
     */
    public PropertySetsTab(TabFolder tabFolder, Model model) {
        this.model = model;
        createPropertySetTab(tabFolder);
    }

    /**
     * The sets table is created first, so it takes the left pane; its listener is added only after
     * createPropertySetsTable has assigned the viewer. Weights 1:2 give it one third of the width.
     */
    private void createPropertySetTab(TabFolder tabFolder) {
        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        tabItem.setImage(Modelio.getInstance().getImageService().getMetaclassImage(IPropertySet.class));
        tabItem.setText(Messages.getString("PropertySetsTab.Title")); //$NON-NLS-1$

        SashForm sashForm = new SashForm(tabFolder, SWT.HORIZONTAL);
        tabItem.setControl(sashForm);

        createPropertySetsTable(sashForm);
        propertySetsTableViewer.addSelectionChangedListener(new PropertySetsTableSelectionListener(this));

        createPropertiesTable(sashForm);

        sashForm.setWeights(new int[] { 1, 2 });
    }

    /**
     * Zone 0 blanks the description and disables every button except create-set, which no branch
     * touches. Zone 1 rebinds the properties table when the set changed, then fills the titles and
     * description from the set. Zone 2 shows the selected property's description and ties the set
     * buttons to whether a set is still selected. Titles are message strings formatted with the
     * element name, or with an empty string when nothing applies.
     */
    void updatePropertySetTabFromModel() {
        if (currentSelectedZone == 0) {
            // Nothing selected
            propertyGroup.setText(Messages.getString("PropertySetsTab.PropertyGroup",""));
            // The KTable model for a null set is installed so the table shows the empty-selection
            // content.
            propertiesTable.setModel(model.getPropertySetModel().getKTableModelForPropertySet(null));
            descriptionGroup.setText(Messages.getString("PropertySetsTab.DescriptionGroup",""));
            descriptionText.setText("");
            descriptionText.setEditable(false);
            descriptionText.setEnabled(false);
            createPropertyButton.setEnabled(false);
            deletePropertyButton.setEnabled(false);
            deleteSetButton.setEnabled(false);
        } else if (currentSelectedZone == 1) {
            // The property sets table has been selected, update the properties table
            PropertySet previousPropertySet = model.getPropertySetModel().getPreviouslySelectedPropertySet();
            PropertySet selectedPropertySet = model.getPropertySetModel().getSelectedPropertySet();

            // True exactly when previous and selected differ by identity, null included;
            // reselecting the same set skips the rebinding. Example: previous A, selected B, so
            // A's model is detached from the table and B's model is attached and installed.
            if ((previousPropertySet == null && selectedPropertySet != null) || (previousPropertySet != null && selectedPropertySet == null)
                    || (previousPropertySet != null && selectedPropertySet != null && previousPropertySet != selectedPropertySet)) {
                // Detaching first leaves only one KTable model pointing at propertiesTable; both
                // calls may pass null, which has its own model.
                model.getPropertySetModel().getKTableModelForPropertySet(previousPropertySet).setKTable(null);
                model.getPropertySetModel().getKTableModelForPropertySet(selectedPropertySet).setKTable(propertiesTable);

                propertiesTable.setModel(model.getPropertySetModel().getKTableModelForPropertySet(selectedPropertySet));
            }

            if (selectedPropertySet != null) {
                propertyGroup.setText(Messages.getString("PropertySetsTab.PropertyGroup",selectedPropertySet.getName()));
                descriptionGroup.setText(Messages.getString("PropertySetsTab.DescriptionGroup", selectedPropertySet.getName()));
                // setText fires the modify listener, which writes the same text back to this set
                // because the zone is already 1.
                descriptionText.setText(selectedPropertySet.getDescription());
                descriptionText.setEditable(true);
                descriptionText.setEnabled(true);
                createPropertyButton.setEnabled(true);
                deleteSetButton.setEnabled(true);

                // Zone 1 does not touch the selected property, so this button follows whatever
                // property the model still holds.
                Property property = model.getPropertySetModel().getSelectedProperty();
                if (property != null) {
                    deletePropertyButton.setEnabled(true);
                } else {
                    deletePropertyButton.setEnabled(false);
                }
            } else {
                propertyGroup.setText(Messages.getString("PropertySetsTab.PropertyGroup",""));
                propertiesTable.setModel(model.getPropertySetModel().getKTableModelForPropertySet(null));
                descriptionGroup.setText(Messages.getString("PropertySetsTab.DescriptionGroup",""));
                descriptionText.setText("");
                descriptionText.setEditable(false);
                descriptionText.setEnabled(false);
                createPropertyButton.setEnabled(false);
                deletePropertyButton.setEnabled(false);
                deleteSetButton.setEnabled(false);
            }
        } else if (currentSelectedZone == 2) {
            // The properties table has been selected, update the description field
            Property selectedProperty = model.getPropertySetModel().getSelectedProperty();
            if (selectedProperty != null) {
                descriptionGroup.setText(Messages.getString("PropertySetsTab.DescriptionGroup", selectedProperty.getName()));
                descriptionText.setText(selectedProperty.getDescription());
                descriptionText.setEditable(true);
                descriptionText.setEnabled(true);
                deletePropertyButton.setEnabled(true);
            } else {
                descriptionGroup.setText(Messages.getString("PropertySetsTab.DescriptionGroup",""));
                descriptionText.setText("");
                descriptionText.setEditable(false);
                descriptionText.setEnabled(false);
                deletePropertyButton.setEnabled(false);
            }
            // A property click does not change the set, so the set buttons follow the selected set
            // here as well.
            PropertySet currentSet = model.getPropertySetModel().getSelectedPropertySet();
            if (currentSet != null) {
                createPropertyButton.setEnabled(true);
                deleteSetButton.setEnabled(true);
            } else {
                createPropertyButton.setEnabled(false);
                deleteSetButton.setEnabled(false);
            }

        }
    }

    /**
     * The properties group and the description group share a vertical sash with equal weights, as
     * set at the end. Both groups use FormLayout with 5-pixel margins, and the KTable is attached
     * 5 pixels below its toolbar.
     */
    private void createPropertiesTable(SashForm sashForm) {
        SashForm sashComposite = new SashForm(sashForm, SWT.VERTICAL);

        propertyGroup = new Group(sashComposite, SWT.SHADOW_ETCHED_IN);
        propertyGroup.setText(Messages.getString("PropertySetsTab.PropertyGroup","")); //$NON-NLS-1$ //$NON-NLS-2$
        propertyGroup.setLayout(new FormLayout());

        descriptionGroup = new Group(sashComposite, SWT.SHADOW_ETCHED_IN);
        descriptionGroup.setText(Messages.getString("PropertySetsTab.DescriptionGroup", "")); //$NON-NLS-1$ //$NON-NLS-2$
        descriptionGroup.setLayout(new FormLayout());

        ToolBar toolbar = new ToolBar(propertyGroup, SWT.NONE);
        FormData toolbarData = new FormData();
        toolbarData.top = new FormAttachment(0, 5);
        toolbarData.right = new FormAttachment(100, -5);
        toolbarData.left = new FormAttachment(0, 5);
        toolbar.setLayoutData(toolbarData);

        createPropertyButton = new ToolItem(toolbar, SWT.NONE);
        createPropertyButton.setImage(ImageManager.getInstance().getIcon("createProperty")); //$NON-NLS-1$
        createPropertyButton.setToolTipText(Messages.getString("PropertySetsTab.createProperty")); //$NON-NLS-1$

        deletePropertyButton = new ToolItem(toolbar, SWT.NONE);
        deletePropertyButton.setImage(ImageManager.getInstance().getIcon("delete")); //$NON-NLS-1$
        deletePropertyButton.setToolTipText(Messages.getString("PropertySetsTab.deleteProperty")); //$NON-NLS-1$

        int tableStyle = SWTX.FILL_WITH_LASTCOL | SWTX.AUTO_SCROLL | SWT.BORDER;
        propertiesTable = new KTable(propertyGroup, tableStyle);

        FormData tableData = new FormData();
        tableData.top = new FormAttachment(toolbar, 5, SWT.DEFAULT);
        tableData.right = new FormAttachment(100, -5);
        tableData.bottom = new FormAttachment(100, -5);
        tableData.left = new FormAttachment(0, 5);
        propertiesTable.setLayoutData(tableData);
        propertiesTable.addCellSelectionListener(new PropertiesTableSelectionListener(this));

        // The text sits in a vertically scrolling composite; expanding both ways makes it fill the
        // viewport, and the minimum size comes once from the text as first created.
        scrolledComposite = new ScrolledComposite(descriptionGroup, SWT.V_SCROLL);
        GridLayout gl_scrolledComposite = new GridLayout(1, false);
        scrolledComposite.setLayout(gl_scrolledComposite);

        descriptionText = new Text(scrolledComposite, SWT.BORDER | SWT.WRAP);
        descriptionText.setEditable(true);
        descriptionText.setBackground(UIColor.TEXT_WRITABLE_BG);
        GridData gd_descriptionText = new GridData(SWT.FILL, SWT.FILL, true, true);
        descriptionText.setLayoutData(gd_descriptionText);
        descriptionText.addModifyListener(new DescriptionTextFieldModifyListener(this));

        scrolledComposite.setContent(descriptionText);

        Point point = descriptionText.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        scrolledComposite.setMinSize(point);
        scrolledComposite.setExpandVertical(true);
        scrolledComposite.setExpandHorizontal(true);

        FormData gd_scrolledComposite = new FormData();
        gd_scrolledComposite.top = new FormAttachment(0, 5);
        gd_scrolledComposite.right = new FormAttachment(100, -5);
        gd_scrolledComposite.bottom = new FormAttachment(100, -5);
        gd_scrolledComposite.left = new FormAttachment(0, 5);
        scrolledComposite.setLayoutData(gd_scrolledComposite);

        // The create and delete property handlers get the shared model and this tab, so they can
        // change the model and then refresh the view.
        createPropertyButton.addSelectionListener(new PropertyCreator(model, this));
        deletePropertyButton.addSelectionListener(new SelectedPropertyDeleter(model, this));

        sashComposite.setWeights(new int[] { 1, 1 });
    }

    /**
     * Gives the viewer the model's list of sets, which the content provider turns into an array,
     * then refreshes. With the zone still 0, this blanks the right side and disables the buttons
     * that depend on a selection.
     */
    public void init() {
        propertySetsTableViewer.setInput(model.getPropertySetModel().getPropertySets());
        updatePropertySetTabFromModel();
    }

    protected Text getDescriptionText() {
        return descriptionText;
    }

    /**
     * Builds the left group: a toolbar with the create and delete set buttons, a single-column
     * TableViewer filling the rest, a resize handler sizing that column, and in-place name editing
     * through a text cell editor, an activation strategy and F2.
     */
    private void createPropertySetsTable(SashForm sashForm) {
        final Group holder = new Group(sashForm, SWT.SHADOW_ETCHED_IN);
        holder.setText(Messages.getString("PropertySetsTab.PropertySetGroup")); //$NON-NLS-1$
        holder.setLayout(new FormLayout());

        ToolBar toolbar = new ToolBar(holder, SWT.NONE);
        FormData toolbarData = new FormData();
        toolbarData.top = new FormAttachment(0, 5);
        toolbarData.right = new FormAttachment(100, -5);
        toolbarData.left = new FormAttachment(0, 5);
        toolbar.setLayoutData(toolbarData);

        createPropertySetButton = new ToolItem(toolbar, SWT.NONE);
        createPropertySetButton.setImage(ImageManager.getInstance().getIcon("createPropertySet")); //$NON-NLS-1$
        createPropertySetButton.setToolTipText(Messages.getString("PropertySetsTab.createPropertySet")); //$NON-NLS-1$

        deleteSetButton = new ToolItem(toolbar, SWT.NONE);
        deleteSetButton.setImage(ImageManager.getInstance().getIcon("delete")); //$NON-NLS-1$
        deleteSetButton.setToolTipText(Messages.getString("PropertySetsTab.deleteSet")); //$NON-NLS-1$

        int tableStyle = SWT.BORDER | SWT.FULL_SELECTION;
        propertySetsTableViewer = new TableViewer(holder, tableStyle);

        FormData tableData = new FormData();
        tableData.top = new FormAttachment(toolbar, 5, SWT.DEFAULT);
        tableData.right = new FormAttachment(100, -5);
        tableData.bottom = new FormAttachment(100, -5);
        tableData.left = new FormAttachment(0, 5);
        propertySetsTableViewer.getTable().setLayoutData(tableData);

        // This one column holds both icon and name; its width is set only by the resize handler
        // below.
        final TableColumn tc = new TableColumn(propertySetsTableViewer.getTable(), SWT.SINGLE | SWT.LEFT);

        holder.addControlListener(new ControlAdapter() {
            @Override
            public void controlResized(ControlEvent e) {
                Rectangle area = holder.getClientArea();
                Point size = propertySetsTableViewer.getTable().computeSize(SWT.DEFAULT, SWT.DEFAULT);
                ScrollBar vBar = propertySetsTableViewer.getTable().getVerticalBar();
                // Example: client width 300, trim 4 and a 17-pixel bar give 279, and 262 when the
                // preferred table height exceeds the client height plus the header, since the bar
                // width is then subtracted a second time.
                int width = area.width - propertySetsTableViewer.getTable().computeTrim(0, 0, 0, 0).width - vBar.getSize().x;
                if (size.y > area.height + propertySetsTableViewer.getTable().getHeaderHeight()) {
                    Point vBarSize = vBar.getSize();
                    width -= vBarSize.x;
                }
                Point oldSize = propertySetsTableViewer.getTable().getSize();
                // When shrinking, the column is narrowed before the table and when growing the
                // table widens first, so the column never outgrows the table in between.
                if (oldSize.x > area.width) {
                    tc.setWidth(width);
                    propertySetsTableViewer.getTable().setSize(area.width, area.height);
                } else {
                    propertySetsTableViewer.getTable().setSize(area.width, area.height);
                    tc.setWidth(width);
                }
            }
        });

        // Takes a List input and hands its elements over as an array; dispose and inputChanged
        // have nothing to do.
        propertySetsTableViewer.setContentProvider(new IStructuredContentProvider() {
            @Override
            public void dispose() {
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }

            @Override
            public Object[] getElements(Object input) {
                if (input instanceof List) {
                    List l = (List) input;
                    return l.toArray();
                }
                return null;
            }
        });

        // Column 0 shows the property-set metaclass icon and the set's name, and other elements
        // fall back to toString. isLabelProperty returning true makes the viewer relabel on any
        // property update.
        propertySetsTableViewer.setLabelProvider(new ITableLabelProvider() {
            @Override
            public Image getColumnImage(Object element, int columnIndex) {
                if (columnIndex == 0 && element instanceof PropertySet) {
                    return Modelio.getInstance().getImageService().getMetaclassImage(IPropertySet.class);
                }
                return null;
            }

            @Override
            public String getColumnText(Object element, int columnIndex) {
                if (columnIndex == 0) {
                    if (element instanceof PropertySet) {
                        return ((PropertySet) element).getName();
                    }
                    return element.toString();
                }
                return ""; //$NON-NLS-1$
            }

            @Override
            public void addListener(ILabelProviderListener listener) {
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean isLabelProperty(Object element, String property) {
                return true;
            }

            @Override
            public void removeListener(ILabelProviderListener listener) {
            }
        });

        // One text editor for the one column; its column property "name" is what the cell modifier
        // receives when an edit is applied.
        CellEditor[] cellEditors = new CellEditor[1];
        final TextCellEditor editor = new TextCellEditor(propertySetsTableViewer.getTable(), SWT.NONE);
        editor.getControl().addKeyListener(new KeyListener() {
            @Override
            public void keyPressed(KeyEvent event) {
            }

            @Override
            public void keyReleased(KeyEvent event) {
                // The compound assignment writes back into event.stateMask while it is being
                // tested.
                if ((event.stateMask &= SWT.MOD1) != 0) { // MOD1 + 'a' selects the whole text
                    if (event.keyCode == 'a') {
                        Object source = event.getSource();
                        if (source instanceof Text) {
                            Text text = (Text) source;
                            text.selectAll();
                        }
                    }
                }
            }
        });
        cellEditors[0] = editor;
        propertySetsTableViewer.setCellEditors(cellEditors);

        String[] properties = new String[1];
        properties[0] = "name"; //$NON-NLS-1$
        propertySetsTableViewer.setColumnProperties(properties);

        PropertySetNameModifier nameModifier = new PropertySetNameModifier(propertySetsTableViewer);
        propertySetsTableViewer.setCellModifier(nameModifier);

        PropertySetNameEditorActivationStrategy actSupport = new PropertySetNameEditorActivationStrategy(propertySetsTableViewer);
        // The activation strategy decides which events open the editor; the tabbing flags move
        // editing between cells and rows, and KEYBOARD_ACTIVATION lets key events start an edit.
        TableViewerEditor.create(propertySetsTableViewer, null, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL | ColumnViewerEditor.TABBING_CYCLE_IN_ROW
                | ColumnViewerEditor.TABBING_VERTICAL | ColumnViewerEditor.KEYBOARD_ACTIVATION);

        propertySetsTableViewer.getTable().addKeyListener(new KeyListener() {
            @Override
            public void keyPressed(KeyEvent event) {
            }

            @Override
            public void keyReleased(KeyEvent event) {
                // F2 calls editElement directly on the first selected element in column 0.
                if (event.keyCode == SWT.F2) {
                    ISelection selection = propertySetsTableViewer.getSelection();
                    if (selection instanceof IStructuredSelection) {
                        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                        // The cast assumes the first selected element is a PropertySet. With an
                        // empty selection it is null and nothing is edited.
                        PropertySet propertySet = (PropertySet) structuredSelection.getFirstElement();
                        if (propertySet != null) {
                            propertySetsTableViewer.editElement(propertySet, 0);
                        }
                    }
                }
            }
        });

        createPropertySetButton.addSelectionListener(new PropertySetCreator(model, this));
        deleteSetButton.addSelectionListener(new SelectedPropertySetDeleter(model, this));
    }

    public TableViewer getPropertySetsTableViewer() {
        return propertySetsTableViewer;
    }

    public KTable getPropertiesTable() {
        return propertiesTable;
    }

    /**
     * Lets the handlers choose the refresh branch before calling updatePropertySetTabFromModel;
     * SelectedPropertyDeleter sets 2.
     */
    public void setCurrentSelectedZone(int zone) {
        currentSelectedZone = zone;
    }
}
