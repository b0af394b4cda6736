package com.ibm.uima.workbench.collectionsources.workspace;

import java.util.Collections;

import org.eclipse.core.resources.IProject;

/**
 * <h1>Ordered Workspace Source Iterator</h1>
 * 
 * <h2>Purpose:</h2>
 * 
 * This class returns the IFolder objects corresponding to the Document collection folders but
 * ordered such that filter rebuilds can be performed in the correct order.
 * 
 * For example, suppose documentCollectionA has as a reference path, documentCollectionB. Suppose
 * also that documentCollectionB has as a reference path documentCollectionC. In order for a
 * rebuild of documentCollectionB to occur, the filter builder must first have run on
 * documentCollectionC. This ordering is done in this class.
 * 
 */
public class OrderedWorkspaceSourceIterator extends WorkspaceSourceIterator {

    /**
     * Constructor.
     * 
     * @param project The project containing the folders
     */
    public OrderedWorkspaceSourceIterator(IProject project) {
        // The superclass constructor fills workspaceSourceFolders and builds an iterator over the
        // unsorted list; the first printOrder traces that order before sorting.
        super(project);
        printOrder();
        Collections.sort(workspaceSourceFolders);
        // Must be re-created after the sort, since the superclass iterator was taken over the list
        // before it was reordered.
        iterator = workspaceSourceFolders.iterator();
        printOrder();
    }
}
