/*
 * Describes a feature by name and string value, tied to an annotation through its identifier.
 */
package com.ibm.uima.an_regex;

public interface Feature
{
  String getName();

  public void setName(String aName);

  AnnotationIdentifier getAnnotationId();

  public void setAnnotationId(AnnotationIdentifier aAnnotationId);

  String getValue();

  public void setValue(String aValue);
}
