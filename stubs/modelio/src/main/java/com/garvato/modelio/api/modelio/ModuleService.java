// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.module.IPeerMdac;
import com.garvato.modelio.host.Host;

import java.util.Collection;

/** The modules of the project: the loaded ones and those only declared in the project file. */
public class ModuleService {

    public Collection<IPeerMdac> getAllPeerMdacs() {
        return Host.peers();
    }

    /** The peer of a loaded module that implements the given peer interface, or null. */
    public <T> T getPeerMdac(Class<T> peerInterface) {
        for (IPeerMdac peer : Host.peers()) {
            if (peerInterface.isInstance(peer)) {
                return peerInterface.cast(peer);
            }
        }
        return null;
    }
}
