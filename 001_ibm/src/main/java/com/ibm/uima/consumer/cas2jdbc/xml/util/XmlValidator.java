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

import java.math.BigInteger;
import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc --> The <b>Validator</b> for the model. <!-- end-user-doc -->
 * @see com.ibm.uima.consumer.cas2jdbc.xml.XmlPackage
 * @generated
 */
public class XmlValidator extends EObjectValidator {
  /**
   * The shared validator instance. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public static final XmlValidator INSTANCE = new XmlValidator();

  /**
   * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of
   * diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see org.eclipse.emf.common.util.Diagnostic#getSource()
   * @see org.eclipse.emf.common.util.Diagnostic#getCode()
   * @generated
   */
  public static final String DIAGNOSTIC_SOURCE = "com.ibm.uima.consumer.cas2jdbc.xml";

  /**
   * A constant with a fixed name that can be used as the base value for additional hand written
   * constants.
   * 
   * @generated
   */
  private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

  /**
   * The cached base package validator. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

  /**
   * Creates an instance of the validator. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public XmlValidator() {
    super();
  }

  /**
   * Returns the package of this validator switch. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  protected EPackage getEPackage() {
    return XmlPackage.eINSTANCE;
  }

  /**
   * Calls <code>validateXXX</code> for the corresponding classifier of the model. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics,
          Map context) {
    switch (classifierID) {
      case 0:
        return validateAuthenticationType((AuthenticationType) value, diagnostics, context);
      case 1:
        return validateCas2JdbcConfigurationType((Cas2JdbcConfigurationType) value, diagnostics,
                context);
      case 2:
        return validateCas2JdbcMappingSpecType((Cas2JdbcMappingSpecType) value, diagnostics, context);
      case 3:
        return validateCas2JdbcMappingsType((Cas2JdbcMappingsType) value, diagnostics, context);
      case 4:
        return validateContainerMappingType((ContainerMappingType) value, diagnostics, context);
      case 5:
        return validateDatabaseConnectionType((DatabaseConnectionType) value, diagnostics, context);
      case 6:
        return validateDocumentRoot((DocumentRoot) value, diagnostics, context);
      case 7:
        return validateDriverLibrariesType((DriverLibrariesType) value, diagnostics, context);
      case 8:
        return validateDriverType((DriverType) value, diagnostics, context);
      case 9:
        return validateExplicitMappingsType((ExplicitMappingsType) value, diagnostics, context);
      case 10:
        return validateFeatureMappingsType((FeatureMappingsType) value, diagnostics, context);
      case 11:
        return validateFeatureMappingsType1((FeatureMappingsType1) value, diagnostics, context);
      case 12:
        return validateFeatureMappingType((FeatureMappingType) value, diagnostics, context);
      case 13:
        return validateFilterType((FilterType) value, diagnostics, context);
      case 14:
        return validateImplicitMappingsType((ImplicitMappingsType) value, diagnostics, context);
      case 15:
        return validateLoadFileType((LoadFileType) value, diagnostics, context);
      case 16:
        return validateMappingRuleType((MappingRuleType) value, diagnostics, context);
      case 17:
        return validateSkipConditionType((SkipConditionType) value, diagnostics, context);
      case 18:
        return validateLoadFileSizeType((BigInteger) value, diagnostics, context);
      case 19:
        return validateUseClasspathType((String) value, diagnostics, context);
      default:
        return true;
    }
  }

  /**
   * Validates the Every constraint of '<em>Authentication Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateAuthenticationType(AuthenticationType authenticationType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(authenticationType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Configuration Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateCas2JdbcConfigurationType(
          Cas2JdbcConfigurationType cas2JdbcConfigurationType, DiagnosticChain diagnostics,
          Map context) {
    return validate_EveryDefaultConstraint(cas2JdbcConfigurationType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Mapping Spec Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateCas2JdbcMappingSpecType(Cas2JdbcMappingSpecType cas2JdbcMappingSpecType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(cas2JdbcMappingSpecType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Mappings Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateCas2JdbcMappingsType(Cas2JdbcMappingsType cas2JdbcMappingsType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(cas2JdbcMappingsType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Container Mapping Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateContainerMappingType(ContainerMappingType containerMappingType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(containerMappingType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Database Connection Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateDatabaseConnectionType(DatabaseConnectionType databaseConnectionType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(databaseConnectionType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Document Root</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateDocumentRoot(DocumentRoot documentRoot, DiagnosticChain diagnostics,
          Map context) {
    return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Driver Libraries Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateDriverLibrariesType(DriverLibrariesType driverLibrariesType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(driverLibrariesType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Driver Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateDriverType(DriverType driverType, DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(driverType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Explicit Mappings Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateExplicitMappingsType(ExplicitMappingsType explicitMappingsType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(explicitMappingsType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Feature Mappings Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateFeatureMappingsType(FeatureMappingsType featureMappingsType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(featureMappingsType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Feature Mappings Type1</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateFeatureMappingsType1(FeatureMappingsType1 featureMappingsType1,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(featureMappingsType1, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Feature Mapping Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateFeatureMappingType(FeatureMappingType featureMappingType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(featureMappingType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Filter Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateFilterType(FilterType filterType, DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(filterType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Implicit Mappings Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateImplicitMappingsType(ImplicitMappingsType implicitMappingsType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(implicitMappingsType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Load File Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateLoadFileType(LoadFileType loadFileType, DiagnosticChain diagnostics,
          Map context) {
    return validate_EveryDefaultConstraint(loadFileType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Mapping Rule Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateMappingRuleType(MappingRuleType mappingRuleType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(mappingRuleType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Skip Condition Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateSkipConditionType(SkipConditionType skipConditionType,
          DiagnosticChain diagnostics, Map context) {
    return validate_EveryDefaultConstraint(skipConditionType, diagnostics, context);
  }

  /**
   * Validates the Min and Max constraints of '<em>Load File Size Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateLoadFileSizeType(BigInteger loadFileSizeType, DiagnosticChain diagnostics,
          Map context) {
    boolean result = validateLoadFileSizeType_Min(loadFileSizeType, diagnostics, context);
    if (result || diagnostics != null) result &= validateLoadFileSizeType_Max(loadFileSizeType,
            diagnostics, context);
    return result;
  }

  /**
   * The minimum value of the Min constraint of '<em>Load File Size Type</em>'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public static final BigInteger LOAD_FILE_SIZE_TYPE__MIN__VALUE = new BigInteger("10");

  /**
   * Validates the Min constraint of '<em>Load File Size Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateLoadFileSizeType_Min(BigInteger loadFileSizeType,
          DiagnosticChain diagnostics, Map context) {
    boolean result = loadFileSizeType.compareTo(LOAD_FILE_SIZE_TYPE__MIN__VALUE) >= 0;
    if (!result && diagnostics != null) reportMinViolation(XmlPackage.eINSTANCE
            .getLoadFileSizeType(), loadFileSizeType, LOAD_FILE_SIZE_TYPE__MIN__VALUE, true,
            diagnostics, context);
    return result;
  }

  /**
   * The maximum value of the Max constraint of '<em>Load File Size Type</em>'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public static final BigInteger LOAD_FILE_SIZE_TYPE__MAX__VALUE = new BigInteger("10240");

  /**
   * Validates the Max constraint of '<em>Load File Size Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateLoadFileSizeType_Max(BigInteger loadFileSizeType,
          DiagnosticChain diagnostics, Map context) {
    boolean result = loadFileSizeType.compareTo(LOAD_FILE_SIZE_TYPE__MAX__VALUE) <= 0;
    if (!result && diagnostics != null) reportMaxViolation(XmlPackage.eINSTANCE
            .getLoadFileSizeType(), loadFileSizeType, LOAD_FILE_SIZE_TYPE__MAX__VALUE, true,
            diagnostics, context);
    return result;
  }

  /**
   * Validates the MaxLength constraint of '<em>Use Classpath Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateUseClasspathType(String useClasspathType, DiagnosticChain diagnostics,
          Map context) {
    boolean result = validateUseClasspathType_MaxLength(useClasspathType, diagnostics, context);
    return result;
  }

  /**
   * Validates the MaxLength constraint of '<em>Use Classpath Type</em>'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateUseClasspathType_MaxLength(String useClasspathType,
          DiagnosticChain diagnostics, Map context) {
    int length = useClasspathType.length();
    boolean result = length <= 0;
    if (!result && diagnostics != null) reportMaxLengthViolation(XmlPackage.eINSTANCE
            .getUseClasspathType(), useClasspathType, length, 0, diagnostics, context);
    return result;
  }

} //XmlValidator
