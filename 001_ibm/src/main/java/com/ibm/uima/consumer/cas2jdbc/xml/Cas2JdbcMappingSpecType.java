package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Cas2 Jdbc Mapping Spec Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType#getSkipCondition <em>Skip Condition</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType#getCas2JdbcMappings <em>Cas2 Jdbc Mappings</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcMappingSpecType()
 * @model extendedMetaData="name='cas2JdbcMappingSpec_._type' kind='elementOnly'"
 * @generated
 */
public interface Cas2JdbcMappingSpecType extends EObject {
  /**
   * Returns the value of the '<em><b>Skip Condition</b></em>' containment reference.
   * @return the value of the '<em>Skip Condition</em>' containment reference.
   * @see #setSkipCondition(SkipConditionType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcMappingSpecType_SkipCondition()
   */
  SkipConditionType getSkipCondition();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType#getSkipCondition <em>Skip Condition</em>}' containment reference.
   * @param value the new value of the '<em>Skip Condition</em>' containment reference.
   * @see #getSkipCondition()
   */
  void setSkipCondition(SkipConditionType value);

  /**
   * Returns the value of the '<em><b>Cas2 Jdbc Mappings</b></em>' containment reference.
   * @return the value of the '<em>Cas2 Jdbc Mappings</em>' containment reference.
   * @see #setCas2JdbcMappings(Cas2JdbcMappingsType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getCas2JdbcMappingSpecType_Cas2JdbcMappings()
   */
  Cas2JdbcMappingsType getCas2JdbcMappings();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType#getCas2JdbcMappings <em>Cas2 Jdbc Mappings</em>}' containment reference.
   * @param value the new value of the '<em>Cas2 Jdbc Mappings</em>' containment reference.
   * @see #getCas2JdbcMappings()
   */
  void setCas2JdbcMappings(Cas2JdbcMappingsType value);
} // Cas2JdbcMappingSpecType
