package com.ibm.uima.workbench.collectionsources.file;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the file collection sources plug-in; it holds the preference store of the wizard
 * pages and gives the images of the icons folder.
 */
public class LinkedResourcesPlugin extends AbstractUIPlugin {

  public static final String PLUGIN_ID = "com.ibm.uima.workbench.collectionsources.file"; //$NON-NLS-1$

  private static LinkedResourcesPlugin plugin;

  public void start(BundleContext context) throws Exception {
    super.start(context);
    plugin = this;
  }

  public void stop(BundleContext context) throws Exception {
    // The shared instance is cleared first; getDefault returns null before start and after stop.
    plugin = null;
    super.stop(context);
  }

  public static LinkedResourcesPlugin getDefault() {
    return plugin;
  }

  /**
   * Returns the image descriptor of the given file in the icons folder of this plug-in.
   */
  public static ImageDescriptor getImageDescriptor(String path) {
    // The path is relative to the icons folder: "x.gif" becomes "icons/x.gif".
    return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + path); //$NON-NLS-1$
  }
}
