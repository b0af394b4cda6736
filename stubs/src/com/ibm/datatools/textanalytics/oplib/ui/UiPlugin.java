// Stand-in for the other product's dictionary UI plug-in (its shared images).
package com.ibm.datatools.textanalytics.oplib.ui;

import com.ibm.uima.common.util.CommonUtilPlugin;

import org.eclipse.swt.graphics.Image;

public class UiPlugin {

	/**
	 * The shared image of the given file in the icons folder of the stand-in plug-in.
	 */
	public static Image getImage(String name) {
		return CommonUtilPlugin.getImage(name);
	}
}
