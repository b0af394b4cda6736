package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Feature Mappings Type1</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.FeatureMappingsType1Impl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.FeatureMappingsType1Impl#getFeatureMapping <em>Feature Mapping</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.FeatureMappingsType1Impl#getContainerMapping <em>Container Mapping</em>}</li>
 * </ul>
 * </p>
 *
 */
public class FeatureMappingsType1Impl extends EObjectImpl implements FeatureMappingsType1 {
  /**
   * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getGroup()
   * @generated
   * @ordered
   */
  protected FeatureMap group = null;

  protected FeatureMappingsType1Impl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getFeatureMappingsType1();
  }

  public FeatureMap getGroup() {
    if (group == null) {
      group = new BasicFeatureMap(this, 0);
    }
    return group;
  }

  public EList getFeatureMapping() {
    return getGroup().list(XmlPackage.eINSTANCE.getFeatureMappingsType1_FeatureMapping());
  }

  public EList getContainerMapping() {
    return getGroup().list(XmlPackage.eINSTANCE.getFeatureMappingsType1_ContainerMapping());
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd,
          int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList) getGroup()).basicRemove(otherEnd, msgs);
        case 1:
          return ((InternalEList) getFeatureMapping()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList) getContainerMapping()).basicRemove(otherEnd, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getGroup();
      case 1:
        return getFeatureMapping();
      case 2:
        return getContainerMapping();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getGroup().clear();
        getGroup().addAll((Collection) newValue);
        return;
      case 1:
        getFeatureMapping().clear();
        getFeatureMapping().addAll((Collection) newValue);
        return;
      case 2:
        getContainerMapping().clear();
        getContainerMapping().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getGroup().clear();
        return;
      case 1:
        getFeatureMapping().clear();
        return;
      case 2:
        getContainerMapping().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return group != null && !group.isEmpty();
      case 1:
        return !getFeatureMapping().isEmpty();
      case 2:
        return !getContainerMapping().isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (group: ");
    result.append(group);
    result.append(')');
    return result.toString();
  }

} //FeatureMappingsType1Impl
