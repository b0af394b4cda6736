/*
 * Declares an EMF model object that holds only a plugin id string and a version string.
 */
package com.ibm.uima.workbench.model;

import org.eclipse.emf.ecore.EObject;

public interface CollectionAnalysisEnginePluginDescriptor
	extends EObject {

	String getPluginId();

	void setPluginId(String value);

	String getVersion();

	void setVersion(String value);

}
