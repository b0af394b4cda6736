package com.ibm.uima.workbench.ui;

/**
 * Wrapper class for filtered files representing analyzed documents (language+XMI/text+language)
 * that belong to document collections that are the result of analyzing a subset of the
 *  same collection or another one with an aggregate analysis engine
 */
public interface ICollectionAnalysisResultFilteredFile extends IFilteredFile {

}
