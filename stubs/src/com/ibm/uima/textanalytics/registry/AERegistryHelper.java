// Stand-in for the other product's engine registry helper: engines folder and engine folder names.
package com.ibm.uima.textanalytics.registry;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class AERegistryHelper {

	/**
	 * The folder of a text analysis project that holds its analysis engines.
	 */
	public static IFolder getAnalysisEnginesContainer(IProject project) {
		return project.getFolder(IResourceIDs.ANALYSIS_ENGINES_FOLDER);
	}

	/**
	 * A name for a new engine folder in the container: the engine name with the characters a folder
	 * name cannot hold replaced by '_', numbered when a folder of that name already exists.
	 */
	public static String getAnalysisEngineFolderName(IFolder container, String analysisEngineName) {
		String base = analysisEngineName.trim().replaceAll("[\\\\/:*?\"<>|]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
		String name = base;
		for (int i = 1; container.getFolder(name).exists(); i++) {
			name = base + "_" + i; //$NON-NLS-1$
		}
		return name;
	}
}
