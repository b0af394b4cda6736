package com.ibm.uima.consumer.cas2jdbc.xml;

import java.math.BigInteger;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Load File Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileDirectory <em>Load File Directory</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileSize <em>Load File Size</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadScript <em>Load Script</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getLoadFileType()
 * @model extendedMetaData="name='loadFile_._type' kind='elementOnly'"
 * @generated
 */
public interface LoadFileType extends EObject {
  /**
   * Returns the value of the '<em><b>Load File Directory</b></em>' attribute.
   * @return the value of the '<em>Load File Directory</em>' attribute.
   * @see #setLoadFileDirectory(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getLoadFileType_LoadFileDirectory()
   */
  String getLoadFileDirectory();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileDirectory <em>Load File Directory</em>}' attribute.
   * @param value the new value of the '<em>Load File Directory</em>' attribute.
   * @see #getLoadFileDirectory()
   */
  void setLoadFileDirectory(String value);

  /**
   * Returns the value of the '<em><b>Load File Size</b></em>' attribute.
   * @return the value of the '<em>Load File Size</em>' attribute.
   * @see #setLoadFileSize(BigInteger)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getLoadFileType_LoadFileSize()
   */
  BigInteger getLoadFileSize();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileSize <em>Load File Size</em>}' attribute.
   * @param value the new value of the '<em>Load File Size</em>' attribute.
   * @see #getLoadFileSize()
   */
  void setLoadFileSize(BigInteger value);

  /**
   * Unsets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileSize <em>Load File Size</em>}' attribute.
   * @see #isSetLoadFileSize()
   */
  void unsetLoadFileSize();

  /**
   * Returns whether the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadFileSize <em>Load File Size</em>}' attribute is set.
   * @return whether the value of the '<em>Load File Size</em>' attribute is set.
   */
  boolean isSetLoadFileSize();

  /**
   * Returns the value of the '<em><b>Load Script</b></em>' attribute.
   * @return the value of the '<em>Load Script</em>' attribute.
   * @see #setLoadScript(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getLoadFileType_LoadScript()
   */
  String getLoadScript();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType#getLoadScript <em>Load Script</em>}' attribute.
   * @param value the new value of the '<em>Load Script</em>' attribute.
   * @see #getLoadScript()
   */
  void setLoadScript(String value);
} // LoadFileType
