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

		Spinner number = new Spinner(container, SWT.NONE);
		// The spinner only shows the filter's number and has no listener, so edits here are never
		// written back. It keeps SWT's default range, so numbers above that range are clamped when
		// shown.
		number.setSelection(myfilter.getNumber());

		return container;
	}

}
