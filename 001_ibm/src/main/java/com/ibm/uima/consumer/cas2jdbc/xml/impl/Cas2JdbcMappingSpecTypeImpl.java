/*
 * Models a mapping-spec node that owns at most one skip condition (feature 0) and one mappings
 * object (feature 1), each a containment reference that starts as null. Each setter keeps both
 * ends of the containment consistent: it releases the outgoing child, claims the incoming one,
 * updates the field through basicSetX and sends all resulting notifications together. When a child
 * is claimed by another container, eInverseRemove arrives here and clears the matching field
 * through the same basicSetX. The reflective methods dispatch on feature numbers 0 and 1 to the
 * typed accessors and leave any other feature to the dynamic handling inherited from EObjectImpl.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Cas2 Jdbc Mapping Spec Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.Cas2JdbcMappingSpecTypeImpl#getSkipCondition <em>Skip Condition</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.Cas2JdbcMappingSpecTypeImpl#getCas2JdbcMappings <em>Cas2 Jdbc Mappings</em>}</li>
 * </ul>
 */
public class Cas2JdbcMappingSpecTypeImpl extends EObjectImpl implements Cas2JdbcMappingSpecType {
  /**
   * The cached value of the '{@link #getSkipCondition() <em>Skip Condition</em>}' containment reference.
   * @see #getSkipCondition()
   */
  protected SkipConditionType skipCondition = null;

  /**
   * The cached value of the '{@link #getCas2JdbcMappings() <em>Cas2 Jdbc Mappings</em>}' containment reference.
   * @see #getCas2JdbcMappings()
   */
  protected Cas2JdbcMappingsType cas2JdbcMappings = null;

  protected Cas2JdbcMappingSpecTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getCas2JdbcMappingSpecType();
  }

  @Override
  public SkipConditionType getSkipCondition() {
    return skipCondition;
  }

  /**
   * Low-level store that neither detaches nor attaches children; it returns the chain, possibly
   * still null, so the caller decides when to dispatch.
   */
  public NotificationChain basicSetSkipCondition(SkipConditionType newSkipCondition, NotificationChain msgs) {
    SkipConditionType oldSkipCondition = skipCondition;
    skipCondition = newSkipCondition;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldSkipCondition, newSkipCondition);
      // Starting the chain with this notification, or appending to one passed in, lets it travel
      // with any container-change notifications already collected.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setSkipCondition(SkipConditionType newSkipCondition) {
    // Re-setting the current instance does no container work; the else branch then sends a touch
    // notification carrying the same value as old and new.
    if (newSkipCondition != skipCondition) {
      NotificationChain msgs = null;
      // The outgoing child is released before the incoming one is claimed, so the chain records
      // the removal first.
      if (skipCondition != null)
        msgs = ((InternalEObject)skipCondition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
      // eInverseAdd sets this node as the child's container and, if the child sat in another
      // container, removes it there first.
      if (newSkipCondition != null)
        msgs = ((InternalEObject)newSkipCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
      // The field changes only after both inverse calls, and its notification is appended last to
      // the same chain.
      msgs = basicSetSkipCondition(newSkipCondition, msgs);
      // Delivering once at the end means listeners are told only when both ends of the link agree.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, newSkipCondition, newSkipCondition));
  }

  @Override
  public Cas2JdbcMappingsType getCas2JdbcMappings() {
    return cas2JdbcMappings;
  }

  public NotificationChain basicSetCas2JdbcMappings(Cas2JdbcMappingsType newCas2JdbcMappings, NotificationChain msgs) {
    Cas2JdbcMappingsType oldCas2JdbcMappings = cas2JdbcMappings;
    cas2JdbcMappings = newCas2JdbcMappings;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldCas2JdbcMappings, newCas2JdbcMappings);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setCas2JdbcMappings(Cas2JdbcMappingsType newCas2JdbcMappings) {
    if (newCas2JdbcMappings != cas2JdbcMappings) {
      NotificationChain msgs = null;
      if (cas2JdbcMappings != null)
        msgs = ((InternalEObject)cas2JdbcMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      if (newCas2JdbcMappings != null)
        msgs = ((InternalEObject)newCas2JdbcMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      msgs = basicSetCas2JdbcMappings(newCas2JdbcMappings, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newCas2JdbcMappings, newCas2JdbcMappings));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A non-negative ID signals that a child stored here is leaving, typically because another
    // container took it; the matching field is set to null without calling back into the child.
    // Example: a skip condition moved elsewhere produces feature ID 0 here and clears
    // skipCondition.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return basicSetSkipCondition(null, msgs);
        case 1:
          return basicSetCas2JdbcMappings(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID refers to this node's own container link, which is cleared when the node
    // itself is removed.
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getSkipCondition();
      case 1:
        return getCas2JdbcMappings();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Reflective assignment goes through the typed setter, keeping container links and
        // notifications identical to a direct call; a wrong type fails the cast.
        setSkipCondition((SkipConditionType)newValue);
        return;
      case 1:
        setCas2JdbcMappings((Cas2JdbcMappingsType)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Unsetting is setting null, which releases the current child and notifies with null as
        // the new value.
        setSkipCondition((SkipConditionType)null);
        return;
      case 1:
        setCas2JdbcMappings((Cas2JdbcMappingsType)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Non-null is the only test for being set; unsetting and assigning null leave the same
        // state.
        return skipCondition != null;
      case 1:
        return cas2JdbcMappings != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //Cas2JdbcMappingSpecTypeImpl
