/*
 * Eclipse view that browses stored analysis results, using a page book to switch between a
 * help-message form and a results form. The results form has a result explorer on the left and, on
 * the right, a details section whose tab folder holds a by-document tree and a by-type tree, plus
 * a toolbar and a paging component. createPartControl builds every widget and must run before
 * init, which reads the display and those widgets. init switches to the results form and builds a
 * Derby-backed reader for the chosen folder. It hands that reader to both trees, posts every
 * widget update to the display thread with asyncExec, and then resets the selection and paging
 * state.
 */
package com.ibm.uima.workbench.analysisstore;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.internal.AnalysisStoreDerbyReader;
import com.ibm.uima.workbench.analysisstore.internal.ui.ActionUtilities;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.CASViewOpenListener;
import com.ibm.uima.workbench.analysisstore.internal.ui.ForwardBackwardSelection;
import com.ibm.uima.workbench.analysisstore.internal.ui.SectionViewPart;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.AbstractResultTree;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.ByDocumentContentProvider;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.ByDocumentTree;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.ByTypeContentProvider;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.ByTypeTree;
import com.ibm.uima.workbench.ui.IAnalysisResultFolder;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

public class AnalysisResultsView extends ViewPart implements IResultsView{

  /**
   * Shared by all instances; init uses it to record failures of the busy-cursor run.
   */
  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", AnalysisResultsView.class); //$NON-NLS-1$

  /**
   * Created as the first tab, so getActiveTree maps selection index 0 to this tree.
   */
  protected transient ByDocumentTree fByDocumentTree;
  /**
   * Left-hand tree whose selection drives both content providers and the forward/backward paging
   * component.
   */
  protected transient AnalysisResultExplorer explorer;

  protected FormToolkit fFormToolkit;
  protected Form fAnalysisResultsForm;

  /**
   * Help page, shown when the view opens and again whenever the close action runs.
   */
  protected transient Form fMessageAreaForm;
  /**
   * Captured in createPartControl; init treats null as "controls not built yet" and a disposed
   * display as shutdown.
   */
  protected Display display;
  protected ByTypeTree fByTypeTree;
  protected CTabFolder tabFolder;
  /**
   * Stacks the help form and the results form so that only one is visible at a time.
   */
  protected transient PageBook fPageBook;
  protected ForwardBackwardSelection forwardBackward;
  /**
   * Taken from the tree viewers rather than created here; init pushes the explorer selection into
   * both.
   */
  protected ByDocumentContentProvider byDocumentContentProvider;
  protected ByTypeContentProvider byTypeContentProvider;

  public AnalysisResultsView() {
    super();
  }

  @Override
  public void dispose() {
    this.fFormToolkit.dispose();
    super.dispose();
  }

