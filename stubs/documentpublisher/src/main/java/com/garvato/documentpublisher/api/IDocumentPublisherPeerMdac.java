// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.api;

import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.module.IPeerMdac;

/** What the document engine module offers other modules. */
public interface IDocumentPublisherPeerMdac extends IPeerMdac {

    /**
     * Runs the template of a document artifact on its root elements. In SLAVE mode the template
     * writes into the document being generated; in MASTER mode it writes targetFile.
     */
    boolean generateTemplate(IArtifact document, String baseFile, String targetFile, ITemplate.GenerationMode mode,
            ITemplate.Target target, int titleLevel) throws Exception;
}
