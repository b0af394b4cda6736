// Stand-in for the other product's analysis engine plug-in: one registration on the extension point.
package com.ibm.uima.textanalytics.aeplugin;

import com.ibm.datatools.textanalytics.logging.ILogger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * An analysis engine plug-in registered on the extension point
 * com.ibm.uima.workbench.stubs.analysisEnginePlugins (attributes id, name, description, version,
 * class, pear).
 */
public class AnalysisEnginePlugin {

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench.stubs", //$NON-NLS-1$
			AnalysisEnginePlugin.class);

	private final IConfigurationElement configuration;

	private IAnalysisEnginePlugin plugin;

	public AnalysisEnginePlugin(IConfigurationElement configuration) {
		this.configuration = configuration;
	}

	/**
	 * The plug-in's class, created on first use; null when it cannot be created.
	 */
	public IAnalysisEnginePlugin getPlugin() {
		if (plugin == null) {
			try {
				plugin = (IAnalysisEnginePlugin) configuration.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				logger.log(5, "Cannot create the analysis engine plug-in " + getPluginId(), e); //$NON-NLS-1$
			}
		}
		return plugin;
	}

	public String getPluginId() {
		return configuration.getAttribute("id"); //$NON-NLS-1$
	}

	public String getName() {
		return configuration.getAttribute("name"); //$NON-NLS-1$
	}

	public String getDescription() {
		return configuration.getAttribute("description"); //$NON-NLS-1$
	}

	/**
	 * The version given in the registration, else the version of the contributing bundle.
	 */
	public String getVersion() {
		String version = configuration.getAttribute("version"); //$NON-NLS-1$
		return version != null ? version : Platform.getBundle(getBundleName()).getVersion().toString();
	}

	/** the symbolic name of the contributing bundle */
	public String getBundleName() {
		return configuration.getContributor().getName();
	}

	/** the bundle relative path of the PEAR file the plug-in ships */
	public String getPathToPear() {
		return configuration.getAttribute("pear"); //$NON-NLS-1$
	}
}
