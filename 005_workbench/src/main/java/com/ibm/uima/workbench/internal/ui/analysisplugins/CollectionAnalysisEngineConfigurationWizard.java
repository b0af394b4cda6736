/*
 * Abstract base for wizards that configure a collection analysis engine. It sets the progress
 * monitor, window title and default image, and holds a CollectionAnalysisRun that subclasses set
 * and read. performFinish is left to each subclass.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.ui.Messages;

import org.eclipse.jface.wizard.Wizard;

public abstract class CollectionAnalysisEngineConfigurationWizard extends Wizard {

	CollectionAnalysisRun collectionAnalysisRun;
	
	public CollectionAnalysisEngineConfigurationWizard() {
		
		setNeedsProgressMonitor(true);
		setWindowTitle(Messages.CollectionAnalysisEngineConfigurationWizard_Title);
		setDefaultPageImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor(
				"wizard_frequent_terms.gif"));
	}
	
    public abstract boolean performFinish();

    protected void setCollectionAnalysisRun(CollectionAnalysisRun collectionAnalysisRun)
    {
    	this.collectionAnalysisRun = collectionAnalysisRun;
    }
    
    protected CollectionAnalysisRun getCollectionAnalysisRun()
    {
    	return this.collectionAnalysisRun;
    }
}
