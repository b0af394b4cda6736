package com.ibm.uima.workbench.internal.ui;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

  public class NFilesOnly extends ViewerFilter {
    private int maximumFiles = 100;
    
    public Object[] filter(Viewer viewer, Object parent, Object[] elements) {
      // Below the limit nothing is trimmed; with 100 the check needs at least 100 elements before
      // any IFile is dropped.
      if (elements.length < maximumFiles)
        return elements;
      
      Vector result = new Vector(elements.length);
      
      int includedFiles = 0;
      for (int i = 0; i < elements.length; ++i) {
        Object element = elements[i];
        
        // Non-file elements such as folders are always kept and do not count toward the limit.
        if (!(element instanceof IFile)) {
          result.add(element);
          continue;
        }
        // Keeps the first maximumFiles files in the order given; later files are dropped, so with
        // 100 the 101st file and after are hidden.
        if (includedFiles < maximumFiles) {
          result.add(element);
          ++includedFiles;
          continue;
        }
      }
      
      return result.toArray();
    }

    public int getMaximumFiles() {
      return maximumFiles;
    }

    /**
     * Always true, so that only the override of filter decides what stays.
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
      // all filtering occurs above, do not perform the individual element filter based 
      // on select. Call to select simply indicates we pass the element to filter
      // routine.
      return true;
    }

    public void setMaximumFiles(int max_files) {
      maximumFiles = max_files;
    }
  }
