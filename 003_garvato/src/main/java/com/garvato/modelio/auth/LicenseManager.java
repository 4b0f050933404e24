/*
 * Brings up the native licensing layer and tears it down when the last holder lets go. getInstance
 * creates the singleton, whose constructor extracts the platform library from a class resource to
 * a temporary file, loads it, and then initialises licensing from license.ini in the licence
 * directory, writing that file first when it is absent. release lowers a static reference count;
 * at zero it frees all licenses, finalises the native side and drops the singleton, so the next
 * getInstance starts over. finalize does the same for managers that were never released.
 */
package com.garvato.modelio.auth;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class LicenseManager {

	private static LicenseManager instance;

    public static Logger logger = Logger.getLogger(LicenseManager.class.getName()); //NO I18N

	static final String LICENSE_DIR_PROPERTY = "com.garvato.modelio.auth.directory"; //NO I18N
        
        
        private boolean disposed = false;
        /**
         * Counts constructed managers not yet released or finalized; native resources are disposed
         * only when it drops to zero.
         */
        private static int refCount=0;
        /**
         * Set only after System.load succeeds, and cleared on disposal, so the native layer is
         * finalized once per load.
         */
        private static boolean isLoaded=false;
        private static String licenseWorkspaceDirectory;
        private static LockableFile lockableFile = null;

        /**
         * Synchronized on the class, like disposeNativeResources, so the decrement and the zero
         * check happen together.
         */
        public static synchronized void release(LicenseManager m) {
            m.disposed=true;
            refCount--;
            if(refCount == 0) {
                disposeNativeResources();
                instance = null;
            }
        }
	
	
	private static native void _finalize();
	private static native boolean _initLicensing(byte[] licensePath);
	private static native boolean _startLicensing();
        
        /**
         * Order matters: licenses are freed, which also closes LicenseChecker's lock, while the
         * native layer is still up. Then _finalize runs and the flag is cleared, so a second call
         * does nothing.
         */
        private static synchronized void disposeNativeResources() {
            if(isLoaded) {
                LicenseChecker.freeAllLicenses();
                _finalize();
                isLoaded = false;
            }
        }

	
    /**
     * With the property unset and user.home set to /home/u, this returns /home/u/.modelio/3.5/,
     * including the trailing separator.
     */
    public static String getLicenseDir(){
        //If the Modelio specific preference is set.
        String ret =  System.getProperty(LICENSE_DIR_PROPERTY);
        if (ret != null){
            return ret;
        }
        
        //Else we will use the common default user working directory.
        return System.getProperty("user.home")+File.separator+".modelio"+File.separator+"3.5"+File.separator; //NO I18N
    }
    
        /**
         * Extracts the platform library to a temporary file because System.load needs a file path
         * and cannot load from inside a jar. A missing resource or an IOException leaves isLoaded
         * false without throwing.
         */
        private static void loadDLL() {
            String pattern = "auth_"; //No I18N
            String os_name = System.getProperty("os.name").toString();  // can be Windows for windows & Linux for linux
            String os_arch = System.getProperty("os.arch").toString();  // can be i386 for 32 bits & amd64 for 64 bits

            if (os_name.startsWith("Windows")) {
                os_name = "win";                                        //No I18N
            } else if (os_name.startsWith("Linux")) {
                os_name = "linux";                                      //No I18N
            } else if (os_name.startsWith("Mac")) {
                os_name = "macosx";                                     //No I18N
            }

            if (os_arch.contentEquals("i386")) {
                os_arch = "x86";                                        //No I18N
            }

            if (os_arch.contentEquals("amd64")) {
                os_arch = "x86_64";                                     //No I18N
            }

            // Linux on amd64 gives auth_linux.x86_64, which mapLibraryName turns into
            // libauth_linux.x86_64.so; Windows on i386 gives auth_win.x86.dll. OS and architecture
            // names that match none of the checks above are used unchanged.
            pattern = pattern+os_name + "." + os_arch;         //No I18N, NO I18N
            String libraryName = System.mapLibraryName(pattern); // DLL name
            InputStream in = null;
            FileOutputStream out = null;

            try {
                URL dllUrl = LicenseManager.class.getResource(libraryName); //check if the native library is bundled next to this class
                if (dllUrl == null) {
                    return;
                }

                String s = URLDecoder.decode(dllUrl.getFile(), "UTF-8");
                // Inside a jar, the decoded file part looks like
                // file:/opt/app/libauthm.jar!/com/..., so when libauthm.jar appears, the text
                // between the five-character file: prefix and the jar name (here /opt/app/)
                // becomes the directory for the copy. Otherwise the default temp directory is
                // used.
                int i=s.indexOf("libauthm.jar");

                File tempDllFile;
                if (i==-1) {
                    tempDllFile = File.createTempFile(libraryName, "");
                }
                else {
                    File runtimeDir = new File(s.substring(5, i));      //skip the "file:" prefix
                    tempDllFile = File.createTempFile(libraryName, "", runtimeDir);
                }

                tempDllFile.deleteOnExit();
                out = new FileOutputStream(tempDllFile);
                byte[] buffer = new byte[2048];

                in = LicenseManager.class.getResourceAsStream(libraryName);
                while (in.available() > 0) {
                    int read = in.read(buffer);
                    out.write(buffer, 0, read);
                }

                // Both streams are closed and nulled before loading, so the file is complete and
                // the finally block does not close them a second time.
                in.close();
                in = null;

                out.close();
                out = null;
                System.load(tempDllFile.getAbsolutePath());
                isLoaded=true;
            } 
            catch (IOException e) {
                e.printStackTrace();
            } 
            finally {
                if (in != null) {
                    try {
                        in.close();
                    } 
                    catch (IOException ex) {

                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } 
                    catch (IOException ex) {

                    }
                }
            }
        }
    
        /**
         * Creates the directory tree if needed, then overwrites license.ini there with the single
         * line path=<licenseLocation>. Failures are only reported on standard error.
         */
        private static void updateLicConfigFile(String licenseLocation) {
            File f = new File(licenseWorkspaceDirectory);
            boolean success = true;
            
            if (!f.exists()) {
                success = f.mkdirs();
            }
            if (success) {
                try {
                                        
                    File licenseIni = new File(licenseWorkspaceDirectory,"license.ini");
                    FileWriter out= new FileWriter(licenseIni);
                    out.write("path="+licenseLocation);
                    out.flush();
                    out.close();
                
                } catch (IOException e) {
                    System.err.println("Error writing license configuration file : "+e.toString());
                }  
            }
            else
            {
                System.err.println("Error: Impossible to create directory : "+licenseWorkspaceDirectory);
            }

        }  
	
	private LicenseManager() {        
        initialize();
        refCount++;
	}
    
        /**
         * Handles managers dropped without release: it reports the leak, takes this manager off
         * the count, and disposes the native layer if it was the last one.
         */
        protected void finalize() {
            if(!disposed) {
                System.err.println(this + " Module license manager finalized without having been released."+LicenseManager.class.hashCode());
                System.err.println(" " + refCount + " license managers not released. Modelio may crash !!");
                refCount--;
                if(refCount == 0 && isLoaded) {
                    System.err.println(" "+ this + " Native module License manager not disposed. Modelio may crash !!"+LicenseManager.class.hashCode());
                    disposeNativeResources();
                }
            }
        }
        
        
        /**
         * The directory is resolved once and then kept for the process. license.ini is read as
         * key=value lines: each line is trimmed, lines starting with ';' and blank lines are
         * skipped, and a later duplicate key replaces an earlier one, so "path = /opt/lic" yields
         * key path and value /opt/lic. A non-empty path value goes to the native initialiser;
         * otherwise the directory itself is passed, in both cases as default-charset bytes.
         */
        private boolean initLicensing() {                           

            if(licenseWorkspaceDirectory == null) {
                licenseWorkspaceDirectory = getLicenseDir();
            }
            
            // Locks a file named licfolder in the licence directory, held in this class's own
            // static field.
            lockableFile = new LockableFile(licenseWorkspaceDirectory, "licfolder");
                
            String line;
            Hashtable<String, String> hash = new Hashtable<String, String>();	
            StringTokenizer st;
            IOException ioe = null;
            InputStream ips;
            InputStreamReader ipsr;		   

            try 
            {
                File f = new File(licenseWorkspaceDirectory,"license.ini");

                if(!f.exists()) {
                    updateLicConfigFile(licenseWorkspaceDirectory);
                }

                ips = new FileInputStream(f);
                ipsr = new InputStreamReader(ips);
                BufferedReader br = new BufferedReader(ipsr);
                if (f.exists()) {
                    while ((line = br.readLine()) != null) {
                        line = line.trim();
                        if(line.startsWith(";")) {
                            continue;
                        }
                        st = new StringTokenizer(line,"=");
                        if(st.hasMoreTokens()) {
                            String key = st.nextToken().trim();
                            String value = st.nextToken().trim();
                            hash.put(key, value); 
                        }
                    }
                }
                br.close();
            } 
            catch (IOException e){
                // An unreadable license.ini leaves the table empty, so initialisation falls back
                // to the directory itself.
                System.err.println(e.toString());
            }

            String licensepath="";
            if (hash.containsKey("path")) { //NO I18N
                licensepath = hash.get("path"); //NO I18N
            }

            if (hash.containsKey("path")) { //NO I18N
                licensepath = (String) hash.get("path"); //NO I18N
            }

            boolean isInited; 
            if(!licensepath.equals(""))
            {
                isInited = _initModuleLicensing(licensepath.getBytes()); 
            }
            else
            {
                isInited = _initModuleLicensing(licenseWorkspaceDirectory.getBytes());
            }

            return isInited;
        }
        
        /**
         * Calls a different native entry point with the given path directly, bypassing
         * license.ini.
         */
        public boolean initLicensingPath(String licensePath) {
            return _initLicensing(licensePath.getBytes());
        }	
        
    /**
     * Creates the manager on first use, and again after a release to zero has cleared instance;
     * otherwise returns the same object without touching refCount.
     */
    public static LicenseManager getInstance(){
        if(instance == null){
            instance = new LicenseManager();
        }			

        return instance;
    }
	
    /**
     * Loading comes first because initLicensing ends in a native call that needs the library.
     */
    public void initialize(){
        loadDLL();
        initLicensing();
    }
    private static native boolean _initModuleLicensing(byte[] licensePath) ;
	
}
