/*
 * Holds the user-visible strings for the analysis-store views, actions and jobs as public static
 * String fields. When the class loads, its static block passes the bundle base name and this class
 * to Eclipse NLS. NLS then assigns each field the value of the properties entry whose key equals
 * the field name. Callers read the fields directly, for example Messages.CollDiff_PageTitle, and
 * never create an instance.
 */
package com.ibm.uima.workbench.analysisstore;

import org.eclipse.osgi.util.NLS;

/**
 * The class only carries static fields. NLS finds and assigns them by reflection, so they must
 * stay public, static and non-final.
 */
public class Messages extends NLS {
  /**
   * The field name is the lookup key in the properties file. If a field is renamed without
   * renaming its key, NLS cannot fill it from the bundle and assigns a missing-message placeholder
   * text instead.
   */
  public static String AbstractResultTree_Annotations;

  public static String AnalysisResultsView_PageTitle;

  public static String AnalysisResultsView_PageMessage;

  public static String AnalysisResultsView_SelectResultInfo;

  public static String AnalysisResultsView_ByType;

  public static String AnalysisResultsView_ByDocument;

  public static String AnalysisResultsView_ShowFilter_ToolTip;

  public static String AnalysisResultsView_HideFilter_ToolTip;

  public static String AnalysisResultsView_AnalysisResults;

  public static String AnalysisResultsView_ClosePage;

  public static String AnalysisResultsView_AnnotationInfo;

  public static String AnalysisResultsView_AnalysisEngineInfo;

  public static String CollDiff_AnalysisEngineInfo;

  public static String CollDiffAnotherAnalysisResultDelegate_CouldNotOpenAnalysisDifferencesView;

  public static String CollDiffAnotherAnalysisResultDelegate_CouldNotGetResultsFolder;

  public static String CollDiff_SelectAnalysisResult;

  public static String CollDiff_SelectResultInfo;

  public static String CollDiff_ByType;

  public static String CollDiff_ByDocument;

  public static String CollDiff_ShowAnnotationsFilter_ToolTip;

  public static String CollDiff_HideAnnotationsFilter_ToolTip;

  public static String CollDiff_ShowTypesFilter_ToolTip;

  public static String CollDiff_HideTypesFilter_ToolTip;

  public static String CollDiff_AnnotationInfo;

  public static String CollDiff_PageTitle;

  public static String CollDiff_ClosePage;

  public static String AbstractResultTree_ProcessingTime;

  public static String AbstractResultTree_Resource;

  public static String CollDiff_AbstractResultTree_Resource;

  public static String CollDiff_AbstractResultTree_Deleted;

  public static String CollDiff_AbstractResultTree_New;

  public static String CollDiff_AbstractResultTree_Changed;

  public static String CollDiff_AbstractResultTree_TotalChanged;

  public static String CollDiff_AbstractResultTree_ProcessingTime;

  public static String DeleteAnalysisResultFolderJob_CouldNotDeleteAnalysisResult;

  public static String DeleteAnalysisResultFolderJob_DeletingAnalysisResults;

  public static String DeleteAnalysisResultFolderJob_ErrorDuringDeletionOfAnalysisResult;

  public static String DeleteAnalysisResultFolderAction_Delete;

  public static String DeleteDocumentCollectionQuestion;

  public static String DeleteAnalysisResultQuestion;

  public static String DeleteAnalysisEngineQuestion;

  public static String DeleteDocumentCollectionAction_DeletingDocumentCollections;

  public static String DeleteDocumentCollectionAction_CouldNotDeleteDocumentCollection;

  public static String DeleteDocumentCollectionAction_ErrorDuringDeletionOfDocumentCollection;

  public static String DeletePearFolderAction_DeletingAnalysisEngines;

  public static String DeletePearFolderAction_CouldNotDeleteAnalysisEngine;

  public static String DeletePearFolderAction_ProblemDuringDeletionOfAnalysisEngine;

  public static String AnalysisResultsView_ShownRange;

  public static String AnalysisResultsView_AnnotationDetails;

  public static String CollDiff_AnnotationDetails;

  public static String AnalysisResultsView_AnnotationDetailsDescription;

  public static String CollDiff_AnnotationDetailsDescription;

  public static String AnalysisResultExplorer_DeselectAll;

  public static String CollDiff_DeselectAll;

  public static String AnalysisResultExplorer_ResultExplorer;

  public static String AnalysisResultExplorer_ResultExplorerIntro;

  public static String AnalysisResultExplorer_SelectAll;

  public static String CollDiff_ResultExplorer;

  public static String CollDiff_ResultExplorerIntro;

  public static String CollDiff_SelectAll;

  /**
   * NLS resolves this base name to messages.properties in this package on the classpath, plus
   * locale variants such as messages_de.properties when they exist.
   */
  private static final String BUNDLE_NAME = "com.ibm.uima.workbench.analysisstore.messages"; //$NON-NLS-1$

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Private, so the class is never instantiated. The strings are valid as soon as the static
   * initializer has run, which happens on first access to any field.
   */
  private Messages() {
  }
}
