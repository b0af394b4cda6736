// Stand-in for the other product's analysis engine plug-in manager.
package com.ibm.uima.textanalytics.aeplugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Lists the analysis engine plug-ins registered on the extension point
 * com.ibm.uima.workbench.stubs.analysisEnginePlugins.
 */
public class AEPluginManager {

	public static final String EXTENSION_POINT_ID = "com.ibm.uima.workbench.stubs.analysisEnginePlugins"; //$NON-NLS-1$

	private static AEPluginManager instance;

	private final List<AnalysisEnginePlugin> plugins = new ArrayList<AnalysisEnginePlugin>();

	private AEPluginManager() {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(
				EXTENSION_POINT_ID);
		for (int i = 0; i < elements.length; i++) {
			plugins.add(new AnalysisEnginePlugin(elements[i]));
		}
	}

	public static synchronized AEPluginManager getInstance() {
		if (instance == null) {
			instance = new AEPluginManager();
		}
		return instance;
	}

	public List<AnalysisEnginePlugin> getPlugins() {
		return plugins;
	}
}
