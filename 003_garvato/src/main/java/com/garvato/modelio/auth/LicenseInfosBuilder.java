/*
 * Translates a FeatureInfos into the ILicenseInfos value handed to the module API, always tagging
 * it with type "LMX". The license type picks the branch. Within it, the time status, or for an
 * UNDEFINED type the feature status, decides the resulting status and whether the end date is
 * passed on as the expiry date.
 */
package com.garvato.modelio.auth;

import java.util.Date;

import org.modelio.api.module.license.ILicenseInfos;
import org.modelio.api.module.license.LicenseInfos;

public class LicenseInfosBuilder {
    public static ILicenseInfos getInfos (FeatureInfos featureInfos) {
        String type = "LMX";
        ILicenseInfos.Status status;
        Date expirationDate;
        
        // A missing feature gives UNDEFINED with no date instead of failing.
        if (featureInfos == null) {
            status = ILicenseInfos.Status.UNDEFINED;
            expirationDate = null;
        }
        else {
            switch (featureInfos.getLicenseType()) {
                case LOCAL:
                case NETWORK:
                case BORROW:
                case GRACE:        
                    // For these types, UNLIMITED reports VALID without a date, LIMITED reports
                    // VALID with endDate, and EXPIRED reports EXPIRED with endDate. An UNDEFINED
                    // time status drops the date.
                    if (featureInfos.timeStatus == FeatureInfos.TimeStatus.UNLIMITED) {
                        status = ILicenseInfos.Status.VALID;
                        expirationDate = null;
                    }
                    else if (featureInfos.timeStatus == FeatureInfos.TimeStatus.LIMITED) {
                        status = ILicenseInfos.Status.VALID;
                        expirationDate = featureInfos.endDate;
                    }
                    else if (featureInfos.timeStatus == FeatureInfos.TimeStatus.EXPIRED) {
                        status = ILicenseInfos.Status.EXPIRED;
                        expirationDate = featureInfos.endDate;
                    }
                    else {
                        status = ILicenseInfos.Status.UNDEFINED;
                        expirationDate = null;                    
                    }
                    break;
                case TRIAL:
                    // Any time status other than LIMITED, including UNLIMITED and UNDEFINED, is
                    // reported as TRIAL_EXPIRED, still carrying endDate.
                    if (featureInfos.timeStatus == FeatureInfos.TimeStatus.LIMITED) {
                        status = ILicenseInfos.Status.TRIAL_VALID;
                        expirationDate = featureInfos.endDate;
                    }
                    else {
                        status = ILicenseInfos.Status.TRIAL_EXPIRED;
                        expirationDate = featureInfos.endDate;                  
                    }
                    break;
                case FREE:
                    status = ILicenseInfos.Status.FREE;
                    expirationDate = null; 
                    break;
                case UNDEFINED:
                    // An unparseable license type together with LMX_FEATURE_NOT_FOUND means there
                    // is no license at all, giving NO_LICENSE; any other status stays UNDEFINED.
                    if (featureInfos.getStatus() == FeatureInfos.FeatureStatus.LMX_FEATURE_NOT_FOUND) {
                            status = ILicenseInfos.Status.NO_LICENSE;
                            expirationDate = null;
                    }
                    else {
                        status = ILicenseInfos.Status.UNDEFINED;
                        expirationDate = null;
                    }
                    break;
                // Every LicenseType constant has a case above; this branch lets the compiler treat
                // status and expirationDate as always assigned.
                default:
                    status = ILicenseInfos.Status.UNDEFINED;
                    expirationDate = null; 
            }
        }
        
        return new LicenseInfos(status, expirationDate, type);
    }
}
