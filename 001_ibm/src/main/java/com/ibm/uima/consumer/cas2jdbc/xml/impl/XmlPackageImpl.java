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
import com.ibm.uima.consumer.cas2jdbc.xml.util.XmlValidator;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!-- end-user-doc -->
 * @generated
 */
public class XmlPackageImpl extends EPackageImpl implements XmlPackage {
  private EClass authenticationTypeEClass = null;

  private EClass cas2JdbcConfigurationTypeEClass = null;

  private EClass cas2JdbcMappingSpecTypeEClass = null;

  private EClass cas2JdbcMappingsTypeEClass = null;

  private EClass containerMappingTypeEClass = null;

  private EClass databaseConnectionTypeEClass = null;

  private EClass documentRootEClass = null;

  private EClass driverLibrariesTypeEClass = null;

  private EClass driverTypeEClass = null;

  private EClass explicitMappingsTypeEClass = null;

  private EClass featureMappingsTypeEClass = null;

  private EClass featureMappingsType1EClass = null;

  private EClass featureMappingTypeEClass = null;

  private EClass filterTypeEClass = null;

  private EClass implicitMappingsTypeEClass = null;

  private EClass loadFileTypeEClass = null;

  private EClass mappingRuleTypeEClass = null;

  private EClass skipConditionTypeEClass = null;

  private EDataType loadFileSizeTypeEDataType = null;

  private EDataType useClasspathTypeEDataType = null;

  /**
   * Creates an instance of the model <b>Package</b>, registered with {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
   * package URI value.
   * <p> Note: the correct way to create the package is via the static factory method {@link #init init()}, which also performs initialization of the package, or
   * returns the registered package, if one already exists. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @see org.eclipse.emf.ecore.EPackage.Registry
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#eNS_URI
   * @see #init()
   * @generated
   */
  private XmlPackageImpl() {
    super("http://www.ibm.com/uima/consumer/cas2jdbc/100/xml",XmlFactory.eINSTANCE);
  }

  private static boolean isInited = false;

