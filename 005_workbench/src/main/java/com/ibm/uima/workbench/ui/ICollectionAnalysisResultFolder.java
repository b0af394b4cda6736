package com.ibm.uima.workbench.ui;

/**
 * This interface defines the API to analysis result folders that contain all the results
 * associated with a document collection.  This contrasts to the IAnalysisResultFolder, which 
 * defines API for result folders for a particular set of analysis results, e.g., an error browser.
 */
public interface ICollectionAnalysisResultFolder {

}
