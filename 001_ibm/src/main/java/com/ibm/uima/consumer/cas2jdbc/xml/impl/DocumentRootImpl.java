/*
 * Represents the document root of the configuration's XML form. It holds the root's mixed content,
 * the namespace prefix map and the schema-location map, each created on first access. The
 * configuration element has no field of its own; it is stored as an entry of the mixed feature map
 * and read back from there, so getMixed underlies both getCas2JdbcConfiguration and its setters.
 * Reflective access uses feature IDs 0 to 3, and eIsSet reads the list fields directly so that
 * asking whether a list is set does not create it.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType;
import com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DocumentRootImpl#getCas2JdbcConfiguration <em>Cas2Jdbc Configuration</em>}</li>
 * </ul>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap xSISchemaLocation = null;

	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return XmlPackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * The field stays null until the first call, so code should use this getter; the feature map
	 * is owned by this object under feature ID 0.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Creates on demand a map of string-to-string entries owned by this object under feature ID 1.
	 * Each pair is held as an entry object, which lets eInverseRemove treat the map as a list.
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Built the same way as the prefix map but registered under feature ID 2, the ID that case 2
	 * of eInverseRemove and eIsSet expect.
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Reads the configuration entry from the mixed map with proxy resolution enabled and returns
	 * null when there is none. Calling this creates the mixed map if it does not yet exist.
	 */
	public Cas2JdbcConfigurationType getCas2JdbcConfiguration() {
		return (Cas2JdbcConfigurationType)getMixed().get(XmlPackage.eINSTANCE.getDocumentRoot_Cas2JdbcConfiguration(), true);
	}

	/**
	 * Adds the value as an entry of the mixed map through the feature map's internal basicAdd and
	 * returns the notification chain produced there.
	 */
	public NotificationChain basicSetCas2JdbcConfiguration(Cas2JdbcConfigurationType newCas2JdbcConfiguration, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(XmlPackage.eINSTANCE.getDocumentRoot_Cas2JdbcConfiguration(), newCas2JdbcConfiguration, null);
	}

	/**
	 * The value goes through the feature map's set, so the configuration entry is replaced inside
	 * mixed rather than kept in a field.
	 */
	public void setCas2JdbcConfiguration(Cas2JdbcConfigurationType newCas2JdbcConfiguration) {
		((FeatureMap.Internal)getMixed()).set(XmlPackage.eINSTANCE.getDocumentRoot_Cas2JdbcConfiguration(), newCas2JdbcConfiguration);
	}

	/**
	 * For cases 0 to 2 the leaving object is removed from the matching list with basicRemove,
	 * which skips a further inverse call. Case 3 goes through basicSetCas2JdbcConfiguration with
	 * null.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // mixed
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1: // xMLNSPrefixMap
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2: // xSISchemaLocation
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 3: // cas2JdbcConfiguration
					return basicSetCas2JdbcConfiguration(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means this root is leaving its own container, so only its container
		// link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // mixed
				return getMixed();
			case 1: // xMLNSPrefixMap
				return getXMLNSPrefixMap();
			case 2: // xSISchemaLocation
				return getXSISchemaLocation();
			case 3: // cas2JdbcConfiguration
				return getCas2JdbcConfiguration();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Lists are replaced wholesale: each is cleared and then filled from newValue, which must be a
	 * Collection or the cast fails. After the call, the list holds the entries of newValue.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // mixed
				getMixed().clear();
				getMixed().addAll((Collection)newValue);
				return;
			case 1: // xMLNSPrefixMap
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection)newValue);
				return;
			case 2: // xSISchemaLocation
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection)newValue);
				return;
			case 3: // cas2JdbcConfiguration
				setCas2JdbcConfiguration((Cas2JdbcConfigurationType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are emptied rather than set back to null, so once created they stay present but empty.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // mixed
				getMixed().clear();
				return;
			case 1: // xMLNSPrefixMap
				getXMLNSPrefixMap().clear();
				return;
			case 2: // xSISchemaLocation
				getXSISchemaLocation().clear();
				return;
			case 3: // cas2JdbcConfiguration
				setCas2JdbcConfiguration((Cas2JdbcConfigurationType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The list cases check the fields directly, so a list that was never created and an empty list
	 * both count as unset. Case 3 uses the getter, which may create the mixed map.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // mixed
				return mixed != null && !mixed.isEmpty();
			case 1: // xMLNSPrefixMap
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2: // xSISchemaLocation
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3: // cas2JdbcConfiguration
				return getCas2JdbcConfiguration() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints only the mixed field, e.g. " (mixed: null)" if getMixed has never been called.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
