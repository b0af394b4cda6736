package com.ibm.uima.workbench.model.filter;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Named filter that can be applied to a list of entries.
 */
public interface Filter
	extends EObject {

	String getDescription();

	void setDescription(String value);

	String getName();

	void setName(String value);

	// Applies this filter to the given list.
	EList filter(EList collections);
}
