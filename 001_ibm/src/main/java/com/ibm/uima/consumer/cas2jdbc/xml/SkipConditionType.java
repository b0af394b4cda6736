package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Skip Condition Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType#getFilter <em>Filter</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getSkipConditionType()
 * @model extendedMetaData="name='skipCondition_._type' kind='elementOnly'"
 * @generated
 */
public interface SkipConditionType extends EObject {
  /**
   * Returns the value of the '<em><b>Type</b></em>' attribute.
   * @return the value of the '<em>Type</em>' attribute.
   * @see #setType(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getSkipConditionType_Type()
   */
  String getType();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType#getType <em>Type</em>}' attribute.
   * @param value the new value of the '<em>Type</em>' attribute.
   * @see #getType()
   */
  void setType(String value);

  /**
   * Returns the value of the '<em><b>Filter</b></em>' containment reference.
   * @return the value of the '<em>Filter</em>' containment reference.
   * @see #setFilter(FilterType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getSkipConditionType_Filter()
   */
  FilterType getFilter();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType#getFilter <em>Filter</em>}' containment reference.
   * @param value the new value of the '<em>Filter</em>' containment reference.
   * @see #getFilter()
   */
  void setFilter(FilterType value);
} // SkipConditionType
