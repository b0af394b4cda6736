package com.ibm.uima.workbench.ui;

/**
 * 
 * Interface for all objects that wrap analysis engine resources
 */
public interface IConfigurableAnalysisEngine extends ISemanticWorkbenchFolder {

}
