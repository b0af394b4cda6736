package com.ibm.uima.workbench.model.impl;

import com.ibm.uima.workbench.model.ModelPackage;
import com.ibm.uima.workbench.model.WorkspaceSource;
import com.ibm.uima.workbench.model.filter.Filter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Workspace Source</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.uima.workbench.model.impl.WorkspaceSourceImpl#getReferencePath <em>Reference Path</em>}</li>
 *   <li>{@link com.ibm.uima.workbench.model.impl.WorkspaceSourceImpl#getFilters <em>Filters</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WorkspaceSourceImpl extends CollectionSourceImpl implements WorkspaceSource {
	/**
	 * The default value of the '{@link #getReferencePath() <em>Reference Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getReferencePath()
	 * @generated
	 * @ordered
	 */
	protected static final String REFERENCE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReferencePath() <em>Reference Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getReferencePath()
	 * @generated
	 * @ordered
	 */
	protected String referencePath = REFERENCE_PATH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFilters() <em>Filters</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFilters()
	 * @generated
	 * @ordered
	 */
	protected EList filters = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected WorkspaceSourceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ModelPackage.Literals.WORKSPACE_SOURCE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getReferencePath() {
		return referencePath;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setReferencePath(String newReferencePath) {
		String oldReferencePath = referencePath;
		referencePath = newReferencePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.WORKSPACE_SOURCE__REFERENCE_PATH, oldReferencePath, referencePath));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList getFilters() {
		if (filters == null) {
			filters = new EObjectContainmentEList(Filter.class, this, ModelPackage.WORKSPACE_SOURCE__FILTERS);
		}
		return filters;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.WORKSPACE_SOURCE__FILTERS:
				return ((InternalEList)getFilters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.WORKSPACE_SOURCE__REFERENCE_PATH:
				return getReferencePath();
			case ModelPackage.WORKSPACE_SOURCE__FILTERS:
				return getFilters();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.WORKSPACE_SOURCE__REFERENCE_PATH:
				setReferencePath((String)newValue);
				return;
			case ModelPackage.WORKSPACE_SOURCE__FILTERS:
				getFilters().clear();
				getFilters().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.WORKSPACE_SOURCE__REFERENCE_PATH:
				setReferencePath(REFERENCE_PATH_EDEFAULT);
				return;
			case ModelPackage.WORKSPACE_SOURCE__FILTERS:
				getFilters().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.WORKSPACE_SOURCE__REFERENCE_PATH:
				return REFERENCE_PATH_EDEFAULT == null ? referencePath != null : !REFERENCE_PATH_EDEFAULT.equals(referencePath);
			case ModelPackage.WORKSPACE_SOURCE__FILTERS:
				return filters != null && !filters.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (referencePath: ");
		result.append(referencePath);
		result.append(')');
		return result.toString();
	}

} //WorkspaceSourceImpl
