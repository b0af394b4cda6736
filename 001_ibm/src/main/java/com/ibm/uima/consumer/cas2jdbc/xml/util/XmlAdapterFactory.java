package com.ibm.uima.consumer.cas2jdbc.xml.util;

import com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType;
import com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot;
import com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType;
import com.ibm.uima.consumer.cas2jdbc.xml.DriverType;
import com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1;
import com.ibm.uima.consumer.cas2jdbc.xml.FilterType;
import com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType;
import com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType;
import com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage
 * @generated
 */
public class XmlAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static XmlPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public XmlAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = XmlPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected XmlSwitch modelSwitch =
		new XmlSwitch() {
			public Object caseAuthenticationType(AuthenticationType object) {
				return createAuthenticationTypeAdapter();
			}
			public Object caseCas2JdbcConfigurationType(Cas2JdbcConfigurationType object) {
				return createCas2JdbcConfigurationTypeAdapter();
			}
			public Object caseCas2JdbcMappingSpecType(Cas2JdbcMappingSpecType object) {
				return createCas2JdbcMappingSpecTypeAdapter();
			}
			public Object caseCas2JdbcMappingsType(Cas2JdbcMappingsType object) {
				return createCas2JdbcMappingsTypeAdapter();
			}
			public Object caseContainerMappingType(ContainerMappingType object) {
				return createContainerMappingTypeAdapter();
			}
			public Object caseDatabaseConnectionType(DatabaseConnectionType object) {
				return createDatabaseConnectionTypeAdapter();
			}
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Object caseDriverLibrariesType(DriverLibrariesType object) {
				return createDriverLibrariesTypeAdapter();
			}
			public Object caseDriverType(DriverType object) {
				return createDriverTypeAdapter();
			}
			public Object caseExplicitMappingsType(ExplicitMappingsType object) {
				return createExplicitMappingsTypeAdapter();
			}
			public Object caseFeatureMappingsType(FeatureMappingsType object) {
				return createFeatureMappingsTypeAdapter();
			}
			public Object caseFeatureMappingsType1(FeatureMappingsType1 object) {
				return createFeatureMappingsType1Adapter();
			}
			public Object caseFeatureMappingType(FeatureMappingType object) {
				return createFeatureMappingTypeAdapter();
			}
			public Object caseFilterType(FilterType object) {
				return createFilterTypeAdapter();
			}
			public Object caseImplicitMappingsType(ImplicitMappingsType object) {
				return createImplicitMappingsTypeAdapter();
			}
			public Object caseLoadFileType(LoadFileType object) {
				return createLoadFileTypeAdapter();
			}
			public Object caseMappingRuleType(MappingRuleType object) {
				return createMappingRuleTypeAdapter();
			}
			public Object caseSkipConditionType(SkipConditionType object) {
				return createSkipConditionTypeAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType <em>Authentication Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType
	 * @generated
	 */
	public Adapter createAuthenticationTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType <em>Cas2 Jdbc Configuration Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType
	 * @generated
	 */
	public Adapter createCas2JdbcConfigurationTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType <em>Cas2 Jdbc Mapping Spec Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType
	 * @generated
	 */
	public Adapter createCas2JdbcMappingSpecTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType <em>Cas2 Jdbc Mappings Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType
	 * @generated
	 */
	public Adapter createCas2JdbcMappingsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType <em>Container Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType
	 * @generated
	 */
	public Adapter createContainerMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType <em>Database Connection Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType
	 * @generated
	 */
	public Adapter createDatabaseConnectionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType <em>Driver Libraries Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType
	 * @generated
	 */
	public Adapter createDriverLibrariesTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType <em>Driver Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.DriverType
	 * @generated
	 */
	public Adapter createDriverTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType <em>Explicit Mappings Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType
	 * @generated
	 */
	public Adapter createExplicitMappingsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType <em>Feature Mappings Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType
	 * @generated
	 */
	public Adapter createFeatureMappingsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1 <em>Feature Mappings Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1
	 * @generated
	 */
	public Adapter createFeatureMappingsType1Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType <em>Feature Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType
	 * @generated
	 */
	public Adapter createFeatureMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType <em>Filter Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.FilterType
	 * @generated
	 */
	public Adapter createFilterTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType <em>Implicit Mappings Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType
	 * @generated
	 */
	public Adapter createImplicitMappingsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType <em>Load File Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType
	 * @generated
	 */
	public Adapter createLoadFileTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType <em>Mapping Rule Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType
	 * @generated
	 */
	public Adapter createMappingRuleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType <em>Skip Condition Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType
	 * @generated
	 */
	public Adapter createSkipConditionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
