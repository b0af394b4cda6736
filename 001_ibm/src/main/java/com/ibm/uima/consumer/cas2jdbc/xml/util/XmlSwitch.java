package com.ibm.uima.consumer.cas2jdbc.xml.util;

import com.ibm.uima.consumer.cas2jdbc.xml.AuthenticationType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType;
import com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot;
import com.ibm.uima.consumer.cas2jdbc.xml.DriverLibrariesType;
import com.ibm.uima.consumer.cas2jdbc.xml.DriverType;
import com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingsType1;
import com.ibm.uima.consumer.cas2jdbc.xml.FilterType;
import com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType;
import com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType;
import com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType;
import com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the
 * call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for
 * the model class of the object; classes outside the model are resolved through their first
 * supertype. If the <code>caseXXX</code> call returns null, {@link #defaultCase(EObject)} supplies
 * the result of the switch. <!-- end-user-doc -->
 */
public class XmlSwitch {
  /**
   * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected static XmlPackage modelPackage;

  /**
   * Creates an instance of the switch <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  public XmlSwitch() {
    // The package is cached once in a static field shared by every instance, so the identity check
    // in doSwitch(EClass, EObject) always compares against this same XmlPackage.eINSTANCE object.
    if (modelPackage == null) {
      modelPackage = XmlPackage.eINSTANCE;
    }
  }

  /**
   * Calls the <code>caseXXX</code> method matching the class of the object; falls back to
   * <code>defaultCase</code> if that returns null. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the result of the matching <code>caseXXX</code> or <code>defaultCase</code> call.
   */
  public Object doSwitch(EObject theEObject) {
    // A null object throws NullPointerException here, because eClass() is called on it before any
    // case method runs.
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls the <code>caseXXX</code> method for the given class if it belongs to the model, otherwise
   * retries with its first supertype. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the result of the matching <code>caseXXX</code> or <code>defaultCase</code> call.
   */
  protected Object doSwitch(EClass theEClass, EObject theEObject) {
    // This is an identity comparison, so only classes whose container is exactly the cached
    // package reach the classifier-ID switch. A class from any other package, including a subclass
    // defined elsewhere, is resolved by walking up its supertypes.
    if (theEClass.eContainer() == modelPackage) {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    } else {
      List eSuperTypes = theEClass.getESuperTypes();
      // Only the first supertype is followed. A class that inherits a model class through its
      // second or later supertype will therefore never reach that model class's case method. A
      // class with no supertypes ends the walk at defaultCase, so the recursion stops at the top
      // of a finite hierarchy.
      return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls the <code>caseXXX</code> method for the given classifier ID; falls back to
   * <code>defaultCase</code> if that returns null. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the result of the matching <code>caseXXX</code> or <code>defaultCase</code> call.
   */
  protected Object doSwitch(int classifierID, EObject theEObject) {
    // The case numbers must match the classifier IDs that XmlPackage assigns. If they drift, the
    // cast in the matching case throws ClassCastException, or the object is handed to the wrong
    // case method. An ID with no case here goes straight to defaultCase.
    switch (classifierID) {
      case 0: {
        // The cast cannot fail as long as classifier ID 0 belongs to AuthenticationType in the
        // package that doSwitch(EClass, EObject) checked against.
        AuthenticationType authenticationType = (AuthenticationType) theEObject;
        Object result = caseAuthenticationType(authenticationType);
        // A null result from a case method means "not handled", so a subclass that overrides only
        // some case methods still gets defaultCase for the rest. A non-null result is returned as
        // is and ends the switch.
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1: {
        Cas2JdbcConfigurationType cas2JdbcConfigurationType = (Cas2JdbcConfigurationType) theEObject;
        Object result = caseCas2JdbcConfigurationType(cas2JdbcConfigurationType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2: {
        Cas2JdbcMappingSpecType cas2JdbcMappingSpecType = (Cas2JdbcMappingSpecType) theEObject;
        Object result = caseCas2JdbcMappingSpecType(cas2JdbcMappingSpecType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3: {
        Cas2JdbcMappingsType cas2JdbcMappingsType = (Cas2JdbcMappingsType) theEObject;
        Object result = caseCas2JdbcMappingsType(cas2JdbcMappingsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4: {
        ContainerMappingType containerMappingType = (ContainerMappingType) theEObject;
        Object result = caseContainerMappingType(containerMappingType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 5: {
        DatabaseConnectionType databaseConnectionType = (DatabaseConnectionType) theEObject;
        Object result = caseDatabaseConnectionType(databaseConnectionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 6: {
        DocumentRoot documentRoot = (DocumentRoot) theEObject;
        Object result = caseDocumentRoot(documentRoot);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 7: {
        DriverLibrariesType driverLibrariesType = (DriverLibrariesType) theEObject;
        Object result = caseDriverLibrariesType(driverLibrariesType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 8: {
        DriverType driverType = (DriverType) theEObject;
        Object result = caseDriverType(driverType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 9: {
        ExplicitMappingsType explicitMappingsType = (ExplicitMappingsType) theEObject;
        Object result = caseExplicitMappingsType(explicitMappingsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 10: {
        FeatureMappingsType featureMappingsType = (FeatureMappingsType) theEObject;
        Object result = caseFeatureMappingsType(featureMappingsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 11: {
        FeatureMappingsType1 featureMappingsType1 = (FeatureMappingsType1) theEObject;
        Object result = caseFeatureMappingsType1(featureMappingsType1);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 12: {
        FeatureMappingType featureMappingType = (FeatureMappingType) theEObject;
        Object result = caseFeatureMappingType(featureMappingType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 13: {
        FilterType filterType = (FilterType) theEObject;
        Object result = caseFilterType(filterType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 14: {
        ImplicitMappingsType implicitMappingsType = (ImplicitMappingsType) theEObject;
        Object result = caseImplicitMappingsType(implicitMappingsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 15: {
        LoadFileType loadFileType = (LoadFileType) theEObject;
        Object result = caseLoadFileType(loadFileType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 16: {
        MappingRuleType mappingRuleType = (MappingRuleType) theEObject;
        Object result = caseMappingRuleType(mappingRuleType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 17: {
        SkipConditionType skipConditionType = (SkipConditionType) theEObject;
        Object result = caseSkipConditionType(skipConditionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default:
        // IDs outside 0 to 17 have no case method. Those objects get only the defaultCase result.
        return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Authentication Type</em>'.
   * This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Authentication Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseAuthenticationType(AuthenticationType object) {
    // Returning null defers to defaultCase. A subclass overrides this to handle the type and
    // should return non-null to stop there.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Configuration Type</em>'.
   * This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Configuration Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseCas2JdbcConfigurationType(Cas2JdbcConfigurationType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Mapping Spec Type</em>'.
   * This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Mapping Spec Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseCas2JdbcMappingSpecType(Cas2JdbcMappingSpecType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Mappings Type</em>'. This
   * implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Mappings Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseCas2JdbcMappingsType(Cas2JdbcMappingsType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Container Mapping Type</em>
   * '. This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Container Mapping Type</em>
   *         '.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseContainerMappingType(ContainerMappingType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Database Connection Type</em>
   * '. This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Database Connection Type</em>
   *         '.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseDatabaseConnectionType(DatabaseConnectionType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Document Root</em>'. This
   * implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Document Root</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseDocumentRoot(DocumentRoot object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Driver Libraries Type</em>'.
   * This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Driver Libraries Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseDriverLibrariesType(DriverLibrariesType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Driver Type</em>'. This
   * implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Driver Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseDriverType(DriverType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Explicit Mappings Type</em>
   * '. This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Explicit Mappings Type</em>
   *         '.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseExplicitMappingsType(ExplicitMappingsType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Feature Mappings Type</em>
   * '. This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Feature Mappings Type</em>
   *         '.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseFeatureMappingsType(FeatureMappingsType object) {
    // Returning null defers to defaultCase. This handles FeatureMappingsType only;
    // FeatureMappingsType1 has its own case.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Feature Mappings Type1</em>
   * '. This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Feature Mappings Type1</em>
   *         '.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseFeatureMappingsType1(FeatureMappingsType1 object) {
    // Returning null defers to defaultCase. This handles FeatureMappingsType1 only, which is a
    // separate classifier from FeatureMappingsType.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Feature Mapping Type</em>'.
   * This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Feature Mapping Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseFeatureMappingType(FeatureMappingType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Filter Type</em>'. This
   * implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Filter Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseFilterType(FilterType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Implicit Mappings Type</em>
   * '. This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Implicit Mappings Type</em>
   *         '.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseImplicitMappingsType(ImplicitMappingsType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Load File Type</em>'. This
   * implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Load File Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseLoadFileType(LoadFileType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Mapping Rule Type</em>'.
   * This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Mapping Rule Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseMappingRuleType(MappingRuleType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>Skip Condition Type</em>'.
   * This implementation returns null; returning a non-null result will terminate the switch. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>Skip Condition Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object caseSkipConditionType(SkipConditionType object) {
    // Returning null defers to defaultCase. Return non-null from an override to end the switch for
    // this type.
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>EObject</em>'. This
   * implementation returns null; returning a non-null result will terminate the switch, but this is
   * the last case anyway. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   */
  public Object defaultCase(EObject object) {
    // This is the final fallback, so with no overrides doSwitch returns null for every object.
    // Callers must treat null as "no case handled it".
    return null;
  }

} //XmlSwitch
