// Stand-in for the other product's PEAR import wizard: a PEAR file and a project, installed on finish.
package com.ibm.uima.pear.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ImportPearWizard extends AbstractImportPearWizard {

	protected ImportPearWizardPage page;

	public ImportPearWizard() {
		setWindowTitle("Import PEAR"); //$NON-NLS-1$
	}

	public void addPages() {
		page = new ImportPearWizardPage();
		addPage(page);
	}

	public boolean performFinish() {
		String pearFileName = page.pearFileText.getText().trim();
		IProject project = (IProject) ((IStructuredSelection) page.projectViewer.getSelection()).getFirstElement();
		return importPearFile(tmpPearInstallFolder, pearFileName) && performFinish(project, pearFileName);
	}

	protected IProject getPreselectedProject() {
		return null;
	}

	protected void refreshViewer() {
	}

	/**
	 * The PEAR file and the open project to install it into.
	 */
	protected class ImportPearWizardPage extends WizardPage {

		protected Text pearFileText;

		protected ComboViewer projectViewer;

		protected ImportPearWizardPage() {
			super("importPearPage"); //$NON-NLS-1$
			setTitle("Import PEAR"); //$NON-NLS-1$
			setDescription("Install a UIMA PEAR file as an analysis engine of a project."); //$NON-NLS-1$
			setPageComplete(false);
		}

		public void createControl(Composite parent) {
			Composite container = new Composite(parent, SWT.NONE);
			container.setLayout(new GridLayout(3, false));
			new Label(container, SWT.NONE).setText("PEAR file:"); //$NON-NLS-1$
			pearFileText = new Text(container, SWT.BORDER | SWT.SINGLE);
			pearFileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			pearFileText.addModifyListener(e -> update());
			Button browse = new Button(container, SWT.PUSH);
			browse.setText("Browse..."); //$NON-NLS-1$
			browse.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
					dialog.setFilterExtensions(new String[] { "*.pear", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
					String file = dialog.open();
					if (file != null) {
						pearFileText.setText(file);
					}
				}
			});
			new Label(container, SWT.NONE).setText("Project:"); //$NON-NLS-1$
			projectViewer = new ComboViewer(container, SWT.READ_ONLY);
			projectViewer.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
			projectViewer.setContentProvider(ArrayContentProvider.getInstance());
			projectViewer.setLabelProvider(new WorkbenchLabelProvider());
			List<IProject> projects = new ArrayList<IProject>();
			for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				if (project.isOpen()) {
					projects.add(project);
				}
			}
			projectViewer.setInput(projects);
			IProject preselected = getPreselectedProject();
			if (preselected != null) {
				projectViewer.setSelection(new StructuredSelection(preselected));
			}
			projectViewer.addSelectionChangedListener(e -> update());
			setControl(container);
		}

		private void update() {
			boolean complete = pearFileText.getText().trim().length() > 0 && !projectViewer.getSelection().isEmpty();
			setErrorMessage(null);
			setPageComplete(complete);
		}
	}
}
