/*
 * Pairs a feature path with the value it is compared to. The String constructor wraps the value in
 * an MSValueFeature, and toString renders "path=value", or an empty string when no path is set.
 */
package com.ibm.uima.consumer.cas2jdbc.mapping;

public class MSPredicate  
{
  MSFeaturePath steps;
  MSValueFeature value;
  
  
  public MSPredicate(MSFeaturePath fsl, MSValueFeature val)
  {
    this.steps = fsl;
    this.value = val;
  }


  public MSPredicate(MSFeaturePath fsl, String val)
  {
    this.steps = fsl;
    this.value = new MSValueFeature(val);
  }
  
  public MSFeaturePath getFeatureStepList()
  {
    return this.steps;
  }
  

  public MSValueFeature getValue()
  {
    return this.value;
  }

  
  public String toString()
  {
    String s = "";

    if (this.steps != null)
    {
      s = s + this.steps + "=" + this.value;
    }

    return s;
  }
}
