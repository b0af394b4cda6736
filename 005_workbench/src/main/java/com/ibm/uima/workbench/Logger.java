package com.ibm.uima.workbench;

import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides commonly used logging operations.
 * 
 */
public class Logger {

    /**
     * Constructor.
     */
    private Logger() {
        // use static methods
    }

    /**
     * Logs with error-severity in the plugin.
     * 
     * @param message message
     * @param exception occured exception
     */
    public static void errorPlugin(String message, Exception exception) {
        // Errors go to the plugin's log, not to the user; a CoreException cause keeps its nested
        // status.
        ILog pluginlog = SemanticWorkbenchPlugin.getDefault().getLog();
        pluginlog.log(ExceptionUtilities.createErrorStatus(message, exception));
    }


    /**
     * Reports an error to the user (opens Dialog).
     * 
     * @param shell shell
     * @param message message
     * @param throwable throwable (may be <code>null</code>)
     */
    public static void errorUser(Shell shell, String message, Throwable throwable) {

        // A CoreException's own status is shown directly so its details appear in the dialog.
        if (throwable instanceof CoreException) {
            ErrorDialog.openError(shell, Messages.Error, message, ((CoreException) throwable).getStatus());
        } else if (throwable != null) {
            // Non-Exception throwables such as Errors are shown with their message only, without
            // being attached as cause.
            Exception ex = (throwable instanceof Exception) ? (Exception) throwable : null;
            ErrorDialog.openError(shell, Messages.Error, message, ExceptionUtilities.createErrorStatus(throwable.getLocalizedMessage(), ex));
        } else {
            // With no throwable there is no status to show, so a plain message dialog is used.
            MessageDialog.openError(shell, Messages.Error, message);
        }

    }

}
