/*
 * Shows and edits the stored settings of one document collection folder, and saves them back when
 * the user presses OK. createContents loads the collection from the selected folder and keeps it
 * and the folder in fields. It then builds the page one row at a time: project, name, language,
 * encoding and description. performOk later reads the widgets and writes their values into that
 * same collection object before saving it to the same folder, so createContents must have run
 * first. Selection listeners on the two combos re-run updateMessage, which turns the page's valid
 * state on or off.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.common.util.language.LanguageManager;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.ui.ComboDecorator;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.TextDecorator;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Property page displayed when opening Properties of a selected Document collection 
 */
public class DocumentCollectionPropertyPage extends PropertyPage implements IWorkbenchPropertyPage {
  /**
   * Starts as an empty model object. createContents replaces it with the loaded collection, but if
   * loading throws, this fresh object stays in use.
   */
  private DocumentCollection collection = ModelFactory.eINSTANCE.createDocumentCollection();
  /**
   * Set in createContents. performOk saves to it, and collectionAlreadyExists takes its project
   * and compares candidate folders with it.
   */
  private IFolder folder;

  /** Controls */
  private Text descriptionText;
  /**
   * Shows or clears the name error in updateCollectionName.
   */
  private TextDecorator nameTextDecorator;
  /**
   * Read-only here; performOk still writes its text back as the collection name.
   */
  private Text fNameText;
  protected ListViewer fSourceListViewer;    
  /**
   * The decorators show the "nothing selected" errors in updateMessage, and performOk reads the
   * selections of the viewers.
   */
  protected ComboDecorator fLanguageNameComboDecorator;
  protected ComboViewer fLanguageNameComboViewer;
  protected ComboDecorator fEncodingComboDecorator;
  protected ComboViewer fEncodingComboViewer;
  
  
  /**
   * @see PreferencePage#createContents(Composite)
   */
  protected Control createContents(final Composite parent) {
    // The cast means the page only works on DocumentCollectionFolder elements; any other selected
    // element type throws ClassCastException.
    DocumentCollectionFolder collectionFolder = (DocumentCollectionFolder)getElement();    
    folder = collectionFolder.getUnderlyingFolder();
    
    try {
      // Both failure types report the same user message and go on building the page with the
      // default collection.
      collection = ResourceManager.getInstance().loadCollection(collectionFolder.getUnderlyingFolder());
    } catch (CoreException e) {
      Logger.errorUser(getShell(), com.ibm.uima.workbench.internal.Messages.CannotAccessDocumentsFolder, e);
    } catch (IOException e) {
      Logger.errorUser(getShell(), com.ibm.uima.workbench.internal.Messages.CannotAccessDocumentsFolder, e);
    }
    
    
    // Without Restore Defaults and Apply, values reach the model only through performOk.
    noDefaultAndApplyButton();

    //main composite with a grid layout
    Composite container =  new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    container.setLayout(layout);

    layout.numColumns = 2;
    layout.verticalSpacing = 9;
    // Each create method below adds one label followed by one field, so the two-column grid puts
    // every label beside its control.
    container.setLayout(new GridLayout(2, false));
    container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));  


    /**
     ****************************************************************************
     * project name controls
     ****************************************************************************
     **/
    createProjectName(container, collectionFolder);


    //**** Collection name controls *****//
    createNameControls(container,collection);

    //**** Language Name controls *****//
    createLanguageNameChooser(container,collection);

    //**** Encoding controls *****//
    createEncodingChooser(container,collection);

    //description field
    createDescriptionControls(container, collection);        

    return parent;
  }
  
  public boolean performOk() {
    // Copies description, language and encoding into the model first; the name and the save follow
    // in the try block, because only saving can throw.
    collection.setDescription(descriptionText.getText());
    IStructuredSelection selection = (StructuredSelection) fLanguageNameComboViewer.getSelection();
    // The combo holds display names, so the selection is turned back into a code; this is the
    // reverse of the getLanguage lookup in createLanguageNameChooser.
    String lang = LanguageManager.getLanguageCode((String) selection.getFirstElement());
    collection.setLanguage(lang);
    selection = (StructuredSelection) fEncodingComboViewer.getSelection();
    String encod = (String) selection.getFirstElement();
    // The value stored is the charset name exactly as listed in the combo.
    collection.setEncoding(encod);

    try {
      collection.setName(fNameText.getText());
      // Returning true lets the dialog close; after a reported save failure, false keeps it open
      // with the edits still in place.
      ResourceManager.getInstance().saveCollection(folder, collection);
      return true;
    } catch (CoreException e) {
      Logger.errorUser(getShell(), com.ibm.uima.workbench.internal.Messages.CannotAccessDocumentsFolder, e);
      return false;
    } catch (IOException e) {
      Logger.errorUser(getShell(), com.ibm.uima.workbench.internal.Messages.CannotAccessDocumentsFolder, e);
      return false;
    }
  }
  
  //Creates the ProjectName controls for a given collection.
  protected void createProjectName(Composite container,DocumentCollectionFolder collectionFolder) {
    Label projectLabel = new Label(container, SWT.NONE);
    projectLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPage1_Project);

    //**** Disabled Text Field ****/
    TextDecorator projectTextDecorator = new TextDecorator();
    // The decorator's create returns the control itself. Layout data goes on the field's layout
    // control instead of on the Text.
    Text projectText = (Text)projectTextDecorator.create(container,SWT.NONE);
    GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
    projectTextDecorator.getField().getLayoutControl().setLayoutData(data);
    // Display only: the project comes from the folder and cannot be edited.
    IProject project = collectionFolder.underlyingFolder.getProject();
    projectText.setText(project.getName());
    projectText.setEditable(false);

  }
  
  //Creates contols for the collection description
  protected void createDescriptionControls(Composite container,DocumentCollection collection) {
    // create the desription label for the top of the dialog
    Label descriptionLabel = new Label(container, SWT.NONE);
    descriptionLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPropertiesPage_CollectionDescription);

    //create the description controls
    descriptionText = new Text(container, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
    // Fills the width but not the height; heightHint then fixes the box at 70 pixels so several
    // lines show.
    GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false);
    gd.heightHint = 70;
    //leave space for error decorator
    gd.horizontalIndent = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
    descriptionText.setLayoutData(gd);
    // Takes the loaded description; an unset one shows as empty.
    descriptionText.setText(collection.getDescription() == null ? "" : collection.getDescription());

  }
  
  //Creates contols for the collection name
  protected void createNameControls(Composite container,DocumentCollection collection) {
    Label nameLabel = new Label(container, SWT.NONE);
    nameLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPropertiesPage_CollectionName);

    //**** Disabled Text Field ****/
    nameTextDecorator = new TextDecorator();
    this.fNameText = (Text)nameTextDecorator.create(container,SWT.NONE);
    GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
    nameTextDecorator.getField().getLayoutControl().setLayoutData(data);
    // Not editable, so the name performOk writes back is the loaded one.
    fNameText.setText(collection.getName());
    fNameText.setEditable(false);
  }
  
  
  //Creates controls for the language name
  protected void createLanguageNameChooser(Composite container, DocumentCollection collection) {
    //**** Combo Field ****/
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label languageNameLabel = (Label)labelDecorator.create(container,SWT.NONE);
    languageNameLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPage1_LanguageName);

    fLanguageNameComboDecorator = new ComboDecorator();
    // Read-only, so the user can only pick from the list and cannot type a language.
    Combo combo = (Combo) fLanguageNameComboDecorator.create(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    fLanguageNameComboDecorator.getField().getLayoutControl().setLayoutData(gridData);

    fLanguageNameComboViewer = new ComboViewer(combo);
    // The elements are plain strings, so toString is their label.
    fLanguageNameComboViewer.setLabelProvider(new LabelProvider() {
      public String getText(Object element) {
        return element.toString();
      }
    });
    // The workbench content provider gets its top-level elements through getChildren, so a
    // String[] input becomes one combo entry per string, and any other input yields null.
    fLanguageNameComboViewer.setContentProvider(new WorkbenchContentProvider() {
      public Object[] getChildren(Object element) {
        if (element instanceof String[]) {
          String[] languages = (String[]) element;
          Object[] objects = new Object[languages.length];
          for (int i = 0; i < languages.length; i ++) {
            objects[i] = languages[i];
          }
          return objects;
        }
        return null;
      }
    });
    fLanguageNameComboViewer.setInput(LanguageManager.getLanguages());
    // The stored code becomes a display name. When the lookup gives null, for example for an unset
    // or unknown code, English is selected instead.
    String lang = LanguageManager.getLanguage(collection.getLanguage());
    if (lang == null) {
      lang = LanguageManager.FROST_LANG_ENGLISH;
    }

    //set the default language selection
    fLanguageNameComboViewer.setSelection(new StructuredSelection(lang), true);

    // Any change re-checks both combos, not just this one.
    fLanguageNameComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        updateMessage();
      }      
    });
  }
  
  //Creates controls for the encoding type
  protected void createEncodingChooser(Composite container,DocumentCollection collection) {
    //**** Combo Field ****/
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label encodingLabel = (Label)labelDecorator.create(container,SWT.NONE);
    encodingLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPage1_Encoding);

    fEncodingComboDecorator = new ComboDecorator();
    Combo combo = (Combo) fEncodingComboDecorator.create(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    fEncodingComboDecorator.getField().getLayoutControl().setLayoutData(gridData);

    fEncodingComboViewer = new ComboViewer(combo);
    fEncodingComboViewer.setLabelProvider(new LabelProvider() {
      public String getText(Object element) {
        return element.toString();
      }
    });

    fEncodingComboViewer.setContentProvider(new WorkbenchContentProvider() {
      public Object[] getChildren(Object element) {
        if (element instanceof String[]) {
          String[] languages = (String[]) element;
          Object[] objects = new Object[languages.length];
          for (int i = 0; i < languages.length; i ++) {
            objects[i] = languages[i];
          }
          return objects;
        }
        return null;
      }
    });

    // availableCharsets is a sorted map keyed by canonical charset names. Its keys are copied into
    // a String[] because the content provider only expands String[] input.
    Map mp = Charset.availableCharsets();
    Set encodingSet = mp.keySet();
    Object[] objArray = encodingSet.toArray();
    String[] encodings = new String[objArray.length];
    for(int i=0;i<objArray.length;i++){
      encodings[i] = (String)objArray[i];
    }

    // With no stored encoding nothing is preselected, and the combo stays empty until the user
    // picks one.
    fEncodingComboViewer.setInput(encodings);
    //set the default encoding selection, if the collection has one
    if (collection.getEncoding() != null)
      fEncodingComboViewer.setSelection(new StructuredSelection(collection.getEncoding()), true);

    fEncodingComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        updateMessage();
      }      
    });
  }

  /**
   * Validates the collection name and shows an error if it is invalid or already taken.
   */
  protected void updateCollectionName() {

    // The checks run in order, syntax first and then existence, so at most one name error shows at
    // a time.
    boolean pageValid = true;

    // check if the text entered is valid
    if(!isValidCollectionName(fNameText.getText())){
      nameTextDecorator.showError(com.ibm.uima.workbench.internal.Messages.CollectionWizardPropertiesPage_CollectionNameInvalid);
      pageValid = false;
    } 

    // check if the collection name already exists
    else if (collectionAlreadyExists(fNameText.getText())) {
      nameTextDecorator.showError(com.ibm.uima.workbench.internal.Messages.CollectionWizardPropertiesPage_CollectionAlreadyExists);
      pageValid = false;
    }

    // no errors
    else {
      nameTextDecorator.showNothing();
    }

    // A false value marks the page invalid, which disables OK.
    setValid(pageValid);

  }


  /**
   * Ensures that a language and an encoding are selected.
   */
  protected void updateMessage() {

    // The two checks are independent, so both combo errors can show at once.
    boolean pageValid = true;

    // check that a language is selected
    if(fLanguageNameComboViewer.getSelection().isEmpty()){
      fLanguageNameComboDecorator.showError(com.ibm.uima.workbench.internal.Messages.CollectionWizardPage1_NoLanguageSelected);
      pageValid = false;
    }

    // check that an encoding is selected
    if(fEncodingComboViewer.getSelection().isEmpty()){
      fEncodingComboDecorator.showError(com.ibm.uima.workbench.internal.Messages.CollectionWizardPage1_NoEncodingSelected);
      pageValid = false;
    }

    setValid(pageValid);

  }

  /**
   * Tests if the collection name is valid as a workspace folder name.
   */
  protected boolean isValidCollectionName(String name) {

    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    // The name is checked as a single folder segment, so a name that would span path segments, for
    // example "a/b", fails.
    return workspace.validateName(name, IResource.FOLDER).isOK();

  }

  /**
   * Tests if the collection already exists.
   */
  public boolean collectionAlreadyExists(String name)
  {
    try {
      // The candidate is the child of the project's documents folder that has the typed name.
      IFolder docFolder = ResourceManager.getInstance().getDocumentsFolder(folder.getProject());
      IFolder newFolder = docFolder.getFolder(new Path(fNameText.getText()));
     
      // If no such folder exists, the name is free. If it exists and is a different folder, the
      // name is taken. If it is this collection's own folder, the name is not flagged, so an
      // unchanged name passes.
      if (!newFolder.exists())
        return false;
      else if (!newFolder.exists() || !folder.equals(newFolder))
        return true;
      else
        return false;

    } catch (CoreException e) {
      // When the folders cannot be reached, the name is treated as taken.
      return true;
    }
  }

}
