package com.ibm.uima.workbench.internal;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the workbench plug-in. Gives access to the workspace and to the images in the
 * plug-in's <code>icons/</code> folder.
 */
public class SemanticWorkbenchPlugin extends AbstractUIPlugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.ibm.uima.workbench"; //$NON-NLS-1$

	/** Registry key of the one image shared by all names without an icon. */
	private static final String MISSING_IMAGE = "$missing$"; //$NON-NLS-1$

	private static SemanticWorkbenchPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is set only after super.start, so getDefault is null before start and after
		// stop.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance
	 */
	public static SemanticWorkbenchPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * @param name file name in the <code>icons/</code> folder
	 * @return the descriptor of the icon, <code>null</code> if there is no such icon
	 */
	public static ImageDescriptor getImageDescriptor(String name) {
		return ResourceLocator.imageDescriptorFromBundle(PLUGIN_ID, "icons/" + name).orElse(null); //$NON-NLS-1$
	}

	/**
	 * @param name file name in the <code>icons/</code> folder
	 * @return the image of the icon, kept by the plug-in's image registry; one shared image for
	 *         every name without an icon
	 */
	public static Image getImage(String name) {
		// getDefault is null outside the started life cycle, and then this line throws a
		// NullPointerException.
		ImageRegistry registry = getDefault().getImageRegistry();
		ImageDescriptor descriptor = getImageDescriptor(name);
		if (descriptor == null) {
			// Every unknown name maps to the one MISSING_IMAGE key, so the registry holds a single
			// missing image instead of one entry per bad name.
			name = MISSING_IMAGE;
			descriptor = ImageDescriptor.getMissingImageDescriptor();
		}
		// ImageRegistry.put rejects a key already in use, so the check must stay in front of it.
		if (registry.get(name) == null) {
			registry.put(name, descriptor);
		}
		return registry.get(name);
	}
}
