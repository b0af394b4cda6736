/*
 * Lets a TextAnalysisProject be used wherever an IProject or IResource is asked for, by returning
 * its underlying project.
 */
package com.ibm.uima.workbench.internal.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * This adapter factory adapts TextAnalysisProject objects to IProject objects
 */
public class TextAnalysisProjectAdapterFactory implements IAdapterFactory {

  public Object getAdapter(Object adaptableObject, Class adapterType) {
    if (IProject.class.equals(adapterType) || IResource.class.equals(adapterType)) {
      // Casts without checking, so the factory must only receive TextAnalysisProject objects; any
      // other object causes a ClassCastException here.
      return ((TextAnalysisProject) adaptableObject).getUnderlyingProject();
    }
    return null;
  }

  public Class[] getAdapterList() {
    return new Class[] { IProject.class, IResource.class };
  }
}
