package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Explicit Mappings Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType#getExplicitMappingRule <em>Explicit Mapping Rule</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getExplicitMappingsType()
 * @model extendedMetaData="name='explicitMappings_._type' kind='elementOnly'"
 * @generated
 */
public interface ExplicitMappingsType extends EObject {
  /**
   * Returns the value of the '<em><b>Explicit Mapping Rule</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType}.
   * @return the value of the '<em>Explicit Mapping Rule</em>' containment reference list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getExplicitMappingsType_ExplicitMappingRule()
   */
  EList getExplicitMappingRule();
} // ExplicitMappingsType
