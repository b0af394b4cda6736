package com.ibm.uima.workbench.ui;

/** 
 * Interface for analysis engines
 * 
 */
public interface IPrimitiveAnalysisEngine extends IAnalysisEngine {

}
