package com.ibm.uima.workbench.ui;

/**
 *  Wrapper class for collection analysis history folders that contain collection analysis result folders
 *  and associated product results
 */
public interface ICollectionAnalysisResultHistory {

}
