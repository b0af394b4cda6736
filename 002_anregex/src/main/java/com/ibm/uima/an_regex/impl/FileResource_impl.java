package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.FileResource;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.uima.resource.DataResource;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.SharedResourceObject;

//A shared resource object that gives access to a resource file on the file system.
public class FileResource_impl implements SharedResourceObject, FileResource
{
   protected File resourceFile = null;
    
    // Encoding used to decode the resource URL path; the JVM's default encoding.
    protected static final String FILE_ENCODING =
        System.getProperty("file.encoding");
    
    /**
     * A null aData is ignored and leaves any earlier file in place.
     */
    public void load(DataResource aData) throws ResourceInitializationException
    {
        // get File object from URL
        if (aData != null)
        {
          URL url = null;
          String path = null;
          
          try
          {
            url = aData.getUrl();
            // URL paths escape characters such as spaces as %20; decoding restores the real file
            // name.
            path = URLDecoder.decode(url.getPath(), FILE_ENCODING);
          }
          catch (UnsupportedEncodingException ex)
          {
            throw new ResourceInitializationException(ex);
          }
          
          resourceFile = new File(path);

          // A missing or unreadable resource file is treated as an error.
          if (!resourceFile.exists() || !resourceFile.canRead())
          {
            // Reset so that getFile never returns a file that failed the check.
            resourceFile = null;
            throw new ResourceInitializationException(
                new Exception("The file resource: " + url + " could not be found."));
          }
        }
    }
    
    public File getFile()
    {
      return resourceFile;
    }
}
