package com.ibm.uima.workbench.analysisstore.internal.ui;

import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.AnnotationContainer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;

/**
 * Implements OpenAction for the Analysis Result Navigator:
 * <ul>
 * <li>Opens the Generic Cas Viewer and select the highlighted type when appropriate</li>
 * </ul>
 */
public class CASViewOpenListener implements IOpenListener {

    public void open(OpenEvent event) {
        if (event.getSelection() instanceof IStructuredSelection) {
            IStructuredSelection sselection = (IStructuredSelection) event.getSelection();
            if (sselection.size() == 1) {
                Object selectedObject = sselection.getFirstElement();
                if (selectedObject instanceof IFile) {
                    IFile file = (IFile) selectedObject;
                    openFile(file);
                } else if (selectedObject instanceof AnnotationContainer) {
                    
                    // Locate which file is on the parent chain
                    AnnotationContainer annotationContainer = (AnnotationContainer)selectedObject;
                    // The file is taken from the nearest ancestor that adapts to IFile; it may be
                    // null, which makes the CASViewer constructor reject it.
                    IFile file = findFile(annotationContainer);
                    
                    if (annotationContainer.getAnnotationContainer() instanceof String) {
                        // Open the file and select the type
                        String type = (String)annotationContainer.getAnnotationContainer();
                        CASViewer openAction = new CASViewer(file);
                        openAction.selectType(type);
                    } else if (annotationContainer.getAnnotationContainer() instanceof IFile) {
                        // A file under a type node opens with that type selected; otherwise the
                        // file opens with no type selection.
                        if (annotationContainer.getParent() != null && annotationContainer.getParent().getAnnotationContainer() instanceof TypeContainer) {
                            String type = ((TypeContainer)annotationContainer.getParent().getAnnotationContainer()).getName();
                            // Open the file and select the type
                            CASViewer openAction = new CASViewer(file);
                            openAction.selectType(type);
                        } else {
                            openFile(file);
                        }
                    } else {
                        // Open the file
                        openFile(file);
                    }
                }
            }
        } 
    }
    
    /**
     * Open the given file in the CAS viewer
     * @param file
     */
    private void openFile(IFile file) {
        // A null file means no ancestor adapted to IFile, and nothing is opened.
        if (file == null) 
            return;
        
        // Want to open a view for a file
        CASViewer casViewer = new CASViewer(file);
        casViewer.openCASViewer();
    }
    
    /**
     * Find the parent chain for the selected annotation has one of the parents
     * a IFile element.
     * @param  annotationContainer: the selected element in the Viewer
     * @return The IFile object that points to the physical XMI file or null if 
     *         none was found
     */
    private IFile findFile(AnnotationContainer annotationContainer) {
        // The search ends at the root, whose parent is null, and returns null when no file was
        // found.
        if (annotationContainer == null) 
            return null;
        
        // If the selected object has an IFile adapter
        if (annotationContainer.getAnnotationContainer() instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable)annotationContainer.getAnnotationContainer();
            IFile file = (IFile)adaptable.getAdapter(IFile.class);
            if (file != null) {
                return file;    
            }
        }
        // Walks up one level at a time; recursion depth equals the tree depth.
        return findFile(annotationContainer.getParent());
    }
    
}
