package com.ibm.uima.namedentitydictionary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Type Collection Type</b></em>': the description
 * of an annotation type and the entries (terms) that are annotated with it.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage#getTypeCollectionType()
 * @model extendedMetaData="name='typeCollectionType' kind='elementOnly'"
 * @generated
 */
public interface TypeCollectionType extends EObject
{
  /**
   * @model containment="true" required="true"
   *        extendedMetaData="kind='element' name='typeDescription'"
   * @generated
   */
  TypeDescriptionType getTypeDescription();

  /**
   * @see #getTypeDescription()
   * @generated
   */
  void setTypeDescription(TypeDescriptionType value);

  /**
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.String"
   *        extendedMetaData="kind='element' name='entry'"
   * @generated
   */
  EList<String> getEntry();

} // TypeCollectionType
