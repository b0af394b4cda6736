package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Filter Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType#getSyntax <em>Syntax</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFilterType()
 * @model extendedMetaData="name='filterType' kind='simple'"
 * @generated
 */
public interface FilterType extends EObject {
  /**
   * Returns the value of the '<em><b>Value</b></em>' attribute.
   * @return the value of the '<em>Value</em>' attribute.
   * @see #setValue(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFilterType_Value()
   */
  String getValue();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType#getValue <em>Value</em>}' attribute.
   * @param value the new value of the '<em>Value</em>' attribute.
   * @see #getValue()
   */
  void setValue(String value);

  /**
   * Returns the value of the '<em><b>Syntax</b></em>' attribute.
   * @return the value of the '<em>Syntax</em>' attribute.
   * @see #setSyntax(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFilterType_Syntax()
   */
  String getSyntax();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.FilterType#getSyntax <em>Syntax</em>}' attribute.
   * @param value the new value of the '<em>Syntax</em>' attribute.
   * @see #getSyntax()
   */
  void setSyntax(String value);
} // FilterType
