package com.ibm.uima.consumer.cas2jdbc.xml;

import com.ibm.uima.consumer.cas2jdbc.xml.impl.XmlFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model of the cas2jdbc mapping file. It provides a create method for
 * each non-abstract class of the model.
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage
 * @generated
 */
public interface XmlFactory extends EFactory {
  /**
   * The singleton instance of the factory.
   */
  XmlFactory eINSTANCE = new XmlFactoryImpl();

  /**
   * Returns a new object of class '<em>AuthenticationType</em>'.
   * @return a new object of class '<em>AuthenticationType</em>'.
   */
  AuthenticationType createAuthenticationType();

  /**
   * Returns a new object of class '<em>Cas2JdbcConfigurationType</em>'.
   * @return a new object of class '<em>Cas2JdbcConfigurationType</em>'.
   */
  Cas2JdbcConfigurationType createCas2JdbcConfigurationType();

  /**
   * Returns a new object of class '<em>Cas2JdbcMappingSpecType</em>'.
   * @return a new object of class '<em>Cas2JdbcMappingSpecType</em>'.
   */
  Cas2JdbcMappingSpecType createCas2JdbcMappingSpecType();

  /**
   * Returns a new object of class '<em>Cas2JdbcMappingsType</em>'.
   * @return a new object of class '<em>Cas2JdbcMappingsType</em>'.
   */
  Cas2JdbcMappingsType createCas2JdbcMappingsType();

  /**
   * Returns a new object of class '<em>ContainerMappingType</em>'.
   * @return a new object of class '<em>ContainerMappingType</em>'.
   */
  ContainerMappingType createContainerMappingType();

  /**
   * Returns a new object of class '<em>DatabaseConnectionType</em>'.
   * @return a new object of class '<em>DatabaseConnectionType</em>'.
   */
  DatabaseConnectionType createDatabaseConnectionType();

  /**
   * Returns a new object of class '<em>DocumentRoot</em>'.
   * @return a new object of class '<em>DocumentRoot</em>'.
   */
  DocumentRoot createDocumentRoot();

  /**
   * Returns a new object of class '<em>DriverLibrariesType</em>'.
   * @return a new object of class '<em>DriverLibrariesType</em>'.
   */
  DriverLibrariesType createDriverLibrariesType();

  /**
   * Returns a new object of class '<em>DriverType</em>'.
   * @return a new object of class '<em>DriverType</em>'.
   */
  DriverType createDriverType();

  /**
   * Returns a new object of class '<em>ExplicitMappingsType</em>'.
   * @return a new object of class '<em>ExplicitMappingsType</em>'.
   */
  ExplicitMappingsType createExplicitMappingsType();

  /**
   * Returns a new object of class '<em>FeatureMappingsType</em>'.
   * @return a new object of class '<em>FeatureMappingsType</em>'.
   */
  FeatureMappingsType createFeatureMappingsType();

  /**
   * Returns a new object of class '<em>FeatureMappingsType1</em>'.
   * @return a new object of class '<em>FeatureMappingsType1</em>'.
   */
  FeatureMappingsType1 createFeatureMappingsType1();

  /**
   * Returns a new object of class '<em>FeatureMappingType</em>'.
   * @return a new object of class '<em>FeatureMappingType</em>'.
   */
  FeatureMappingType createFeatureMappingType();

  /**
   * Returns a new object of class '<em>FilterType</em>'.
   * @return a new object of class '<em>FilterType</em>'.
   */
  FilterType createFilterType();

  /**
   * Returns a new object of class '<em>ImplicitMappingsType</em>'.
   * @return a new object of class '<em>ImplicitMappingsType</em>'.
   */
  ImplicitMappingsType createImplicitMappingsType();

  /**
   * Returns a new object of class '<em>LoadFileType</em>'.
   * @return a new object of class '<em>LoadFileType</em>'.
   */
  LoadFileType createLoadFileType();

  /**
   * Returns a new object of class '<em>MappingRuleType</em>'.
   * @return a new object of class '<em>MappingRuleType</em>'.
   */
  MappingRuleType createMappingRuleType();

  /**
   * Returns a new object of class '<em>SkipConditionType</em>'.
   * @return a new object of class '<em>SkipConditionType</em>'.
   */
  SkipConditionType createSkipConditionType();

  /**
   * Returns the package supported by this factory.
   * @return the package supported by this factory.
   */
  XmlPackage getXmlPackage();
} // XmlFactory
