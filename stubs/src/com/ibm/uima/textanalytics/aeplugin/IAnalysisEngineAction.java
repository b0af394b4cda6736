// Stand-in for the other product's analysis engine action interface (menu action of an engine plug-in).
package com.ibm.uima.textanalytics.aeplugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

public interface IAnalysisEngineAction {

	/** the engine folder relative path of the folder the action belongs to, or null */
	IPath getPath();

	String getText();

	String getToolTipText();

	ImageDescriptor getImageDescriptor();

	/** runs the action on the engine folder */
	void run(IFolder pearFolder);
}
