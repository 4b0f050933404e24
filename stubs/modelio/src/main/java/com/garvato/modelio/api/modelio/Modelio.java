// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.host.Host;

import java.io.PrintStream;

/** Entry point of the host's services. */
public class Modelio {

    /** The host's console. */
    public static PrintStream out = System.out;

    public static PrintStream err = System.err;

    private static final Modelio INSTANCE = new Modelio();

    private final ModuleService moduleService = new ModuleService();

    private final ImageService imageService = new ImageService();

    private final NavigationService navigationService = new NavigationService();

    private final MetamodelService metamodelService = new MetamodelService();

    private final DiagramService diagramService = new DiagramService();

    private final ModelioContext context = new ModelioContext();

    public static Modelio getInstance() {
        return INSTANCE;
    }

    public IModelingSession getModelingSession() {
        return Host.session();
    }

    public ModuleService getModuleService() {
        return moduleService;
    }

    public ImageService getImageService() {
        return imageService;
    }

    public NavigationService getNavigationService() {
        return navigationService;
    }

    public com.garvato.modelio.api.meta.IMetamodelService getMetamodelService() {
        return metamodelService;
    }

    public DiagramService getDiagramService() {
        return diagramService;
    }

    public ModelioContext getContext() {
        return context;
    }
}
