/*
 * Collection source located by a reference path string, with a filters list and no setter for that
 * list.
 */
package com.ibm.uima.workbench.model;

import org.eclipse.emf.common.util.EList;

public interface WorkspaceSource
	extends CollectionSource {

	String getReferencePath();

	void setReferencePath(String value);

	EList getFilters();

}
