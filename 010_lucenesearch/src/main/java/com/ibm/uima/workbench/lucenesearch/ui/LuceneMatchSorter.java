package com.ibm.uima.workbench.lucenesearch.ui;

import com.ibm.uima.workbench.lucenesearch.core.LuceneMatch;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * <p>This class sorts {@link com.ibm.uima.workbench.lucenesearch.core.LuceneMatch LuceneMatch} items.</p>
 */
public class LuceneMatchSorter extends ViewerComparator {

  /**
   * This constant is used to sort by score of the {@link com.ibm.uima.workbench.lucenesearch.core.LuceneMatch LuceneMatch}
   */
  public static final int SORT_BY_SCORE= 0;
  
  /**
   * This constant is used to sort by resource name of the {@link com.ibm.uima.workbench.lucenesearch.core.LuceneMatch LuceneMatch}
   */
  public static final int SORT_BY_RESOURCE= 1;
  
  
  /**
   * This constant is used to sort by number of matches of the {@link com.ibm.uima.workbench.lucenesearch.core.LuceneMatch LuceneMatch}
   */
  public static final int SORT_BY_MATCHES= 2;
  
  /**
   * The currently configured sort direction. By default, ascending.
   */
  private transient int fSortDirection= SWT.UP;
  
  /**
   * The currently configured sort property. By default, #SORT_BY_SCORE.
   */
  private transient int fSortBy= SORT_BY_SCORE;
  
  /**
   * Constants for comparison output
   */
  private static final int LOWER_THAN=	-1;
  private static final int EQUAL_TO=	0;
  private static final int GREATER_THAN=1;
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ViewerComparator#compare(Viewer, Object, Object)
   */
  @Override
  public int compare(Viewer viewer, Object e1, Object e2) {	
    // the result object is a LuceneMatch object
    if (e1 instanceof LuceneMatch && e2 instanceof LuceneMatch) {
      // the objects are inverted to compare them in the right order
      LuceneMatch match1= (LuceneMatch) e2;
      LuceneMatch match2= (LuceneMatch) e1;
      
      // check if we have to sort by name, by score or by number of matches
      if (fSortBy == SORT_BY_RESOURCE) {
        // get the name
        return compareOrdered(compareByResource(match1, match2));
      }  else if (fSortBy == SORT_BY_SCORE) {
        Assert.isTrue(fSortBy == LuceneMatchSorter.SORT_BY_SCORE);
        
        // get the score
        return compareOrdered(compareByScore(match1, match2));
      } else {
        // get the number of matches
        return compareOrdered(compareByMatches(match1, match2));      	
      }
    }
    
    // Non-match elements fall back to the default label comparison, still subject to the
    // direction.
    return compareOrdered(super.compare(viewer, e1, e2));
  }
  
  /**
   * Set the sort direction of the current sorter
   * @param sortDirecton the new sort direction
   */
  public void setSortDirection(int sortDirecton) {
    Assert.isLegal(sortDirecton == SWT.UP || sortDirecton == SWT.DOWN);
    
    fSortDirection= sortDirecton;
  }
  
  /**
   * Set the sort type of the current sorter
   * @param type the new sort type
   */
  public void setSortType(int type) {
    Assert.isLegal(type == SORT_BY_RESOURCE || type == SORT_BY_SCORE || type == SORT_BY_MATCHES);
    
    fSortBy= type;
  }
  
  /**
   * Compare two matches by the project relative path of their files
   * @param match1 the first match
   * @param match2 the second match
   * @return 		a negative value, zero or a positive value as the path of match1
   * 			  is lower than, equal to or greater than the path of match2
   */
  protected int compareByResource(final LuceneMatch match1, final LuceneMatch match2) {
    String path1=match1.getFile().getProjectRelativePath().toPortableString();
    String path2=match2.getFile().getProjectRelativePath().toPortableString();
    
    return path1.compareTo(path2);
  }
  
  /**
   * Compare two matches by score. The score is a numeric grade of the match but it is not related to the number of matches of a search result
   * @param match1 the first match
   * @param match2 the second match
   * @return 	0 = equal for both match files
   * 			1 = match1 greater than match2
   * 		   -1 = match1 less than match2
   */
  protected int compareByScore(final LuceneMatch match1, final LuceneMatch match2) {
    if (match1.getScore() == match2.getScore())
      return EQUAL_TO;
    
    if (match1.getScore()- match2.getScore() > 0)
      return GREATER_THAN;
    
    return LOWER_THAN;
  }
  
  /**
   * Compare two matches by occurrence. The number of occurrences is related to the amount of matches of a search result
   * @param match1 the first match
   * @param match2 the second match
   * @return 	0 = equal for both match files
   * 			1 = match1 greater than match2
   * 		   -1 = match1 less than match2
   */
  protected int compareByMatches(final LuceneMatch match1, final LuceneMatch match2) {
    if (match1.getMatches().length == match2.getMatches().length)
      return EQUAL_TO;
    
    // Ordering uses the count of matches, not the score.
    if (match1.getMatches().length-match2.getMatches().length > 0)
      return GREATER_THAN;
    
    return LOWER_THAN;
  }
  
  /**
   * For DOWN the result is negated, e.g. 1 becomes -1.
   */
  protected int compareOrdered(final int ascendingResult) {
    return (fSortDirection == SWT.UP) ? ascendingResult : LOWER_THAN * ascendingResult;
  }
}
