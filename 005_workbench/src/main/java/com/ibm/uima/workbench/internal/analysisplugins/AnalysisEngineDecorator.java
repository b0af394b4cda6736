/*
 * Overlays an error or warning icon on workbench tree elements. decorate unwraps a folder,
 * filtered file or open project wrapper to its resource and collects markers of exactly the
 * workbench problem-marker type. getSeverity reduces those markers to the highest severity, and
 * getDecorationImageDescriptor maps that severity to an image. Listener registration is ignored
 * and isLabelProperty answers false, so overlays change only when the platform runs decoration
 * again.
 */
package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IAnalysisEngineFilteredFile;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;
import com.ibm.uima.workbench.ui.ITextAnalysisProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 * This class is used for marking the Analysis Engines
 * in the project explorer depending on their problem markers.
 * 
 */
public class AnalysisEngineDecorator implements ILightweightLabelDecorator {
	protected static ILogger logger = ILogger.global.getLogger(
			"com.ibm.uima.workbench", AnalysisEngineDecorator.class); //$NON-NLS-1$

	/**
	 * @see ILightweightLabelDecorator#decorate(java.lang.Object,
	 *      org.eclipse.jface.viewers.IDecoration)
	 */
	public void decorate(Object element, IDecoration decoration) {
		try {
			IResource resource = null;
			// Any other element type leaves resource null, so it gets no overlay.
			if(element instanceof ISemanticWorkbenchFolder)
				resource = ((ISemanticWorkbenchFolder)element).getUnderlyingFolder();
			else if(element instanceof IAnalysisEngineFilteredFile)
				resource = ((IAnalysisEngineFilteredFile)element).getUnderlyingFile();
			else if(element instanceof ITextAnalysisProject) {
				// only open projects are decorated
				IProject temp = ((ITextAnalysisProject) element).getUnderlyingProject();

				if(temp.isOpen())
					resource = temp;
			}
				
				
			
			if(resource != null){
				// Folders and projects count markers anywhere beneath them, while a file counts
				// only its own.
				int depth = IResource.DEPTH_INFINITE;
				if (resource instanceof IFile){
					depth = IResource.DEPTH_ZERO;
				}
				// findMarkers throws on missing or closed resources, so those resources are
				// skipped here instead of ending in the catch.
				if ( resource.exists() && resource.isAccessible()){
					// Passing false excludes marker subtypes, so only this exact marker type is
					// matched.
					IMarker[] markers = resource.findMarkers("com.ibm.uima.workbench.problemmarker", false, depth); //$NON-NLS-1$
					if (markers.length > 0){
						int severity = getSeverity(markers);
						ImageDescriptor imageDescriptor = getDecorationImageDescriptor(severity);
						if (imageDescriptor != null){
							decoration.addOverlay(imageDescriptor, IDecoration.BOTTOM_LEFT);
						}						
					}
				}
			}		
		} catch (CoreException e) {
			// A failure is logged at level 10 and the element simply stays undecorated.
			logger.log(10, ("could not update analysis engine decorator"), e);
		}

	}

	/**
	 * @see ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {

	}

	/**
	 * @see IBaseLabelProvider#dispose()
	 */
	public void dispose() {

	}

	/**
	 * @see IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * @see ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {

	}
	
	private ImageDescriptor getDecorationImageDescriptor(int severity){
		ImageDescriptor imageDescriptor = null;
		// Info, or any value other than error or warning, yields null and therefore no overlay.
		switch (severity) {
			case IMarker.SEVERITY_ERROR:
				imageDescriptor = SemanticWorkbenchPlugin.getImageDescriptor("dec_error.gif"); //$NON-NLS-1$
				break;
			case IMarker.SEVERITY_WARNING:
				imageDescriptor = SemanticWorkbenchPlugin.getImageDescriptor("dec_warning.gif"); //$NON-NLS-1$
				break;
			case IMarker.SEVERITY_INFO:
				imageDescriptor = null;
				break;
			default:
				break;
		}
		return imageDescriptor;
	}
	
	/**
	 * Markers without a severity attribute count as info. The first error returns at once, since
	 * nothing ranks higher; otherwise the largest value wins, which relies on IMarker's ordering
	 * of info below warning below error. Example: info, warning, info gives warning; warning
	 * followed by error stops at error.
	 */
	private int getSeverity(IMarker[] markers){
		int severity = IMarker.SEVERITY_INFO;
		for (int i = 0; i < markers.length; i++) {
			int temp = markers[i].getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
			if( temp == IMarker.SEVERITY_ERROR){
				return IMarker.SEVERITY_ERROR;
			}
			else if (temp > severity){
				severity = temp; 
			}
		}
		return severity;
	}
}
