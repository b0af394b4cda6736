package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Cas2 Jdbc Configuration Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType#getDatabaseConnection <em>Database Connection</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType#getCas2JdbcMappingSpec <em>Cas2 Jdbc Mapping Spec</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcConfigurationType()
 * @model extendedMetaData="name='cas2JdbcConfiguration_._type' kind='elementOnly'"
 * @generated
 */
public interface Cas2JdbcConfigurationType extends EObject {
  /**
   * Returns the value of the '<em><b>Database Connection</b></em>' containment reference.
   * @return the value of the '<em>Database Connection</em>' containment reference.
   * @see #setDatabaseConnection(DatabaseConnectionType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcConfigurationType_DatabaseConnection()
   */
  DatabaseConnectionType getDatabaseConnection();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType#getDatabaseConnection <em>Database Connection</em>}' containment reference.
   * @param value the new value of the '<em>Database Connection</em>' containment reference.
   * @see #getDatabaseConnection()
   */
  void setDatabaseConnection(DatabaseConnectionType value);

  /**
   * Returns the value of the '<em><b>Cas2 Jdbc Mapping Spec</b></em>' containment reference.
   * @return the value of the '<em>Cas2 Jdbc Mapping Spec</em>' containment reference.
   * @see #setCas2JdbcMappingSpec(Cas2JdbcMappingSpecType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcConfigurationType_Cas2JdbcMappingSpec()
   */
  Cas2JdbcMappingSpecType getCas2JdbcMappingSpec();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType#getCas2JdbcMappingSpec <em>Cas2 Jdbc Mapping Spec</em>}' containment reference.
   * @param value the new value of the '<em>Cas2 Jdbc Mapping Spec</em>' containment reference.
   * @see #getCas2JdbcMappingSpec()
   */
  void setCas2JdbcMappingSpec(Cas2JdbcMappingSpecType value);
} // Cas2JdbcConfigurationType
