package com.ibm.uima.workbench.internal.analysisplugins.actions;

import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredResourceFolder;
import com.ibm.uima.workbench.ui.IAnalysisEngineFilteredFile;
import com.ibm.uima.workbench.ui.IPearFolder;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * 
 * Paste resources (dictionary files, rules) in the project tree view 
 *
 */
public class AnalysisEngineResourcesPasteAction extends SelectionListenerAction {

	private Shell shell;
	private Clipboard clipboard;
	
	/**
	 * Create new paste action.
	 */
	protected AnalysisEngineResourcesPasteAction() {
		super("AnalysisEngineResourcesPasteAction");
		// The shell is taken once, from the window active when the action is built, and every
		// later paste uses it for its dialogs.
		this.shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();  
		// Created on the default display, so clipboard reads happen on that display's thread.
		this.clipboard = new Clipboard(Display.getDefault());
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
		setHoverImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
	    setText("Paste");
	    setToolTipText("Paste");
		setActionDefinitionId(IWorkbenchCommandConstants.EDIT_PASTE);
	}
	
	@Override
	public boolean isEnabled() {
		
		// do not support multi-selection
		if (getStructuredSelection().size() > 1) {
			return false; 
		}
		
		// check if clipboard has files
		File[] files = getContentsOfClipboard();
		// With no file data on the clipboard the action is off, whatever the selection.
		if (files.length == 0) {
			return false; 
		}

		// check destination
		IPearFolder pearFolder = getPearFolder();
		IContainer destination = getDestination();
		if (pearFolder != null) {
			// The plugin is asked only when the selection adapts to a pear folder and that folder
			// has a plugin. Otherwise paste stays enabled, even where getDestination() later
			// yields null and run() does nothing.
			AnalysisEnginePlugin anEnginePlugin = pearFolder.getAnalysisEnginePlugin();
			// null if plugin was not defined or initialized
			if (anEnginePlugin != null) {
				// check with plugin
				return pearFolder.getAnalysisEnginePlugin().getPlugin().isPasteAllowedForResources(pearFolder.getUnderlyingFolder(), destination, files);
			}
		}
		
		return true;
	}

	/**
	 * Get content of the clip board
	 * 
	 * @return array of pasted resources
	 */
	private File[] getContentsOfClipboard(){
		FileTransfer transfer = FileTransfer.getInstance();
		String[] sources = (String[]) this.clipboard.getContents(transfer);
		// The clipboard gives null when it holds no file transfer data. That case becomes an empty
		// array so callers only check the length.
		if (sources != null) {
			File[] files = new File[sources.length];
			for (int i = 0; i < sources.length; i++) {
				files[i] = new File(sources[i]); 
			}
			return files;
		} else {
			return new File[0];
		}
	}
	
	/**
	 * Get the pear folder corresponding to the paste destination
	 * 
	 * @return pear folder, or <code>null</code> if the destination is not in 
	 *    a pear directory structure
	 */
	private IPearFolder getPearFolder() {
		IPearFolder result = null;
		Object selectedElement = getStructuredSelection().getFirstElement();
		if (selectedElement instanceof IAdaptable) {
			// This may still be null if the element has no pear folder adapter.
			result = (IPearFolder) ((IAdaptable)selectedElement).getAdapter(IPearFolder.class);
		}
		return result;
	}
	
	/**
	 * Get paste destination
	 * 
	 * @return the folder representing the paste destination
	 */
	private IContainer getDestination() {
		IContainer result = null;

		// get first element of selection
		Object selectedElement = getStructuredSelection().getFirstElement();
		
		// paste target is a file
		if (selectedElement instanceof IAnalysisEngineFilteredFile) {
			// Pasting onto a file puts the copies next to it, in its parent container.
			result = ((IAnalysisEngineFilteredFile) selectedElement).getUnderlyingFile().getParent();
		}
		// paste target is a filtered folder
		else if (selectedElement instanceof AnalysisEngineFilteredResourceFolder){
			result = ((AnalysisEngineFilteredResourceFolder) selectedElement).getUnderlyingFolder(); 
		}
		// paste target is a pear folder
		else if (selectedElement instanceof IPearFolder) {
			IPearFolder pearFolder = (IPearFolder) selectedElement;
			AnalysisEnginePlugin anEnginePlugin = pearFolder.getAnalysisEnginePlugin();
			
			// not initialized
			if (anEnginePlugin == null) {
				result = pearFolder.getUnderlyingFolder();
			} 
			// use dictionary folder as destination
			else {
				// The dictionary folder is preferred, with the rule folder as the fallback. If the
				// plugin reports neither, the result is null and run() pastes nothing.
				result = anEnginePlugin.getPlugin().getResourceFolder(pearFolder.getUnderlyingFolder(), IAnalysisEnginePlugin.ResourceFolderType.DICTIONARY);
				// if no dictionary folder exists, try rules
				if (result == null) {
					result = anEnginePlugin.getPlugin().getResourceFolder(pearFolder.getUnderlyingFolder(), IAnalysisEnginePlugin.ResourceFolderType.RULE);
				}
			}
		}

		return result;
	}
	
	@Override
	public void run() {
		// Recomputed from the current selection, not reused from the isEnabled() check.
		IContainer destination = getDestination();
		if (destination == null)
			return;

		// perform paste
		FileTransfer transfer = FileTransfer.getInstance();
		// The clipboard is read again because its contents may have changed since isEnabled().
		String[] sources = (String[]) this.clipboard.getContents(transfer);
		if (sources != null) {
			// The operation copies the given file system paths into the workspace container, using
			// the shell for any prompts.
			CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell);
			operation.copyFiles(sources, destination);
		}
	}
}
