/*
 * Paste action that copies files found on the system clipboard into the container selected in the
 * scratch pad. The clipboard is read through FileTransfer as file paths. Enablement is computed on
 * every isEnabled call from the selection size and the clipboard contents. run resolves the
 * destination from the first selected element and hands the paths to CopyFilesAndFoldersOperation,
 * using the shell captured at construction. An active workbench window must exist when the action
 * is created, since the constructor takes its shell.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Supports "paste" of a document into the document scratch pad, dropping from clipboard
 *
 */
public class ScratchPadPasteAction extends SelectionListenerAction {

  /** Clipboard for handling cut/copy/paste operations */
  private Clipboard clipboard;

  /** The shell to use in executing paste operations */
  private Shell shell;

  protected ScratchPadPasteAction() {
    // The id passed here is replaced as the visible label by the later setText call.
    super("ScratchPadPasteAction");
    // The shell is captured once, so copy dialogs stay parented on the window that was active at
    // creation.
    shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    clipboard = new Clipboard(Display.getDefault());

    setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
        ISharedImages.IMG_TOOL_PASTE));
    setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
        ISharedImages.IMG_TOOL_PASTE_DISABLED));
    setHoverImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
        ISharedImages.IMG_TOOL_PASTE));
    setText("Paste");
    setToolTipText("Paste");
    // Binding the standard paste command id lets the usual paste key binding reach this action.
    setActionDefinitionId("org.eclipse.ui.edit.paste");
  }

  @Override
public boolean isEnabled() {
    // For example, one selected folder with two files on the clipboard enables the action; two
    // selected elements disable it whatever the clipboard holds; zero selected elements do not
    // disable it, but run then finds no destination.
    IStructuredSelection selection = getStructuredSelection();
    if (selection.size() > 1)
      return false;

    // make sure clipboard contains something
    File[] clipboardContents = getContentsOfClipboard();
    // A clipboard without file data yields an empty array here.
    if (clipboardContents.length == 0)
      return false;

    return true;
  }

  /**
   * Obtain files from clipboard
   */
  private File[] getContentsOfClipboard() {
    FileTransfer fileTransfer = FileTransfer.getInstance();
    // getContents returns null when the clipboard holds nothing of the file transfer type.
    String[] fileNames = (String[]) clipboard.getContents(fileTransfer);
    if (fileNames != null) {
      // Each path is only wrapped in a File; its existence is not checked.
      File[] files = new File[fileNames.length];
      for (int i = 0; i < fileNames.length; i++) {
        files[i] = new File(fileNames[i]);
      }
      return files;
    }
    return new File[] {};
  }

  /**
   * Retrieves the current destination in the scratch pad, as set by the current viewer selection
   * @return the container to drop contents into
   */
  private IContainer getDestination() {
    // Only the first element counts, and an empty selection gives null, which fails both type
    // tests below.
    Object selection = getStructuredSelection().getFirstElement();
    if (selection instanceof IContainer) {
      return (IContainer) selection;
    }
    if (selection instanceof IAdaptable) {
      // Elements that are not resources themselves can still name a destination through their
      // IResource adapter.
      IResource resource = (IResource) ((IAdaptable) selection).getAdapter(IResource.class);
      if (resource instanceof IContainer) {
        return (IContainer) resource;
      }
    }
    // null tells run that there is nowhere to paste.
    return null;
  }

  @Override
public void run() {

    IContainer destination = getDestination();
    if (destination == null)
      return;

    FileTransfer fileTransfer = FileTransfer.getInstance();
    // The clipboard is read again at run time, and the raw path strings are used because copyFiles
    // takes strings.
    String[] files = (String[]) clipboard.getContents(fileTransfer);
    if (files != null) {
      // The operation uses the captured shell as the parent for any dialog it shows.
      CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell);
      operation.copyFiles(files, destination);
    }
  }
}
