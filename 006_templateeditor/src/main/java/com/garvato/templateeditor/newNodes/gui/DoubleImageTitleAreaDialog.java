package com.garvato.templateeditor.newNodes.gui;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * Title area dialog whose title area also shows an image on its right side, next to the title
 * and message.
 */
public class DoubleImageTitleAreaDialog extends TitleAreaDialog {

    public DoubleImageTitleAreaDialog(Shell parentShell) {
        super(parentShell);
    }

    /**
     * Sets the image shown on the right of the title area; it may be set before the dialog opens.
     */
    public void setTitleRightImage(Image image) {
        // TitleAreaDialog shows its title image on the right of the title area, so this sets that
        // slot.
        setTitleImage(image);
    }
}
