/*
 * Orders elements in the text analysis tree by a fixed rank for each kind: the five top-level
 * repositories first, then result folders, plain folders, files and anything else. Elements of the
 * same rank are ordered by folder timestamp when both are result folders of the same kind, and
 * otherwise by the default ViewerSorter comparison.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredFile;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredResourceFolder;
import com.ibm.uima.workbench.internal.ui.analysisplugins.FilteredResourceFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class TextAnalysisProjectSorter extends ViewerSorter {


  // a number of int constants which help us to sort the tree elements.
  private static final int COLLECTIONS = 0;

  private static final int COLLECTION_ANALYSIS_RESULTS = 1;

  private static final int ANALYSIS_ENGINES = 2;

  private static final int ANALYSIS_RESULTS = 3;

  private static final int SCRATCHPAD = 4;

  private static final int COLLECTION_ANALYSIS_RESULT_FOLDER = 5;

  private static final int ANALYSIS_RESULT_FOLDER = 6;

  private static final int FOLDER = 7;

  private static final int FILE = 8;

  private static final int OTHER = 9;

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
   * java.lang.Object, java.lang.Object)
   */
  public int compare(Viewer viewer, Object e1, Object e2) {
    int e1Type = getType(e1);
    int e2Type = getType(e2);
    
    // Rank difference decides first. For example, a DocumentsFolder (rank 0) against a plain file
    // (rank 8) gives 0 - 8 = -8, so the documents repository comes first.
    int result = e1Type - e2Type;
    if (result == 0){
      // The arguments are compared in reverse order, so newer folders sort first. With timestamps
      // 100 for e1 and 200 for e2, 200 compared to 100 is positive, which places e1, the older
      // folder, after e2.
      if (e1 instanceof AnalysisResultFolder && e2 instanceof AnalysisResultFolder){
        long timestamp1 = ((AnalysisResultFolder)e1).getUnderlyingFolder().getLocalTimeStamp();
        long timestamp2 = ((AnalysisResultFolder)e2).getUnderlyingFolder().getLocalTimeStamp();
        return new Long(timestamp2).compareTo(new Long(timestamp1));
      }
      if (e1 instanceof CollectionAnalysisResultFolder && e2 instanceof CollectionAnalysisResultFolder){
        long timestamp1 = ((CollectionAnalysisResultFolder)e1).getUnderlyingFolder().getLocalTimeStamp();
        long timestamp2 = ((CollectionAnalysisResultFolder)e2).getUnderlyingFolder().getLocalTimeStamp();
        return new Long(timestamp2).compareTo(new Long(timestamp1));
      }
      // Equal ranks of any other kind fall back to ViewerSorter, which compares the elements'
      // labels.
      return super.compare(viewer,e1,e2);
    }
    return result;

  }

  /*
   * Return a digit representing the type of this element. The order is defined as follows:
   * collections, collection analysis results, analysis engines, analysis results, scratchpad,
   * collection analysis result folders, analysis result folders, folders, files, other.
   */
  private int getType(Object e1) {
    // The first matching branch wins, so the order of these instanceof tests decides the rank of
    // an element that matches more than one of them.
    if (e1 instanceof IFile || e1 instanceof AnalysisEngineFilteredFile
        || e1 instanceof SemanticWorkbenchFile) {
      return FILE;
    } else if (e1 instanceof IFolder || e1 instanceof FilteredResourceFolder
        || e1 instanceof AnalysisEngineFilteredResourceFolder) {
      return FOLDER;

    } else if (e1 instanceof DocumentsFolder) {
      return COLLECTIONS;
    } else if (e1 instanceof PearContainer) {
      return ANALYSIS_ENGINES;
    } else if (e1 instanceof AnalysisResultFolder) {
      return ANALYSIS_RESULT_FOLDER;
    } else if (e1 instanceof CollectionAnalysisResultFolder) {
      return COLLECTION_ANALYSIS_RESULT_FOLDER;
    } else if (e1 instanceof ScratchPad) {
      return SCRATCHPAD;
    } else if (e1 instanceof ResultFolder) {
      return ANALYSIS_RESULTS;
    } else if (e1 instanceof CollectionResultFolder) {
      return COLLECTION_ANALYSIS_RESULTS;
    }
    return OTHER;
  }
}
