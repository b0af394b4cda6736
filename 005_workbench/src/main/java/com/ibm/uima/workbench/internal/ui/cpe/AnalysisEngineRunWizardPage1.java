/*
 * Wizard page with two read-only combos: one lists the document collections found from the first
 * selected element's folder, the other the analysis engines of the project. Each list preselects
 * the entry whose name matches the workbench selection, or else its first entry. updateMessages
 * runs once after both combos exist and again on every selection change; it sets the decorator
 * messages and the page's completeness. The getters read the viewers' current selections, and
 * getPearFolder wraps the chosen engine with its folder in fProject.
 */
package com.ibm.uima.workbench.internal.ui.cpe;

import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.workbench.AnalysisEngineIterator;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.ui.AnalysisResultDocumentCollection;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.internal.ui.Messages;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.ResultAnalysisEngine;
import com.ibm.uima.workbench.ui.ComboDecorator;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class AnalysisEngineRunWizardPage1 extends WizardPage implements IWizardPage {
	protected final transient IStructuredSelection fSelection;
	// elements contained in form page
	protected transient ComboDecorator fAnalysisEnginesComboDecorator;

	protected transient ComboViewer fAnalysisEngineComboViewer;

	protected transient ComboViewer fDocumentsComboViewer;

	protected transient ComboDecorator fDocumentsComboDecorator;

	protected transient Button fRerunManuallyButton;

	protected final transient IProject fProject;

	/**
	 * Collects the combo decorators registered in the create methods, and its update() applies
	 * their current messages to this page.
	 */
	protected final WizardMessageManager fWizardMessageManager = new WizardMessageManager(this);

	public AnalysisEngineRunWizardPage1(IStructuredSelection selection, IProject project) {
		super("runAnalysisEngine"); //$NON-NLS-1$
		setTitle(Messages.AnalysisEngineRunWizardPage1_Title);
		setDescription(Messages.AnalysisEngineRunWizardPage1_Description);
		setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("run_analysis_engine_wizard.gif")); //$NON-NLS-1$
		fSelection = selection;
		fProject = project;
	}

	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = 10;
		container.setLayout(gridLayout);

		// Both viewers and decorators must exist before updateMessages, because it reads both
		// selections and writes to both decorators.
		createDocumentCollectionList(container);
		createAnalysisEngineList(container);
		updateMessages();
		// Clears the page-level error after the first check, while the completeness flag computed
		// by updateMessages stays in force.
		setErrorMessage(null);
		setControl(container);
	}

	protected void createDocumentCollectionList(Composite parent) {
		RequiredLabelDecorator requiredLabelDecorator = new RequiredLabelDecorator();
		Label nameLabel = requiredLabelDecorator.create(parent, SWT.NONE);
		nameLabel.setText(Messages.AnalysisEngineRunWizardPage1_DocumentCollections);

		fDocumentsComboDecorator = new ComboDecorator();
		fWizardMessageManager.addDecorator(fDocumentsComboDecorator);
		Combo documentsCombo = (Combo) fDocumentsComboDecorator.create(parent,
				SWT.READ_ONLY | SWT.BORDER);
		GridData gridData = new GridData(SWT.FILL, SWT.DEFAULT, true, false);
		fDocumentsComboDecorator.getField().getLayoutControl().setLayoutData(gridData);

		// create viewer
		fDocumentsComboViewer = new ComboViewer(documentsCombo);
		// set select to the one that was selected in the document collection
		// view
		// get name of the selected collection or result document collections
		String selectedDocumentCollectionName = getSelectedDocumentCollectionName();
		// get all the possible documentCollections
		List<DocumentCollectionFolder> documentCollections = new ArrayList<DocumentCollectionFolder>();
		// The first selected element must be an ISemanticWorkbenchFolder or this cast throws;
		// collections are looked up from its underlying folder, replacing the empty list created
		// above.
		ISemanticWorkbenchFolder swbFolder = (ISemanticWorkbenchFolder) fSelection.getFirstElement();
		documentCollections = ResourceManager.getInstance().getCollections(
				swbFolder.getUnderlyingFolder());
		// if the selected collection or result collection exist in the
		// viewer then set objectToSelectInViewer to the matching
		// DocumentCollectionFolder
		DocumentCollectionFolder objectToSelectInViewer = null;
		// If several collections share the selected label, the last one in the list is
		// preselected.
		for (Iterator<DocumentCollectionFolder> iter = documentCollections.iterator(); iter
				.hasNext();) {
			DocumentCollectionFolder currentDocumentCollection = (DocumentCollectionFolder) iter
					.next();
			if (selectedDocumentCollectionName != null
					&& currentDocumentCollection
							.getLabel(currentDocumentCollection)
							.equals(selectedDocumentCollectionName)) {
				objectToSelectInViewer = currentDocumentCollection;
			}
		}
		class DocumentCollectionLabelProvider extends LabelProvider {
			@Override
			public String getText(Object element) {
				return ((DocumentCollectionFolder) element).getLabel(element);
			}

			@Override
			public Image getImage(Object element) {
				return SemanticWorkbenchPlugin.getImage("document_collection.gif"); //$NON-NLS-1$
			}
		}
		;
		// end label provider
		fDocumentsComboViewer.setLabelProvider(new DocumentCollectionLabelProvider());
		fDocumentsComboViewer.setContentProvider(new WorkbenchContentProvider() {
			@Override
			public Object[] getElements(Object inputElement) {
				// Only a List input yields entries; any other input leaves the combo empty.
				if (inputElement instanceof List<?>) {
					return ((List<?>) inputElement).toArray();
				} else {
					return new Object[] {};
				}
			}
		});
		fDocumentsComboViewer.setInput(documentCollections);
		// Preselection order: the collection matching the selection, otherwise the first entry; an
		// empty list leaves nothing selected, so updateMessages reports the missing documents.
		if (objectToSelectInViewer != null) {
			fDocumentsComboViewer.setSelection(new StructuredSelection(objectToSelectInViewer));
		} else if (!documentCollections.isEmpty()) {
			fDocumentsComboViewer.setSelection(new StructuredSelection(fDocumentsComboViewer
					.getElementAt(0)));
		}
		// Added after the initial setSelection, so preselection does not fire it; createControl
		// runs updateMessages itself.
		fDocumentsComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				updateMessages();
			}
		});
	}

	protected void createAnalysisEngineList(Composite parent) {
		RequiredLabelDecorator requiredLabelDecorator = new RequiredLabelDecorator();
		Label nameLabel = requiredLabelDecorator.create(parent, SWT.NONE);
		nameLabel.setText(Messages.AnalysisEngineRunWizardPage1_AnalysisEngine);

		fAnalysisEnginesComboDecorator = new ComboDecorator();
		fWizardMessageManager.addDecorator(fAnalysisEnginesComboDecorator);
		Combo analysisEnginesCombo = (Combo) fAnalysisEnginesComboDecorator.create(parent,
				SWT.READ_ONLY | SWT.BORDER);
		GridData gridData = new GridData(SWT.FILL, SWT.DEFAULT, true, false);
		fAnalysisEnginesComboDecorator.getField().getLayoutControl().setLayoutData(gridData);

		fAnalysisEngineComboViewer = new ComboViewer(analysisEnginesCombo);
		// set select to the one that was selected in the Semantic
		// Workbench Project tree or semantic analysis results tree
		// get name of the selected AE or result AnalysisEngine
		String selectedAnalysisEngineName = getSelectedAnalysisEngineName();
		// if the selected AE or result AE exist in the viewer then set
		// objectToSelectInViewer
		// to the matching AnalysisEngine
		AnalysisEngine objectToSelectInViewer = null;

		List<AnalysisEngine> analysisEngines = new ArrayList<AnalysisEngine>();
		// Every engine from the iterator is listed; matching uses the last segment of its path, so
		// an engine at pears/MyAE matches the name "MyAE", and the last match wins.
		for (Iterator<?> iter = new AnalysisEngineIterator(fProject); iter.hasNext();) {
			AnalysisEngine currentAnalysisEngine = (AnalysisEngine) iter.next();
			analysisEngines.add(currentAnalysisEngine);
			if (selectedAnalysisEngineName != null
					&& new Path(currentAnalysisEngine.getPath()).lastSegment().equals(
							selectedAnalysisEngineName)) {
				objectToSelectInViewer = currentAnalysisEngine;
			}
		}
		class AnalysisEngineLabelProvider extends LabelProvider {
			@Override
			public String getText(Object element) {
				// Shows the same last path segment that preselection compares against, so the
				// displayed name equals the matched name.
				return new Path(((AnalysisEngine) element).getPath()).lastSegment();
			}

			@Override
			public Image getImage(Object element) {
				return SemanticWorkbenchPlugin.getImage("analysis_engine_02.gif"); //$NON-NLS-1$
			}
		}

		fAnalysisEngineComboViewer.setLabelProvider(new AnalysisEngineLabelProvider());
		fAnalysisEngineComboViewer.setContentProvider(new WorkbenchContentProvider() {
			@Override
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof List<?>) {
					return ((List<?>) inputElement).toArray();
				} else {
					return new Object[] {};
				}
			}
		});

		fAnalysisEngineComboViewer.setInput(analysisEngines);
		if (objectToSelectInViewer != null) {
			fAnalysisEngineComboViewer.setSelection(new StructuredSelection(objectToSelectInViewer));
		} else if (!analysisEngines.isEmpty()) {
			fAnalysisEngineComboViewer.setSelection(new StructuredSelection(
					fAnalysisEngineComboViewer.getElementAt(0)));
		}

		fAnalysisEngineComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				updateMessages();
			}
		});
	}

	/**
	 * Returns the proposal if no subfolder of that name exists, otherwise tries numbered variants
	 * from 2 up to 999: with "Run" and "Run (2)" taken it returns "Run (3)". If every variant is
	 * taken, the proposal comes back unchanged.
	 */
	protected String findFreeName(IFolder folder, String proposal) {
		if (!folder.getFolder(proposal).exists()) {
			return proposal;
		}
		for (int i = 2; i < 1000; i++) {
			String nextName = proposal + " (" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (!folder.getFolder(nextName).exists()) {
				return nextName;
			}
		}
		return proposal;
	}

	public DocumentCollectionFolder getDocumentSelection() {
		// Returns null until createControl has built the viewers, or when no collection is
		// selected.
		if (fAnalysisEngineComboViewer == null) {
			return null;
		}
		IStructuredSelection documentCollectionSelection = (IStructuredSelection) fDocumentsComboViewer
				.getSelection();
		if (documentCollectionSelection.isEmpty()) {
			return null;
		}

		return (DocumentCollectionFolder) documentCollectionSelection.getFirstElement();
	}

	/**
	 * Returns null until the viewers exist or when no engine is selected.
	 */
	private AnalysisEngine getAnalysisEngine() {
		if (fAnalysisEngineComboViewer == null) {
			return null;
		}
		IStructuredSelection analysisEngineSelection = (IStructuredSelection) fAnalysisEngineComboViewer
				.getSelection();
		if (analysisEngineSelection.isEmpty()) {
			return null;
		}

		return (AnalysisEngine) analysisEngineSelection.getFirstElement();
	}

	/**
	 * Expects an engine to be selected; the engine's path is resolved as a folder relative to
	 * fProject.
	 */
	public PearFolder getPearFolder() {
		AnalysisEngine engine = getAnalysisEngine();
		IFolder underlyingFolder =  fProject.getFolder(new Path(engine.getPath()));
		return new PearFolder(engine, underlyingFolder, null);
	}

	public boolean isAutobuild() {
		return ! fRerunManuallyButton.getSelection();
	}

	/**
	 * A missing engine shows an info hint and a missing collection shows an error, and either one
	 * marks the page incomplete. The page error is cleared only when both are chosen; the message
	 * manager is then refreshed and setPageComplete enables or disables Finish.
	 */
	protected void updateMessages() {
		boolean isPageComplete = true;
		if (getAnalysisEngine() == null) {
			fAnalysisEnginesComboDecorator
					.showInfo(Messages.AnalysisEngineRunWizardPage1_ChooseAnalysisEngine);
			isPageComplete = false;
		} else {
			fAnalysisEnginesComboDecorator.showNothing();
		}
		if (getDocumentSelection() == null) {
			fDocumentsComboDecorator
					.showError(Messages.AnalysisEngineRunWizardPage1_SelectDocuments);
			isPageComplete = false;
		} else {
			fDocumentsComboDecorator.showNothing();
		}

		if (isPageComplete) {
			setErrorMessage(null);
		}
		fWizardMessageManager.update();
		setPageComplete(isPageComplete);
	}

	/**
	 * Takes the label of a selected collection or result collection, or the result collection of a
	 * selected result engine; any other element gives null, so the combo falls back to its first
	 * entry.
	 */
	private String getSelectedDocumentCollectionName() {
		if (fSelection.getFirstElement() instanceof DocumentCollectionFolder) {
			DocumentCollectionFolder temp = (DocumentCollectionFolder) fSelection
					.getFirstElement();
			return temp.getLabel(temp);
		} else if (fSelection.getFirstElement() instanceof AnalysisResultDocumentCollection) {
			AnalysisResultDocumentCollection temp = (AnalysisResultDocumentCollection) fSelection
					.getFirstElement();
			return temp.getLabel(temp);
		} else if (fSelection.getFirstElement() instanceof ResultAnalysisEngine) {
			ResultAnalysisEngine tempEngine = (ResultAnalysisEngine) fSelection.getFirstElement();
			AnalysisResultDocumentCollection tempCollection = tempEngine
					.getResultDocumentCollection();
			return tempCollection.getLabel(tempCollection);
		}
		return null;
	}

	/**
	 * Returns the label of a selected PearFolder or ResultAnalysisEngine, to be compared with each
	 * engine's last path segment; other elements give null and no name match.
	 */
	private String getSelectedAnalysisEngineName() {
		if (fSelection.getFirstElement() instanceof PearFolder) {
			PearFolder temp = (PearFolder) fSelection.getFirstElement();
			return temp.getLabel(temp);
		} else if (fSelection.getFirstElement() instanceof ResultAnalysisEngine) {
			ResultAnalysisEngine temp = (ResultAnalysisEngine) fSelection.getFirstElement();
			return temp.getLabel(temp);
		}
		return null;
	}

}
