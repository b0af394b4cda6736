/*
 * Creation contract for the workbench model objects, whose shared instance comes from
 * ModelFactoryImpl.init() when eINSTANCE is first read. It creates four of the five classes listed
 * in ModelPackage; CollectionSource has no create method, so a concrete source comes from
 * createWorkspaceSource or createDatabaseSource.
 */
package com.ibm.uima.workbench.model;

import com.ibm.uima.workbench.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ModelFactory
	extends EFactory {

	ModelFactory eINSTANCE = ModelFactoryImpl.init();

	///////////////
	// creators

	DocumentCollection createDocumentCollection();

	WorkspaceSource createWorkspaceSource();

	DatabaseSource createDatabaseSource();

	CollectionAnalysisEnginePluginDescriptor createCollectionAnalysisEnginePluginDescriptor();

	///////////////
	// package

	ModelPackage getModelPackage();

}
