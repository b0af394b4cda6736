package com.ibm.uima.namedentitydictionary;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage
 * @generated
 */
public interface NamedentitydictionaryFactory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * @generated
   */
  NamedentitydictionaryFactory eINSTANCE = com.ibm.uima.namedentitydictionary.impl.NamedentitydictionaryFactoryImpl.init();

  /** @generated */
  DictionaryType createDictionaryType();

  /** @generated */
  DocumentRoot createDocumentRoot();

  /** @generated */
  FeatureDescriptionType createFeatureDescriptionType();

  /** @generated */
  FeaturesType createFeaturesType();

  /** @generated */
  TypeCollectionType createTypeCollectionType();

  /** @generated */
  TypeDescriptionType createTypeDescriptionType();

  /**
   * Returns the package supported by this factory.
   * @generated
   */
  NamedentitydictionaryPackage getNamedentitydictionaryPackage();

} //NamedentitydictionaryFactory
