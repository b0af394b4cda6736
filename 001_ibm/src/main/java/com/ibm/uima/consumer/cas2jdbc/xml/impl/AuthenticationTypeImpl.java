/*
 * Holds a user name and a password as two string attributes of a model object, both null by
 * default. The typed setters store the new value and, when listeners are attached, announce the
 * change under the feature's number: 0 for the user name, 1 for the password. The reflective eGet,
 * eSet, eUnset and eIsSet route through those same numbers to the typed accessors, so a change
 * made either way sends the same notification. Features outside these two fall through to the
 * dynamic-feature handling inherited from EObjectImpl.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Authentication Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.AuthenticationTypeImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.AuthenticationTypeImpl#getPassword <em>Password</em>}</li>
 * </ul>
 */
public class AuthenticationTypeImpl extends EObjectImpl implements AuthenticationType {
  /**
   * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
   * @see #getUsername()
   */
  protected static final String USERNAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
   * @see #getUsername()
   */
  protected String username = USERNAME_EDEFAULT;

  /**
   * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
   * @see #getPassword()
   */
  protected static final String PASSWORD_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
   * @see #getPassword()
   */
  protected String password = PASSWORD_EDEFAULT;

  protected AuthenticationTypeImpl() {
    super();
  }

  /**
   * Supplies the metaclass from the package singleton; the inherited eDerivedStructuralFeatureID
   * uses it to turn a feature object into the local numbers 0 and 1 that the switches below test.
   */
  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getAuthenticationType();
  }

  @Override
  public String getUsername() {
    return username;
  }

  @Override
  public void setUsername(String newUsername) {
    // The old value is kept before overwriting so the SET notification can carry both old and new;
    // with no listeners attached, eNotificationRequired is false and no notification object is
    // built.
    String oldUsername = username;
    username = newUsername;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldUsername, username));
  }

  @Override
  public String getPassword() {
    return password;
  }

  @Override
  public void setPassword(String newPassword) {
    // Same pattern as setUsername but under feature number 1; this number has to stay in step with
    // case 1 of the reflective switches, or listeners would be told the wrong feature changed.
    String oldPassword = password;
    password = newPassword;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPassword, password));
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Case 0 is the user name and case 1 the password; any other feature goes to eDynamicGet. The
    // resolve flag only affects proxy references, so these string attributes ignore it.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getUsername();
      case 1:
        return getPassword();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // The cast throws ClassCastException when a non-String value arrives reflectively; null
        // passes the cast and clears the attribute.
        setUsername((String)newValue);
        return;
      case 1:
        setPassword((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Unsetting goes through the setter with the null default, so listeners receive an
        // ordinary SET notification rather than a separate unset event.
        setUsername(USERNAME_EDEFAULT);
        return;
      case 1:
        setPassword(PASSWORD_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // With a null default this reduces to username != null, so any non-null value counts as
        // set; the equals branch would only matter if the default became non-null.
        return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
      case 1:
        return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public String toString() {
    // A proxy keeps the inherited text, which shows its proxy URI instead of attribute values.
    if (eIsProxy()) return super.toString();

    // Appends both attributes after the inherited text, e.g. " (username: u1, password: null)"
    // when only the user name has been set; an unset value prints as null.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (username: ");
    result.append(username);
    result.append(", password: ");
    result.append(password);
    result.append(')');
    return result.toString();
  }

} //AuthenticationTypeImpl
