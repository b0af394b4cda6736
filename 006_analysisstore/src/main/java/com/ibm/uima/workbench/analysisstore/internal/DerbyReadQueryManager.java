/*
 * Keeps one shared set of prepared SELECT queries against a project's Derby analysis store, for
 * comparing annotations between analysis runs and reading single-run results. getInstance returns
 * the cached manager, builds a new one when there is none or when its setup did not finish, and
 * tears the old one down first when a different project is asked for. The constructor opens the
 * connection, prepares every query, then registers for project close and delete events. Each
 * getter hands out the same PreparedStatement object to every caller, so bound parameters and open
 * results are shared. Teardown through close or resourceChanged releases the statements, disposes
 * the connection and unregisters the listener.
 */
package com.ibm.uima.workbench.analysisstore.internal;

import com.ibm.datatools.textanalytics.logging.ILogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;

public class DerbyReadQueryManager implements IResourceChangeListener {

  protected static ILogger                log                                    = ILogger.global.getLogger(
                                                                                     "com.ibm.uima.workbench.analysisstore", DerbyReadQueryManager.class);

  /**
   * The one live manager, tied to a single project at a time; read and replaced only under the
   * class lock.
   */
  private static DerbyReadQueryManager    instance                               = null;

  /**
   * Source of the plain statement and of every prepared statement below; close disposes it after
   * the statements are closed.
   */
  private DerbyConnection                 connection                             = new DerbyConnection();

  /**
   * Plain statement returned by connect and used only by getFirstCell for ad hoc SQL.
   */
  private Statement                       statement;

  // statements for collection diff

  private PreparedStatement               newAndDeletedDiffStatement;

  private PreparedStatement               changedAnnotationsDiffStatement;

  private PreparedStatement               processingTimeDiffStatement;

  private PreparedStatement               changedAnnotationsByTypeDiffStatement;

  private PreparedStatement               newAndDeletedByTypeDiffStatement;

  private PreparedStatement               getDiffTypesStatement;

  // statements for analysis results

  private PreparedStatement               getTypeIdStatement;

  private PreparedStatement               getTypeIdSimpleStatement;

  private PreparedStatement               getTypeIdByNameStatement;

  private PreparedStatement               getXCASIdStatement;

  private PreparedStatement               getAnalysisRunIdStatement;

  private PreparedStatement               getProcessingTimeStatement;

  private PreparedStatement               getAnnotationsByTypeStatement;

  private PreparedStatement               getAnnotationsStatement;

  private PreparedStatement               getTypeAnnotationCount;

  private PreparedStatement               getRunAnnotations;

  private PreparedStatement               getRunAnnotations2;

  /**
   * Project whose store is open; getInstance compares against it to decide whether to rebuild, and
   * resourceChanged compares against it to decide whether to shut down.
   */
  private IProject                        project;

  // ~ Constructors

