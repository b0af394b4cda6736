package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getXMLNSPrefixMap <em>XMLNSPrefix Map</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getXSISchemaLocation <em>XSISchema Location</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getCas2JdbcConfiguration <em>Cas2 Jdbc Configuration</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDocumentRoot()
 * @model extendedMetaData="name='' kind='mixed'"
 * @generated
 */
public interface DocumentRoot extends EObject {
  /**
   * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
   * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
   * @return the value of the '<em>Mixed</em>' attribute list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDocumentRoot_Mixed()
   */
  FeatureMap getMixed();

  /**
   * Returns the value of the '<em><b>XMLNSPrefix Map</b></em>' map.
   * The key and the value are of type {@link java.lang.String}.
   * @return the value of the '<em>XMLNSPrefix Map</em>' map.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDocumentRoot_XMLNSPrefixMap()
   */
  EMap getXMLNSPrefixMap();

  /**
   * Returns the value of the '<em><b>XSISchema Location</b></em>' map.
   * The key and the value are of type {@link java.lang.String}.
   * @return the value of the '<em>XSISchema Location</em>' map.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDocumentRoot_XSISchemaLocation()
   */
  EMap getXSISchemaLocation();

  /**
   * Returns the value of the '<em><b>Cas2 Jdbc Configuration</b></em>' containment reference.
   * @return the value of the '<em>Cas2 Jdbc Configuration</em>' containment reference.
   * @see #setCas2JdbcConfiguration(Cas2JdbcConfigurationType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDocumentRoot_Cas2JdbcConfiguration()
   */
  Cas2JdbcConfigurationType getCas2JdbcConfiguration();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot#getCas2JdbcConfiguration <em>Cas2 Jdbc Configuration</em>}' containment reference.
   * @param value the new value of the '<em>Cas2 Jdbc Configuration</em>' containment reference.
   * @see #getCas2JdbcConfiguration()
   */
  void setCas2JdbcConfiguration(Cas2JdbcConfigurationType value);
} // DocumentRoot
