// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.impl;

import com.garvato.documentpublisher.api.IDocumentPublisherPeerMdac;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.ITemplate.DocumentContent;
import com.garvato.documentpublisher.api.template.ITemplate.GenerationMode;
import com.garvato.documentpublisher.api.template.ITemplate.Target;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.host.Host;

import java.util.ArrayList;
import java.util.List;

/** The engine's peer: runs templates, for other modules and for the example host (runTemplate). */
public class DocumentPublisherPeerMdac implements IDocumentPublisherPeerMdac {

    private final IMdac mdac;

    DocumentPublisherPeerMdac(IMdac mdac) {
        this.mdac = mdac;
    }

    /**
     * Runs a template class (a simple name is looked up in com.garvato.templates) in MASTER mode on
     * the root elements, with a table of contents before the content, into an HTML file. Called by the
     * example host by reflection; loads the engine module first if the host has not.
     */
    public static void runTemplate(String templateClass, List<? extends IElement> roots, String htmlFile)
            throws Exception {
        if (Modelio.getInstance().getModuleService().getPeerMdac(IDocumentPublisherPeerMdac.class) == null
                && Host.loadModule(DocumentPublisherMdac.class.getName(), null) == null) {
            throw new IllegalStateException("the document engine module did not start");
        }
        ArrayList<DocumentContent> content = new ArrayList<DocumentContent>(List.of(DocumentContent.TOC,
                DocumentContent.CONTENT));
        activate(templateClass, "", htmlFile, roots, GenerationMode.MASTER, Target.HTML, 1, content);
    }

    /** The template and roots come from the artifact's tags DocumentPublisher.template and DocumentPublisher.roots. */
    @Override
    public boolean generateTemplate(IArtifact document, String baseFile, String targetFile, GenerationMode mode,
            Target target, int titleLevel) throws Exception {
        String template = document.getTagValue("DocumentPublisher.template");
        String ids = document.getTagValue("DocumentPublisher.roots");
        if (template == null || ids == null) {
            throw new IllegalArgumentException(document + " names no template or no root elements");
        }
        List<IElement> roots = new ArrayList<IElement>();
        for (String id : ids.split(",")) {
            IElement root = Modelio.getInstance().getModelingSession().findElementById("Element", id.trim());
            if (root == null) {
                throw new IllegalArgumentException(document + ": no element " + id);
            }
            roots.add(root);
        }
        return activate(template, baseFile, targetFile, roots, mode, target, titleLevel,
                new ArrayList<DocumentContent>(List.of(DocumentContent.CONTENT)));
    }

    private static String masterTarget = "";

    private static boolean activate(String templateClass, String baseFile, String targetFile,
            List<? extends IElement> roots, GenerationMode mode, Target target, int titleLevel,
            ArrayList<DocumentContent> content) throws Exception {
        // An embedded (SLAVE) document writes into the master's file, so its files go beside that one.
        if (mode == GenerationMode.MASTER) {
            masterTarget = targetFile;
        } else if (targetFile.isEmpty()) {
            targetFile = masterTarget;
        }
        String name = templateClass.contains(".") ? templateClass : "com.garvato.templates." + templateClass;
        ITemplate template = (ITemplate) Class.forName(name, true, templateLoader()).getConstructor().newInstance();
        ArrayList<IModelElement> elements = new ArrayList<IModelElement>();
        for (IElement root : roots) {
            elements.add((IModelElement) root);
        }
        return template.activate(baseFile, targetFile, elements, mode, target, titleLevel, content,
                new ArrayList<Revision>());
    }

    /**
     * The engine's class path, then the template jars installed in the folder of its module parameter
     * TemplatePath ("$(GenRoot)" and a relative path stand for the project space).
     */
    private static ClassLoader templateLoader() throws java.net.MalformedURLException {
        IDocumentPublisherPeerMdac engine = Modelio.getInstance().getModuleService()
                .getPeerMdac(IDocumentPublisherPeerMdac.class);
        String path = engine == null ? null : engine.getConfiguration().getParameterValue("TemplatePath");
        List<java.net.URL> jars = new ArrayList<java.net.URL>();
        if (path != null) {
            java.io.File space = Modelio.getInstance().getContext().getProjectSpacePath();
            java.io.File folder = new java.io.File(path.replace("$(GenRoot)", space.getPath()));
            java.io.File[] files = (folder.isAbsolute() ? folder : new java.io.File(space, path))
                    .listFiles((dir, file) -> file.endsWith(".jar"));
            for (java.io.File jar : files == null ? new java.io.File[0] : files) {
                jars.add(jar.toURI().toURL());
            }
        }
        return new java.net.URLClassLoader(jars.toArray(new java.net.URL[0]),
                DocumentPublisherPeerMdac.class.getClassLoader());
    }

    @Override
    public IMdacConfiguration getConfiguration() {
        return mdac.getConfiguration();
    }

    @Override
    public String getDescription() {
        return mdac.getDescription();
    }

    @Override
    public String getName() {
        return mdac.getName();
    }

    @Override
    public Version getVersion() {
        return mdac.getVersion();
    }
}
