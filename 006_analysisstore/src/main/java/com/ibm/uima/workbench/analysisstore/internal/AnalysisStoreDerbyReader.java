/*
 * Reads annotation statistics for one analysis run, or the differences between two runs, from a
 * project's Derby database. Every query is a prepared statement obtained from
 * DerbyReadQueryManager for the project. Type ids, XCAS ids and diff results are cached in
 * DerbyCacheManager under the project and both run ids, and per-document annotation diffs are kept
 * in the local diffResults map. The inherited fProject, fAnalysisRunId and fDiffAnalysisRunId are
 * set by the constructors and decide which run or runs each query is bound to. loadTypes fills the
 * name-to-id map used by getTypeId and the typelist needed by getDiffAnnotations. SQL failures are
 * logged or printed and turned into -1, 0, an empty array or null; they are never thrown.
 */
package com.ibm.uima.workbench.analysisstore.internal;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader;
import com.ibm.uima.workbench.analysisstore.internal.ui.colldiff.CollDiffAnnotationData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class AnalysisStoreDerbyReader extends IAnalysisStoreReader {
  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", //$NON-NLS-1$
          AnalysisStoreDerbyReader.class);
  

  /**
   * Maps type name to type id. loadTypes fills it for the current run, or for all types when no
   * run id is set. getTypeId checks this map before it tries the caches or the database.
   */
  protected HashMap<String, Integer> types;
  /**
   * Holds the keys of types in HashMap iteration order. Its length sizes the
   * CollDiffAnnotationData built in getDiffAnnotations, so that method needs loadTypes to have
   * succeeded first.
   */
  protected String[] typelist;

  /**
   * Per-reader diff cache keyed by the first XCAS id. Every constructor starts it empty.
   */
  private HashMap<Integer, CollDiffAnnotationData> diffResults = null;

  /**
   * Constructor for both analyses already in database: reads all types. Use <code>getTypes()</code>
   * to access all the names of Annotation types. Use <code>getDiffTypes()</code> to access the
   * differences.
   * 
   * @param timestampA
   *          date of the first analysis
   * @param timestampB
   *          date of the second analysis
   * @param project
   *          the project
   */
  public AnalysisStoreDerbyReader(String timestampA, String timestampB, IProject project) {
    super();

    this.fProject = project;
    // fProject must be set before this line, because getAnalysisRunId gets its query manager from
    // it. A null or unknown timestamp gives -1.
    fAnalysisRunId = getAnalysisRunId(timestampA);
    fDiffAnalysisRunId = getAnalysisRunId(timestampB);
    diffResults = null;
    diffResults = new HashMap<Integer, CollDiffAnnotationData>();
    // Loads the types of run A only. If run A could not be resolved (-1), loadTypes falls back to
    // the statement that takes no run id.
    loadTypes();
  }

  /**
   * Constructor: represents Annotations from one analysis run. Reads all types. Use
   * <code>getTypes()</code>, NOT <code>getDiffTypes()</code>
   * 
   * @param analysisId
   *          ID of the AnalysisRun
   * @param project
   *          the project
   */

  public AnalysisStoreDerbyReader(int analysisId, IProject project) {
    super();

    this.fProject = project;
    fAnalysisRunId = analysisId;
    // -1 stands for "no second run". The diff methods would still bind this value into their
    // queries.
    fDiffAnalysisRunId = -1;
    diffResults = null;
    diffResults = new HashMap<Integer, CollDiffAnnotationData>();
    loadTypes();
  }

  /**
   * Constructor: will access the database without loading types. Used for
   * <code>getAnalysisRunId(String date)</code>.
   * 
   * @param project
   *          the project
   */

  public AnalysisStoreDerbyReader(IProject project) {
    super();

    fProject = project;
    // With both ids at -1, a later loadTypes (triggered through getTypes) uses the simple type
    // statement that has no run-id parameter.
    fAnalysisRunId = -1;
    fDiffAnalysisRunId = -1;
    diffResults = null;
    diffResults = new HashMap<Integer, CollDiffAnnotationData>();
  }

  @Override
  public int getAnalysisRunId(String date) {
    ResultSet resultSet = null;
    int r = -1;
    try {
      if (date == null) {
        return r;
      }

      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      PreparedStatement statement = queryManager.getAnalysisRunIdStatement();
      statement.setString(1, date);
      // fire query
      resultSet = statement.executeQuery();

      if (!resultSet.next()) {
        return r;
      }
      r = resultSet.getInt(1);
      // The finally block closes the set again. JDBC treats closing an already closed ResultSet as
      // a no-op.
      close(resultSet);
    } catch (SQLException exception) {
      logger.log(10, "Cannot get Analysis Run ID out of database", exception); //$NON-NLS-1$
    } finally {
      close(resultSet);
    }

    return r;
  }

  @Override
  public int getTypeAnnotationCount(String type) {
    ResultSet resultSet = null;
    int r = -1;
    // with the help of the type get the type ID
    int typeId = getTypeId(type);
    try {

      if (type == null) {
        return r;
      }

      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      PreparedStatement statement = queryManager.getTypeAnnotationCountStatement();
      statement.setInt(1, typeId);
      statement.setInt(2, fAnalysisRunId);

      // fire query
      resultSet = statement.executeQuery();

      if (!resultSet.next()) {
        return r;
      }
      r = resultSet.getInt(1);
      close(resultSet);
    } catch (SQLException exception) {
      logger.log(10, "Cannot get type annotation count out of database", exception); //$NON-NLS-1$
    } finally {
      close(resultSet);
    }

    return r;
  }

  @Override
  public int getAnnotationCount(IFile xcas) {
    ResultSet resultSet = null;

    int r = -1;
    try {

      int xcasId = getXCASId(xcas);

      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(xcas.getProject());
      PreparedStatement statement = queryManager.getAnnotationsStatement();

      statement.setInt(1, xcasId);
      statement.setInt(2, fAnalysisRunId);

      // fire query
      resultSet = statement.executeQuery();

      if (!resultSet.next()) {
        return r;
      }
      r = resultSet.getInt(1);
      close(resultSet);
    } catch (SQLException e) {
      logger.log(5, "couldnt get annotation count", e); //$NON-NLS-1$
    } finally {
      close(resultSet);
    }
    return r;
  }

  @Override
  public int getAnnotationCount(IFile xcas, String type) {
    int result = 0;
    ResultSet resultSet = null;

    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);

      int xcasId = getXCASId(xcas);

      // with the help of the type get the type ID
      int typeId = getTypeId(type);
      PreparedStatement statement = queryManager.getAnnotationsByTypeStatement();

      statement.setInt(1, xcasId);
      statement.setInt(2, fAnalysisRunId);
      statement.setInt(3, typeId);

      // fire query
      resultSet = statement.executeQuery();
      if (!resultSet.next()) {
        return result;
      }
      result = resultSet.getInt(1);
      close(resultSet);
    } catch (SQLException e) {
      logger.log(5, "cant get annotation count out of database", e); //$NON-NLS-1$
    } finally {
      close(resultSet);
    }

    return result;
  }

  @Override
  public int getProcessingTime(IFile xcas) {
    ResultSet resultSet = null;
    int processingTime = -1;

    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);

      int xcasId = getXCASId(xcas);
      PreparedStatement getProcessingTimeStatement = queryManager.getProcessingTimeStatement();

      getProcessingTimeStatement.setInt(1, xcasId);
      getProcessingTimeStatement.setInt(2, fAnalysisRunId);

      // fire query
      resultSet = getProcessingTimeStatement.executeQuery();

      if (resultSet.next()) {
        processingTime = resultSet.getInt(1);
        close(resultSet);
      }

    } catch (SQLException e) {
      logger.log(5, "couldnt get processing time out of database", e); //$NON-NLS-1$
    } finally {
      close(resultSet);
    }
    return processingTime;
  }

  @Override
  public String[] getTypes() {
    if (types != null && typelist != null) {
      return typelist;
    }
    loadTypes();
    if (types != null && typelist != null) {
      return typelist;
    }
    return new String[0];
  }

  /**
   * Rebuilds types and typelist from the rows' "types" and "typeids" columns. A negative run id
   * selects the statement without a run parameter. If a name appears twice, the last id read wins.
   */
  public void loadTypes() {
    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      PreparedStatement statement = null;
      if (fAnalysisRunId < 0) {
        statement = queryManager.getTypeIdSimpleStatement();
      } else {
        statement = queryManager.getTypeIdStatement();
        statement.setInt(1, fAnalysisRunId);
      }
      ResultSet resultSet = statement.executeQuery();

      types = new HashMap<String, Integer>();
      while (resultSet.next()) {
        String type = resultSet.getString("types"); //$NON-NLS-1$
        int typeId = resultSet.getInt("typeids"); //$NON-NLS-1$
        types.put(type, typeId);
      }

      close(resultSet);

      // Copies the map keys into a plain String array, in no particular order. For example, rows
      // (A,3) and (B,5) give types {A=3, B=5} and a typelist of length 2.
      Object[] obj = types.keySet().toArray();
      typelist = new String[types.size()];
      for (int i = 0; i < typelist.length; i++) {
        typelist[i] = (String) obj[i];
      }
    } catch (SQLException e) {
      logger.log(5, "Reading types from database did not work.", e); //$NON-NLS-1$

    }

  }

  /**
   * 
   * @see com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader#getDiffTypes()
   */
  @Override
  public String[] getDiffTypes() {
    DerbyCacheManager cacheManager = DerbyCacheManager.getInstance(fProject, fAnalysisRunId,
            fDiffAnalysisRunId);

    // does a cache exist?
    String[] cacheResult = cacheManager.getDiffTypes();
    if (cacheResult != null) {
      return cacheResult;
    }

    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      PreparedStatement statement = queryManager.getDiffTypesStatement();
      statement.setInt(1, fAnalysisRunId);
      statement.setInt(2, fDiffAnalysisRunId);

      ResultSet resultSet = statement.executeQuery();
      ArrayList<String> types = new ArrayList<String>();
      while (resultSet.next()) {
        types.add(resultSet.getString("types")); //$NON-NLS-1$
      }

      close(resultSet);

      String[] typesArray = types.toArray(new String[types.size()]);

      cacheManager.setDiffTypes(typesArray);

      return typesArray;
    } catch (SQLException e) {
      e.printStackTrace();
    }

    return new String[0];
  }

  /**
   * 
   * @see com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader#getDiffChangedAnnotations(int,
   *      int)
   */
  @Override
  public int getDiffChangedAnnotations(int fXcasIdA, int fXcasIdB) {
    DerbyCacheManager cacheManager = DerbyCacheManager.getInstance(fProject, fAnalysisRunId,
            fDiffAnalysisRunId);

    // does a cache exist?
    Integer cacheResult = cacheManager.getDiffChangedAnnotations(fXcasIdA, fXcasIdB);
    if (cacheResult != null) {
      return cacheResult;
    }

    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      statement = queryManager.getChangedDiffStatement();
      statement.setInt(1, fAnalysisRunId);
      statement.setInt(2, fXcasIdA);
      statement.setInt(3, fDiffAnalysisRunId);
      statement.setInt(4, fXcasIdB);

      // fire query
      resultSet = statement.executeQuery();

      // getIntValue calls next() itself, so the cursor must not be advanced before this call.
      int derbyResult = getIntValue(resultSet);
      cacheManager.addDiffChangedAnnotations(fXcasIdA, fXcasIdB, derbyResult);

      close(resultSet);
      return derbyResult;
    } catch (SQLException e) {
      logger.log(5, "error during exection of query", e); //$NON-NLS-1$
    } finally {
      close(resultSet);
    }
    return -1;
  }

  @Override
  public int getDiffChangedAnnotations(int xcasACAS, int xcasBCAS, int typeId) {
    // getDiffAnnotations returns null after a SQL error; -1 is returned then.
    CollDiffAnnotationData data = getDiffAnnotations(xcasACAS, xcasBCAS);
    if (data == null) {
      return -1;
    }
    int changeAnn = data.getChanged(typeId);
    return changeAnn;
  }

  @Override
  public int getDiffNewAnnotations(int xcasACAS, int xcasBCAS, int typeId) {
    CollDiffAnnotationData data = getDiffAnnotations(xcasACAS, xcasBCAS);
    if (data == null) {
      return -1;
    }
    int newAnn = data.getNew(typeId);
    return newAnn;
  }

  @Override
  public int getDiffDeletedAnnotations(int xcasACAS, int xcasBCAS, int typeId) {
    CollDiffAnnotationData data = getDiffAnnotations(xcasACAS, xcasBCAS);
    if (data == null) {
      return -1;
    }
    int delAnn = data.getDeleted(typeId);
    return delAnn;
  }

  /**
   * @see com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader#getDiffProcessingTime(int, int)
   */
  @Override
  public int getDiffProcessingTime(int xcasIdA, int xcasIdB) {
    DerbyCacheManager cacheManager = DerbyCacheManager.getInstance(fProject, fAnalysisRunId,
            fDiffAnalysisRunId);

    // does a cache exist?
    Integer cacheResult = cacheManager.getDiffProcessingTime(xcasIdA, xcasIdB);
    if (cacheResult != null) {
      return cacheResult;
    }

    int derbyResult = getProcessingTime(xcasIdA, xcasIdB);
    cacheManager.addDiffProcessingTime(xcasIdA, xcasIdB, derbyResult);

    return derbyResult;
  }

  /**
   * Binds run A with XCAS A and run B with XCAS B, in that parameter order. It returns the first
   * column of the first row, or -1.
   */
  private int getProcessingTime(int xcasIdA, int xcasIdB) {
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      statement = queryManager.getProcessingTimeDiffStatement();
      statement.setInt(1, fAnalysisRunId);
      statement.setInt(2, xcasIdA);
      statement.setInt(3, fDiffAnalysisRunId);
      statement.setInt(4, xcasIdB);

      // fire query
      resultSet = statement.executeQuery();

      int r = -1;

      if (resultSet.next()) {
        r = resultSet.getInt(1);
      }
      close(resultSet);

      return r;
    } catch (SQLException e) {
      logger.log(5, "error during exection of query", e); //$NON-NLS-1$
    } finally {
      close(resultSet);
    }

    return -1;
  }

  /**
   * Moves to the first row and returns its first column. It returns -1 when there is no row or the
   * read fails.
   */
  private static int getIntValue(ResultSet resultSet) {
    try {
      if (!resultSet.next()) {
        return -1;
      }
      return resultSet.getInt(1);
    } catch (SQLException e) {
      logger.log(5, "couldnt read result set", e); //$NON-NLS-1$
    }

    return -1;
  }

  /**
   * Accepts null and only logs close errors. This lets callers use it in finally blocks without a
   * second exception hiding the result.
   */
  private static final void close(ResultSet resultSet) {
    try {
      if (resultSet != null) {
        resultSet.close();
      }
    } catch (SQLException e) {
      logger.log(5, "couldnt close result set", e); //$NON-NLS-1$
    }
  }

  @Override
  public int getTypeId(String type) {
    if (types != null) {
      Object obj = types.get(type);
      if (obj != null) {
        Integer i = (Integer) obj;
        // Only positive ids are accepted from the map. For example, types {Person=0} makes the
        // lookup fall through to the cache and the database.
        if (i.intValue() > 0) {
          return ((Integer) obj).intValue();
        }
      }
    }

    DerbyCacheManager cacheManager = DerbyCacheManager.getInstance(fProject, fAnalysisRunId,
            fDiffAnalysisRunId);

    // does a cache exist?
    Integer cacheResult = cacheManager.getTypeId(type);
    if (cacheResult != null) {
      return cacheResult;
    }

    ResultSet resultSet = null;
    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      PreparedStatement getTypeStatement = queryManager.getTypeIdByNameStatement();
      getTypeStatement.setString(1, type);
      resultSet = getTypeStatement.executeQuery();

      int derbyResult = -1;

      if (resultSet.next()) {
        derbyResult = resultSet.getInt(1);
        cacheManager.addTypeId(type, derbyResult);
      }

      close(resultSet);

      return derbyResult;
    } catch (SQLException e) {
      logger.log(5, "could not get type id out of database", //$NON-NLS-1$
              e);
      return -1;
    } finally {
      close(resultSet);
    }
  }

  @Override
  public int getXCASId(IFile xcas) {
    // Uses the portable project-relative path, with '/' separators, as the key for both the cache
    // and the query. Only ids that are actually found get cached.
    String path = xcas.getProjectRelativePath().toPortableString();
    DerbyCacheManager cacheManager = DerbyCacheManager.getInstance(fProject, fAnalysisRunId,
            fDiffAnalysisRunId);

    // does a cache exist?
    Integer cacheResult = cacheManager.getXcasId(path);
    if (cacheResult != null) {
      return cacheResult;
    }

    ResultSet resultSet = null;

    int derbyResult = -1;
    try {
      DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
      PreparedStatement getXCASIdStatement = queryManager.getXCASIdStatement();
      getXCASIdStatement.setString(1, path);
      resultSet = getXCASIdStatement.executeQuery();

      if (resultSet.next()) {
        derbyResult = resultSet.getInt(1);
        cacheManager.addXcasId(path, derbyResult);
      }

      close(resultSet);

      return derbyResult;
    } catch (SQLException e) {
      logger.log(5, "could not get type id out of database", //$NON-NLS-1$
              e);
      return -1;
    } finally {
      close(resultSet);
    }
  }

  @Override
  public CollDiffAnnotationData getDiffAnnotations(int xcasIdA, int xcasIdB) {
    CollDiffAnnotationData data = null;

    // results are cached by the id of the first xcas only
    data = diffResults.get(xcasIdA);
    if (data != null) {
      return data;
    }

    DerbyReadQueryManager queryManager = DerbyReadQueryManager.getInstance(fProject);
    PreparedStatement statement1 = queryManager.getRunAnnotations();
    PreparedStatement statement2 = queryManager.getRunAnnotations2();

    try {
      statement1.setInt(1, fAnalysisRunId);
      statement1.setInt(2, xcasIdA);
      statement1.execute();
      ResultSet result1 = statement1.getResultSet();

      statement2.setInt(1, fDiffAnalysisRunId);
      statement2.setInt(2, xcasIdB);
      statement2.execute();
      ResultSet result2 = statement2.getResultSet();

      data = new CollDiffAnnotationData(result1, result2, typelist.length);

      // The sets are closed only after CollDiffAnnotationData has been built from them.
      result1.close();
      result2.close();

      diffResults.put(xcasIdA, data);

      return data;
    } catch (SQLException e) {
      logger.log(5, "Could not read annotation data for xcas.", e); //$NON-NLS-1$
    }
    return null;

  }
}
