package com.ibm.uima.consumer.cas2jdbc.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.uima.resource.ResourceInitializationException;

/**
 * This class opens and closes a database connection by using the given database connection
 * configuration
 */
public class DBConnection {

  private JdbcDriverWrapper jdbcDriverWrapper;

  private Connection connection;

  /**
   * Initialise a new database connection with a connection info object
   * 
   * @param connectionInfo
   *          the connectionInfo to use for the connection
   * @throws ResourceInitializationException
   *          if the driver could not be loaded or the connection could not be opened
   */
  public DBConnection(ConnectionInfo connectionInfo) throws ResourceInitializationException {
    try {

      /*
       * Wrap the external driver in an accessible driver object.  
       * All needed url/classpath information to the driver is given by the URLs in connectionInfo.jdbcDriverLibraries
       */
      this.jdbcDriverWrapper = new JdbcDriverWrapper(connectionInfo.jdbcDriverLibraries, connectionInfo.driverClassName);

      /*
       * Register the wrapped driver to allow a connection retrieval with java.sql.DriverManager
       */
      DriverManager.registerDriver(this.jdbcDriverWrapper);

      /*
       * Open the connection 
       */
      String url = connectionInfo.driverType + ":" + connectionInfo.connectionUrl;
      this.connection = DriverManager.getConnection(url, connectionInfo.username,
              connectionInfo.password);
      
      /*
       * Set the transaction behavior (turn off autocommit and use the read uncommitted isolation level)
       * Continue with a warning if the transaction isolation level cannot be set
       */
      this.connection.setAutoCommit(false);
      int oldIsolationLevel = this.connection.getTransactionIsolation();
      try {
        this.connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
      } catch (SQLException e) {
        Cas2JdbcLogger.log_DBCONNECTION_ISOLATION_LEVEL__WARNING(this, "DBConnection(ConnectionInfo connectionInfo)");        
        // If read uncommitted is refused, the earlier level is set again and the connection stays
        // usable.
        this.connection.setTransactionIsolation(oldIsolationLevel);
      }
    } catch (InstantiationException e) {      
      // Any failure closes what was opened and deregisters the wrapper before the exception is
      // passed on.
      close();
      ResourceInitializationException re = Cas2JdbcLogger.log_DBCONNECTION_INSTANTIATION_EXCEPTION__SEVERE(this,"DBConnection(ConnectionInfo connectionInfo)",connectionInfo.driverClassName,e);      
      throw re;
    } catch (ClassNotFoundException e) {      
      close();
      ResourceInitializationException re = Cas2JdbcLogger.log_DBCONNECTION_CLASSNOTFOUND_EXCEPTION__SEVERE(this,"DBConnection(ConnectionInfo connectionInfo)",connectionInfo.driverClassName,e);      
      throw re;
    } catch (Exception e) {      
      close();
      ResourceInitializationException re = Cas2JdbcLogger.log_DBCONNECTION_EXCEPTION__SEVERE(this,"DBConnection(ConnectionInfo connectionInfo)",connectionInfo.connectionUrl,e);      
      throw re;
    }
    
    Cas2JdbcLogger.log_DBCONNECTION_OPENED__INFO(this, "DBConnection(ConnectionInfo connectionInfo)", connectionInfo.connectionUrl);

  }

  /**
   * This method returns the connection currently open by this DBConnection instance.
   * @return Connection the connection currently open by this DBConnection instance
   */
  public Connection getConnection() {
    return this.connection;
  }

  /**
   * Closes all existing connection to the database which was opened with this instance 
   * and unregisters the JdbcDriverWrapper
   */
  public void close() {
    /*
     * Try to close the connection (if the connection was not closed already or an open connection exists at this point) 
     */
    try {
      // Setting the field to null lets close run more than once without closing twice.
      if (this.connection != null) {
        this.connection.close();
        this.connection = null;
        Cas2JdbcLogger.log_DBCONNECTION_CLOSE__INFO(this, "close()");
      }
    } catch (Exception e) {
      // no need to log or handle the exception anymore because the application is either in closing or something big already happened
    }
    
    /*
     * try to deregister the JdbcDriverWrapper
     */
    try {
      // The wrapper is deregistered even when the connection failed to open. Every failure here is
      // ignored.
      DriverManager.deregisterDriver(this.jdbcDriverWrapper);
    } catch (Exception e) {
      // no need to log or handle the exception anymore because the application is either in closing or something big already happened
    }
  }

}
