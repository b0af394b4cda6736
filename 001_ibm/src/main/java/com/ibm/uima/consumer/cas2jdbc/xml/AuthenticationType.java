package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Authentication Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType#getUsername <em>Username</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType#getPassword <em>Password</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getAuthenticationType()
 * @model extendedMetaData="name='authentication_._type' kind='elementOnly'"
 * @generated
 */
public interface AuthenticationType extends EObject {
  /**
   * Returns the value of the '<em><b>Username</b></em>' attribute.
   * @return the value of the '<em>Username</em>' attribute.
   * @see #setUsername(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getAuthenticationType_Username()
   */
  String getUsername();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType#getUsername <em>Username</em>}' attribute.
   * @param value the new value of the '<em>Username</em>' attribute.
   * @see #getUsername()
   */
  void setUsername(String value);

  /**
   * Returns the value of the '<em><b>Password</b></em>' attribute.
   * @return the value of the '<em>Password</em>' attribute.
   * @see #setPassword(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getAuthenticationType_Password()
   */
  String getPassword();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType#getPassword <em>Password</em>}' attribute.
   * @param value the new value of the '<em>Password</em>' attribute.
   * @see #getPassword()
   */
  void setPassword(String value);
} // AuthenticationType
