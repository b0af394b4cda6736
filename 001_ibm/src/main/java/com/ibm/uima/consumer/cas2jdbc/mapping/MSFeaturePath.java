package com.ibm.uima.consumer.cas2jdbc.mapping;

import org.apache.uima.cas.FeatureValuePath;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.FeatureValuePathImpl;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Built from the raw path text; the resolved FeatureValuePath stays null until initFeature
 * succeeds, and stays null for locally evaluated paths.
 */
public class MSFeaturePath extends MSFeature
{
  private int length;
  private String featurePath;
  private FeatureValuePath fp;
  private String specialFeatureName; 
  private boolean specialFeaturePath; // indicate if we had to transform a specialfeature path

  
  public MSFeaturePath(String featurePath)
  {
    super();
    this.featurePath = featurePath;
    this.specialFeatureName = null;
    this.fp = null;
    this.specialFeaturePath = false;
  }
  

  /**
   * Determines if this feature is a Container or Docid feature
   * which evaluate locally.
   * <p>If the feature name represents a Container or DocID feature that 
   * evaluates locally i.e. accesses no feature values but only 
   * context information, then this method return true.
   *
   * @return boolean
   */
  public boolean isLocalEvalFeature()
  { // is feature a container or docid featurePath ?
    // is simple format
    if ((featurePath.equalsIgnoreCase("docId()")) ||
        (featurePath.equalsIgnoreCase("parentFsId()")) ||
        (featurePath.equalsIgnoreCase("parentId()")) || 
        (featurePath.equalsIgnoreCase("parentUniqueId()")) ||
        (featurePath.equalsIgnoreCase("docTimeStamp()")) ||
        (featurePath.equalsIgnoreCase("docUri()")) || 
        (featurePath.equalsIgnoreCase("[:index]")))
    {
      // Has a side effect: records the matched path as the special feature name, so calling it
      // changes getSpecialFeatureName.
      this.specialFeatureName = featurePath;
      return true;
    }
    return false;
  }

  
  public void setLength(int len)
  {
    this.length = len;
  }


  public int getLength()
  {
    return this.length;
  }


  /**
   * Determines if a special container feature within a feature path is being used correctly.
   * <p>Using [:index] or [] outside of a container mapping is only correct
   * for types subsumed by uima.cas.ArrayBase.
   *     
   * @param  llts      LowLevelTypeSystem reference
   * @return boolean   (true if correct)
   */
  private boolean validSpecialContainerFeature(LowLevelTypeSystem llts, int typeCode, boolean withinContainerMapping)
  {
    // Returns false only when [] or [:index] is used outside a container mapping on a type not
    // subsumed by uima.cas.ArrayBase.
    Type type = llts.ll_getTypeForCode(typeCode);
    if ((featurePath.equalsIgnoreCase("[:index]")) ||
        (featurePath.indexOf("[]") != -1)) // is the [:index] or [] feature being used ?
    {  
      if (withinContainerMapping) // used within the feature selection of an explicit container type ?
        return true;
      else // if not contained within the feature selection of an explicitly mapped array/list
      {
        // The cast relies on the low-level type system object also implementing TypeSystem.
        TypeSystem tsys = (TypeSystem)llts;
        boolean isArrayType = tsys.subsumes(tsys.getType("uima.cas.ArrayBase"),type);
        if (isArrayType)
          return true;
        else // used for a non array-base type, which is not allowed
          return false;
      }
    }
    return true;
  }
  

  /**
   * Initializes and verifies the feature path for a given type. 
   *
   * @param  llts                    LowLevelTypeSystem reference
   * @param  typeCode                int
   * @param  withinContainerMapping  boolean (if true, then ignore verification of special container feature for this path)
   * @throws Exception
   */
  public void initFeature(LowLevelTypeSystem llts, int typeCode, boolean withinContainerMapping)
    throws Exception
  {
	String path = this.featurePath;
	// The validity check runs before the local-evaluation shortcut, so a misplaced [:index] is
	// rejected even though it is never resolved.
	if (!validSpecialContainerFeature(llts, typeCode, withinContainerMapping))
	  throw new Exception("Incorrect usage of special container feature " + 
			  this.featurePath + " within mapping for type " + llts.ll_getTypeForCode(typeCode).getName());
    // Locally evaluated paths return with fp left null; callers must test isLocalEvalFeature
    // before using getFeatureValuePath.
    if (isLocalEvalFeature()) // don't have to resolve this feature since which we are locally evaluating later on
      return;
	try // to resolve the feature value path
    {
      if (path.endsWith("objectId()")) // used special feature objectId() ?
      { // last entry in path is 'swapped' with corresponding UIMA-IQ feature fsId()
        // in order to allow for the FeatureValuePathImpl class to resolve the path
        int offset = path.lastIndexOf("objectId()");
        // Example: "a/b/objectId()" becomes "a/b/fsId()", while featurePath keeps the text as
        // written.
        path = path.substring(0,offset) + "fsId()";
        this.specialFeatureName = "objectId()";
        this.specialFeaturePath = true;
      }
      else if (path.endsWith("uniqueId()")) // used special feature uniqueId() ?
      { // last entry in path is 'swapped' with corresponding UIMA-IQ feature fsId()
        // in order to allow for the FeatureValuePathImpl class to resolve the path
        int offset = path.lastIndexOf("uniqueId()");
        // uniqueId() ends in "Id()" but not in "fsId()", so the order of these checks keeps it
        // from falling through to the fsId branch.
        path = path.substring(0,offset) + "fsId()";
        this.specialFeatureName = "uniqueId()";
        this.specialFeaturePath = true;
      }
      else if (path.endsWith("fsId()")) // used special feature fsId() ?
      {
        this.specialFeatureName = "fsId()";
        this.specialFeaturePath = true;
      }
      fp = FeatureValuePathImpl.getFeaturePath(path);
      fp.typeSystemInit(typeCode, llts);
    } 
    catch (Exception e)
    {
      // Prints the original path text rather than the rewritten one, then rethrows the same
      // exception.
      System.err.println("error for path "+getStringValue());
      System.err.println("Exception: " + e);
      throw e;
    }
  }


  public FeatureValuePath getFeatureValuePath()
  {
    return fp;
  }


  public String getSpecialFeatureName()
  {
    return this.specialFeatureName;
  }
  
  
  public boolean isSpecialFeaturePath()
  {
    return this.specialFeaturePath;
  }


  public String toString()
  {
    String s = "feature path: " + featurePath;
    if (getColumn() != null)
      s += " column:" + getColumn() + " length:" + length;
    s += "\n";
    return s;
  }


  public String getFeaturePath()
  {
    return featurePath;
  }


  public String getStringValue()
  {
    return getFeaturePath();
  }
  
  
}
