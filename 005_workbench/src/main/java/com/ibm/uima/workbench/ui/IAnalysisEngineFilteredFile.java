package com.ibm.uima.workbench.ui;

/**
 * Wrapper class for analysis engine pear files embedded in projects
 */
public interface IAnalysisEngineFilteredFile extends IFilteredFile {

}
