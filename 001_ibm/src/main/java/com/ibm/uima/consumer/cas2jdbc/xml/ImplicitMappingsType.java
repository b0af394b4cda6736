package com.ibm.uima.consumer.cas2jdbc.xml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Implicit Mappings Type</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType#getImplicitMappingRule <em>Implicit Mapping Rule</em>}</li>
 * </ul>
 *
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getImplicitMappingsType()
 * @model extendedMetaData="name='implicitMappings_._type' kind='elementOnly'"
 * @generated
 */
public interface ImplicitMappingsType extends EObject {
  /**
   * Returns the value of the '<em><b>Implicit Mapping Rule</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType}.
   * @return the value of the '<em>Implicit Mapping Rule</em>' containment reference list.
   * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage#getImplicitMappingsType_ImplicitMappingRule()
   */
  EList getImplicitMappingRule();
} // ImplicitMappingsType
