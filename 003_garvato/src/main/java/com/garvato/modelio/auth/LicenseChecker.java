/*
 * Static entry point to the native licensing library: each public method forwards its arguments to
 * a private native counterpart and returns its result. The natives resolve only after
 * LicenseManager has loaded the library with System.load, and before that, calls throw
 * UnsatisfiedLinkError. freeAllLicenses also closes the licence-folder lock held here, and
 * getFeatureInfos writes the requested version onto the object it gets back.
 */
package com.garvato.modelio.auth;

public class LicenseChecker {
	
	/**
	 * Licenses are released before the lock is closed; LicenseManager.disposeNativeResources calls
	 * this before finalizing the native layer.
	 */
	public static void freeAllLicenses(){
		_freeAllLicenses();	
                if(lockableFile != null)
                        lockableFile.close();
	}
	
        
	public static void freeLicense(String feature){
		_freeLicense(feature);	
	}
		
	public static int getExpirationTime(String feature){
		int expTime = _getExpirationTime(feature);
		return expTime;			
	}
        
        /**
         * The requested major and minor versions are written onto the returned object, replacing
         * whatever the native side stored, so getVersion reflects what the caller asked for. The
         * native call must return a non-null object.
         */
        public static FeatureInfos getFeatureInfos(String name, int majV, int minV) {
		FeatureInfos fInfos = _getFeatureInfos(name,majV,minV);
                fInfos.setMajorVersion(majV);
                fInfos.setMinorVersion(minV);
		return fInfos;			
	}
        
        public static int getFeatureLicense(String feature, int majorversion, int minorversion){
		int licState = _getFeatureLicense(feature, majorversion, minorversion);
		return licState;			
	}
        
        /**
         * Overload that also passes a patch version to the native check.
         */
        public static int getFeatureLicense(String feature, int majorversion, int minorversion, int patchversion){
		int licState = _getFeatureLicense(feature, majorversion, minorversion, patchversion);
		return licState;			
	}
        
	public static String getLicense(String feature, int majorversion, int minorversion) {
		String actState="";
		actState=_getLicense(feature,majorversion,minorversion);
		return actState;
	}	

	
	/**
	 * The StringBuffer is handed to the native call as is; what gets written into it is decided
	 * there.
	 */
	public static String getLicenseType(String feature, StringBuffer type){
		String actState="";
		actState=_getLicenseType(feature,type);
		return actState;
	}	

	public static boolean isActivated(String feature){
		boolean isActivated=_isActivated(feature);
		return isActivated;			
	}

	public static boolean isModelioLicenseValid(){
		boolean isValid=_isModelioLicenseValid();
		return isValid;			
	}

	public static boolean isActivatedFeature(String feature, int majorversion, int minorversion){
		boolean isActivated=_isActivatedFeature(feature,majorversion,minorversion);
		return isActivated;			
	}
        
        private static native void _freeAllLicenses();	
        private static native void _freeLicense(String feature);	
        private static native int _getExpirationTime(String feature);	
	private static native FeatureInfos _getFeatureInfos(String feature, int majorVersion, int minorVersion);	
	private static native int _getFeatureLicense(String feature, int majorVersion, int minorVersion);
	private static native int _getFeatureLicense(String feature, int majorVersion, int minorVersion, int patchVersion);
	private static native String _getLicense(String feature, int majorVersion, int minorVersion);	
	private static native String _getLicenseType(String feature, StringBuffer type);
	private static native boolean _isActivated(String feature);	
        private static native boolean _isActivatedFeature(String feature, int major, int minor);
        private static native boolean _isModelioLicenseValid();
        /**
         * The licence folder lock, taken by LicenseManager when it initialises the licensing.
         */
        static LockableFile lockableFile;
	
}
