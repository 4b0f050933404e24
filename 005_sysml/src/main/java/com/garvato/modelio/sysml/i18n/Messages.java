package com.garvato.modelio.sysml.i18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the module, read from the messages bundle beside this class.
 */
public class Messages {

    private static final String BUNDLE_NAME = "com.garvato.modelio.sysml.i18n.messages";

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Returns the text of the key, or "!key!" when the bundle lacks it.
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }

    /**
     * Returns the text of the key with {0}, {1}... replaced by the arguments.
     */
    public static String getString(String key, String... args) {
        // A call with only a key resolves to the one-argument overload, so its text is not passed
        // through MessageFormat.
        try {
            // MessageFormat treats a single quote as an escape, so apostrophes in these texts must
            // be doubled. The cast passes the strings as the argument array rather than as one
            // argument.
            return MessageFormat.format(RESOURCE_BUNDLE.getString(key), (Object[]) args);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
