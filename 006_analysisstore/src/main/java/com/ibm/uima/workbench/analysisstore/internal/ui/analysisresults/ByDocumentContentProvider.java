package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.TypeContainer;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.jcas.tcas.Annotation;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Builds the per-document tree: file, then types with their counts, with annotations as leaves.
 */
public class ByDocumentContentProvider extends AbstractResultContentProvider {
  protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore",
          ByDocumentContentProvider.class);

  private static final transient Object[] NO_CHILDREN = new Object[] {};

  @Override
  public void selectionChanged(final SelectionChangedEvent event) {
    super.selectionChanged(event);
  }

  public ByDocumentContentProvider(final AnalysisResultExplorer analysisResultExplorer) {
    super(analysisResultExplorer);

  }

  @Override
  protected Object[] getAnnotationContainerChildren(final AnnotationContainer container) {
    // Assumes the contained object is non-null; a null one throws here.
    log
            .trace("getAnnotationContainerChildren() for object "
                    + container.getAnnotationContainer().getClass().getName());

    if (container.getAnnotationContainer() instanceof Annotation) {
      return NO_CHILDREN;
    }

    // Type lists are expanded only directly under a file; a type container anywhere else is a
    // leaf.
    if (container.getAnnotationContainer() instanceof TypeContainer) {
      final AnnotationContainer parent = container.getParent();
      if (parent == null || !(parent.getAnnotationContainer() instanceof IFile)) {
        return NO_CHILDREN;
      }
      final String[] types = this.fAnalysisStoreReader.getTypes();
      final List<Object> result = new ArrayList<Object>();
      for (int i = 0; i < types.length; i++) {
        final String element = types[i];
        // Type children start with count 1 and time 0, not a real count.
        result.add(new AnnotationContainer(container, new TypeContainer(element), 1, 0));
      }
      return result.toArray();
    }

    if (container.getAnnotationContainer() instanceof IFile) {
      final IFile file = (IFile) container.getAnnotationContainer();
      // Only files ending in ".xcas" get per-type counts; other files use the generic child
      // lookup.
      if (file.getName().endsWith(".xcas")) {
        return this.getTypeDetails(container, file);
      }
    }

    return this.internalGetChildren(container);
  }

  /**
   * Returns one container per store type for this file, including types with zero annotations.
   */
  protected Object[] getTypeDetails(final AnnotationContainer container, final IFile file) {
    final List<Object> result = new ArrayList<Object>();
    final String[] types = this.fAnalysisStoreReader.getTypes();

    for (int i = 0; i < types.length; i++) {
      final String type = types[i];
      final int annotations = this.fAnalysisStoreReader.getAnnotationCount(file, type);
      result.add(new AnnotationContainer(container, type, annotations, 0));
    }
    return result.toArray();
  }
}
