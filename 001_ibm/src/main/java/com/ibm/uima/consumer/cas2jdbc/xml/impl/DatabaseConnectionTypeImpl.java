/*
 * Models one database-connection block of the configuration as an EMF object with a URL string and
 * four contained children: driver, driver libraries, authentication and load file. Each child has
 * a basicSet method that swaps the field and queues a notification. Each also has a public setter
 * that detaches the previous child and attaches the new one with this object as its container,
 * then calls basicSet and dispatches all queued notifications together. The reflective methods map
 * feature IDs 0 to 4 onto these typed accessors, so generic EMF access and direct calls change the
 * same fields with the same notifications.
 */
package com.ibm.uima.consumer.cas2jdbc.xml.impl;

import com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType;
import com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType;
import com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType;
import com.ibm.uima.consumer.cas2jdbc.xml.DriverType;
import com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Database Connection Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DatabaseConnectionTypeImpl#getConnectionUrl <em>Connection Url</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DatabaseConnectionTypeImpl#getDriver <em>Driver</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DatabaseConnectionTypeImpl#getDriverLibraries <em>Driver Libraries</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DatabaseConnectionTypeImpl#getAuthentication <em>Authentication</em>}</li>
 *   <li>{@link com.ibm.uima.consumer.cas2jdbc.xml.impl.DatabaseConnectionTypeImpl#getLoadFile <em>Load File</em>}</li>
 * </ul>
 */
public class DatabaseConnectionTypeImpl extends EObjectImpl implements DatabaseConnectionType {
	/**
	 * The default value of the '{@link #getConnectionUrl() <em>Connection Url</em>}' attribute.
	 * @see #getConnectionUrl()
	 */
	protected static final String CONNECTION_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionUrl() <em>Connection Url</em>}' attribute.
	 * @see #getConnectionUrl()
	 */
	protected String connectionUrl = CONNECTION_URL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDriver() <em>Driver</em>}' containment reference.
	 * @see #getDriver()
	 */
	protected DriverType driver = null;

	/**
	 * The cached value of the '{@link #getDriverLibraries() <em>Driver Libraries</em>}' containment reference.
	 * @see #getDriverLibraries()
	 */
	protected DriverLibrariesType driverLibraries = null;

	/**
	 * The cached value of the '{@link #getAuthentication() <em>Authentication</em>}' containment reference.
	 * @see #getAuthentication()
	 */
	protected AuthenticationType authentication = null;

	/**
	 * The cached value of the '{@link #getLoadFile() <em>Load File</em>}' containment reference.
	 * @see #getLoadFile()
	 */
	protected LoadFileType loadFile = null;

	/**
	 * Adds no setup; all five features start as null, which is also the state eIsSet treats as
	 * unset.
	 */
	protected DatabaseConnectionTypeImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 4 used throughout this class are positions in the EClass returned here and
	 * must match that metadata.
	 */
	protected EClass eStaticClass() {
		return XmlPackage.eINSTANCE.getDatabaseConnectionType();
	}

	public String getConnectionUrl() {
		return connectionUrl;
	}

	/**
	 * A String needs no containment bookkeeping, so this setter notifies directly with feature ID
	 * 0 instead of building a notification chain.
	 */
	public void setConnectionUrl(String newConnectionUrl) {
		String oldConnectionUrl = connectionUrl;
		connectionUrl = newConnectionUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnectionUrl, connectionUrl));
	}

	public DriverType getDriver() {
		return driver;
	}

	/**
	 * Swaps the field and queues a SET notification for feature ID 1 without changing any
	 * container link. The caller dispatches the returned chain; eInverseRemove also calls this
	 * with null when the driver leaves.
	 */
	public NotificationChain basicSetDriver(DriverType newDriver, NotificationChain msgs) {
		DriverType oldDriver = driver;
		driver = newDriver;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldDriver, newDriver);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The order matters: release the old driver, attach the new one, swap the field, dispatch. For
	 * example, replacing driver A with B clears A's container, makes this object B's container
	 * under EOPPOSITE_FEATURE_BASE - 1, stores B, and then sends the notifications. The offset 1
	 * equals the feature ID that eInverseRemove later receives back.
	 */
	public void setDriver(DriverType newDriver) {
		if (newDriver != driver) {
			NotificationChain msgs = null;
			if (driver != null)
				msgs = ((InternalEObject)driver).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newDriver != null)
				msgs = ((InternalEObject)newDriver).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetDriver(newDriver, msgs);
			// All notifications from the detach, the attach and the field swap go out together
			// here; when none were needed msgs is null.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newDriver, newDriver));
	}

	public DriverLibrariesType getDriverLibraries() {
		return driverLibraries;
	}

	/**
	 * Same pattern as basicSetDriver for feature ID 2; the previous child's container is left
	 * untouched.
	 */
	public NotificationChain basicSetDriverLibraries(DriverLibrariesType newDriverLibraries, NotificationChain msgs) {
		DriverLibrariesType oldDriverLibraries = driverLibraries;
		driverLibraries = newDriverLibraries;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldDriverLibraries, newDriverLibraries);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same steps as setDriver. The offset EOPPOSITE_FEATURE_BASE - 2 must match case 2
	 * in eInverseRemove, because that ID comes back when the child later leaves this object.
	 */
	public void setDriverLibraries(DriverLibrariesType newDriverLibraries) {
		if (newDriverLibraries != driverLibraries) {
			NotificationChain msgs = null;
			if (driverLibraries != null)
				msgs = ((InternalEObject)driverLibraries).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newDriverLibraries != null)
				msgs = ((InternalEObject)newDriverLibraries).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetDriverLibraries(newDriverLibraries, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newDriverLibraries, newDriverLibraries));
	}

	public AuthenticationType getAuthentication() {
		return authentication;
	}

	/**
	 * Swaps the authentication field and queues its notification under feature ID 3, creating the
	 * chain if msgs is null.
	 */
	public NotificationChain basicSetAuthentication(AuthenticationType newAuthentication, NotificationChain msgs) {
		AuthenticationType oldAuthentication = authentication;
		authentication = newAuthentication;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldAuthentication, newAuthentication);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Passing null detaches the current authentication child and leaves the field null. Passing
	 * the object already held only sends a notification with it as both old and new value.
	 */
	public void setAuthentication(AuthenticationType newAuthentication) {
		if (newAuthentication != authentication) {
			NotificationChain msgs = null;
			if (authentication != null)
				msgs = ((InternalEObject)authentication).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newAuthentication != null)
				msgs = ((InternalEObject)newAuthentication).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetAuthentication(newAuthentication, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newAuthentication, newAuthentication));
	}

	public LoadFileType getLoadFile() {
		return loadFile;
	}

	/**
	 * Swaps the load-file field and queues a notification under feature ID 4; callers must
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetLoadFile(LoadFileType newLoadFile, NotificationChain msgs) {
		LoadFileType oldLoadFile = loadFile;
		loadFile = newLoadFile;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldLoadFile, newLoadFile);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, swap and dispatch sequence as the other containment setters, using
	 * offset 4 for the load file.
	 */
	public void setLoadFile(LoadFileType newLoadFile) {
		if (newLoadFile != loadFile) {
			NotificationChain msgs = null;
			if (loadFile != null)
				msgs = ((InternalEObject)loadFile).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newLoadFile != null)
				msgs = ((InternalEObject)newLoadFile).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetLoadFile(newLoadFile, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newLoadFile, newLoadFile));
	}

	/**
	 * Only the contained features 1 to 4 have cases, since the connectionUrl string is never a
	 * contained object. A child that leaves gets its field cleared without another inverse call;
	 * unknown IDs fall to the dynamic handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // driver
					return basicSetDriver(null, msgs);
				case 2: // driverLibraries
					return basicSetDriverLibraries(null, msgs);
				case 3: // authentication
					return basicSetAuthentication(null, msgs);
				case 4: // loadFile
					return basicSetLoadFile(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means this object itself is being removed from its container, so
		// its container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The five own features are returned as stored; resolve only matters for features handled by
	 * eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // connectionUrl
				return getConnectionUrl();
			case 1: // driver
				return getDriver();
			case 2: // driverLibraries
				return getDriverLibraries();
			case 3: // authentication
				return getAuthentication();
			case 4: // loadFile
				return getLoadFile();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each value is cast to the feature's type before the matching setter runs, so a mismatched
	 * value throws ClassCastException and leaves the fields unchanged.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // connectionUrl
				setConnectionUrl((String)newValue);
				return;
			case 1: // driver
				setDriver((DriverType)newValue);
				return;
			case 2: // driverLibraries
				setDriverLibraries((DriverLibrariesType)newValue);
				return;
			case 3: // authentication
				setAuthentication((AuthenticationType)newValue);
				return;
			case 4: // loadFile
				setLoadFile((LoadFileType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Goes through the setters with null, so an unset child is detached from this object and
	 * listeners are notified as for any other set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // connectionUrl
				setConnectionUrl(CONNECTION_URL_EDEFAULT);
				return;
			case 1: // driver
				setDriver((DriverType)null);
				return;
			case 2: // driverLibraries
				setDriverLibraries((DriverLibrariesType)null);
				return;
			case 3: // authentication
				setAuthentication((AuthenticationType)null);
				return;
			case 4: // loadFile
				setLoadFile((LoadFileType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every feature here defaults to null, so each one is set exactly when its field is non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // connectionUrl
				return CONNECTION_URL_EDEFAULT == null ? connectionUrl != null : !CONNECTION_URL_EDEFAULT.equals(connectionUrl);
			case 1: // driver
				return driver != null;
			case 2: // driverLibraries
				return driverLibraries != null;
			case 3: // authentication
				return authentication != null;
			case 4: // loadFile
				return loadFile != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the URL is printed, e.g. " (connectionUrl: null)" when it was never set; the four child
	 * references are left out.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connectionUrl: ");
		result.append(connectionUrl);
		result.append(')');
		return result.toString();
	}

} //DatabaseConnectionTypeImpl
