/*
 * Answers true only when the receiver is an IFolder that the platform adapter manager adapts to a
 * DocumentCollection whose collection source is a WorkspaceSource; the property name, arguments
 * and expected value are never read.
 */
package com.ibm.uima.workbench.collectionsources.workspace.internal.core;

import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.WorkspaceSource;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Platform;

/**
 * Class used to determine if document collection is associated with a workspace source
 * 
 * 
 */
public class WorkspaceCollectionSourcePropertyTester extends PropertyTester {

  /**
   * 
   * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String,
   *      java.lang.Object[], java.lang.Object)
   */
  public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
    if (!(receiver instanceof IFolder))
      return false;

    IFolder folder = (IFolder) receiver;

    DocumentCollection collection = (DocumentCollection) Platform.getAdapterManager().getAdapter(
            folder, DocumentCollection.class);
    // A collection with a null source fails the instanceof check, so it tests false like a folder
    // that cannot be adapted.
    if (collection != null && collection.getCollectionSource() instanceof WorkspaceSource) {
      return true;
    }
    return false;
  }

}
