/*
 * EMF metadata contract for the workbench model: it names the namespace, gives every class and
 * feature an integer id, and returns the EClass, EAttribute and EReference objects that describe
 * them. The singleton in eINSTANCE comes from ModelPackageImpl.init(), and the nested Literals
 * interface reads all its fields from that singleton. The ids here must therefore list the same
 * five classes and features, in the same order, as the metadata objects. ModelFactory is reached
 * through getModelFactory.
 */
package com.ibm.uima.workbench.model;

import com.ibm.uima.workbench.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ModelPackage
	extends EPackage {

	String eNAME = "model";

	/**
	 * The name, URI and prefix are compile-time string constants, so their values are copied into
	 * every class compiled against them.
	 */
	String eNS_URI = "http://com.ibm.uima.workbench.model";

	String eNS_PREFIX = "com.ibm.uima.workbench.model";

	/**
	 * eINSTANCE is not a compile-time constant, so reading it initializes this interface and runs
	 * ModelPackageImpl.init(). Reading the int ids below does not, because they are compile-time
	 * constants copied into the calling code.
	 */
	ModelPackage eINSTANCE = ModelPackageImpl.init();

	///////////////
	// n classes

	int DOCUMENT_COLLECTION = 0;

	/**
	 * Feature ids are numbered per class from 0 in declaration order, and each *_FEATURE_COUNT is
	 * one past the last id: DocumentCollection has ids 0 to 4, so its count is 5.
	 */
	int DOCUMENT_COLLECTION__NAME = 0;

	int DOCUMENT_COLLECTION__DESCRIPTION = 1;

	int DOCUMENT_COLLECTION__LANGUAGE = 2;

	int DOCUMENT_COLLECTION__COLLECTION_SOURCE = 3;

	int DOCUMENT_COLLECTION__ENCODING = 4;

	int DOCUMENT_COLLECTION_FEATURE_COUNT = 5;

	/**
	 * CollectionSource is classifier 1, and its features 0 to 2 reappear at the same positions in
	 * both WorkspaceSource and DatabaseSource.
	 */
	int COLLECTION_SOURCE = 1;

	int COLLECTION_SOURCE__NAME = 0;

	int COLLECTION_SOURCE__DESCRIPTION = 1;

	int COLLECTION_SOURCE__DOCUMENT_COLLECTION = 2;

	int COLLECTION_SOURCE_FEATURE_COUNT = 3;

	int WORKSPACE_SOURCE = 2;

	int WORKSPACE_SOURCE__NAME = 0;

	int WORKSPACE_SOURCE__DESCRIPTION = 1;

	int WORKSPACE_SOURCE__DOCUMENT_COLLECTION = 2;

	/**
	 * WorkspaceSource inherits ids 0 to 2, so its own features continue at 3 and 4, giving a count
	 * of 5 (3 inherited plus 2 own).
	 */
	int WORKSPACE_SOURCE__REFERENCE_PATH = 3;

	int WORKSPACE_SOURCE__FILTERS = 4;

	int WORKSPACE_SOURCE_FEATURE_COUNT = 5;

	int DATABASE_SOURCE = 3;

	int DATABASE_SOURCE__NAME = 0;

	int DATABASE_SOURCE__DESCRIPTION = 1;

	int DATABASE_SOURCE__DOCUMENT_COLLECTION = 2;

	/**
	 * DatabaseSource likewise starts its own features after the three inherited ones, with user at
	 * 3 through sql at 7 and a count of 8. Adding a feature to CollectionSource would shift every
	 * id from 3 upward in both subclasses.
	 */
	int DATABASE_SOURCE__USER = 3;

	int DATABASE_SOURCE__PASSWORD = 4;

	int DATABASE_SOURCE__HOST = 5;

	int DATABASE_SOURCE__PORT = 6;

	int DATABASE_SOURCE__SQL = 7;

	int DATABASE_SOURCE_FEATURE_COUNT = 8;

	/**
	 * Classifier ids run from 0 to 4 in declaration order. This class does not extend
	 * CollectionSource, so its feature ids start again at 0.
	 */
	int COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR = 4;

	int COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR__PLUGIN_ID = 0;

	int COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR__VERSION = 1;

	int COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR_FEATURE_COUNT = 2;

	///////////////
	// getters

	EClass getDocumentCollection();

	EAttribute getDocumentCollection_Name();

	EAttribute getDocumentCollection_Description();

	EAttribute getDocumentCollection_Language();

	/**
	 * This getter returns an EReference rather than an EAttribute because the feature's value is
	 * another model object, a CollectionSource.
	 */
	EReference getDocumentCollection_CollectionSource();

	EAttribute getDocumentCollection_Encoding();

	EClass getCollectionSource();

	EAttribute getCollectionSource_Name();

	EAttribute getCollectionSource_Description();

	EReference getCollectionSource_DocumentCollection();

	EClass getWorkspaceSource();

	EAttribute getWorkspaceSource_ReferencePath();

	/**
	 * Filters is modelled as a reference, which matches the EList returned by
	 * WorkspaceSource.getFilters.
	 */
	EReference getWorkspaceSource_Filters();

	EClass getDatabaseSource();

	EAttribute getDatabaseSource_User();

	EAttribute getDatabaseSource_Password();

	EAttribute getDatabaseSource_Host();

	/**
	 * Port is described by an EAttribute like the string features, and DatabaseSource exposes its
	 * value as an int.
	 */
	EAttribute getDatabaseSource_Port();

	EAttribute getDatabaseSource_Sql();

	EClass getCollectionAnalysisEnginePluginDescriptor();

	EAttribute getCollectionAnalysisEnginePluginDescriptor_PluginId();

	EAttribute getCollectionAnalysisEnginePluginDescriptor_Version();

	//
	// package
	//

	ModelFactory getModelFactory();

	/**
	 * Holds the same metadata as constants, so callers can write
	 * ModelPackage.Literals.DOCUMENT_COLLECTION instead of calling a getter on eINSTANCE. Each
	 * field is evaluated once, when Literals is first initialized, and keeps the object the getter
	 * returned at that time.
	 */
	interface Literals {

		/**
		 * Each field is computed from ModelPackage.eINSTANCE, so initializing Literals makes the
		 * package singleton exist first.
		 */
		EClass DOCUMENT_COLLECTION = ModelPackage.eINSTANCE.getDocumentCollection();

		EAttribute DOCUMENT_COLLECTION__NAME = ModelPackage.eINSTANCE.getDocumentCollection_Name();

		EAttribute DOCUMENT_COLLECTION__DESCRIPTION = ModelPackage.eINSTANCE
			.getDocumentCollection_Description();

		EAttribute DOCUMENT_COLLECTION__LANGUAGE = ModelPackage.eINSTANCE
			.getDocumentCollection_Language();

		EReference DOCUMENT_COLLECTION__COLLECTION_SOURCE = ModelPackage.eINSTANCE
			.getDocumentCollection_CollectionSource();

		EAttribute DOCUMENT_COLLECTION__ENCODING = ModelPackage.eINSTANCE
			.getDocumentCollection_Encoding();

		EClass COLLECTION_SOURCE = ModelPackage.eINSTANCE.getCollectionSource();

		EAttribute COLLECTION_SOURCE__NAME = ModelPackage.eINSTANCE.getCollectionSource_Name();

		EAttribute COLLECTION_SOURCE__DESCRIPTION = ModelPackage.eINSTANCE
			.getCollectionSource_Description();

		EReference COLLECTION_SOURCE__DOCUMENT_COLLECTION = ModelPackage.eINSTANCE
			.getCollectionSource_DocumentCollection();

		EClass WORKSPACE_SOURCE = ModelPackage.eINSTANCE.getWorkspaceSource();

		EAttribute WORKSPACE_SOURCE__REFERENCE_PATH = ModelPackage.eINSTANCE
			.getWorkspaceSource_ReferencePath();

		EReference WORKSPACE_SOURCE__FILTERS = ModelPackage.eINSTANCE.getWorkspaceSource_Filters();

		EClass DATABASE_SOURCE = ModelPackage.eINSTANCE.getDatabaseSource();

		EAttribute DATABASE_SOURCE__USER = ModelPackage.eINSTANCE.getDatabaseSource_User();

		EAttribute DATABASE_SOURCE__PASSWORD = ModelPackage.eINSTANCE.getDatabaseSource_Password();

		EAttribute DATABASE_SOURCE__HOST = ModelPackage.eINSTANCE.getDatabaseSource_Host();

		EAttribute DATABASE_SOURCE__PORT = ModelPackage.eINSTANCE.getDatabaseSource_Port();

		EAttribute DATABASE_SOURCE__SQL = ModelPackage.eINSTANCE.getDatabaseSource_Sql();

		EClass COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR = ModelPackage.eINSTANCE
			.getCollectionAnalysisEnginePluginDescriptor();

		EAttribute COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR__PLUGIN_ID = ModelPackage.eINSTANCE
			.getCollectionAnalysisEnginePluginDescriptor_PluginId();

		EAttribute COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR__VERSION = ModelPackage.eINSTANCE
			.getCollectionAnalysisEnginePluginDescriptor_Version();

	}

}
