package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.DictionaryType;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;
import com.ibm.uima.namedentitydictionary.TypeCollectionType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dictionary Type</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class DictionaryTypeImpl extends EObjectImpl implements DictionaryType
{
  /** @generated @ordered */
  protected EList<TypeCollectionType> typeCollection;

  /** @generated @ordered */
  protected static final String LANGUAGE_ID_EDEFAULT = null;

  /** @generated @ordered */
  protected String languageId = LANGUAGE_ID_EDEFAULT;

  /** @generated */
  protected DictionaryTypeImpl()
  {
    super();
  }

  /** @generated */
  @Override
  protected EClass eStaticClass()
  {
    return NamedentitydictionaryPackage.eINSTANCE.getDictionaryType();
  }

  /** @generated */
  public EList<TypeCollectionType> getTypeCollection()
  {
    if (typeCollection == null)
    {
      typeCollection = new EObjectContainmentEList<TypeCollectionType>(TypeCollectionType.class, this, NamedentitydictionaryPackage.DICTIONARY_TYPE__TYPE_COLLECTION);
    }
    return typeCollection;
  }

  /** @generated */
  public String getLanguageId()
  {
    return languageId;
  }

  /** @generated */
  public void setLanguageId(String newLanguageId)
  {
    String oldLanguageId = languageId;
    languageId = newLanguageId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.DICTIONARY_TYPE__LANGUAGE_ID, oldLanguageId, languageId));
  }

  /** @generated */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__TYPE_COLLECTION:
        return ((InternalEList<?>)getTypeCollection()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /** @generated */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__TYPE_COLLECTION:
        return getTypeCollection();
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__LANGUAGE_ID:
        return getLanguageId();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /** @generated */
  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__TYPE_COLLECTION:
        getTypeCollection().clear();
        getTypeCollection().addAll((Collection<? extends TypeCollectionType>)newValue);
        return;
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__LANGUAGE_ID:
        setLanguageId((String)newValue);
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
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__TYPE_COLLECTION:
        getTypeCollection().clear();
        return;
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__LANGUAGE_ID:
        setLanguageId(LANGUAGE_ID_EDEFAULT);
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
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__TYPE_COLLECTION:
        return typeCollection != null && !typeCollection.isEmpty();
      case NamedentitydictionaryPackage.DICTIONARY_TYPE__LANGUAGE_ID:
        return LANGUAGE_ID_EDEFAULT == null ? languageId != null : !LANGUAGE_ID_EDEFAULT.equals(languageId);
    }
    return super.eIsSet(featureID);
  }

  /** @generated */
  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (languageId: ");
    result.append(languageId);
    result.append(')');
    return result.toString();
  }

} //DictionaryTypeImpl
