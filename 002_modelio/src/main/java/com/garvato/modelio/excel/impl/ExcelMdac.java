/*
 * Module entry point that wires the Excel features into the host modeling tool. Construction
 * builds the session, then creates and initialises the peer. It then registers two
 * contextual-popup actions, Export and Import, each bound to its command and accepted only on
 * requirement containers, dictionaries and packages. Each registration sits in its own try block,
 * so an exception while building one action prints its stack trace and leaves only that action
 * unregistered. The parameter edition model is built on first request and cached in the inherited
 * field.
 */
package com.garvato.modelio.excel.impl;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.IMdacSession;
import com.garvato.modelio.api.mdac.IParameterEditionModel;
import com.garvato.modelio.api.mdac.commands.ActionLocation;
import com.garvato.modelio.api.mdac.commands.DefaultMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.mdac.paramEdition.ParametersEditionModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.excel.impl.commands.Export;
import com.garvato.modelio.excel.impl.commands.Import;

public class ExcelMdac extends AbstractJavaMdac {
    private ExcelSession session = null;
    private ExcelPeerMdac peerMdac = null;

    public ExcelMdac(IModelingSession modelingSession,
            IModule model, IMdacConfiguration configuration) {
        super(modelingSession, model, configuration);
        // The session is given this module and is the object getSession hands back to the
        // platform.
        this.session = new ExcelSession(this);
        // creates the java peer mdac
        this.peerMdac = new ExcelPeerMdac(this);
        // The peer is created after the session and initialised before any action is registered.
        peerMdac.init();
        
        IMdacAction action = null;
        IMdacContextualCommand command = null;
        try {
            command = new Export();
            action = new DefaultMdacAction(this, "Export",
                    Messages.getString("Ui.Command.Export.Label"),
                    Messages.getString("Ui.Command.Export.Tooltip"),
                    "res/bmp/export.png",
                    Messages.getString("Ui.Command.Export.Slot"), "", false,
                    false, command);
            // accepted elements
            action.addAllowedMetaclass(IRequirementContainer.class);
            action.addAllowedMetaclass(IDictionary.class);
            action.addAllowedMetaclass(IPackage.class);
            // Registration places the configured action in the contextual popup; without this call
            // the action is never offered.
            registerAction(ActionLocation.contextualpopup, action);
        } catch (Exception e) {
            // The failure is only printed, and construction continues so the Import action can
            // still be registered.
            e.printStackTrace();
        }
        try {
            command = new Import();
            action = new DefaultMdacAction(this, "Import",
                    Messages.getString("Ui.Command.Import.Label"),
                    Messages.getString("Ui.Command.Import.Tooltip"),
                    "res/bmp/import.png",
                    Messages.getString("Ui.Command.Import.Slot"), "", false,
                    false, command);
            // accepted elements
            action.addAllowedMetaclass(IRequirementContainer.class);
            action.addAllowedMetaclass(IDictionary.class);
            action.addAllowedMetaclass(IPackage.class);
            registerAction(ActionLocation.contextualpopup, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ExcelPeerMdac getPeerMdac() {
        return this.peerMdac;
    }

    public IMdacSession getSession() {
        return this.session;
    }

    public void init() {
    }

    public String getMdacImage() {
        return "/res/bmp/excel.png";
    }
    
    public IParameterEditionModel getParametersEditionModel() {
        // Lazy creation: the first call builds a ParametersEditionModel for this module, and later
        // calls return the same instance.
        if (this.parameterEditionModel == null){
            ParametersEditionModel parameters = new ParametersEditionModel(this);
            this.parameterEditionModel = parameters;
        }
        return this.parameterEditionModel;
    }
}
