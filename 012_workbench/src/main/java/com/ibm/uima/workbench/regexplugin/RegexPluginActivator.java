package com.ibm.uima.workbench.regexplugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle and serves the images of its icons folder.
 */
public class RegexPluginActivator extends AbstractUIPlugin {

	// The shared instance
	private static RegexPluginActivator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds, so getDefault() gives null until the plug-in has
		// started.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault() gives null as soon as stopping begins.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static RegexPluginActivator getDefault() {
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
		return imageDescriptorFromPlugin(IResourceIDs.PLUGIN_ID, "icons/" + path); //$NON-NLS-1$
	}

	/**
	 * Returns the image of the given file name in the icons folder, kept in the plug-in's image
	 * registry.
	 */
	public static Image getImage(String path) {
		// Works only between start and stop, when getDefault() is not null. The file name is also
		// the registry key.
		Image image = getDefault().getImageRegistry().get(path);
		if (image == null) {
			// The registry creates the image from the descriptor and owns it, so callers must not
			// dispose the image.
			getDefault().getImageRegistry().put(path, getImageDescriptor(path));
			image = getDefault().getImageRegistry().get(path);
		}
		return image;
	}
}
