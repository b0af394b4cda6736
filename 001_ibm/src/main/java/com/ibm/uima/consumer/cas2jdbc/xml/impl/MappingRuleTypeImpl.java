/*
 * Holds one mapping rule as an EMF model object: two string attributes, a boolean flag with a
 * separate set or unset state, and two single-valued containment references, to a filter and to
 * feature mappings. The typed setters update the field and, when listeners exist, send a change
 * notification with the feature's id from 0 to 4. The reflective eGet, eSet, eUnset and eIsSet
 * switch on those same ids and delegate to the typed accessors. The containment setters keep both
 * ends of each link consistent by detaching the old child, attaching the new one, and then
 * dispatching all queued notifications together.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1;
import com.ibm.uima.consumer.cas2jdbc.xml.FilterType;
import com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Mapping Rule Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.MappingRuleTypeImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.MappingRuleTypeImpl#getTable <em>Table</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.MappingRuleTypeImpl#getFilter <em>Filter</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.MappingRuleTypeImpl#getFeatureMappings <em>Feature Mappings</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.MappingRuleTypeImpl#isApplyToSubtypes <em>Apply To Subtypes</em>}</li>
 * </ul>
 * </p>
 */
public class MappingRuleTypeImpl extends EObjectImpl implements MappingRuleType {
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
   * The cached value of the '{@link #getFilter() <em>Filter</em>}' containment reference.
   * @see #getFilter()
   */
  protected FilterType filter = null;

  /**
   * The cached value of the '{@link #getFeatureMappings() <em>Feature Mappings</em>}' containment reference.
   * @see #getFeatureMappings()
   */
  protected FeatureMappingsType1 featureMappings = null;

