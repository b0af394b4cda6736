package com.ibm.uima.namedentitydictionary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Features Type</b></em>': the features of an
 * annotation type.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage#getFeaturesType()
 * @model extendedMetaData="name='featuresType' kind='elementOnly'"
 * @generated
 */
public interface FeaturesType extends EObject
{
  /**
   * @model type="com.ibm.uima.namedentitydictionary.FeatureDescriptionType" containment="true"
   *        extendedMetaData="kind='element' name='featureDescription'"
   * @generated
   */
  EList<FeatureDescriptionType> getFeatureDescription();

} // FeaturesType
