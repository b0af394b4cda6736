// Stand-in for the other product's engine registry UIMA utility: hands on to Apache UIMA.
package com.ibm.uima.textanalytics.registry;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;

/**
 * Produces the UIMA analysis engine of an installed engine, from its descriptor, class path and data
 * path (platform paths).
 */
public class AERegistryUimaUtil {

	public static AnalysisEngine produceAnalysisEngine(String descriptorFileName, String classPath, String dataPath)
			throws InvalidXMLException, ResourceInitializationException, IOException {
		ResourceSpecifier specifier = UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(descriptorFileName));
		return UIMAFramework.produceAnalysisEngine(specifier,
				getResourceManager(descriptorFileName, classPath, dataPath), null);
	}

	public static AnalysisEngineDescription getTaeDescription(String descriptorFileName) throws InvalidXMLException {
		try {
			return UIMAFramework.getXMLParser().parseAnalysisEngineDescription(
					new XMLInputSource(descriptorFileName));
		} catch (IOException e) {
			throw new InvalidXMLException(e);
		}
	}

	/**
	 * A resource manager that loads the engine's classes from its class path, after the classes UIMA
	 * itself sees (the UIMA bundle and its buddies), and finds resources along its data path and in
	 * the descriptor's folder.
	 */
	public static ResourceManager getResourceManager(String descriptorFileName, String classPath, String dataPath)
			throws MalformedURLException {
		ResourceManager resourceManager = UIMAFramework.newDefaultResourceManager();
		if (classPath != null && classPath.length() > 0) {
			resourceManager.setExtensionClassPath(UIMAFramework.class.getClassLoader(), classPath, true);
		}
		String descriptorFolder = new File(descriptorFileName).getAbsoluteFile().getParent();
		resourceManager.setDataPath(dataPath == null || dataPath.length() == 0 ? descriptorFolder : dataPath
				+ File.pathSeparator + descriptorFolder);
		return resourceManager;
	}
}
