/*
 * Builds a property-types tab with a type list on the left and, on the right, the selected type's
 * enumerated values above its description. Selecting a single row in the list stores that type as
 * the model's selected type, then updatePropertyTypeTabFromModel rebuilds the right-hand pane from
 * the model. Each edit of the description text is written straight back into the selected type.
 * The constructor only builds widgets, so init must be called afterwards to supply the type list.
 * Toolbar actions live in listener classes that receive the shared model and this tab, and they
 * call back through the getters and updatePropertyTypeTabFromModel.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;
import com.garvato.analystadministrator.impl.utils.ImageManager;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.ui.UIColor;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.SWTX;

import java.util.List;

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

public class PropertyTypesTab {
    /**
     * Shared with the toolbar listener classes, which receive the same instance, so the selection
     * state seen here and there is the same.
     */
    Model model;
    TableViewer propertyTypeTableViewer;
    private ScrolledComposite scrolledComposite2;
    private Text typeDescriptionText;
    private ToolItem deleteButton;
    private ToolItem createPropertyTypeButton;
    private ToolItem createEnumeratedPropertyTypeButton;
    Group typeTableGroup;
    private Group enumValuesGroup;
    private Group descriptionGroup;
    private ToolItem createEnumValueButton;
    private ToolItem deleteValueButton;
    /**
     * Despite its name, this KTable shows the enumerated values of the selected type;
     * getEnumValuesTable exposes it to SelectedEnumValueDeleter.
     */
    private KTable propertyTypeTable;
    /**
     * Copies the text into the selected type on every change, including changes made by setText in
     * updatePropertyTypeTabFromModel, not only user typing.
     */
    private class TypeDescriptionTextFieldModifyListener implements ModifyListener {
        private PropertyTypesTab tab;
        public TypeDescriptionTextFieldModifyListener(PropertyTypesTab tab){
            this.tab = tab;
        }
        @Override
        public void modifyText(ModifyEvent event) {
            // Null when nothing is selected, which is the case when the pane is cleared to an
            // empty string, so that modification is dropped.
            PropertyType selectedType = tab.model.getPropertyTypeModel().getSelectedPropertyType();
            if (selectedType!=null)
                selectedType.setDescription(tab.getTypeDescriptionText().getText());
        }
    }

    /**
     * The viewer has no input after construction; rows appear only once init runs.
     */
    public PropertyTypesTab(TabFolder tabFolder, Model model) {
        this.model = model;
        createPropertyTypeTab(tabFolder);
    }

    /**
     * The tab's control is a horizontal sash holding the type table on the left and the details on
     * the right.
     */
    private void createPropertyTypeTab(TabFolder tabFolder) {
        TabItem tabItem_1 = new TabItem(tabFolder, SWT.NONE);
        tabItem_1.setImage(Modelio.getInstance().getImageService().getMetaclassImage(IPropertyType.class));
        tabItem_1.setText(Messages.getString("PropertyTypesTab.Title"));

        // The sash's parent must be the tab folder, because SWT rejects a tab control whose parent
        // is another composite.
        SashForm sashForm = new SashForm(tabFolder, SWT.HORIZONTAL);
        
        tabItem_1.setControl(sashForm);

        // This must run before the listener below is added, since it is what assigns
        // propertyTypeTableViewer.
        createPropertyTypeTable(sashForm);

        propertyTypeTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                final ISelection selection=event.getSelection();
                if (selection!=null && selection instanceof IStructuredSelection){
                    final IStructuredSelection tableSelection=(IStructuredSelection)selection;
                    // An empty or multiple selection leaves both the model's selected type and the
                    // right pane unchanged.
                    if (tableSelection.size()==1){
                        final Object obj=tableSelection.getFirstElement();
                        if (obj!=null && obj instanceof PropertyType){
                            // The selected type is stored before the refresh because
                            // updatePropertyTypeTabFromModel reads it back from the model.
                            model.getPropertyTypeModel().setSelectedType((PropertyType)obj);
                            updatePropertyTypeTabFromModel();
                        }
                    }
                }
            }
        });

        createPropertyTypeDetails(sashForm);
        // Two weights match the sash's two children (the type group and the details sash), which
        // gives the details two thirds of the width.
        sashForm.setWeights(new int[] { 1, 2 });

    }

	/**
	 * setInput makes the content provider turn the type list into rows, and the refresh then
	 * disables or fills the right pane to match the current selection.
	 */
	public void init() {
		propertyTypeTableViewer.setInput(model.getPropertyTypeModel().getTypes());
		updatePropertyTypeTabFromModel();
	}


    /**
     * Creates a vertical sash with the enumerated-values group (toolbar plus KTable) on top and
     * the description group below. The value buttons start enabled until the first refresh sets
     * them.
     */
    private void createPropertyTypeDetails(SashForm sashForm) {
        SashForm sashComposite = new SashForm(sashForm, SWT.VERTICAL);
        
        enumValuesGroup = new Group(sashComposite, SWT.SHADOW_ETCHED_IN);
        enumValuesGroup.setText(Messages.getString("PropertyTypesTab.EnumValuesGroup"));
        enumValuesGroup.setLayout(new FormLayout());
        
        descriptionGroup = new Group(sashComposite, SWT.SHADOW_ETCHED_IN);
        descriptionGroup.setText(Messages.getString("PropertyTypesTab.DescriptionGroup",""));
        descriptionGroup.setLayout(new FormLayout());

        
        // The toolbar is inset 5 pixels from the group's top, left and right edges.
        ToolBar toolbar = new ToolBar(enumValuesGroup, SWT.NONE);
        FormData fd_toolbar = new FormData();
        fd_toolbar.top = new FormAttachment(0, 5);
        fd_toolbar.right =  new FormAttachment(100, -5);
        fd_toolbar.left = new FormAttachment(0, 5);
        toolbar.setLayoutData(fd_toolbar);
        createEnumValueButton = new ToolItem(toolbar, SWT.NONE);
        createEnumValueButton.setImage(ImageManager.getInstance().getIcon("createPropertyEnumerationLitteral"));
        createEnumValueButton.setToolTipText(Messages.getString("PropertyTypesTab.createPropertyEnumerationLitteral"));

        deleteValueButton = new ToolItem(toolbar, SWT.NONE);
        deleteValueButton.setImage(ImageManager.getInstance().getIcon("delete"));
        deleteValueButton.setToolTipText(Messages.getString("PropertyTypesTab.deletePropertyEnumerationLitteral"));


        final int propertyTypeTableStyle = SWTX.FILL_WITH_LASTCOL | SWTX.AUTO_SCROLL | SWT.BORDER;
        propertyTypeTable = new KTable(enumValuesGroup, propertyTypeTableStyle);

        FormData fd_propertyTypeTable = new FormData();
        // The table's top is attached 5 pixels below the toolbar so the two never overlap.
        fd_propertyTypeTable.top = new FormAttachment(toolbar, 5, SWT.DEFAULT);
        fd_propertyTypeTable.right = new FormAttachment(100, -5);
        fd_propertyTypeTable.bottom = new FormAttachment(100, -5);
        fd_propertyTypeTable.left = new FormAttachment(0, 5);
        propertyTypeTable.setLayoutData(fd_propertyTypeTable);

        //
        // Details panel
        //

        scrolledComposite2 = new ScrolledComposite(descriptionGroup, SWT.V_SCROLL);
        GridLayout gl_scrolledComposite = new GridLayout(1, false);
        scrolledComposite2.setLayout(gl_scrolledComposite);


        typeDescriptionText = new Text(scrolledComposite2, SWT.BORDER | SWT.WRAP); 
        typeDescriptionText.setEditable(true);
        typeDescriptionText.setBackground(UIColor.TEXT_WRITABLE_BG );
        GridData gd_descriptionText = new GridData(SWT.FILL, SWT.FILL, true, true);
        typeDescriptionText.setLayoutData(gd_descriptionText);
        typeDescriptionText.addModifyListener(new TypeDescriptionTextFieldModifyListener(this));
        scrolledComposite2.setContent(typeDescriptionText);
        // The minimum size is the text's preferred size at creation time, while it is still empty;
        // with both expand flags set, the text fills the viewport and scrolls only when the
        // viewport is smaller than that size.
        Point point2 = typeDescriptionText.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        scrolledComposite2.setMinSize(point2);
        scrolledComposite2.setExpandVertical(true);
        scrolledComposite2.setExpandHorizontal(true);

        FormData fd_scrolledComposite = new FormData();
        fd_scrolledComposite.top = new FormAttachment(0, 5);
        fd_scrolledComposite.right = new FormAttachment(100, -5);
        fd_scrolledComposite.bottom = new FormAttachment(100, -5);
        fd_scrolledComposite.left = new FormAttachment(0, 5);
        scrolledComposite2.setLayoutData(fd_scrolledComposite);
        
        // Both value listeners get the model and this tab, so they can read the KTable selection
        // and ask for a refresh.
        createEnumValueButton.addSelectionListener(new EnumValueCreator(this.model,this));

        deleteValueButton.addSelectionListener(new SelectedEnumValueDeleter(this.model,this));
        
        // The values group and the description group split the height equally.
        sashComposite.setWeights(new int[] { 1, 1});
    }

    /**
     * Rebuilds the right pane from the model's selected type. For an enumerated type the value
     * buttons are enabled and the group title carries the type's name; for a plain type they are
     * disabled and the title is the generic one. In both cases the KTable gets the model returned
     * by getKTableModelFor for that type. With no selection the buttons are disabled,
     * getKTableModelFor receives null and the description is emptied and locked.
     */
    protected void updatePropertyTypeTabFromModel() {
        final PropertyType type = model.getPropertyTypeModel().getSelectedPropertyType();
        if (type!=null){
        	if (type.isEnumerated()){
        		createEnumValueButton.setEnabled(true);
        		deleteValueButton.setEnabled(true);
        		enumValuesGroup.setText(Messages.getString("PropertyTypesTab.EnumValuesGroup2",type.getName()));
        	} else {
        		createEnumValueButton.setEnabled(false);
        		deleteValueButton.setEnabled(false);
        		enumValuesGroup.setText(Messages.getString("PropertyTypesTab.EnumValuesGroup"));

        	}
            PropertyTypeKTableModel propertyTypeKtableModel = model.getPropertyTypeModel().getKTableModelFor(type);
        	propertyTypeTable.setModel(propertyTypeKtableModel);
            descriptionGroup.setText(Messages.getString("PropertyTypesTab.DescriptionGroup",type.getName()));
            // This setText triggers TypeDescriptionTextFieldModifyListener, which writes the same
            // description back into the type that was just selected.
            typeDescriptionText.setText(type.getDescription());
            typeDescriptionText.setEditable(true);
            typeDescriptionText.setEnabled(true);
        } else {
    		createEnumValueButton.setEnabled(false);
    		deleteValueButton.setEnabled(false);
            PropertyTypeKTableModel propertyTypeKtableModel = model.getPropertyTypeModel().getKTableModelFor(null);
        	propertyTypeTable.setModel(propertyTypeKtableModel);

            // The modify listener fires here too, but with no selected type it writes nothing.
            typeDescriptionText.setText("");
            typeDescriptionText.setEditable(false);
            typeDescriptionText.setEnabled(false);
        }
    }

    
    /**
     * Builds the left group: a toolbar with create, create-enumerated and delete buttons, plus a
     * one-column viewer whose cells can be edited to rename a type.
     */
    private void createPropertyTypeTable(SashForm sashForm) {
        typeTableGroup = new Group(sashForm, SWT.SHADOW_ETCHED_IN);
        typeTableGroup.setText(Messages.getString("PropertyTypesTab.typeTableGroup"));
        typeTableGroup.setLayout(new FormLayout());

        ToolBar toolbar = new ToolBar(typeTableGroup, SWT.NONE);
        FormData fd_toolbar = new FormData();
        fd_toolbar.top = new FormAttachment(0, 5);
        fd_toolbar.right =  new FormAttachment(100, -5);
        fd_toolbar.left = new FormAttachment(0, 5);
        toolbar.setLayoutData(fd_toolbar);
        createPropertyTypeButton = new ToolItem(toolbar, SWT.NONE);
        createPropertyTypeButton.setImage(ImageManager.getInstance().getIcon("createPropertyType"));
        createPropertyTypeButton.setToolTipText(Messages.getString("PropertyTypesTab.createPropertyType"));

        createEnumeratedPropertyTypeButton = new ToolItem(toolbar, SWT.NONE);
        createEnumeratedPropertyTypeButton.setImage(ImageManager.getInstance().getIcon("createEnumeratedPropertyType"));
        createEnumeratedPropertyTypeButton.setToolTipText(Messages.getString("PropertyTypesTab.createEnumeratedPropertyType"));

        deleteButton = new ToolItem(toolbar, SWT.NONE);
        deleteButton.setImage(ImageManager.getInstance().getIcon("delete"));
        deleteButton.setToolTipText(Messages.getString("PropertyTypesTab.delete"));


        final int propertyTypeTableStyle = SWT.FULL_SELECTION
                | SWT.BORDER;
        propertyTypeTableViewer = new TableViewer(typeTableGroup,
                propertyTypeTableStyle);

        FormData fd_propertyTypeTableViewer = new FormData();
        fd_propertyTypeTableViewer.top = new FormAttachment(toolbar, 5, SWT.DEFAULT);
        fd_propertyTypeTableViewer.right = new FormAttachment(100, -5);
        fd_propertyTypeTableViewer.bottom = new FormAttachment(100, -5);
        fd_propertyTypeTableViewer.left = new FormAttachment(0, 5);
        propertyTypeTableViewer.getTable().setLayoutData(fd_propertyTypeTableViewer);

        // This is the only column; its width is set solely by the resize listener below.
        TableColumn tc = new TableColumn(propertyTypeTableViewer.getTable(),
                SWT.LEFT);

        // Keeps the single column as wide as the group's client area each time the group is
        // resized.
        typeTableGroup.addControlListener(new ControlAdapter() {
            /*
             * (non-Javadoc)
             *
             * @see
             * org.eclipse.swt.events.ControlAdapter#controlResized(org.eclipse
             * .swt.events.ControlEvent)
             */
            @Override
            public void controlResized(final ControlEvent e) {
                final Rectangle area = typeTableGroup
                        .getClientArea();
                final Point size = propertyTypeTableViewer
                        .getTable().computeSize(
                                SWT.DEFAULT, SWT.DEFAULT);
                final ScrollBar vBar = propertyTypeTableViewer
                        .getTable().getVerticalBar();
                // Example: an area 300 wide, a table trim of 4 and a scroll bar 15 wide give a
                // width of 281.
                int width = area.width
                        - propertyTypeTableViewer.getTable()
                                .computeTrim(0, 0, 0, 0).width - vBar.getSize().x;
                // When the rows are taller than the area plus the header, the bar width is
                // subtracted again; in the example above 281 becomes 266.
                if (size.y > area.height
                        + propertyTypeTableViewer
                                .getTable().getHeaderHeight()) {
                    final Point vBarSize = vBar.getSize();
                    width -= vBarSize.x;
                }
                final Point oldSize = propertyTypeTableViewer
                        .getTable().getSize();
                // When shrinking, the column narrows before the table does; when growing, the
                // table widens before the column does. Either way the column is never wider than
                // the table at any step.
                if (oldSize.x > area.width) {
                    tc.setWidth(width);
                    propertyTypeTableViewer.getTable().setSize(area.width,
                            area.height);
                } else {
                    propertyTypeTableViewer.getTable().setSize(area.width,
                            area.height);
                    tc.setWidth(width);
                }
            }
        });

        // Turns a List input into its array of elements; any other input yields null.
        propertyTypeTableViewer
                .setContentProvider(new IStructuredContentProvider() {

                    @Override
                    public Object[] getElements(Object inputElement) {
                        if (inputElement instanceof List<?>) {
                            List<?> list = (List<?>) inputElement;
                            return list.toArray();
                        }
                        return null;
                    }

                    @Override
                    public void dispose() {
                    }

                    @Override
                    public void inputChanged(Viewer viewer, Object oldInput,
                            Object newInput) {
                    }

                });

        propertyTypeTableViewer.setLabelProvider(new ITableLabelProvider() {

            @Override
            public void addListener(ILabelProviderListener listener) {
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean isLabelProperty(Object element, String property) {
                // Returning true means any property update on an element causes its label to be
                // refreshed.
                return true;
            }

            @Override
            public void removeListener(ILabelProviderListener listener) {
            }

            @Override
            public Image getColumnImage(Object element, int columnIndex) {
                // Only column 0 has an icon: the metaclass image of an enumerated type or of a
                // plain property type.
                if (columnIndex == 0) {
                    if (element instanceof PropertyType){
                        PropertyType type=(PropertyType)element;
                        if (type.isEnumerated())
                            return Modelio.getInstance().getImageService().getMetaclassImage(IEnumeratedPropertyType.class);
                        else
                            return Modelio.getInstance().getImageService().getMetaclassImage(IPropertyType.class);
                    }
                }
                return null;
            }

            @Override
            public String getColumnText(Object element, int columnIndex) {
                // Column 0 shows the type's name, or toString for anything that is not a
                // PropertyType; other columns are empty.
                if (columnIndex == 0) {
                    if (element instanceof PropertyType)
                        return ((PropertyType)element).getName();
                    else
                        return element.toString();
                }
                return "";
            }
        });
        // One editor, matching the single column.
        TextCellEditor[] cellEditors = new TextCellEditor[1];
        TextCellEditor textedit = new TextCellEditor(
                propertyTypeTableViewer.getTable(), SWT.NONE);
        textedit.getControl().addKeyListener(new KeyListener() {

            @Override
            public void keyReleased(final KeyEvent event) {

                // Selects all of the editor's text when 'a' is released while the platform's
                // primary modifier is held.
                if ((event.stateMask &= SWT.MOD1)!=0 && event.keyCode == 'a' ) {
                    final Object source = event.getSource();
                    if (source instanceof Text) {
                        final Text text = (Text) source;
                        text.selectAll();
                    }

                }
            }

            @Override
            public void keyPressed(KeyEvent arg0) {
            }
        });

        cellEditors[0] = textedit;
        propertyTypeTableViewer.setCellEditors(cellEditors);
        // The "name" property is the key the cell modifier receives for column 0.
        propertyTypeTableViewer.setColumnProperties(new String[] { "name" });

        PropertyTypeNameModifier propertyTypeNameModifier=new PropertyTypeNameModifier(propertyTypeTableViewer);
        propertyTypeTableViewer.setCellModifier(propertyTypeNameModifier);
        PropertyTypeNameEditorActivationStrategy actSupport=new PropertyTypeNameEditorActivationStrategy(propertyTypeTableViewer);
        // There is no focus cell manager. Tab moves to the neighbouring row and cycles within the
        // row, keyboard activation is allowed, and a double click keeps an open editor. The
        // activation strategy decides which events open the editor.
        TableViewerEditor.create(propertyTypeTableViewer, null, actSupport, ColumnViewerEditor.TABBING_MOVE_TO_ROW_NEIGHBOR | ColumnViewerEditor.TABBING_CYCLE_IN_ROW | ColumnViewerEditor.KEYBOARD_ACTIVATION | ColumnViewerEditor.KEEP_EDITOR_ON_DOUBLE_CLICK);
        propertyTypeTableViewer.getTable().addKeyListener(new KeyListener(){
        	@Override
        	public void keyPressed(KeyEvent arg0) {
        	}
        	@Override
        	public void keyReleased(KeyEvent event) {
        		// F2 starts name editing on the first selected row. With an empty selection, nothing
        		// is edited.
        		if (event.keyCode==SWT.F2){
    	  	        ISelection selection = propertyTypeTableViewer.getSelection();
    	  	        if(selection instanceof IStructuredSelection){
    	  	        	IStructuredSelection is = (IStructuredSelection)selection;
    	  	        	// The cast relies on every element being a PropertyType, which holds for
    	  	        	// the list supplied by init.
    	  	        	PropertyType selectedType = (PropertyType)is.getFirstElement();
    	  	        	if (selectedType!=null)
    	  	        		propertyTypeTableViewer.editElement(selectedType, 0);
    	  	        }
        		}
        	}
        });
        // Each type listener receives the model and this tab, and uses getTypeTableViewer and
        // updatePropertyTypeTabFromModel after changing the list.
        createPropertyTypeButton.addSelectionListener(new PropertyTypeCreator(this.model, this));

        createEnumeratedPropertyTypeButton.addSelectionListener(new EnumeratedPropertyTypeCreator(this.model,this));

        deleteButton.addSelectionListener(new SelectedPropertyTypeDeleter(this.model,this));

    }

    /**
     * Read by TypeDescriptionTextFieldModifyListener to get the text being written into the
     * selected type.
     */
    protected Text getTypeDescriptionText() {
        return typeDescriptionText;
    }

    /**
     * Used by SelectedPropertyTypeDeleter to read the selection and to reset the viewer's input
     * after a removal.
     */
    public TableViewer getTypeTableViewer() {
        return propertyTypeTableViewer;
    }

    public KTable getEnumValuesTable() {
        return propertyTypeTable;
    }

}
