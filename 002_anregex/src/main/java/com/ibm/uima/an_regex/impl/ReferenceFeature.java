/*
 * Adds nothing to Feature_implBase, so its value is stored as a plain string, like every other
 * feature kind.
 */
package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.AnnotationIdentifier;

public class ReferenceFeature extends Feature_implBase
{
  // Constructor
  public ReferenceFeature(AnnotationIdentifier aAnnotationId,
                   String aName,
                   String aValue)
  {
    super(aAnnotationId, aName, aValue);
  }
}
