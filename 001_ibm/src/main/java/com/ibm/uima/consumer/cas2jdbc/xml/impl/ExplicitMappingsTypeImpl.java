package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType;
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
 * An implementation of the model object '<em><b>Explicit Mappings Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.ExplicitMappingsTypeImpl#getExplicitMappingRule <em>Explicit Mapping Rule</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ExplicitMappingsTypeImpl extends EObjectImpl implements ExplicitMappingsType {
  /**
   * The cached value of the '{@link #getExplicitMappingRule() <em>Explicit Mapping Rule</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExplicitMappingRule()
   * @generated
   * @ordered
   */
  protected EList explicitMappingRule = null;

  protected ExplicitMappingsTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getExplicitMappingsType();
  }

  public EList getExplicitMappingRule() {
    if (explicitMappingRule == null) {
      explicitMappingRule = new EObjectContainmentEList(MappingRuleType.class, this, 0);
    }
    return explicitMappingRule;
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd,
          int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList) getExplicitMappingRule()).basicRemove(otherEnd, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getExplicitMappingRule();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getExplicitMappingRule().clear();
        getExplicitMappingRule().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getExplicitMappingRule().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return explicitMappingRule != null && !explicitMappingRule.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

} //ExplicitMappingsTypeImpl
