package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

/**
 * Node of a result tree: wraps a document (IFile), a type (TypeContainer) or a type name (String)
 * together with its annotation count and processing time.
 */
public class AnnotationContainer {

  private final AnnotationContainer fParent;

  private final Object fAnnotationContainer;

  private final int fAnnotations;

  private final int fProcessingTime;

  /**
   * A null parent marks a top-level node; the content provider's getParent returns this parent for
   * tree navigation.
   */
  public AnnotationContainer(AnnotationContainer parent, Object annotationContainer,
          int annotations, int processingTime) {
    fParent = parent;
    fAnnotationContainer = annotationContainer;
    fAnnotations = annotations;
    fProcessingTime = processingTime;
  }

  public AnnotationContainer getParent() {
    return fParent;
  }

  public Object getAnnotationContainer() {
    return fAnnotationContainer;
  }

  /**
   * The count as handed in; it is never recomputed from the children.
   */
  public int getAnnotations() {
    return fAnnotations;
  }

  public int getProcessingTime() {
    return fProcessingTime;
  }
}
