/*
 * Shows a dialog where the user edits a list of template parameters in a table. A vertical toolbar
 * adds or removes rows, and columns 1 to 3 edit name, description and default value in place. The
 * table reads the list through TemplateParameterContentProvider and
 * TemplateParameterLabelProvider, and writes cell edits through TemplateParameterEditingSupport.
 * Every change goes straight into the list passed to the constructor, and into its elements, as it
 * happens. After each add or delete the table is refreshed so it re-reads that list.
 */
package com.garvato.templateeditor.newNodes.gui.parameter;

import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.utils.TableColumnSizeControl;
import com.garvato.modelio.api.ui.ModelioDialog;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Edit the template parameters
 */
public class TemplateParameterEditor extends ModelioDialog implements Listener {
    private TableViewer viewer;
    private ToolItem addToolItem;
    private ToolItem deleteToolItem;

    /**
     * This is the caller's list, shared by reference: it is the viewer's input and the target of
     * every add and remove.
     */
    private List<TemplateParameter> parameters;

    /**
     * @see ModelioDialog
     */
    public TemplateParameterEditor(Shell parentShell, List<TemplateParameter> parameters) {
        super(parentShell);
        this.parameters = parameters;
    }

    /**
     * @see ModelioDialog
     */
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
    }

    /** @see ModelioDialog */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // OK is made the default button, so pressing Enter in the dialog selects it.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    /**
     * @see ModelioDialog
     */
    @Override
    public Control createContentArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        composite.setLayout(new FormLayout());

        // The toolbar is pinned to the left, top and bottom of the form. The table below is
        // attached to the toolbar's right edge and stretched to the other three sides.
        ToolBar toolBar = new ToolBar(composite, SWT.VERTICAL);
        FormData fd_toolBar = new FormData();
        fd_toolBar.bottom = new FormAttachment(100, 0);
        fd_toolBar.left = new FormAttachment(0, 0);
        fd_toolBar.top = new FormAttachment(0, 0);
        toolBar.setLayoutData(fd_toolBar);

        // Add a toolItem
        addToolItem = new ToolItem(toolBar, SWT.PUSH);
        addToolItem.setImage(NewEditorImageManager.getInstance_2().getIcon("add"));
        // Both tool items share this dialog as their listener; handleEvent tells them apart by the
        // event's widget.
        addToolItem.addListener(SWT.Selection, this);

        // Delete a template parameter
        deleteToolItem = new ToolItem(toolBar, SWT.PUSH);
        deleteToolItem.setImage(NewEditorImageManager.getInstance_2().getIcon("delete"));
        deleteToolItem.addListener(SWT.Selection, this);

        viewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION);
        FormData fd_table = new FormData();
        fd_table.left = new FormAttachment(toolBar, 0, SWT.DEFAULT);
        fd_table.bottom = new FormAttachment(100, 0);
        fd_table.right = new FormAttachment(100, 0);
        fd_table.top = new FormAttachment(0, 0);
        viewer.getTable().setLayoutData(fd_table);

        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLinesVisible(true);
        // Column 0 is a narrow marker column with no editing support; the label provider shows "-"
        // in it.
        TableViewerColumn col0 = new TableViewerColumn(viewer, SWT.NONE);
        col0.getColumn().setText("");
        col0.getColumn().setWidth(20);

        // Column "name"
        TableViewerColumn col1 = new TableViewerColumn(viewer, SWT.NONE);
        col1.getColumn().setText(Messages.getString("Ui.ParameterEdition.name"));
        col1.getColumn().setWidth(100);
        // The index given to each editing support must equal the column's position. Both the
        // editing support and the label provider switch on that index to pick the field.
        col1.setEditingSupport(new TemplateParameterEditingSupport(viewer, 1));

        // Column "Description"
        TableViewerColumn col2 = new TableViewerColumn(viewer, SWT.NONE);
        col2.getColumn().setText(Messages.getString("Ui.ParameterEdition.description"));
        col2.getColumn().setWidth(200);
        col2.setEditingSupport(new TemplateParameterEditingSupport(viewer, 2));

        // Column "defaultValue"
        TableViewerColumn col3 = new TableViewerColumn(viewer, SWT.NONE);
        col3.getColumn().setText(Messages.getString("Ui.ParameterEdition.defaultvalue"));
        col3.getColumn().setWidth(100);
        col3.setEditingSupport(new TemplateParameterEditingSupport(viewer, 3));

        viewer.setContentProvider(new TemplateParameterContentProvider());
        viewer.setLabelProvider(new TemplateParameterLabelProvider());
        // The content provider must be set before setInput, which JFace checks; the rows are then
        // built from the list.
        viewer.setInput(this.parameters);

        viewer.getTable().addControlListener(TableColumnSizeControl.getInstance());
        return parent;
    }

    @Override
    protected Point getInitialSize() {
        // Initial dialog size in pixels, 500 wide by 375 high.
        return new Point(500, 375);
    }

    /**
     * for test
     * 
     * @param args
     */
    public static void main(String[] args) {
        // Sample parameters for opening the dialog outside the editor.
        ArrayList<TemplateParameter> parameters = new ArrayList<TemplateParameter>();
        parameters.add(new TemplateParameter("Title", "Document title", "Document"));
        parameters.add(new TemplateParameter("Subject", "Document subject", "Subject"));
        parameters.add(new TemplateParameter("Category", "Document category", "Category"));
        parameters.add(new TemplateParameter("Status", "Document status", "Draft"));
        parameters.add(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        parameters.add(new TemplateParameter("Version", "Document version", "1.0"));
        parameters.add(new TemplateParameter("Company", "Document company", "ExampleCorp"));
        parameters.add(new TemplateParameter("Address", "Document address", ""));
        parameters.add(new TemplateParameter("Copyright", "Document copyright", ""));
        parameters.add(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));

        TemplateParameterEditor diag = new TemplateParameterEditor(new Shell(), parameters);
        diag.open();
    }

    /** tool item clicks */
    @Override
    public void handleEvent(Event evt) {
        if (evt.widget == addToolItem) {
            // add parameter
            TemplateParameter newElt = new TemplateParameter(Messages.getString("Ui.ParameterEdition.newparam"), "", ""); //$NON-NLS-1$
            parameters.add(newElt);

        } else if (evt.widget == deleteToolItem) {
            // delete parameter
            IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
            if (!selection.isEmpty()) {
                Object selectedNode = selection.getFirstElement();
                parameters.remove(selectedNode);
            }
        }
        // Runs for every event from either tool item so the table re-reads the list; a delete with
        // an empty selection only refreshes.
        viewer.refresh();
    }

    @Override
    public void addButtonsInButtonBar(Composite parent) {
        super.addDefaultButtons(parent);
    }

    @Override
    public void init() {
        getShell().setImage(NewEditorImageManager.getInstance_2().getIcon("garvato"));
        setTitle(Messages.getString("Ui.ParameterEdition.title"));
        setMessage(Messages.getString("Ui.ParameterEdition.subtitle"));
    }
}
