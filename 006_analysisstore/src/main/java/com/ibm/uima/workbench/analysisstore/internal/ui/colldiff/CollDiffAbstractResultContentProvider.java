/*
 * Base content provider for comparing two collections of analysis results. For each .xcas file
 * under an expanded element, it finds the file at the same relative path under the right folder of
 * the shared CollDiffModel. It wraps both files, with deleted, new and changed counts from the
 * analysis store reader, in a CollDiffAnnotationContainer. The provider registers with the
 * explorer on construction; each tree selection then replaces fSelection and schedules a viewer
 * refresh, and dispose unregisters it. setAnalysisStoreReader must be called before getChildren
 * returns anything, and subclasses supply the children of diff containers.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.TypeContainer;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;

public abstract class CollDiffAbstractResultContentProvider extends WorkbenchContentProvider implements ISelectionChangedListener {
    
    protected static ILogger                       log        = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", CollDiffAbstractResultContentProvider.class);
    /**
     * Starts as an empty selection, so a folder has no children until the explorer reports a
     * selection.
     */
    protected ITreeSelection        fSelection = new TreeSelection();
    /**
     * Set by inputChanged; until then, selection changes update fSelection without refreshing
     * anything.
     */
    protected Viewer                fViewer;
    protected final AnalysisResultExplorer              fAnalysisResultExplorer;
    protected IAnalysisStoreReader                fAnalysisStoreReader;
    protected IWorkspace fWorkspace;
    
    private final Object[] NO_CHILDREN  = new Object[0];
    
    public CollDiffAbstractResultContentProvider(AnalysisResultExplorer analysisResultExplorer)
    {
        super();
        fAnalysisResultExplorer = analysisResultExplorer;
        // Paired with the removal in dispose, so the explorer stops calling a provider that has
        // been disposed.
        fAnalysisResultExplorer.addSelectionChangedListener(this);
    }
    
    
    /** 
     * Sets the analysis store reader to access the analysis store.
     * 
     * @param analysisStoreReader
     */
    public void setAnalysisStoreReader (IAnalysisStoreReader analysisStoreReader)
    {
        fAnalysisStoreReader = analysisStoreReader;
    }
    
    public Object[] getChildren(Object element)
    {
        // Without a reader, no element has children, and a warning is logged on every call.
        if (fAnalysisStoreReader == null) 
        {
            log.warning("No AnalysisResultProvider defined, cannot return children");
            return NO_CHILDREN;
        }
        if (element instanceof CollDiffAnnotationContainer) {
            CollDiffAnnotationContainer container = (CollDiffAnnotationContainer)element;
            return getAnnotationContainerChildren(container);
        }

        Object[] obj = internalGetChildren(element);
        return obj;
    }    
    
    protected abstract Object[] getAnnotationContainerChildren (CollDiffAnnotationContainer annotationContainer);
    
	/**
	 * Type containers are leaves. Every .xcas child of the element, whether from the selection or
	 * the workbench children, becomes one top-level diff container pairing it with its
	 * right-folder counterpart.
	 */
	protected Object[] internalGetChildren(Object element) {
        if (element instanceof TypeContainer)
            return NO_CHILDREN;

        // For a folder the children are the currently selected elements, not the folder members.
        Object[] children;
        if (element instanceof IFolder)
            children = fSelection.toArray();
        else
            children = super.getChildren(element);
        
        List<Object>  result = new ArrayList<Object> ();
        IFile rightFile = null;
        IFile leftFile = null;
        // Declared outside the loop, but every matching file assigns all three counts before they
        // are used.
        int deletedCount = 0;
        int newCount = 0;
        int changedCount = 0;
        int time = 0;
        for (int i = 0; i < children.length; i++) {
            Object object = children[i];
            // Children are resolved to files through their IFile adapter.

            if (object instanceof IAdaptable)
            {
                leftFile = (IFile) ((IAdaptable)object).getAdapter(IFile.class);
                if (leftFile != null && leftFile.getName().endsWith(".xcas"))
                {
                    // getRightFolderFile returns null when leftFile does not lie inside the
                    // model's left folder.
                    rightFile = getRightFolderFile(leftFile);

                    int xcasId1 = fAnalysisStoreReader.getXCASId(leftFile);
                    int xcasId2 = fAnalysisStoreReader.getXCASId(rightFile);
                    CollDiffAnnotationData data = null;
                    data = fAnalysisStoreReader.getDiffAnnotations (xcasId1, xcasId2);
                    // If no diff data is returned, the counts are set to zero, so the file still
                    // appears in the tree.
                    if(data != null) {
                    	deletedCount =  data.getDeleted();
                    	newCount = data.getNew();
                    	changedCount = data.getChanged();
                    } else {
                    	deletedCount = 0 ;
                    	newCount = 0 ;
                    	changedCount = 0 ;
                    }
                    time = 0;
                    // The file array is ordered with the left file first and the right file
                    // second.
                    CollDiffAnnotationContainer newContainer = new CollDiffAnnotationContainer(null, 
                    new IFile[] { leftFile, rightFile }, deletedCount, newCount, changedCount, time);
                    result.add(newContainer);                
                }
            }
        }
        return result.toArray();
	}
	 
    
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        super.inputChanged(viewer, oldInput, newInput);
        fViewer = viewer;
    }    

    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        // Only tree selections are taken; any other selection keeps the previous one.
        if (selection instanceof ITreeSelection) {
            fSelection  = (ITreeSelection) selection;
            if (fViewer != null)
                try {
                    // The runnable only posts the refresh to the display thread with asyncExec,
                    // because the viewer must be refreshed on the UI thread. The refresh therefore
                    // runs later, after the busy-cursor call has returned.
                    PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress() 
                    {

                        public void run(IProgressMonitor monitor) 
                        {
                            PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() 
                            {

                                public void run() 
                                {
                                    fViewer.refresh();
                                }
                            
                            });
                    
                        }
                    
                    });
                }
                catch (InvocationTargetException exception) {
                    // The progress service wraps failures of the runnable, so the underlying cause
                    // is what gets logged.
                    log.warning("Unable to refresh view", exception.getCause());
                }
                catch (InterruptedException exception) {
                    log.warning("Unable to refresh view", exception);            
                }
        }
    }    

    /**
     * Replaces the selection without refreshing the viewer; the next getChildren call uses the new
     * selection.
     */
    public void setSelection(ITreeSelection selection) {
        fSelection = selection;
    }
    
    /**
	 * Return the file in the right folder that match the left folder file 
	 * 
	 * @param leftFolderFile
	 *            left folder file to match in the right folder
	 * @return the file matching the left folder file in the right folder or null if not found
	 */
    public IFile getRightFolderFile(IFile leftFolderFile)
    {
        // Walks up from the file, collecting folder names until it reaches the model's left
        // folder. For example, with the left file L/x/y/d.xcas, the path grows from y to x/y, and
        // on reaching L it becomes the right folder's path plus x/y/d.xcas, resolved in the right
        // folder's project. If no ancestor equals the left folder, the walk ends and returns null.
        IContainer currentParent = leftFolderFile.getParent();
        IPath newFilePath = new Path("");
        CollDiffModel collDiffModel = CollDiffModel.getInstance();
        while (currentParent != null) 
        {
            if (currentParent.equals(collDiffModel.getLeftFolder().getUnderlyingFolder())) 
            {
                // Replace leftFolder path with right folder
                newFilePath = (collDiffModel.getRightFolder().getUnderlyingFolder().getProjectRelativePath()).append(newFilePath).append(leftFolderFile.getName());
                return collDiffModel.getRightFolder().getUnderlyingFolder().getProject().getFile(newFilePath);
            }
            // Prepends the folder name, so the relative path keeps top-down order.
            newFilePath = new Path (currentParent.getName()).append(newFilePath);
            currentParent = currentParent.getParent();
        }
        
        return null;
    }

    /**
     * Unregisters from the explorer before the superclass disposes its own state.
     */
    public void dispose()
    {
        fAnalysisResultExplorer.removeSelectionChangedListener(this);
        super.dispose();
    }
    
}
