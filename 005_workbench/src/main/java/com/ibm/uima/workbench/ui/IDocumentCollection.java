package com.ibm.uima.workbench.ui;

/**
 * Wrapper class for collection document collections
 */
public interface IDocumentCollection extends ISemanticWorkbenchFolder {

}
