// Stand-in for the other product's plug-in version utility.
package com.ibm.uima.textanalytics.aeplugin;

import org.osgi.framework.Version;

public class PluginVersionUtils {

	/**
	 * Compares two versions "major.minor.micro[.qualifier]" by their numbers; the qualifier is not
	 * compared. Negative, zero or positive as the first is lower, equal or higher.
	 */
	public static int compareVersions(String version1, String version2) {
		Version v1 = Version.parseVersion(version1);
		Version v2 = Version.parseVersion(version2);
		return new Version(v1.getMajor(), v1.getMinor(), v1.getMicro()).compareTo(new Version(v2.getMajor(),
				v2.getMinor(), v2.getMicro()));
	}
}
