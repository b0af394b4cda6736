/*
 * Wizard page that lets the user move languages between a sorted list of all available languages
 * and a list of chosen ones, using Add, Add All, Remove and Remove All buttons or double-clicks.
 * createControl lays out the available list, the button column and the chosen list across three
 * grid columns. Every move ends in checkPageComplete, which enables Finish on the owning
 * LanguageSelectionWizard only while the chosen list is non-empty, and in that case pushes the
 * chosen entries to the wizard after mapping them through LanguageManager. The page must belong to
 * a LanguageSelectionWizard, since getWizard() is cast to that type.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import com.ibm.uima.common.util.language.LanguageManager;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;
import com.ibm.uima.namedentitydictionary.namedentityplugin.NamedEntityActivator;

import java.util.ArrayList;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * Wizard page where languages can be selected/deselected
 */
public class LanguageSelectionWizardPage extends WizardPage implements
    IWizardPage {
  private Button addButton;
  private Button removeButton;
  private Button removeAllButton;
  private Button addAllButton;

  /**
   * Each perform method takes the entries it moves out of one viewer and puts them into the other,
   * so a language sits either in the available list or in the chosen list.
   */
  private ListViewer selectedLanguages;
  private ListViewer allLanguages;

  /*
   * Constructor
   */
  protected LanguageSelectionWizardPage(String pageName) {
    super(pageName);
    this.setTitle(Messages.LanguageSelectionLanguage);
    this.setDescription(Messages.LanguageSelectionDescription);
    this.setImageDescriptor(NamedEntityActivator.getImageDescriptor("export_pear_wizard.gif"));
  }

  public void createControl(Composite parent) {
    Composite tempParent = new Composite(parent, SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    // Three columns of unequal width, filled in call order below: available list, button column,
    // chosen list.
    gridLayout.numColumns = 3;
    gridLayout.makeColumnsEqualWidth = false;
    tempParent.setLayout(gridLayout);
    createAllLanguagesList(tempParent).setLayoutData(new GridData(GridData.FILL_BOTH));
    createButtons(tempParent);
    createSelectedLanguagesList(tempParent).setLayoutData(new GridData(GridData.FILL_BOTH));
    this.setControl(parent);
  }

  private Composite createAllLanguagesList(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    Label available = new Label(composite, SWT.NONE);
    available.setText(Messages.LanguageSelectionAvailableLanguages);
    GridLayout gridLayout = new GridLayout();
    composite.setLayout(gridLayout);
    GridData gridData = new GridData();
    composite.setLayoutData(gridData);

    allLanguages = new ListViewer(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL
        | SWT.BORDER);
    // The default ViewerSorter orders entries by label, so languages moved back by Remove land in
    // sorted position rather than at the end.
    allLanguages.setSorter(new ViewerSorter());

    gridData = new GridData(GridData.FILL_BOTH);
    allLanguages.getList().setLayoutData(gridData);
    // The hint is set after the GridData is attached, but it is the same object, so the 140-pixel
    // width still applies when the layout runs.
    gridData.widthHint = 140;
    // Filled once with every language from LanguageManager. The chosen list starts empty and the
    // wizard's finish flag starts false, so Finish stays disabled until something is added.
    allLanguages.add(LanguageManager.getLanguages());
    // Double-clicking an available language moves the current selection across, the same as the
    // Add button.
    allLanguages.addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event) {
        performAdd();
      }
    });
    return composite;
  }

  private Composite createSelectedLanguagesList(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    // Label
    Label selected = new Label(composite, SWT.NONE);
    selected.setText(Messages.LanguageSelectionSelectedLanguages);
    GridLayout gridLayout = new GridLayout();
    composite.setLayout(gridLayout);
    GridData gridData = new GridData();
    composite.setLayoutData(gridData);

    selectedLanguages = new ListViewer(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL
        | SWT.BORDER);
    selectedLanguages.setSorter(new ViewerSorter());

    gridData = new GridData(GridData.FILL_BOTH);
    selectedLanguages.getList().setLayoutData(gridData);
    gridData.widthHint = 140;

    // Double-clicking a chosen language moves the selection back to the available list, the same
    // as Remove.
    selectedLanguages.addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event) {
        performRemove();
      }
    });

    return composite;
  }

  private Composite createButtons(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    GridData gd = new GridData(GridData.FILL_VERTICAL);
    // Pushes the button column 15 pixels down from the top of its cell.
    gd.verticalIndent = 15;
    composite.setLayoutData(gd);

    // Add
    addButton = new Button(composite, SWT.PUSH);
    addButton.setText(Messages.LanguageSelectionButtonAdd);
    addButton.setToolTipText(Messages.LanguageSelectionButtonAddTooltip);
    addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // Only widgetSelected acts. The default-selection callback is left empty on each of the four
    // buttons.
    addButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {

      }

      public void widgetSelected(SelectionEvent e) {
        performAdd();
      }
    });

    // Add All
    addAllButton = new Button(composite, SWT.PUSH);
    addAllButton.setText(Messages.LanguageSelectionButtonAddAll);
    addAllButton.setToolTipText(Messages.LanguageSelectionButtonAddAllTooltip);
    addAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    addAllButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {

      }

      public void widgetSelected(SelectionEvent e) {
        performAddAll();
      }
    });

    // Remove
    removeButton = new Button(composite, SWT.PUSH);
    removeButton.setText(Messages.LanguageSelectionButtonRemove);
    removeButton.setToolTipText(Messages.LanguageSelectionButtonRemoveTooltip);

    removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    removeButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {

      }

      public void widgetSelected(SelectionEvent e) {
        performRemove();
      }
    });

    // Remove All
    removeAllButton = new Button(composite, SWT.PUSH);
    removeAllButton.setText(Messages.LanguageSelectionButtonRemoveAll);
    removeAllButton
        .setToolTipText(Messages.LanguageSelectionButtonRemoveAllTooltip);

    removeAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    removeAllButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {

      }

      public void widgetSelected(SelectionEvent e) {
        performRemoveAll();
      }
    });

    return composite;
  }

  /**
   * Moves every selected available language to the chosen list, then reselects near the old
   * position, so repeated Add clicks walk down the list.
   */
  private void performAdd() {
    IStructuredSelection lng = (IStructuredSelection) allLanguages.getSelection();
    if (lng.size() > 0) {
      List list = allLanguages.getList();
      // Index of the first selected row, read before removal. For example, with rows 3 and 4 of
      // five selected, index is 3.
      int index = list.getSelectionIndices()[0];

      allLanguages.remove(lng.toArray());
      selectedLanguages.add(lng.toArray());

      // Reselects the same row, or the last row when the list has shrunk below it. In the example
      // three rows remain, 3 < 3 fails, and row 2 is selected.
      list.setSelection(index < list.getItemCount() ? index : list
          .getItemCount() - 1);

    }
    // Runs even when nothing was selected, so the wizard's Finish state is refreshed on every
    // action.
    checkPageComplete();
  }

  private void performRemove() {
    IStructuredSelection lng = (IStructuredSelection) selectedLanguages
        .getSelection();

    if (lng.size() > 0) {
      List list = selectedLanguages.getList();
      // Same reselection rule as performAdd, applied to the chosen list after its selected entries
      // go back to the available list.
      int index = list.getSelectionIndices()[0];

      selectedLanguages.remove(lng.toArray());
      allLanguages.add(lng.toArray());
      list.setSelection(index < list.getItemCount() ? index : list
          .getItemCount() - 1);
    }
    checkPageComplete();
  }

  private void performAddAll() {
    // Copies all items into a list so the same elements can be added to one viewer and removed
    // from the other. An empty list skips both calls.
    String[] items = allLanguages.getList().getItems();
    ArrayList<String> data = new ArrayList<String>();
    for (int i=0; i< items.length; i++) {
      data.add(items[i]);
    }

    if (data.size() > 0) {
      selectedLanguages.add(data.toArray());
      allLanguages.remove(data.toArray());
    }
    checkPageComplete();
  }

  private void performRemoveAll() {
    // Mirror of performAddAll: every chosen language returns to the available list, where the
    // sorter puts it back in order.
    String[] items = selectedLanguages.getList().getItems();
    ArrayList<String> data = new ArrayList<String>();
    for (int i=0; i< items.length; i++) {
      data.add(items[i]);
    }

    if (data.size() > 0) {
      allLanguages.add(data.toArray());
      selectedLanguages.remove(data.toArray());
    }
    checkPageComplete();
  }

  /**
   * Updates the set of currently selected languages basing on the user selection
   */
  public void updateSelectedLanguages() {
    // Maps each name shown in the chosen list through LanguageManager.getLanguageCode, keeping the
    // chosen list's sorted order, and builds a new array of the same length.
    String[] items = selectedLanguages.getList().getItems();
    String[] languages = new String[items.length];
    for (int i=0; i < items.length ; i++) {
      languages[i] = LanguageManager.getLanguageCode(items[i]);
    }

    // Replaces the wizard's array wholesale. The cast requires that this page was added to a
    // LanguageSelectionWizard.
    LanguageSelectionWizard wizard = (LanguageSelectionWizard) this.getWizard();
    wizard.setSelectedLanguages(languages);
  }

  /**
   * Checks whether the page is completed, i.e. if at least one language is selected,
   * and updates the wizard's finish state accordingly
   */
  public void checkPageComplete() {
    String[] items = selectedLanguages.getList().getItems();
    boolean allowFinish = false;
    // Finish is allowed only when the chosen list holds at least one entry. The null check guards
    // the items array before its length is read.
    if ((items) != null && (items.length > 0)) {
      allowFinish = true;
      // The wizard's languages are updated only on this branch. When the chosen list is emptied,
      // the array from the last non-empty state stays in the wizard while Finish is disabled.
      this.updateSelectedLanguages();
    }

    LanguageSelectionWizard wizard = (LanguageSelectionWizard) this.getWizard();
    wizard.setAllowFinish(allowFinish);
    // Makes the container query canFinish again, which returns the flag just set, so the Finish
    // button follows the chosen list right away.
    wizard.getContainer().updateButtons();
  }
}
