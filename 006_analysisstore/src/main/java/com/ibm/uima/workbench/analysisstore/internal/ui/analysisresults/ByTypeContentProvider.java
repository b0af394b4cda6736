/*
 * Builds a result tree keyed by annotation type. When asked for the children of a String[] of type
 * names, it makes one top-level container per type, whose count is that type's total over every
 * selected .xcas file. Expanding such a type container yields one container per selected .xcas
 * file, holding that file's own count. Both counting paths walk fSelection, which selectionChanged
 * refreshes before delegating, so the counts follow the latest selection. Any other element is
 * handed to the superclass.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.TypeContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class ByTypeContentProvider extends AbstractResultContentProvider {

    private static final transient Object[] NO_CHILDREN = new Object[0];
    

    /**
     * Stores the selection before calling the superclass handler, so any work that handler
     * triggers sees the new selection; a selection that is not an ITreeSelection makes the cast
     * throw.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        fSelection = (ITreeSelection) event.getSelection();
        super.selectionChanged(event);
    }


    public ByTypeContentProvider(AnalysisResultExplorer analysisResultExplorer) {
        super(analysisResultExplorer);
    }

    public Object[] getChildren(Object element) {
        if (element instanceof String[]) {
            String[] typesystem = (String[]) element;
            List<Object> result = new ArrayList<Object> ();
            for (int i = 0; i < typesystem.length; i++) {
                String type = typesystem[i];
                int annotations = getAnnotations(type);
                // The parent is null because type containers sit at the top of the tree.
                AnnotationContainer container = new AnnotationContainer(null,new TypeContainer(type),annotations,0);
                result.add(container);
            }
            return result.toArray();
        }
        else
            return super.getChildren(element);
    }


    /**
     * Sums the per-file counts of one type over the selection. For example, two selected .xcas
     * files holding 3 and 5 annotations of the type give 8. Non-adaptable items and files without
     * the .xcas suffix add nothing, and an empty selection gives 0.
     */
    protected int getAnnotations(String type) {
        int count = 0;
        int pos = 0;
        for (Iterator iter = fSelection.iterator();iter.hasNext();) {
            Object selectedObject = iter.next();
            pos++;
            if (selectedObject instanceof IAdaptable) {
                IFile file = (IFile) ((IAdaptable)selectedObject).getAdapter(IFile.class);
                if (file != null && file.getName().endsWith(".xcas"))
                    count += fAnalysisStoreReader.getAnnotationCount(file, type);
            }
        }
        return count;
    }

    /**
     * Each child gets the type container as its parent and carries the count for its own file. A
     * container whose inner object is not a TypeContainer has no children.
     */
    protected Object[] getAnnotationContainerChildren(AnnotationContainer container) {
        if (container.getAnnotationContainer() instanceof TypeContainer) {
            String type = ((TypeContainer) container.getAnnotationContainer()).getName();
            List children = new ArrayList();
            for (Iterator iter = fSelection.iterator();iter.hasNext();) {
                Object selectedObject = iter.next();
                if (selectedObject instanceof IAdaptable) {
                    IFile file = (IFile) ((IAdaptable)selectedObject).getAdapter(IFile.class);
                    if (file != null && file.getName().endsWith(".xcas")) {
                        int count = fAnalysisStoreReader.getAnnotationCount(file, type);
                        int time = 0;
                        children.add(new AnnotationContainer(container,file,count,time));
                    }
                }
            }
            return children.toArray();
        }
        else
            return NO_CHILDREN;
    }

}
