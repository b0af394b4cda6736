package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Mapping Rule Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getTable <em>Table</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getFilter <em>Filter</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getFeatureMappings <em>Feature Mappings</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#isApplyToSubtypes <em>Apply To Subtypes</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getMappingRuleType()
 * @model extendedMetaData="name='mappingRuleType' kind='elementOnly'"
 * @generated
 */
public interface MappingRuleType extends EObject {
  /**
   * Returns the value of the '<em><b>Type</b></em>' attribute.
   * @return the value of the '<em>Type</em>' attribute.
   * @see #setType(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getMappingRuleType_Type()
   */
  String getType();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getType <em>Type</em>}' attribute.
   * @param value the new value of the '<em>Type</em>' attribute.
   * @see #getType()
   */
  void setType(String value);

  /**
   * Returns the value of the '<em><b>Table</b></em>' attribute.
   * @return the value of the '<em>Table</em>' attribute.
   * @see #setTable(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getMappingRuleType_Table()
   */
  String getTable();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getTable <em>Table</em>}' attribute.
   * @param value the new value of the '<em>Table</em>' attribute.
   * @see #getTable()
   */
  void setTable(String value);

  /**
   * Returns the value of the '<em><b>Filter</b></em>' containment reference.
   * @return the value of the '<em>Filter</em>' containment reference.
   * @see #setFilter(FilterType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getMappingRuleType_Filter()
   */
  FilterType getFilter();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getFilter <em>Filter</em>}' containment reference.
   * @param value the new value of the '<em>Filter</em>' containment reference.
   * @see #getFilter()
   */
  void setFilter(FilterType value);

  /**
   * Returns the value of the '<em><b>Feature Mappings</b></em>' containment reference.
   * @return the value of the '<em>Feature Mappings</em>' containment reference.
   * @see #setFeatureMappings(FeatureMappingsType1)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getMappingRuleType_FeatureMappings()
   */
  FeatureMappingsType1 getFeatureMappings();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#getFeatureMappings <em>Feature Mappings</em>}' containment reference.
   * @param value the new value of the '<em>Feature Mappings</em>' containment reference.
   * @see #getFeatureMappings()
   */
  void setFeatureMappings(FeatureMappingsType1 value);

  /**
   * Returns the value of the '<em><b>Apply To Subtypes</b></em>' attribute.
   * @return the value of the '<em>Apply To Subtypes</em>' attribute.
   * @see #setApplyToSubtypes(boolean)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getMappingRuleType_ApplyToSubtypes()
   */
  boolean isApplyToSubtypes();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#isApplyToSubtypes <em>Apply To Subtypes</em>}' attribute.
   * @param value the new value of the '<em>Apply To Subtypes</em>' attribute.
   * @see #isApplyToSubtypes()
   */
  void setApplyToSubtypes(boolean value);

  /**
   * Unsets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#isApplyToSubtypes <em>Apply To Subtypes</em>}' attribute.
   * @see #isSetApplyToSubtypes()
   */
  void unsetApplyToSubtypes();

  /**
   * Returns whether the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType#isApplyToSubtypes <em>Apply To Subtypes</em>}' attribute is set.
   * @return whether the value of the '<em>Apply To Subtypes</em>' attribute is set.
   */
  boolean isSetApplyToSubtypes();
} // MappingRuleType
