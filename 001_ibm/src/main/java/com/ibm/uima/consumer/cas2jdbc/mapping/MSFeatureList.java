package com.ibm.uima.consumer.cas2jdbc.mapping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps the set of column names in step with the list, but only through add(MSFeature); the
 * inherited add and remove leave the set unchanged.
 */
public class MSFeatureList extends ArrayList
{
  private HashSet usedColumns = new HashSet(); // contains column names for used features
  
  
  public boolean add(MSFeature f)
  {
	// add the column name of the added feature to the hashset
	usedColumns.add(f.getColumn());
	// invoke regular add()
	return super.add(f);
  }
  
  
  public MSFeature getFeature(int i)
  {
    return (MSFeature)super.get(i);
  }


  public HashSet getUsedColumns()
  {
	return usedColumns;
  }
  
  
  public String toString()
  {
    // For two features this yields a header line "features (2):" followed by two tab-indented
    // lines.
    String s = "\t" + "  features (" + this.size() + "):\n";
    int i = 0;
    for (Iterator iter=iterator(); iter.hasNext(); i++)
      s += "\t\t" + iter.next() + "\n";
    return s;
  }

}
