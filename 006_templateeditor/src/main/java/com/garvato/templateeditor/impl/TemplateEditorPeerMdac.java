/*
 * Gives other modules template operations that need no open editor. It packages an artifact into a
 * jar, exports it to XML, and imports an XML file as a new template artifact. Packaging and export
 * load the artifact into a new TemplateEditor and delegate to it. Import decodes and migrates the
 * file itself and creates the artifact inside its own transaction. The remaining methods forward
 * to the owning module.
 */
package com.garvato.templateeditor.impl;

import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.templateeditor.api.ITemplateEditorPeerMdac;
import com.garvato.templateeditor.api.TemplateEditorNoteTypes;
import com.garvato.templateeditor.api.TemplateEditorStereotypes;
import com.garvato.templateeditor.api.TemplateEditorTagTypes;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.TemplateEditor;
import com.garvato.templateeditor.newNodes.TemplateMigrator;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.utils.TemplateNodeLoader;
import com.garvato.templateeditor.newNodes.utils.XMLTools;

import java.io.File;

/**
 * Peer of the template editor module: packages a template artifact and moves it to and from an XML
 * file with the editor's own code, without opening the editor.
 */
public class TemplateEditorPeerMdac implements ITemplateEditorPeerMdac {
    private TemplateEditorMdac module = null;

    public TemplateEditorPeerMdac(TemplateEditorMdac module) {
        this.module = module;
    }

    @Override
    public boolean packageTemplate(IArtifact artifact, File file) {
        // Each call builds its own editor, so the calls share no editor state.
        TemplateEditor editor = new TemplateEditor(null);
        editor.loadDataFromArtifact(artifact);
        // Returns the editor's result; the artifact itself is only read, not changed.
        return editor.generateAndMakeJar(file.getPath());
    }

    @Override
    public boolean exportTemplateToXml(IArtifact artifact, File exportFile) {
        TemplateEditor editor = new TemplateEditor(null);
        editor.loadDataFromArtifact(artifact);
        return editor.saveXmlFile(exportFile.getPath());
    }

    /**
     * Creates a template artifact, named after the template's root, in the parent package, with the
     * template of the file (migrated when it is an old one).
     */
    @Override
    public IArtifact importTemplateFromXml(INameSpace parent, File importFile) {
        // Node types are loaded before decoding; the loop below recognises the root child by its
        // RootType node type.
        NodeManager.getInstance().loadAllNodes(new TemplateNodeLoader());
        // The file goes through the migrator first, so the decoder receives text in the current
        // template format.
        Object decoded = XMLTools.decodeFromString(TemplateMigrator.migrateToModelio2(importFile));
        // Returns null, before any transaction is opened, when the file does not decode to a node
        // tree or the parent is not a package.
        if (!(decoded instanceof NodeInstance) || !(parent instanceof IPackage)) {
            return null;
        }
        NodeInstance data = (NodeInstance) decoded;
        // The default name is the file name without a trailing ".xml", e.g. "report.xml" gives
        // "report". The match is case-sensitive, so "report.XML" keeps its suffix.
        String name = importFile.getName().replaceFirst("\\.xml$", "");
        // If several children have the root type, the last one's name wins.
        for (NodeInstance ni : data.getNewChildren()) {
            if (ni.getNodeType() instanceof RootType) {
                name = ni.getName();
            }
        }
        IModelingSession session = Modelio.getInstance().getModelingSession();
        ITransaction transaction = session.createTransaction(Messages.getString("transaction.setFirstValueOfNote"));
        try {
            IArtifact artifact = session.getModel().createArtifact(name, (IPackage) parent,
                    TemplateEditorStereotypes.DOCUMENTPUBLISHER_TEMPLATE);
            // The new artifact is marked as a version "2.0" template, and its note holds the
            // decoded tree encoded again.
            artifact.putTagValue(TemplateEditorTagTypes.DOCUMENTPUBLISHER_TEMPLATE_TEMPLATEVERSION, "2.0");
            artifact.putNoteContent(TemplateEditorNoteTypes.DOCUMENTPUBLISHER_TEMPLATE_TEMPLATECONTENT,
                    XMLTools.encodeToString(data));
            session.commit(transaction);
            // Clearing the reference marks the commit as done, so the finally block rolls back
            // only when something before it failed.
            transaction = null;
            return artifact;
        } catch (Exception e) {
            // Any failure is logged at debug level and gives null; the finally block then rolls
            // back the transaction.
            DocumentPublisherLogger.getInstance().debug(e);
            return null;
        } finally {
            if (transaction != null) {
                session.rollback(transaction);
            }
        }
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
