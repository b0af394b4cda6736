/*
 * Builds the initial page layout of the text analysis perspective. It shows the editor area, then
 * adds shortcuts for two new-item wizards, four views and one other perspective. It places a
 * folder with the text analysis explorer on the left. A second folder holds the analysis result,
 * collection difference and property views, with placeholders for the progress, console and search
 * views.
 */
package com.ibm.uima.workbench.internal.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class TextAnalysisPerspectiveFactory implements IPerspectiveFactory {

	/**
	 * Perspective offered through the perspective shortcut.
	 */
	public static final String ID_JAVA_PERSPECTIVE = "org.eclipse.jdt.ui.JavaHierarchyPerspective";
	public static final String ID_RESOURCEVIEW     = "com.ibm.lab.resourceview.resourceview";
	public static final String ID_SEARCH_RESULTS   = "org.eclipse.search.ui.views.SearchView";
	public static final String ID_CHEATSHEETS      = "org.eclipse.ui.cheatsheets.views.CheatSheetView";
	public static final String ID_CONSOLE          = "org.eclipse.ui.console.ConsoleView";
	public static final String ID_ANAYSIS_RESULTS_VIEW  = "com.ibm.uima.workbench.results";
	
	public static final String ID_COLLDIFF_VIEW    = "com.ibm.uima.workbench.analysisstore.colldiff"; 
	
	/**
	 * Wizard identifiers added as new-item shortcuts.
	 */
	public static final String COLLECTION_WIZARD        = "com.ibm.uima.workbench.internal.ui.wizards.Collection";
	public static final String TEXT_ANALYSIS_WIZARD     = "com.ibm.uima.workbench.internal.ui.wizards.TextAnalysisProject";
	
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(true);
		
		layout.addNewWizardShortcut(COLLECTION_WIZARD);
		layout.addNewWizardShortcut(TEXT_ANALYSIS_WIZARD);
		 
		 layout.addShowViewShortcut(IPageLayout.ID_PROGRESS_VIEW);
        layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
        layout.addShowViewShortcut(ID_SEARCH_RESULTS);
        layout.addShowViewShortcut(ID_CONSOLE);
       
       layout.addPerspectiveShortcut(ID_JAVA_PERSPECTIVE);
		 
        String projectExplorerArea = "topLeft";
		 
  		  IFolderLayout topLeft = layout.createFolder(
  				  projectExplorerArea, IPageLayout.LEFT, 0.25f, editorArea);
  		  topLeft.addView("com.ibm.uima.workbench.textAnalysisExplorer");

       
        // The 0.50f ratio splits the editor area's space in half between it and this folder.
        IFolderLayout bottomRight = layout.createFolder("bottomRight", 4, 0.50f, editorArea);
        bottomRight.addView(ID_ANAYSIS_RESULTS_VIEW);
        bottomRight.addView(ID_COLLDIFF_VIEW);
        bottomRight.addView("org.eclipse.ui.views.PropertySheet");
      
        // Placeholders reserve a spot in this folder where these views open later, without opening
        // them now.
        bottomRight.addPlaceholder("org.eclipse.ui.views.ProgressView");
        bottomRight.addPlaceholder("org.eclipse.ui.console.ConsoleView");
        bottomRight.addPlaceholder(ID_SEARCH_RESULTS);

	}
	
}
