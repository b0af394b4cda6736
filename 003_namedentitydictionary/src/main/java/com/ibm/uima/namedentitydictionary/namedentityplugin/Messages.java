/*
 * Holds the localized UI texts of the plug-in as public static String fields. The static
 * initializer has NLS load the bundle named by BUNDLE_NAME and assign each field the value whose
 * key matches the field name exactly. A key missing from the bundle does not leave the field null:
 * NLS fills it with a missing-message text instead. Renaming a field therefore also requires
 * renaming its key, and the fields must stay static and non-final so NLS can assign them.
 */
package com.ibm.uima.namedentitydictionary.namedentityplugin;

import org.eclipse.osgi.util.NLS;

/**
 * This is a helper class for the internalization
 * 
 * 
 */
public class Messages extends NLS {
    /**
     * Resolved as a properties bundle in this package, with locale-specific variants picked by the
     * usual suffix rules.
     */
    private static final String BUNDLE_NAME = "com.ibm.uima.namedentitydictionary.namedentityplugin.messages"; //$NON-NLS-1$

    public static String NewDictionaryWizardPage_CreateNewDictionary;

    public static String NewDictionaryWizardPage_Description;

    public static String DictionaryImportWizardPage_SelectProject;

    public static String NewDictionaryWizardPage_DictionaryName;

    /**
     * Shown as the error on the import page when the tree selection is not an analysis engine.
     */
    public static String DictionaryImportWizardPage_ChooseAnalysisEngine;
    
    public static String NewDictionaryWizardPage_InvalidCharacter;
    
    public static String NewDictionaryWizardPage_NameMustStartWithLetter;
    
    public static String NewDictionaryWizardPage_DictionaryExists;
    
    public static String NewDictionaryWizard_NewDictionaryTitle;
    public static String NewDictionaryWizard_CouldNotCreateTypesystem;

	public static String TaskPrepareAnalysisEngine;

	public static String TaskDeleteFrostDictionaries;

	public static String TaskCopyFrostDictionaries;

	public static String TaskCleanUpOldDictionary;

	public static String TaskCompileDictionary;
	
	public static String TaskCompileDictionaryForLanguage;

	public static String TaskUpdateAnalysisEngineDescriptor;

	public static String LanguageSelectionLanguage;
	
	public static String LanguageSelectionDescription;
	
	public static String LanguageSelectionAvailableLanguages;
	
	public static String LanguageSelectionSelectedLanguages;
	
	public static String LanguageSelectionButtonAdd;
	
	public static String LanguageSelectionButtonAddTooltip;
	
	public static String LanguageSelectionButtonAddAll;
	
	public static String LanguageSelectionButtonAddAllTooltip;
	
	public static String LanguageSelectionButtonRemove;
	
	public static String LanguageSelectionButtonRemoveTooltip;
	
	public static String LanguageSelectionButtonRemoveAll;
	
	public static String LanguageSelectionButtonRemoveAllTooltip;

	public static String LogErrorDictionaryCopy;

	public static String LogErrorDictionaryBuild;

	public static String LogErrorUpdateAggregateDescriptor;

	public static String LogErrorUpdateMainDescriptor;

	public static String LogErrorFrostDictionaryFolder;

	public static String LogErrorFrostDictionary;

	/**
	 * The key in the bundle must carry this exact spelling for the field to be filled.
	 */
	public static String LogWarningMultipleDcitionaries;

	public static String DictionaryExportWizardPage_ExportFrom;

	public static String DictionaryExportWizardPage_SelectDictionary;

	/**
	 * Passed to NLS.bind with the dictionary base name as its only argument, so a {0} in its text
	 * is replaced by that name.
	 */
	public static String DictionaryImportWizard_DictionaryExists;

	public static String DictionaryImportWizard_OverwriteDictionary;

	/**
	 * The import page appends a colon to this text for the label above the tree.
	 */
	public static String DictionaryImportWizardPage_SelectAnalysisEngine;

	public static String DictionaryImportWizardPage_ImportTo;

	public static String DictionaryImportWizardPage_ImportDescription;

	/**
	 * Title of the overwrite question dialog that the import wizard opens when the dictionary
	 * already exists.
	 */
	public static String DictionaryImportWizard_Question;

	public static String NewDictionaryOpenAction_Text;

	public static String NewDictionaryOpenAction_Tooltip;

	public static String ImportDictionaryOpenAction_Text;

	public static String ImportDictionaryOpenAction_Tooltip;

	public static String ExportDictionaryOpenAction_Text;

	public static String ExportDictionaryOpenAction_Tooltip;

	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

}
