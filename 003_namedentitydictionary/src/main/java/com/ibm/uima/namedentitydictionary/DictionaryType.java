package com.ibm.uima.namedentitydictionary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Dictionary Type</b></em>': a named-entity
 * dictionary of one language; each type collection holds the entries of one annotation type.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage#getDictionaryType()
 * @model extendedMetaData="name='dictionaryType' kind='elementOnly'"
 * @generated
 */
public interface DictionaryType extends EObject
{
  /**
   * @model type="com.ibm.uima.namedentitydictionary.TypeCollectionType" containment="true"
   *        extendedMetaData="kind='element' name='typeCollection'"
   * @generated
   */
  EList<TypeCollectionType> getTypeCollection();

  /**
   * @model dataType="org.eclipse.emf.ecore.xml.type.String"
   *        extendedMetaData="kind='attribute' name='languageId'"
   * @generated
   */
  String getLanguageId();

  /**
   * @see #getLanguageId()
   * @generated
   */
  void setLanguageId(String value);

} // DictionaryType
