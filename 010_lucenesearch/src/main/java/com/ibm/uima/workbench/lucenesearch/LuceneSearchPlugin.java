package com.ibm.uima.workbench.lucenesearch;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the Lucene search plug-in: gives the shared instance, its preference store and
 * the images under icons/.
 */
public class LuceneSearchPlugin extends AbstractUIPlugin {

  // The plug-in ID
  public static final String PLUGIN_ID = "com.ibm.uima.workbench.lucenesearch"; //$NON-NLS-1$

  // The shared instance
  private static LuceneSearchPlugin plugin;

  public void start(BundleContext context) throws Exception {
    super.start(context);
    plugin = this;
  }

  public void stop(BundleContext context) throws Exception {
    // The shared instance is cleared before the framework stops the plug-in, so getDefault returns
    // null before start and after stop.
    plugin = null;
    super.stop(context);
  }

  /**
   * @return the shared instance
   */
  public static LuceneSearchPlugin getDefault() {
    return plugin;
  }

  /**
   * @param name the file name of an image in the icons folder of this plug-in
   * @return the image descriptor
   */
  public static ImageDescriptor getImageDescriptor(String name) {
    // The name is relative to the icons folder: "x.gif" becomes "icons/x.gif".
    return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + name); //$NON-NLS-1$
  }
}
