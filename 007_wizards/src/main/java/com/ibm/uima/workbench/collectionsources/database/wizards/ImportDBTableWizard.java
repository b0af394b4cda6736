/*
 * Imports rows from a database table into a workspace folder as text files through a chain of
 * wizard pages. The user picks or creates a connection, then a table, then the text columns, the
 * file naming and the filter conditions. Only the two connection pages are added up front;
 * `getNextPage` builds each later page on demand and rebuilds it when an earlier choice changes.
 * One `ExportTextSettings` object is shared by the last three pages and then passed to
 * `ExportTextJob`. `init` must run before `performFinish`, which needs the selection to be a
 * folder.
 */
package com.ibm.uima.workbench.collectionsources.database.wizards;

import com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel.ConfigureJDBCConnectionWizardPage;
import com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel.SpecifyExistingConnectionsWizardPage;
import com.ibm.datatools.datamining.core.ui.util.SWTUtilities;
import com.ibm.datatools.etl.dataflow.ui.util.DatabaseUtil;
import com.ibm.datatools.etl.dataflow.ui.wizards.EObjectCreationWizard;
import com.ibm.datatools.etl.dataflow.ui.wizards.SelectTableWizardPage;
import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.datatools.textanalytics.textexplorer.actions.ExportTextJob;
import com.ibm.datatools.textanalytics.textexplorer.wizards.ExportTextSettings;
import com.ibm.datatools.textanalytics.textexplorer.wizards.ExportTextWizardPage1;
import com.ibm.datatools.textanalytics.textexplorer.wizards.ExportTextWizardPage3;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.collectionsources.database.ImportTablePlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class ImportDBTableWizard extends EObjectCreationWizard implements
    IImportWizard {

  /**
   * Set by `init`; `performFinish` requires its first element to be an `IFolder`, and that folder
   * receives the exported files.
   */
  private transient IStructuredSelection fselection; // selection when wizard
                                                     // invoked

  protected static ILogger logger = ILogger.global.getLogger(
      "com.ibm.uima.workbench.collectionsources.database",
      ImportDBTableWizard.class);

  private SpecifyExistingConnectionsWizardPage connectionPage;
  private ConfigureJDBCConnectionWizardPage configureJDBCConnectionPage;
  private SelectTableWzdPage selectTablePage;
  private ExportTextWizardPage1 selectTextColumnPage;
  private FileNamingConventionWizardPage specifyFileNamingConventionPage;
  private ExportTextWizardPage3 selectFilterConditionsPage;

  /**
   * Shared by the column, naming and filter pages. It is replaced with a new object whenever the
   * connection or the table changes.
   */
  ExportTextSettings exportTextPageSettings;

  /**
   * Set by `getNextPage` when leaving either connection page; it is null until then.
   */
  private ConnectionInfo connectionInfo;
  /**
   * Taken from `connectionInfo` when leaving the table page, and compared against the settings to
   * decide whether the later pages must be rebuilt.
   */
  private Connection connection;

  /**
   * Constructor
   */
  public ImportDBTableWizard() {
    super();
    setNeedsProgressMonitor(true);
    setWindowTitle(ImportTablePlugin.getResourceString("ReadFromDBWizard_Title"));
    setDefaultPageImageDescriptor(ImportTablePlugin.getImageDescriptor("collection_wizard_database.gif"));
  }

  @Override
  public void addPages() {
    connectionPage = new SpecifyExistingConnectionsWizardPage(DatabaseUtil.SPECIFY_EXISTING_CONNECTIONS_WIZARD_PAGE_NAME);
    connectionPage.setImageDescriptor(ImportTablePlugin.getImageDescriptor("collection_wizard_database.gif"));
    addPage(connectionPage);

    configureJDBCConnectionPage = new ConfigureJDBCConnectionWizardPage(
        DatabaseUtil.CONFIGURE_JDBC_WIZARD_PAGE_NAME);
    configureJDBCConnectionPage.setAllowedProductVersions(DatabaseUtil.ALLOWED_DATABASE_PRODUCT_VERSIONS);
    addPage(configureJDBCConnectionPage);
  }

  /**
   * Returns null whenever no usable connection results. This covers neither option being chosen, a
   * failed test, a non-final configuration, or a failed connect. `getNextPage` treats null as a
   * reason to stay on the current page. For a new connection, an existing profile with the same
   * name is reused before anything is created.
   */
  protected ConnectionInfo getSelectedConnection() {
    ConnectionInfo connection = null;
    if (connectionPage.isExistingConnectionSelected()) {
      connection = connectionPage.getSelectedConnection();
    } else if (connectionPage.isNewConnectionSelected()) {

      String connName = configureJDBCConnectionPage.getConnectionName();
      connection = RDBCorePlugin.getDefault().getConnectionManager().getConnectionInfo(
          connName);

      // if connection is null, means no such connection exists
      if (connection == null) {
        if (!configureJDBCConnectionPage.performTestConnection(false, true)) {
          return null;
        }

        if (!configureJDBCConnectionPage.isFinalConnection()) {
          return null;
        }
        // Create the JDBCConnection
        connection = configureJDBCConnectionPage.getConnection();
        if(!connectNewServer(connection))
          return null;
      }

    }
    return connection;
  }

  /**
   * Opens the connection, stores it as the shared connection, saves the profile and binds the
   * database model to it. Any exception prints a stack trace and returns false.
   */
  protected boolean connectNewServer(ConnectionInfo connectionInfo) {
    Connection connection = null;
    try {
      connection = connectionInfo.connect();
      connectionInfo.setSharedConnection(connection);
      connectionInfo.saveConnectionInfo();
      DatabaseProviderHelper helper = new DatabaseProviderHelper();
      helper.setDatabase(connection, connectionInfo, connectionInfo.getDatabaseName());
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    
  }
  
  @Override
  public IWizardPage getNextPage(IWizardPage wizardPage) {
    if (wizardPage == connectionPage &&
        connectionPage.isNewConnectionSelected() &&
        connectionPage.isPageComplete()) {
      return configureJDBCConnectionPage;
    } else if (wizardPage == connectionPage &&
        connectionPage.isExistingConnectionSelected() &&
        connectionPage.isPageComplete() || 
        wizardPage == configureJDBCConnectionPage &&
        configureJDBCConnectionPage.isPageComplete()) {
      connectionInfo = getSelectedConnection();
      if (connectionInfo == null)
        return wizardPage;
      // The shared database is checked afterwards because the table page uses it as its tree root
      // and its name in the page title.
      DatabaseUtil.reestablishConnection(connectionInfo);
      if (connectionInfo.getSharedDatabase() == null)
        return wizardPage;
      // The table page is rebuilt only when the connection name differs. Returning to the same
      // connection keeps the earlier page and its selection.
      if(selectTablePage == null ||
         !selectTablePage.getConInfo().getName().equals(connectionInfo.getName())) {
        selectTablePage = new SelectTableWzdPage(
         ImportTablePlugin.getResourceString("ReadFromDBWizard_Page2_SelectTable_Name"),
         ImportTablePlugin.getResourceString("ReadFromDBWizard_Page2_SelectTable_Title") + " " +
         connectionInfo.getSharedDatabase().getName(), null, connectionInfo, connectionPage);
        selectTablePage.setDescription(ImportTablePlugin.getResourceString("ReadFromDBWizard_Page2_SelectTable_Desc"));
        addPage(selectTablePage);
      }
      return selectTablePage;
    } else if (wizardPage == selectTablePage &&
        selectTablePage.getSelectedTable() != null) {
      Table newTable = selectTablePage.getSelectedTable();
      connection = connectionInfo.getSharedConnection();
      // The settings are bound to one connection and one table, so a change to either builds new
      // settings and a new column page. The naming and filter pages are set to null because they
      // hold the old settings, which forces them to be recreated.
      if(selectTextColumnPage == null ||
         exportTextPageSettings == null ||
         !exportTextPageSettings.getConnection().equals(connection) ||
         !exportTextPageSettings.getTable().equals(newTable)) {
        exportTextPageSettings = new ExportTextSettings(connection,
            newTable);
        selectTextColumnPage = new ExportTextWizardPage1(exportTextPageSettings);
        addPage(selectTextColumnPage);
        specifyFileNamingConventionPage = null;
        selectFilterConditionsPage = null;
      }
      return selectTextColumnPage;
    } else if (wizardPage == selectTextColumnPage && 
        selectTextColumnPage.isPageComplete()) {
      // Built once for each settings object, since the branch above sets it to null whenever the
      // settings are replaced.
      if (specifyFileNamingConventionPage == null) {
        specifyFileNamingConventionPage = new FileNamingConventionWizardPage(
            exportTextPageSettings);
        addPage(specifyFileNamingConventionPage);
      }
      return specifyFileNamingConventionPage;
    } else if (wizardPage == specifyFileNamingConventionPage && 
        specifyFileNamingConventionPage.isPageComplete()) {
      if (selectFilterConditionsPage == null) {
        selectFilterConditionsPage = new ExportTextWizardPage3(exportTextPageSettings);
        addPage(selectFilterConditionsPage);
      }
      return selectFilterConditionsPage;
    }

    return null;
  }

  /**
   * The wizard is ready to finish if all pages are complete.
   */
  @Override
  public boolean canFinish() {
    // The JDBC configuration page is not checked here. If the user goes back and picks another
    // table, the naming and filter pages become null, so Finish stays disabled until they are
    // visited again.
    if (connectionPage != null &&
        connectionPage.isPageComplete() &&
        selectTablePage != null && 
        selectTablePage.isPageComplete() &&
        selectTextColumnPage != null &&
        selectTextColumnPage.isPageComplete() &&
        specifyFileNamingConventionPage != null &&
        specifyFileNamingConventionPage.isPageComplete() &&
        selectFilterConditionsPage != null &&
        selectFilterConditionsPage.isPageComplete()) 
      return true;
    else
      return false;
  }

  /**
   * Called when the Finish button is pressed; performs the finishing
   * processing.
   * 
   * @return whether the wizard should be dismissed.
   */
  @Override
  public boolean performFinish() {
    // Both assertions fail unless `init` received a selection whose first element is a workspace
    // folder.
    Assert.isNotNull(fselection);
    Assert.isTrue(fselection.getFirstElement() instanceof IFolder);
    final IFolder targetFolder = (IFolder) fselection.getFirstElement();
    IPath absolutePathForTargetFolder = targetFolder.getLocation();
    // The export writes through `java.io.File`, so the folder's file-system location is used
    // instead of its workspace path.
    exportTextPageSettings.setDirectory(new File(absolutePathForTargetFolder.toOSString()));

    // Run the export job into the target folder.
    Display display = Display.getCurrent();
    IRunnableWithProgress runnable = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
      // `getTotalWork` is evaluated when the job runs, using the final settings.
      ExportTextJob job = new ExportTextJob("Export Text", display, getTotalWork(), exportTextPageSettings);
        job.run(monitor);
      }
    };
    WorkspaceModifyDelegatingOperation operation =
        new WorkspaceModifyDelegatingOperation(runnable);
    try {
      // Runs forked and cancelable. `WorkspaceModifyDelegatingOperation` groups the workspace
      // changes into one operation.
      getContainer().run(true, true, operation);
    } catch (InvocationTargetException ite) {
      logger.log(5, "Problems encountered when creating references", ite);
      Logger.errorUser(getShell(), "Error during export columns. Check the error log for details.", ite.getTargetException());
      return false;
    } catch (InterruptedException e) {
      logger.log(10, e.getMessage(), e);
      Logger.errorUser(getShell(), "Warning during export columns. Check the error log for details.", e);
      return false;
    }
    
    // The job writes straight to disk, so the folder and its parent are refreshed for the new
    // files to appear in the workspace. A refresh failure is only printed, and Finish still
    // succeeds.
    try {
      targetFolder.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
      targetFolder.getParent().refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
    } catch (CoreException e) {
      e.printStackTrace();
    }
    return true;
  }
  
  /**
   * The sample maximum wins when it is non-zero, then the sample percentage, then the full row
   * count. For example, with no maximum, 5 percent and 2000 rows: 2000 * 5 / 100 = 100 units of
   * work.
   */
  protected int getTotalWork() {
    int totalWork = 0;
    if (exportTextPageSettings.getSampleMaxDocs() != 0) {
      totalWork = exportTextPageSettings.getSampleMaxDocs();
    }
    else if (exportTextPageSettings.getSamplePercent() != 0) {
      totalWork = (int)exportTextPageSettings.getRowCount() * exportTextPageSettings.getSamplePercent() / 100;
    }
    else {
      totalWork = (int)exportTextPageSettings.getRowCount();
    }
    return totalWork;
  }
  
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // Only the selection is kept; the workbench argument is unused.
    this.fselection = selection;
  }
  
  /**
   * A wizard page which allows the user to select a table from a given DB.
   * 
   */
  public static class SelectTableWzdPage extends SelectTableWizardPage {
    @Override
    public void createControl(Composite parent) {
      super.createControl(parent);
      treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
          if (selectedTable != null)
            setPageComplete(true);
          else
            setPageComplete(false);
        }
      });
    }

    /**
     * Returned by `getPreviousPage`, so Back goes to the given page rather than to whichever page
     * came before.
     */
    WizardPage previousPage = null;
    ConnectionInfo conInfo;

    /**
     * Constructor
     * @param pageName
     * @param title
     * @param titleImage
     * @param conInfo 
     */
    public SelectTableWzdPage(String pageName, String title,
        ImageDescriptor titleImage, ConnectionInfo conInfo, WizardPage previousPage) {
      super(pageName, title, titleImage, null);
      this.conInfo = conInfo;
      this.previousPage = previousPage;
    }

    protected Object getTreeViewerInput() {
      // The tree is rooted at the connection's shared database, which `getNextPage` has already
      // checked is non-null.
      return conInfo.getSharedDatabase();
    }

    protected IContentProvider getTreeViewerContentProvider() {
      return new SWTUtilities.MiningDBContentProvider();
    }

    protected ILabelProvider getTreeViewerLabelProvider() {
      return new SWTUtilities.MiningDBLabelProvider();
    }
    
    /**
     * Used by `getNextPage` to compare connection names and decide whether this page can be
     * reused.
     */
    public ConnectionInfo getConInfo() {
      return this.conInfo;
    }
    
    public IWizardPage getPreviousPage() {
      return this.previousPage;
    }
  }
}
