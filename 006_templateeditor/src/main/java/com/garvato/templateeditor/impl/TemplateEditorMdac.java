/*
 * Builds the module's session and peer in the constructor and registers one contextual-popup
 * action, EditTemplate, allowed on artifacts and packages. The other methods hand out the session,
 * the peer, the icon path and a parameter edition model. That model is created on first request
 * and reused afterwards.
 */
package com.garvato.templateeditor.impl;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.IMdacSession;
import com.garvato.modelio.api.mdac.IParameterEditionModel;
import com.garvato.modelio.api.mdac.commands.ActionLocation;
import com.garvato.modelio.api.mdac.commands.DefaultMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.mdac.paramEdition.ParametersEditionModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.impl.commands.EditTemplate;

/**
 * Module entry point: creates the session and the peer, and offers the template editor on a
 * template artifact (edit) or on a package (new template).
 */
public class TemplateEditorMdac extends AbstractJavaMdac {
    private TemplateEditorSession session = null;
    private TemplateEditorPeerMdac peerMdac = null;

    public TemplateEditorMdac(IModelingSession modelingSession, IModule model, IMdacConfiguration configuration) {
        super(modelingSession, model, configuration);
        this.session = new TemplateEditorSession(this);
        this.peerMdac = new TemplateEditorPeerMdac(this);
        // An exception while building or registering the action is only printed, so the module is
        // still constructed, possibly without the action.
        try {
            // The action id is the command's simple class name, "EditTemplate". Label and tooltip
            // come from Messages, so a missing key shows as "!key!" instead of failing.
            IMdacAction action = new DefaultMdacAction(this, 0, EditTemplate.class.getSimpleName(),
                    Messages.getString("Ui.Command.EditTemplate.Label"),
                    Messages.getString("Ui.Command.EditTemplate.Tooltip"),
                    "res/bmp/docartifact_icon.png", "", "", false, false, new EditTemplate());
            action.addAllowedMetaclass(IArtifact.class);
            action.addAllowedMetaclass(IPackage.class);
            registerAction(ActionLocation.contextualpopup, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TemplateEditorPeerMdac getPeerMdac() {
        return this.peerMdac;
    }

    @Override
    public IMdacSession getSession() {
        return this.session;
    }

    @Override
    public String getMdacImage() {
        return "/res/bmp/docartifact_icon.png";
    }

    @Override
    public IParameterEditionModel getParametersEditionModel() {
        // Created lazily on the first call; later calls return the same instance.
        if (this.parameterEditionModel == null) {
            this.parameterEditionModel = new ParametersEditionModel(this);
        }
        return this.parameterEditionModel;
    }
}
