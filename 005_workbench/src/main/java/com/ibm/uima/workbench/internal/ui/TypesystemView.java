/*
 * Workbench view that shows the type system of the single object currently selected in the
 * workbench. The view listens to workbench selections, asks the selected object to adapt to a
 * TypeSystem, and passes that type system to both the content provider and the label provider
 * before it sets the tree input. A page book switches between a message page and the tree page.
 * Toolbar actions change the shared label provider's name mode or the inherited-features filter
 * and then refresh the tree. reload reuses the last selected object to rebuild or refresh the
 * tree.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ActionUtilities;
import com.ibm.uima.workbench.ui.IAnalysisEngine;

import org.apache.uima.cas.TypeSystem;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

/**
 * Type system view
 * 
 */
public class TypesystemView extends ViewPart implements ISelectionListener {

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", TypesystemView.class); //$NON-NLS-1$

  private transient TreeViewer fTreeViewer;
  private transient TypeSystemLabelProvider fTypeSystemLabelProvider;
  /**
   * The tree viewer asks this provider for children, so it must get the same type system as the
   * label provider.
   */
  private final transient TypeSystemContentProvider fTypeSystemContentProvider = new TypeSystemContentProvider();
  /**
   * Installed while the inherited-features button is unchecked, which hides features inherited
   * from supertypes.
   */
  private final transient TypeSystemInheritedFeaturesFilter fTypeSystemInheritedFeaturesFilter = new TypeSystemInheritedFeaturesFilter();
  private transient FormToolkit fFormToolkit;
  private transient Form fTypesystemForm;
  private transient FilteredTree fFilteredTree;
  private transient Form fMessageAreaForm;
  private transient PageBook fPageBook;
  /**
   * The last single adaptable selection; it is kept even when that object has no type system, and
   * reload works from it.
   */
  private transient IAdaptable fCurrentResource;
  
  @Override
  public void dispose() {
    // Undoes the registration made in createPartControl; without it, selection events would still
    // reach this disposed view.
    getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
    fFormToolkit.dispose();
    super.dispose();
  }
  
  @Override
  public void createPartControl(Composite parent) {
    
    // add selection listener.
    getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);
    
    // create toolkit.
    fFormToolkit = new FormToolkit(parent.getDisplay());
    
    /*
     * Create view
     */
    fPageBook = new PageBook(parent, SWT.NONE);
    fFormToolkit.adapt(fPageBook);
    
    // create simple message form.
    fMessageAreaForm = fFormToolkit.createForm(fPageBook);
    fMessageAreaForm.setText(Messages.TypesystemView_0);
    fMessageAreaForm.getBody().setLayout(new TableWrapLayout());
    FormText messageAreaFormText = fFormToolkit.createFormText(fMessageAreaForm.getBody(), false);
    messageAreaFormText.setParagraphsSeparated(true);
    messageAreaFormText.setText(Messages.TypesystemView_DecriptionMessage, true, false);
    // The message page is shown until a selection gives a type system.
    fPageBook.showPage(fMessageAreaForm);
    
    // create typesystem form.
    fTypesystemForm = fFormToolkit.createForm(fPageBook);
    fTypesystemForm.setText(Messages.TypesystemView_Title);
    fTypesystemForm.getBody().setLayout(new GridLayout());
    
    
    // create filter
    PatternFilter patternFilter = new PatternFilter();
    // The pattern can then match anywhere inside a name, not only at its start.
    patternFilter.setIncludeLeadingWildcard(true);
    
    fFilteredTree = new FilteredTree(fTypesystemForm.getBody(), SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL, patternFilter);
    fFilteredTree.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
    // The filter text box's container is adapted so that it takes the form's colours.
    fFormToolkit.adapt(fFilteredTree.getFilterControl().getParent());

    fTreeViewer = fFilteredTree.getViewer();
    
    // The label provider gets the filter so that its getFont can bold matching entries.
    fTypeSystemLabelProvider = new TypeSystemLabelProvider(fFilteredTree, patternFilter);
    fTreeViewer.setLabelProvider(fTypeSystemLabelProvider);
    fTreeViewer.setContentProvider(fTypeSystemContentProvider);
    
