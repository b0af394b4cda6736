package com.ibm.uima.workbench.internal.core.pear;

import com.ibm.uima.workbench.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.INewWizard;

////////// EXTENSION CLASS //////////////////////////////////////////////////

public class ImportAnalysisEngineExtension
{
  protected final String fName;

  protected final String fDescription;

  /**
   * Constructor
   */
  public ImportAnalysisEngineExtension(String name, String description)
  {
    fName = name;
    fDescription = description;
  }

  /**
   * Gets the description.
   */
  public String getDescription()
  {
    return fDescription;
  }

  /**
   * Gets the Name
   */
  public String getName()
  {
    return fName;
  }

  /**
   * Creates the import wizard contributed under the given identifier.
   */
  public INewWizard createWizard(String identifier)
  {
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint collectionSourcePoint = registry.getExtensionPoint("com.ibm.uima.workbench.importAnalysisEngineWizards"); //$NON-NLS-1$
    IExtension[] collectionSourceExtensions = collectionSourcePoint.getExtensions();

    for (int i = 0; i < collectionSourceExtensions.length; i++) {
      IConfigurationElement[] elements = collectionSourceExtensions[i].getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        // A null identifier never matches, so it ends up on the not-found path.
        if (identifier != null && identifier.equals(elements[j].getAttribute("id"))) { //$NON-NLS-1$
          Object object = null;
          try {
            object = elements[j].createExecutableExtension("class"); //$NON-NLS-1$
          } catch (CoreException e) {
            // do not use dialog, extension point contribution is invalid => fix it.
            Logger.errorPlugin("Cannot instantiate INewWizard contributed by plugin " + elements[j].getNamespaceIdentifier(), e); //$NON-NLS-1$
          }

          // Returns null when instantiation failed, after that error has been logged. A
          // contributed class that is not an INewWizard throws ClassCastException here.
          return (INewWizard) object;
        }
      }
    }

    // do not use dialog, extension point contribution is invalid => fix it.
    Logger.errorPlugin("Cannot instantiate INewWizard with id " + identifier, null); //$NON-NLS-1$
    return null;
  }
}
