/*
 * Models a configuration node that owns two child objects as containment references: a database
 * connection (feature 0) and a mapping spec (feature 1). A change made through setX detaches the
 * previous child, attaches the new one with this object as its container, stores it via basicSetX
 * and then dispatches every collected notification at once. basicSetX is also the path used when
 * the link is broken from the child's side, where eInverseRemove only clears the field. The
 * reflective eGet, eSet, eUnset and eIsSet map the same feature numbers onto these accessors.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType;
import com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Cas2 Jdbc Configuration Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.Cas2JdbcConfigurationTypeImpl#getDatabaseConnection <em>Database Connection</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.Cas2JdbcConfigurationTypeImpl#getCas2JdbcMappingSpec <em>Cas2 Jdbc Mapping Spec</em>}</li>
 * </ul>
 */
public class Cas2JdbcConfigurationTypeImpl extends EObjectImpl implements Cas2JdbcConfigurationType {
  /**
   * The cached value of the '{@link #getDatabaseConnection() <em>Database Connection</em>}' containment reference.
   * @see #getDatabaseConnection()
   */
  protected DatabaseConnectionType databaseConnection = null;

  /**
   * The cached value of the '{@link #getCas2JdbcMappingSpec() <em>Cas2 Jdbc Mapping Spec</em>}' containment reference.
   * @see #getCas2JdbcMappingSpec()
   */
  protected Cas2JdbcMappingSpecType cas2JdbcMappingSpec = null;

  protected Cas2JdbcConfigurationTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getCas2JdbcConfigurationType();
  }

  @Override
  public DatabaseConnectionType getDatabaseConnection() {
    return databaseConnection;
  }

  /**
   * Only swaps the field and queues a notification; it leaves the child's container link
   * untouched, so callers handle that side first, as setDatabaseConnection and eInverseRemove do.
   */
  public NotificationChain basicSetDatabaseConnection(DatabaseConnectionType newDatabaseConnection, NotificationChain msgs) {
    DatabaseConnectionType oldDatabaseConnection = databaseConnection;
    databaseConnection = newDatabaseConnection;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldDatabaseConnection, newDatabaseConnection);
      // The first notification becomes the chain itself and later ones are appended, so one
      // dispatch delivers the old child's removal, the new child's attachment and this SET
      // together.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setDatabaseConnection(DatabaseConnectionType newDatabaseConnection) {
    // Identity comparison: assigning the same instance again skips all container work and, when
    // listeners exist, sends a touch notification whose old and new values are equal.
    if (newDatabaseConnection != databaseConnection) {
      NotificationChain msgs = null;
      // The old child is told first that it is leaving; EOPPOSITE_FEATURE_BASE - 0 encodes feature
      // 0 as a negative ID, which marks a containment that has no explicit opposite reference.
      if (databaseConnection != null)
        msgs = ((InternalEObject)databaseConnection).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
      // Attaching the new child also detaches it from any previous container, so a child moved
      // here is taken out of its old parent.
      if (newDatabaseConnection != null)
        msgs = ((InternalEObject)newDatabaseConnection).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
      msgs = basicSetDatabaseConnection(newDatabaseConnection, msgs);
      // Notifications go out only after the field holds the new value, so listeners see a finished
      // change; msgs is still null when nobody listens.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, newDatabaseConnection, newDatabaseConnection));
  }

  @Override
  public Cas2JdbcMappingSpecType getCas2JdbcMappingSpec() {
    return cas2JdbcMappingSpec;
  }

  public NotificationChain basicSetCas2JdbcMappingSpec(Cas2JdbcMappingSpecType newCas2JdbcMappingSpec, NotificationChain msgs) {
    Cas2JdbcMappingSpecType oldCas2JdbcMappingSpec = cas2JdbcMappingSpec;
    cas2JdbcMappingSpec = newCas2JdbcMappingSpec;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldCas2JdbcMappingSpec, newCas2JdbcMappingSpec);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setCas2JdbcMappingSpec(Cas2JdbcMappingSpecType newCas2JdbcMappingSpec) {
    if (newCas2JdbcMappingSpec != cas2JdbcMappingSpec) {
      NotificationChain msgs = null;
      if (cas2JdbcMappingSpec != null)
        msgs = ((InternalEObject)cas2JdbcMappingSpec).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      if (newCas2JdbcMappingSpec != null)
        msgs = ((InternalEObject)newCas2JdbcMappingSpec).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      msgs = basicSetCas2JdbcMappingSpec(newCas2JdbcMappingSpec, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newCas2JdbcMappingSpec, newCas2JdbcMappingSpec));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A non-negative ID means a child held here is being taken away, for example when it is added
    // to another container; its stored ID EOPPOSITE_FEATURE_BASE - 1, subtracted from
    // EOPPOSITE_FEATURE_BASE again, gives back 1 and reaches case 1. The field is just nulled
    // because the child manages its own side.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return basicSetDatabaseConnection(null, msgs);
        case 1:
          return basicSetCas2JdbcMappingSpec(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID concerns this object's own link to its container, which is cleared when this
    // configuration is removed from its parent.
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getDatabaseConnection();
      case 1:
        return getCas2JdbcMappingSpec();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Reflective sets reuse the public setter so container bookkeeping and notifications match
        // typed calls; a value of the wrong type fails the cast with ClassCastException.
        setDatabaseConnection((DatabaseConnectionType)newValue);
        return;
      case 1:
        setCas2JdbcMappingSpec((Cas2JdbcMappingSpecType)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Unsetting means setting null, which also detaches the current child from this container.
        setDatabaseConnection((DatabaseConnectionType)null);
        return;
      case 1:
        setCas2JdbcMappingSpec((Cas2JdbcMappingSpecType)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // A reference counts as set exactly when it is non-null; there is no separate unset flag,
        // so unsetting and setting null cannot be told apart.
        return databaseConnection != null;
      case 1:
        return cas2JdbcMappingSpec != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //Cas2JdbcConfigurationTypeImpl
