/*
 * Adds a link overlay to PEAR folders in a viewer when the folder's location also belongs to a
 * different project. decorate takes the name of the folder's own project and, for linked folders
 * only, compares it with the projects of every workspace container mapped to the same location
 * URI. When a different name turns up, it adds the overlay at the bottom right. The decorator
 * holds no state, and its listener methods are empty, so it never announces label changes.
 */
package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.ui.PearFolder;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class LinkedAnalysisEngineDecorator implements ILightweightLabelDecorator {

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
   */
  public void decorate(Object element, IDecoration decoration) {
    if (element instanceof PearFolder) {
      PearFolder pearFolder = (PearFolder) element;
      // A linked engine's folder is also the folder of the project it was linked from.
      String textAnalysisProjectName = pearFolder.getUnderlyingFolder().getProject().getName();
      String originalProjectName = textAnalysisProjectName;
      // Unlinked folders skip the lookup, so the two names stay equal and no overlay is added.
      if (pearFolder.getUnderlyingFolder().isLinked()) {
        IContainer[] containers = ResourcesPlugin.getWorkspace().getRoot().findContainersForLocationURI(
                pearFolder.getUnderlyingFolder().getLocationURI());
        for (int i = 0; i < containers.length; i++) {
          // If containers from several other projects share the location, the last one in the
          // array wins; only the fact that the names differ is used afterwards.
          if (!containers[i].getProject().getName().equals(textAnalysisProjectName)) {
            originalProjectName = containers[i].getProject().getName();
          }
        }
      }
      if(!textAnalysisProjectName.equals(originalProjectName)) {
        ImageDescriptor descriptor = SemanticWorkbenchPlugin.getImageDescriptor("link.gif"); //$NON-NLS-1$
        // Without a descriptor the element is left undecorated rather than failing.
        if (descriptor != null) {
          decoration.addOverlay(descriptor, IDecoration.BOTTOM_RIGHT);
        }
      }

    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void addListener(ILabelProviderListener listener) {

  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
   */
  public void dispose() {

  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
   */
  public boolean isLabelProperty(Object element, String property) {
    // No property change ever causes the viewer to redecorate an element.
    return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void removeListener(ILabelProviderListener listener) {

  }

}
