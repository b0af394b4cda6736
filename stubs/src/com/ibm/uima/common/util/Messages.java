// Stand-in for the other product's common utility message class.
package com.ibm.uima.common.util;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.uima.common.util.messages"; //$NON-NLS-1$

	public static String DWHProjectTAResourceContentProvider_Error;

	public static String DWHProjectTAResourceContentProvider_ErrorAccWS;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
