package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.DictionaryType;
import com.ibm.uima.namedentitydictionary.DocumentRoot;
import com.ibm.uima.namedentitydictionary.FeatureDescriptionType;
import com.ibm.uima.namedentitydictionary.FeaturesType;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryFactory;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;
import com.ibm.uima.namedentitydictionary.TypeCollectionType;
import com.ibm.uima.namedentitydictionary.TypeDescriptionType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class NamedentitydictionaryPackageImpl extends EPackageImpl implements NamedentitydictionaryPackage
{
  /** @generated */
  private EClass dictionaryTypeEClass = null;

  /** @generated */
  private EClass documentRootEClass = null;

  /** @generated */
  private EClass featureDescriptionTypeEClass = null;

  /** @generated */
  private EClass featuresTypeEClass = null;

  /** @generated */
  private EClass typeCollectionTypeEClass = null;

  /** @generated */
  private EClass typeDescriptionTypeEClass = null;

  /**
   * Creates an instance of the model <b>Package</b>, registered with
   * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
   * package URI value.
   * @see #init()
   * @generated
   */
  private NamedentitydictionaryPackageImpl()
  {
    super(eNS_URI, NamedentitydictionaryFactory.eINSTANCE);
  }

  /** @generated */
  private static boolean isInited = false;

  /**
   * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
   * @see #eNS_URI
   * @generated
   */
  public static NamedentitydictionaryPackage init()
  {
    if (isInited) return (NamedentitydictionaryPackage)EPackage.Registry.INSTANCE.getEPackage(NamedentitydictionaryPackage.eNS_URI);

    // Obtain or create and register package
    Object registeredPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
    NamedentitydictionaryPackageImpl theNamedentitydictionaryPackage = registeredPackage instanceof NamedentitydictionaryPackageImpl ? (NamedentitydictionaryPackageImpl)registeredPackage : new NamedentitydictionaryPackageImpl();

    isInited = true;

    // Initialize simple dependencies
    XMLTypePackage.eINSTANCE.eClass();

    // Create package meta-data objects
    theNamedentitydictionaryPackage.createPackageContents();

    // Initialize created meta-data
    theNamedentitydictionaryPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theNamedentitydictionaryPackage.freeze();

    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put(NamedentitydictionaryPackage.eNS_URI, theNamedentitydictionaryPackage);
    return theNamedentitydictionaryPackage;
  }

  /** @generated */
  public EClass getDictionaryType()
  {
    return dictionaryTypeEClass;
  }

  /** @generated */
  public EReference getDictionaryType_TypeCollection()
  {
    return (EReference)dictionaryTypeEClass.getEStructuralFeatures().get(0);
  }

  /** @generated */
  public EAttribute getDictionaryType_LanguageId()
  {
    return (EAttribute)dictionaryTypeEClass.getEStructuralFeatures().get(1);
  }

  /** @generated */
  public EClass getDocumentRoot()
  {
    return documentRootEClass;
  }

  /** @generated */
  public EAttribute getDocumentRoot_Mixed()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
  }

  /** @generated */
  public EReference getDocumentRoot_XMLNSPrefixMap()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
  }

  /** @generated */
  public EReference getDocumentRoot_XSISchemaLocation()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
  }

  /** @generated */
  public EReference getDocumentRoot_Dictionary()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
  }

  /** @generated */
  public EClass getFeatureDescriptionType()
  {
    return featureDescriptionTypeEClass;
  }

  /** @generated */
  public EAttribute getFeatureDescriptionType_Name()
  {
    return (EAttribute)featureDescriptionTypeEClass.getEStructuralFeatures().get(0);
  }

  /** @generated */
  public EAttribute getFeatureDescriptionType_Description()
  {
    return (EAttribute)featureDescriptionTypeEClass.getEStructuralFeatures().get(1);
  }

  /** @generated */
  public EAttribute getFeatureDescriptionType_RangeTypeName()
  {
    return (EAttribute)featureDescriptionTypeEClass.getEStructuralFeatures().get(2);
  }

  /** @generated */
  public EClass getFeaturesType()
  {
    return featuresTypeEClass;
  }

  /** @generated */
  public EReference getFeaturesType_FeatureDescription()
  {
    return (EReference)featuresTypeEClass.getEStructuralFeatures().get(0);
  }

  /** @generated */
  public EClass getTypeCollectionType()
  {
    return typeCollectionTypeEClass;
  }

  /** @generated */
  public EReference getTypeCollectionType_TypeDescription()
  {
    return (EReference)typeCollectionTypeEClass.getEStructuralFeatures().get(0);
  }

  /** @generated */
  public EAttribute getTypeCollectionType_Entry()
  {
    return (EAttribute)typeCollectionTypeEClass.getEStructuralFeatures().get(1);
  }

  /** @generated */
  public EClass getTypeDescriptionType()
  {
    return typeDescriptionTypeEClass;
  }

  /** @generated */
  public EAttribute getTypeDescriptionType_Name()
  {
    return (EAttribute)typeDescriptionTypeEClass.getEStructuralFeatures().get(0);
  }

  /** @generated */
  public EAttribute getTypeDescriptionType_Description()
  {
    return (EAttribute)typeDescriptionTypeEClass.getEStructuralFeatures().get(1);
  }

  /** @generated */
  public EReference getTypeDescriptionType_Features()
  {
    return (EReference)typeDescriptionTypeEClass.getEStructuralFeatures().get(2);
  }

  /** @generated */
  public NamedentitydictionaryFactory getNamedentitydictionaryFactory()
  {
    return (NamedentitydictionaryFactory)getEFactoryInstance();
  }

  /** @generated */
  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   * @generated
   */
  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    dictionaryTypeEClass = createEClass(DICTIONARY_TYPE);
    createEReference(dictionaryTypeEClass, DICTIONARY_TYPE__TYPE_COLLECTION);
    createEAttribute(dictionaryTypeEClass, DICTIONARY_TYPE__LANGUAGE_ID);

    documentRootEClass = createEClass(DOCUMENT_ROOT);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
    createEReference(documentRootEClass, DOCUMENT_ROOT__DICTIONARY);

    featureDescriptionTypeEClass = createEClass(FEATURE_DESCRIPTION_TYPE);
    createEAttribute(featureDescriptionTypeEClass, FEATURE_DESCRIPTION_TYPE__NAME);
    createEAttribute(featureDescriptionTypeEClass, FEATURE_DESCRIPTION_TYPE__DESCRIPTION);
    createEAttribute(featureDescriptionTypeEClass, FEATURE_DESCRIPTION_TYPE__RANGE_TYPE_NAME);

    featuresTypeEClass = createEClass(FEATURES_TYPE);
    createEReference(featuresTypeEClass, FEATURES_TYPE__FEATURE_DESCRIPTION);

    typeCollectionTypeEClass = createEClass(TYPE_COLLECTION_TYPE);
    createEReference(typeCollectionTypeEClass, TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION);
    createEAttribute(typeCollectionTypeEClass, TYPE_COLLECTION_TYPE__ENTRY);

    typeDescriptionTypeEClass = createEClass(TYPE_DESCRIPTION_TYPE);
    createEAttribute(typeDescriptionTypeEClass, TYPE_DESCRIPTION_TYPE__NAME);
    createEAttribute(typeDescriptionTypeEClass, TYPE_DESCRIPTION_TYPE__DESCRIPTION);
    createEReference(typeDescriptionTypeEClass, TYPE_DESCRIPTION_TYPE__FEATURES);
  }

  /** @generated */
  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   * @generated
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Obtain other dependent packages
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

    // Initialize classes and features; add operations and parameters
    initEClass(dictionaryTypeEClass, DictionaryType.class, "DictionaryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getDictionaryType_TypeCollection(), this.getTypeCollectionType(), null, "typeCollection", null, 0, -1, DictionaryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDictionaryType_LanguageId(), theXMLTypePackage.getString(), "languageId", null, 0, 1, DictionaryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Dictionary(), this.getDictionaryType(), null, "dictionary", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

    initEClass(featureDescriptionTypeEClass, FeatureDescriptionType.class, "FeatureDescriptionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getFeatureDescriptionType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, FeatureDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getFeatureDescriptionType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, FeatureDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getFeatureDescriptionType_RangeTypeName(), theXMLTypePackage.getString(), "rangeTypeName", null, 1, 1, FeatureDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(featuresTypeEClass, FeaturesType.class, "FeaturesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getFeaturesType_FeatureDescription(), this.getFeatureDescriptionType(), null, "featureDescription", null, 0, -1, FeaturesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(typeCollectionTypeEClass, TypeCollectionType.class, "TypeCollectionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getTypeCollectionType_TypeDescription(), this.getTypeDescriptionType(), null, "typeDescription", null, 1, 1, TypeCollectionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTypeCollectionType_Entry(), theXMLTypePackage.getString(), "entry", null, 0, -1, TypeCollectionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(typeDescriptionTypeEClass, TypeDescriptionType.class, "TypeDescriptionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getTypeDescriptionType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, TypeDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTypeDescriptionType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, TypeDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTypeDescriptionType_Features(), this.getFeaturesType(), null, "features", null, 0, 1, TypeDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource(eNS_URI);

    // Create annotations
    // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
    createExtendedMetaDataAnnotations();
  }

  /**
   * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
   * @generated
   */
  protected void createExtendedMetaDataAnnotations()
  {
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
    addAnnotation(dictionaryTypeEClass, source, new String[] { "name", "dictionaryType", "kind", "elementOnly" });
    addAnnotation(getDictionaryType_TypeCollection(), source, new String[] { "kind", "element", "name", "typeCollection" });
    addAnnotation(getDictionaryType_LanguageId(), source, new String[] { "kind", "attribute", "name", "languageId" });
    addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
    addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
    addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
    addAnnotation(getDocumentRoot_Dictionary(), source, new String[] { "kind", "element", "name", "dictionary", "namespace", "##targetNamespace" });
    addAnnotation(featureDescriptionTypeEClass, source, new String[] { "name", "featureDescriptionType", "kind", "elementOnly" });
    addAnnotation(getFeatureDescriptionType_Name(), source, new String[] { "kind", "element", "name", "name" });
    addAnnotation(getFeatureDescriptionType_Description(), source, new String[] { "kind", "element", "name", "description" });
    addAnnotation(getFeatureDescriptionType_RangeTypeName(), source, new String[] { "kind", "element", "name", "rangeTypeName" });
    addAnnotation(featuresTypeEClass, source, new String[] { "name", "featuresType", "kind", "elementOnly" });
    addAnnotation(getFeaturesType_FeatureDescription(), source, new String[] { "kind", "element", "name", "featureDescription" });
    addAnnotation(typeCollectionTypeEClass, source, new String[] { "name", "typeCollectionType", "kind", "elementOnly" });
    addAnnotation(getTypeCollectionType_TypeDescription(), source, new String[] { "kind", "element", "name", "typeDescription" });
    addAnnotation(getTypeCollectionType_Entry(), source, new String[] { "kind", "element", "name", "entry" });
    addAnnotation(typeDescriptionTypeEClass, source, new String[] { "name", "typeDescriptionType", "kind", "elementOnly" });
    addAnnotation(getTypeDescriptionType_Name(), source, new String[] { "kind", "element", "name", "name" });
    addAnnotation(getTypeDescriptionType_Description(), source, new String[] { "kind", "element", "name", "description" });
    addAnnotation(getTypeDescriptionType_Features(), source, new String[] { "kind", "element", "name", "features" });
  }

} //NamedentitydictionaryPackageImpl
