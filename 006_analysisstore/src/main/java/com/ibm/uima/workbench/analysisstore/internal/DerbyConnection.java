/*
 * Opens the embedded Derby database kept in the project's resources/.derby_results folder and
 * holds one connection with one plain statement. Each connect call replaces both fields. The
 * uncommitted variant turns auto-commit off, so callers must finish with commit or rollback.
 * Prepared statements come from the current connection, so a connect method must run first, and
 * dispose closes the statement and the connection.
 */
package com.ibm.uima.workbench.analysisstore.internal;

import com.ibm.datatools.textanalytics.logging.ILogger;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.derby.jdbc.EmbeddedDriver;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class encapsulates the Derby connection string 
 *
 */
public class DerbyConnection {

  public static final String DERBY_FOLDER_NAME = ".derby_results";

  protected transient Connection fConnection;
  protected transient Statement fStatement;

  protected static ILogger log = ILogger.global.getLogger(
          "com.ibm.uima.workbench.analysisstore",
          DerbyConnection.class);


  
  public DerbyConnection() {
    super();
  }

  /**
   * Returns a statement for executing Derby queries.
   * Statements are not thread safe.
   * 
   *  @throws SQLException
   */
  public Statement connect(IProject project) throws SQLException {
    // Loading the embedded driver class registers it with DriverManager, so the jdbc:derby URL
    // below can be resolved.
    new EmbeddedDriver();
    this.fConnection = DriverManager.getConnection(getConnectionString(project));
    this.fStatement = fConnection.createStatement();

    return this.fStatement;
  }

  /**
   * Returns a statement for executing Derby queries.
   * Statements are not thread safe.
   * 
   *  @throws SQLException
   */
  public Statement connectUncommitted(IProject project) throws SQLException {
    new EmbeddedDriver();
    this.fConnection = DriverManager.getConnection(getConnectionString(project));
    // With auto-commit off, every update on this connection stays pending until commit or rollback
    // is called.
    this.fConnection.setAutoCommit(false);
    this.fStatement = fConnection.createStatement();

    return this.fStatement;
  }

  public void commit() throws SQLException {
      fConnection.commit();
    
  }

  public void rollback() throws SQLException {
      fConnection.rollback();
  }
  
  public PreparedStatement getPreparedStatement(String stmt) throws SQLException {
    return fConnection.prepareStatement(stmt);
  }

  public PreparedStatement getPreparedStatementWithScrollableResultSet(String stmt)
    throws SQLException
  {
    // Scroll-insensitive, read-only results let callers move back and forth through rows without
    // seeing later changes.
    return fConnection.prepareStatement(stmt, ResultSet.TYPE_SCROLL_INSENSITIVE
                                              , ResultSet.CONCUR_READ_ONLY);
  }


  public void dispose() {
    // Calling dispose before any connect does nothing.
    if (fConnection == null) {
      return;
    }
    try {
      fStatement.close();
      fConnection.close();
    } catch (SQLException e) {
      log.warning("Unable to close derby connection", e);
    } 
  }

  /**
   * Returns the connection string for the Derby database of the given project.
   * @param project
   * @return the connection string
   */
  protected String getConnectionString(IProject project) {
    IFolder resources = project.getFolder("resources");
    IFolder derbyFolder = resources.getFolder(DERBY_FOLDER_NAME);
    // This is the fallback when the canonical path cannot be resolved, leaving Derby a relative
    // path.
    String path = DERBY_FOLDER_NAME;
    File folder = new File(derbyFolder.getLocationURI());
    try {
      // Backslashes become forward slashes for the URL, e.g. C:\ws\p\resources\.derby_results
      // becomes C:/ws/p/resources/.derby_results.
      path = folder.getCanonicalPath().replaceAll("\\\\", "/");
    } catch (IOException exception) {
      log.warning("Problems accessing derby folder", exception);
    }
    // create=true makes Derby create the database on the first connection if it does not exist.
    String connectionString = "jdbc:derby:" + path + ";create=true";
    log.trace("Derby connection string is " + connectionString);
    return connectionString;
  }
  
}
