package com.ibm.uima.workbench;

/**
 * Exception for analysis run listeners.
 * 
 * Throwing this exception will abort the analysis run.
 */
public class AnalysisRunListenerException extends Exception {


    /**
     * Constructor.
     */
    public AnalysisRunListenerException() {
        // Thrown from a listener callback, this aborts the whole analysis run.
        super();
    }

    /**
     * Constructor.
     * 
     * @param message message
     * @param cause cause
     */
    public AnalysisRunListenerException(String message, Throwable cause) {
        super(message, cause);
    }

}
