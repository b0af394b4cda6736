/*
 * Viewer filter that hides AnnotationContainer elements whose annotation count is zero or less,
 * while letting every other kind of element through unchanged.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class HideElementsWithoutAnnotationsFilter extends ViewerFilter {

    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (! (element instanceof AnnotationContainer))
            return true;
        else if (((AnnotationContainer) element).getAnnotations() > 0)
            return true;
        else
            return false;
    }

}
