/*
 * Wizard page that lists the plain files of a local directory in a check table and returns the
 * full paths of the checked rows. Typing in the directory field, or choosing a directory with
 * Browse, fires the modify listener that refills the table through listFiles; Select All and
 * Deselect All set every row's check mark. The directory chosen with Browse is stored in the
 * plug-in preference store and written back into the field when the page is built, which lists its
 * files at once. createControl must build the directory chooser first and the table before the
 * list controls, because the restore step needs both widgets.
 */
package com.ibm.uima.workbench.collectionsources.file;

import com.ibm.uima.workbench.ui.TextDecorator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class FilesystemWizardPage extends WizardPage {
  private static final String LAST_DIRECTORY = "last_directory";

  private transient TextDecorator directoryTextDecorator;

  private transient Text directoryText;

  private transient Table fileTable;

  /**
   * Shared by savePreferences and the restore in createListControls under the LAST_DIRECTORY key.
   */
  protected transient IPreferenceStore prefStore = LinkedResourcesPlugin.getDefault().getPreferenceStore();

  public FilesystemWizardPage(String pageName) {
    super(pageName);
    setTitle(Messages.NewDocumentCollection);
    setDescription(Messages.CreateNewDocumentCollection);
    setImageDescriptor(LinkedResourcesPlugin.getImageDescriptor("collection_wizard_filesystem.gif"));
  }

  /**
   * Raw field text; it is not checked to be a directory here.
   */
  protected String getDirectory() {
    return directoryText.getText();
  }

  /**
   * Joins the current field text with each checked row's name, e.g. directory /data and checked
   * row a.txt give /data/a.txt where the separator is /. Unchecked rows are left out, so the
   * result is empty when nothing is checked.
   */
  public Collection getFilenames() {
    List result = new ArrayList();
    for (int i = 0; i < fileTable.getItemCount(); i++) {
      TableItem currentItem = fileTable.getItem(i);
      if (currentItem.getChecked()) {
        String filename = getDirectory() + File.separator + currentItem.getText(0);
        result.add(filename);
      }
    }
    return result;
  }

  public void createControl(Composite parent) {
    Composite container = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    container.setLayout(layout);
    // Three columns: the first row holds the label, the directory field and the Browse button; the
    // second holds the listing label, the table and the button column.
    layout.numColumns = 3;
    layout.verticalSpacing = 9;

    // Order matters: directoryText must exist before createListControls restores into it, and
    // fileTable must exist before that restore triggers listFiles.
    createDirectoryChooser(container);
    createFilesBrowser(container);
    createListControls(container);

    setControl(container);
  }

  protected void createFilesBrowser(final Composite parent) {
    Button browseButton = new Button(parent, SWT.PUSH);
    browseButton.setText(Messages.Browse);
    browseButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        DirectoryDialog directoryDialog = new DirectoryDialog(parent.getShell());
        // The dialog starts at the current field text; open returns null on cancel, which
        // setDirectoryText ignores, so the field and the listing keep their values.
        directoryDialog.setFilterPath(getDirectory());
        // browse for directory
        setDirectoryText(directoryDialog.open());
        // Saves whatever the field holds after the dialog, including when the dialog was
        // cancelled.
        savePreferences();
      }
    });

    Label temp = new Label(parent, SWT.NONE);
    temp.setText("Directory listing (tbd)");
    // SWT.CHECK gives each row the check box that getFilenames reads.
    fileTable = new Table(parent, SWT.SINGLE | SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL
            | SWT.BORDER | SWT.HIDE_SELECTION);
    GridData gridDataTable = new GridData(GridData.FILL_BOTH);
    gridDataTable.heightHint = 200;
    fileTable.setLayoutData(gridDataTable);
    TableColumn column = new TableColumn(fileTable, SWT.LEFT);
    column.setWidth(150);
    // A single column holds the file name, which getFilenames reads as text index 0.
    fileTable.setHeaderVisible(false);
    fileTable.setLinesVisible(false);
  }

  /**
   * Builds the Select All and Deselect All buttons, then writes the saved directory into the
   * field; setting the text fires the modify listener, so the saved directory is listed right
   * away.
   */
  protected void createListControls(Composite parent) {
    Composite buttonContainer = new Composite(parent, SWT.NULL);
    buttonContainer.setLayout(new RowLayout(SWT.VERTICAL));
    Button selectAllButton = new Button(buttonContainer, SWT.PUSH);
    selectAllButton.setText(Messages.SelectAll);
    selectAllButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        setChecked(true);
      }
    });

    Button deselectAllButton = new Button(buttonContainer, SWT.PUSH);
    deselectAllButton.setText(Messages.DeselectAll);
    deselectAllButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        setChecked(false);
      }
    });

    // Restore last directory if any
    if (prefStore.getString(LAST_DIRECTORY) != null)
      directoryText.setText(prefStore.getString(LAST_DIRECTORY));
  }

  protected void createDirectoryChooser(Composite parent) {
    Label directoryLabel = new Label(parent, SWT.NULL);
    directoryLabel.setText(Messages.ChooseDirectory);

    directoryTextDecorator = new TextDecorator();
    directoryText = (Text) directoryTextDecorator.create(parent, SWT.BORDER | SWT.SINGLE);
    directoryText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        listFiles();
      }
    });
    GridData gridData = new GridData(GridData.FILL, SWT.TOP, true, false);
    directoryTextDecorator.getField().getLayoutControl().setLayoutData(gridData);
    directoryText.setFocus();
  }

  protected void listFiles() {
    File directory = new File(getDirectory());
    // For a non-directory, including an empty or missing path, the table is emptied and the hint
    // is shown, so getFilenames cannot return rows from an earlier directory.
    if (directory.isDirectory()) {
      // Drop the previous listing before showing the new one
      fileTable.removeAll();
      File[] files = directory.listFiles();
      // File.listFiles returns null on an I/O error; the null check then ends the loop with no
      // rows added.
      for (int i = 0; files != null && i < files.length; i++) {
        File file = files[i];
        // Subfolders get no row; only plain files are listed.
        if (file.isFile()) {
          TableItem item = new TableItem(fileTable, SWT.NONE);
          item.setText(new String[] { file.getName() });
        }
        directoryTextDecorator.showNothing();
      }
    } else {
      fileTable.removeAll();
      directoryTextDecorator.showInfo(Messages.SelectValidDirectory);
    }
  }

  /**
   * Sets the directory path.
   * 
   * @param directory
   *          the directory path; if <code>null</code> is specified nothing changes.
   */
  protected void setDirectoryText(String directory) {
    if (directory == null) {
      return;
    }
    directoryText.setText(directory);
  }

  protected void setChecked(boolean state) {
    for (int i = 0; i < fileTable.getItemCount(); i++) {
      // Acts on every row; on an empty table nothing happens.
      fileTable.getItem(i).setChecked(state);
    }
  }

  protected void savePreferences() {
    // Make sure to save last chosen directory
    prefStore.setValue(LAST_DIRECTORY, directoryText.getText());
    prefStore.needsSaving();
  }
}
