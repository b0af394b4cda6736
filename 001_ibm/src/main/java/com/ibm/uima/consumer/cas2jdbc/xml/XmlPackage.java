package com.ibm.uima.consumer.cas2jdbc.xml;

import com.ibm.uima.consumer.cas2jdbc.xml.impl.XmlPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model of the cas2jdbc mapping file. It contains accessors for the
 * meta objects to represent each class, each feature of each class and each data type.
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlFactory
 * @model kind="package"
 * @generated
 */
public interface XmlPackage extends EPackage {
  /**
   * The package name.
   */
  String eNAME = "xml";

  /**
   * The package namespace URI.
   */
  String eNS_URI = "http://www.ibm.com/uima/consumer/cas2jdbc/100/xml";

  /**
   * The package namespace name.
   */
  String eNS_PREFIX = "cas2jdbc";

  /**
   * The singleton instance of the package.
   */
  XmlPackage eINSTANCE = XmlPackageImpl.init();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType <em>AuthenticationType</em>}'.
   * @return the meta object for class '<em>AuthenticationType</em>'.
   */
  EClass getAuthenticationType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType#getUsername <em>Username</em>}'.
   * @return the meta object for the attribute '<em>Username</em>'.
   */
  EAttribute getAuthenticationType_Username();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType#getPassword <em>Password</em>}'.
   * @return the meta object for the attribute '<em>Password</em>'.
   */
  EAttribute getAuthenticationType_Password();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType <em>Cas2JdbcConfigurationType</em>}'.
   * @return the meta object for class '<em>Cas2JdbcConfigurationType</em>'.
   */
  EClass getCas2JdbcConfigurationType();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType#getDatabaseConnection <em>DatabaseConnection</em>}'.
   * @return the meta object for the reference '<em>DatabaseConnection</em>'.
   */
  EReference getCas2JdbcConfigurationType_DatabaseConnection();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType#getCas2JdbcMappingSpec <em>Cas2JdbcMappingSpec</em>}'.
   * @return the meta object for the reference '<em>Cas2JdbcMappingSpec</em>'.
   */
  EReference getCas2JdbcConfigurationType_Cas2JdbcMappingSpec();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType <em>Cas2JdbcMappingSpecType</em>}'.
   * @return the meta object for class '<em>Cas2JdbcMappingSpecType</em>'.
   */
  EClass getCas2JdbcMappingSpecType();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType#getSkipCondition <em>SkipCondition</em>}'.
   * @return the meta object for the reference '<em>SkipCondition</em>'.
   */
  EReference getCas2JdbcMappingSpecType_SkipCondition();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType#getCas2JdbcMappings <em>Cas2JdbcMappings</em>}'.
   * @return the meta object for the reference '<em>Cas2JdbcMappings</em>'.
   */
  EReference getCas2JdbcMappingSpecType_Cas2JdbcMappings();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType <em>Cas2JdbcMappingsType</em>}'.
   * @return the meta object for class '<em>Cas2JdbcMappingsType</em>'.
   */
  EClass getCas2JdbcMappingsType();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType#getExplicitMappings <em>ExplicitMappings</em>}'.
   * @return the meta object for the reference '<em>ExplicitMappings</em>'.
   */
  EReference getCas2JdbcMappingsType_ExplicitMappings();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType#getImplicitMappings <em>ImplicitMappings</em>}'.
   * @return the meta object for the reference '<em>ImplicitMappings</em>'.
   */
  EReference getCas2JdbcMappingsType_ImplicitMappings();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType <em>ContainerMappingType</em>}'.
   * @return the meta object for class '<em>ContainerMappingType</em>'.
   */
  EClass getContainerMappingType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getFeature <em>Feature</em>}'.
   * @return the meta object for the attribute '<em>Feature</em>'.
   */
  EAttribute getContainerMappingType_Feature();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getTable <em>Table</em>}'.
   * @return the meta object for the attribute '<em>Table</em>'.
   */
  EAttribute getContainerMappingType_Table();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getFeatureMappings <em>FeatureMappings</em>}'.
   * @return the meta object for the reference '<em>FeatureMappings</em>'.
   */
  EReference getContainerMappingType_FeatureMappings();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType <em>DatabaseConnectionType</em>}'.
   * @return the meta object for class '<em>DatabaseConnectionType</em>'.
   */
  EClass getDatabaseConnectionType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getConnectionUrl <em>ConnectionUrl</em>}'.
   * @return the meta object for the attribute '<em>ConnectionUrl</em>'.
   */
  EAttribute getDatabaseConnectionType_ConnectionUrl();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getDriver <em>Driver</em>}'.
   * @return the meta object for the reference '<em>Driver</em>'.
   */
  EReference getDatabaseConnectionType_Driver();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getDriverLibraries <em>DriverLibraries</em>}'.
   * @return the meta object for the reference '<em>DriverLibraries</em>'.
   */
  EReference getDatabaseConnectionType_DriverLibraries();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getAuthentication <em>Authentication</em>}'.
   * @return the meta object for the reference '<em>Authentication</em>'.
   */
  EReference getDatabaseConnectionType_Authentication();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getLoadFile <em>LoadFile</em>}'.
   * @return the meta object for the reference '<em>LoadFile</em>'.
   */
  EReference getDatabaseConnectionType_LoadFile();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot <em>DocumentRoot</em>}'.
   * @return the meta object for class '<em>DocumentRoot</em>'.
   */
  EClass getDocumentRoot();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getMixed <em>Mixed</em>}'.
   * @return the meta object for the attribute '<em>Mixed</em>'.
   */
  EAttribute getDocumentRoot_Mixed();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getXMLNSPrefixMap <em>XMLNSPrefixMap</em>}'.
   * @return the meta object for the reference '<em>XMLNSPrefixMap</em>'.
   */
  EReference getDocumentRoot_XMLNSPrefixMap();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getXSISchemaLocation <em>XSISchemaLocation</em>}'.
   * @return the meta object for the reference '<em>XSISchemaLocation</em>'.
   */
  EReference getDocumentRoot_XSISchemaLocation();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getCas2JdbcConfiguration <em>Cas2JdbcConfiguration</em>}'.
   * @return the meta object for the reference '<em>Cas2JdbcConfiguration</em>'.
   */
  EReference getDocumentRoot_Cas2JdbcConfiguration();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType <em>DriverLibrariesType</em>}'.
   * @return the meta object for class '<em>DriverLibrariesType</em>'.
   */
  EClass getDriverLibrariesType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType#getDriverLibrary <em>DriverLibrary</em>}'.
   * @return the meta object for the attribute '<em>DriverLibrary</em>'.
   */
  EAttribute getDriverLibrariesType_DriverLibrary();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType#getUseClasspath <em>UseClasspath</em>}'.
   * @return the meta object for the attribute '<em>UseClasspath</em>'.
   */
  EAttribute getDriverLibrariesType_UseClasspath();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType <em>DriverType</em>}'.
   * @return the meta object for class '<em>DriverType</em>'.
   */
  EClass getDriverType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType#getValue <em>Value</em>}'.
   * @return the meta object for the attribute '<em>Value</em>'.
   */
  EAttribute getDriverType_Value();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType#getType <em>Type</em>}'.
   * @return the meta object for the attribute '<em>Type</em>'.
   */
  EAttribute getDriverType_Type();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType <em>ExplicitMappingsType</em>}'.
   * @return the meta object for class '<em>ExplicitMappingsType</em>'.
   */
  EClass getExplicitMappingsType();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType#getExplicitMappingRule <em>ExplicitMappingRule</em>}'.
   * @return the meta object for the reference '<em>ExplicitMappingRule</em>'.
   */
  EReference getExplicitMappingsType_ExplicitMappingRule();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType <em>FeatureMappingsType</em>}'.
   * @return the meta object for class '<em>FeatureMappingsType</em>'.
   */
  EClass getFeatureMappingsType();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType#getFeatureMapping <em>FeatureMapping</em>}'.
   * @return the meta object for the reference '<em>FeatureMapping</em>'.
   */
  EReference getFeatureMappingsType_FeatureMapping();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1 <em>FeatureMappingsType1</em>}'.
   * @return the meta object for class '<em>FeatureMappingsType1</em>'.
   */
  EClass getFeatureMappingsType1();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1#getGroup <em>Group</em>}'.
   * @return the meta object for the attribute '<em>Group</em>'.
   */
  EAttribute getFeatureMappingsType1_Group();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1#getFeatureMapping <em>FeatureMapping</em>}'.
   * @return the meta object for the reference '<em>FeatureMapping</em>'.
   */
  EReference getFeatureMappingsType1_FeatureMapping();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1#getContainerMapping <em>ContainerMapping</em>}'.
   * @return the meta object for the reference '<em>ContainerMapping</em>'.
   */
  EReference getFeatureMappingsType1_ContainerMapping();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType <em>FeatureMappingType</em>}'.
   * @return the meta object for class '<em>FeatureMappingType</em>'.
   */
  EClass getFeatureMappingType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getFeature <em>Feature</em>}'.
   * @return the meta object for the attribute '<em>Feature</em>'.
   */
  EAttribute getFeatureMappingType_Feature();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getLength <em>Length</em>}'.
   * @return the meta object for the attribute '<em>Length</em>'.
   */
  EAttribute getFeatureMappingType_Length();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getConstant <em>Constant</em>}'.
   * @return the meta object for the attribute '<em>Constant</em>'.
   */
  EAttribute getFeatureMappingType_Constant();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getColumn <em>Column</em>}'.
   * @return the meta object for the attribute '<em>Column</em>'.
   */
  EAttribute getFeatureMappingType_Column();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType <em>FilterType</em>}'.
   * @return the meta object for class '<em>FilterType</em>'.
   */
  EClass getFilterType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType#getValue <em>Value</em>}'.
   * @return the meta object for the attribute '<em>Value</em>'.
   */
  EAttribute getFilterType_Value();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType#getSyntax <em>Syntax</em>}'.
   * @return the meta object for the attribute '<em>Syntax</em>'.
   */
  EAttribute getFilterType_Syntax();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType <em>ImplicitMappingsType</em>}'.
   * @return the meta object for class '<em>ImplicitMappingsType</em>'.
   */
  EClass getImplicitMappingsType();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType#getImplicitMappingRule <em>ImplicitMappingRule</em>}'.
   * @return the meta object for the reference '<em>ImplicitMappingRule</em>'.
   */
  EReference getImplicitMappingsType_ImplicitMappingRule();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType <em>LoadFileType</em>}'.
   * @return the meta object for class '<em>LoadFileType</em>'.
   */
  EClass getLoadFileType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileDirectory <em>LoadFileDirectory</em>}'.
   * @return the meta object for the attribute '<em>LoadFileDirectory</em>'.
   */
  EAttribute getLoadFileType_LoadFileDirectory();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileSize <em>LoadFileSize</em>}'.
   * @return the meta object for the attribute '<em>LoadFileSize</em>'.
   */
  EAttribute getLoadFileType_LoadFileSize();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadScript <em>LoadScript</em>}'.
   * @return the meta object for the attribute '<em>LoadScript</em>'.
   */
  EAttribute getLoadFileType_LoadScript();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType <em>MappingRuleType</em>}'.
   * @return the meta object for class '<em>MappingRuleType</em>'.
   */
  EClass getMappingRuleType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getType <em>Type</em>}'.
   * @return the meta object for the attribute '<em>Type</em>'.
   */
  EAttribute getMappingRuleType_Type();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getTable <em>Table</em>}'.
   * @return the meta object for the attribute '<em>Table</em>'.
   */
  EAttribute getMappingRuleType_Table();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getFilter <em>Filter</em>}'.
   * @return the meta object for the reference '<em>Filter</em>'.
   */
  EReference getMappingRuleType_Filter();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getFeatureMappings <em>FeatureMappings</em>}'.
   * @return the meta object for the reference '<em>FeatureMappings</em>'.
   */
  EReference getMappingRuleType_FeatureMappings();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getApplyToSubtypes <em>ApplyToSubtypes</em>}'.
   * @return the meta object for the attribute '<em>ApplyToSubtypes</em>'.
   */
  EAttribute getMappingRuleType_ApplyToSubtypes();

  /**
   * Returns the meta object for class '{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType <em>SkipConditionType</em>}'.
   * @return the meta object for class '<em>SkipConditionType</em>'.
   */
  EClass getSkipConditionType();

  /**
   * Returns the meta object for the attribute '{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType#getType <em>Type</em>}'.
   * @return the meta object for the attribute '<em>Type</em>'.
   */
  EAttribute getSkipConditionType_Type();

  /**
   * Returns the meta object for the reference '{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType#getFilter <em>Filter</em>}'.
   * @return the meta object for the reference '<em>Filter</em>'.
   */
  EReference getSkipConditionType_Filter();

  /**
   * Returns the meta object for data type '<em>LoadFileSizeType</em>'.
   * @return the meta object for data type '<em>LoadFileSizeType</em>'.
   */
  EDataType getLoadFileSizeType();

  /**
   * Returns the meta object for data type '<em>UseClasspathType</em>'.
   * @return the meta object for data type '<em>UseClasspathType</em>'.
   */
  EDataType getUseClasspathType();

  /**
   * Returns the factory that creates the instances of the model.
   * @return the factory that creates the instances of the model.
   */
  XmlFactory getXmlFactory();
} // XmlPackage
