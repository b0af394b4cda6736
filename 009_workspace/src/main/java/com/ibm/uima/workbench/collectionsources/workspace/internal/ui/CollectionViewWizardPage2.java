package com.ibm.uima.workbench.collectionsources.workspace.internal.ui;

import com.ibm.uima.workbench.model.filter.Filter;
import com.ibm.uima.workbench.model.filter.FilterFactory;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class is used to display the configuration of a filter. If the filter
 * has no property page, a label saying so is shown instead.
 * 
 */
public class CollectionViewWizardPage2 extends WizardPage {

    public CollectionViewWizardPage2(String pageName) {
        super(pageName);
        setTitle(Messages.CollectionViewConfigureFilterWizardPage_WizardTitle);
        setDescription(Messages.CollectionViewConfigureFilterWizardPage_Description);
    }

    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);

        layout.numColumns = 2;
        layout.verticalSpacing = 9;

        // The filter is adapted to a PropertyPage. Filters without a registered adapter show a
        // plain label instead.
        Object filterProperties = null;
        if (getFilter() != null) {
            filterProperties = Platform.getAdapterManager().getAdapter(getFilter(),
                    PropertyPage.class);
        }

        if (filterProperties == null) {
            createNoConfigurationLabel(container);
        }
        else {
            PropertyPage page = (PropertyPage) filterProperties;
            // The property page builds its controls directly into this two-column container.
            page.createControl(container);
        }

        setControl(container);
    }

    // simple GUI used with filters to display that they
    // have no associated configuration GUI
    private void createNoConfigurationLabel(Composite parent) {
        Label noConfigurationLabel = new Label(parent, SWT.NONE);
        noConfigurationLabel.setText(Messages.CollectionViewConfigureFilterPage_FilterCannotBeConfigured);
    }

    private Filter filter;

    /**
     * Returns the filter to configure; currently a first-N filter, made on the first call.
     */
    public Filter getFilter() {
        // The first-N filter is created once, so createControl adapts the same instance
        // that any later caller receives.
        if (filter == null) {
            filter = FilterFactory.eINSTANCE.createFirstNFilter();
        }
        return filter;
    }

}
