package com.ibm.uima.workbench;

import java.util.HashSet;

import org.apache.uima.cas.CAS;
import org.eclipse.core.resources.IFile;

/**
 * Notification event on creation of a new CAS.
 * 
 */
public class NewCASEvent implements AnalysisRunEvent {

    /** the CAS */
    protected final CAS fCAS;
    
    /** the respective .xcas document */
    protected final IFile fXCAS;

    /** the processing time of the document */
    protected final int fProcessingTime;


    /** the set of the types for output */
    protected final HashSet fSetOfTypesForOutput;
    
    /**
     * Constructor.
     * 
     * @param cas cas
     * @param document the persisted XCAS document 
     * @param procTime processing time
     * @param typesForOutput set of type names for output
     */
    public NewCASEvent(CAS cas, IFile document, int procTime,       
    		                        HashSet typesForOutput) {
        // The CAS and the type set are stored by reference, so a listener that changes them
        // affects other listeners of the same event.
        fCAS = cas;
        fXCAS = document;
        // The unit of the processing time is set by whoever creates the event.
        fProcessingTime = procTime;
        fSetOfTypesForOutput = typesForOutput;
    }


    /**
     * Gets the processing time of the document.
     * 
     * @return the processing time of the document
     */
    public int getProcessingTime() {
        return fProcessingTime;
    }

    /**
     * Gets the CAS.
     * 
     * @return the CAS
     */
    public CAS getCAS() {
        return fCAS;
    }

    /**
     * Gets the persisted XCAS document.
     * 
     * @return the persisted XCAS document
     */
    public IFile getXCAS() {
        return fXCAS;
    }

    /**
     * Gets the set of the types for output.
     * 
     * @return the set of the types for output
     */
    public HashSet getSetOfTypesForOutput() {
        // Returns the set itself, not a copy; it holds type names selected for output.
        return fSetOfTypesForOutput;
    }

}
