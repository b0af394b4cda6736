package com.ibm.uima.namedentitydictionary;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Type Description Type</b></em>': the name,
 * description and features of an annotation type.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage#getTypeDescriptionType()
 * @model extendedMetaData="name='typeDescriptionType' kind='elementOnly'"
 * @generated
 */
public interface TypeDescriptionType extends EObject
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
   * @model containment="true"
   *        extendedMetaData="kind='element' name='features'"
   * @generated
   */
  FeaturesType getFeatures();

  /**
   * @see #getFeatures()
   * @generated
   */
  void setFeatures(FeaturesType value);

} // TypeDescriptionType
