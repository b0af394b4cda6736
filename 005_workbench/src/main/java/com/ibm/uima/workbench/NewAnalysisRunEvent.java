package com.ibm.uima.workbench;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Event to notify about the start of an analysis run.
 * 
 */
public class NewAnalysisRunEvent implements AnalysisRunEvent {

    /** the respective project */
    protected final IProject fProject;

    /** the analysis engine ID */
    protected final String fAnalysisEngineId;

    /** the name of the analysis run */
    protected final String fAnalysisRunName;

    /** the typesystem file */
    protected final IFile fTypesystem;


    /**
     * Constructor.
     * 
     * @param project the project
     * @param aeID the analysis engine ID 
     * @param runName the name of the run
     * @param typesystem the typesystem file
     */
    public NewAnalysisRunEvent(IProject project, String aeID, String runName, IFile typesystem) {
        // All values are stored as given; null checks are left to the listeners that read them.
        fProject = project;
        fAnalysisEngineId = aeID;
        fAnalysisRunName = runName;
        // The typesystem file describes the types that CASes of this run will use.
        fTypesystem = typesystem;
    }


    /**
     * Gets the project.
     * 
     * @return the project
     */
    public IProject getProject() {
        return fProject;
    }


    /**
     * Gets the analysis engine ID.
     * 
     * @return the analysis engine ID
     */
    public String getAnalysisEngineId() {
        return fAnalysisEngineId;
    }


    /**
     * Gets the name of the run.
     * 
     * @return the name of the run
     */
    public String getAnalysisRunName() {
        return fAnalysisRunName;
    }


    /**
     * Gets the typesystem.
     * 
     * @return the typesystem
     */
    public IFile getTypesystem() {
        return fTypesystem;
    }

}
