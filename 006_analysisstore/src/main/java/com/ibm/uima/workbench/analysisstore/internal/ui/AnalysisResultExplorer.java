/*
 * Shows a result folder's resource tree in a form section and turns the tree selection into a
 * paged list of XCAS files for its own listeners. On each tree selection change it recollects, in
 * selection order and without duplicates, the ".xcas" files in the selected files and,
 * recursively, in accessible folders. It then resets the page to the start and notifies its
 * listeners, which read the current page through getSelection. Paging state is fStart over fFiles:
 * movePage shifts it by whole pages, and getSelectionStart, getSelectionEnd and getSelectionMax
 * expose the window to a paging control.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui;

import com.ibm.uima.workbench.analysisstore.CollDiffView;
import com.ibm.uima.workbench.analysisstore.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Left part of a results view: the folders and XCAS files of a result folder. The XCAS files
 * under the selected resources are handed to the listeners one page at a time.
 */
public class AnalysisResultExplorer implements ISelectionProvider {

  /**
   * Number of files per page; getSelectionEnd and movePage both step by this amount.
   */
  public static final int PAGE_SIZE = 100;

  private final TreeViewer fTreeViewer;

  /**
   * These listeners are separate from the tree viewer's own, and they receive pages of files
   * rather than tree elements.
   */
  private final ListenerList<ISelectionChangedListener> fListeners = new ListenerList<ISelectionChangedListener>();

  /** the XCAS files under the selected resources */
  private final List<IFile> fFiles = new ArrayList<IFile>();

  /** index in fFiles of the first file of the current page */
  private int fStart = 0;

  public AnalysisResultExplorer(FormToolkit toolkit, Composite parent, IOpenListener openListener,
          IViewPart view) {
    // The same explorer serves a collection diff view; only the section and link texts differ.
    boolean diff = view instanceof CollDiffView;
    Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION);
    section.setText(diff ? Messages.CollDiff_ResultExplorer
            : Messages.AnalysisResultExplorer_ResultExplorer);
    section.setDescription(diff ? Messages.CollDiff_ResultExplorerIntro
            : Messages.AnalysisResultExplorer_ResultExplorerIntro);
    Composite client = toolkit.createComposite(section);
    client.setLayout(new GridLayout(2, false));
    section.setClient(client);

    // SWT.MULTI lets several folders and files be selected at once; their files are merged into
    // one list.
    fTreeViewer = new TreeViewer(client, SWT.MULTI | SWT.BORDER);
    GridDataFactory.fillDefaults().grab(true, true).span(2, 1).applyTo(fTreeViewer.getControl());
    fTreeViewer.setContentProvider(new WorkbenchContentProvider());
    fTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
    fTreeViewer.setComparator(new ViewerComparator());
    fTreeViewer.addOpenListener(openListener);
    // Files must be collected before listeners are fired, because getSelection reads fFiles and
    // fStart.
    fTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        collectFiles((IStructuredSelection) event.getSelection());
        fireSelectionChanged();
      }
    });

    toolkit.createHyperlink(client, diff ? Messages.CollDiff_SelectAll
            : Messages.AnalysisResultExplorer_SelectAll, SWT.NONE).addHyperlinkListener(
            new HyperlinkAdapter() {
              @Override
              public void linkActivated(HyperlinkEvent e) {
                // Selects the top-level elements of the input. Because folders are searched
                // recursively, this gathers every XCAS file below the input.
                IStructuredContentProvider provider = (IStructuredContentProvider) fTreeViewer
                        .getContentProvider();
                setSelection(new StructuredSelection(provider.getElements(fTreeViewer.getInput())));
              }
            });
    toolkit.createHyperlink(client, diff ? Messages.CollDiff_DeselectAll
            : Messages.AnalysisResultExplorer_DeselectAll, SWT.NONE).addHyperlinkListener(
            new HyperlinkAdapter() {
              @Override
              public void linkActivated(HyperlinkEvent e) {
                // This goes through the tree viewer, so the files are cleared and listeners are
                // told of an empty page.
                setSelection(StructuredSelection.EMPTY);
              }
            });
  }

  private void collectFiles(IStructuredSelection selection) {
    // Clearing here means any new tree selection starts again at the first page.
    fFiles.clear();
    fStart = 0;
    for (Iterator<?> it = selection.iterator(); it.hasNext();) {
      Object element = it.next();
      if (element instanceof IResource) {
        collectFiles((IResource) element);
      }
    }
  }

  /**
   * A file counts only if its name ends with ".xcas" (case-sensitive) and is not listed yet, so a
   * file selected both directly and through its folder appears once. Files that fail this test
   * fall through and are ignored, since they are not containers.
   */
  private void collectFiles(IResource resource) {
    if (resource instanceof IFile && resource.getName().endsWith(".xcas") //$NON-NLS-1$
            && !fFiles.contains(resource)) {
      fFiles.add((IFile) resource);
    } else if (resource instanceof IContainer && resource.isAccessible()) {
      try {
        // members() may throw for a folder that cannot be read; that folder then adds nothing, and
        // collecting goes on with the rest.
        IResource[] members = ((IContainer) resource).members();
        for (int i = 0; i < members.length; i++) {
          collectFiles(members[i]);
        }
      } catch (CoreException e) {
        // an unreadable folder adds no files
      }
    }
  }

  private void fireSelectionChanged() {
    // The event carries the current page of files, so every listener sees the same page.
    SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
    for (ISelectionChangedListener listener : fListeners) {
      listener.selectionChanged(event);
    }
  }

  public TreeViewer getTreeViewer() {
    return fTreeViewer;
  }

  public void addSelectionChangedListener(ISelectionChangedListener listener) {
    fListeners.add(listener);
  }

  public void removeSelectionChangedListener(ISelectionChangedListener listener) {
    fListeners.remove(listener);
  }

  /**
   * Returns the XCAS files of the current page.
   */
  public ISelection getSelection() {
    // Example: with 250 files and fStart 200, end is min(300, 250) = 250 and the selection holds
    // 50 paths; with no files the selection is empty.
    int end = getSelectionEnd();
    TreePath[] paths = new TreePath[end - fStart];
    for (int i = fStart; i < end; i++) {
      // Each file becomes a one-element tree path, so listeners can treat the result as an
      // ITreeSelection.
      paths[i - fStart] = new TreePath(new Object[] { fFiles.get(i) });
    }
    return new TreeSelection(paths);
  }

  /**
   * Selects the given resources in the tree; their XCAS files become the new selection.
   */
  public void setSelection(ISelection selection) {
    // The tree viewer reports this change to its selection listener, which recollects the files
    // and notifies this explorer's listeners, just as a user click does.
    fTreeViewer.setSelection(selection);
  }

  public void resetSelectionCount() {
    // Goes back to the first page without recollecting files or notifying listeners.
    fStart = 0;
  }

  /**
   * Moves the page by the given number of pages, within the selected files.
   */
  public void movePage(int pages) {
    // Example with 250 files: moving +1 from 200 gives 300, which is past the end, so the page
    // stays. Moving -1 from 0 gives -100 and is ignored too. Since fStart only starts at 0 and
    // changes by whole pages, each page begins at a multiple of PAGE_SIZE.
    int start = fStart + pages * PAGE_SIZE;
    if (start >= 0 && start < fFiles.size()) {
      fStart = start;
    }
  }

  public int getSelectionStart() {
    return fStart;
  }

  public int getSelectionEnd() {
    // The end is exclusive and capped at the file count.
    return Math.min(fStart + PAGE_SIZE, fFiles.size());
  }

  public int getSelectionMax() {
    return fFiles.size();
  }
}
