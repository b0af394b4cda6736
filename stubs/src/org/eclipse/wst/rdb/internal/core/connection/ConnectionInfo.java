// Stand-in for the database tooling's connection information: a named JDBC connection (driver class,
// URL, user, password) that connects through its driver, shares the open connection and the model of
// its database, and is remembered by the connection manager.
package org.eclipse.wst.rdb.internal.core.connection;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.osgi.service.prefs.BackingStoreException;

public class ConnectionInfo {

	private final String name;

	final String driverClassName;

	final String url;

	final String userName;

	final String password;

	private Connection sharedConnection;

	private Database sharedDatabase;

	public ConnectionInfo(String name, String driverClassName, String url, String userName, String password) {
		this.name = name;
		this.driverClassName = driverClassName;
		this.url = url;
		this.userName = userName;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	/**
	 * The database part of the URL: what follows "jdbc:subprotocol:", without the attributes.
	 */
	public String getDatabaseName() {
		return url.replaceFirst("^jdbc:[^:]*:", "").replaceFirst("[;?].*$", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * Opens a new connection through an instance of the driver class, which this plug-in must reach
	 * (the embedded Derby driver ships with it).
	 */
	public Connection connect() throws Exception {
		Driver driver = (Driver) Class.forName(driverClassName).getDeclaredConstructor().newInstance();
		Properties properties = new Properties();
		if (userName.length() > 0) {
			properties.setProperty("user", userName); //$NON-NLS-1$
			properties.setProperty("password", password); //$NON-NLS-1$
		}
		Connection connection = driver.connect(url, properties);
		if (connection == null) {
			throw new SQLException("The driver " + driverClassName + " does not accept the URL " + url);
		}
		return connection;
	}

	/**
	 * Remembers this connection under its name.
	 */
	public void saveConnectionInfo() throws BackingStoreException {
		RDBCorePlugin.getDefault().getConnectionManager().save(this);
	}

	public Connection getSharedConnection() {
		return sharedConnection;
	}

	public void setSharedConnection(Connection connection) {
		sharedConnection = connection;
	}

	public Database getSharedDatabase() {
		return sharedDatabase;
	}

	public void setSharedDatabase(Database database) {
		sharedDatabase = database;
	}
}
