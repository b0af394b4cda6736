package com.ibm.uima.workbench.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Wizard message manager.
 */
public class WizardMessageManager {

    protected final WizardPage fWizardPage;
    /**
     * ListenerList keeps a single copy of each decorator, so adding one twice has no effect.
     */
    protected final ListenerList fDecorators = new ListenerList();
    
    /**
     * Constructor.
     */
    public WizardMessageManager(WizardPage wizardPage) {
        fWizardPage = wizardPage;
    }

    /**
     * Add decorator
     */
    public void addDecorator(AbstractControlDecorator decorator) {
        fDecorators.add(decorator);
    }
    
    /**
     * Remove decorator
     */
    public void removeDecorator(AbstractControlDecorator decorator) {
        fDecorators.remove(decorator);
    }
    
    /**
     * Update messages to user.
     */
    public void update() {

        // Ensure display
        if(fWizardPage == null || fWizardPage.getControl() == null || fWizardPage.getControl().isDisposed()) return;
        
        // Ensure wizard
        IWizard wizard = fWizardPage.getWizard();
        // A page that is not yet attached to a wizard is skipped.
        if(wizard == null) return;
    
        // Compute status
        IStatus maxStatus = new Status(IStatus.OK, "com.ibm.uima.workbench",IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$

        // Search for the highest severity
        // if two statuses have the same severity, the
        // for loop will pick the one that was added first
        Object[] decorators = fDecorators.getListeners();
        // Strict greater-than keeps the earliest decorator among those of equal severity; with no
        // decorators the status stays OK.
        for(int i = 0; i < decorators.length; i++) {
            AbstractControlDecorator decorator = (AbstractControlDecorator) decorators[i];
            if(decorator.getStatus().getSeverity() > maxStatus.getSeverity()) {
                maxStatus = decorator.getStatus();
            }
        }
            
        // Handle status
        if(maxStatus.getSeverity() == IStatus.ERROR) {
            // Only the error message is set here; any earlier info or warning message stays
            // underneath it.
            fWizardPage.setErrorMessage(maxStatus.getMessage());
            return;
        } 
        else if(maxStatus.getSeverity() > IStatus.OK) {
            // Clears the error first, since a page shows its error message in place of its normal
            // message.
            fWizardPage.setErrorMessage(null);
            fWizardPage.setMessage(maxStatus.getMessage(), maxStatus.getSeverity());
            return;
        }
        else {
            // Clears both messages when every decorator reports OK.
            fWizardPage.setErrorMessage(null);
            fWizardPage.setMessage(null);
            return;
        }
    }
}
