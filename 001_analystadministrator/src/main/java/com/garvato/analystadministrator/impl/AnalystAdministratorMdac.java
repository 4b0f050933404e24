/*
 * Registers the module's commands with the host modeling tool and exposes its session, peer and
 * parameter model. The constructor builds the session and the peer, then creates seven actions.
 * Each action pairs a command object with a label, tooltip, icon and slot taken from the message
 * bundle, is limited to certain element types, and is registered either among the explorer's
 * element-creation entries or in the contextual menu. The constructor then registers the main
 * workbench command. The getters return objects built in the constructor, except the parameter
 * model, which is built on first request.
 */
package com.garvato.analystadministrator.impl;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.CreateEnumeratedPropertyType;
import com.garvato.analystadministrator.impl.commands.CreateProperty;
import com.garvato.analystadministrator.impl.commands.CreatePropertyEnumerationLitteral;
import com.garvato.analystadministrator.impl.commands.CreatePropertySet;
import com.garvato.analystadministrator.impl.commands.CreatePropertyType;
import com.garvato.analystadministrator.impl.commands.MainCommand;
import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.IMdacSession;
import com.garvato.modelio.api.mdac.IParameterEditionModel;
import com.garvato.modelio.api.mdac.commands.ActionLocation;
import com.garvato.modelio.api.mdac.commands.DefaultMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.mdac.paramEdition.ParametersEditionModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyContainer;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.module.IMdacConfiguration;

/**
 * Default implementation for a MDAC module descriptor.
 */
public class AnalystAdministratorMdac extends AbstractJavaMdac {

    /** The peer mdac implementation. */
    private AnalystAdministratorPeerMdac peerMdac = null;

    /** The session implementation. */
    private AnalystAdministratorSession session = null;

