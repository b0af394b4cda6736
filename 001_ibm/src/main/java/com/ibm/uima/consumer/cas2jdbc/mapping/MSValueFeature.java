/*
 * A mapped column whose value is a fixed string, not read from the CAS. toString shows the column
 * and the constant.
 */
package com.ibm.uima.consumer.cas2jdbc.mapping;

public class MSValueFeature extends MSFeature
{
  private String constantValue;

public MSValueFeature(String value)
{
  super();
  this.constantValue = value;
}


public void setConstantValue(String value)
{
  this.constantValue = value;
}


public String getConstantValue()
{
  return this.constantValue;
}


public String toString()
{
  String s = "feature column:" + getColumn() + " constant:" + constantValue + "\n";
  return s;
}


}
