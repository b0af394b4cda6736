/*
 * Marker subtype of IAnalysisEngine that adds no methods of its own.
 */
package com.ibm.uima.workbench.ui;

public interface IAggregateAnalysisEngine extends IAnalysisEngine {

}
