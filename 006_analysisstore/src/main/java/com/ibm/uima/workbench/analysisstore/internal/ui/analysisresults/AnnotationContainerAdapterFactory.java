package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.apache.uima.cas.Type;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Supplies workbench labels and images for AnnotationContainer elements; other objects or adapter
 * types get null.
 */
public class AnnotationContainerAdapterFactory implements IAdapterFactory {

  @Override
  public Object getAdapter(final Object adaptableObject, @SuppressWarnings("rawtypes") final Class adapterType) {
    if (adaptableObject instanceof AnnotationContainer && adapterType == IWorkbenchAdapter.class) {
      return new IWorkbenchAdapter() {

        @Override
        public Object[] getChildren(final Object object) {
          // Containers report no children through this adapter.
          return new Object[0];
        }

        @Override
        public ImageDescriptor getImageDescriptor(final Object object) {
          final AnnotationContainer annotationContainer = (AnnotationContainer) object;
          final Object containedObject = annotationContainer.getAnnotationContainer();

          // Type is tested before String so that a CAS type shows its own icon and name.
          if (containedObject instanceof Type) {
            return SemanticWorkbenchPlugin.getImageDescriptor("xcas.gif");
          } else if (containedObject instanceof String) {
            return SemanticWorkbenchPlugin.getImageDescriptor("annotation.gif");
          } else if (containedObject instanceof IAdaptable
                  && !(containedObject instanceof AnnotationContainer)) {
            final IAdaptable adaptable = (IAdaptable) containedObject;
            final IWorkbenchAdapter adapter = (IWorkbenchAdapter) adaptable
                    .getAdapter(IWorkbenchAdapter.class);
            // The contained object, not the outer container, is passed to the delegate adapter.
            return adapter == null ? null : adapter.getImageDescriptor(containedObject);
          } else {
            return null;
          }
        }

        @Override
        public String getLabel(final Object object) {
          final AnnotationContainer annotationContainer = (AnnotationContainer) object;
          final Object containedObject = annotationContainer.getAnnotationContainer();

          if (containedObject instanceof Type) {
            return ((Type) containedObject).getName();
          } else if (containedObject instanceof String) {
            return (String) containedObject;
          } else if (containedObject instanceof IAdaptable
                  && !(containedObject instanceof AnnotationContainer)) {
            final IAdaptable adaptable = (IAdaptable) containedObject;
            final IWorkbenchAdapter adapter = (IWorkbenchAdapter) adaptable
                    .getAdapter(IWorkbenchAdapter.class);
            return adapter == null ? null : adapter.getLabel(containedObject);
          } else {
            return null;
          }
        }

        @Override
        public Object getParent(final Object object) {
          final AnnotationContainer annotationContainer = (AnnotationContainer) object;
          // The parent may be null for top-level containers.
          return annotationContainer.getParent();
        }

      };
    } else {
      return null;
    }
  }

  @Override
  public Class[] getAdapterList() {
    return new Class[] { IWorkbenchAdapter.class };
  }

}
