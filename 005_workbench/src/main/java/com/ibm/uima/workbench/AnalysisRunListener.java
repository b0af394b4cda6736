package com.ibm.uima.workbench;

/**
 * Listener for analyis run information.
 * 
 */
public interface AnalysisRunListener {

    /**
     * Callback to notify the listener of events during an analysis run.
     * 
     * @param eventInfo event information; instanceof AnalysisRunEvent
     * 
     * @throws AnalysisRunListenerException will abort the analysis run in case of a fatal failure
     */
    public void notify(AnalysisRunEvent eventInfo) throws AnalysisRunListenerException;

}
