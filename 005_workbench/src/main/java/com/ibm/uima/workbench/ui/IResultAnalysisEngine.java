package com.ibm.uima.workbench.ui;

/**
 * There are various types of Analysis Engines whose results of analysis (see package
 * com.ibm.uima.workbench.extensions.analysisengineresults) need to be stored and
 * accessed via properties or markers (e.g., annotation result, index result,
 * collation result, results editor panel, etc.).
 * 
 * This interface provides a placeholder marker that enables the logic in the
 * action delegate for the run button to find the correct methods for getting the
 * analysis exec job and associated document collection folder
 * the correct results extension delegate object.
 * 
 */

public interface IResultAnalysisEngine {


}
