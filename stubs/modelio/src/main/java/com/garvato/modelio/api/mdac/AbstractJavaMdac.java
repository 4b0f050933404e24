// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac;

import com.garvato.modelio.api.mdac.commands.ActionLocation;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.mdac.commands.IWorkbenchAction;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.api.module.IPeerMdac;
import com.garvato.modelio.host.Host;

/** Base class of a module: the host builds it with (session, module element, configuration). */
public abstract class AbstractJavaMdac implements IMdac {

    protected IParameterEditionModel parameterEditionModel;

    private final IModelingSession modelingSession;

    private final IModule module;

    private final IMdacConfiguration configuration;

    public AbstractJavaMdac(IModelingSession modelingSession, IModule module, IMdacConfiguration configuration) {
        this.modelingSession = modelingSession;
        this.module = module;
        this.configuration = configuration;
    }

    public abstract IPeerMdac getPeerMdac();

    public abstract IMdacSession getSession();

    public abstract IParameterEditionModel getParametersEditionModel();

    public abstract String getMdacImage();

    /** Offers the action at that location of the host's menus. */
    public void registerAction(ActionLocation location, IMdacAction action) {
        Host.registerAction(this, location, action);
    }

    /** Offers the action in the host's workbench (main menu and tool bar). */
    public void registerWorkbenchAction(IWorkbenchAction action) {
        Host.registerWorkbenchAction(this, action);
    }

    /** Offers the diagram tool (a box or link command) in the host's diagram palettes under that name. */
    public void registerCustomizedTool(String toolName, com.garvato.modelio.api.diagram.tools.IDiagramCommand command) {
        com.garvato.modelio.host.Diagrams.registerTool(this, toolName, command);
    }

    public IModelingSession getModelingSession() {
        return modelingSession;
    }

    public IModule getModel() {
        return module;
    }

    @Override
    public IMdacConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public String getName() {
        return module.getName();
    }

    @Override
    public Version getVersion() {
        return Version.parse(Host.moduleVersion(module));
    }

    @Override
    public String getDescription() {
        return Host.moduleDescription(module);
    }
}
