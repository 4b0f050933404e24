package com.garvato.templateeditor.nodes.utils;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import com.garvato.templateeditor.newNodes.utils.XMLTools;

/**
 * This TOOL class is useful to manipulate objects using XML syntax.
 */
public final class OldXMLTools {
  
  /**
   * Prevent instance creation
   */
  private OldXMLTools() {}
   
  /**
   * This method loads a file into an object
   * @param fileName file containing the object previously saved
   * @return the object decoded from the file
   * @throws FileNotFoundException
   */
  public static Object decodeFromFile(String fileName) throws java.io.FileNotFoundException {
    Thread cur = Thread.currentThread();
    ClassLoader ccl = cur.getContextClassLoader();

    ClassLoader classLoader = OldXMLTools.class.getClassLoader();

    cur.setContextClassLoader(classLoader);

    XMLDecoder decoder = null;
    Object response = null;
    try {
    	decoder = new XMLDecoder( XMLTools.checkedContent( new FileInputStream( fileName ) ) );
    	response = decoder.readObject();
    	
    } finally {
      if (decoder!=null) {
          decoder.close();
      }
      cur.setContextClassLoader(ccl);
    }
    return response;
  }

  /**
   * This method decodes one object from a string
   * @param fileName the string that contains the object
   * @return the decoded object, or null if the string is null
   */
  public static Object decodeFromString(String fileName){
    Object response = null ;
    
	  if(fileName != null){
	    Thread cur = Thread.currentThread();
	    ClassLoader ccl = cur.getContextClassLoader();
	
	    ClassLoader classLoader = OldXMLTools.class.getClassLoader();
	
	    cur.setContextClassLoader(classLoader);
	
	    XMLDecoder decoder = null;
	    try {
	    	decoder = new XMLDecoder( XMLTools.checkedContent( new ByteArrayInputStream( fileName.getBytes() ) ) );
	    	response = decoder.readObject();
	    } finally {
	      if (decoder!=null) {
	          decoder.close();
	      }
	      cur.setContextClassLoader(ccl);
	    }
    }
  
  return response; 
  }
  /**
   * This method saves one object to a file
   * @param object object to be saved
   * @param fileName target file
   * @throws FileNotFoundException
   */
  public static void encodeToFile(Object object, String fileName) throws java.io.FileNotFoundException {
    Thread cur = Thread.currentThread();
    ClassLoader ccl = cur.getContextClassLoader();

    ClassLoader classLoader = OldXMLTools.class.getClassLoader();

    cur.setContextClassLoader(classLoader);

    XMLEncoder encoder = null;
    try {
    	encoder = new XMLEncoder( new FileOutputStream( fileName ) );
    	encoder.writeObject( object );
    	encoder.flush();
    } finally {
      if (encoder!=null) {
        encoder.close();
      }
      cur.setContextClassLoader(ccl);
    }
  }


  /**
   * This method converts one object to a string
   * @param object object to be saved
   * @return the string that contains the object
   */
  public static String encodeToString(Object object){
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    
	    Thread cur = Thread.currentThread();
	    ClassLoader ccl = cur.getContextClassLoader();
	
	    ClassLoader classLoader = OldXMLTools.class.getClassLoader();
	
	    cur.setContextClassLoader(classLoader);
	
	    XMLEncoder encoder = null;
	    try {
	    	encoder = new XMLEncoder( out);
	    	encoder.writeObject(object);
	    	encoder.flush();
	    } finally {
	      if (encoder!=null) {
	        encoder.close();
	      }
	      cur.setContextClassLoader(ccl);
	    }
  
    return out.toString();
  }

  
}
