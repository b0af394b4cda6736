// Stand-in for the database tooling's connection page: one of the remembered connections, or a new
// one.
package com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

public class SpecifyExistingConnectionsWizardPage extends WizardPage {

	private Button existingButton;

	private List connectionList;

	private Button newButton;

	public SpecifyExistingConnectionsWizardPage(String pageName) {
		super(pageName, "Connection", null);
		setDescription("Use a remembered database connection or create a new one.");
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		existingButton = new Button(composite, SWT.RADIO);
		existingButton.setText("Use an existing connection");
		connectionList = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		connectionList.setLayoutData(new GridData(GridData.FILL_BOTH));
		connectionList.setItems(RDBCorePlugin.getDefault().getConnectionManager().getConnectionNames());
		newButton = new Button(composite, SWT.RADIO);
		newButton.setText("Create a new connection");
		existingButton.setSelection(connectionList.getItemCount() > 0);
		newButton.setSelection(connectionList.getItemCount() == 0);
		Listener update = event -> {
			connectionList.setEnabled(isExistingConnectionSelected());
			setPageComplete(isNewConnectionSelected() || connectionList.getSelectionIndex() >= 0);
		};
		existingButton.addListener(SWT.Selection, update);
		newButton.addListener(SWT.Selection, update);
		connectionList.addListener(SWT.Selection, update);
		update.handleEvent(null);
		setControl(composite);
	}

	public boolean isExistingConnectionSelected() {
		return existingButton.getSelection();
	}

	public boolean isNewConnectionSelected() {
		return newButton.getSelection();
	}

	public ConnectionInfo getSelectedConnection() {
		return RDBCorePlugin.getDefault().getConnectionManager().getConnectionInfo(
				connectionList.getItem(connectionList.getSelectionIndex()));
	}
}
