package com.ibm.uima.namedentitydictionary;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model of named-entity dictionary files.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class.</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.uima.namedentitydictionary.NamedentitydictionaryFactory
 * @model kind="package"
 * @generated
 */
public interface NamedentitydictionaryPackage extends EPackage
{
  /** @generated */
  String eNAME = "namedentitydictionary";

  /** @generated */
  String eNS_URI = "http://www.ibm.com/uima/namedentitydictionary";

  /** @generated */
  String eNS_PREFIX = "namedentitydictionary";

  /**
   * The singleton instance of the package.
   * @generated
   */
  NamedentitydictionaryPackage eINSTANCE = com.ibm.uima.namedentitydictionary.impl.NamedentitydictionaryPackageImpl.init();

  /** @generated */
  int DICTIONARY_TYPE = 0;

  /** @generated */
  int DICTIONARY_TYPE__TYPE_COLLECTION = 0;

  /** @generated */
  int DICTIONARY_TYPE__LANGUAGE_ID = 1;

  /** @generated */
  int DICTIONARY_TYPE_FEATURE_COUNT = 2;

  /** @generated */
  int DOCUMENT_ROOT = 1;

  /** @generated */
  int DOCUMENT_ROOT__MIXED = 0;

  /** @generated */
  int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

  /** @generated */
  int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

  /** @generated */
  int DOCUMENT_ROOT__DICTIONARY = 3;

  /** @generated */
  int DOCUMENT_ROOT_FEATURE_COUNT = 4;

  /** @generated */
  int FEATURE_DESCRIPTION_TYPE = 2;

  /** @generated */
  int FEATURE_DESCRIPTION_TYPE__NAME = 0;

  /** @generated */
  int FEATURE_DESCRIPTION_TYPE__DESCRIPTION = 1;

  /** @generated */
  int FEATURE_DESCRIPTION_TYPE__RANGE_TYPE_NAME = 2;

  /** @generated */
  int FEATURE_DESCRIPTION_TYPE_FEATURE_COUNT = 3;

  /** @generated */
  int FEATURES_TYPE = 3;

  /** @generated */
  int FEATURES_TYPE__FEATURE_DESCRIPTION = 0;

  /** @generated */
  int FEATURES_TYPE_FEATURE_COUNT = 1;

  /** @generated */
  int TYPE_COLLECTION_TYPE = 4;

  /** @generated */
  int TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION = 0;

  /** @generated */
  int TYPE_COLLECTION_TYPE__ENTRY = 1;

  /** @generated */
  int TYPE_COLLECTION_TYPE_FEATURE_COUNT = 2;

  /** @generated */
  int TYPE_DESCRIPTION_TYPE = 5;

  /** @generated */
  int TYPE_DESCRIPTION_TYPE__NAME = 0;

  /** @generated */
  int TYPE_DESCRIPTION_TYPE__DESCRIPTION = 1;

  /** @generated */
  int TYPE_DESCRIPTION_TYPE__FEATURES = 2;

  /** @generated */
  int TYPE_DESCRIPTION_TYPE_FEATURE_COUNT = 3;

  /** @generated */
  EClass getDictionaryType();

  /** @generated */
  EReference getDictionaryType_TypeCollection();

  /** @generated */
  EAttribute getDictionaryType_LanguageId();

  /** @generated */
  EClass getDocumentRoot();

  /** @generated */
  EAttribute getDocumentRoot_Mixed();

  /** @generated */
  EReference getDocumentRoot_XMLNSPrefixMap();

  /** @generated */
  EReference getDocumentRoot_XSISchemaLocation();

  /** @generated */
  EReference getDocumentRoot_Dictionary();

  /** @generated */
  EClass getFeatureDescriptionType();

  /** @generated */
  EAttribute getFeatureDescriptionType_Name();

  /** @generated */
  EAttribute getFeatureDescriptionType_Description();

  /** @generated */
  EAttribute getFeatureDescriptionType_RangeTypeName();

  /** @generated */
  EClass getFeaturesType();

  /** @generated */
  EReference getFeaturesType_FeatureDescription();

  /** @generated */
  EClass getTypeCollectionType();

  /** @generated */
  EReference getTypeCollectionType_TypeDescription();

  /** @generated */
  EAttribute getTypeCollectionType_Entry();

  /** @generated */
  EClass getTypeDescriptionType();

  /** @generated */
  EAttribute getTypeDescriptionType_Name();

  /** @generated */
  EAttribute getTypeDescriptionType_Description();

  /** @generated */
  EReference getTypeDescriptionType_Features();

  /**
   * Returns the factory that creates the instances of the model.
   * @generated
   */
  NamedentitydictionaryFactory getNamedentitydictionaryFactory();

} //NamedentitydictionaryPackage
