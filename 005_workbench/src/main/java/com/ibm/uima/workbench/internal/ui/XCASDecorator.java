/*
 * Decorates workspace files whose name ends in .xcas with an annotation count, read straight from
 * the file on disk. Each call scans the file line by line, finds the line that mentions
 * uima.tcas.Document, and counts the consecutive following lines that contain begin=. A positive
 * count adds a suffix and an overlay icon; any other count adds a no-annotations suffix.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.osgi.util.NLS;

/**
 * XCAS decorator
 *
 */
public class XCASDecorator implements ILightweightLabelDecorator {

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", XCASDecorator.class); //$NON-NLS-1$

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false means no property change calls for decorations to be redone.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Each guard returns without decorating, so only adaptable elements that yield an IFile with
	 * the .xcas suffix are read.
	 */
	public void decorate(Object element, IDecoration decoration) {

		if(!(element instanceof IAdaptable)) {
			return;
		}
		
		Object elem = ((IAdaptable) element).getAdapter(IFile.class);
		if(!(elem instanceof IFile)) {
			return;
		}
		
		IFile xcasFile = (IFile)elem;
		if(!xcasFile.getName().endsWith(".xcas")) { //$NON-NLS-1$
			return;
		}
		
		BufferedReader reader = null;

		File file;
		try {
			file = xcasFile.getLocation().toFile();
		    reader = new BufferedReader(new FileReader(file));

		    int count = 0;
		    
		    String line = reader.readLine();
		    // Skips ahead to the Document line; if none exists the loop ends at end of file and no
		    // lines get counted.
		    while(line != null && (line.indexOf("uima.tcas.Document>") == -1)) { //$NON-NLS-1$
			    line = reader.readLine();		    	
		    }
		    
		    line = reader.readLine();
		    // Counting stops at the first line without begin=, so annotations that are spread over
		    // several lines or not adjacent are missed.
		    while(line != null && (line.indexOf("begin=") != -1)) { //$NON-NLS-1$
		    	++count;
			    line = reader.readLine();
		    }
		    
		    --count; // remove the doc annotation
		    
		   	// Example: four adjacent begin= lines give a count of 3 and a "3 annotations" suffix;
		   	// no Document line gives a count of -1 and the no-annotations suffix.
		   	if(count > 0) {
		   		decoration.addSuffix(" - " + NLS.bind(com.ibm.uima.workbench.internal.Messages.NumberOfAnnotations, ""+count)); //$NON-NLS-1$ //$NON-NLS-2$

		   		// add overlay icon to mark xcas file with annotations
		   		ImageDescriptor imageDescriptor = SemanticWorkbenchPlugin.getImageDescriptor("annotation.gif"); //$NON-NLS-1$
		   		decoration.addOverlay(imageDescriptor, IDecoration.TOP_LEFT);		   		
		   	} else {
		   		decoration.addSuffix(" - " + com.ibm.uima.workbench.internal.Messages.NoAnnotations); //$NON-NLS-1$
		   	}
		    
		} catch (IOException e) {
			// On a read failure no suffix or overlay is added; the error is only logged.
			logger.log(5, "Could not read xcas file", e); //$NON-NLS-1$
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.log(5, "Could not close xcas file", e); //$NON-NLS-1$
				}
			}
		}
	}
}
