/*
 * Feeds a tree viewer with the types of a UIMA type system: the root shows the direct subtypes of
 * the top type, a type shows its features followed by its direct subtypes, and a feature has no
 * children. The type system must be supplied through setTypeSystem before any type is expanded.
 * inputChanged records the viewer input and the resource it adapts to, and the provider registers
 * itself for POST_CHANGE workspace events.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;

import java.util.List;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;

public class TypeSystemContentProvider extends BaseWorkbenchContentProvider implements
        ITreeContentProvider, IResourceChangeListener {

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
          TypesystemView.class);

  private TypeSystem fTypeSystem;

  private IAdaptable fRealInput;

  private IResource fResource;

  public TypeSystemContentProvider() {
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
  }

  public Object[] getChildren(Object element) {
    if (logger.isTraceEnabled()) {
      logger.trace(new StringBuilder("Returning children for element of class ")
              .append(element.getClass().getName()).toString());
    }

    if (element instanceof Type) {
      // Expanding a type needs the type system for the subtype lookup, so setTypeSystem must have
      // been called first, or the assertion fails.
      Assert.isNotNull(fTypeSystem);
      Type type = (Type) element;
      // Features come first in the result list and the direct subtypes are appended after them.
      List result = type.getFeatures();
      result.addAll(fTypeSystem.getDirectSubtypes(type));
      return result.toArray();
    }
    if (element instanceof Feature) {
      return new Object[0];
    }

    // Any other element, such as the viewer input, is treated as the root. With no type system
    // set, the root is shown as empty.
    if (fTypeSystem != null)
      return fTypeSystem.getDirectSubtypes(fTypeSystem.getTopType()).toArray();

    return new Object[0];
  }

  public void setTypeSystem(TypeSystem typeSystem) {
    fTypeSystem = typeSystem;
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    super.inputChanged(viewer, oldInput, newInput);

    // The input's resource is found through its IResource adapter and may be null if the input
    // does not adapt. A non-adaptable input clears both fields.
    if (newInput instanceof IAdaptable) {
      fRealInput = (IAdaptable) newInput;
      IResource newResource = (IResource) fRealInput.getAdapter(IResource.class);
      fResource = newResource;
    } else {
      fRealInput = null;
      fResource = null;
    }
  }

  public void resourceChanged(IResourceChangeEvent event) {
    if ((fResource == null) || (fRealInput == null))
      return;

  }
}
