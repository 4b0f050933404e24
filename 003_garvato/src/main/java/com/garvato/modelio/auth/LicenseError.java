package com.garvato.modelio.auth;

import com.garvato.modelio.auth.i18n.Messages;

public class LicenseError {
	
	public static final int LMX_SUCCESS              =0;
	public static final int LMX_UNKNOWN_ERROR        =1; /* An unknown error has occurred */
  	public static final int LMX_INVALID_PARAMETER    =2; /* At least one parameter is invalid */  
  	public static final int LMX_NO_NETWORK           =3; /* Network error has occurred */
  	public static final int LMX_BAD_LICFILE          =4; /* Cannot find the licfile */  
  	public static final int LMX_NO_MEMORY            =5; /* Out of memory */
  	public static final int LMX_FILE_READ_ERROR      =6; /* Can't read from file */
  	public static final int LMX_BAD_DATE             =7; 
  	public static final int LMX_BAD_KEY              =8; /* Key is invalid */
  	public static final int LMX_FEATURE_NOT_FOUND    =9; /* Can not find feature*/ 
  	public static final int LMX_BAD_HOSTID           =10; /* HOSTID is invalid */  
  	public static final int LMX_TOO_EARLY_DATE       =11; /* An early date was detected */  
  	public static final int LMX_TOO_LATE_DATE        =12; /* A late date was detected */  
  	public static final int LMX_BAD_VERSION          =13; /* The features active version specifier is out of range */   
   	public static final int LMX_NETWORK_ERROR        =14; /* General network error */                 
  	public static final int LMX_NO_NETWORK_HOST      =15; /* Cannot contact the LMX daemon */  
   	public static final int LMX_NETWORK_DENY         =16; /* Denied that feature in a http response */ 
  	public static final int LMX_NOT_ENOUGH_LICENSES  =17; /* Not enough license available */     
  	public static final int LMX_BAD_SYSTEMDATE       =18; /* The system clock has been set back */
  	public static final int LMX_TS_DENY              =19; /* Denied that feature in a terminal server http response */  
  	public static final int LMX_TS_VIRTUAL           =20; /* The feature is disabled in a virtual environnent*/  
   	public static final int LMX_BORROW_TOO_LONG      =21; /* The specified borrow time is too long */  
   	public static final int LMX_FILE_SAVE_ERROR      =22; /* Cannot save entitlement data to a local file */ 
   	public static final int LMX_ALREADY_BORROWED     =23; /* The feature is already borrowed */  
   	public static final int LMX_BORROW_RETURN_ERROR  =24; /* Cannot return a borrowed license */ 
   	public static final int LMX_SERVER_BORROW_ERROR  =25; /* The requested feature isn't available in the original license server */ 
   	public static final int LMX_BORROW_NOT_ENABLED   =26; /* Borrowing is not enabled */  
   	public static final int LMX_NOT_IMPLEMENTED      =27; /* Not yet implemented */  
   	public static final int LMX_SOFTLIMIT            =28; /* Soft limit has been exceeded */  
   	public static final int LMX_BAD_PLATFORM         =29; /* The feature is not allowed for that platform */  
   	public static final int LMX_DONGLE_ERROR         =30; /* License were revoked because of a dongle obersation*/
	
	
	/**
	 * Maps a numeric code to the name of its constant. Any code outside 0 to 30 maps to
	 * "LMX_UNKNOWN_ERROR", not to the number.
	 */
	public static String getStrError(int pError){
		
		String retError="LMX_SUCCESS";
		
		switch(pError){
		case LMX_SUCCESS:
			retError="LMX_SUCCESS";
			break;
		case LMX_UNKNOWN_ERROR:
			retError="LMX_UNKNOWN_ERROR";
			break;
		case LMX_INVALID_PARAMETER:
			retError="LMX_INVALID_PARAMETER";
			break;
		case LMX_NO_NETWORK:
			retError="LMX_NO_NETWORK";
			break;
		case LMX_BAD_LICFILE:
			retError="LMX_BAD_LICFILE";
			break;
		case LMX_NO_MEMORY:
			retError="LMX_NO_MEMORY";
			break;
		case LMX_FILE_READ_ERROR:
			retError="LMX_FILE_READ_ERROR";
			break;
		case LMX_BAD_DATE:
			retError="LMX_BAD_DATE";
			break;
		case LMX_BAD_KEY:
			retError="LMX_BAD_KEY";
			break;
		case LMX_FEATURE_NOT_FOUND:
			retError="LMX_FEATURE_NOT_FOUND";
			break;
		case LMX_BAD_HOSTID:
			retError="LMX_BAD_HOSTID";
			break;
		case LMX_TOO_EARLY_DATE:
			retError="LMX_TOO_EARLY_DATE";
			break;
		case LMX_TOO_LATE_DATE:
			retError="LMX_TOO_LATE_DATE";
			break;
		case LMX_BAD_VERSION:
			retError="LMX_BAD_VERSION";
			break;
		case LMX_NETWORK_ERROR:
			retError="LMX_NETWORK_ERROR";
			break;
		case LMX_NO_NETWORK_HOST:
			retError="LMX_NO_NETWORK_HOST";
			break;
		case LMX_NETWORK_DENY:
			retError="LMX_NETWORK_DENY";
			break;
		case LMX_NOT_ENOUGH_LICENSES:
			retError="LMX_NOT_ENOUGH_LICENSES";
			break;
		case LMX_BAD_SYSTEMDATE:
			retError="LMX_BAD_SYSTEMDATE";
			break;
		case LMX_TS_DENY:
			retError="LMX_TS_DENY";
			break;
		// The name returned here is LMX_TS_VIRTUAL, so its message key differs from FeatureInfos'
		// LMX_VIRTUAL_DENY for the same position.
		case LMX_TS_VIRTUAL:
			retError="LMX_TS_VIRTUAL";
			break;
		case LMX_BORROW_TOO_LONG:
			retError="LMX_BORROW_TOO_LONG";
			break;
		case LMX_FILE_SAVE_ERROR:
			retError="LMX_FILE_SAVE_ERROR";
			break;
		case LMX_ALREADY_BORROWED:
			retError="LMX_ALREADY_BORROWED";
			break;
		case LMX_BORROW_RETURN_ERROR:
			retError="LMX_BORROW_RETURN_ERROR";
			break;
		case LMX_SERVER_BORROW_ERROR:
			retError="LMX_SERVER_BORROW_ERROR";
			break;
		case LMX_BORROW_NOT_ENABLED:
			retError="LMX_BORROW_NOT_ENABLED";
			break;
		case LMX_NOT_IMPLEMENTED:
			retError="LMX_NOT_IMPLEMENTED";
			break;
		case LMX_SOFTLIMIT:
			retError="LMX_SOFTLIMIT";
			break;
		case LMX_BAD_PLATFORM:
			retError="LMX_BAD_PLATFORM";
			break;
		case LMX_DONGLE_ERROR:
			retError="LMX_DONGLE_ERROR";
			break;
		default:
			retError="LMX_UNKNOWN_ERROR";
			break;
		}
		
		return retError;
		
	}
	
	
	/**
	 * Example: code 9 gives key AUTH.FEATUREINFOS.FEATURESTATUS.LMX_FEATURE_NOT_FOUND. An unknown
	 * code falls back to the LMX_UNKNOWN_ERROR text.
	 */
	public static String getTranslatedStatus(int pError){
		String retError="";
		retError = Messages.getString("AUTH.FEATUREINFOS.FEATURESTATUS."+getStrError(pError));
		return retError;
	}
	

}