  /**
   * <!-- begin-user-doc --> This method is used to initialize {@link XmlPackage#eINSTANCE} when that field is accessed. Clients should not invoke it
   * directly. Instead, they should simply access that field to obtain the package. <!-- end-user-doc -->
   * @see #eNS_URI
   * @see #createPackageContents()
   * @see #initializePackageContents()
   * @generated
   */
  public static XmlPackage init() {
    if(isInited)
      return (XmlPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/uima/consumer/cas2jdbc/100/xml");
    XmlPackageImpl theXmlPackage = (XmlPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/uima/consumer/cas2jdbc/100/xml") instanceof XmlPackageImpl
            ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/uima/consumer/cas2jdbc/100/xml")
            : new XmlPackageImpl());
    isInited = true;
    XMLTypePackageImpl.init();
    // Create package meta-data objects
    theXmlPackage.createPackageContents();
    // Initialize created meta-data
    theXmlPackage.initializePackageContents();
    // Register package validator
    EValidator.Registry.INSTANCE.put
            (theXmlPackage,
                    new EValidator.Descriptor() {
              public EValidator getEValidator() {
                return XmlValidator.INSTANCE;
              }
            });
    // Mark meta-data to indicate it can't be changed
    theXmlPackage.freeze();
    return theXmlPackage;
  }

  @Override
  public EClass getAuthenticationType() {
    return authenticationTypeEClass;
  }

  @Override
  public EAttribute getAuthenticationType_Username() {
    return (EAttribute)authenticationTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getAuthenticationType_Password() {
    return (EAttribute)authenticationTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getCas2JdbcConfigurationType() {
    return cas2JdbcConfigurationTypeEClass;
  }

  @Override
  public EReference getCas2JdbcConfigurationType_DatabaseConnection() {
    return (EReference)cas2JdbcConfigurationTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getCas2JdbcConfigurationType_Cas2JdbcMappingSpec() {
    return (EReference)cas2JdbcConfigurationTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getCas2JdbcMappingSpecType() {
    return cas2JdbcMappingSpecTypeEClass;
  }

  @Override
  public EReference getCas2JdbcMappingSpecType_SkipCondition() {
    return (EReference)cas2JdbcMappingSpecTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getCas2JdbcMappingSpecType_Cas2JdbcMappings() {
    return (EReference)cas2JdbcMappingSpecTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getCas2JdbcMappingsType() {
    return cas2JdbcMappingsTypeEClass;
  }

  @Override
  public EReference getCas2JdbcMappingsType_ExplicitMappings() {
    return (EReference)cas2JdbcMappingsTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getCas2JdbcMappingsType_ImplicitMappings() {
    return (EReference)cas2JdbcMappingsTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getContainerMappingType() {
    return containerMappingTypeEClass;
  }

  @Override
  public EAttribute getContainerMappingType_Feature() {
    return (EAttribute)containerMappingTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getContainerMappingType_Table() {
    return (EAttribute)containerMappingTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getContainerMappingType_FeatureMappings() {
    return (EReference)containerMappingTypeEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getDatabaseConnectionType() {
    return databaseConnectionTypeEClass;
  }

  @Override
  public EAttribute getDatabaseConnectionType_ConnectionUrl() {
    return (EAttribute)databaseConnectionTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getDatabaseConnectionType_Driver() {
    return (EReference)databaseConnectionTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getDatabaseConnectionType_DriverLibraries() {
    return (EReference)databaseConnectionTypeEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getDatabaseConnectionType_Authentication() {
    return (EReference)databaseConnectionTypeEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EReference getDatabaseConnectionType_LoadFile() {
    return (EReference)databaseConnectionTypeEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EClass getDocumentRoot() {
    return documentRootEClass;
  }

  @Override
  public EAttribute getDocumentRoot_Mixed() {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getDocumentRoot_XMLNSPrefixMap() {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getDocumentRoot_XSISchemaLocation() {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getDocumentRoot_Cas2JdbcConfiguration() {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getDriverLibrariesType() {
    return driverLibrariesTypeEClass;
  }

  @Override
  public EAttribute getDriverLibrariesType_DriverLibrary() {
    return (EAttribute)driverLibrariesTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getDriverLibrariesType_UseClasspath() {
    return (EAttribute)driverLibrariesTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getDriverType() {
    return driverTypeEClass;
  }

  @Override
  public EAttribute getDriverType_Value() {
    return (EAttribute)driverTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getDriverType_Type() {
    return (EAttribute)driverTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getExplicitMappingsType() {
    return explicitMappingsTypeEClass;
  }

  @Override
  public EReference getExplicitMappingsType_ExplicitMappingRule() {
    return (EReference)explicitMappingsTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getFeatureMappingsType() {
    return featureMappingsTypeEClass;
  }

  @Override
  public EReference getFeatureMappingsType_FeatureMapping() {
    return (EReference)featureMappingsTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getFeatureMappingsType1() {
    return featureMappingsType1EClass;
  }

  @Override
  public EAttribute getFeatureMappingsType1_Group() {
    return (EAttribute)featureMappingsType1EClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getFeatureMappingsType1_FeatureMapping() {
    return (EReference)featureMappingsType1EClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getFeatureMappingsType1_ContainerMapping() {
    return (EReference)featureMappingsType1EClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getFeatureMappingType() {
    return featureMappingTypeEClass;
  }

  @Override
  public EAttribute getFeatureMappingType_Feature() {
    return (EAttribute)featureMappingTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getFeatureMappingType_Length() {
    return (EAttribute)featureMappingTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getFeatureMappingType_Constant() {
    return (EAttribute)featureMappingTypeEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getFeatureMappingType_Column() {
    return (EAttribute)featureMappingTypeEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getFilterType() {
    return filterTypeEClass;
  }

  @Override
  public EAttribute getFilterType_Value() {
    return (EAttribute)filterTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getFilterType_Syntax() {
    return (EAttribute)filterTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getImplicitMappingsType() {
    return implicitMappingsTypeEClass;
  }

  @Override
  public EReference getImplicitMappingsType_ImplicitMappingRule() {
    return (EReference)implicitMappingsTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getLoadFileType() {
    return loadFileTypeEClass;
  }

  @Override
  public EAttribute getLoadFileType_LoadFileDirectory() {
    return (EAttribute)loadFileTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getLoadFileType_LoadFileSize() {
    return (EAttribute)loadFileTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getLoadFileType_LoadScript() {
    return (EAttribute)loadFileTypeEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getMappingRuleType() {
    return mappingRuleTypeEClass;
  }

  @Override
  public EAttribute getMappingRuleType_Type() {
    return (EAttribute)mappingRuleTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getMappingRuleType_Table() {
    return (EAttribute)mappingRuleTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getMappingRuleType_Filter() {
    return (EReference)mappingRuleTypeEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getMappingRuleType_FeatureMappings() {
    return (EReference)mappingRuleTypeEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getMappingRuleType_ApplyToSubtypes() {
    return (EAttribute)mappingRuleTypeEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EClass getSkipConditionType() {
    return skipConditionTypeEClass;
  }

  @Override
  public EAttribute getSkipConditionType_Type() {
    return (EAttribute)skipConditionTypeEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getSkipConditionType_Filter() {
    return (EReference)skipConditionTypeEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EDataType getLoadFileSizeType() {
    return loadFileSizeTypeEDataType;
  }

  @Override
  public EDataType getUseClasspathType() {
    return useClasspathTypeEDataType;
  }

  @Override
  public XmlFactory getXmlFactory() {
    return (XmlFactory)getEFactoryInstance();
  }

  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but its first. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated
   */
  public void createPackageContents() {
    if(isCreated)
      return;
    isCreated = true;
    // Create classes and their features
    authenticationTypeEClass = createEClass(0);
    createEAttribute(authenticationTypeEClass,0);
    createEAttribute(authenticationTypeEClass,1);
    cas2JdbcConfigurationTypeEClass = createEClass(1);
    createEReference(cas2JdbcConfigurationTypeEClass,0);
    createEReference(cas2JdbcConfigurationTypeEClass,1);
    cas2JdbcMappingSpecTypeEClass = createEClass(2);
    createEReference(cas2JdbcMappingSpecTypeEClass,0);
    createEReference(cas2JdbcMappingSpecTypeEClass,1);
    cas2JdbcMappingsTypeEClass = createEClass(3);
    createEReference(cas2JdbcMappingsTypeEClass,0);
    createEReference(cas2JdbcMappingsTypeEClass,1);
    containerMappingTypeEClass = createEClass(4);
    createEAttribute(containerMappingTypeEClass,0);
    createEAttribute(containerMappingTypeEClass,1);
    createEReference(containerMappingTypeEClass,2);
    databaseConnectionTypeEClass = createEClass(5);
    createEAttribute(databaseConnectionTypeEClass,0);
    createEReference(databaseConnectionTypeEClass,1);
    createEReference(databaseConnectionTypeEClass,2);
    createEReference(databaseConnectionTypeEClass,3);
    createEReference(databaseConnectionTypeEClass,4);
    documentRootEClass = createEClass(6);
    createEAttribute(documentRootEClass,0);
    createEReference(documentRootEClass,1);
    createEReference(documentRootEClass,2);
    createEReference(documentRootEClass,3);
    driverLibrariesTypeEClass = createEClass(7);
    createEAttribute(driverLibrariesTypeEClass,0);
    createEAttribute(driverLibrariesTypeEClass,1);
    driverTypeEClass = createEClass(8);
    createEAttribute(driverTypeEClass,0);
    createEAttribute(driverTypeEClass,1);
    explicitMappingsTypeEClass = createEClass(9);
    createEReference(explicitMappingsTypeEClass,0);
    featureMappingsTypeEClass = createEClass(10);
    createEReference(featureMappingsTypeEClass,0);
    featureMappingsType1EClass = createEClass(11);
    createEAttribute(featureMappingsType1EClass,0);
    createEReference(featureMappingsType1EClass,1);
    createEReference(featureMappingsType1EClass,2);
    featureMappingTypeEClass = createEClass(12);
    createEAttribute(featureMappingTypeEClass,0);
    createEAttribute(featureMappingTypeEClass,1);
    createEAttribute(featureMappingTypeEClass,2);
    createEAttribute(featureMappingTypeEClass,3);
    filterTypeEClass = createEClass(13);
    createEAttribute(filterTypeEClass,0);
    createEAttribute(filterTypeEClass,1);
    implicitMappingsTypeEClass = createEClass(14);
    createEReference(implicitMappingsTypeEClass,0);
    loadFileTypeEClass = createEClass(15);
    createEAttribute(loadFileTypeEClass,0);
    createEAttribute(loadFileTypeEClass,1);
    createEAttribute(loadFileTypeEClass,2);
    mappingRuleTypeEClass = createEClass(16);
    createEAttribute(mappingRuleTypeEClass,0);
    createEAttribute(mappingRuleTypeEClass,1);
    createEReference(mappingRuleTypeEClass,2);
    createEReference(mappingRuleTypeEClass,3);
    createEAttribute(mappingRuleTypeEClass,4);
    skipConditionTypeEClass = createEClass(17);
    createEAttribute(skipConditionTypeEClass,0);
    createEReference(skipConditionTypeEClass,1);
    // Create data types
    loadFileSizeTypeEDataType = createEDataType(18);
    useClasspathTypeEDataType = createEDataType(19);
  }

  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any invocation but its first. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void initializePackageContents() {
    if(isInitialized)
      return;
    isInitialized = true;
    // Initialize package
    setName("xml");
    setNsPrefix("cas2jdbc");
    setNsURI("http://www.ibm.com/uima/consumer/cas2jdbc/100/xml");
    // Obtain other dependent packages
    XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
    // Initialize classes and features
    initEClass(authenticationTypeEClass,AuthenticationType.class,"AuthenticationType",!IS_ABSTRACT,
            !IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getAuthenticationType_Username(),theXMLTypePackage.getString(),"username",null,
            1,1,AuthenticationType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getAuthenticationType_Password(),theXMLTypePackage.getString(),"password",null,
            1,1,AuthenticationType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(cas2JdbcConfigurationTypeEClass,Cas2JdbcConfigurationType.class,
            "Cas2JdbcConfigurationType",!IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEReference(getCas2JdbcConfigurationType_DatabaseConnection(),
            getDatabaseConnectionType(),null,"databaseConnection",null,1,1,
            Cas2JdbcConfigurationType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,
            IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getCas2JdbcConfigurationType_Cas2JdbcMappingSpec(),
            getCas2JdbcMappingSpecType(),null,"cas2JdbcMappingSpec",null,1,1,
            Cas2JdbcConfigurationType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,IS_COMPOSITE,
            !IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(cas2JdbcMappingSpecTypeEClass,Cas2JdbcMappingSpecType.class,
            "Cas2JdbcMappingSpecType",!IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEReference(getCas2JdbcMappingSpecType_SkipCondition(),getSkipConditionType(),null,
            "skipCondition",null,0,1,Cas2JdbcMappingSpecType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEReference(getCas2JdbcMappingSpecType_Cas2JdbcMappings(),getCas2JdbcMappingsType(),null,
            "cas2JdbcMappings",null,1,1,Cas2JdbcMappingSpecType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEClass(cas2JdbcMappingsTypeEClass,Cas2JdbcMappingsType.class,"Cas2JdbcMappingsType",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEReference(getCas2JdbcMappingsType_ExplicitMappings(),getExplicitMappingsType(),null,
            "explicitMappings",null,1,1,Cas2JdbcMappingsType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEReference(getCas2JdbcMappingsType_ImplicitMappings(),getImplicitMappingsType(),null,
            "implicitMappings",null,0,1,Cas2JdbcMappingsType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEClass(containerMappingTypeEClass,ContainerMappingType.class,"ContainerMappingType",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getContainerMappingType_Feature(),theXMLTypePackage.getString(),"feature",null,
            1,1,ContainerMappingType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getContainerMappingType_Table(),theXMLTypePackage.getString(),"table",null,1,1,
            ContainerMappingType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getContainerMappingType_FeatureMappings(),getFeatureMappingsType(),null,
            "featureMappings",null,1,1,ContainerMappingType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEClass(databaseConnectionTypeEClass,DatabaseConnectionType.class,"DatabaseConnectionType",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDatabaseConnectionType_ConnectionUrl(),theXMLTypePackage.getString(),
            "connectionUrl",null,1,1,DatabaseConnectionType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getDatabaseConnectionType_Driver(),getDriverType(),null,"driver",null,1,1,
            DatabaseConnectionType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,IS_COMPOSITE,
            !IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getDatabaseConnectionType_DriverLibraries(),getDriverLibrariesType(),null,
            "driverLibraries",null,1,1,DatabaseConnectionType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEReference(getDatabaseConnectionType_Authentication(),getAuthenticationType(),null,
            "authentication",null,1,1,DatabaseConnectionType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEReference(getDatabaseConnectionType_LoadFile(),getLoadFileType(),null,"loadFile",null,0,1,
            DatabaseConnectionType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,IS_COMPOSITE,
            !IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(documentRootEClass,DocumentRoot.class,"DocumentRoot",!IS_ABSTRACT,!IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDocumentRoot_Mixed(),ecorePackage.getEFeatureMapEntry(),"mixed",null,0,-1,
            null,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,!IS_UNIQUE,
            !IS_DERIVED,IS_ORDERED);
    initEReference(getDocumentRoot_XMLNSPrefixMap(),ecorePackage.getEStringToStringMapEntry(),null,
            "xMLNSPrefixMap",null,0,-1,null,IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,
            IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getDocumentRoot_XSISchemaLocation(),ecorePackage.getEStringToStringMapEntry(),
            null,"xSISchemaLocation",null,0,-1,null,IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,
            IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getDocumentRoot_Cas2JdbcConfiguration(),getCas2JdbcConfigurationType(),null,
            "cas2JdbcConfiguration",null,0,-2,null,IS_TRANSIENT,IS_VOLATILE,IS_CHANGEABLE,
            IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,IS_DERIVED,IS_ORDERED);
    initEClass(driverLibrariesTypeEClass,DriverLibrariesType.class,"DriverLibrariesType",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDriverLibrariesType_DriverLibrary(),theXMLTypePackage.getString(),
            "driverLibrary",null,0,10,DriverLibrariesType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getDriverLibrariesType_UseClasspath(),getUseClasspathType(),"useClasspath",null,
            0,1,DriverLibrariesType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(driverTypeEClass,DriverType.class,"DriverType",!IS_ABSTRACT,!IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDriverType_Value(),theXMLTypePackage.getString(),"value",null,0,1,
            DriverType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getDriverType_Type(),theXMLTypePackage.getString(),"type",null,1,1,
            DriverType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(explicitMappingsTypeEClass,ExplicitMappingsType.class,"ExplicitMappingsType",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEReference(getExplicitMappingsType_ExplicitMappingRule(),getMappingRuleType(),null,
            "explicitMappingRule",null,1,-1,ExplicitMappingsType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEClass(featureMappingsTypeEClass,FeatureMappingsType.class,"FeatureMappingsType",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEReference(getFeatureMappingsType_FeatureMapping(),getFeatureMappingType(),null,
            "featureMapping",null,1,-1,FeatureMappingsType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEClass(featureMappingsType1EClass,FeatureMappingsType1.class,"FeatureMappingsType1",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getFeatureMappingsType1_Group(),ecorePackage.getEFeatureMapEntry(),"group",null,
            0,-1,FeatureMappingsType1.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getFeatureMappingsType1_FeatureMapping(),getFeatureMappingType(),null,
            "featureMapping",null,0,-1,FeatureMappingsType1.class,IS_TRANSIENT,IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,IS_DERIVED,
            IS_ORDERED);
    initEReference(getFeatureMappingsType1_ContainerMapping(),getContainerMappingType(),null,
            "containerMapping",null,0,-1,FeatureMappingsType1.class,IS_TRANSIENT,IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,IS_DERIVED,
            IS_ORDERED);
    initEClass(featureMappingTypeEClass,FeatureMappingType.class,"FeatureMappingType",!IS_ABSTRACT,
            !IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getFeatureMappingType_Feature(),theXMLTypePackage.getString(),"feature",null,0,
            1,FeatureMappingType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getFeatureMappingType_Length(),theXMLTypePackage.getInteger(),"length",null,0,1,
            FeatureMappingType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getFeatureMappingType_Constant(),theXMLTypePackage.getString(),"constant",null,
            0,1,FeatureMappingType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,
            !IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getFeatureMappingType_Column(),theXMLTypePackage.getString(),"column",null,1,1,
            FeatureMappingType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(filterTypeEClass,FilterType.class,"FilterType",!IS_ABSTRACT,!IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getFilterType_Value(),theXMLTypePackage.getString(),"value",null,0,1,
            FilterType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getFilterType_Syntax(),theXMLTypePackage.getString(),"syntax",null,1,1,
            FilterType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(implicitMappingsTypeEClass,ImplicitMappingsType.class,"ImplicitMappingsType",
            !IS_ABSTRACT,!IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEReference(getImplicitMappingsType_ImplicitMappingRule(),getMappingRuleType(),null,
            "implicitMappingRule",null,1,-1,ImplicitMappingsType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEClass(loadFileTypeEClass,LoadFileType.class,"LoadFileType",!IS_ABSTRACT,!IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getLoadFileType_LoadFileDirectory(),theXMLTypePackage.getString(),
            "loadFileDirectory",null,1,1,LoadFileType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,
            !IS_UNSETTABLE,!IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getLoadFileType_LoadFileSize(),getLoadFileSizeType(),"loadFileSize","2048",0,1,
            LoadFileType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getLoadFileType_LoadScript(),theXMLTypePackage.getString(),"loadScript",null,1,1,
            LoadFileType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(mappingRuleTypeEClass,MappingRuleType.class,"MappingRuleType",!IS_ABSTRACT,
            !IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getMappingRuleType_Type(),theXMLTypePackage.getString(),"type",null,1,1,
            MappingRuleType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEAttribute(getMappingRuleType_Table(),theXMLTypePackage.getString(),"table",null,1,1,
            MappingRuleType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getMappingRuleType_Filter(),getFilterType(),null,"filter",null,0,1,
            MappingRuleType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,IS_COMPOSITE,
            !IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getMappingRuleType_FeatureMappings(),getFeatureMappingsType1(),null,
            "featureMappings",null,1,1,MappingRuleType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_COMPOSITE,!IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,
            IS_ORDERED);
    initEAttribute(getMappingRuleType_ApplyToSubtypes(),theXMLTypePackage.getBoolean(),
            "applyToSubtypes",null,1,1,MappingRuleType.class,!IS_TRANSIENT,!IS_VOLATILE,
            IS_CHANGEABLE,IS_UNSETTABLE,!IS_ID,!IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEClass(skipConditionTypeEClass,SkipConditionType.class,"SkipConditionType",!IS_ABSTRACT,
            !IS_INTERFACE,IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSkipConditionType_Type(),theXMLTypePackage.getString(),"type",null,1,1,
            SkipConditionType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,
            !IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    initEReference(getSkipConditionType_Filter(),getFilterType(),null,"filter",null,1,1,
            SkipConditionType.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,IS_COMPOSITE,
            !IS_RESOLVE_PROXIES,!IS_UNSETTABLE,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
    // Initialize data types
    initEDataType(loadFileSizeTypeEDataType,BigInteger.class,"LoadFileSizeType",IS_SERIALIZABLE,
            !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(useClasspathTypeEDataType,String.class,"UseClasspathType",IS_SERIALIZABLE,
            !IS_GENERATED_INSTANCE_CLASS);
    // Create resource
    createResource("http://www.ibm.com/uima/consumer/cas2jdbc/100/xml");
    // Create annotations
    // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
    createExtendedMetaDataAnnotations();
  }

  /**
   * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected void createExtendedMetaDataAnnotations() {
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
    addAnnotation
            (authenticationTypeEClass,
                    source,
                    new String[] {
                "name",
                "authentication_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getAuthenticationType_Username(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "username"
            });
    addAnnotation
            (getAuthenticationType_Password(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "password"
            });
    addAnnotation
            (cas2JdbcConfigurationTypeEClass,
                    source,
                    new String[] {
                "name",
                "cas2JdbcConfiguration_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getCas2JdbcConfigurationType_DatabaseConnection(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "databaseConnection"
            });
    addAnnotation
            (getCas2JdbcConfigurationType_Cas2JdbcMappingSpec(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "cas2JdbcMappingSpec"
            });
    addAnnotation
            (cas2JdbcMappingSpecTypeEClass,
                    source,
                    new String[] {
                "name",
                "cas2JdbcMappingSpec_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getCas2JdbcMappingSpecType_SkipCondition(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "skipCondition"
            });
    addAnnotation
            (getCas2JdbcMappingSpecType_Cas2JdbcMappings(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "cas2JdbcMappings"
            });
    addAnnotation
            (cas2JdbcMappingsTypeEClass,
                    source,
                    new String[] {
                "name",
                "cas2JdbcMappings_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getCas2JdbcMappingsType_ExplicitMappings(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "explicitMappings"
            });
    addAnnotation
            (getCas2JdbcMappingsType_ImplicitMappings(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "implicitMappings"
            });
    addAnnotation
            (containerMappingTypeEClass,
                    source,
                    new String[] {
                "name",
                "containerMappingType",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getContainerMappingType_Feature(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "feature"
            });
    addAnnotation
            (getContainerMappingType_Table(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "table"
            });
    addAnnotation
            (getContainerMappingType_FeatureMappings(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "featureMappings"
            });
    addAnnotation
            (databaseConnectionTypeEClass,
                    source,
                    new String[] {
                "name",
                "databaseConnection_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getDatabaseConnectionType_ConnectionUrl(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "connectionUrl"
            });
    addAnnotation
            (getDatabaseConnectionType_Driver(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "driver"
            });
    addAnnotation
            (getDatabaseConnectionType_DriverLibraries(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "driverLibraries"
            });
    addAnnotation
            (getDatabaseConnectionType_Authentication(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "authentication"
            });
    addAnnotation
            (getDatabaseConnectionType_LoadFile(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "loadFile"
            });
    addAnnotation
            (documentRootEClass,
                    source,
                    new String[] {
                "name",
                "",
                "kind",
                "mixed"
            });
    addAnnotation
            (getDocumentRoot_Mixed(),
                    source,
                    new String[] {
                "kind",
                "elementWildcard",
                "name",
                ":mixed"
            });
    addAnnotation
            (getDocumentRoot_XMLNSPrefixMap(),
                    source,
                    new String[] {
                "kind",
                "attribute",
                "name",
                "xmlns:prefix"
            });
    addAnnotation
            (getDocumentRoot_XSISchemaLocation(),
                    source,
                    new String[] {
                "kind",
                "attribute",
                "name",
                "xsi:schemaLocation"
            });
    addAnnotation
            (getDocumentRoot_Cas2JdbcConfiguration(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "cas2JdbcConfiguration",
                "namespace",
                "##targetNamespace"
            });
    addAnnotation
            (driverLibrariesTypeEClass,
                    source,
                    new String[] {
                "name",
                "driverLibraries_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getDriverLibrariesType_DriverLibrary(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "driverLibrary"
            });
    addAnnotation
            (getDriverLibrariesType_UseClasspath(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "useClasspath"
            });
    addAnnotation
            (driverTypeEClass,
                    source,
                    new String[] {
                "name",
                "driver_._type",
                "kind",
                "simple"
            });
    addAnnotation
            (getDriverType_Value(),
                    source,
                    new String[] {
                "name",
                ":0",
                "kind",
                "simple"
            });
    addAnnotation
            (getDriverType_Type(),
                    source,
                    new String[] {
                "kind",
                "attribute",
                "name",
                "type"
            });
    addAnnotation
            (explicitMappingsTypeEClass,
                    source,
                    new String[] {
                "name",
                "explicitMappings_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getExplicitMappingsType_ExplicitMappingRule(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "explicitMappingRule"
            });
    addAnnotation
            (featureMappingsTypeEClass,
                    source,
                    new String[] {
                "name",
                "featureMappings_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getFeatureMappingsType_FeatureMapping(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "featureMapping"
            });
    addAnnotation
            (featureMappingsType1EClass,
                    source,
                    new String[] {
                "name",
                "featureMappings_._1_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getFeatureMappingsType1_Group(),
                    source,
                    new String[] {
                "kind",
                "group",
                "name",
                "group:0"
            });
    addAnnotation
            (getFeatureMappingsType1_FeatureMapping(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "featureMapping",
                "group",
                "#group:0"
            });
    addAnnotation
            (getFeatureMappingsType1_ContainerMapping(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "containerMapping",
                "group",
                "#group:0"
            });
    addAnnotation
            (featureMappingTypeEClass,
                    source,
                    new String[] {
                "name",
                "featureMappingType",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getFeatureMappingType_Feature(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "feature"
            });
    addAnnotation
            (getFeatureMappingType_Length(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "length"
            });
    addAnnotation
            (getFeatureMappingType_Constant(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "constant"
            });
    addAnnotation
            (getFeatureMappingType_Column(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "column"
            });
    addAnnotation
            (filterTypeEClass,
                    source,
                    new String[] {
                "name",
                "filterType",
                "kind",
                "simple"
            });
    addAnnotation
            (getFilterType_Value(),
                    source,
                    new String[] {
                "name",
                ":0",
                "kind",
                "simple"
            });
    addAnnotation
            (getFilterType_Syntax(),
                    source,
                    new String[] {
                "kind",
                "attribute",
                "name",
                "syntax"
            });
    addAnnotation
            (implicitMappingsTypeEClass,
                    source,
                    new String[] {
                "name",
                "implicitMappings_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getImplicitMappingsType_ImplicitMappingRule(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "implicitMappingRule"
            });
    addAnnotation
            (loadFileSizeTypeEDataType,
                    source,
                    new String[] {
                "name",
                "loadFileSize_._type",
                "baseType",
                "http://www.eclipse.org/emf/2003/XMLType#positiveInteger",
                "maxInclusive",
                "10240",
                "minInclusive",
                "10"
            });
    addAnnotation
            (loadFileTypeEClass,
                    source,
                    new String[] {
                "name",
                "loadFile_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getLoadFileType_LoadFileDirectory(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "loadFileDirectory"
            });
    addAnnotation
            (getLoadFileType_LoadFileSize(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "loadFileSize"
            });
    addAnnotation
            (getLoadFileType_LoadScript(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "loadScript"
            });
    addAnnotation
            (mappingRuleTypeEClass,
                    source,
                    new String[] {
                "name",
                "mappingRuleType",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getMappingRuleType_Type(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "type"
            });
    addAnnotation
            (getMappingRuleType_Table(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "table"
            });
    addAnnotation
            (getMappingRuleType_Filter(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "filter"
            });
    addAnnotation
            (getMappingRuleType_FeatureMappings(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "featureMappings"
            });
    addAnnotation
            (getMappingRuleType_ApplyToSubtypes(),
                    source,
                    new String[] {
                "kind",
                "attribute",
                "name",
                "applyToSubtypes"
            });
    addAnnotation
            (skipConditionTypeEClass,
                    source,
                    new String[] {
                "name",
                "skipCondition_._type",
                "kind",
                "elementOnly"
            });
    addAnnotation
            (getSkipConditionType_Type(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "type"
            });
    addAnnotation
            (getSkipConditionType_Filter(),
                    source,
                    new String[] {
                "kind",
                "element",
                "name",
                "filter"
            });
    addAnnotation
            (useClasspathTypeEDataType,
                    source,
                    new String[] {
                "name",
                "useClasspath_._type",
                "baseType",
                "http://www.eclipse.org/emf/2003/XMLType#string",
                "maxLength",
                "0"
            });
  }

}
