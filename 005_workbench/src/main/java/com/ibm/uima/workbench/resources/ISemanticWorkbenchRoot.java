package com.ibm.uima.workbench.resources;

/**
 * Represents all open projects, the entry point from which to access all resources.
 * 
 * 
 */
public interface ISemanticWorkbenchRoot extends ISemanticWorkbenchElement, IParent {

}
