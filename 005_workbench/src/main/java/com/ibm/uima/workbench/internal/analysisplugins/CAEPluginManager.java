package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.uima.textanalytics.aeplugin.PluginVersionUtils;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This class manages the collection analysis engine plug-ins, which are
 * contributed via the way of extension points to the text analysis.
 * 
 */
public class CAEPluginManager {

	/**
	 * The singleton.
	 */
	private static CAEPluginManager pluginManager;
	
	/**
	 * the managed plugins. 
	 */
	private ArrayList<CollectionAnalysisEnginePlugin> plugins = new ArrayList<CollectionAnalysisEnginePlugin>();
	
	/**
	 * The constructor does nothing.
	 */
	private CAEPluginManager() {
		// Every instance is filled through getInstance, which calls fillPluginList once.
		super();
	}
	
	/**
	 * This method fills the plugin list.
	 */
	private void fillPluginList() {
		// Builds one wrapper per configuration element of the collection analysis engine extension
		// point. Invalid elements are dropped, and the executable classes are not loaded here.
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint analysisEnginePluginExtensionPoint = registry
				.getExtensionPoint("com.ibm.uima.workbench.collectionAnalysisEngine"); //$NON-NLS-1$

		IExtension[] analysisEnginePlugins = analysisEnginePluginExtensionPoint.getExtensions();

		for (int i = 0; i < analysisEnginePlugins.length; i++) {
			IConfigurationElement[] elements = analysisEnginePlugins[i].getConfigurationElements();
			for (int j = 0; j < elements.length; j++) {
				IConfigurationElement plugin = elements[j];
				CollectionAnalysisEnginePlugin temp = new CollectionAnalysisEnginePlugin(plugin);
				if (plugin.isValid()){
					plugins.add(temp);
				}
			}
		}
	}
	
	
	/**
	 * This method returns all managed plugins. 
	 *
	 * @return the plugins
	 */
	public ArrayList<CollectionAnalysisEnginePlugin> getPlugins() {
		// The live internal list is returned, so callers that change it change what the manager
		// holds.
		return plugins;
	}
	
	
	/** 
	 * Returns the instance of the Plugin Manager.
	 *
	 * @return the plugin manager
	 */
	public static CAEPluginManager getInstance(){
		// Lazy singleton without synchronization, so concurrent first calls could each build and
		// fill a manager of their own.
		if (pluginManager == null){
			pluginManager = new CAEPluginManager();
			pluginManager.fillPluginList();
		}
		return pluginManager;
	}
	
	/**
	 * Returns the Collection Analysis Engine Plugin for the given id and version.
	 * 
	 * @param id of the plug-in
	 * @param version of the plug-in
	 * @return the Collection Analysis Engine Plugin
	 */
	public CollectionAnalysisEnginePlugin getCollectionAnalysisEnginePlugin(String id, String version){
		CollectionAnalysisEnginePlugin result = null;
		
		ArrayList<CollectionAnalysisEnginePlugin> currentCollectionAnalysisEnginePlugins = 
			getPlugins();
		
		// The loop does not break, so when several plugins match, the last one in the list wins.
		for( CollectionAnalysisEnginePlugin currentPlugin : currentCollectionAnalysisEnginePlugins ){
			if ( currentPlugin.getPluginId().equals(id) &&
				PluginVersionUtils.compareVersions(currentPlugin.getVersion(), version) == 0){
				result = currentPlugin;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the Collection Analysis Engine Plugin for the given name.
	 * 
	 * @param name of the plug-in
	 * @return the Collection Analysis Engine Plugin or null, if not found
	 */
	public CollectionAnalysisEnginePlugin getCollectionAnalysisEnginePlugin(String name){
		CollectionAnalysisEnginePlugin result = null;
		
		ArrayList<CollectionAnalysisEnginePlugin> currentCollectionAnalysisEnginePlugins = 
			getPlugins();
		
		// Unlike the id and version lookup, this one returns the first plugin whose name matches.
		for( CollectionAnalysisEnginePlugin currentPlugin : currentCollectionAnalysisEnginePlugins ){
			if ( currentPlugin.getName().equals(name)){
				result = currentPlugin;
				break;
			}
		}
		
		return result;
	}
}
