package com.ibm.uima.an_regex;

//An annotation instruction
public interface Annotation
{
  AnnotationIdentifier getId();

  public void setId(AnnotationIdentifier aId);

  /**
   * Return the output type
   * 
   * @return output type
   */
  public String getOutputType();

  public void setOutputType(String oType);

  /**
   * Each position is a match group plus START or END, resolved against a Matcher.
   */
  Position getBegin();

  public void setBegin(Position aBegin);

  Position getEnd();

  public void setEnd(Position aEnd);
}
