// Stand-in for the other product's engine registry model: an installed analysis engine.
package com.ibm.uima.textanalytics.registry.model.impl;

import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class AnalysisEngineImpl extends DynamicEObjectImpl implements AnalysisEngine {

	AnalysisEngineImpl(EClass eClass) {
		super(eClass);
	}

	private String get(String attribute) {
		return (String) eGet(eClass().getEStructuralFeature(attribute));
	}

	private void set(String attribute, String value) {
		eSet(eClass().getEStructuralFeature(attribute), value);
	}

	public String getId() {
		return get("id"); //$NON-NLS-1$
	}

	public void setId(String value) {
		set("id", value); //$NON-NLS-1$
	}

	public String getName() {
		return get("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getPath() {
		return get("path"); //$NON-NLS-1$
	}

	public void setPath(String value) {
		set("path", value); //$NON-NLS-1$
	}

	public String getDescriptorFileName() {
		return get("descriptorFileName"); //$NON-NLS-1$
	}

	public void setDescriptorFileName(String value) {
		set("descriptorFileName", value); //$NON-NLS-1$
	}

	public String getClassPath() {
		return get("classPath"); //$NON-NLS-1$
	}

	public void setClassPath(String value) {
		set("classPath", value); //$NON-NLS-1$
	}

	public String getDataPath() {
		return get("dataPath"); //$NON-NLS-1$
	}

	public void setDataPath(String value) {
		set("dataPath", value); //$NON-NLS-1$
	}
}
