/*
 * Builds a map from import-wizard id to that wizard's name and description, read from the
 * contributions to the importCollectionWizards extension point, and answers lookups by id from it.
 * The single instance is created when the class is initialised, and the map is filled only in the
 * constructor, so contributions that appear later are not seen. Wizards themselves are not stored:
 * getWizard asks the stored ImportWizardExtension to create a new one on each call. An unknown id
 * gives null from every lookup.
 */
package com.ibm.uima.workbench.internal.core.collections;

import com.ibm.uima.workbench.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IImportWizard;

public class ImportResourceRegistry {
  private static final ImportResourceRegistry instance = new ImportResourceRegistry();
  /**
   * Keys are contribution id strings and values are ImportWizardExtension objects; a later
   * contribution whose id is already present replaces the earlier entry.
   */
  protected final Map extensions = new HashMap();
  
  private ImportResourceRegistry() {
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint collectionSourcePoint = registry.getExtensionPoint("com.ibm.uima.workbench.importCollectionWizards");
    IExtension[] collectionSourceExtensions = collectionSourcePoint.getExtensions();
    for (int i = 0; i < collectionSourceExtensions.length; i++) {
      IConfigurationElement[] elements = collectionSourceExtensions[i].getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        String id = elements[j].getAttribute("id");
        String name = elements[j].getAttribute("name");
        String description = null;
        IConfigurationElement[] descriptionElements = elements[j].getChildren("description");
        // A description is taken only when exactly one description child exists; with none or
        // several it stays null.
        if (descriptionElements != null && descriptionElements.length == 1)
          description = descriptionElements[0].getValue();
        // Entries missing an id or a name are logged and left out, so getIDs never returns them.
        if (id == null || name == null) {
          Logger.errorPlugin(
                  "The importResourceExtension contributed by plugin "
                          + elements[j].getNamespaceIdentifier() + " is invalid and couldn't be loaded",
                  null);
          continue;
        }
        
        extensions.put(id, new ImportWizardExtension(name, description));
      }
    }
  }
  
  public synchronized static ImportResourceRegistry getInstance() {
    return instance;
  }
  
  public IImportWizard getWizard(String identifier) {
    Object result = extensions.get(identifier);
    return result == null ? null : ((ImportWizardExtension)result).createWizard(identifier);
  }
  
  /**
   * The order of the returned ids follows HashMap iteration and is unspecified.
   */
  public String[] getIDs() {
    String[] result = new String[extensions.size()];
    int i = 0;
    Iterator iter = extensions.keySet().iterator();
    while (iter.hasNext())
      result[i++] = (String)iter.next();
    return result;
  }
  
  public String getName(String identifier) {
    Object result = extensions.get(identifier);
    return result == null ? null : ((ImportWizardExtension)result).getName();
  }
  
  public String getDescription(String identifier) {
    Object result = extensions.get(identifier);
    return result == null ? null : ((ImportWizardExtension)result).getDescription();
  }
}
