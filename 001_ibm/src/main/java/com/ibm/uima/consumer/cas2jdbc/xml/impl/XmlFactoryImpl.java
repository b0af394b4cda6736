package com.ibm.uima.consumer.cas2jdbc.xml.impl;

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
import com.ibm.uima.consumer.cas2jdbc.xml.XmlFactory;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class XmlFactoryImpl extends EFactoryImpl implements XmlFactory {
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public XmlFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createAuthenticationType();
			case 1: return createCas2JdbcConfigurationType();
			case 2: return createCas2JdbcMappingSpecType();
			case 3: return createCas2JdbcMappingsType();
			case 4: return createContainerMappingType();
			case 5: return createDatabaseConnectionType();
			case 6: return createDocumentRoot();
			case 7: return createDriverLibrariesType();
			case 8: return createDriverType();
			case 9: return createExplicitMappingsType();
			case 10: return createFeatureMappingsType();
			case 11: return createFeatureMappingsType1();
			case 12: return createFeatureMappingType();
			case 13: return createFilterType();
			case 14: return createImplicitMappingsType();
			case 15: return createLoadFileType();
			case 16: return createMappingRuleType();
			case 17: return createSkipConditionType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 18:
				return createLoadFileSizeTypeFromString(eDataType, initialValue);
			case 19:
				return createUseClasspathTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 18:
				return convertLoadFileSizeTypeToString(eDataType, instanceValue);
			case 19:
				return convertUseClasspathTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public AuthenticationType createAuthenticationType() {
		AuthenticationTypeImpl authenticationType = new AuthenticationTypeImpl();
		return authenticationType;
	}

	public Cas2JdbcConfigurationType createCas2JdbcConfigurationType() {
		Cas2JdbcConfigurationTypeImpl cas2JdbcConfigurationType = new Cas2JdbcConfigurationTypeImpl();
		return cas2JdbcConfigurationType;
	}

	public Cas2JdbcMappingSpecType createCas2JdbcMappingSpecType() {
		Cas2JdbcMappingSpecTypeImpl cas2JdbcMappingSpecType = new Cas2JdbcMappingSpecTypeImpl();
		return cas2JdbcMappingSpecType;
	}

	public Cas2JdbcMappingsType createCas2JdbcMappingsType() {
		Cas2JdbcMappingsTypeImpl cas2JdbcMappingsType = new Cas2JdbcMappingsTypeImpl();
		return cas2JdbcMappingsType;
	}

	public ContainerMappingType createContainerMappingType() {
		ContainerMappingTypeImpl containerMappingType = new ContainerMappingTypeImpl();
		return containerMappingType;
	}

	public DatabaseConnectionType createDatabaseConnectionType() {
		DatabaseConnectionTypeImpl databaseConnectionType = new DatabaseConnectionTypeImpl();
		return databaseConnectionType;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public DriverLibrariesType createDriverLibrariesType() {
		DriverLibrariesTypeImpl driverLibrariesType = new DriverLibrariesTypeImpl();
		return driverLibrariesType;
	}

	public DriverType createDriverType() {
		DriverTypeImpl driverType = new DriverTypeImpl();
		return driverType;
	}

	public ExplicitMappingsType createExplicitMappingsType() {
		ExplicitMappingsTypeImpl explicitMappingsType = new ExplicitMappingsTypeImpl();
		return explicitMappingsType;
	}

	public FeatureMappingsType createFeatureMappingsType() {
		FeatureMappingsTypeImpl featureMappingsType = new FeatureMappingsTypeImpl();
		return featureMappingsType;
	}

	public FeatureMappingsType1 createFeatureMappingsType1() {
		FeatureMappingsType1Impl featureMappingsType1 = new FeatureMappingsType1Impl();
		return featureMappingsType1;
	}

	public FeatureMappingType createFeatureMappingType() {
		FeatureMappingTypeImpl featureMappingType = new FeatureMappingTypeImpl();
		return featureMappingType;
	}

	public FilterType createFilterType() {
		FilterTypeImpl filterType = new FilterTypeImpl();
		return filterType;
	}

	public ImplicitMappingsType createImplicitMappingsType() {
		ImplicitMappingsTypeImpl implicitMappingsType = new ImplicitMappingsTypeImpl();
		return implicitMappingsType;
	}

	public LoadFileType createLoadFileType() {
		LoadFileTypeImpl loadFileType = new LoadFileTypeImpl();
		return loadFileType;
	}

	public MappingRuleType createMappingRuleType() {
		MappingRuleTypeImpl mappingRuleType = new MappingRuleTypeImpl();
		return mappingRuleType;
	}

	public SkipConditionType createSkipConditionType() {
		SkipConditionTypeImpl skipConditionType = new SkipConditionTypeImpl();
		return skipConditionType;
	}

	public BigInteger createLoadFileSizeTypeFromString(EDataType eDataType, String initialValue) {
		return (BigInteger)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.eINSTANCE.getPositiveInteger(), initialValue);
	}

	public String convertLoadFileSizeTypeToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.eINSTANCE.getPositiveInteger(), instanceValue);
	}

	public String createUseClasspathTypeFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.eINSTANCE.getString(), initialValue);
	}

	public String convertUseClasspathTypeToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.eINSTANCE.getString(), instanceValue);
	}

	public XmlPackage getXmlPackage() {
		return (XmlPackage)getEPackage();
	}

	public static XmlPackage getPackage() {
		return XmlPackage.eINSTANCE;
	}

}
