/*
 * Keeps one shared table of the import wizards contributed to the importAnalysisEngineWizards
 * extension point. The constructor reads every contribution once, keyed by its id attribute. The
 * lookups then answer a name, a description or a new wizard by id, and give null for an unknown
 * id. Creating the wizard is left to ImportAnalysisEngineExtension, which searches the registry
 * again for the class.
 */
package com.ibm.uima.workbench.internal.core.pear;

import com.ibm.uima.workbench.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.INewWizard;

public class ImportAnalysisEngineRegistry
{

  /**
   * Built eagerly when the class loads, so the table holds only the contributions present at that
   * moment.
   */
  private static final ImportAnalysisEngineRegistry instance = new ImportAnalysisEngineRegistry();

  public static synchronized ImportAnalysisEngineRegistry getInstance()
  {
    return instance;
  }

  /** Map of identifiers to import extensions */
  protected final Map extensions = new HashMap();

  /**
   * Constructor.
   */
  private ImportAnalysisEngineRegistry()
  {
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint collectionSourcePoint = registry.getExtensionPoint("com.ibm.uima.workbench.importAnalysisEngineWizards"); //$NON-NLS-1$
    IExtension[] collectionSourceExtensions = collectionSourcePoint.getExtensions();
    for (int i = 0; i < collectionSourceExtensions.length; i++) {
      IConfigurationElement[] elements = collectionSourceExtensions[i].getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        String id = elements[j].getAttribute("id"); //$NON-NLS-1$
        String name = elements[j].getAttribute("name"); //$NON-NLS-1$
        String description = null;
        IConfigurationElement[] descriptionElements = elements[j].getChildren("description"); //$NON-NLS-1$
        // A description is kept only when exactly one description child exists; none or several
        // leave it null.
        if (descriptionElements != null && descriptionElements.length == 1) {
          description = descriptionElements[0].getValue();
        }
        // check for null values
        if (id != null && name != null) {
          // A repeated id replaces the earlier entry, so the last contribution read wins.
          extensions.put(id, new ImportAnalysisEngineExtension(name, description));
        } else {
          // Elements missing an id or a name are logged and left out of the table.
          Logger.errorPlugin(
                  "The importResourceExtension contributed by plugin " + elements[j].getNamespaceIdentifier() + " is invalid and couldn't be loaded", null); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
  }

  /**
   * Gets the wizard for the given identifier.
   */
  public INewWizard getWizard(String identifier)
  {
    Object result = extensions.get(identifier);
    // Looks up the id first, so unknown ids return null without scanning the registry again.
    return result == null ? null : ((ImportAnalysisEngineExtension) result).createWizard(identifier);
  }

  /**
   * Gets the registered ids.
   */
  public String[] getIDs()
  {
    // Ids come out in HashMap order, which is unspecified and can differ from contribution order.
    String[] result = new String[extensions.size()];
    int i = 0;
    for (Iterator iter = extensions.keySet().iterator(); iter.hasNext();) {
      result[i++] = (String) iter.next();
    }
    return result;
  }

  /**
   * Gets the name of the given identifier.
   */
  public String getName(String identifier)
  {
    Object result = extensions.get(identifier);
    return result == null ? null : ((ImportAnalysisEngineExtension) result).getName();
  }

  /**
   * Gets the description of the given identifier.
   */
  public String getDescription(String identifier)
  {
    Object result = extensions.get(identifier);
    return result == null ? null : ((ImportAnalysisEngineExtension) result).getDescription();
  }
}
