// Stand-in for the other product's analysis plug-in interface: which files a plug-in shows.
package com.ibm.uima.textanalytics.aeplugin;

import org.eclipse.core.resources.IFile;

public interface IAnalysisPlugin {

	/**
	 * True when the plug-in shows the file in the explorer.
	 */
	boolean accept(IFile file);
}
