// Stand-in for the other product's PEAR installer utility.
package com.ibm.uima.pear.ui.wizards;

import org.apache.uima.pear.tools.InstallationController;
import org.apache.uima.pear.tools.InstallationDescriptor;

public class OFPearInstallerUtils {

	/** the environment variable of a PEAR that holds the component's data path */
	public static final String DATAPATH_VARIABLE = "uima.datapath"; //$NON-NLS-1$

	/**
	 * The data path the installation descriptor sets for the component, "" when it sets none; the
	 * component root ($main_root) is written "." so that entries are relative to the engine folder.
	 */
	public static String getDatapath(InstallationDescriptor installationDescriptor) {
		return InstallationController.buildTableOfEnvVars(installationDescriptor).getProperty(DATAPATH_VARIABLE, "") //$NON-NLS-1$
				.replace("$main_root", "."); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
