package com.garvato.templateeditor.i18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the template editor and of the node types, read from the messages bundle beside this
 * class. Node types read them in field initialisers, so an unknown key gives "!key!" instead of
 * throwing.
 */
public class Messages {
    private static final String BUNDLE_NAME = "com.garvato.templateeditor.i18n.messages"; //$NON-NLS-1$

    /**
     * Loaded when the class is initialised; a missing bundle makes that initialisation fail.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A char added to a String concatenates, so an unknown key "a.b" gives "!a.b!".
            return '!' + key + '!';
        }
    }

    public static String getString(String key, Object... args) {
        // Uses MessageFormat rules: {0} is replaced by the first argument and single quotes
        // escape. An unknown key formats "!key!", so the arguments are dropped.
        return MessageFormat.format(getString(key), args);
    }
}
