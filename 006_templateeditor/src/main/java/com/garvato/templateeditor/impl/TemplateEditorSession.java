package com.garvato.templateeditor.impl;

import com.garvato.documentpublisher.api.IDocumentPublisherPeerMdac;
import com.garvato.modelio.api.mdac.DefaultMdacSession;
import com.garvato.modelio.api.mdac.MdacException;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.templateeditor.api.TemplateEditorParameters;
import com.garvato.templateeditor.newNodes.TemplateEditorManager;
import com.garvato.templateeditor.utils.EditorResourcesManager;

/**
 * Session that gives the editor its resources while the module runs, and closes the open editors
 * when it stops.
 */
public class TemplateEditorSession extends DefaultMdacSession {

    public TemplateEditorSession(TemplateEditorMdac mdac) {
        super(mdac);
    }

    /**
     * The editor's folder (res/ images, relations, templates) is the module's resources folder; the
     * node type jars folder and the JDK are module parameters (the JDK defaults to the running one);
     * the document engine's folder and the project space come from the host.
     */
    @Override
    public boolean start() throws MdacException {
        EditorResourcesManager resources = EditorResourcesManager.getInstance();
        IMdacConfiguration configuration = mdac.getConfiguration();
        // The constructor only accepts a TemplateEditorMdac, so this cast always holds.
        resources.setMdac(((TemplateEditorMdac) mdac).getPeerMdac());
        // The editor's own files (images, relations, templates under res/) are found from this
        // path.
        resources.setRessource("editorPath", configuration.getModuleResourcesPath().getAbsolutePath());
        resources.setRessource("TemplateNodesPath", configuration.getParameterValue("TemplateNodesPath"));
        String jdk = configuration.getParameterValue(TemplateEditorParameters.JDK);
        // If the JDK parameter is not set, the editor uses the JRE running the host, from
        // java.home.
        resources.setRessource("JDK", jdk != null ? jdk : System.getProperty("java.home"));
        IDocumentPublisherPeerMdac publisher = Modelio.getInstance().getModuleService()
                .getPeerMdac(IDocumentPublisherPeerMdac.class);
        // The document publisher module may be absent or may have no resources folder. In either
        // case documentPublisherPath is not set here.
        if (publisher != null && publisher.getConfiguration().getModuleResourcesPath() != null) {
            resources.setRessource("documentPublisherPath",
                    publisher.getConfiguration().getModuleResourcesPath().getAbsolutePath());
        }
        resources.setRessource("projectSpace",
                Modelio.getInstance().getContext().getProjectSpacePath().getAbsolutePath());
        // Every resource is set before the base start runs.
        return super.start();
    }

    @Override
    public void stop() throws MdacException {
        // The open editors are closed before the base session stops.
        TemplateEditorManager.getInstance().closeAllEditors();
        super.stop();
    }
}
