package com.ibm.uima.workbench.model.filter.util;

import com.ibm.uima.workbench.model.filter.Filter;
import com.ibm.uima.workbench.model.filter.FilterPackage;
import com.ibm.uima.workbench.model.filter.FirstNFilter;
import com.ibm.uima.workbench.model.filter.LuceneFilter;
import com.ibm.uima.workbench.model.filter.RandomNFilter;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.uima.workbench.model.filter.FilterPackage
 * @generated
 */
public class FilterAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * <!-- begin-user-doc --> The cached model package. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static FilterPackage modelPackage;

	/**
	 * <!-- begin-user-doc --> Creates an instance of the adapter factory.
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public FilterAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = FilterPackage.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc --> Returns whether this factory is applicable for
	 * the type of the object. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			if (((EObject) object).eClass().getEPackage() == modelPackage)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * <!-- begin-user-doc --> The switch the delegates to the
	 * <code>createXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected FilterSwitch modelSwitch = new FilterSwitch()
	{
		public Object caseFilter(Filter object)
		{
			return createFilterAdapter();
		}

		public Object caseLuceneFilter(LuceneFilter object)
		{
			return createLuceneFilterAdapter();
		}

		public Object caseFirstNFilter(FirstNFilter object)
		{
			return createFirstNFilterAdapter();
		}

		public Object caseRandomNFilter(RandomNFilter object)
		{
			return createRandomNFilterAdapter();
		}

		public Object defaultCase(EObject object)
		{
			return createEObjectAdapter();
		}
	};

	/**
	 * <!-- begin-user-doc --> Creates an adapter for the
	 * <code>target</code>. <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class '
	 * {@link com.ibm.uima.workbench.model.filter.Filter <em>Filter</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.uima.workbench.model.filter.Filter
	 * @generated
	 */
	public Adapter createFilterAdapter()
	{
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class '
	 * {@link com.ibm.uima.workbench.model.filter.LuceneFilter
	 * <em>Lucene Filter</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.uima.workbench.model.filter.LuceneFilter
	 * @generated
	 */
	public Adapter createLuceneFilterAdapter()
	{
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class '
	 * {@link com.ibm.uima.workbench.model.filter.FirstNFilter
	 * <em>First NFilter</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.uima.workbench.model.filter.FirstNFilter
	 * @generated
	 */
	public Adapter createFirstNFilterAdapter()
	{
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for an object of class '
	 * {@link com.ibm.uima.workbench.model.filter.RandomNFilter
	 * <em>Random NFilter</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.uima.workbench.model.filter.RandomNFilter
	 * @generated
	 */
	public Adapter createRandomNFilterAdapter()
	{
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Creates a new adapter for the default case. <!--
	 * begin-user-doc --> This default implementation returns null. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
