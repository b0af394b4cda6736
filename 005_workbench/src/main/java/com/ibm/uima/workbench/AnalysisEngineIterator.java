package com.ibm.uima.workbench;

import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

/**
 * Iterator for analysis engines of a given project.
 * 
 */
public class AnalysisEngineIterator implements Iterator {

    /**
     * embedded iterator (built-in operation)
     */
    protected final transient Iterator fStoreIterator;

    
    /**
     * Constructor.
     * 
     * @param project project
     */
    public AnalysisEngineIterator(IProject project) {
        // The second argument is an empty string; the iterator is taken once here, so engines
        // registered later are not seen by this instance.
        fStoreIterator = AnalysisEngineRegistry.getInstance().getListOfAnalysisEngines(project.getName(), "").iterator(); //$NON-NLS-1$
    }


    /*
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        return fStoreIterator.hasNext();
    }


    /*
     * @see java.util.Iterator#next()
     */
    public Object next() {
        return fStoreIterator.next();
    }

    /*
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        // Removal is rejected so callers cannot alter the registry's list through this iterator.
        throw new UnsupportedOperationException();
    }


}
