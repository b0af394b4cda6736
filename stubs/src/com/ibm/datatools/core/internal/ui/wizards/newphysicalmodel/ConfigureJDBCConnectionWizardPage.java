// Stand-in for the database tooling's page of a new JDBC connection: name, driver class, URL, user
// and password. The connection is tested by really connecting; the page is complete once the
// entered values have passed the test.
package com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

public class ConfigureJDBCConnectionWizardPage extends WizardPage {

	private Text nameText;

	private Text driverText;

	private Text urlText;

	private Text userText;

	private Text passwordText;

	private boolean tested;

	public ConfigureJDBCConnectionWizardPage(String pageName) {
		super(pageName, "New Connection", null);
		setDescription("Enter the JDBC connection and test it.");
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		nameText = createText(composite, "Connection name:", SWT.NONE);
		driverText = createText(composite, "JDBC driver class:", SWT.NONE);
		urlText = createText(composite, "Connection URL:", SWT.NONE);
		userText = createText(composite, "User:", SWT.NONE);
		passwordText = createText(composite, "Password:", SWT.PASSWORD);
		Button testButton = new Button(composite, SWT.PUSH);
		testButton.setText("Test Connection");
		testButton.addListener(SWT.Selection, event -> performTestConnection(true, true));
		setControl(composite);
	}

	private Text createText(Composite parent, String label, int style) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER | style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addListener(SWT.Modify, event -> {
			tested = false;
			setPageComplete(false);
		});
		return text;
	}

	/**
	 * The stand-in accepts any database product that its JDBC driver reaches.
	 */
	public void setAllowedProductVersions(Object allowedProductVersions) {
	}

	public String getConnectionName() {
		return nameText.getText();
	}

	/**
	 * Returns a new connection information of the entered values.
	 */
	public ConnectionInfo getConnection() {
		return new ConnectionInfo(nameText.getText(), driverText.getText(), urlText.getText(), userText.getText(),
				passwordText.getText());
	}

	/**
	 * Connects with the entered values and closes the connection again. The outcome is shown on the
	 * page as asked; the page is complete when the connection, which has a name, succeeded.
	 */
	public boolean performTestConnection(boolean showSuccess, boolean showFailure) {
		try {
			getConnection().connect().close();
			tested = true;
			setErrorMessage(null);
			if (showSuccess) {
				setMessage("The connection succeeded.", INFORMATION);
			}
		} catch (Exception e) {
			tested = false;
			if (showFailure) {
				setErrorMessage("The connection failed: " + e.getMessage());
			}
		}
		// Only a change updates the buttons, which asks the wizard for the next page and tests again.
		boolean complete = tested && getConnectionName().length() > 0;
		if (complete != isPageComplete()) {
			setPageComplete(complete);
		}
		return tested;
	}

	/**
	 * Whether the entered values are the ones that passed the last test.
	 */
	public boolean isFinalConnection() {
		return tested;
	}
}
