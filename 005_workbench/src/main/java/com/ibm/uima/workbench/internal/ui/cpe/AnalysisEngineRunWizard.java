/*
 * Collects a document collection and an analysis engine on a single wizard page and, on finish,
 * schedules an AnalysisEngineRun job over them. init stores the workbench selection, addPages
 * derives the project from it and builds the page, and performFinish reads the page's two choices
 * to create and schedule the job. selectionToStringList separately turns selected files into
 * project-relative path strings.
 */
package com.ibm.uima.workbench.internal.ui.cpe;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.core.cpe.AnalysisEngineRun;
import com.ibm.uima.workbench.internal.core.cpe.AnalysisEngineRunJobChangeListener;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.internal.ui.Messages;
import com.ibm.uima.workbench.internal.ui.PearFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class AnalysisEngineRunWizard extends Wizard implements INewWizard {
	protected transient IStructuredSelection fSelection;

	protected transient AnalysisEngineRunWizardPage1 fMainPage;

	public AnalysisEngineRunWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle(Messages.AnalysisEngineRunWizard_Title);
	}

	@Override
	public void addPages() {
		super.addPages();
		// init must have stored a non-empty selection before pages are added; otherwise
		// Assert.isLegal throws an IllegalArgumentException.
		Assert.isLegal(fSelection != null && ! fSelection.isEmpty());
		IProject project = ResourceManager.getInstance().getProject(fSelection);
		fMainPage = new AnalysisEngineRunWizardPage1(fSelection, project);
		addPage(fMainPage);
	}

	@Override
	public boolean performCancel() {
		// Nothing is created until performFinish, so cancelling needs no cleanup.
		return true;
	}

	@Override
	public boolean performFinish() {
		// Both values come from the page's combo selections; Finish is enabled only after the
		// page's updateMessages has marked it complete.
		PearFolder pearFolder = fMainPage.getPearFolder();
		DocumentCollectionFolder documentCollectionFolder = fMainPage.getDocumentSelection();

		AnalysisEngineRun aeRun = new AnalysisEngineRun(pearFolder,
				documentCollectionFolder);
		aeRun.addJobChangeListener(new AnalysisEngineRunJobChangeListener());
		// Marks the job as user-initiated in the Eclipse job API, so its progress is shown to the
		// user.
		aeRun.setUser(true);
		// The run holds the Derby write rule of its constructor and also the project it writes to.
		aeRun.setRule(new MultiRule(new ISchedulingRule[] { aeRun.getRule(), ResourceManager.getInstance().getProject(fSelection) }));
		// schedule returns at once and the job runs in the background, so returning true closes
		// the wizard while the run continues.
		aeRun.schedule();

		return true;
	}

	/**
	 * Elements that are not IAdaptable or do not adapt to an IFile, such as folders, are skipped;
	 * a file at data/a.txt in its project yields "data/a.txt", and an empty selection yields an
	 * empty list.
	 */
	protected List<String> selectionToStringList(IStructuredSelection documentSelection) {
		List<String> result = new ArrayList<String>();
		for (Iterator iter = documentSelection.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof IAdaptable) {
				Object adaptable = ((IAdaptable) element).getAdapter(IResource.class);
				if (adaptable instanceof IFile) {
					result.add(((IResource) adaptable).getProjectRelativePath().toPortableString());
				}
			}
		}
		return result;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fSelection = selection;
	}

}
