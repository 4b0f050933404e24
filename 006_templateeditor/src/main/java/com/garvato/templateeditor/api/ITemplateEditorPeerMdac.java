package com.garvato.templateeditor.api;

import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.module.IPeerMdac;

import java.io.File;

/**
 * Module peer that packages a document template and moves it to and from XML.
 */
public interface ITemplateEditorPeerMdac extends IPeerMdac {

    /**
     * Package a document template
     * 
     * @param artifact
     *            an artifact
     * @param file
     *            file to package
     */
    public boolean packageTemplate(IArtifact artifact, File file);

    /**
     * Export a document template into XML
     * 
     * @param artifact
     *            The artifact containing the template to export
     * @param exportFile
     *            The destination XML file to create
     * @return True if export succeed
     */
    public boolean exportTemplateToXml(IArtifact artifact, File exportFile);

    /**
     * Import a XML document template
     * 
     * @param parent
     *            The element in which the template will be imported
     * @param importFile
     *            The XML file describing the template
     * @return The imported artifact containing the template or null if failed
     */
    public IArtifact importTemplateFromXml(INameSpace parent, File importFile);

}
