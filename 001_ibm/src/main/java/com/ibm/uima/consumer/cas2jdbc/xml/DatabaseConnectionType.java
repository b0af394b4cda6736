package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Database Connection Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getConnectionUrl <em>Connection Url</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getDriver <em>Driver</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getDriverLibraries <em>Driver Libraries</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getAuthentication <em>Authentication</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getLoadFile <em>Load File</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDatabaseConnectionType()
 * @model extendedMetaData="name='databaseConnection_._type' kind='elementOnly'"
 * @generated
 */
public interface DatabaseConnectionType extends EObject {
  /**
   * Returns the value of the '<em><b>Connection Url</b></em>' attribute.
   * @return the value of the '<em>Connection Url</em>' attribute.
   * @see #setConnectionUrl(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDatabaseConnectionType_ConnectionUrl()
   */
  String getConnectionUrl();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getConnectionUrl <em>Connection Url</em>}' attribute.
   * @param value the new value of the '<em>Connection Url</em>' attribute.
   * @see #getConnectionUrl()
   */
  void setConnectionUrl(String value);

  /**
   * Returns the value of the '<em><b>Driver</b></em>' containment reference.
   * @return the value of the '<em>Driver</em>' containment reference.
   * @see #setDriver(DriverType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDatabaseConnectionType_Driver()
   */
  DriverType getDriver();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getDriver <em>Driver</em>}' containment reference.
   * @param value the new value of the '<em>Driver</em>' containment reference.
   * @see #getDriver()
   */
  void setDriver(DriverType value);

  /**
   * Returns the value of the '<em><b>Driver Libraries</b></em>' containment reference.
   * @return the value of the '<em>Driver Libraries</em>' containment reference.
   * @see #setDriverLibraries(DriverLibrariesType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDatabaseConnectionType_DriverLibraries()
   */
  DriverLibrariesType getDriverLibraries();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getDriverLibraries <em>Driver Libraries</em>}' containment reference.
   * @param value the new value of the '<em>Driver Libraries</em>' containment reference.
   * @see #getDriverLibraries()
   */
  void setDriverLibraries(DriverLibrariesType value);

  /**
   * Returns the value of the '<em><b>Authentication</b></em>' containment reference.
   * @return the value of the '<em>Authentication</em>' containment reference.
   * @see #setAuthentication(AuthenticationType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDatabaseConnectionType_Authentication()
   */
  AuthenticationType getAuthentication();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getAuthentication <em>Authentication</em>}' containment reference.
   * @param value the new value of the '<em>Authentication</em>' containment reference.
   * @see #getAuthentication()
   */
  void setAuthentication(AuthenticationType value);

  /**
   * Returns the value of the '<em><b>Load File</b></em>' containment reference.
   * @return the value of the '<em>Load File</em>' containment reference.
   * @see #setLoadFile(LoadFileType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getDatabaseConnectionType_LoadFile()
   */
  LoadFileType getLoadFile();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType#getLoadFile <em>Load File</em>}' containment reference.
   * @param value the new value of the '<em>Load File</em>' containment reference.
   * @see #getLoadFile()
   */
  void setLoadFile(LoadFileType value);
} // DatabaseConnectionType
