package com.ibm.uima.workbench.internal.core.collections;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.model.DocumentCollection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class contains common Utilities
 */
public class CollectionUtils
{

    /**
     * Shared logger for all static helpers. Severity 5 is used for every failure logged below.
     */
    protected static ILogger logger = ILogger.global.getLogger(
            "com.ibm.uima.workbench", CollectionUtils.class);

    /**
     * Function returns all IFiles contained in the specified IFolder/collection. Since,
     * the specified collection can contain multiple levels of sub-directories, this function makes
     * recursive calls
     * 
     * @param collectionFolder - is the IFolder/collection whose IFiles are required
     * @return IFile[] - array of IFiles
     */
    public static IFile[] getDocuments(IFolder collectionFolder)
    {
        logger.trace("getDocuments()");
        List<IFile> fileList = getDocumentsRecursively(collectionFolder);
        return fileList.toArray(new IFile[0]);
    }

    /**
     * Function returns the list of IFiles contained in the folder and its sub-folders
     * 
     * @param folder - the folder to search
     * @return the files found, or an empty list if the folder members cannot be read
     */
    private static List<IFile> getDocumentsRecursively(IFolder folder)
    {
        logger.trace("getDocumentsRecursively()");
        ArrayList<IFile> fileList = new ArrayList<IFile>();
        try
        {
            IResource[] members = folder.members();
            for (int i = 0; i < members.length; i++)
            {
                if (members[i] instanceof IFile)
                {
                    IFile temp = (IFile) members[i];
                    // Hidden files (leading dot) and any file named typesystem.xml at any depth
                    // are excluded. This keeps the type system out of the document list and out of
                    // refactoring.
                    if (!(temp.getName().startsWith("."))
                            && !(temp.getName().equals("typesystem.xml")))
                        fileList.add((IFile) members[i]);
                }
                else if (members[i] instanceof IFolder)
                {
                    // Recursion has no depth limit. Files from sub-folders are appended after the
                    // files already collected at this level, in the order members() returns them.
                    fileList.addAll(getDocumentsRecursively((IFolder) members[i]));
                }
            }
            return fileList;
        } catch (CoreException e)
        {
            // A failure at any level yields an empty list for that folder only. Files already
            // gathered by the caller's own loop are kept.
            logger.log(5, Messages.CollectionUtils_CannotGetDocumentsOfCollection, e);
        }
        return fileList; // return the empty list
    }

    /**
     * This function implements the refactoring wizard on selected document collection. All the
     * documents whose root element is a CAS will be converted to XCAS. All the documents whose root
     * element is typeSystemDescription will be converted to typesystem file
     * 
     * @param collectionName
     * @throws CoreException
     */
    public static void refactorCollection(IProject project, String collectionName,
            IProgressMonitor monitor) throws CoreException
    {
        // Retriving the document collection from resource manager
        IFolder documentsFolder = ResourceManager.getInstance().getDocumentsFolder(project);
        IFolder collectionFolder = documentsFolder.getFolder(collectionName);
        // retrive all the documents in the collection
        if (!collectionFolder.exists())
            return;
        // Each document costs one unit of monitor work, so the caller should size the task by the
        // number of documents returned here.
        IFile[] documents = CollectionUtils.getDocuments(collectionFolder);

        // iterating over all the documents
        for (int i = 0; i < documents.length; i++)
        {
            monitor.subTask(Messages.CollectionUtils_RefactoringFile
                    + documents[i].getProjectRelativePath());
            // Files that are not xml or xcas, or that fail to parse, give null and are left
            // untouched, but still count as worked.
            String rootElement = getRootElement(documents[i]);
            if (rootElement != null)
            {
                // Implementing refactoring on each document depending on the root element
                if (rootElement.equals("CAS"))
                {
                    XMLToXCAS(documents[i]);
                } else if (rootElement.equals("typeSystemDescription"))
                {
                    // Every typeSystemDescription file is copied to the same name, typesystem.xml,
                    // with force set. A later one therefore replaces the contents of the file an
                    // earlier one created.
                    XMLToTypesystemFile(documents[i]);
                }
            }
            monitor.worked(1);
        }
    }

