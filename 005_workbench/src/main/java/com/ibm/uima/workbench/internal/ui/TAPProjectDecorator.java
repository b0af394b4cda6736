/*
 * Adds an overlay icon to text analysis project nodes, choosing one image for open projects and
 * another for closed ones; other elements are left undecorated.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class TAPProjectDecorator implements ILightweightLabelDecorator
{
	/**
	 * Overwritten on every decorate call, so it holds only the last chosen image.
	 */
	private ImageDescriptor descriptor;
	
	/**
	 * No listeners are kept, so this decorator never announces changes itself.
	 */
	public void addListener(ILabelProviderListener listener)
	{

	}

	public void dispose()
	{

	}

	/**
	 * Returning false means no property change asks for the decoration to be recomputed.
	 */
	public boolean isLabelProperty(Object element, String property)
	{
		return false;
	}

	public void removeListener(ILabelProviderListener listener)
	{

	}


	public void decorate(Object element, IDecoration decoration)
	{
		if (element instanceof TextAnalysisProject)
		 {
       TextAnalysisProject project = (TextAnalysisProject)element;
       
       if (project.getUnderlyingProject().isOpen())
       {
         descriptor = SemanticWorkbenchPlugin.getImageDescriptor("ta_project.gif");
         
  
       } else
       {
         descriptor = SemanticWorkbenchPlugin.getImageDescriptor("closedproject.gif");
       }
       decoration.addOverlay(descriptor);
		}

	}

}
