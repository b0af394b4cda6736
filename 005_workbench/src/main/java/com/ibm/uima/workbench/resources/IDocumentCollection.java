package com.ibm.uima.workbench.resources;

/**
 * A collection of documents.
 * 
 */
public interface IDocumentCollection extends ISemanticWorkbenchElement, IParent {

		
}
