package com.ibm.uima.workbench.collectionsources.database;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the database collection source plug-in; it gives the strings of its resource
 * bundle and the images of the icons folder.
 */
public class ImportTablePlugin extends AbstractUIPlugin {

  public static final String PLUGIN_ID = "com.ibm.uima.workbench.collectionsources.database"; //$NON-NLS-1$

  private static ImportTablePlugin plugin;

  /**
   * The bundle is loaded when the class initializes; if it is absent, getBundle throws and the
   * class cannot be used.
   */
  private static final ResourceBundle resourceBundle = ResourceBundle
      .getBundle("com.ibm.uima.workbench.collectionsources.database.ImportTablePluginResources"); //$NON-NLS-1$

  public void start(BundleContext context) throws Exception {
    super.start(context);
    plugin = this;
  }

  public void stop(BundleContext context) throws Exception {
    // The shared instance is cleared before the framework stops the plug-in, so getDefault is null
    // before start and after stop.
    plugin = null;
    super.stop(context);
  }

  public static ImportTablePlugin getDefault() {
    return plugin;
  }

  /**
   * Returns the string of the plug-in's resource bundle for the given key, or the key itself if the
   * bundle has none.
   */
  public static String getResourceString(String key) {
    try {
      return resourceBundle.getString(key);
    } catch (MissingResourceException e) {
      // A missing key returns the key itself, so callers still have text to show.
      return key;
    }
  }

  /**
   * Returns the image descriptor of the given file in the icons folder of this plug-in.
   */
  public static ImageDescriptor getImageDescriptor(String path) {
    return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + path); //$NON-NLS-1$
  }
}
