package com.ibm.uima.workbench.model.filter.impl;

import com.ibm.uima.workbench.model.filter.Factory;
import com.ibm.uima.workbench.model.filter.Filter;
import com.ibm.uima.workbench.model.filter.FirstNFilter;
import com.ibm.uima.workbench.model.filter.LuceneFilter;
import com.ibm.uima.workbench.model.filter.Package;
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
public class FactoryImpl extends EFactoryImpl implements Factory
{
  /**
   * Creates the default factory implementation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static Factory init()
  {
    try
    {
      Factory theFactory = (Factory)EPackage.Registry.INSTANCE.getEFactory("http://com.ibm.uima.workbench.model.filter"); 
      if (theFactory != null)
      {
        return theFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new FactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FactoryImpl()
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
      case Package.FILTER: return createFilter();
      case Package.LUCENE_FILTER: return createLuceneFilter();
      case Package.FIRST_NFILTER: return createFirstNFilter();
      case Package.RANDOM_NFILTER: return createRandomNFilter();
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
  public Package getPackage()
  {
    return (Package)getEPackage();
  }

} //FactoryImpl
