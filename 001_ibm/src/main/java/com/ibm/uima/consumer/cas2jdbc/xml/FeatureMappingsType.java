package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Feature Mappings Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType#getFeatureMapping <em>Feature Mapping</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingsType()
 * @model extendedMetaData="name='featureMappings_._type' kind='elementOnly'"
 * @generated
 */
public interface FeatureMappingsType extends EObject {
  /**
   * Returns the value of the '<em><b>Feature Mapping</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType}.
   * @return the value of the '<em>Feature Mapping</em>' containment reference list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getFeatureMappingsType_FeatureMapping()
   */
  EList getFeatureMapping();
} // FeatureMappingsType
