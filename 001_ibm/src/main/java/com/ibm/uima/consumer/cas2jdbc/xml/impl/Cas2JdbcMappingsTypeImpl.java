/*
 * Models a mappings node that owns two optional children as containment references: explicit
 * mappings under feature 0 and implicit mappings under feature 1. setExplicitMappings and
 * setImplicitMappings keep both ends of each containment in step by releasing the old child,
 * claiming the new one, storing it through basicSetX and dispatching the gathered notifications
 * once. eInverseRemove is the reverse path, reached when a child is taken over by another
 * container, and only clears the field. The reflective accessors map feature numbers 0 and 1 onto
 * these methods and pass other features to the inherited dynamic handling.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Cas2 Jdbc Mappings Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.Cas2JdbcMappingsTypeImpl#getExplicitMappings <em>Explicit Mappings</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.Cas2JdbcMappingsTypeImpl#getImplicitMappings <em>Implicit Mappings</em>}</li>
 * </ul>
 */
public class Cas2JdbcMappingsTypeImpl extends EObjectImpl implements Cas2JdbcMappingsType {
  /**
   * The cached value of the '{@link #getExplicitMappings() <em>Explicit Mappings</em>}' containment reference.
   * @see #getExplicitMappings()
   */
  protected ExplicitMappingsType explicitMappings = null;

  /**
   * The cached value of the '{@link #getImplicitMappings() <em>Implicit Mappings</em>}' containment reference.
   * @see #getImplicitMappings()
   */
  protected ImplicitMappingsType implicitMappings = null;

  protected Cas2JdbcMappingsTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getCas2JdbcMappingsType();
  }

  @Override
  public ExplicitMappingsType getExplicitMappings() {
    return explicitMappings;
  }

  /**
   * Stores the reference and queues a notification without touching the child's container, so any
   * caller must already have dealt with that side.
   */
  public NotificationChain basicSetExplicitMappings(ExplicitMappingsType newExplicitMappings, NotificationChain msgs) {
    ExplicitMappingsType oldExplicitMappings = explicitMappings;
    explicitMappings = newExplicitMappings;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldExplicitMappings, newExplicitMappings);
      // Reuses or starts the chain so this SET can be sent together with container-change
      // notifications gathered earlier.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setExplicitMappings(ExplicitMappingsType newExplicitMappings) {
    // Identity check: passing the instance already held skips container work, and the else branch
    // only sends a touch notification with equal old and new values.
    if (newExplicitMappings != explicitMappings) {
      NotificationChain msgs = null;
      // The previous child is released first; EOPPOSITE_FEATURE_BASE - 0 tells it the link was
      // feature 0 of a containment without a named opposite.
      if (explicitMappings != null)
        msgs = ((InternalEObject)explicitMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
      // Claiming the new child makes this node its container and takes it out of any container it
      // had before.
      if (newExplicitMappings != null)
        msgs = ((InternalEObject)newExplicitMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
      // The field is updated after both inverse calls, and its notification is appended last.
      msgs = basicSetExplicitMappings(newExplicitMappings, msgs);
      // One dispatch at the end delivers every queued notification after the whole change is done;
      // when no listener exists the chain stays null and nothing is sent.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, newExplicitMappings, newExplicitMappings));
  }

  @Override
  public ImplicitMappingsType getImplicitMappings() {
    return implicitMappings;
  }

  public NotificationChain basicSetImplicitMappings(ImplicitMappingsType newImplicitMappings, NotificationChain msgs) {
    ImplicitMappingsType oldImplicitMappings = implicitMappings;
    implicitMappings = newImplicitMappings;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldImplicitMappings, newImplicitMappings);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setImplicitMappings(ImplicitMappingsType newImplicitMappings) {
    if (newImplicitMappings != implicitMappings) {
      NotificationChain msgs = null;
      if (implicitMappings != null)
        msgs = ((InternalEObject)implicitMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      if (newImplicitMappings != null)
        msgs = ((InternalEObject)newImplicitMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      msgs = basicSetImplicitMappings(newImplicitMappings, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newImplicitMappings, newImplicitMappings));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A non-negative ID means a child held here is being taken away, as when another container
    // claims it; feature 1 maps to implicitMappings and feature 0 to explicitMappings, and only
    // the field is cleared.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return basicSetExplicitMappings(null, msgs);
        case 1:
          return basicSetImplicitMappings(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID refers to this node's link to its own container, cleared when the node is
    // removed from its parent.
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getExplicitMappings();
      case 1:
        return getImplicitMappings();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Reflective assignment calls the typed setter so container links and notifications are
        // maintained; a value of the wrong type throws ClassCastException at the cast.
        setExplicitMappings((ExplicitMappingsType)newValue);
        return;
      case 1:
        setImplicitMappings((ImplicitMappingsType)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Unsetting assigns null through the setter, which releases the current child and notifies
        // listeners.
        setExplicitMappings((ExplicitMappingsType)null);
        return;
      case 1:
        setImplicitMappings((ImplicitMappingsType)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Set means non-null; with no separate flag, a reference that was unset and one that was
        // never assigned look the same.
        return explicitMappings != null;
      case 1:
        return implicitMappings != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //Cas2JdbcMappingsTypeImpl
