package com.ibm.uima.workbench.model.impl;

import com.ibm.uima.workbench.model.CollectionAnalysisEnginePluginDescriptor;
import com.ibm.uima.workbench.model.CollectionSource;
import com.ibm.uima.workbench.model.DatabaseSource;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.model.ModelPackage;
import com.ibm.uima.workbench.model.WorkspaceSource;
import com.ibm.uima.workbench.model.filter.FilterPackage;
import com.ibm.uima.workbench.model.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model Package. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage
{

	private EClass documentCollectionEClass = null;

	private EClass collectionSourceEClass = null;

	private EClass workspaceSourceEClass = null;

	private EClass databaseSourceEClass = null;

	private EClass collectionAnalysisEnginePluginDescriptorEClass = null;

	/**
	 * <!-- begin-user-doc --> The package constructor used to create singleton
	 * instance. <!-- end-user-doc -->
	 * 
	 * @see com.ibm.uima.workbench.model.ModelPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private ModelPackageImpl()
	{
		super(eNS_URI, ModelFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc --> Creates, registers, and initializes the
	 * <b>Package</b> for this model, and for any others upon which it depends.
	 * <p>This method is used to initialize {@link ModelPackage#eINSTANCE} when
	 * that field is accessed. Clients should not invoke it directly. Instead,
	 * they should simply access that field to obtain the package. <br>
	 * <!-- end-user-doc -->
	 * 
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ModelPackage init()
	{
		if (isInited)
			return (ModelPackage) EPackage.Registry.INSTANCE.getEPackage(ModelPackage.eNS_URI);

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(ModelPackage.eNS_URI) instanceof ModelPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage(ModelPackage.eNS_URI)
				: new ModelPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		FilterPackageImpl theFilterPackage = (FilterPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(FilterPackage.eNS_URI) instanceof FilterPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage(FilterPackage.eNS_URI) : FilterPackage.eINSTANCE);

		// Create package meta-data objects
		theModelPackage.createPackageContents();
		theFilterPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();
		theFilterPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		return theModelPackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getDocumentCollection()
	{
		return documentCollectionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDocumentCollection_Name()
	{
		return (EAttribute) documentCollectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDocumentCollection_Description()
	{
		return (EAttribute) documentCollectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDocumentCollection_Language()
	{
		return (EAttribute) documentCollectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EReference getDocumentCollection_CollectionSource()
	{
		return (EReference) documentCollectionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDocumentCollection_Encoding()
	{
		return (EAttribute) documentCollectionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getCollectionSource()
	{
		return collectionSourceEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getCollectionSource_Name()
	{
		return (EAttribute) collectionSourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getCollectionSource_Description()
	{
		return (EAttribute) collectionSourceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EReference getCollectionSource_DocumentCollection()
	{
		return (EReference) collectionSourceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getWorkspaceSource()
	{
		return workspaceSourceEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getWorkspaceSource_ReferencePath()
	{
		return (EAttribute) workspaceSourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EReference getWorkspaceSource_Filters()
	{
		return (EReference) workspaceSourceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getDatabaseSource()
	{
		return databaseSourceEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDatabaseSource_User()
	{
		return (EAttribute) databaseSourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDatabaseSource_Password()
	{
		return (EAttribute) databaseSourceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDatabaseSource_Host()
	{
		return (EAttribute) databaseSourceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDatabaseSource_Port()
	{
		return (EAttribute) databaseSourceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getDatabaseSource_Sql()
	{
		return (EAttribute) databaseSourceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getCollectionAnalysisEnginePluginDescriptor()
	{
		return collectionAnalysisEnginePluginDescriptorEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getCollectionAnalysisEnginePluginDescriptor_PluginId()
	{
		return (EAttribute) collectionAnalysisEnginePluginDescriptorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getCollectionAnalysisEnginePluginDescriptor_Version()
	{
		return (EAttribute) collectionAnalysisEnginePluginDescriptorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ModelFactory getModelFactory()
	{
		return (ModelFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc --> Creates the meta-model objects for the package.
	 * This method is guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents()
	{
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		documentCollectionEClass = createEClass(DOCUMENT_COLLECTION);
		createEAttribute(documentCollectionEClass, DOCUMENT_COLLECTION__NAME);
		createEAttribute(documentCollectionEClass, DOCUMENT_COLLECTION__DESCRIPTION);
		createEAttribute(documentCollectionEClass, DOCUMENT_COLLECTION__LANGUAGE);
		createEReference(documentCollectionEClass, DOCUMENT_COLLECTION__COLLECTION_SOURCE);
		createEAttribute(documentCollectionEClass, DOCUMENT_COLLECTION__ENCODING);

		collectionSourceEClass = createEClass(COLLECTION_SOURCE);
		createEAttribute(collectionSourceEClass, COLLECTION_SOURCE__NAME);
		createEAttribute(collectionSourceEClass, COLLECTION_SOURCE__DESCRIPTION);
		createEReference(collectionSourceEClass, COLLECTION_SOURCE__DOCUMENT_COLLECTION);

		workspaceSourceEClass = createEClass(WORKSPACE_SOURCE);
		createEAttribute(workspaceSourceEClass, WORKSPACE_SOURCE__REFERENCE_PATH);
		createEReference(workspaceSourceEClass, WORKSPACE_SOURCE__FILTERS);

		databaseSourceEClass = createEClass(DATABASE_SOURCE);
		createEAttribute(databaseSourceEClass, DATABASE_SOURCE__USER);
		createEAttribute(databaseSourceEClass, DATABASE_SOURCE__PASSWORD);
		createEAttribute(databaseSourceEClass, DATABASE_SOURCE__HOST);
		createEAttribute(databaseSourceEClass, DATABASE_SOURCE__PORT);
		createEAttribute(databaseSourceEClass, DATABASE_SOURCE__SQL);

		collectionAnalysisEnginePluginDescriptorEClass = createEClass(COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR);
		createEAttribute(collectionAnalysisEnginePluginDescriptorEClass,
				COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR__PLUGIN_ID);
		createEAttribute(collectionAnalysisEnginePluginDescriptorEClass,
				COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR__VERSION);
	}

	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc --> Complete the initialization of the package and
	 * its meta-model. This method is guarded to have no affect on any
	 * invocation but its first. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		FilterPackage theFilterPackage = (FilterPackage) EPackage.Registry.INSTANCE
				.getEPackage(FilterPackage.eNS_URI);

		// Add subpackages
		getESubpackages().add(theFilterPackage);

		// Add supertypes to classes
		workspaceSourceEClass.getESuperTypes().add(this.getCollectionSource());
		databaseSourceEClass.getESuperTypes().add(this.getCollectionSource());

		// Initialize classes and features; add operations and parameters
		initEClass(documentCollectionEClass, DocumentCollection.class, "DocumentCollection", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentCollection_Name(), ecorePackage.getEString(), "name", null, 1, 1,
				DocumentCollection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentCollection_Description(), ecorePackage.getEString(), "description", null, 0, 1,
				DocumentCollection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentCollection_Language(), ecorePackage.getEString(), "language", "", 0, 1,
				DocumentCollection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentCollection_CollectionSource(), this.getCollectionSource(),
				this.getCollectionSource_DocumentCollection(), "collectionSource", null, 0, 1, DocumentCollection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentCollection_Encoding(), ecorePackage.getEString(), "encoding", null, 0, 1,
				DocumentCollection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(collectionSourceEClass, CollectionSource.class, "CollectionSource", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCollectionSource_Name(), ecorePackage.getEString(), "name", null, 1, 1,
				CollectionSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCollectionSource_Description(), ecorePackage.getEString(), "description", null, 0, 1,
				CollectionSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getCollectionSource_DocumentCollection(), this.getDocumentCollection(),
				this.getDocumentCollection_CollectionSource(), "documentCollection", null, 1, 1,
				CollectionSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(workspaceSourceEClass, WorkspaceSource.class, "WorkspaceSource", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWorkspaceSource_ReferencePath(), ecorePackage.getEString(), "referencePath", null, 0, 1,
				WorkspaceSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getWorkspaceSource_Filters(), theFilterPackage.getFilter(), null, "filters", null, 0, -1,
				WorkspaceSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(databaseSourceEClass, DatabaseSource.class, "DatabaseSource", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatabaseSource_User(), ecorePackage.getEString(), "user", null, 0, 1, DatabaseSource.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseSource_Password(), ecorePackage.getEString(), "password", null, 1, 1,
				DatabaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseSource_Host(), ecorePackage.getEString(), "host", null, 1, 1, DatabaseSource.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseSource_Port(), ecorePackage.getEInt(), "port", null, 1, 1, DatabaseSource.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseSource_Sql(), ecorePackage.getEString(), "sql", null, 1, 1, DatabaseSource.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(collectionAnalysisEnginePluginDescriptorEClass, CollectionAnalysisEnginePluginDescriptor.class,
				"CollectionAnalysisEnginePluginDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCollectionAnalysisEnginePluginDescriptor_PluginId(), ecorePackage.getEString(), "pluginId",
				null, 1, 1, CollectionAnalysisEnginePluginDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCollectionAnalysisEnginePluginDescriptor_Version(), ecorePackage.getEString(), "version",
				null, 1, 1, CollectionAnalysisEnginePluginDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} // ModelPackageImpl
