package com.ibm.uima.workbench.resources;

/**
 * Top-level element in the project.
 * 
 * 
 */
public interface ISemanticWorkbenchProject extends IParent, ISemanticWorkbenchElement {

}
