/*
 * Holds the user-visible strings for the wizards and pages; the static initializer has NLS fill
 * each public static field from the entry of the same name in the messages bundle.
 */
package com.ibm.uima.workbench.collectionsources.file;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.uima.workbench.collectionsources.file.messages"; //$NON-NLS-1$
	public static String CreateNewDocumentCollection;
	public static String Browse;
	public static String ChooseDirectory;
	public static String LinkedResourcesWizard_Import;
	public static String LinkedResourcesWizardPage_Contents;
	public static String NewDocumentCollection;
	public static String SelectAll;
	public static String DeselectAll;
	public static String OnlyCreateLinks;
	public static String OnlyCreateLinksDetails;
	public static String Options;
	public static String CannotCreateLink;
	public static String CreatingDocumentReferences;
	public static String SelectValidDirectory;
	public static String ProblemsDuringImport;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is never instantiated; only its static fields are read.
	 */
	private Messages() {
	}
}
