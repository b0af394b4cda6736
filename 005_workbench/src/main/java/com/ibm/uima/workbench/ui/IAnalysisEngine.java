package com.ibm.uima.workbench.ui;

import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.cas.TypeSystem;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Interface for all objects that wrap analysis engine resources
 */
public interface IAnalysisEngine extends IAdaptable, IWorkbenchAdapter {
  
  /**
   * Returns the underlying resource of this analysis engine.
   * @return	the underlying descriptor file
   */
  public IFile getUnderlyingResource();
  
  /**
   * Returns the analysis engine model object that wraps the information in the resource
   * @return	the analysis engine model object
   */
  public AnalysisEngine getAnalysisEngine();
  
  /**
   * Returns the analysis engine description generated from the underwlying resource
   * @return	the analysis engine description
   */
  public AnalysisEngineDescription getAnalysisEngineDescription();
  
  /**
   * Creates a type system from the information in this analysis engine's descriptor
   * @return	type system generated from this analysis engine's descriptor
   * @throws CoreException
   */
  public TypeSystem getTypeSytem() throws CoreException;
}
