// Stand-in for the other product's analysis engine plug-in utility: engine folder to plug-in.
package com.ibm.uima.textanalytics.aeplugin;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.aeplugin.model.AnalysisEnginePluginDescriptor;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;

public class AnalysisEnginePluginUtils {

	/** the descriptor file at the root of an installed engine that names its plug-in */
	public static final String DESCRIPTOR_FILE_NAME = ".aeplugin.xml"; //$NON-NLS-1$

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench.stubs", //$NON-NLS-1$
			AnalysisEnginePluginUtils.class);

	/**
	 * The descriptor left in the engine folder, or null when it has none.
	 */
	public static AnalysisEnginePluginDescriptor getAnalysisEnginePluginDescriptor(IFolder pearFolder) {
		IPath location = pearFolder.getFile(DESCRIPTOR_FILE_NAME).getLocation();
		if (location == null || !location.toFile().isFile()) {
			return null;
		}
		File file = location.toFile();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			return new AnalysisEnginePluginDescriptor(root.getAttribute("pluginId"), //$NON-NLS-1$
					root.getAttribute("minVersion"), root.getAttribute("maxVersion")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(5, "Cannot read the analysis engine plug-in descriptor " + file, e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The registered plug-in that the engine folder's descriptor names, with a version in its range;
	 * null when the folder has no descriptor or no such plug-in is registered.
	 */
	public static AnalysisEnginePlugin getAnalysisEnginePlugin(IFolder pearFolder) {
		AnalysisEnginePluginDescriptor descriptor = getAnalysisEnginePluginDescriptor(pearFolder);
		if (descriptor == null) {
			return null;
		}
		for (AnalysisEnginePlugin plugin : AEPluginManager.getInstance().getPlugins()) {
			if (plugin.getPluginId().equals(descriptor.getPluginId())
					&& (descriptor.getMinVersion().length() == 0 || PluginVersionUtils.compareVersions(plugin.getVersion(), descriptor.getMinVersion()) >= 0)
					&& (descriptor.getMaxVersion().length() == 0 || PluginVersionUtils.compareVersions(plugin.getVersion(), descriptor.getMaxVersion()) <= 0)) {
				return plugin;
			}
		}
		return null;
	}
}
