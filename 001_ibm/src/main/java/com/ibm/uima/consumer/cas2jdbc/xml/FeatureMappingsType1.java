package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Feature Mappings Type1</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1#getFeatureMapping <em>Feature Mapping</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1#getContainerMapping <em>Container Mapping</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingsType1()
 * @model extendedMetaData="name='featureMappings_._1_._type' kind='elementOnly'"
 * @generated
 */
public interface FeatureMappingsType1 extends EObject {
  /**
   * Returns the value of the '<em><b>Group</b></em>' attribute list.
   * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
   * @return the value of the '<em>Group</em>' attribute list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingsType1_Group()
   */
  FeatureMap getGroup();

  /**
   * Returns the value of the '<em><b>Feature Mapping</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType}.
   * @return the value of the '<em>Feature Mapping</em>' containment reference list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingsType1_FeatureMapping()
   */
  EList getFeatureMapping();

  /**
   * Returns the value of the '<em><b>Container Mapping</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType}.
   * @return the value of the '<em>Container Mapping</em>' containment reference list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingsType1_ContainerMapping()
   */
  EList getContainerMapping();
} // FeatureMappingsType1
