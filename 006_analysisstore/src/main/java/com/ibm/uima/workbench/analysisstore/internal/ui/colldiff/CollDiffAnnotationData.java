package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Differences between the annotations of one document in two runs, in total and per type id. Both
 * result sets hold (begin, end, type id, checksum) rows ordered by these columns: an annotation of
 * the current run without one of the same span and type in the other run is new, one of the other
 * run without a match is deleted, and a match with another feature checksum is changed.
 */
public class CollDiffAnnotationData {

  /**
   * Indexes into every count array: deleted, new and changed, in this order.
   */
  private static final int DELETED = 0;

  private static final int NEW = 1;

  private static final int CHANGED = 2;

  /** type id to its counts of deleted, new and changed annotations */
  private final HashMap<Integer, int[]> fByType;

  private final int[] fTotal = new int[3];

  /**
   * @param current
   *          the annotations of the document in the current run
   * @param other
   *          the annotations of the document in the run compared with
   * @param typeCount
   *          the number of types expected
   */
  public CollDiffAnnotationData(ResultSet current, ResultSet other, int typeCount)
          throws SQLException {
    // Twice the expected types, at least 2, so the map need not grow at the default load factor.
    // Example: 10 types give a capacity of 20.
    fByType = new HashMap<Integer, int[]>(Math.max(typeCount, 1) * 2);
    // Each cursor is moved onto its first row; an empty set counts as exhausted.
    boolean hasCurrent = current.next();
    boolean hasOther = other.next();
    while (hasCurrent || hasOther) {
      // Once one side is exhausted, every remaining row of the other counts as new or deleted.
      // Both sets must be sorted alike, or matches are missed.
      int order = !hasOther ? -1 : !hasCurrent ? 1 : compare(current, other);
      if (order < 0) {
        count(current.getInt(3), NEW);
        hasCurrent = current.next();
      } else if (order > 0) {
        count(other.getInt(3), DELETED);
        hasOther = other.next();
      } else {
        // A match with an equal checksum counts as nothing.
        if (current.getInt(4) != other.getInt(4)) {
          count(current.getInt(3), CHANGED);
        }
        hasCurrent = current.next();
        hasOther = other.next();
      }
    }
  }

  /**
   * Compares the span and type of the current rows.
   */
  private static int compare(ResultSet a, ResultSet b) throws SQLException {
    // Columns 1 to 3 are begin, end and type id; the checksum is left out so that changed
    // annotations still match.
    for (int column = 1; column <= 3; column++) {
      int order = Integer.compare(a.getInt(column), b.getInt(column));
      if (order != 0) {
        return order;
      }
    }
    return 0;
  }

  /**
   * Creates the counts of a type on first use and keeps the totals in step.
   */
  private void count(int typeId, int kind) {
    int[] counts = fByType.get(typeId);
    if (counts == null) {
      counts = new int[3];
      fByType.put(typeId, counts);
    }
    counts[kind]++;
    fTotal[kind]++;
  }

  private int get(int typeId, int kind) {
    int[] counts = fByType.get(typeId);
    // A type never seen counts 0.
    return counts == null ? 0 : counts[kind];
  }

  public int getDeleted() {
    return fTotal[DELETED];
  }

  public int getNew() {
    return fTotal[NEW];
  }

  public int getChanged() {
    return fTotal[CHANGED];
  }

  public int getDeleted(int typeId) {
    return get(typeId, DELETED);
  }

  public int getNew(int typeId) {
    return get(typeId, NEW);
  }

  public int getChanged(int typeId) {
    return get(typeId, CHANGED);
  }
}
