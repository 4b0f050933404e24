/*
 * Shows the administration dialog: two tabs over one shared Model, one for property sets and one
 * for property types, plus OK, Cancel, export and import buttons. The export and import listeners
 * get the same Model, and the importer also gets this dialog. init must run after
 * createContentArea, because it calls init on the tabs created there. It then sets the title, the
 * message and the shell size.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.XML.XmlExporter;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.XML.XmlImporter;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets.PropertySetsTab;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes.PropertyTypesTab;
import com.garvato.modelio.api.ui.ModelioDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class DialogBox extends ModelioDialog {

    /**
     * The same instance is passed to both tabs and both XML listeners, so they all read and edit
     * one copy.
     */
    Model model;
    private PropertySetsTab setsTab;
    private PropertyTypesTab typesTab;
    private Button exportButton;
    private Button importButton;

    public DialogBox(Shell parentshell, Model model) {
        super(parentshell);

        this.model = model;
    }

    @Override
    public void addButtonsInButtonBar(Composite parent) {
        createButton(parent, OK, IDialogConstants.OK_LABEL, true);
        createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);

        exportButton = createButton(parent, 2, Messages.getString("DialogBox.exportButton"), false);
        importButton = createButton(parent, 2, Messages.getString("DialogBox.importButton"), false);

        exportButton.addSelectionListener(new XmlExporter(model));
        importButton.addSelectionListener(new XmlImporter(model, this));
    }

    @Override
    public Control createContentArea(Composite parent) {
        TabFolder tabFolder = new TabFolder(parent, SWT.TOP);
        tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        setsTab = new PropertySetsTab(tabFolder, model);
        typesTab = new PropertyTypesTab(tabFolder, model);

        // Keep Enter from closing the dialog while editing inside the tabs
        tabFolder.addTraverseListener(new TraverseListener() {
            @Override
            public void keyTraversed(TraverseEvent event) {
                // Both the main Enter key and keypad Enter are caught; setting doit to false
                // cancels the traversal that would otherwise press the default OK button.
                if (event.character == '\r' || event.character == SWT.KEYPAD_CR) {
                    event.doit = false;
                }
            }
        });

        return tabFolder;

    }

    public void init() {
        this.setsTab.init();
        this.typesTab.init();

        setTitle(Messages.getString("DialogBox.title"));
        getShell().setText(Messages.getString("DialogBox.title"));
        setMessage(Messages.getString("DialogBox.message"));

        // The same values serve as minimum and initial size, so the dialog opens at its smallest
        // allowed size of 800 by 600.
        int width = 800;
        int height = 600;

        getShell().setMinimumSize(width, height);
        getShell().setSize(width, height);
    }

}
