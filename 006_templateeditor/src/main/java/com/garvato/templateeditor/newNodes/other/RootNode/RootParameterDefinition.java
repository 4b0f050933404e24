/*
 * Maps each root-node setting to a named parameter on a NodeInstance through static getters and
 * setters, so RootGUI, RootBehavior and RootType all use the same keys. Every value is handled as
 * a string except the template-parameter list, which is stored as an object.
 */
package com.garvato.templateeditor.newNodes.other.RootNode;

import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

import java.util.List;

public class RootParameterDefinition extends NodeParameterDefinition {

	/**
	 * RootType registers a default value under each of these keys when it is constructed.
	 */
	public static final String BASEFILE = "baseFile";
	public static final String CREATION_DATE = "creationDate";
	public static final String DESCRIPTION = "description";
	public static final String MODIFICATION_DATE = "modificationDate";
	public static final String RELEASE_NOTES = "releaseNotes";
	/**
	 * This is the same string RootBehavior places into the iteration context as "targetFile".
	 */
	public static final String TARGET_FILE = "targetFile";
	public static final String VERSION = "version";
	/**
	 * Key for the list of TemplateParameter objects. RootType encodes it with Java serialization,
	 * and RootBehavior reads entries such as "TOC Depth" from it through the generation context.
	 */
	public static final String TEMPLATEPARAMETERS="templateparameters";

	/**
	 * Getters return whatever the instance holds for the key, with no conversion or defaulting of
	 * their own.
	 */
	public static String getCreationDate(NodeInstance instance) {
		return instance.getStringParameter(CREATION_DATE);
	}

	public static String getDescription(NodeInstance instance) {
		return instance.getStringParameter(DESCRIPTION);
	}
	
	public static String getModificationDate(NodeInstance instance) {
		return instance.getStringParameter(MODIFICATION_DATE);
	}
	
	public static String getReleaseNotes(NodeInstance instance) {
		return instance.getStringParameter(RELEASE_NOTES);
	}
	
	public static String getVersion(NodeInstance instance) {
		return instance.getStringParameter(VERSION);
	}
	public static void setBaseFile(NodeInstance instance, String baseFile) {
		instance.setParameter(BASEFILE, baseFile);
	}
	public static String getBaseFile(NodeInstance instance) {
		return instance.getStringParameter(BASEFILE);
	}
	public static void setCreationDate(NodeInstance instance, String creationDate) {
		instance.setParameter(CREATION_DATE, creationDate);
	}
	public static void setDescription(NodeInstance instance, String description) {
		instance.setParameter(DESCRIPTION, description);
	}
	public static void setModificationDate(NodeInstance instance, String modificationDate) {
		instance.setParameter(MODIFICATION_DATE, modificationDate);
	}
	public static void setReleaseNotes(NodeInstance instance, String releaseNotes) {
		instance.setParameter(RELEASE_NOTES, releaseNotes);
	}
	public static String getTargetFile(NodeInstance instance) {
		return instance.getStringParameter(TARGET_FILE);
	}
	public static void setTargetFile(NodeInstance instance, String targetFile) {
		instance.setParameter(TARGET_FILE, targetFile);
	}
	public static void setVersion(NodeInstance instance, String version) {
		instance.setParameter(VERSION, version);
	}

	/**
	 * The cast is unchecked, so the element type of the stored list is not verified here.
	 */
	@SuppressWarnings("unchecked")
	public static List<TemplateParameter> getParameters(NodeInstance instance) {
		return (List<TemplateParameter>) instance.getObjectParameter(TEMPLATEPARAMETERS);
	}

	/**
	 * RootGUI calls this after the parameter dialog closes with OK.
	 */
	public static void setParameters(NodeInstance instance, List<TemplateParameter> parameters) {
		instance.setParameter(TEMPLATEPARAMETERS, parameters);
	}
	
	

}
