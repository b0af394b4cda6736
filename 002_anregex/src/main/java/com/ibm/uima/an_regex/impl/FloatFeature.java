package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.AnnotationIdentifier;

//Marks a feature whose value is a float; all behaviour lives in Feature_implBase.
public class FloatFeature extends Feature_implBase
{
  // Constructor
  public FloatFeature(AnnotationIdentifier aAnnotationId,
                   String aName,
                   String aValue)
  {
    // The value is stored as text here and is not parsed to a float.
    super(aAnnotationId, aName, aValue);
  }
}
