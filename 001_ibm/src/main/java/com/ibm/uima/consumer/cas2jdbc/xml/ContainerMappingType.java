package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Container Mapping Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getFeature <em>Feature</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getTable <em>Table</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getFeatureMappings <em>Feature Mappings</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getContainerMappingType()
 * @model extendedMetaData="name='containerMappingType' kind='elementOnly'"
 * @generated
 */
public interface ContainerMappingType extends EObject {
  /**
   * Returns the value of the '<em><b>Feature</b></em>' attribute.
   * @return the value of the '<em>Feature</em>' attribute.
   * @see #setFeature(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getContainerMappingType_Feature()
   */
  String getFeature();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getFeature <em>Feature</em>}' attribute.
   * @param value the new value of the '<em>Feature</em>' attribute.
   * @see #getFeature()
   */
  void setFeature(String value);

  /**
   * Returns the value of the '<em><b>Table</b></em>' attribute.
   * @return the value of the '<em>Table</em>' attribute.
   * @see #setTable(String)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getContainerMappingType_Table()
   */
  String getTable();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getTable <em>Table</em>}' attribute.
   * @param value the new value of the '<em>Table</em>' attribute.
   * @see #getTable()
   */
  void setTable(String value);

  /**
   * Returns the value of the '<em><b>Feature Mappings</b></em>' containment reference.
   * @return the value of the '<em>Feature Mappings</em>' containment reference.
   * @see #setFeatureMappings(FeatureMappingsType)
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getContainerMappingType_FeatureMappings()
   */
  FeatureMappingsType getFeatureMappings();

  /**
   * Sets the value of the '{@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType#getFeatureMappings <em>Feature Mappings</em>}' containment reference.
   * @param value the new value of the '<em>Feature Mappings</em>' containment reference.
   * @see #getFeatureMappings()
   */
  void setFeatureMappings(FeatureMappingsType value);
} // ContainerMappingType
