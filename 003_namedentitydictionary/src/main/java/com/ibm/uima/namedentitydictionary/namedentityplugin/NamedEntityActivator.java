package com.ibm.uima.namedentitydictionary.namedentityplugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle and serves the images of its icons folder.
 */
public class NamedEntityActivator extends AbstractUIPlugin {

	// The shared instance
	private static NamedEntityActivator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after super.start has returned, so getDefault returns
		// null until the bundle has started.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before super.stop runs, so getDefault already returns null while
		// shutdown proceeds.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static NamedEntityActivator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file of the given name in the icons folder.
	 * 
	 * @param path
	 *          the file name of the image
	 * @return the image descriptor, or null if there is no such image
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The path is relative to the icons folder of this plug-in.
		return imageDescriptorFromPlugin(IResourceIDs.PLUGIN_ID, "icons/" + path); //$NON-NLS-1$
	}
}
