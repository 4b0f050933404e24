package com.garvato.analystadministrator.impl;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.utils.ResourcesManager;
import com.garvato.modelio.api.mdac.DefaultMdacSession;
import com.garvato.modelio.api.mdac.MdacException;
import com.garvato.modelio.api.model.analyst.IAnalystProject;
import com.garvato.modelio.api.model.extension.IProject;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IPeerMdac;
import com.garvato.modelio.auth.LicenseChecker;
import com.garvato.modelio.auth.LicenseManager;
import com.garvato.modelio.core.IModelingSession;
import com.garvato.modelio.core.app.O;
import com.garvato.modelio.scope.plugin.Scope;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Default implementation for a MDAC session.
 */
public class AnalystAdministratorSession
extends DefaultMdacSession {

    /** The lic manager. */
    private LicenseManager licManager;
    
    
    
    /**
     * Gets the license.
     *
     * @return true, if successful
     */
    private boolean getLicense() 
    {
    	// The Modelio license is checked first; when it fails, no license manager is created and
    	// nothing needs releasing.
    	if (!LicenseChecker.isModelioLicenseValid())
    	{
    	    MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString("Mdac.start.title", mdac.getName()), Messages.getString("Mdac.start.modeler", mdac.getName()));
            return false;
    	}
    	try
        {
            // When this throws, no feature license has been requested yet, so returning false
            // leaves nothing to undo.
            licManager = LicenseManager.getNewInstance();
        } catch (IOException e)
        {
            // Debug information
            e.printStackTrace();
            MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString("Mdac.start.title", mdac.getName()), Messages.getString("Mdac.start.module", e.getLocalizedMessage()));
            return false;
        }
    	
    	// Get the feature license for this module version
        Version version = mdac.getVersion();
        // Only major and minor version take part in the feature request; a non-zero result means
        // refusal.
        int result = LicenseChecker.getFeatureLicense(mdac.getName(), version.getMajorVersion(), version.getMinorVersion(), 0);
        if (result != 0) {
            MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString("Mdac.start.title", mdac.getName()), Messages.getString("Mdac.start.module", mdac.getName()));
            // On refusal the manager is released and cleared so no license handle stays open for a
            // module that will not start.
            LicenseManager.release(licManager);
            licManager = null;
            return false;
        }
        return true;
    }
    
    /**
     * Release license.
     */
    private void releaseLicense() 
    {
        // Assumes start succeeded; the feature is freed by module name, and then the manager is
        // released.
        LicenseChecker.freeLicense(mdac.getName());
        LicenseManager.release(licManager);                
    }
    
    /**
     * Instantiates a new session.
     *
     * @param mdac the mdac
     */
    public AnalystAdministratorSession(AnalystAdministratorMdac mdac) {
        super(mdac);
    }

    /**
     * This method is called on module install.
     *
     * @param objingPath the objing path
     * @param mdaplugsPath the mdaplugs path
     * @return true, if successful
     * @throws MdacException the MDAC exception
     */
    public static boolean install(String objingPath, String mdaplugsPath)
    throws MdacException {
        // Adds nothing to the default install.
        return DefaultMdacSession.install(objingPath, mdaplugsPath);

    }

    /*
     * Refuses the selection when no Analyst module or no requirement project is present.
     */
    @Override
    public boolean select()
    throws MdacException {
    	
    	boolean analystModuleFound  = false;
		// Loop over all MDACS.
		Collection<IPeerMdac> allMdacs = Modelio.getInstance().getModuleService().getAllPeerMdacs();
		// Matched by exact peer name; the loop stops at the first match.
		for (IPeerMdac peerMdac : allMdacs) 
		{
			// If Analyst is found, we exit from the loop.
			if (peerMdac.getName().equals("Analyst"))
			{
				analystModuleFound = true;
				break;
			}
		}
		
		// exit if Analyst isn't found.
		if (analystModuleFound == false)
		{
			// The warning is printed and shown, and selection is refused; no project check is made
			// without the Analyst module.
			System.err.println ("***AnalystAdministrator: error in select: no Analyst module was found in project. Install at least one of the Analyst module before trying to install AnalystAdministrator.");
			Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			MessageDialog.openWarning(parentShell, Messages.getString("AnalystSession.NoAnalystModule.Title"), Messages.getString("AnalystSession.NoAnalystModule.Text"));
			return false;
		}
    	
    	// Get the currently selected project.
        IModelingSession coreSession = O.getDefault().getModelingSession();
        IProject project = coreSession.getModel().getProject();
		
		// Check for the presence of a valid Analyst Project.
		IAnalystProject requirementProject = null;

		// A missing root requirement means the project has no Analyst project, so selection is
		// refused with an error.
		requirementProject = project.getRootRequirement();
		
		if (requirementProject == null) {
			System.err.println ("***AnalystAdministrator: error in select: At least one Analyst module was found yet no valid RequirementProject was found.");
			Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			MessageDialog.openError(parentShell, Messages.getString("AnalystSession.NoRequirementProject.Title"), Messages.getString("AnalystSession.NoRequirementProject.Text"));
			return false;
		}
		// Some Analyst modules and a valid Analyst Project is found, we proceed with the default selection.
        return super.select();


    }

    /*
     * Checks the license, prints the module banner and activates the scope.
     */
    @Override
    public boolean start()
    throws MdacException {

        Version version = mdac.getVersion();

        // check license
        if (getLicense() == false)  
            return false;
        
        // Displays a module message in the console

        String versionString = version.toString();
        // The text from ".<metamodel version>" on is cut off; e.g. "2.1.00.9001" with metamodel
        // 9001 gives "2.1.00". If that text is absent, indexOf returns -1 and substring throws.
        int indexVersion = versionString.indexOf ("." + version.getMetamodelVersion ());
        versionString = versionString.substring (0, indexVersion);
        System.out.println("Modelio/" + mdac.getName() + " " + versionString + " - Copyright 2009-2012 Garvato");
        // The resources manager gets the module only after the license passes.
        ResourcesManager.getInstance().setMdac(mdac);
        
        Scope scope = Scope.getInstance();
        // The scope is switched on and the view refreshed before listeners and handlers are added;
        // stop undoes these steps in reverse.
        scope.setAaActive(true);
        scope.updateExplorerView();
        scope.addActivateListener(Scope.AnalystActivation.ANALYSTADMINISTRATOR);
        scope.addModelChangeHandler();
        
        return super.start();
    }

    @Override
    public void stop()
    throws MdacException {
    	
    	// The license is freed before the scope is switched off.
    	releaseLicense();
    	Scope scope = Scope.getInstance();
        scope.setAaActive(false);
        scope.removeActivateListener(Scope.AnalystActivation.ANALYSTADMINISTRATOR);
        
        scope.removeModelChangeHandler();
        super.stop();
        // Runs after the base stop and reports the same activation as the one removed above.
        Scope.getInstance().moduleDisabled(Scope.AnalystActivation.ANALYSTADMINISTRATOR);
    }

    /**
     * Nothing needs undoing when the module is unselected.
     */
    @Override
    public void unselect() {
    }


    @Override
    public void upgrade(Version oldVersion, Map<String, String> oldParameters)
    throws MdacException {
        // Adds nothing to the default upgrade of parameters.
        super.upgrade(oldVersion, oldParameters);
    }
}
