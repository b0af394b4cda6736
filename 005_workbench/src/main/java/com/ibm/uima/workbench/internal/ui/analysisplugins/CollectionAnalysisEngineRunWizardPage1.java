/*
 * The first page of the run wizard lets the user pick a document collection and a collection
 * analysis engine, and shows the engine's description. It then chains into that engine's own
 * configuration wizard. The document choices come from the collections under the folder behind the
 * first selected element, and both combos are preselected from that selection where possible.
 * Selection listeners on both combos call updateMessages, which recomputes the decorator messages
 * and whether the page is complete. getNextPage builds a CollectionAnalysisEngineWizardNode for
 * the current choices, hands its CollectionAnalysisRun to the enclosing
 * CollectionAnalysisEngineRunWizard, and lets WizardSelectionPage move into the node's wizard.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.analysisplugins.CAEPluginManager;
import com.ibm.uima.workbench.internal.analysisplugins.CollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.ui.CollectionAnalysisResultDocumentCollection;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.internal.ui.Messages;
import com.ibm.uima.workbench.internal.ui.ResultCollectionAnalysisEngine;
import com.ibm.uima.workbench.ui.ComboDecorator;
import com.ibm.uima.workbench.ui.ICollectionAnalysisResultDocumentCollection;
import com.ibm.uima.workbench.ui.IDocumentCollection;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Semantic Workbench page class.
 */
public class CollectionAnalysisEngineRunWizardPage1 extends WizardSelectionPage {
  /**
   * Workbench selection the wizard was opened on. Its first element decides which folder's
   * collections are listed and which entries start out selected.
   */
  protected final transient IStructuredSelection fSelection;

  protected transient ComboDecorator fCollectionAnalysisEnginesComboDecorator;

  protected transient ComboViewer fCollectionAnalysisEngineComboViewer;

  protected transient ComboViewer fDocumentsComboViewer;

  protected transient ComboDecorator fDocumentsComboDecorator;

  protected final transient IProject fProject;

  /**
   * Stays null until createDescriptionField runs, which is why setDescription checks it before
   * writing.
   */
  protected Text textAreaDescription;

  /**
   * Both combo decorators are added to it as they are created, and updateMessages calls its update
   * after setting each decorator's state.
   */
  protected final WizardMessageManager fWizardMessageManager = new WizardMessageManager(this);

  protected IWorkbench fWorkbench;

