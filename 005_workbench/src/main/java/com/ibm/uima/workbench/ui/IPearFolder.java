package com.ibm.uima.workbench.ui;

import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;

/**
 * Simple interface for classes that wrap pear folders in the workbench
 *
 */
public interface IPearFolder extends ISemanticWorkbenchFolder {
  /**
   * Pear folders expose both the engine model and the plugin that contributed it.
   */
  public AnalysisEngine getAnalysisEngine();
  public AnalysisEnginePlugin getAnalysisEnginePlugin();
}
