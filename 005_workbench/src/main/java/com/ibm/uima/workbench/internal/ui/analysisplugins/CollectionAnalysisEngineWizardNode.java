/*
 * A wizard node that chains the run wizard into a chosen engine's configuration wizard for a
 * chosen document collection. produce fetches the plugin's configuration wizard, creates a
 * CollectionAnalysisRun pairing the collection and the plugin, gives the run to that wizard and
 * adds its pages. getWizard runs produce lazily when no wizard is held yet, and
 * getCollectionAnalysisRun stays null until produce has found a wizard.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.analysisplugins.CollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbench;

/**
 * Class that is responsible for the wizard chaining
 */
public class CollectionAnalysisEngineWizardNode implements IWizardNode {
  protected CollectionAnalysisEngineConfigurationWizard fWizard;

  protected final CollectionAnalysisEnginePlugin fCollectionAnalysisEnginePlugin;

  protected final DocumentCollectionFolder fDocumentCollection;

  protected CollectionAnalysisRun fCollectionAnalysisRun;

  public CollectionAnalysisEngineWizardNode(DocumentCollectionFolder documentCollection, CollectionAnalysisEnginePlugin collectionAnalysisEnginePlugin) {
    this.fCollectionAnalysisEnginePlugin = collectionAnalysisEnginePlugin;
    this.fDocumentCollection = documentCollection;
  }

  /**
   * Creates an instance of the wizard.
   */
  public void produce(IWorkbench workbench, IStructuredSelection selection) {
    // Neither argument is used; the wizard comes only from the plugin. When the plugin offers
    // none, an error is logged and no new run is created.
    this.fWizard = this.fCollectionAnalysisEnginePlugin.getConfigurationWizard();
    if (this.fWizard != null) {
      this.fCollectionAnalysisRun = new CollectionAnalysisRun(this.fDocumentCollection, this.fCollectionAnalysisEnginePlugin);
      this.fWizard.setCollectionAnalysisRun(this.fCollectionAnalysisRun);
      this.fWizard.addPages();
    } else {
      Logger.errorPlugin(NLS.bind("Wizard for extension {0} does not exist", this.fCollectionAnalysisEnginePlugin.getName()), null);
    }
  }

  /**
   * Disposes of the wizard.
   */
  @Override
  public void dispose() {
    if (this.fWizard != null) {
      this.fWizard.dispose();
    }
  }

  /**
   * Returns the default extent.
   */
  @Override
  public Point getExtent() {
    // The point (-1, -1) reports no preferred size for the nested wizard.
    return new Point(-1, -1);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizardNode#getWizard()
   */
  @Override
  public IWizard getWizard() {
    // Produces lazily, using the plugin's workbench and an empty selection. If the plugin has no
    // configuration wizard, this still returns null.
    if (this.fWizard == null) {
      IWorkbench workbench = SemanticWorkbenchPlugin.getDefault().getWorkbench();
      produce(workbench, new StructuredSelection());
    }
    return this.fWizard;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizardNode#isContentCreated()
   */
  @Override
  public boolean isContentCreated() {
    // True once produce has obtained a wizard, whose pages it has already added, so
    // WizardSelectionPage does not add them a second time.
    if (this.fWizard != null) {
      return true;
    } else {
      return false;
    }
  }

  public CollectionAnalysisRun getCollectionAnalysisRun() {
    return this.fCollectionAnalysisRun;
  }
}
