// Stand-in for the other product's logger implementation: writes to the Eclipse log of the plug-in.
package com.ibm.datatools.textanalytics.logging.internal;

import com.ibm.datatools.textanalytics.logging.ILogger;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Logger of one plug-in and class over the Eclipse log. Tracing is enabled by the debug option
 * "&lt;plug-in id&gt;/debug".
 */
public class PluginLogger implements ILogger {

	private static final int ERROR_LEVEL = 5;

	private static final int WARNING_LEVEL = 10;

	private final String pluginId;

	private final Class clazz;

	public PluginLogger(String pluginId, Class clazz) {
		this.pluginId = pluginId == null ? "com.ibm.uima.workbench.stubs" : pluginId; //$NON-NLS-1$
		this.clazz = clazz == null ? PluginLogger.class : clazz;
	}

	public ILogger getLogger(String pluginId, Class clazz) {
		return new PluginLogger(pluginId, clazz);
	}

	public void log(int level, String message, Throwable throwable) {
		if (level <= ERROR_LEVEL) {
			write(IStatus.ERROR, message, throwable);
		} else if (level <= WARNING_LEVEL) {
			write(IStatus.WARNING, message, throwable);
		} else if (isTraceEnabled()) {
			write(IStatus.INFO, message, throwable);
		}
	}

	public void warning(String message) {
		write(IStatus.WARNING, message, null);
	}

	public void warning(String message, Throwable throwable) {
		write(IStatus.WARNING, message, throwable);
	}

	public boolean isTraceEnabled() {
		return "true".equalsIgnoreCase(Platform.getDebugOption(pluginId + "/debug")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void trace(String message) {
		if (isTraceEnabled()) {
			write(IStatus.INFO, message, null);
		}
	}

	public void trace(int level, String message) {
		log(level, message, null);
	}

	private void write(int severity, String message, Throwable throwable) {
		Bundle bundle = Platform.getBundle(pluginId);
		ILog log = Platform.getLog(bundle != null ? bundle : Platform.getBundle("com.ibm.uima.workbench.stubs")); //$NON-NLS-1$
		log.log(new Status(severity, pluginId, clazz.getName() + ": " + message, throwable)); //$NON-NLS-1$
	}
}