    /**
     * This function converts the specified XML file into XCAS file
     * 
     * @param file - represents the XML file to be converted
     * @throws CoreException
     */
    private static void XMLToXCAS(IFile file) throws CoreException
    {
        // Files that already are XCAS files are left as they are
        if ("xcas".equalsIgnoreCase(file.getFileExtension()))
            return;
        // Retrieves the file name
        String fileName = file.getName();
        // Strips the last four characters on the assumption of a three-letter extension plus dot,
        // so "doc.xml" becomes "doc.xcas". Only files whose extension is xml or xcas reach here,
        // because getRootElement returns null for others, and xcas was returned above.
        String newFileName = fileName.substring(0, fileName.length() - 4).concat(".xcas"); //$NON-NLS-1$
        // Creates a new file by copying the contents of the selected file and makes it a
        // XCAS file by renaming it to .XCAS
        file.copy(new Path(newFileName), true, null);
        // Deleting the xml file from the collection
        file.delete(true, null);
    }

    /**
     * This function converts the specified XML file into typesystem file
     * 
     * @param file - represents the XML file to be converted
     * @throws CoreException
     */
    @SuppressWarnings("deprecation")
    private static void XMLToTypesystemFile(IFile file) throws CoreException
    {
        // Creates a new file by copying the contents of the selected file and makes it a
        // typesystem file by renaming it to typesystem.xml
        IFile target = file.getParent().getFile(new Path("typesystem.xml"));
        if (target.exists())
            target.setContents(file.getContents(), true, false, null);
        else
            file.copy(new Path("typesystem.xml"), true, null);
        // Deleting the xml file from the collection
        file.delete(true, null);
    }

    /**
     * This function retrieves the name of the root element of the passed XCAS/XML file
     * 
     * @param file - represents the XCAS/XML file whose root element has to be determined
     * @return - String which represents the name of the root element
     */
    @SuppressWarnings("deprecation")
    private static String getRootElement(IFile file)
    {
        String fileExtension = file.getFileExtension();
        // Checking whether the input file is XCAS or XML and getting the root tag of it
        if (fileExtension != null && file.exists() && file.isAccessible()
                && (fileExtension.equalsIgnoreCase("xml") || fileExtension.equalsIgnoreCase("xcas"))) //$NON-NLS-1$ //$NON-NLS-2$
        {
            // The location is null for resources not in the local file system, and this line would
            // then throw. The parse works on the local file, not the workspace contents.
            File xmlFile = (file.getLocation()).toFile();
            if (xmlFile.exists())
            {
                try
                {
                    // Obtain the document builder factory
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // Do not resolve external entities or DTDs
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    // Using factory get an instance of document builder
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    // parse using the builder to get the DOM mapping of the
                    // XML file
                    Document doc = builder.parse(xmlFile);
                    // Returns the name of the root Tag of the XML/XCAS file
                    return doc.getDocumentElement().getNodeName();
                } catch (IOException e)
                {
                    logger.log(5, Messages.CollectionUtils_ErrorWhileReadingXMLFile, e);
                } catch (ParserConfigurationException e)
                {
                    logger.log(5, Messages.CollectionUtils_XMLParserConfigurationError, e);
                } catch (SAXException e)
                {
                    // A file that cannot be parsed is simply not treated as XML/XCAS,
                    // so null is returned without logging
                }
            }
        }
        return null;
    }

    /**
     * This function returns a boolean value indicating whether the passed file is XCAS file or not
     * 
     * @param file - file
     * @return - boolean indicating if this file is XCAS file or not
     */
    public static boolean isXCASFile(IFile file)
    {
        String rootElement = getRootElement(file);
        if (rootElement != null)
        {
            // A file counts as XCAS by its root element being exactly "CAS", not by its extension.
            // An .xml file with that root also qualifies.
            return rootElement.equals("CAS");
        }
        return false;
    }

    /**
     * This function returns a boolean value indicating whether the passed file is typesystem file
     * or not
     * 
     * @param file - file
     * @return - boolean indicating if this file is typesystem file or not
     */
    public static boolean isTypesystemFile(IFile file)
    {
        String rootElement = getRootElement(file);
        if (rootElement != null)
        {
            return rootElement.equals("typeSystemDescription");
        }
        return false;
    }

