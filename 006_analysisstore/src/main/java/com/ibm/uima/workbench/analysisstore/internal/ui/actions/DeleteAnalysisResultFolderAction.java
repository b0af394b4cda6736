/*
 * Navigator action that asks an OK/Cancel question and, on OK, schedules a
 * DeleteAnalysisResultFolderJob over the current structured selection; it is enabled only for a
 * non-empty selection.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import com.ibm.uima.workbench.analysisstore.Messages;
import com.ibm.uima.workbench.internal.core.cpe.DerbyWriteAccessSchedulingRule;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DeleteAnalysisResultFolderAction extends SelectionListenerAction {
	
	private Shell shell;
	
	protected DeleteAnalysisResultFolderAction(Shell shell) {
		super(Messages.DeleteAnalysisResultFolderAction_Delete);
		this.shell = shell;
	}

	public void run() {
		MessageBox box = new MessageBox(shell, SWT.OK | SWT.CANCEL | SWT.ICON_QUESTION);
        box.setMessage(Messages.DeleteAnalysisResultQuestion);
        int choice = box.open();

        if (choice == SWT.OK) {
        	DeleteAnalysisResultFolderJob deleteAnalysisJob = new DeleteAnalysisResultFolderJob(getStructuredSelection());
        	// The job runs under DerbyWriteAccessSchedulingRule, so the job manager does not run
        	// it alongside jobs whose rules conflict with that rule; setUser marks it as
        	// user-initiated for progress reporting.
        	deleteAnalysisJob.setRule(new DerbyWriteAccessSchedulingRule());
			deleteAnalysisJob.setUser(true);
			deleteAnalysisJob.schedule();
        } 
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection))
			return false;
		  
		if (selection.size() > 0)
		  return true;
		
		return false;
	}
}
