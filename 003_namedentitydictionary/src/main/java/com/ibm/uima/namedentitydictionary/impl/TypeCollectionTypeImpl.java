package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;
import com.ibm.uima.namedentitydictionary.TypeCollectionType;
import com.ibm.uima.namedentitydictionary.TypeDescriptionType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Type Collection Type</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class TypeCollectionTypeImpl extends EObjectImpl implements TypeCollectionType
{
  /** @generated @ordered */
  protected TypeDescriptionType typeDescription;

  /** @generated @ordered */
  protected EList<String> entry;

  /** @generated */
  protected TypeCollectionTypeImpl()
  {
    super();
  }

  /** @generated */
  @Override
  protected EClass eStaticClass()
  {
    return NamedentitydictionaryPackage.eINSTANCE.getTypeCollectionType();
  }

  /** @generated */
  public TypeDescriptionType getTypeDescription()
  {
    return typeDescription;
  }

  /** @generated */
  public NotificationChain basicSetTypeDescription(TypeDescriptionType newTypeDescription, NotificationChain msgs)
  {
    TypeDescriptionType oldTypeDescription = typeDescription;
    typeDescription = newTypeDescription;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION, oldTypeDescription, newTypeDescription);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /** @generated */
  public void setTypeDescription(TypeDescriptionType newTypeDescription)
  {
    if (newTypeDescription != typeDescription)
    {
      NotificationChain msgs = null;
      if (typeDescription != null)
        msgs = ((InternalEObject)typeDescription).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION, null, msgs);
      if (newTypeDescription != null)
        msgs = ((InternalEObject)newTypeDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION, null, msgs);
      msgs = basicSetTypeDescription(newTypeDescription, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION, newTypeDescription, newTypeDescription));
  }

  /** @generated */
  public EList<String> getEntry()
  {
    if (entry == null)
    {
      entry = new EDataTypeEList<String>(String.class, this, NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__ENTRY);
    }
    return entry;
  }

  /** @generated */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION:
        return basicSetTypeDescription(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /** @generated */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION:
        return getTypeDescription();
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__ENTRY:
        return getEntry();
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
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION:
        setTypeDescription((TypeDescriptionType)newValue);
        return;
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__ENTRY:
        getEntry().clear();
        getEntry().addAll((Collection<? extends String>)newValue);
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
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION:
        setTypeDescription((TypeDescriptionType)null);
        return;
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__ENTRY:
        getEntry().clear();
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
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__TYPE_DESCRIPTION:
        return typeDescription != null;
      case NamedentitydictionaryPackage.TYPE_COLLECTION_TYPE__ENTRY:
        return entry != null && !entry.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  /** @generated */
  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (entry: ");
    result.append(entry);
    result.append(')');
    return result.toString();
  }

} //TypeCollectionTypeImpl
