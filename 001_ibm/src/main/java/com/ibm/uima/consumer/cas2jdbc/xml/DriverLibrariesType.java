package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Driver Libraries Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType#getDriverLibrary <em>Driver Library</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType#getUseClasspath <em>Use Classpath</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDriverLibrariesType()
 * @model extendedMetaData="name='driverLibraries_._type' kind='elementOnly'"
 * @generated
 */
public interface DriverLibrariesType extends EObject {
  /**
   * Returns the value of the '<em><b>Driver Library</b></em>' attribute list.
   * The list contents are of type {@link java.lang.String}.
   * @return the value of the '<em>Driver Library</em>' attribute list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDriverLibrariesType_DriverLibrary()
   */
  EList getDriverLibrary();

  /**
   * Returns the value of the '<em><b>Use Classpath</b></em>' attribute.
   * @return the value of the '<em>Use Classpath</em>' attribute.
   * @see #setUseClasspath(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDriverLibrariesType_UseClasspath()
   */
  String getUseClasspath();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType#getUseClasspath <em>Use Classpath</em>}' attribute.
   * @param value the new value of the '<em>Use Classpath</em>' attribute.
   * @see #getUseClasspath()
   */
  void setUseClasspath(String value);
} // DriverLibrariesType
