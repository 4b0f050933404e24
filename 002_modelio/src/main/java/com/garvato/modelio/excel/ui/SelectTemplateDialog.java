/*
 * Shows a modal, resizable dialog listing the table templates from a SelectTemplateModel and
 * writes the user's choice back into that model. createContentArea builds a ListViewer whose
 * content provider turns the model's template set into an array, and whose sorter and label
 * provider both use each template's simple class name, so entries appear in order of the text
 * shown. init sets title, message and size, disables OK, and registers the dialog itself as
 * selection listener; handleEvent then stores the first selected template and enables OK only
 * while something is selected.
 */
package com.garvato.modelio.excel.ui;

import com.garvato.modelio.api.ui.ModelioDialog;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.excel.tables.ITableTemplate;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class SelectTemplateDialog extends ModelioDialog implements Listener {

    /**
     * Orders templates by simple class name with String.compareTo, which is case-sensitive; two
     * templates of the same class compare equal.
     */
    private static class Sorter extends ViewerSorter {

        public Sorter() {
        }

        @Override
        public int compare(Viewer viewer, Object e1, Object e2) {

            ITableTemplate t1 = (ITableTemplate) e1;
            ITableTemplate t2 = (ITableTemplate) e2;
            return t1.getClass().getSimpleName().compareTo(t2.getClass().getSimpleName());
        }
    }

    private static class ViewerLabelProvider extends LabelProvider {

        public ViewerLabelProvider() {
        }

        @Override
        public Image getImage(Object element) {
            return super.getImage(element);
        }

        @Override
        public String getText(Object element) {
            // Uses the same key as the Sorter, so the list appears sorted by its visible labels.
            return ((ITableTemplate) element).getClass().getSimpleName();
        }
    }

    private static class ContentProvider implements IStructuredContentProvider {

        public ContentProvider() {
        }

        @Override
        public Object[] getElements(Object inputElement) {
            // The input must be a HashSet instance, since the cast throws ClassCastException for
            // any other Set implementation.
            Set<ITableTemplate> currentElement = (HashSet<ITableTemplate>) inputElement;
            return currentElement.toArray();
        }

        @Override
        public void dispose() {

        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

        }
    }

    protected Object result;
    protected Shell shell;
    private SelectTemplateModel model;

    private Button okButton;
    private Composite composite;
    private ListViewer listViewer;

    public SelectTemplateDialog(Shell parent, SelectTemplateModel model) {
        super(parent);
        setShellStyle(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
        this.model = model;
    }

    @Override
    public void addButtonsInButtonBar(Composite parent) {
        // The OK button is kept in a field so init and handleEvent can toggle it; it is the
        // default button.
        okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

    }

    @Override
    public Control createContentArea(Composite parent) {
        composite = new Composite(parent, SWT.NONE);
        // The grid has two columns, but only the list is added, so it fills the first.
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        listViewer = new ListViewer(composite, SWT.BORDER | SWT.V_SCROLL);
        listViewer.setSorter(new Sorter());
        List list = listViewer.getList();
        list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

        listViewer.setLabelProvider(new ViewerLabelProvider());
        listViewer.setContentProvider(new ContentProvider());
        // Providers and sorter are set before the input so the viewer can build sorted, labelled
        // entries from it.
        listViewer.setInput(model.getTemplates());

        return composite;
    }

    @Override
    public void init() {
        Shell shell = getShell();
        shell.setMinimumSize(450, 200);
        shell.setSize(450, 200);
        shell.setText(Messages.getString("Ui.SelectTemplateDialog.Title"));
        setTitle(Messages.getString("Ui.SelectTemplateDialog.Title"));
        setMessage(Messages.getString("Ui.SelectTemplateDialog.Message"));

        // disabled by default because nothing is selected yet
        okButton.setEnabled(false);

        // okButton is assigned in addButtonsInButtonBar, so that must run before init or the
        // disabling step above throws NullPointerException.
        addListeners();
    }

    private void addListeners() {
        listViewer.getList().addListener(SWT.Selection, this);

    }

    @Override
    public void handleEvent(Event event) {
        // Only selection events from the template list are handled.
        if (event.widget == listViewer.getList()) {
            // the selected template changed
            StructuredSelection selection = (StructuredSelection) listViewer.getSelection();

            Object data = selection.getFirstElement();

            // Clearing the selection leaves the previous template in the model, while the line
            // below disables OK.
            if (data instanceof ITableTemplate) {
                model.setTemplate((ITableTemplate) data);
            }
            okButton.setEnabled(!selection.isEmpty());
        }
    }
}
