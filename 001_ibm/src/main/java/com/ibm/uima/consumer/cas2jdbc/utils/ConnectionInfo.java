package com.ibm.uima.consumer.cas2jdbc.utils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

/**
 * Contains all informations for a database connection.
 * 
 * The class is immutable.
 */
public class ConnectionInfo {

  public final String driverType;

  public final String driverClassName;

  public final String connectionUrl;

  public final String username;

  public final String password;

  public final URL[] jdbcDriverLibraries;

  /**
   * Constructs a new immutable connection info object.
   * 
   * @param driverType The type of the DB to connect to (e.g. jdbc:db2, jdbc:oracle...)
   * @param driverClassName The driver class name to use for the connection
   * @param connectionUrl The database target in dependency to the driver class specific format
   * @param username The username to use for the database connection
   * @param password The password associated with the username to login to the database
   * @param jdbcDriverLibraries The list of all URLs needed for the JDBC driver to work properly
   * 
   * @throws IOException Whenever any of the libraries was not found, is not a file or could not
   *         be read.
   * 
   * @see ConnectionInfo#ConnectionInfo(String, String, String, String, String, URL[])
   */
  public ConnectionInfo(String driverType, String driverClassName, String connectionUrl, String username,
          String password, List/* <URL> */jdbcDriverLibraries) throws IOException,
          URISyntaxException {
    // The list must hold only URL elements, or the array cast fails. Passing null throws, unlike
    // the array constructor.
    this(driverType, driverClassName, connectionUrl, username, password, (URL[]) jdbcDriverLibraries
            .toArray(new URL[jdbcDriverLibraries.size()]));
  }

  /**
   * Constructs a new immutable connection info object.
   * 
   * @param driverType The type of the DB to connect to (e.g. jdbc:db2, jdbc:oracle...)
   * @param driverClassName The driver class name to use for the connection
   * @param connectionUrl The database target in dependency to the driver class specific format
   * @param username The username to use for the database connection
   * @param password The password associated with the username to login to the database
   * @param jdbcDriverLibraries The URLs of all libraries needed for the JDBC driver to work
   *        properly
   * 
   * @throws IOException Whenever any of the libraries was not found, is not a file or could not
   *         be read.
   * 
   * @see ConnectionInfo#ConnectionInfo(String, String, String, String, String, List)
   */
  public ConnectionInfo(String driverType, String driverClassName, String connectionUrl,
          String username, String password, URL[] jdbcDriverLibraries) throws IOException,
          URISyntaxException {
    super();
    this.driverType = driverType;
    this.driverClassName = driverClassName;
    this.connectionUrl = connectionUrl;
    this.username = username;
    this.password = password;
    // Libraries are checked before the field is set, so a failed check leaves no half-built
    // object. The array is stored as given, so the caller can still change its elements.
    validateUrls(jdbcDriverLibraries);
    this.jdbcDriverLibraries = jdbcDriverLibraries;
  }

  private static final void validateUrls(final URL[] toBeValidated) throws IOException,
          URISyntaxException {
    // A null library array is accepted and skipped.
    if (toBeValidated == null) {
      return;
    }
    for (int i = 0; i < toBeValidated.length; i++) {
      // Only the URL's decoded path part is checked as a local file, so a non-file URL may fail
      // the existence check.
      final File file = new File(localPath(toBeValidated[i]));
      if (!file.exists()) {
        throw new IOException("JDBC driver library \"" + toBeValidated[i].toString()
                + "\" could not be found");
      }
      if (!file.isFile()) {
        throw new IOException("JDBC driver library \"" + toBeValidated[i].toString()
                + "\" is not a valid file");
      }
      if (!file.canRead()) {
        throw new IOException("JDBC driver library \"" + toBeValidated[i].toString()
                + "\" can not be read, check file permissions");
      }
    }
  }

  private static String localPath(final URL url) {
    try {
      final String path = url.toURI().getPath();
      return path != null ? path : url.getPath();
    } catch (URISyntaxException e) {
      return url.getPath();
    }
  }

  @Override
  public String toString() {
    // The password is masked in the string output.
    return new StringBuilder().append("ConnectionInfo: \n\t [type = ").append(driverType).append(
            "]\n").append("\t [url = ").append(connectionUrl).append("]\n").append("\t [username=")
            .append(username).append("]\n").append("\t [password=").append("****").append("]\n")
            .append("\t [driver = ").append(this.driverClassName).append("]\n").toString();
  }

}
