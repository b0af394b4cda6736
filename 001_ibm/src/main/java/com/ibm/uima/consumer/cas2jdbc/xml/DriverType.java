package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Driver Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType#getType <em>Type</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDriverType()
 * @model extendedMetaData="name='driver_._type' kind='simple'"
 * @generated
 */
public interface DriverType extends EObject {
  /**
   * Returns the value of the '<em><b>Value</b></em>' attribute.
   * @return the value of the '<em>Value</em>' attribute.
   * @see #setValue(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDriverType_Value()
   */
  String getValue();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType#getValue <em>Value</em>}' attribute.
   * @param value the new value of the '<em>Value</em>' attribute.
   * @see #getValue()
   */
  void setValue(String value);

  /**
   * Returns the value of the '<em><b>Type</b></em>' attribute.
   * @return the value of the '<em>Type</em>' attribute.
   * @see #setType(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDriverType_Type()
   */
  String getType();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverType#getType <em>Type</em>}' attribute.
   * @param value the new value of the '<em>Type</em>' attribute.
   * @see #getType()
   */
  void setType(String value);
} // DriverType
