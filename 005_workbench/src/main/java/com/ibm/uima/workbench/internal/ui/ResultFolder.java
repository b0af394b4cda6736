/*
 * Represents a project's analysis results folder as the fixed-label "Analysis Results" tree node.
 * Its children are the subfolders of that folder, each turned into a model object through
 * TextAnalysisModel.create. The list analysisResultDocumentCollections is shared by two methods.
 * getChildren rebuilds it from disk on every call, and create(IPath) looks names up in it and
 * appends new entries. Which objects create finds therefore depends on whether getChildren ran
 * before it.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IResultFolder;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

public class ResultFolder extends SemanticWorkbenchFolder implements
		IResultFolder 
{
	private TextAnalysisProject project;
	/**
	 * Cache of child collection nodes, matched by folder name in
	 * getAnalysisResultDocumentCollection.
	 */
	private ArrayList<ISemanticWorkbenchFolder> analysisResultDocumentCollections;

	public ResultFolder(IFolder folder, TextAnalysisProject project) {
		super(folder);
		this.project = project;
		this.analysisResultDocumentCollections = new ArrayList<ISemanticWorkbenchFolder>();
	}
	
	public ImageDescriptor getImageDescriptor(Object object) {
		if (!(object instanceof IResultFolder))
			return null;

		return SemanticWorkbenchPlugin
				.getImageDescriptor("analysis_result_folder.gif");
	}

	public String getLabel(Object object) {
		if (!(object instanceof IResultFolder))
			return null;

		return "Analysis Results";
	}

	@Override
	public Object[] getChildren(Object object) 
	{
		if (!(object instanceof IResultFolder))
			return NO_CHILDREN;

		IResource[] members;
		try 
		{
			members = getUnderlyingFolder().members();
		} catch (CoreException e) 
		{
			return NO_CHILDREN;
		}

		ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();
		for (int i = 0; i < members.length; i++) 
		{
			IResource resource = members[i];

			// Files are skipped; only folders become children.
			if (resource.getType() == IResource.FOLDER) 
			{
				children.add(TextAnalysisModel.create((IFolder) members[i]));
			}
		}
		// Replaces the whole cache, dropping any entries that create added and that are not
		// returned again here.
		analysisResultDocumentCollections = children;

		return analysisResultDocumentCollections.toArray();
	}

	public Object getParent(Object object) 
	{
		return this.project;
	}
	/**
	 * Resolves a path relative to the results folder. "coll/run1/x" yields the collection for
	 * "coll", which then resolves "run1/x"; a one-segment path such as "coll" returns the
	 * collection itself.
	 */
	public ISemanticWorkbenchFolder create(IPath folderPath)
	{
		String firstSegment = folderPath.segment(0);
		folderPath = folderPath.removeFirstSegments(1);

		ISemanticWorkbenchFolder analysisResultDocumentCollection = getAnalysisResultDocumentCollection(firstSegment);
		
		if (folderPath.segmentCount() == 0)
		{
			return analysisResultDocumentCollection;
		}
		else {
			return analysisResultDocumentCollection.create(folderPath);
		}
	}

	private ISemanticWorkbenchFolder getAnalysisResultDocumentCollection (
			String collectionName) 
	{
		ISemanticWorkbenchFolder analysisResultDocumentCollection = null;
		Iterator<ISemanticWorkbenchFolder> iterator = this.analysisResultDocumentCollections.iterator();
		while (iterator.hasNext()) 
		{
			ISemanticWorkbenchFolder temp = iterator.next();
			if (temp.getUnderlyingFolder().getName().equals(collectionName))
			{
				analysisResultDocumentCollection = temp;
				break;
			}
		}
		
		// A name not found gets a new AnalysisResultDocumentCollection over the subfolder of that
		// name. It is added to the cache so later lookups return the same object.
		if(analysisResultDocumentCollection == null)
		{
			analysisResultDocumentCollection = new AnalysisResultDocumentCollection(
					getUnderlyingFolder().getFolder(collectionName), this);
			analysisResultDocumentCollections.add(analysisResultDocumentCollection);
		}
		return analysisResultDocumentCollection;
	}
}
