package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.FeaturesType;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;
import com.ibm.uima.namedentitydictionary.TypeDescriptionType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Type Description Type</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class TypeDescriptionTypeImpl extends EObjectImpl implements TypeDescriptionType
{
  /** @generated @ordered */
  protected static final String NAME_EDEFAULT = null;

  /** @generated @ordered */
  protected String name = NAME_EDEFAULT;

  /** @generated @ordered */
  protected static final String DESCRIPTION_EDEFAULT = null;

  /** @generated @ordered */
  protected String description = DESCRIPTION_EDEFAULT;

  /** @generated @ordered */
  protected FeaturesType features;

  /** @generated */
  protected TypeDescriptionTypeImpl()
  {
    super();
  }

  /** @generated */
  @Override
  protected EClass eStaticClass()
  {
    return NamedentitydictionaryPackage.eINSTANCE.getTypeDescriptionType();
  }

  /** @generated */
  public String getName()
  {
    return name;
  }

  /** @generated */
  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__NAME, oldName, name));
  }

  /** @generated */
  public String getDescription()
  {
    return description;
  }

  /** @generated */
  public void setDescription(String newDescription)
  {
    String oldDescription = description;
    description = newDescription;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__DESCRIPTION, oldDescription, description));
  }

  /** @generated */
  public FeaturesType getFeatures()
  {
    return features;
  }

  /** @generated */
  public NotificationChain basicSetFeatures(FeaturesType newFeatures, NotificationChain msgs)
  {
    FeaturesType oldFeatures = features;
    features = newFeatures;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES, oldFeatures, newFeatures);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /** @generated */
  public void setFeatures(FeaturesType newFeatures)
  {
    if (newFeatures != features)
    {
      NotificationChain msgs = null;
      if (features != null)
        msgs = ((InternalEObject)features).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES, null, msgs);
      if (newFeatures != null)
        msgs = ((InternalEObject)newFeatures).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES, null, msgs);
      msgs = basicSetFeatures(newFeatures, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES, newFeatures, newFeatures));
  }

  /** @generated */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES:
        return basicSetFeatures(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /** @generated */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__NAME:
        return getName();
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__DESCRIPTION:
        return getDescription();
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES:
        return getFeatures();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /** @generated */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__NAME:
        setName((String)newValue);
        return;
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__DESCRIPTION:
        setDescription((String)newValue);
        return;
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES:
        setFeatures((FeaturesType)newValue);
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
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__NAME:
        setName(NAME_EDEFAULT);
        return;
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__DESCRIPTION:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES:
        setFeatures((FeaturesType)null);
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
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__NAME:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__DESCRIPTION:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case NamedentitydictionaryPackage.TYPE_DESCRIPTION_TYPE__FEATURES:
        return features != null;
    }
    return super.eIsSet(featureID);
  }

  /** @generated */
  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (name: ");
    result.append(name);
    result.append(", description: ");
    result.append(description);
    result.append(')');
    return result.toString();
  }

} //TypeDescriptionTypeImpl
