package com.ibm.uima.workbench.analysisstore;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Activator of the analysis store plug-in; hands out the images of its icons folder.
 */
public class AnalysisStorePlugin extends AbstractUIPlugin {

  public static final String PLUGIN_ID = "com.ibm.uima.workbench.analysisstore"; //$NON-NLS-1$

  private static AnalysisStorePlugin plugin;

  public AnalysisStorePlugin() {
    // The instance is set in the constructor and never cleared, so getDefault stays non-null after
    // stop.
    plugin = this;
  }

  public static AnalysisStorePlugin getDefault() {
    return plugin;
  }

  public static ImageDescriptor getImageDescriptor(String name) {
    return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + name); //$NON-NLS-1$
  }

  /**
   * Images are kept in the plug-in's image registry, which disposes of them with the plug-in.
   */
  public static Image getImage(String name) {
    ImageRegistry registry = getDefault().getImageRegistry();
    // The descriptor is registered once per name, because put rejects a key already in use. get
    // then creates the image lazily.
    if (registry.getDescriptor(name) == null) {
      registry.put(name, getImageDescriptor(name));
    }
    return registry.get(name);
  }
}
