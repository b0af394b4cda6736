package com.ibm.uima.consumer.cas2jdbc.xml;

import java.math.BigInteger;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Feature Mapping Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getFeature <em>Feature</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getLength <em>Length</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getConstant <em>Constant</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getColumn <em>Column</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingType()
 * @model extendedMetaData="name='featureMappingType' kind='elementOnly'"
 * @generated
 */
public interface FeatureMappingType extends EObject {
  /**
   * Returns the value of the '<em><b>Feature</b></em>' attribute.
   * @return the value of the '<em>Feature</em>' attribute.
   * @see #setFeature(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingType_Feature()
   */
  String getFeature();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getFeature <em>Feature</em>}' attribute.
   * @param value the new value of the '<em>Feature</em>' attribute.
   * @see #getFeature()
   */
  void setFeature(String value);

  /**
   * Returns the value of the '<em><b>Length</b></em>' attribute.
   * @return the value of the '<em>Length</em>' attribute.
   * @see #setLength(BigInteger)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingType_Length()
   */
  BigInteger getLength();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getLength <em>Length</em>}' attribute.
   * @param value the new value of the '<em>Length</em>' attribute.
   * @see #getLength()
   */
  void setLength(BigInteger value);

  /**
   * Returns the value of the '<em><b>Constant</b></em>' attribute.
   * @return the value of the '<em>Constant</em>' attribute.
   * @see #setConstant(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingType_Constant()
   */
  String getConstant();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getConstant <em>Constant</em>}' attribute.
   * @param value the new value of the '<em>Constant</em>' attribute.
   * @see #getConstant()
   */
  void setConstant(String value);

  /**
   * Returns the value of the '<em><b>Column</b></em>' attribute.
   * @return the value of the '<em>Column</em>' attribute.
   * @see #setColumn(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingType_Column()
   */
  String getColumn();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType#getColumn <em>Column</em>}' attribute.
   * @param value the new value of the '<em>Column</em>' attribute.
   * @see #getColumn()
   */
  void setColumn(String value);
} // FeatureMappingType
