/*
 * Stand-in for the CAS viewer interface of a CAS toolkit that no registry serves: the members the
 * workbench calls on an opened CAS viewer editor.
 */
package com.ibm.uima.uct.core.internal.model;

import java.util.List;

/**
 * An editor showing the document of a CAS with the annotations of the selected types.
 */
public interface ICASViewer {

  List<String> getSelectedTypeNames();

  void selectTypesByName(List<?> typeNames);

  void deselectTypesByName(List<?> typeNames);
}
