// Stand-in for the other product's engine registry resource ids.
package com.ibm.uima.textanalytics.registry;

public interface IResourceIDs {

	/** the folder of a text analysis project that holds its analysis engines */
	String ANALYSIS_ENGINES_FOLDER = "analysisengines"; //$NON-NLS-1$

	/** the registry file of a text analysis project */
	String ANALYSIS_ENGINE_REGISTRY_FILE = ".analysisengine.registry.xml"; //$NON-NLS-1$
}
