/*
 * Implements a model object with a string attribute (feature 0) and one contained filter object
 * (feature 1). The reflective eGet, eSet, eUnset and eIsSet calls map the given feature to its
 * derived ID, send IDs 0 and 1 to the typed accessors, and hand any other feature to dynamic
 * handling. setFilter keeps both sides of the containment in step: it detaches the old filter,
 * attaches the new one, stores the field through basicSetFilter, and then sends all collected
 * notifications together. eInverseRemove is the path by which a filter leaving this object clears
 * the field.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.FilterType;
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
 * An implementation of the model object '<em><b>Skip Condition Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.SkipConditionTypeImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.SkipConditionTypeImpl#getFilter <em>Filter</em>}</li>
 * </ul>
 * </p>
 */
public class SkipConditionTypeImpl extends EObjectImpl implements SkipConditionType {
  /**
   * The default value of the '{@link #getType() <em>Type</em>}' attribute.
   * @see #getType()
   */
  protected static final String TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
   * @see #getType()
   */
  protected String type = TYPE_EDEFAULT;

  /**
   * The cached value of the '{@link #getFilter() <em>Filter</em>}' containment reference.
   * @see #getFilter()
   */
  protected FilterType filter = null;

  protected SkipConditionTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getSkipConditionType();
  }

  public String getType() {
    return type;
  }

  public void setType(String newType) {
    String oldType = type;
    type = newType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
  }

  public FilterType getFilter() {
    return filter;
  }

  /**
   * Only swaps the field and adds a SET notification to msgs, creating the chain when msgs is
   * null; it never changes the filter's container, so callers must handle the inverse side
   * themselves.
   */
  public NotificationChain basicSetFilter(FilterType newFilter, NotificationChain msgs) {
    FilterType oldFilter = filter;
    filter = newFilter;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldFilter, newFilter);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setFilter(FilterType newFilter) {
    // When the same filter is set again, nothing is detached or attached, but listeners still
    // receive a SET notification whose old and new values are equal.
    if (newFilter != filter) {
      NotificationChain msgs = null;
      // The old filter is detached before the new one is attached, and both add their
      // notifications to the same chain.
      if (filter != null)
        msgs = ((InternalEObject)filter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      if (newFilter != null)
        msgs = ((InternalEObject)newFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // The field changes only after both inverse updates, and a single dispatch then delivers
      // every notification once the state is consistent.
      msgs = basicSetFilter(newFilter, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newFilter, newFilter));
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A non-negative featureID names a feature of this object; a negative one names the link to
    // this object's own container, which eBasicSetContainer clears.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 1:
          // Clears the field without another inverse call, because the filter on the other end is
          // already removing itself.
          return basicSetFilter(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getType();
      case 1:
        return getFilter();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setType((String)newValue);
        return;
      case 1:
        setFilter((FilterType)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setType(TYPE_EDEFAULT);
        return;
      case 1:
        setFilter((FilterType)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // With a null default, the attribute counts as set exactly when it is not null.
        return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
      case 1:
        return filter != null;
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy prints only the base text; for other objects, the filter is left out of the output.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (type: ");
    result.append(type);
    result.append(')');
    return result.toString();
  }

} //SkipConditionTypeImpl
