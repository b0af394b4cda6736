package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Feature Mappings Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.FeatureMappingsTypeImpl#getFeatureMapping <em>Feature Mapping</em>}</li>
 * </ul>
 * </p>
 *
 */
public class FeatureMappingsTypeImpl extends EObjectImpl implements FeatureMappingsType {
  /**
   * The cached value of the '{@link #getFeatureMapping() <em>Feature Mapping</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFeatureMapping()
   * @generated
   * @ordered
   */
  protected EList featureMapping = null;

  protected FeatureMappingsTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getFeatureMappingsType();
  }

  public EList getFeatureMapping() {
    if (featureMapping == null) {
      featureMapping = new EObjectContainmentEList(FeatureMappingType.class, this, 0);
    }
    return featureMapping;
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd,
          int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList) getFeatureMapping()).basicRemove(otherEnd, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getFeatureMapping();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getFeatureMapping().clear();
        getFeatureMapping().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getFeatureMapping().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return featureMapping != null && !featureMapping.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

} //FeatureMappingsTypeImpl
