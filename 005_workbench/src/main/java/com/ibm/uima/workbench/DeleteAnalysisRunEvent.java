package com.ibm.uima.workbench;

import org.eclipse.core.resources.IFolder;

/**
 * Event to notify about deletion of an analysis run.
 * 
 */
public class DeleteAnalysisRunEvent implements AnalysisRunEvent {

    /** the target folder */
    private IFolder targetFolder;


    /**
     * Constructor.
     * 
     * @param targetFolder folder which is going to be deleted
     */
    public DeleteAnalysisRunEvent(IFolder targetFolder) {
        // The folder is passed before deletion, so listeners can still inspect its contents when
        // notified.
        this.targetFolder = targetFolder;
    }


    /**
     * Gets the target folder.
     * 
     * @return the target folder
     */
    public IFolder getTargetFolder() {
        return targetFolder;
    }

}
