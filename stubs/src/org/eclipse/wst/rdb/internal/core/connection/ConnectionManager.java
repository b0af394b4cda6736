// Stand-in for the database tooling's connection manager: the connections remembered, by name, in
// the workspace preferences of this plug-in.
package org.eclipse.wst.rdb.internal.core.connection;

import com.ibm.datatools.textanalytics.logging.ILogger;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class ConnectionManager {

	private static final String PLUGIN_ID = "com.ibm.uima.workbench.stubs"; //$NON-NLS-1$

	private final Preferences store = InstanceScope.INSTANCE.getNode(PLUGIN_ID).node("connections"); //$NON-NLS-1$

	private final Map<String, ConnectionInfo> connections = new TreeMap<String, ConnectionInfo>();

	public ConnectionManager() {
		try {
			for (String name : store.childrenNames()) {
				Preferences node = store.node(name);
				connections.put(name, new ConnectionInfo(name, node.get("driver", ""), node.get("url", ""), //$NON-NLS-1$ //$NON-NLS-2$
						node.get("user", ""), node.get("password", ""))); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (BackingStoreException e) {
			ILogger.global.getLogger(PLUGIN_ID, ConnectionManager.class).log(5, "Cannot read the remembered connections", e);
		}
	}

	/**
	 * Returns the remembered connection of the given name, or null if there is none.
	 */
	public ConnectionInfo getConnectionInfo(String name) {
		return connections.get(name);
	}

	public String[] getConnectionNames() {
		return connections.keySet().toArray(new String[0]);
	}

	void save(ConnectionInfo info) throws BackingStoreException {
		Preferences node = store.node(info.getName());
		node.put("driver", info.driverClassName); //$NON-NLS-1$
		node.put("url", info.url); //$NON-NLS-1$
		node.put("user", info.userName); //$NON-NLS-1$
		node.put("password", info.password); //$NON-NLS-1$
		store.flush();
		connections.put(info.getName(), info);
	}
}
