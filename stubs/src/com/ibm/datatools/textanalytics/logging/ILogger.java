// Stand-in for the other product's text-analytics logging interface (logger per plug-in and class).
package com.ibm.datatools.textanalytics.logging;

import com.ibm.datatools.textanalytics.logging.internal.PluginLogger;

/**
 * Logger of one plug-in and class, writing to the Eclipse log. Levels: 5 error, 10 warning, higher
 * values are trace output, written only when tracing is enabled.
 */
public interface ILogger {

	/** the root logger, which hands out the logger of a plug-in and class */
	ILogger global = new PluginLogger(null, null);

	ILogger getLogger(String pluginId, Class clazz);

	void log(int level, String message, Throwable throwable);

	void warning(String message);

	void warning(String message, Throwable throwable);

	boolean isTraceEnabled();

	void trace(String message);

	void trace(int level, String message);
}
