package com.ibm.uima.workbench.analysisstore;

import com.ibm.uima.workbench.AnalysisRunListenerException;

import java.sql.SQLException;
import java.util.HashSet;

import org.apache.uima.cas.CAS;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Writes analysis results into the store. Each method may throw SQLException, so the store is
 * expected to be backed by a database.
 */
public interface IAnalysisStoreWriter
{
  /**
   * Set / replace the CAS
   * 
   * @param resource
   * @param analysisRunId
   */
  public abstract void addCAS(CAS resource, IFile abstractFileSelection, int analysisRunId,
          HashSet annotationTypeList) throws SQLException, AnalysisRunListenerException;

  /**
   * Add an analysis run
   * 
   * @param project
   * @param name
   * @param description
   * @param CASRoot
   * @throws SQLException
   */
  public abstract void createAnalysisRun(IProject project, String name, String description,
          IFile CASRoot) throws SQLException;

  /**
   * Delete data of one complete analysis run
   * 
   * @param runName
   * @throws SQLException
   */
  public abstract void deleteAnalysisRun(String runName) throws SQLException;

}
