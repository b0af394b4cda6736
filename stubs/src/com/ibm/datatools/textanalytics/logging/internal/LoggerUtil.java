// Stand-in for the other product's logging utility: logs an error and shows it in an error dialog.
package com.ibm.datatools.textanalytics.logging.internal;

import com.ibm.datatools.textanalytics.logging.ILogger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class LoggerUtil {

	/**
	 * Logs the error and shows it to the user, with the exception's message as detail.
	 */
	public static void displayError(final String pluginId, final String title, final Throwable throwable,
			final String message, ILogger logger) {
		logger.log(5, message, throwable);
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		final Display display = PlatformUI.getWorkbench().getDisplay();
		display.syncExec(new Runnable() {
			public void run() {
				IStatus status = new Status(IStatus.ERROR, pluginId, throwable.getLocalizedMessage(), throwable);
				ErrorDialog.openError(display.getActiveShell(), title, message, status);
			}
		});
	}
}
