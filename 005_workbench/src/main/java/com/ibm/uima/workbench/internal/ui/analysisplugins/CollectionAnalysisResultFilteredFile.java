/*
 * A tree element for a file in a collection analysis result, pairing the workspace file with its
 * parent folder element and an analysis plugin. It acts as its own IWorkbenchAdapter, answering
 * label, parent and image only for objects of this type and null otherwise. The image comes from
 * the plugin when that plugin is a collection analysis engine plugin supplying one for the file.
 * Otherwise it falls back to the platform's generic file icon.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisPlugin;
import com.ibm.uima.workbench.internal.analysisplugins.ICollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.ui.SemanticWorkbenchFile;
import com.ibm.uima.workbench.ui.ICollectionAnalysisResultFilteredFile;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class CollectionAnalysisResultFilteredFile extends SemanticWorkbenchFile implements ICollectionAnalysisResultFilteredFile {
  private ISemanticWorkbenchFolder parent;

  private IAnalysisPlugin plugin;

  public CollectionAnalysisResultFilteredFile(IFile file, ISemanticWorkbenchFolder parent, IAnalysisPlugin plugin) {
    super(file);
    this.parent = parent;
    this.plugin = plugin;
  }

  @Override
  public ImageDescriptor getImageDescriptor(Object object) {
    // Uses the plugin and the file of the object passed in, which need not be this instance.
    if (object instanceof CollectionAnalysisResultFilteredFile) {
      IAnalysisPlugin collectionAnalysisPlugin = ((CollectionAnalysisResultFilteredFile) object).getCollectionAnalysisPlugin();
      IFile file = ((CollectionAnalysisResultFilteredFile) object).getUnderlyingFile();
      ImageDescriptor imageDescriptor = null;
      if (collectionAnalysisPlugin instanceof ICollectionAnalysisEnginePlugin) {
        imageDescriptor = ((ICollectionAnalysisEnginePlugin) collectionAnalysisPlugin).getImageDescriptor(file);
      }
      if (imageDescriptor != null) {
        return imageDescriptor;
      } else {
        return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FILE);
      }
    } else {
      return null;
    }
  }

  @Override
  public Object getParent(Object object) {
    // Answers with this element's own stored parent whenever the object is of this type.
    if (object instanceof CollectionAnalysisResultFilteredFile) {
      return this.parent;
    } else {
      return null;
    }
  }

  @Override
  public String getLabel(Object object) {
    if (object instanceof CollectionAnalysisResultFilteredFile) {
      return ((CollectionAnalysisResultFilteredFile) object).getUnderlyingFile().getName();
    } else {
      return null;
    }
  }

  @Override
  public Object getAdapter(Class adapter) {
    // Adapting to IWorkbenchAdapter yields this element, and adapting to IResource or IFile yields
    // the underlying workspace file. All other types give null.
    if (adapter == IWorkbenchAdapter.class) {
      return this;
    }
    if (adapter == IResource.class || adapter == IFile.class) {
      return getUnderlyingFile();
    } else {
      return null;
    }
  }

  @Override
  public IAnalysisPlugin getCollectionAnalysisPlugin() {
    return this.plugin;
  }

}
