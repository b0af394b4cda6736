/*
 * Puts an icon overlay on elements that stand for a file whose name ends in ".dict", and leaves
 * every other element undecorated. decorate checks in turn that the element can be adapted, that
 * it adapts to a file, and that the file name has the suffix. Only then does it add the overlay.
 */
package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import com.ibm.uima.namedentitydictionary.namedentityplugin.NamedEntityActivator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 *         This label decorator will put a special icon on .dict-files in the Eclipse project explorer.
 */

public class DictionaryDecorator implements ILightweightLabelDecorator {

 
    public void decorate(Object element, IDecoration decoration) {
        if (!(element instanceof IAdaptable)) {
          return;
        }
       
        IAdaptable adaptable = (IAdaptable) element;
        Object adapter = adaptable.getAdapter(IFile.class);
        // The instanceof test also fails on a null adapter, so elements with no file form return
        // early.
        if (!(adapter instanceof IFile))
                return;
        IFile xcas = (IFile) adapter;
        // The suffix test is case-sensitive, so a name ending in ".DICT" gets no overlay.
        if (!xcas.getName().endsWith(".dict"))
                return;
 
        ImageDescriptor imageDescriptor = NamedEntityActivator.getImageDescriptor("dict_own.gif");
        decoration.addOverlay(imageDescriptor,IDecoration.TOP_RIGHT);
    }

     public void addListener(ILabelProviderListener listener) {
    }

     public void dispose() {
    }

     public boolean isLabelProperty(Object element, String property) {
        // Returning false tells viewers that no property change affects this decoration.
        return false;
    }

     public void removeListener(ILabelProviderListener listener) {
    }

}
