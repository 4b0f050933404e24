package com.garvato.analystadministrator.impl.commands;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.utils.ResourcesManager;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.IWorkbenchAction;

/**
 * Workbench entry for the module; it does nothing when run and is always active.
 */
public class MainCommand implements IWorkbenchAction {

    @Override
    public void actionPerformed(IMdac mdac) {
        // Nothing to do.
    }

    @Override
    public String getBitmap() {
        String path = ResourcesManager.getInstance().getMdacPath();
        // The icon path is built from the module's install path, so the file must exist under
        // res/bmp there.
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
        // The canonical class name serves as the command's name, so renaming or moving the class
        // changes it.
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
