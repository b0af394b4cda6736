/*
 * Keeps a static registry of project models and maps workspace containers to model objects. A
 * project gets its single TextAnalysisProject, and a folder is resolved through its project by
 * project-relative path. The root is returned unchanged, and any other type gives null.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;
import com.ibm.uima.workbench.ui.ITextAnalysisProject;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;

public class TextAnalysisModel 
{
	static ArrayList<TextAnalysisProject> textAnalysisProjects = new ArrayList<TextAnalysisProject>();

	public static Object create(IContainer container) 
	{
		Object textAnalysisElement;
		switch (container.getType()) 
		{
		case IResource.PROJECT:
			textAnalysisElement = create((IProject) container);
			break;
		case IResource.FOLDER:
			textAnalysisElement = create((IFolder) container);
			break;
		case IResource.ROOT:
			textAnalysisElement = create((IWorkspaceRoot) container);
			break;
		default:
			textAnalysisElement = null;

		}

		return textAnalysisElement;
	}
	public static IWorkspaceRoot create(IWorkspaceRoot workspaceRoot)
	{
		return workspaceRoot;
	}
	
	/**
	 * A linear search by equals keeps one model per IProject; nothing here removes entries, so the
	 * list only grows.
	 */
	public static ITextAnalysisProject create(IProject project) 
	{
		for (TextAnalysisProject temp : textAnalysisProjects) 
		{
			if (temp.getUnderlyingProject().equals(project)) 
			{
				return temp;
			}
		}
		
		TextAnalysisProject newPoject = new TextAnalysisProject(project);
		textAnalysisProjects.add(newPoject);
		return newPoject;
		
	}

	/**
	 * For a folder /P/results/coll, the model for project P resolves the path results/coll.
	 */
	public static ISemanticWorkbenchFolder create(IFolder folder) 
	{
		ITextAnalysisProject project = TextAnalysisModel
				.create(folder.getProject());
		return project.create(folder.getProjectRelativePath());
	}
}
