package com.ibm.uima.workbench.ui;

/**
 * This interface defines the API to folders of results, e.g., a test result, and indexing result, and annotation
 * result test, etc.  This contrasts to the IResultFolder that defines API for result folders that contain
 * all the results associated with a document collection.  The ICollectionResultFolder will contain
 * IAnalysisResultFolders.
 * 
 * This interface is meant to be used by result folder implementations from different analysis engine results extension point
 * contributors.
 */
public interface IAnalysisResultFolder extends ISemanticWorkbenchFolder {

}
