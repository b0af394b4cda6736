/*
 * Holds one container-mapping entry of the configuration model as an EMF object with two string
 * attributes and one contained child of type FeatureMappingsType. The typed getters and setters
 * own the fields. The reflective eGet, eSet, eUnset and eIsSet switch on feature IDs 0 (feature),
 * 1 (table) and 2 (featureMappings) and call those same accessors, so both routes change the same
 * fields and send the same notifications. Replacing the child goes through setFeatureMappings,
 * which detaches the old child and attaches the new one before it sends the queued notifications
 * in one batch.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Container Mapping Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.ContainerMappingTypeImpl#getFeature <em>Feature</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.ContainerMappingTypeImpl#getTable <em>Table</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.ContainerMappingTypeImpl#getFeatureMappings <em>Feature Mappings</em>}</li>
 * </ul>
 */
public class ContainerMappingTypeImpl extends EObjectImpl implements ContainerMappingType {
	/**
	 * The default value of the '{@link #getFeature() <em>Feature</em>}' attribute.
	 * @see #getFeature()
	 */
	protected static final String FEATURE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFeature() <em>Feature</em>}' attribute.
	 * @see #getFeature()
	 */
	protected String feature = FEATURE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTable() <em>Table</em>}' attribute.
	 * @see #getTable()
	 */
	protected static final String TABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTable() <em>Table</em>}' attribute.
	 * @see #getTable()
	 */
	protected String table = TABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFeatureMappings() <em>Feature Mappings</em>}' containment reference.
	 * @see #getFeatureMappings()
	 */
	protected FeatureMappingsType featureMappings = null;

	/**
	 * Protected, so instances are made from this package or from subclasses rather than by outside
	 * callers.
	 */
	protected ContainerMappingTypeImpl() {
		super();
	}

	/**
	 * The feature IDs used in the switches and notifications below are positions in the EClass
	 * returned here, so they must stay in step with that package metadata.
	 */
	protected EClass eStaticClass() {
		return XmlPackage.eINSTANCE.getContainerMappingType();
	}

	public String getFeature() {
		return feature;
	}

	/**
	 * The field is stored before the notification is sent, so listeners already see the new value;
	 * the notification carries both values, e.g. changing "a" to "b" reports old "a" and new "b".
	 */
	public void setFeature(String newFeature) {
		String oldFeature = feature;
		feature = newFeature;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFeature, feature));
	}

	public String getTable() {
		return table;
	}

	public void setTable(String newTable) {
		String oldTable = table;
		table = newTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTable, table));
	}

	public FeatureMappingsType getFeatureMappings() {
		return featureMappings;
	}

	/**
	 * Low-level half of the containment update: it swaps the field without touching either child's
	 * container link and appends a SET notification to msgs, creating the chain when msgs is null.
	 * The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetFeatureMappings(FeatureMappingsType newFeatureMappings, NotificationChain msgs) {
		FeatureMappingsType oldFeatureMappings = featureMappings;
		featureMappings = newFeatureMappings;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldFeatureMappings, newFeatureMappings);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFeatureMappings(FeatureMappingsType newFeatureMappings) {
		// When the reference really changes, the old child is released and the new child gets this
		// object as container under EOPPOSITE_FEATURE_BASE - 2, a negative ID for a containment
		// with no reverse reference on the child. Setting the object already held changes nothing
		// but still sends a notification with that object as both old and new value.
		if (newFeatureMappings != featureMappings) {
			NotificationChain msgs = null;
			if (featureMappings != null)
				msgs = ((InternalEObject)featureMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newFeatureMappings != null)
				msgs = ((InternalEObject)newFeatureMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetFeatureMappings(newFeatureMappings, msgs);
			// msgs stays null when no listener needed a notification, and then nothing is
			// dispatched.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newFeatureMappings, newFeatureMappings));
	}

	/**
	 * Called back when a child leaves this object. A non-negative featureID names the feature that
	 * held the child, so case 2 only clears the field; a negative ID means this object is leaving
	 * its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2: // featureMappings
					return basicSetFeatureMappings(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * resolve is only passed on for features not handled here; the three own features are returned
	 * as stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // feature
				return getFeature();
			case 1: // table
				return getTable();
			case 2: // featureMappings
				return getFeatureMappings();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type fails with
	 * ClassCastException before any field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // feature
				setFeature((String)newValue);
				return;
			case 1: // table
				setTable((String)newValue);
				return;
			case 2: // featureMappings
				setFeatureMappings((FeatureMappingsType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets through the public setters, so unsetting featureMappings also detaches the old child
	 * and sends notifications as a normal set would.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // feature
				setFeature(FEATURE_EDEFAULT);
				return;
			case 1: // table
				setTable(TABLE_EDEFAULT);
				return;
			case 2: // featureMappings
				setFeatureMappings((FeatureMappingsType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Both string defaults are null, so an attribute counts as set exactly when it is non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // feature
				return FEATURE_EDEFAULT == null ? feature != null : !FEATURE_EDEFAULT.equals(feature);
			case 1: // table
				return TABLE_EDEFAULT == null ? table != null : !TABLE_EDEFAULT.equals(table);
			case 2: // featureMappings
				return featureMappings != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base description. Otherwise the two strings are appended, e.g.
	 * feature "x" with no table gives " (feature: x, table: null)". The child reference is not
	 * printed.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (feature: ");
		result.append(feature);
		result.append(", table: ");
		result.append(table);
		result.append(')');
		return result.toString();
	}

} //ContainerMappingTypeImpl
