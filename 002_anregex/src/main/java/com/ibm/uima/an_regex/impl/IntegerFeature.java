/*
 * Adds no state or behaviour; the name, value string and annotation identifier are all kept by
 * Feature_implBase.
 */
package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.AnnotationIdentifier;

public class IntegerFeature extends Feature_implBase
{
  // Constructor
  public IntegerFeature(AnnotationIdentifier aAnnotationId,
                   String aName,
                   String aValue)
  {
    super(aAnnotationId, aName, aValue);
  }
}
