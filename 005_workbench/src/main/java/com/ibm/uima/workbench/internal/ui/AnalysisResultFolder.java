/*
 * Presents a single analysis run's result folder as a leaf node in the workbench tree. Folders
 * named with a numeric timestamp are labelled with a formatted date and time. When adapted to a
 * UIMA TypeSystem, it searches its folder tree depth-first for the first typesystem.xml, parses
 * it, and builds a CAS to read the type system from. If no file is found or parsing fails, it
 * falls back to the inherited adapter lookup. Its parent is the history node when one was given,
 * otherwise the engine node.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IAnalysisResultFolder;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import org.apache.uima.UIMAFramework;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

public class AnalysisResultFolder extends SemanticWorkbenchFolder implements IAnalysisResultFolder {

	private AnalysisResultDocumentCollection resultCollection;
	private ResultAnalysisEngine resultAnalysisEngine;
	private AnalysisResultHistory analysisResultHistory;

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", AnalysisResultFolder.class);

	/**
	 * Leaves every link null, so getParent returns null for folders built this way.
	 */
	public AnalysisResultFolder(IFolder folder) {
		super(folder);
		resultCollection = null;
		resultAnalysisEngine = null;
		analysisResultHistory = null;
	}

	public AnalysisResultFolder(IFolder folder, AnalysisResultHistory analysisResultHistory,
			AnalysisResultDocumentCollection resultCollection, ResultAnalysisEngine resultAnalysisEngine) {
		super(folder);
		this.resultCollection = resultCollection;
		this.resultAnalysisEngine = resultAnalysisEngine;
		this.analysisResultHistory = analysisResultHistory;
	}

	public ImageDescriptor getImageDescriptor(Object object) {

		return SemanticWorkbenchPlugin.getImageDescriptor("analysis_result.gif");
	}

	public String getLabel(Object o) {

		String foldername = underlyingFolder.getName();
		// The pattern needs at least two digits and no leading zero: "1650" is read as
		// milliseconds since the epoch and formatted in the default locale's date-time style,
		// while "7", "0123" or "run1" are shown as they are.
		if (foldername.matches("[1-9][0-9]+")) {
			long timestamp = Long.parseLong(foldername);
			return DateFormat.getDateTimeInstance().format(new Date(timestamp));
		}

		return foldername;
	}

	public ResultAnalysisEngine getResultAnalysisEngine() {
		return resultAnalysisEngine;
	}

	public AnalysisResultDocumentCollection getResultCollection() {
		return resultCollection;
	}

	/**
	 * Only TypeSystem gets special handling. The file is parsed again on every call, and each call
	 * returns the type system of a new CAS.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == TypeSystem.class) {
			try {
				IFile typesystem = findTypeSystemFile(getUnderlyingFolder());
				if (typesystem != null) {
					XMLInputSource inputSource = new XMLInputSource(typesystem.getLocation().toFile());
					TypeSystemDescription description = UIMAFramework.getXMLParser().parseTypeSystemDescription(
							inputSource);
					// Creates the CAS from the type system alone, with no type priorities or index
					// definitions.
					CAS cas = CasCreationUtils.createCas(description, null, null);
					return cas.getTypeSystem();
				}
			} catch (IOException e) {
				logger.log(5, "Could not parse typesystem", e);
			} catch (InvalidXMLException e) {
				logger.log(5, "Could not parse typesystem", e);
			} catch (ResourceInitializationException e) {
				logger.log(5, "Could not create cas", e);
			}
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Depth-first search in member order: a subfolder that comes before a matching file at the
	 * same level is searched first. The file name must match exactly, including case.
	 */
	private IFile findTypeSystemFile(IFolder folder) {
		try {
			IResource[] members = folder.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile) {
					IFile temp = (IFile) members[i];
					if (temp.getName().equals("typesystem.xml")) {
						return temp;
					}
				} else if (members[i] instanceof IFolder) {
					IFolder temp = (IFolder) members[i];
					IFile found = findTypeSystemFile(temp);
					if (found != null) {
						return found;
					}
				}
			}
		} catch (CoreException e) {
			logger.log(5, "couldnt read typesystem", e);
		}
		return null;
	}

	/**
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getParent(Object)
	 */
	public Object getParent(Object object) {
		// The history link takes precedence, so runs reached through the history node report it as
		// their parent.
		if (analysisResultHistory != null) {
			return analysisResultHistory;
		} else {
			return resultAnalysisEngine;
		}
	}

	/**
	 * Returns null, so path resolution stops at this node and never goes below a run folder.
	 */
	public ISemanticWorkbenchFolder create(IPath folderPath) {
		return null;
	}

}
