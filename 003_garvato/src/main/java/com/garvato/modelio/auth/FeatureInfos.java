/*
 * Holds one licensed feature's state as reported by the licensing layer: a name, a version pair, a
 * status, a time status, a license type and an end date. The constructors take everything as
 * strings and convert them through the nested enums' lenient parsers, so unrecognised text becomes
 * UNDEFINED instead of raising an exception. LicenseInfosBuilder reads the license type, time
 * status and end date to pick an ILicenseInfos status, and the translated getters turn enum names
 * into message keys.
 */
package com.garvato.modelio.auth;

import com.garvato.modelio.auth.i18n.Messages;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeatureInfos
{

    /**
     * Constant names must match incoming status strings exactly, because toFeatureStatus parses
     * with valueOf. They also form the suffix of the message keys in getTranslatedStatus, so
     * renaming one changes both.
     */
    public enum FeatureStatus
    {
         LMX_SUCCESS,               
         LMX_UNKNOWN_ERROR,         
         LMX_INVALID_PARAMETER,     
         LMX_NO_NETWORK,            
         LMX_BAD_LICFILE,
         LMX_NO_MEMORY,           
         LMX_FILE_READ_ERROR,       
         LMX_BAD_DATE,              
         LMX_BAD_KEY,               
         LMX_FEATURE_NOT_FOUND,     
         LMX_BAD_HOSTID,            
         LMX_TOO_EARLY_DATE,        
         LMX_TOO_LATE_DATE,         
         LMX_BAD_VERSION,          
         LMX_NETWORK_ERROR,         
         LMX_NO_NETWORK_HOST,       
         LMX_NETWORK_DENY,          
         LMX_NOT_ENOUGH_LICENSES,   
         LMX_BAD_SYSTEMDATE,        
         LMX_TS_DENY,               
         LMX_VIRTUAL_DENY,          
         LMX_BORROW_TOO_LONG,       
         LMX_FILE_SAVE_ERROR,       
         LMX_ALREADY_BORROWED,      
         LMX_BORROW_RETURN_ERROR,   
         LMX_SERVER_BORROW_ERROR,   
         LMX_BORROW_NOT_ENABLED,    
         LMX_NOT_IMPLEMENTED,       
         LMX_SOFTLIMIT,             
         LMX_BAD_PLATFORM,          
         LMX_DONGLE_ERROR,          
        UNDEFINED;

        /**
         * valueOf is case-sensitive and throws for unknown names and for null, and both cases fall
         * to UNDEFINED. So "LMX_SUCCESS" maps to LMX_SUCCESS, while "lmx_success" or null give
         * UNDEFINED.
         */
        public static FeatureStatus  toFeatureStatus(String status_str)
        {
            try {
                return valueOf(status_str);
            }
            // If we got an exception the string wasn't an enumeration..
            catch (Exception ex) {
                return UNDEFINED;
            }
        }
    };
    
    public enum TimeStatus
    {
        LIMITED,
        UNLIMITED,
        EXPIRED,
        UNDEFINED;        
    
        /**
         * Same lenient parse as toFeatureStatus: "EXPIRED" gives EXPIRED, while "expired", "" or
         * null give UNDEFINED.
         */
        public static TimeStatus  toTimeStatus(String timestatus_str)
        {
            try {
                return valueOf(timestatus_str);
            }
            // If we got an exception the string wasn't an enumeration..
            catch (Exception ex) {
                return UNDEFINED;
            }
        }
    };
    
    public String name;
    /**
     * Versions start at 0 and keep that value when the five-argument constructor is used, so
     * getVersion then reports "0.0".
     */
    private int majorVersion = 0;
    private int minorVersion = 0;
    public java.util.Date endDate;
    public FeatureStatus status;
    public TimeStatus timeStatus;
    public String commercialName;
    public LicenseType licenseType;
            
    /**
     * An empty end date is stored as Date(0); otherwise the text must follow the yyyy-MM-dd HH:mm
     * pattern. If parsing fails or p_endDate is null, the exception message goes to standard
     * output and endDate stays null. commercialName starts equal to the name until
     * setCommercialName changes it.
     */
    public FeatureInfos(String p_name, String p_featureStatus, String p_timeStatus, String p_endDate, String p_licenseType) {
        name = p_name;
        commercialName = p_name;
        status = FeatureStatus.toFeatureStatus(p_featureStatus);
        timeStatus = TimeStatus.toTimeStatus(p_timeStatus);
        licenseType = LicenseType.toLicenseType(p_licenseType);
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            if(p_endDate.equals(""))    endDate = new java.util.Date(0);
            else                        endDate = sdf.parse(p_endDate);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Same conversions as the shorter constructor, with the version pair stored before the string
     * fields are parsed.
     */
    public FeatureInfos(String p_name, int majorVersion, int minorVersion, String p_featureStatus, String p_timeStatus, String p_endDate, String p_licenseType) {
        name = p_name;
        commercialName = p_name;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        status = FeatureStatus.toFeatureStatus(p_featureStatus);
        timeStatus = TimeStatus.toTimeStatus(p_timeStatus);
        licenseType = LicenseType.toLicenseType(p_licenseType);
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            if(p_endDate.equals(""))    endDate = new java.util.Date(0);
            else                        endDate = sdf.parse(p_endDate);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public String getName() {
        return name;
    }

    public FeatureStatus getStatus() {
        return status;
    }

    public TimeStatus getTimeStatus() {
        return timeStatus;
    }
    

    /**
     * Joins the two numbers with a dot, so major 3 and minor 5 give "3.5".
     */
    public String getVersion() {
        return Integer.toString(majorVersion) + "." + Integer.toString(minorVersion);
    }

    public void setEndDate( java.util.Date value) {
        endDate = value;
    }

    public void setMajorVersion( int value) {
        majorVersion = value;
    }

    public void setMinorVersion( int value) {
        minorVersion = value;
    }

    public void setName( String value) {
        name = value;
    }

    public void setStatus( FeatureStatus value) {
        status = value;
    }

    public void setTimeStatus( TimeStatus value) {
        timeStatus = value;
    }
    
    /**
     * Fields are separated by single spaces, with the enums shown by name and endDate in Date's
     * own toString form, or "null" when parsing failed.
     */
    public String toString() {
        String sep =" ";
        return name+sep+majorVersion+sep+minorVersion+sep+status+sep+timeStatus+sep+endDate;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(LicenseType value) {
        licenseType = value;
    }
    
    /**
     * Parsed from text the same way as the other enums; LicenseInfosBuilder has a case for each of
     * these constants.
     */
    public enum LicenseType {
        LOCAL,
        NETWORK,
        BORROW,
        GRACE,
        TRIAL,
        FREE,
        UNDEFINED;
    
        public static LicenseType   toLicenseType(String licensetype_str)
        {
            try {
                return valueOf(licensetype_str);
            }
            // If we got an exception the string wasn't an enumeration..
            catch (Exception ex) {
                return UNDEFINED;
            }
        }
    };
    
    /**
     * Builds a key such as AUTH.FEATUREINFOS.FEATURESTATUS.LMX_BAD_KEY and looks it up in
     * Messages. LicenseError.getTranslatedStatus uses the same key prefix with its own code names.
     */
    public String getTranslatedStatus(){
		return Messages.getString("AUTH.FEATUREINFOS.FEATURESTATUS."+status.toString());
    }
    
    /**
     * The key is AUTH.FEATUREINFOS.LICENSETYPE. followed by the type name, for example
     * AUTH.FEATUREINFOS.LICENSETYPE.TRIAL.
     */
    public String getTranslatedLicenseType(){
    	return Messages.getString("AUTH.FEATUREINFOS.LICENSETYPE."+licenseType.toString());
    }
    
    public void setCommercialName(String p_commercialName)
    {
    	commercialName = p_commercialName;
    }
    
    public String getCommercialName()
    {
    	return commercialName;
    }
    
};