  @Override
  public void createPartControl(Composite parent) {

    // use Display for later asynchronous UI updates
    display = parent.getDisplay();

    // initialize tool kit and forms
    fFormToolkit = new FormToolkit(parent.getDisplay());
    // Adapting the page book gives it the toolkit's colours so both pages match the form style.
    fPageBook = new PageBook(parent, SWT.NONE);
    fFormToolkit.adapt(fPageBook);

    // create page with initial help
    this.fMessageAreaForm = this.fFormToolkit.createForm(this.fPageBook);
    this.fMessageAreaForm.setText(Messages.AnalysisResultsView_PageTitle);
    this.fMessageAreaForm.getBody().setLayout(new TableWrapLayout());
    FormText messageAreaFormText = this.fFormToolkit.createFormText(this.fMessageAreaForm.getBody(),
            false);
    messageAreaFormText.setParagraphsSeparated(true);

    // FormText markup has to be wrapped in a form element; the first two messages share one
    // paragraph, joined by a space, and the third gets its own paragraph.
    StringBuffer messageBuffer = new StringBuffer("<form><p>"); //$NON-NLS-1$
    messageBuffer.append(Messages.AnalysisResultsView_AnalysisEngineInfo);
    messageBuffer.append(" "); //$NON-NLS-1$
    messageBuffer.append(Messages.AnalysisResultsView_AnnotationInfo);
    messageBuffer.append("</p>"); //$NON-NLS-1$
    messageBuffer.append("<p>"); //$NON-NLS-1$
    messageBuffer.append(Messages.AnalysisResultsView_SelectResultInfo);
    messageBuffer.append("</p></form>"); //$NON-NLS-1$

    // true makes the text parse as markup; false leaves plain URLs in the text as text rather than
    // turning them into links.
    messageAreaFormText.setText(messageBuffer.toString(), true, false);
    this.fPageBook.showPage(this.fMessageAreaForm);

    // create concrete page with analysis results trees
    this.fAnalysisResultsForm = this.fFormToolkit.createForm(this.fPageBook);
    this.fAnalysisResultsForm.getBody().setLayout(new GridLayout());
    this.fAnalysisResultsForm.setText(Messages.AnalysisResultsView_AnalysisResults);
    // SWT.NULL is zero, so HORIZONTAL alone sets the style and the explorer sits beside the
    // details section.
    SashForm sashForm = new SashForm(this.fAnalysisResultsForm.getBody(), SWT.HORIZONTAL | SWT.NULL);

    this.fFormToolkit.adapt(sashForm);
    sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));

    // add the result explorer as first part
    this.explorer = new AnalysisResultExplorer(this.fFormToolkit, sashForm, new CASViewOpenListener(), this);

    // second part is detail area on the right
    SectionViewPart sectionViewPart = new SectionViewPart(this.fFormToolkit, Section.DESCRIPTION
            | Section.TITLE_BAR);
    sectionViewPart.createPartControl(sashForm);
    Section detailsSection = sectionViewPart.getSection();
    detailsSection.setText(Messages.AnalysisResultsView_AnnotationDetails);
    detailsSection.setDescription(Messages.AnalysisResultsView_AnnotationDetailsDescription);

    this.tabFolder = new CTabFolder(detailsSection, SWT.BORDER);
    this.tabFolder.setSimple(false);
    this.fFormToolkit.adapt(this.tabFolder);

    // sub part 1 contains by document view
    CTabItem byDocumentTabItem = new CTabItem(this.tabFolder, SWT.NONE);
    byDocumentTabItem.setText(Messages.AnalysisResultsView_ByDocument);
    // Creation order fixes the tab indexes that getActiveTree relies on: by document is 0, by type
    // is 1.
    this.fByDocumentTree = new ByDocumentTree(this.fFormToolkit, this.tabFolder, this.explorer);
    this.fByDocumentTree.getTreeViewer().getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
    byDocumentTabItem.setControl(this.fByDocumentTree.getTreeViewer().getControl());

    // sub part 2 contains by type view
    CTabItem byTypeTabItem = new CTabItem(this.tabFolder, SWT.NONE);
    byTypeTabItem.setText(Messages.AnalysisResultsView_ByType);
    this.fByTypeTree = new ByTypeTree(this.fFormToolkit, this.tabFolder, this.explorer);

    // specific content providers are required for other components in the AnalysisResultsView
    this.byDocumentContentProvider = (ByDocumentContentProvider) this.fByDocumentTree.getTreeViewer().getContentProvider();
    this.byTypeContentProvider = (ByTypeContentProvider) this.fByTypeTree.getTreeViewer().getContentProvider();

    // The tab folder becomes the section's client, so the section lays it out under its title bar
    // and description.
    detailsSection.setClient(this.tabFolder);

    byTypeTabItem.setControl(this.fByTypeTree.getTreeViewer().getControl());

    // configure sash weights
    sashForm.setWeights(new int[] { 33, 67 });

    // initially display by document view
    this.tabFolder.showItem(byDocumentTabItem);
    this.tabFolder.setSelection(byDocumentTabItem);

    // add toolbar to concrete page
    addToolbar(detailsSection);
    // Closing only swaps the page back to the help form; the trees keep their input until the next
    // init.
    IAction closeCurrentResultsAction = new Action(Messages.AnalysisResultsView_ClosePage,
            AnalysisStorePlugin.getImageDescriptor("close.gif")) { //$NON-NLS-1$

      @Override
      public void run() {
        // switch to help page
        AnalysisResultsView.this.fPageBook.showPage(AnalysisResultsView.this.fMessageAreaForm);
      }
    };
    // updateToolBar is needed for the newly added action to appear on the form's title toolbar.
    this.fAnalysisResultsForm.getToolBarManager().add(closeCurrentResultsAction);
    this.fAnalysisResultsForm.updateToolBar();

    // build forward backward composite containing paging information
    this.forwardBackward = new ForwardBackwardSelection(this.explorer, this.byDocumentContentProvider,
            this.byTypeContentProvider);
    this.forwardBackward.createForwardBackward(this.fFormToolkit, this.fAnalysisResultsForm.getBody());
    // forwards explorer tree change events to the paging component
    this.explorer.addSelectionChangedListener(this.forwardBackward);
  }

  @Override
  public void setFocus() {
    // setFocus may be called before createPartControl has run or after the form is disposed, so
    // both cases are skipped.
    if ((null != this.fAnalysisResultsForm) && !this.fAnalysisResultsForm.isDisposed()) {
      this.fAnalysisResultsForm.setFocus();
    }
  }

  /**
   * Builds a small toolbar that setTextClient places in the details section's title bar, beside
   * its title.
   */
  private void addToolbar(Section section) {
    Composite sectionToolbarComposite = this.fFormToolkit.createComposite(section, SWT.NONE);
    RowLayout rowLayout = new RowLayout(SWT.HORIZONTAL);
    sectionToolbarComposite.setLayout(rowLayout);
    ToolBarManager toolBarManager = new ToolBarManager();
    ToolBar toolBar = toolBarManager.createControl(sectionToolbarComposite);
    // Foreground and background both take the title bar colour so the toolbar blends into the
    // section header.
    toolBar.setBackground(section.getTitleBarGradientBackground());
    toolBar.setForeground(section.getTitleBarGradientBackground());

    // Its constructor switches both trees to show all elements, so the trees agree with the box's
    // initial unchecked state.
    class HideElementsWithoutAnnotationsAction extends Action {
      public HideElementsWithoutAnnotationsAction() {
        super(Messages.AnalysisResultsView_HideFilter_ToolTip, Action.AS_CHECK_BOX);
        setImageDescriptor(AnalysisStorePlugin.getImageDescriptor("show_annotation.gif")); //$NON-NLS-1$
        setToolTipText(Messages.AnalysisResultsView_HideFilter_ToolTip);
        setChecked(false);
        AnalysisResultsView.this.fByDocumentTree.setHideElementsWithoutAnnotations(false);
        AnalysisResultsView.this.fByTypeTree.setHideElementsWithoutAnnotations(false);
      }

      @Override
      public void run() {
        // For AS_CHECK_BOX actions JFace toggles the checked state before calling run, so
        // isChecked already gives the new state; the icon and tooltip then describe the opposite
        // action.
        if (isChecked()) {
          setImageDescriptor(AnalysisStorePlugin.getImageDescriptor("hide_annotation.gif")); //$NON-NLS-1$
          setToolTipText(Messages.AnalysisResultsView_ShowFilter_ToolTip);
          AnalysisResultsView.this.fByDocumentTree.setHideElementsWithoutAnnotations(true);
          AnalysisResultsView.this.fByTypeTree.setHideElementsWithoutAnnotations(true);
          setChecked(true);
        } else {
          setImageDescriptor(AnalysisStorePlugin.getImageDescriptor("show_annotation.gif")); //$NON-NLS-1$
          setToolTipText(Messages.AnalysisResultsView_HideFilter_ToolTip);
          AnalysisResultsView.this.fByDocumentTree.setHideElementsWithoutAnnotations(false);
          AnalysisResultsView.this.fByTypeTree.setHideElementsWithoutAnnotations(false);
          setChecked(false);
        }
      }
    }
    toolBarManager.add(new HideElementsWithoutAnnotationsAction());

    // Both helpers receive this view as the IResultsView they act on.
    toolBarManager.add(ActionUtilities.createTreeExpansion(this));
    toolBarManager.add(ActionUtilities.createTreeCollapse(this));

    // Forces the toolbar to rebuild its items now that all three actions are added.
    toolBarManager.update(true);
    section.setTextClient(sectionToolbarComposite);
  }

  @Override
  public void init(IAnalysisResultFolder resultFolder) {

    // A null display also covers init being called before createPartControl has built any widgets.
    if (null == this.display || this.display.isDisposed()) {
      // we exit early here if
      // the display is disposed.
      // This avoids changing the UI during shutdown
      return;
    }

    // With a null folder nothing changes and the currently shown page stays.
    if (null != resultFolder) {

      final IFolder underlyingFolder = resultFolder.getUnderlyingFolder();

      // display result view
      this.fPageBook.showPage(this.fAnalysisResultsForm);

      // asynchronous initialization of reader and ui
      try {
        // fork visualization of busy cursor in case initialization takes long
        PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress() {

          @Override
          public void run(IProgressMonitor monitor) {

            // update ui elements asynchronously on the display thread
            AnalysisResultsView.this.display.asyncExec(new Runnable() {
              @Override
              public void run() {
                // After a new input the tree is fully collapsed and then opened two levels deep,
                // so only the top of the folder hierarchy shows.
                AnalysisResultsView.this.explorer.getTreeViewer().setInput(underlyingFolder);
                AnalysisResultsView.this.explorer.getTreeViewer().collapseAll();
                AnalysisResultsView.this.explorer.getTreeViewer().expandToLevel(2);
              }
            });

            // init reader
            final IAnalysisStoreReader analysisStoreReader = new AnalysisStoreDerbyReader(underlyingFolder.getName(),
                    null, underlyingFolder.getProject());

            // initialize by document view from reader and virtual document parent elements in
            // folder
            final String foldername = underlyingFolder.getName();
            // The parent folder's name is used as the run name in the form title.
            final String runName = underlyingFolder.getParent().getName();
            String analysisResultName = foldername;
            // Names like "42" match and are read as milliseconds, then formatted with the default
            // locale's date-time style; "7" or "042" do not match and are shown as they are. A
            // digit string past the long range would make parseLong throw NumberFormatException.
            if (foldername.matches("[1-9][0-9]+")) {// starts != 0 and has at least one more digit //$NON-NLS-1$
              // folder displays time in ms, so convert
              long timestamp = Long.parseLong(foldername);
              analysisResultName = DateFormat.getDateTimeInstance().format(new Date(timestamp));
            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final String analysisResultLabel = analysisResultName;
            AnalysisResultsView.this.display.asyncExec(new Runnable() {
              @Override
              public void run() {
                // show run name and result name (e.g. date timestamp) in the form title
                AnalysisResultsView.this.fAnalysisResultsForm.setText(runName + " - " + analysisResultLabel); //$NON-NLS-1$
              }
            });

            // The reader is set on the worker thread before the setInput is posted, so it is
            // already in place when the viewer queries content; asyncExec runnables run in the
            // order they are posted.
            AnalysisResultsView.this.fByDocumentTree.setAnalysisStoreReader(analysisStoreReader);
            AnalysisResultsView.this.display.asyncExec(new Runnable() {
              @Override
              public void run() {
                AnalysisResultsView.this.fByDocumentTree.getTreeViewer().setInput(underlyingFolder);
              }
            });

            // initialize by type view from reader
            AnalysisResultsView.this.fByTypeTree.setAnalysisStoreReader(analysisStoreReader);
            AnalysisResultsView.this.display.asyncExec(new Runnable() {
              @Override
              public void run() {
                // getTypes is evaluated inside the runnable, so the type query runs on the display
                // thread.
                AnalysisResultsView.this.fByTypeTree.getTreeViewer().setInput(analysisStoreReader.getTypes());
              }
            });
          }
        });

        // initialize selection
        this.explorer.setSelection(new TreeSelection());

        // initialize wrappers of trees with the current explorer selection
        this.byDocumentContentProvider.selectionChanged(new SelectionChangedEvent(this.explorer,
                this.explorer.getSelection()));
        this.byTypeContentProvider.selectionChanged(new SelectionChangedEvent(this.explorer,
                this.explorer.getSelection()));

        // reset forward and backward information, otherwise it would contain the last selection
        this.explorer.resetSelectionCount();
        this.forwardBackward.setPageRange(this.explorer.getSelectionStart(), this.explorer.getSelectionEnd(),
                this.explorer.getSelectionMax());

      } catch (InvocationTargetException e) {
        // Both exceptions are only logged; the results form stays visible with whatever the posted
        // updates have filled in.
        logger.log(5, "problem during initialization of analysis results view", e); //$NON-NLS-1$
      } catch (InterruptedException e) {
        logger.log(5, "problem during initialization of analysis results view", e); //$NON-NLS-1$
      }
    }
  }

  @Override
  public AbstractResultTree getActiveTree() {
    // Tab order from createPartControl decides the mapping; with no tab selected the index is -1
    // and null is returned.
    switch (this.tabFolder.getSelectionIndex()) {
      case 0:
        return this.fByDocumentTree;
      case 1:
        return this.fByTypeTree;
      default:
        return null;
    }
  }

  @Override
  public TreeViewer getActiveTreeViewer() {
    // Relies on a tab being selected, which createPartControl ensures by selecting the by-document
    // tab.
    return getActiveTree().getTreeViewer();
  }
}
