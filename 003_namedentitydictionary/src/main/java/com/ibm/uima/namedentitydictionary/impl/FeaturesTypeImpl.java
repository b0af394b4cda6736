package com.ibm.uima.namedentitydictionary.impl;

import com.ibm.uima.namedentitydictionary.FeatureDescriptionType;
import com.ibm.uima.namedentitydictionary.FeaturesType;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Features Type</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class FeaturesTypeImpl extends EObjectImpl implements FeaturesType
{
  /** @generated @ordered */
  protected EList<FeatureDescriptionType> featureDescription;

  /** @generated */
  protected FeaturesTypeImpl()
  {
    super();
  }

  /** @generated */
  @Override
  protected EClass eStaticClass()
  {
    return NamedentitydictionaryPackage.eINSTANCE.getFeaturesType();
  }

  /** @generated */
  public EList<FeatureDescriptionType> getFeatureDescription()
  {
    if (featureDescription == null)
    {
      featureDescription = new EObjectContainmentEList<FeatureDescriptionType>(FeatureDescriptionType.class, this, NamedentitydictionaryPackage.FEATURES_TYPE__FEATURE_DESCRIPTION);
    }
    return featureDescription;
  }

  /** @generated */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.FEATURES_TYPE__FEATURE_DESCRIPTION:
        return ((InternalEList<?>)getFeatureDescription()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /** @generated */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case NamedentitydictionaryPackage.FEATURES_TYPE__FEATURE_DESCRIPTION:
        return getFeatureDescription();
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
      case NamedentitydictionaryPackage.FEATURES_TYPE__FEATURE_DESCRIPTION:
        getFeatureDescription().clear();
        getFeatureDescription().addAll((Collection<? extends FeatureDescriptionType>)newValue);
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
      case NamedentitydictionaryPackage.FEATURES_TYPE__FEATURE_DESCRIPTION:
        getFeatureDescription().clear();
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
      case NamedentitydictionaryPackage.FEATURES_TYPE__FEATURE_DESCRIPTION:
        return featureDescription != null && !featureDescription.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} //FeaturesTypeImpl
