package com.ibm.uima.consumer.cas2jdbc.mapping;

import org.apache.uima.cas.CASRuntimeException;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Maps one feature of a parent type whose range type (an array or list) gets its own table;
 * initType must run before the type code is meaningful.
 */
public class MSContainerMapping  
{
  private String featureName;
  private String tableName;
  private MSFeatureList featureMappings;
  private int typeCode;


  public MSContainerMapping(String featureName, String tableName)
  {
    this.featureName = featureName;
    this.tableName = tableName;
    this.featureMappings = new MSFeatureList();
    // Stays -1 until initType resolves the range type of the feature.
    this.typeCode = -1; // set typecode to be an invalid typecode
  }


  public String getFeatureName()
  {
    return this.featureName;
  }


  public String getTableName()
  {
    return this.tableName;
  }


  public void addFeature(MSFeature featureMapping)
  {
    this.featureMappings.add(featureMapping);
  }


  public MSFeatureList getFeatures()
  {
    return this.featureMappings;
  }

 
  /**
   * Throws a CASRuntimeException when the parent type has no feature with this short name; only
   * MSFeaturePath entries are initialized, against the range type.
   */
  public void initType(LowLevelTypeSystem llts, int parentTypeCode)
   throws Exception
  {
    // get the feature code for this feature within the parent/mapped type
    Feature feature = null;
    int featureCode;
    int[] features = llts.ll_getAppropriateFeatures(parentTypeCode);
    boolean found = false;
    int i = 0;
    while ((i < features.length) && !found)
    {
      feature = llts.ll_getFeatureForCode(features[i]);
      // Short name only, so a feature name must not carry the type prefix.
      found = feature.getShortName().equals(this.featureName);
      i++;
    }
    if (found) // get the feature code
    {
      // i was already advanced past the match, hence the step back by one.
      featureCode = features[i - 1];
    }
    else // feature name invalid, throw exception
    {
      Type type = llts.ll_getTypeForCode(parentTypeCode);
      CASRuntimeException exception = new CASRuntimeException(
                                            "INAPPROP_FEAT",
                                            new Object[]
                                            { this.featureName, type.getName() });
      throw exception;
    }
    // get the type code for the range type of the container feature
    this.typeCode = llts.ll_getRangeType(featureCode);

    // invoke initializiation for each container feature
    for (i = 0; i < this.featureMappings.size(); i++)
    {
      MSFeature currFeature = this.featureMappings.getFeature(i);
      if (currFeature instanceof MSFeaturePath)
      {
        ((MSFeaturePath) currFeature).initFeature(llts, this.typeCode, true);
      }
    }
  }

}
