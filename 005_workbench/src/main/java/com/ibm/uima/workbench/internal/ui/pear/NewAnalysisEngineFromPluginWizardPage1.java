/*
 * Builds the one wizard page on which the user picks a target project from a combo and a source
 * plugin from a list, and sees the plugin's description read-only. The combo lists only accessible
 * projects with the text analysis nature. The list shows the plugins known to AEPluginManager.
 * Selection listeners call updateMessage, and the list listener also calls setDescription, so the
 * header messages and the description follow the user's choices. A WizardMessageManager gathers
 * the states of both decorated controls. isPageComplete requires both selections, and the page
 * never offers a next page, so Finish is the only way forward.
 */
package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.uima.textanalytics.aeplugin.AEPluginManager;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ComboDecorator;
import com.ibm.uima.workbench.ui.ListDecorator;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class NewAnalysisEngineFromPluginWizardPage1 extends WizardSelectionPage
{	
	/** source list decorator */
	protected ListDecorator sourceListDecorator;

	/** source list viewer */
	protected ListViewer fSourceListViewer;

	/** project list decorator */
	protected ComboDecorator fProjectComboDecorator;

	/** project combo viewer */
	protected ComboViewer fProjectComboViewer;
	
	/** description */
	protected Text textAreaDescription;

	/** the workbench */
	protected IWorkbench fWorkbench;
	
	/** selection */
	protected IStructuredSelection fSelection;
	
	/* message manager */
	protected final WizardMessageManager fWizardMessageManager = new WizardMessageManager(this);
    
	/**
	 * Creates Page 1 of the New Analysis Engine From Plugin Wizard. Page 1 contains
	 * the target project, the source plugin and its description.
	 */
	public NewAnalysisEngineFromPluginWizardPage1(String pageName, IWorkbench workbench, IStructuredSelection selection) {
		super(pageName);
		setTitle(Messages.NewAnalysisEngineFromPluginWizard_NewAnalysisEngine);
		setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("wizard_analysis_engine_builtin.gif")); //$NON-NLS-1$
		setDescription(Messages.NewAnalysisEngineFromPluginWizard_Description);
		
		this.fWorkbench = workbench;
		this.fSelection = selection;
	}

	/** Create the wizard page controls. */
	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NULL);		
		// Layout to organize the widgets
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Two columns make each row a label in the first column and its control in the second.
		layout.numColumns = 2;
		layout.verticalSpacing = 9;
		setControl(container);

		// Choose the project to which the pear file will be added
		createProjectChooser(container);
        
		// Add new Analysis Engine plugin controls
		createNewAnalysisEnginePluginControls(container);
		
		// Description Text Field
		createDescriptionField(container);		
				
		// Runs after both decorators are registered, so a state set during construction, such as
		// the no-project error, is reflected in the page messages.
		fWizardMessageManager.update();

		// Clears the header error text, so the page first opens without an error line at the top.
		setErrorMessage(null);
	}
	
	private void setInitialSelection(){
		// Selects the first element only when the manager reports at least one plugin;
		// getElementAt(0) is the first item in the viewer's display order.
		if(AEPluginManager.getInstance().getPlugins().size() > 0){
			Object select = fSourceListViewer.getElementAt(0);
	
			// A programmatic setSelection also notifies the post-selection listener, so the
			// description is filled in for the chosen plugin.
			this.fSourceListViewer.setSelection(new StructuredSelection(select), true);
		}
	}

	/** Create controls to import a sample analysis engine. */
	private void createNewAnalysisEnginePluginControls(Composite parent) 
	{		
		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label sourceLabel = (Label) labelDecorator.create(parent, SWT.NONE);
		sourceLabel.setText(Messages.NewAnalysisEngineFromPluginWizard_SourcePlugin);
		
		this.sourceListDecorator = new ListDecorator();
		fWizardMessageManager.addDecorator(sourceListDecorator);
		// SWT.SINGLE allows at most one selected plugin, which the wizard relies on when it reads
		// only the first element.
		List list = (List) sourceListDecorator.create(parent, SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);
		
		this.fSourceListViewer = new ListViewer(list);
		this.fSourceListViewer.setContentProvider(new WorkbenchContentProvider(){
		
			public Object[] getElements(Object element) {
				// Only an ArrayList input is shown; any other input yields an empty list.
				if(element instanceof ArrayList){
					return ((ArrayList) element).toArray();
				}
				return new Object[0];
			}			
		});

		this.fSourceListViewer.setLabelProvider(new LabelProvider(){
		
			@Override
			public String getText(Object element) {
				if(element instanceof AnalysisEnginePlugin){
					AnalysisEnginePlugin plugin = (AnalysisEnginePlugin)element;
					// For example, a plugin named Tagger with version 1.0 is listed as "Tagger
					// (1.0)".
					return plugin.getName() + " (" + plugin.getVersion() + ")";
				}
				return null;
			}
		});
		
		// The viewer input is the list returned by AEPluginManager, which the content provider
		// above turns into an array.
		this.fSourceListViewer.setInput(AEPluginManager.getInstance().getPlugins());
		
	    GridData gridData = new GridData(SWT.FILL, SWT.TOP, true, false);
	    sourceListDecorator.getField().getLayoutControl().setLayoutData(gridData);
	  
		// A post-selection listener is used, so for keyboard navigation the update can arrive
		// after the selection has settled.
		this.fSourceListViewer.addPostSelectionChangedListener(new ISelectionChangedListener(){
		
			public void selectionChanged(SelectionChangedEvent event) {				
				updateMessage();
		        setDescription();
			}
		});

	}

	/** Create the controls for selecting the target project. */
	private void createProjectChooser(Composite container) 
	{							
		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label projectLabel = (Label) labelDecorator.create(container, SWT.NONE);
		projectLabel.setText(Messages.NewAnalysisEngineWizard_Project);
		
		fProjectComboDecorator = new ComboDecorator();
		fWizardMessageManager.addDecorator(fProjectComboDecorator);
		// READ_ONLY means the user can only choose one of the listed projects and cannot type a
		// name.
		Combo combo = (Combo) fProjectComboDecorator.create(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);

	    GridData gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
	    fProjectComboDecorator.getField().getLayoutControl().setLayoutData(gridData);
	    
		fProjectComboViewer = new ComboViewer(combo);
		fProjectComboViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		
		fProjectComboViewer.setContentProvider(new WorkbenchContentProvider() {
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof IWorkspaceRoot) {
					IWorkspaceRoot root = (IWorkspaceRoot) inputElement;
					IProject[] projects = root.getProjects();
					java.util.List result = new ArrayList();
					for (int i = 0; i < projects.length; i++) {
						IProject project = projects[i]; 
						try {
							// isAccessible is checked first because hasNature throws CoreException
							// for a closed or missing project.
							if (project.isAccessible() && project.hasNature("com.ibm.uima.workbench.TextAnalysisNature"))
								result.add(project);
						} catch (CoreException e) {
							// projects whose nature cannot be read are skipped
						}
					}
					// For example, out of three projects where only one is open and has the
					// nature, the combo shows that single project.
					return result.toArray();
				}
				return new Object[0];
			}
		});		 
		fProjectComboViewer.setInput(SemanticWorkbenchPlugin.getWorkspace().getRoot());
		// The project derived from the wizard's initial selection is preselected; a null project
		// leaves the combo empty.
		IProject project = ResourceManager.getInstance().getProject(fSelection);
		if (project != null) {
			fProjectComboViewer.setSelection(new StructuredSelection(project), true);
		}
		// If no project qualifies, the combo shows an error and the page is marked incomplete.
		if (fProjectComboViewer.getCombo().getItemCount()==0) {
			fProjectComboDecorator.showError(Messages.NewAnalysisEngineWizard_NoProjectCreatedYet);
			fWizardMessageManager.update();
			setPageComplete(false);
		}
		
		fProjectComboViewer.addSelectionChangedListener(new ISelectionChangedListener() { 
			public void selectionChanged(SelectionChangedEvent event) {				
				updateMessage();
			}
		});
	}
	
	/** Create the controls to input the description. */
	private void createDescriptionField(Composite parent)
	{		
		Label labelDescription = new Label(parent, SWT.NONE);
		labelDescription.setText(Messages.NewAnalysisEngineWizard_Description);
		// The nested container fills the second column and lets the text area grow in both
		// directions.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		textAreaDescription = new Text(container, SWT.MULTI  | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		// The description is read-only; it is set only by setDescription.
		textAreaDescription.setEditable(false);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		textAreaDescription.setLayoutData(gridData);
	}

	public boolean canFlipToNextPage() 
	{
		// There is no second page, and getNextPage likewise returns null.
		return false;
	}
	
	public void setVisible(boolean flag)
	{
		super.setVisible(flag);
		// The first plugin is selected only when the page is shown with nothing selected, so a
		// selection the user has already made is kept.
		if(fSourceListViewer.getSelection().isEmpty()){
			setInitialSelection();
		}
	}

	/** Update the error and info messages at the top of the page. */
	protected void updateMessage() 
	{	
		boolean pageComplete = true;

		// This only clears a project error once a project is chosen; an empty selection leaves the
		// combo's marker as it was.
		if (!fProjectComboViewer.getSelection().isEmpty()) fProjectComboDecorator.showNothing();
		
		fWizardMessageManager.update();		
		// setPageComplete causes the wizard buttons to refresh; the completeness value itself is
		// computed by isPageComplete.
		setPageComplete(pageComplete);
	}

	private void setDescription() {
		IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();

		if (!selection.isEmpty() && (selection.getFirstElement() instanceof AnalysisEnginePlugin) ) {
			final AnalysisEnginePlugin plugin = (AnalysisEnginePlugin) selection.getFirstElement();
			final String description = plugin.getDescription();

			textAreaDescription.setText(description);
		} else {
			// With no plugin selected, the description is emptied.
			textAreaDescription.setText("");
		}
	}
	
	public IWizardPage getNextPage()
	{
		IWizardPage nextPage = null;
		return nextPage;
	}

	public IProject getProject() {
		// Returns null before createControl has built the combo or while no project is selected.
		if (fProjectComboViewer != null && !fProjectComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection) fProjectComboViewer.getSelection();
			return (IProject)selection.getFirstElement();
		} else {
			return null;
		}
	}

	public boolean isPageComplete() {		
		boolean pageComplete = true;
        
		// Finish needs both a project and a plugin; either empty selection makes the page
		// incomplete.
		if(fProjectComboViewer.getSelection().isEmpty() || fSourceListViewer.getSelection().isEmpty() ) return false;
		
		return pageComplete;
	}
	
}
