/*
 * Holds the workbench's user-visible strings. When the class loads, the static initializer has
 * Eclipse's NLS fill each public static String field with the entry of the same name from the
 * messages property bundle, using a locale-specific variant when one exists. Other code reads the
 * fields directly, as the deletion job in this package does for its job name and log texts, so
 * touching the class is the only setup needed. Adding a string means adding both a field and a
 * key, since the field name is the key.
 */
package com.ibm.uima.workbench.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets initializeMessages assign the fields by reflection, so each field must stay
 * public, static and non-final or it cannot be assigned.
 */
public class Messages extends NLS {
	/**
	 * Base name resolved on the class path, so the file read is messages.properties in this
	 * package or a locale-suffixed sibling. Moving or renaming that file without changing this
	 * constant leaves every field holding NLS's missing-message text instead of real text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.uima.workbench.internal.messages"; //$NON-NLS-1$

	/**
	 * Field names follow the pattern Owner_Key, where the prefix names the class that shows the
	 * text. Renaming a field without renaming its key in the properties file breaks only that one
	 * string, which NLS reports as missing rather than failing the whole load.
	 */
	public static String AnalysisEngineRun_CannotInitializeAnalysisEngine;
	public static String AnalysisEngineRun_CannotReadFile;
	public static String AnalysisEngineRun_CannotReadStream;
	public static String AnalysisEngineRun_InitializingAnalysisEngine;
	public static String AnalysisEngineRun_ProblemsReadingResources;
	public static String AnalysisEngineRun_CannotAnalyzeFile;
	public static String AnalysisEngineRun_IncompatibleTypes;
	public static String AnalysisEngineRun_ErrorsDuringProcessing;
	public static String AnalysisEngineRun_CannotProcessFile;
	public static String AnalysisEngineRunWizard_CannotSaveConfiguration;
	public static String AnalysisEngineUtilities_CannotReadDescriptor;
	public static String CollectionPropertiesDialog_CopyingResources;
	public static String CollectionPropertiesDialog_DiscardStructure;
	public static String CollectionPropertiesDialog_Options;
	public static String CollectionPropertiesDialog_PreserveStructure;
	public static String CollectionPropertiesDialog_SubfolderStructureGroupLabel;
	public static String CollectionUtils_CannotGetDocumentCollectionLanguage;
	public static String CollectionUtils_CannotGetDocumentCollectionEncoding;
	public static String CollectionUtils_CannotGetDocumentsOfCollection;
	public static String CollectionUtils_ErrorWhileReadingXCASFile;
	public static String CollectionUtils_ErrorWhileReadingXMLFile;
	public static String CollectionUtils_RefactoringFile;
	public static String CollectionUtils_XCASFileIsInvalid;
	public static String CollectionUtils_XCASParserConfigurationError;
	public static String CollectionUtils_XMLParserConfigurationError;
	public static String CollectionWizardPage1_NoProjectCreatedYet;
	public static String CollectionWizardPage1_Project;
	public static String CollectionWizardPage1_SelectImportWizard;
	public static String CollectionWizardPage1_CollectionNames;
	public static String CollectionWizardPage1_LanguageName;
	public static String CollectionWizardPage1_NoLanguageSelected;
	public static String CollectionWizardPage1_Encoding;
	public static String CollectionWizardPage1_NoEncodingSelected;
	public static String CollectionAddDocumentsWizard_AddDocumentsTitle;
	public static String CollectionAddDocumentsWizard_ChooseImportWizard;
	/**
	 * Read by DeleteCollectionAnalysisResultFolderJob. The second is used as both the job name and
	 * the progress task name. The first is logged for a CoreException, and the third for an
	 * invocation or interruption failure.
	 */
	public static String DeleteCollectionAnalysisResultFolderJob_CouldNotDeleteCollectionAnalysisResultFolder;
	public static String DeleteCollectionAnalysisResultFolderJob_DeletingCollectionAnalysisResults;
	public static String DeleteCollectionAnalysisResultFolderJob_ProblemDuringDeletionOfCollectionAnalysisResultFolder;
	public static String ImportPearWizard_ImportAnalysisEngine;
	public static String ImportPearWizard_ImportPearFile;
	/**
	 * Unprefixed keys are not tied to one class by name, so searching for the field is the only
	 * way to find every place where a text change will show.
	 */
	public static String product_name;
	public static String not_available;
	public static String Next;
	public static String Error;
	public static String Reason;
	public static String CannotRefreshResource;
	public static String CannotAccessResultsFolder;
	public static String CannotAccessDocumentsFolder;
	public static String InvalidResourceName;
	public static String CannotAccessProjectForResource;
	public static String CannotCreateResource;
	public static String CannotCreateLinks;
	public static String CannotAnalyzeDocument;
	public static String RunningAnnotator;
	public static String AnnotatorRun;
	public static String AnalyzingFile;
	public static String AnalyzingDocuments;
	public static String nature_addition;
	public static String nature_addition_ok;
	public static String nature_addition_failed;
	public static String nature_rebuild;
	public static String project_open_failed;
	public static String TextAnalysisProjectWizard_NewTextAnalysisProject;
	public static String TextAnalysisProjectWizard_EnterNameAndDescription;
	public static String CollectionWizardPropertiesPage_CollectionDescription;
	public static String CollectionWizardPropertiesPage_CollectionName;
	public static String CollectionWizardPropertiesPage_CollectionSource;
	public static String CollectionWizard_CreateNewDocumentCollection;
	public static String CollectionWizardPropertiesPage_NewDocumentCollection;
	public static String CollectionWizardPropertiesPage_NewDocumentCollectionTitle;
	public static String CollectionWizardPropertiesPage_NewDocumentCollectionDefaultName;
	public static String CollectionWizardPropertiesPage_CollectionNameInvalid;
	public static String CollectionWizardPropertiesPage_CollectionAlreadyExists;
	public static String CollectionWizardPropertiesPage_ChooseImportWizard;
	public static String NewAnalysisEngineWizard_CreateNewAnalysisEngine;
	public static String NewAnalysisEngineWizard_NewAnalysisEngine;
	public static String NewAnalysisEngineWizard_AnalysisEngineSource;
	public static String NewAnalysisEngineWizard_Project;
	public static String NewAnalysisEngineWizard_NoProjectCreatedYet;
	public static String NewAnalysisEngineWizard_SelectCreationWizard;
	public static String NewAnalysisEngineWizard_Pear;
	public static String NewAnalysisEngineWizard_Description;
	public static String NewAnalysisEngineFromPluginWizard_NewAnalysisEngine;
	public static String NewAnalysisEngineFromPluginWizard_Description;
	public static String NewAnalysisEngineFromPluginWizard_SourcePlugin;
	public static String NewAnalysisEngineFromPluginWizard_Title;
	public static String NewAnalysisEngineFromProjectWizard_Project;
	public static String NewAnalysisEngineFromProjectWizard_NoProjectCreatedYet;
	public static String NewAnalysisEngineFromProjectWizard_NewAnalysisEngine;
	public static String NewAnalysisEngineFromProjectWizard_Description;
	public static String DocumentPropertiesWizardPage_DocumentProperties;
	public static String DocumentPropertiesWizardPage_SetDocumentProperties;
	public static String DocumentPropertiesWizardPage_PreviewDocument;
	public static String DocumentPropertiesWizardPage_Preview;
	public static String DocumentPropertiesWizardPage_NoPreviewAvailable;
	public static String CannotOpenActiveWorkbenchWindow;
	public static String BuildingDocumentCollection;
	public static String RefactoringDocumentCollection;
	public static String AnalysisEngineRun;
	public static String Refreshing;
	/**
	 * The PearInstaller entries keep status-code-like names after the prefix. They are still
	 * ordinary keys and must match the properties file exactly, case included.
	 */
	public static String PearInstaller_InstallationFailed;
	public static String PearInstaller_ES_ERR_PEAR_PEAR_INSTALL_DESC_NOT_FOUND;
	public static String PearInstaller_ES_ERR_PEAR_INSTALL_FAILED_MAIN_COMP;
	public static String PearInstaller_ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED_WITH_REASON;
	public static String PearInstaller_ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED;
	public static String PearInstaller_ES_ERR_PEAR_ERROR_READING_PEAR_SETTINGS;
	public static String PearInstaller_ES_ERR_PEAR_INSTALL_FAILED_SAVE_DESCRIPTOR;
	/**
	 * initializeMessages leaves any {0}-style placeholders in these texts as they are; callers
	 * fill them, for example with NLS.bind.
	 */
	public static String NumberOfAnnotations;
	public static String NoAnnotations;
	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