    /**
     * This function parses the XCAS Document and returns String containing it's content
     * 
     * @param xcas - xcas file
     * @return - String containing the contents of the xcas file
     */
    public static String getXCASDocumentContent(IFile xcas)
    {
        String result = "";
        // Retrieve the file system file of the XCAS document
        File xcasFile = (xcas.getLocation()).toFile();
        if (xcasFile.exists())
        {
            try
            {
                // Obtain the document builder factory
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities or DTDs
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                // Using factory get an instance of document builder
                DocumentBuilder builder = factory.newDocumentBuilder();
                // parse using the builder to get the DOM mapping of the XML file
                Document doc = builder.parse(xcasFile);
                // Get the list of nodes with name uima.tcas.Document
                NodeList documents = doc.getDocumentElement().getElementsByTagName(
                        "uima.tcas.Document");

                // On success the concatenation is returned, possibly empty. Every failure path
                // falls through and also returns the empty string, so callers cannot tell an empty
                // document from an unreadable one.
                if (documents != null)
                {
                    // Iterate through all he nodes with name uima.tcas.Document
                    for (int i = 0; i < documents.getLength(); i++)
                    {
                        Node temp = documents.item(i);
                        NamedNodeMap attributes = temp.getAttributes();
                        // Each uima.tcas.Document node is expected to carry a _content attribute.
                        // A node without one yields a null lookup and a NullPointerException,
                        // which none of the catch clauses below handle.
                        String contentType = attributes.getNamedItem(
                                "_content").getTextContent();
                        // Only nodes whose _content is "text" contribute. Their text is appended
                        // in document order, so two such nodes holding "ab" and "cd" give "abcd".
                        if (contentType.equals("text"))
                        {
                            String tempString = temp.getTextContent();
                            if (tempString != null)
                                result = result.concat(tempString);
                        }
                    }
                    // The XCAS an analysis run writes holds the text in the sofaString of the
                    // initial view's uima.cas.Sofa
                    NodeList sofas = doc.getDocumentElement().getElementsByTagName("uima.cas.Sofa");
                    for (int i = 0; i < sofas.getLength(); i++)
                    {
                        Element sofa = (Element) sofas.item(i);
                        if (sofa.getAttribute("sofaID").equals("_InitialView"))
                            result = result.concat(sofa.getAttribute("sofaString"));
                    }
                    return result;
                }
            } catch (IOException e)
            {
                logger.log(5, Messages.CollectionUtils_ErrorWhileReadingXCASFile, e);
            } catch (ParserConfigurationException e)
            {
                logger.log(5, Messages.CollectionUtils_XCASParserConfigurationError, e);
            } catch (SAXException e)
            {
                logger.log(5, Messages.CollectionUtils_XCASFileIsInvalid, e);
            }
        }
        return result;
    }

    /**
     * Get the code representing the locale of the document collection
     * 
     * @return the code representing the locale of the document collection
     */
    public static String getLanguageCode(DocumentCollectionFolder collectionFolder)
    {
        // Null is returned when loading fails or when the collection has no language.
        String language = null;
        try
        {
            DocumentCollection collection = ResourceManager.getInstance().loadCollection(
                    collectionFolder.getUnderlyingFolder());
            language = collection.getLanguage();

        } catch (CoreException e)
        {
            logger.log(5, Messages.CollectionUtils_CannotGetDocumentCollectionLanguage, e);
        } catch (IOException e)
        {
            logger.log(5, Messages.CollectionUtils_CannotGetDocumentCollectionLanguage, e);
        }
        return language;

    }

    /**
     * Get the encoding of the document collection
     * 
     * @return the encoding of the document collection
     */
    public static String getEncoding(DocumentCollectionFolder collectionFolder)
    {
        String encoding = null;
        try
        {
            DocumentCollection collection = ResourceManager.getInstance().loadCollection(
                    collectionFolder.getUnderlyingFolder());
            encoding = collection.getEncoding();

        } catch (CoreException e)
        {
            // Encoding failures are logged with the same message as language failures. Null is
            // returned when the collection cannot be loaded.
            logger.log(5, Messages.CollectionUtils_CannotGetDocumentCollectionLanguage, e);
        } catch (IOException e)
        {
            logger.log(5, Messages.CollectionUtils_CannotGetDocumentCollectionLanguage, e);
        }
        return encoding;

    }
}
