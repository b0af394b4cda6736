package com.ibm.uima.workbench;

import org.eclipse.core.resources.IFolder;

/**
 * Event to notify about the finish of an analysis run.
 * 
 */
public class FinishAnalysisRunEvent implements AnalysisRunEvent {

    /** the target folder */
    private IFolder targetFolder;


    /**
     * Constructor.
     * 
     * @param targetFolder the target folder
     */
    public FinishAnalysisRunEvent(IFolder targetFolder) {
        // The folder holds the finished run's results for listeners to process.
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
