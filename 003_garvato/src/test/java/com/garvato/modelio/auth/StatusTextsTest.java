/*
 * Checks that each pair of feature status and licence type, and each licence error code from 0 to
 * 31, yields a text; a text starting with "!" counts as missing.
 */
package com.garvato.modelio.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class StatusTextsTest {

    @Test
    void everyStatusAndLicenceTypeHasItsText() {
        for (FeatureInfos.FeatureStatus status : FeatureInfos.FeatureStatus.values()) {
            for (FeatureInfos.LicenseType type : FeatureInfos.LicenseType.values()) {
                // Only the status and licence type matter here, so the other fields get
                // placeholders.
                FeatureInfos infos = new FeatureInfos("feature", status.name(), "", "", type.name());
                assertFalse(infos.getTranslatedStatus().startsWith("!"), status.name());
                assertFalse(infos.getTranslatedLicenseType().startsWith("!"), type.name());
            }
        }
        for (int code = 0; code <= 31; code++) {
            assertFalse(LicenseError.getTranslatedStatus(code).startsWith("!"), "code " + code);
        }
        // An unknown code such as 999 must give the same text as LMX_UNKNOWN_ERROR.
        assertEquals(LicenseError.getTranslatedStatus(LicenseError.LMX_UNKNOWN_ERROR), LicenseError.getTranslatedStatus(999));
    }
}
