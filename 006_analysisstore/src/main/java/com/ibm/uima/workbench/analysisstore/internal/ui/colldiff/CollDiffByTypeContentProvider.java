package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.TypeContainer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Differences by type. For an array of type names the types are listed with their changes summed
 * over the selected documents, each type with its documents below; for the result folder the
 * documents are listed (see the super class), each with its types below.
 */
public class CollDiffByTypeContentProvider extends CollDiffAbstractResultContentProvider {

  private static final Object[] NO_CHILDREN = new Object[0];

  public CollDiffByTypeContentProvider(AnalysisResultExplorer analysisResultExplorer) {
    super(analysisResultExplorer);
  }

  @Override
  public Object[] getChildren(Object element) {
    // Without a reader, a type-name array goes to the super class like any other element.
    if (element instanceof String[] && fAnalysisStoreReader != null) {
      String[] types = (String[]) element;
      List<Object> result = new ArrayList<Object>();
      for (int i = 0; i < types.length; i++) {
        // Slots follow getCounts: 0 deleted, 1 new, 2 changed. Two documents with 1 and 3 deleted
        // annotations give sum[0] = 4.
        int[] sum = new int[3];
        for (IFile file : getSelectedFiles()) {
          int[] counts = getCounts(file, types[i]);
          for (int k = 0; k < 3; k++) {
            sum[k] += counts[k];
          }
        }
        // Type rows have no parent container, since they are top-level.
        result.add(new CollDiffAnnotationContainer(null, new TypeContainer(types[i]), sum[0],
                sum[1], sum[2], 0));
      }
      return result.toArray();
    }
    return super.getChildren(element);
  }

  @Override
  protected Object[] getAnnotationContainerChildren(CollDiffAnnotationContainer container) {
    Object wrapped = container.getCollDiffAnnotationContainer();
    List<Object> result = new ArrayList<Object>();
    // Below a type row is one row per selected document, holding the file and the same file of the
    // other result.
    if (wrapped instanceof TypeContainer) {
      String type = ((TypeContainer) wrapped).getName();
      for (IFile file : getSelectedFiles()) {
        int[] counts = getCounts(file, type);
        result.add(new CollDiffAnnotationContainer(container, new IFile[] { file,
            getRightFolderFile(file) }, counts[0], counts[1], counts[2], 0));
      }
    } else if (wrapped instanceof IFile[]) {
      // Below a document row is one row per diff type, counted from the current result's file at
      // index 0.
      String[] types = fAnalysisStoreReader.getDiffTypes();
      for (int i = 0; i < types.length; i++) {
        int[] counts = getCounts(((IFile[]) wrapped)[0], types[i]);
        result.add(new CollDiffAnnotationContainer(container, types[i], counts[0], counts[1],
                counts[2], 0));
      }
    } else {
      // Other wrapped objects have no children.
      return NO_CHILDREN;
    }
    return result.toArray();
  }

  /**
   * Only selected elements that adapt to a file ending in .xcas are counted; an empty selection
   * gives all sums zero.
   */
  private List<IFile> getSelectedFiles() {
    List<IFile> files = new ArrayList<IFile>();
    Object[] selected = fSelection.toArray();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i] instanceof IAdaptable) {
        IFile file = (IFile) ((IAdaptable) selected[i]).getAdapter(IFile.class);
        if (file != null && file.getName().endsWith(".xcas")) { //$NON-NLS-1$
          files.add(file);
        }
      }
    }
    return files;
  }

  /**
   * Returns the deleted, new and changed annotations of the type in the file of the current
   * result, compared with the same file of the other result.
   */
  private int[] getCounts(IFile leftFile, String type) {
    int xcasId1 = fAnalysisStoreReader.getXCASId(leftFile);
    // Both ids come from the same file name, one in each result folder.
    int xcasId2 = fAnalysisStoreReader.getXCASId(getRightFolderFile(leftFile));
    int typeId = fAnalysisStoreReader.getTypeId(type);
    return new int[] { fAnalysisStoreReader.getDiffDeletedAnnotations(xcasId1, xcasId2, typeId),
        fAnalysisStoreReader.getDiffNewAnnotations(xcasId1, xcasId2, typeId),
        fAnalysisStoreReader.getDiffChangedAnnotations(xcasId1, xcasId2, typeId) };
  }
}
