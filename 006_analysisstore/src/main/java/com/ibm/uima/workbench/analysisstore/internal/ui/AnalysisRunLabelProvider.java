/*
 * Supplies the icon and text for each column of a tree table. An AnnotationContainer is unwrapped,
 * and its wrapped object decides the label: a TypeContainer gets the xcas icon and its type name,
 * a String gets the annotation icon and the string itself, and any other object falls back to the
 * workbench label provider. Columns 1 and 2 show the container's annotation count and processing
 * time as text. Elements that are not containers are labelled only in column 0.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui;

import com.ibm.uima.workbench.analysisstore.AnalysisStorePlugin;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.AnnotationContainer;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class AnalysisRunLabelProvider extends WorkbenchLabelProvider
implements ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        if (element instanceof AnnotationContainer) {
            final AnnotationContainer annotationContainer = (AnnotationContainer)element;
            final Object wrappedObject = annotationContainer.getAnnotationContainer();
            if (columnIndex == 0) {
                // Show an image for a result
                if (annotationContainer.getAnnotationContainer() instanceof TypeContainer) {
                    return AnalysisStorePlugin.getImage("xcas.gif");
                // Show an image for an annotation    
                } else if (annotationContainer.getAnnotationContainer() instanceof String) {
                    return AnalysisStorePlugin.getImage("annotation.gif");
                }
                // Wrapped objects that are neither a TypeContainer nor a String take the workbench
                // adapter image; for columns above 0 the container case falls through to the final
                // return and gets no image.
                return getImage(wrappedObject);
            }
        }
        return (columnIndex > 0? null: getImage(element));
    }
    
    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof AnnotationContainer) {
            final AnnotationContainer annotationContainer = (AnnotationContainer)element;
            switch (columnIndex) {
                case 0:
                    if (annotationContainer.getAnnotationContainer() instanceof TypeContainer) {
                        return ((TypeContainer)annotationContainer.getAnnotationContainer()).getName();
                    } 
                    if (annotationContainer.getAnnotationContainer() instanceof String) {
                        return (String)annotationContainer.getAnnotationContainer();
                    }
                    return getText(annotationContainer.getAnnotationContainer());
                case 1:
                    // The string concatenation turns the count into its decimal text, so a count
                    // of 12 shows as "12".
                    return ""+annotationContainer.getAnnotations();
                case 2:
                    return ""+annotationContainer.getProcessingTime();
                default:
                    // Columns past the third have no text for containers.
                    return null;
            }
        }
        // Plain elements, such as files, show their workbench label in the first column only.
        return (columnIndex > 0? null: getText(element));
    }
}
