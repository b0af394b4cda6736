package com.ibm.uima.workbench.analysisstore;

import com.ibm.uima.workbench.analysisstore.internal.ui.colldiff.CollDiffAnnotationData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Abstract base for reading one project's analysis store. Subclasses answer per-file and per-type
 * queries against the run held in fAnalysisRunId, and diff queries against a second run.
 */
public abstract class IAnalysisStoreReader
{

  /**
   * Project whose analysis store this reader queries.
   */
  protected IProject fProject;

  /**
   * Run that the file- and type-level queries without a run argument refer to.
   */
  protected int      fAnalysisRunId;

  /**
   * Second run used as the other side when computing differences, as in getDiffTypes.
   */
  protected int      fDiffAnalysisRunId;

  /**
   * Get the analysis run id, given the analysis run name
   */
  public abstract int getAnalysisRunId(String runId);

  /**
   * Get the total annotation count for one file in the current analysis run
   */
  public abstract int getAnnotationCount(IFile file);

  /**
   * Get the processing time for one file in the current analysis run
   */
  public abstract int getProcessingTime(IFile file);

  /**
   * Get the annotation count of the current analysis run, of one type type of one file
   */
  public abstract int getAnnotationCount(IFile file, String type);

  /**
   * get the names of all types which annotations exist in the current analysis run
   */
  public abstract String[] getTypes();

  /**
   * get the names of all types which annotations exist in the difference between two analysis runs
   */
  public abstract String[] getDiffTypes();

  /**
   * Get the number of deleted annotations
   */
  public abstract int getDiffDeletedAnnotations(int runId, int baseRunId, int annotationTypeId);

  /**
   * Get the number of new annotations
   */
  public abstract int getDiffNewAnnotations(int runId, int baseRunId, int annotationTypeId);

  /**
   * Get the total number of changed annotations (new, deleted, changed)
   */
  public abstract int getDiffChangedAnnotations(int runId, int baseRunId);

  /**
   * Get the total number of changed annotations (new, deleted, changed)
   */
  public abstract int getDiffChangedAnnotations(int runId, int baseRunId, int annotationTypeId);

  /**
   * Get the processing time in seconds
   */
  public abstract int getDiffProcessingTime(int runId, int baseRunId);

  /**
   * Get the XCAS id of one file in this analysis run
   * 
   * @param file
   * @return the XCAS id, or -1
   */
  public abstract int getXCASId(IFile file);

  /**
   * Get the type id, from the type name
   */
  public abstract int getTypeId(String type);

  /**
   * Takes the type id as a String, while getTypeId returns an int, so callers must convert between
   * the two forms.
   */
  public abstract int getTypeAnnotationCount(String typeId);

  /**
   * Compared annotations from two different analysis runs, get all deleted annotations between
   * those two analysis runs
   */
  public abstract CollDiffAnnotationData getDiffAnnotations(int baseRunId, int runId);

}
