package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.FeatureDescriptionType;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Feature Description Type</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class FeatureDescriptionTypeImpl extends EObjectImpl implements FeatureDescriptionType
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
  protected static final String RANGE_TYPE_NAME_EDEFAULT = null;

  /** @generated @ordered */
  protected String rangeTypeName = RANGE_TYPE_NAME_EDEFAULT;

  /** @generated */
  protected FeatureDescriptionTypeImpl()
  {
    super();
  }

  /** @generated */
  @Override
  protected EClass eStaticClass()
  {
    return NamedentitydictionaryPackage.eINSTANCE.getFeatureDescriptionType();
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
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__NAME, oldName, name));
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
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__DESCRIPTION, oldDescription, description));
  }

  /** @generated */
  public String getRangeTypeName()
  {
    return rangeTypeName;
  }

  /** @generated */
  public void setRangeTypeName(String newRangeTypeName)
  {
    String oldRangeTypeName = rangeTypeName;
    rangeTypeName = newRangeTypeName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__RANGE_TYPE_NAME, oldRangeTypeName, rangeTypeName));
  }

  /** @generated */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__NAME:
        return getName();
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__DESCRIPTION:
        return getDescription();
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__RANGE_TYPE_NAME:
        return getRangeTypeName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /** @generated */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__NAME:
        setName((String)newValue);
        return;
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__DESCRIPTION:
        setDescription((String)newValue);
        return;
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__RANGE_TYPE_NAME:
        setRangeTypeName((String)newValue);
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
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__NAME:
        setName(NAME_EDEFAULT);
        return;
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__DESCRIPTION:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__RANGE_TYPE_NAME:
        setRangeTypeName(RANGE_TYPE_NAME_EDEFAULT);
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
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__NAME:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__DESCRIPTION:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case NamedentitydictionaryPackage.FEATURE_DESCRIPTION_TYPE__RANGE_TYPE_NAME:
        return RANGE_TYPE_NAME_EDEFAULT == null ? rangeTypeName != null : !RANGE_TYPE_NAME_EDEFAULT.equals(rangeTypeName);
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
    result.append(", rangeTypeName: ");
    result.append(rangeTypeName);
    result.append(')');
    return result.toString();
  }

} //FeatureDescriptionTypeImpl
