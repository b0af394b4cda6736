package com.ibm.uima.an_regex;

import java.io.File;
import java.net.URI;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class RegexPluginActivator extends Plugin
{

  // The plug-in ID
  public static final String ID = "com.ibm.uima.an_regex";

  // the resources folders
  public static final String XML_RESOURCES_FOLDER = "xml";

  // The shared instance
  private static RegexPluginActivator plugin;

  /**
   * The constructor
   */
  public RegexPluginActivator()
  {
    // The platform creates the instance; getDefault returns it until stop clears it.
    plugin = this;
  }

  /**
   * @return the resource folder path on the file system. The parameter is the name of the folder
   */
  public static String getResourcesFolderPath(String resourceFolder)
  {
    URL folderURL = getDefault().getBundle().getResource(resourceFolder);

    File folderPath = null;

    URL resolvedUrl = null;
    try
    {
      // Turns the bundle URL into a file-system URL so that a File can be built from it.
      resolvedUrl = FileLocator.resolve(folderURL);
      // The multi-argument URI constructor quotes characters such as spaces, which new File(URI)
      // needs, and drops any query or fragment.
      URI uri = new URI("file", resolvedUrl.getHost(), resolvedUrl.getPath(), null);
      folderPath = new File(uri);

      // A path that exists but is a plain file also yields null.
      if (folderPath.exists() && folderPath.isDirectory())
      {
        return folderPath.getAbsolutePath();
      }
      else
      {
        return null;
      }
    }
    catch (Exception e)
    {
      // Every failure ends in null rather than an exception, so callers must check for null.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * @return the absolute path to the resource. The folder is one from the ones reported at the top
   * of this file
   */
  public String getAbsolutePathToResource(String resourceFolder, String fileName)
  {
    // Null when the folder cannot be resolved, and then no file path is built.
    String pathToResourceFolder = getResourcesFolderPath(resourceFolder);
    if (pathToResourceFolder != null)
    {
      // get the absolute path to the pattern file

      String filePath = new File(pathToResourceFolder).getAbsolutePath();
      // For example, folder /x/xml and file a.xml give /x/xml/a.xml; the file itself is not
      // checked to exist.
      filePath = filePath.concat(File.separator).concat(fileName);
      return filePath;
    }
    else
    {
      return null;
    }
  }

  public void start(BundleContext context) throws Exception
  {
    super.start(context);
  }

  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
   */
  public void stop(BundleContext context) throws Exception
  {
    super.stop(context);
    // After shutdown getDefault returns null, and getResourcesFolderPath will then fail.
    plugin = null;
  }

  /**
   * Returns the shared instance
   * 
   * @return the shared instance
   */
  public static RegexPluginActivator getDefault()
  {
    return plugin;
  }
}
