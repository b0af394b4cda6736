/*
 * Creates a document collection from the current workbench selection and links the selected files
 * and folders into it. createDialogArea builds rows for name, language, encoding, description and
 * a structure option, with defaults and a free collection name preselected. On OK, okPressed reads
 * these widgets and calls createCollection, which runs a workspace operation in a progress dialog.
 * In it, ResourceManager creates the collection folder, then copySelectionIntoCollection links
 * each selected resource into it, at the folder chosen by getTargetFolder. The stored selection is
 * shared by the name check, the project lookup and the linking, and the widgets exist only after
 * the dialog area is created.
 */
package com.ibm.uima.workbench.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.common.util.language.LanguageManager;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.model.util.ResourceUtilities;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class CollectionFromSelectionDialog extends Dialog{

	/**
	 * logger for this class
	 */
	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", CollectionFromSelectionDialog.class); //$NON-NLS-1$
	
	/**
	 * Selection the dialog was opened with; it is read when proposing a free name, when resolving
	 * the target project and when linking its elements.
	 */
	protected IStructuredSelection fSelection;
	
	protected Text fNameText;

	protected ComboViewer fLanguageNameComboViewer;
	
	protected ComboViewer fEncodingComboViewer;
	
	protected Text fDescriptionText;

	/**
	 * Only the preserve radio button is kept as a field; the flat choice is read as this button
	 * being unselected, since radio buttons sharing one group exclude each other.
	 */
	protected Button fPreserveStructure;

	/**
	 * The selection is stored unchanged; no widgets exist until createDialogArea runs, so the
	 * getters below only work once the dialog area has been built.
	 */
	public CollectionFromSelectionDialog(Shell parentShell, IStructuredSelection selection){
		super(parentShell);
		fSelection = selection;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// Each create call adds a label and then a control, filling one row of the two-column
		// grid, so the call order below is the row order.
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		container.setLayout(layout);
		layout.verticalSpacing = 10;
		createNameControls(container);
		createLanguageNameChooser(container);
		createEncodingChooser(container);
		createDescriptionControls(container);
		createOptionsGroup(container);
		// Must follow createNameControls, which creates fNameText; the default name is made unique
		// against existing folders through findFreeFolderName.
		fNameText.setText(findFreeFolderName(com.ibm.uima.workbench.internal.Messages.CollectionWizardPropertiesPage_NewDocumentCollectionDefaultName));
		return super.createDialogArea(parent);
	}
	
	protected void createDescriptionControls(Composite parent){
		Label descriptionLabel = new Label(parent, SWT.NONE);
		descriptionLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPropertiesPage_CollectionDescription);
		fDescriptionText = new Text(parent, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The height hint sizes the multi-line box; longer text scrolls vertically.
		gd.heightHint = 50;
		fDescriptionText.setLayoutData(gd);
	}
	
	protected void createNameControls(Composite parent){
		// The label is marked as required; createCollection rejects an empty name.
		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label nameLabel = labelDecorator.create(parent, SWT.NONE);
		nameLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPropertiesPage_CollectionName);
		
		fNameText = new Text(parent, SWT.BORDER | SWT.SINGLE);
		fNameText.selectAll();
		
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void createLanguageNameChooser(Composite container){
		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label languageNameLabel = labelDecorator.create(container, SWT.NONE);
		languageNameLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPage1_LanguageName);
		Combo combo = new Combo(container, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		GridData gridData = new GridData(GridData.FILL, 0, true, false);
		combo.setLayoutData(gridData);

		fLanguageNameComboViewer = new ComboViewer(combo);
		fLanguageNameComboViewer.setLabelProvider(new LabelProvider(){
			public String getText(Object element){
				return element.toString();
			}
		});
		// The viewer's elements come from getChildren, which turns the String[] input into an
		// Object[]; any other input yields null.
		fLanguageNameComboViewer.setContentProvider(new WorkbenchContentProvider(){
			public Object[] getChildren(Object element){
				if(element instanceof String[]){
					String[] languages = (String[]) element; 
					Object[] objects = new Object[languages.length];
					for(int i = 0; i < languages.length; i++){
						objects[i] = languages[i];
					}
					return objects;
				}
				else{
					return null;
				}
			}
		});
		// Input is the array of language names; getLanguageCode later maps the chosen name back to
		// a code.
		fLanguageNameComboViewer.setInput(LanguageManager.getLanguages());
		// Preselecting this entry means getLanguageCode returns a value even if the user never
		// touches the combo.
		fLanguageNameComboViewer.setSelection(new StructuredSelection(LanguageManager.FROST_LANG_ENGLISH),true);
	}

	protected void createEncodingChooser(Composite container){
		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label encodingLabel = labelDecorator.create(container, SWT.NONE);
		encodingLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionWizardPage1_Encoding);
		Combo combo = new Combo(container, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN); 
		GridData gridData = new GridData(GridData.FILL, 0, true, false);
		combo.setLayoutData(gridData);

		fEncodingComboViewer = new ComboViewer(combo);
		fEncodingComboViewer.setLabelProvider(new LabelProvider(){
			public String getText(Object element){
				return element.toString();
			}
		});
		fEncodingComboViewer.setContentProvider(new WorkbenchContentProvider(){
			public Object[] getChildren(Object element){
				if(element instanceof String[]){
					String[] languages = (String[]) element; 
					Object[] objects = new Object[languages.length];
					for(int i = 0; i < languages.length; i++){
						objects[i] = languages[i];
					}
					return objects;
				}
				else{
					return null;
				}
			}
		});
		// availableCharsets is a sorted map keyed by canonical charset names, so the combo lists
		// them in that sorted order.
		Map charsetMap = Charset.availableCharsets();
		Set encodingSet = charsetMap.keySet();
		Object[] objArray = encodingSet.toArray();
		String[] encodings = new String[objArray.length];
		for(int i=0; i<objArray.length; i++){
			encodings[i] = (String) objArray[i];
		}
		String defaultEncoding = null;
		
		// The default charset's canonical name is one of the map's keys, so it can be preselected
		// in the combo.
		if(Charset.defaultCharset() != null){
			defaultEncoding = Charset.defaultCharset().name();
		}
		else{
			defaultEncoding = encodings[0];
		}
		fEncodingComboViewer.setInput(encodings);
		fEncodingComboViewer.setSelection(new StructuredSelection(defaultEncoding), true);
	}
	
	protected void createOptionsGroup(Composite parent){
		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label sourceLabel = labelDecorator.create(parent, SWT.NONE);
		sourceLabel.setText(com.ibm.uima.workbench.internal.Messages.CollectionPropertiesDialog_Options);
		
		Group subfolderStructureGroup = new Group(parent, SWT.NONE);
		subfolderStructureGroup.setText(com.ibm.uima.workbench.internal.Messages.CollectionPropertiesDialog_SubfolderStructureGroupLabel);
		subfolderStructureGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		subfolderStructureGroup.setLayout(new GridLayout());
		fPreserveStructure = new Button(subfolderStructureGroup, SWT.RADIO);
		fPreserveStructure.setText(com.ibm.uima.workbench.internal.Messages.CollectionPropertiesDialog_PreserveStructure);
		fPreserveStructure.setSelection(true);
		Button flatStructure = new Button(subfolderStructureGroup, SWT.RADIO);
		flatStructure.setText(com.ibm.uima.workbench.internal.Messages.CollectionPropertiesDialog_DiscardStructure);
		flatStructure.setSelection(false);
	}
	
	@Override
	protected void okPressed() {
		// The target project is resolved from the dialog's selection, not from any widget.
		final IProject project = ResourceManager.getInstance().getProject(fSelection);
		final String collectionName = fNameText.getText();
		final String collectionDescription = fDescriptionText.getText();
		final String languageCode = getLanguageCode();
		String encoding = getEncoding();
		// The dialog closes only when createCollection reports success; otherwise it stays open
		// with the entered values.
		if(createCollection(project, collectionName, languageCode, encoding, collectionDescription, fPreserveStructure.getSelection())){
			super.okPressed();
		}
	}

	/**
	 * Common code to create document collections from a project
	 * @param project	The project into which the document collection is inserted
	 * @param collectionName	The name for the new collection
	 * @param languageCode	The language for the new collection
	 * @param encoding	The encoding for the new collection
	 * @param collectionDescription	The description of the new collection
	 * @param preserveStructure	if <code>true</code> the document structure defined by the selection is maintained, otherwise the new documents are added to the new collections root folder
	 * @return <code>true</code> if the collection was created
	 */
	public boolean createCollection(final IProject project, final String collectionName, final String languageCode, final String encoding, final String collectionDescription, final boolean preserveStructure){
		// A missing project, language or name returns false without any message, so okPressed just
		// leaves the dialog open; encoding and description are not checked.
		if(project == null || collectionName == null || languageCode == null  || collectionName.equals("")){ //$NON-NLS-1$
			return false;
		}
		IRunnableWithProgress CollectionCreationJob = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException{
				// Total work is 2 * SCALE: the first SCALE units go to creating the collection
				// folder, the second to linking the selection, each through its own
				// SubProgressMonitor.
				final int SCALE  = 1000;
				try{
					monitor.beginTask(com.ibm.uima.workbench.internal.Messages.BuildingDocumentCollection, 2 * SCALE);
					
					IFolder collectionFolder = ResourceManager.getInstance().createCollection(project, collectionName, languageCode, encoding, collectionDescription, null, new SubProgressMonitor(monitor, SCALE));
					// Linking needs an existing folder, so a null result stops the job here before
					// any link is made.
					Assert.isNotNull(collectionFolder);
					copySelectionIntoCollection(collectionFolder, preserveStructure, new SubProgressMonitor(monitor, SCALE));  
				}
				catch(CoreException exception){
					// Checked exceptions are wrapped because run may only throw
					// InvocationTargetException; the progress dialog passes it on to the catch
					// below.
					throw new InvocationTargetException(exception);
				}
				catch(IOException exception){
					throw new InvocationTargetException(exception);
				}
				finally{
					// Called in finally so the monitor is closed even when creation or linking
					// fails.
					monitor.done();
				}
			}
		};
		
		// Wrapping the runnable in a workspace modify operation runs folder creation and link
		// creation as one workspace change.
		WorkspaceModifyDelegatingOperation operation = new WorkspaceModifyDelegatingOperation(CollectionCreationJob);
		IWorkbench workbench = PlatformUI.getWorkbench(); 
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		Shell shell = window != null ? window.getShell() : null;	// Top-level shell of the active workbench window, or null if there is none

		try{
			// Fork and cancelable are both true, so the job runs outside the UI thread and can be
			// cancelled; true is returned only if the job finishes without an exception.
			new ProgressMonitorDialog(shell).run(true, true, operation);
			return true;
		} 
		catch(InvocationTargetException exception){
			logger.log(5, com.ibm.uima.workbench.internal.Messages.CannotCreateLinks, exception);
			// The user is shown the wrapped cause rather than the InvocationTargetException
			// itself.
			Logger.errorUser(getShell(), com.ibm.uima.workbench.internal.Messages.CannotCreateLinks, exception.getTargetException());
		} 
		catch(InterruptedException exception){
			// Cancellation or interruption is only logged; no message is shown and false is
			// returned.
			logger.log(5, com.ibm.uima.workbench.internal.Messages.CannotCreateLinks, exception);
		}
		return false;
	}
	
	/**
	 * Create links to files in the new folder.
	 * If we choose to preserve structure, mirror the existing structure, otherwise, place the
	 * files in the root of the new folder.
	 * @param collectionFolder	The folder in which the documents will be linked
	 * @param preserveStructure	if <code>true</code> the directory structure is built identical to the structure inferred by the selection, 
	 * 		otherwise all links are placed in the root folder
	 * @param monitor	The progress monitor
	 * @throws CoreException if there is an exception while creating links.
	 */
	protected void copySelectionIntoCollection(IFolder collectionFolder, boolean preserveStructure, IProgressMonitor monitor) throws CoreException{
		Assert.isNotNull(collectionFolder);
		Assert.isTrue(collectionFolder.isAccessible());
		try{
			// One unit of work is planned per selected element.
			monitor.beginTask(com.ibm.uima.workbench.internal.Messages.CollectionPropertiesDialog_CopyingResources, fSelection.size());
			for(Iterator iter = fSelection.iterator(); iter.hasNext();){
				Object element = iter.next();
				// Elements that are not adaptable, or that do not adapt to an IResource, are
				// skipped but still use up their unit of work.
				if(element instanceof IAdaptable){
					IAdaptable adaptable = (IAdaptable) element;
					IResource resource = (IResource) adaptable.getAdapter(IResource.class);
					if(resource == null){
						monitor.worked(1);
						continue;
					}
					else{
						// The target is the collection root in flat mode, or the mirrored
						// project-relative parent when structure is preserved.
						IFolder target = getTargetFolder(collectionFolder, resource, preserveStructure);
						switch(resource.getType()){
							case IResource.FILE: {
								IFile file = target.getFile(resource.getName());
								// The link takes the source's name and points at its file system
								// location; with REPLACE, a later selected file with the same name
								// in the same target replaces the earlier link.
								file.createLink(resource.getLocation(), IResource.REPLACE, new SubProgressMonitor(monitor, 1));
								monitor.worked(1);
								break;
							}
							case IResource.FOLDER: {
								IFolder folder = target.getFolder(resource.getName());
								// A single folder link brings in the linked directory's contents
								// without visiting its children.
								folder.createLink(resource.getLocation(), IResource.REPLACE, new SubProgressMonitor(monitor, 1));
								break;
							}
							default:{
								// Any other resource type, such as a project, is logged and left
								// out of the collection.
								logger.log(10, "Only files and folders are supported as linked resources in document collections. Encountered resource of type "+resource.getType()+"The resource will not be included in the document collection", null); //$NON-NLS-1$ //$NON-NLS-2$
								break;
							}
						}
					}
				}
				else{
					monitor.worked(1);
				}
			}
		}
		finally{
			monitor.done();
		}
	}

	/**
	 * If we do NOT care about structure, documents belonging to the collection are in the root folder
	 * If we do care about structure, the resource's project relative path is mirrored below the collection folder
	 */
	protected IFolder getTargetFolder(IFolder collectionFolder, IResource resource, boolean preserveStructure) throws CoreException{
		// Flat mode links files and folders directly in the collection root, under their own names.
		if(preserveStructure == false){
			// Only files and folders are accepted here.
			Assert.isTrue(resource.getType() == IResource.FOLDER || resource.getType() == IResource.FILE);
			return collectionFolder;
		}
		else{
			/*
			 * Here's what we do: On a file filtered files underlying object (= the linked file)
			 * is wrapped by the rootFolder = the collection folder. We compute a target by stripping
			 * off the "collectionName" segment from the file's location
			 */
			IPath prefixPath = collectionFolder.getProjectRelativePath();
			int segmentCount = prefixPath.segmentCount();
			// Keeps the resource path from the collection folder's depth onwards. Example:
			// collection folder a/c has 2 segments, so 1 is removed; a file at a/x/f.txt gives
			// x/f.txt, which maps to a/c/x/f.txt, and a/c/x is returned.
			IPath subPath = resource.getProjectRelativePath().removeFirstSegments(segmentCount-1);
			if(resource.getType() == IResource.FOLDER){
				IFolder subfolder = collectionFolder.getFolder(subPath);
				// The parent folders must exist before the folder link can be created in them.
				ResourceUtilities.createParents(subfolder);
				// Returning the parent lets the caller create the folder link under the resource's
				// own name at the mirrored path.
				return (IFolder) subfolder.getParent();
			}
			else{
				Assert.isTrue(resource.getType() == IResource.FILE);
				IFile file = collectionFolder.getFile(subPath);
				// Same step for a file: missing parents are created so the link can be placed in
				// the returned folder.
				ResourceUtilities.createParents(file);
				return (IFolder) file.getParent();
			}
		}
	}

	/**
	 * Find a name for the folder that is not already taken
	 */
	public String findFreeFolderName(String proposal){
		// Tries the proposal, then proposal(2) up to proposal(999); if X and X(2) exist, X(3) is
		// returned. If every candidate is taken, the proposal itself is returned although it
		// exists.
		if(!collectionAlreadyExists(proposal)){
			return proposal;
		}
		else{
			for(int i=2; i<1000; i++){
				String nextName = proposal + "(" + i +")";  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
				if(!collectionAlreadyExists(nextName)){
					return nextName;
				}
			}
			return proposal;
		}
	}

	protected boolean collectionAlreadyExists(String name){
		// Collisions are checked only when the first selected element is itself an IResource;
		// otherwise every name counts as free.
		if(fSelection != null && fSelection.getFirstElement() instanceof IResource){
			IResource resource = (IResource) fSelection.getFirstElement();
			IFolder documentsFolder = null;
			try{
				// Existing collections are looked up as direct children of the documents folder
				// that ResourceManager derives from the selected resource.
				documentsFolder = ResourceManager.getInstance().getDocumentsFolder(resource);
			}
			catch(CoreException e){
				logger.log(10, "Problems accesing documents folder", e); //$NON-NLS-1$
				// A failure to get that folder is logged and treated as no collision.
				return false;
			}
			IFolder newFolder = documentsFolder.getFolder(name);
			return newFolder.exists();
		}
		else{
			return false;
		}
	}
	
	public String getLanguageCode(){
		// Returns null when the combo has no selection, which createCollection then rejects.
		if(!fLanguageNameComboViewer.getSelection().isEmpty() && fLanguageNameComboViewer.getSelection() instanceof StructuredSelection){
			IStructuredSelection selection = (StructuredSelection) fLanguageNameComboViewer.getSelection();
			// The displayed language name is converted to its code through LanguageManager.
			return LanguageManager.getLanguageCode((String) selection.getFirstElement());
		}
		return null;
	}
	
	public String getEncoding(){
		// Returns null when no encoding is selected; unlike the language, a null encoding is
		// passed on to collection creation unchecked.
		if(!fEncodingComboViewer.getSelection().isEmpty() && fEncodingComboViewer.getSelection() instanceof StructuredSelection){
			IStructuredSelection selection = (StructuredSelection) fEncodingComboViewer.getSelection();
			return (String) selection.getFirstElement();
		}
		return null;
	}
}
