/*
 * Gathers a project's document collections, taken as the direct subfolders of the documents folder
 * that ResourceManager returns. The list is filled once, in the constructor, and then walked
 * without changes. If the documents folder cannot be read, the failure is logged and the iterator
 * is simply empty.
 */
package com.ibm.uima.workbench;

import com.ibm.datatools.textanalytics.logging.ILogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Iterator for document collections within a given project.
 * 
 */
public class DocumentCollectionIterator implements Iterator {

    /**
     * list of document collections
     */
    protected final List fFolderList = new ArrayList();
    
    
    /**
     * embedded iterator (built-in operation)
     */
    private final Iterator fIterator;



    /** the logger for this class */ 
    protected static ILogger logger = ILogger.global.getLogger(IResourceIDs.PLUGIN_ID, DocumentCollectionIterator.class);


    /**
     * Constructor.
     * 
     * @param project project
     */
    public DocumentCollectionIterator(IProject project) {
        // Starting with an empty array means a CoreException yields zero collections instead of
        // failing construction.
        IResource [] members = new IResource[0];
        try {
            IFolder docFolder = ResourceManager.getInstance().getDocumentsFolder(project);
            members = docFolder.members();
        } catch (CoreException e) {
            logger.log(10, "Cannot access documents folder", e);
        }
        
        // Only folders count as collections; plain files lying directly in the documents folder
        // are skipped.
        for (int i = 0; i < members.length; i++) {
            IResource resource = members[i];
            if (resource.getType() == IResource.FOLDER) {
                fFolderList.add(resource);
            }
        }

        // The iterator is created after the list is complete, so it walks a snapshot taken at
        // construction.
        fIterator = fFolderList.iterator();
    }


    /*
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        return fIterator.hasNext();
    }


    /*
     * @see java.util.Iterator#next()
     */
    public Object next() {
        if (!hasNext())
            throw new NoSuchElementException();
        return fIterator.next();
    }


    /*
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        // Removal is refused, so the collected list cannot be changed through this iterator.
        throw new UnsupportedOperationException();
    }
}
