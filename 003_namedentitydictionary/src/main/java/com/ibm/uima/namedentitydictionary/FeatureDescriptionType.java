package com.ibm.uima.namedentitydictionary;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Feature Description Type</b></em>': the name,
 * description and range type of a feature.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage#getFeatureDescriptionType()
 * @model extendedMetaData="name='featureDescriptionType' kind='elementOnly'"
 * @generated
 */
public interface FeatureDescriptionType extends EObject
{
  /**
   * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
   *        extendedMetaData="kind='element' name='name'"
   * @generated
   */
  String getName();

  /**
   * @see #getName()
   * @generated
   */
  void setName(String value);

  /**
   * @model dataType="org.eclipse.emf.ecore.xml.type.String"
   *        extendedMetaData="kind='element' name='description'"
   * @generated
   */
  String getDescription();

  /**
   * @see #getDescription()
   * @generated
   */
  void setDescription(String value);

  /**
   * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
   *        extendedMetaData="kind='element' name='rangeTypeName'"
   * @generated
   */
  String getRangeTypeName();

  /**
   * @see #getRangeTypeName()
   * @generated
   */
  void setRangeTypeName(String value);

} // FeatureDescriptionType
