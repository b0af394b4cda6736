/*
 * Reacts to an open (double-click) on a one-element selection in the collection diff tree by
 * working out two result files and an optional type name. The files come from the selected
 * container, from its parent, or from the active tree's content provider. All three paths end in
 * openCASDiffView. That method opens a diff viewer when both files are accessible, or a single
 * viewer with a message when only one is.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui;

import com.ibm.uima.uct.viewer.generic.internal.GenericCasViewer;
import com.ibm.uima.workbench.analysisstore.CollDiffView;
import com.ibm.uima.workbench.analysisstore.internal.ui.colldiff.CollDiffAbstractResultContentProvider;
import com.ibm.uima.workbench.analysisstore.internal.ui.colldiff.CollDiffAnnotationContainer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

/**
 * Implements OpenAction for the Collection Diff View:
 *  .Opens the Generic Cas Viewer and Diff viewer
 */
public class CASDiffViewOpenListener implements IOpenListener {

    private CollDiffView fCollDiffView;
    private IStructuredSelection fSelection;

    public CASDiffViewOpenListener(CollDiffView view) {
        fCollDiffView = view;
    }
    
	
    public void open(OpenEvent event) {
    	if (event.getSelection() instanceof IStructuredSelection) {
            // The field is overwritten on every open event and is read only within this call.
            fSelection = (IStructuredSelection) event.getSelection();
            if (fSelection.size() == 1) {
            	Object selectedObject = fSelection.getFirstElement();
            	
            	//check for annotation level or below
            	if (selectedObject instanceof CollDiffAnnotationContainer) {
  
            		Object wrappedObject = ((CollDiffAnnotationContainer) selectedObject).getCollDiffAnnotationContainer();
            		//verify we are at top annotation/result level of the treeviewer
            		if (wrappedObject instanceof IFile[]) {
            			IFile xcas1 = ((IFile[]) wrappedObject)[0];
                		IFile xcas2 = ((IFile[]) wrappedObject)[1];
                		
                		CollDiffAnnotationContainer parentContainer = ((CollDiffAnnotationContainer) selectedObject).getParent();
                		String selectedType = null;
	                    // The type is preselected only when the parent node is a type node; with
	                    // no parent or a different parent the diff opens with no type selected.
	                    if (parentContainer != null && 
	                    	parentContainer.getCollDiffAnnotationContainer() instanceof TypeContainer){
	                    	selectedType = ((TypeContainer)parentContainer.getCollDiffAnnotationContainer()).getName();
	                    }
                		openCASDiffView(xcas1,xcas2,selectedType);
                		
                	//check for selecting annotation type
            		} else if (wrappedObject instanceof String) {
            			String selectedType = (String)wrappedObject;
            			// This relies on the parent existing and wrapping an IFile[] pair.
            			Object parentWrappedObject = ((CollDiffAnnotationContainer) selectedObject).getParent().getCollDiffAnnotationContainer();
            			
            			IFile xcas1 = ((IFile[])parentWrappedObject)[0];
                		IFile xcas2 = ((IFile[])parentWrappedObject)[1];

                		openCASDiffView(xcas1,xcas2,selectedType);
            			
            		} else if (wrappedObject instanceof TypeContainer) {

            		}
            		
            	//check for file level selection on treeviewer
            	} else if (selectedObject instanceof IFile) {
                	
                	IFile xcas1 = (IFile) selectedObject;
                    
                    // The cast requires the active tree's content provider to be a
                    // CollDiffAbstractResultContentProvider, which maps a left-side file to its
                    // partner in the right folder.
                    CollDiffAbstractResultContentProvider activeContentProvider = 
                    	(CollDiffAbstractResultContentProvider) fCollDiffView.getActiveTree().getTreeViewer().getContentProvider();
                    IFile xcas2 =  activeContentProvider.getRightFolderFile((IFile)xcas1);
                    
                    openCASDiffView(xcas1,xcas2,null);
            	}
            }
        } 
    }
    
    /**
     * Opens the CASDiffViewer for both selected files
     * @param selectedType
     */
    private void openCASDiffView(IFile xcas1, IFile xcas2, String selectedType){
    	
    	String xcasFileName1 = xcas1.getLocation().toOSString();
    	String xcasFileName2 = xcas2.getLocation().toOSString();
        // Only the text after the last backslash goes into the title, so "C:\runs\doc1.xmi" gives
        // "doc1.xmi"; with no backslash, lastIndexOf returns -1 and the whole path is used.
        String title = "Document Annotation Viewer - " + xcasFileName1.substring(xcasFileName1.lastIndexOf("\\")+1);
        GenericCasViewer viewer = null;
        
        // Both files must be accessible for the side-by-side diff; otherwise the code falls back
        // to a single viewer or to just a message.
        if (xcas1.isAccessible() && xcas2.isAccessible()) {
            viewer = GenericCasViewer.callCASDiffViewer( xcasFileName1, 
            									xcasFileName2,
            		   							title,
        		   							    false,
        		   							    null);
            
            // Passing the type as a one-element list makes it the selected type in the newly
            // opened diff viewer.
            if (selectedType != null) {
            	List<String> selectedTypes = new ArrayList<String>();
            	selectedTypes.add(selectedType);
                viewer.selectTypesByName(selectedTypes);
            }
        } else {
        	// Only the current result exists, so the user is told the other one is missing, and
        	// that file opens alone without type preselection.
        	if (xcas1.isAccessible()) {
	        	MessageBox dialog = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
	    		dialog.setMessage("Other result is missing");
	    		dialog.open();
	    		//no diff viewer, just generic viewer
	    		GenericCasViewer.callGenericCASViewer(xcasFileName1, title, false);
	    		dialog = null;
        	} else if (xcas2.isAccessible()) {
        		MessageBox dialog = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
	    		dialog.setMessage("Current result is missing");
	    		dialog.open();
	    		GenericCasViewer.callGenericCASViewer(xcasFileName2, title, false);
	    		dialog = null;
	    		
        	} else {
        		// When neither file is accessible, no viewer opens and only the message is shown.
        		MessageBox dialog = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
	    		dialog.setMessage("Results are missing");
	    		dialog.open();
	    		dialog = null;
        	}
        }
    }
    
}
