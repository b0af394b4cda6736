/*
 * EMF model object for a document collection: name, description, language and encoding strings
 * plus one CollectionSource reference. CollectionSource in turn holds a DocumentCollection
 * reference, so the two interfaces point at each other, and ModelPackage exposes each direction as
 * its own EReference.
 */
package com.ibm.uima.workbench.model;

import org.eclipse.emf.ecore.EObject;

public interface DocumentCollection
	extends EObject {

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	String getLanguage();

	void setLanguage(String value);

	CollectionSource getCollectionSource();

	void setCollectionSource(CollectionSource value);

	String getEncoding();

	void setEncoding(String value);

}
