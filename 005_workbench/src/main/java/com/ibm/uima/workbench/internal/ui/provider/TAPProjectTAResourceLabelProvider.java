/*
 * Gives icons and labels to the elements of that tree: projects and PEAR folders share one folder
 * image, while filtered analysis engine files use the icon set through setFileIcon. Labels are the
 * project name, the folder's own label, or the file name with its extension cut off. setFileExt
 * must get a non-empty extension first, or every label is blank.
 */
package com.ibm.uima.workbench.internal.ui.provider;

import com.ibm.uima.common.util.CommonUtilPlugin;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TAPProjectTAResourceLabelProvider extends LabelProvider  {

	/**
	 * Loaded once for the class and shared by projects and PEAR folders.
	 */
	private static Image DWH_PROJECT_FOLDER_ICON = CommonUtilPlugin.getImage("Folder_Projekt.gif");
	private String fileExt;
	/**
	 * Stays null, so file nodes show no image, until setFileIcon is called.
	 */
	private  Image fileIcon = null;
	

	public Image getImage(Object element) {
		
		if (element instanceof IProject) {
			return DWH_PROJECT_FOLDER_ICON;
		} else if (element instanceof PearFolder) {
			return DWH_PROJECT_FOLDER_ICON;
		} else if (element instanceof AnalysisEngineFilteredFile) {
			return fileIcon;
		}
		return null;
	}

	public String getText(Object element) {
		// A null or empty extension blanks the labels of all element kinds, not just files.
		if (this.fileExt == null || this.fileExt.compareTo("") == 0) {
			return "";
		} else {
			if (element instanceof IProject) {
				
				return ((IProject) element).getName();
			} else if (element instanceof PearFolder) {

				return ((PearFolder) element).getLabel(element);
			} else if (element instanceof AnalysisEngineFilteredFile) {

				IFile fileUnderLying = ((AnalysisEngineFilteredFile) element).getUnderlyingFile();
				String name = fileUnderLying.getName();
				
				// strip the file extension
				name = name.substring(0, name.lastIndexOf(fileExt));
				return name;
				
			} else {
				return "";
			}
		}

	}
	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}
	public void setFileIcon(Image fileIcon) {
		this.fileIcon = fileIcon;
		
	}
}
