package com.ibm.uima.workbench;

/**
 * Base interface for all analysis run notification events.
 * 
 */
public interface AnalysisRunEvent {

    /** notification event, new analysis run started */
    public static final int NEW_RUN = 0;
    
    /** notification event, new CAS written */
    public static final int NEW_CAS = 1;
    
}
