/*
 * Abstract base for one mapped value, holding the optional target column name that subclasses
 * share and print.
 */
package com.ibm.uima.consumer.cas2jdbc.mapping;

public abstract class MSFeature
{
  private String colName;
  
  public MSFeature()
  {
    super();
  }

  
  public void setColumn(String col)
  {
    this.colName = col;
  }


  public String getColumn()
  {
    return this.colName;
  }
  
  
  public abstract String toString();

}
