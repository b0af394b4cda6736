// Stand-in for the other product's analysis engine plug-in descriptor model.
package com.ibm.uima.textanalytics.aeplugin.model;

/**
 * Names the analysis engine plug-in that edits an installed engine: its id and the range of its
 * versions. It is the file ".aeplugin.xml" at the root of the engine's PEAR, e.g.
 * &lt;analysisEnginePlugin pluginId="..." minVersion="1.0.0" maxVersion="1.9.9"/&gt;.
 */
public class AnalysisEnginePluginDescriptor {

	private final String pluginId;

	private final String minVersion;

	private final String maxVersion;

	public AnalysisEnginePluginDescriptor(String pluginId, String minVersion, String maxVersion) {
		this.pluginId = pluginId;
		this.minVersion = minVersion;
		this.maxVersion = maxVersion;
	}

	public String getPluginId() {
		return pluginId;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public String getMaxVersion() {
		return maxVersion;
	}
}