    /**
     * Instantiates the AnalystAdministrator mdac.
     *
     * @param modelingSession the modeling session
     * @param descriptor the module model element
     * @param configuration the configuration
     */
    public AnalystAdministratorMdac(IModelingSession modelingSession, IModule descriptor, IMdacConfiguration configuration) {
        // The base class is set up first because the session and peer created next both receive
        // this object, and the peer forwards its name, version, description and configuration
        // calls back to it.
        super(modelingSession, descriptor, configuration);

        // init a new session
        session = new AnalystAdministratorSession(this);

        // init a peerMdac implementation and a peerMdac
        peerMdac = new AnalystAdministratorPeerMdac(this);
        // The session and peer are each created once, here, and getSession and getPeerMdac return
        // them unchanged, so both exist before any action is registered.
        peerMdac.init();

        modelingSession.getMetamodelExtensions();

        /* Add a new action on an element */
        IMdacAction action = null;
        // Every block below reuses these two locals, and each block assigns both before
        // registering, so an action is never registered with a command from another block.
        IMdacContextualCommand contextualCommand = null;

        // Add a property set creation button available on property containers.
        try {
            // Each action is built in its own try block, so an exception from one command, message
            // lookup or registration is printed and skipped while the remaining actions still
            // register.
            contextualCommand = new CreatePropertySet();
            // The arguments are the owning module, an index (0 here, rising by one for each later
            // action up to 6), the command's simple class name as identifier, then the label,
            // tooltip, icon path and slot from the message bundle, an empty string, two flags and
            // the command to run.
            action = new DefaultMdacAction(
                    this,
                    0,
                    CreatePropertySet.class.getSimpleName(),
                    Messages.getString("Ui.Command.CreatePropertySet.Label"),
                    Messages.getString("Ui.Command.CreatePropertySet.Tooltip"),
                    "res/bmp/createPropertySet.png",
                    Messages.getString("Ui.Command.CreatePropertySet.Slot"),
                    "",
                    false,
                    false,
                    contextualCommand);

            // Limits this action to elements of the property container metaclass.
            action.addAllowedMetaclass(IPropertyContainer.class);
            // This location places the action among the element-creation entries of the explorer,
            // whereas the export and import actions further down use the contextual location.
            this.registerAction(ActionLocation.ExplorerMdacElementCreation, action);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Uses the same pattern with index 1 for plain property types, which are also allowed
            // on property containers.
            contextualCommand = new CreatePropertyType();
            action = new DefaultMdacAction(
                    this,
                    1,
                    CreatePropertyType.class.getSimpleName(),
                    Messages.getString("Ui.Command.CreatePropertyType.Label"),
                    Messages.getString("Ui.Command.CreatePropertyType.Tooltip"),
                    "res/bmp/createPropertyType.png",
                    Messages.getString("Ui.Command.CreatePropertyType.Slot"),
                    "",
                    false,
                    false,
                    contextualCommand);

            action.addAllowedMetaclass(IPropertyContainer.class);
            this.registerAction(ActionLocation.ExplorerMdacElementCreation, action);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Index 2 creates enumerated property types, the only metaclass on which the
            // literal-creation action below is allowed.
            contextualCommand = new CreateEnumeratedPropertyType();
            action = new DefaultMdacAction(
                    this,
                    2,
                    CreateEnumeratedPropertyType.class.getSimpleName(),
                    Messages.getString("Ui.Command.CreateEnumeratedPropertyType.Label"),
                    Messages.getString("Ui.Command.CreateEnumeratedPropertyType.Tooltip"),
                    "res/bmp/createEnumeratedPropertyType.png",
                    Messages.getString("Ui.Command.CreateEnumeratedPropertyType.Slot"),
                    "",
                    false,
                    false,
                    contextualCommand);

            action.addAllowedMetaclass(IPropertyContainer.class);
            this.registerAction(ActionLocation.ExplorerMdacElementCreation, action);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            contextualCommand = new CreatePropertyEnumerationLitteral();
            // From this action on, both flags are true, whereas the first three actions pass
            // false.
            action = new DefaultMdacAction(
                    this,
                    3,
                    CreatePropertyEnumerationLitteral.class.getSimpleName(),
                    Messages.getString("Ui.Command.CreatePropertyEnumerationLitteral.Label"),
                    Messages.getString("Ui.Command.CreatePropertyEnumerationLitteral.Tooltip"),
                    "res/bmp/createPropertyEnumerationLitteral.png",
                    Messages.getString("Ui.Command.CreatePropertyEnumerationLitteral.Slot"),
                    "",
                    true,
                    true,
                    contextualCommand);

            // Literals are offered on enumerated property types, not on containers.
            action.addAllowedMetaclass(IEnumeratedPropertyType.class);
            this.registerAction(ActionLocation.ExplorerMdacElementCreation, action);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            contextualCommand = new CreateProperty();
            action = new DefaultMdacAction(
                    this,
                    4,
                    CreateProperty.class.getSimpleName(),
                    Messages.getString("Ui.Command.CreateProperty.Label"),
                    Messages.getString("Ui.Command.CreateProperty.Tooltip"),
                    "res/bmp/createProperty.png",
                    Messages.getString("Ui.Command.CreateProperty.Slot"),
                    "",
                    true,
                    true,
                    contextualCommand);

            // Properties are created inside a property set, so this action is tied to IPropertySet
            // rather than to property containers.
            action.addAllowedMetaclass(IPropertySet.class);
            this.registerAction(ActionLocation.ExplorerMdacElementCreation, action);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            contextualCommand = new ExportProperty();
            action = new DefaultMdacAction(
                    this,
                    5,
                    ExportProperty.class.getSimpleName(),
                    Messages.getString("Ui.Command.ExportProperty.Label"),
                    Messages.getString("Ui.Command.ExportProperty.Tooltip"),
                    "res/bmp/propertyExport.png",
                    Messages.getString("Ui.Command.ExportProperty.Slot"),
                    "", 
                    true, 
                    true, 
                    contextualCommand);

            action.addAllowedMetaclass(IPropertyContainer.class);
            // Export and import go into the contextual menu of property containers rather than
            // among the creation entries.
            this.registerAction(ActionLocation.Contextual, action);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Index 6 is the last of the seven actions.
            contextualCommand = new ImportProperty();
            action = new DefaultMdacAction(
                    this,
                    6,
                    ImportProperty.class.getSimpleName(),
                    Messages.getString("Ui.Command.ImportProperty.Label"),
                    Messages.getString("Ui.Command.ImportProperty.Tooltip"),
                    "res/bmp/propertyImport.png",
                    Messages.getString("Ui.Command.ImportProperty.Slot"),
                    "", 
                    true, 
                    true, 
                    contextualCommand);

            action.addAllowedMetaclass(IPropertyContainer.class);
            this.registerAction(ActionLocation.Contextual, action);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The property sets and types dialog, in the workbench.
        this.registerWorkbenchAction(new MainCommand());
    }

    /**
     * Gets the peer MDAC.
     *
     * @return the peer MDAC
     */
    @Override
    public AnalystAdministratorPeerMdac getPeerMdac() {
        // Returns the peer built in the constructor; the covariant return type gives callers the
        // concrete class without a cast.
        return peerMdac;
    }

    /**
     * Gets the session.
     *
     * @return the session
     */
    @Override
    public IMdacSession getSession() {
        // Returns the session built in the constructor, typed as the platform interface.
        return session;
    }

    /**
     * Initialization method.
     */
    public void init() {

    }

    /**
     * Gets the parameters edition model.
     */
    @Override
    public IParameterEditionModel getParametersEditionModel() {
        // The model is built on the first call and cached in the inherited field, so every later
        // call returns the same instance.
        if (parameterEditionModel == null) {
            getConfiguration();
            // The model is constructed with this module as its owner, and no parameter entries are
            // added to it here.
            ParametersEditionModel parameters = new ParametersEditionModel(this);

            parameterEditionModel = parameters;
        }
        return parameterEditionModel;
    }

    @Override
    public String getMdacImage() {
        // This is the resource path of the module icon; unlike the action icon paths above, it
        // starts with a slash.
        return "/res/bmp/AnalystAdministrator.png";
    }

    static long stamp = -818109706L;
}
