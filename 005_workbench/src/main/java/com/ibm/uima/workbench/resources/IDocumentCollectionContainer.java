package com.ibm.uima.workbench.resources;

/**
 * A IDocumentCollectionContainer is a set of {@link com.ibm.uima.workbench.resources.IDocumentCollection} instances. A typical example would be a folder containing
 * collections, or the "Collections" container in the Semantic Workbench project model.
 *
 */
public interface IDocumentCollectionContainer extends ISemanticWorkbenchElement, IParent {

}
