/*
 * Builds a view with two pages in a page book: a help page, shown first and again after closing,
 * and a diff page that pairs a result explorer with tabbed trees of changes. createPartControl
 * must run before init, because init only fills the widgets created there. init builds one Derby
 * reader for the two result folders and hands it to both trees. The left folder becomes the input
 * of the explorer and of the first tree, while the second tree takes the reader's diff types.
 * getActiveTree picks one of the two trees by the selected tab.
 */
package com.ibm.uima.workbench.analysisstore;

import com.ibm.uima.workbench.analysisstore.internal.AnalysisStoreDerbyReader;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.CASDiffViewOpenListener;
import com.ibm.uima.workbench.analysisstore.internal.ui.SectionViewPart;
import com.ibm.uima.workbench.analysisstore.internal.ui.colldiff.CollDiffAbstractResultTree;
import com.ibm.uima.workbench.analysisstore.internal.ui.colldiff.CollDiffByTypeTree;
import com.ibm.uima.workbench.analysisstore.internal.ui.colldiff.CollDiffModel;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows the differences between two analysis results of a document collection: the deleted, new
 * and changed annotations by document and by type, for the documents selected in the explorer.
 */
public class CollDiffView extends ViewPart {

  protected FormToolkit fFormToolkit;

  protected PageBook fPageBook;

  protected Form fMessageAreaForm;

  protected Form fDiffForm;

  protected Display display;

  protected AnalysisResultExplorer explorer;

  protected CTabFolder tabFolder;

  /**
   * Backs the first tab and is fed the left folder; it is built from the same tree class as the
   * second tab.
   */
  protected CollDiffByTypeTree fByDocumentTree;

  protected CollDiffByTypeTree fByTypeTree;

  @Override
  public void createPartControl(Composite parent) {
    // Kept so that init can tell whether the part control exists yet and is still alive.
    display = parent.getDisplay();
    fFormToolkit = new FormToolkit(display);
    fPageBook = new PageBook(parent, SWT.NONE);
    fFormToolkit.adapt(fPageBook);

    // help page shown until two results are compared
    fMessageAreaForm = fFormToolkit.createForm(fPageBook);
    fMessageAreaForm.setText(Messages.CollDiff_PageTitle);
    fMessageAreaForm.getBody().setLayout(new TableWrapLayout());
    FormText messageText = fFormToolkit.createFormText(fMessageAreaForm.getBody(), false);
    messageText.setText("<form><p>" + Messages.CollDiff_AnalysisEngineInfo + " " //$NON-NLS-1$ //$NON-NLS-2$
            + Messages.CollDiff_AnnotationInfo + "</p><p>" + Messages.CollDiff_SelectResultInfo //$NON-NLS-1$
            + "</p></form>", true, false); //$NON-NLS-1$
    // The help page stays visible until init switches to the diff page.
    fPageBook.showPage(fMessageAreaForm);

    fDiffForm = fFormToolkit.createForm(fPageBook);
    fDiffForm.getBody().setLayout(new GridLayout());
    SashForm sashForm = new SashForm(fDiffForm.getBody(), SWT.HORIZONTAL);
    fFormToolkit.adapt(sashForm);
    sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
    explorer = new AnalysisResultExplorer(fFormToolkit, sashForm, new CASDiffViewOpenListener(this),
            this);

    SectionViewPart sectionViewPart = new SectionViewPart(fFormToolkit, Section.DESCRIPTION
            | Section.TITLE_BAR);
    sectionViewPart.createPartControl(sashForm);
    Section detailsSection = sectionViewPart.getSection();
    detailsSection.setText(Messages.CollDiff_AnnotationDetails);
    detailsSection.setDescription(Messages.CollDiff_AnnotationDetailsDescription);
    tabFolder = new CTabFolder(detailsSection, SWT.BORDER);
    fFormToolkit.adapt(tabFolder);
    detailsSection.setClient(tabFolder);

    CTabItem byDocumentTabItem = new CTabItem(tabFolder, SWT.NONE);
    byDocumentTabItem.setText(Messages.CollDiff_ByDocument);
    fByDocumentTree = new CollDiffByTypeTree(fFormToolkit, tabFolder, explorer,
            new CASDiffViewOpenListener(this));
    byDocumentTabItem.setControl(fByDocumentTree.getTreeViewer().getControl());
    CTabItem byTypeTabItem = new CTabItem(tabFolder, SWT.NONE);
    byTypeTabItem.setText(Messages.CollDiff_ByType);
    fByTypeTree = new CollDiffByTypeTree(fFormToolkit, tabFolder, explorer,
            new CASDiffViewOpenListener(this));
    byTypeTabItem.setControl(fByTypeTree.getTreeViewer().getControl());
    tabFolder.setSelection(byDocumentTabItem);
    // Weights apply to the sash children in creation order, so the explorer gets a third of the
    // width and the details section two thirds.
    sashForm.setWeights(new int[] { 33, 67 });

    fDiffForm.getToolBarManager().add(new Action(Messages.CollDiff_HideAnnotationsFilter_ToolTip,
            Action.AS_CHECK_BOX) {
      {
        setImageDescriptor(AnalysisStorePlugin.getImageDescriptor("show_annotation.gif")); //$NON-NLS-1$
      }

      @Override
      public void run() {
        // After a toggle the tooltip names the opposite action, so a checked button offers to show
        // the hidden elements again. Both trees get the same state, so switching tabs keeps the
        // filter.
        setToolTipText(isChecked() ? Messages.CollDiff_ShowAnnotationsFilter_ToolTip
                : Messages.CollDiff_HideAnnotationsFilter_ToolTip);
        fByDocumentTree.setHideElementsWithoutChanges(isChecked());
        fByTypeTree.setHideElementsWithoutChanges(isChecked());
      }
    });
    fDiffForm.getToolBarManager().add(new Action(Messages.CollDiff_ClosePage,
            AnalysisStorePlugin.getImageDescriptor("close.gif")) { //$NON-NLS-1$
      @Override
      public void run() {
        // Only switches pages; the diff page keeps its content until the next init replaces it.
        fPageBook.showPage(fMessageAreaForm);
      }
    });
    fDiffForm.updateToolBar();
  }

