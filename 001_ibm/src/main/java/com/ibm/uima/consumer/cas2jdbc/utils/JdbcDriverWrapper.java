package com.ibm.uima.consumer.cas2jdbc.utils;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Wraps a JDBC driver that is loaded from the given driver libraries, or from the class path of this
 * consumer when no libraries are given. <code>java.sql.DriverManager</code> only hands out drivers
 * that the caller's class loader can see, so the wrapper is registered in place of the driver.
 */
public class JdbcDriverWrapper implements Driver {

  private Driver driver;

  public JdbcDriverWrapper(URL[] driverLibraries, String driverClassName)
          throws InstantiationException, ClassNotFoundException {
    ClassLoader loader = JdbcDriverWrapper.class.getClassLoader();
    // A null or empty array keeps this class's own loader. The libraries' loader asks that loader
    // first, so a driver class on the consumer's class path wins over one of the same name in the
    // libraries.
    if (driverLibraries != null && driverLibraries.length > 0) {
      loader = new URLClassLoader(driverLibraries, loader);
    }
    try {
      this.driver = (Driver) Class.forName(driverClassName, true, loader).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      // A missing class stays a ClassNotFoundException. Any other reflective failure, such as no
      // no-arg constructor or one that throws, becomes an InstantiationException naming the class,
      // with the original failure as its cause.
      if (e instanceof ClassNotFoundException) {
        throw (ClassNotFoundException) e;
      }
      InstantiationException ie = new InstantiationException(driverClassName);
      ie.initCause(e);
      throw ie;
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    return this.driver.connect(url, info);
  }

  public boolean acceptsURL(String url) throws SQLException {
    return this.driver.acceptsURL(url);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
    return this.driver.getPropertyInfo(url, info);
  }

  public int getMajorVersion() {
    return this.driver.getMajorVersion();
  }

  public int getMinorVersion() {
    return this.driver.getMinorVersion();
  }

  public boolean jdbcCompliant() {
    return this.driver.jdbcCompliant();
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    return this.driver.getParentLogger();
  }
}