  /**
   * The default value of the '{@link #isApplyToSubtypes() <em>Apply To Subtypes</em>}' attribute.
   * @see #isApplyToSubtypes()
   */
  protected static final boolean APPLY_TO_SUBTYPES_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isApplyToSubtypes() <em>Apply To Subtypes</em>}' attribute.
   * @see #isApplyToSubtypes()
   */
  protected boolean applyToSubtypes = APPLY_TO_SUBTYPES_EDEFAULT;

  /**
   * This is true if the Apply To Subtypes attribute has been set.
   */
  protected boolean applyToSubtypesESet = false;

  protected MappingRuleTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return XmlPackage.eINSTANCE.getMappingRuleType();
  }

  /**
   * Returns the cached attribute, which is null until set.
   */
  public String getType() {
    return type;
  }

  /**
   * Sets the attribute with no check for equality, so setting the same value still sends a SET
   * notification with old equal to new.
   */
  public void setType(String newType) {
    String oldType = type;
    type = newType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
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

  public FilterType getFilter() {
    return filter;
  }

  /**
   * Changes only this side of the link and adds its notification to msgs, or starts the chain when
   * msgs is null. The caller must fix the child's container and dispatch the chain.
   */
  public NotificationChain basicSetFilter(FilterType newFilter, NotificationChain msgs) {
    FilterType oldFilter = filter;
    filter = newFilter;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldFilter, newFilter);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * When the filter changes, the old child is told to drop this container, the new child is made
   * to take this object as its container, and the field is updated. All resulting notifications
   * are then dispatched at once.
   */
  public void setFilter(FilterType newFilter) {
    if (newFilter != filter) {
      NotificationChain msgs = null;
      if (filter != null)
        msgs = ((InternalEObject)filter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      if (newFilter != null)
        msgs = ((InternalEObject)newFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      msgs = basicSetFilter(newFilter, msgs);
      // The chain stays null when no listeners need notifications, so dispatch runs only when
      // something was queued.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, newFilter, newFilter));
  }

  public FeatureMappingsType1 getFeatureMappings() {
    return featureMappings;
  }

  /**
   * This works like basicSetFilter but for id 3. eInverseRemove also calls it with null when the
   * child leaves this container.
   */
  public NotificationChain basicSetFeatureMappings(FeatureMappingsType1 newFeatureMappings, NotificationChain msgs) {
    FeatureMappingsType1 oldFeatureMappings = featureMappings;
    featureMappings = newFeatureMappings;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldFeatureMappings, newFeatureMappings);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Follows the same detach, attach, record and dispatch order as setFilter, with the feature
   * mappings reference at id 3.
   */
  public void setFeatureMappings(FeatureMappingsType1 newFeatureMappings) {
    if (newFeatureMappings != featureMappings) {
      NotificationChain msgs = null;
      if (featureMappings != null)
        msgs = ((InternalEObject)featureMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      if (newFeatureMappings != null)
        msgs = ((InternalEObject)newFeatureMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      msgs = basicSetFeatureMappings(newFeatureMappings, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newFeatureMappings, newFeatureMappings));
  }

  public boolean isApplyToSubtypes() {
    return applyToSubtypes;
  }

  /**
   * Setting the flag also marks it as explicitly set, so an explicit false can be told apart from
   * the default false. The last notification argument is true only when this call changes the
   * state from unset to set.
   */
  public void setApplyToSubtypes(boolean newApplyToSubtypes) {
    boolean oldApplyToSubtypes = applyToSubtypes;
    applyToSubtypes = newApplyToSubtypes;
    boolean oldApplyToSubtypesESet = applyToSubtypesESet;
    applyToSubtypesESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldApplyToSubtypes, applyToSubtypes, !oldApplyToSubtypesESet));
  }

  /**
   * Restores the default false and clears the set mark. The notification's last argument tells
   * listeners whether the feature was set before this call.
   */
  public void unsetApplyToSubtypes() {
    boolean oldApplyToSubtypes = applyToSubtypes;
    boolean oldApplyToSubtypesESet = applyToSubtypesESet;
    applyToSubtypes = APPLY_TO_SUBTYPES_EDEFAULT;
    applyToSubtypesESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldApplyToSubtypes, APPLY_TO_SUBTYPES_EDEFAULT, oldApplyToSubtypesESet));
  }

  public boolean isSetApplyToSubtypes() {
    return applyToSubtypesESet;
  }

  /**
   * Ids 2 and 3 are the two containment references, so a departing child only clears the matching
   * field. An id less than zero means this object is leaving its own container.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 2:
          return basicSetFilter(null, msgs);
        case 3:
          return basicSetFeatureMappings(null, msgs);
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
        return getTable();
      case 2:
        return getFilter();
      case 3:
        return getFeatureMappings();
      case 4:
        // The primitive is boxed because eGet returns Object.
        return isApplyToSubtypes() ? Boolean.TRUE : Boolean.FALSE;
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setType((String)newValue);
        return;
      case 1:
        setTable((String)newValue);
        return;
      case 2:
        setFilter((FilterType)newValue);
        return;
      case 3:
        setFeatureMappings((FeatureMappingsType1)newValue);
        return;
      case 4:
        // The value is unboxed into the setter's boolean parameter, so newValue must be a non-null
        // Boolean.
        setApplyToSubtypes((Boolean)newValue);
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
        setTable(TABLE_EDEFAULT);
        return;
      case 2:
        // Unsetting a reference goes through the full setter, so a held child is detached and
        // listeners are notified.
        setFilter((FilterType)null);
        return;
      case 3:
        setFeatureMappings((FeatureMappingsType1)null);
        return;
      case 4:
        // Unlike the string attributes, which are set back to their defaults, the flag has a real
        // unset that also clears its set mark.
        unsetApplyToSubtypes();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // With a null default this reduces to type being non-null. An empty string therefore
        // counts as set.
        return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
      case 1:
        return TABLE_EDEFAULT == null ? table != null : !TABLE_EDEFAULT.equals(table);
      case 2:
        return filter != null;
      case 3:
        return featureMappings != null;
      case 4:
        // Answers from the set mark and not from the value, so an explicit false reports as set.
        return isSetApplyToSubtypes();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy shows only the base description, because its attributes have not been loaded.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (type: ");
    result.append(type);
    result.append(", table: ");
    result.append(table);
    result.append(", applyToSubtypes: ");
    // Prints the flag only when it was explicitly set. A fresh instance appends " (type: null,
    // table: null, applyToSubtypes: <unset>)" to the base text, and the two references are never
    // printed.
    if (applyToSubtypesESet) result.append(applyToSubtypes); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //MappingRuleTypeImpl
