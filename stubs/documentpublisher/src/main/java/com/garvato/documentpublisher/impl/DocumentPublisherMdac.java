// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.impl;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.DefaultMdacSession;
import com.garvato.modelio.api.mdac.IMdacSession;
import com.garvato.modelio.api.mdac.IParameterEditionModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.api.module.IPeerMdac;
import com.garvato.modelio.host.Host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The document engine as a module of the host: it brings its profile and its peer. */
public class DocumentPublisherMdac extends AbstractJavaMdac {

    private final IPeerMdac peer = new DocumentPublisherPeerMdac(this);

    private final IMdacSession session = new DefaultMdacSession(this);

    public DocumentPublisherMdac(IModelingSession modelingSession, IModule module, IMdacConfiguration configuration)
            throws IOException {
        super(modelingSession, module, configuration);
        try (Reader profile = new InputStreamReader(DocumentPublisherMdac.class.getResourceAsStream("profile.txt"),
                StandardCharsets.UTF_8)) {
            Host.loadProfile(profile);
        }
    }

    @Override
    public IPeerMdac getPeerMdac() {
        return peer;
    }

    @Override
    public IMdacSession getSession() {
        return session;
    }

    @Override
    public IParameterEditionModel getParametersEditionModel() {
        return null;
    }

    @Override
    public String getMdacImage() {
        return null;
    }
}
