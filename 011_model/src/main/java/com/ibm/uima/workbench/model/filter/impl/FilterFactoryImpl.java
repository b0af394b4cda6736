package com.ibm.uima.workbench.model.filter.impl;

import com.ibm.uima.workbench.model.filter.Filter;
import com.ibm.uima.workbench.model.filter.FilterFactory;
import com.ibm.uima.workbench.model.filter.FilterPackage;
import com.ibm.uima.workbench.model.filter.FirstNFilter;
import com.ibm.uima.workbench.model.filter.LuceneFilter;
import com.ibm.uima.workbench.model.filter.RandomNFilter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class FilterFactoryImpl extends EFactoryImpl implements FilterFactory
{
  /**
   * Creates the default factory implementation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static FilterFactory init()
  {
    try
    {
      FilterFactory theFilterFactory = (FilterFactory)EPackage.Registry.INSTANCE.getEFactory("http://com.ibm.uima.workbench.model.filter"); 
      if (theFilterFactory != null)
      {
        return theFilterFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new FilterFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FilterFactoryImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case FilterPackage.FILTER: return createFilter();
      case FilterPackage.LUCENE_FILTER: return createLuceneFilter();
      case FilterPackage.FIRST_NFILTER: return createFirstNFilter();
      case FilterPackage.RANDOM_NFILTER: return createRandomNFilter();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Filter createFilter()
  {
    FilterImpl filter = new FilterImpl();
    return filter;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public LuceneFilter createLuceneFilter()
  {
    LuceneFilterImpl luceneFilter = new LuceneFilterImpl();
    return luceneFilter;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FirstNFilter createFirstNFilter()
  {
    FirstNFilterImpl firstNFilter = new FirstNFilterImpl();
    return firstNFilter;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public RandomNFilter createRandomNFilter()
  {
    RandomNFilterImpl randomNFilter = new RandomNFilterImpl();
    return randomNFilter;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FilterPackage getFilterPackage()
  {
    return (FilterPackage)getEPackage();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static FilterPackage getPackage()
  {
    return FilterPackage.eINSTANCE;
  }

} //FilterFactoryImpl
