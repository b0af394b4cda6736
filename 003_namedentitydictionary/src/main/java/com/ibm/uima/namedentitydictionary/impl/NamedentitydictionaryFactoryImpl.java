package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.DictionaryType;
import com.ibm.uima.namedentitydictionary.DocumentRoot;
import com.ibm.uima.namedentitydictionary.FeatureDescriptionType;
import com.ibm.uima.namedentitydictionary.FeaturesType;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryFactory;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;
import com.ibm.uima.namedentitydictionary.TypeCollectionType;
import com.ibm.uima.namedentitydictionary.TypeDescriptionType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class NamedentitydictionaryFactoryImpl extends EFactoryImpl implements NamedentitydictionaryFactory
{
  /**
   * Creates the default factory implementation.
   * @generated
   */
  public static NamedentitydictionaryFactory init()
  {
    try
    {
      NamedentitydictionaryFactory theNamedentitydictionaryFactory = (NamedentitydictionaryFactory)EPackage.Registry.INSTANCE.getEFactory(NamedentitydictionaryPackage.eNS_URI);
      if (theNamedentitydictionaryFactory != null)
      {
        return theNamedentitydictionaryFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new NamedentitydictionaryFactoryImpl();
  }

  /** @generated */
  public NamedentitydictionaryFactoryImpl()
  {
    super();
  }

  /** @generated */
  @Override
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case NamedentitydictionaryPackage.DICTIONARY_TYPE: return createDictionaryType();
      case NamedentitydictionaryPackage.DOCUMENT_ROOT: return createDocumentRoot();
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE: return createFeatureDescriptionType();
      case NamedentitydictionaryPackage.FEATURES_TYPE: return createFeaturesType();
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE: return createTypeCollectionType();
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE: return createTypeDescriptionType();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /** @generated */
  public DictionaryType createDictionaryType()
  {
    DictionaryTypeImpl dictionaryType = new DictionaryTypeImpl();
    return dictionaryType;
  }

  /** @generated */
  public DocumentRoot createDocumentRoot()
  {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  /** @generated */
  public FeatureDescriptionType createFeatureDescriptionType()
  {
    FeatureDescriptionTypeImpl featureDescriptionType = new FeatureDescriptionTypeImpl();
    return featureDescriptionType;
  }

  /** @generated */
  public FeaturesType createFeaturesType()
  {
    FeaturesTypeImpl featuresType = new FeaturesTypeImpl();
    return featuresType;
  }

  /** @generated */
  public TypeCollectionType createTypeCollectionType()
  {
    TypeCollectionTypeImpl typeCollectionType = new TypeCollectionTypeImpl();
    return typeCollectionType;
  }

  /** @generated */
  public TypeDescriptionType createTypeDescriptionType()
  {
    TypeDescriptionTypeImpl typeDescriptionType = new TypeDescriptionTypeImpl();
    return typeDescriptionType;
  }

  /** @generated */
  public NamedentitydictionaryPackage getNamedentitydictionaryPackage()
  {
    return (NamedentitydictionaryPackage)getEPackage();
  }

} //NamedentitydictionaryFactoryImpl
