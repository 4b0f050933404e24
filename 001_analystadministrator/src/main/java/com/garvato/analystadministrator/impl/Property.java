package com.garvato.analystadministrator.impl;

import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * A sample command that shows an information dialog.
 */
public class Property
extends DefaultMdacContextualCommand {

    /**
     * Constructor for Property.
     */
    public Property() {
        super();
    }

    /**
     * This method must redefine the action executed on element.
     *
     * @param elements the elements
     * @param module the module
     */
    @Override
    public void actionPerformed(ObList<IElement> elements, IMdac module) {
        // A null parent makes the dialog unparented; the selected elements are not used.
        MessageDialog.openInformation(null, "Information", "'Property' command launched.");
    }

    @Override
    public boolean accept(ObList<IElement> elements, IMdac module) {
        // Accepts any selection and is always active.
        return true;
    }

    @Override
    public boolean isActiveFor(ObList<IElement> elements, IMdac module) {
        return true;
    }

}
