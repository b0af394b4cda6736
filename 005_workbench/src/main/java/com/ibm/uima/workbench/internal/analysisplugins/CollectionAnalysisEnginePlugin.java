package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.ui.analysisplugins.CollectionAnalysisEngineConfigurationWizard;

import java.util.Dictionary;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The instances of this class provide access to the collection analysis engine
 * and the according configuration wizard.
 * 
 */
public class CollectionAnalysisEnginePlugin {
	
	/**
	 * The plug-in.
	 */
	private ICollectionAnalysisEnginePlugin plugin;
	
	/**
	 * The configuration wizard.
	 */
	private CollectionAnalysisEngineConfigurationWizard wizard;
	
	/**
	 * The plug-in description in the plugin.xml.
	 */
	private IConfigurationElement pluginConfiguration;
	
	/**
	 * The logger.
	 */
	protected static ILogger logger = ILogger.global.getLogger(
		"com.ibm.uima.workbench", AnalysisEnginePlugin.class); //$NON-NLS-1$
	
	/**
	 * The constructor.
	 * 
	 * @param pluginConfiguration
	 */
	public CollectionAnalysisEnginePlugin( IConfigurationElement pluginConfiguration ) {
		this.pluginConfiguration = pluginConfiguration;
	}
	
	/**
	 * This method returns the plug-in.
	 * 
	 * @return the plug-in
	 */
	public ICollectionAnalysisEnginePlugin getPlugin() {
		// The extension class is loaded on first use and cached. If loading fails, the error is
		// logged, null is returned, and the next call tries to load it again.
		if (plugin == null) {
			try {
				plugin = (ICollectionAnalysisEnginePlugin) pluginConfiguration.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				logger.log(5, "couldnt create executable extension of analysis engine plugin", e); //$NON-NLS-1$
			}
		}
		return plugin;
	}
	
	/**
	 * Returns the plug-in id.
	 * 
	 * @return the id of the plug-in
	 */
	public String getPluginId(){
		return pluginConfiguration.getAttribute("id"); //$NON-NLS-1$
	}

	/**
	 * Returns the name of the plug-in.
	 * 
	 * @return the name of the plug-in
	 */
	public String getName(){
		return pluginConfiguration.getAttribute("name"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the description of the plug-in.
	 * 
	 * @return the description of the plug-in
	 */
	public String getDescription(){
		return pluginConfiguration.getAttribute("description"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the bundle id. 
	 * @return the bundle id
	 */
	public String getBundleName(){
		return pluginConfiguration.getContributor().getName();
	}
	
	/**
	 * Returns the version of the contributing bundle.
	 *
	 * @return the version.
	 */
	public String getVersion(){
		// Reads the version from the contributing bundle's manifest header rather than from
		// plugin.xml.
		Bundle bundle = Platform.getBundle(getBundleName());
		Dictionary dic = bundle.getHeaders();
		return dic.get("Bundle-Version").toString();
	}
	
	/**
	 * This method returns the wizard or null if no wizard is available.
	 * 
	 * @return the wizard or null if no wizard is available
	 */
	public CollectionAnalysisEngineConfigurationWizard getConfigurationWizard() {
		// A new wizard instance is created on every call when the wizard attribute is set. If
		// creation fails, the last wizard created, or null, is returned.
		try {
			String wizardAttribute = pluginConfiguration.getAttribute("wizard"); //$NON-NLS-1$
			if (wizardAttribute != null) {
				wizard = (CollectionAnalysisEngineConfigurationWizard) pluginConfiguration
						.createExecutableExtension("wizard"); //$NON-NLS-1$
			}
		} catch (CoreException e) {
			logger.log(5, "could not create executable extension of collection analysis engine configuration wizard", e); //$NON-NLS-1$
		}
		return wizard;
	}
}
