/*
 * Adds to the analysis engine plugin contract a way to get the image descriptor for a given file.
 */
package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

public interface IAnalysisEnginePluginWrapper extends
		IAnalysisEnginePlugin {
	
	public ImageDescriptor getImageDescriptor(IFile file);
}
