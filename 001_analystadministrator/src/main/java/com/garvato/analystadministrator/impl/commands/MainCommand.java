/*
 * Opens a dialog over a model built from the session's requirement model. The dialog's edits are
 * written back to the project only when the user confirms. The dialog and the controller share one
 * model instance: the dialog edits it, and the controller reads it when applying changes. The
 * remaining methods supply the workbench with this command's icon, group, label, name and tooltip.
 */
package com.garvato.analystadministrator.impl.commands;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Controller;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.DialogBox;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.utils.ResourcesManager;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.IWorkbenchAction;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.modelio.Modelio;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

/**
 * Workbench entry for the module: opens the property sets and types dialog and, on OK, applies the
 * edits to the project. Always active.
 */
public class MainCommand implements IWorkbenchAction {

    @Override
    public void actionPerformed(IMdac mdac) {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        // A fresh model is built on each run, so edits from a dialog that is not confirmed are
        // dropped with it.
        Model model = new Model(session.getRequirementModel());
        DialogBox dialog = new DialogBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), model);
        // Any result other than Window.OK, such as cancel, leaves the project untouched.
        if (dialog.open() == Window.OK) {
            Controller.applyModelToProject(session, model);
        }
    }

    @Override
    public String getBitmap() {
        // The icon location is the module's install path followed by a fixed relative path under
        // res/bmp.
        String path = ResourcesManager.getInstance().getMdacPath();
        return path + "/res/bmp/createEnumeratedPropertyType.png";
    }

    @Override
    public String getGroupName() {
        return "AnalystAdministrator";
    }

    @Override
    public String getLabel() {
        return Messages.getString("MainCommand.CommandLabel");
    }

    @Override
    public String getName() {
        // The fully qualified class name serves as the command's identifying name.
        return MainCommand.class.getCanonicalName();
    }

    @Override
    public String getTooltip() {
        return Messages.getString("MainCommand.CommandTooltip");
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
