// Stand-in for the other product's engine registry model: one installed analysis engine.
package com.ibm.uima.textanalytics.registry.model;

import org.eclipse.emf.ecore.EObject;

/**
 * An analysis engine installed in a text analysis project. The path is the project relative
 * engine folder; the descriptor file name is relative to it; class path and data path entries are
 * separated by '#', and entries starting with "./" are relative to the engine folder.
 */
public interface AnalysisEngine extends EObject {

	String getId();

	void setId(String value);

	String getName();

	void setName(String value);

	String getPath();

	void setPath(String value);

	String getDescriptorFileName();

	void setDescriptorFileName(String value);

	String getClassPath();

	void setClassPath(String value);

	String getDataPath();

	void setDataPath(String value);
}
