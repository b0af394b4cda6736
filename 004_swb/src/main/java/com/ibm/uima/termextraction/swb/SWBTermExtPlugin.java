package com.ibm.uima.termextraction.swb;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the term extraction plug-in.
 */
public class SWBTermExtPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.uima.termextraction.swb"; //$NON-NLS-1$

	/**
	 * The descriptor of an image of the plug-in's icons folder, or null when there is none.
	 */
	public static ImageDescriptor getImageDescriptor(String name) {
		// The Optional from ResourceLocator becomes null when there is no image, as the method
		// contract states.
		return ResourceLocator.imageDescriptorFromBundle(PLUGIN_ID, "icons/" + name).orElse(null); //$NON-NLS-1$
	}
}
