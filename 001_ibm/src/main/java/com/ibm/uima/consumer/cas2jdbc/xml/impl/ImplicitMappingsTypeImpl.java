/*
 * Keeps an ordered, owned list of MappingRuleType objects for an EMF model object. The typed
 * getter and the reflective eGet, eSet, eUnset and eIsSet calls all map feature id 0 to the same
 * lazily created list. Because the list is a containment list, adding a rule makes this object the
 * rule's container, and eInverseRemove takes a rule out of the list when it is detached from here.
 * Any other feature id falls through to the base class's dynamic handling.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType;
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
 * An implementation of the model object '<em><b>Implicit Mappings Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.ImplicitMappingsTypeImpl#getImplicitMappingRule <em>Implicit Mapping Rule</em>}</li>
 * </ul>
 * </p>
 */
public class ImplicitMappingsTypeImpl extends EObjectImpl implements ImplicitMappingsType {
  /**
   * The cached value of the '{@link #getImplicitMappingRule() <em>Implicit Mapping Rule</em>}' containment reference list.
   * @see #getImplicitMappingRule()
   */
  protected EList implicitMappingRule = null;

  protected ImplicitMappingsTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getImplicitMappingsType();
  }

  /**
   * Creates the list on first access, so callers never see null. A fresh instance keeps the field
   * null until something reads or writes the rules.
   */
  public EList getImplicitMappingRule() {
    if (implicitMappingRule == null) {
      // The element class limits entries to MappingRuleType. Passing this object and id 0 makes
      // each added rule's container this object, and list notifications carry feature id 0.
      implicitMappingRule = new EObjectContainmentEList(MappingRuleType.class, this, 0);
    }
    return implicitMappingRule;
  }

  /**
   * Called when a contained object leaves. It updates only this side of the link, so it uses
   * basicRemove instead of remove, which would notify the other end again.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList)getImplicitMappingRule()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative id stands for the link from this object to its own container, so that link is
    // cleared instead of any local feature.
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getImplicitMappingRule();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getImplicitMappingRule().clear();
        // Replaces the whole content: the list is emptied first, then filled from newValue, which
        // must be a Collection. Any other type fails the cast.
        getImplicitMappingRule().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Unsetting empties the list instead of nulling the field. eIsSet still reports false
        // afterwards because it treats an empty list as unset.
        getImplicitMappingRule().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Tests the field instead of calling the getter, so asking whether the feature is set
        // never creates the list.
        return implicitMappingRule != null && !implicitMappingRule.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

} //ImplicitMappingsTypeImpl
