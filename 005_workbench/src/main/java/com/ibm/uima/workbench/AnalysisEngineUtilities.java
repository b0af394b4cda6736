package com.ibm.uima.workbench;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.workbench.internal.Messages;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.TaeDescription;
import org.apache.uima.analysis_engine.TextAnalysisEngine;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Utilities to access analysis engine descriptors.
 * 
 */
public class AnalysisEngineUtilities {

    /** the logger for this class */
    protected static ILogger logger = ILogger.global.getLogger(IResourceIDs.PLUGIN_ID, AnalysisEngineUtilities.class);

    
    /**
     * Gets the tae descriptor.
     * 
     * @param project project
     * @param ae ae
     * 
     * @return the tae descriptor 
     * 
     * @throws InvalidXMLException invalid XML exception
     * @throws CoreException core exception
     */
    public static TaeDescription getTaeDescription(IProject project, AnalysisEngine ae) throws InvalidXMLException, CoreException {
        XMLInputSource in = getXMLInputSource(project, ae);
        TaeDescription description = UIMAFramework.getXMLParser().parseTaeDescription(in);
        return description;
    }


    /**
     * Gets the XML input source for the specified analysis engine.
     * 
     * @param project project
     * @param ae analysis engine
     * 
     * @return the XML input source for the specified analysis engine
     * 
     * @throws CoreException if the XML input source cannot be accessed
     */
    private static XMLInputSource getXMLInputSource(IProject project, AnalysisEngine ae) throws CoreException {
        // The descriptor path is built as <pear folder>/<engine id>/<descriptor file name>, using
        // the raw OS location so it works for linked folders outside the workspace.
        String desc = ResourceManager.getInstance().getPearFolder(project).getFolder(ae.getId()).getRawLocation().addTrailingSeparator().toOSString() + ae.getDescriptorFileName();
        try {
            return new XMLInputSource(desc);
        } catch (IOException e) {
            // The unreadable path is appended to the message so the failing descriptor can be
            // identified from the error status.
            throw new CoreException(ExceptionUtilities.createErrorStatus(Messages.AnalysisEngineUtilities_CannotReadDescriptor + desc, e));
        }
    }

    
    /**
     * Initializes the specified analysis engine.
     * 
     * @param project project
     * @param ae analysis engine
     * 
     * @return the analysis engine
     * 
     * @throws CoreException CoreException;
     * @throws InvalidXMLException InvalidXMLException;
     * @throws ResourceInitializationException ResourceInitializationException
     * @throws MalformedURLException in case classpath contains invalid URL
     */
    public static TextAnalysisEngine initialize(IProject project, AnalysisEngine ae) throws InvalidXMLException, ResourceInitializationException, CoreException, MalformedURLException {
        XMLInputSource in = getXMLInputSource(project, ae);
        // Parsed as a generic resource specifier rather than a TAE description, so produceTAE
        // decides the concrete engine type.
        ResourceSpecifier specifier = UIMAFramework.getXMLParser().parseResourceSpecifier(in);

        // A per-engine resource manager is used so the engine's own classpath and data path apply
        // instead of the default ones.
        org.apache.uima.resource.ResourceManager rm = getResourceManager(project, ae);
        return UIMAFramework.produceTAE(specifier, rm, null);
    }


    /**
     * Gets the UIMA resource manager for the specified analysis engine.
     * 
     * @param project project
     * @param ae analysis engine
     * 
     * @return the UIMA resource manager
     * 
     * @throws CoreException CoreException
     * @throws MalformedURLException in case classpath contains invalid URL
     */
    public static org.apache.uima.resource.ResourceManager getResourceManager(IProject project, AnalysisEngine ae) throws CoreException, MalformedURLException {
        org.apache.uima.resource.ResourceManager rm = UIMAFramework.newDefaultResourceManager();
        // A null classpath leaves the default extension classpath of the new resource manager
        // untouched.
        if (ae.getClassPath() != null) {
            String classpath = calculateClassPath(ResourceManager.getInstance().getPearFolder(project).getFolder(ae.getId()), ae.getClassPath());
            rm.setExtensionClassPath(classpath, true);
        }
        // The data path uses the same '#'-separated format and './' resolution as the classpath.
        if (ae.getDataPath() != null) {
            String datapath = calculateClassPath(ResourceManager.getInstance().getPearFolder(project).getFolder(ae.getId()), ae.getDataPath());
            rm.setDataPath(datapath);
        }
        return rm;
    }


    /**
     * Calculates the class path with respect to the analysis engine base folder.
     * 
     * Path components starting with "./" are prefixed with the physical location of the analysis engine base folder.
     * 
     * @param root analysis engine base folder
     * @param path classpath
     * 
     * @return the class path with respect to the analysis engine base folder
     */
    public static String calculateClassPath(IFolder root, String path) {
        // Entries are separated by '#'; an empty path yields one empty entry and so an empty
        // result.
        String [] cpEntries = path.split("#"); //$NON-NLS-1$
        String result = ""; //$NON-NLS-1$
        for (int i = 0; i < cpEntries.length; i++) {
            String entry = cpEntries[i];
            // The separator is added only after the first non-empty result, so a leading empty
            // entry produces no separator.
            if (result.equals("") == false) { //$NON-NLS-1$
                result += File.pathSeparator;
            }
            
            // Only entries starting with "./" are resolved against the engine folder, e.g.
            // "./lib/a.jar" becomes "<engine folder>/lib/a.jar"; other entries pass unchanged.
            if (entry.startsWith("./")) {
                result += root.getRawLocation().addTrailingSeparator().toPortableString() + entry.substring(2);
                
            } else {
                result += entry;
            }
        }
        
        logger.log(100, "Adjusted classpath: " + result, null); //$NON-NLS-1$
        return result;
    }

}
