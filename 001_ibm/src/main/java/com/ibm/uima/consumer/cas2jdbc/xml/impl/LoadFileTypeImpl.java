package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Load File Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.LoadFileTypeImpl#getLoadFileDirectory <em>Load File Directory</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.LoadFileTypeImpl#getLoadFileSize <em>Load File Size</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.LoadFileTypeImpl#getLoadScript <em>Load Script</em>}</li>
 * </ul>
 * </p>
 */
public class LoadFileTypeImpl extends EObjectImpl implements LoadFileType {
  /**
   * The default value of the '{@link #getLoadFileDirectory() <em>Load File Directory</em>}'
   * attribute.
   * 
   * @see #getLoadFileDirectory()
   */
  protected static final String LOAD_FILE_DIRECTORY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getLoadFileDirectory() <em>Load File Directory</em>}' attribute.
   * 
   * @see #getLoadFileDirectory()
   */
  protected String loadFileDirectory = LOAD_FILE_DIRECTORY_EDEFAULT;

  /**
   * The default value of the '{@link #getLoadFileSize() <em>Load File Size</em>}' attribute.
   * 
   * @see #getLoadFileSize()
   */
  protected static final BigInteger LOAD_FILE_SIZE_EDEFAULT = new BigInteger("2048");

  /**
   * The cached value of the '{@link #getLoadFileSize() <em>Load File Size</em>}' attribute.
   * 
   * @see #getLoadFileSize()
   */
  protected BigInteger loadFileSize = LOAD_FILE_SIZE_EDEFAULT;

  /**
   * This is true if the Load File Size attribute has been set.
   */
  protected boolean loadFileSizeESet = false;

  /**
   * The default value of the '{@link #getLoadScript() <em>Load Script</em>}' attribute.
   * 
   * @see #getLoadScript()
   */
  protected static final String LOAD_SCRIPT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getLoadScript() <em>Load Script</em>}' attribute.
   * 
   * @see #getLoadScript()
   */
  protected String loadScript = LOAD_SCRIPT_EDEFAULT;

  protected LoadFileTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getLoadFileType();
  }

  public String getLoadFileDirectory() {
    return loadFileDirectory;
  }

  public void setLoadFileDirectory(String newLoadFileDirectory) {
    String oldLoadFileDirectory = loadFileDirectory;
    loadFileDirectory = newLoadFileDirectory;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLoadFileDirectory,
              loadFileDirectory));
  }

  public BigInteger getLoadFileSize() {
    return loadFileSize;
  }

  /**
   * Setting marks the size as explicitly set even when the value equals the default of 2048, so
   * isSetLoadFileSize stays true.
   */
  public void setLoadFileSize(BigInteger newLoadFileSize) {
    BigInteger oldLoadFileSize = loadFileSize;
    loadFileSize = newLoadFileSize;
    boolean oldLoadFileSizeESet = loadFileSizeESet;
    loadFileSizeESet = true;
    // The last argument tells listeners whether this set changed the attribute from unset to set.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLoadFileSize, loadFileSize,
              !oldLoadFileSizeESet));
  }

  /**
   * Restores the 2048 default and clears the set flag, which differs from setLoadFileSize(2048):
   * that leaves the flag true.
   */
  public void unsetLoadFileSize() {
    BigInteger oldLoadFileSize = loadFileSize;
    boolean oldLoadFileSizeESet = loadFileSizeESet;
    loadFileSize = LOAD_FILE_SIZE_EDEFAULT;
    loadFileSizeESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldLoadFileSize,
              LOAD_FILE_SIZE_EDEFAULT, oldLoadFileSizeESet));
  }

  /**
   * Reports the flag, not a comparison with the default, so an explicit 2048 still counts as set.
   */
  public boolean isSetLoadFileSize() {
    return loadFileSizeESet;
  }

  public String getLoadScript() {
    return loadScript;
  }

  public void setLoadScript(String newLoadScript) {
    String oldLoadScript = loadScript;
    loadScript = newLoadScript;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLoadScript, loadScript));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getLoadFileDirectory();
      case 1:
        return getLoadFileSize();
      case 2:
        return getLoadScript();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setLoadFileDirectory((String)newValue);
        return;
      case 1:
        // A null value is stored as is and marks the size as set; it does not restore the default.
        setLoadFileSize((BigInteger)newValue);
        return;
      case 2:
        setLoadScript((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // The directory and script have no set flag, so unsetting them just stores their null
        // default, and eIsSet then reports false.
        setLoadFileDirectory(LOAD_FILE_DIRECTORY_EDEFAULT);
        return;
      case 1:
        unsetLoadFileSize();
        return;
      case 2:
        setLoadScript(LOAD_SCRIPT_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // With a null default this reduces to a non-null check; an empty string still counts as
        // set.
        return LOAD_FILE_DIRECTORY_EDEFAULT == null ? loadFileDirectory != null
                : !LOAD_FILE_DIRECTORY_EDEFAULT.equals(loadFileDirectory);
      case 1:
        return isSetLoadFileSize();
      case 2:
        return LOAD_SCRIPT_EDEFAULT == null ? loadScript != null : !LOAD_SCRIPT_EDEFAULT
                .equals(loadScript);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (loadFileDirectory: ");
    result.append(loadFileDirectory);
    result.append(", loadFileSize: ");
    // An unset size prints as "<unset>" rather than 2048, so the output shows whether the value
    // was given explicitly.
    if (loadFileSizeESet)
      result.append(loadFileSize);
    else
      result.append("<unset>");
    result.append(", loadScript: ");
    result.append(loadScript);
    result.append(')');
    return result.toString();
  }

} // LoadFileTypeImpl
