package com.garvato.templateeditor.utils;

/**
 * Provides constatnts to retreive icons in the
 * {@link com.garvato.templateeditor.utils.EditorImageManager}
 */
public abstract class EditorImageKeys {
    /**
     * Keys into the EditorImageManager icon map, matched case-sensitively. A key with no image
     * loaded there makes getIcon return null.
     */
    public static final String ADD = "add"; //$NON-NLS-1$
    public static final String BOOK = "book"; //$NON-NLS-1$
    public static final String GARVATO = "garvato"; //$NON-NLS-1$
    public static final String HEADERLEFT = "headerleft"; //$NON-NLS-1$
    public static final String NOIMAGE = "noimage"; //$NON-NLS-1$
    /**
     * These three keys match TemplateNodeIcon constant names, so they hit the per-node icons
     * loaded from res/bmp/Nodes.
     */
    public static final String PRODUCTIONNODE = "ProductionNode"; //$NON-NLS-1$
    public static final String NAVIGATIONNODE = "NavigationNode"; //$NON-NLS-1$
    public static final String OTHERNODE = "OtherNode"; //$NON-NLS-1$
    public static final String FRAME = "frame"; //$NON-NLS-1$
    /**
     * Used as the top-left decoration for locked elements in superposeImage.
     */
    public static final String INVALID_MODE = "invalid_mode";

    // Actions
    public static final String DELETE = "delete"; //$NON-NLS-1$
    public static final String CUT = "cut"; //$NON-NLS-1$
    public static final String PASTE = "paste"; //$NON-NLS-1$
    public static final String COPY = "copy"; //$NON-NLS-1$
    public static final String UP = "up"; //$NON-NLS-1$
    public static final String DOWN = "down"; //$NON-NLS-1$
    public static final String SAVE = "save"; //$NON-NLS-1$ ;
    public static final String SAVEAS = "saveAs"; //$NON-NLS-1$
    public static final String LOAD = "load"; //$NON-NLS-1$
    public static final String HELP = "help"; //$NON-NLS-1$
    public static final String SEARCH = "search"; //$NON-NLS-1$
    public static final String JAVA = "java"; //$NON-NLS-1$
    public static final String INFO = "info"; //$NON-NLS-1$

    // Status
    public static final String EMPTY = "empty"; //$NON-NLS-1$
    public static final String INVALID = "invalid"; //$NON-NLS-1$
    public static final String SELECT = "select"; //$NON-NLS-1$
    public static final String VALIDATED = "validated"; //$NON-NLS-1$
    public static final String NOT_VALIDATED = "not_validated"; //$NON-NLS-1$
}
