/*
 * Holds the name and description of one import-wizard contribution and creates its wizard on
 * demand. createWizard scans the importCollectionWizards extension point again, takes the first
 * configuration element whose id equals the given identifier and instantiates the class named by
 * its class attribute, so each call yields a new wizard object.
 */
package com.ibm.uima.workbench.internal.core.collections;

import com.ibm.uima.workbench.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IImportWizard;

public class ImportWizardExtension {
  protected final String fName;
  protected final String fDescription;
  
  public ImportWizardExtension(String name, String description) {
    fName = name;
    fDescription = description;
  }

  public String getDescription() {
    return fDescription;
  }

  public String getName() {
    return fName;
  }

  public IImportWizard createWizard(String identifier) {
    Object object = null;
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint collectionSourcePoint = registry.getExtensionPoint("com.ibm.uima.workbench.importCollectionWizards");
    IExtension[] collectionSourceExtensions = collectionSourcePoint.getExtensions();
    for (int i = 0; i < collectionSourceExtensions.length; i++) {
      IConfigurationElement[] elements = collectionSourceExtensions[i].getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        // Contributions without an id are invalid and skipped
        String id = elements[j].getAttribute("id");
        // Only the first matching element is used; the method returns here even when instantiation
        // fails, giving null after the error is logged.
        if (id != null && id.equals(identifier)) {
          try {
            object = elements[j].createExecutableExtension("class");
          } catch (CoreException e) {
            Logger.errorPlugin("Cannot instantiate IImportWizard contributed by plugin "
                + elements[j].getNamespaceIdentifier(), e);
          }
          
          return (IImportWizard)object;
        }
      }
    }
    
    // Reached only when no contribution carries the identifier.
    Logger.errorPlugin("Cannot instantiate IImportWizard with id " + identifier, null);
    return null;
  }
}
