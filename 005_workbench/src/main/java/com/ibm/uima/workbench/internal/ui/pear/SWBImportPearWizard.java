/*
 * Extends the PEAR import wizard in two ways: the target project defaults to the project of the
 * current selection, and after a successful import the user is warned when the installed package
 * carries an analysis engine plugin descriptor but no matching plugin can be found. The inherited
 * import runs first, and its install folder is then inspected.
 */
package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.uima.pear.ui.wizards.ImportPearWizard;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePluginUtils;
import com.ibm.uima.textanalytics.aeplugin.model.AnalysisEnginePluginDescriptor;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.ui.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;

/**
 * The framework's UIMA Package import wizard.
 */
public class SWBImportPearWizard extends ImportPearWizard {
  /*
   * Preselects the project of the current selection.
   */
  protected IProject getPreselectedProject() {
    IProject project = ResourceManager.getInstance().getProject(fSelection);
    return project;
  }

  public void refreshViewer() {
    // Intentionally does nothing.
  }

  /*
   * @see com.ibm.uima.pear.ui.wizards.ImportPearWizard#performFinish()
   */
  public boolean performFinish() {
    if (super.performFinish()) {
      // PEAR store was successful
      AnalysisEnginePluginDescriptor descriptor = AnalysisEnginePluginUtils
              .getAnalysisEnginePluginDescriptor(pearInstallFolder);
      // Packages without a plugin descriptor get no further check.
      if (descriptor != null) {
        AnalysisEnginePlugin plugin = AnalysisEnginePluginUtils
                .getAnalysisEnginePlugin(pearInstallFolder);
        // A null plugin means nothing satisfies the descriptor, so the warning names the plugin id
        // and its minimum and maximum versions.
        if (plugin == null) {
          String message = NLS.bind(
                  Messages.SWBImportPearWizard_NoPluginFoundForDescriptor, new Object[] {
                          descriptor.getPluginId(), descriptor.getMinVersion(),
                          descriptor.getMaxVersion() });
          new MessageDialog(getShell(), Messages.SWBImportPearWizard_MessageDialogTitle,
                  MessageDialog.getImage("dialog_messasge_warning_image"), message,
                  MessageDialog.WARNING, new String[] { "OK" }, 0).open();
        }
      }
    }
    // The result is true whether or not the inherited import succeeded or a warning was shown.
    return true;
  }
}
