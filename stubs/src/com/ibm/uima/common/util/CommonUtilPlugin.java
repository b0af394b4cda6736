// Stand-in for the other product's common utility plug-in activator (shared images).
package com.ibm.uima.common.util;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the stand-in plug-in; serves the images of its icons/ folder.
 */
public class CommonUtilPlugin extends AbstractUIPlugin {

	private static CommonUtilPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared image of the given file in icons/, or null if there is none.
	 */
	public static Image getImage(String name) {
		ImageRegistry registry = plugin.getImageRegistry();
		if (registry.getDescriptor(name) == null) {
			registry.put(name, imageDescriptorFromPlugin(plugin.getBundle().getSymbolicName(), "icons/" + name)); //$NON-NLS-1$
		}
		return registry.get(name);
	}
}
