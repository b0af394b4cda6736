package com.ibm.uima.workbench.analysisstore.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.uct.core.internal.model.ICASViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Utility class to help opening Generic CAS Viewer for a given file.
 * 
 */
public class CASViewer {
    
    /**
     * The UCT logging facility
     */
    protected static ILogger log = ILogger.global.getLogger(
            "com.ibm.uima.workbench.analysisstore",
            CASViewer.class);
    
    /** The XMI file to show */ 
    private final transient IFile fFile;

    /**
     * Constructs a new CASViewer instance.
     * 
     * @param xcas a handle to the XMI file to show in the viewer.
     */
    public CASViewer(final IFile xcas) {
        // Fails fast when the file is null or not accessible, so every instance points to an
        // existing resource.
        Assert.isLegal(xcas != null && xcas.isAccessible());
        fFile = xcas;
    }
    
    /**
     * Opens the CAS viewer and makes the given type the only selected one.
     */
    public void selectType(String typeName) {
        Assert.isLegal(typeName != null);
        
        // Does nothing if the editor could not be opened.
        ICASViewer casViewer = openCASViewer();
        if (casViewer == null) {
            return;
        }

        // Deselect all
        casViewer.deselectTypesByName(casViewer.getSelectedTypeNames());
        
        // Select the specified type
        List<Object> selection = new ArrayList<Object>();
        selection.add(typeName);
        casViewer.selectTypesByName(selection);
    }
    
    /**
     * Open the default CAS viewer on the underlying editor input 
     * returns the editor instance or null if none
     * 
     */
    public ICASViewer openCASViewer() {
        
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        // There may be no active window, for example when called outside the UI thread or during
        // shutdown.
        if (window == null) {
            log.log(10, "Cannot open active workbench window", null);
            return null;
            
        }
        IWorkbenchPage page =window.getActivePage();
        if (page == null) {
            log.log(10, "No active page to display CAS Viewer", null);
            return null;
            
        }
        IEditorInput input = new FileEditorInput(fFile);
        try {
            // Opens the editor by its registered ID; the cast assumes that editor implements
            // ICASViewer.
            return (ICASViewer)page.openEditor(input,"com.ibm.uima.castoolkit.viewer.generic.GenericCasViewer"); //$NON-NLS-1$
        } catch (PartInitException exception) {
            log.log(5, "Error encountered when opening CAS Viewer", exception);
           
        }

        return null;   // Could not open
        
    }
}
