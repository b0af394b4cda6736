package com.ibm.uima.workbench.ui;

/**
 * Wrapper class for document collections that may either contain original (i.e., non-analyzed) documents
 * or analyzed (i.e., CAS XMI) documents.
 */
public interface IAnalysisResultDocumentCollection {

}