    // expand the whole tree while a filter text is entered
    fFilteredTree.getFilterControl().addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        String filterText = fFilteredTree.getFilterControl().getText();
        // Only non-blank text expands the tree; clearing the filter leaves the tree expanded.
        if (filterText != null && filterText.trim().length() > 0) {
          fTreeViewer.expandAll();
        }
      } 
    });
    
    // reload action.
    IAction refreshAction = new Action(Messages.TypesystemView_1, IAction.AS_PUSH_BUTTON) {
      @Override
      public void run() {
        reload();
      } 
    };
    refreshAction.setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("refresh.gif")); //$NON-NLS-1$
    
    // show full names action.
    IAction showFullNamesAction = new Action(Messages.TypesystemView_3, IAction.AS_CHECK_BOX) {
      @Override
      public void run() {
        // The button shows full names, so its checked state is the inverse of the short-names
        // flag. For example, with short names on, a click turns them off and marks the button
        // checked.
        if (fTypeSystemLabelProvider.getShowShortNames()) {
          fTypeSystemLabelProvider.setShowShortNames(false);
          setChecked(true);
          setToolTipText(Messages.TypesystemView_4);
        } else {
          fTypeSystemLabelProvider.setShowShortNames(true);
          setChecked(false);
          setToolTipText(Messages.TypesystemView_5);
        }
        fTreeViewer.refresh();
      }
    };
    showFullNamesAction.setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("show_full_names.gif")); //$NON-NLS-1$
    showFullNamesAction.setToolTipText(Messages.TypesystemView_7);
    showFullNamesAction.setChecked(false);
    // Initial state: short names are on and the full-names button is unchecked, which agrees with
    // the branch logic in run above.
    fTypeSystemLabelProvider.setShowShortNames(true);
    
    
    // show inherited features action.
    IAction showInheritedFeaturesAction = new Action(Messages.TypesystemView_8, IAction.AS_CHECK_BOX) {
      @Override
      public void run() {
        // isChecked gives the state the toolbar check box has just switched to, so a checked
        // button means inherited features are shown.
        if (isChecked()) {
          setToolTipText(Messages.TypesystemView_9);
          fTreeViewer.removeFilter(fTypeSystemInheritedFeaturesFilter);  
        } else {
          setToolTipText(Messages.TypesystemView_10);
          fTreeViewer.addFilter(fTypeSystemInheritedFeaturesFilter);
        }
        fTreeViewer.refresh();
      }
    };
    showInheritedFeaturesAction.setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("show_inherited_features.gif")); //$NON-NLS-1$
    showInheritedFeaturesAction.setToolTipText(Messages.TypesystemView_12);
    showInheritedFeaturesAction.setChecked(false);
    // The filter is added at start so the view matches the unchecked button.
    fTreeViewer.addFilter(fTypeSystemInheritedFeaturesFilter);
    
    // add menu items
    IToolBarManager toolBarManager = getViewSite().getActionBars().getToolBarManager();
    toolBarManager.add(ActionUtilities.createTreeExpansionDropDown(fTreeViewer));
    toolBarManager.add(refreshAction);
    toolBarManager.add(showFullNamesAction);
    toolBarManager.add(showInheritedFeaturesAction);
    
  } 
  
  @Override
  public void setFocus() {
    fTypesystemForm.setFocus();
  } 
  
  public void reload() {
    // With nothing selected yet, only the message page can be shown.
    if (fCurrentResource == null) {
      fPageBook.showPage(fMessageAreaForm);
      return;
    }
    
    TypeSystem typeSystem = (TypeSystem)fCurrentResource.getAdapter(TypeSystem.class);
    // If the resource no longer gives a type system, the view is left as it is.
    if (typeSystem != null) {
      fTypeSystemContentProvider.setTypeSystem(typeSystem);
      fTypeSystemLabelProvider.setTypeSystem(typeSystem);
      fPageBook.showPage(fTypesystemForm);
      // A new input builds the tree anew; the same input keeps its expanded nodes on refresh.
      if (fTreeViewer.getInput() != fCurrentResource) {
        fTreeViewer.setInput(fCurrentResource);
      } else {
        fTreeViewer.refresh(true);
      }
    }
  }
  
  /**
   * Selections that are not structured, or that hold zero or several elements, are ignored and the
   * current view stays.
   */
  public void selectionChanged(IWorkbenchPart part, ISelection selection) {
    
    if (selection instanceof IStructuredSelection) {
      IStructuredSelection sselection = (IStructuredSelection) selection;
      if (sselection.size() == 1 && (sselection.getFirstElement() instanceof IAdaptable)) {
        TypeSystem typeSystem = (TypeSystem)((IAdaptable)sselection.getFirstElement()).getAdapter(TypeSystem.class);
        fCurrentResource = (IAdaptable) sselection.getFirstElement();
        
        // Both providers are set before setInput, because setting the input makes the viewer read
        // the type system at once.
        if (typeSystem != null && fCurrentResource != null) {
          
          if (logger.isTraceEnabled()) {
            logger.trace(Messages.TypesystemView_13);
          }
          
          // set type system.
          fPageBook.showPage(fTypesystemForm);
          fTypeSystemContentProvider.setTypeSystem(typeSystem);
          fTypeSystemLabelProvider.setTypeSystem(typeSystem);
          // Unlike reload, this always sets the input, so the tree is rebuilt and its expanded
          // state is lost.
          fTreeViewer.setInput(sselection.getFirstElement());
          
          // update description to match current selection.
          if (sselection.getFirstElement() instanceof IAnalysisEngine) {
            IAnalysisEngine analysisEngine = (IAnalysisEngine)sselection.getFirstElement();
            fTypesystemForm.setText(analysisEngine.getAnalysisEngineDescription().getAnalysisEngineMetaData().getName());
          } else {
            fTypesystemForm.setText(Messages.TypesystemView_14);
          }
        } else {
          fPageBook.showPage(fMessageAreaForm);
        }
      }
    }
  }

}
