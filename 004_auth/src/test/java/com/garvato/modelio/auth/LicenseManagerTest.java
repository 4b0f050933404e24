/*
 * Checks that getting a licence manager, checking the Modelio licence and asking for a feature
 * licence each end in a LinkageError.
 */
package com.garvato.modelio.auth;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseManagerTest {

    @Test
    void noLicenceIsHandedOutWithoutTheNativeLibrary(@TempDir Path dir) {
        // Points the licence directory property at an empty temporary folder before any licence
        // call is made.
        System.setProperty(LicenseManager.LICENSE_DIR_PROPERTY, dir.toString());
        assertThrows(LinkageError.class, LicenseManager::getNewInstance);
        assertThrows(LinkageError.class, LicenseChecker::isModelioLicenseValid);
        assertThrows(LinkageError.class, () -> LicenseChecker.getFeatureLicense("AnalystAdministrator", 2, 1, 0));
    }
}