  public CollectionAnalysisEngineRunWizardPage1(IWorkbench workbench, IStructuredSelection selection, IProject project) {
    super("runAnalysisEngine");
    setTitle(Messages.CollectionAnalysisEngineRunWizardPage1_Title);
    setDescription(Messages.CollectionAnalysisEngineRunWizardPage1_Description);
    setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("run_collection_analysis_wizard.gif"));
    this.fSelection = selection;
    this.fProject = project;
    this.fWorkbench = workbench;
  }

  @Override
  public void createControl(Composite parent) {
    Composite container = new Composite(parent, SWT.NONE);
    GridLayout gridLayout = new GridLayout(2, false);
    gridLayout.verticalSpacing = 10;
    container.setLayout(gridLayout);

    // Order matters here. Setting the initial engine selection fires the post-selection listener,
    // whose updateMessages reads the documents viewer and decorator, so the documents list must
    // exist first. The description field comes last, so setDescription must tolerate a null text
    // area and createDescriptionField fills in the first text itself.
    createDocumentCollectionList(container);
    createCollectionAnalysisEngineList(container);
    createDescriptionField(container);

    updateMessages();
    // Clears the page error message after the first updateMessages, so the page opens without an
    // error while the completeness flag it computed is kept.
    setErrorMessage(null);
    setControl(container);
  }

  protected void createDocumentCollectionList(Composite parent) {
    RequiredLabelDecorator requiredLabelDecorator = new RequiredLabelDecorator();
    Label nameLabel = requiredLabelDecorator.create(parent, SWT.NONE);
    nameLabel.setText(Messages.CollectionAnalysisEngineRunWizardPage1_DocumentCollections);
    this.fDocumentsComboDecorator = new ComboDecorator();
    this.fWizardMessageManager.addDecorator(this.fDocumentsComboDecorator);
    // Read-only, so the user can only choose among the listed collections and cannot type a name.
    Combo documentsCombo = (Combo) this.fDocumentsComboDecorator.create(parent, SWT.BORDER | SWT.READ_ONLY);
    GridData gridData = new GridData(SWT.FILL, -1, true, false);
    this.fDocumentsComboDecorator.getField().getLayoutControl().setLayoutData(gridData);
    this.fDocumentsComboViewer = new ComboViewer(documentsCombo);
    String selectedDocumentCollectionName = getSelectedDocumentCollectionName();

    List<DocumentCollectionFolder> documentCollections = new ArrayList<DocumentCollectionFolder>();
    // Precondition: the first selected element must be an ISemanticWorkbenchFolder, or this cast
    // fails. The listed collections are those ResourceManager returns for its underlying folder.
    ISemanticWorkbenchFolder swbFolder = (ISemanticWorkbenchFolder) this.fSelection.getFirstElement();
    documentCollections = ResourceManager.getInstance().getCollections(swbFolder.getUnderlyingFolder());
    DocumentCollectionFolder objectToSelectInViewer = null;
    Iterator<DocumentCollectionFolder> iter = documentCollections.iterator();
    // Matches collections by label against the name derived from the selection. If several share
    // that label the last one wins; for example, two collections both labelled "News" leave the
    // second one selected.
    while (iter.hasNext()) {
      DocumentCollectionFolder currentDocumentCollection = iter.next();
      if (selectedDocumentCollectionName != null
              && currentDocumentCollection.getLabel(currentDocumentCollection).equals(selectedDocumentCollectionName)) {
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
        return SemanticWorkbenchPlugin.getImage("document_collection.gif");
      }

    }
    this.fDocumentsComboViewer.setLabelProvider(new DocumentCollectionLabelProvider());
    // Accepts any List as input and shows no entries for any other input.
    this.fDocumentsComboViewer.setContentProvider(new WorkbenchContentProvider() {
      @Override
      public Object[] getElements(Object inputElement) {
        if (inputElement instanceof List) {
          return ((List) inputElement).toArray();
        } else {
          return new Object[0];
        }
      }
    });
    this.fDocumentsComboViewer.setInput(documentCollections);
    // Prefers the collection matching the selection, otherwise the first listed one. With no
    // collections the combo stays empty and updateMessages flags it as an error.
    if (objectToSelectInViewer != null) {
      this.fDocumentsComboViewer.setSelection(new StructuredSelection(objectToSelectInViewer));
    } else if (!documentCollections.isEmpty()) {
      this.fDocumentsComboViewer.setSelection(new StructuredSelection(fDocumentsComboViewer.getElementAt(0)));
    }
    // Registered only after the initial selection, because updateMessages touches the engine
    // decorator, which does not exist yet at this point.
    this.fDocumentsComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      @Override
      public void selectionChanged(SelectionChangedEvent event) {
        updateMessages();
      }
    });
  }

  protected void createCollectionAnalysisEngineList(Composite parent) {
    RequiredLabelDecorator requiredLabelDecorator = new RequiredLabelDecorator();
    Label nameLabel = requiredLabelDecorator.create(parent, SWT.NONE);
    nameLabel.setText(Messages.CollectionAnalysisEngineRunWizardPage1_CollectionAnalysisEngine);
    this.fCollectionAnalysisEnginesComboDecorator = new ComboDecorator();
    this.fWizardMessageManager.addDecorator(this.fCollectionAnalysisEnginesComboDecorator);
    Combo collectionAnalysisEnginesCombo = (Combo) this.fCollectionAnalysisEnginesComboDecorator.create(parent,
            SWT.BORDER | SWT.READ_ONLY);
    GridData gridData = new GridData(SWT.FILL, -1, true, false);
    this.fCollectionAnalysisEnginesComboDecorator.getField().getLayoutControl().setLayoutData(gridData);
    this.fCollectionAnalysisEngineComboViewer = new ComboViewer(collectionAnalysisEnginesCombo);
    // Unlike the documents viewer, this content provider only unpacks an ArrayList; any other
    // input shows no engines.
    this.fCollectionAnalysisEngineComboViewer.setContentProvider(new WorkbenchContentProvider() {
      @Override
      public Object[] getElements(Object element) {
        if (element instanceof ArrayList) {
          return ((ArrayList) element).toArray();
        } else {
          return new Object[0];
        }
      }
    });
    // Shows each plugin as its name plus its version in parentheses; for example, name "Tagger"
    // and version "1.2" give "Tagger (1.2)".
    this.fCollectionAnalysisEngineComboViewer.setLabelProvider(new LabelProvider() {
      @Override
      public String getText(Object element) {
        if (element instanceof CollectionAnalysisEnginePlugin) {
          CollectionAnalysisEnginePlugin plugin = (CollectionAnalysisEnginePlugin) element;
          return (plugin.getName() + " (" + plugin.getVersion() + ")");
        } else {
          return null;
        }
      }
    });
    this.fCollectionAnalysisEngineComboViewer.setInput(CAEPluginManager.getInstance().getPlugins());
    // Keeps both the page messages and the description text in step with the chosen engine. It is
    // registered before the initial selection below, so that selection already runs it.
    this.fCollectionAnalysisEngineComboViewer.addPostSelectionChangedListener(new ISelectionChangedListener() {
      @Override
      public void selectionChanged(SelectionChangedEvent event) {
        updateMessages();
        setDescription();
      }

    });
    // Default engine: for a collection or result collection, the first listed engine; for a result
    // engine, the plugin found by that engine's label. Otherwise, or if no plugin matches, nothing
    // is selected and the page stays incomplete.
    if (CAEPluginManager.getInstance().getPlugins().size() > 0) {
      if (this.fSelection.getFirstElement() instanceof IDocumentCollection
              || this.fSelection.getFirstElement() instanceof ICollectionAnalysisResultDocumentCollection) {
        this.fCollectionAnalysisEngineComboViewer.setSelection(new StructuredSelection(this.fCollectionAnalysisEngineComboViewer.getElementAt(0)));
      } else if (this.fSelection.getFirstElement() instanceof ResultCollectionAnalysisEngine) {
        ResultCollectionAnalysisEngine collectionAnalysisEngine = (ResultCollectionAnalysisEngine) this.fSelection.getFirstElement();
        CollectionAnalysisEnginePlugin engineToSelect = CAEPluginManager.getInstance().getCollectionAnalysisEnginePlugin(
                collectionAnalysisEngine.getLabel(collectionAnalysisEngine));
        if (engineToSelect != null) {
          this.fCollectionAnalysisEngineComboViewer.setSelection(new StructuredSelection(engineToSelect));
        }
      }
    }
  }

  private void createDescriptionField(Composite parent) {
    Label labelDescription = new Label(parent, SWT.NONE);
    labelDescription.setText(Messages.CollectionAnalysisEngineRunWizardPage1_DescriptionLabel);

    Composite container = new Composite(parent, SWT.NONE);
    container.setLayout(new GridLayout());
    container.setLayoutData(new GridData(GridData.FILL_BOTH));

    this.textAreaDescription = new Text(container, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
    textAreaDescription.setEditable(false);
    GridData gridData21 = new GridData(GridData.FILL_BOTH);
    textAreaDescription.setLayoutData(gridData21);

    // Fills the text from the current engine directly, since the selection listener already fired
    // before this text area existed.
    CollectionAnalysisEnginePlugin collectionAnalysisEngine = getCollectionAnalysisEngine();
    if (collectionAnalysisEngine != null) {
      this.textAreaDescription.setText(collectionAnalysisEngine.getDescription());
    }
  }

  /**
   * Returns the proposal if no subfolder of that name exists. Otherwise it returns the first free
   * name of the form "proposal (n)" for n from 2 to 999; for example, with "Run" and "Run (2)"
   * taken it gives "Run (3)". If all of those are taken it falls back to the proposal itself.
   */
  protected String findFreeName(IFolder folder, String proposal) {
    if (!folder.getFolder(proposal).exists()) {
      return proposal;
    }
    for (int i = 2; i < 1000; i++) {
      String nextName = proposal + " (" + i + ")";
      if (!folder.getFolder(nextName).exists()) {
        return nextName;
      }
    }
    return proposal;
  }

  /**
   * Returns the chosen collection, or null while the engine viewer has not been built yet or when
   * no collection is selected.
   */
  public DocumentCollectionFolder getDocumentSelection() {
    if (this.fCollectionAnalysisEngineComboViewer == null) {
      return null;
    }
    IStructuredSelection documentCollectionSelection = (IStructuredSelection) this.fDocumentsComboViewer.getSelection();
    if (documentCollectionSelection.isEmpty()) {
      return null;
    }
    return (DocumentCollectionFolder) documentCollectionSelection.getFirstElement();
  }

  /**
   * Returns the chosen engine, or null before the viewer exists or when nothing is selected.
   */
  public CollectionAnalysisEnginePlugin getCollectionAnalysisEngine() {
    if (this.fCollectionAnalysisEngineComboViewer == null) {
      return null;
    }
    IStructuredSelection collectionAnalysisEngineSelection = (IStructuredSelection) this.fCollectionAnalysisEngineComboViewer.getSelection();
    if (collectionAnalysisEngineSelection.isEmpty()) {
      return null;
    }
    return (CollectionAnalysisEnginePlugin) collectionAnalysisEngineSelection.getFirstElement();
  }

  /**
   * Recomputes completeness from scratch on each call. A missing engine shows an info hint,
   * missing documents show an error, and either one makes the page incomplete. The page error
   * message is cleared only when both are chosen, and the message manager is then updated from the
   * decorators.
   */
  protected void updateMessages() {
    boolean isPageComplete = true;
    if (getCollectionAnalysisEngine() == null) {
      this.fCollectionAnalysisEnginesComboDecorator.showInfo(Messages.CollectionAnalysisEngineRunWizardPage1_ChooseCollectionAnalysisEngine);
      isPageComplete = false;
    } else {
      this.fCollectionAnalysisEnginesComboDecorator.showNothing();
    }
    if (getDocumentSelection() == null) {
      this.fDocumentsComboDecorator.showError(Messages.CollectionAnalysisEngineRunWizardPage1_SelectDocuments);
      isPageComplete = false;
    } else {
      this.fDocumentsComboDecorator.showNothing();
    }
    if (isPageComplete) {
      setErrorMessage(null);
    }
    this.fWizardMessageManager.update();
    setPageComplete(isPageComplete);
  }

  /**
   * Copies the selected plugin's description into the read-only text, or empties it when nothing
   * is selected. It does nothing before the text area has been created.
   */
  private void setDescription() {
    IStructuredSelection selection = (IStructuredSelection) this.fCollectionAnalysisEngineComboViewer.getSelection();
    if (textAreaDescription != null) {
      if (!selection.isEmpty() && (selection.getFirstElement() instanceof CollectionAnalysisEnginePlugin)) {
        CollectionAnalysisEnginePlugin plugin = (CollectionAnalysisEnginePlugin) selection.getFirstElement();
        String description = plugin.getDescription();
        textAreaDescription.setText(description);
      } else {
        textAreaDescription.setText("");
      }
    }
  }

  /**
   * Derives the collection name to preselect: a collection's own label, the label of a result
   * engine's result collection, or a result collection's label. Any other element gives null, so
   * no name match is attempted.
   */
  private String getSelectedDocumentCollectionName() {
    if (fSelection.getFirstElement() instanceof DocumentCollectionFolder) {
      DocumentCollectionFolder temp = (DocumentCollectionFolder) fSelection.getFirstElement();
      return temp.getLabel(temp);
    } else if (fSelection.getFirstElement() instanceof ResultCollectionAnalysisEngine) {
      ResultCollectionAnalysisEngine temp = (ResultCollectionAnalysisEngine) fSelection.getFirstElement();
      CollectionAnalysisResultDocumentCollection resultCollection = temp.getResultDocumentCollection();
      return resultCollection.getLabel(resultCollection);
    } else if (fSelection.getFirstElement() instanceof CollectionAnalysisResultDocumentCollection) {
      CollectionAnalysisResultDocumentCollection temp = (CollectionAnalysisResultDocumentCollection) fSelection.getFirstElement();
      return temp.getLabel(temp);
    }
    return null;
  }

  /**
   * Accepts exactly one selected engine. Any other selection count also clears the page's selected
   * wizard node, leaving WizardSelectionPage nothing to move into.
   */
  private CollectionAnalysisEnginePlugin getSelectedCollectionAnalysisEngine() {
    IStructuredSelection selection = (IStructuredSelection) fCollectionAnalysisEngineComboViewer.getSelection();
    if (selection.size() != 1) {
      setSelectedNode(null);
      return null;
    }
    return (CollectionAnalysisEnginePlugin) selection.getFirstElement();
  }

  @Override
  public IWizardPage getNextPage() {
    // Builds a fresh node on every call, so each move forward creates a new CollectionAnalysisRun
    // from the current choices and hands it to the enclosing wizard, which must be a
    // CollectionAnalysisEngineRunWizard for the cast to succeed. Because produce already added the
    // nested wizard's pages, the node reports its content as created and super.getNextPage returns
    // that wizard's starting page without adding them again.
    CollectionAnalysisEnginePlugin collectionAnalysisEngine = getSelectedCollectionAnalysisEngine();
    CollectionAnalysisEngineWizardNode node = new CollectionAnalysisEngineWizardNode(getDocumentSelection(),
            collectionAnalysisEngine);
    node.produce(this.fWorkbench, this.fSelection);
    setSelectedNode(node);
    CollectionAnalysisRun run = node.getCollectionAnalysisRun();
    CollectionAnalysisEngineRunWizard wizard = (CollectionAnalysisEngineRunWizard) this.getWizard();
    wizard.setCollectionAnalysisRun(run);
    return super.getNextPage();
  }

  @Override
  public boolean canFlipToNextPage() {
    // Next is enabled only when one engine and a collection are chosen and that engine offers a
    // configuration wizard; otherwise Next stays disabled.
    CollectionAnalysisEnginePlugin collectionAnalysisEngine = getSelectedCollectionAnalysisEngine();
    if (collectionAnalysisEngine == null || getDocumentSelection() == null) {
      return false;
    }
    CollectionAnalysisEngineConfigurationWizard wizard = collectionAnalysisEngine.getConfigurationWizard();

    if (wizard != null) {
      return true;
    } else {
      return false;
    }
  }

  public boolean canFinish() {
    // Finishing is never offered from this page; the run is configured on the following pages.
    return false;
  }

}
