/*
 * Answers the peer's configuration, description, name and version by asking the module given to
 * the constructor on each call; nothing is copied or cached here.
 */
package com.garvato.modelio.sysml.impl;

import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.api.module.IPeerMdac;

/**
 * Peer facade that forwards identity queries to the owning module.
 */
public class SysMLPeerMdac implements IPeerMdac {
    /**
     * Must be non-null: every getter dereferences it, and a null module makes each of them throw
     * NullPointerException.
     */
    private SysMLMdac module = null;

    public SysMLPeerMdac(SysMLMdac module) {
        this.module = module;
    }

    @Override
    public IMdacConfiguration getConfiguration() {
        return this.module.getConfiguration();
    }

    @Override
    public String getDescription() {
        return this.module.getDescription();
    }

    @Override
    public String getName() {
        return this.module.getName();
    }

    @Override
    public Version getVersion() {
        return this.module.getVersion();
    }
}
