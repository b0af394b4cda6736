/*
 * Delete action for collection analysis result folders. run asks the user for confirmation and, on
 * OK, schedules a DeleteCollectionAnalysisResultFolderJob for the current structured selection.
 * The action is enabled only for a non-empty selection that the superclass also accepts.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.analysisplugins.DeleteCollectionAnalysisResultFolderJob;
import com.ibm.uima.workbench.internal.ui.Messages;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DeleteCollectionAnalysisResultFolderAction extends
		SelectionListenerAction {

	protected static ILogger logger = com.ibm.datatools.textanalytics.logging.ILogger.global.getLogger("com.ibm.uima.workbench", DeleteCollectionAnalysisResultFolderAction.class);

	private Shell shell;

	/**
	 * @param shell
	 */
	public DeleteCollectionAnalysisResultFolderAction(Shell shell) {
		super(Messages.DeleteCollectionAnalysisResultFolderAction_Delete);
		this.shell = shell;
	}

	@Override
	public void run() {
		// Only the OK answer proceeds; Cancel or closing the box leaves everything as it is.
		MessageBox box = new MessageBox(shell, SWT.ICON_QUESTION | SWT.OK | SWT.CANCEL);
		box.setMessage(Messages.DeleteCollectionAnalysisResultFolderQuestion);
		int choice = box.open();
		if (choice == SWT.OK) {
			Job job = new DeleteCollectionAnalysisResultFolderJob(getStructuredSelection());
			// Marking the job as a user job lets the platform show its progress to the user.
			job.setUser(true);
			job.schedule();
		}
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {

		// For example, an empty selection has size 0 and disables the action even if the
		// superclass accepts it.
		if (super.updateSelection(selection) && (selection.size() > 0)) {

			return true;
		}
		return false;
	}

}
