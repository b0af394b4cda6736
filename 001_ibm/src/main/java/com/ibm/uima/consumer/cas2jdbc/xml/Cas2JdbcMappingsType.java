package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Cas2 Jdbc Mappings Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType#getExplicitMappings <em>Explicit Mappings</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType#getImplicitMappings <em>Implicit Mappings</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcMappingsType()
 * @model extendedMetaData="name='cas2JdbcMappings_._type' kind='elementOnly'"
 * @generated
 */
public interface Cas2JdbcMappingsType extends EObject {
  /**
   * Returns the value of the '<em><b>Explicit Mappings</b></em>' containment reference.
   * @return the value of the '<em>Explicit Mappings</em>' containment reference.
   * @see #setExplicitMappings(ExplicitMappingsType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcMappingsType_ExplicitMappings()
   */
  ExplicitMappingsType getExplicitMappings();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType#getExplicitMappings <em>Explicit Mappings</em>}' containment reference.
   * @param value the new value of the '<em>Explicit Mappings</em>' containment reference.
   * @see #getExplicitMappings()
   */
  void setExplicitMappings(ExplicitMappingsType value);

  /**
   * Returns the value of the '<em><b>Implicit Mappings</b></em>' containment reference.
   * @return the value of the '<em>Implicit Mappings</em>' containment reference.
   * @see #setImplicitMappings(ImplicitMappingsType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcMappingsType_ImplicitMappings()
   */
  ImplicitMappingsType getImplicitMappings();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType#getImplicitMappings <em>Implicit Mappings</em>}' containment reference.
   * @param value the new value of the '<em>Implicit Mappings</em>' containment reference.
   * @see #getImplicitMappings()
   */
  void setImplicitMappings(ImplicitMappingsType value);
} // Cas2JdbcMappingsType
