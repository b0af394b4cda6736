package com.ibm.uima.workbench.model.impl;

import com.ibm.uima.workbench.model.CollectionAnalysisEnginePluginDescriptor;
import com.ibm.uima.workbench.model.DatabaseSource;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.model.ModelPackage;
import com.ibm.uima.workbench.model.WorkspaceSource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model Factory. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory
{

	/**
	 * <!-- begin-user-doc --> Creates the default factory implementation. <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static ModelFactory init()
	{
		try
		{
			ModelFactory theModelFactory = (ModelFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://com.ibm.uima.workbench.model");
			if (theModelFactory != null)
			{
				return theModelFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModelFactoryImpl();
	}

	/**
	 * <!-- begin-user-doc --> Creates an instance of the factory. <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public ModelFactoryImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
		case ModelPackage.DOCUMENT_COLLECTION:
			return createDocumentCollection();
		case ModelPackage.WORKSPACE_SOURCE:
			return createWorkspaceSource();
		case ModelPackage.DATABASE_SOURCE:
			return createDatabaseSource();
		case ModelPackage.COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR:
			return createCollectionAnalysisEnginePluginDescriptor();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public DocumentCollection createDocumentCollection()
	{
		DocumentCollectionImpl documentCollection = new DocumentCollectionImpl();
		return documentCollection;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public WorkspaceSource createWorkspaceSource()
	{
		WorkspaceSourceImpl workspaceSource = new WorkspaceSourceImpl();
		return workspaceSource;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public DatabaseSource createDatabaseSource()
	{
		DatabaseSourceImpl databaseSource = new DatabaseSourceImpl();
		return databaseSource;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public CollectionAnalysisEnginePluginDescriptor createCollectionAnalysisEnginePluginDescriptor()
	{
		CollectionAnalysisEnginePluginDescriptorImpl collectionAnalysisEnginePluginDescriptor = new CollectionAnalysisEnginePluginDescriptorImpl();
		return collectionAnalysisEnginePluginDescriptor;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ModelPackage getModelPackage()
	{
		return (ModelPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static ModelPackage getPackage()
	{
		return ModelPackage.eINSTANCE;
	}

}
