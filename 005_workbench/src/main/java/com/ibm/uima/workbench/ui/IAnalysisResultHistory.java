package com.ibm.uima.workbench.ui;

/**
 * We need a suite of analysis result folder icon wrapper classes.  Some for a simple
 * AE run, others for full blown test runs (perhaps one for each performance panel). 
 *
 * This interface is meant to be used by result folder implementations from different
 * analysis engine results extension point contributors.
 */
public interface IAnalysisResultHistory {

}