  /**
   * Compares the left folder of the model (the current result) with its right folder.
   */
  public void init(CollDiffModel model) {
    // The display is null before createPartControl and is disposed once the widgets are gone, so
    // in both cases the view is left untouched.
    if (display == null || display.isDisposed() || model == null) {
      return;
    }
    IFolder leftFolder = model.getLeftFolder().getUnderlyingFolder();
    AnalysisStoreDerbyReader reader = new AnalysisStoreDerbyReader(model.getLeftFolderName(), model
            .getRightFolderName(), model.getProject());
    // The title is the name of the left result's parent folder, then both result folder names
    // shown as dates, as in "Project - <left date> : <right date>".
    fDiffForm.setText(leftFolder.getParent().getName() + " - " //$NON-NLS-1$
            + label(model.getLeftFolderName()) + " : " + label(model.getRightFolderName())); //$NON-NLS-1$
    fPageBook.showPage(fDiffForm);

    explorer.getTreeViewer().setInput(leftFolder);
    // Level 2 shows the left folder together with its direct children.
    explorer.getTreeViewer().expandToLevel(2);
    fByDocumentTree.setAnalysisStoreReader(reader);
    fByTypeTree.setAnalysisStoreReader(reader);
    // An empty selection clears whatever the explorer had selected during an earlier comparison.
    explorer.setSelection(new TreeSelection());
    fByDocumentTree.getTreeViewer().setInput(leftFolder);
    fByTypeTree.getTreeViewer().setInput(reader.getDiffTypes());
  }

  private static String label(String folderName) {
    // The folder name is read as milliseconds since the epoch and formatted with the default
    // locale's date and time style. A name that is not a decimal long throws
    // NumberFormatException, which stops init.
    return DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(folderName)));
  }

  public CollDiffAbstractResultTree getActiveTree() {
    // Index 1 is the by-type tab, created second. Any other index, including -1 when no tab is
    // selected, returns the by-document tree.
    return tabFolder.getSelectionIndex() == 1 ? fByTypeTree : fByDocumentTree;
  }

  @Override
  public void setFocus() {
    fPageBook.setFocus();
  }

  @Override
  public void dispose() {
    // The toolkit was created by this view in createPartControl, so the view disposes of it before
    // the part itself.
    fFormToolkit.dispose();
    super.dispose();
  }
}
