/*
 * Base EMF model type for a named, described source of documents that links to one
 * DocumentCollection; WorkspaceSource and DatabaseSource extend it and keep its three features.
 */
package com.ibm.uima.workbench.model;

import org.eclipse.emf.ecore.EObject;

public interface CollectionSource
	extends EObject {

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	DocumentCollection getDocumentCollection();

	void setDocumentCollection(DocumentCollection value);

}
