package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Driver Libraries Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DriverLibrariesTypeImpl#getDriverLibrary <em>Driver Library</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DriverLibrariesTypeImpl#getUseClasspath <em>Use Classpath</em>}</li>
 * </ul>
 * </p>
 *
 */
public class DriverLibrariesTypeImpl extends EObjectImpl implements DriverLibrariesType {
  /**
   * The cached value of the '{@link #getDriverLibrary() <em>Driver Library</em>}' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDriverLibrary()
   * @generated
   * @ordered
   */
  protected EList driverLibrary = null;

  /**
   * The default value of the '{@link #getUseClasspath() <em>Use Classpath</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getUseClasspath()
   * @generated
   * @ordered
   */
  protected static final String USE_CLASSPATH_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUseClasspath() <em>Use Classpath</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getUseClasspath()
   * @generated
   * @ordered
   */
  protected String useClasspath = USE_CLASSPATH_EDEFAULT;

  protected DriverLibrariesTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getDriverLibrariesType();
  }

  public EList getDriverLibrary() {
    if (driverLibrary == null) {
      driverLibrary = new EDataTypeEList(String.class, this, 0);
    }
    return driverLibrary;
  }

  public String getUseClasspath() {
    return useClasspath;
  }

  public void setUseClasspath(String newUseClasspath) {
    String oldUseClasspath = useClasspath;
    useClasspath = newUseClasspath;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUseClasspath,
              useClasspath));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getDriverLibrary();
      case 1:
        return getUseClasspath();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getDriverLibrary().clear();
        getDriverLibrary().addAll((Collection) newValue);
        return;
      case 1:
        setUseClasspath((String) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getDriverLibrary().clear();
        return;
      case 1:
        setUseClasspath(USE_CLASSPATH_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return driverLibrary != null && !driverLibrary.isEmpty();
      case 1:
        return USE_CLASSPATH_EDEFAULT == null ? useClasspath != null
                : !USE_CLASSPATH_EDEFAULT.equals(useClasspath);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (driverLibrary: ");
    result.append(driverLibrary);
    result.append(", useClasspath: ");
    result.append(useClasspath);
    result.append(')');
    return result.toString();
  }

} //DriverLibrariesTypeImpl
