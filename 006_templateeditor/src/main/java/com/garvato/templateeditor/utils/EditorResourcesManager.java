/*
 * Holds the editor's string settings in a lazily created singleton: a map seeded with the
 * installation path and the logger config name. Names missing from the map fall back to the module
 * configuration. It also hands out a temporary directory created once, checks whether a folder
 * looks like a JDK, and caches the templates folder derived from editorPath.
 */
package com.garvato.templateeditor.utils;

import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.module.IPeerMdac;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;

public class EditorResourcesManager {

    private static EditorResourcesManager INSTANCE;

    private IPeerMdac mdac;

    private String path;
    public HashMap<String, String> map;

    private File templateEditorTempDir;
    
    private String templatePath = null;

    private EditorResourcesManager() {
	// If the installation path cannot be read, a fixed path is used. objPath is copied into the
	// map here, so a later setPath does not change it.
	try {
	    path = Modelio.getInstance().getContext().getInstallationPath().getAbsolutePath();
	} catch (Throwable e) {
	    path = "C:/work/toolkit3.5/factory/objingtool";
	}
	map = new HashMap<String, String>();
	map.put("objPath", path); //$NON-NLS-1$
	
	map.put("editorLoggerConfig", "config.log4j"); //$NON-NLS-1$ //$NON-NLS-2$
	
	
    }

    public static EditorResourcesManager getInstance() {
	if (INSTANCE == null)
	    INSTANCE = new EditorResourcesManager();
	return INSTANCE;
    }

    public String getRessource(String name) {
	String ret = map.get(name);
	// The module configuration is consulted only after setMdac has been called, and only for names
	// missing from the map.
	if (ret == null && mdac != null)
	    ret = mdac.getConfiguration().getParameterValue(name);
	return ret;
    }

    public String getRessourceWithPath(String name) {
	if ("".equals(path)) // $NON-NLS-1$
	    return path;
	return path + map.get(name);
    }

    public File getTempDirectory() throws IOException {
	if (this.templateEditorTempDir == null) {
	    // Deleting the temporary file and making a directory under its name yields a directory
	    // with a unique name. It is created on the first call and reused afterwards.
	    this.templateEditorTempDir = File.createTempFile("TemplateEditor", ""); //$NON-NLS-1$ //$NON-NLS-2$ 
	    this.templateEditorTempDir.delete();
	    this.templateEditorTempDir.mkdir();
	    this.templateEditorTempDir.deleteOnExit();
	}
	return this.templateEditorTempDir;
    }

    public void setMdac(IPeerMdac peer) {
	mdac = peer;
    }

    public void setPath(String path) {
	this.path = path;
    }

    public void setRessource(String name, String value) {
	map.remove(name);
	map.put(name, value);
    }

    public boolean isValidJDK(String jdkPath) {
	File jdkFile = new File(jdkPath);
	if (!jdkFile.isDirectory()) return false;
	File jdkBinPath = new File(jdkFile, "bin");
	if (!jdkBinPath.isDirectory()) return false;
	// a JDK must provide the javac compiler in its bin directory
	FilenameFilter filter = new FilenameFilter() {
	    public boolean accept(File dir, String name) {
	        if (name.equals("javac.exe") || name.equals("javac")) {
	            return true;
	        }
	        return false;
	    }
	};
	// Returns true only if bin holds a file named javac or javac.exe.
	File[] javac = jdkBinPath.listFiles(filter);
	if (javac != null && javac.length > 0) return true;
	return false;        
    }
    
    /**
     * @return the directory where the xml templates are to be stored/searched
     */
    public String getTemplateXMLPath() {
    	// Computed on the first call and kept until setTemplateXMLPath replaces it. If editorPath
    	// resolves to null, string concatenation makes the path start with the text null.
    	if (templatePath==null) {
    		templatePath = getInstance().getRessource("editorPath");
    		templatePath+=File.separator+"res"+File.separator+"templates";
    	}
    	return templatePath;
    }
    
    /**
     * 
     * @param newPath
     */
    public void setTemplateXMLPath(String newPath) {
    	templatePath = newPath;
    }
    

}
