/*
 * Decorates workbench labels by adding the rules-file image as an overlay on any element that
 * adapts to an IFile whose name ends in ".rule", wherever that file lies. The decorator keeps no
 * state, so its listener and dispose methods do nothing.
 */
package com.ibm.uima.workbench.regexplugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class RuleFileDecorator implements ILightweightLabelDecorator {

	public void decorate(Object element, IDecoration decoration) {
		if (!(element instanceof IAdaptable))
			return;
		// getAdapter can return null, and the instanceof check below rejects null as well as any
		// non-file adapter.
		Object adaptable = ((IAdaptable)element).getAdapter(IFile.class);
		if (!(adaptable instanceof IFile))
			return;
		IFile file = (IFile) adaptable;
		if (file.getName().endsWith(".rule")){
			ImageDescriptor descriptor = RegexPluginActivator.getImageDescriptor("rules_file.gif"); 
			decoration.addOverlay(descriptor, 1);
		}
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false means no property change on an element ever asks for it to be decorated
	 * again.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
