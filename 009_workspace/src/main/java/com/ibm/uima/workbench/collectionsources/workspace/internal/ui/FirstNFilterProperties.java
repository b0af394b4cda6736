package com.ibm.uima.workbench.collectionsources.workspace.internal.ui;

import com.ibm.uima.workbench.model.filter.FirstNFilter;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Property Page for the FirstNFilter filter for creating Views.
 * 
 */
public class FirstNFilterProperties extends PropertyPage {

	private Spinner number;

	// shows the number of documents of the first-N filter
	protected Control createContents(Composite parent) {

		// The element must be a FirstNFilter. For any other element the assertion fails, and if
		// assertions are disabled, the parent is returned with nothing added.
		Object filter = getElement();
		
		if (!(filter instanceof FirstNFilter)) {
			Assert.isTrue(false);
			return parent;
		}
		
		FirstNFilter myfilter = (FirstNFilter)getElement();
		
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);

		layout.numColumns = 2;
		layout.verticalSpacing = 9;

		Label numberOfDocuments = new Label(container, SWT.NONE);
		numberOfDocuments.setText(Messages.NumberOfDocuments);

		number = new Spinner(container, SWT.NONE);
		// The maximum is raised before the number is shown, so a large number is not clamped.
		number.setMaximum(Integer.MAX_VALUE);
		number.setSelection(myfilter.getNumber());

		return container;
	}

	// writes the number of the spinner back to the filter
	public boolean performOk() {
		((FirstNFilter) getElement()).setNumber(number.getSelection());
		return true;
	}

}
