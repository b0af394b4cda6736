package com.ibm.uima.workbench.analysisstore.internal.ui;

/**
 * Wraps a type name so the trees can tell a type node from an annotation name String.
 */
public class TypeContainer {

    private final String fName;

    /**
     * Create a simple container to hold
     * a type name for viewing in the annotation navigator
     * @param name
     */
    public TypeContainer(String name){
        fName = name;
    }
    
    public String getName() {
        return fName;
    }
    
    @Override
    public String toString() {
        // Returns the bare name so default labelling shows the type name.
        return fName;
    }
}
