/*
 * Wizard page that shows the contents of a local directory as a checkbox tree and reports that
 * directory and the checked tree elements to LinkedResourcesWizard. Every change to the directory
 * field rebuilds the tree input through listFiles; a valid directory is also saved in the plug-in
 * preference store. The saved value is written back into the field once createControl has built
 * both the field and the tree. The custom content provider reads folders and files from the file
 * system when a node is expanded.
 */
package com.ibm.uima.workbench.collectionsources.file;

import com.ibm.uima.workbench.ui.TextDecorator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.internal.wizards.datatransfer.MinimizedFileSystemElement;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

@SuppressWarnings("restriction")
public class LinkedResourcesWizardPage extends WizardPage {

  /**
   * Preference key for the directory last listed; listFiles writes it and createControl reads it.
   */
  protected static final String LAST_DIRECTORY = "last_directory";//$NON-NLS-1$

  protected transient TextDecorator fDirectoryTextDecorator;

  protected transient Text fDirectoryText;

  protected transient CheckboxTreeViewer fTreeViewer;

  protected transient IPreferenceStore prefStore = LinkedResourcesPlugin.getDefault()
          .getPreferenceStore();

  public LinkedResourcesWizardPage(String pageName) {
    super(pageName);
    setTitle(Messages.NewDocumentCollection);
    setDescription(Messages.CreateNewDocumentCollection);
  }

  public File getDirectory() {
    // Builds a new File from the field text on each call, so it follows later edits; the path is
    // not checked to exist.
    return new File(fDirectoryText.getText());
  }

  public Object[] getCheckedElements() {
    // Can hold folder and file elements at any depth, including a folder together with items below
    // it; the wizard's runnable skips items already covered by a checked folder.
    return fTreeViewer.getCheckedElements();
  }

  public void createControl(Composite parent) {
    Composite container = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    container.setLayout(layout);
    layout.numColumns = 3;
    layout.verticalSpacing = 9;

    createDirectoryChooser(container);
    createFilesBrowser(container);

    // Runs after createFilesBrowser, so setting the text, which fires listFiles, finds fTreeViewer
    // ready.
    if (prefStore.getString(LAST_DIRECTORY) != null)
      fDirectoryText.setText(prefStore.getString(LAST_DIRECTORY));

    setControl(container);
  }

  protected void createFilesBrowser(final Composite parent) {
    Label label = new Label(parent, SWT.NONE);
    label.setText(Messages.LinkedResourcesWizardPage_Contents);
    fTreeViewer = new CheckboxTreeViewer(parent, SWT.BORDER);
    fTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
    fTreeViewer.setContentProvider(new WorkbenchContentProvider() {
      public Object[] getChildren(Object element) {
        // Only MinimizedFileSystemElement directories are expanded; anything else, including plain
        // files, yields an empty array.
        if (element instanceof MinimizedFileSystemElement) {
          MinimizedFileSystemElement fsElement = (MinimizedFileSystemElement) element;
          if (fsElement.isDirectory()) {
            List result = new ArrayList();
            // Folders come first, then files, both read through FileSystemStructureProvider for
            // this element.
            result.addAll((Collection) Arrays.asList(fsElement
                    .getFolders(FileSystemStructureProvider.INSTANCE).getChildren(element)));
            result.addAll((Collection) Arrays.asList(fsElement
                    .getFiles(FileSystemStructureProvider.INSTANCE).getChildren(element)));
            return result.toArray();
          }
        }
        return new Object[0];
      }

      // Looks only at the File, so a folder shows an expander before its children are read, and an
      // empty folder then expands to nothing.
      public boolean hasChildren(Object element) {
        if (element instanceof FileSystemElement) {
          FileSystemElement fsElement = (FileSystemElement) element;
          File file = (File) fsElement.getFileSystemObject();
          // Only folders can be expanded; files never have children
          return !file.isFile();
        } else {
          return false;
        }
      }
    });
    GridData gridDataTable = new GridData(GridData.FILL_BOTH);
    gridDataTable.heightHint = 200;
    // Indents the tree by the widest decoration width from FieldDecorationRegistry.
    gridDataTable.horizontalIndent = FieldDecorationRegistry.getDefault()
            .getMaximumDecorationWidth();
    fTreeViewer.getControl().setLayoutData(gridDataTable);
  }

  protected void createDirectoryChooser(final Composite parent) {
    Label directoryLabel = new Label(parent, SWT.NULL);
    directoryLabel.setText(Messages.ChooseDirectory);

    fDirectoryTextDecorator = new TextDecorator();
    fDirectoryText = (Text) fDirectoryTextDecorator.create(parent, SWT.BORDER | SWT.SINGLE);
    fDirectoryText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        listFiles();
      }
    });
    GridData gridData = new GridData(GridData.FILL, SWT.TOP, true, false);
    fDirectoryTextDecorator.getField().getLayoutControl().setLayoutData(gridData);
    fDirectoryText.setFocus();

    Button browseButton = new Button(parent, SWT.PUSH);
    browseButton.setText(Messages.Browse);
    browseButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        DirectoryDialog directoryDialog = new DirectoryDialog(parent.getShell());
        directoryDialog.setFilterPath(fDirectoryText.getText());
        // The dialog starts at the current field text; the null returned on cancel is ignored by
        // setDirectoryText.
        setDirectoryText(directoryDialog.open());
      }
    });
  }

  protected void listFiles() {
    File directory = getDirectory();
    if (directory.isDirectory()) {
      // The modify listener can fire before the tree exists; then only the preference and the
      // decoration are updated.
      if (fTreeViewer != null) {
        // The root element wraps the chosen directory; the tree shows its children, which
        // getChildren reads through the structure provider.
        MinimizedFileSystemElement root = new MinimizedFileSystemElement(directory.getName(), null,
                true);
        root.setFileSystemObject(directory);
        fTreeViewer.setInput(root);
      }
      // Save this as the last directory choice chosen
      prefStore.setValue(LAST_DIRECTORY, fDirectoryText.getText());
      // The directory is saved on every valid entry, whether typed or chosen with Browse.
      prefStore.needsSaving();
      fDirectoryTextDecorator.showNothing();
    } else {
      // Drop the listing of the previous directory, so no checked item is linked under this path
      if (fTreeViewer != null)
        fTreeViewer.setInput(null);
      // The hint stays until the field holds a valid directory again.
      fDirectoryTextDecorator.showInfo(Messages.SelectValidDirectory);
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
    fDirectoryText.setText(directory);
  }
}
