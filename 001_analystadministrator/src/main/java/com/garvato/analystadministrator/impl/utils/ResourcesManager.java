/*
 * Holds the module's IMdac in a shared singleton and answers configuration parameter lookups and
 * the resources directory path from it.
 */
package com.garvato.analystadministrator.impl.utils;

import com.garvato.modelio.api.mdac.IMdac;

public class ResourcesManager {
	
	private static ResourcesManager INSTANCE;
	private IMdac mdac;
	
	private ResourcesManager() {
	}
	
	public static ResourcesManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ResourcesManager();
		}
		
		return INSTANCE;
	}
	
	public String getResource(String name) {
		return mdac.getConfiguration().getParameterValue(name);
	}
	
	/**
	 * Call this before getResource or getMdacPath, because both read through the stored mdac.
	 */
	public void setMdac(IMdac mdac) {
		this.mdac = mdac;
	}
	
	public String getMdacPath() {
		return mdac.getConfiguration().getModuleResourcesPath().getAbsolutePath();
	}
}
