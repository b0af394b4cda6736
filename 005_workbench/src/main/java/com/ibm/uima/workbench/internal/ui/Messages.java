/*
 * Holds the translatable UI strings of this package. The static initializer asks Eclipse NLS to
 * load the properties bundle named below and copy each key's text into the public static String
 * field of the same name when the class loads. Callers then read the fields directly, for example
 * Messages.ImportPearWizardPage1_Browse. The private constructor keeps the class from being
 * instantiated, because only its static fields carry data.
 */
package com.ibm.uima.workbench.internal.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  /**
   * A base name in dotted form: NLS resolves it to a messages properties file in this package and
   * picks locale variants from it.
   */
  private static final String BUNDLE_NAME = "com.ibm.uima.workbench.internal.ui.messages"; //$NON-NLS-1$

  /**
   * Fields are matched to keys by exact name, so renaming a field needs the same rename in the
   * properties file.
   */
  public static String AnalysisEngineRunWizardPage1_AnalysisEngine;
  public static String AnalysisEngineRunWizardPage1_ChooseAnalysisEngine;
  public static String AnalysisEngineRunWizardPage1_Description;
  public static String AnalysisEngineRunWizardPage1_DocumentCollections;
  public static String AnalysisEngineRunWizardPage1_SelectDocuments;
  public static String AnalysisEngineRunWizardPage1_Title; 
  public static String AnalysisEngineRunWizard_Title;  
  public static String DeleteCollectionAnalysisResultFolderAction_Delete;  
  public static String ImportPearWizardPage1_Browse;
  public static String ImportPearWizardPage1_ChoosePearFile;  
  public static String ImportPearWizardPage1_ChoosePearFileTooltip;  
  public static String ImportPearWizardPage1_FileDoesNotExist;
  public static String ImportPearWizardPage1_NoProjectsAvailable;  
  public static String ImportPearWizardPage1_PageDescription;  
  public static String ImportPearWizardPage1_PageTitle;  
  public static String ImportPearWizardPage1_SelectAProject;  
  public static String ImportPearWizardPage1_SelectProjectFromList;   
  public static String SWBImportPearWizard_NoPluginFoundForDescriptor;
  public static String SWBImportPearWizard_MessageDialogTitle;
  public static String CollectionAnalysisEngineRunWizardPage1_CollectionAnalysisEngine;
  public static String CollectionAnalysisEngineRunWizardPage1_ChooseCollectionAnalysisEngine;
  public static String CollectionAnalysisEngineRunWizardPage1_Description;
  public static String CollectionAnalysisEngineRunWizardPage1_DescriptionLabel;
  public static String CollectionAnalysisEngineRunWizardPage1_DocumentCollections;
  public static String CollectionAnalysisEngineRunWizardPage1_SelectDocuments;
  public static String CollectionAnalysisEngineRunWizardPage1_Title;
  public static String CollectionAnalysisEngineRunWizard_Title;
  public static String CollectionAnalysisEngineConfigurationWizard_Title;
  public static String ProblemsDuringAnalysisRun;
  public static String ProblemsDuringCollectionAnalysisRun;
  public static String DeleteCollectionAnalysisResultFolderQuestion;
  public static String AnalysisEngineRun;
  public static String AnalysisEngineRunStatusMessage;
  public static String CollectionAnalysisEngineRun;
  public static String CollectionAnalysisEngineRunStatusMessage;
  public static String TypesystemView_0;
  public static String TypesystemView_1;
  public static String TypesystemView_10;
  public static String TypesystemView_12;
  public static String TypesystemView_13;
  public static String TypesystemView_14;
  public static String TypesystemView_3;
  public static String TypesystemView_4;
  public static String TypesystemView_5;
  public static String TypesystemView_7;
  public static String TypesystemView_8;
  public static String TypesystemView_9;
  public static String TypesystemView_DecriptionMessage;
  public static String TypesystemView_Title;
  
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * No instances are needed; all text lives in the static fields.
   */
  private Messages() {}
}
