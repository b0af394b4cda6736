/*
 * Hides inherited features in the type tree: under a type, only the features whose domain is that
 * type itself stay visible. Every other parent and child pair passes.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class TypeSystemInheritedFeaturesFilter extends ViewerFilter {

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
          TypeSystemInheritedFeaturesFilter.class);

  public boolean select(Viewer viewer, Object parentElement, Object element) {
    if (parentElement instanceof Type && element instanceof Feature) {
      Type type = (Type) parentElement;
      Feature feature = (Feature) element;
      // A feature introduced on a supertype has that supertype as its domain, so it fails this
      // test under a subtype and is filtered out.
      boolean select = feature.getDomain().equals(type);
      if (logger.isTraceEnabled() && !select) {
        logger.trace(new StringBuilder("Filtering feature ").append(feature.getName()).append(
                " since it is an inherited feature of type ").append(type.getName()).toString());
      }
      return select;
    }

    return true;
  }
}
