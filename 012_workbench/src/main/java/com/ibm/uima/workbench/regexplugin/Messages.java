/*
 * Holds the plugin's user-facing strings as static fields that Eclipse's NLS fills from a
 * properties bundle when the class loads. Each field name is the key looked up in that bundle, so
 * renaming a field means renaming its key as well.
 */
package com.ibm.uima.workbench.regexplugin;

import org.eclipse.osgi.util.NLS;

/**
 * String constants used in this plugin
 *
 */
public class Messages extends NLS {
	/**
	 * Base name of the bundle, which NLS resolves to messages.properties in this package, with
	 * locale variants.
	 */
	private static final String BUNDLE_NAME = "com.ibm.uima.workbench.regexplugin.messages"; //$NON-NLS-1$
	
	/**
	 * The fields stay non-final so that NLS can assign them by reflection.
	 */
	public static String NewRulesWizard_CannotOpenEditor;
	public static String NewRulesWizard_CouldNotCreateFiles;
	public static String NewRulesWizard_NewRulesTitle;
	public static String RegexPlugin_CouldNotMergeRuleFiles;
	public static String RegexPlugin_CouldNotReplaceTypesystemFile;
	public static String RegexPlugin_CouldNotUpdateOutputCapabilities;
	public static String RegexPlugin_ErrorDuringMarkerUpdate;
	public static String RegexPlugin_UpdatingAnalysisEngine;
	public static String RegexPlugin_UpdatingMarkers;
	
	public static String RulesWizard_Error;
	
	public static String NewRulesWizardPage_CreateNewRules;
	public static String NewRulesWizardPage_RulesExists;
	public static String NewRulesWizardPage_RulesName;
	public static String NewRulesWizardPage_Tooltip;
	
	public static String RegexPlugin_InvalidTypesystemFile;
	public static String RegexPlugin_CouldntReadTypesystemFile;
	public static String RegexPlugin_IncompatibleTypesystemFiles;
	
	public static String ImportRulesOpenAction_Text;
	public static String ImportRulesOpenAction_Tooltip;
	public static String ExportRulesOpenAction_Text;
	public static String ExportRulesOpenAction_Tooltip;
	
	public static String RulesImportWizard_Question;
	/**
	 * The import wizard fills this with NLS.bind, passing the rule name without its extension as
	 * the single argument.
	 */
	public static String RulesImportWizard_FileAlreadyExists;
	public static String RulesImportWizard_Overwrite;
	
	public static String RulesImportWizardPage_SpecifyRuleFile;
	public static String RulesImportWizardPage_Importinto;
	public static String RulesImportWizardPage_SelectAnalysisEngine;
	public static String RulesImportWizardPage_ChooseAnalysisEngine;
	
	public static String RulesExportWizardPage_SelectRule;
	public static String RuleExportWizardPage_ExportFrom;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Never instantiated, so all access goes through the static fields.
	 */
	private Messages() {
	}
}
