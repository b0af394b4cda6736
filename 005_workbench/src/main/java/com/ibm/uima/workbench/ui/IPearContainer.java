package com.ibm.uima.workbench.ui;

/**
 * Simple interface for classes that wrap .pear containers in the workbench
 *
 */
public interface IPearContainer extends ISemanticWorkbenchFolder {

}
