package com.garvato.templateeditor.utils.modelio.log;

import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.WriterAppender;

/**
 * Singleton for Logger initialization.
 * 
 */
public class TemplateEditorLogger {

    /**
     * Logger base name.
     */
    public static final String EDITOR = "com.garvato.templateeditor";
    /**
     * The name of the file where log will be saved.
     */
    public static final String LOG_NAME = "templateEditor.log";
    /**
     * The unique Logger instance.
     */
    private static Logger INSTANCE = null;

    /**
     * Do not allow the creation of an instance of this class.
     */
    private TemplateEditorLogger() {

    }

    /**
     * Returns the singleton instance.
     * 
     * @return the singleton instance.
     */
    public static Logger getInstance() {
        // Initialization is lazy and unsynchronized, so two threads calling this first at the same
        // time can both run init and add appenders twice.
        if (TemplateEditorLogger.INSTANCE == null) {
            TemplateEditorLogger.init();
        }
        return TemplateEditorLogger.INSTANCE;
    }

    /**
     * Initialize the logger with log4j and plugin resources.
     */
    private static void init() {
        // An empty path is the fallback when the resources lookup throws, so the existence check
        // below decides between file configuration and the built-in defaults.
        String logConfig = "";
        try {
            logConfig = EditorResourcesManager.getInstance()
                    .getRessource("editorPath")
                    + File.separator
                    + EditorResourcesManager.getInstance().getRessource("editorLoggerConfig");
        } catch (Exception e) {
            // No configuration path available, the default settings below are used
        }
        File configFile = new File(logConfig);
        // With a configuration file present, the appenders come entirely from that file and none
        // of the defaults below are added.
        if (configFile.exists()) {
            // Load the log configuration file from its path
            PropertyConfigurator.configure(logConfig);
            TemplateEditorLogger.INSTANCE = Logger.getLogger(EDITOR);
        } else {
            TemplateEditorLogger.INSTANCE = Logger.getLogger(EDITOR);
            // Set the Pattern layout, To print out messages.
            PatternLayout oPatternLayout = new PatternLayout("%m%n");
            // Create a "console" appender, And print out to console.
            WriterAppender console = null;
            // Modelio.getInstance() is used as a probe: if it throws, the code is not running
            // inside Modelio and output goes to the standard console instead.
            try {
                Modelio.getInstance();
                console = new ModelioConsoleAppender(oPatternLayout);
            } catch (Throwable e) {
                console = new ConsoleAppender(oPatternLayout);
            }
            // Set the threshold level.
            console.setThreshold(Level.INFO);
            // Add the appender to logger.
            TemplateEditorLogger.INSTANCE.addAppender(console);
            try {
                // Initialize A file appender layout.
                String strPattern = "%d %-5p [%l] - %m %n";
                PatternLayout oPatternLayout2 = new PatternLayout(strPattern);
                // Initialize the file appender
                FileAppender oFileAppender = new FileAppender(oPatternLayout2,
                        LOG_NAME, false);
                // The file receives every level while the console shows only INFO and above.
                oFileAppender.setThreshold(Level.ALL);
                // Add the appender
                TemplateEditorLogger.INSTANCE.addAppender(oFileAppender);

            } catch (IOException ioe) {
                // Log file cannot be opened, no exception is thrown here
            }
        }
    }
}
