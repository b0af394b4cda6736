// Stand-in for the other product's resource name validation.
package com.ibm.uima.common.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ResourcesUtil {

	/**
	 * Whether the name is a valid file name in the workspace.
	 */
	public static IStatus validateFileName(String name) {
		return ResourcesPlugin.getWorkspace().validateName(name, IResource.FILE);
	}

	/**
	 * Whether the name is a valid UIMA type name: dot-separated parts, each a letter followed by
	 * letters, digits or underscores.
	 */
	public static IStatus validateUimaTypeName(String name) {
		if (name.matches("\\p{L}[\\p{L}\\p{N}_]*(\\.\\p{L}[\\p{L}\\p{N}_]*)*")) { //$NON-NLS-1$
			return Status.OK_STATUS;
		}
		return new Status(IStatus.ERROR, "com.ibm.uima.workbench.stubs", "Invalid UIMA type name: " + name); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
