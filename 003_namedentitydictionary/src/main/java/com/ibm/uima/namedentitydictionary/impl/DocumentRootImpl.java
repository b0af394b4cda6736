package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.DictionaryType;
import com.ibm.uima.namedentitydictionary.DocumentRoot;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot
{
  /** @generated @ordered */
  protected FeatureMap mixed;

  /** @generated @ordered */
  protected EMap<String, String> xMLNSPrefixMap;

  /** @generated @ordered */
  protected EMap<String, String> xSISchemaLocation;

  /** @generated */
  protected DocumentRootImpl()
  {
    super();
  }

  /** @generated */
  @Override
  protected EClass eStaticClass()
  {
    return NamedentitydictionaryPackage.eINSTANCE.getDocumentRoot();
  }

  /** @generated */
  public FeatureMap getMixed()
  {
    if (mixed == null)
    {
      mixed = new BasicFeatureMap(this, NamedentitydictionaryPackage.DOCUMENT_ROOT__MIXED);
    }
    return mixed;
  }

  /** @generated */
  public EMap<String, String> getXMLNSPrefixMap()
  {
    if (xMLNSPrefixMap == null)
    {
      xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, NamedentitydictionaryPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
    }
    return xMLNSPrefixMap;
  }

  /** @generated */
  public EMap<String, String> getXSISchemaLocation()
  {
    if (xSISchemaLocation == null)
    {
      xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, NamedentitydictionaryPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
    }
    return xSISchemaLocation;
  }

  /** @generated */
  public DictionaryType getDictionary()
  {
    return (DictionaryType)getMixed().get(NamedentitydictionaryPackage.eINSTANCE.getDocumentRoot_Dictionary(), true);
  }

  /** @generated */
  public NotificationChain basicSetDictionary(DictionaryType newDictionary, NotificationChain msgs)
  {
    return ((FeatureMap.Internal)getMixed()).basicAdd(NamedentitydictionaryPackage.eINSTANCE.getDocumentRoot_Dictionary(), newDictionary, msgs);
  }

  /** @generated */
  public void setDictionary(DictionaryType newDictionary)
  {
    ((FeatureMap.Internal)getMixed()).set(NamedentitydictionaryPackage.eINSTANCE.getDocumentRoot_Dictionary(), newDictionary);
  }

  /** @generated */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__MIXED:
        return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__DICTIONARY:
        return basicSetDictionary(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /** @generated */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__MIXED:
        if (coreType) return getMixed();
        return ((FeatureMap.Internal)getMixed()).getWrapper();
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        if (coreType) return getXMLNSPrefixMap();
        else return getXMLNSPrefixMap().map();
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        if (coreType) return getXSISchemaLocation();
        else return getXSISchemaLocation().map();
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__DICTIONARY:
        return getDictionary();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /** @generated */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__MIXED:
        ((FeatureMap.Internal)getMixed()).set(newValue);
        return;
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        ((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
        return;
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        ((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
        return;
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__DICTIONARY:
        setDictionary((DictionaryType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /** @generated */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__MIXED:
        getMixed().clear();
        return;
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        getXMLNSPrefixMap().clear();
        return;
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        getXSISchemaLocation().clear();
        return;
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__DICTIONARY:
        setDictionary((DictionaryType)null);
        return;
    }
    super.eUnset(featureID);
  }

  /** @generated */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__MIXED:
        return mixed != null && !mixed.isEmpty();
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
      case NamedentitydictionaryPackage.DOCUMENT_ROOT__DICTIONARY:
        return getDictionary() != null;
    }
    return super.eIsSet(featureID);
  }

  /** @generated */
  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (mixed: ");
    result.append(mixed);
    result.append(')');
    return result.toString();
  }

} //DocumentRootImpl
