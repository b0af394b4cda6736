package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

/**
 * Node of a collection diff tree: wraps a pair of XCAS files (IFile[] of the current and the
 * other result), a type (TypeContainer) or a type name (String) together with the numbers of
 * deleted, new and changed annotations.
 */
public class CollDiffAnnotationContainer {

  private final CollDiffAnnotationContainer fParent;

  private final Object fContainer;

  private final int fDeleted;

  private final int fNew;

  private final int fChanged;

  private final int fProcessingTime;

  public CollDiffAnnotationContainer(CollDiffAnnotationContainer parent, Object container,
          int deleted, int newAnnotations, int changed, int processingTime) {
    fParent = parent;
    fContainer = container;
    fDeleted = deleted;
    fNew = newAnnotations;
    fChanged = changed;
    fProcessingTime = processingTime;
  }

  public CollDiffAnnotationContainer getParent() {
    return fParent;
  }

  public Object getCollDiffAnnotationContainer() {
    return fContainer;
  }

  public int getDeleted() {
    return fDeleted;
  }

  public int getNew() {
    return fNew;
  }

  public int getChanged() {
    return fChanged;
  }

  public int getTotalChanged() {
    // Example: 2 deleted, 3 new and 1 changed give 6. Computed on each call.
    return fDeleted + fNew + fChanged;
  }

  public int getProcessingTime() {
    return fProcessingTime;
  }
}
