// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/** The host's dialog: a title area, the subclass's content and button bar; init() runs once all is built. */
public abstract class ModelioDialog extends TitleAreaDialog {

    public ModelioDialog(Shell parentShell) {
        super(parentShell);
    }

    public abstract void addButtonsInButtonBar(Composite parent);

    public abstract Control createContentArea(Composite parent);

    public abstract void init();

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        init();
        return contents;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        createContentArea(area);
        return area;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        addButtonsInButtonBar(parent);
    }

    /** OK and Cancel. */
    protected void addDefaultButtons(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    public void setLogoImage(Image image) {
        setTitleImage(image);
    }
}
