/*
 * Presents the run folders beneath a result engine's folder as a history list in the workbench
 * tree, leaving out the current run. getChildren reads the folder's members, picks the most
 * recently modified subfolder as the current run, wraps every other subfolder through
 * TextAnalysisModel.create and caches that list. create resolves a path's first segment against
 * the cache, so cached objects come back only after getChildren has run; otherwise a new result
 * folder object is built. The parent is always the engine passed to the constructor.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ICollectionAnalysisResultHistory;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * viewable representation of the result history of a collection analysis engine
 */

public class CollectionAnalysisResultHistory extends SemanticWorkbenchFolder
        implements ICollectionAnalysisResultHistory {

    /* --- variables --- */

    /** the engine this collection analysis results belong to */
    private ResultCollectionAnalysisEngine resultCollectionAnalysisEngine;

    /** the collection analysis result folders */
    private ArrayList<ISemanticWorkbenchFolder> collectionAnalysisResultFolders;

    /* --- logger --- */
    protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
            CollectionAnalysisResultHistory.class);

    /* --- constructor --- */

    public CollectionAnalysisResultHistory(ResultCollectionAnalysisEngine resultEngine) {
        // Shares the engine's own folder, so the history and the engine list the same members.
        super(resultEngine.getUnderlyingFolder());
        resultCollectionAnalysisEngine = resultEngine;
        collectionAnalysisResultFolders = new ArrayList<ISemanticWorkbenchFolder>();
    }

    /* --- IWorkbenchAdapter methods --- */

    public ImageDescriptor getImageDescriptor(Object object) {
        return SemanticWorkbenchPlugin.getImageDescriptor("history.gif");
    }

    public String getLabel(Object o) {
        return "History";
    }

    public Object[] getChildren(Object object) {
        if (!(object instanceof CollectionAnalysisResultHistory)) {
            return NO_CHILDREN;
        }
        // Reads the folder of the argument rather than of this instance; the check above
        // guarantees it is a history object.
        IFolder folder = ((ISemanticWorkbenchFolder) object).getUnderlyingFolder();
        IResource[] members;
        try {
            members = folder.members();
        } catch (CoreException e) {
            // On failure the error is logged and the history shows as empty instead of passing the
            // exception on.
            logger.log(5, "could not get children", e);
            return new Object[0];
        }
        // the most recently modified folder is the current run and is not part of the history
        IFolder currentRun = null;
        // Starts at the lowest long so the first folder found replaces it; with no subfolders
        // currentRun stays null and nothing is left out below.
        long currentRunTimestamp = Long.MIN_VALUE;
        ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();
        for (int i = 0; i < members.length; i++) {
            if (members[i] instanceof IFolder) {
                long timestamp = ((IFolder) members[i]).getLocalTimeStamp();
                // The strict comparison keeps the first of equal stamps: with stamps 10, 30, 30
                // the first folder stamped 30 is the current run and the other two are listed.
                if (timestamp > currentRunTimestamp) {
                    currentRunTimestamp = timestamp;
                    currentRun = (IFolder) members[i];
                }
            }
        }
        // A second pass is needed because the newest folder is only known once the whole array has
        // been scanned.
        for (int i = 0; i < members.length; i++) {
            if (members[i] instanceof IFolder) {
                if (!(members[i].equals(currentRun))) {
                    children.add(TextAnalysisModel.create((IFolder) members[i]));
                }
            }
        }
        // Replaces the cache wholesale, so create only finds folders present at the last listing.
        collectionAnalysisResultFolders = children;
        return collectionAnalysisResultFolders.toArray();
    }

    public Object getParent(Object object) {
        return resultCollectionAnalysisEngine;
    }

    /* (non-Javadoc)
     * @see com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder#create(IPath)
     */
    public ISemanticWorkbenchFolder create(IPath folderPath) {
        // Only the first segment is used and the rest of the path is not passed on, so a deeper
        // path resolves to the run folder itself.
        String firstSegment = folderPath.segment(0);
        folderPath = folderPath.removeFirstSegments(1);
        return getCollectionAnalysisResultFolder(firstSegment);
    }

    /**
     * Retrieve the collection analysis's result folder with the given name.
     * 
     * @param folderName
     * @return the requested collection analysis's result folder
     */
    private ISemanticWorkbenchFolder getCollectionAnalysisResultFolder(String folderName) {
        ISemanticWorkbenchFolder collectionAnalysisResultFolder = null;

        // check if folder is remembered
        Iterator<ISemanticWorkbenchFolder> iterator = collectionAnalysisResultFolders.iterator();
        ISemanticWorkbenchFolder temp;
        while (iterator.hasNext()) {
            temp = iterator.next();
            // Matched by plain folder name; the first match wins.
            if (temp.getUnderlyingFolder().getName().equals(folderName)) {
                collectionAnalysisResultFolder = temp;
                break;
            }
        }

        // if not found in remembered folders, create a new small model object for it
        if (collectionAnalysisResultFolder == null) {
            // The new object is not added to the cache, so each call before the next getChildren
            // builds a fresh one; it is rooted at the engine's folder and linked to the engine's
            // result document collection.
            collectionAnalysisResultFolder = new CollectionAnalysisResultFolder(
                    resultCollectionAnalysisEngine.getUnderlyingFolder().getFolder(folderName), this,
                    resultCollectionAnalysisEngine.getResultDocumentCollection(),
                    resultCollectionAnalysisEngine);
        }
        return collectionAnalysisResultFolder;
    }
}
