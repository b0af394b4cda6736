/*
 * Holds the localized strings of this UI package. When the class loads, its static initializer has
 * NLS fill each public static String field from the properties bundle named by BUNDLE_NAME,
 * matching field names to keys. The private constructor keeps the class from being instantiated,
 * so the strings are only read through the static fields.
 */
package com.ibm.uima.workbench.collectionsources.workspace.internal.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Renaming a field needs the same rename of its key in this bundle, or the field gets no text
	 * from it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.uima.workbench.collectionsources.workspace.internal.ui.messages"; //$NON-NLS-1$
	public static String CollectionViewConfigureFilterPage_FilterCannotBeConfigured;
	public static String CollectionViewCreateFolderWizardPage_NumberOfDocuments;
	public static String CollectionViewCreateFolderWizardPage_NumberOfDocumentsDescription;
	public static String CollectionViewCreateFolderWizardPage_SelectCollectionForImport;
	public static String FilterReloadBuilder_ApplyingFilters;
	public static String FilterReloadBuilder_CleaningFilters;
	public static String FilterReloadBuilder_CollectingFiles;
	public static String FilterReloadBuilder_CreatingLinks;
	public static String FilterReloadBuilder_ProblemsRebuildingFilters;
	public static String FilterReloadBuilder_ReladingFilters;
	public static String FilterReloadBuilder_ReloadingAllFilters;
	public static String NumberOfDocuments;
	public static String NoCollectionCreatedYet;

	public static String CannotAccessCollections;
	public static String CannotCreateResource;
	public static String CannotAccessResource;
	public static String CannotAccessDocumentsFolder;
	/**
	 * Shown by the decorator as its suffix when a reference path is null or its folder no longer
	 * exists.
	 */
	public static String InvalidReference;
	public static String ObjectNotConfigurable;
	public static String CollectionViewWizard_ErrorCreatingView;
	public static String CollectionViewWizard_ResourceExists;
	
	
	public static String CollectionViewCreateFolderWizardPage_WizardTitle;
	public static String CollectionViewCreateFolderWizardPage_Description;
	public static String CollectionViewCreateFolderWizardPage_ViewName;
	public static String CollectionViewCreateFolderWizardPage_ViewDescription;
	public static String CollectionViewCreateFolderWizardPage_SampleViewName;
	public static String CollectionViewCreateFolderWizardPage_ViewNameEmpty;
	public static String CollectionViewCreateFolderWizardPage_ReferenceView;
	public static String CollectionViewConfigureFilterWizardPage_WizardTitle;
	public static String CollectionViewConfigureFilterWizardPage_Description;
	public static String ProblemsRebuildingFilters;
	
	static {
		// Runs once at class load, before any field is read.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	private Messages() {
	}
}
