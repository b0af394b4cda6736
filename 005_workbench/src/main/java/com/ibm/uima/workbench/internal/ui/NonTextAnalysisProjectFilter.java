/*
 * Decides for each element of a viewer whether it stays visible: open projects, and adaptable
 * elements whose adapted project is open, are kept only if that project has the text analysis
 * nature.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Viewer filter that hides open projects which do not have the text analysis nature.
 */
public class NonTextAnalysisProjectFilter extends ViewerFilter {

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
			NonTextAnalysisProjectFilter.class);

  
	public boolean select(Viewer viewer, Object parentElement, Object element) {
    try {
      // A closed project cannot report its natures, so it is kept and only open projects are
      // tested.
      if (element instanceof IProject) {
        IProject temp = (IProject) element;
        if (temp.isOpen())
          return temp.hasNature("com.ibm.uima.workbench.TextAnalysisNature");
        return true;
      }
  
      if (!(element instanceof IAdaptable))
        return true;
  
      // Elements with no project adapter pass the filter.
      Object adapter = Platform.getAdapterManager().getAdapter(element, IProject.class);
      if (adapter == null)
        return true;
  
      IProject temp = (IProject) adapter;
      if (!temp.isOpen())
        return true;
      
      return temp.hasNature("com.ibm.uima.workbench.TextAnalysisNature");
    } catch (CoreException e) {
      // If the nature cannot be read, the error is logged and the element falls through to be
      // kept.
      logger.log(5, "could not access project", e);
    }
    
    return true;

    
	}
	
}
