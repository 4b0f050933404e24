package com.garvato.analystadministrator.impl;

import com.garvato.analystadministrator.api.IAnalystAdministratorPeerMdac;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;

/**
 * Peer MDAC implementation for the AnalystAdministrator module.
 */
public class AnalystAdministratorPeerMdac 
implements IAnalystAdministratorPeerMdac {

    /** reference object on its mdac. */
    private AnalystAdministratorMdac mdac = null;

    /**
     * Instantiates a new peer mdac.
     *
     * @param module the owning module
     */
    public AnalystAdministratorPeerMdac(AnalystAdministratorMdac module) {
        // The peer holds no state of its own; every getter below forwards to this module.
        mdac = module;
    }


    /**
     * initialisation method.
     */
    void init() {

    }

    /**
     * gets the configuration object containing all configuration info (working properties, metadata).
     * 
     * @return the configuration
     */
    @Override
    public IMdacConfiguration getConfiguration() {
        // Delegates, so the peer always reports the module's current configuration.
        return mdac.getConfiguration();
    }

    /**
     * gets the description.
     * 
     * @return the description
     */
    @Override
    public String getDescription() {
        return mdac.getDescription();
    }

    /**
     * gets the name.
     * 
     * @return the name
     */
    @Override
    public String getName() {
        return mdac.getName();
    }

    /**
     * gets the version.
     * 
     * @return the version
     */
    @Override
    public Version getVersion() {
        return mdac.getVersion();
    }

}
