/*
 * Presents a project's collection analysis results folder in the workbench tree, with one child
 * per subfolder. getChildren wraps each subfolder through TextAnalysisModel.create and keeps the
 * list; create walks a path one segment at a time, finding or building the document collection for
 * the first segment and handing the rest of the path to that child's own create. Objects built
 * during lookup are added to the list, but the next getChildren replaces it with a fresh listing.
 * The parent is always the project passed to the constructor.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ICollectionResultFolder;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * viewable representation of the collection analysis engine results folder
 */

public class CollectionResultFolder extends SemanticWorkbenchFolder
        implements ICollectionResultFolder {

    /* --- logger ---*/
    protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
            CollectionResultFolder.class);

    /* --- variables ---*/

    /** The textAnalysisProject this folder is part of */
    private TextAnalysisProject textAnalysisProject;

    /** The document collections subfolders of this folder */
    private ArrayList<ISemanticWorkbenchFolder> collectionAnalysisResultDocumentCollections;

    /* --- constructor --- */
    public CollectionResultFolder(IFolder folder, TextAnalysisProject textAnalysisProject) {
        super(folder);
        this.textAnalysisProject = textAnalysisProject;
        collectionAnalysisResultDocumentCollections = new ArrayList<ISemanticWorkbenchFolder>();
    }

    /* --- IWorkbenchAdapter Methods --- */

    public ImageDescriptor getImageDescriptor(Object object) {
        return SemanticWorkbenchPlugin.getImageDescriptor("collection_analysis_result_folder.gif");
    }

    public String getLabel(Object o) {
        return "Collection Analysis Results";
    }

    public Object[] getChildren(Object object) {
        if (!(object instanceof CollectionResultFolder)) {
            return NO_CHILDREN;
        }
        IFolder folder = ((CollectionResultFolder) object).getUnderlyingFolder();
        IResource[] members;
        try {
            members = folder.members();
        } catch (CoreException e) {
            // A failed member read is logged and shown as no children.
            logger.log(5, "could not get children of folder", e);
            return NO_CHILDREN;
        }
        ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();
        for (int i = 0; i < members.length; i++) {
            // Files are skipped; only subfolders become children, in the order members returns
            // them.
            if (members[i] instanceof IFolder) {
                children.add(TextAnalysisModel.create((IFolder) members[i]));
            }
        }
        // remember for later reference when updating
        collectionAnalysisResultDocumentCollections = children;
        return collectionAnalysisResultDocumentCollections.toArray();
    }

    public Object getParent(Object object) {
        return textAnalysisProject;
    }

    /* (non-Javadoc)
     * @see com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder#create(IPath)
     */
    public ISemanticWorkbenchFolder create(IPath folderPath) {
        String firstSegment = folderPath.segment(0);
        // After this the path holds only what lies below the collection; for "c1/run2" it becomes
        // "run2".
        folderPath = folderPath.removeFirstSegments(1);
        ISemanticWorkbenchFolder analysisResultDocumentCollection = getCollectionAnalysisResultDocumentCollection(firstSegment);
        // A single-segment path such as "c1" ends here with the collection itself; longer ones
        // recurse into it, so each level resolves one segment.
        if (folderPath.segmentCount() == 0) {
            return analysisResultDocumentCollection;
        } else {
            return analysisResultDocumentCollection.create(folderPath);
        }
    }

    /**
     * Retrieve the collection analysis's result document collection with the given name.
     * 
     * @param collectionName
     * @return the requested collection analysis's result document collection
     */
    private ISemanticWorkbenchFolder getCollectionAnalysisResultDocumentCollection(
            String collectionName) {
        ISemanticWorkbenchFolder collectionAnalysisResultDocumentCollection = null;

        // check if collection is remembered
        Iterator<ISemanticWorkbenchFolder> iterator = collectionAnalysisResultDocumentCollections
                .iterator();
        ISemanticWorkbenchFolder temp;
        while (iterator.hasNext()) {
            temp = iterator.next();
            // Compared by folder name only; the first match wins.
            if (temp.getUnderlyingFolder().getName().equals(collectionName)) {
                collectionAnalysisResultDocumentCollection = temp;
                break;
            }
        }

        // if not found in remembered collections, create a new small model object for it
        if (collectionAnalysisResultDocumentCollection == null) {
            // The new collection is rooted at a folder handle of that name under this folder,
            // whether or not it exists yet, and is cached so repeated lookups before the next
            // getChildren return the same object.
            collectionAnalysisResultDocumentCollection = new CollectionAnalysisResultDocumentCollection(
                    getUnderlyingFolder().getFolder(collectionName), this);
            collectionAnalysisResultDocumentCollections
                    .add(collectionAnalysisResultDocumentCollection);
        }
        return collectionAnalysisResultDocumentCollection;
    }
}