  private DerbyReadQueryManager(IProject project) {
    // If connecting or preparing fails, the SQLException is logged and whatever was opened is
    // closed, so the instance still exists with null statements and no resource listener;
    // getInstance builds a new one on its next call.
    try {
      this.project = project;
      this.statement = this.connection.connect(project);
      initForCollDiff();
      initForAnalysisResults();
      initAdditionalStatements();
      // The listener is added only after every query is prepared, so a failed setup leaves no
      // registration behind.
      ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
              IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);
    } catch (SQLException e) {
      log.log(10, "Unable to get Derby Connection", e);
      close(this);
    }
  }

  // ~ Methods

  public synchronized static DerbyReadQueryManager getInstance(IProject project) {
    // getTypeIdByNameStatement is the last statement the constructor prepares, so a null there
    // means the previous setup stopped early and is retried.
    if (DerbyReadQueryManager.instance == null
            || DerbyReadQueryManager.instance.getTypeIdByNameStatement == null) {
      DerbyReadQueryManager.instance = new DerbyReadQueryManager(project);
    } else if (!DerbyReadQueryManager.instance.project.equals(project)) {
      // A different project was asked for: the old manager's statements and connection are closed
      // before the new one is built, so only one project's store is open at a time.
      DerbyReadQueryManager.instance.releaseAdditionalStatements();
      DerbyReadQueryManager.instance.releaseForAnalysisResults();
      DerbyReadQueryManager.instance.releaseForCollDiff();
      close(DerbyReadQueryManager.instance);
      DerbyReadQueryManager.instance = new DerbyReadQueryManager(project);
    }
    return DerbyReadQueryManager.instance;
  }

  /**
   * Runs arbitrary SQL and returns the first column of the first row as an int. For example, a
   * count query yielding 42 returns 42, and a query with no rows returns -1.
   */
  public int getFirstCell(String sql) throws SQLException {
    final ResultSet rs = this.statement.executeQuery(sql);
    int result = -1;
    if (rs.next()) {
      // By JDBC rules a SQL NULL here reads as 0, not -1.
      result = rs.getInt(1);
    }
    return result;
  }

  private void initForCollDiff() throws SQLException {
    // Parameters are runid and xcasid of the first side, then of the second. EXCEPT gives the
    // distinct (type, begin, end) triples found only on the first side, so swapping the pairs
    // gives the opposite direction.
    this.newAndDeletedDiffStatement = this.connection
            .getPreparedStatement("SELECT typeid, annotationbegin, annotationend "
                    + "FROM annotation WHERE runid=? AND xcasid=? " + "EXCEPT "
                    + "SELECT typeid, annotationbegin, annotationend "
                    + "FROM annotation WHERE runid=? AND xcasid=?");

    // Counts pairs with equal type, begin and end but differing featurechecksum. For example, type
    // 3 at 0 to 5 with checksum 11 in one run and 12 in the other adds 1; duplicate spans add one
    // per matching pair.
    final String changedAnnotations = "SELECT COUNT(*) FROM annotation AS a, annotation AS b WHERE "
            + "(a.runid=? AND a.xcasid=?) AND (b.runid=? AND b.xcasid=?) " + "AND "
            + "(a.typeid=b.typeid AND a.annotationbegin=b.annotationbegin AND "
            + "a.annotationend=b.annotationend AND a.featurechecksum<>b.featurechecksum)";

    this.changedAnnotationsDiffStatement = this.connection.getPreparedStatement(changedAnnotations);
    // Returns first minus second processing time, so a negative value means the first run was
    // faster; no row comes back if either run/xcas pair is absent.
    this.processingTimeDiffStatement = this.connection
            .getPreparedStatement("SELECT (a.processingtime-b.processingtime) "
                    + "FROM runtoxcas AS a, runtoxcas AS b WHERE (a.runid=? AND a.xcasid=?) "
                    + "AND (b.runid=? AND b.xcasid=?)");
    // Same as the changed count but restricted by type, with parameters 5 and 6 giving the type id
    // for each side separately.
    this.changedAnnotationsByTypeDiffStatement = this.connection
            .getPreparedStatement("SELECT COUNT(*) FROM annotation AS a, annotation AS b WHERE "
                    + "(a.runid=? AND a.xcasid=?) AND (b.runid=? AND b.xcasid=?) " + "AND "
                    + "(a.annotationbegin=b.annotationbegin AND "
                    + "a.annotationend=b.annotationend AND a.featurechecksum<>b.featurechecksum)"
                    + " AND a.typeid=? AND b.typeid=?");
    // Parameters are run, xcas, type for the first side, then run, xcas, type for the second.
    this.newAndDeletedByTypeDiffStatement = this.connection
            .getPreparedStatement("SELECT annotationbegin, annotationend "
                    + "FROM annotation WHERE runid=? AND xcasid=? AND typeid=?" + "EXCEPT "
                    + "SELECT annotationbegin, annotationend "
                    + "FROM annotation WHERE runid=? AND xcasid=? AND typeid=?");

    // Distinct type names that have annotations in either of the two given runs.
    this.getDiffTypesStatement = this.connection.getPreparedStatement("SELECT "
            + "DISTINCT Type.Name AS types FROM Type JOIN Annotation "
            + "ON Type.TypeId=Annotation.TypeId WHERE Annotation.RunId=? "
            + "OR Annotation.RunId=?");

    // Ordering on all four columns lets two runs' lists be walked side by side.
    this.getRunAnnotations = this.connection
            .getPreparedStatement("SELECT annotationbegin, annotationend, typeid, "
                    + "featurechecksum FROM annotation WHERE runid=? AND xcasid=? ORDER BY "
                    + "annotationbegin, annotationend, typeid, featurechecksum");

    // Same query as getRunAnnotations on its own statement; re-executing one PreparedStatement
    // would close its open ResultSet, so a second one lets both lists stay open together.
    this.getRunAnnotations2 = this.connection
            .getPreparedStatement("SELECT annotationbegin, annotationend, typeid, "
                    + "featurechecksum FROM annotation WHERE runid=? AND xcasid=? ORDER BY "
                    + "annotationbegin, annotationend, typeid, featurechecksum");
  }

  private void releaseForCollDiff() {
    close(this.newAndDeletedDiffStatement);
    close(this.changedAnnotationsDiffStatement);
    close(this.processingTimeDiffStatement);
    close(this.changedAnnotationsByTypeDiffStatement);
    close(this.newAndDeletedByTypeDiffStatement);
    close(this.getDiffTypesStatement);
    close(this.getRunAnnotations);
    close(this.getRunAnnotations2);
  }

  private void initForAnalysisResults() throws SQLException {
    // Unlike the diff queries, the parameter order here is XCASId first, then RunId.
    this.getAnnotationsStatement = this.connection
            .getPreparedStatement("SELECT COUNT(TypeId) AS count FROM Annotation "
                    + "WHERE XCASId=? AND RunId=?");

    this.getAnnotationsByTypeStatement = this.connection
            .getPreparedStatement("SELECT COUNT(TypeId) AS count FROM Annotation "
                    + "WHERE XCASId=? AND RunId=? AND TypeId=?");

    // Parameters are XCASId then RunId, as in the count queries above.
    this.getProcessingTimeStatement = this.connection
            .getPreparedStatement("SELECT ProcessingTime FROM RunToXCAS "
                    + "WHERE XCASId=? AND RunId=?");
    // Counts annotations of a type across every XCAS in a run; parameters are typeid then runid.
    this.getTypeAnnotationCount = this.connection
            .getPreparedStatement("SELECT COUNT(*) FROM annotation WHERE typeid=? AND runid=?");
  }

  private void releaseForAnalysisResults() {
    close(this.getAnnotationsStatement);
    close(this.getAnnotationsByTypeStatement);
    close(this.getProcessingTimeStatement);
    close(this.getTypeAnnotationCount);
    // Two statements prepared in initAdditionalStatements are closed here, so the three release
    // methods together cover every prepared statement.
    close(this.getTypeIdStatement);
    close(this.getTypeIdSimpleStatement);
  }

  private void initAdditionalStatements() throws SQLException {
    this.getXCASIdStatement = this.connection
            .getPreparedStatement("SELECT XCASId FROM XCAS WHERE PATH=?");

    this.getAnalysisRunIdStatement = this.connection
            .getPreparedStatement("SELECT RunId FROM Run WHERE FolderName=?");
    // Names and ids of only those types that have annotations in the given run;
    // getTypeIdSimpleStatement returns every type.
    this.getTypeIdStatement = this.connection
            .getPreparedStatement("SELECT DISTINCT Type.Name AS types, "
                    + "Type.Typeid AS typeids FROM Type JOIN Annotation "
                    + "ON Type.TypeId=Annotation.TypeId WHERE Annotation.RunId=?");
    this.getTypeIdSimpleStatement = this.connection
            .getPreparedStatement("SELECT Name AS types, Typeid AS typeids FROM Type");
    // Prepared last, which getInstance relies on to detect an incomplete setup.
    this.getTypeIdByNameStatement = this.connection
            .getPreparedStatement("SELECT TypeId FROM Type WHERE Name=?");
  }

  private void releaseAdditionalStatements() {
    close(this.getTypeIdStatement);
    close(this.getXCASIdStatement);
    close(this.getAnalysisRunIdStatement);
    close(this.getTypeIdByNameStatement);
  }

  public PreparedStatement getNewAndDeletedDiffStatement() {
    return this.newAndDeletedDiffStatement;
  }

  public PreparedStatement getNewAndDeletedByTypeDiffStatement() {
    return this.newAndDeletedByTypeDiffStatement;
  }

  public PreparedStatement getChangedDiffByTypeStatement() {
    return this.changedAnnotationsByTypeDiffStatement;
  }

  public PreparedStatement getChangedDiffStatement() {
    return this.changedAnnotationsDiffStatement;
  }

  public PreparedStatement getProcessingTimeDiffStatement() {
    return this.processingTimeDiffStatement;
  }

  public PreparedStatement getProcessingTimeStatement() {
    return this.getProcessingTimeStatement;
  }

  public PreparedStatement getAnalysisRunIdStatement() {
    return this.getAnalysisRunIdStatement;
  }

  public PreparedStatement getAnnotationsStatement() {
    return this.getAnnotationsStatement;
  }

  public PreparedStatement getAnnotationsByTypeStatement() {
    return this.getAnnotationsByTypeStatement;
  }

  public PreparedStatement getDiffTypesStatement() {
    return this.getDiffTypesStatement;
  }

  public PreparedStatement getTypeIdStatement() {
    return this.getTypeIdStatement;
  }

  public PreparedStatement getTypeIdSimpleStatement() {
    return this.getTypeIdSimpleStatement;
  }

  public PreparedStatement getTypeIdByNameStatement() {
    return this.getTypeIdByNameStatement;
  }

  public PreparedStatement getXCASIdStatement() {
    return this.getXCASIdStatement;
  }

  public PreparedStatement getTypeAnnotationCountStatement() {
    return this.getTypeAnnotationCount;
  }

  public PreparedStatement getRunAnnotations() {
    return this.getRunAnnotations;
  }

  public PreparedStatement getRunAnnotations2() {
    return this.getRunAnnotations2;
  }

  /**
   * Null-safe; a failing close is logged and swallowed so the remaining statements still get
   * closed.
   */
  private final static void close(PreparedStatement preparedStatement) {
    try {
      if (preparedStatement != null) {
        preparedStatement.close();
      }
    } catch (SQLException e) {
      log.log(5, "couldn´t close prepared statement", e);
    }
  }

  public final static void close(DerbyReadQueryManager queryManager) {
    try {
      if (queryManager != null) {
        queryManager.releaseAdditionalStatements();
        queryManager.releaseForAnalysisResults();
        queryManager.releaseForCollDiff();
        // Statements are released before the connection is disposed, and the plain statement is
        // closed after that.
        queryManager.connection.dispose();
        if (queryManager.statement != null) {
          queryManager.statement.close();
        }
      }
    } catch (SQLException e) {
      log.log(5, "couldn´t close query manager", e);
    } finally {
      // Runs even when closing threw, so the manager stops receiving workspace events in every
      // case.
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(queryManager);
    }
  }

  /**
   * Fires for every project in the workspace; only this manager's own project is acted on. The
   * closed manager is dropped, so getInstance builds a new one.
   */
  public void resourceChanged(IResourceChangeEvent event) {
    IResource res = event.getResource();
    // Full paths are compared, so the check matches on the project's location in the workspace
    // rather than on object identity.
    if (res.getFullPath().equals(this.project.getFullPath())) {
      releaseAdditionalStatements();
      releaseForAnalysisResults();
      releaseForCollDiff();
      close(this);
      // Same lock as the static synchronized getInstance. The identity check keeps a newer
      // manager, already built for another project, from being cleared.
      synchronized (DerbyReadQueryManager.class) {
        if (instance == this) {
          instance = null;
        }
      }
    }
  }
}
